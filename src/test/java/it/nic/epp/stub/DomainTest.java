/*
 * Runs the domain examples and direct domain commands against the server that StandInTest holds,
 * then checks the examples' output text, EPP result codes and the server's stored state. Each test
 * builds its own contacts, hosts and domains through the helpers, acting as registrar FIRST or
 * SECOND. The tests also read or change server fields directly: credit, expiry date and message
 * queues. Order matters inside each test, because an example fails and returns an empty string or
 * "false" when the objects it needs are missing or in the wrong state.
 */
package it.nic.epp.stub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import it.nic.epp.client.commands.query.DomainInfo;
import it.nic.epp.client.commands.transform.ContactCreate;
import it.nic.epp.client.commands.transform.ContactDelete;
import it.nic.epp.client.commands.transform.DomainCreate;
import it.nic.epp.client.commands.transform.DomainDelete;
import it.nic.epp.client.commands.transform.DomainTransfer;
import it.nic.epp.client.commands.transform.DomainUpdate;
import it.nic.epp.client.commands.transform.DomainUpdate.DomainUpdateStatusType;
import it.nic.epp.client.commands.transform.HostCreate;
import it.nic.epp.client.commands.transform.HostDelete;
import it.nic.epp.client.httpClient.StandInTest;
import it.nic.epp.client.httpClient.example.implemented.CheckDomain;
import it.nic.epp.client.httpClient.example.implemented.CreateContact;
import it.nic.epp.client.httpClient.example.implemented.CreateDomainWithHostAttrs;
import it.nic.epp.client.httpClient.example.implemented.CreateRegistrant;
import it.nic.epp.client.httpClient.example.implemented.DeleteDomain;
import it.nic.epp.client.httpClient.example.implemented.InfoDomain;
import it.nic.epp.client.httpClient.example.implemented.TransferDomainNoTrade;
import it.nic.epp.client.httpClient.example.implemented.TransferDomainTrade;
import it.nic.epp.client.httpClient.example.implemented.UpdateDomainAddStatus;
import it.nic.epp.client.httpClient.example.implemented.UpdateDomainChgRegistrant;
import it.nic.epp.client.httpClient.example.implemented.UpdateDomainRemStatus;
import it.nic.epp.client.httpClient.example.implemented.UpdateDomainReplHostAttr;
import it.nic.epp.client.httpClient.example.implemented.UpdateDomainReplTech;
import it.nic.epp.client.httpClient.example.implemented.UpdateDomainRestore;
import it.nic.epp.client.httpClient.example.notImplemented.CreateDomainWithHostObjs;
import it.nic.epp.client.httpClient.example.notImplemented.RenewDomain;
import it.nic.epp.client.httpClient.example.notImplemented.UpdateDomainReplHostObj;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.DomainInfoResponseResData;
import it.nic.epp.client.responses.resData.DomainTransferResponseResData;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.List;

import org.junit.Test;

/**
 * The domain jobs against the stand-in, and the rules they rest on. It sits in the stand-in's
 * package so that RenewDomain can be given a domain that expires on the date it sends.
 */
public class DomainTest extends StandInTest {

	/** Makes the contacts and testdomain.it as the examples do. */
	private static void testdomain() throws Exception {
		// The contacts come first because the domain create refers to them. Without them,
		// CreateDomainWithHostAttrs returns an empty string.
		run(CreateContact.class);
		run(CreateRegistrant.class);
		run(CreateDomainWithHostAttrs.class);
	}

	/**
	 * Creates a contact as FIRST with a password and requires code 1000, so a duplicate id fails
	 * the calling test.
	 */
	private static void contact(String id) throws Exception {
		ContactCreate contact = new ContactCreate(id, "NAME", "Via Bla Bla 12", "LI", "12345", "Livorno", "IT",
				"+39.123456", "test@registry.example", true);
		contact.setAuthInfo("pw");
		assertEquals(1000, code(FIRST, contact));
	}

