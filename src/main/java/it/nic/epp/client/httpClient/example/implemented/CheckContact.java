package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.query.ContactCheck;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.ContactCheckResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

/**
 * This example sends EPP checkContact to an EPP server. 
 * The check command is used to determine if an object can be 
 * provisioned within a repository. In the example check 
 * checks if the provided contact identifiers (reported as parameters of 
 * the <id> tags) exist in the server or can be used to create 
 * a new contact. 
 */
public class CheckContact {

    /**
     * Starts this demo
     * 
     * @param args
     *            The cli arguments (ignored)
     * 
     * @throws NullPointerException 
     * 			The exception could occur when parsing the 
     * 			value Properties.getString("EppClient.tests.serverURI")
     * @throws XmlException 
     * 			The exception could occur when parsing strings containing 
     * 			invalid XML	instance documents 
     * @throws IOException
     * 			The exception could occur when parsing the string containing 
     * 			the serverUri of the URL
     */
    public static void main(String[] args) 
    		throws NullPointerException, XmlException,IOException{
        // Server URI
        URI serverURI = new URI(
                Properties.getString("EppClient.tests.serverURI"), false, 
                Properties.getString("EppClient.tests.defaultEncoding"));

        // Creates a new Client helper instance
        Client httpClient = new Client(serverURI);

        // Create new login command
        Login login = new Login(Properties.getString("EppClient.tests.defaultUser"),
                Properties.getString("EppClient.tests.defaultPassword"));

        // Send login command
        HttpBaseResponse response = httpClient.sendCommand(login);

        // Creates a new contact check
        ContactCheck contactCheck = new ContactCheck();
        // Each addId adds one more identifier to the same check command, so both are checked in
        // one round trip and the response holds one entry per identifier.
        contactCheck.addId("CONTACT_TEST_ID_1");
        contactCheck.addId("CONTACT_TEST_ID_2");

        // Send check	
        response = httpClient.sendCommand(contactCheck);

        // The result data is read only when the server reports success; otherwise nothing is
        // printed and the logout below still runs.
        if (response.isSuccessfully()) {
            
            // The cast relies on a contact check response carrying contact check result data.
            ContactCheckResponseResData resData =
                (ContactCheckResponseResData) response.getResponseResData();
               
           	// With a loop get the check messages
        	for(int i = 0 ; i < resData.getChkSize() ; i++){
        		// Something as
        		// <id avail="0">
        		// <reason lang="en-US">Already in use</reason>
                // </id>
        		System.out.println("check id = " + resData.getChkId(i));
                System.out.println("check avail = "+ resData.getChkAvail(i));
                // The reason is printed only for identifiers reported as unavailable, as in the
                // sample above where avail is 0; available identifiers print just id and avail.
                if(!resData.getChkAvail(i)){
                	System.out.println("check reason msg lang = " + resData.getChkReasonLang(i));
                    System.out.println("check reason msg text = "+ resData.getChkReasonText(i));
                }
        	}
        }
        // Logout
        Logout logout = new Logout();

        // Sets the client transaction id
        logout.setClTRID("ABC-12345");

        // Send logout command    
	    response = httpClient.sendCommand(logout);
    }
}
