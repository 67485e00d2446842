/*
 * Logs in to the configured test server, asks for the details of the host ns1.testdomain.it,
 * prints them, and logs out. Every command runs over one Client in the order login, info, logout.
 * On success it prints the mandatory fields, then the optional update and transfer fields, then
 * the status list and any IP addresses.
 */
package it.nic.epp.client.httpClient.example.notImplemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.converters.AbstractHostsConverter;
import it.nic.epp.client.commands.query.HostInfo;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.HostInfoResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class InfoHost {

	public static void main(String[] args) throws NullPointerException,
			XmlException, IOException {
		URI serverURI = new URI(Properties
			.getString("EppClient.tests.serverURI"), false, Properties
			.getString("EppClient.defaultEncoding"));
		Client httpClient = new Client(serverURI);

		Login login = new Login(Properties.getString("EppClient.tests.defaultUser"),
				Properties.getString("EppClient.tests.defaultPassword"));
		login.setClTRID("ABC-12345");
		HttpBaseResponse response = httpClient.sendCommand(login);

		HostInfo hostInfo = new HostInfo();

		// The host to query is set by name after construction, not passed to the constructor.
		hostInfo.setName("ns1.testdomain.it");

		response = httpClient.sendCommand(hostInfo);
		if (response.isSuccessfully()) {
			HostInfoResponseResData resData = (HostInfoResponseResData) response
				.getResponseResData();

			System.out.println("name = " + resData.getName());
			System.out.println("roid = " + resData.getRoid());
			System.out.println("clID = " + resData.getClID());
			System.out.println("crID = " + resData.getCrID());
			System.out.println("crDate = " + resData.getCrDate());
			// The update id and update date are printed together, and both lines are skipped when
			// getUpID() returns null.
			if (resData.getUpID() != null) {
				System.out.println("upID = " + resData.getUpID());
				System.out.println("upDate = " + resData.getUpDate());
			}
			// The transfer date is printed only when it is not null.
			if (resData.getTrDate() != null) {
				System.out.println("trDate = " + resData.getTrDate());
			}
			// The for-each loop prints one line per status string in the returned array.
			String[] statuses = resData.getStatuses();
			for (String status : statuses) {
				System.out.println("status = " + status);
			}
			// The addresses are fetched and printed only when getIpAddrsSize() reports at least
			// one. Each HostIp is printed through its string conversion.
			if (resData.getIpAddrsSize() > 0) {
				AbstractHostsConverter.HostIp[] ips = resData.getIpAddrs();
				for (AbstractHostsConverter.HostIp ip : ips) {
					System.out.println("ip = " + ip);
				}

			}
		}

		Logout logout = new Logout();
		logout.setClTRID("ABC-12345");
		response = httpClient.sendCommand(logout);
	}

}
