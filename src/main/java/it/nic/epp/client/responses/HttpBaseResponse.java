package it.nic.epp.client.responses;

import java.io.IOException;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.xmlbeans.XmlException;

/**
 * Defines a base class for all http response objects. Provides methods to
 * extract http status code from the http response. 
 *
 */
public class HttpBaseResponse extends CommandResponse {

	/**
	 * The http status code.
	 */
	protected int statusCode;

	/**
	 * Returns a <code>HttpBaseResponse</code> object constructed from an
	 * executed <code>HttpMethod</code>.
	 * 
	 * @param httpMethodResponse
	 *            The <code>HttpMethod</code> whose response body and status
	 *            code the EPP response object is created from.
	 * @throws XmlException
	 *             if an error occurs while parsing.
	 * @throws IOException
	 *             if an error occurs while parsing.
	 */
	public HttpBaseResponse(HttpMethod httpMethodResponse)
			throws XmlException, IOException {
		// Parses the body before the status is read. A body that is not EPP XML throws
		// XmlException, so no object is created for such HTTP errors.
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
