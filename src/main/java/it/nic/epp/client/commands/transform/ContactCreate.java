package it.nic.epp.client.commands.transform;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.interfaces.IBaseCommand;
import it.nic.itnicEPP.extcon10.AllContactType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsContact1.CreateType;
import x0.ietfParamsXmlNsContact1.DiscloseType;
import x0.ietfParamsXmlNsContact1.PostalInfoEnumType;
import x0.ietfParamsXmlNsEpp1.EppDocument;

public class ContactCreate extends CreateCommand implements IBaseCommand {

    private CreateType contactCreate;
    private AllContactType extconCreate;
    private int pInfoNum = 0;
    private int[] streetNum = {0, 0};
    private static final int maxPostalInfoOcc = 2;
    private static final int maxStreetOcc = 3;

    /*Opzioni di PostalInfo*/
    public static final PostalInfoEnumType.Enum INT = PostalInfoEnumType.INT;
    public static final PostalInfoEnumType.Enum LOC = PostalInfoEnumType.LOC;

    public ContactCreate() {
        // The authInfo password element is created empty up front, which is what lets setAuthInfo
        // and getAuthInfo dereference it without checks.
        contactCreate = CreateType.Factory.newInstance();
        //Aggiungi l'authInfo
        contactCreate.addNewAuthInfo().addNewPw();

        //Crea journal extension
        extconCreate = AllContactType.Factory.newInstance();
        //extension è il modo in cui xmlbeans tratta un elemento xs:any
        extension = command.addNewExtension();
    }

    /** Costruttore con argomenti RFC... */
    public ContactCreate(String id, String name, String street, String sp, String pc, String city, String cc, String voice, String email, boolean consForPub) {
        // Only the localized postal info is built; sp and pc are optional and skipped when null,
        // while voice and email are always set, even when null.
        this();
        contactCreate.setId(id);
        addPostalInfoLoc(name, street, city, cc);
        if (sp != null) {
            setSp(sp);
        }
        if (pc != null) {
            setPc(pc);
        }
        //Va sempre settato
        this.setVoice(voice);
        this.setEmail(email);

        this.setExtConsForPub(consForPub);
    }

    /** Imposta ID
     * @param id id contatto */
    public void setId(String id) {
        contactCreate.setId(id);
    }

    /** Restituisce id
     * @return id contatto*/
    public String getId() {
        return contactCreate.getId();
    }

    /** Aggiunge postal info */
    private void addPostalInfo(PostalInfoEnumType.Enum type) {
        // Once two postal infos exist, further calls are silently dropped, so pInfoNum stays
        // between 0 and 2.
        if (pInfoNum < maxPostalInfoOcc) {
            contactCreate.addNewPostalInfo().setType(type);
            //Ad ogni Postal info aggiungiamo l'indirizzo...
            contactCreate.getPostalInfoArray(pInfoNum).addNewAddr();
            pInfoNum++;
        }
    }

    /** Aggiungi Postal Info localizzata */
    public void addPostalInfoLoc() {
        addPostalInfo(PostalInfoEnumType.LOC);
    }

    /** Aggiungi Postal Info internazionalizzata */
    public void addPostalInfoInt() {
        addPostalInfo(PostalInfoEnumType.INT);
    }

    /** Aggiunge postal info e valorizza i campi
     * @param type tipo
     * @param name nome
     * @param street indirizzo
     * @param city città
     * @param cc codice nazionale
     */
    private void addPostalInfo(PostalInfoEnumType.Enum type, String name, String street, String city, String cc) {
        if (pInfoNum < maxPostalInfoOcc) {
            contactCreate.addNewPostalInfo().setType(type);
            //nome è un attributo di postInfo 
            contactCreate.getPostalInfoArray(pInfoNum).setName(name);
            //Ad ogni Postal info aggiungiamo l'indirizzo...
            contactCreate.getPostalInfoArray(pInfoNum).addNewAddr().addNewStreet().setStringValue(street);
            // streetNum is indexed by postal info position and has two slots, matching
            // maxPostalInfoOcc; the street added here counts as the first of at most three.
            streetNum[pInfoNum]++;
            contactCreate.getPostalInfoArray(pInfoNum).getAddr().setCity(city);
            contactCreate.getPostalInfoArray(pInfoNum).getAddr().setCc(cc);
            pInfoNum++;
        }
    }

    /** Aggiunge postal info localizzata e valorizza i campi obligatori
     * @param name nome
     * @param street indirizzo
     * @param city città
     * @param cc codice nazionale
     */
    public void addPostalInfoLoc(String name, String street, String city, String cc) {
        addPostalInfo(PostalInfoEnumType.LOC, name, street, city, cc);
    }

