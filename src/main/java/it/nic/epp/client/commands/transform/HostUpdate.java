package it.nic.epp.client.commands.transform;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.converters.AbstractHostsConverter;
import it.nic.epp.client.commands.interfaces.IBaseCommand;
import it.nic.epp.client.exceptions.EppSchemaException;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.EppDocument;
import x0.ietfParamsXmlNsHost1.StatusType;
import x0.ietfParamsXmlNsHost1.StatusValueType;
import x0.ietfParamsXmlNsHost1.UpdateType;

/**
 * This class builds the host udpdate request and response xml documents. The
 * request could be built in this manner:
 * 
 * HostUpdate hostUpdateRequest=new HostUpdate("host1");
 * hostUpdateRequest.addAddressToAdd(...);
 * 
 * EppSession eppSession=new EppSession();
 * 
 * HostUpdate hostUpdateResponse=
 * 		(HostUpdate)eppSession.execute(hostUpdateRequest);
 * 
 * After the request, the hostUpdateResponse object could be set with a precise
 * status. Crawling these values the code could get hostUpdateResponse object's
 * <chg> value in this manner:
 * 
 * String chgName=hostUpdateResponse.getChgName();
 * 
 * This class is an extension of the class UpdateCommand.
 * 
 */
public class HostUpdate extends UpdateCommand implements IBaseCommand {

	/**
	 * The types of the status element
	 */
	public enum HostUpdateStatusType {
		/**
		 * Only these two client statuses can be added or removed through this class.
		 */
		CLIENT_DELETE_PROHIBITED, CLIENT_UPDATE_PROHIBITED
	}

	/*
	 * Conversion routine from StatusValueType enumerated objects to
	 * HostUpdateStatusType
	 */
	private HostUpdateStatusType getHostUpdateStatusType(
			StatusValueType.Enum type) {

		// Any other status value maps to null.
		HostUpdateStatusType hustType = null;

		if (type == StatusValueType.CLIENT_DELETE_PROHIBITED)
			hustType = HostUpdateStatusType.CLIENT_DELETE_PROHIBITED;
		else if (type == StatusValueType.CLIENT_UPDATE_PROHIBITED)
			hustType = HostUpdateStatusType.CLIENT_UPDATE_PROHIBITED;

		return hustType;
	}

	/*
	 * Conversion routine from HostUpdateStatusType to StatusValueType
	 * enumerated objects
	 */
	private StatusValueType.Enum getStatusType(HostUpdateStatusType type) {

		StatusValueType.Enum statusType = null;

		// Maps each known constant to its XML status value. The result stays null for anything
		// else.
		switch (type) {
		case CLIENT_DELETE_PROHIBITED:
			statusType = StatusValueType.CLIENT_DELETE_PROHIBITED;
			break;

		case CLIENT_UPDATE_PROHIBITED:
			statusType = StatusValueType.CLIENT_UPDATE_PROHIBITED;
			break;
		}

		return statusType;
	}

	private String[] getHostUpdateStatusTypesAsString(StatusType[] types) {
		// Returns null, not an empty array, for a null or empty input.
		String[] results = null;

		if (types == null)
			return results;

		if (types.length == 0)
			return results;

		results = new String[types.length];

		int i = 0;
		for (StatusType type : types) {
			results[i++] = getHostUpdateStatusType(type.getS()).toString();
		}

		return results;
	}

	/**
	 * Used to refuse duplicates within one section only. The same status may still appear in both
	 * <add> and <rem>.
	 */
	private boolean statusIsPresentInStatuses(HostUpdateStatusType type,
			StatusType[] statuses) {

		if (statuses == null)
			return false;

		if (statuses.length == 0)
			return false;

		for (StatusType status : statuses) {
			if (getHostUpdateStatusType(status.getS()) == type)
				return true;
		}

		return false;
	}

	private UpdateType hostUpdate;

	/**
	 * A template reused by every status add. Each add copies its content into a new element, so
	 * its later changes do not touch statuses already added.
	 */
	private StatusType status;

	/**
	 * These counters track the next index in each section. They must match the array sizes,
	 * because the lang and description overloads address the last status through them.
	 */
	private int addrAddNum = 0;

	private int addrRemNum = 0;

	private int statusAddNum = 0;

	private int statusRemNum = 0;

