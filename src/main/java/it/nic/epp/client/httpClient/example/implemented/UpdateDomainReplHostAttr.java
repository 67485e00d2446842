/*
 * Logs in to the test server and sends one update to testdomain.it that adds host
 * ns2.testdomain.it with two IPv4 addresses and removes host ns1.testdomain.it. It then prints
 * whether the update succeeded and logs out, all through one Client.
 */
package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.converters.AbstractHostsConverter;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.DomainUpdate;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class UpdateDomainReplHostAttr {
	public static void main(String[] args) throws NullPointerException, XmlException, IOException, EppSchemaException{
		
		URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false, Properties.getString("EppClient.defaultEncoding"));
		Client httpClient = new Client(serverURI);
		
		//Login Command
		Login login = new Login(Properties.getString("EppClient.tests.defaultUser"), Properties.getString("EppClient.tests.defaultPassword"));
		login.setClTRID("ABC-12345");
		HttpBaseResponse response = httpClient.sendCommand(login);
		
		
		DomainUpdate domainUpdate = new DomainUpdate("testdomain.it");
		domainUpdate.addHostAttrNameToAdd("ns2.testdomain.it");
		// Both addresses are given index 0 and type V_4, and they are set after ns2.testdomain.it
		// is added on the line above.
		domainUpdate.addHostAttrAddrToAdd(0, "203.0.113.15", AbstractHostsConverter.HostIpType.V_4);
		domainUpdate.addHostAttrAddrToAdd(0, "203.0.113.18", AbstractHostsConverter.HostIpType.V_4);
		// The removal goes in the same update as the addition, so one response reports the whole
		// replacement.
		domainUpdate.addHostAttrNameToRem("ns1.testdomain.it");
		response = httpClient.sendCommand(domainUpdate);		
		// Only the success flag is printed; the login result was never checked.
		System.out.println(response.isSuccessfully());
		
		//Logout
		Logout logout = new Logout();
		logout.setClTRID("ABC-12345");
		response = httpClient.sendCommand(logout);
		
	}
}
