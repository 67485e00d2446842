/*
 * Sends an EPP hello to the server named in the configuration properties and prints the greeting
 * it returns: the server id and date, then each advertised language, protocol version, object URI
 * and extension URI.
 */
package it.nic.epp.client.httpClient.example;

import it.nic.epp.client.Properties;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpGreeting;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class Hello {

	public static void main(String[] args) throws NullPointerException,
			XmlException, IOException {
		URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false,
				Properties.getString("EppClient.defaultEncoding"));
		// The one-argument constructor also sets the JVM-wide SSL trust store and its password
		// from the test properties, so it must run before the first HTTPS post.
		Client httpClient = new Client(serverURI);
		HttpGreeting greeting = httpClient.sendHello();
		
        System.out.println("svID = " + greeting.getSvID());
        System.out.println("svDate = " + greeting.getSvDate());
		String[] languages = greeting.getLangs();
		for (String language : languages) {
			System.out.println("lang = " + language);
		}
		String[] versions = greeting.getVersions();
		for (String version : versions) {
			System.out.println("version = " + version);
		}
		String[] objURIs = greeting.getObjURIs();
		for (String objURI : objURIs) {
			System.out.println("objURI = " + objURI);
		}
		String[] extURIs = greeting.getExtURIs();
		for (String extURI : extURIs) {
			System.out.println("extURI = " + extURI);
		}
	}

}
