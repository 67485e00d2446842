package it.nic.epp.client.httpClient;

import static org.junit.Assert.assertTrue;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.interfaces.IEppRequest;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.stub.EppServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.httpclient.URI;
import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests that run against the EPP server stand-in: each test gets a fresh stand-in on a
 * free port, which the setting EppClient.tests.serverURI points at.
 */
public abstract class StandInTest {

	/** The first registrar, the settings' default user. */
	protected static final String FIRST = Properties.getString("EppClient.tests.defaultUser");
	/** The second registrar. */
	protected static final String SECOND = EppServer.SECOND_REGISTRAR;

	/** The stand-in of the running test. */
	protected EppServer server;

	@Before
	public void startStandIn() throws Exception {
		// Port 0 lets the server take any free port, read back through getPort, so tests never
		// collide on a fixed port.
		server = new EppServer(0, "/epp");
		server.start();
		// A system property, which Properties.getString prefers over the bundle, so every client
		// built from this setting reaches this test's server.
		System.setProperty("EppClient.tests.serverURI", "http://localhost:" + server.getPort() + "/epp");
	}

	@After
	public void stopStandIn() {
		server.stop();
		// Both properties are cleared so neither a stopped server's port nor a registrar choice
		// leaks into the next test.
		System.clearProperty("EppClient.tests.serverURI");
		System.clearProperty("EppClient.tests.defaultUser");
	}

	/**
	 * Makes a client of the stand-in.
	 * 
	 * @return the client
	 * @throws Exception
	 *             on a bad URI
	 */
	protected static Client client() throws Exception {
		// The setting is read on each call, so it always follows the port chosen in startStandIn.
		return new Client(new URI(Properties.getString("EppClient.tests.serverURI"), false, "UTF-8"));
	}

	/**
	 * Makes a client logged in as a registrar.
	 * 
	 * @param registrar
	 *            the client id
	 * @return the client
	 * @throws Exception
	 *             on a failed send
	 */
	protected static Client loggedIn(String registrar) throws Exception {
		Client client = client();
		// The login's result is not checked here; a failed login shows only in the codes of later
		// commands.
		client.sendCommand(new Login(registrar, Properties.getString("EppClient.tests.defaultPassword")));
		return client;
	}

	/**
	 * Sends one command in a session of its own.
	 * 
	 * @param registrar
	 *            the client id
	 * @param request
	 *            the command
	 * @return the answer
	 * @throws Exception
	 *             on a failed send
	 */
	protected static HttpBaseResponse send(String registrar, IEppRequest request) throws Exception {
		return loggedIn(registrar).sendCommand(request);
	}

	/**
	 * Runs an example's main as a registrar and gives what it printed.
	 * 
	 * @param example
	 *            the example class
	 * @param registrar
	 *            the client id it logs in as
	 * @return the printed text
	 * @throws Exception
	 *             what main threw
	 */
	protected static String run(Class<?> example, String registrar) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// Overrides the setting EppClient.tests.defaultUser for this run only; the finally clears
		// it again.
		System.setProperty("EppClient.tests.defaultUser", registrar);
		try {
			// The cast to Object passes the empty array as main's single argument instead of
			// spreading it as the varargs array.
			example.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} catch (InvocationTargetException e) {
			// Rethrows what main itself threw instead of the reflection wrapper.
			throw (Exception) e.getCause();
		} finally {
			// Restored in the finally so a failing example never leaves System.out captured for
			// later tests.
			System.setOut(out);
			System.clearProperty("EppClient.tests.defaultUser");
		}
		return printed.toString("UTF-8");
	}

	/**
	 * Runs an example's main as the first registrar.
	 * 
	 * @param example
	 *            the example class
	 * @return the printed text
	 * @throws Exception
	 *             what main threw
	 */
	protected static String run(Class<?> example) throws Exception {
		return run(example, FIRST);
	}

	/**
	 * Sends one command in a session of its own and gives the result code.
	 * 
	 * @param registrar
	 *            the client id
	 * @param request
	 *            the command
	 * @return the result code
	 * @throws Exception
	 *             on a failed send
	 */
	protected static int code(String registrar, IEppRequest request) throws Exception {
		return send(registrar, request).getResultCode();
	}

	/**
	 * Asserts that a text holds each of some parts.
	 * 
	 * @param out
	 *            the text, such as what an example printed
	 * @param parts
	 *            the parts
	 */
	protected static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue(part + " in " + out, out.contains(part));
	}
}
