// Stands in for the OPC UA SDK's ApplicationType.
package com.prosysopc.ua.stack.core;

public enum ApplicationType {
	Client
}
