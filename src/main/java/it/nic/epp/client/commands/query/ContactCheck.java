package it.nic.epp.client.commands.query;

import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsContact1.MIDType;
import x0.ietfParamsXmlNsEpp1.EppDocument;

/**
 * 
 * ContactCheck
 *
 */
public class ContactCheck extends CheckCommand implements IBaseCommand {
	
	/**
	 * MIDType
	 */
	private MIDType contactCheck;

	/**
	 * Instantiates a new contact check.
	 */
	public ContactCheck() {
		super();
		// The contact ids are kept outside the document and merged in only when xmlText runs, so
		// the stored eppDoc keeps an empty check element.
		contactCheck = MIDType.Factory.newInstance();
	}

	/**
	 * Adds the id.
	 * 
	 * @param id
	 *            the id
	 */
	public void addId(String id) {
		contactCheck.addId(id);
	}

	/**
	 * Gets the ids.
	 * 
	 * @return an array of ids
	 */
	public String[] getIds() {
		return contactCheck.getIdArray();
	}

	/**
	 * Gets the ids size.
	 * 
	 * @return an int
	 */
	public int getIdsSize() {
		return contactCheck.sizeOfIdArray();
	}

	/**
	 * Gets the id.
	 * 
	 * @param i
	 *            an int
	 * @return the id
	 */
	public String getId(int i) {
		// Indexes past the end give null; a negative index still throws.
		if (i >= contactCheck.sizeOfIdArray())
			return null;

		return contactCheck.getIdArray(i);
	}

	/**
	 * Gets the xml of the info request without printing the file.
	 * 
	 * @return a String
	 */
	@Override
	public String xmlText() {
		EppDocument eppDocCopy = (EppDocument) eppDoc.copy();

		// The namespace is written inline here, while ContactInfo reads its namespace from
		// properties.
		XmlObject mergedOb = mergedXmlObject(contactCheck,
				new QName("urn:ietf:params:xml:ns:contact-1.0", "check", "contact"));
		// Only the copy is changed, so repeated calls don't nest or duplicate the merged content.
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
		// Both parts are validated separately because the contact data is not yet in eppDoc.
		return (eppDoc.validate() && contactCheck.validate());
	}

}
