package it.nic.epp.client.httpClient.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.nic.epp.client.commands.query.Poll;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.epp.client.httpClient.StandInTest;

import org.junit.Test;

/**
 * The poll jobs against the stand-in: PollTest (request, ack, request) and Polling (the head
 * message of each kind that the stand-in queues).
 */
public class PollJobsTest extends StandInTest {

	@Test
	public void pollTestPrintsTheRefusedAck() throws Exception {
		String out = run(PollTest.class);
		assertEquals(out, 2, out.split("code=\"1300\"", -1).length - 1);
		assertTrue(out, out.contains("code=\"2303\""));
		assertTrue(out, out.contains("<extepp:value>1828</extepp:value>"));
		assertTrue(out, out.endsWith("End." + System.lineSeparator()));
	}

	@Test
	public void aMsgIdNeedsAnAck() throws Exception {
		Poll poll = new Poll();
		poll.setReq();
		try {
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
