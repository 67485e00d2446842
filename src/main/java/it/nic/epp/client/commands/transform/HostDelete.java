package it.nic.epp.client.commands.transform;

import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.EppDocument;
import x0.ietfParamsXmlNsHost1.MNameType;

/**
 * This class builds the host delete request and response xml documents. The
 * request could be built in this manner:
 * 
 * HostDelete hostDeleteRequest=new HostDelete("host1");
 * 
 * EppSession eppSession=new EppSession();
 * 
 * HostDelete hostDeleteResponse= (HostDelete)eppSession.execute(hostDeleteRequest);
 * 
 * After the request, the hostDeleteResponse object could be set with a precise
 * status. Crawling these status the code could get hostDeleteResponse object's
 * name in this manner:
 * 
 * String name=hostDeleteResponse.getName();
 * 
 * This class is an extension of the class DeleteCommand.
 * 
 */
public class HostDelete extends DeleteCommand implements IBaseCommand {

	/**
	 * Host-level delete content, merged into the EPP <delete> element in xmlText.
	 */
	private MNameType hostDelete;

	/**
	 * Instantiate the MNameType object
	 */
	public HostDelete() {
		super();

		hostDelete = MNameType.Factory.newInstance();
	}

	/**
	 * Overwrite the <name> element for host delete command
	 * 
	 * @param name
	 */
	public HostDelete(String name) {
		this();

		// The name constructor starts from an empty array, so this becomes element 0.
		addName(name);
	}

	/*
	 * Add a <name> element to the delete host command
	 */
	private void addName(String name) {
		hostDelete.addName(name);
	}

	/**
	 * Overwrite the <name> host element
	 * 
	 * @param name
	 */
	public void setName(String name) {
		// Keeps a single name. It replaces the name when exactly one exists and otherwise appends,
		// so on an empty array the first name is added.
		if (hostDelete.sizeOfNameArray() == 1)
			hostDelete.setNameArray(0, name);
		else
			hostDelete.addName(name);
	}

	/**
	 * Gets the <name> value of host element for host delete command
	 * 
	 * @return the string value of the <name> host element
	 */
	public String getName() {
		// Returns null when no name was set. Otherwise it returns only the first name.
		if (hostDelete.sizeOfNameArray() == 0)
			return null;
		else
			return hostDelete.getNameArray(0);
	}

	/**
	 * Returns the xml text of the EPP host delete command process the fake
	 * xmlObject returned with the methods mergedXmlObject of the original
	 * hostDelete command
	 */
	@Override
	public String xmlText() {

		EppDocument eppDocCopy = (EppDocument) eppDoc.copy();

		// The host namespace is fixed here, while HostCreate and HostUpdate read it from the
		// properties file.
		XmlObject mergedOb = mergedXmlObject(hostDelete, new QName(
				"urn:ietf:params:xml:ns:host-1.0", "delete", "host"));

		eppDocCopy.getEpp().getCommand().getDelete().set(mergedOb);

		return xmlText(eppDocCopy);
	}

	public boolean validate() {
		return eppDoc.validate() && hostDelete.validate();
	}
}
