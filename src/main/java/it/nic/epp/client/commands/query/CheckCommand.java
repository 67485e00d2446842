package it.nic.epp.client.commands.query;

import it.nic.epp.client.commands.BaseCommand;
import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.ReadWriteType;

/**
 * 
 * CheckCommand
 *
 */
public abstract class CheckCommand extends BaseCommand implements IBaseCommand {
	
	/**
	 * ReadWriteType
	 */
	protected ReadWriteType check;

	/**
	 * Instantiates a new check command.
	 */
	public CheckCommand() {
		super();
		// The check element is added once per instance; subclasses fill it in only on a copy when
		// the text is built.
		check = command.addNewCheck();
	}

	/**
	 * Merges the given object, wrapped in the qualifier element, into the check
	 * element.
	 * 
	 * @param obj
	 *            the EPP XmlBean object
	 * @param qualifier
	 *            the namespace qualifier
	 * @return the xml object
	 */
	protected XmlObject mergedXmlObject(XmlObject obj, QName qualifier) {
		// The check element is used as the outer element, so the result is the check element
		// holding the wrapped object as its last child.
		return mergedXmlObject(check, obj, qualifier);
	}
}
