/*
 * Part of the EPP server stand-in (see EppServer): a registrar account with its credit and its
 * poll queue. It is not part of the client.
 */
package it.nic.epp.stub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Registrar: an account of the stand-in.
 */
public class Registrar {

	/** The client id used at login. */
	final String id;
	/** The password, which a login with newPW changes. */
	String password;
	/** The credit, debited by the billed domain commands. */
	BigDecimal credit;
	/** The poll queue, oldest message first. */
	final List<Message> queue = new ArrayList<Message>();

	/**
	 * Makes an account.
	 * 
	 * @param id
	 *            the client id
	 * @param password
	 *            the password
	 * @param credit
	 *            the starting credit
	 */
	public Registrar(String id, String password, BigDecimal credit) {
		this.id = id;
		this.password = password;
		this.credit = credit;
	}
}
