// Stands in for the OPC UA SDK's LocalizedText and holds Eclipse Milo's.
package com.prosysopc.ua.stack.builtintypes;

import java.util.Locale;

public class LocalizedText {

	private final org.eclipse.milo.opcua.stack.core.types.builtin.LocalizedText text;

	public LocalizedText(String text, Locale locale) {
		this.text = new org.eclipse.milo.opcua.stack.core.types.builtin.LocalizedText(locale.getLanguage(), text);
	}

	public org.eclipse.milo.opcua.stack.core.types.builtin.LocalizedText toMilo() {
		return text;
	}
}
