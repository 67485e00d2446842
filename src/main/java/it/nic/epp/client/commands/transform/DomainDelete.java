package it.nic.epp.client.commands.transform;

import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsDomain1.MNameType;
import x0.ietfParamsXmlNsEpp1.EppDocument;

/**
 * Builds a domain delete command; the name list lives in domainDelete and is merged into a copy of
 * the EPP document in xmlText.
 */
public class DomainDelete extends DeleteCommand implements IBaseCommand
{
    private MNameType domainDelete;

    /**
     * init the domainDelete object
     */
    public DomainDelete()
    {
        super();
        domainDelete = MNameType.Factory.newInstance();
    }

    /**
     * @param name the domain name
     */
    public DomainDelete(String name)
    {
        this();
        addName(name);
    }

    /**
     * @param name the domain name
     */
    private void addName(String name)
    {
        domainDelete.addName(name);
    }

    /**
     * set exactly one <name> tag
     * 
     * @param name the domain name
     */
    public void setName(String name)
    {
        // Overwrites the name only when exactly one exists; with zero names, or with two or more,
        // it appends another name instead.
        if (domainDelete.sizeOfNameArray() == 1) domainDelete.setNameArray(0, name);
        else
            addName(name);
    }

    /**
     * @return String the domain name - only one name is expected for this
     *         transaction
     */
    public String getName()
    {
        // Returns null when no name has been set, otherwise the first name only.
        if (domainDelete.sizeOfNameArray() == 0) return null;

        return domainDelete.getNameArray(0);
    }

    @Override
    public String xmlText()
    {
        /* since the eppDoc will change it is necessary to copy it */
        EppDocument eppDocCopy = (EppDocument) eppDoc.copy();
        // The namespace URI is written out here rather than read from the properties.
        XmlObject mergedOb = mergedXmlObject(domainDelete, new QName("urn:ietf:params:xml:ns:domain-1.0", "delete", "domain"));
        eppDocCopy.getEpp().getCommand().getDelete().set(mergedOb);
        return xmlText(eppDocCopy);
    }

    public boolean validate()
    {
        return eppDoc.validate() && domainDelete.validate();
    }
}
