/*
 * Logs in to the test server and sends an update for testdomain.it that carries only an RGP
 * restore request. On success it prints the returned name and status lists, then logs out over the
 * same Client. Unlike the other examples, main does not declare EppSchemaException.
 */
package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.DomainUpdate;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.ext.DomainTransformCmdResponseExt;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class UpdateDomainRestore {
	public static void main(String[] args) throws NullPointerException, XmlException, IOException{
		
		URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false, Properties.getString("EppClient.defaultEncoding"));
		Client httpClient = new Client(serverURI);
		
		//Login Command
		Login login = new Login(Properties.getString("EppClient.tests.defaultUser"), Properties.getString("EppClient.tests.defaultPassword"));
		login.setClTRID("ABC-12345");
		HttpBaseResponse response = httpClient.sendCommand(login);
		
		DomainUpdate domainUpdate = new DomainUpdate("testdomain.it");
		// No other field is set, so the update holds only the restore request.
		domainUpdate.setRgpRestoreRequest();
		response = httpClient.sendCommand(domainUpdate); 
		// On failure nothing is printed and the session goes straight to logout.
		if (response.isSuccessfully()){
			// Any extension that is not a DomainTransformCmdResponseExt ends main with a
			// ClassCastException.
			DomainTransformCmdResponseExt ext = (DomainTransformCmdResponseExt) response.getResponseExtension();
			// A null extension throws a NullPointerException here, before any status is printed.
			System.out.println("name = " + ext.getChgStatusMsgName());
			String[] statuses = ext.getChgStatusMsgStatuses();
			// A null array in this loop or in the two below throws a NullPointerException; an
			// empty one prints nothing.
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
		// Logout reuses the login's client transaction ID.
		logout.setClTRID("ABC-12345");
		response = httpClient.sendCommand(logout);
		
	}
}
