/*
 * Part of the EPP server stand-in (see EppServer): one message of a registrar's poll queue. It is
 * not part of the client.
 */
package it.nic.epp.stub;

import java.time.OffsetDateTime;

/**
 * Message: a queued poll message with its resData and extension.
 */
public class Message {

	/** The message id. */
	final String id;
	/** The time it was queued. */
	final OffsetDateTime qDate = Xml.now();
	/** The human-readable text. */
	final String text;
	/** The resData content, or null. */
	final String resData;
	/** The extension content, or null. */
	final String extension;

	/**
	 * Makes a message.
	 * 
	 * @param id
	 *            the message id
	 * @param text
	 *            the text
	 * @param resData
	 *            the resData content, or null
	 * @param extension
	 *            the extension content, or null
	 */
	public Message(String id, String text, String resData, String extension) {
		this.id = id;
		this.text = text;
		this.resData = resData;
		this.extension = extension;
	}
}
