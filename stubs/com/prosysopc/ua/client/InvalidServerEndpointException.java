// Stands in for the OPC UA SDK's InvalidServerEndpointException.
package com.prosysopc.ua.client;

public class InvalidServerEndpointException extends Exception {

	public InvalidServerEndpointException(String message) {
		super(message);
	}
}