	/** Makes a bare domain held by a registrar under a password. */
	private static void domain(String name, String registrar, String pw) throws Exception {
		// The domain gets only a name and a password: no contacts, hosts or statuses.
		DomainCreate domain = new DomainCreate(name);
		domain.setAuthInfo(pw);
		assertEquals(1000, code(registrar, domain));
	}

	/**
	 * The info request is sent without a password, and the call casts the result data directly.
	 */
	private static DomainInfoResponseResData info(String registrar) throws Exception {
		return (DomainInfoResponseResData) send(registrar, new DomainInfo("testdomain.it")).getResponseResData();
	}

	/**
	 * Any op string not listed, such as "query", falls through to a query. A null pw leaves the
	 * password unset, which approve, reject, cancel and query are sent with.
	 */
	private static DomainTransfer transfer(String op, String pw) {
		DomainTransfer transfer = new DomainTransfer("testdomain.it");
		if ("request".equals(op))
			transfer.setTransferRequest();
		else if ("approve".equals(op))
			transfer.setTransferApprove();
		else if ("reject".equals(op))
			transfer.setTransferReject();
		else if ("cancel".equals(op))
			transfer.setTransferCancel();
		else
			transfer.setTransferQuery();
		if (pw != null)
			transfer.setAuthInfo(pw);
		return transfer;
	}

	/**
	 * Reads the balance from the server's state rather than through EPP.
	 */
	private BigDecimal credit(String registrar) {
		return server.registrar(registrar).credit;
	}

	@Test
	public void checkDomainTellsFreeAndTakenNames() throws Exception {
		// Before any domain exists, no checked name is reported as taken.
		assertFalse(run(CheckDomain.class).contains("check avail = false"));
		domain("DOMAIN_TEST_NAME_1", FIRST, "pw");
		has(run(CheckDomain.class), "check name = DOMAIN_TEST_NAME_1", "check avail = false",
				"check reason msg lang = en", "check reason msg text = In use", "check name = DOMAIN_TEST_NAME_2",
				"check avail = true");
	}

	@Test
	public void createDomainWithHostAttrsNeedsItsContactsAFreeNameAndCredit() throws Exception {
		// With no contacts yet, the example produces no output.
		assertEquals("", run(CreateDomainWithHostAttrs.class));
		run(CreateContact.class);
		run(CreateRegistrant.class);
		has(run(CreateDomainWithHostAttrs.class), "name = testdomain.it", "crDate = ");
		// Creating the domain leaves 140.00 on FIRST's balance.
		assertEquals(new BigDecimal("140.00"), credit(FIRST));
		// A second create of the same name returns an empty string.
		assertEquals("", run(CreateDomainWithHostAttrs.class));

		// With only 9.99 of credit, the create gets 2104 (billing failure), and no domain is
		// stored.
		server.registrar(FIRST).credit = new BigDecimal("9.99");
		DomainCreate domain = new DomainCreate("other.it");
		domain.setAuthInfo("pw");
		assertEquals(2104, code(FIRST, domain));
		assertFalse(server.domains.byName.containsKey("other.it"));
	}

	@Test
	public void createDomainWithHostObjsNeedsTheHostObjects() throws Exception {
		run(CreateContact.class);
		run(CreateRegistrant.class);
		// The example is refused until both host objects exist.
		assertEquals("", run(CreateDomainWithHostObjs.class));
		send(FIRST, new HostCreate("ns1.testdomain.it"));
		send(FIRST, new HostCreate("ns1.ext.net"));
		has(run(CreateDomainWithHostObjs.class), "name = testdomain.it", "crDate = ");
	}

