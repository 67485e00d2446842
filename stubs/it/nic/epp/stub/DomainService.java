/*
 * Part of the EPP server stand-in (see EppServer): the domain objects. It is not part of the client.
 */
package it.nic.epp.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.w3c.dom.Element;

/**
 * DomainService: the domain objects of the stand-in and their commands, with the RGP restore, the
 * trade extension and the poll messages that transfers and the registry's own status changes make.
 */
public class DomainService implements ObjectService {

	/** The fee of one year of registration (create, renew). */
	static final BigDecimal YEAR_FEE = new BigDecimal("10.00");
	/** The fee of a restore. */
	static final BigDecimal RESTORE_FEE = new BigDecimal("20.00");
	/** The fee of a completed transfer, paid by the gaining registrar. */
	static final BigDecimal TRANSFER_FEE = new BigDecimal("10.00");
	/** The days a sponsor has to act on a transfer request. */
	static final int TRANSFER_DAYS = 5;

	private static final String PENDING_TRANSFER = "pendingTransfer";
	private static final String PENDING_DELETE = "pendingDelete";
	private static final String REDEMPTION = "redemptionPeriod";

	private final EppServer server;
	/** The domains by name. */
	final Map<String, Domain> byName = new LinkedHashMap<String, Domain>();

	/**
	 * Makes the service.
	 * 
	 * @param server
	 *            the stand-in it belongs to
	 */
	public DomainService(EppServer server) {
		this.server = server;
	}

	@Override
	public Answer handle(Command command) {
		if ("check".equals(command.verb))
			return new Answer(1000).resData(
					Xml.chkData("domain", "name", Xml.texts(command.payload, "name"), byName::containsKey));
		String name = Xml.text(command.payload, "name");
		if ("create".equals(command.verb))
			return create(command, name);
		Domain domain = byName.get(name);
		if (domain == null)
			return Answer.error(2303, "name", Xml.DOMAIN, name);
		if ("info".equals(command.verb))
			return info(command, domain);
		if ("transfer".equals(command.verb))
			return transfer(command, domain);
		if (domain.sponsor != command.registrar)
			return new Answer(2201);
		if ("update".equals(command.verb) && command.extension(Xml.RGP, "update") != null)
			return restore(command, domain);
		if (domain.statuses.contains(PENDING_TRANSFER) || domain.statuses.contains(PENDING_DELETE))
			return new Answer(2304);
		if ("update".equals(command.verb))
			return update(command, domain);
		if ("delete".equals(command.verb))
			return delete(domain);
		return renew(command, domain);
	}

	/**
	 * Tells if a domain links a contact (as registrant, admin, tech or billing).
	 * 
	 * @param id
	 *            the contact id
	 * @return true if one does
	 */
	public boolean linksContact(String id) {
		for (Domain domain : byName.values()) {
			if (id.equals(domain.registrant))
				return true;
			for (String contact : domain.contacts)
				if (contact.substring(contact.indexOf(' ') + 1).equals(id))
					return true;
		}
		return false;
	}

	/**
	 * Tells if a domain names a host object in its ns.
	 * 
	 * @param name
	 *            the host name
	 * @return true if one does
	 */
	public boolean linksHost(String name) {
		for (Domain domain : byName.values())
			if (domain.ns.containsKey(name) && domain.ns.get(name) == null)
				return true;
		return false;
	}

	private Answer create(Command command, String name) {
		if (byName.containsKey(name))
			return Answer.error(2302, "name", Xml.DOMAIN, name);
		Domain domain = new Domain(name, server.roid("DOM"), command.registrar);
		domain.registrant = Xml.text(command.payload, "registrant");
		domain.pw = Xml.text(Xml.child(command.payload, "authInfo"), "pw");
		List<Element> items = items(command.payload);
		Answer unknown = unknown(items, domain.registrant);
		if (unknown != null)
			return unknown;
		int months = months(Xml.child(command.payload, "period"));
		if (!server.debit(command.registrar, fee(months)))
			return new Answer(2104);
		for (Element item : items)
			put(domain, item);
		domain.exDate = domain.crDate.plusMonths(months);
		byName.put(name, domain);
		return new Answer(1000).resData("<domain:creData>" + Xml.el("domain:name", name)
				+ Xml.el("domain:crDate", Xml.date(domain.crDate)) + Xml.el("domain:exDate", Xml.date(domain.exDate))
				+ "</domain:creData>");
	}

