package it.nic.epp.client.httpClient;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.interfaces.IEppRequest;
import it.nic.epp.client.commands.session.Hello;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.HttpGreeting;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.xmlbeans.XmlException;

/**
 * Gestione delle informazioni di connessione e del motore web trasporto dati
 * EPP
 */
public class Client {

	/**
	 * Kept as a string because every send builds a new PostMethod from it.
	 */
	private String serverUriToString;
	private String serverHost;
	/**
	 * One HttpClient lives as long as this Client. Its state keeps the JSESSIONID cookie, which
	 * carries the EPP session from login across separate posts.
	 */
	private HttpClient httpClient = new HttpClient();
	/**
	 * Holds the most recent request and is null until the first send. setCookie reads its host.
	 */
	private PostMethod post;
	private static final String COOKIE_SESSION_ID_NAME = "JSESSIONID";

	/**
	 * Costruttore utilizzato per l'autenticazione utilizzando i dati di default
	 * 
	 * @param serverUri
	 *            URI del server EPP
	 */
	public Client(URI serverUri) {
		this.serverUriToString = serverUri.toString();
		try {
			this.serverHost = serverUri.getHost();
		} catch (URIException e) {
			// If the host cannot be read it stays null, and setSessionID then builds its cookie
			// with a null domain.
			this.serverHost = null;
		}

		// These are JVM-wide properties, so they affect every SSL connection in the process, and
		// the last Client constructed wins.
		System.setProperty("javax.net.ssl.trustStore", Properties
				.getString("EppClient.tests.trustStore"));
		System.setProperty("javax.net.ssl.trustStorePassword", Properties
				.getString("EppClient.tests.trustStorePassword"));
	}

	/**
	 * Costruttore utilizzato per l'autenticazione utilizzando i dati forniti
	 * dall'utente
	 * 
	 * @param serverUri
	 *            URI del server EPP
	 * @param trustStore
	 *            truststore da utilizzare
	 * @param trustStorePassword
	 *            password eventuale del truststore da utilizzare
	 */
	public Client(URI serverUri, String trustStore, String trustStorePassword) {
		this.serverUriToString = serverUri.toString();
		try {
			this.serverHost = serverUri.getHost();
		} catch (URIException e) {
			this.serverHost = null;
		}

		// Both values must be non-null; otherwise the trust store properties already set in the
		// JVM are kept.
		if ((trustStore != null) && (trustStorePassword != null)) {
			System.setProperty("javax.net.ssl.trustStore", trustStore);
			System.setProperty("javax.net.ssl.trustStorePassword",
					trustStorePassword);
		}
	}

