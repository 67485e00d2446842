package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.ContactDelete;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

/**
 * This example shows how to delete a contact object from the server.
 */
public class DeleteContact {

    /**
     * Starts the demo
     * 
     * @param args
     *            The cli arguments (ignored)
     * 
     * @throws NullPointerException 
     * 			The exception could occur when parsing the value 
     * 			Properties.getString("EppClient.tests.serverURI")
     * @throws XmlException 
     * 			The exception could occur when parsing strings containing 
     * 			invalid XML	instance documents 
     * @throws IOException
     * 			The exception could occur when parsing the string containing 
     * 			the serverUri of the URL
     */
    public static void main(String[] args) 
    	throws NullPointerException, XmlException, IOException {
    	
        // Server URI
        URI serverURI = 
        	new URI(
        			Properties.getString("EppClient.tests.serverURI"), false, 
                Properties.getString("EppClient.defaultEncoding"));

        // Creates a new Client helper instance
        Client httpClient = new Client(serverURI);

        // Create new login command
        Login login = new Login(Properties.getString("EppClient.tests.defaultUser"),
                Properties.getString("EppClient.tests.defaultPassword"));

        // Sets the client transaction id
        login.setClTRID("ABC-12345");

        // Send login command
        HttpBaseResponse response = httpClient.sendCommand(login);

        //Creates a new ContactDelete
        ContactDelete contactDelete = new ContactDelete("CONTACT_TEST_ID_1");

        // Send contactDelete
        response = httpClient.sendCommand(contactDelete);
        
        // Response analysis
        System.out.println(response.isSuccessfully());
           
        // Logout
        Logout logout = new Logout();

        // Sets the client transaction id
        logout.setClTRID("ABC-12345");

        // Send logout command    
	    response = httpClient.sendCommand(logout);
    }
}
