/*
 * Reads a created domain's name, creation date and expiry date from the resData of a parsed EPP
 * create response. Each getter gives null when the domain create element is absent. The element is
 * looked up again on every call.
 */
package it.nic.epp.client.responses.resData;

import java.util.Calendar;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsDomain1.CreDataType;
import x0.ietfParamsXmlNsEpp1.ResponseType;

public class DomainCreateResponseResData extends AbstractResponseResData implements ResponseResData {

	public DomainCreateResponseResData(ResponseType response) {
		setResponseResData(response);
	}
	
	/**
	 * Only the first child with the domain namespace and the create element name is used; any
	 * later match is ignored.
	 */
	private CreDataType getCreData() {
		QName qName = new QName(ResDataProperties.DOMAIN_URI, ResDataProperties.CREATE_RESP_RES_DATA);
		if(responseResData.selectChildren(qName).length == 0) return null;
		CreDataType creData = (CreDataType) responseResData.selectChildren(qName)[0];
		return creData;
	}

	public String getName() {
		if(getCreData() == null) return null;
		return getCreData().getName();
	}


	public Calendar getCrDate() {
		if(getCreData() == null) return null;
		return getCreData().getCrDate();
	}


	public Calendar getExDate() {
		if(getCreData() == null) return null;
		return getCreData().getExDate();
	}

	
}
