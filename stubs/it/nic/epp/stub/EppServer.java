/*
 * EPP server stand-in. The registry's EPP server cannot be had here, so this small server takes
 * its place for the example programs and the tests: it answers EPP over HTTP POST with a
 * JSESSIONID session cookie, on state that it keeps in memory (registrar accounts with their
 * credit and poll queue, contacts, hosts and domains). It uses the JDK alone and is not part of
 * the client.
 */
package it.nic.epp.stub;

import it.nic.epp.client.Properties;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * EppServer: the stand-in for the registry's EPP server.
 */
public class EppServer {

	/** The XML declaration and the epp element with every prefix that answers use. */
	static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n"
			+ "<epp xmlns=\"" + Xml.EPP + "\" xmlns:contact=\"" + Xml.CONTACT + "\" xmlns:domain=\""
			+ Xml.DOMAIN + "\" xmlns:host=\"" + Xml.HOST + "\" xmlns:rgp=\"" + Xml.RGP
			+ "\" xmlns:extepp=\"" + Xml.EXTEPP + "\" xmlns:extdom=\"" + Xml.EXTDOM
			+ "\" xmlns:extcon=\"" + Xml.EXTCON + "\">";

	/** The second registrar's id, which the transfer examples log in as. */
	public static final String SECOND_REGISTRAR = "OTHER-REGISTRAR";
	/** The credit every account starts with. */
	static final BigDecimal START_CREDIT = new BigDecimal("150.00");
	/** A debit that takes the credit below this queues a credit message. */
	static final BigDecimal LOW_CREDIT = new BigDecimal("100.00");
	private static final String COOKIE = "JSESSIONID";

	private final HttpServer http;
	/** The accounts by client id. */
	final Map<String, Registrar> registrars = new LinkedHashMap<String, Registrar>();
	/** The logged-in registrar of each session id; null before login. */
	private final Map<String, Registrar> sessions = new HashMap<String, Registrar>();
	/** The contact objects. */
	final ContactService contacts = new ContactService(this);
	/** The host objects. */
	final HostService hosts = new HostService(this);
	/** The domain objects. */
	final DomainService domains = new DomainService(this);
	private final Map<String, ObjectService> services = new HashMap<String, ObjectService>();
	private int serial;

	/**
	 * Makes the stand-in on a port and path; the accounts are the settings' default user and a
	 * second registrar with the same password.
	 * 
	 * @param port
	 *            the port, or 0 for a free one
	 * @param path
	 *            the path that takes the posts
	 * @throws IOException
	 *             if the port cannot be bound
	 */
	public EppServer(int port, String path) throws IOException {
		String password = Properties.getString("EppClient.tests.defaultPassword");
		for (String id : new String[] { Properties.getString("EppClient.tests.defaultUser"),
				SECOND_REGISTRAR })
			registrars.put(id, new Registrar(id, password, START_CREDIT));
		services.put(Xml.CONTACT, contacts);
		services.put(Xml.HOST, hosts);
		services.put(Xml.DOMAIN, domains);
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext(path, this::exchange);
	}

	/**
	 * Starts the stand-in on the port and path of the setting EppClient.tests.serverURI.
	 * 
	 * @param args
	 *            unused
	 * @throws IOException
	 *             if the port cannot be bound
	 */
	public static void main(String[] args) throws IOException {
		URI uri = URI.create(Properties.getString("EppClient.tests.serverURI"));
		EppServer server = new EppServer(uri.getPort(), uri.getPath());
		server.start();
		System.out.println("EPP server stand-in listening on " + uri);
	}

	/** Starts answering. */
	public void start() {
		http.start();
	}

	/** Stops answering. */
	public void stop() {
		http.stop(0);
	}

	/**
	 * Gets the bound port.
	 * 
	 * @return the port
	 */
	public int getPort() {
		return http.getAddress().getPort();
	}

	/**
	 * Gets a registrar account.
	 * 
	 * @param id
	 *            the client id
	 * @return the account, or null
	 */
	public Registrar registrar(String id) {
		return registrars.get(id);
	}

	/**
	 * Makes a new repository object id.
	 * 
	 * @param suffix
	 *            the object kind's suffix, such as "DOM"
	 * @return the roid
	 */
	String roid(String suffix) {
		return (++serial) + "-" + suffix;
	}

	/**
	 * Debits a registrar. A debit that takes the credit below LOW_CREDIT queues a credit
	 * message.
	 * 
	 * @param registrar
	 *            the registrar
	 * @param amount
	 *            the amount
	 * @return false, with nothing debited, when the credit is not enough
	 */
	boolean debit(Registrar registrar, BigDecimal amount) {
		if (registrar.credit.compareTo(amount) < 0)
			return false;
		BigDecimal before = registrar.credit;
		registrar.credit = before.subtract(amount);
		if (before.compareTo(LOW_CREDIT) >= 0 && registrar.credit.compareTo(LOW_CREDIT) < 0)
			queue(registrar, "Credit is below " + LOW_CREDIT, null, creditMsgData(registrar));
		return true;
	}

	/**
	 * Queues a poll message for a registrar.
	 * 
	 * @param registrar
	 *            the registrar
	 * @param text
	 *            the message text
	 * @param resData
	 *            the resData content, or null
	 * @param extension
	 *            the extension content, or null
	 */
	void queue(Registrar registrar, String text, String resData, String extension) {
		registrar.queue.add(new Message(String.valueOf(++serial), text, resData, extension));
	}

	private String creditMsgData(Registrar registrar) {
		return "<extepp:creditMsgData>" + Xml.el("extepp:credit", registrar.credit.toPlainString())
				+ "</extepp:creditMsgData>";
	}

