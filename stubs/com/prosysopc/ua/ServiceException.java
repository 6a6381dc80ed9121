// Stands in for the OPC UA SDK's ServiceException: a failure of Eclipse Milo.
package com.prosysopc.ua;

public class ServiceException extends Exception {

	public ServiceException(Throwable cause) {
		super(cause);
	}
}
