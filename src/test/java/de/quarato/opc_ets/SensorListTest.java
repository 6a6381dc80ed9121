/*
 * Checks SensorList's guards and list operations without a server. setSensors rejects null with
 * IllegalArgumentException and rejects a call on a list that already holds sensors with
 * IllegalStateException. Its iterator throws IndexOutOfBoundsException past the end.
 */
package de.quarato.opc_ets;

import static org.junit.Assert.*;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class SensorListTest {

	@Test
	public void setSensorsRefusesNullAndAListThatHoldsSensors() {
		SensorList list = new SensorList();
		// Printing an empty list must not throw.
		list.print();
		assertThrows(IllegalArgumentException.class, () -> list.setSensors(null));
		list.addSensor(2, "Door");
		assertThrows(IllegalStateException.class, () -> list.setSensors(List.of()));
		list.clearList();
		list.setSensors(List.of(new Sensor(2, "Temperature") {}));
		assertEquals(1, list.size());
	}

	@Test
	public void findsClearsAndIteratesToItsEnd() {
		SensorList list = new SensorList(new Sensor(2, "Door") {});
		list.addSensor(2, "Temperature");
		assertTrue(list.containsSensor(new Sensor(2, "Temperature") {}));
		// A sensor matches only when namespace and name both agree, so Temperature in namespace 3
		// is not found.
		assertFalse(list.containsSensor(new Sensor(3, "Temperature") {}));
		Iterator<Sensor> sensors = list.iterator();
		sensors.next();
		sensors.next();
		assertThrows(IndexOutOfBoundsException.class, sensors::next);
		list.clearList();
		assertEquals(0, list.size());
	}
}