    /** Aggiunge postal info internazionalizzata e valorizza i campi obligatori
     * @param name nome
     * @param street indirizzo
     * @param city città
     * @param cc codice nazionale
     */
    public void addPostalInfoInt(String name, String street, String city, String cc) {
        addPostalInfo(PostalInfoEnumType.INT, name, street, city, cc);
    }

    /** Imposta il nome del contatto
     * @param i posizione della postal info
     * @param name nome
     */
    public void setName(int i, String name) {

        if (i < pInfoNum) {
            contactCreate.getPostalInfoArray(i).setName(name);
        }
    }

    /** Imposta un nome di default */
    public void setName(String name) {
        // The no-index setters create a localized postal info on demand so that index 0 exists;
        // the indexed setters just ignore an index not yet created.
        if (pInfoNum == 0) {
            addPostalInfo(PostalInfoEnumType.LOC);
        }
        setName(0, name);
    }

    /** Aggiungi strada alla postal info indicata
     * @param i posizione della postal info
     * @param street strada
     */
    public void addStreet(int i, String street) {
        // streetNum[i] is read before i is checked against pInfoNum, so i must be 0 or 1 or this
        // throws ArrayIndexOutOfBoundsException; an i of 1 with only one postal info added is then
        // silently ignored.
        if (streetNum[i] < maxStreetOcc) {
            if (i < pInfoNum) {
                if (contactCreate.getPostalInfoArray(i).getAddr() != null) {
                    contactCreate.getPostalInfoArray(i).getAddr().addStreet(street);
                    streetNum[i]++;
                }
            }
        }
    }

    /** Aggiungi strada */
    public void addStreet(String street) {
        if (pInfoNum == 0) {
            addPostalInfo(PostalInfoEnumType.LOC);
        }
        addStreet(0, street);
    }

    /** Imposta la j-esima strada della postal info indicata
     * @param i posizione della postal info
     * @param j j-esimo
     * @param street strada
     */
    public void setStreet(int i, int j, String street) {
        if (i < pInfoNum) {
            if (contactCreate.getPostalInfoArray(i).getAddr() != null) {
                // With no street yet the value is appended whatever j is, so setStreet(i, 2, s) on
                // an empty address becomes street 0.
                if (streetNum[i] == 0) {
                    addStreet(i, street);
                } else {
                    if (j < streetNum[i]) {
                        contactCreate.getPostalInfoArray(i).getAddr().setStreetArray(j, street);
                    } else {
                        // A j past the last street but under three appends at the end rather than
                        // at j, e.g. one street and j = 2 gives a second street at index 1.
                        if (j < maxStreetOcc) {
                            addStreet(i, street);
                        }
                    }
                }
            }
        }
    }

    /** Aggiungi strada di default al j-esimo
     * @param j j-esimo
     * @param street strada
     */
    public void setStreet(int j, String street) {
        setStreet(0, j, street);
    }

    /** Restituisce il nome di una specifica nameInfo
     * @param i posizione
     */
    public String getName(int i) {

        if (i < pInfoNum) {
            return contactCreate.getPostalInfoArray(i).getName();
        }
        return null;
    }

    /** Restituisce il nome */
    public String getName() {
        return getName(0);
    }

    /** Imposta la città */
    public void setCity(int i, String city) {
        if (i < pInfoNum) {
            contactCreate.getPostalInfoArray(i).getAddr().setCity(city);
        }
    }

    /** Imposta la città di default */
    public void setCity(String city) {
        if (pInfoNum == 0) {
            addPostalInfo(PostalInfoEnumType.LOC);
        }
        setCity(0, city);
    }

    /** Restituisce la città
     * @return città
     */
    public String getCity(int i) {
        if (i < pInfoNum) {
            return contactCreate.getPostalInfoArray(i).getAddr().getCity();
        }
        return null;
    }

    /** Restituisce la città di default */
    public String getCity() {
        return getCity(0);
    }

    /** Imposta il codice nazionale
     * @param i posizione della postal info
     * @param cc codice nazionale
     */
    public void setCc(int i, String cc) {

        if (i < pInfoNum) {
            contactCreate.getPostalInfoArray(i).getAddr().setCc(cc);
        }
    }

    /** Imposta il codice nazionale di default */
    public void setCc(String cc) {
        if (pInfoNum == 0) {
            addPostalInfo(PostalInfoEnumType.LOC);
        }
        setCc(0, cc);
    }

    /** Restituisce il codice nazionale
     * @param i posizione della postal info
     */
    public String getCc(int i) {
        if (i < pInfoNum) {
            return contactCreate.getPostalInfoArray(i).getAddr().getCc();
        }
        return null;
    }

    /** Restituisce il codice nazionale di default */
    public String getCc() {
        return getCc(0);
    }

    /** Imposta l'email */
    public void setEmail(String email) {
        contactCreate.setEmail(email);
    }

