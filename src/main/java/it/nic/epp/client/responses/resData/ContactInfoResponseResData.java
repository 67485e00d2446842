/*
 * Exposes the fields of a contact info result from a parsed EPP response: identifiers, dates,
 * email, disclose settings, statuses, phone numbers, auth password and one or more postal infos.
 * Each getter first fetches the info element through getInfData and gives null, or 0 for the size
 * getters, when it is absent. Most postal-info getters come in pairs: an indexed form that gives
 * null past the last entry, and an unindexed form that reads entry 0. The element is looked up
 * again on every call, so a loop over indexes repeats the lookup each time.
 */
package it.nic.epp.client.responses.resData;

import java.util.Calendar;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsContact1.DiscloseType;
import x0.ietfParamsXmlNsContact1.InfDataType;
import x0.ietfParamsXmlNsContact1.StatusType;
import x0.ietfParamsXmlNsEpp1.ResponseType;

public class ContactInfoResponseResData extends AbstractResponseResData implements ResponseResData {

	public ContactInfoResponseResData(ResponseType response) {
		setResponseResData(response);
	}
	
	/**
	 * Only the first child with the contact namespace and the info element name counts; any later
	 * match is ignored.
	 */
	private InfDataType getInfData() {
		QName qName = new QName(ResDataProperties.CONTACT_URI, ResDataProperties.INFO_RESP_RES_DATA);
		if(responseResData.selectChildren(qName).length == 0) return null;
		InfDataType infData = (InfDataType) responseResData.selectChildren(qName)[0];
		return infData;
	}

	public String getId() {
		if(getInfData() == null) return null;
		return getInfData().getId();
	}

	public String getClID() {
		if(getInfData() == null) return null;
		return getInfData().getClID();
	}

	public String getCrID() {
		if(getInfData() == null) return null;
		return getInfData().getCrID();
	}

	public Calendar getCrDate() {
		if(getInfData() == null) return null;
		return getInfData().getCrDate();
	}

	public Calendar getTrDate() {
		if(getInfData() == null) return null;
		return getInfData().getTrDate();
	}

	public String getEmail() {
		if(getInfData() == null) return null;
		return getInfData().getEmail();
	}

	public String getRoid() {
		if(getInfData() == null) return null;
		return getInfData().getRoid();
	}

	/**
	 * Returns the disclose element as the generated type itself, so callers read its flags and
	 * fields directly.
	 */
	public DiscloseType getDisclose() {
		if(getInfData() == null) return null;
		return getInfData().getDisclose();
	}

	/**
	 * Builds one string per status element from its getS value, in array order. An info element
	 * with no statuses yields an empty array, not null.
	 */
	public String[] getStatuses() {
		if(getInfData() == null) return null;
		StatusType[] statusTypes = getInfData().getStatusArray();
		String[] statuses = new String[statusTypes.length];
		int i = 0;
		for (StatusType statusType : statusTypes) {
			statuses[i++] = statusType.getS().toString();
		}
		return statuses;
	}
	
	/**
	 * Builds the whole status array just to count it; 0 covers both an absent info element and an
	 * empty status list.
	 */
	public int getStatusSize() {
		String[] statuses = getStatuses();
		if(statuses == null) return 0;
		return statuses.length; 
	}
	
	/**
	 * Gives the status code for index i. getStatusMsg reads the text content of the same element,
	 * so the two pair up by index.
	 */
	public String getStatus(int i) {
		String[] statuses = getStatuses();
		if(statuses == null) return null;
		if(i>=statuses.length) return null;
		else return statuses[i];
	}
	
	/**
	 * Returns the free text of the i-th status element rather than its code; with three statuses,
	 * i = 3 gives null.
	 */
	public String getStatusMsg(int i) {
		if(getInfData() == null) return null;
		if(i>=getInfData().sizeOfStatusArray()) return null;
		else return getInfData().getStatusArray(i).getStringValue();
	}
	
	/**
	 * The fax and voice getters split each number in two: the element text is the number and the x
	 * attribute is the extension. Both are null when the element is missing.
	 */
	public String getFax() {
		if(getInfData() == null) return null;
		if(getInfData().getFax() == null) return null;
		return getInfData().getFax().getStringValue();
	}

	public String getFaxExtension() {
		if(getInfData() == null) return null;
		if(getInfData().getFax() == null) return null;
		return getInfData().getFax().getX();
	}

	public String getVoice() {
		if(getInfData() == null) return null;
		if(getInfData().getVoice() == null) return null;
		return getInfData().getVoice().getStringValue();
	}

	public String getVoiceExtension() {
		if(getInfData() == null) return null;
		if(getInfData().getVoice() == null) return null;
		return getInfData().getVoice().getX();
	}

	public String getUpID() {
		if(getInfData() == null) return null;
		return getInfData().getUpID();
	}

	public Calendar getUpDate() {
		if(getInfData() == null) return null;
		return getInfData().getUpDate();
	}

	/**
	 * Gives the bound for the indexed postal-info getters below; a contact with one postal info
	 * accepts only i = 0.
	 */
	public int getPostalInfosSize() {
		if(getInfData() == null) return 0;
		return getInfData().sizeOfPostalInfoArray();
	}
	
	/**
	 * Returns the type attribute of the postal info in its string form.
	 */
	public String getPostalInfoType(int i) {
		if(getInfData() == null) return null;
		if (i >= getInfData().sizeOfPostalInfoArray()) return null;
		else return getInfData().getPostalInfoArray(i).getType().toString();
	}
	
