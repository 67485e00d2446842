package it.nic.epp.client.commands.transform;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.converters.AbstractHostsConverter;
import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsDomain1.ContactAttrType;
import x0.ietfParamsXmlNsDomain1.ContactType;
import x0.ietfParamsXmlNsDomain1.CreateType;
import x0.ietfParamsXmlNsDomain1.PUnitType;
import x0.ietfParamsXmlNsDomain1.PeriodType;
import x0.ietfParamsXmlNsEpp1.EppDocument;
import x0.ietfParamsXmlNsEppcom1.PwAuthInfoType;
import x0.ietfParamsXmlNsHost1.AddrType;

/**
 * Builds a domain create command; the domain-specific part is kept in domainCreate and merged into
 * a copy of the shared EPP document each time xmlText is called.
 */
public class DomainCreate extends CreateCommand implements IBaseCommand
{
    private CreateType domainCreate;
    /**
     * A single PeriodType is reused, so setting a period in months after one in years overwrites
     * both unit and value.
     */
    private PeriodType perType;
    private PwAuthInfoType pwdAuthInfo;

    /* count the number of contact added */
    private int contactNum = 0;

    /**
     * init the domainCreate object
     */
    public DomainCreate()
    {
        super();
        domainCreate = CreateType.Factory.newInstance();
        pwdAuthInfo = PwAuthInfoType.Factory.newInstance();
        // The authInfo element with an empty pw child is created up front, so getAuthInfo and
        // setAuthInfo can reach it without null checks even before a password is set.
        domainCreate.addNewAuthInfo().addNewPw();
        perType = PeriodType.Factory.newInstance();
    }

    /**
     * @param name the domain name
     */
    public DomainCreate(String name)
    {
        this();
        domainCreate.setName(name);
    }

    // name element
    /**
     * set the name element
     * 
     * @param name the domain name
     */
    public void setName(String name)
    {
        domainCreate.setName(name);
    }

    /**
     * @return String name = domainCreate.getName()
     */
    public String getName()
    {
        return domainCreate.getName();
    }

    // period element
    private void setPeriod(PUnitType.Enum pUnit, int pLimit)
    {
        perType.setUnit(pUnit);
        perType.setIntValue(pLimit);
        domainCreate.setPeriod(perType);
    }

    /**
     * set the timelimit value expressed in month.
     * 
     * @param pLimit 
     *  a int representing the number of months to set the expiration of the entity. 
     */
    public void setPeriodInMonths(int pLimit)
    {
        setPeriod(PUnitType.M, pLimit);
    }

    /**
     * set the timelimit value expressed in year.
     * 
     * @param pLimit 
     * 	a int representing the number of years to set the expiration of the entity. 
     */
    public void setPeriodInYears(int pLimit)
    {
        setPeriod(PUnitType.Y, pLimit);
    }

    private PeriodType getPeriod()
    {
        if (!domainCreate.isSetPeriod()) return null;

        else return domainCreate.getPeriod();
    }

    /**
     * return the timelimit value expressed in year. 
     * 
     * @return
     */
    public int getPeriodInYears()
    {
        // Returns 0 both when no period is set and when the period was given in months, so 0
        // cannot tell the two apart.
        PeriodType pt = getPeriod();
        if (pt == null) return 0;

        if (pt.getUnit() != PUnitType.Y) return 0;

        return pt.getIntValue();
    }

    /**
     * return the timelimit value expressed in month. 
     * 
     * @return
     */
    public int getPeriodInMonths()
    {
        // Returns 0 both when no period is set and when the period was given in years.
        PeriodType pt = getPeriod();
        if (pt == null) return 0;

        if (pt.getUnit() != PUnitType.M) return 0;

        return pt.getIntValue();
    }

    // registrant element
    /**
     * set the registrant element. 
     * 
     * @param regId the registrant code identifier
     */
    public void setRegistrant(String regId)
    {
        domainCreate.setRegistrant(regId);
    }

