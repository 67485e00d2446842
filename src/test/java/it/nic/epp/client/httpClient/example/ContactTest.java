/*
 * Drives the contact example programs and direct contact commands against a fresh EppServer per
 * test, and asserts on printed text and EPP result codes. Example runs go through StandInTest.run,
 * which logs in as the first registrar unless another one is given, while code and send open a new
 * logged-in session for each command. Every test starts with an empty server, so CreateContact or
 * create must run before anything that needs the contact. The last test sends nothing: it builds
 * update requests and checks their XML and the duplicate-status rule.
 */
package it.nic.epp.client.httpClient.example;

import static it.nic.epp.client.commands.transform.ContactUpdate.ContactUpdateStatusType.CLIENT_DELETE_PROHIBITED;
import static it.nic.epp.client.commands.transform.ContactUpdate.ContactUpdateStatusType.CLIENT_UPDATE_PROHIBITED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import it.nic.epp.client.commands.query.ContactInfo;
import it.nic.epp.client.commands.transform.ContactCreate;
import it.nic.epp.client.commands.transform.ContactDelete;
import it.nic.epp.client.commands.transform.ContactTransfer;
import it.nic.epp.client.commands.transform.ContactUpdate;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.epp.client.httpClient.StandInTest;
import it.nic.epp.client.httpClient.example.implemented.CheckContact;
import it.nic.epp.client.httpClient.example.implemented.CreateContact;
import it.nic.epp.client.httpClient.example.implemented.CreateRegistrant;
import it.nic.epp.client.httpClient.example.implemented.DeleteContact;
import it.nic.epp.client.httpClient.example.implemented.InfoContact;
import it.nic.epp.client.httpClient.example.implemented.UpdateContactAddStatus;
import it.nic.epp.client.httpClient.example.implemented.UpdateContactChgProp;
import it.nic.epp.client.httpClient.example.implemented.UpdateContactRemStatus;
import it.nic.epp.client.httpClient.example.implemented.UpdateContactToRegistrant;
import it.nic.epp.client.httpClient.example.notImplemented.TransferContact;
import it.nic.epp.client.responses.ext.ContactInfoResponseExt;
import it.nic.epp.client.responses.resData.ContactInfoResponseResData;
import it.nic.epp.client.responses.resData.ContactTransferResponseResData;

import java.util.Calendar;

import org.junit.Test;

/**
 * The contact jobs against the stand-in, the rules of contact updates, deletes and transfers, and
 * the contact update requests.
 */
public class ContactTest extends StandInTest {

	/**
	 * The examples print and act on this same id, so the value must stay in step with them.
	 */
	private static final String ID = "CONTACT_TEST_ID_1";

	/** Creates CONTACT_TEST_ID_1 as the first registrar, with a password. */
	private static void create(String pw) throws Exception {
		// Asserting 1000 here makes a test that needs the contact fail at its setup rather than
		// later with a confusing code.
		ContactCreate create = new ContactCreate(ID, "CONTACT_TEST_NAME", "Via Bla Bla 12", "LI", "12345",
				"Livorno", "IT", "+39.123456", "test@registry.example", true);
		create.setAuthInfo(pw);
		assertEquals(1000, code(FIRST, create));
	}

	/**
	 * A null password leaves authInfo unset, which is how query, approve, reject and cancel are
	 * built.
	 */
	private static ContactTransfer transfer(String pw) {
		ContactTransfer transfer = new ContactTransfer(ID);
		if (pw != null)
			transfer.setAuthInfo(pw);
		return transfer;
	}

	/**
	 * Each query opens its own session as the given registrar and casts the resData, so it relies
	 * on the server answering a transfer query with transfer data.
	 */
	private static ContactTransferResponseResData query(String registrar) throws Exception {
		ContactTransfer query = transfer(null);
		query.setTransferQuery();
		return (ContactTransferResponseResData) send(registrar, query).getResponseResData();
	}

