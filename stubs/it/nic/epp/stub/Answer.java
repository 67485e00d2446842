/*
 * Part of the EPP server stand-in (see EppServer): the parts of one EPP answer. It is not part of
 * the client.
 */
package it.nic.epp.stub;

import java.util.HashMap;
import java.util.Map;

/**
 * Answer: the result code, the error value, resData and extension of one EPP answer.
 */
public class Answer {

	private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>();

	static {
		MESSAGES.put(1000, "Command completed successfully");
		MESSAGES.put(1001, "Command completed successfully; action pending");
		MESSAGES.put(1300, "Command completed successfully; no messages");
		MESSAGES.put(1301, "Command completed successfully; ack to dequeue");
		MESSAGES.put(1500, "Command completed successfully; ending session");
		MESSAGES.put(2000, "Unknown command");
		MESSAGES.put(2001, "Command syntax error");
		MESSAGES.put(2002, "Command use error");
		MESSAGES.put(2003, "Required parameter missing");
		MESSAGES.put(2004, "Parameter value range error");
		MESSAGES.put(2005, "Parameter value syntax error");
		MESSAGES.put(2101, "Unimplemented command");
		MESSAGES.put(2104, "Billing failure");
		MESSAGES.put(2105, "Object is not eligible for renewal");
		MESSAGES.put(2106, "Object is not eligible for transfer");
		MESSAGES.put(2200, "Authentication error");
		MESSAGES.put(2201, "Authorization error");
		MESSAGES.put(2202, "Invalid authorization information");
		MESSAGES.put(2300, "Object pending transfer");
		MESSAGES.put(2301, "Object not pending transfer");
		MESSAGES.put(2302, "Object exists");
		MESSAGES.put(2303, "Object does not exist");
		MESSAGES.put(2304, "Object status prohibits operation");
		MESSAGES.put(2305, "Object association prohibits operation");
		MESSAGES.put(2306, "Parameter value policy error");
		MESSAGES.put(2307, "Unimplemented object service");
	}

	/** The result code. */
	final int code;
	/** The result/value content, or null. */
	String value;
	/** The resData content, or null. */
	String resData;
	/** The extension content, or null. */
	String extension;
	/** The msgQ element, or null. */
	String msgQ;

	/**
	 * Makes an answer with a result code.
	 * 
	 * @param code
	 *            the EPP result code
	 */
	public Answer(int code) {
		this.code = code;
	}

	/**
	 * Makes a failure that names the offending element and its value.
	 * 
	 * @param code
	 *            the EPP result code
	 * @param element
	 *            the offending element's local name
	 * @param ns
	 *            its namespace
	 * @param value
	 *            its value
	 * @return the answer
	 */
	public static Answer error(int code, String element, String ns, String value) {
		Answer answer = new Answer(code);
		answer.value = "<extepp:wrongValue>" + Xml.el("extepp:element", element)
				+ Xml.el("extepp:namespace", ns) + Xml.el("extepp:value", value == null ? "" : value)
				+ "</extepp:wrongValue>";
		return answer;
	}

	/**
	 * Sets the resData content.
	 * 
	 * @param xml
	 *            the content, with the prefixes that EppServer declares
	 * @return this answer
	 */
	public Answer resData(String xml) {
		this.resData = xml;
		return this;
	}

	/**
	 * Sets the extension content.
	 * 
	 * @param xml
	 *            the content, with the prefixes that EppServer declares
	 * @return this answer
	 */
	public Answer extension(String xml) {
		this.extension = xml;
		return this;
	}

	/**
	 * Tells if the answer reports a success.
	 * 
	 * @return true for codes 1000 to 1999
	 */
	public boolean isSuccess() {
		return code < 2000;
	}

	/**
	 * Writes the whole EPP answer.
	 * 
	 * @param clTRID
	 *            the request's clTRID, or null
	 * @param svTRID
	 *            the server's transaction id
	 * @return the XML document
	 */
	String toXml(String clTRID, String svTRID) {
		// Codes that the table lacks, such as 2102 or 2308, all get the text Command failed in
		// this stub, whereas RFC 5730 gives each of those codes its own message.
		String msg = MESSAGES.containsKey(code) ? MESSAGES.get(code) : "Command failed";
		return EppServer.XML_HEAD + "<response><result code=\"" + code + "\"><msg lang=\"en\">" + msg
				+ "</msg>" + (value == null ? "" : "<value>" + value + "</value>") + "</result>"
				+ (msgQ == null ? "" : msgQ) + (resData == null ? "" : "<resData>" + resData + "</resData>")
				+ (extension == null ? "" : "<extension>" + extension + "</extension>") + "<trID>"
				+ Xml.el("clTRID", clTRID) + Xml.el("svTRID", svTRID) + "</trID></response></epp>";
	}
}
