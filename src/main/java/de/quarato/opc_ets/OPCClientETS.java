/*
 * Connects to an OPC UA server with the Prosys UaClient and streams what it reads into a pipe that
 * callers consume through getInputStream. browseOPCServer starts a WorkerThread that calls back
 * into startAction on its own thread. With no sensor list, startAction walks the address space
 * recursively from the root folder, writing one line per node with its read value between start
 * and end markers. With a sensor list, it reads only those nodes, over and over. The client must
 * be connected, by a public constructor or connectToMachine, before any browse; the worker and the
 * caller share both the client and the pipe.
 */
package de.quarato.opc_ets;

import com.prosysopc.ua.ApplicationIdentity;
import com.prosysopc.ua.SecureIdentityException;
import com.prosysopc.ua.ServiceException;
import com.prosysopc.ua.StatusException;
import com.prosysopc.ua.UserIdentity;
import com.prosysopc.ua.client.ConnectException;
import com.prosysopc.ua.client.InvalidServerEndpointException;
import com.prosysopc.ua.client.UaClient;
import com.prosysopc.ua.stack.builtintypes.DataValue;
import com.prosysopc.ua.stack.builtintypes.ExpandedNodeId;
import com.prosysopc.ua.stack.builtintypes.LocalizedText;
import com.prosysopc.ua.stack.builtintypes.NodeId;
import com.prosysopc.ua.stack.core.ApplicationDescription;
import com.prosysopc.ua.stack.core.ApplicationType;
import com.prosysopc.ua.stack.core.EndpointDescription;
import com.prosysopc.ua.stack.core.Identifiers;
import com.prosysopc.ua.stack.core.ReferenceDescription;
import com.prosysopc.ua.stack.transport.security.SecurityMode;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class OPCClientETS {
	
	/**
	 * Created lazily by getInstance; disconnect sets it back to null, so the next getInstance
	 * builds a new, unconnected object.
	 */
	private static OPCClientETS instance;
	
	private UaClient client;
	private WorkerThread worker;
	/**
	 * Written only from the worker thread; the bytes become readable from pipe, and a write blocks
	 * once the pipe's buffer is full until the reader drains it.
	 */
	private PipedOutputStream result;
	private PipedInputStream pipe;
	
	/**
	 * Only links the two pipe ends and leaves client null, so connectToMachine has to run before
	 * any browse or disconnect.
	 */
	private OPCClientETS() throws IOException {
		this.result = new PipedOutputStream();
		this.pipe = new PipedInputStream(result);
	}
	
	public OPCClientETS(Station station) throws IOException, InvalidServerEndpointException, ConnectException, ServiceException, SecureIdentityException {
		this();
		
		connectToMachine(station);
	}
	
	public OPCClientETS(String url) throws IOException, InvalidServerEndpointException, ConnectException, ServiceException, SecureIdentityException {
		this();
		
		connectToMachine(url);
	}

	/**
	 * Uses the private constructor, so the returned object has no server connection until
	 * connectToMachine is called on it.
	 */
	public static OPCClientETS getInstance() {
		if (Objects.isNull(instance)) {
			try {
				instance = new OPCClientETS();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
	
	/**
	 * Pause in milliseconds between sensor polling passes, copied into each new worker when it
	 * starts.
	 */
	private int offset = 10;
	
	public void disconnect() {
		if (!Objects.isNull(worker) && worker.isAlive()) {
			worker.disconnect();
		}
		client.disconnect();
		instance = null;
	}
	public void browseOPCServer() throws Exception {
		getOPCData(null);
	}
	public void browseOPCServer(SensorList sensors) throws Exception {
		getOPCData(sensors);
	}
	
	private void getOPCData(SensorList base) {
		// Stopping an earlier worker only clears its run flag, which it checks between passes.
		if (!Objects.isNull(worker) && worker.isAlive()) {
			worker.disconnect();
		}
		worker = new WorkerThread(this, base);
		worker.setOffset(offset);
		worker.start();
	}

	void startAction(List<Sensor> base) throws Exception {
		// The root folder's references seed the recursive walk when base is null; otherwise only
		// the listed sensor nodes are read.
		List<ReferenceDescription> references = client.getAddressSpace().browse(Identifiers.RootFolder);
		
		if (Objects.isNull(base)) {
			startBrowsing(references);
		} else {
			crawlData(base);
		}
	}

	/**
	 * A failed read leaves value null and appends the exception message, so one bad node does not
	 * stop the pass; all lines go out in a single write. Example: ns 3, s "Temp" gives "Sensor:
	 * Temp --  -> VALUE: " followed by the value.
	 */
	private void crawlData(List<Sensor> base) throws Exception {
		StringBuilder builder = new StringBuilder();
		
		for (Sensor sensor : base) {
			DataValue value = null;
			
			String error = "";
			try {
				value = client.readValue(new NodeId(sensor.getNs(), sensor.getS()));
			} catch (Exception e) {
				error = " (cause: " + e.getMessage() + ")";
			}
			builder.append("Sensor: " + sensor.getS() + " -- ");
			builder.append(" -> VALUE: " + value + error + "\r\n");
		}
		result.write(builder.toString().getBytes());
		result.flush();
	}

	/**
	 * Closing the output after the end marker lets the reader see end of stream once it has
	 * drained the dataset.
	 */
	void startBrowsing(List<ReferenceDescription> references) throws Exception {
		
		result.write("\n -- START DATASET -- \n".getBytes());
		result.flush();
		for (ReferenceDescription ref : references) {
			// Children of the root start at depth 1, so they get a two-marker margin.
			browse(ref.getNodeId(), 1);
		}
		result.write("\n -- END DATASET -- \n".getBytes());
		result.flush();
		result.close();
	}
	
	public void connectToMachine(Station station) throws InvalidServerEndpointException, ConnectException, UnknownHostException, ServiceException, SecureIdentityException, IOException {
		connectToMachine(station.getURL());
	}
	
	/**
	 * Replaces any earlier client, turns off message security and logs in with a fixed user
	 * identity.
	 */
	public void connectToMachine(String url) throws UnknownHostException, SecureIdentityException, IOException, InvalidServerEndpointException, ConnectException, ServiceException {		
		client = new UaClient(url);
		client.setSecurityMode(SecurityMode.NONE);
		client.setUserIdentity(new UserIdentity("MES", "PASSWORD_PLACEHOLDER"));
		
		// *Initialize* the UA Client, prior to discoverEndpoints
		initialize(client);
		
		// Output the endpoints...
		EndpointDescription[] discoverEndpoints = client.discoverEndpoints();
		
		// Discovered endpoints are only printed; connect uses the URL given above.
		for(int i = 0; i < discoverEndpoints.length; i++) {
			System.out.println(discoverEndpoints[i]);
		}
		
		// Connect and start using the client...
		client.connect();		
	}

	public InputStream getInputStream() {
		return this.pipe;
	}
	
	public void setCrawlOffset(int offset) {
		this.offset = offset;
	}
	
	/**
	 * Depth-first walk: each child's line, with its margin and read value, is written before its
	 * own children are browsed at depth + 1. A browse that throws leaves browsed null, so that
	 * node is treated as having no children.
	 */
	private void browse(ExpandedNodeId nodeId, int depth) throws IOException {
		List<ReferenceDescription> browsed = null;
		try {
			browsed = client.getAddressSpace().browse(nodeId);
		} catch (ServiceException e) {
		}
		catch (StatusException e) {
		}
		
		if (!Objects.isNull(browsed) && browsed.size() > 0) {
			for (ReferenceDescription ref : browsed) {
				StringBuilder builder = new StringBuilder();
				builder.append(getDepthMargin(depth) + ref);
				DataValue value = null;
				
				String error = "";
				try {
					value = client.readValue(ref.getNodeId());
				} catch (Exception e) {
					error = " (cause: " + e.getMessage() + ")";
				}
				
				builder.append(" -> VALUE: " + value + error + "\r\n");
				
				result.write(builder.toString().getBytes());
				result.flush();
				browse(ref.getNodeId(), depth + 1);
			}
		}
	}

	/**
	 * Returns depth + 1 markers: depth 1 gives "_ _ ", depth 3 gives "_ _ _ _ ".
	 */
	private static String getDepthMargin(int depth) {
		String ret = "_ ";
		for (int i = 0; i < depth; i++) {
			ret += "_ ";
		}
		return ret;
	}
	
	/**
	 * Gives the client an application description named OPCClientETS, typed as a client, with a
	 * German locale.
	 */
	private static void initialize(UaClient client) throws SecureIdentityException,
            IOException, UnknownHostException {
		ApplicationDescription appDescription = new ApplicationDescription();

	    appDescription.setApplicationName(new LocalizedText("OPCClientETS", Locale.GERMAN));
	    appDescription.setApplicationType(ApplicationType.Client);

	    ApplicationIdentity identity = new ApplicationIdentity();
	    identity.setApplicationDescription(appDescription);
	    client.setApplicationIdentity(identity);
    }
	
}
