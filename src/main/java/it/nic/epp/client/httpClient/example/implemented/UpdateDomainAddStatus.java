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

/**
 * Logs in, adds clientDeleteProhibited to testdomain.it, prints the changed statuses when the
 * update succeeds, then logs out on the same Client.
 */
public class UpdateDomainAddStatus {
	public static void main(String[] args) throws NullPointerException, XmlException, IOException, EppSchemaException{
		
		// With escaped set to false, the URI string is treated as unescaped and encoded using the
		// configured default encoding.
		URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false, Properties.getString("EppClient.defaultEncoding"));
		Client httpClient = new Client(serverURI);
		
		//Login Command
		Login login = new Login(Properties.getString("EppClient.tests.defaultUser"), Properties.getString("EppClient.tests.defaultPassword"));
		// Every example uses the fixed client transaction ID "ABC-12345", so it cannot tell
		// requests apart.
		login.setClTRID("ABC-12345");
		HttpBaseResponse response = httpClient.sendCommand(login);
		
		
		DomainUpdate domainUpdate = new DomainUpdate("testdomain.it");
		domainUpdate.addStatusToAdd(DomainUpdate.DomainUpdateStatusType.CLIENT_DELETE_PROHIBITED);
		response = httpClient.sendCommand(domainUpdate);
		// A failed update prints nothing and goes straight to logout.
		if (response.isSuccessfully()){
			DomainTransformCmdResponseExt resData = (DomainTransformCmdResponseExt) response.getResponseExtension();
			System.out.println("name = " + resData.getChgStatusMsgName());
			// A null array here ends main with a NullPointerException, which main declares.
			String[] sts = resData.getChgStatusMsgStatuses();
			for (String s: sts)
				System.out.println("status = " + s);
			String[] sts1 = resData.getChgStatusMsgRgpStatuses();
			for (String s: sts1)
				System.out.println("rgpStatus = " + s);
			String[] sts2 = resData.getChgStatusMsgOwnStatuses();
			for (String s: sts2)
				System.out.println("ownStatus = " + s);
		}
		
		//Logout
		Logout logout = new Logout();
		logout.setClTRID("ABC-12345");
		response = httpClient.sendCommand(logout);
		
	}
}
