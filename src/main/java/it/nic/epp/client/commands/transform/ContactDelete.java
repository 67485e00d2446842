/*
 * Builds an EPP contact delete command. The contact ID is held in a standalone SIDType. xmlText
 * merges it into a copy of the inherited document under the delete element, leaving the stored
 * document unchanged.
 */
package it.nic.epp.client.commands.transform;

import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsContact1.SIDType;
import x0.ietfParamsXmlNsEpp1.EppDocument;

public class ContactDelete extends DeleteCommand implements IBaseCommand {

    private SIDType contactDelete = SIDType.Factory.newInstance();

    public ContactDelete() {
    }

    public ContactDelete(String id) {
        this.setId(id);
    }

    /** Imposta l'id del contatto*/
    public void setId(String id) {
        contactDelete.setId(id);
    }

    /** Restituisce l'id del contatto*/
    public String getId() {
        return contactDelete.getId();
    }

    @Override
    public String xmlText() {
        EppDocument eppDocCopy = (EppDocument) this.eppDoc.copy();
        // The QName gives the merged element the contact namespace, the local name delete and the
        // prefix contact.
        XmlObject mergedOb = mergedXmlObject(contactDelete, new QName("urn:ietf:params:xml:ns:contact-1.0", "delete", "contact"));
        eppDocCopy.getEpp().getCommand().getDelete().set(mergedOb);
        return xmlText(eppDocCopy);
    }

    public boolean validate() {
        return eppDoc.validate() && contactDelete.validate();
    }
}
