/*
 * Logs in to the configured test server, renews testdomain.it for five years, prints the domain
 * name and new expiry date from a successful reply, and logs out. One Client sends login, renew
 * and logout in that order, and each reply replaces the previous response.
 */
package it.nic.epp.client.httpClient.example.notImplemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.DomainRenew;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.DomainRenewResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class RenewDomain {

  public static void main(String[] args) throws NullPointerException,
      XmlException, IOException {
    URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"),
        false, Properties.getString("EppClient.defaultEncoding"));
    Client httpClient = new Client(serverURI);

    Login login = new Login(Properties.getString("EppClient.tests.defaultUser"),
        Properties.getString("EppClient.tests.defaultPassword"));
    login.setClTRID("ABC-12345");
    HttpBaseResponse response = httpClient.sendCommand(login);

    DomainRenew domainRenew = new DomainRenew();
    domainRenew.setName("testdomain.it");
    // EPP renew requires the current expiry date, and the server compares it with its own record
    // so that a repeated request does not renew twice. It is given here as three integers.
    domainRenew.setCurExpDate(2009, 12, 31);
    // The renewal period is expressed in years, five in this example.
    domainRenew.setPeriodInYears(5);

    response = httpClient.sendCommand(domainRenew);
    // The returned expiry date is read only from a successful reply; a failed renew prints
    // nothing.
    if (response.isSuccessfully()) {
      DomainRenewResponseResData resData = (DomainRenewResponseResData) response
          .getResponseResData();

      System.out.println("name = " + resData.getName());
      System.out.println("exDate = " + resData.getExDate());
    }

    // Logout is sent regardless of the renew outcome.
    Logout logout = new Logout();
    logout.setClTRID("ABC-12345");
    response = httpClient.sendCommand(logout);
  }

}
