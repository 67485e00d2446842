/*
 * Builds an EPP login command. A login element is attached to the inherited command when the
 * object is created. The two-argument constructor fills in the client ID, the password, the
 * protocol options and the object and extension URIs, all read from Properties. Setters and
 * getters then read or change that same element, and validate checks both the whole document and
 * the login element.
 */
package it.nic.epp.client.commands.session;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.BaseCommand;
import it.nic.epp.client.commands.interfaces.IBaseCommand;

import x0.ietfParamsXmlNsEpp1.CredsOptionsType;
import x0.ietfParamsXmlNsEpp1.ExtURIType;
import x0.ietfParamsXmlNsEpp1.LoginSvcType;
import x0.ietfParamsXmlNsEpp1.LoginType;
import x0.ietfParamsXmlNsEpp1.VersionType;

public class Login extends BaseCommand implements IBaseCommand {
    
    /**
     * Created during field initialization, so every instance, including one from the no-argument
     * constructor, already holds an empty login element inside the command.
     */
    private LoginType login = command.addNewLogin();
    
    private CredsOptionsType getOptions(){
    CredsOptionsType options = CredsOptionsType.Factory.newInstance();
    options.setVersion(VersionType.X_1_0);
    options.setLang(Properties.getString("EPPClient.lang"));
    return options;
    }
    
    /**
     * Service URIs are looked up from Properties on each call: two object URIs and four extension
     * URIs.
     */
    private LoginSvcType getSvcs(){
        LoginSvcType svcs = LoginSvcType.Factory.newInstance();
        svcs.addObjURI(Properties.getString("EPPClient.urn-contact-1.0"));
        svcs.addObjURI(Properties.getString("EPPClient.urn-domain-1.0"));
        ExtURIType svcExtension = ExtURIType.Factory.newInstance();
        svcExtension.addExtURI(Properties.getString("EPPClient.uri-extepp-2.0"));
        svcExtension.addExtURI(Properties.getString("EPPClient.uri-extcon-1.0"));
        svcExtension.addExtURI(Properties.getString("EPPClient.uri-extdom-2.0"));
        svcExtension.addExtURI(Properties.getString("EPPClient.urn-rgp-1.0"));
        svcs.setSvcExtension(svcExtension);
        return svcs;
    }

    public Login() {
    }

    public Login(String clID, String pw) {
        this();
        login.setClID(clID);
        login.setPw(pw);
        login.setOptions(getOptions());
        login.setSvcs(getSvcs());
    }

    public void setclID(String clID) {
        login.setClID(clID);
    }

    public void setPW(String pw) {
        login.setPw(pw);
    }

    public void setNewPW(String newPW) {
        login.setNewPW(newPW);
    }

    public String getclID() {
        return login.getClID();
    }

    public String getPw() {
        return login.getPw();
    }

    public String getNewPW() {
        return login.getNewPW();
    }

    public boolean validate() {
        return eppDoc.validate() && login.validate();
    }
}
