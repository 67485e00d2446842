package it.nic.epp.client.commands.query;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsContact1.AuthIDType;
import x0.ietfParamsXmlNsContact1.AuthInfoType;
import x0.ietfParamsXmlNsEpp1.EppDocument;
import x0.ietfParamsXmlNsEppcom1.PwAuthInfoType;

/**
 * 
 * ContactInfo
 *
 */
public class ContactInfo extends InfoCommand implements IBaseCommand {
	
	/**
	 * AuthIDType
	 */
	private AuthIDType contactInfo;
	
	/** 
	 * the password auth info
	 */
	private PwAuthInfoType pwAuthInfo;
	
	/**
	 * Is auth info
	 */
	private boolean isAuthInfo = false;

	/**
	 * Instantiates a new contact info.
	 */
	public ContactInfo() {
		super();
		contactInfo = AuthIDType.Factory.newInstance();
	}

	/**
	 * Instantiates a new contact info.
	 * 
	 * @param id
	 *            an id
	 */
	public ContactInfo(String id) {
		this();
		contactInfo.setId(id);
	}

	/**
	 * Adds the auth info.
	 * 
	 * @param pw
	 *            the password, a string
	 */
	private void addAuthInfo(String pw) {
		// The flag marks that the auth info element exists; setAuthInfo relies on it to choose
		// between replacing the password and creating the element.
		isAuthInfo = true;
		AuthInfoType authInfo = AuthInfoType.Factory.newInstance();
		authInfo.addNewPw().setStringValue(pw);
		contactInfo.setAuthInfo(authInfo);
	}

	/**
	 * Sets the auth info.
	 * 
	 * @param pw
	 *            the password, a string
	 */
	public void setAuthInfo(String pw) {
		// Once auth info exists, only its password child is replaced, so there is at most one
		// authInfo element.
		if (isAuthInfo) {
			pwAuthInfo = PwAuthInfoType.Factory.newInstance();
			pwAuthInfo.setStringValue(pw);
			contactInfo.getAuthInfo().setPw(pwAuthInfo);
		} else
			addAuthInfo(pw);
	}
	
	/**
	 * Gets the auth info.
	 * 
	 * @return the password, a string
	 */
	public String getAuthInfo() {
		// Without auth info this returns null instead of reading a missing element.
		if (isAuthInfo)
			return contactInfo.getAuthInfo().getPw().getStringValue();
		return null;
	}

	/**
	 * Sets the id.
	 * 
	 * @param id
	 *            the id
	 */
	public void setId(String id) {
		contactInfo.setId(id);
	}
	
	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public String getId() {
		return contactInfo.getId();
	}

	/**
	 * Gets the xml of the info request without printing the file.
	 * 
	 * @return a String
	 */
	@Override
	public String xmlText() {
		EppDocument eppDocCopy = (EppDocument) eppDoc.copy();

		// The contact namespace comes from properties, so a missing key changes the qualification
		// of every info request.
		XmlObject mergedOb = mergedXmlObject(info, contactInfo, new QName(
				Properties.getString("EPPClient.urn-contact-1.0"), "info", "contact"));

		// Only the copy is changed, so eppDoc keeps an empty info element and xmlText can be
		// called repeatedly.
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
		return (eppDoc.validate() && contactInfo.validate());
	}

}
