package it.nic.epp.client.responses;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.XmlException;

import x0.ietfParamsXmlNsEpp1.EppDocument;

/**
 * Defines a base class for all response objects. Provides methods to create a
 * <code>BaseResponse</code> object either from string or from file.
 * 
 */
public class BaseResponse {

	/**
	 * Holds the whole parsed document; subclasses read their typed views from it, and every parse
	 * replaces it.
	 */
	protected EppDocument eppDocument;

	/**
	 * The default constructor.
	 */
	public BaseResponse() {
		// Get a new schemas-derived EppDocument
		eppDocument = EppDocument.Factory.newInstance();
	}

	/**
	 * A constructor with an <code>xml response</code>
	 * 
	 * @param xmlResponse
	 *            The xml response to be parsed.
	 * @throws XmlException
	 *             if an error occurs while parsing.
	 */
	public BaseResponse(String xmlResponse) throws XmlException {

		// Parse the xml document and create an EppDocument object.
		eppDocument = EppDocument.Factory.parse(xmlResponse);

	}

	/**
	 * Parses the parameter <code>xmlFile</code> that contains the xml response.
	 * 
	 * @param xmlFile
	 *            the path of xmlFile to be parsed.
	 * @throws XmlException
	 *             if an error occurs while parsing.
	 * @throws IOException
	 *             if an error occurs while parsing.
	 */
	public void parse(String xmlFile) throws XmlException, IOException {
		// Delegates to the File overload, so a subclass that overrides parse(File) also sees calls
		// made with a path string.
		parse(new File(xmlFile));
	}

	/**
	 * Parses the parameter <code>xmlFile</code> that contains the xml response.
	 * 
	 * @param xmlFile
	 *            a file reference to be parsed.
	 * @throws XmlException
	 *             if an error occurs while parsing.
	 * @throws IOException
	 *             if an error occurs while parsing.
	 */
	public void parse(File xmlFile) throws XmlException, IOException {
		// Parse the xml File and create an EppDocument object.
		eppDocument = EppDocument.Factory.parse(xmlFile);
	}

	/**
	 * Returns the String representation of the current response.
	 */
	@Override
	public String toString() {
		// Gives the XML text of the current document, which is an empty document when the default
		// constructor was used.
		return eppDocument.toString();
	}

}
