/*
 * Reads the id and creation date of a newly created contact from the resData of a parsed EPP
 * create response. Both getters give null when the contact create element is absent.
 */
package it.nic.epp.client.responses.resData;

import java.util.Calendar;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsContact1.CreDataType;
import x0.ietfParamsXmlNsEpp1.ResponseType;

public class ContactCreateResponseResData extends AbstractResponseResData implements ResponseResData {

	public ContactCreateResponseResData(ResponseType response) {
		setResponseResData(response);
	}
	
	/**
	 * Only the first matching child is used, and the lookup runs again on each getter call.
	 */
	private CreDataType getCreData() {
		QName qName = new QName(ResDataProperties.CONTACT_URI, ResDataProperties.CREATE_RESP_RES_DATA);
		if(responseResData.selectChildren(qName).length == 0) return null;
		CreDataType creData = (CreDataType) responseResData.selectChildren(qName)[0];
		return creData;
	}

	public String getId() {
		if(getCreData() == null) return null;
		return getCreData().getId();
	}

	public Calendar getCrDate() {
		if(getCreData() == null) return null;
		return getCreData().getCrDate();
	}


	
}
