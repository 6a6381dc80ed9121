// Stands in for a station's PLC: a plain OPC UA server on Eclipse Milo, on localhost, with one folder of string sensors.
package standin;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.eclipse.milo.opcua.sdk.core.Reference;
import org.eclipse.milo.opcua.sdk.server.OpcUaServer;
import org.eclipse.milo.opcua.sdk.server.api.DataItem;
import org.eclipse.milo.opcua.sdk.server.api.ManagedNamespaceWithLifecycle;
import org.eclipse.milo.opcua.sdk.server.api.MonitoredItem;
import org.eclipse.milo.opcua.sdk.server.api.config.OpcUaServerConfig;
import org.eclipse.milo.opcua.sdk.server.identity.UsernameIdentityValidator;
import org.eclipse.milo.opcua.sdk.server.nodes.UaFolderNode;
import org.eclipse.milo.opcua.sdk.server.nodes.UaVariableNode;
import org.eclipse.milo.opcua.stack.core.Identifiers;
import org.eclipse.milo.opcua.stack.core.security.SecurityPolicy;
import org.eclipse.milo.opcua.stack.core.types.builtin.DataValue;
import org.eclipse.milo.opcua.stack.core.types.builtin.LocalizedText;
import org.eclipse.milo.opcua.stack.core.types.builtin.Variant;
import org.eclipse.milo.opcua.stack.core.types.enumerated.UserTokenType;
import org.eclipse.milo.opcua.stack.core.types.structured.UserTokenPolicy;
import org.eclipse.milo.opcua.stack.server.EndpointConfiguration;

public class StationServer {

	public static void main(String[] args) throws Exception {
		System.out.println(start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length)).getEndpointDescriptions().get(0).getEndpointUrl());
		Thread.currentThread().join();
	}

	public static OpcUaServer start(int port, String... sensors) throws Exception {
		OpcUaServer server = new OpcUaServer(OpcUaServerConfig.builder()
				.setEndpoints(Set.of(EndpointConfiguration.newBuilder()
						.setBindAddress("localhost")
						.setBindPort(port)
						.addTokenPolicy(new UserTokenPolicy("username", UserTokenType.UserName, null, null, SecurityPolicy.None.getUri()))
						.build()))
				.setIdentityValidator(new UsernameIdentityValidator(false, user -> "MES".equals(user.getUsername())))
				.build());
		new ManagedNamespaceWithLifecycle(server, "urn:opc_ets:station") {
			{
				UaFolderNode folder = new UaFolderNode(getNodeContext(), newNodeId("Sensors"), newQualifiedName("Sensors"), LocalizedText.english("Sensors"));
				getNodeManager().addNode(folder);
				folder.addReference(new Reference(folder.getNodeId(), Identifiers.Organizes, Identifiers.ObjectsFolder.expanded(), false));
				// Each sensor holds the text after its first '=' and nothing updates it, whereas a
				// station's readings change.
				for (String sensor : sensors) {
					String name = sensor.split("=", 2)[0];
					folder.addOrganizes(new UaVariableNode.UaVariableNodeBuilder(getNodeContext())
							.setNodeId(newNodeId(name))
							.setBrowseName(newQualifiedName(name))
							.setDisplayName(LocalizedText.english(name))
							.setDataType(Identifiers.String)
							.setValue(new DataValue(new Variant(sensor.split("=", 2)[1])))
							.buildAndAdd());
				}
			}

			// These empty callbacks leave monitored items on this namespace unsampled, so
			// subscriptions get no data changes from it, unlike a station reporting its readings.
			@Override
			public void onDataItemsCreated(List<DataItem> items) {
			}

			@Override
			public void onDataItemsModified(List<DataItem> items) {
			}

			@Override
			public void onDataItemsDeleted(List<DataItem> items) {
			}

			@Override
			public void onMonitoringModeChanged(List<MonitoredItem> items) {
			}
		}.startup();
		return server.startup().get();
	}
}
