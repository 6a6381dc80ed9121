// Stands in for the OPC UA SDK's ApplicationIdentity; UaClient hands its name on to Eclipse Milo.
package com.prosysopc.ua;

import com.prosysopc.ua.stack.core.ApplicationDescription;

public class ApplicationIdentity {

	private ApplicationDescription applicationDescription;

	public ApplicationDescription getApplicationDescription() {
		return applicationDescription;
	}

	public void setApplicationDescription(ApplicationDescription applicationDescription) {
		this.applicationDescription = applicationDescription;
	}
}
