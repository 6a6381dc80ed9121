// Stands in for the OPC UA SDK's UserIdentity: a user name and password for Eclipse Milo's client.
package com.prosysopc.ua;

import org.eclipse.milo.opcua.sdk.client.api.identity.IdentityProvider;
import org.eclipse.milo.opcua.sdk.client.api.identity.UsernameProvider;

public class UserIdentity {

	private final IdentityProvider identityProvider;

	public UserIdentity(String userName, String password) {
		this.identityProvider = new UsernameProvider(userName, password);
	}

	public IdentityProvider getIdentityProvider() {
		return identityProvider;
	}
}
