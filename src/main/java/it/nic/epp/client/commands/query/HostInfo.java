package it.nic.epp.client.commands.query;

import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.EppDocument;
import x0.ietfParamsXmlNsHost1.SNameType;

/**
 * 
 * HostInfo
 *
 */
public class HostInfo extends InfoCommand implements IBaseCommand {

	/**
	 * SNameType
	 */
	private SNameType hostInfo;

	/**
	 * Instantiates a new host info.
	 */
	public HostInfo() {
		super();
		hostInfo = SNameType.Factory.newInstance();
	}

	/**
	 * Instantiates a new host info.
	 * 
	 * @param name
	 *            a name
	 */
	public HostInfo(String name) {
		this();
		// The name is kept in hostInfo and reaches the document only through xmlText.
		hostInfo.setName(name);
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the name
	 */
	public void setName(String name) {
		hostInfo.setName(name);
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return hostInfo.getName();
	}

	/**
	 * Gets the xml of the info request without printing the file.
	 * 
	 * @return a String
	 */
	@Override
	public String xmlText() {
		EppDocument eppDocCopy = (EppDocument) eppDoc.copy();

		XmlObject mergedOb = mergedXmlObject(hostInfo, new QName(
				"urn:ietf:params:xml:ns:host-1.0", "info", "host"));
		// Only the copy is changed; the stored info element stays empty.
		eppDocCopy.getEpp().getCommand().getInfo().set(mergedOb);

		return xmlText(eppDocCopy);
	}

	/**
	 * Checks if the xml file can be validated.
	 * 
	 * @return true, if successful. True if the validation was successful, false otherwise.
	 */
	@Override
	public boolean validate() {
		return (eppDoc.validate() && hostInfo.validate());
	}
}
