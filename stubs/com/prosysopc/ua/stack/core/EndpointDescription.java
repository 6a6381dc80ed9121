// Stands in for the OPC UA SDK's EndpointDescription: an endpoint that Eclipse Milo discovered.
package com.prosysopc.ua.stack.core;

public class EndpointDescription {

	private final String text;

	public EndpointDescription(org.eclipse.milo.opcua.stack.core.types.structured.EndpointDescription endpoint) {
		this.text = endpoint.getEndpointUrl() + " " + endpoint.getSecurityMode() + " " + endpoint.getSecurityPolicyUri();
	}

	@Override
	public String toString() {
		return text;
	}
}
