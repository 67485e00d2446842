/*
 * Runs one EPP session against the test server set in Properties. It logs in, sends a domain
 * update that adds the CLIENT_DELETE_PROHIBITED status to testdomain.it, and prints the name and
 * status lists from the response extension when the update succeeds. It then logs out. Every
 * command goes through the same Client in that order, and each send overwrites response, so only
 * the update's result is checked.
 */
package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.DomainUpdate;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.ext.DomainTransformCmdResponseExt;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class UpdateDomainAddStatus {
	public static void main(String[] args) throws NullPointerException, XmlException, IOException, EppSchemaException{
		
		// The address string is passed as unescaped (false) and escaped with the charset from
		// EppClient.defaultEncoding, so both keys must exist in Properties.
		URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false, Properties.getString("EppClient.defaultEncoding"));
		Client httpClient = new Client(serverURI);
		
		//Login Command
		Login login = new Login(Properties.getString("EppClient.tests.defaultUser"), Properties.getString("EppClient.tests.defaultPassword"));
		login.setClTRID("ABC-12345");
		// The login result is not examined; the update below is sent whatever it returned.
		HttpBaseResponse response = httpClient.sendCommand(login);
		
		
		DomainUpdate domainUpdate = new DomainUpdate("testdomain.it");
		domainUpdate.addStatusToAdd(DomainUpdate.DomainUpdateStatusType.CLIENT_DELETE_PROHIBITED);
		response = httpClient.sendCommand(domainUpdate);
		if (response.isSuccessfully()){
			// A successful update is assumed to carry this extension type; any other type gives a
			// ClassCastException, and a null one a NullPointerException on the next line.
			DomainTransformCmdResponseExt ext = (DomainTransformCmdResponseExt) response.getResponseExtension();
			System.out.println("name = " + ext.getChgStatusMsgName());
			String[] statuses = ext.getChgStatusMsgStatuses();
			// A null array here throws NullPointerException and an empty one prints nothing; the
			// same holds for the two loops below.
			for (String s: statuses)
				System.out.println("status = " + s);
			String[] rgpStatuses = ext.getChgStatusMsgRgpStatuses();
			for (String s: rgpStatuses)
				System.out.println("rgpStatus = " + s);
			String[] ownStatuses = ext.getChgStatusMsgOwnStatuses();
			for (String s: ownStatuses)
				System.out.println("ownStatus = " + s);
		}
		
		//Logout
		Logout logout = new Logout();
		// Logout reuses the login's client transaction ID; the update gets none set here.
		logout.setClTRID("ABC-12345");
		response = httpClient.sendCommand(logout);
		
	}
}