    /** Restituisce l'email */
    public String getEmail() {
        return contactCreate.getEmail();
    }

    /** Imposta la sezione disclose */
    public void setDisclose(DiscloseType ds) {
        // The empty element added here is replaced at once by ds, so the result is the same as
        // setting ds directly.
        if (contactCreate.getDisclose() == null) {
            contactCreate.addNewDisclose();
        }
        contactCreate.setDisclose(ds);
    }

    /** Restituisce la sezione disclose */
    public DiscloseType getDisclose() {
        return contactCreate.getDisclose();
    }

    ////*****JOURNAL
    /** Imposta il consenso per la pubblicazione
     * @param consForPub consenso per la pubblicazione
     */
    public void setExtConsForPub(boolean consForPub) {
        extconCreate.setConsentForPublishing(consForPub);
    }

    /** Imposta il registrante
     * @param natCode nazionalità
     * @param entType tipo di persona
     * @param regCode codice fiscale
     */
    public void setExtRegistrant(String natCode, int entType, String regCode) {
        if (!extconCreate.isSetRegistrant()) {
            extconCreate.addNewRegistrant();
        }

        extconCreate.getRegistrant().setNationalityCode(natCode);
        extconCreate.getRegistrant().setEntityType(entType);
        extconCreate.getRegistrant().setRegCode(regCode);
    }

    /** Imposta la nazionalità
     * @param natCode codice nazionale
     */
    public void setExtNationalityCode(String natCode) {
        if (!extconCreate.isSetRegistrant()) {
            extconCreate.addNewRegistrant();
        }

        extconCreate.getRegistrant().setNationalityCode(natCode);
    }

    /** Imposta il tipo di persona
     * @param entType tipo di persona
     */
    public void setExtEntityType(int entType) {
        if (!extconCreate.isSetRegistrant()) {
            extconCreate.addNewRegistrant();
        }

        extconCreate.getRegistrant().setEntityType(entType);
    }

    /** Imposta il codice fiscale
     * @param  regCode codice fiscale
     */
    public void setExtRegCode(String regCode) {
        if (!extconCreate.isSetRegistrant()) {
            extconCreate.addNewRegistrant();
        }

        extconCreate.getRegistrant().setRegCode(regCode);
    }

    /** Restituisce la nazionalità */
    public String getExtNationalityCode() {
        if (!extconCreate.isSetRegistrant()) {
            return null;
        }

        return extconCreate.getRegistrant().getNationalityCode();
    }

    /** Restituisce il tipo di persona */
    public int getExtEntityType() {
        // With no registrant this returns 0, which callers cannot tell apart from an entity type
        // of 0 actually set.
        if (!extconCreate.isSetRegistrant()) {
            return 0;
        }

        return extconCreate.getRegistrant().getEntityType();
    }

    /** Restituisce il codice fiscale */
    public String getExtRegCode() {
        if (!extconCreate.isSetRegistrant()) {
            return null;
        }

        return extconCreate.getRegistrant().getRegCode();
    }

    /** Restituisce il consenso alla pubblicazione*/
    public boolean getExtConsForPub() {
        return extconCreate.getConsentForPublishing();
    }

    ////****END JOURNAL
    /** Imposto pw */
    public void setAuthInfo(String pw) {
        //Poichè è obbligatorio, supponiamo che esiste
        contactCreate.getAuthInfo().getPw().setStringValue(pw);
    }

    /** Restituisce la password */
    public String getAuthInfo() {
        return contactCreate.getAuthInfo().getPw().getStringValue();
    }

    /** Imposta l'organizzazione de posto */
    public void setOrg(int i, String org) {
        if (i < pInfoNum) {
            contactCreate.getPostalInfoArray(i).setOrg(org);
        }
    }

    /** Imposta l'organizzazione di default */
    public void setOrg(String org) {
        if (pInfoNum == 0) {
            addPostalInfo(PostalInfoEnumType.LOC);
        }
        setOrg(0, org);
    }

    /** Restituisce l'organizzazione */
    public String getOrg(int i) {
        if (i < pInfoNum) {
            return contactCreate.getPostalInfoArray(i).getOrg();
        }
        return null;
    }

    /** Restituisce l'organizzazione di default */
    public String getOrg() {
        return getOrg(0);
    }

    /** Restituisce la j-esima strada
     * @param i posizione della postal info
     * @param j j-esimo
     */
    public String getStreet(int i, int j) {
        if (i < pInfoNum && j < streetNum[i]) {
            return contactCreate.getPostalInfoArray(i).getAddr().getStreetArray(j);
        }
        return null;
    }

    /** Restituisce la j-esima strada di default
     * @param j j-esimo
     */
    public String getStreet(int j) {
        return getStreet(0, j);
    }

