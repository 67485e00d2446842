/*
 * Logs in with the configured test credentials and prints the common fields of the login response.
 * These are the client and server transaction ids and the result code with its message language
 * and text. Reason, message-queue, error-value and extension-value details are printed only when
 * present. It then logs out through the same Client.
 */
package it.nic.epp.client.httpClient.example;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class ResponseCommonInfo {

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
		System.out.println("clTRID = " + response.getClTRID());
		System.out.println("svTRID = " + response.getSvTRID());
		System.out.println("result code = " + response.getResultCode());
		System.out.println("result msg lang = "	+ response.getResultMsgLang());
		System.out.println("result msg text = "	+ response.getResultMsgText());
		// Reason details are printed only for an unsuccessful result that also carries a non-zero
		// reason code.
		if (!response.isSuccessfully() && response.getReasonCode() != 0) {
			System.out.println("reason code = " + response.getReasonCode());
			System.out.println("reason msg lang = "	+ response.getReasonMsgLang());
			System.out.println("reason msg text = "	+ response.getReasonMsgText());
		}
		// A zero queue count means there are no queued messages, so the queue id, date, language
		// and text are skipped.
		if (response.getMsgQCount() != 0) {
			System.out.println("msg queue count = " + response.getMsgQCount());
			System.out.println("msg queue id = " + response.getMsgQId());
			System.out.println("msg queue date = " + response.getMsgQDate());
			System.out.println("msg queue lang = " + response.getMsgQLang());
			System.out.println("msg queue text = " + response.getMsgQText());
		}

		// Error values are read by index from 0 up to the size minus one, each giving a tag name,
		// a namespace and a value.
		if (response.getErrValuesSize() != 0) {
			for (int i = 0; i < response.getErrValuesSize(); i++) {
				System.out.println("err value tag = "
						+ response.getErrValueTagName(i));
				System.out.println("err value namespace = "
						+ response.getErrValueTagNamespace(i));
				System.out.println("err value = "
						+ response.getErrValueTagValue(i));
			}
		}

		// Extension values follow the same indexed scheme as the error values. A size of zero
		// skips the loop.
		if (response.getExtValuesSize() != 0) {
			for (int i = 0; i < response.getExtValuesSize(); i++) {
				System.out.println("ext value tag = "
						+ response.getExtValueTagName(i));
				System.out.println("ext value namespace = "
						+ response.getExtValueTagNamespace(i));
				System.out.println("ext value = "
						+ response.getExtValueTagValue(i));
			}
		}

		// The logout reuses the session cookie from the login, and its response is not printed.
		Logout logout = new Logout();
		logout.setClTRID("ABC-12345");
		response = httpClient.sendCommand(logout);
	}

}
