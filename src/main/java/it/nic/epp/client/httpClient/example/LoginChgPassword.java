/*
 * Logs in with the configured test credentials and asks in the same login for a password change.
 * It then prints the credit found in the login response extension. Finally it logs out through the
 * same Client, whose HTTP state keeps the session cookie between the two posts.
 */
package it.nic.epp.client.httpClient.example;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.ext.LoginResponseExt;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class LoginChgPassword {

	public static void main(String[] args) throws NullPointerException,
			XmlException, IOException {
		URI serverURI = new URI(Properties
				.getString("EppClient.tests.serverURI"), false, Properties
				.getString("EppClient.defaultEncoding"));
		Client httpClient = new Client(serverURI);
		Login login = new Login(Properties
				.getString("EppClient.tests.defaultUser"), Properties
				.getString("EppClient.tests.defaultPassword"));
		login.setClTRID("ABC-12345");
		// The new password rides on the login command itself, so only two requests are posted in
		// all.
		login.setNewPW("new-pw");
		HttpBaseResponse response = httpClient.sendCommand(login);
		// The cast assumes the extension is a login extension, and a null extension or null credit
		// only skips the print.
		LoginResponseExt responseExtension = (LoginResponseExt) response
				.getResponseExtension();
		if ((responseExtension != null)
				&& (responseExtension.getCredit() != null)) {
			System.out.println("credit = " + responseExtension.getCredit());
		}

		Logout logout = new Logout();
		logout.setClTRID("ABC-12345");
		response = httpClient.sendCommand(logout);
	}

}