	/**
	 * The hosts attribute of RFC 5731 is not read, so every answer carries the name servers and
	 * subordinate hosts as for hosts="all". An authInfo sent by a non-sponsor is ignored.
	 */
	private Answer info(Command command, Domain domain) {
		StringBuilder xml = new StringBuilder("<domain:infData>").append(Xml.el("domain:name", domain.name))
				.append(Xml.el("domain:roid", domain.roid)).append(Xml.statuses("domain", domain.statuses))
				.append(Xml.el("domain:registrant", domain.registrant));
		for (String contact : domain.contacts)
			xml.append("<domain:contact type=\"").append(contact.substring(0, contact.indexOf(' '))).append("\">")
					.append(Xml.esc(contact.substring(contact.indexOf(' ') + 1))).append("</domain:contact>");
		if (!domain.ns.isEmpty()) {
			// The schema takes one kind of ns: hostObj when every name server is an object.
			boolean attrs = domain.ns.values().stream().anyMatch(Objects::nonNull);
			xml.append("<domain:ns>");
			for (Map.Entry<String, List<String[]>> ns : domain.ns.entrySet()) {
				if (!attrs) {
					xml.append(Xml.el("domain:hostObj", ns.getKey()));
					continue;
				}
				xml.append("<domain:hostAttr>").append(Xml.el("domain:hostName", ns.getKey()));
				for (String[] addr : ns.getValue() == null ? List.<String[]>of() : ns.getValue())
					xml.append("<domain:hostAddr ip=\"").append(addr[0]).append("\">").append(Xml.esc(addr[1]))
							.append("</domain:hostAddr>");
				xml.append("</domain:hostAttr>");
			}
			xml.append("</domain:ns>");
		}
		// The subordinate hosts: the name servers inside the domain.
		for (String ns : domain.ns.keySet())
			if (ns.endsWith("." + domain.name))
				xml.append(Xml.el("domain:host", ns));
		xml.append(Xml.el("domain:clID", domain.sponsor.id)).append(Xml.el("domain:crID", domain.crID))
				.append(Xml.el("domain:crDate", Xml.date(domain.crDate))).append(Xml.el("domain:upID", domain.upID))
				.append(Xml.el("domain:upDate", Xml.date(domain.upDate)))
				.append(Xml.el("domain:exDate", Xml.date(domain.exDate)))
				.append(Xml.el("domain:trDate", Xml.date(domain.trDate)));
		if (domain.sponsor == command.registrar)
			xml.append("<domain:authInfo>").append(Xml.el("domain:pw", domain.pw)).append("</domain:authInfo>");
		Answer answer = new Answer(1000).resData(xml.append("</domain:infData>").toString());
		if (domain.rgpStatus != null)
			answer.extension("<rgp:infData><rgp:rgpStatus s=\"" + domain.rgpStatus + "\"/></rgp:infData>");
		return answer;
	}

	private Answer update(Command command, Domain domain) {
		Element add = Xml.child(command.payload, Xml.DOMAIN, "add");
		Element rem = Xml.child(command.payload, Xml.DOMAIN, "rem");
		Element chg = Xml.child(command.payload, Xml.DOMAIN, "chg");
		List<Element> adds = items(add);
		List<Element> rems = items(rem);
		boolean unlocks = false;
		for (Element item : rems)
			unlocks |= "clientUpdateProhibited".equals(item.getAttribute("s"));
		if (domain.statuses.contains("clientUpdateProhibited") && !unlocks)
			return new Answer(2304);
		// What is removed must be there, and what is added must not.
		for (Element item : rems)
			if (!values(domain, item).contains(key(item)))
				return Answer.error(2306, item.getLocalName(), Xml.DOMAIN, key(item));
		for (Element item : adds)
			if (values(domain, item).contains(key(item)))
				return Answer.error(2306, item.getLocalName(), Xml.DOMAIN, key(item));
		String registrant = Xml.text(chg, "registrant");
		Answer unknown = unknown(adds, registrant);
		if (unknown != null)
			return unknown;
		for (Element item : rems)
			values(domain, item).remove(key(item));
		for (Element item : adds)
			put(domain, item);
		if (registrant != null)
			domain.registrant = registrant;
		String pw = Xml.text(Xml.child(chg, "authInfo"), "pw");
		if (pw != null)
			domain.pw = pw;
		touch(domain);
		Answer answer = new Answer(1000);
		if (!Xml.children(add, "status").isEmpty() || !Xml.children(rem, "status").isEmpty())
			answer.extension(chgStatusMsgData(domain));
		return answer;
	}

	/**
	 * RFC 3915 makes a restore a request followed by a report, with pendingRestore in between.
	 * Here any rgp:update, whatever its op, restores the domain at once and skips both the report
	 * and pendingRestore.
	 */
	private Answer restore(Command command, Domain domain) {
		if (!REDEMPTION.equals(domain.rgpStatus))
			return new Answer(2304);
		if (!server.debit(command.registrar, RESTORE_FEE))
			return new Answer(2104);
		domain.rgpStatus = null;
		domain.statuses.remove(PENDING_DELETE);
		touch(domain);
		return new Answer(1000).extension(chgStatusMsgData(domain));
	}

