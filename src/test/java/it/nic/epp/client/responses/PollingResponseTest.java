/*
 * Tests how PollingResponseExt and PollingResponseResData parse each kind of poll message carried
 * in a 1301 answer. The helper poll builds one envelope with a fixed message queue, and ext keeps
 * only its extension. The helper branch reproduces the first-true-wins order of the Polling
 * example's chain of kind checks, so each test asserts both the kind and its getters. Dates go
 * through date, which turns each parsed Calendar back into an ISO instant string so it can be
 * compared with the input text.
 */
package it.nic.epp.client.responses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.nic.epp.client.responses.ext.PollingResponseExt;
import it.nic.epp.client.responses.resData.PollingResponseResData;

import java.util.Calendar;

import org.apache.xmlbeans.XmlException;
import org.junit.Test;

/**
 * Each poll message kind that PollingResponseExt and PollingResponseResData read, parsed from a
 * 1301 answer, with the getters that the Polling example prints.
 */
public class PollingResponseTest {

	/**
	 * The timestamp is in UTC with whole seconds. Instant.toString prints it back in exactly this
	 * form, with no fractional part.
	 */
	private static final String DATE = "2024-01-02T03:04:05Z";

	/** The branches of Polling's extension chain, in its order. */
	private static final String[] BRANCHES = { "simple", "chgStatus", "dlg", "passwd", "wrongNamespace",
			"credit", "dnsError", "dnsWarning", "delayedDebit", "refundRenews" };

	/** A DNS check result, the content of dnsErrorMsgData and of dnsWarningData. */
	private static final String DNS_RESULT = "<extdom:domain>test.it</extdom:domain>"
			+ "<extdom:validationId>V-1</extdom:validationId><extdom:validationDate>" + DATE
			+ "</extdom:validationDate><extdom:status>FAILED</extdom:status><extdom:nameservers>"
			+ "<extdom:nameserver name=\"ns1.test.it\"><extdom:address type=\"IPv4\">203.0.113.5</extdom:address>"
			+ "</extdom:nameserver></extdom:nameservers><extdom:tests><extdom:test name=\"SOA\" status=\"FAILED\">"
			+ "<extdom:nameserver name=\"ns1.test.it\" status=\"FAILED\"><extdom:detail name=\"serial\" status=\"FAILED\""
			+ " queryId=\"3\">no answer</extdom:detail></extdom:nameserver></extdom:test>"
			+ "<extdom:test name=\"MX\" status=\"SUCCEEDED\" skipped=\"true\"/></extdom:tests><extdom:queries>"
			+ "<extdom:query id=\"3\"><extdom:type>SOA</extdom:type><extdom:queryFor>test.it</extdom:queryFor>"
			+ "<extdom:destination>ns1.test.it</extdom:destination><extdom:result>timeout</extdom:result>"
			+ "</extdom:query></extdom:queries>";

	/** A change of status to pendingDelete, redemptionPeriod and inactive. */
	private static final String CHG_STATUS = "<extdom:chgStatusMsgData><extdom:name>test.it</extdom:name>"
			+ "<extdom:targetStatus><domain:status s=\"pendingDelete\"/><rgp:rgpStatus s=\"redemptionPeriod\"/>"
			+ "<extdom:ownStatus s=\"inactive\"/></extdom:targetStatus></extdom:chgStatusMsgData>";

	/**
	 * Wraps resData and extension content into a 1301 answer with a message queue.
	 */
	private static CommandResponse poll(String resData, String extension) throws XmlException {
		// The msgQ element carries count 2 and id 7, with the qDate and message text that
		// transferNoticeAndTrade checks. A null resData or extension leaves that element out
		// entirely, which differs from an empty element.
		return new CommandResponse("<epp xmlns=\"urn:ietf:params:xml:ns:epp-1.0\""
				+ " xmlns:domain=\"urn:ietf:params:xml:ns:domain-1.0\" xmlns:rgp=\"urn:ietf:params:xml:ns:rgp-1.0\""
				+ " xmlns:extepp=\"http://www.nic.it/ITNIC-EPP/extepp-2.0\""
				+ " xmlns:extdom=\"http://www.nic.it/ITNIC-EPP/extdom-2.0\"><response><result code=\"1301\">"
				+ "<msg>Command completed successfully; ack to dequeue</msg></result><msgQ count=\"2\" id=\"7\">"
				+ "<qDate>" + DATE + "</qDate><msg lang=\"en\">Transfer requested</msg></msgQ>"
				+ (resData == null ? "" : "<resData>" + resData + "</resData>")
				+ (extension == null ? "" : "<extension>" + extension + "</extension>")
				+ "<trID><svTRID>S-1</svTRID></trID></response></epp>");
	}

