package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.query.DomainCheck;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.DomainCheckResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

/**
 * This example sends EPP checkDomain to an EPP server. 
 * The check command is used to determine if an object can be provisioned 
 * within a repository. In this example check checks if the provided 
 * domain identifiers (reported as parameters of the <name> tags) exists 
 * in the server or can be used to create a new domain.
 */
public class CheckDomain {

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
        			Properties.getString("EppClient.tests.defaultEncoding"));

        // Creates a new Client helper instance
        Client httpClient = new Client(serverURI);

        // Create new login command
        Login login = new Login(Properties.getString("EppClient.tests.defaultUser"),
                Properties.getString("EppClient.tests.defaultPassword"));

        // Send login command
        HttpBaseResponse response = httpClient.sendCommand(login);

        // Creates a new checkDomain
        DomainCheck domainCheck = new DomainCheck();
        // Each addName adds one more name to the same check command, so both names are checked in
        // one round trip and the response holds one entry per name.
        domainCheck.addName("DOMAIN_TEST_NAME_1");
        domainCheck.addName("DOMAIN_TEST_NAME_2");

        // Send check	
        response = httpClient.sendCommand(domainCheck);

	    // Result data is read only on success; on failure nothing is printed and the logout below
	    // still runs.
	    if(response.isSuccessfully()){
	    
	    	// The cast relies on a domain check response carrying domain check result data.
	    	DomainCheckResponseResData resData = 
	    		(DomainCheckResponseResData)response.getResponseResData();
	   
	    	// Something as
        	// <name avail="0">
	    	// <reason lang="en-US">Already in use</reason>
        	// </name>
        	
	    	// With a loop get the check messages
        	for(int i = 0 ; i < resData.getChkSize() ; i++){
        		// The index i selects one checked name; name, avail and reason for the same i
        		// belong together.
        		System.out.println("check name = " + resData.getChkName(i));
        		System.out.println("check avail = "+ resData.getChkAvail(i));
                // A reason is printed only for names reported unavailable.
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
