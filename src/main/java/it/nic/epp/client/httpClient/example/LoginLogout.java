/*
 * Logs in with the configured test user and password, then logs out. It prints the credit reported
 * in the extension of each response when one is present. Both commands go through one Client, so
 * the session cookie set at login is sent with the logout.
 */
package it.nic.epp.client.httpClient.example;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.ext.LoginResponseExt;
import it.nic.epp.client.responses.ext.LogoutResponseExt;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class LoginLogout {

	public static void main(String[] args) throws NullPointerException,
			XmlException, IOException {
		URI serverURI = new URI(Properties
				.getString("EppClient.tests.serverURI"), false, Properties
				.getString("EppClient.defaultEncoding"));
		// The one-argument constructor takes the trust store settings from the test properties.
		Client httpClient = new Client(serverURI);
		Login login = new Login(Properties
				.getString("EppClient.tests.defaultUser"), Properties
				.getString("EppClient.tests.defaultPassword"));
		login.setClTRID("ABC-12345");
		HttpBaseResponse response = httpClient.sendCommand(login);
		// A response without an extension, or one without credit, prints nothing.
		LoginResponseExt responseExtension = (LoginResponseExt) response.getResponseExtension();
		if ((responseExtension != null) && (responseExtension.getCredit() != null)) {
			System.out.println("credit = " + responseExtension.getCredit());
		}
		
		Logout logout = new Logout();
		logout.setClTRID("ABC-12345");
		response = httpClient.sendCommand(logout);
		// The logout reply carries its own extension type, so it is cast separately from the login
		// one.
		LogoutResponseExt logoutResponseExt = (LogoutResponseExt) response.getResponseExtension();
		if ((logoutResponseExt != null) && (logoutResponseExt.getCredit() != null)) {
			System.out.println("credit = " + logoutResponseExt.getCredit());
		}
	}

}
