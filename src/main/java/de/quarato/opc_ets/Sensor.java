/*
 * Names an OPC UA node by namespace index ns and string identifier s, the pair crawlData turns
 * into a NodeId.
 */
package de.quarato.opc_ets;

public abstract class Sensor {
	private int ns;
	private String s;

	protected Sensor(int ns, String s) {
		this.ns = ns;
		this.s = s;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Sensor [ns=");
		builder.append(this.ns);
		builder.append(", s=");
		builder.append(this.s);
		builder.append("]");
		return builder.toString();
	}
	
	/**
	 * Two sensors are equal when ns matches and their s strings are equal, whatever their concrete
	 * subclass.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Sensor)) {
			return false;
		}
		Sensor toTest = (Sensor) obj;
		return toTest.getNs() == this.getNs() && toTest.getS().equals(this.getS());
	}

	protected int getNs() {
		return ns;
	}

	protected void setNs(int ns) {
		this.ns = ns;
	}

	protected String getS() {
		return s;
	}

	protected void setS(String s) {
		this.s = s;
	}
}