	@Test
	public void checkContactTellsTakenIdsWithAReason() throws Exception {
		String out = run(CheckContact.class);
		// Counts the matches: splitting with limit -1 keeps trailing empty pieces, so n
		// occurrences give n+1 pieces, as "x A y A" gives three pieces and so two free ids. Before
		// any create, both checked ids are free and no reason is printed.
		assertEquals(out, 2, out.split("check avail = true", -1).length - 1);
		assertFalse(out, out.contains("reason"));
		run(CreateContact.class);
		out = run(CheckContact.class);
		// After the create, the exact line order is pinned: the taken id prints its reason
		// language and text before the next id follows.
		assertTrue(out, out.contains("check id = CONTACT_TEST_ID_1\ncheck avail = false\n"
				+ "check reason msg lang = en\ncheck reason msg text = In use\ncheck id = CONTACT_TEST_ID_2\n"
				+ "check avail = true\n"));
	}

	@Test
	public void createContactPrintsTheNewIdOnce() throws Exception {
		String out = run(CreateContact.class);
		// "crDate = 20" checks only that a date follows, by its leading digits.
		has(out, "id = CONTACT_TEST_ID_1\ncrDate = 20");
		// The second run finds the id taken and prints nothing at all.
		assertEquals("", run(CreateContact.class));
	}

	@Test
	public void createRegistrantKeepsTheRegistrantData() throws Exception {
		String out = run(CreateRegistrant.class);
		has(out, "id = REGISTRANT_TEST_ID_1\ncrDate = 20");
		// The registrant data is read back through the info extension rather than from printed
		// output, so the entity type and registration code must survive create and info.
		ContactInfoResponseExt ext = (ContactInfoResponseExt) send(FIRST, new ContactInfo("REGISTRANT_TEST_ID_1"))
				.getResponseExtension();
		assertEquals(1, ext.getEntityType());
		assertEquals("ABCDEF64M11G088T", ext.getRegCode());
	}

	@Test
	public void infoContactPrintsAFreshContact() throws Exception {
		run(CreateContact.class);
		String out = run(InfoContact.class);
		has(out, "id = CONTACT_TEST_ID_1", "roid = ", "clID = " + FIRST, "crID = " + FIRST, "crDate = 20",
				"status = ok", "voice = +39.123456", "email = test@registry.example", "type = loc",
				"name = CONTACT_TEST_NAME", "street = Via Bla Bla 12", "city = Livorno", "sp = LI", "pc = 12345",
				"cc = IT", "authInfo = ", "consentForPublishing = true");
		// A fresh contact has never been updated, so there is no upID line, and as a plain contact
		// it carries no entityType.
		assertFalse(out, out.contains("upID"));
		assertFalse(out, out.contains("entityType"));
	}

	@Test
	public void updateContactChgPropShowsInALaterInfo() throws Exception {
		run(CreateContact.class);
		// Each update example prints only its success flag and a newline, and the info run after
		// it shows the change.
		assertEquals("true\n", run(UpdateContactChgProp.class));
		String out = run(InfoContact.class);
		has(out, "upID = " + FIRST + "\nupDate = 20", "fax = +39.123457\n", "voice = +39.123456\n",
				"consentForPublishing = false\n");
	}

	@Test
	public void updateContactToRegistrantShowsInALaterInfo() throws Exception {
		run(CreateContact.class);
		assertEquals("true\n", run(UpdateContactToRegistrant.class));
		String out = run(InfoContact.class);
		// The two spaces after org are as the example prints them.
		has(out, "name = CONTACT_TEST_NAME\norg  = CONTACT_TEST_NAME\nstreet = Via Bla Bla 12\n");
		assertTrue(out, out.contains("consentForPublishing = true\nentityType = 1\nnationalityCode = IT\n"
				+ "regCode = TSTPRS80A01H501Z\n"));
	}

	@Test
	public void updateContactAddStatusSetsIt() throws Exception {
		run(CreateContact.class);
		assertEquals("true\n", run(UpdateContactAddStatus.class));
		String out = run(InfoContact.class);
		has(out, "status = clientDeleteProhibited\n");
		// Adding a client status replaces ok, so ok must be gone.
		assertFalse(out, out.contains("status = ok"));
	}

	@Test
	public void updateContactRemStatusClearsIt() throws Exception {
		run(CreateContact.class);
		run(UpdateContactAddStatus.class);
		assertEquals("true\n", run(UpdateContactRemStatus.class));
		assertTrue(run(InfoContact.class).contains("status = ok\n"));
	}

