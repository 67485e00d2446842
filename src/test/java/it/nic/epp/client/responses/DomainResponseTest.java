/*
 * Tests that CommandResponse turns raw EPP XML into typed domain answers, and that the domain
 * request builders throw EppSchemaException on input the schema forbids. The helper answer wraps
 * result data and extension content in one envelope, and the result code alone decides the parsed
 * types. The same transfer XML reads as a transfer answer under 1001 and as a poll message under
 * 1301. Each test builds its own objects, so no state is shared between them.
 */
package it.nic.epp.client.responses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.nic.epp.client.commands.transform.DomainTransfer;
import it.nic.epp.client.commands.transform.DomainUpdate;
import it.nic.epp.client.commands.transform.DomainUpdate.DomainUpdateStatusType;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.epp.client.responses.ext.DomainInfoResponseExt;
import it.nic.epp.client.responses.ext.DomainTransferResponseExt;
import it.nic.epp.client.responses.ext.DomainTransformCmdResponseExt;
import it.nic.epp.client.responses.ext.PollingResponseExt;
import it.nic.epp.client.responses.resData.DomainTransferResponseResData;
import it.nic.epp.client.responses.resData.PollingResponseResData;

import org.junit.Test;

/**
 * The domain answers that CommandResponse reads from XML, and the domain requests that the client
 * refuses to build.
 */
public class DomainResponseTest {

	/**
	 * Transfer data that is reused under code 1001 and code 1301. The first use reads reID from
	 * it, and the second reads acID from it.
	 */
	private static final String TRN_DATA = "<resData><domain:trnData><domain:name>testdomain.it</domain:name>"
			+ "<domain:trStatus>pending</domain:trStatus><domain:reID>OTHER-REGISTRAR</domain:reID>"
			+ "<domain:reDate>2024-01-01T00:00:00.000Z</domain:reDate><domain:acID>EXAMPLE-REGISTRAR</domain:acID>"
			+ "<domain:acDate>2024-01-06T00:00:00.000Z</domain:acDate></domain:trnData></resData>";
	/**
	 * A trade extension that carries a new registrant and a new password inside transferTrade.
	 */
	private static final String TRADE = "<extdom:trade><extdom:transferTrade>"
			+ "<extdom:newRegistrant>NEW_REGISTRANT_TEST_ID_1</extdom:newRegistrant>"
			+ "<extdom:newAuthInfo><extdom:pw>New2FOOBar</extdom:pw></extdom:newAuthInfo>"
			+ "</extdom:transferTrade></extdom:trade>";
	/**
	 * A status change with one value in each of the three groups: the domain status, the rgp
	 * status and the own status. The assertions match each group separately.
	 */
	private static final String CHG_STATUS = "<extdom:chgStatusMsgData><extdom:name>testdomain.it</extdom:name>"
			+ "<extdom:targetStatus><domain:status s=\"pendingDelete\"/><rgp:rgpStatus s=\"redemptionPeriod\"/>"
			+ "<extdom:ownStatus s=\"inactive\"/></extdom:targetStatus></extdom:chgStatusMsgData>";

	/**
	 * The code goes into the result element unchanged, and resData is spliced in as given. Callers
	 * therefore pass either a full resData element or an empty string. The extension element is
	 * always written, even when its content is empty.
	 */
	private static CommandResponse answer(int code, String resData, String extension) throws Exception {
		return new CommandResponse("<epp xmlns=\"urn:ietf:params:xml:ns:epp-1.0\""
				+ " xmlns:domain=\"urn:ietf:params:xml:ns:domain-1.0\" xmlns:rgp=\"urn:ietf:params:xml:ns:rgp-1.0\""
				+ " xmlns:extdom=\"http://www.nic.it/ITNIC-EPP/extdom-2.0\"><response><result code=\"" + code
				+ "\"><msg>m</msg></result>" + resData + "<extension>" + extension + "</extension>"
				+ "<trID><svTRID>S</svTRID></trID></response></epp>");
	}

