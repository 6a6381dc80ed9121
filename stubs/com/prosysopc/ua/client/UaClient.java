// Stands in for the OPC UA SDK's UaClient and hands its work on to Eclipse Milo's OpcUaClient.
package com.prosysopc.ua.client;

import com.prosysopc.ua.ApplicationIdentity;
import com.prosysopc.ua.ServiceException;
import com.prosysopc.ua.UserIdentity;
import com.prosysopc.ua.stack.builtintypes.DataValue;
import com.prosysopc.ua.stack.builtintypes.ExpandedNodeId;
import com.prosysopc.ua.stack.core.EndpointDescription;
import com.prosysopc.ua.stack.transport.security.SecurityMode;

import java.util.List;

import org.eclipse.milo.opcua.sdk.client.OpcUaClient;
import org.eclipse.milo.opcua.sdk.client.api.config.OpcUaClientConfig;
import org.eclipse.milo.opcua.stack.client.DiscoveryClient;
import org.eclipse.milo.opcua.stack.core.AttributeId;
import org.eclipse.milo.opcua.stack.core.types.builtin.QualifiedName;
import org.eclipse.milo.opcua.stack.core.types.enumerated.TimestampsToReturn;
import org.eclipse.milo.opcua.stack.core.types.structured.ReadValueId;

public class UaClient {

	private final String url;
	private SecurityMode securityMode;
	private UserIdentity userIdentity;
	private ApplicationIdentity applicationIdentity;
	private OpcUaClient client;

	public UaClient(String url) {
		this.url = url;
	}

	public void setSecurityMode(SecurityMode securityMode) {
		this.securityMode = securityMode;
	}

	public void setUserIdentity(UserIdentity userIdentity) {
		this.userIdentity = userIdentity;
	}

	public void setApplicationIdentity(ApplicationIdentity applicationIdentity) {
		this.applicationIdentity = applicationIdentity;
	}

	public EndpointDescription[] discoverEndpoints() throws ConnectException {
		return endpoints().stream().map(EndpointDescription::new).toArray(EndpointDescription[]::new);
	}

	public void connect() throws ConnectException, InvalidServerEndpointException {
		// Only the endpoint's message security mode is matched, by name, and the first match is
		// taken whatever its security policy, while the SDK's SecurityMode fixes both the mode and
		// the policy.
		var endpoint = endpoints().stream()
				.filter(e -> e.getSecurityMode().name().equalsIgnoreCase(securityMode.name()))
				.findFirst()
				.orElseThrow(() -> new InvalidServerEndpointException(url + " has no endpoint " + securityMode));
		try {
			client = OpcUaClient.create(OpcUaClientConfig.builder()
					.setEndpoint(endpoint)
					.setApplicationName(applicationIdentity.getApplicationDescription().getApplicationName().toMilo())
					.setIdentityProvider(userIdentity.getIdentityProvider())
					.build());
			client.connect().get();
		} catch (Exception e) {
			throw new ConnectException(e);
		}
	}

	public void disconnect() {
		client.disconnect().join();
	}

	public AddressSpace getAddressSpace() {
		return new AddressSpace(client);
	}

	public DataValue readValue(ExpandedNodeId nodeId) throws ServiceException {
		try {
			var read = new ReadValueId(nodeId.toMilo(client.getNamespaceTable()), AttributeId.Value.uid(), null, QualifiedName.NULL_VALUE);
			return new DataValue(client.read(0, TimestampsToReturn.Neither, List.of(read)).get().getResults()[0]);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	private List<org.eclipse.milo.opcua.stack.core.types.structured.EndpointDescription> endpoints() throws ConnectException {
		try {
			return DiscoveryClient.getEndpoints(url).get();
		} catch (Exception e) {
			throw new ConnectException(e);
		}
	}
}
