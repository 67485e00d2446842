/*
 * Part of the EPP server stand-in (see EppServer): the contact objects. It is not part of the client.
 */
package it.nic.epp.stub;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * ContactService: the contact objects of the stand-in and their commands (RFC 5733, with the
 * extcon data).
 */
public class ContactService implements ObjectService {

	/** The statuses that a sponsor may add and remove. */
	private static final List<String> CLIENT_STATUSES = List.of("clientDeleteProhibited",
			"clientTransferProhibited", "clientUpdateProhibited");
	/** The days the sponsor has to act on a transfer request. */
	private static final int TRANSFER_DAYS = 5;

	private final EppServer server;
	/** The contacts by id; each names its sponsoring registrar in clID. */
	final Map<String, Contact> byId = new LinkedHashMap<String, Contact>();

	/**
	 * Makes the service.
	 * 
	 * @param server
	 *            the stand-in it belongs to
	 */
	public ContactService(EppServer server) {
		this.server = server;
	}

	@Override
	public Answer handle(Command command) {
		Element payload = command.payload;
		if ("check".equals(command.verb))
			return new Answer(1000).resData(
					Xml.chkData("contact", "id", Xml.texts(payload, "id"), this::exists));
		String id = Xml.text(payload, "id");
		if ("create".equals(command.verb))
			return create(command, id);
		Contact contact = byId.get(id);
		if (contact == null)
			return Answer.error(2303, "id", Xml.CONTACT, id);
		switch (command.verb) {
		case "info":
			return info(contact, command.registrar);
		case "transfer":
			return transfer(command, contact);
		case "update":
		case "delete":
			if (!command.registrar.id.equals(contact.clID))
				return new Answer(2201);
			// RFC 5733: transform commands other than transfer wait for a pending transfer.
			if (contact.pendingTransfer())
				return Answer.error(2304, "status", Xml.CONTACT, "pendingTransfer");
			return "update".equals(command.verb) ? update(command, contact) : delete(contact);
		default:
			return new Answer(2101);
		}
	}

	/**
	 * Tells if a contact exists.
	 * 
	 * @param id
	 *            the contact id
	 * @return true if it exists
	 */
	public boolean exists(String id) {
		return byId.containsKey(id);
	}

	private Answer create(Command command, String id) {
		Element payload = command.payload;
		if (exists(id))
			return Answer.error(2302, "id", Xml.CONTACT, id);
		// RFC 5733 requires postalInfo, email and authInfo in a create, but nothing here checks
		// for them, so a create without them is stored with those fields left null.
		Contact contact = new Contact(id, server.roid("CON"), command.registrar.id, Xml.now());
		for (Element postalInfo : Xml.children(payload, "postalInfo"))
			change(contact, postalInfo);
		change(contact, payload);
		change(contact, command.extension(Xml.EXTCON, "create"));
		byId.put(id, contact);
		return new Answer(1000).resData("<contact:creData>" + Xml.el("contact:id", id)
				+ Xml.el("contact:crDate", Xml.date(contact.crDate)) + "</contact:creData>");
	}