	private void exchange(HttpExchange exchange) throws IOException {
		String session = null;
		List<String> cookies = exchange.getRequestHeaders().get("Cookie");
		if (cookies != null)
			for (String header : cookies)
				for (String cookie : header.split(";")) {
					String[] pair = cookie.trim().split("=", 2);
					if (pair.length == 2 && COOKIE.equals(pair[0]) && sessions.containsKey(pair[1]))
						session = pair[1];
				}
		if (session == null) {
			session = Long.toHexString(Double.doubleToLongBits(Math.random())) + (++serial);
			sessions.put(session, null);
			exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/");
		}
		byte[] body;
		try (InputStream in = exchange.getRequestBody()) {
			body = answer(session, in.readAllBytes()).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String answer(String session, byte[] request) {
		String svTRID = "STUB-" + (++serial);
		Element epp;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request));
			epp = doc.getDocumentElement();
		} catch (Exception e) {
			return new Answer(2001).toXml(null, svTRID);
		}
		Element command = Xml.child(epp, Xml.EPP, "command");
		if (!Xml.EPP.equals(epp.getNamespaceURI()) || !"epp".equals(epp.getLocalName()))
			return new Answer(2001).toXml(null, svTRID);
		if (Xml.child(epp, Xml.EPP, "hello") != null)
			return greeting();
		if (command == null)
			return new Answer(2001).toXml(null, svTRID);
		String clTRID = Xml.text(command, "clTRID");
		List<Element> parts = Xml.children(command);
		Element verb = parts.isEmpty() ? null : parts.get(0);
		if (verb == null || !Xml.EPP.equals(verb.getNamespaceURI()))
			return new Answer(2001).toXml(clTRID, svTRID);
		Registrar registrar = sessions.get(session);
		Answer answer;
		if ("login".equals(verb.getLocalName()))
			answer = login(session, registrar, verb);
		else if (registrar == null)
			answer = new Answer(2002);
		else if ("logout".equals(verb.getLocalName())) {
			sessions.remove(session);
			answer = new Answer(1500).extension(creditMsgData(registrar));
		} else if ("poll".equals(verb.getLocalName()))
			answer = poll(registrar, verb);
		else
			answer = object(registrar, verb, Xml.child(command, Xml.EPP, "extension"));
		return answer.toXml(clTRID, svTRID);
	}

	/**
	 * The greeting has no dcp element, which RFC 5730 requires in every greeting, so a client that
	 * checks the greeting against the epp-1.0 schema would reject this one.
	 */
	private String greeting() {
		StringBuilder xml = new StringBuilder(XML_HEAD);
		xml.append("<greeting><svID>EPP server stand-in</svID>").append(Xml.el("svDate", Xml.date(Xml.now())))
				.append("<svcMenu><version>1.0</version><lang>en</lang>");
		for (String uri : new String[] { Xml.CONTACT, Xml.DOMAIN, Xml.HOST })
			xml.append(Xml.el("objURI", uri));
		xml.append("<svcExtension>");
		for (String uri : new String[] { Xml.EXTEPP, Xml.EXTCON, Xml.EXTDOM, Xml.RGP })
			xml.append(Xml.el("extURI", uri));
		return xml.append("</svcExtension></svcMenu></greeting></epp>").toString();
	}

	/**
	 * Only clID, pw and newPW are read. The options and svcs elements that RFC 5730 requires in a
	 * login are ignored, so a login that lacks them or names other versions or services still
	 * succeeds.
	 */
	private Answer login(String session, Registrar current, Element login) {
		if (current != null)
			return new Answer(2002);
		Registrar registrar = registrars.get(Xml.text(login, "clID"));
		if (registrar == null || !registrar.password.equals(Xml.text(login, "pw")))
			return new Answer(2200);
		String newPW = Xml.text(login, "newPW");
		if (newPW != null)
			registrar.password = newPW;
		sessions.put(session, registrar);
		return new Answer(1000).extension(creditMsgData(registrar));
	}

	private Answer poll(Registrar registrar, Element poll) {
		List<Message> queue = registrar.queue;
		if ("req".equals(poll.getAttribute("op"))) {
			if (queue.isEmpty())
				return new Answer(1300);
			Message head = queue.get(0);
			Answer answer = new Answer(1301).resData(head.resData).extension(head.extension);
			answer.msgQ = "<msgQ count=\"" + queue.size() + "\" id=\"" + head.id + "\">"
					+ Xml.el("qDate", Xml.date(head.qDate)) + "<msg lang=\"en\">" + Xml.esc(head.text)
					+ "</msg></msgQ>";
			return answer;
		}
		if (!"ack".equals(poll.getAttribute("op")))
			return new Answer(2005);
		String id = poll.getAttribute("msgID");
		for (Message message : queue)
			if (message.id.equals(id)) {
				queue.remove(message);
				Answer answer = new Answer(1000);
				answer.msgQ = "<msgQ count=\"" + queue.size() + "\" id=\"" + Xml.esc(id) + "\"/>";
				return answer;
			}
		return Answer.error(2303, "msgID", Xml.EPP, id);
	}

	private Answer object(Registrar registrar, Element verb, Element extension) {
		String name = verb.getLocalName();
		if (!List.of("check", "info", "create", "update", "delete", "renew", "transfer").contains(name))
			return new Answer(2000);
		List<Element> payloads = Xml.children(verb);
		if (payloads.isEmpty())
			return new Answer(2001);
		Element payload = payloads.get(0);
		ObjectService service = services.get(payload.getNamespaceURI());
		if (service == null)
			return new Answer(2307);
		String op = "transfer".equals(name) ? verb.getAttribute("op") : null;
		return service.handle(new Command(name, op, payload, extension, registrar));
	}
}
