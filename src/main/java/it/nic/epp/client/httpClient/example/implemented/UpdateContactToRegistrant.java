/*
 * Logs in, updates an existing contact with a new organisation and a registrant extension, prints
 * whether the server accepted the update and logs out. The three commands run in order through one
 * Client, and each reply replaces the previous one in the same variable.
 */
package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.ContactUpdate;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class UpdateContactToRegistrant {

    public static void main(String[] args) throws NullPointerException, XmlException, IOException, EppSchemaException {
        URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false, Properties.getString("EppClient.defaultEncoding"));
        Client httpClient = new Client(serverURI);

        Login login = new Login(Properties.getString("EppClient.tests.defaultUser"), Properties.getString("EppClient.tests.defaultPassword"));
        // The reference is set on login and logout only.
        login.setClTRID("ABC-12345");
        HttpBaseResponse response = httpClient.sendCommand(login);

        ContactUpdate contactUpdate = new ContactUpdate("CONTACT_TEST_ID_1");
        // The organisation is set together with the registrant extension below, so both changes go
        // in one update command.
        contactUpdate.setOrg("CONTACT_TEST_NAME");

        // fornisco l'extension del registrant con il codice fiscale
        contactUpdate.setExtRegistrant("IT", 1, "TSTPRS80A01H501Z");

        // The update carries only the fields set above; its reply is checked just for success
        // before logout.
        response = httpClient.sendCommand(contactUpdate);
        System.out.println(response.isSuccessfully());

        Logout logout = new Logout();
        logout.setClTRID("ABC-12345");
        response = httpClient.sendCommand(logout);
    }
}