	@Test
	public void infoDomainPrintsTheDomainAndTheAuthInfoToTheSponsorOnly() throws Exception {
		testdomain();
		String out = run(InfoDomain.class);
		has(out, "name = testdomain.it", "roid = ", "clID = " + FIRST, "crID = " + FIRST, "crDate = ", "exDate = ",
				"status = ok", "registrant = REGISTRANT_TEST_ID_1", "admin = REGISTRANT_TEST_ID_1",
				"tech = CONTACT_TEST_ID_1", "host = ns1.testdomain.it",
				"ns = ns: name = ns1.testdomain.it, ips = [ip: address = 203.0.113.5, type = v4, "
						+ "ip: address = 203.0.113.8, type = v4]",
				"ns = ns: name = ns1.ext.net", "authInfo = 2FOOBAR");
		// A new domain has never been updated, transferred or deleted, so those fields are not
		// printed.
		assertFalse(out, out.contains("upID") || out.contains("trDate") || out.contains("rgpStatus"));
		// SECOND does not sponsor the domain, so the password is not shown to it.
		assertFalse(run(InfoDomain.class, SECOND).contains("authInfo"));
		// A DomainInfo built from the name alone carries no password.
		assertNull(new DomainInfo("testdomain.it").getAuthInfo());
	}

	@Test
	public void updateDomainAddAndRemStatusPrintTheStatusesThatHold() throws Exception {
		testdomain();
		has(run(UpdateDomainAddStatus.class), "name = testdomain.it", "status = clientDeleteProhibited");
		// A second run that adds the same status returns an empty string.
		assertEquals("", run(UpdateDomainAddStatus.class));
		// Deletion is refused while clientDeleteProhibited holds.
		assertEquals("", run(DeleteDomain.class));
		String out = run(UpdateDomainRemStatus.class);
		has(out, "name = testdomain.it", "status = ok");
		assertFalse(out, out.contains("clientDeleteProhibited"));
		// Only after an update does info show the updater and the update time.
		has(run(InfoDomain.class), "upID = " + FIRST, "upDate = ");
	}

	@Test
	public void updateDomainChgRegistrantChangesTheRegistrantAndThePassword() throws Exception {
		testdomain();
		// The id is spelled as the example spells it, so that the example's change of registrant
		// finds the contact.
		contact("REGISTARNT_TEST_ID_2");
		assertEquals("true", run(UpdateDomainChgRegistrant.class).trim());
		DomainInfoResponseResData info = info(FIRST);
		assertEquals("REGISTARNT_TEST_ID_2", info.getRegistrant());
		assertEquals("New2FOOBar", info.getAuthInfo());
	}

	@Test
	public void updateDomainReplHostAttrReplacesTheNameServer() throws Exception {
		testdomain();
		assertEquals("true", run(UpdateDomainReplHostAttr.class).trim());
		String out = run(InfoDomain.class);
		has(out, "ns = ns: name = ns2.testdomain.it, ips = [ip: address = 203.0.113.15, type = v4, "
				+ "ip: address = 203.0.113.18, type = v4]", "ns = ns: name = ns1.ext.net");
		assertFalse(out, out.contains("ns1.testdomain.it"));
	}

	@Test
	public void updateDomainReplHostObjMovesTheLinkToTheNewHost() throws Exception {
		run(CreateContact.class);
		run(CreateRegistrant.class);
		for (String host : new String[] { "ns1.testdomain.it", "ns1.ext.net", "ns2.testdomain.it" })
			send(FIRST, new HostCreate(host));
		run(CreateDomainWithHostObjs.class);
		assertEquals("true", run(UpdateDomainReplHostObj.class).trim());
		assertArrayEquals(new String[] { "ns1.ext.net", "ns2.testdomain.it" }, info(FIRST).getNsNames());
		// ns2.testdomain.it is now linked to the domain, so deleting it gets 2305 (association
		// prohibits). The unlinked ns1.testdomain.it deletes with 1000.
		assertEquals(2305, code(FIRST, new HostDelete("ns2.testdomain.it")));
		assertEquals(1000, code(FIRST, new HostDelete("ns1.testdomain.it")));
	}

