/*
 * Exposes a host create result: getCreData looks up creData in the host namespace on every call,
 * and the getters return the host name and creation date, or null when that child is absent.
 */
package it.nic.epp.client.responses.resData;

import java.util.Calendar;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsEpp1.ResponseType;
import x0.ietfParamsXmlNsHost1.CreDataType;

public class HostCreateResponseResData extends AbstractResponseResData implements ResponseResData {
	public HostCreateResponseResData(ResponseType response) {
		setResponseResData(response);
	}

	/**
	 * Only the first matching creData child is read.
	 */
	private CreDataType getCreData() {
		QName qName = new QName(ResDataProperties.HOST_URI, ResDataProperties.CREATE_RESP_RES_DATA);

		if (responseResData.selectChildren(qName).length == 0) {
			return null;
		}

		CreDataType creData = (CreDataType) responseResData.selectChildren(qName)[0];

		return creData;
	}

	public String getName() {
		if (getCreData() == null) {
			return null;
		} else {
			return getCreData().getName();
		}
	}

	public Calendar getCrDate() {
		if (getCreData() == null) {
			return null;
		} else {
			return getCreData().getCrDate();
		}
	}
}
