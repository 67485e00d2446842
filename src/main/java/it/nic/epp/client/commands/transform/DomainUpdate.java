package it.nic.epp.client.commands.transform;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.converters.AbstractHostsConverter;
import it.nic.epp.client.commands.interfaces.IBaseCommand;
import it.nic.epp.client.exceptions.EppSchemaException;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsDomain1.ContactAttrType;
import x0.ietfParamsXmlNsDomain1.ContactType;
import x0.ietfParamsXmlNsDomain1.StatusType;
import x0.ietfParamsXmlNsDomain1.StatusValueType;
import x0.ietfParamsXmlNsDomain1.UpdateType;
import x0.ietfParamsXmlNsEpp1.EppDocument;
import x0.ietfParamsXmlNsHost1.AddrType;
import x0.ietfParamsXmlNsRgp1.RgpOpType;

/**
 * Builds an EPP domain update, keeping the domain-specific content in domainUpdate and merging it
 * into the command's update element only when the XML is produced.
 */
public class DomainUpdate extends UpdateCommand implements IBaseCommand {

	private UpdateType domainUpdate;
	private StatusType status;

	private x0.ietfParamsXmlNsRgp1.UpdateType rgpUpdate;
	/**
	 * Guards addExtension so the extension is created at most once per command.
	 */
	private boolean isExt = false;

	/**
	 * Count of statuses appended to add and rem; they index the last status for the lang and
	 * description overloads.
	 */
	private int statusAddNum = 0;
	private int statusRemNum = 0;

	/**
	 * The four statuses a client may add or remove; toString gives the status name as written in
	 * the schema.
	 */
	public enum DomainUpdateStatusType {
		CLIENT_DELETE_PROHIBITED {
			@Override
			public String toString() {
				return "clientDeleteProhibited";
			}
		},
		CLIENT_TRANSFER_PROHIBITED {
			@Override
			public String toString() {
				return "clientTransferProhibited";
			}
		},
		CLIENT_UPDATE_PROHIBITED {
			@Override
			public String toString() {
				return "clientUpdateProhibited";
			}
		},
		CLIENT_HOLD {
			@Override
			public String toString() {
				return "clientHold";
			}
		}
	}

	/**
	 * Maps a schema status to the local enum; any status outside the four client-settable values
	 * returns null.
	 */
	private DomainUpdateStatusType getDomainUpdateStatusType(StatusValueType.Enum type) {
		if (type == StatusValueType.CLIENT_DELETE_PROHIBITED) {
			return DomainUpdateStatusType.CLIENT_DELETE_PROHIBITED;
		} else if (type == StatusValueType.CLIENT_UPDATE_PROHIBITED) {
			return DomainUpdateStatusType.CLIENT_UPDATE_PROHIBITED;
		} else if (type == StatusValueType.CLIENT_TRANSFER_PROHIBITED) {
			return DomainUpdateStatusType.CLIENT_TRANSFER_PROHIBITED;
		} else if (type == StatusValueType.CLIENT_HOLD) {
			return DomainUpdateStatusType.CLIENT_HOLD;
		} else {
			return null;
		}
	}

	/**
	 * The default branch is reached only by a value outside the four enum constants; a null
	 * argument throws in the switch.
	 */
	private StatusValueType.Enum getStatusType(DomainUpdateStatusType type) {
		switch (type) {
			case CLIENT_DELETE_PROHIBITED:
				return StatusValueType.CLIENT_DELETE_PROHIBITED;
			case CLIENT_UPDATE_PROHIBITED:
				return StatusValueType.CLIENT_UPDATE_PROHIBITED;
			case CLIENT_TRANSFER_PROHIBITED:
				return StatusValueType.CLIENT_TRANSFER_PROHIBITED;
			case CLIENT_HOLD:
				return StatusValueType.CLIENT_HOLD;
			default:
				return null;
		}
	}

	/**
	 * Null and empty arrays both yield null, so callers cannot tell an empty list from a missing
	 * one.
	 */
	private String[] getDomainUpdateStatusTypesAsString(StatusType[] types) {
		if (types == null) {
			return null;
		} else if (types.length == 0) {
			return null;
		} else {
			String[] results = new String[types.length];
			int i = 0;
			for (StatusType type : types) {
				// Every status here is one of the four values mapped by getDomainUpdateStatusType,
				// since the add methods only accept DomainUpdateStatusType; any other value would
				// map to null and fail on toString.
				results[i++] = getDomainUpdateStatusType(type.getS()).toString();
			}
			return results;
		}
	}

	private int countContactIdsOfTypes(ContactType[] contacts, ContactAttrType.Enum type) {
		int num = 0;
		for (ContactType contact : contacts) {
			if (contact.getType() == type) {
				num++;
			}
		}
		return num;
	}

