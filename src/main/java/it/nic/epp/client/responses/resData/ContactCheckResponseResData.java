/*
 * Wraps the resData of a parsed EPP contact check response and gives, by index, each checked
 * contact's id, its availability flag and its optional reason. Every public getter goes through
 * getChkTypes and then getChkData, so the check element is found again on each call and nothing is
 * cached.
 */
package it.nic.epp.client.responses.resData;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsContact1.CheckType;
import x0.ietfParamsXmlNsContact1.ChkDataType;
import x0.ietfParamsXmlNsEpp1.ResponseType;

public class ContactCheckResponseResData extends AbstractResponseResData implements ResponseResData {

	public ContactCheckResponseResData(ResponseType response) {
		setResponseResData(response);
	}
	
	/**
	 * Only the first child with the contact namespace and the check element name is used. With
	 * none present it returns null, which the callers turn into 0 or null.
	 */
	private ChkDataType getChkData() {
		QName qName = new QName(ResDataProperties.CONTACT_URI, ResDataProperties.CHECK_RESP_RES_DATA);
		if(responseResData.selectChildren(qName).length == 0) return null;
		ChkDataType chkData = (ChkDataType) responseResData.selectChildren(qName)[0];
		return chkData;
	}
	
	/**
	 * An index past the end gives null instead of an exception; with two results, i = 2 yields
	 * null.
	 */
	private CheckType getChkTypes(int i) {
		if(getChkData() == null) return null;
		if(i>=getChkData().sizeOfCdArray()) return null;
		else return getChkData().getCdArray(i);
	}
	
	public int getChkSize() {
		if(getChkData() == null) return 0;
		return getChkData().sizeOfCdArray();
	}

	public String getChkId(int i) {
		if(getChkTypes(i) == null) return null;
		return getChkTypes(i).getId().getStringValue();
	}

	/**
	 * Returns a Boolean object, so null marks a missing result and stays distinct from false.
	 */
	public Boolean getChkAvail(int i) {
		if(getChkTypes(i) == null) return null;
		return getChkTypes(i).getId().getAvail();
	}

	public String getChkReasonLang(int i) {
		if(getChkTypes(i) == null) return null;
		if(getChkTypes(i).getReason() == null) return null;
		return getChkTypes(i).getReason().getLang();
	}

	public String getChkReasonText(int i) {
		if(getChkTypes(i) == null) return null;
		if(getChkTypes(i).getReason() == null) return null;
		return getChkTypes(i).getReason().getStringValue();
	}

	

}
