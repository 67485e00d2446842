package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.query.ContactInfo;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.ext.ContactInfoResponseExt;
import it.nic.epp.client.responses.resData.ContactInfoResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

/**
 * This example implements an EPP info contact command.
 * The commands returns details related to the EPP contact specified in the 
 * the elements <id> of the EPP info contact command. 
 */
public class InfoContact {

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

        // Creates a new ContactInfo
        ContactInfo contactInfo = new ContactInfo();

        // Sets the contact id
        contactInfo.setId("CONTACT_TEST_ID_1");

        // Send contactInfo
        response = httpClient.sendCommand(contactInfo);

        // Response analysis
        if (response.isSuccessfully()){
        	
        	// Cast the response to the correspondent type
        	ContactInfoResponseResData resData = 
        		(ContactInfoResponseResData)response.getResponseResData();

        	// Print the response data
        	System.out.println("id = " + resData.getId());
        	// roid, clID, crID and crDate are printed with no null check, unlike the optional
        	// fields below.
        	System.out.println("roid = " + resData.getRoid());
        	System.out.println("clID = " + resData.getClID());
        	System.out.println("crID = " + resData.getCrID());
        	System.out.println("crDate = " + resData.getCrDate());
        	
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
        	
        	// A fax extension is printed only inside the fax check, so an extension without a fax
        	// number is never printed.
        	if(resData.getFax() != null){
        		System.out.println("fax = " + resData.getFax());
        		if(resData.getFaxExtension() != null){
        			System.out.println("fax extension = " + resData.getFaxExtension());            		
            	}        		
        	}

        	// Same rule as fax: the voice extension is printed only when a voice number is
        	// present.
        	if(resData.getVoice() != null){
        		System.out.println("voice = " + resData.getVoice());
        		if(resData.getVoiceExtension() != null){
        			System.out.println("voice extension = " + resData.getVoiceExtension());            		
            	}        		
        	}
        	
        	// email is printed unconditionally, like city and cc below.
        	System.out.println("email = " + resData.getEmail());
        	
        	// One pass per postal info; every accessor here takes the same index i, so the values
        	// printed in one pass belong to one postal info.
        	for(int i = 0 ; i < resData.getPostalInfosSize() ; i++){
        		System.out.println("type = " + resData.getPostalInfoType(i));
        		System.out.println("name = " + resData.getName(i));
        		if(resData.getOrg(i) != null){
        			System.out.println("org  = " + resData.getOrg(i));        		
        		}
        		// streets may be null and is checked before the loop; org, sp and pc are likewise
        		// printed only when present.
        		String[] streets = resData.getStreets(i);
        		if(streets != null){
        			for(int j = 0 ; j < streets.length ; j++){
        				System.out.println("street = " + streets[j]);            			
        			}        			
        		}
        		// city is printed without a null check.
        		System.out.println("city = " + resData.getCity(i));
        		if(resData.getSp(i)!= null){
        			System.out.println("sp = " + resData.getSp(i));            		
        		}
        		if(resData.getPc(i) != null){
        			System.out.println("pc = " + resData.getPc(i));        			
        		}
        		
        		System.out.println("cc = " + resData.getCc(i));
        		        		
        	}
        	// authInfo is optional and printed only when present.
        	if(resData.getAuthInfo() != null){
        		System.out.println("authInfo = " + resData.getAuthInfo());        		
        	}
        	// If the response extension is available get it to 
        	// get some other details
        	ContactInfoResponseExt ext = 
        		(ContactInfoResponseExt) response.getResponseExtension();
        	
        	// The extension may be absent; casting a null reference succeeds in Java, so the null
        	// check here is what guards the calls below.
        	if(ext != null){
        		System.out.println("consentForPublishing = " + 
        				ext.getConsentForPublishing());
        		// Registrant extension (if available)
        		if( ext.isRegistrant()){
        			// entityType, nationalityCode and regCode are printed only when the extension
        			// marks the contact as a registrant.
        			System.out.println("entityType = " + 
        					ext.getEntityType());
        			System.out.println("nationalityCode = " + 
        					ext.getNationalityCode());
        			System.out.println("regCode = " + 
        					ext.getRegCode());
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