    /** Imposta lo stato
     * @param i posizione della postal info
     * @param sp stato
     */
    public void setSp(int i, String sp) {
        if (i < pInfoNum) {
            contactCreate.getPostalInfoArray(i).getAddr().setSp(sp);
        }
    }

    /** Imposta lo stato di default */
    public void setSp(String sp) {
        if (pInfoNum == 0) {
            addPostalInfo(PostalInfoEnumType.LOC);
        }
        setSp(0, sp);
    }

    /** Restituisce lo stato
     * @param i posizione della postal info
     */
    public String getSp(int i) {
        if (i < pInfoNum) {
            return contactCreate.getPostalInfoArray(i).getAddr().getSp();
        }
        return null;
    }

    /** Restituisce lo stato di default */
    public String getSp() {
        return getSp(0);
    }

    /** Imposta il CAP
     * @param i posizione della postal info
     * @param pc CAP
     */
    public void setPc(int i, String pc) {
        if (i < pInfoNum) {
            contactCreate.getPostalInfoArray(i).getAddr().setPc(pc);
        }
    }

    /** Imposta il CAP di default */
    public void setPc(String pc) {
        if (pInfoNum == 0) {
            addPostalInfo(PostalInfoEnumType.LOC);
        }
        setPc(0, pc);
    }

    /** Restituisce il CAP
     * @param i posizione della postal info
     */
    public String getPc(int i) {
        if (i < pInfoNum) {
            return contactCreate.getPostalInfoArray(i).getAddr().getPc();
        }
        return null;
    }

    /** Restituisce il CAP di default */
    public String getPc() {
        return getPc(0);
    }

    /** Imposta il telefono */
    public void setVoice(String voice) {
        // Setting the extension first creates the voice element with no number, and a later
        // setVoice fills that same element in.
        if (!contactCreate.isSetVoice()) {
            contactCreate.addNewVoice().setStringValue(voice);
        } else {
            contactCreate.getVoice().setStringValue(voice);
        }

    }

    /** Imposto l'interno del telefono */
    public void setVoiceExtension(String extension) {
        if (!contactCreate.isSetVoice()) {
            contactCreate.addNewVoice().setX(extension);
        } else {
            contactCreate.getVoice().setX(extension);
        }
    }

    /** Restituisce il telefono */
    public String getVoice() {
        if (!contactCreate.isSetVoice()) {
            return null;
        }
        return contactCreate.getVoice().getStringValue();
    }

    /** Restituisce l'interno telefonico */
    public String getVoiceExtension() {
        if (!contactCreate.isSetVoice()) {
            return null;
        }
        return contactCreate.getVoice().getX();
    }

    /** Imposta il fax */
    public void setFax(String fax) {
        // The fax element follows the same rule as voice: created by whichever of number or
        // extension is set first.
        if (!contactCreate.isSetFax()) {
            contactCreate.addNewFax().setStringValue(fax);
        } else {
            contactCreate.getFax().setStringValue(fax);
        }

    }

    /** Imposta l'interno del fax */
    public void setFaxExtension(String extension) {
        if (!contactCreate.isSetFax()) {
            contactCreate.addNewFax().setX(extension);
        } else {
            contactCreate.getFax().setX(extension);
        }
    }

    /** Restituisce il fax */
    public String getFax() {
        if (!contactCreate.isSetFax()) {
            return null;
        }
        return contactCreate.getFax().getStringValue();
    }

    /** Restituisce l'interno del fax */
    public String getFaxExtension() {
        if (!contactCreate.isSetFax()) {
            return null;
        }
        return contactCreate.getFax().getX();
    }

    /**
     * Merge the contactCreate and extconCreate trees into a copy of the document
     * @return String representing the EPP create contact command XML
     */
    @Override
    public String xmlText() {
        // The merge works on a copy of eppDoc so that repeated calls never change the stored
        // document and keep returning the same output.
        EppDocument eppDocCopy = (EppDocument) this.eppDoc.copy();
        // The generic create element is replaced by contactCreate renamed into the contact
        // namespace; the namespace URI comes from the same property Login advertises as an object
        // URI.
        XmlObject mergedCreate = mergedXmlObject(create, contactCreate, new QName(Properties.getString("EPPClient.urn-contact-1.0"),
                "create", "contact"));
        eppDocCopy.getEpp().getCommand().getCreate().set(mergedCreate);

        // The xs:any extension is filled the same way with the extcon tree, so the registrant and
        // consent fields only reach the XML through this merge.
        XmlObject mergedExtension = mergedXmlObject(extension, extconCreate, new QName(Properties.getString("EPPClient.uri-extcon-1.0"),
                "create", "extcon"));
        eppDocCopy.getEpp().getCommand().getExtension().set(mergedExtension);

        return xmlText(eppDocCopy);
    }

    public boolean validate() {
        return eppDoc.validate() && contactCreate.validate();
    }
}
