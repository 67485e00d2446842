/*
 * Logs in, adds a status to an existing contact through a contact update, prints whether the
 * server accepted it and logs out. All three commands go through one Client in that order, and
 * each reply replaces the previous one in the same variable.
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

public class UpdateContactAddStatus {

    public static void main(String[] args) throws NullPointerException, XmlException, IOException, EppSchemaException {
        URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false, Properties.getString("EppClient.defaultEncoding"));
        Client httpClient = new Client(serverURI);

        Login login = new Login(Properties.getString("EppClient.tests.defaultUser"), Properties.getString("EppClient.tests.defaultPassword"));
        // The client transaction id is set on login and logout; the update is sent without one.
        login.setClTRID("ABC-12345");
        HttpBaseResponse response = httpClient.sendCommand(login);

        ContactUpdate contactUpdate = new ContactUpdate("CONTACT_TEST_ID_1");
        // Only this one status is placed on the update's add list; no other contact field is set.
        contactUpdate.addStatusToAdd(ContactUpdate.ContactUpdateStatusType.CLIENT_DELETE_PROHIBITED);

        response = httpClient.sendCommand(contactUpdate);
        // Only the success flag is printed; no result data is read from the reply.
        System.out.println(response.isSuccessfully());

        Logout logout = new Logout();
        logout.setClTRID("ABC-12345");
        response = httpClient.sendCommand(logout);
    }
}
