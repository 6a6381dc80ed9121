/*
 * Tests OPCClientETS against a local OPC UA server that StationServer starts once for the whole
 * class, with two string sensors: Temperature at 21.5 and Door at open. Tests connect to the
 * shared url either through the constructor or through getInstance followed by connectToMachine.
 * They read the client's output as text from getInputStream. The poll helper asks for three
 * sensors, one of them unknown to the server, so each round of output is three lines. Every test
 * except the one expecting a ConnectException ends with disconnect.
 */
package de.quarato.opc_ets;

import static org.junit.Assert.*;

import com.prosysopc.ua.client.ConnectException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.StationServer;

public class OPCClientETSTest {

	private static String url;

	@BeforeClass
	public static void startStation() throws Exception {
		// The port is only known to have been free when freePort closed its socket; the server
		// binds it afterwards.
		int port = freePort();
		StationServer.start(port, "Temperature=21.5", "Door=open");
		url = "opc.tcp://localhost:" + port;
	}

	private static int freePort() throws Exception {
		// Port 0 lets the operating system pick an unused port, and try-with-resources releases it
		// on return, so the connect-failure test gets an address where nothing listens.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static BufferedReader poll(OPCClientETS client) throws Exception {
		SensorList sensors = new SensorList();
		sensors.addSensor(2, "Temperature");
		sensors.addSensor(2, "Door");
		sensors.addSensor(2, "Missing");
		client.setCrawlOffset(200);
		client.browseOPCServer(sensors);
		return new BufferedReader(new InputStreamReader(client.getInputStream()));
	}

	@Test
	public void connectsByUrlAndByStationThroughItsSettingElseToItsPlantAddress() throws Exception {
		new OPCClientETS(url).disconnect();
		// The test expects the opc_ets.PR property to redirect Station.PR to the local server, and
		// getURL to give the fixed plant address again once the property is cleared.
		System.setProperty("opc_ets.PR", url);
		new OPCClientETS(Station.PR).disconnect();
		System.clearProperty("opc_ets.PR");
		assertEquals("opc.tcp://192.168.0.30:4840", Station.PR.getURL());
	}

	@Test(expected = ConnectException.class)
	public void anAddressWhereNothingListensEndsInAConnectException() throws Exception {
		new OPCClientETS("opc.tcp://localhost:" + freePort());
	}

	@Test
	public void browsesTheWholeServerBetweenStartAndEnd() throws Exception {
		OPCClientETS client = new OPCClientETS(url);
		client.browseOPCServer();
		// readAllBytes blocks until the stream ends, so this test finishes only if the client
		// closes its output after a whole browse.
		String text = new String(client.getInputStream().readAllBytes());
		client.disconnect();
		// If either marker is missing, indexOf gives -1 and substring throws, which fails the
		// test.
		String dataset = text.substring(text.indexOf("START DATASET"), text.indexOf("END DATASET"));
		assertTrue(dataset.contains("s=Temperature -> VALUE: 21.5") && dataset.contains("s=Door -> VALUE: open"));
	}

	@Test
	public void pollsEachSensorRoundAfterRound() throws Exception {
		OPCClientETS client = new OPCClientETS(url);
		BufferedReader in = poll(client);
		for (int round = 0; round < 2; round++) {
			assertTrue(in.readLine().matches("Sensor: Temperature -- .* 21\\.5 .*Good.*"));
			assertTrue(in.readLine().matches("Sensor: Door -- .* open .*Good.*"));
			// The unknown node yields a line with the Bad_NodeIdUnknown status instead of ending
			// the round.
			assertTrue(in.readLine().matches("Sensor: Missing -- .*Bad_NodeIdUnknown.*"));
		}
		// Browsing again with only Door replaces the polled list, and lines already queued from
		// the old list are drained so the next three lines all come from Door.
		client.browseOPCServer(new SensorList(new Sensor(2, "Door") {}));
		while (in.ready()) {
			in.read();
		}
		for (int round = 0; round < 3; round++) {
			assertTrue(in.readLine().startsWith("Sensor: Door"));
		}
		client.disconnect();
	}

	@Test
	public void disconnectStopsPollingAndDropsTheInstance() throws Exception {
		// The instance from getInstance is expected to be dropped by disconnect, so a later
		// getInstance must return a different object.
		OPCClientETS client = OPCClientETS.getInstance();
		client.connectToMachine(url);
		BufferedReader in = poll(client);
		in.readLine();
		client.disconnect();
		// The first wait lets output written before polling stopped arrive so it can be drained,
		// and after the second wait nothing new may appear.
		Thread.sleep(600);
		while (in.ready()) {
			in.read();
		}
		Thread.sleep(600);
		assertFalse(in.ready());
		assertNotSame(client, OPCClientETS.getInstance());
	}
}