    /**
     * @return the code identifier of the current registrant
     */
    public String getRegistrant()
    {
        return domainCreate.getRegistrant();
    }

    // nameserver element
    /**
     * @param nsName the namserver name
     */
    public void addHostObj(String nsName)
    {
        if (!domainCreate.isSetNs()) domainCreate.addNewNs();
        domainCreate.getNs().addHostObj(nsName);
    }

    /**
     * Set the namserver name in the i-th position. if it is = size then add the new namserver.
     * 
     * @param i the index 
     * @param nsName the namserver name
     */
    public void setHostObj(int i, String nsName)
    {
        if (domainCreate.isSetNs())
        {
            // Only an index up to the current size is accepted: equal to the size appends, larger
            // is silently ignored, and nothing happens when no ns element exists yet.
            if (i > domainCreate.getNs().sizeOfHostObjArray()) return;
            if (i == domainCreate.getNs().sizeOfHostObjArray()) addHostObj(nsName);
            else domainCreate.getNs().setHostObjArray(i, nsName);
        }
    }

    /**
     * Set all the namserver names. 
     * 
     * @param nsNames
     *  The array of the namservers. 
     */
    public void setHostObjs(String[] nsNames)
    {
        if (!domainCreate.isSetNs()) domainCreate.addNewNs();
        domainCreate.getNs().setHostObjArray(nsNames);
    }

    /**
     * @return String[]
     * 	the array of namservers.
     */
    public String[] getHostObjs()
    {
        if (!domainCreate.isSetNs()) return null;

        return domainCreate.getNs().getHostObjArray();
    }

    /**
     * @param i
     * @return String
     * 	the name of i-th namserver attribute.
     */
    public String getHostObj(int i)
    {
        if (!domainCreate.isSetNs()) return null;

        if (i >= domainCreate.getNs().sizeOfHostObjArray()) return null;
        return domainCreate.getNs().getHostObjArray(i);
    }

    /**
     * @param nsName
     */
    public void addHostAttrName(String nsName)
    {
        if (!domainCreate.isSetNs()) domainCreate.addNewNs();
        domainCreate.getNs().addNewHostAttr().setHostName(nsName);
    }

    /**
     * Add a Namserver Attribute with related array of a 'hosts' elements. 
     * @param nsName  the name of new namserver attribute.
     * @param hostIps the array of ips associated to new namserver.
     */
    public void addHostAttr(String nsName, AbstractHostsConverter.HostIp[] hostIps)
    {
        if (!domainCreate.isSetNs()) domainCreate.addNewNs();
        domainCreate.getNs().addNewHostAttr().setHostName(nsName);
        // The host attribute just added is the last one, so its index is size minus one; for
        // example, after the third add the size is 3 and index 2 is filled.
        int i = domainCreate.getNs().sizeOfHostAttrArray();
        domainCreate.getNs().getHostAttrArray(i - 1).setHostAddrArray(AbstractHostsConverter.getAddrTypeArray(hostIps));
    }

    public void setHostAttrName(int i, String nsName)
    {
        if (domainCreate.isSetNs())
        {
            // Same rule as setHostObj: an index equal to the size appends, a larger one is
            // ignored.
            if (i > domainCreate.getNs().sizeOfHostAttrArray()) return;

            if (i == domainCreate.getNs().sizeOfHostAttrArray()) addHostAttrName(nsName);
            else domainCreate.getNs().getHostAttrArray(i).setHostName(nsName);
        }
    }

    public void addHostAttrAddr(int i, String ipAddr, AbstractHostsConverter.HostIpType hostIpType)
    {
        if (domainCreate.isSetNs())
        {
            // Addresses can only go to an existing host attribute, so here an index equal to the
            // size is ignored rather than appended.
            if (i >= domainCreate.getNs().sizeOfHostAttrArray()) return;

            AbstractHostsConverter.HostIp hostIp = new AbstractHostsConverter.HostIp(ipAddr, hostIpType);
            AddrType addr = AbstractHostsConverter.getAddrType(hostIp);
            domainCreate.getNs().getHostAttrArray(i).addNewHostAddr().set(addr);
        }
    }