	public HostUpdate() {
		super();

		// initialization of object
		hostUpdate = UpdateType.Factory.newInstance();

		status = StatusType.Factory.newInstance();
	}

	/**
	 * This method overwrites the <name> of the host to update
	 * 
	 * @param name
	 */
	public HostUpdate(String name) {
		this();
		hostUpdate.setName(name);
	}

	/**
	 * This method overwrites the name of host to update
	 * 
	 * @param name
	 */
	public void setName(String name) {
		hostUpdate.setName(name);
	}

	/**
	 * This method return the name of host to update
	 * 
	 * @return name
	 */
	public String getName() {
		return hostUpdate.getName();
	}

	/*
	 * This method add the element <add></add> in the host update command
	 */
	private void addAdd() {
		// Creates <add> only once. Both addresses and statuses share this single section.
		hostUpdate.addNewAdd();
	}

	/**
	 * This method adds a new <addr></addr> element
	 * 
	 * @param addr
	 * @param type
	 */
	public void addAddressToAdd(String addr, AbstractHostsConverter.HostIpType type) {

		// test add element if is already added
		if (!hostUpdate.isSetAdd())
			addAdd();

		// sequence order of elements respect!
		hostUpdate.getAdd().addNewAddr().setIp(AbstractHostsConverter.getIpType(type));
		// Looks up the new <addr> by counter. The counter equals the index of the element just
		// appended only when addresses are added solely through this method.
		hostUpdate.getAdd().getAddrArray(addrAddNum).setStringValue(addr);

		// update value of addrAddNum
		addrAddNum++;

	}

	/**
	 * Get the <addr></addr> element in the <add></add> element at i position
	 * 
	 * @param i
	 * @return addr
	 */
	public String getAddressFromAdd(int i) {

		if (!hostUpdate.isSetAdd())
			return null;

		if (i >= hostUpdate.getAdd().sizeOfAddrArray())
			return null;

		return hostUpdate.getAdd().getAddrArray(i).getStringValue();
	}

	/**
	 * Get all the <addr></addr> elements in the <add></add> element
	 * 
	 * @return an array of hostIp
	 */
	public AbstractHostsConverter.HostIp[] getAddressesFromAdd() {

		if (!hostUpdate.isSetAdd())
			return null;

		return AbstractHostsConverter.getHostIpArray(hostUpdate.getAdd().getAddrArray());
	}

	/**
	 * Add the <status></status> element to the <add></add> section
	 * 
	 * @param s
	 *            status element
	 * @throws EppSchemaException
	 */
	public void addStatusToAdd(HostUpdateStatusType s) throws EppSchemaException {

		// test add element if is already added
		if (!hostUpdate.isSetAdd())
			addAdd();

		/*
		 * test if the <status> element s is already present in the <add>
		 * section
		 */
		if (statusIsPresentInStatuses(s, hostUpdate.getAdd().getStatusArray()))
			throw new EppSchemaException(
					"the <host:status> could not be add in the add section because already present");

		// Fills the template with the mapped value before it is copied into the new element.
		status.setS(getStatusType(s));

		/*
		 * add and set+ the status + type in the <add> section
		 */
		hostUpdate.getAdd().addNewStatus().set(status);

		/*
		 * update the array position created
		 */
		statusAddNum++;
	}

	/**
	 * Add the <status></status> element to the <add></add> section with the
	 * language
	 * 
	 * @param s
	 *            Field of the status element to add to <add></add> section
	 * @param lang
	 *            Field of language attribute
	 * @throws EppSchemaException
	 * 
	 */
	public void addStatusToAdd(HostUpdateStatusType s, String lang)
			throws EppSchemaException {

		addStatusToAdd(s);
		// statusAddNum - 1 is the index of the status just added. For example, after the third add
		// it is index 2.
		hostUpdate.getAdd().getStatusArray(statusAddNum - 1).setLang(lang);
	}

	/**
	 * Add the <status></status> element to the <add></add> section with a
	 * description of status
	 * 
	 * @param s
	 *            Field of the status element to add to <add></add> section
	 * @param lang
	 *            Field of language attribute
	 * @param description
	 *            Field of description of string type
	 * @throws EppSchemaException
	 * 
	 */
	public void addStatusToAdd(HostUpdateStatusType s, String lang,
			String description) throws EppSchemaException {

		addStatusToAdd(s, lang);
		// Adds the status and its language first, then puts the description text in the same
		// element.
		hostUpdate.getAdd().getStatusArray(statusAddNum - 1).setStringValue(
				description);
	}

