/*
 * Logs in to the EPP server named in Properties, sends a domain transfer request, prints the
 * transfer data from the reply and logs out. One Client carries the three commands in order, login
 * first and logout last. The single response variable is reassigned after each send, so only the
 * latest reply is ever examined, and the transfer goes out whatever the login reply said.
 */
package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.DomainTransfer;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.DomainTransferResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class TransferDomainNoTrade {

    public static void main(String[] args) throws  NullPointerException,  XmlException, IOException {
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
        // Marks the command as a transfer request; the domain name set above and the authInfo set
        // below travel in the same command.
        domainTransferObj.setTransferRequest();
        domainTransferObj.setAuthInfo("2FOOBar");

        // invio il comando
        response = httpClient.sendCommand(domainTransferObj);
        // The result data is read only on success, because the cast below assumes the reply holds
        // a DomainTransferResponseResData and any other type would raise a ClassCastException.
        if (response.isSuccessfully()) {
            DomainTransferResponseResData resData = (DomainTransferResponseResData)response.getResponseResData();
            System.out.println("name = " + resData.getName());
            System.out.println("reID = " + resData.getReID());
            System.out.println("reDate = " + resData.getReDate());
            System.out.println("acID = " + resData.getAcID());
            System.out.println("acDate = " + resData.getAcDate());
            System.out.println("trStatus = " + resData.getTrStatus());
        }

        // svolgo il comando di logout
        Logout logout = new Logout();
        // Logout is sent whether or not the transfer reported success, with the same client
        // reference that login used.
        logout.setClTRID("ABC-12345");
        response = httpClient.sendCommand(logout);
    }
}
