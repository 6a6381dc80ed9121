// Stands in for the OPC UA SDK's Identifiers with Eclipse Milo's node ids.
package com.prosysopc.ua.stack.core;

import com.prosysopc.ua.stack.builtintypes.ExpandedNodeId;

public class Identifiers {

	public static final ExpandedNodeId RootFolder = new ExpandedNodeId(org.eclipse.milo.opcua.stack.core.Identifiers.RootFolder.expanded());
}