	@Test
	public void updateDomainReplTechMovesTheLinkToTheNewTech() throws Exception {
		testdomain();
		contact("CONTACT_TEST_ID_2");
		assertEquals("true", run(UpdateDomainReplTech.class).trim());
		DomainInfoResponseResData info = info(FIRST);
		assertArrayEquals(new String[] { "CONTACT_TEST_ID_2" }, info.getTechs());
		assertArrayEquals(new String[] { "REGISTRANT_TEST_ID_1" }, info.getAdmins());
		// The new tech is linked and cannot be deleted, while the replaced tech can.
		assertEquals(2305, code(FIRST, new ContactDelete("CONTACT_TEST_ID_2")));
		assertEquals(1000, code(FIRST, new ContactDelete("CONTACT_TEST_ID_1")));
		// Once CONTACT_TEST_ID_1 has been deleted, the example reports false.
		assertEquals("false", run(UpdateDomainReplTech.class).trim());
	}

	@Test
	public void deleteDomainThenUpdateDomainRestore() throws Exception {
		testdomain();
		has(run(DeleteDomain.class), "name = testdomain.it", "status = pendingDelete", "rgpStatus = redemptionPeriod");
		has(run(InfoDomain.class), "status = pendingDelete", "rgpStatus = redemptionPeriod");
		// Updates are refused while the domain is in pendingDelete.
		assertEquals("false", run(UpdateDomainReplHostAttr.class).trim());
		String out = run(UpdateDomainRestore.class);
		has(out, "name = testdomain.it", "status = ok");
		assertFalse(out, out.contains("rgpStatus"));
		// The restore takes 20.00 from the 140.00 left after the create.
		assertEquals(new BigDecimal("120.00"), credit(FIRST));
		// A restore outside the redemption period returns an empty string.
		assertEquals("", run(UpdateDomainRestore.class));
	}

	@Test
	public void renewDomainNeedsTheCurrentExpiryDate() throws Exception {
		testdomain();
		// The renew is refused while the stored expiry date differs from the one the example
		// sends.
		assertEquals("", run(RenewDomain.class));
		// Setting the stored expiry to the date RenewDomain sends makes its renew acceptable.
		server.domains.byName.get("testdomain.it").exDate = OffsetDateTime.parse("2009-12-31T10:00:00Z");
		// The new expiry date is five years later, and the balance drops from 140.00 to 90.00.
		has(run(RenewDomain.class), "name = testdomain.it", "exDate = 2014-12-31T10:00:00.000Z");
		assertEquals(new BigDecimal("90.00"), credit(FIRST));
	}

	@Test
	public void transferDomainNoTradeAsksTheSponsor() throws Exception {
		// SECOND sponsors the domain, so the request from the example comes from another
		// registrar.
		domain("testdomain.it", SECOND, "2FOOBar");
		has(run(TransferDomainNoTrade.class), "name = testdomain.it", "reID = " + FIRST, "reDate = ",
				"acID = " + SECOND, "acDate = ", "trStatus = pending");
		// The pending request puts a notice in the sponsor's queue. It has no extension because
		// this transfer has no trade.
		Message notice = server.registrar(SECOND).queue.get(0);
		assertEquals("Transfer requested", notice.text);
		has(notice.resData, "<domain:trStatus>pending</domain:trStatus>", "<domain:reID>" + FIRST);
		assertNull(notice.extension);
	}

	@Test
	public void transferDomainTradeChangesTheRegistrantOnApproval() throws Exception {
		domain("testdomain.it", SECOND, "2FOOBar");
		contact("NEW_REGISTRANT_TEST_ID_1");
		has(run(TransferDomainTrade.class), "trStatus = pending", "new registrant = NEW_REGISTRANT_TEST_ID_1",
				"new authInfo = New2FOOBar");
		// Approval comes from the sponsor, and the approve request carries no password.
		assertEquals(1000, code(SECOND, transfer("approve", null)));
		DomainInfoResponseResData info = info(FIRST);
		assertEquals(FIRST, info.getClID());
		assertEquals("NEW_REGISTRANT_TEST_ID_1", info.getRegistrant());
		assertEquals("New2FOOBar", info.getAuthInfo());
		assertNotNull(info.getTrDate());
		// After the approval, FIRST's balance is 140.00.
		assertEquals(new BigDecimal("140.00"), credit(FIRST));
		// The requester's queue gets the approval with the trade, then a status change back to ok.
		List<Message> queue = server.registrar(FIRST).queue;
		assertEquals("Transfer approved", queue.get(0).text);
		has(queue.get(0).extension, "<extdom:newRegistrant>NEW_REGISTRANT_TEST_ID_1");
		has(queue.get(1).extension, "<extdom:chgStatusMsgData>", "<domain:status s=\"ok\"/>");
	}