    /**
     * Set the i-th namserver attribute with the name and the array of a 'hosts' elements. 
     * 
     * @param i  the position of namserver attribute.
     * @param nsName  the name of namserver attribute.
     * @param hostIps the array of ips associated to new namserver.
     */
    public void setHostAttr(int i, String nsName, AbstractHostsConverter.HostIp[] hostIps)
    {
        if (domainCreate.isSetNs())
        {
            if (i > domainCreate.getNs().sizeOfHostAttrArray()) return;
            if (i == domainCreate.getNs().sizeOfHostAttrArray()) addHostAttr(nsName, hostIps);
            else
            {
                AddrType[] addrs = AbstractHostsConverter.getAddrTypeArray(hostIps);
                domainCreate.getNs().getHostAttrArray(i).setHostName(nsName);
                domainCreate.getNs().getHostAttrArray(i).setHostAddrArray(addrs);
            }
        }
    }

    /**
     * Set all the namserver Attributes.
     * 
     * @param hosts the array of Attributes. 
     */
    public void setHostAttrs(AbstractHostsConverter.Host[] hosts)
    {
        if (!domainCreate.isSetNs()) domainCreate.addNewNs();
        domainCreate.getNs().setHostAttrArray(AbstractHostsConverter.getHostAttrTypeArray(hosts));
    }

    /**
     * @return Host[]
     * 	the array of namservers Attributes.
     */
    public AbstractHostsConverter.Host[] getHostAttrs()
    {
        if (!domainCreate.isSetNs()) return null;

        return AbstractHostsConverter.getHostArray(domainCreate.getNs().getHostAttrArray());
    }

    /**
     * @param i
     * @return Host 
     * 	the i-th namserver Attribute.
     */
    public AbstractHostsConverter.Host getHostAttr(int i)
    {
        if (!domainCreate.isSetNs()) return null;

        if (i >= domainCreate.getNs().sizeOfHostAttrArray()) return null;
        return AbstractHostsConverter.getHost(domainCreate.getNs().getHostAttrArray(i));
    }

    /**
     * @param i the position of namserver Attribute.   
     * @return String the name of i-th namserver Attribute.
     */
    public String getHostAttrName(int i)
    {
        if (!domainCreate.isSetNs()) return null;

        if (i >= domainCreate.getNs().sizeOfHostAttrArray()) return null;
        return domainCreate.getNs().getHostAttrArray(i).getHostName();
    }

    /**
     * @param i the position of namserver Attribute.
     * @return
     * 	HostIp[]  returns the array of addresses related to i-th namserver Attribute.
     */
    public AbstractHostsConverter.HostIp[] getHostAttrAddrs(int i)
    {
        if (!domainCreate.isSetNs()) return null;

        if (i >= domainCreate.getNs().sizeOfHostAttrArray()) return null;
        return AbstractHostsConverter.getHostIpArray(domainCreate.getNs().getHostAttrArray(i).getHostAddrArray());
    }

    /**
     * @param i  the position of namserver Attribute.   
     * @param j  the position of the address. 
     * @return HostIp the j-th address related to i-th namserver Attribute.
     */
    public AbstractHostsConverter.HostIp getHostAttrAddr(int i, int j)
    {
        if (!domainCreate.isSetNs()) return null;

        if (i >= domainCreate.getNs().sizeOfHostAttrArray()) return null;
        if (j >= domainCreate.getNs().getHostAttrArray(i).sizeOfHostAddrArray()) return null;
        return AbstractHostsConverter.getHostIp(domainCreate.getNs().getHostAttrArray(i).getHostAddrArray(j));
    }