	@Test
	public void deleteContactRemovesItAndUnknownIdsFail() throws Exception {
		run(CreateContact.class);
		assertEquals("true\n", run(DeleteContact.class));
		// Deleting again finds nothing and prints false. InfoContact then prints nothing, and a
		// direct info answers 2303.
		assertEquals("false\n", run(DeleteContact.class));
		assertEquals("", run(InfoContact.class));
		assertEquals(2303, code(FIRST, new ContactInfo(ID)));
	}

	@Test
	public void transferContactRequestsAsTheSecondRegistrar() throws Exception {
		create("2FOOBar");
		String out = run(TransferContact.class, SECOND);
		has(out, "id = CONTACT_TEST_ID_1\nreID = " + SECOND + "\nreDate = 20",
				"acID = " + FIRST + "\nacDate = 20", "trStatus = pending\n");
	}

	@Test
	public void statusesOwnershipAndUpdateProhibitedRuleUpdatesAndDeletes() throws Exception {
		create("");
		ContactUpdate lock = new ContactUpdate(ID);
		lock.addStatusToAdd(CLIENT_UPDATE_PROHIBITED);
		lock.addStatusToAdd(CLIENT_DELETE_PROHIBITED);
		assertEquals(1000, code(FIRST, lock));
		ContactUpdate fax = new ContactUpdate(ID);
		fax.setFax("+39.123457");
		// While clientUpdateProhibited is set, both the fax change and the delete are refused with
		// 2304.
		assertEquals(2304, code(FIRST, fax));
		assertEquals(2304, code(FIRST, new ContactDelete(ID)));

		ContactUpdate unlock = new ContactUpdate(ID);
		unlock.addStatusToRem(CLIENT_UPDATE_PROHIBITED);
		// The second registrar gets 2201 rather than 2304 even though the statuses would block it,
		// so the server checks sponsorship before statuses.
		assertEquals(2201, code(SECOND, unlock));
		assertEquals(2201, code(SECOND, new ContactDelete(ID)));
		assertEquals(1000, code(FIRST, unlock));
		// Removing a status that is no longer set, or adding one that is already set, answers 2306
		// instead of succeeding silently.
		assertEquals(2306, code(FIRST, unlock));
		lock = new ContactUpdate(ID);
		lock.addStatusToAdd(CLIENT_DELETE_PROHIBITED);
		assertEquals(2306, code(FIRST, lock));
		// With only clientDeleteProhibited left, the same fax update now succeeds, so that status
		// does not block updates.
		assertEquals(1000, code(FIRST, fax));
	}

	@Test
	public void theSponsorApprovesATransferAndTheRequesterSponsorsTheContact() throws Exception {
		create("2FOOBar");
		ContactTransfer request = transfer("2FOOBar");
		request.setTransferRequest();
		// The sponsor cannot request a transfer of its own contact and gets 2106.
		assertEquals(2106, code(FIRST, request));
		ContactTransfer wrong = transfer("2FOOBAR");
		wrong.setTransferRequest();
		// This password differs only in letter case and is refused with 2202, so the comparison is
		// case-sensitive.
		assertEquals(2202, code(SECOND, wrong));
		assertEquals(1001, code(SECOND, request));
		// A second request while one is pending gets 2300, and the pending transfer also blocks
		// the sponsor's delete with 2304.
		assertEquals(2300, code(SECOND, request));
		assertEquals(2304, code(FIRST, new ContactDelete(ID)));

		ContactTransferResponseResData pending = query(FIRST);
		// The acDate must be exactly reDate plus five calendar days. Cloning keeps add from
		// changing the response's own Calendar.
		Calendar due = (Calendar) pending.getReDate().clone();
		due.add(Calendar.DATE, 5);
		assertEquals(due.getTimeInMillis(), pending.getAcDate().getTimeInMillis());
		ContactTransfer approve = transfer(null);
		approve.setTransferApprove();
		// Only the sponsor may approve. A second approve finds no pending transfer and gets 2301,
		// and the requester then sees clientApproved.
		assertEquals(2201, code(SECOND, approve));
		assertEquals(1000, code(FIRST, approve));
		assertEquals(2301, code(FIRST, approve));
		assertEquals("clientApproved", query(SECOND).getTrStatus());

		ContactInfoResponseResData info = (ContactInfoResponseResData) send(SECOND, new ContactInfo(ID))
				.getResponseResData();
		// After approval the requester becomes the sponsor and a transfer date is set, so the old
		// sponsor's delete now gets 2201.
		assertEquals(SECOND, info.getClID());
		assertNotNull(info.getTrDate());
		assertEquals(2201, code(FIRST, new ContactDelete(ID)));
	}

