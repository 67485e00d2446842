/*
 * Reads a contact transfer result from a parsed EPP response: the contact id, the requesting and
 * acting client ids with their dates, and the transfer status. Each getter gives null when the
 * transfer element is absent. The element is looked up again on every call.
 */
package it.nic.epp.client.responses.resData;

import java.util.Calendar;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsContact1.TrnDataType;
import x0.ietfParamsXmlNsEpp1.ResponseType;

public class ContactTransferResponseResData extends AbstractResponseResData implements ResponseResData {

	public ContactTransferResponseResData(ResponseType response) {
		setResponseResData(response);
	}
	
	
	/**
	 * Only the first child with the contact namespace and the transfer element name is used.
	 */
	private TrnDataType getTrnData() {
		QName qName = new QName(ResDataProperties.CONTACT_URI, ResDataProperties.TRANSFER_RESP_RES_DATA);
		if(responseResData.selectChildren(qName).length == 0) return null;
		TrnDataType trnData = (TrnDataType) responseResData.selectChildren(qName)[0];
		return trnData;
	}


	public String getReID() {
		if(getTrnData() == null) return null;
		return getTrnData().getReID();
	}


	public Calendar getReDate() {
		if(getTrnData() == null) return null;
		return getTrnData().getReDate();
	}


	public String getAcID() {
		if(getTrnData() == null) return null;
		return getTrnData().getAcID();
	}


	public Calendar getAcDate() {
		if(getTrnData() == null) return null;
		return getTrnData().getAcDate();
	}


	public String getId() {
		if(getTrnData() == null) return null;
		return getTrnData().getId();
	}


	/**
	 * Gives the transfer status enum value in its string form.
	 */
	public String getTrStatus() {
		if(getTrnData() == null) return null;
		return getTrnData().getTrStatus().toString();
	}
	
}
