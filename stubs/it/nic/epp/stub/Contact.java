/*
 * Part of the EPP server stand-in (see EppServer): the data of one contact object. It is not part
 * of the client.
 */
package it.nic.epp.stub;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contact: a contact object as the stand-in keeps it, with its sponsor, its dates, its extcon data
 * and its last transfer.
 */
public class Contact {

	/**
	 * PostalInfo: the name, organization and address of one postalInfo type.
	 */
	public static class PostalInfo {
		/** The type, loc or int. */
		final String type;
		/** The name. */
		String name;
		/** The organization, or null. */
		String org;
		/** The street lines. */
		List<String> streets = new ArrayList<String>();
		/** The city. */
		String city;
		/** The state or province, or null. */
		String sp;
		/** The postal code, or null. */
		String pc;
		/** The country code. */
		String cc;

		/**
		 * Makes an empty postalInfo.
		 * 
		 * @param type
		 *            loc or int
		 */
		public PostalInfo(String type) {
			this.type = type;
		}
	}

	/** The contact id. */
	final String id;
	/** The repository object id. */
	final String roid;
	/** The sponsoring registrar. */
	String clID;
	/** The registrar that created it. */
	final String crID;
	/** The creation date. */
	final OffsetDateTime crDate;
	/** The registrar of the last update, or null. */
	String upID;
	/** The date of the last update, or null. */
	OffsetDateTime upDate;
	/** The date of the last completed transfer, or null. */
	OffsetDateTime trDate;
	/** The postalInfos by type. */
	final Map<String, PostalInfo> postalInfos = new LinkedHashMap<String, PostalInfo>();
	/** The voice number and its extension, or null. */
	String voice, voiceX;
	/** The fax number and its extension, or null. */
	String fax, faxX;
	/** The e-mail address. */
	String email;
	/** The authInfo password. */
	String pw;
	/** The client statuses that the sponsor set. */
	final Set<String> statuses = new LinkedHashSet<String>();
	/** The extcon consent for publishing, or null. */
	Boolean consentForPublishing;
	/** The extcon registrant data, each null until set. */
	String nationalityCode, entityType, regCode;
	/** The last transfer's status (pending while one waits), or null if none was requested. */
	String trStatus;
	/** The last transfer's requesting registrar. */
	String reID;
	/** The last transfer's request date. */
	OffsetDateTime reDate;
	/** The last transfer's acting registrar (the sponsor when it was requested). */
	String acID;
	/** The date by which the sponsor acts on a pending transfer, or when it was completed. */
	OffsetDateTime acDate;

	/**
	 * Makes a contact.
	 * 
	 * @param id
	 *            the contact id
	 * @param roid
	 *            the repository object id
	 * @param registrar
	 *            the registrar that creates and sponsors it
	 * @param crDate
	 *            the creation date
	 */
	public Contact(String id, String roid, String registrar, OffsetDateTime crDate) {
		this.id = id;
		this.roid = roid;
		this.clID = registrar;
		this.crID = registrar;
		this.crDate = crDate;
	}

	/**
	 * Tells if a transfer waits for the sponsor.
	 * 
	 * @return true while the last transfer is pending
	 */
	boolean pendingTransfer() {
		return "pending".equals(trStatus);
	}
}
