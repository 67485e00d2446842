/*
 * Checks the poll examples and the Poll command's op rules against a fresh EppServer per test. The
 * polling test first makes the server queue messages through real domain and contact commands. It
 * then runs Polling once per message as the first registrar and acknowledges each head message by
 * the id Polling printed, so the queue advances in order until it is empty.
 */
package it.nic.epp.client.httpClient.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.nic.epp.client.commands.query.Poll;
import it.nic.epp.client.commands.transform.ContactCreate;
import it.nic.epp.client.commands.transform.DomainCreate;
import it.nic.epp.client.commands.transform.DomainTransfer;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.epp.client.httpClient.StandInTest;
import it.nic.epp.client.httpClient.example.implemented.Polling;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The poll jobs against the stand-in: PollTest (request, ack, request) and Polling (the head
 * message of each kind that the stand-in queues).
 */
public class PollJobsTest extends StandInTest {

	@Test
	public void pollTestPrintsTheRefusedAck() throws Exception {
		String out = run(PollTest.class);
		// The output must hold two 1300 answers, one per poll request, and the ack between them
		// refused with 2303 with the message id in the error value. It must end with End and the
		// platform line separator.
		assertEquals(out, 2, out.split("code=\"1300\"", -1).length - 1);
		has(out, "code=\"2303\"", "<extepp:value>1828</extepp:value>");
		assertTrue(out, out.endsWith("End." + System.lineSeparator()));
	}

	/**
	 * A request carries the domain password, and anything else is built as a reject.
	 */
	private static DomainTransfer transfer(boolean request) {
		DomainTransfer transfer = new DomainTransfer("testdomain.it");
		if (request) {
			transfer.setTransferRequest();
			transfer.setAuthInfo("2FOOBar");
		} else
			transfer.setTransferReject();
		return transfer;
	}

	@Test
	public void pollingPrintsEachKindThatTheStandInQueues() throws Exception {
		ContactCreate registrant = new ContactCreate("NEW_REGISTRANT_TEST_ID_1", "NAME", "Via Bla Bla 12", "LI",
				"12345", "Livorno", "IT", "+39.123456", "test@registry.example", true);
		registrant.setAuthInfo("pw");
		assertEquals(1000, code(SECOND, registrant));
		DomainCreate domain = new DomainCreate("testdomain.it");
		domain.setAuthInfo("2FOOBar");
		domain.setPeriodInYears(6);
		assertEquals(1000, code(FIRST, domain));
		// The request stays pending with 1001 and the sponsor's reject succeeds. The trade is a
		// second request that adds a new registrant and password.
		assertEquals(1001, code(SECOND, transfer(true)));
		assertEquals(1000, code(FIRST, transfer(false)));
		DomainTransfer trade = transfer(true);
		trade.setExtTransferTrade("NEW_REGISTRANT_TEST_ID_1", "New2FOOBar");
		assertEquals(1001, code(SECOND, trade));

		// The expected pieces are joined by |. reDate and acDate are checked only as labels, since
		// their values vary from run to run.
		String notice = "msg queue text = Transfer requested|name = testdomain.it|trStatus = pending|reID = "
				+ SECOND + "|acID = " + FIRST + "|reDate = |acDate = ";
		// The order follows the queue: the credit warning, the transfer request, the status
		// change, then the trade notice.
		String[] kinds = { "msg queue text = Credit is below 100.00|credit = 90.00", notice,
				"msg queue text = Status changed|name = testdomain.it|status = ok",
				notice + "|new registrant = NEW_REGISTRANT_TEST_ID_1|new authInfo = New2FOOBar" };
		for (String kind : kinds) {
			String out = run(Polling.class);
			has(out, kind.split("\\|"));
			has(out, "msg queue lang = en", "msg queue date = ");
			// Only the trade message may print the new registrant.
			assertEquals(out, kind.contains("new registrant"), out.contains("new registrant"));
			Matcher id = Pattern.compile("msg queue id = (\\S+)").matcher(out);
			assertTrue(out, id.find());
			Poll ack = new Poll();
			// The ack uses the id that Polling printed. Without it, the next run would print the
			// same head message again.
			ack.setAck(id.group(1));
			assertEquals(1000, code(FIRST, ack));
		}
		// Once all four messages are acknowledged, Polling prints nothing.
		assertEquals("", run(Polling.class));
	}

	@Test
	public void aMsgIdNeedsAnAck() throws Exception {
		Poll poll = new Poll();
		poll.setReq();
		try {
			// setMsgID throws while the op is req and leaves no id set. setAck then sets an id,
			// and a later setReq clears it again.
			poll.setMsgID("1828");
			fail("msgID without ack");
		} catch (EppSchemaException e) {
			assertNull(poll.getMsgID());
		}
		poll.setAck("1828");
		poll.setReq();
		assertNull(poll.getMsgID());
	}
}