	/**
	 * Get the <status></status> element in the <add></add> section
	 * 
	 * @param i
	 *            position
	 * @return the status
	 */
	public String getStatusFromAdd(int i) {

		if (!hostUpdate.isSetAdd())
			return null;

		if (i >= hostUpdate.getAdd().sizeOfStatusArray())
			return null;

		// Returns the XML status value, not the HostUpdateStatusType name.
		return hostUpdate.getAdd().getStatusArray(i).getS().toString();
	}

	/**
	 * Get the <status></status> description element in the <add></add> section
	 * 
	 * @param i
	 *            position
	 * @return the status description
	 */
	public String getStatusDescFromAdd(int i) {

		if (!hostUpdate.isSetAdd())
			return null;

		if (i >= hostUpdate.getAdd().sizeOfStatusArray())
			return null;

		return hostUpdate.getAdd().getStatusArray(i).getStringValue();
	}

	/**
	 * Get the <status></status> element language inside the <add></add> section
	 * 
	 * @param i
	 *            position
	 * @return the status language
	 */
	public String getStatusLangFromAdd(int i) {

		if (!hostUpdate.isSetAdd())
			return null;

		if (i >= hostUpdate.getAdd().sizeOfStatusArray())
			return null;

		return hostUpdate.getAdd().getStatusArray(i).getLang();
	}

	/**
	 * Get an array of status element in the <add></add> section
	 * 
	 * @return array of status element
	 */
	public String[] getStatusesFromAdd() {

		if (!hostUpdate.isSetAdd())
			return null;

		// Returns null both when there is no <add> section and when it holds no statuses.
		return getHostUpdateStatusTypesAsString(hostUpdate.getAdd()
				.getStatusArray());
	}

	/*
	 * This method add the element <rem></rem> in the host update command
	 */
	private void addRem() {
		// Creates <rem> only once, mirroring addAdd.
		hostUpdate.addNewRem();
	}

	/**
	 * This method adds a new <addr></addr> element
	 * 
	 * @param addr
	 * @param type
	 */
	public void addAddressToRem(String addr, AbstractHostsConverter.HostIpType type) {

		// test rem element if is already added
		if (!hostUpdate.isSetRem())
			addRem();

		// sequence order of elements respect!
		hostUpdate.getRem().addNewAddr().setIp(AbstractHostsConverter.getIpType(type));
		// Same index rule as for <add>, using the separate addrRemNum counter.
		hostUpdate.getRem().getAddrArray(addrRemNum).setStringValue(addr);
		// update value of addrRemNum
		addrRemNum++;
	}

	/**
	 * Get the <addr></addr> element in the <rem></rem> element at i position
	 * 
	 * @param i
	 * @return addr
	 */
	public String getAddressFromRem(int i) {

		if (!hostUpdate.isSetRem())
			return null;

		if (i >= hostUpdate.getRem().sizeOfAddrArray())
			return null;

		return hostUpdate.getRem().getAddrArray(i).getStringValue();
	}

	/**
	 * Get all the <addr></addr> elements in the <rem></rem> element
	 * 
	 * @return an array of hostIp
	 */
	public AbstractHostsConverter.HostIp[] getAddressesFromRem() {

		if (!hostUpdate.isSetRem())
			return null;

		return AbstractHostsConverter.getHostIpArray(hostUpdate.getRem().getAddrArray());
	}

	/**
	 * Add the <status></status> element to the <rem></rem> section
	 * 
	 * @param s
	 *            status element
	 * @throws EppSchemaException
	 */
	public void addStatusToRem(HostUpdateStatusType s) throws EppSchemaException {

		// test rem element if is already added
		if (!hostUpdate.isSetRem())
			addRem();

		/*
		 * test if the <status> element s is already present in the <rem>
		 * section
		 */
		if (statusIsPresentInStatuses(s, hostUpdate.getRem().getStatusArray()))
			throw new EppSchemaException(
					"the <host:status> could not be add in the rem section because already present");

		// Fills the shared template, which is then copied into the new <rem> status.
		status.setS(getStatusType(s));

		/*
		 * add and set+ the status + type in the <rem> section
		 */
		hostUpdate.getRem().addNewStatus().set(status);

		/*
		 * update the array position created
		 */
		statusRemNum++;
	}

