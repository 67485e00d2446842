/*
 * Part of the EPP server stand-in (see EppServer): DOM and text helpers that the stand-in uses to
 * read requests and to write answers. It is not part of the client.
 */
package it.nic.epp.stub;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Xml: helpers over the DOM of a request and for the text of an answer.
 */
public final class Xml {

	/** Namespace of the EPP core. */
	public static final String EPP = "urn:ietf:params:xml:ns:epp-1.0";
	/** Namespace of contact objects. */
	public static final String CONTACT = "urn:ietf:params:xml:ns:contact-1.0";
	/** Namespace of domain objects. */
	public static final String DOMAIN = "urn:ietf:params:xml:ns:domain-1.0";
	/** Namespace of host objects. */
	public static final String HOST = "urn:ietf:params:xml:ns:host-1.0";
	/** Namespace of the RGP extension. */
	public static final String RGP = "urn:ietf:params:xml:ns:rgp-1.0";
	/** Namespace of the registry's session extension. */
	public static final String EXTEPP = "http://www.nic.it/ITNIC-EPP/extepp-2.0";
	/** Namespace of the registry's domain extension. */
	public static final String EXTDOM = "http://www.nic.it/ITNIC-EPP/extdom-2.0";
	/** Namespace of the registry's contact extension. */
	public static final String EXTCON = "http://www.nic.it/ITNIC-EPP/extcon-1.0";

	private static final DateTimeFormatter DATE_TIME = DateTimeFormatter
			.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

	private Xml() {
	}

	/**
	 * Gets the element children of an element.
	 * 
	 * @param parent
	 *            the element, or null
	 * @return its element children (empty for null)
	 */
	public static List<Element> children(Element parent) {
		List<Element> list = new ArrayList<Element>();
		if (parent == null)
			return list;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				list.add((Element) n);
		return list;
	}

	/**
	 * Gets the element children with a local name, in any namespace.
	 * 
	 * @param parent
	 *            the element, or null
	 * @param local
	 *            the local name
	 * @return the matching children
	 */
	public static List<Element> children(Element parent, String local) {
		List<Element> list = new ArrayList<Element>();
		for (Element e : children(parent))
			if (local.equals(e.getLocalName()))
				list.add(e);
		return list;
	}

	/**
	 * Gets the first element child with a local name.
	 * 
	 * @param parent
	 *            the element, or null
	 * @param local
	 *            the local name
	 * @return the child, or null
	 */
	public static Element child(Element parent, String local) {
		List<Element> list = children(parent, local);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Gets the first element child in a namespace with a local name.
	 * 
	 * @param parent
	 *            the element, or null
	 * @param ns
	 *            the namespace
	 * @param local
	 *            the local name
	 * @return the child, or null
	 */
	public static Element child(Element parent, String ns, String local) {
		for (Element e : children(parent, local))
			if (ns.equals(e.getNamespaceURI()))
				return e;
		return null;
	}

	/**
	 * Gets the trimmed text of the first child with a local name.
	 * 
	 * @param parent
	 *            the element, or null
	 * @param local
	 *            the local name
	 * @return its text, or null when there is no such child
	 */
	public static String text(Element parent, String local) {
		Element e = child(parent, local);
		return e == null ? null : e.getTextContent().trim();
	}

	/**
	 * Gets the trimmed texts of the children with a local name.
	 * 
	 * @param parent
	 *            the element, or null
	 * @param local
	 *            the local name
	 * @return their texts
	 */
	public static List<String> texts(Element parent, String local) {
		List<String> list = new ArrayList<String>();
		for (Element e : children(parent, local))
			list.add(e.getTextContent().trim());
		return list;
	}

	/**
	 * Escapes text for an element or attribute value.
	 * 
	 * @param s
	 *            the text
	 * @return the escaped text
	 */
	public static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}

	/**
	 * Writes an element with text content, or nothing when the value is null.
	 * 
	 * @param name
	 *            the qualified name, such as "domain:name"
	 * @param value
	 *            the text, or null
	 * @return the XML text
	 */
	public static String el(String name, Object value) {
		if (value == null)
			return "";
		return "<" + name + ">" + esc(value.toString()) + "</" + name + ">";
	}

	/**
	 * Writes the chkData of a check: each object with its availability, and a reason when it is
	 * taken.
	 * 
	 * @param prefix
	 *            the object kind's prefix, such as "domain"
	 * @param element
	 *            the element that names an object, "name" or "id"
	 * @param names
	 *            the names checked
	 * @param taken
	 *            tells if a name is taken
	 * @return the XML text
	 */
	public static String chkData(String prefix, String element, List<String> names, Predicate<String> taken) {
		StringBuilder xml = new StringBuilder("<" + prefix + ":chkData>");
		for (String name : names) {
			boolean avail = !taken.test(name);
			xml.append("<" + prefix + ":cd><" + prefix + ":" + element + " avail=\"").append(avail ? 1 : 0)
					.append("\">").append(esc(name)).append("</" + prefix + ":" + element + ">");
			if (!avail)
				xml.append("<" + prefix + ":reason lang=\"en\">In use</" + prefix + ":reason>");
			xml.append("</" + prefix + ":cd>");
		}
		return xml.append("</" + prefix + ":chkData>").toString();
	}

	/**
	 * Writes status elements, or status ok when there are none.
	 * 
	 * @param prefix
	 *            the object kind's prefix, such as "domain"
	 * @param statuses
	 *            the s values
	 * @return the XML text
	 */
	public static String statuses(String prefix, Collection<String> statuses) {
		if (statuses.isEmpty())
			return "<" + prefix + ":status s=\"ok\"/>";
		StringBuilder xml = new StringBuilder();
		for (String s : statuses)
			xml.append("<" + prefix + ":status s=\"").append(esc(s)).append("\"/>");
		return xml.toString();
	}

	/**
	 * Formats a date and time as xs:dateTime in UTC.
	 * 
	 * @param date
	 *            the date, or null
	 * @return the text, or null
	 */
	public static String date(OffsetDateTime date) {
		return date == null ? null : date.withOffsetSameInstant(ZoneOffset.UTC).format(DATE_TIME);
	}

	/**
	 * Gets the current time in UTC, to the millisecond.
	 * 
	 * @return the time
	 */
	public static OffsetDateTime now() {
		OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
		return now.withNano(now.getNano() / 1000000 * 1000000);
	}
}
