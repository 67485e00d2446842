/*
 * Reads a domain transfer notice from a poll response, using the same QName as
 * DomainTransferResponseResData. Every getter returns one trnData field, or null when the message
 * holds no such child; isTransferMsg tells callers which case they have.
 */
package it.nic.epp.client.responses.resData;

import java.util.Calendar;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsDomain1.TrnDataType;
import x0.ietfParamsXmlNsEpp1.ResponseType;

public class PollingResponseResData extends AbstractResponseResData implements ResponseResData {
	public PollingResponseResData(ResponseType response) {
		setResponseResData(response);
	}

	private TrnDataType getTrnData() {
		QName qName = new QName(ResDataProperties.DOMAIN_URI, ResDataProperties.TRANSFER_RESP_RES_DATA);

		if (responseResData.selectChildren(qName).length == 0) {
			return null;
		}

		TrnDataType trnData = (TrnDataType) responseResData.selectChildren(qName)[0];

		return trnData;
	}

	public String getTranferMsgReID() {
		if (getTrnData() == null) {
			return null;
		} else {
			return getTrnData().getReID();
		}
	}

	public Calendar getTranferMsgReDate() {
		if (getTrnData() == null) {
			return null;
		} else {
			return getTrnData().getReDate();
		}
	}

	public String getTranferMsgAcID() {
		if (getTrnData() == null) {
			return null;
		} else {
			return getTrnData().getAcID();
		}
	}

	public Calendar getTranferMsgAcDate() {
		if (getTrnData() == null) {
			return null;
		} else {
			return getTrnData().getAcDate();
		}
	}

	public String getTranferMsgName() {
		if (getTrnData() == null) {
			return null;
		} else {
			return getTrnData().getName();
		}
	}

	public String getTranferMsgTrStatus() {
		if (getTrnData() == null) {
			return null;
		} else {
			return getTrnData().getTrStatus().toString();
		}
	}

	/**
	 * True exactly when a trnData child is present, so false means every getTranferMsg getter
	 * returns null.
	 */
	public boolean isTransferMsg() {
		if (getTrnData() == null) {
			return false;
		} else {
			return true;
		}
	}
}
