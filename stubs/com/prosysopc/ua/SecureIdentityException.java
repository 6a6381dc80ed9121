// Stands in for the OPC UA SDK's SecureIdentityException; nothing here throws it.
package com.prosysopc.ua;

public class SecureIdentityException extends Exception {
}
