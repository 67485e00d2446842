/*
 * Logs in to the configured test server, renames the host ns1.testdomain.it to ns3.testdomain.it
 * with a host update, prints whether it succeeded, and logs out. One Client sends the three
 * commands in that order.
 */
package it.nic.epp.client.httpClient.example.notImplemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.HostUpdate;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class UpdateHostChgName {

  public static void main(String[] args) throws NullPointerException,
      XmlException, IOException {
    URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"),
        false, Properties.getString("EppClient.defaultEncoding"));
    Client httpClient = new Client(serverURI);

    Login login = new Login(Properties.getString("EppClient.tests.defaultUser"),
        Properties.getString("EppClient.tests.defaultPassword"));
    login.setClTRID("ABC-12345");
    HttpBaseResponse response = httpClient.sendCommand(login);

    // The constructor takes the host's current name, which identifies the object to update.
    HostUpdate hostUpdate = new HostUpdate("ns1.testdomain.it");
    // setChgName gives the new name the host will carry once the update is accepted.
    hostUpdate.setChgName("ns3.testdomain.it");

    response = httpClient.sendCommand(hostUpdate);

    // Only the success flag of the update is printed.
    System.out.println(response.isSuccessfully());

    Logout logout = new Logout();
    logout.setClTRID("ABC-12345");
    response = httpClient.sendCommand(logout);
  }

}
