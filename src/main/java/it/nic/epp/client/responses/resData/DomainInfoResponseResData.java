/*
 * Reads the domain info result out of an EPP response. Each public getter looks up the infData
 * child in the domain namespace and returns one of its fields, or null (0 for size methods) when
 * that child is absent. Nothing is cached: every call repeats the lookup against the inherited
 * responseResData. Indexed getters pair with their size getters so callers can loop from 0 to size
 * minus 1.
 */
package it.nic.epp.client.responses.resData;

import it.nic.epp.client.commands.converters.AbstractHostsConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsDomain1.ContactAttrType;
import x0.ietfParamsXmlNsDomain1.ContactType;
import x0.ietfParamsXmlNsDomain1.HostAttrType;
import x0.ietfParamsXmlNsDomain1.InfDataType;
import x0.ietfParamsXmlNsDomain1.StatusType;
import x0.ietfParamsXmlNsEpp1.ResponseType;

public class DomainInfoResponseResData extends AbstractResponseResData implements ResponseResData {
	public DomainInfoResponseResData(ResponseType response) {
		setResponseResData(response);
	}

	/**
	 * Builds the QName from DOMAIN_URI and INFO_RESP_RES_DATA and returns the first matching child
	 * cast to InfDataType, or null when none exists.
	 */
	private InfDataType getInfData() {
		QName qName = new QName(ResDataProperties.DOMAIN_URI, ResDataProperties.INFO_RESP_RES_DATA);

		if (responseResData.selectChildren(qName).length == 0) {
			return null;
		}

		InfDataType infData = (InfDataType) responseResData.selectChildren(qName)[0];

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

	public Calendar getExDate() {
		if (getInfData() == null) {
			return null;
		} else {
			return getInfData().getExDate();
		}
	}

	public String getRegistrant() {
		if (getInfData() == null) {
			return null;
		} else {
			return getInfData().getRegistrant();
		}
	}

	/**
	 * Keeps, in document order, the text of each contact whose type equals the requested role. For
	 * contacts tech A, admin B, tech C, asking for TECH yields [A, C]. Yields an empty array when
	 * no contact has that role, and null only when infData is missing; the registrant is a
	 * separate field and never appears here.
	 */
	private String[] getContactsOfType(ContactAttrType.Enum type) {
		if (getInfData() == null) {
			return null;
		}

		ContactType[] contactTypes = getInfData().getContactArray();
		List<String> contacts = new ArrayList<String>();

		for (ContactType contactType : contactTypes) {
			if (contactType.getType() == type) {
				contacts.add(contactType.getStringValue());
			}
		}

		String[] contactArray = new String[contacts.size()];
		int i = 0;

		for (String contact : contacts) {
			contactArray[i++] = contact;
		}

		return contactArray;
	}

	public String[] getTechs() {
		return getContactsOfType(ContactAttrType.TECH);
	};

	public int getTechsSize() {
		String[] techs = getTechs();
		return techs == null ? 0 : techs.length;
	}

	/**
	 * Null when infData is missing or i is at or past the end; with techs [A, C], getTech(1) is C
	 * and getTech(2) is null.
	 */
	public String getTech(int i) {
		String[] techs = getTechs();

		if (techs == null) {
			return null;
		} else {
			if (i >= techs.length) {
				return null;
			}

			return techs[i];
		}
	}

	public String[] getAdmins() {
		return getContactsOfType(ContactAttrType.ADMIN);
	};

	public int getAdminsSize() {
		String[] admins = getAdmins();
		return admins == null ? 0 : admins.length;
	}

	public String getAdmin(int i) {
		String[] admins = getAdmins();

		if (admins == null) {
			return null;
		} else {
			if (i >= admins.length) {
				return null;
			}

			return admins[i];
		}
	}

	/**
	 * Shortcut for the first admin contact, null when there is none.
	 */
	public String getAdmin() {
		return getAdmin(0);
	};

	public String[] getBillings() {
		return getContactsOfType(ContactAttrType.BILLING);
	};

	public int getBillingsSize() {
		String[] billings = getBillings();
		return billings == null ? 0 : billings.length;
	}

	public String getBilling(int i) {
		String[] billings = getBillings();

		if (billings == null) {
			return null;
		} else {
			if (i >= billings.length) {
				return null;
			}

			return billings[i];
		}
	}

	/**
	 * Walks infData, then authInfo, then pw, returning null at the first missing level.
	 */
	public String getAuthInfo() {
		if (getInfData() == null) {
			return null;
		} else if (getInfData().getAuthInfo() == null) {
			return null;
		} else if (getInfData().getAuthInfo().getPw() == null) {
			return null;
		}

		return getInfData().getAuthInfo().getPw().getStringValue();
	}

	/**
	 * Keeps element order and turns each s attribute into a string; the result is empty rather
	 * than null when infData has no statuses.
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
	 * Returns the text content of the i-th status element, in the same order as getStatus, so
	 * getStatus(i) and getStatusMsg(i) describe one status.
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

	public int getHostsSize() {
		if (getInfData() == null) {
			return 0;
		} else {
			return getInfData().sizeOfHostArray();
		}
	}

	/**
	 * Host names listed directly under infData, apart from the name servers read by getNs and the
	 * getNs* methods.
	 */
	public String[] getHosts() {
		if (getInfData() == null) {
			return null;
		} else {
			return getInfData().getHostArray();
		}
	}

	public String getHost(int i) {
		if (getInfData() == null) {
			return null;
		}

		if (i >= getInfData().sizeOfHostArray()) {
			return null;
		}

		return getInfData().getHostArray(i);
	}

	/**
	 * When any hostObj names exist they win and hostAttr entries are ignored; otherwise the
	 * hostAttr entries, which may carry addresses, are converted.
	 */
	public AbstractHostsConverter.Host[] getNs() {
		if (getInfData() == null) {
			return null;
		}

		if (getInfData().getNs() == null) {
			return null;
		}

		if (getInfData().getNs().sizeOfHostObjArray() > 0) {
			return AbstractHostsConverter.getHostArray(getInfData().getNs().getHostObjArray());
		}

		return AbstractHostsConverter.getHostArray(getInfData().getNs().getHostAttrArray());
	}

	/**
	 * Same priority as getNs: the hostObj strings as they are, else the hostName of each hostAttr
	 * entry in order.
	 */
	public String[] getNsNames() {
		if (getInfData() == null) {
			return null;
		}

		if (getInfData().getNs() == null) {
			return null;
		}

		if (getInfData().getNs().sizeOfHostObjArray() > 0) {
			return getInfData().getNs().getHostObjArray();
		}

		// Like getNs, an ns element with no hosts at all yields null, not an empty array.
		if (getInfData().getNs().sizeOfHostAttrArray() == 0) {
			return null;
		}

		HostAttrType[] hostAttrTypes = getInfData().getNs().getHostAttrArray();
		String[] nsNames = new String[hostAttrTypes.length];
		int i = 0;

		for (HostAttrType hostAttrType : hostAttrTypes) {
			nsNames[i++] = hostAttrType.getHostName();
		}

		return nsNames;
	}

	/**
	 * Adds both counts; 2 hostObj names and no hostAttr entries give 2.
	 */
	public int getNsSize() {
		if (getInfData() == null) {
			return 0;
		}

		if (getInfData().getNs() == null) {
			return 0;
		}

		return getInfData().getNs().sizeOfHostAttrArray() + getInfData().getNs().sizeOfHostObjArray();
	}

	public String getNsName(int i) {
		if (getInfData() == null) {
			return null;
		}

		if (getInfData().getNs() == null) {
			return null;
		}

		if (getInfData().getNs().sizeOfHostObjArray() > 0) {
			return getInfData().getNs().getHostObjArray(i);
		}

		if (i >= getInfData().getNs().sizeOfHostAttrArray()) {
			return null;
		}

		return getInfData().getNs().getHostAttrArray(i).getHostName();
	}

	/**
	 * Counts addresses of the i-th hostAttr entry only, so it returns 0 when the name servers are
	 * given as hostObj names.
	 */
	public int getNsIpSize(int i) {
		if (getInfData() == null) {
			return 0;
		}
		if (getInfData().getNs() == null) {
			return 0;
		}
		if (i >= getInfData().getNs().sizeOfHostAttrArray()) {
			return 0;
		}
		return getInfData().getNs().getHostAttrArray(i).sizeOfHostAddrArray();
	}

	/**
	 * Returns the ip attribute of address j of hostAttr entry i as a string; pair it with
	 * getNsIpAddr for the same i and j.
	 */
	public String getNsIpType(int i, int j) {
		if (getInfData() == null) {
			return null;
		}
		if (getInfData().getNs() == null) {
			return null;
		}
		if (i >= getInfData().getNs().sizeOfHostAttrArray()) {
			return null;
		}
		if (j >= getInfData().getNs().getHostAttrArray(i).sizeOfHostAddrArray()) {
			return null;
		}
		return getInfData().getNs().getHostAttrArray(i).getHostAddrArray(j).getIp().toString();
	}

	public String getNsIpAddr(int i, int j) {
		if (getInfData() == null) {
			return null;
		}
		if (getInfData().getNs() == null) {
			return null;
		}
		if (i >= getInfData().getNs().sizeOfHostAttrArray()) {
			return null;
		}
		if (j >= getInfData().getNs().getHostAttrArray(i).sizeOfHostAddrArray()) {
			return null;
		}
		return getInfData().getNs().getHostAttrArray(i).getHostAddrArray(j).getStringValue();
	}
}
