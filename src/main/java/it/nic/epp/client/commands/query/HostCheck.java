package it.nic.epp.client.commands.query;

import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.EppDocument;
import x0.ietfParamsXmlNsHost1.MNameType;

/**
 * 
 * HostCheck
 *
 */
public class HostCheck extends CheckCommand implements IBaseCommand {
	
	/**
	 * MNameType
	 */
	private MNameType hostCheck;

	/**
	 * Instantiates a new host check.
	 */
	public HostCheck() {
		super();
		hostCheck = MNameType.Factory.newInstance();
	}

	/**
	 * Adds the name.
	 * 
	 * @param name
	 *            the name
	 */
	public void addName(String name) {
		hostCheck.addName(name);
	}

	/**
	 * Gets the names.
	 * 
	 * @return an array of names
	 */
	public String[] getNames() {
		return hostCheck.getNameArray();
	}

	/**
	 * Gets the names size.
	 * 
	 * @return an int
	 */
	public int getNamesSize() {
		return hostCheck.sizeOfNameArray();
	}

	/**
	 * Gets the name.
	 * 
	 * @param i an int
	 * @return the name
	 */
	public String getName(int i) {
		if (i >= hostCheck.sizeOfNameArray())
			return null;

		return hostCheck.getNameArray(i);
	}

	/**
	 * Gets the xml of the info request without printing the file.
	 * 
	 * @return a String
	 */
	@Override
	public String xmlText() {
		EppDocument eppDocCopy = (EppDocument) eppDoc.copy();

		// The name list is wrapped in host:check and placed only in the copy, so repeated calls
		// give the same output.
		XmlObject mergedOb = mergedXmlObject(hostCheck, new QName(
				"urn:ietf:params:xml:ns:host-1.0", "check", "host"));
		eppDocCopy.getEpp().getCommand().getCheck().set(mergedOb);

		return xmlText(eppDocCopy);
	}

	/**
	 * Checks if the xml file can be validated.
	 * 
	 * @return true, if successful. True if the validation was successful, false otherwise.
	 */
	@Override
	public boolean validate() {
		// Both the envelope and the separate host object are validated, since the names live
		// outside eppDoc until xmlText runs.
		return (eppDoc.validate() && hostCheck.validate());
	}

}
