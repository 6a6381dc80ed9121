// Stands in for the OPC UA SDK's SecurityMode; UaClient takes the Eclipse Milo endpoint of the same name.
package com.prosysopc.ua.stack.transport.security;

public enum SecurityMode {
	NONE
}