	/**
	 * The info command's own authInfo is not read. A registrar other than the sponsor gets the
	 * same answer, without the password, whether or not it sends the right one, though RFC 5733
	 * defines that element for such a query.
	 */
	private Answer info(Contact contact, Registrar registrar) {
		List<String> statuses = new ArrayList<String>(contact.statuses);
		if (contact.pendingTransfer())
			statuses.add("pendingTransfer");
		if (statuses.isEmpty())
			statuses.add("ok");
		if (server.domains.linksContact(contact.id))
			statuses.add("linked");
		StringBuilder xml = new StringBuilder("<contact:infData>").append(Xml.el("contact:id", contact.id))
				.append(Xml.el("contact:roid", contact.roid)).append(Xml.statuses("contact", statuses));
		for (Contact.PostalInfo info : contact.postalInfos.values()) {
			xml.append("<contact:postalInfo type=\"").append(Xml.esc(info.type)).append("\">")
					.append(Xml.el("contact:name", info.name)).append(Xml.el("contact:org", info.org))
					.append("<contact:addr>");
			for (String street : info.streets)
				xml.append(Xml.el("contact:street", street));
			xml.append(Xml.el("contact:city", info.city)).append(Xml.el("contact:sp", info.sp))
					.append(Xml.el("contact:pc", info.pc)).append(Xml.el("contact:cc", info.cc))
					.append("</contact:addr></contact:postalInfo>");
		}
		xml.append(e164("contact:voice", contact.voice, contact.voiceX))
				.append(e164("contact:fax", contact.fax, contact.faxX))
				.append(Xml.el("contact:email", contact.email)).append(Xml.el("contact:clID", contact.clID))
				.append(Xml.el("contact:crID", contact.crID))
				.append(Xml.el("contact:crDate", Xml.date(contact.crDate)))
				.append(Xml.el("contact:upID", contact.upID))
				.append(Xml.el("contact:upDate", Xml.date(contact.upDate)))
				.append(Xml.el("contact:trDate", Xml.date(contact.trDate)));
		// Only the sponsor is shown the password.
		if (registrar.id.equals(contact.clID))
			xml.append("<contact:authInfo>").append(Xml.el("contact:pw", contact.pw)).append("</contact:authInfo>");
		xml.append("</contact:infData>");

		StringBuilder ext = new StringBuilder("<extcon:infData>")
				.append(Xml.el("extcon:consentForPublishing", contact.consentForPublishing));
		if (contact.nationalityCode != null || contact.entityType != null || contact.regCode != null)
			ext.append("<extcon:registrant>").append(Xml.el("extcon:nationalityCode", contact.nationalityCode))
					.append(Xml.el("extcon:entityType", contact.entityType))
					.append(Xml.el("extcon:regCode", contact.regCode)).append("</extcon:registrant>");
		return new Answer(1000).resData(xml.toString()).extension(ext.append("</extcon:infData>").toString());
	}

	private Answer update(Command command, Contact contact) {
		Element payload = command.payload;
		List<String> add = statuses(Xml.child(payload, "add"));
		List<String> rem = statuses(Xml.child(payload, "rem"));
		// RFC 5733: clientUpdateProhibited refuses every update other than one removing it.
		if (contact.statuses.contains("clientUpdateProhibited") && !rem.contains("clientUpdateProhibited"))
			return Answer.error(2304, "status", Xml.CONTACT, "clientUpdateProhibited");
		for (String s : add)
			if (!CLIENT_STATUSES.contains(s) || contact.statuses.contains(s))
				return Answer.error(2306, "status", Xml.CONTACT, s);
		for (String s : rem)
			if (!contact.statuses.contains(s))
				return Answer.error(2306, "status", Xml.CONTACT, s);
		Element chg = Xml.child(payload, "chg");
		for (Element postalInfo : Xml.children(chg, "postalInfo"))
			if (!contact.postalInfos.containsKey(postalInfo.getAttribute("type"))
					&& (Xml.child(postalInfo, "name") == null || Xml.child(postalInfo, "addr") == null))
				return Answer.error(2003, "postalInfo", Xml.CONTACT, postalInfo.getAttribute("type"));

		contact.statuses.addAll(add);
		contact.statuses.removeAll(rem);
		for (Element postalInfo : Xml.children(chg, "postalInfo"))
			change(contact, postalInfo);
		change(contact, chg);
		change(contact, command.extension(Xml.EXTCON, "update"));
		contact.upID = command.registrar.id;
		contact.upDate = Xml.now();
		return new Answer(1000);
	}

	private Answer delete(Contact contact) {
		if (contact.statuses.contains("clientDeleteProhibited"))
			return Answer.error(2304, "status", Xml.CONTACT, "clientDeleteProhibited");
		if (server.domains.linksContact(contact.id))
			return Answer.error(2305, "id", Xml.CONTACT, contact.id);
		byId.remove(contact.id);
		return new Answer(1000);
	}

