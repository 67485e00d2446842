package it.nic.epp.client.responses;

import java.io.IOException;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.xmlbeans.XmlException;

/**
 * Defines a class that models an HTTP response to a Greeting request.
 * 
 */
public class HttpGreeting extends Greeting {
	/**
	 * The http status code.
	 */
	private int statusCode;

	/**
	 * Returns a <code>HttpGreeting</code> object, constructed from an executed
	 * <code>HttpMethod</code>, which gives access to HTTP status code and an
	 * EPP Greeting response.
	 * 
	 * @param httpMethodResponse
	 *            The <code>HttpMethod</code> whose response body and status
	 *            code the Greeting object is created from.
	 * @throws XmlException
	 *             if an error occurs while parsing.
	 * @throws IOException
	 *             if an error occurs while parsing.
	 */
	public HttpGreeting(HttpMethod httpMethodResponse)
			throws XmlException, IOException {
		// The body must be a greeting document; otherwise the getters fail later, since parsing
		// alone does not check the root type.
		super(httpMethodResponse.getResponseBodyAsString());
		statusCode = httpMethodResponse.getStatusCode();
	}

	/**
	 * Returns the http status code.
	 */
	public int getHttpStatusCode() {
		return statusCode;
	}
}
