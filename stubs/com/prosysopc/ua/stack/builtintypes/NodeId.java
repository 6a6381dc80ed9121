// Stands in for the OPC UA SDK's NodeId: a string node id, used as an ExpandedNodeId.
package com.prosysopc.ua.stack.builtintypes;

public class NodeId extends ExpandedNodeId {

	public NodeId(int ns, String s) {
		super(new org.eclipse.milo.opcua.stack.core.types.builtin.NodeId(ns, s).expanded());
	}
}
