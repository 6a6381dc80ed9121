// Stands in for the OPC UA SDK's DataValue: the value that Eclipse Milo read and its status code.
package com.prosysopc.ua.stack.builtintypes;

public class DataValue {

	private final String text;

	public DataValue(org.eclipse.milo.opcua.stack.core.types.builtin.DataValue value) {
		this.text = value.getValue().getValue() + " " + value.getStatusCode();
	}

	@Override
	public String toString() {
		return text;
	}
}
