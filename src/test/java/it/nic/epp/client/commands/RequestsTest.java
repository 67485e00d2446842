/*
 * Builds EPP requests offline through the command classes and checks each one against its own
 * schema validation, and where fragments are listed, against its XML text. No server is involved.
 * The first test goes through the shared helper valid, while the other two call validate directly
 * or run a main method. The renew test redirects standard output, so it must restore it before
 * asserting.
 */
package it.nic.epp.client.commands;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.nic.epp.client.commands.converters.AbstractHostsConverter.HostIpType;
import it.nic.epp.client.commands.interfaces.IEppRequest;
import it.nic.epp.client.commands.query.Poll;
import it.nic.epp.client.commands.session.Hello;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.transform.ContactCreate;
import it.nic.epp.client.commands.transform.DomainCreate;
import it.nic.epp.client.commands.transform.DomainRenew;
import it.nic.epp.client.commands.transform.DomainTransfer;
import it.nic.epp.client.commands.transform.DomainUpdate;
import it.nic.epp.client.commands.transform.DomainUpdate.DomainUpdateStatusType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import x0.ietfParamsXmlNsEpp1.EppDocument;

/**
 * Builds one request of each kind through the command classes and checks it against the schemas.
 */
public class RequestsTest {

	/**
	 * The XML is read once and reused both as the failure message and for the substring checks, so
	 * a failed assertion shows the whole request. The parts are plain substrings, so they must
	 * match the serializer's exact prefixes and attribute quoting.
	 */
	private static String valid(IEppRequest request, String... parts) {
		String xml = request.xmlText();
		assertTrue(xml, request.validate());
		for (String part : parts)
			assertTrue(part + " in " + xml, xml.contains(part));
		return xml;
	}

	@Test
	public void eachKindOfRequestIsValid() throws Exception {
		valid(new Hello(), "<hello/>");

		Login login = new Login("EXAMPLE-REGISTRAR", "PASSWORD_PLACEHOLDER");
		login.setNewPW("new-pw");
		// The test never sets the version or extURI, so those fragments must be added by Login
		// itself.
		valid(login, "<clID>EXAMPLE-REGISTRAR</clID>", "<newPW>new-pw</newPW>", "<version>1.0</version>",
				"<extURI>http://www.nic.it/ITNIC-EPP/extdom-2.0</extURI>");

		ContactCreate contact = new ContactCreate("REGISTRANT_TEST_ID_1", "REGISTRANT_TEST_NAME",
				"Via Bla Bla 12", "LI", "12345", "Livorno", "IT", "+39.123456", "test@registry.example", true);
		contact.setAuthInfo("2FOOBar");
		contact.setExtRegistrant("IT", 1, "ABCDEF64M11G088T");
		valid(contact, "<contact:create", "<contact:id>REGISTRANT_TEST_ID_1</contact:id>",
				"<contact:postalInfo type=\"loc\">", "<extcon:create", "<extcon:entityType>1</extcon:entityType>",
				"<extcon:regCode>ABCDEF64M11G088T</extcon:regCode>");

		DomainCreate domain = new DomainCreate("testdomain.it");
		domain.setRegistrant("REGISTRANT_TEST_ID_1");
		domain.setAdmin("REGISTRANT_TEST_ID_1");
		domain.addTech("CONTACT_TEST_ID_1");
		domain.addHostAttrName("ns1.testdomain.it");
		// The address is given for host index 0, the first and only name added just above.
		domain.addHostAttrAddr(0, "203.0.113.5", HostIpType.V_4);
		domain.setAuthInfo("2FOOBAR");
		valid(domain, "<domain:hostName>ns1.testdomain.it</domain:hostName>",
				"<domain:hostAddr ip=\"v4\">203.0.113.5</domain:hostAddr>",
				"<domain:contact type=\"tech\">CONTACT_TEST_ID_1</domain:contact>");

		DomainUpdate update = new DomainUpdate("testdomain.it");
		update.addStatusToAdd(DomainUpdateStatusType.CLIENT_DELETE_PROHIBITED);
		update.addStatusToRem(DomainUpdateStatusType.CLIENT_HOLD);
		valid(update, "<domain:add><domain:status s=\"clientDeleteProhibited\"",
				"<domain:rem><domain:status s=\"clientHold\"");
		// The restore is checked on its own update object, where the expected XML holds the
		// restore op next to an empty chg element.
		DomainUpdate restore = new DomainUpdate("testdomain.it");
		restore.addStatusToAdd(DomainUpdateStatusType.CLIENT_HOLD);
		restore.setRgpRestoreRequest();
		valid(restore, "<rgp:restore op=\"request\"/>", "<domain:chg/>");

		DomainTransfer transfer = new DomainTransfer("testdomain.it");
		transfer.setTransferRequest();
		transfer.setAuthInfo("2FOOBar");
		transfer.setExtTransferTrade("NEW_REGISTRANT_TEST_ID_1", "New2FOOBar");
		valid(transfer, "<transfer op=\"request\">", "<domain:pw>2FOOBar</domain:pw>",
				"<extdom:newRegistrant>NEW_REGISTRANT_TEST_ID_1</extdom:newRegistrant>");

		// The year, month and day passed as ints must come out as a zero-padded, dash-separated
		// curExpDate, and the period must carry the unit "y".
		DomainRenew renew = new DomainRenew("testdomain.it", 2009, 12, 31);
		renew.setPeriodInYears(5);
		valid(renew, "<domain:curExpDate>2009-12-31</domain:curExpDate>", "<domain:period unit=\"y\">5");

		Poll poll = new Poll();
		poll.setReq();
		valid(poll, "<poll op=\"req\"/>");
		// The same Poll is switched from req to ack, so the check shows that the op is replaced
		// and the message id attribute is added.
		poll.setAck("1828");
		valid(poll, "op=\"ack\"", "msgID=\"1828\"");
	}

	@Test
	public void incompleteRequestIsNotValid() throws Exception {
		// Objects built without their required data must make validate return false rather than
		// throw, and the XML text is the failure message. A transfer with its op set but no name
		// still fails.
		DomainCreate domain = new DomainCreate();
		assertFalse(domain.xmlText(), domain.validate());
		assertFalse(new Login().validate());
		DomainTransfer transfer = new DomainTransfer();
		transfer.setTransferRequest();
		assertFalse(transfer.xmlText(), transfer.validate());
	}

	@Test
	public void domainRenewMainPrintsAValidRenew() throws Exception {
		// Standard output is swapped for a UTF-8 buffer and put back in finally, so a throwing
		// main cannot leave later tests printing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			DomainRenew.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String xml = printed.toString("UTF-8");
		assertTrue(xml, xml.contains("<domain:name>example.pl</domain:name>"));
		// Besides the name fragment, the whole printed text is parsed and validated as an EPP
		// document, so main must print exactly one well-formed request.
		assertTrue(xml, EppDocument.Factory.parse(xml).validate());
	}
}