	public String getOrg(int i) {
		if(getInfData() == null) return null;
		if(i>=getInfData().sizeOfPostalInfoArray()) return null;
		else return getInfData().getPostalInfoArray(i).getOrg();
	}

	/**
	 * Returns the organization of the first postal info.
	 * @return The organization of the first postal info.
	 */
	public String getOrg() {
		if(getInfData() == null) return null;
		return getInfData().getPostalInfoArray(0).getOrg();
	}

	public String getName(int i) {
		if(getInfData() == null) return null;
		if(i>=getInfData().sizeOfPostalInfoArray()) return null;
		else return getInfData().getPostalInfoArray(i).getName();
	}

	/**
	 * Returns the name of the first postal info.
	 * @return The name of the first postal info.
	 */
	public String getName() {
		if(getInfData() == null) return null;
		return getInfData().getPostalInfoArray(0).getName();
	}

	public String getCc(int i) {
		if(getInfData() == null) return null;
		if(i>=getInfData().sizeOfPostalInfoArray()) return null;
		else return getInfData().getPostalInfoArray(i).getAddr().getCc();
	}

	/**
	 * Returns the address country code of the first postal info.
	 * @return The address country code of the first postal info.
	 */
	public String getCc() {
		if(getInfData() == null) return null;
		return getInfData().getPostalInfoArray(0).getAddr().getCc();
	}

	public String getSp(int i) {
		if(getInfData() == null) return null;
		if(i>=getInfData().sizeOfPostalInfoArray()) return null;
		else return getInfData().getPostalInfoArray(i).getAddr().getSp();
	}

	/**
	 * Returns the address state/territory of the first postal info.
	 * @return The address state/territory of the first postal info.
	 */
	public String getSp() {
		if(getInfData() == null) return null;
		return getInfData().getPostalInfoArray(0).getAddr().getSp();
	}

	public String getCity(int i) {
		if(getInfData() == null) return null;
		if(i>=getInfData().sizeOfPostalInfoArray()) return null;
		else return getInfData().getPostalInfoArray(i).getAddr().getCity();
	}

	/**
	 * Returns the address city name of the first postal info.
	 * @return The address city name of the first postal info.
	 */
	public String getCity() {
		if(getInfData() == null) return null;
		return getInfData().getPostalInfoArray(0).getAddr().getCity();
	}

	public String getPc(int i) {
		if(getInfData() == null) return null;
		if(i>=getInfData().sizeOfPostalInfoArray()) return null;
		else return getInfData().getPostalInfoArray(i).getAddr().getPc();
	}

	/**
	 * Returns the address postal code of the first postal info.
	 * @return The address postal code of the first postal info.
	 */
	public String getPc() {
		if(getInfData() == null) return null;
		return getInfData().getPostalInfoArray(0).getAddr().getPc();
	}

	/**
	 * Returns all street lines of the i-th address as one array. getStreet(i, j) gives a single
	 * line instead.
	 */
	public String[] getStreets(int i) {
		if(getInfData() == null) return null;
		if(i>=getInfData().sizeOfPostalInfoArray()) return null;
		else return getInfData().getPostalInfoArray(i).getAddr().getStreetArray();
	}

	/**
	 * Returns the address streets of the first postal info.
	 * @return The address streets of the first postal info.
	 */
	public String[] getStreets() {
		if(getInfData() == null) return null;
		return getInfData().getPostalInfoArray(0).getAddr().getStreetArray();
	}

	public int getStreetSize(int i) {
		if(getInfData() == null) return 0;
		return getInfData().getPostalInfoArray(i).getAddr().sizeOfStreetArray();
	}
	
	/**
	 * Counts the street lines of postal info 0, the same entry that getStreets() and getStreet(j)
	 * read.
	 */
	public int getStreetSize() {
		if(getInfData() == null) return 0;
		return getInfData().getPostalInfoArray(0).getAddr().sizeOfStreetArray();
	}
	
	/**
	 * Checks both levels in turn: first i against the postal info count, then j against that
	 * address's street count. With one address of two lines, (0, 1) returns the second line and
	 * (0, 2) returns null.
	 */
	public String getStreet(int i, int j) {
		if(getInfData() == null) return null;
		if(i>=getInfData().sizeOfPostalInfoArray()) return null;
		if(j>=getInfData().getPostalInfoArray(i).getAddr().sizeOfStreetArray()) return null;
		else return getInfData().getPostalInfoArray(i).getAddr().getStreetArray(j);
	}
	
	/**
	 * Works like getStreet(0, j): null when there is no postal info at all.
	 */
	public String getStreet(int j) {
		if(getInfData() == null) return null;
		if(getInfData().sizeOfPostalInfoArray() <= 0) return null; 
		if(j>=getInfData().getPostalInfoArray(0).getAddr().sizeOfStreetArray()) return null;
		else return getInfData().getPostalInfoArray(0).getAddr().getStreetArray(j);
	}
	
	/**
	 * Walks authInfo and then pw, returning null at the first missing level, so only a present
	 * password element yields a value.
	 */
	public String getAuthInfo() {
		if(getInfData() == null) return null;
		if(getInfData().getAuthInfo() == null) return null;
		if(getInfData().getAuthInfo().getPw() == null) return null;
		return getInfData().getAuthInfo().getPw().getStringValue();
	}
	
}
