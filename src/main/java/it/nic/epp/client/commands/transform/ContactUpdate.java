package it.nic.epp.client.commands.transform;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.interfaces.IBaseCommand;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.itnicEPP.extcon10.AllOptionalContactType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsContact1.DiscloseType;
import x0.ietfParamsXmlNsContact1.PostalInfoEnumType;
import x0.ietfParamsXmlNsContact1.StatusType;
import x0.ietfParamsXmlNsContact1.StatusValueType;
import x0.ietfParamsXmlNsContact1.UpdateType;
import x0.ietfParamsXmlNsEpp1.EppDocument;
import x0.ietfParamsXmlNsEppcom1.PwAuthInfoType;

/**
 * A class that represents an EPP &lt;update&gt; command for contact objects.
 * <p>
 * This class allows to construct an EPP &lt;update&gt; command for contact
 * object according to the structure defined in the EPP contact mapping
 * [contact-1.0] XML Schema <i>epp-contact-1.0.xsd</i> and optionally
 * according to the structure defined in the EPP extension mapping
 * [extcon-1.0] XML Schema <i>extcon-1.0.xsd</i>.
 * <p>
 * To construct the command, set all the desired data of the contact object
 * and call {@link #xmlText()} to get its XML representation.
 *
 */
public class ContactUpdate extends UpdateCommand implements IBaseCommand {
    
    /**
     * XmlBeans tree for the contact <update> body. It is kept apart from the EPP skeleton and only
     * merged into a copy of it in xmlText().
     */
    private UpdateType contactUpdate;
    /**
     * Extension body. It is created only by addExtension(), so it is null while isExt is false.
     */
    private AllOptionalContactType extconUpdate;

    private PwAuthInfoType pwdAuthInfo;

    /**
     * Shared template for every status added to <add> or <rem>. XmlBeans set() copies its contents
     * into the new element, so later changes to this template do not affect statuses already
     * added.
     */
    private StatusType status;

    /**
     * Guards every use of extconUpdate and decides whether xmlText() merges an extension at all.
     */
    private boolean isExt = false;
    /**
     * Count of <postalInfo> elements in <chg>, from 0 to maxPostalInfoOcc. Every indexed setter
     * and getter checks against it before touching getPostalInfoArray(i).
     */
    private int pInfoNum = 0;
    /**
     * Street count for each <postalInfo>, indexed like the postal infos. Its length must equal
     * maxPostalInfoOcc.
     */
    private int streetNum[] = {0, 0};

    // maximum number of <postalInfo> occurrences
    private static final int maxPostalInfoOcc = 2;
    // maximum number of <street> occurrences for each <postalInfo>
    private static final int maxStreetOcc = 3;

    /**
     * Counts statuses appended to <rem>. Because the section only grows, statusRemNum - 1 is the
     * index of the status just added.
     */
    private int statusRemNum = 0;
    /**
     * Counts statuses appended to <add>. Because the section only grows, statusAddNum - 1 is the
     * index of the status just added.
     */
    private int statusAddNum = 0;