	/**
	 * The cast assumes a 1301 answer always yields PollingResponseExt. It is null only when the
	 * extension is absent.
	 */
	private static PollingResponseExt ext(String extension) throws XmlException {
		return (PollingResponseExt) poll(null, extension).getResponseExtension();
	}

	/** The branch Polling prints for an extension: the first kind in its chain that is true. */
	private static String branch(PollingResponseExt e) {
		// Trade is not in this list, so a pure trade message makes branch return null. If several
		// kinds are true, the one earliest in the list decides the result.
		boolean[] is = { e.isSimpleMsg(), e.isChgStatusMsg(), e.isDelegationMsg(), e.isPasswordReminderMsg(),
				e.isWrongNamespaceReminderMsg(), e.isCreditMsg(), e.isDnsErrorMsg(), e.isDnsWarningMsg(),
				e.isDelayedDebitAndRefundMsg(), e.isRefundRenewsForBulkTransferMsg() };
		for (int i = 0; i < is.length; i++)
			if (is[i])
				return BRANCHES[i];
		return null;
	}

	/**
	 * Comparing instants removes the dependence on the Calendar's time zone.
	 */
	private static String date(Calendar calendar) {
		return calendar.toInstant().toString();
	}

	@Test
	public void transferNoticeAndTrade() throws Exception {
		String trnData = "<domain:trnData><domain:name>test.it</domain:name><domain:trStatus>pending</domain:trStatus>"
				+ "<domain:reID>OTHER-REGISTRAR</domain:reID><domain:reDate>" + DATE + "</domain:reDate>"
				+ "<domain:acID>EXAMPLE-REGISTRAR</domain:acID><domain:acDate>2024-01-07T03:04:05Z</domain:acDate>"
				+ "</domain:trnData>";
		CommandResponse answer = poll(trnData, "<extdom:trade><extdom:transferTrade><extdom:newRegistrant>NEW_1"
				+ "</extdom:newRegistrant><extdom:newAuthInfo><extdom:pw>New2FOOBar</extdom:pw></extdom:newAuthInfo>"
				+ "</extdom:transferTrade></extdom:trade>");
		// The count comes back as a number, while the id comes back as a string.
		assertEquals(2, answer.getMsgQCount());
		assertEquals("7", answer.getMsgQId());
		assertEquals(DATE, date(answer.getMsgQDate()));
		assertEquals("en", answer.getMsgQLang());
		assertEquals("Transfer requested", answer.getMsgQText());

		PollingResponseResData resData = (PollingResponseResData) answer.getResponseResData();
		assertTrue(resData.isTransferMsg());
		assertEquals("test.it", resData.getTranferMsgName());
		assertEquals("pending", resData.getTranferMsgTrStatus());
		assertEquals("OTHER-REGISTRAR", resData.getTranferMsgReID());
		assertEquals(DATE, date(resData.getTranferMsgReDate()));
		assertEquals("EXAMPLE-REGISTRAR", resData.getTranferMsgAcID());
		assertEquals("2024-01-07T03:04:05Z", date(resData.getTranferMsgAcDate()));
		PollingResponseExt trade = (PollingResponseExt) answer.getResponseExtension();
		assertTrue(trade.isTradeMsg());
		// A trade is not one of the ten kinds in the chain, so branch finds no match.
		assertNull(branch(trade));
		assertEquals("NEW_1", trade.getNewRegistrant());
		assertEquals("New2FOOBar", trade.getNewAuthInfo());

		// With no extension element, there is no extension object at all.
		assertNull(poll(trnData, null).getResponseExtension());
		trade = (PollingResponseExt) poll(trnData, "<extdom:trade><extdom:transferTrade><extdom:newRegistrant>NEW_1"
				+ "</extdom:newRegistrant></extdom:transferTrade></extdom:trade>").getResponseExtension();
		assertEquals("NEW_1", trade.getNewRegistrant());
		// When newAuthInfo is missing, its getter returns null rather than throwing.
		assertNull(trade.getNewAuthInfo());
		// An empty trade element still parses, with a null registrant.
		assertNull(((PollingResponseExt) poll(trnData, "<extdom:trade/>").getResponseExtension()).getNewRegistrant());
	}

