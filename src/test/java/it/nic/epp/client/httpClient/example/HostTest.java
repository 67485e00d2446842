/*
 * Runs the host example programs against a fresh EppServer per test and checks their printed
 * output, then checks the host rules with direct HostCreate, HostUpdate and HostDelete commands.
 * CreateHost makes ns1.testdomain.it for the first registrar, and most tests run it first, because
 * InfoHost, DeleteHost and the updates act on that same name. Result codes come from code or send,
 * each of which opens a new logged-in session.
 */
package it.nic.epp.client.httpClient.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.nic.epp.client.commands.query.HostInfo;
import it.nic.epp.client.commands.transform.HostCreate;
import it.nic.epp.client.commands.transform.HostDelete;
import it.nic.epp.client.commands.transform.HostUpdate;
import it.nic.epp.client.commands.transform.HostUpdate.HostUpdateStatusType;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.epp.client.httpClient.StandInTest;
import it.nic.epp.client.httpClient.example.notImplemented.CheckHost;
import it.nic.epp.client.httpClient.example.notImplemented.CreateHost;
import it.nic.epp.client.httpClient.example.notImplemented.DeleteHost;
import it.nic.epp.client.httpClient.example.notImplemented.InfoHost;
import it.nic.epp.client.httpClient.example.notImplemented.UpdateHostChgName;
import it.nic.epp.client.httpClient.example.notImplemented.UpdateHostReplAddr;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.resData.HostInfoResponseResData;

import org.junit.Test;

/**
 * The host jobs against the stand-in, and the rules they rest on.
 */
public class HostTest extends StandInTest {

	@Test
	public void checkHostTellsFreeAndTakenNames() throws Exception {
		// On an empty server, no checked name is reported taken.
		String out = run(CheckHost.class);
		assertFalse(out, out.contains("check avail = false"));
		// The host is created by a direct command with no result check. The next check shows it
		// taken, with the reason's language and text, next to a free name.
		send(FIRST, new HostCreate("HOST_TEST_NAME_1"));
		out = run(CheckHost.class);
		has(out, "check name = HOST_TEST_NAME_1", "check avail = false", "check reason msg lang = en",
				"check reason msg text = In use", "check avail = true");
	}

	@Test
	public void createHostPrintsTheNameAndDate() throws Exception {
		String out = run(CreateHost.class);
		has(out, "name = ns1.testdomain.it", "crDate = 20");
	}

	@Test
	public void infoHostPrintsTheHost() throws Exception {
		run(CreateHost.class);
		String out = run(InfoHost.class);
		has(out, "roid = ", "clID = " + FIRST, "status = ok", "ip = ip: address = 203.0.113.5, type = v4",
				"ip = ip: address = 203.0.113.8, type = v4");
		// A host that has never been updated prints no upID.
		assertFalse(out, out.contains("upID"));
	}

	@Test
	public void updateHostReplAddrShowsInALaterInfo() throws Exception {
		run(CreateHost.class);
		assertEquals("true", run(UpdateHostReplAddr.class).trim());
		String out = run(InfoHost.class);
		has(out, "upID = " + FIRST, "address = 203.0.113.15");
		// The trailing comma makes the old address match only as a whole, as printed before ",
		// type".
		assertFalse(out, out.contains("address = 203.0.113.5,"));
	}

	@Test
	public void updateHostChgNameRenamesTheHost() throws Exception {
		run(CreateHost.class);
		assertEquals("true", run(UpdateHostChgName.class).trim());
		// After the rename, InfoHost, which asks for the old name, prints nothing, and the host
		// answers under its new name.
		assertEquals("", run(InfoHost.class));
		HttpBaseResponse info = send(FIRST, new HostInfo("ns3.testdomain.it"));
		assertEquals("ns3.testdomain.it", ((HostInfoResponseResData) info.getResponseResData()).getName());
	}

	@Test
	public void deleteHostRemovesTheHostAndFailsOnAnUnknownOne() throws Exception {
		run(CreateHost.class);
		assertEquals("true", run(DeleteHost.class).trim());
		// A second delete finds no host and prints false.
		assertEquals("false", run(DeleteHost.class).trim());
	}

	@Test
	public void namesAreUniqueAndOnlyTheSponsorChangesAHost() throws Exception {
		run(CreateHost.class);
		send(FIRST, new HostCreate("ns3.testdomain.it"));
		HttpBaseResponse again = send(FIRST, new HostCreate("ns1.testdomain.it"));
		assertEquals(2302, again.getResultCode());
		// The duplicate create names the clashing host in its first error value.
		assertEquals("ns1.testdomain.it", again.getErrValueTagValue(0));
		HostUpdate rename = new HostUpdate("ns1.testdomain.it");
		rename.setChgName("ns3.testdomain.it");
		// Renaming onto an existing name gets the same code as a duplicate create, and a delete by
		// a registrar that is not the sponsor gets 2201.
		assertEquals(2302, code(FIRST, rename));
		assertEquals(2201, code(SECOND, new HostDelete("ns1.testdomain.it")));
	}

	@Test
	public void clientDeleteProhibitedBlocksTheDeleteUntilRemoved() throws Exception {
		run(CreateHost.class);
		HostUpdate add = new HostUpdate("ns1.testdomain.it");
		add.addStatusToAdd(HostUpdateStatusType.CLIENT_DELETE_PROHIBITED);
		try {
			// The duplicate status throws in the client before anything is sent, so add still
			// holds one status when it goes out.
			add.addStatusToAdd(HostUpdateStatusType.CLIENT_DELETE_PROHIBITED);
			fail("a status twice in add");
		} catch (EppSchemaException expected) {
		}
		assertEquals(1000, code(FIRST, add));
		assertTrue(run(InfoHost.class).contains("status = clientDeleteProhibited"));
		// The status blocks the delete with 2304 until the rem update below clears it, after which
		// DeleteHost succeeds.
		assertEquals(2304, code(FIRST, new HostDelete("ns1.testdomain.it")));

		HostUpdate rem = new HostUpdate("ns1.testdomain.it");
		rem.addStatusToRem(HostUpdateStatusType.CLIENT_DELETE_PROHIBITED);
		try {
			rem.addStatusToRem(HostUpdateStatusType.CLIENT_DELETE_PROHIBITED);
			fail("a status twice in rem");
		} catch (EppSchemaException expected) {
		}
		assertEquals(1000, code(FIRST, rem));
		assertEquals("true", run(DeleteHost.class).trim());
	}
}
