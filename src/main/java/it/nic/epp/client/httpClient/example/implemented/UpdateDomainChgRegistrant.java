/*
 * Logs in to the test EPP server, sends one update that sets a new registrant and auth info for
 * testdomain.it, prints whether it succeeded, and logs out, all over one Client.
 */
package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.DomainUpdate;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class UpdateDomainChgRegistrant {
	public static void main(String[] args) throws NullPointerException, XmlException, IOException, EppSchemaException{
		
		URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false, Properties.getString("EppClient.defaultEncoding"));
		Client httpClient = new Client(serverURI);
		
		//Login Command
		Login login = new Login(Properties.getString("EppClient.tests.defaultUser"), Properties.getString("EppClient.tests.defaultPassword"));
		login.setClTRID("ABC-12345");
		// This login response is replaced by the update's without being checked.
		HttpBaseResponse response = httpClient.sendCommand(login);
		
//		UPDATE DOMAIN
		DomainUpdate domainUpdate = new DomainUpdate("testdomain.it");
		domainUpdate.setRegistrant("REGISTARNT_TEST_ID_2"); 
		// Registrant and auth info go in the same update, so one response covers both changes.
		domainUpdate.setAuthInfo("New2FOOBar");
		response = httpClient.sendCommand(domainUpdate);		
		// Only the true or false success flag is shown; no extension or error detail is read.
		System.out.println(response.isSuccessfully());
		
		//Logout
		Logout logout = new Logout();
		logout.setClTRID("ABC-12345");
		response = httpClient.sendCommand(logout);
		
	}
}