    // contact element
    /**
     * Add a contact.
     *  
     * @param conType
     * @param conId
     */
    private void addContact(ContactAttrType.Enum conType, String conId)
    {
        ContactType aContact = ContactType.Factory.newInstance();
        aContact.setType(conType);
        aContact.setStringValue(conId);
        domainCreate.addNewContact();
        // contactNum is the slot the new contact goes into, so it must equal the contact array
        // size; it stays in step only while contacts are added through addContact and never
        // removed.
        domainCreate.setContactArray(contactNum, aContact);
        contactNum++;
    }

    /**
     * 
     * @param conType
     * @param conId
     * @return if the contact exist, the index of this contact or -1 otherwise.
     */
    private int searchContact(ContactAttrType.Enum conType, String conId)
    {
        if (domainCreate.sizeOfContactArray() == 0) return -1;
        int i = 0;
        for (ContactType aContact : domainCreate.getContactArray())
        {
            // The match needs both type and id, so the same id may appear once as admin and once
            // as tech.
            if (aContact.getType() == conType && aContact.getStringValue().equals(conId)) return i;
            i++;
        }
        return -1;
    }

    /** 
     * 
     * @param adminId
     * set the adminContact 
     */
    public void setAdmin(String adminId)
    {
        // Replaces the first admin contact when one exists, otherwise adds a new one, so this call
        // never leaves more than one admin after starting from none.
        int num = countContactIdsOfTypes(domainCreate.getContactArray(), ContactAttrType.ADMIN);
        if (num > 0) setAdmin(0, adminId);
        else
            addContact(ContactAttrType.ADMIN, adminId);
    }

    /**
     * Add a Tech contact.
     * 
     * @param techId
     */
    public void addTech(String techId)
    {
        // Adding a tech id already present with the tech type is a no-op, so repeated calls do not
        // create duplicates.
        int index = searchContact(ContactAttrType.TECH, techId);
        if (index < 0) addContact(ContactAttrType.TECH, techId);
    }

    /**
     * Add an Admin contact.
     * 
     * @param adminId
     */
    public void addAdmin(String adminId)
    {
        int index = searchContact(ContactAttrType.ADMIN, adminId);
        if (index < 0) addContact(ContactAttrType.ADMIN, adminId);
    }

    /**
     * Add a Billing contact.
     * 
     * @param billingId
     */
    public void addBilling(String billingId)
    {
        int index = searchContact(ContactAttrType.BILLING, billingId);
        if (index < 0) addContact(ContactAttrType.BILLING, billingId);
    }

    /**
     * Set the i-th contact.
     * 
     * @param i
     * @param conType
     * @param conId
     */
    private void setContact(int i, ContactAttrType.Enum conType, String conId)
    {
        // An index above contactNum is ignored; an index equal to it appends.
        if (i > contactNum) return;
        if (i == contactNum) addContact(conType, conId);
        else
        {
            domainCreate.getContactArray(i).setType(conType);
            domainCreate.getContactArray(i).setStringValue(conId);
        }
    }

    /**
     * Set the i-th adminContact.
     *  
     * @param i  the position of AdminContact. 
     * @param adminId  the identifier of Admin contact.
     */
    public void setAdmin(int i, String adminId)
    {
        // i counts only admin contacts, for example the second admin; it is turned into a position
        // in the full contact array by searching for that admin id.
        String[] admins = getAdmins();
        if (admins == null) return;
        if (i >= admins.length) return;
        int index = searchContact(ContactAttrType.ADMIN, admins[i]);
        if (index == -1) return;
        setContact(index, ContactAttrType.ADMIN, adminId);
    }

    /**
     * Set the i-th TechContact.
     *  
     * @param i  the position of TechContact. 
     * @param techId  the identifier of Tech contact.
     */
    public void setTech(int i, String techId)
    {
        String[] techs = getTechs();
        if (techs == null) return;
        if (i >= techs.length) return;
        int index = searchContact(ContactAttrType.TECH, techs[i]);
        if (index == -1) return;
        setContact(index, ContactAttrType.TECH, techId);
    }

