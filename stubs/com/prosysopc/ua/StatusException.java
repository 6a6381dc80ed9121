// Stands in for the OPC UA SDK's StatusException: a failure of Eclipse Milo.
package com.prosysopc.ua;

public class StatusException extends Exception {

	public StatusException(Throwable cause) {
		super(cause);
	}
}