	@Test
	public void theSponsorRejectsAndTheRequesterCancelsATransfer() throws Exception {
		create("2FOOBar");
		ContactTransfer request = transfer("2FOOBar");
		request.setTransferRequest();
		code(SECOND, request);
		ContactTransfer reject = transfer(null);
		reject.setTransferReject();
		// Reject is the sponsor's move and cancel is the requester's, and each is refused to the
		// other side with 2201.
		assertEquals(2201, code(SECOND, reject));
		assertEquals(1000, code(FIRST, reject));
		assertEquals("clientRejected", query(SECOND).getTrStatus());

		// A new request is needed because the rejected one is no longer pending; its code is not
		// checked.
		code(SECOND, request);
		ContactTransfer cancel = transfer(null);
		cancel.setTransferCancel();
		assertEquals(2201, code(FIRST, cancel));
		assertEquals(1000, code(SECOND, cancel));
		assertEquals("clientCancelled", query(FIRST).getTrStatus());
		// Neither the reject nor the cancel moves sponsorship.
		assertEquals(FIRST, ((ContactInfoResponseResData) send(FIRST, new ContactInfo(ID)).getResponseResData())
				.getClID());
	}

	@Test
	public void contactUpdateRefusesARepeatedStatusAndCarriesTheRegistrant() throws Exception {
		ContactUpdate statuses = new ContactUpdate(ID);
		statuses.addStatusToAdd(CLIENT_DELETE_PROHIBITED);
		statuses.addStatusToRem(CLIENT_DELETE_PROHIBITED);
		// A status already in the add or rem list throws EppSchemaException at once, with or
		// without a language. The same status may still sit in both lists, and the failed add
		// leaves the add list with one entry.
		assertThrows(EppSchemaException.class, () -> statuses.addStatusToAdd(CLIENT_DELETE_PROHIBITED));
		assertThrows(EppSchemaException.class, () -> statuses.addStatusToRem(CLIENT_DELETE_PROHIBITED, "en"));
		assertArrayEquals(new String[] { "clientDeleteProhibited" }, statuses.getStatusesFromAdd());

		// The request that UpdateContactToRegistrant sends.
		ContactUpdate registrant = new ContactUpdate(ID);
		registrant.setOrg("CONTACT_TEST_NAME");
		registrant.setExtRegistrant("IT", 1, "TSTPRS80A01H501Z");
		// Only org is set, so other fields such as city stay null, and chg holds just the org
		// inside a loc postalInfo.
		assertNull(registrant.getCity());
		String xml = registrant.xmlText();
		assertTrue(xml, registrant.validate());
		assertTrue(xml, xml.contains("<contact:chg><contact:postalInfo type=\"loc\">"
				+ "<contact:org>CONTACT_TEST_NAME</contact:org></contact:postalInfo></contact:chg>"));
		// Whitespace between tags is removed before matching, since the extension part of the XML
		// may be pretty-printed.
		assertTrue(xml, xml.replaceAll(">\\s+<", "><").contains("<extension><extcon:update"));
		assertTrue(xml, xml.replaceAll(">\\s+<", "><").contains("<extcon:registrant><extcon:nationalityCode>IT"
				+ "</extcon:nationalityCode><extcon:entityType>1</extcon:entityType>"
				+ "<extcon:regCode>TSTPRS80A01H501Z</extcon:regCode></extcon:registrant>"));
		// consentForPublishing was never set, so it is left out of the request.
		assertFalse(xml, xml.contains("consentForPublishing"));
	}
}
