/*
 * Sends a domain transfer request that also carries a trade extension, then prints the transfer
 * data and, when present, the new registrant and authInfo returned in the reply extension. The
 * session order is fixed: login, transfer, logout, all through one Client. The single response
 * variable is overwritten after each send, so only the transfer reply is inspected before logout,
 * and the login reply is never checked.
 */
package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.DomainTransfer;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.ext.DomainTransferResponseExt;
import it.nic.epp.client.responses.resData.DomainTransferResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class TransferDomainTrade {

    public static void main(String[] args) throws  NullPointerException,  XmlException, IOException, EppSchemaException {
        // creo il client verso il server
        URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false, Properties.getString("EppClient.defaultEncoding"));
        Client httpClient = new Client(serverURI);

        // svolgo il comando di login
        Login login = new Login(Properties.getString("EppClient.tests.defaultUser"), Properties.getString("EppClient.tests.defaultPassword"));
        // imposto esplicitamente il riferimento del comando
        login.setClTRID("ABC-12345");
        // invio il comando di login
        HttpBaseResponse response = httpClient.sendCommand(login);

        // realizzo un comando di domainTransfer
        DomainTransfer domainTransferObj = new DomainTransfer();
        domainTransferObj.setName("testdomain.it");
        domainTransferObj.setTransferRequest();
        domainTransferObj.setAuthInfo("2FOOBar");
        // Adds the trade extension, a new registrant id and a new authInfo, on top of the name,
        // request flag and current authInfo set just above; without this line the command matches
        // the no-trade transfer.
        domainTransferObj.setExtTransferTrade("NEW_REGISTRANT_TEST_ID_1", "New2FOOBar");

        // invio il comando
        response = httpClient.sendCommand(domainTransferObj);
        // Both the result data and the extension are read only on success, since the cast below
        // expects a DomainTransferResponseResData.
        if (response.isSuccessfully()) {
            DomainTransferResponseResData resData = (DomainTransferResponseResData)response.getResponseResData();
            System.out.println("name = " + resData.getName());
            System.out.println("reID = " + resData.getReID());
            System.out.println("reDate = " + resData.getReDate());
            System.out.println("acID = " + resData.getAcID());
            System.out.println("acDate = " + resData.getAcDate());
            System.out.println("trStatus = " + resData.getTrStatus());

            DomainTransferResponseExt ext = (DomainTransferResponseExt)response.getResponseExtension();
            // The reply extension may be absent, so ext is null-checked before its new registrant
            // and authInfo are printed; the cast itself passes on null.
            if (ext != null) {
                System.out.println("new registrant = " + ext.getNewRegistrant());
                System.out.println("new authInfo = " + ext.getNewAuthInfo());
            }
        }

        // svolgo il comando di logout
        Logout logout = new Logout();
        logout.setClTRID("ABC-12345");
        response = httpClient.sendCommand(logout);
    }
}
