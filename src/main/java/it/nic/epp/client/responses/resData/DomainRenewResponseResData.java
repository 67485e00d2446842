/*
 * Exposes a domain renew result: getRenData looks up renData in the domain namespace on every
 * call, and each getter returns the name or new expiry date, or null when that child is absent.
 */
package it.nic.epp.client.responses.resData;

import java.util.Calendar;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsDomain1.RenDataType;
import x0.ietfParamsXmlNsEpp1.ResponseType;

public class DomainRenewResponseResData extends AbstractResponseResData implements ResponseResData {
	public DomainRenewResponseResData(ResponseType response) {
		setResponseResData(response);
	}

	/**
	 * Only the first matching renData child is read.
	 */
	private RenDataType getRenData() {
		QName qName = new QName(ResDataProperties.DOMAIN_URI, ResDataProperties.RENEW_RESP_RES_DATA);

		if (responseResData.selectChildren(qName).length == 0) {
			return null;
		}

		RenDataType renData = (RenDataType) responseResData.selectChildren(qName)[0];

		return renData;
	}

	public String getName() {
		if (getRenData() == null) {
			return null;
		} else {
			return getRenData().getName();
		}
	}

	public Calendar getExDate() {
		if (getRenData() == null) {
			return null;
		} else {
			return getRenData().getExDate();
		}
	}
}
