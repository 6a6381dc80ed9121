/*
 * Lists the plant stations, each with a display ID, a default opc.tcp endpoint and a short code.
 * getURL lets a system property named opc_ets. plus the constant name override the endpoint;
 * setting opc_ets.PL replaces the PL default.
 */
package de.quarato.opc_ets;

public enum Station {
	
	Controller("Leitstand", "opc.tcp://192.168.0.200:4840", "cps1"),
	PL("Palettenlager", "opc.tcp://192.168.0.2:4840", "PL"),
	RL("Rohlager", "opc.tcp://192.168.0.10:4840", "RL"),
	BF("Bef\u00fcllung", "opc.tcp://192.168.0.40:4840", "BF"),
	HL("Handling", "opc.tcp://192.168.0.20:4840", "HL"),
	PR("Presse", "opc.tcp://192.168.0.30:4840", "PR");
	
	private final String ID, URL, _short;
	private Station(String ID, String URL, String shortName) {
		this.ID = ID;
		this.URL = URL;
		this._short = shortName;
	}
	
	public String getID() {
		return ID;
	}
	
	public String getURL() {
		return System.getProperty("opc_ets." + name(), URL);
	}

	public String getShort() {
		return _short;
	}
}
