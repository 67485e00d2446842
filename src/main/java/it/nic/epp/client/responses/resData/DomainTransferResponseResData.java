/*
 * Exposes a domain transfer result. Every getter re-runs getTrnData, which looks up trnData in the
 * domain namespace, and returns one field of it, or null when the child is absent: the requesting
 * and acting client IDs with their dates, the domain name and the transfer status.
 */
package it.nic.epp.client.responses.resData;

import java.util.Calendar;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsDomain1.TrnDataType;
import x0.ietfParamsXmlNsEpp1.ResponseType;

public class DomainTransferResponseResData extends AbstractResponseResData implements ResponseResData {
	public DomainTransferResponseResData(ResponseType response) {
		setResponseResData(response);
	}

	/**
	 * Returns the first trnData child cast to TrnDataType, or null if none matches the QName.
	 */
	private TrnDataType getTrnData() {
		QName qName = new QName(ResDataProperties.DOMAIN_URI, ResDataProperties.TRANSFER_RESP_RES_DATA);

		if (responseResData.selectChildren(qName).length == 0) {
			return null;
		}

		TrnDataType trnData = (TrnDataType) responseResData.selectChildren(qName)[0];

		return trnData;
	}

	public String getReID() {
		if (getTrnData() == null) {
			return null;
		} else {
			return getTrnData().getReID();
		}
	}

	public Calendar getReDate() {
		if (getTrnData() == null) {
			return null;
		} else {
			return getTrnData().getReDate();
		}
	}

	public String getAcID() {
		if (getTrnData() == null) {
			return null;
		} else {
			return getTrnData().getAcID();
		}
	}

	public Calendar getAcDate() {
		if (getTrnData() == null) {
			return null;
		} else {
			return getTrnData().getAcDate();
		}
	}

	public String getName() {
		if (getTrnData() == null) {
			return null;
		} else {
			return getTrnData().getName();
		}
	}

	/**
	 * Gives the trStatus value as a string through toString.
	 */
	public String getTrStatus() {
		if (getTrnData() == null) {
			return null;
		} else {
			return getTrnData().getTrStatus().toString();
		}
	}
}