	@Test
	public void transferAndStatusDataAreAnswersOutsideThePollAndMessagesInIt() throws Exception {
		// Code 1001 (action pending) is an ordinary command answer, so the result data casts to
		// DomainTransferResponseResData and the extension casts to DomainTransferResponseExt.
		CommandResponse transfer = answer(1001, TRN_DATA, TRADE);
		DomainTransferResponseResData trnData = (DomainTransferResponseResData) transfer.getResponseResData();
		assertEquals("pending", trnData.getTrStatus());
		assertEquals("OTHER-REGISTRAR", trnData.getReID());
		DomainTransferResponseExt trade = (DomainTransferResponseExt) transfer.getResponseExtension();
		assertEquals("NEW_REGISTRANT_TEST_ID_1", trade.getNewRegistrant());
		assertEquals("New2FOOBar", trade.getNewAuthInfo());

		// With the same XML under 1301, the result data becomes PollingResponseResData and the
		// extension becomes PollingResponseExt. A cast to the 1001 types here would throw
		// ClassCastException.
		CommandResponse notice = answer(1301, TRN_DATA, TRADE);
		assertEquals("EXAMPLE-REGISTRAR", ((PollingResponseResData) notice.getResponseResData()).getTranferMsgAcID());
		assertTrue(((PollingResponseExt) notice.getResponseExtension()).isTradeMsg());

		// Code 1000 with no resData gives DomainTransformCmdResponseExt, which still exposes the
		// status change through its chgStatus getters.
		DomainTransformCmdResponseExt change = (DomainTransformCmdResponseExt) answer(1000, "", CHG_STATUS)
				.getResponseExtension();
		assertEquals("testdomain.it", change.getChgStatusMsgName());
		assertArrayEquals(new String[] { "pendingDelete" }, change.getChgStatusMsgStatuses());
		assertArrayEquals(new String[] { "redemptionPeriod" }, change.getChgStatusMsgRgpStatuses());
		assertArrayEquals(new String[] { "inactive" }, change.getChgStatusMsgOwnStatuses());
		// The same status change under 1301 is parsed as a poll extension instead.
		assertTrue(answer(1301, "", CHG_STATUS).getResponseExtension() instanceof PollingResponseExt);
	}

	@Test
	public void domainInfoExtensionReadsOwnStatusesAndTheNameServersToValidate() throws Exception {
		// The info extension holds two ownStatus elements and one name server to validate, which
		// has one IPv6 address.
		DomainInfoResponseExt ext = (DomainInfoResponseExt) answer(1000, "",
				"<extdom:infData><extdom:ownStatus s=\"inactive\"/><extdom:ownStatus s=\"dnsHold\"/></extdom:infData>"
						+ "<extdom:infNsToValidateData><extdom:nsToValidate><domain:hostAttr>"
						+ "<domain:hostName>ns2.testdomain.it</domain:hostName>"
						+ "<domain:hostAddr ip=\"v6\">2001:db8::1</domain:hostAddr></domain:hostAttr>"
						+ "</extdom:nsToValidate></extdom:infNsToValidateData>").getResponseExtension();
		// Own statuses come back in document order.
		assertArrayEquals(new String[] { "inactive", "dnsHold" }, ext.getOwnStatuses());
		// No rgpStatus element is present, so the size is zero rather than an error.
		assertEquals(0, ext.getRgpStatusSize());
		assertEquals(1, ext.getNsToValidateSize());
		assertEquals("ns2.testdomain.it", ext.getNsToValidateName(0));
		// The two indexes are the name server, then its address, so (0, 0) is the first address of
		// the first name server.
		assertEquals("v6", ext.getNsToValidateIpType(0, 0));
		assertEquals("2001:db8::1", ext.getNsToValidateIpAddr(0, 0));
		// The toString form of a name server lists each address with its type inside brackets.
		assertEquals("ns: name = ns2.testdomain.it, ips = [ip: address = 2001:db8::1, type = v6]",
				ext.getNsToValidate()[0].toString());
	}

	@Test
	public void domainRequestsRefuseWhatTheSchemaForbids() throws Exception {
		// Status lists are checked per list, so one status may appear once in the add list and
		// once in the remove list.
		DomainUpdate update = new DomainUpdate("testdomain.it");
		update.addStatusToAdd(DomainUpdateStatusType.CLIENT_HOLD);
		update.addStatusToRem(DomainUpdateStatusType.CLIENT_HOLD);
		// Adding the same status a second time to the same list throws.
		try {
			update.addStatusToAdd(DomainUpdateStatusType.CLIENT_HOLD);
			fail("the same status added twice");
		} catch (EppSchemaException e) {
		}
		// Passing a language string does not make a repeated removal acceptable.
		try {
			update.addStatusToRem(DomainUpdateStatusType.CLIENT_HOLD, "en");
			fail("the same status removed twice");
		} catch (EppSchemaException e) {
		}
		// The refused second add left the add list with a single entry.
		assertArrayEquals(new String[] { "clientHold" }, update.getStatusesFromAdd());

		// Once the operation is set to query, both the trade extension and the period are refused.
		DomainTransfer transfer = new DomainTransfer("testdomain.it");
		transfer.setTransferQuery();
		try {
			transfer.setExtTransferTrade("NEW_REGISTRANT_TEST_ID_1", "New2FOOBar");
			fail("a trade outside a request");
		} catch (EppSchemaException e) {
		}
		try {
			transfer.setPeriodInYears(1);
			fail("a period in a query");
		} catch (EppSchemaException e) {
		}
		// The refused setters stored nothing, so the trade registrant stays null and the period
		// stays zero.
		assertEquals(null, transfer.getTradeNewRegistrant());
		assertEquals(0, transfer.getPeriodInYears());
	}
}
