package it.nic.epp.client.commands.transform;

import it.nic.epp.client.commands.BaseCommand;
import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.ExtAnyType;
import x0.ietfParamsXmlNsEpp1.ReadWriteType;

/**
 * Abstract class of commands equal to update template
 * 
 * This class is an extension of the class BaseCommand.
 * 
 */
public abstract class UpdateCommand extends BaseCommand implements IBaseCommand {

	/**
	 * the element <update></>
	 */
	protected ReadWriteType update;

	/**
	 * command extension reference
	 */
	protected ExtAnyType extension;

	/**
	 * Constructor
	 */
	public UpdateCommand() {
		super();

		// Adds <update> to the command at construction, so every instance holds exactly one.
		update = command.addNewUpdate();
	}

	/**
	 * Set of the update command on the base of the child
	 * 
	 * @param childObj
	 *            Child object
	 * @param childCont
	 *            Child container name
	 * @return Xml Object
	 */
	protected XmlObject mergedXmlObject(XmlObject childObj, QName childCont) {
		// Fixes <update> as the parent of the merge.
		return mergedXmlObject(update, childObj, childCont);
	}
}
