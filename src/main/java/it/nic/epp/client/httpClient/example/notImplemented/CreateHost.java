/*
 * Logs in to the configured test server and creates the host ns1.testdomain.it with two IPv4
 * addresses. It prints the name and creation date if the server accepts the create, then logs out.
 * Login, create and logout all travel over one Client in that order, and each reply replaces the
 * previous response.
 */
package it.nic.epp.client.httpClient.example.notImplemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.converters.AbstractHostsConverter;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.commands.transform.HostCreate;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.HostCreateResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class CreateHost {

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
		HttpBaseResponse response = httpClient.sendCommand(login);

		HostCreate hostCreate = new HostCreate("ns1.testdomain.it");
		// Each addAddr call adds one address, and the HostIpType.V_4 tag marks it as IPv4, so two
		// calls give the host two addresses.
		hostCreate.addAddr("203.0.113.5",
				AbstractHostsConverter.HostIpType.V_4);
		hostCreate.addAddr("203.0.113.8",
				AbstractHostsConverter.HostIpType.V_4);
		response = httpClient.sendCommand(hostCreate);
		// The reply data is cast and read only when the create succeeded; otherwise nothing is
		// printed.
		if (response.isSuccessfully()) {
			HostCreateResponseResData resData = (HostCreateResponseResData) response
				.getResponseResData();

			System.out.println("name = " + resData.getName());
			System.out.println("crDate = " + resData.getCrDate());
		}

		// Logout is sent whatever the create result was.
		Logout logout = new Logout();
		logout.setClTRID("ABC-12345");
		response = httpClient.sendCommand(logout);
	}

}
