/*
 * Part of the EPP server stand-in (see EppServer): the host objects. It is not part of the client.
 */
package it.nic.epp.stub;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * HostService: the host objects of the stand-in and their commands.
 */
public class HostService implements ObjectService {

	private final EppServer server;
	/** The hosts by name. */
	private final Map<String, HostObject> hosts = new LinkedHashMap<String, HostObject>();

	/**
	 * Makes the service.
	 * 
	 * @param server
	 *            the stand-in it belongs to
	 */
	public HostService(EppServer server) {
		this.server = server;
	}

	@Override
	public Answer handle(Command command) {
		String name = Xml.text(command.payload, "name");
		HostObject host = hosts.get(name);
		switch (command.verb) {
		case "check":
			return new Answer(1000).resData(
					Xml.chkData("host", "name", Xml.texts(command.payload, "name"), this::exists));
		case "create":
			return host == null ? create(command, name) : Answer.error(2302, "name", Xml.HOST, name);
		case "info":
		case "update":
		case "delete":
			break;
		default:
			return new Answer(2101);
		}
		if (host == null)
			return Answer.error(2303, "name", Xml.HOST, name);
		if ("info".equals(command.verb))
			return new Answer(1000).resData(infData(host));
		if (!host.clID.equals(command.registrar.id))
			return new Answer(2201);
		return "update".equals(command.verb) ? update(command, host) : delete(host);
	}

	/**
	 * Tells if a host exists.
	 * 
	 * @param name
	 *            the host name
	 * @return true if it exists
	 */
	public boolean exists(String name) {
		return hosts.containsKey(name);
	}

	private Answer create(Command command, String name) {
		HostObject host = new HostObject(name, server.roid("HOST"), command.registrar.id);
		addrs(command.payload, host, true);
		hosts.put(name, host);
		return new Answer(1000).resData("<host:creData>" + Xml.el("host:name", name)
				+ Xml.el("host:crDate", Xml.date(host.crDate)) + "</host:creData>");
	}

	private String infData(HostObject host) {
		StringBuilder xml = new StringBuilder("<host:infData>").append(Xml.el("host:name", host.name))
				.append(Xml.el("host:roid", host.roid)).append(Xml.statuses("host", host.statuses));
		for (Map.Entry<String, String> addr : host.addrs.entrySet())
			xml.append("<host:addr ip=\"").append(addr.getValue()).append("\">").append(Xml.esc(addr.getKey()))
					.append("</host:addr>");
		return xml.append(Xml.el("host:clID", host.clID)).append(Xml.el("host:crID", host.crID))
				.append(Xml.el("host:crDate", Xml.date(host.crDate))).append(Xml.el("host:upID", host.upID))
				.append(Xml.el("host:upDate", Xml.date(host.upDate)))
				.append(Xml.el("host:trDate", Xml.date(host.trDate))).append("</host:infData>").toString();
	}

	/**
	 * Unlike a server that follows the EPP host mapping, this stub applies the update even when
	 * the host carries clientUpdateProhibited; it does not check that status and never answers
	 * 2304 here.
	 */
	private Answer update(Command command, HostObject host) {
		String newName = Xml.text(Xml.child(command.payload, "chg"), "name");
		if (newName != null && !newName.equals(host.name) && exists(newName))
			return Answer.error(2302, "name", Xml.HOST, newName);
		Element add = Xml.child(command.payload, "add");
		Element rem = Xml.child(command.payload, "rem");
		addrs(add, host, true);
		addrs(rem, host, false);
		for (Element status : Xml.children(add, "status"))
			host.statuses.add(status.getAttribute("s"));
		for (Element status : Xml.children(rem, "status"))
			host.statuses.remove(status.getAttribute("s"));
		if (newName != null) {
			hosts.remove(host.name);
			host.name = newName;
			hosts.put(newName, host);
		}
		host.upID = command.registrar.id;
		host.upDate = Xml.now();
		return new Answer(1000);
	}

	private Answer delete(HostObject host) {
		if (host.statuses.contains("clientDeleteProhibited"))
			return Answer.error(2304, "status", Xml.HOST, "clientDeleteProhibited");
		if (server.domains.linksHost(host.name))
			return Answer.error(2305, "name", Xml.HOST, host.name);
		hosts.remove(host.name);
		return new Answer(1000);
	}

	/** Adds or removes the addr children of an element; an addr without ip is v4. */
	private static void addrs(Element parent, HostObject host, boolean add) {
		for (Element addr : Xml.children(parent, "addr")) {
			String ip = addr.getAttribute("ip");
			if (add)
				host.addrs.put(addr.getTextContent().trim(), ip.isEmpty() ? "v4" : ip);
			else
				host.addrs.remove(addr.getTextContent().trim());
		}
	}
}