    /**
     * Set the i-th BillingContact.
     *  
     * @param i  the position of BillingContact. 
     * @param billingId  the identifier of Billing contact.
     */
    public void setBilling(int i, String billingId)
    {
        String[] billings = getBillings();
        if (billings == null) return;
        if (i >= billings.length) return;
        int index = searchContact(ContactAttrType.BILLING, billings[i]);
        if (index == -1) return;
        setContact(index, ContactAttrType.BILLING, billingId);
    }

    /**
     * @return the id of the adminContact, null if it does not exist.
     */
    public String getAdmin()
    {
        if (domainCreate.sizeOfContactArray() == 0) return null;
        for (ContactType aContact : domainCreate.getContactArray())
        {
            if (aContact.getType() == ContactAttrType.ADMIN) return aContact.getStringValue();
        }
        return null;
    }

    /**
     * 
     * @param contacts
     * @param type
     * @return the number of contacts of the given type.
     */
    private int countContactIdsOfTypes(ContactType[] contacts, ContactAttrType.Enum type)
    {
        int num = 0;
        for (ContactType aCT : contacts)
        {
            if (aCT.getType() == type) num++;
        }
        return num;
    }

    /**
     * Returns the list of contact identifiers of corresponding type.
     * @param contacts  an array of contacts
     * @param type      the type of contact
     * @return returns the list of contact identifiers of corresponding type, null if none is found.
     */
    private String[] getContactIdsOfTypes(ContactType[] contacts, ContactAttrType.Enum type)
    {
        // Returns null rather than an empty array when no contact of the type exists, so callers
        // must check for null.
        if (contacts == null) return null;
        if (contacts.length == 0) return null;
        int num = countContactIdsOfTypes(contacts, type);
        if (num == 0) return null;
        String[] contactIds = new String[num];
        int i = 0;
        for (ContactType aCT : contacts)
        {
            if (aCT.getType() == type) contactIds[i++] = aCT.getStringValue();
        }
        return contactIds;
    }

    /**
     * @return the array of contact identifiers of Admin type.
     */
    public String[] getAdmins()
    {
        return getContactIdsOfTypes(domainCreate.getContactArray(), ContactAttrType.ADMIN);
    }

    /**
     * @return the array of contact identifiers of Tech type.
     */
    public String[] getTechs()
    {
        return getContactIdsOfTypes(domainCreate.getContactArray(), ContactAttrType.TECH);
    }

    /**
     * @return the array of contact identifiers of Billing type.
     */
    public String[] getBillings()
    {
        return getContactIdsOfTypes(domainCreate.getContactArray(), ContactAttrType.BILLING);
    }

    // authInfo element
    /**
     * Set the authInfo password element
     *  
     * @param pw
     */
    public void setAuthInfo(String pw)
    {
        pwdAuthInfo.setStringValue(pw);
        domainCreate.getAuthInfo().setPw(pwdAuthInfo);
    }

    /**
     * 
     * @return String the the authInfo password element.
     */
    public String getAuthInfo()
    {
        // Returns the password text, which is empty until setAuthInfo is called, since the pw
        // element exists from construction.
        return domainCreate.getAuthInfo().getPw().getStringValue();
    }

    @Override
    public String xmlText()
    {
        /* since the eppDoc will change it is necessary to copy it */
        EppDocument eppDocCopy = (EppDocument) eppDoc.copy();
        // The namespace URI comes from the properties so the domain create element is qualified as
        // domain:create.
        XmlObject mergedCreate = mergedXmlObject(create, domainCreate, new QName(Properties.getString("EPPClient.urn-domain-1.0"), "create", "domain"));
        eppDocCopy.getEpp().getCommand().getCreate().set(mergedCreate);
        return xmlText(eppDocCopy);
    }

    public boolean validate()
    {
        // Both the shared EPP document and the domain part must validate; neither is checked after
        // the merge.
        return eppDoc.validate() && domainCreate.validate();
    }
}
