// Stands in for the OPC UA SDK's ReferenceDescription: a reference that Eclipse Milo browsed.
package com.prosysopc.ua.stack.core;

import com.prosysopc.ua.stack.builtintypes.ExpandedNodeId;

public class ReferenceDescription {

	private final org.eclipse.milo.opcua.stack.core.types.structured.ReferenceDescription reference;

	public ReferenceDescription(org.eclipse.milo.opcua.stack.core.types.structured.ReferenceDescription reference) {
		this.reference = reference;
	}

	public ExpandedNodeId getNodeId() {
		return new ExpandedNodeId(reference.getNodeId());
	}

	@Override
	public String toString() {
		return reference.getBrowseName().toParseableString() + " " + reference.getNodeId().toParseableString();
	}
}
