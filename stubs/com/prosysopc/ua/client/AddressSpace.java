// Stands in for the OPC UA SDK's AddressSpace and hands browsing on to Eclipse Milo's client.
package com.prosysopc.ua.client;

import com.prosysopc.ua.ServiceException;
import com.prosysopc.ua.StatusException;
import com.prosysopc.ua.stack.builtintypes.ExpandedNodeId;
import com.prosysopc.ua.stack.core.ReferenceDescription;

import java.util.List;

import org.eclipse.milo.opcua.sdk.client.OpcUaClient;
import org.eclipse.milo.opcua.stack.core.UaException;

public class AddressSpace {

	private final OpcUaClient client;

	AddressSpace(OpcUaClient client) {
		this.client = client;
	}

	public List<ReferenceDescription> browse(ExpandedNodeId nodeId) throws ServiceException, StatusException {
		try {
			return client.getAddressSpace().browse(nodeId.toMilo(client.getNamespaceTable())).stream()
					.map(ReferenceDescription::new).toList();
		} catch (UaException e) {
			throw new StatusException(e);
		} catch (RuntimeException e) {
			throw new ServiceException(e);
		}
	}
}
