/*
 * Logs in to the configured test server and creates testdomain.it with a registrant, an admin, one
 * tech contact, two name servers given as host objects, and an auth code. It then prints the name
 * and creation date from a successful reply and logs out. All three commands share one Client in
 * the fixed order login, create, logout, and each reply replaces the previous response.
 */
package it.nic.epp.client.httpClient.example.notImplemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.DomainCreate;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.DomainCreateResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class CreateDomainWithHostObjs {

  public static void main(String[] args) throws NullPointerException,
      XmlException, IOException {
    URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"),
        false, Properties.getString("EppClient.defaultEncoding"));
    Client httpClient = new Client(serverURI);

    Login login = new Login(Properties.getString("EppClient.tests.defaultUser"),
        Properties.getString("EppClient.tests.defaultPassword"));
    login.setClTRID("ABC-12345");
    HttpBaseResponse response = httpClient.sendCommand(login);

    DomainCreate domainCreate = new DomainCreate("testdomain.it");

    // The same contact id serves as both registrant and admin here.
    domainCreate.setRegistrant("REGISTRANT_TEST_ID_1");
    domainCreate.setAdmin("REGISTRANT_TEST_ID_1");
    domainCreate.addTech("CONTACT_TEST_ID_1");

    /* add nameservers */
    domainCreate.addHostObj("ns1.testdomain.it");
    // Host objects accumulate, so together with the previous call the domain gets two name
    // servers: one inside the domain being created and one outside it.
    domainCreate.addHostObj("ns1.ext.net");

    domainCreate.setAuthInfo("2FOOBAR");

    response = httpClient.sendCommand(domainCreate);
    // The cast to DomainCreateResponseResData happens only in the success branch, so a failed
    // create prints nothing and goes straight on to logout.
    if (response.isSuccessfully()) {
      DomainCreateResponseResData resData = (DomainCreateResponseResData) response
          .getResponseResData();

      System.out.println("name = " + resData.getName());
      System.out.println("crDate = " + resData.getCrDate());
    }

    // Logout closes the session that the login on this same Client opened.
    Logout logout = new Logout();
    logout.setClTRID("ABC-12345");
    response = httpClient.sendCommand(logout);
  }

}
