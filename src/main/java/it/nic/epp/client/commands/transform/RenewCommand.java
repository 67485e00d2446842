/*
 * Abstract base for renew commands: the constructor adds a <renew> element to the command, and
 * subclasses fill it with their object-specific child through the two-argument mergedXmlObject.
 */
package it.nic.epp.client.commands.transform;

import it.nic.epp.client.commands.BaseCommand;
import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.ReadWriteType;

public abstract class RenewCommand extends BaseCommand implements
		IBaseCommand {

	protected ReadWriteType renew;

	public RenewCommand() {
		super();

		renew = command.addNewRenew();
	}

	/*
	 * Included routines to set node of commands
	 */
	protected XmlObject mergedXmlObject(XmlObject childObj, QName childCont) {
		// Passes renew as the parent, so subclasses give only their child object and its qualified
		// name.
		return mergedXmlObject(renew, childObj, childCont);
	}

}
