/*
 * Part of the EPP server stand-in (see EppServer): one object command as the object services see
 * it. It is not part of the client.
 */
package it.nic.epp.stub;

import org.w3c.dom.Element;

/**
 * Command: the verb, transfer op, object element and extension of a request, and the logged-in
 * registrar that sent it.
 */
public class Command {

	/** The EPP verb: check, info, create, update, delete, renew or transfer. */
	final String verb;
	/** The transfer op (request, approve, reject, cancel, query), or null. */
	final String op;
	/** The object element, such as domain:create. */
	final Element payload;
	/** The command's extension element, or null. */
	final Element extension;
	/** The registrar of the session. */
	final Registrar registrar;

	/**
	 * Makes a command.
	 * 
	 * @param verb
	 *            the verb
	 * @param op
	 *            the transfer op, or null
	 * @param payload
	 *            the object element
	 * @param extension
	 *            the extension element, or null
	 * @param registrar
	 *            the session's registrar
	 */
	public Command(String verb, String op, Element payload, Element extension, Registrar registrar) {
		this.verb = verb;
		this.op = op;
		this.payload = payload;
		this.extension = extension;
		this.registrar = registrar;
	}

	/**
	 * Gets a child of the extension element.
	 * 
	 * @param ns
	 *            its namespace
	 * @param local
	 *            its local name
	 * @return the element, or null
	 */
	public Element extension(String ns, String local) {
		return Xml.child(extension, ns, local);
	}
}