	/**
	 * The domain stays in redemptionPeriod with pendingDelete until it is restored, and nothing
	 * moves it on to the later pendingDelete RGP status or purges it, as RFC 3915 does at the end
	 * of the period. Subordinate host objects, which RFC 5731 says should block a delete, are not
	 * looked for.
	 */
	private Answer delete(Domain domain) {
		if (domain.statuses.contains("clientDeleteProhibited"))
			return new Answer(2304);
		domain.statuses.add(PENDING_DELETE);
		domain.rgpStatus = REDEMPTION;
		touch(domain);
		return new Answer(1001).extension(chgStatusMsgData(domain));
	}

	private Answer renew(Command command, Domain domain) {
		String curExpDate = Xml.text(command.payload, "curExpDate");
		if (!domain.exDate.toLocalDate().equals(LocalDate.parse(curExpDate.substring(0, 10))))
			return Answer.error(2306, "curExpDate", Xml.DOMAIN, curExpDate);
		int months = months(Xml.child(command.payload, "period"));
		if (!server.debit(command.registrar, fee(months)))
			return new Answer(2104);
		domain.exDate = domain.exDate.plusMonths(months);
		return new Answer(1000).resData("<domain:renData>" + Xml.el("domain:name", domain.name)
				+ Xml.el("domain:exDate", Xml.date(domain.exDate)) + "</domain:renData>");
	}

	/**
	 * Nothing acts when acDate passes, so a pending transfer ends only by approve, reject or
	 * cancel, never by the server approval or cancellation that EPP defines.
	 */
	private Answer transfer(Command command, Domain domain) {
		Registrar registrar = command.registrar;
		boolean pending = domain.statuses.contains(PENDING_TRANSFER);
		if ("request".equals(command.op))
			return request(command, domain, pending);
		if ("query".equals(command.op)) {
			if (domain.trStatus == null)
				return new Answer(2301);
			if (registrar != domain.reID && registrar != domain.acID)
				return new Answer(2201);
			return new Answer(1000).resData(trnData(domain)).extension(trade(domain));
		}
		if (!pending)
			return new Answer(2301);
		if ("cancel".equals(command.op))
			return registrar != domain.reID ? new Answer(2201)
					: end(domain, "clientCancelled", "Transfer cancelled", domain.acID);
		if (registrar != domain.sponsor)
			return new Answer(2201);
		if ("reject".equals(command.op))
			return end(domain, "clientRejected", "Transfer rejected", domain.reID);
		if (!server.debit(domain.reID, TRANSFER_FEE))
			return new Answer(2104);
		domain.sponsor = domain.reID;
		domain.trDate = Xml.now();
		if (domain.tradeRegistrant != null) {
			domain.registrant = domain.tradeRegistrant;
			domain.pw = domain.tradePw;
		}
		return end(domain, "clientApproved", "Transfer approved", domain.reID);
	}

	/**
	 * Any period in the request is not read, and approval leaves exDate as it was, though RFC 5731
	 * lets a transfer request carry a period.
	 */
	private Answer request(Command command, Domain domain, boolean pending) {
		if (domain.sponsor == command.registrar)
			return new Answer(2106);
		if (pending)
			return new Answer(2300);
		if (domain.statuses.contains("clientTransferProhibited") || domain.statuses.contains(PENDING_DELETE))
			return new Answer(2304);
		if (!domain.pw.equals(Xml.text(Xml.child(command.payload, "authInfo"), "pw")))
			return new Answer(2202);
		Element trade = Xml.child(command.extension(Xml.EXTDOM, "trade"), "transferTrade");
		String newRegistrant = Xml.text(trade, "newRegistrant");
		if (trade != null && !server.contacts.exists(newRegistrant))
			return Answer.error(2303, "newRegistrant", Xml.EXTDOM, newRegistrant);
		domain.tradeRegistrant = newRegistrant;
		domain.tradePw = Xml.text(Xml.child(trade, "newAuthInfo"), "pw");
		domain.trStatus = "pending";
		domain.reID = command.registrar;
		domain.reDate = Xml.now();
		domain.acID = domain.sponsor;
		domain.acDate = domain.reDate.plusDays(TRANSFER_DAYS);
		domain.statuses.add(PENDING_TRANSFER);
		server.queue(domain.sponsor, "Transfer requested", trnData(domain), trade(domain));
		return new Answer(1001).resData(trnData(domain)).extension(trade(domain));
	}

