/*
 * Exercises the session examples and the Client directly against a fresh EppServer per test:
 * greeting, login and logout, password change, result data, raw XML requests and parsing saved
 * answers. A session lives inside one Client, so a command sent through a new client() is outside
 * any login. Tests that change settings use system properties, which Properties.getString reads
 * before the bundle, and they clear them in finally.
 */
package it.nic.epp.client.httpClient.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.nic.epp.client.commands.query.Poll;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.httpClient.StandInTest;
import it.nic.epp.client.responses.CommandResponse;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.ext.LoginResponseExt;
import it.nic.epp.client.responses.ext.LogoutResponseExt;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The session jobs against the stand-in: greeting, login and logout, password change, the common
 * answer data, and raw XML.
 */
public class SessionTest extends StandInTest {

	@Test
	public void helloPrintsTheGreeting() throws Exception {
		String out = run(Hello.class);
		has(out, "svID = EPP server stand-in", "svDate = 20", "lang = en", "version = 1.0",
				"objURI = urn:ietf:params:xml:ns:host-1.0", "extURI = http://www.nic.it/ITNIC-EPP/extdom-2.0");
	}

	@Test
	public void loginLogoutPrintsTheCreditTwice() throws Exception {
		String out = run(LoginLogout.class);
		// The credit appears once in the login answer and once in the logout answer.
		assertEquals(out, 2, out.split("credit = 150.00", -1).length - 1);
	}

	@Test
	public void loginChgPasswordChangesThePassword() throws Exception {
		run(LoginChgPassword.class);
		// Each login uses a new client: after the change, the old password is refused with 2200
		// and the new one is accepted.
		assertEquals(2200, client().sendCommand(new Login(FIRST, "PASSWORD_PLACEHOLDER")).getResultCode());
		assertEquals(1000, client().sendCommand(new Login(FIRST, "new-pw")).getResultCode());
	}

	@Test
	public void responseCommonInfoPrintsTheTransactionAndTheFailure() throws Exception {
		String out = run(ResponseCommonInfo.class);
		has(out, "clTRID = ABC-12345", "svTRID = STUB-", "result code = 1000", "result msg lang = en",
				"result msg text = Command completed successfully");

		// The system property overrides the bundle value in Properties.getString, so this run logs
		// in with a bad password. Clearing it in finally gives later runs the default again.
		System.setProperty("EppClient.tests.defaultPassword", "wrong");
		try {
			out = run(ResponseCommonInfo.class);
		} finally {
			System.clearProperty("EppClient.tests.defaultPassword");
		}
		has(out, "result code = 2200", "result msg text = Authentication error");
	}

	@Test
	public void rawXmlIsSentAndSavedAnswersParse() throws Exception {
		Client client = client();
		String login = new Login(FIRST, "PASSWORD_PLACEHOLDER").xmlText();
		// This overload sends already-built XML text as it is.
		HttpBaseResponse answer = client.sendCommand(login);
		assertEquals(1000, answer.getResultCode());

		File request = File.createTempFile("logout", ".xml");
		File saved = File.createTempFile("answer", ".xml");
		try {
			Files.write(request.toPath(), new Logout().xmlText().getBytes(StandardCharsets.UTF_8));
			// This overload sends the contents of a file, and the logout answers 1500.
			answer = client.sendCommand(request);
			assertEquals(1500, answer.getResultCode());

			Files.write(saved.toPath(), answer.toString().getBytes(StandardCharsets.UTF_8));
			CommandResponse parsed = new CommandResponse();
			// The answer's text, written to disk, parses back into the same code and the logout
			// extension.
			parsed.parse(saved);
			assertEquals(1500, parsed.getResultCode());
			assertTrue(parsed.getResponseExtension() instanceof LogoutResponseExt);

			Poll poll = new Poll();
			poll.setReq();
			Files.write(saved.toPath(), client.sendCommand(poll).toString().getBytes(StandardCharsets.UTF_8));
			// Reusing parsed for a second file leaves no stale extension: the poll after logout
			// answers 2002 and carries none.
			parsed.parse(saved);
			assertEquals(2002, parsed.getResultCode());
			assertNull(parsed.getResponseExtension());
		} finally {
			request.delete();
			saved.delete();
		}
	}

	@Test
	public void theSessionLivesInTheCookieOfOneClient() throws Exception {
		Poll poll = new Poll();
		poll.setReq();
		Client first = loggedIn(FIRST);
		assertEquals(1300, first.sendCommand(poll).getResultCode());
		// A fresh client carries no session cookie, so it is refused with 2002 and no extension.
		// After logout, the first client is refused the same way.
		HttpBaseResponse refused = client().sendCommand(poll);
		assertEquals(2002, refused.getResultCode());
		assertNull(refused.getResponseExtension());

		first.sendCommand(new Logout());
		assertEquals(2002, first.sendCommand(poll).getResultCode());
	}

	@Test
	public void theCreditExtensionFollowsTheResultCode() throws Exception {
		Client client = client();
		HttpBaseResponse login = client.sendCommand(new Login(FIRST, "PASSWORD_PLACEHOLDER"));
		// toPlainString keeps both decimals of the credit.
		assertEquals("150.00", ((LoginResponseExt) login.getResponseExtension()).getCredit().toPlainString());
		HttpBaseResponse logout = client.sendCommand(new Logout());
		assertTrue(logout.getResponseExtension() instanceof LogoutResponseExt);
	}
}