    /**
     * Status values that can be added to or removed from a contact object.
     */
    public enum ContactUpdateStatusType {
        /**
         * Each toString() returns the schema spelling of the value, which getStatusesFromAdd() and
         * getStatusesFromRem() report back.
         */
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
        }
    }

    /**
     * Maps a schema status value to the corresponding
     * <param>ContactUpdateStatusType</param>, or null if there is none.
     */
    private ContactUpdateStatusType getContactUpdateStatusType(StatusValueType.Enum type) {
        // Any schema value other than these three yields null.
        if (type == StatusValueType.CLIENT_DELETE_PROHIBITED)
            return ContactUpdateStatusType.CLIENT_DELETE_PROHIBITED;
        if (type == StatusValueType.CLIENT_UPDATE_PROHIBITED)
            return ContactUpdateStatusType.CLIENT_UPDATE_PROHIBITED;
        if (type == StatusValueType.CLIENT_TRANSFER_PROHIBITED)
            return ContactUpdateStatusType.CLIENT_TRANSFER_PROHIBITED;
        return null;
    }

    /**
     * Maps a <param>ContactUpdateStatusType</param> to the corresponding
     * schema status value.
     */
    private StatusValueType.Enum getStatusType(ContactUpdateStatusType type) {
        // A null type throws here, because switching on a null enum throws NullPointerException.
        switch (type) {
            case CLIENT_DELETE_PROHIBITED:
                return StatusValueType.CLIENT_DELETE_PROHIBITED;
            case CLIENT_UPDATE_PROHIBITED:
                return StatusValueType.CLIENT_UPDATE_PROHIBITED;
            case CLIENT_TRANSFER_PROHIBITED:
                return StatusValueType.CLIENT_TRANSFER_PROHIBITED;
            default:
                return null;
        }
    }

    /**
     * Returns the status values of the given statuses as strings, or null
     * if there are none.
     */
    private String[] getContactUpdateStatusTypesAsString(StatusType[] types) {
        // Null and empty arrays both map to null, never to an empty array.
        if (types == null)
            return null;
        if (types.length == 0)
            return null;
        String[] results = new String[types.length];
        int i = 0;
        // The output keeps the element order. A status whose value has no ContactUpdateStatusType
        // would throw here.
        for (StatusType type : types)
            results[i++] = getContactUpdateStatusType(type.getS()).toString();
        return results;
    }

    /**
     * Checks whether the given status value is already among the statuses.
     */
    private boolean statusIsPresentInStatuses(ContactUpdateStatusType type, StatusType[] statuses) {
        // Statuses are compared by value only; lang and description are ignored.
        if (statuses == null)
            return false;
        if (statuses.length == 0)
            return false;
        for (StatusType status : statuses) {
            if (getContactUpdateStatusType(status.getS()) == type)
                return true;
        }
        return false;
    }

    /**
     * Creates an <param>ContactUpdate</param> instance.
     * <p>
     * Creates the skeleton of an &lt;update&gt; command for contacts object
     * according to the structure defined in the EPP contact mapping
     * [contact-1.0] XML Schema <i>epp-contact-1.0.xsd</i> and optionally
     * according to the structure defined in the EPP extension mapping
     * [extcon-1.0] XML Schema <i>extcon-1.0.xsd</i>.
     */
    public ContactUpdate() {
        contactUpdate = UpdateType.Factory.newInstance();
        // The single template reused by addStatusToAdd and addStatusToRem.
        status = StatusType.Factory.newInstance();
    }

    /**
     * Creates an <param>ContactUpdate</param> instance with
     * the specified contact identifier.
     * <p>
     * Creates the skeleton of an &lt;update&gt; command for contacts object
     * according to the structure defined in the EPP contact mapping
     * [contact-1.0] XML Schema <i>epp-contact-1.0.xsd</i> and optionally
     * according to the structure defined in the EPP extension mapping
     * [extcon-1.0] XML Schema <i>extcon-1.0.xsd</i>.
     */
    public ContactUpdate(String id) {
        this();
        // The id is the only field set. The <add>, <chg> and <rem> sections are created lazily by
        // the first setter that needs them.
        contactUpdate.setId(id);
    }

    /**
     * Sets a client-specific identifier for the contact object.
     *
     * @param id                     a client-specific identifier for the
     *                             contact object.
     */
    public void setId(String id) {
        contactUpdate.setId(id);
    }

    /**
     * Returns a client-specific identifier for the contact object.
     *
     * @return                     a client-specific identifier for the
     *                             contact object.
     */
    public String getId() {
        return  contactUpdate.getId();
    }

    /**
     * Adds the new empty &lt;add&gt; section to the contact object.
     */
    private void addAdd() {
        contactUpdate.addNewAdd();
    }

    /**
     * Adds a new &lt;status&gt; element in the &lt;add&gt; section of the
     * contact object.
     * <p>
     * The added status contains only the specified value.
     *
     * @param s                    a status value for the contact object to
     *                             be added in the &lt;add&gt; section.
     * @throws EppSchemaException  if the status is already present in the
     *                             &lt;add&gt; section.
     */
    public void addStatusToAdd(ContactUpdateStatusType s) throws EppSchemaException {
        // <add> is created on first use. It stays in place even if the duplicate check below then
        // throws.
        if (!contactUpdate.isSetAdd())
            addAdd();
        // Rejects a second status with the same value before anything is appended or counted, so
        // statusAddNum stays in step with the array.
        if (statusIsPresentInStatuses(s, contactUpdate.getAdd().getStatusArray()))
            throw new EppSchemaException("the <contact:status> could not be add in the add section because already present");
        status.setS(getStatusType(s));
        // The new element receives a copy of the template's current value.
        contactUpdate.getAdd().addNewStatus().set(status);
        statusAddNum++;
    }

    /**
     * Adds a new &lt;status&gt; element in the &lt;add&gt; section of the
     * contact object.
     * <p>
     * The added status contains the specified status value and an attribute
     * specifying the language of the contact object status.
     *
     * @param s                    a status value for the contact object to
     *                             be added in the &lt;add&gt; section.
     * @param lang                 the language of the contact object status.
     * @throws EppSchemaException  if the status is already present in the
     *                             &lt;add&gt; section.
     */
    public void addStatusToAdd(ContactUpdateStatusType s, String lang) throws EppSchemaException {
        addStatusToAdd(s);
        // The status appended by the call above is the last one, at index statusAddNum - 1. If
        // that call throws, lang is never applied.
        contactUpdate.getAdd().getStatusArray(statusAddNum - 1).setLang(lang);
    }

    /**
     * Adds a new &lt;status&gt; element in the &lt;add&gt; section of the
     * contact object.
     * <p>
     * The added status contains the specified status value, a descriptive
     * text describing the contact condition and an attribute specifying the
     * language of the contact object status.
     *
     * @param s                    a status value for the contact object to
     *                             be added in the &lt;add&gt; section.
     * @param lang                 the language of the contact object status.
     * @param description          a descriptive text describing the contact
     *                             condition.
     * @throws EppSchemaException  if the status is already present in the
     *                             &lt;add&gt; section.
     */
    public void addStatusToAdd(ContactUpdateStatusType s, String lang, String description) throws EppSchemaException {
        addStatusToAdd(s, lang);
        // The description becomes the element's text content.
        contactUpdate.getAdd().getStatusArray(statusAddNum - 1).setStringValue(description);
    }

    /**
     * Returns a status value of a &lt;status&gt; element specified by index
     * from the &lt;add&gt; section of the contact object.
     *
     * @param i                            a status element index.
     * @return                             a status value.
     */
    public String getStatusFromAdd(int i) {
        if (!contactUpdate.isSetAdd())
            return null;
        // Indexes past the end give null rather than an exception.
        if (i >= contactUpdate.getAdd().sizeOfStatusArray())
            return null;
        return contactUpdate.getAdd().getStatusArray(i).getS().toString();
    }

    /**
     * Returns a descriptive text of a &lt;status&gt; element specified by
     * index from the &lt;add&gt; section of the contact object.
     *
     * @param i                            a status element index.
     * @return                             a descriptive text.
     */
    public String getStatusDescFromAdd(int i) {
        if (!contactUpdate.isSetAdd())
            return null;
        if (i >= contactUpdate.getAdd().sizeOfStatusArray())
            return null;
        return contactUpdate.getAdd().getStatusArray(i).getStringValue();
    }

    /**
     * Returns the "lang" attribute for a &lt;status&gt; element specified
     * by index from the &lt;add&gt; section of the contact object.
     *
     * @param i                            a status element index.
     * @return                             the "lang" attribute value.
     */
    public String getStatusLangFromAdd(int i) {
        if (!contactUpdate.isSetAdd())
            return null;
        if (i >= contactUpdate.getAdd().sizeOfStatusArray())
            return null;
        return contactUpdate.getAdd().getStatusArray(i).getLang();
    }

    /**
     * Returns an array of the status values included in the
     * &lt;add&gt; section of the contact object.
     *
     * @return                     an array of status values.
     */
    public String[] getStatusesFromAdd() {
        // Null when there is no <add> section or when the section holds no statuses.
        if (!contactUpdate.isSetAdd())
            return null;
        return getContactUpdateStatusTypesAsString(contactUpdate.getAdd().getStatusArray());
    }

    /**
     * Adds the new empty &lt;chg&gt; section to the contact object.
     */
    private void addChg() {
        contactUpdate.addNewChg();
    }

    /**
     * Sets the name of a person in the &lt;chg&gt; section of the contact
     * object.
     *
     * @param i                    a postal info index to be set.
     * @param name             the name of person.
     */
    public void setName(int i, String name) {
        // Indexes at or beyond pInfoNum are ignored silently; no <postalInfo> is created.
        if (i < pInfoNum)
            contactUpdate.getChg().getPostalInfoArray(i).setName(name);
    }

    /**
     * Sets the name of a person in the &lt;chg&gt; section of the contact
     * object.
     * <p>
     * @param name             the name of a person.
     */
    public void setName(String name) {
        // The unindexed setters act on postal info 0 and first create a "loc" postal info if there
        // is none yet.
        if (pInfoNum == 0)
            addPostalInfo(PostalInfoEnumType.LOC);
        setName(0, name);
    }

    /**
     * Returns the name of a person stored in the &lt;chg&gt; section of the
     * contact object.
     *
     * @param i                    a postal info index to be returned.
     * @return                     the name of person.
     */
    public String getName(int i) {
        if (i < pInfoNum)
            return contactUpdate.getChg().getPostalInfoArray(i).getName();
        return null;
    }

    /**
     * Returns the name of a person stored in the &lt;chg&gt; section of the
     * contact object.
     *
     * @return                     the name of person.
     */
    public String getName() {
        return getName(0);
    }

    /**
     * Sets the city name in the &lt;chg&gt; section of the contact object.
     *
     * @param i                    a postal info index to be set.
     * @param city             the city name.
     */
    public void setCity(int i, String city) {
        if (i >= pInfoNum)
            return;
        // <addr> is created on first use, so city, cc, sp, pc and streets can be set in any order.
        if (!contactUpdate.getChg().getPostalInfoArray(i).isSetAddr())
            contactUpdate.getChg().getPostalInfoArray(i).addNewAddr();
        contactUpdate.getChg().getPostalInfoArray(i).getAddr().setCity(city);
    }

    /**
     * Sets the city name in the &lt;chg&gt; section of the contact object.
     *
     * @param city             the city name.
     */
    public void setCity(String city) {
        if (pInfoNum == 0)
            addPostalInfo(PostalInfoEnumType.LOC);
        setCity(0, city);
    }

    /**
     * Returns the city name stored in the &lt;chg&gt; section of the contact
     * object.
     *
     * @param i                    a postal info index to be returned.
     * @return                     the city name.
     */
    public String getCity(int i) {
        // Returns null for indexes at or beyond pInfoNum, and when the postal info has no address.
        if (i < pInfoNum && contactUpdate.getChg().getPostalInfoArray(i).isSetAddr())
            return contactUpdate.getChg().getPostalInfoArray(i).getAddr().
                getCity();
        return null;
    }

    /**
     * Returns the city name stored in the &lt;chg&gt; section of the contact
     * object.
     *
     * @return                     the city name.
     */
    public String getCity()
    {
        return getCity(0);
    }

    /**
     * Sets the country code in the &lt;chg&gt; section of the contact object.
     *
     * @param i                    a postal info index to be set.
     * @param cc                   the country code.
     */
    public void setCc(int i, String cc) {
        if (i >= pInfoNum)
            return;
        if (!contactUpdate.getChg().getPostalInfoArray(i).isSetAddr())
            contactUpdate.getChg().getPostalInfoArray(i).addNewAddr();
        contactUpdate.getChg().getPostalInfoArray(i).getAddr().setCc(cc);
    }

    /**
     * Sets the country code in the &lt;chg&gt; section of the contact object.
     *
     * @param cc                   the country code.
     */
    public void setCc(String cc) {
        if (pInfoNum == 0)
            addPostalInfo(PostalInfoEnumType.LOC);
        setCc(0, cc);
    }

    /**
     * Returns the country code stored in the &lt;chg&gt; section of the 
     * contact object.
     *
     * @param i                    a postal info index to be returned.
     * @return                     the country code.
     */
    public String getCc(int i) {
        if (i < pInfoNum && contactUpdate.getChg().getPostalInfoArray(i).isSetAddr())
            return contactUpdate.getChg().getPostalInfoArray(i).getAddr().getCc();
        return null;
    }

    /**
     * Returns the country code stored in the &lt;chg&gt; section of the 
     * contact object.
     *
     * @return                     the country code.
     */
    public String getCc() {
        return getCc(0);
    }

    /**
     * Sets the name of the organization in the &lt;chg&gt; section of the 
     * contact object.
     *
     * @param i                    a postal info index to be set.
     * @param org              the name of the organization.
     */
    public void setOrg(int i, String org) {
        if (i < pInfoNum)
            contactUpdate.getChg().getPostalInfoArray(i).setOrg(org);
    }

    /**
     * Sets the name of the organization in the &lt;chg&gt; section of the 
     * contact object.
     *
     * @param org              the name of the organization.
     */
    public void setOrg(String org) {
        if (pInfoNum == 0)
            addPostalInfo(PostalInfoEnumType.LOC);
        setOrg(0, org);
    }

    /**
     * Returns the name of the organization stored in the &lt;chg&gt; section 
     * of the contact object.
     *
     * @param i                    a postal info index to be returned.
     * @return                     the name of the organization.
     */
    public String getOrg(int i) {
        if (i < pInfoNum)
            return contactUpdate.getChg().getPostalInfoArray(i).getOrg();
        return null;
    }

    /**
     * Returns the name of the organization stored in the &lt;chg&gt; section 
     * of the contact object.
     *
     * @return                     the name of the organization.
     */
    public String getOrg() {
        return getOrg(0);
    }

    /**
     * Adds a new element &lt;postalInfo&gt; in the &lt;chg&gt; section.
     *
     * @param type                 a parameter of the "type" attribute of the
     *                             postal info.
     */
    private void addPostalInfo(PostalInfoEnumType.Enum type) {
        // Creating <chg> first ensures getChg() is non-null for the append below.
        if (!contactUpdate.isSetChg())
            addChg();

        // Once maxPostalInfoOcc postal infos exist, further calls are ignored without an error, so
        // a third add has no effect.
        if (pInfoNum < maxPostalInfoOcc) {
            contactUpdate.getChg().addNewPostalInfo().setType(type);
            pInfoNum++;
        }
    }

    /**
     * Adds a new element &lt;postalInfo&gt; in the &lt;chg&gt; section.
     * <p>
     * Set the "type" attribute of the postal info to "local".
     *
     */
    public void addPostalInfoLoc() {
        addPostalInfo(PostalInfoEnumType.LOC);
    }

    /**
     * Adds a new element &lt;postalInfo&gt; in the &lt;chg&gt; section.
     * <p>
     * Set the "type" attribute of the postal info to "international".
     *
     */
    public void addPostalInfoInt() {
        addPostalInfo(PostalInfoEnumType.INT);
    }

    /**
     * Adds a new element &lt;postalInfo&gt; in the &lt;chg&gt; section.
     *
     * @param type                 a parameter of the "type" attribute of the
     *                             postal info.
     * @param name             the name of the person.
     * @param street           the street info.
     * @param city             the city name.
     * @param cc               the country code.
     */
    private void addPostalInfo(PostalInfoEnumType.Enum type, String name, String street,
        String city, String cc) {
        if (!contactUpdate.isSetChg())
            addChg();

        // Stops adding once the limit is reached; the call then changes nothing and returns
        // silently.
        if (pInfoNum < maxPostalInfoOcc) {
            contactUpdate.getChg().addNewPostalInfo().setType(type);
            // The new element sits at index pInfoNum until the increment below, so every line
            // before that increment addresses it.
            contactUpdate.getChg().getPostalInfoArray(pInfoNum).setName(name);
            contactUpdate.getChg().getPostalInfoArray(pInfoNum).addNewAddr().
                addNewStreet().setStringValue(street);
            // Counts the one street written above so that the index checks in addStreet and
            // setStreet stay correct.
            streetNum[pInfoNum]++;
            contactUpdate.getChg().getPostalInfoArray(pInfoNum).getAddr().
                setCity(city);
            contactUpdate.getChg().getPostalInfoArray(pInfoNum).getAddr().
                setCc(cc);
            pInfoNum++;
        }
    }

    /**
     * Adds a new element &lt;postalInfo&gt; in the &lt;chg&gt; section.
     * <p>
     * Set the "type" attribute of the postal info to "local".
     *
     * @param name             the name of the person.
     * @param street           the street info.
     * @param city             the city name.
     * @param cc               the country code.
     */
    public void addPostalInfoLoc(String name, String street,
        String city, String cc) {
        addPostalInfo(PostalInfoEnumType.LOC, name, street, city, cc);
    }

    /**
     * Adds a new element &lt;postalInfo&gt; in the &lt;chg&gt; section.
     * <p>
     * Set the "type" attribute of the postal info to "international".
     *
     * @param name             the name of the person.
     * @param street           the street info.
     * @param city             the city name.
     * @param cc               the country code.
     */
    public void addPostalInfoInt(String name, String street,
        String city, String cc) {
        addPostalInfo(PostalInfoEnumType.INT, name, street, city, cc);
    }

    /**
     * Sets the street information in the &lt;chg&gt; section of the contact
     * object.
     * <p>
     * Adds a new &lt;street&gt; element in the address section.
     *
     * @param i                    a postal info occurrence index.
     * @param street           the street information.
     */
    public void addStreet(int i, String street) {
        // Ignored when the postal info does not exist yet.
        if (i >= pInfoNum)
            return;
        if (!contactUpdate.getChg().getPostalInfoArray(i).isSetAddr())
            contactUpdate.getChg().getPostalInfoArray(i).addNewAddr();
        // At most maxStreetOcc streets per postal info. Extra calls are dropped without an error.
        if (streetNum[i] < maxStreetOcc && contactUpdate.getChg().
            getPostalInfoArray(i).getAddr() != null) {
                contactUpdate.getChg().getPostalInfoArray(i).getAddr().
                    addStreet(street);
                streetNum[i]++;
            }
    }

    /**
     * Sets the street information in the &lt;chg&gt; section of the contact
     * object.
     * <p>
     * Adds a new &lt;street&gt; element in the address section.
     *
     * @param street       the street information.
     */
    public void addStreet(String street) {
        if (pInfoNum == 0)
            addPostalInfo(PostalInfoEnumType.LOC);
        addStreet(0, street);
    }

    /**
     * Sets the street information in the &lt;chg&gt; section of the contact
     * object.
     *
     * @param i                    a postal info occurrence index.
     * @param j                    a street information occurrence index.
     * @param street           the street information.
     */
    public void setStreet(int i, int j, String street) {
        if (i >= pInfoNum)
            return;
        if (!contactUpdate.getChg().getPostalInfoArray(i).isSetAddr())
            contactUpdate.getChg().getPostalInfoArray(i).addNewAddr();
        // With no streets yet, any j appends the first street at index 0.
        if (streetNum[i] == 0) {
            addStreet(i, street);
        } else {
            // If j is within the current count, that street is replaced. If j is beyond the count
            // but below maxStreetOcc, the street is appended at the next free slot and not at j.
            // Example: with 1 street and j = 2, the street lands at index 1.
            if (j < streetNum[i])
                contactUpdate.getChg().getPostalInfoArray(i).getAddr().
                    setStreetArray(j, street);
            else if (j < maxStreetOcc)
                addStreet(i, street);
        }
    }

    /**
     * Sets the street information in the &lt;chg&gt; section of the contact
     * object.
     *
     * @param j                    a street information occurrence index.
     * @param street           the street information.
     */
    public void setStreet(int j, String street) {
        if (pInfoNum == 0)
            addPostalInfo(PostalInfoEnumType.LOC);
        setStreet(0, j, street);
    }

    /**
     * Returns the street information stored in the &lt;chg&gt; section of the 
     * contact object.
     *
     * @param i                    a postal info occurrence index.
     * @param j                    a street information occurrence index.
     * @return                     the street information.
     */
    public String getStreet(int i, int j) {
        // Reads only streets counted in streetNum, so an index past the count gives null.
        if (i < pInfoNum && j < streetNum[i])
            return contactUpdate.getChg().getPostalInfoArray(i).getAddr().
                getStreetArray(j);
        return null;
    }

    /**
     * Returns the street information stored in the &lt;chg&gt; section of the 
     * contact object.
     *
     * @param j                    a street information occurrence index.
     * @return                     the street information.
     */
    public String getStreet(int j) {
        return getStreet(0, j);
    }

    /**
     * Sets the state/province information in the &lt;chg&gt; section of the 
     * contact object.
     *
     * @param i                    a postal info index to be set.
     * @param sp               the state/province information.
     */
    public void setSp(int i, String sp) {
        if (i >= pInfoNum)
            return;
        if (!contactUpdate.getChg().getPostalInfoArray(i).isSetAddr())
            contactUpdate.getChg().getPostalInfoArray(i).addNewAddr();
        contactUpdate.getChg().getPostalInfoArray(i).getAddr().setSp(sp);
    }

    /**
     * Sets the state/province information stored in the &lt;chg&gt; section of 
     * the contact object.
     *
     * @param sp               the state/province information.
     */
    public void setSp(String sp) {
        if (pInfoNum == 0)
            addPostalInfo(PostalInfoEnumType.LOC);
        setSp(0, sp);
    }

    /**
     * Returns the state/province information stored in the &lt;chg&gt; section 
     * of the contact object.
     *
     * @param i                    a postal info index to be returned.
     * @return                     the state/province information.
     */
    public String getSp(int i) {
        if (i < pInfoNum && contactUpdate.getChg().getPostalInfoArray(i).isSetAddr())
            return contactUpdate.getChg().getPostalInfoArray(i).getAddr().getSp();
        return null;
    }

    /**
     * Returns the state/province information stored in the &lt;chg&gt; section 
     * of the contact object.
     *
     * @return                     the state/province information.
     */
    public String getSp() {
        return getSp(0);
    }

    /**
     * Sets the postal code in the &lt;chg&gt; section of the contact object.
     *
     * @param i                    a postal info index to be set.
     * @param pc               the postal code.
     */
    public void setPc(int i, String pc) {
        if (i >= pInfoNum)
            return;
        if (!contactUpdate.getChg().getPostalInfoArray(i).isSetAddr())
            contactUpdate.getChg().getPostalInfoArray(i).addNewAddr();
        contactUpdate.getChg().getPostalInfoArray(i).getAddr().setPc(pc);
    }

    /**
     * Sets the postal code in the &lt;chg&gt; section of the contact object.
     *
     * @param pc               the postal code.
     */
    public void setPc(String pc) {
        if (pInfoNum == 0)
            addPostalInfo(PostalInfoEnumType.LOC);
        setPc(0, pc);
    }

    /**
     * Returns the postal code stored in the &lt;chg&gt; section of the contact
     * object.
     *
     * @param i                    a postal info index to be returned.
     * @return                     the postal code.
     */
    public String getPc(int i) {
        if (i < pInfoNum && contactUpdate.getChg().getPostalInfoArray(i).isSetAddr())
            return contactUpdate.getChg().getPostalInfoArray(i).getAddr().getPc();
        return null;
    }

    /**
     * Returns the postal code stored in the &lt;chg&gt; section of the contact
     * object.
     *
     * @return                     the postal code.
     */
    public String getPc() {
        return getPc(0);
    }

    /**
     * Sets the voice telephone number in the &lt;chg&gt; section of the contact
     * object.
     *
     * @param voice                the voice telephone number.
     */
    public void setVoice(String voice) {
        if (!contactUpdate.isSetChg())
            addChg();
        // Creates <voice> only once. Later calls update the same element, keeping any extension
        // already set.
        if (!contactUpdate.getChg().isSetVoice())
            contactUpdate.getChg().addNewVoice().setStringValue(voice);
        else
            contactUpdate.getChg().getVoice().setStringValue(voice);
    }

    /**
     * Sets a voice telephone number extension in the &lt;chg&gt; section of 
     * the contact object.
     *
     * @param extension            a voice telephone number extension.
     */
    public void setVoiceExtension(String extension) {
        if (!contactUpdate.isSetChg())
            addChg();
        // Sets the extension alone. The number can be set before or after it on the same element.
        if (!contactUpdate.getChg().isSetVoice())
            contactUpdate.getChg().addNewVoice().setX(extension);
        else
            contactUpdate.getChg().getVoice().setX(extension);
    }

    /**
     * Returns the voice telephone number stored in the &lt;chg&gt; section of 
     * the contact object.
     *
     * @return                     the voice telephone number.
     */
    public String getVoice() {
        if (!contactUpdate.isSetChg())
            return null;
        if (!contactUpdate.getChg().isSetVoice())
            return null;
        else
            return contactUpdate.getChg().getVoice().getStringValue();
    }

    /**
     * Returns the voice telephone number extension stored in the &lt;chg&gt; 
     * section of the contact object.
     *
     * @return                     a voice telephone number extension.
     */
    public String getVoiceExtension() {
        if (!contactUpdate.isSetChg())
            return null;
        if (!contactUpdate.getChg().isSetVoice())
            return null;
        else
            return contactUpdate.getChg().getVoice().getX();
    }

    /**
     * Sets the fax telephone number in the &lt;chg&gt; section of the contact
     * object.
     *
     * @param fax                  the fax telephone number.
     */
    public void setFax(String fax) {
        if (!contactUpdate.isSetChg())
            addChg();
        // Creates <fax> only once. Later calls update the same element, keeping any extension
        // already set.
        if (!contactUpdate.getChg().isSetFax())
            contactUpdate.getChg().addNewFax().setStringValue(fax);
        else
            contactUpdate.getChg().getFax().setStringValue(fax);
    }

    /**
     * Sets a fax telephone number extension in the &lt;chg&gt; section of 
     * the contact object.
     *
     * @param extension            a fax telephone number extension.
     */
    public void setFaxExtension(String extension) {
        if (!contactUpdate.isSetChg())
            addChg();
        if (!contactUpdate.getChg().isSetFax())
            contactUpdate.getChg().addNewFax().setX(extension);
        else
            contactUpdate.getChg().getFax().setX(extension);
    }

    /**
     * Returns the fax telephone number stored in the &lt;chg&gt; section of the
     * contact object.
     *
     * @return                     the fax telephone number.
     */
    public String getFax() {
        if (!contactUpdate.isSetChg())
            return null;
        if (!contactUpdate.getChg().isSetFax())
            return null;
        else
            return contactUpdate.getChg().getFax().getStringValue();
    }

    /**
     * Returns the fax telephone number extension stored in the &lt;chg&gt; 
     * section of the contact object.
     *
     * @return                     a fax telephone number extension.
     */
    public String getFaxExtension() {
        if (!contactUpdate.isSetChg())
            return null;
        if (!contactUpdate.getChg().isSetFax())
            return null;
        else
            return contactUpdate.getChg().getFax().getX();
    }

    /**
     * Sets the email address in the &lt;chg&gt; section of the contact object.
     *
     * @param email                an email address.
     */
    public void setEmail(String email) {
        if (!contactUpdate.isSetChg())
            addChg();
        contactUpdate.getChg().setEmail(email);
    }

    /**
     * Returns the email address stored in the &lt;chg&gt; section of the 
     * contact object.
     *
     * @return                     the email address.
     */
    public String getEmail() {
        if (!contactUpdate.isSetChg())
            return null;
        return contactUpdate.getChg().getEmail();
    }

    /**
     * Sets disclose preferences for the contact object in the &lt;chg&gt; 
     * section.
     * <p>
     * The argument might contain a set of boolean elements for data of the 
     * contact object, defined in [contact-1.0] XML schema 
     * <i>epp-contact-1.0.xsd</i>:
     * <ul>
     * <li>name
     * <li>org
     * <li>addr
     * <li>voice
     * <li>fax
     * <li>email
     * </ul>
     *
     * @param ds                   a DiscloseType instance.
     */
    public void setDisclose(DiscloseType ds) {
        if (!contactUpdate.isSetChg())
            addChg();
        // Ensures a <disclose> element exists before setDisclose copies ds into it.
        if (contactUpdate.getChg().getDisclose() == null)
            contactUpdate.getChg().addNewDisclose();
        contactUpdate.getChg().setDisclose(ds);
    }

    /**
     * Returns a DiscloseType instance stored in the &lt;chg&gt; section of 
     * the contact object.
     * <p>
     * The returned instance might contain a set of boolean elements for data 
     * of the contact object, defined in [contact-1.0] XML schema 
     * <i>epp-contact-1.0.xsd</i>:
     * <ul>
     * <li>name
     * <li>org
     * <li>addr
     * <li>voice
     * <li>fax
     * <li>email
     * </ul>
     *
     * @return                     a DiscloseType instance.
     */
    public DiscloseType getDisclose() {
        if (!contactUpdate.isSetChg())
            return null;
        return contactUpdate.getChg().getDisclose();
    }

    /**
     * Sets authorization data for object management operations in the 
     * &lt;chg&gt; section.
     *
     * @param pw                   a password value.
     */
    public void setAuthInfo(String pw) {
        if (!contactUpdate.isSetChg())
            addChg();
        // Creates <authInfo> once; each call replaces its <pw>.
        if (!contactUpdate.getChg().isSetAuthInfo())
            contactUpdate.getChg().addNewAuthInfo();
        // A new password holder is built on each call, and its value is copied into <authInfo>.
        pwdAuthInfo = PwAuthInfoType.Factory.newInstance();
        pwdAuthInfo.setStringValue(pw);
        contactUpdate.getChg().getAuthInfo().setPw(pwdAuthInfo);
    }

    /**
     * Return the authorization information stored in the &lt;chg&gt; section.
     *
     * @return                     the authorization information.
     */
    public String getAuthInfo() {
        if (!contactUpdate.isSetChg())
            return null;
        if (!contactUpdate.getChg().isSetAuthInfo())
            return null;
        // Assumes that a set <authInfo> always has a <pw>, which setAuthInfo guarantees.
        return contactUpdate.getChg().getAuthInfo().getPw().getStringValue();
    }

    /**
     * Adds the new empty &lt;rem&gt; section to the contact object.
     */
    private void addRem() {
        contactUpdate.addNewRem();
    }

    /**
     * Adds a new &lt;status&gt; element in the &lt;rem&gt; section of the
     * contact object.
     * <p>
     * The added status contains only the specified value.
     *
     * @param s                    a status value for the contact object to
     *                             be added in the &lt;rem&gt; section.
     * @throws EppSchemaException  if the status is already present in the
     *                             &lt;rem&gt; section.
     */
    public void addStatusToRem(ContactUpdateStatusType s) throws EppSchemaException {
        if (!contactUpdate.isSetRem())
            addRem();
        // Rejects a second status with the same value before anything is appended or counted, so
        // statusRemNum stays in step with the array.
        if (statusIsPresentInStatuses(s, contactUpdate.getRem().getStatusArray()))
            throw new EppSchemaException("the <contact:status> could not be add in the rem section because already present");
        status.setS(getStatusType(s));
        // The new element receives a copy of the template's current value.
        contactUpdate.getRem().addNewStatus().set(status);
        statusRemNum++;
    }

    /**
     * Adds a new &lt;status&gt; element in the &lt;rem&gt; section of the
     * contact object.
     * <p>
     * The added status contains the specified status value and an attribute
     * specifying the language of the contact object status.
     *
     * @param s                    a status value for the contact object to
     *                             be added in the &lt;rem&gt; section.
     * @param lang                 the language of the contact object status.
     * @throws EppSchemaException  if the status is already present in the
     *                             &lt;rem&gt; section.
     */
    public void addStatusToRem(ContactUpdateStatusType s, String lang) throws EppSchemaException {
        addStatusToRem(s);
        // The status appended by the call above is the last one, at index statusRemNum - 1. If
        // that call throws, lang is never applied.
        contactUpdate.getRem().getStatusArray(statusRemNum - 1).setLang(lang);
    }

    /**
     * Adds a new &lt;status&gt; element in the &lt;rem&gt; section of the
     * contact object.
     * <p>
     * The added status contains the specified status value, a descriptive
     * text describing the contact condition and an attribute specifying the
     * language of the contact object status.
     *
     * @param s                    a status value for the contact object to
     *                             be added in the &lt;rem&gt; section.
     * @param lang                 the language of the contact object status.
     * @param description          a descriptive text describing the contact
     *                             condition.
     * @throws EppSchemaException  if the status is already present in the
     *                             &lt;rem&gt; section.
     */
    public void addStatusToRem(ContactUpdateStatusType s, String lang, String description) throws EppSchemaException {
        addStatusToRem(s, lang);
        contactUpdate.getRem().getStatusArray(statusRemNum - 1).setStringValue(description);
    }

    /**
     * Returns a status value of a &lt;status&gt; element specified by index
     * from the &lt;rem&gt; section of the contact object.
     *
     * @param i                            a status element index.
     * @return                             a status value.
     */
    public String getStatusFromRem(int i) {
        if (!contactUpdate.isSetRem())
            return null;
        if (i >= contactUpdate.getRem().sizeOfStatusArray())
            return null;
        return contactUpdate.getRem().getStatusArray(i).getS().toString();
    }

    /**
     * Returns a descriptive text of a &lt;status&gt; element specified by
     * index from the &lt;rem&gt; section of the contact object.
     *
     * @param i                            a status element index.
     * @return                             a descriptive text.
     */
    public String getStatusDescFromRem(int i) {
        if (!contactUpdate.isSetRem())
            return null;
        if (i >= contactUpdate.getRem().sizeOfStatusArray())
            return null;
        return contactUpdate.getRem().getStatusArray(i).getStringValue();
    }

    /**
     * Returns the "lang" attribute for a &lt;status&gt; element specified
     * by index from the &lt;rem&gt; section of the contact object.
     *
     * @param i                            a status element index.
     * @return                             the "lang" attribute value.
     */
    public String getStatusLangFromRem(int i) {
        if (!contactUpdate.isSetRem())
            return null;
        if (i >= contactUpdate.getRem().sizeOfStatusArray())
            return null;
        return contactUpdate.getRem().getStatusArray(i).getLang();
    }

    /**
     * Returns an array of the status values included in the
     * &lt;rem&gt; section of the contact object.
     *
     * @return                     an array of status values.
     */
    public String[] getStatusesFromRem() {
        if (!contactUpdate.isSetRem())
            return null;
        return getContactUpdateStatusTypesAsString(contactUpdate.getRem().getStatusArray());
    }

    /**
     * Adds an extension section to the contact object.
     */
    private void addExtension() {
        // Adds the <extension> container to the command skeleton. Because isExt is set below, this
        // happens at most once per instance.
        extension = command.addNewExtension();
        // A <chg> section is created along with the extension, even if no contact field is
        // changed.
        if (!contactUpdate.isSetChg())
            contactUpdate.addNewChg();
        extconUpdate = AllOptionalContactType.Factory.newInstance();
        isExt = true;
    }

    /**
     * Sets the registrant fields defined in the extension section of the 
     * contact object.
     *
     * @param natCode          the registrant's nationality code.
     * @param entType          the registrant's entity type.
     * @param regCode          the registrant's registration code.
     */
    public void setExtRegistrant(String natCode, int entType, String regCode) {
        // Every extension setter calls addExtension() first, so extconUpdate is non-null from here
        // on.
        if (!isExt)
            addExtension();

        // <registrant> is created on first use, so its three fields can be set together or one at
        // a time.
        if (!extconUpdate.isSetRegistrant())
            extconUpdate.addNewRegistrant();
        extconUpdate.getRegistrant().setNationalityCode(natCode);
        extconUpdate.getRegistrant().setEntityType(entType);
        extconUpdate.getRegistrant().setRegCode(regCode);
    }

    /**
     * Sets the <nationalityCode> element in the extension section of the 
     * contact object.
     *
     * @param natCode          the registrant's nationality code.
     */
    public void setExtNationalityCode(String natCode) {
        if (!isExt)
            addExtension();

        if (!extconUpdate.isSetRegistrant())
            extconUpdate.addNewRegistrant();
        extconUpdate.getRegistrant().setNationalityCode(natCode);
    }

    /**
     * Sets the <entityType> element in the extension section of the contact 
     * object.
     *
     * @param entType          the registrant's entity type.
     */
    public void setExtEntityType(int entType) {
        if (!isExt)
            addExtension();

        if (!extconUpdate.isSetRegistrant())
            extconUpdate.addNewRegistrant();
        extconUpdate.getRegistrant().setEntityType(entType);
    }

    /**
     * Sets the <regCode> element in the extension section of the contact 
     * object.
     *
     * @param regCode          the registrant's registration code.
     */
    public void setExtRegCode(String regCode) {
        if (!isExt)
            addExtension();

        if (!extconUpdate.isSetRegistrant())
            extconUpdate.addNewRegistrant();
        extconUpdate.getRegistrant().setRegCode(regCode);
    }

    /**
     * Returns the <nationalityCode> element stored in the extension section of 
     * the contact object.
     *
     * @return                     the registrant's nationality code.
     */
    public String getExtNationalityCode() {
        if (!isExt)
            return null;
        if (!extconUpdate.isSetRegistrant())
            return null;
        return extconUpdate.getRegistrant().getNationalityCode();
    }

    /**
     * Returns the <entityType> element stored in the extension section of the 
     * contact object.
     *
     * @return                     the registrant's entity type.
     */
    public int getExtEntityType() {
        // Returns 0 both when there is no extension and when no registrant is set, so those cases
        // cannot be told apart from an entity type of 0.
        if (!isExt)
            return 0;
        if (!extconUpdate.isSetRegistrant())
            return 0;
        return extconUpdate.getRegistrant().getEntityType();
    }

    /**
     * Returns the <regCode> element stored in the extension section of 
     * the contact object.
     *
     * @return                     a registrant's registration code.
     */
    public String getExtRegCode() {
        if (!isExt)
            return null;
        if (!extconUpdate.isSetRegistrant())
            return null;
        return extconUpdate.getRegistrant().getRegCode();
    }

    /**
     * Sets the consent for publishing contact information.
     *
     * @param consForPub       the value of consent for publishing.
     */
    public void setExtConsForPub(boolean consForPub) {
        if (!isExt)
            addExtension();
        extconUpdate.setConsentForPublishing(consForPub);
    }

    /**
     * Gets the consent for publishing contact information.
     *
     * @return                 the value of consent for publishing.
     */
    public Boolean getExtConsForPub() {
        if (!isExt)
            return null;
        // Null means "not set", which is distinct from false.
        if (!extconUpdate.isSetConsentForPublishing())
            return null;
        return extconUpdate.getConsentForPublishing();
    }

    /**
     * Returns XML representation of the contact object.
     *
     * @return                     an XML representation of this contact 
     *                             object.
     */
    @Override
    public String xmlText() {
        // Works on a copy so that repeated calls do not merge the bodies into the shared skeleton
        // more than once.
        EppDocument eppDocCopy = (EppDocument) eppDoc.copy();
        // Places contactUpdate under the <update> element, named with the contact namespace read
        // from Properties and the "contact" prefix.
        XmlObject mergedUpdate =
            mergedXmlObject(update, contactUpdate, new QName(
                Properties.getString("EPPClient.urn-contact-1.0"),
                "update", "contact"));
        eppDocCopy.getEpp().getCommand().getUpdate().set(mergedUpdate);
        // The <extension> element is filled only when an extension setter has been called.
        if (isExt) {
            XmlObject mergedExtension =
                mergedXmlObject(extension, extconUpdate,
                new QName(
                    Properties.getString("EPPClient.uri-extcon-1.0"),
                    "update", "extcon"));
            eppDocCopy.getEpp().getCommand().getExtension().
                set(mergedExtension);
        }
        return xmlText(eppDocCopy);
    }

    /**
     * Validates binding with local XML schema.
     *
     * @return                     true for valid objects, false for invalid
     *                             ones.
     */
    public boolean validate() {
        // Both the skeleton and the contact body must validate for the result to be true.
        return eppDoc.validate() && contactUpdate.validate();
    }
}