	@Test
	public void accountMessages() throws Exception {
		PollingResponseExt passwd = ext("<extepp:passwdReminder><extepp:exDate>" + DATE
				+ "</extepp:exDate></extepp:passwdReminder>");
		assertEquals("passwd", branch(passwd));
		assertEquals(DATE, date(passwd.getPasswdReminderMsgExDate()));

		PollingResponseExt wrong = ext("<extepp:wrongNamespaceReminder><extepp:wrongNamespaceInfo>"
				+ "<extepp:wrongNamespace>http://www.nic.it/ITNIC-EPP/extepp-1.0</extepp:wrongNamespace>"
				+ "<extepp:rightNamespace>http://www.nic.it/ITNIC-EPP/extepp-2.0</extepp:rightNamespace>"
				+ "</extepp:wrongNamespaceInfo></extepp:wrongNamespaceReminder>");
		assertEquals("wrongNamespace", branch(wrong));
		assertEquals(1, wrong.getWrongNamespaceInfosSize());
		assertEquals("http://www.nic.it/ITNIC-EPP/extepp-1.0", wrong.getWrongNamespaceInfoWrongNamespace(0));
		assertEquals("http://www.nic.it/ITNIC-EPP/extepp-2.0", wrong.getWrongNamespaceInfoRightNamespace(0));

		PollingResponseExt credit = ext("<extepp:creditMsgData><extepp:credit>95.50</extepp:credit>"
				+ "<extepp:untilDate>" + DATE + "</extepp:untilDate><extepp:creditNeeded>200.00</extepp:creditNeeded>"
				+ "</extepp:creditMsgData>");
		assertEquals("credit", branch(credit));
		// toPlainString keeps the two-decimal scale taken from the text, so the string is compared
		// rather than a BigDecimal, whose equals also checks scale.
		assertEquals("95.50", credit.getCreditMsgCredit().toPlainString());
		assertEquals(DATE, date(credit.getCreditMsgUntilDate()));
		assertEquals("200.00", credit.getCreditMsgCreditNeeded().toPlainString());
		// untilDate and creditNeeded are optional, and when they are absent their getters return
		// null.
		credit = ext("<extepp:creditMsgData><extepp:credit>95.50</extepp:credit></extepp:creditMsgData>");
		assertNull(credit.getCreditMsgUntilDate());
		assertNull(credit.getCreditMsgCreditNeeded());
	}

	@Test
	public void domainMessages() throws Exception {
		PollingResponseExt simple = ext("<extdom:simpleMsgData><extdom:name>a.it</extdom:name>"
				+ "<extdom:name>b.it</extdom:name></extdom:simpleMsgData>");
		assertEquals("simple", branch(simple));
		assertArrayEquals(new String[] { "a.it", "b.it" }, simple.getSimpleMsgDomains());

		PollingResponseExt chg = ext(CHG_STATUS);
		assertEquals("chgStatus", branch(chg));
		assertEquals("test.it", chg.getChgStatusMsgName());
		assertArrayEquals(new String[] { "pendingDelete" }, chg.getChgStatusMsgStatuses());
		assertArrayEquals(new String[] { "redemptionPeriod" }, chg.getChgStatusMsgRgpStatuses());
		assertArrayEquals(new String[] { "inactive" }, chg.getChgStatusMsgOwnStatuses());
		chg = ext("<extdom:chgStatusMsgData><extdom:name>test.it</extdom:name><extdom:targetStatus>"
				+ "<domain:status s=\"ok\"/></extdom:targetStatus></extdom:chgStatusMsgData>");
		// Each of the three status groups has its own size. The groups missing here give zero.
		assertEquals(1, chg.getChgStatusMsgStatusSize());
		assertEquals(0, chg.getChgStatusMsgRgpStatusSize());
		assertEquals(0, chg.getChgStatusMsgOwnStatusSize());

		PollingResponseExt dlg = ext("<extdom:dlgMsgData><extdom:ns>ns1.lost.it</extdom:ns><extdom:name>a.it</extdom:name>"
				+ "</extdom:dlgMsgData>");
		assertEquals("dlg", branch(dlg));
		assertEquals("ns1.lost.it", dlg.getDelegationMsgNs());
		assertArrayEquals(new String[] { "a.it" }, dlg.getDelegationMsgDomains());

		PollingResponseExt delayed = ext("<extdom:delayedDebitAndRefundMsgData><extdom:name>test.it</extdom:name>"
				+ "<extdom:debitDate>" + DATE + "</extdom:debitDate><extdom:amount>12.00</extdom:amount>"
				+ "</extdom:delayedDebitAndRefundMsgData>");
		assertEquals("delayedDebit", branch(delayed));
		assertEquals("test.it", delayed.getDelayedDebitAndRefundMsgName());
		assertEquals(DATE, date(delayed.getDelayedDebitAndRefundMsgDebitDate()));
		assertEquals("12.00", delayed.getDelayedDebitAndRefundMsgAmount().toPlainString());

		PollingResponseExt refund = ext("<extdom:refundRenewsForBulkTransferMsgData><extdom:domainsNum>4"
				+ "</extdom:domainsNum><extdom:amount>48.00</extdom:amount><extdom:bulkTransferId>B-9"
				+ "</extdom:bulkTransferId></extdom:refundRenewsForBulkTransferMsgData>");
		assertEquals("refundRenews", branch(refund));
		// The getter returns a Long, so the expected value is boxed to Long to make assertEquals
		// compare like types.
		assertEquals(Long.valueOf(4), refund.getRefundRenewsForBulkTransferMsgDomainsNum());
		assertEquals("48.00", refund.getRefundRenewsForBulkTransferMsgAmount().toPlainString());
		assertEquals("B-9", refund.getRefundRenewsForBulkTransferMsgBulkTransferId());
	}

