package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.converters.AbstractHostsConverter;
import it.nic.epp.client.commands.query.DomainInfo;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.ext.DomainInfoResponseExt;
import it.nic.epp.client.responses.resData.DomainInfoResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

/**
 * This example show how to use the EPP info domain command. 
 * The command returns details related to the EPP domain specified in the 
 * <name> element of the EPP info domain command. 
 */
public class InfoDomain {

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

        // Creates a new DomainInfo
        DomainInfo domainInfo = new DomainInfo();

        // Sets the domain name
        domainInfo.setName("testdomain.it");

        // Send domainInfo
        response = httpClient.sendCommand(domainInfo);

        // Response analysis
        if (response.isSuccessfully()){
        	
        	// Get the response data
        	DomainInfoResponseResData resData = 
        		(DomainInfoResponseResData)response.getResponseResData();

        	// name, roid, clID, crID, crDate and exDate are printed without null checks, unlike
        	// the optional fields below.
        	System.out.println("name = " + resData.getName());
        	System.out.println("roid = " + resData.getRoid());
        	System.out.println("clID = " + resData.getClID());
        	System.out.println("crID = " + resData.getCrID());
        	System.out.println("crDate = " + resData.getCrDate());
        	System.out.println("exDate = " + resData.getExDate());
        	
        	// upDate is printed only together with upID; both are skipped when upID is null.
        	if(resData.getUpID() != null){
        		System.out.println("upID = " + resData.getUpID());
        		System.out.println("upDate = " + resData.getUpDate());
        	}
        	
        	// trDate is optional and printed only when present.
        	if(resData.getTrDate() != null){
        		System.out.println("trDate = " + resData.getTrDate());
        	}
        	
        	// The status array is used without a null check, so this relies on an array being
        	// returned.
        	String[] statuses = resData.getStatuses();
        	for (int i = 0 ; i < statuses.length ; i++){
        		System.out.println("status = " + statuses[i]);
        	}
        	
        	System.out.println("registrant = " + resData.getRegistrant());
        	
        	// The size is checked before the array is fetched; getAdmins is called only when there
        	// is at least one admin. The same pattern is used for techs, billings, hosts and ns.
        	if(resData.getAdminsSize() > 0 ){
        		String[] admins = resData.getAdmins();
        		for(int i = 0; i < admins.length ; i++){
        			System.out.println("admin = " + admins[i]);
        		}        		
        	}

        	if(resData.getTechsSize() > 0 ){
        		String[] techs = resData.getTechs();
        		for(int i = 0; i < techs.length ; i++){
        			System.out.println("tech = " + techs[i]);
        		}        		
        	}

        	if(resData.getBillingsSize() > 0 ){
        		String[] billings = resData.getBillings();
        		for(int i = 0; i < billings.length ; i++){
        			System.out.println("billing = " + billings[i]);
        		}        		
        	}

        	// Hosts come back as plain strings.
        	if(resData.getHostsSize() > 0 ){
        		String[] hosts = resData.getHosts();
        		for(int i = 0; i < hosts.length ; i++){
        			System.out.println("host = " + hosts[i]);
        		}        		
        	}

        	// Name servers come back as Host objects and are printed through their string form.
        	if(resData.getNsSize() > 0 ){
        		AbstractHostsConverter.Host[] nss = resData.getNs();
        		for(int i = 0; i < nss.length ; i++){
        			System.out.println("ns = " + nss[i]);
        		}        		
        	}
        	        	
        	// authInfo is optional and printed only when present.
        	if(resData.getAuthInfo() != null){
        		System.out.println("authInfo = " + resData.getAuthInfo());        		
        	}
        	
        	// If the response extension is available get it
        	DomainInfoResponseExt ext = 
        		(DomainInfoResponseExt) response.getResponseExtension();
        	
        	// The extension may be absent; casting a null reference succeeds, so this null check
        	// is what guards the calls below.
        	if(ext != null){
        		
        		// RGP statuses are held in the extension, separate from the statuses in the result
        		// data.
        		if(ext.getRgpStatusSize() > 0 ){
        			String[] rgpStatuses = ext.getRgpStatuses();
            		for(int i = 0; i < rgpStatuses.length ; i++){
            			System.out.println("rgpStatus = " + rgpStatuses[i]);
            		}        		
            	}
        		
        		if(ext.getOwnStatusSize() > 0 ){
        			String[] ownStatuses = ext.getOwnStatuses();
            		for(int i = 0; i < ownStatuses.length ; i++){
            			System.out.println("ownStatus = " + ownStatuses[i]);
            		}        		
            	}

        		// Name servers still to be validated are printed with the same "ns = " label as
        		// the name servers above, so the two lists cannot be told apart in the output.
        		if(ext.getNsToValidateSize() > 0 ){
        			AbstractHostsConverter.Host[] nss = ext.getNsToValidate();
            		for(int i = 0; i < nss.length ; i++){
            			System.out.println("ns = " + nss[i]);
            		}        		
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
