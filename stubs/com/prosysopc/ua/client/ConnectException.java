// Stands in for the OPC UA SDK's ConnectException: a failure of Eclipse Milo.
package com.prosysopc.ua.client;

public class ConnectException extends Exception {

	public ConnectException(Throwable cause) {
		super(cause);
	}
}
