/*
 * Runs one EPP session against the test server named in the client properties: it logs in, asks
 * whether two host names are available, prints the result for each, and logs out. A single Client
 * carries every command, so login has to be sent first and logout last. Each sendCommand result
 * overwrites the shared response variable. Only the check reply is inspected.
 */
package it.nic.epp.client.httpClient.example.notImplemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.query.HostCheck;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.HostCheckResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class CheckHost {

  public static void main(String[] args) throws NullPointerException,
      XmlException, IOException {
    // The false flag tells the commons-httpclient URI that the string is not escaped yet, so it is
    // escaped with the charset read from the properties.
    URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"),
        false, Properties.getString("EppClient.tests.defaultEncoding"));
    Client httpClient = new Client(serverURI);

    Login login = new Login(Properties.getString("EppClient.tests.defaultUser"),
        Properties.getString("EppClient.tests.defaultPassword"));

    HttpBaseResponse response = httpClient.sendCommand(login);
    
    // Every name added to one HostCheck goes out in a single check command, and the results come
    // back as a list read by index.
    HostCheck hostCheck=new HostCheck();
    hostCheck.addName("HOST_TEST_NAME_1");
    hostCheck.addName("HOST_TEST_NAME_2");
    
    response  = httpClient.sendCommand(hostCheck);
    
    if (response.isSuccessfully()) {
      HostCheckResponseResData resData=(HostCheckResponseResData) response.getResponseResData();
      // The index runs from 0 to getChkSize() minus one, so the two names added above give indices
      // 0 and 1.
      for(int i=0;i< resData.getChkSize();i++){
        System.out.println("check name = "+resData.getChkName(i));
        System.out.println("check avail = "+resData.getChkAvail(i));
        // The reason language and text are printed only for names that are reported unavailable.
        if(!resData.getChkAvail(i)){
          System.out.println("check reason msg lang = "+resData.getChkReasonLang(i));
          System.out.println("check reason msg text = "+resData.getChkReasonText(i));
        }
      }
    }
    
    

    Logout logout = new Logout();
    // The client transaction id is set on logout only; this example's login carries none.
    logout.setClTRID("ABC-12345");
    response = httpClient.sendCommand(logout);

  }

}
