// Stands in for the OPC UA SDK's ApplicationDescription; UaClient hands its name on to Eclipse Milo.
package com.prosysopc.ua.stack.core;

import com.prosysopc.ua.stack.builtintypes.LocalizedText;

public class ApplicationDescription {

	private LocalizedText applicationName;

	public LocalizedText getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(LocalizedText applicationName) {
		this.applicationName = applicationName;
	}

	// Eclipse Milo's client is always of the type Client.
	public void setApplicationType(ApplicationType applicationType) {
	}
}
