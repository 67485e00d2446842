/*
 * Wraps the resData of a parsed EPP domain check response and gives, by index, each checked domain
 * name, its availability flag and its optional reason with language. Every public getter passes
 * through getChkTypes and getChkData, so the domain check element is found again on every call.
 */
package it.nic.epp.client.responses.resData;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsDomain1.CheckType;
import x0.ietfParamsXmlNsDomain1.ChkDataType;
import x0.ietfParamsXmlNsEpp1.ResponseType;

public class DomainCheckResponseResData extends AbstractResponseResData implements ResponseResData {

	public DomainCheckResponseResData(ResponseType response) {
		setResponseResData(response);
	}
	
	private ChkDataType getChkData() {
		QName qName = new QName(ResDataProperties.DOMAIN_URI, ResDataProperties.CHECK_RESP_RES_DATA);
		if(responseResData.selectChildren(qName).length == 0) return null;
		ChkDataType chkData = (ChkDataType) responseResData.selectChildren(qName)[0];
		return chkData;
	}
	
	/**
	 * Returns null instead of throwing past the end; with three results, i = 3 yields null.
	 * getChkSize gives the loop bound.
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

	public String getChkName(int i) {
		if(getChkTypes(i) == null) return null;
		return getChkTypes(i).getName().getStringValue();
	}

	/**
	 * Returns a Boolean object, so null marks a missing result and stays distinct from false.
	 */
	public Boolean getChkAvail(int i) {
		if(getChkTypes(i) == null) return null;
		return getChkTypes(i).getName().getAvail();
	}

	/**
	 * The reason is optional, so its language and text are null both when i is out of range and
	 * when no reason was sent.
	 */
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
