package it.nic.epp.client.responses.ext;

import it.nic.itnicEPP.extcon10.AllOptionalContactType;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsEpp1.ResponseType;

/**
 * Extension for Contacts info 
 * <br /><br />
 * 
 *
 */
public class ContactInfoResponseExt extends AbstractResponseExt implements ResponseExt{

	/**
	 * Constructor
	 * @param response
	 */
	public ContactInfoResponseExt(ResponseType response){
		setResponseExtension(response);
	}
	
	/**
	 * Gets infData
	 * @return
	 */
	private AllOptionalContactType getInfData(){
		QName qName = new QName(ExtProperties.CONTACT_EXT_URI,ExtProperties.CONTACT_INFO_RESP_EXT_DATA);
		// Takes the first infData in the contact namespace and expects it to be present. There is
		// no empty check here.
		AllOptionalContactType infData = (AllOptionalContactType)responseExtension.selectChildren(qName)[0];
		return infData;
	}
	
	/**
	 * Gets consentForPublishing
	 * @return
	 */
	public boolean getConsentForPublishing(){
		return this.getInfData().getConsentForPublishing();
	}
	
	/**
	 * Checks if registrant is set inside infData
	 * @return
	 */
	public boolean isRegistrant(){
		return this.getInfData().isSetRegistrant();
	}
	
	/**
	 * Gets registrant's nationalityCode
	 */
	public String getNationalityCode(){
		// Registrant fields exist only when the registrant block is set.
		if(!isRegistrant()){
			return null;
		}
		return this.getInfData().getRegistrant().getNationalityCode();
	}
	
	/**
	 * Gets registrant's entityType
	 */
	public int getEntityType(){
		if(!isRegistrant()){
			// 0 stands for a missing registrant block, so it cannot be told apart from an
			// entityType of 0.
			return 0;
		}
		return this.getInfData().getRegistrant().getEntityType();
	}
	
	/**
	 * Gets registrant's regCode
	 */
	public String getRegCode(){
		if(!isRegistrant()){
			return null;
		}
		return this.getInfData().getRegistrant().getRegCode();
	}
}