	/**
	 * The cookie domain comes from the current post's host, so a hello is sent first when nothing
	 * has been posted yet. Errors from that hello are printed, not thrown.
	 */
	public void setCookie(String sessionID) {
		try {
			/*
			 * Se la post non e' ancora stata creata, inviamo un comando hello
			 * per inizializzarla
			 */
			if (post == null) {
				try {
					sendHello();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			Cookie sessionCookie = new Cookie(post.getURI().getHost(),
					COOKIE_SESSION_ID_NAME, sessionID);
			sessionCookie.setPath("/");
			httpClient.getState().addCookie(sessionCookie);
		} catch (URIException e) {
			e.printStackTrace();
		}
	}

	/**
	 * If several JSESSIONID cookies exist, the last one wins. getSessionID returns the first
	 * instead.
	 */
	public String getCookie() {
		String returnValue = null;
		for (Cookie cookie : httpClient.getState().getCookies()) {
			if (cookie.getName().equals(COOKIE_SESSION_ID_NAME)) {
				returnValue = cookie.getValue();
			}
		}
		return returnValue;
	}

	public void setProxy(String proxyHost, int proxyPort) {
		// A null host leaves any proxy already configured unchanged.
		if (proxyHost == null) {
			return;
		}
		HostConfiguration hConf = httpClient.getHostConfiguration();
		hConf.setProxy(proxyHost, proxyPort);
	}

	public void setCookiePolicy(String cookiePolicy) {
		// A null policy leaves the current policy unchanged.
		if (cookiePolicy == null) {
			return;
		}
		HttpClientParams params = httpClient.getParams();
		params.setCookiePolicy(cookiePolicy);
		httpClient.setParams(params);
	}

	/**
	 * @return la cookie policy corrente
	 */
	public String getCookiePolicy() {
		HttpClientParams params = httpClient.getParams();
		return params.getCookiePolicy();
	}

	/**
	 * Istanzia la post e prepara al stringRequestEntity
	 * 
	 * @param xml
	 *            da inviare al registry
	 */
	private void preparePost(String xml) throws UnsupportedEncodingException {
		// A fresh PostMethod is made per command. The body is sent as text/xml in the charset from
		// EppClient.defaultEncoding.
		post = new PostMethod(serverUriToString);

		RequestEntity stringRequestEntity = new StringRequestEntity(xml,
				"text/xml", Properties.getString("EppClient.defaultEncoding"));
		post.setRequestEntity(stringRequestEntity);
	}

	/**
	 * effettua la posta del comando
	 * 
	 * @param command
	 *            oggetto da inviare al registry
	 */
	public HttpBaseResponse sendCommand(IEppRequest command)
			throws XmlException, IOException {
		String xml = command.xmlText();
		preparePost(xml);
		HttpBaseResponse response = null;
		// The response is built while post still holds the connection. The finally block releases
		// it even when executeMethod or parsing throws, and the exception then propagates.
		try {
			httpClient.executeMethod(post);
			response = new HttpBaseResponse(post);
		} finally {
			post.releaseConnection();
		}
		return response;
	}

	public HttpBaseResponse sendCommand(File fileXml) throws IOException,
			XmlException {
		// getContents throws when the file can't be read, so nothing is posted then.
		String xml = getContents(fileXml);
		preparePost(xml);
		HttpBaseResponse response = null;
		try {
			httpClient.executeMethod(post);
			response = new HttpBaseResponse(post);
		} finally {
			post.releaseConnection();
		}
		return response;
	}

	/**
	 * effettua la posta del comando
	 * 
	 * @param xml
	 *            comando EPP
	 */
	public HttpBaseResponse sendCommand(String xml) throws IOException,
			XmlException {
		preparePost(xml);
		HttpBaseResponse response = null;
		try {
			httpClient.executeMethod(post);
			response = new HttpBaseResponse(post);
		} finally {
			post.releaseConnection();
		}
		return response;
	}

	/**
	 * Invia un comando hello e lo ritorna come risultato.
	 * @return HttpGreeting
	 */
	public HttpGreeting sendHello() throws XmlException, IOException {
		Hello hello = new Hello();
		String xml = hello.xmlText();
		preparePost(xml);
		HttpGreeting greeting = null;
		try {
			httpClient.executeMethod(post);
			greeting = new HttpGreeting(post);
		} finally {
			post.releaseConnection();
		}
		return greeting;
	}

	/**
	 * Legge il contenuto di un file come stringa.
	 */
	public static String getContents(File aFile) throws IOException {

		// Each line gets the platform line.separator appended, including the last. For example,
		// lines "a" and "b" become "a" sep "b" sep. FileReader decodes with the platform default
		// charset, not EppClient.defaultEncoding.
		StringBuffer contents = new StringBuffer();

		BufferedReader input = null;
		try {
			input = new BufferedReader(new FileReader(aFile));
			String line = null;

			while ((line = input.readLine()) != null) {
				contents.append(line);
				contents.append(System.getProperty("line.separator"));
			}
		} finally {
			try {
				if (input != null) {
					// flush and close both "input" and its underlying
					// FileReader
					input.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return contents.toString();
	}

	/**
	 * Returns null when there is no client or no state, which callers treat as "no cookies".
	 */
	private Cookie[] getCookies() {
		if (httpClient == null) {
			return null;
		}
		if (httpClient.getState() == null) {
			return null;
		}

		return httpClient.getState().getCookies();
	}

	/**
	 * Returns the first JSESSIONID value, or null if none is stored.
	 */
	public String getSessionID() {
		Cookie[] cookies = getCookies();

		if (cookies == null) {
			return null;
		}
		if (cookies.length == 0) {
			return null;
		}

		for (Cookie cookie : cookies) {
			if (cookie.getName().equals(COOKIE_SESSION_ID_NAME)) {
				return cookie.getValue();
			}
		}

		return null;
	}

	/**
	 * A null or empty id is ignored. The cookie gets domain serverHost, path "/" and no expiry
	 * date, so it only lives in memory. It is not marked secure.
	 */
	public void setSessionID(String sessionID) {
		if (sessionID == null) {
			return;
		}

		if (sessionID.length() == 0) {
			return;
		}
		
		Cookie[] cookies = getCookies();
		// Nothing is added when the state is unavailable.
		if (cookies == null) {
			return;
		}
		
		Cookie newCookie = new Cookie();
		newCookie.setDomain(serverHost);
		newCookie.setName(COOKIE_SESSION_ID_NAME);
		newCookie.setValue(sessionID);
		newCookie.setPath("/");
		newCookie.setExpiryDate(null);
		newCookie.setSecure(false);
		
		httpClient.getState().addCookie(newCookie);
	}

}
