/*
 * Part of the EPP server stand-in (see EppServer): one domain object with its last transfer. It is
 * not part of the client.
 */
package it.nic.epp.stub;

import java.time.OffsetDateTime;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Domain: the data of a domain object that DomainService keeps.
 */
public class Domain {

	/** The domain name. */
	final String name;
	/** The repository object id. */
	final String roid;
	/** The registrar that created it. */
	final String crID;
	/** The creation time. */
	final OffsetDateTime crDate;
	/** The sponsoring registrar (clID). */
	Registrar sponsor;
	/** The last updater, or null. */
	String upID;
	/** The last update time, or null. */
	OffsetDateTime upDate;
	/** The expiry time. */
	OffsetDateTime exDate;
	/** The last completed transfer's time, or null. */
	OffsetDateTime trDate;
	/** The registrant contact id, or null. */
	String registrant;
	/** The contacts as "type id", such as "tech CONTACT_TEST_ID_1". */
	final Set<String> contacts = new LinkedHashSet<String>();
	/** The name servers: each name's addresses as {ip, address}, or null for a hostObj. */
	final Map<String, List<String[]>> ns = new LinkedHashMap<String, List<String[]>>();
	/** The authInfo password. */
	String pw;
	/** The domain:status values; none stands for ok. */
	final Set<String> statuses = new LinkedHashSet<String>();
	/** The rgp:rgpStatus, or null outside an RGP period. */
	String rgpStatus;
	/** The last transfer's status (pending, clientApproved, ...), or null when there was none. */
	String trStatus;
	/** The last transfer's requesting registrar. */
	Registrar reID;
	/** The last transfer's request time. */
	OffsetDateTime reDate;
	/** The last transfer's acting registrar (the sponsor it was asked of). */
	Registrar acID;
	/** The time by which the transfer is acted on, or when it was. */
	OffsetDateTime acDate;
	/** The new registrant of a trade, or null for a plain transfer. */
	String tradeRegistrant;
	/** The new authInfo password of a trade. */
	String tradePw;

	/**
	 * Makes a domain.
	 * 
	 * @param name
	 *            the domain name
	 * @param roid
	 *            the repository object id
	 * @param sponsor
	 *            the creating registrar, which sponsors it
	 */
	public Domain(String name, String roid, Registrar sponsor) {
		this.name = name;
		this.roid = roid;
		this.sponsor = sponsor;
		this.crID = sponsor.id;
		this.crDate = Xml.now();
	}
}