	/**
	 * Runs a transfer op as RFC 5733 describes it: another registrar requests with the authInfo,
	 * the sponsor approves or rejects, the requester cancels, and either of them queries.
	 */
	private Answer transfer(Command command, Contact contact) {
		String registrar = command.registrar.id;
		OffsetDateTime now = Xml.now();
		// Nothing here acts when acDate passes. A pending transfer stays pending until the sponsor
		// approves or rejects or the requester cancels, so the serverApproved and serverCancelled
		// outcomes that EPP defines never arise.
		switch (command.op) {
		case "request":
			if (registrar.equals(contact.clID))
				return Answer.error(2106, "id", Xml.CONTACT, contact.id);
			String pw = Xml.text(Xml.child(command.payload, "authInfo"), "pw");
			if (pw == null || !pw.equals(contact.pw))
				return new Answer(2202);
			if (contact.statuses.contains("clientTransferProhibited"))
				return Answer.error(2304, "status", Xml.CONTACT, "clientTransferProhibited");
			if (contact.pendingTransfer())
				return new Answer(2300);
			contact.trStatus = "pending";
			contact.reID = registrar;
			contact.reDate = now;
			contact.acID = contact.clID;
			contact.acDate = now.plusDays(TRANSFER_DAYS);
			return trnData(1001, contact);
		case "approve":
		case "reject":
		case "cancel":
			if (!contact.pendingTransfer())
				return new Answer(2301);
			if (!registrar.equals("cancel".equals(command.op) ? contact.reID : contact.clID))
				return new Answer(2201);
			contact.acDate = now;
			if ("approve".equals(command.op)) {
				contact.trStatus = "clientApproved";
				contact.clID = contact.reID;
				contact.trDate = now;
			} else
				contact.trStatus = "reject".equals(command.op) ? "clientRejected" : "clientCancelled";
			return trnData(1000, contact);
		case "query":
			if (contact.trStatus == null)
				return new Answer(2301);
			if (!registrar.equals(contact.reID) && !registrar.equals(contact.acID))
				return new Answer(2201);
			return trnData(1000, contact);
		default:
			return new Answer(2005);
		}
	}

	private static Answer trnData(int code, Contact contact) {
		return new Answer(code).resData("<contact:trnData>" + Xml.el("contact:id", contact.id)
				+ Xml.el("contact:trStatus", contact.trStatus) + Xml.el("contact:reID", contact.reID)
				+ Xml.el("contact:reDate", Xml.date(contact.reDate)) + Xml.el("contact:acID", contact.acID)
				+ Xml.el("contact:acDate", Xml.date(contact.acDate)) + "</contact:trnData>");
	}

	/**
	 * Copies into a contact the fields that an element carries: a postalInfo, the contact fields
	 * of a create or chg, or an extcon create or update. Absent fields are left as they are.
	 */
	private static void change(Contact contact, Element from) {
		// No disclose element is read, so the disclosure preferences that RFC 5733 lets a create
		// or chg carry are dropped and info never returns them.
		if (from == null)
			return;
		if ("postalInfo".equals(from.getLocalName())) {
			String type = from.getAttribute("type");
			Contact.PostalInfo info = contact.postalInfos.computeIfAbsent(type, Contact.PostalInfo::new);
			info.name = or(Xml.text(from, "name"), info.name);
			info.org = or(Xml.text(from, "org"), info.org);
			Element addr = Xml.child(from, "addr");
			if (addr != null) {
				info.streets = Xml.texts(addr, "street");
				info.city = Xml.text(addr, "city");
				info.sp = Xml.text(addr, "sp");
				info.pc = Xml.text(addr, "pc");
				info.cc = Xml.text(addr, "cc");
			}
			return;
		}
		Element voice = Xml.child(from, "voice");
		if (voice != null) {
			contact.voice = voice.getTextContent().trim();
			contact.voiceX = voice.hasAttribute("x") ? voice.getAttribute("x") : null;
		}
		Element fax = Xml.child(from, "fax");
		if (fax != null) {
			contact.fax = fax.getTextContent().trim();
			contact.faxX = fax.hasAttribute("x") ? fax.getAttribute("x") : null;
		}
		contact.email = or(Xml.text(from, "email"), contact.email);
		contact.pw = or(Xml.text(Xml.child(from, "authInfo"), "pw"), contact.pw);
		String consent = Xml.text(from, "consentForPublishing");
		if (consent != null)
			contact.consentForPublishing = Boolean.valueOf("true".equals(consent) || "1".equals(consent));
		Element registrant = Xml.child(from, "registrant");
		contact.nationalityCode = or(Xml.text(registrant, "nationalityCode"), contact.nationalityCode);
		contact.entityType = or(Xml.text(registrant, "entityType"), contact.entityType);
		contact.regCode = or(Xml.text(registrant, "regCode"), contact.regCode);
	}

	private static String or(String value, String old) {
		return value != null ? value : old;
	}

	/** Writes a phone number with its extension, or nothing when there is no number. */
	private static String e164(String name, String number, String x) {
		if (number == null)
			return "";
		return "<" + name + (x == null ? "" : " x=\"" + Xml.esc(x) + "\"") + ">" + Xml.esc(number) + "</" + name
				+ ">";
	}

	/** Gets the s values of the statuses in an add or rem element. */
	private static List<String> statuses(Element addOrRem) {
		List<String> list = new ArrayList<String>();
		for (Element status : Xml.children(addOrRem, "status"))
			list.add(status.getAttribute("s"));
		return list;
	}
}
