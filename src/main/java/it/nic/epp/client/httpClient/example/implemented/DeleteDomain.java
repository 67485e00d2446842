package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.DomainDelete;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.ext.DomainTransformCmdResponseExt;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

/**
 * This example shows how to delete a domain on an EPP server. 
 */
public class DeleteDomain {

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
        			Properties.getString("EppClient.tests.serverURI"), 
        			false,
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

        //Creates a new DomainDelete
        DomainDelete domainDelete = new DomainDelete("testdomain.it");

        // Send domainDelete
        response = httpClient.sendCommand(domainDelete);
        
        // Response analysis
        if(response.isSuccessfully()){
        	// The response extension should be a DomainTransformCmdResponseExt
        	DomainTransformCmdResponseExt ext = 
        		(DomainTransformCmdResponseExt) response.getResponseExtension();
        	// In the transform commands response extension is found the change message
        	// that includes the name and statuses of the domain affected by the changes.
        	
        	// Here we obtain the domain name
        	System.out.println("name = " + ext.getChgStatusMsgName());
        	
        	// And here we obtain the domain related statuses 
        	String[] statuses = ext.getChgStatusMsgStatuses();
        	// Statuses come from the change message in the response extension, not from result
        	// data; the cast above relies on a delete response carrying
        	// DomainTransformCmdResponseExt. The loop uses the array directly, so it relies on an
        	// array being returned, possibly empty.
        	for (int i = 0 ; i < statuses.length ; i++){
        		System.out.println("status = " + statuses[i]);
        	}
        	
        	// And here we obtain the domain related RGP statuses 
        	String[] rgpStatuses = ext.getChgStatusMsgRgpStatuses();
        	// RGP statuses are a separate list from the statuses above and are printed after them;
        	// an empty array prints nothing.
        	for (int i = 0 ; i < rgpStatuses.length ; i++){
        		System.out.println("rgpStatus = " + rgpStatuses[i]);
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