	@Test
	public void aTransferIsRefusedToTheSponsorOnAWrongPasswordUnderAProhibitionAndWhilePending()
			throws Exception {
		domain("testdomain.it", SECOND, "2FOOBar");
		// The sponsor cannot request a transfer of its own domain (2106).
		assertEquals(2106, code(SECOND, transfer("request", "2FOOBar")));
		// Password matching is case-sensitive, so the wrong case gets 2202.
		assertEquals(2202, code(FIRST, transfer("request", "2FOOBAR")));
		DomainUpdate lock = new DomainUpdate("testdomain.it");
		lock.addStatusToAdd(DomainUpdateStatusType.CLIENT_TRANSFER_PROHIBITED);
		// Only the sponsor can update the domain, so FIRST gets 2201.
		assertEquals(2201, code(FIRST, lock));
		assertEquals(1000, code(SECOND, lock));
		// clientTransferProhibited blocks the request with 2304 until it is removed.
		assertEquals(2304, code(FIRST, transfer("request", "2FOOBar")));
		DomainUpdate unlock = new DomainUpdate("testdomain.it");
		unlock.addStatusToRem(DomainUpdateStatusType.CLIENT_TRANSFER_PROHIBITED);
		assertEquals(1000, code(SECOND, unlock));

		// A valid request is left pending (1001). A second request while it is pending gets 2300,
		// and delete gets 2304.
		assertEquals(1001, code(FIRST, transfer("request", "2FOOBar")));
		assertEquals(2300, code(FIRST, transfer("request", "2FOOBar")));
		assertEquals(2304, code(SECOND, new DomainDelete("testdomain.it")));
		// Only the sponsor can approve, and only the requester can cancel, so each of these calls
		// gets 2201 when sent by the other side.
		assertEquals(2201, code(FIRST, transfer("approve", null)));
		assertEquals(2201, code(SECOND, transfer("cancel", null)));
	}

	@Test
	public void rejectAndCancelEndThePendingTransferAndTellTheOtherRegistrar() throws Exception {
		domain("testdomain.it", SECOND, "2FOOBar");
		// Query, and reject, with no pending transfer get 2301.
		assertEquals(2301, code(FIRST, transfer("query", null)));
		send(FIRST, transfer("request", "2FOOBar"));
		assertEquals(1000, code(SECOND, transfer("reject", null)));
		assertEquals(2301, code(SECOND, transfer("reject", null)));
		HttpBaseResponse query = send(FIRST, transfer("query", null));
		// After the reject, query still reports the last status, clientRejected.
		assertEquals("clientRejected", ((DomainTransferResponseResData) query.getResponseResData()).getTrStatus());
		assertEquals("Transfer rejected", server.registrar(FIRST).queue.get(0).text);

		send(FIRST, transfer("request", "2FOOBar"));
		assertEquals(1000, code(FIRST, transfer("cancel", null)));
		List<Message> queue = server.registrar(SECOND).queue;
		// Entry 3 is the cancel notice, and entry 4 is the status change that follows it.
		assertEquals(5, queue.size());
		assertEquals("Transfer cancelled", queue.get(3).text);
		has(queue.get(3).resData, "<domain:trStatus>clientCancelled</domain:trStatus>");
		has(queue.get(4).extension, "<extdom:chgStatusMsgData>");
		// The cancelled transfer leaves SECOND as the sponsor, and FIRST's balance ends at 150.00.
		assertEquals(SECOND, info(SECOND).getClID());
		assertEquals(new BigDecimal("150.00"), credit(FIRST));
	}
}
