package it.nic.epp.client.commands.query;

import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsDomain1.MNameType;
import x0.ietfParamsXmlNsEpp1.EppDocument;

/**
 * 
 * DomainCheck
 *
 */
public class DomainCheck extends CheckCommand implements IBaseCommand {
	
	/**
	 * MNameType
	 */
	private MNameType domainCheck;

	/**
	 * Instantiates a new domain check.
	 */
	public DomainCheck() {
		super();
		domainCheck = MNameType.Factory.newInstance();
	}

	/**
	 * Adds the name.
	 * 
	 * @param name
	 *            the name
	 */
	public void addName(String name) {
		domainCheck.addName(name);
	}

	/**
	 * Gets the names.
	 * 
	 * @return an array of names
	 */
	public String[] getNames() {
		return domainCheck.getNameArray();
	}

	/**
	 * Gets the names size.
	 * 
	 * @return an int
	 */
	public int getNamesSize() {
		return domainCheck.sizeOfNameArray();
	}

	/**
	 * Gets the name.
	 * 
	 * @param i an int
	 * @return the name
	 */
	public String getName(int i) {
		if (i >= domainCheck.sizeOfNameArray())
			return null;

		return domainCheck.getNameArray(i);
	}

	/**
	 * Gets the xml of the info request without printing the file.
	 * 
	 * @return a String
	 */
	@Override
	public String xmlText() {
		EppDocument eppDocCopy = (EppDocument) eppDoc.copy();

		XmlObject mergedOb = mergedXmlObject(domainCheck, new QName(
				"urn:ietf:params:xml:ns:domain-1.0", "check", "domain"));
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
		return (eppDoc.validate() && domainCheck.validate());
	}

}
