/*
 * Logs in to the configured test server and sends a transfer request for the contact
 * CONTACT_TEST_ID_1 with its auth code. It prints the transfer data from a successful reply and
 * logs out. All commands share one Client in the order login, transfer, logout, and each reply
 * replaces the previous response.
 */
package it.nic.epp.client.httpClient.example.notImplemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.ContactTransfer;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.ContactTransferResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class TransferContact {

  public static void main(String[] args) throws NullPointerException, XmlException, IOException {
    URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false, Properties.getString("EppClient.defaultEncoding"));
    Client httpClient = new Client(serverURI);
        
    Login login = new Login(Properties.getString("EppClient.tests.defaultUser"), Properties.getString("EppClient.tests.defaultPassword"));
    login.setClTRID("ABC-12345");
    HttpBaseResponse response = httpClient.sendCommand(login);
    
    ContactTransfer contactTransfer = new ContactTransfer();
    contactTransfer.setId("CONTACT_TEST_ID_1");
    // This selects the request operation of the transfer command, as opposed to other transfer
    // operations.
    contactTransfer.setTransferRequest();
    // The auth code proves the right to move the contact; it has to match the one the contact
    // holds on the server.
    contactTransfer.setAuthInfo("2FOOBar");
    response = httpClient.sendCommand(contactTransfer);
        
    // The reply data is cast and read only on success, so a refused transfer prints nothing.
    if (response.isSuccessfully()) {
      ContactTransferResponseResData resData = (ContactTransferResponseResData) response.getResponseResData();
        
      // The printed fields are the contact id, the requesting and acting client ids with their
      // dates, and the transfer status.
      System.out.println("id = "+resData.getId());
      System.out.println("reID = "+resData.getReID());
      System.out.println("reDate = "+resData.getReDate());
      System.out.println("acID = "+resData.getAcID());
      System.out.println("acDate = "+resData.getAcDate());
      System.out.println("trStatus = "+resData.getTrStatus());
    }
    
    
    Logout logout = new Logout();
    logout.setClTRID("ABC-12345");
    response = httpClient.sendCommand(logout);

  }

}