	/**
	 * Finds a status of the given type regardless of its lang or description; null or empty input
	 * means not present.
	 */
	private boolean statusIsPresentInStatuses(DomainUpdateStatusType type, StatusType[] statuses) {
		if (statuses == null) {
			return false;
		} else if (statuses.length == 0) {
			return false;
		} else {
			for (StatusType status : statuses) {
				if (getDomainUpdateStatusType(status.getS()) == type) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Returns null for a null or empty array and also when no contact has the given type, never an
	 * empty array.
	 */
	private String[] getContactIdsOfTypes(ContactType[] contacts, ContactAttrType.Enum type) {
		if (contacts == null) {
			return null;
		} else if (contacts.length == 0) {
			return null;
		} else {
			// A first pass counts matches so the result array is sized exactly; e.g. two tech
			// contacts among five give a length-2 array.
			int num = countContactIdsOfTypes(contacts, type);
			if (num == 0) {
				return null;
			} else {
				String[] contactIds = new String[num];
				int i = 0;
				for (ContactType contact : contacts) {
					if (contact.getType() == type) {
						contactIds[i++] = contact.getStringValue();
					}
				}
				return contactIds;
			}
		}
	}

	/**
	 * Constructs an empty domain:update section of
	 * the domain:update command.
	 */
	public DomainUpdate() {
		super();
		domainUpdate = UpdateType.Factory.newInstance();
		status = StatusType.Factory.newInstance();
	}

	/**
	 * Constructs a domain:update section of the domain:update
	 * command with the name of the domain to update.
	 * 
	 * @param name
	 *            Name of the domain to update
	 */
	public DomainUpdate(String name) {
		this();
		domainUpdate.setName(name);
	}

	private void addExtension() {
		extension = command.addNewExtension();
		isExt = true;
	}

	/**
	 * Set the RGP restore request extension.
	 */
	public void setRgpRestoreRequest() {
		// isExt stops a second call from adding a second extension element to the command.
		if (!isExt) {
			addExtension();
		}
		// Any add, rem or chg content set before this call is discarded, with the status counts;
		// setters called afterwards add to the update again.
		if (domainUpdate.isSetAdd())
			domainUpdate.unsetAdd();
		statusAddNum = 0;
		if (domainUpdate.isSetRem())
			domainUpdate.unsetRem();
		statusRemNum = 0;
		if (domainUpdate.isSetChg())
			domainUpdate.unsetChg();
		// An empty chg is added after clearing add, rem and chg, so a restore request carries only
		// the domain name and an empty chg element.
		domainUpdate.addNewChg();

		rgpUpdate = x0.ietfParamsXmlNsRgp1.UpdateType.Factory.newInstance();
		rgpUpdate.addNewRestore().setOp(RgpOpType.REQUEST);
	}

	/**
	 * Sets the domain name to update.
	 * 
	 * @param name
	 *            The domain name to update.
	 */
	public void setName(String name) {
		domainUpdate.setName(name);
	}

	/**
	 * Gets the domain name to update.
	 * 
	 * @return The domain name to update.
	 */
	public String getName() {
		return domainUpdate.getName();
	}

	private void addAdd() {
		domainUpdate.addNewAdd();
	}

	/**
	 * Adds to the add section an host attribute
	 * by specifing the name refering to the dictionary
	 * of the host.
	 * @param hostName Name of the host in the dictionary.
	 */
	public void addHostAttrNameToAdd(String hostName) {
		if (!domainUpdate.isSetAdd())
			addAdd();
		if (!domainUpdate.getAdd().isSetNs())
			domainUpdate.getAdd().addNewNs();
		domainUpdate.getAdd().getNs().addNewHostAttr().setHostName(hostName);
	}

	/**
	 * Adds to the add section an host object by specifing the name of the object
	 * (the name of the host in the dictionary).
	 * @param hostName The host name.
	 */
	public void addHostObjToAdd(String hostName) {
		if (!domainUpdate.isSetAdd())
			addAdd();
		if (!domainUpdate.getAdd().isSetNs())
			domainUpdate.getAdd().addNewNs();
		domainUpdate.getAdd().getNs().addNewHostObj().setStringValue(hostName);
	}

	/**
	 * Adds to the add section an host attribute given the
	 * name of the host and the array of its addresses.
	 * @param nsName The name of the host.
	 * @param hostIps The addresses of the host.
	 */
	public void addHostAttrToAdd(String nsName, AbstractHostsConverter.HostIp[] hostIps) {
		if (!domainUpdate.isSetAdd())
			addAdd();
		if (!domainUpdate.getAdd().isSetNs())
			domainUpdate.getAdd().addNewNs();
		domainUpdate.getAdd().getNs().addNewHostAttr().setHostName(nsName);

		// The new host attribute is always last, so size - 1 addresses it; e.g. with two existing
		// attributes the new one is at index 2.
		int i = domainUpdate.getAdd().getNs().sizeOfHostAttrArray();
		domainUpdate.getAdd().getNs().getHostAttrArray(i - 1)
				.setHostAddrArray(AbstractHostsConverter.getAddrTypeArray(hostIps));
	}

	/**
	 * Adds an IP address optionally specifing the type (ipv4 or ipv6) to the host
	 * in the i-th position in the <domain:add> section of the <domain:update> command 
	 * @param i The position in the <domain:add> section of
	 *          the <domain:update> command.
	 * @param ipAddr The IP address to set.
	 * @param type The optional type of the IP address (ipv4 or ipv6).
	 */
	public void addHostAttrAddrToAdd(int i, String ipAddr, AbstractHostsConverter.HostIpType type) {
		// Adding an address needs an existing host attribute at i; the call returns silently when
		// the add section, ns or the index is absent.
		if (!domainUpdate.isSetAdd())
			return;
		if (!domainUpdate.getAdd().isSetNs())
			return;
		// Only an upper bound is checked; a negative i passes this guard and reaches
		// getHostAttrArray.
		if (i >= domainUpdate.getAdd().getNs().sizeOfHostAttrArray())
			return;
		AbstractHostsConverter.HostIp hostIp = new AbstractHostsConverter.HostIp(ipAddr, type);
		AddrType addr = AbstractHostsConverter.getAddrType(hostIp);
		domainUpdate.getAdd().getNs().getHostAttrArray(i).addNewHostAddr().set(addr);
	}

	/**
	 * Adds to the rem section an host attribute given the
	 * name of the host and the array of its addresses.
	 * @param nsName The name of the host.
	 * @param hostIps The addresses of the host.
	 */
	public void addHostAttrToRem(String nsName, AbstractHostsConverter.HostIp[] hostIps) {
		if (!domainUpdate.isSetRem())
			addRem();
		if (!domainUpdate.getRem().isSetNs())
			domainUpdate.getRem().addNewNs();
		domainUpdate.getRem().getNs().addNewHostAttr().setHostName(nsName);

		// The new host attribute in the rem section is at size - 1, the one appended just above.
		int i = domainUpdate.getRem().getNs().sizeOfHostAttrArray();
		domainUpdate.getRem().getNs().getHostAttrArray(i - 1)
				.setHostAddrArray(AbstractHostsConverter.getAddrTypeArray(hostIps));
	}

	/**
	 * Adds an IP address optionally specifing the type (ipv4 or ipv6) to the host
	 * in the i-th position in the <domain:rem> section of the <domain:update> command 
	 * @param i The position in the <domain:rem> section of
	 *          the <domain:update> command.
	 * @param ipAddr The IP address to set.
	 * @param type The optional type of the IP address (ipv4 or ipv6).
	 */
	public void addHostAttrAddrToRem(int i, String ipAddr, AbstractHostsConverter.HostIpType type) {
		// Returns silently when the rem section, its ns or the host attribute at i is absent.
		if (!domainUpdate.isSetRem())
			return;
		if (!domainUpdate.getRem().isSetNs())
			return;
		if (i >= domainUpdate.getRem().getNs().sizeOfHostAttrArray())
			return;
		AbstractHostsConverter.HostIp hostIp = new AbstractHostsConverter.HostIp(ipAddr, type);
		AddrType addr = AbstractHostsConverter.getAddrType(hostIp);
		domainUpdate.getRem().getNs().getHostAttrArray(i).addNewHostAddr().set(addr);
	}

	/**
	 * Gets the name of the host attribute in the i-th position
	 * in the <domain:add> section of the <domain:update> command
	 * @param i The position in the <domain:add> section of
	 *          the <domain:update> command.
	 * @return The name of the host attribute in the i-th position.
	 */
	public String getHostAttrNameFromAdd(int i) {
		if (!domainUpdate.isSetAdd())
			return null;
		if (!domainUpdate.getAdd().isSetNs())
			return null;
		if (i >= domainUpdate.getAdd().getNs().sizeOfHostAttrArray())
			return null;
		return domainUpdate.getAdd().getNs().getHostAttrArray(i).getHostName();
	}

	/**
	 * Gets the array of host object names that have been added to the domain.
	 * @return The array of host object names in the <domain:add> section
	 *         of the <domain:update> command, null if none is set,
	 *         null if the array is of length zero.
	 */
	public String[] getHostObjsFromAdd() {
		if (!domainUpdate.isSetAdd())
			return null;
		if (!domainUpdate.getAdd().isSetNs())
			return null;
		if (domainUpdate.getAdd().getNs().sizeOfHostObjArray() == 0)
			return null;
		return domainUpdate.getAdd().getNs().getHostObjArray();
	}

	/**
	 * Gets the name of the host object in the i-th position  
	 * in the <domain:add> section of the <domain:update> command
	 * @param i The position in the <domain:add> section of
	 *          the <domain:update> command.
	 * @return The name of the host object in the i-th position.
	 */
	public String getHostObjFromAdd(int i) {
		if (!domainUpdate.isSetAdd())
			return null;
		if (!domainUpdate.getAdd().isSetNs())
			return null;
		if (i >= domainUpdate.getAdd().getNs().sizeOfHostObjArray())
			return null;
		return domainUpdate.getAdd().getNs().getHostObjArray(i);
	}

	/**
	 * Gets the array of host attributes that have been added to the domain.
	 * @return The array of host attributes in the <domain:add> section
	 *         of the <domain:update> command, null if none is set,
	 *         null if the array is of length zero.
	 */
	public AbstractHostsConverter.Host[] getHostAttrsFromAdd() {
		if (!domainUpdate.isSetAdd())
			return null;
		if (!domainUpdate.getAdd().isSetNs())
			return null;
		if (domainUpdate.getAdd().getNs().sizeOfHostAttrArray() == 0)
			return null;
		return AbstractHostsConverter.getHostArray(domainUpdate.getAdd().getNs().getHostAttrArray());
	}

	/**
	 * Gets a Host object representing the host attribute in the i-th position
	 * in the <domain:add> section of the <domain:update> command.
	 * @param i The position in the <domain:add> section of
	 *          the <domain:update> command.
	 * @return The Host object of the host attribute.
	 */
	public AbstractHostsConverter.Host getHostAttrFromAdd(int i) {
		if (!domainUpdate.isSetAdd())
			return null;
		if (!domainUpdate.getAdd().isSetNs())
			return null;
		if (i >= domainUpdate.getAdd().getNs().sizeOfHostAttrArray())
			return null;
		return AbstractHostsConverter.getHost(domainUpdate.getAdd().getNs().getHostAttrArray(i));
	}

	/**
	 * Gets the array of  HostIP objects of the attribute
	 * in the i-th position in the <domain:add> section of the
	 * <domain:update> command
	 * @param i The position in the <domain:add> section of
	 *          the <domain:update> command.
	 * @return An array of HostIP objects of the attribute in the i-th position.
	 */
	public AbstractHostsConverter.HostIp[] getHostAttrAddrsToAdd(int i) {
		if (!domainUpdate.isSetAdd())
			return null;
		if (!domainUpdate.getAdd().isSetNs())
			return null;
		if (i >= domainUpdate.getAdd().getNs().sizeOfHostAttrArray())
			return null;
		return AbstractHostsConverter.getHostIpArray(domainUpdate.getAdd().getNs().getHostAttrArray(i)
				.getHostAddrArray());
	}

	/**
	 * Gets a single HostIp object of the attribute
	 * in the i-th position in the <domain:add> section of the
	 * <domain:update> command
	 * @param i The position in the <domain:add> section of
	 *          the <domain:update> command.
	 * @param j The position of the address in the attribute.
	 * @return The j-th HostIp object of the attribute in the i-th position.
	 */
	public AbstractHostsConverter.HostIp getHostAttrAddrToAdd(int i, int j) {
		if (!domainUpdate.isSetAdd())
			return null;
		if (!domainUpdate.getAdd().isSetNs())
			return null;
		if (i >= domainUpdate.getAdd().getNs().sizeOfHostAttrArray())
			return null;
		if (j >= domainUpdate.getAdd().getNs().getHostAttrArray(i).sizeOfHostAddrArray())
			return null;
		return AbstractHostsConverter.getHostIp(domainUpdate.getAdd().getNs().getHostAttrArray(i).getHostAddrArray(j));
	}

	/**
	 * Contacts are appended without a duplicate check, unlike statuses, so the same ID and type
	 * can appear twice.
	 */
	private void addContactToAdd(ContactAttrType.Enum type, String name) {
		if (!domainUpdate.isSetAdd())
			addAdd();
		ContactType contact = ContactType.Factory.newInstance();
		contact.setType(type);
		contact.setStringValue(name);
		domainUpdate.getAdd().addNewContact().set(contact);
	}

	/**
	 * Adds in the <domain:add> section a technical
	 * contact given the registry ID.
	 * @param name The ID in the registry of the contact.
	 */
	public void addTechToAdd(String name) {
		addContactToAdd(ContactAttrType.TECH, name);
	}

	/**
	 * Adds in the <domain:add> section an administrative
	 * contact given the registry ID.
	 * @param name The ID in the registry of the contact.
	 */
	public void addAdminToAdd(String name) {
		addContactToAdd(ContactAttrType.ADMIN, name);
	}

	/**
	 * Adds in the <domain:add> section a billing
	 * contact given the registry ID.
	 * @param name The ID in the registry of the contact.
	 */
	public void addBillingToAdd(String name) {
		addContactToAdd(ContactAttrType.BILLING, name);
	}

	/**
	 * Gets the contact id of the i-th contact.
	 * @param i The position in the <domain:add> section of the <domain:update> command
	 * @return The ID of the i-th contact.
	 */
	public String getContactFromAdd(int i) {
		if (!domainUpdate.isSetAdd())
			return null;
		// The index runs over all contact types in the add section, in insertion order.
		if (i >= domainUpdate.getAdd().sizeOfContactArray())
			return null;
		return domainUpdate.getAdd().getContactArray(i).getStringValue();
	}

	/**
	 * Gets the technical contacts ids.
	 * @return The ids of the technical contacts.
	 */
	public String[] getTechsFromAdd() {
		if (!domainUpdate.isSetAdd())
			return null;
		return getContactIdsOfTypes(domainUpdate.getAdd().getContactArray(), ContactAttrType.TECH);
	}

	/**
	 * Gets the administrative contacts ids.
	 * @return The ids of the administrative contacts.
	 */
	public String[] getAdminsFromAdd() {
		if (!domainUpdate.isSetAdd())
			return null;
		return getContactIdsOfTypes(domainUpdate.getAdd().getContactArray(), ContactAttrType.ADMIN);
	}

	/**
	 * Gets the billing contacts ids.
	 * @return The ids of the billing contacts.
	 */
	public String[] getBillingsFromAdd() {
		if (!domainUpdate.isSetAdd())
			return null;
		return getContactIdsOfTypes(domainUpdate.getAdd().getContactArray(), ContactAttrType.BILLING);
	}

	/**
	 * Add a <domain:status> object
	 * choosing the DomainUpdateStatusType to the <domain:add> section
	 * of the <domain:update> command.
	 * @param s The DomainUpdateStatusType.
	 * @throws EppSchemaException If the status is already present in the section.
	 */
	public void addStatusToAdd(DomainUpdateStatusType s) throws EppSchemaException {
		if (!domainUpdate.isSetAdd())
			addAdd();
		// Each status type may appear at most once in the add section; a second add of the same
		// type throws and appends nothing.
		if (statusIsPresentInStatuses(s, domainUpdate.getAdd().getStatusArray()))
			throw new EppSchemaException(
					"the <domain:status> could not be add in the add section because already present");
		// The single status field is reused as a template; set() copies its value into the new
		// element, so the next call overwrites only the template.
		status.setS(getStatusType(s));
		domainUpdate.getAdd().addNewStatus().set(status);
		// The counter is incremented only after the duplicate check passes, so a thrown
		// EppSchemaException leaves the index used by the lang and description overloads
		// unchanged.
		statusAddNum++;
	}

	/**
	 * Add a <domain:status> object in a given language
	 * choosing the DomainUpdateStatusType to the <domain:add> section
	 * of the <domain:update> command.
	 * @param s The DomainUpdateStatusType.
	 * @param lang The language of the <domain:status> object.
	 * @throws EppSchemaException If the status is already present in the section.
	 */
	public void addStatusToAdd(DomainUpdateStatusType s, String lang) throws EppSchemaException {
		addStatusToAdd(s);
		// statusAddNum counts the statuses in the add section, so statusAddNum - 1 is the index of
		// the status just appended, e.g. after two adds it is 1.
		domainUpdate.getAdd().getStatusArray(statusAddNum - 1).setLang(lang);
	}

	/**
	 * Add a <domain:status> object with the given description
	 * in a given language choosing the DomainUpdateStatusType
	 * to the <domain:add> section of the <domain:update> command.
	 * @param s The DomainUpdateStatusType.
	 * @param lang The language of the <domain:status> object.
	 * @param description The description of the <domain:status> object.
	 * @throws EppSchemaException If the status is already present in the section.
	 */
	public void addStatusToAdd(DomainUpdateStatusType s, String lang, String description) throws EppSchemaException {
		addStatusToAdd(s, lang);
		domainUpdate.getAdd().getStatusArray(statusAddNum - 1).setStringValue(description);
	}

	/**
	 * Gets the value of the <domain:status> object in the
	 * <domain:add> section of the <domain:update> command
	 * in the i-th position.
	 * @param i The position in the <domain:add> section of the
	 *          <domain:update> command.
	 * @return The value of the <domain:status> object in the i-th position.
	 */
	public String getStatusFromAdd(int i) {
		if (!domainUpdate.isSetAdd())
			return null;
		if (i >= domainUpdate.getAdd().sizeOfStatusArray())
			return null;
		// Returns the schema status name such as clientHold; an index past the end returns null.
		return domainUpdate.getAdd().getStatusArray(i).getS().toString();
	}

	/**
	 * Gets the description of the <domain:status> object
	 * in the i-th position of the <domain:add> section of
	 * the <domain:update> command.
	 * @param i The position in the <domain:add> section of the
	 *          <domain:update> command.
	 * @return The description of the <domain:status> object in the i-th position.
	 */
	public String getStatusDescFromAdd(int i) {
		if (!domainUpdate.isSetAdd())
			return null;
		if (i >= domainUpdate.getAdd().sizeOfStatusArray())
			return null;
		return domainUpdate.getAdd().getStatusArray(i).getStringValue();
	}

	/**
	 * Gets the language of the <domain:status> object in the i-th
	 * position of the <domain:add> section of the <domain:update>
	 * command.
	 * @param i The position in the <domain:add> section of the
	 *          <domain:update> command.
	 * @return the language of the <domain:status> object in the i-th position.
	 */
	public String getStatusLangFromAdd(int i) {
		if (!domainUpdate.isSetAdd())
			return null;
		if (i >= domainUpdate.getAdd().sizeOfStatusArray())
			return null;
		return domainUpdate.getAdd().getStatusArray(i).getLang();
	}

	/**
	 * Gets the array of DomainUpdateStatusTypes in the <domain:add> section
	 * of the <domain:update> command, null if the section has not been set,
	 * null if the array is of length zero.
	 * @return The statuses as strings.
	 */
	public String[] getStatusesFromAdd() {
		if (!domainUpdate.isSetAdd())
			return null;
		return getDomainUpdateStatusTypesAsString(domainUpdate.getAdd().getStatusArray());
	}

	private void addRem() {
		domainUpdate.addNewRem();
	}

	public void addHostAttrNameToRem(String hostName) {
		if (!domainUpdate.isSetRem())
			addRem();
		if (!domainUpdate.getRem().isSetNs())
			domainUpdate.getRem().addNewNs();
		domainUpdate.getRem().getNs().addNewHostAttr().setHostName(hostName);
	}

	public void addHostObjToRem(String hostName) {
		if (!domainUpdate.isSetRem())
			addRem();
		if (!domainUpdate.getRem().isSetNs())
			domainUpdate.getRem().addNewNs();
		domainUpdate.getRem().getNs().addNewHostObj().setStringValue(hostName);
	}

	/**
	 * Gets the name of the host attribute in the i-th position
	 * in the <domain:rem> section of the <domain:update> command.
	 * @param i The position in the <domain:rem> section of the
	 *          <domain:update> command.
	 * @return The name of the host attribute in the i-th position.
	 */
	public String getHostAttrNameFromRem(int i) {
		if (!domainUpdate.isSetRem())
			return null;
		if (!domainUpdate.getRem().isSetNs())
			return null;
		if (i >= domainUpdate.getRem().getNs().sizeOfHostAttrArray())
			return null;
		return domainUpdate.getRem().getNs().getHostAttrArray(i).getHostName();
	}

	/**
	 * Gets the array of names of the host objects in the <domain:rem> section
	 * of the <domain:update> command, null if the section has not been set,
	 * null if the array is of length zero.
	 * @return The names of the host objects.
	 */
	public String[] getHostObjsFromRem() {
		if (!domainUpdate.isSetRem())
			return null;
		if (!domainUpdate.getRem().isSetNs())
			return null;
		if (domainUpdate.getRem().getNs().sizeOfHostObjArray() == 0)
			return null;
		return domainUpdate.getRem().getNs().getHostObjArray();
	}

	/**
	 * Gets the name of the host object in the i-th position
	 * in the <domain:rem> section of the <domain:update> command.
	 * @param i The position in the <domain:rem> section of the
	 *          <domain:update> command.
	 * @return The name of the host object in the i-th position.
	 */
	public String getHostObjFromRem(int i) {
		if (!domainUpdate.isSetRem())
			return null;
		if (!domainUpdate.getRem().isSetNs())
			return null;
		if (i >= domainUpdate.getRem().getNs().sizeOfHostObjArray())
			return null;
		return domainUpdate.getRem().getNs().getHostObjArray(i);
	}

	/**
	 * Gets the array of Host objects in the <domain:rem> section
	 * of the <domain:update> command, null if the section has not been set,
	 * null if the array is of length zero.
	 * @return The Host objects of the host attributes.
	 */
	public AbstractHostsConverter.Host[] getHostAttrsFromRem() {
		if (!domainUpdate.isSetRem())
			return null;
		if (!domainUpdate.getRem().isSetNs())
			return null;
		if (domainUpdate.getRem().getNs().sizeOfHostAttrArray() == 0)
			return null;
		return AbstractHostsConverter.getHostArray(domainUpdate.getRem().getNs().getHostAttrArray());
	}

	/**
	 * Gets the Host object in the i-th position in the <domain:rem> section
	 * of the <domain:update> command.
	 * @param i The position in the <domain:rem> section of the
	 *          <domain:update> command.
	 * @return The Host object in the i-th position.
	 */
	public AbstractHostsConverter.Host getHostAttrFromRem(int i) {
		if (!domainUpdate.isSetRem())
			return null;
		if (!domainUpdate.getRem().isSetNs())
			return null;
		if (i >= domainUpdate.getRem().getNs().sizeOfHostAttrArray())
			return null;
		return AbstractHostsConverter.getHost(domainUpdate.getRem().getNs().getHostAttrArray(i));
	}

	/**
	 * Gets the array of HostIp objects in the i-th position of the <domain:rem>
	 * section of the <domain:update> command.
	 * @param i The position in the <domain:rem> section of the <domain:update> command.
	 * @return The array of HostIp objects in the i-th position of the <domain:rem>
	 *       section of the <domain:update> command.
	 */
	public AbstractHostsConverter.HostIp[] getHostAttrAddrsToRem(int i) {
		if (!domainUpdate.isSetRem())
			return null;
		if (!domainUpdate.getRem().isSetNs())
			return null;
		if (i >= domainUpdate.getRem().getNs().sizeOfHostAttrArray())
			return null;
		return AbstractHostsConverter.getHostIpArray(domainUpdate.getRem().getNs().getHostAttrArray(i)
				.getHostAddrArray());
	}

	/**
	 * Gets the j-th HostIp object in the i-th position of the <domain:rem>
	 * section of the <domain:update> command.
	 * @param i The position in the <domain:rem> section of the <domain:update> command.
	 * @param j The position of the HostIp object in the i-th position of the <domain:rem> section.
	 * @return The j-th HostIp object in the i-th position of the <domain:rem> section.
	 */
	public AbstractHostsConverter.HostIp getHostAttrAddrToRem(int i, int j) {
		if (!domainUpdate.isSetRem())
			return null;
		if (!domainUpdate.getRem().isSetNs())
			return null;
		if (i >= domainUpdate.getRem().getNs().sizeOfHostAttrArray())
			return null;
		if (j >= domainUpdate.getRem().getNs().getHostAttrArray(i).sizeOfHostAddrArray())
			return null;
		return AbstractHostsConverter.getHostIp(domainUpdate.getRem().getNs().getHostAttrArray(i).getHostAddrArray(j));
	}

	private void addContactToRem(ContactAttrType.Enum type, String name) {
		if (!domainUpdate.isSetRem())
			addRem();
		ContactType contact = ContactType.Factory.newInstance();
		contact.setType(type);
		contact.setStringValue(name);
		domainUpdate.getRem().addNewContact().set(contact);
	}

	/**
	 * Adds a technical contact ID to the contacts
	 * in the <domain:rem> section of the <domain:update> command.
	 * @param name The ID in the registry of the technical contact.
	 */
	public void addTechToRem(String name) {
		addContactToRem(ContactAttrType.TECH, name);
	}

	/**
	 * Adds an administrative contact ID to the contacts
	 * in the <domain:rem> section of the <domain:update> command.
	 * @param name The ID in the registry of the administrative contact.
	 */
	public void addAdminToRem(String name) {
		addContactToRem(ContactAttrType.ADMIN, name);
	}

	/**
	 * Adds a billing contact ID to the contacts
	 * in the <domain:rem> section of the <domain:update> command.
	 * @param name The ID in the registry of the billing contact.
	 */
	public void addBillingToRem(String name) {
		addContactToRem(ContactAttrType.BILLING, name);
	}

	/**
	 * Gets the id of the contact in the i-th position
	 * in the <domain:rem> section of the <domain:update> command.
	 * @param i The position in the <domain:contact> section of the
	 *          <domain:rem> section of the <domain:update> command.
	 * @return The id of the contact in the i-th position.
	 */
	public String getContactFromRem(int i) {
		if (!domainUpdate.isSetRem())
			return null;
		if (i >= domainUpdate.getRem().sizeOfContactArray())
			return null;
		return domainUpdate.getRem().getContactArray(i).getStringValue();
	}

	/**
	 * Gets the array of IDs of technical contacts that have been removed from the domain
	 * in the <domain:rem> section of the <domain:update> command.
	 * @return The array of IDs of technical contacts that have been removed from the domain,
	 *         null if the section has not been set or if the array is of length zero
	 */
	public String[] getTechsFromRem() {
		if (!domainUpdate.isSetRem())
			return null;
		return getContactIdsOfTypes(domainUpdate.getRem().getContactArray(), ContactAttrType.TECH);
	}

	/**
	 * Gets the array of IDs of administrative contacts that have been removed from the domain
	 * in the <domain:rem> section of the <domain:update> command.
	 * @return The array of IDs of administrative contacts that have been removed from the domain,
	 *         null if the section has not been set or if the array is of length zero
	 */
	public String[] getAdminsFromRem() {
		if (!domainUpdate.isSetRem())
			return null;
		return getContactIdsOfTypes(domainUpdate.getRem().getContactArray(), ContactAttrType.ADMIN);
	}

	/**
	 * Gets the array of IDs of billing contacts that have been removed from the domain
	 * in the <domain:rem> section of the <domain:update> command.
	 * @return The array of IDs of billing contacts that have been removed from the domain,
	 *         null if the section has not been set or if the array is of length zero
	 */
	public String[] getBillingsFromRem() {
		if (!domainUpdate.isSetRem())
			return null;
		return getContactIdsOfTypes(domainUpdate.getRem().getContactArray(), ContactAttrType.BILLING);
	}

	/**
	 * Add a <domain:status> object in the <domain:rem> section of the <domain:update> command
	 * specifying the type of the status object (determined from DomainUpdateStatusType enum).
	 * @param s The DomainUpdateStatusType to set. 
	 * @throws EppSchemaException If the status is already present in the section.
	 */
	public void addStatusToRem(DomainUpdateStatusType s) throws EppSchemaException {
		if (!domainUpdate.isSetRem())
			addRem();
		// Each status type may appear at most once in the rem section; a duplicate throws before
		// the template or statusRemNum change.
		if (statusIsPresentInStatuses(s, domainUpdate.getRem().getStatusArray()))
			throw new EppSchemaException(
					"the <domain:status> could not be add in the rem section because already present");
		status.setS(getStatusType(s));
		domainUpdate.getRem().addNewStatus().set(status);
		statusRemNum++;
	}

	/**
	 * Add a <domain:status> object in a given language choosing the DomainUpdateStatusType
	 * to the <domain:rem> section of the <domain:update> command.
	 * @param s The DomainUpdateStatusType to set.
	 * @param lang The language of the <domain:status> object.
	 * @throws EppSchemaException If the status is already present in the section.
	 */
	public void addStatusToRem(DomainUpdateStatusType s, String lang) throws EppSchemaException {
		addStatusToRem(s);
		// statusRemNum - 1 indexes the status just appended by addStatusToRem, e.g. the first rem
		// status is at index 0.
		domainUpdate.getRem().getStatusArray(statusRemNum - 1).setLang(lang);
	}

	/**
	 * Add a <domain:status> object with a given value in a given language choosing the
	 * DomainUpdateStatusType to the <domain:rem> section of the <domain:update> command.
	 * @param s The DomainUpdateStatusType to set.
	 * @param lang The language of the <domain:status> object.
	 * @param description The description of the <domain:status> object.
	 * @throws EppSchemaException If the status is already present in the section.
	 */
	public void addStatusToRem(DomainUpdateStatusType s, String lang, String description) throws EppSchemaException {
		addStatusToRem(s, lang);
		domainUpdate.getRem().getStatusArray(statusRemNum - 1).setStringValue(description);
	}

	/**
	 * Gets the value of the <domain:status> object in the i-th position in the <domain:rem>
	 * section of the <domain:update> command.
	 * @param i The position in the <domain:rem> section of the <domain:update> command.
	 * @return The value of the <domain:status> object in the i-th position.
	 */
	public String getStatusFromRem(int i) {
		if (!domainUpdate.isSetRem())
			return null;
		if (i >= domainUpdate.getRem().sizeOfStatusArray())
			return null;
		return domainUpdate.getRem().getStatusArray(i).getS().toString();
	}

	/**
	 * Gets the description of the <domain:status> object in the i-th position in the <domain:rem>
	 * section of the <domain:update> command.
	 * @param i The position in the <domain:rem> section of the <domain:update> command.
	 * @return The description of the <domain:status> object in the i-th position.
	 */
	public String getStatusDescFromRem(int i) {
		if (!domainUpdate.isSetRem())
			return null;
		if (i >= domainUpdate.getRem().sizeOfStatusArray())
			return null;
		return domainUpdate.getRem().getStatusArray(i).getStringValue();
	}

	/**
	 * Gets the language of the <domain:status> object in the i-th position in the <domain:rem>
	 * section of the <domain:update> command.
	 * @param i The position in the <domain:rem> section of the <domain:update> command.
	 * @return The language of the <domain:status> object in the i-th position.
	 */
	public String getStatusLangFromRem(int i) {
		if (!domainUpdate.isSetRem())
			return null;
		if (i >= domainUpdate.getRem().sizeOfStatusArray())
			return null;
		return domainUpdate.getRem().getStatusArray(i).getLang();
	}

	/**
	 * Gets the array of DomainUpdateStatusTypes in the <domain:rem> section
	 * of the <domain:update> command, null if the section has not been set,
	 * null if the array is of length zero.
	 * @return The statuses as strings.
	 */
	public String[] getStatusesFromRem() {
		if (!domainUpdate.isSetRem())
			return null;
		return getDomainUpdateStatusTypesAsString(domainUpdate.getRem().getStatusArray());
	}

	private void addChg() {
		domainUpdate.addNewChg();
	}

	/**
	 * Sets the registrant of the domain in the <domain:chg> section of the <domain:update>
	 * command.
	 * @param regId The ID in the registry of the registrant.
	 */
	public void setRegistrant(String regId) {
		// The chg section is created on demand; getRegistrant returns null until it exists.
		if (!domainUpdate.isSetChg())
			addChg();
		domainUpdate.getChg().setRegistrant(regId);
	}

	/**
	 * Gets the registrant of the domain in the <domain:chg> section of the <domain:update>
	 * command.
	 * @return The ID in the registry of the registrant.
	 */
	public String getRegistrant() {
		if (!domainUpdate.isSetChg())
			return null;
		return domainUpdate.getChg().getRegistrant();
	}

	/**
	 * Sets the authorization information of the domain in the <domain:chg> section of the
	 * <domain:update> command.
	 * @param pw The authorization information to set.
	 */
	public void setAuthInfo(String pw) {
		if (!domainUpdate.isSetChg())
			addChg();
		// The authInfo and pw elements are created together on the first call; later calls only
		// replace the password text.
		if (!domainUpdate.getChg().isSetAuthInfo())
			domainUpdate.getChg().addNewAuthInfo().addNewPw();
		domainUpdate.getChg().getAuthInfo().getPw().setStringValue(pw);
	}

	/**
	 * Gets the authorization information of the domain in the <domain:chg> section of the
	 * <domain:update> command.
	 * @return The authorization information of the domain.
	 */
	public String getAuthInfo() {
		if (!domainUpdate.isSetChg())
			return null;
		// Without an authInfo element in chg the result is null rather than an empty password.
		if (!domainUpdate.getChg().isSetAuthInfo())
			return null;
		return domainUpdate.getChg().getAuthInfo().getPw().getStringValue();
	}

	/**
	 * The content of the command in XML.
	 */
	@Override
	public String xmlText() {
		// Serializes a copy so the merged update and extension are set on the copy only; eppDoc
		// keeps its skeleton and xmlText can be called repeatedly without stacking merged content.
		EppDocument eppDocCopy = (EppDocument) eppDoc.copy();
		XmlObject mergedUpdate = mergedXmlObject(update, domainUpdate,
				new QName(Properties.getString("EPPClient.urn-domain-1.0"), "update", "domain"));
		eppDocCopy.getEpp().getCommand().getUpdate().set(mergedUpdate);
		// The extension element exists only after setRgpRestoreRequest has run, so a plain update
		// carries no extension section.
		if (extension != null) {
			XmlObject mergedExtension = mergedXmlObject(extension, rgpUpdate,
					new QName(Properties.getString("EPPClient.urn-rgp-1.0"), "update", "rgp"));
			eppDocCopy.getEpp().getCommand().getExtension().set(mergedExtension);
		}
		return xmlText(eppDocCopy);
	}

	public boolean validate() {
		// Both the command skeleton and the domain update are checked separately, since
		// domainUpdate is merged into eppDoc only inside xmlText.
		return eppDoc.validate() && domainUpdate.validate();
	}

}
