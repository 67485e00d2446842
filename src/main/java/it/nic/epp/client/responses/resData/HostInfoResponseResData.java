/*
 * Reads a host info result from an EPP response. Each getter looks up infData in the host
 * namespace again and returns one field, or null (0 for size methods) when it is absent. Statuses
 * and addresses are exposed both as whole arrays and by index, with the size getters giving the
 * loop bound.
 */
package it.nic.epp.client.responses.resData;

import it.nic.epp.client.commands.converters.AbstractHostsConverter;

import java.util.Calendar;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsEpp1.ResponseType;
import x0.ietfParamsXmlNsHost1.InfDataType;
import x0.ietfParamsXmlNsHost1.StatusType;

public class HostInfoResponseResData extends AbstractResponseResData implements ResponseResData {
	public HostInfoResponseResData(ResponseType response) {
		setResponseResData(response);
	}

	/**
	 * Same lookup as the domain reader but with HOST_URI, so the QName selects the host infData
	 * element.
	 */
	private InfDataType getInfData() {
		QName qName = new QName(ResDataProperties.HOST_URI,
				ResDataProperties.INFO_RESP_RES_DATA);

		if (responseResData.selectChildren(qName).length == 0) {
			return null;
		}

		InfDataType infData = (InfDataType) responseResData
				.selectChildren(qName)[0];

		return infData;
	}

	public String getName() {
		if (getInfData() == null) {
			return null;
		} else {
			return getInfData().getName();
		}
	}

	public String getClID() {
		if (getInfData() == null) {
			return null;
		} else {
			return getInfData().getClID();
		}
	}

	public String getCrID() {
		if (getInfData() == null) {
			return null;
		} else {
			return getInfData().getCrID();
		}
	}

	public Calendar getCrDate() {
		if (getInfData() == null) {
			return null;
		} else {
			return getInfData().getCrDate();
		}
	}

	public String getUpID() {
		if (getInfData() == null) {
			return null;
		} else {
			return getInfData().getUpID();
		}
	}

	public Calendar getUpDate() {
		if (getInfData() == null) {
			return null;
		} else {
			return getInfData().getUpDate();
		}
	}

	public Calendar getTrDate() {
		if (getInfData() == null) {
			return null;
		} else {
			return getInfData().getTrDate();
		}
	}

	/**
	 * One string per status element from its s attribute, in element order; empty, not null, when
	 * infData has no statuses.
	 */
	public String[] getStatuses() {
		if (getInfData() == null) {
			return null;
		}

		StatusType[] statusTypes = getInfData().getStatusArray();
		String[] statuses = new String[statusTypes.length];
		int i = 0;

		for (StatusType statusType : statusTypes) {
			statuses[i++] = statusType.getS().toString();
		}

		return statuses;
	};

	public int getStatusSize() {
		String[] statuses = getStatuses();
		return statuses == null ? 0 : statuses.length;
	}

	public String getStatus(int i) {
		String[] statuses = getStatuses();

		if (statuses == null) {
			return null;
		} else {
			if (i >= statuses.length) {
				return null;
			}

			return statuses[i];
		}
	}

	/**
	 * Text content of the i-th status element, matching getStatus(i) by index.
	 */
	public String getStatusMsg(int i) {
		if (getInfData() == null) {
			return null;
		} else {
			if (i >= getInfData().sizeOfStatusArray()) {
				return null;
			}

			return getInfData().getStatusArray(i).getStringValue();
		}
	}

	public String getRoid() {
		if (getInfData() == null) {
			return null;
		} else {
			return getInfData().getRoid();
		}
	}

	/**
	 * Converts every addr element through AbstractHostsConverter.getHostIpArray.
	 */
	public AbstractHostsConverter.HostIp[] getIpAddrs() {
		if (getInfData() == null) {
			return null;
		} else {
			return AbstractHostsConverter.getHostIpArray(getInfData().getAddrArray());
		}
	}

	public int getIpAddrsSize() {
		if (getInfData() == null) {
			return 0;
		} else {
			return getInfData().sizeOfAddrArray();
		}
	}

	/**
	 * Returns the ip attribute of the i-th address as a string, while getIpAddr(i) returns the
	 * address text of that same element.
	 */
	public String getIpType(int i) {
		if (getInfData() == null) {
			return null;
		} else {
			if (i >= getInfData().sizeOfAddrArray()) {
				return null;
			}

			return getInfData().getAddrArray(i).getIp().toString();
		}
	}

	public String getIpAddr(int i) {
		if (getInfData() == null) {
			return null;
		} else {
			if (i >= getInfData().sizeOfAddrArray()) {
				return null;
			}

			return getInfData().getAddrArray(i).getStringValue();
		}
	}
}