	@Test
	public void dnsMessages() throws Exception {
		PollingResponseExt error = ext("<extdom:dnsErrorMsgData>" + DNS_RESULT + "</extdom:dnsErrorMsgData>");
		assertEquals("dnsError", branch(error));
		assertEquals("test.it", error.getDnsErrorMsgDomain());
		assertEquals("V-1", error.getDnsErrorMsgValidationId());
		assertEquals(DATE, date(error.getDnsErrorMsgValidationDate()));
		assertEquals(1, error.getDnsErrorMsgNameserversSize());
		assertEquals("ns1.test.it", error.getDnsErrorMsgNameserverName(0));
		assertEquals(1, error.getDnsErrorMsgNameserverIpSize(0));
		assertEquals("IPv4", error.getDnsErrorMsgNameserverIpType(0, 0));
		assertEquals("203.0.113.5", error.getDnsErrorMsgNameserverIpAddress(0, 0));
		// The MX test has no nameserver children and carries skipped="true". The SOA test has no
		// skipped attribute and reads false.
		assertEquals(2, error.getDnsErrorMsgTestsSize());
		assertEquals("SOA", error.getDnsErrorMsgTestName(0));
		assertFalse(error.getDnsErrorMsgTestSkipped(0));
		assertEquals("FAILED", error.getDnsErrorMsgTestStatus(0));
		assertTrue(error.getDnsErrorMsgTestSkipped(1));
		// Indexes nest from test to nameserver to detail. (0, 0, 0) is the serial detail under
		// ns1.test.it in the SOA test.
		assertEquals(1, error.getDnsErrorMsgTestNameserverSize(0));
		assertEquals("ns1.test.it", error.getDnsErrorMsgTestNameserverName(0, 0));
		assertEquals("FAILED", error.getDnsErrorMsgTestNameserverStatus(0, 0));
		assertEquals(1, error.getDnsErrorMsgTestNameserverDetailsSize(0, 0));
		assertEquals("serial", error.getDnsErrorMsgTestNameserverDetailName(0, 0, 0));
		assertEquals("FAILED", error.getDnsErrorMsgTestNameserverDetailStatus(0, 0, 0));
		// The detail's queryId and the id of the first query are both 3, which is how a detail is
		// matched to its query.
		assertEquals(3, error.getDnsErrorMsgTestNameserverDetailQueryId(0, 0, 0));
		assertEquals("no answer", error.getDnsErrorMsgTestNameserverDetailResult(0, 0, 0));
		assertEquals(1, error.getDnsErrorMsgQueriesSize());
		assertEquals(3, error.getDnsErrorMsgQueryId(0));
		assertEquals("SOA", error.getDnsErrorMsgQueryType(0));
		assertEquals("test.it", error.getDnsErrorMsgQueryFor(0));
		assertEquals("ns1.test.it", error.getDnsErrorMsgQueryDestination(0));
		assertEquals("timeout", error.getDnsErrorMsgQueryResult(0));

		// A warning carries its own change of status, so Polling prints it in the chgStatus branch.
		PollingResponseExt warning = ext("<extdom:dnsWarningMsgData>" + CHG_STATUS + "<extdom:dnsWarningData>"
				+ DNS_RESULT + "</extdom:dnsWarningData></extdom:dnsWarningMsgData>");
		// isDnsWarningMsg is true, but chgStatus comes earlier in the chain and wins. The
		// chgStatus getters read the embedded status change, and the dnsWarning getters read the
		// nested DNS result.
		assertEquals("chgStatus", branch(warning));
		assertTrue(warning.isDnsWarningMsg());
		assertEquals("test.it", warning.getChgStatusMsgName());
		assertArrayEquals(new String[] { "pendingDelete" }, warning.getChgStatusMsgStatuses());
		assertEquals("V-1", warning.getDnsWarningMsgValidationId());
		assertEquals(DATE, date(warning.getDnsWarningMsgValidationDate()));
		assertEquals("ns1.test.it", warning.getDnsWarningMsgNameserverName(0));
		assertEquals("serial", warning.getDnsWarningMsgTestNameserverDetailName(0, 0, 0));
		assertEquals("timeout", warning.getDnsWarningMsgQueryResult(0));
	}
}