	/**
	 * Ends the pending transfer: the other party gets the outcome, and the sponsor the status
	 * change that the registry made.
	 */
	private Answer end(Domain domain, String trStatus, String text, Registrar told) {
		domain.trStatus = trStatus;
		domain.acDate = Xml.now();
		domain.statuses.remove(PENDING_TRANSFER);
		server.queue(told, text, trnData(domain), trade(domain));
		server.queue(domain.sponsor, "Status changed", null, chgStatusMsgData(domain));
		return new Answer(1000).resData(trnData(domain)).extension(trade(domain));
	}

	private void touch(Domain domain) {
		domain.upID = domain.sponsor.id;
		domain.upDate = Xml.now();
	}

	private Answer unknown(List<Element> items, String registrant) {
		if (registrant != null && !server.contacts.exists(registrant))
			return Answer.error(2303, "registrant", Xml.DOMAIN, registrant);
		for (Element item : items) {
			String local = item.getLocalName();
			String id = item.getTextContent().trim();
			if ("contact".equals(local) && !server.contacts.exists(id)
					|| "hostObj".equals(local) && !server.hosts.exists(id))
				return Answer.error(2303, local, Xml.DOMAIN, id);
		}
		return null;
	}

	/** The statuses, contacts and name servers of a create, add or rem element. */
	private static List<Element> items(Element part) {
		List<Element> items = new ArrayList<Element>();
		for (Element child : Xml.children(part))
			if ("ns".equals(child.getLocalName()))
				items.addAll(Xml.children(child));
			else if ("contact".equals(child.getLocalName()) || "status".equals(child.getLocalName()))
				items.add(child);
		return items;
	}

	/** The value that an item stands for in the collection of values(). */
	private static String key(Element item) {
		switch (item.getLocalName()) {
		case "status":
			return item.getAttribute("s");
		case "contact":
			return item.getAttribute("type") + " " + item.getTextContent().trim();
		case "hostAttr":
			return Xml.text(item, "hostName");
		default:
			return item.getTextContent().trim();
		}
	}

	private static Collection<String> values(Domain domain, Element item) {
		switch (item.getLocalName()) {
		case "status":
			return domain.statuses;
		case "contact":
			return domain.contacts;
		default:
			return domain.ns.keySet();
		}
	}

	private static void put(Domain domain, Element item) {
		if ("hostObj".equals(item.getLocalName()))
			domain.ns.put(key(item), null);
		else if ("hostAttr".equals(item.getLocalName())) {
			List<String[]> addrs = new ArrayList<String[]>();
			for (Element addr : Xml.children(item, "hostAddr"))
				addrs.add(new String[] { addr.hasAttribute("ip") ? addr.getAttribute("ip") : "v4",
						addr.getTextContent().trim() });
			domain.ns.put(key(item), addrs);
		} else
			values(domain, item).add(key(item));
	}

	/**
	 * No range check is made here. RFC 5731 limits a period to 1 to 99, but zero, negative or
	 * larger values pass straight to the fee and to exDate.
	 */
	private static int months(Element period) {
		if (period == null)
			return 12;
		int n = Integer.parseInt(period.getTextContent().trim());
		return "m".equals(period.getAttribute("unit")) ? n : 12 * n;
	}

	private static BigDecimal fee(int months) {
		return YEAR_FEE.multiply(BigDecimal.valueOf(months)).divide(BigDecimal.valueOf(12), 2, RoundingMode.UP);
	}

	private static String chgStatusMsgData(Domain domain) {
		return "<extdom:chgStatusMsgData>" + Xml.el("extdom:name", domain.name) + "<extdom:targetStatus>"
				+ Xml.statuses("domain", domain.statuses)
				+ (domain.rgpStatus == null ? "" : "<rgp:rgpStatus s=\"" + domain.rgpStatus + "\"/>")
				+ "</extdom:targetStatus></extdom:chgStatusMsgData>";
	}

	private static String trnData(Domain domain) {
		return "<domain:trnData>" + Xml.el("domain:name", domain.name) + Xml.el("domain:trStatus", domain.trStatus)
				+ Xml.el("domain:reID", domain.reID.id) + Xml.el("domain:reDate", Xml.date(domain.reDate))
				+ Xml.el("domain:acID", domain.acID.id) + Xml.el("domain:acDate", Xml.date(domain.acDate))
				+ "</domain:trnData>";
	}

	private static String trade(Domain domain) {
		if (domain.tradeRegistrant == null)
			return null;
		return "<extdom:trade><extdom:transferTrade>" + Xml.el("extdom:newRegistrant", domain.tradeRegistrant)
				+ "<extdom:newAuthInfo>" + Xml.el("extdom:pw", domain.tradePw)
				+ "</extdom:newAuthInfo></extdom:transferTrade></extdom:trade>";
	}
}
