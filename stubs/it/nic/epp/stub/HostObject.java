/*
 * Part of the EPP server stand-in (see EppServer): one host object as the stand-in keeps it. It is
 * not part of the client.
 */
package it.nic.epp.stub;

import java.time.OffsetDateTime;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * HostObject: a host with its addresses, client statuses and sponsor.
 */
public class HostObject {

	/** The host name. */
	String name;
	/** The repository object id. */
	final String roid;
	/** The addresses, each with its ip attribute (v4 or v6), in the order they were added. */
	final Map<String, String> addrs = new LinkedHashMap<String, String>();
	/** The client statuses; none means ok. */
	final Set<String> statuses = new LinkedHashSet<String>();
	/** The sponsoring registrar. */
	final String clID;
	/** The registrar that created it. */
	final String crID;
	/** The creation time. */
	final OffsetDateTime crDate = Xml.now();
	/** The registrar of the last update, or null. */
	String upID;
	/** The last update time, or null. */
	OffsetDateTime upDate;
	/** The last transfer time, or null. */
	OffsetDateTime trDate;

	/**
	 * Makes a host sponsored by the registrar that creates it.
	 * 
	 * @param name
	 *            the host name
	 * @param roid
	 *            the repository object id
	 * @param registrar
	 *            the creating registrar
	 */
	public HostObject(String name, String roid, String registrar) {
		this.name = name;
		this.roid = roid;
		this.clID = registrar;
		this.crID = registrar;
	}
}
