package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.converters.AbstractHostsConverter;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.DomainCreate;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.DomainCreateResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

/**
 * This example implements an EPP domain command. 
 * The command creates a domain object in the server 
 * The domains hosts are specified with the host attribute.
 */
public class CreateDomainWithHostAttrs {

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

        // Creates a new  domainCreate
        DomainCreate domainCreate = 
        	new DomainCreate(
        			"testdomain.it"  				// Domain name
        		);
        
        // These identifiers match the ones created by the CreateRegistrant and CreateContact
        // examples: the registrant serves as both registrant and admin, and the contact as tech.
        domainCreate.setRegistrant("REGISTRANT_TEST_ID_1");
        domainCreate.setAdmin("REGISTRANT_TEST_ID_1");
        domainCreate.addTech("CONTACT_TEST_ID_1");
        // Host names are added in order, and addHostAttrAddr refers to them by position, so this
        // first name is index 0.
        domainCreate.addHostAttrName("ns1.testdomain.it");
        // Index 0 points at ns1.testdomain.it, so both IPv4 addresses below attach to that host;
        // the index refers to a name already added above.
        domainCreate.addHostAttrAddr(0,"203.0.113.5", 
        		AbstractHostsConverter.HostIpType.V_4);
        domainCreate.addHostAttrAddr(0,"203.0.113.8", 
        		AbstractHostsConverter.HostIpType.V_4);
        // This second host, index 1, is added with no address.
        domainCreate.addHostAttrName("ns1.ext.net");
        // Authorization info for the new domain, set before the command is sent.
        domainCreate.setAuthInfo("2FOOBAR");
	    
        // Send domain create
        response = httpClient.sendCommand(domainCreate);

	    // Result data is read only on success; the logout runs either way.
	    if(response.isSuccessfully()){

	    	// The cast relies on a domain create response carrying domain create data.
	    	DomainCreateResponseResData resData = 
	    		(DomainCreateResponseResData)response.getResponseResData();
	    
	    	System.out.println("name = " + resData.getName());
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
