/*
 * Logs in, removes a status from an existing contact through a contact update, prints whether the
 * server accepted it and logs out. The commands share one Client and run in that order, each reply
 * overwriting the last in the same variable.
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

public class UpdateContactRemStatus {

    public static void main(String[] args) throws NullPointerException, XmlException, IOException, EppSchemaException {
        URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false, Properties.getString("EppClient.defaultEncoding"));
        Client httpClient = new Client(serverURI);

        Login login = new Login(Properties.getString("EppClient.tests.defaultUser"), Properties.getString("EppClient.tests.defaultPassword"));
        // The reference is set on login and logout only.
        login.setClTRID("ABC-12345");
        HttpBaseResponse response = httpClient.sendCommand(login);

        ContactUpdate contactUpdate = new ContactUpdate("CONTACT_TEST_ID_1");
        // This is the removal counterpart of addStatusToAdd; the same status constant goes on the
        // remove list, and no other contact field is set.
        contactUpdate.addStatusToRem(ContactUpdate.ContactUpdateStatusType.CLIENT_DELETE_PROHIBITED);

        response = httpClient.sendCommand(contactUpdate);
        // Only the success flag is printed; no data is read from the reply.
        System.out.println(response.isSuccessfully());

        Logout logout = new Logout();
        logout.setClTRID("ABC-12345");
        response = httpClient.sendCommand(logout);
    }

}
