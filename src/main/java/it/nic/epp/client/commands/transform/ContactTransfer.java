/*
 * Builds an EPP contact transfer command. The contact ID and the optional auth info live in a
 * standalone AuthIDType. The chosen operation (request, cancel, reject, approve or query) is set
 * as the op attribute on the inherited transfer element. xmlText copies the inherited document and
 * puts the merged contact element under the transfer element of that copy. Callers pick one
 * operation before serializing, and each operation setter overwrites the previous one.
 */
package it.nic.epp.client.commands.transform;

import it.nic.epp.client.commands.interfaces.IEppRequest;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsContact1.AuthIDType;
import x0.ietfParamsXmlNsEpp1.EppDocument;
import x0.ietfParamsXmlNsEpp1.TransferOpType;

public class ContactTransfer extends TransferCommand implements IEppRequest {

    private AuthIDType contactTransfer;

    public ContactTransfer() {
        contactTransfer = AuthIDType.Factory.newInstance();
    }



    public ContactTransfer(String id) {
        this();
        contactTransfer.setId(id);
    }

    public void setId(String id) {
        contactTransfer.setId(id);
    }

    /**
     * Writes op on the inherited transfer element rather than on contactTransfer, so the operation
     * appears in the document copy that xmlText produces.
     */
    private void setTransferOpType(TransferOpType.Enum transferOperationType) {
        transfer.setOp(transferOperationType);
    }

    public void setTransferRequest() {
        this.setTransferOpType(TransferOpType.REQUEST);
    }

    public void setTransferCancel() {
        this.setTransferOpType(TransferOpType.CANCEL);
    }

    public void setTransferReject() {
        this.setTransferOpType(TransferOpType.REJECT);
    }

    public void setTransferApprove() {
        this.setTransferOpType(TransferOpType.APPROVE);
    }

    public void setTransferQuery() {
        this.setTransferOpType(TransferOpType.QUERY);
    }

    /**
     * Creates authInfo with an empty pw child, so the setters below can call getPw without a null
     * check.
     */
    private void addAuthInfo() {
        contactTransfer.addNewAuthInfo().addNewPw();
    }

    public void setAuthInfo(String pw) {
        if (!contactTransfer.isSetAuthInfo()) {
            addAuthInfo();
        }
        contactTransfer.getAuthInfo().getPw().setStringValue(pw);
    }

    public void setAuthInfo(String pw, String roid) {
        if (!contactTransfer.isSetAuthInfo()) {
            addAuthInfo();
        }
        contactTransfer.getAuthInfo().getPw().setStringValue(pw);
        contactTransfer.getAuthInfo().getPw().setRoid(roid);

    }

    public String getId() {
        return contactTransfer.getId();
    }

    /** Restituisce la Password */
    public String getAuthInfoPw() {
        // Returns null when no auth info was set, so reading never creates one as a side effect.
        if (!contactTransfer.isSetAuthInfo()) {
            return null;
        } else {
            return contactTransfer.getAuthInfo().getPw().getStringValue();
        }
    }

    /** Restituisce il roid */
    public String getAuthInfoRoid() {
        if (!contactTransfer.isSetAuthInfo()) {
            return null;
        } else {
            return contactTransfer.getAuthInfo().getPw().getRoid();
        }
    }

    @Override
    public String xmlText() {
        EppDocument eppDocCopy = (EppDocument) this.eppDoc.copy();
        XmlObject mergedOb = mergedXmlObject(contactTransfer, new QName("urn:ietf:params:xml:ns:contact-1.0", "transfer", "contact"));
        eppDocCopy.getEpp().getCommand().getTransfer().set(mergedOb);
        return xmlText(eppDocCopy);
    }

    public boolean validate() {
        return eppDoc.validate() && contactTransfer.validate();
    }
}