	/**
	 * Add the <status></status> element to the <rem></rem> section with the
	 * language
	 * 
	 * @param s
	 *            Field of the status element to add to <rem></rem> section
	 * @param lang
	 *            Field of language attribute
	 * @throws EppSchemaException
	 * 
	 */
	public void addStatusToRem(HostUpdateStatusType s, String lang)
			throws EppSchemaException {

		addStatusToRem(s);
		// statusRemNum - 1 is the index of the status just added to the rem section.
		hostUpdate.getRem().getStatusArray(statusRemNum - 1).setLang(lang);
	}

	/**
	 * Add the <status></status> element to the <rem></rem> section with a
	 * description of status
	 * 
	 * @param s
	 *            Field of the status element to add to <rem></rem> section
	 * @param lang
	 *            Field of language attribute
	 * @param description
	 *            Field of description of string type
	 * @throws EppSchemaException
	 * 
	 */
	public void addStatusToRem(HostUpdateStatusType s, String lang,
			String description) throws EppSchemaException {
		addStatusToRem(s, lang);
		hostUpdate.getRem().getStatusArray(statusRemNum - 1).setStringValue(
				description);
	}

	/**
	 * Get the <status></status> element in the <rem></rem> section
	 * 
	 * @param i
	 *            position
	 * @return Status in <rem></rem> section
	 */
	public String getStatusFromRem(int i) {

		if (!hostUpdate.isSetRem())
			return null;

		if (i >= hostUpdate.getRem().sizeOfStatusArray())
			return null;

		// Returns the XML status value, not the enum name.
		return hostUpdate.getRem().getStatusArray(i).getS().toString();
	}

	/**
	 * Get the <status></status> description element in the <rem></rem> section
	 * 
	 * @param i
	 *            position
	 * @return the status description
	 */
	public String getStatusDescFromRem(int i) {

		if (!hostUpdate.isSetRem())
			return null;

		if (i >= hostUpdate.getRem().sizeOfStatusArray())
			return null;

		return hostUpdate.getRem().getStatusArray(i).getStringValue();
	}

	/**
	 * Get the <status></status> element language inside the <rem></rem> section
	 * 
	 * @param i
	 *            position
	 * @return the status language
	 */
	public String getStatusLangFromRem(int i) {

		if (!hostUpdate.isSetRem())
			return null;

		if (i >= hostUpdate.getRem().sizeOfStatusArray())
			return null;

		return hostUpdate.getRem().getStatusArray(i).getLang();
	}

	/**
	 * Get an array of status element in the <rem></rem> section
	 * 
	 * @return array of status element
	 */
	public String[] getStatusesFromRem() {

		if (!hostUpdate.isSetRem())
			return null;

		return getHostUpdateStatusTypesAsString(hostUpdate.getRem()
				.getStatusArray());
	}

	/**
	 * Addition of <chg></chg> Section
	 */
	private void addChg() {
		hostUpdate.addNewChg();
	}

	/**
	 * Setting name field of <chg> element
	 * 
	 * @param name
	 *            Name field
	 */
	public void setChgName(String name) {

		// Creates <chg> on first use, so repeated calls only replace the name.
		if (!hostUpdate.isSetChg())
			addChg();

		hostUpdate.getChg().setName(name);
	}

	/**
	 * Getting name field of <chg> element
	 * 
	 * @return Name field of <chg> element
	 */
	public String getChgName() {

		// Returns null when no <chg> section exists.
		if (!hostUpdate.isSetChg())
			return null;

		return hostUpdate.getChg().getName();
	}

	/**
	 * Returns the xml text of the EPP host update command process the fake
	 * XmlObject returned with the methods mergedXmlObject of the original
	 * hostUpdate command
	 */
	@Override
	public String xmlText() {

		// Merges into a copy, leaving the stored document unchanged.
		EppDocument eppDocCopy = (EppDocument) eppDoc.copy();

		XmlObject mergedUpdate = mergedXmlObject(update, hostUpdate, new QName(
				Properties.getString("EPPClient.urn-host-1.0"), "update",
				"host"));

		eppDocCopy.getEpp().getCommand().getUpdate().set(mergedUpdate);

		return xmlText(eppDocCopy);
	}

	public boolean validate() {
		// Validates the EPP document and the host-level update object.
		return eppDoc.validate() && hostUpdate.validate();
	}
}
