package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.ContactCreate;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.ContactCreateResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

/**
 * This example implements an EPP contact command.
 * The command creates a contact object in the server. 
 */
public class CreateContact {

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
        	new URI(Properties.getString("EppClient.tests.serverURI"), false, 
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

        // Creates a new  contactCreate
        ContactCreate contactCreate = 
        	new ContactCreate("CONTACT_TEST_ID_1",  // Contact Id
        					  "CONTACT_TEST_NAME",  // Name 
                              "Via Bla Bla 12", 			// Address
                              "LI", 				// Province
                              "12345", 						// Zip 
                              "Livorno", 					// City 
                              "IT", 							// Country Code (IT is for Italy)
                              "+39.123456", 				// Telephone number 
                              "test@registry.example", 			// Email address
                              true);						// Disclosure choice
        
	    // The authorization info is attached to the command here, so it has to be set before the
	    // sendCommand call below to be part of the request.
	    contactCreate.setAuthInfo("");
	    
        // Send contactCreate	
        response = httpClient.sendCommand(contactCreate);

		// Response analysis
	    if(response.isSuccessfully()){
	    	// Get the response data
	    	ContactCreateResponseResData resData = 
	    		(ContactCreateResponseResData)response.getResponseResData();
	    
	    	// Reached only on success; the cast relies on a contact create response carrying
	    	// contact create data. The id printed is the one the server returns, and the creation
	    	// date is printed as the server sets it.
	    	System.out.println("id = " + resData.getId());
        	System.out.println("crDate = " + resData.getCrDate());
	    }
	    
        // Logout
        Logout logout = new Logout();

        // Sets the client transaction id
        logout.setClTRID("ABC-12345");

        // Send logout command    
	    response = httpClient.sendCommand(logout);
    }
}
