// Stands in for the OPC UA SDK's ExpandedNodeId and holds Eclipse Milo's.
package com.prosysopc.ua.stack.builtintypes;

import org.eclipse.milo.opcua.stack.core.NamespaceTable;
import org.eclipse.milo.opcua.stack.core.types.builtin.NodeId;

public class ExpandedNodeId {

	private final org.eclipse.milo.opcua.stack.core.types.builtin.ExpandedNodeId id;

	public ExpandedNodeId(org.eclipse.milo.opcua.stack.core.types.builtin.ExpandedNodeId id) {
		this.id = id;
	}

	public NodeId toMilo(NamespaceTable namespaces) {
		return id.toNodeId(namespaces).orElseThrow();
	}
}
