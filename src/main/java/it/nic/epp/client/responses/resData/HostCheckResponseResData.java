/*
 * Reads a host check result as an indexed list: getChkSize gives the number of cd entries and each
 * per-entry getter takes an index into it. getChkData looks up chkData in the host namespace on
 * every call; getters return null, or 0 for the size, when it is missing.
 */
package it.nic.epp.client.responses.resData;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsEpp1.ResponseType;
import x0.ietfParamsXmlNsHost1.CheckType;
import x0.ietfParamsXmlNsHost1.ChkDataType;

public class HostCheckResponseResData extends AbstractResponseResData implements ResponseResData {
	public HostCheckResponseResData(ResponseType response) {
		setResponseResData(response);
	}

	private ChkDataType getChkData() {
		QName qName = new QName(ResDataProperties.HOST_URI, ResDataProperties.CHECK_RESP_RES_DATA);

		if (responseResData.selectChildren(qName).length == 0) {
			return null;
		}

		ChkDataType chkData = (ChkDataType) responseResData.selectChildren(qName)[0];

		return chkData;
	}

	/**
	 * Bounds check shared by the per-entry getters: the i-th cd entry, or null when chkData is
	 * missing or i is at or past sizeOfCdArray.
	 */
	private CheckType getChkTypes(int i) {
		if (getChkData() == null) {
			return null;
		} else {
			if (i >= getChkData().sizeOfCdArray()) {
				return null;
			}

			return getChkData().getCdArray(i);
		}
	}

	public int getChkSize() {
		if (getChkData() == null) {
			return 0;
		} else {
			return getChkData().sizeOfCdArray();
		}
	}

	public String getChkName(int i) {
		if (getChkTypes(i) == null) {
			return null;
		} else {
			return getChkTypes(i).getName().getStringValue();
		}
	}

	/**
	 * Returns a Boolean so that null can mark a missing entry, apart from false.
	 */
	public Boolean getChkAvail(int i) {
		if (getChkTypes(i) == null) {
			return null;
		} else {
			return getChkTypes(i).getName().getAvail();
		}
	}

	/**
	 * The reason element is optional; both reason getters return null without it, and lang and
	 * text come from the same element.
	 */
	public String getChkReasonLang(int i) {
		if (getChkTypes(i) == null) {
			return null;
		} else if (getChkTypes(i).getReason() == null) {
			return null;
		} else {
			return getChkTypes(i).getReason().getLang();
		}
	}

	public String getChkReasonText(int i) {
		if (getChkTypes(i) == null) {
			return null;
		} else if (getChkTypes(i).getReason() == null) {
			return null;
		} else {
			return getChkTypes(i).getReason().getStringValue();
		}
	}
}
