/*
 * Follows the same order as the other examples, login, one update and logout over a single Client.
 * The only output is whether the update succeeded.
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

/**
 * Replaces a tech contact of testdomain.it: CONTACT_TEST_ID_1 is removed and CONTACT_TEST_ID_2
 * is added.
 */
public class UpdateDomainReplTech {
	public static void main(String[] args) throws NullPointerException, XmlException, IOException, EppSchemaException{
		
		// The server address and its charset are read from Properties before any command is built.
		URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false, Properties.getString("EppClient.defaultEncoding"));
		Client httpClient = new Client(serverURI);
		
		//Login Command
		Login login = new Login(Properties.getString("EppClient.tests.defaultUser"), Properties.getString("EppClient.tests.defaultPassword"));
		login.setClTRID("ABC-12345");
		HttpBaseResponse response = httpClient.sendCommand(login);

//		UpdateDomain Replace Tech Contact
		
		DomainUpdate domainUpdate = new DomainUpdate("testdomain.it");
		// The removal and the addition go in one update, so a single response reports both.
		domainUpdate.addTechToRem("CONTACT_TEST_ID_1");
		domainUpdate.addTechToAdd("CONTACT_TEST_ID_2");
		response = httpClient.sendCommand(domainUpdate);
		
		// The login response was overwritten without a check, so this flag is the only outcome
		// shown.
		System.out.println(response.isSuccessfully());
		
		
		//Logout
		Logout logout = new Logout();
		// The logout carries the same client transaction ID as the login.
		logout.setClTRID("ABC-12345");
		response = httpClient.sendCommand(logout);
		
	}
}
