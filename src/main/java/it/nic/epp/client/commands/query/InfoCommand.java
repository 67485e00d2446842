package it.nic.epp.client.commands.query;

import it.nic.epp.client.commands.BaseCommand;
import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.ExtAnyType;
import x0.ietfParamsXmlNsEpp1.ReadWriteType;

/**
 * 
 * InfoCommand
 *
 */
public abstract class InfoCommand extends BaseCommand implements IBaseCommand {

	/**
	 * ExtAnyType extension
	 */
	protected ExtAnyType extension;

	/**
	 * ReadWriteType info
	 */
	protected ReadWriteType info;

	/**
	 * Instantiates a new info command.
	 */
	public InfoCommand() {
		super();
		// The info element is created once; subclasses merge their object into a copy of it when
		// the text is built.
		info = command.addNewInfo();
	}

	/**
	 * It is mandatory to build properly the xml namespaces before the process for
	 * creating the xml file.
	 * 
	 * @param obj
	 *            an XmlObject
	 * @param qualifier
	 *            the qualifier
	 * @return the xml object
	 */
	protected XmlObject mergedXmlObject(XmlObject obj, QName qualifier) {
		// The info element is used as the outer element, so the wrapped object becomes its last
		// child.
		return mergedXmlObject(info, obj, qualifier);
	}
	
}
