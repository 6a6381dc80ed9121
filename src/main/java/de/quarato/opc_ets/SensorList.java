/*
 * Holds the sensors to poll. The backing list is created only on the first add, so a new instance
 * has a null list, which size, iteration and clearList treat as empty. WorkerThread takes the
 * backing list itself, and a list that is still null at that point makes the worker do a full
 * browse instead of polling.
 */
package de.quarato.opc_ets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SensorList implements Iterable<Sensor> {

	private List<Sensor> sensors;
	
	public SensorList() {
		
	}
	
	public SensorList(Sensor sensor) {
		addSensor(sensor);
	}
	
	public void print() {
		for (Sensor sensor : this) {
			System.out.println(sensor);
		}
	}
	
	List<Sensor> getSensorList() {
		return sensors;
	}
	
	public int size() {
		return Objects.isNull(getSensorList()) ? 0 : getSensorList().size();
	}
	
	public boolean containsSensor(Sensor toTest) {
		if (Objects.isNull(getSensorList())) {
			return true;
		}
		for (Sensor sensor : getSensorList()) {
			if (sensor.equals(toTest)) {
				return true;
			}
		}
		return false;
	}
	
	public void clearList() {
		if (Objects.isNull(getSensorList())) {
			return;
		}
		
		getSensorList().clear();
	}
	
	/**
	 * Accepts a caller's list only while the current one is null or empty, and keeps that list
	 * object, so the caller's later changes show through.
	 */
	public void setSensors(List<Sensor> sensors) {
		if (!Objects.isNull(this.sensors) && this.sensors.size() > 0) {
			throw new IllegalStateException("The underlying list is not empty");
		}
		if (Objects.isNull(sensors)) {
			throw new IllegalArgumentException("Tranferred parameter is null");
		}
		this.sensors = sensors;
	}
	
	public void addSensor(int ns, String s) {
		// Sensor is abstract, so the pair is wrapped in an empty anonymous subclass.
		addSensor(new Sensor(ns, s) {});
	}
	
	public void addSensor(Sensor sensor) {
		if (Objects.isNull(getSensorList())) {
			sensors = new ArrayList<>();
		}
		
		sensors.add(sensor);
	}
	
	@Override
	public Iterator<Sensor> iterator() {
		return new SensorListIterator();
	}
	
	/**
	 * Walks by index and checks size on each step, so sensors added during iteration are visited
	 * too.
	 */
	private class SensorListIterator implements Iterator<Sensor> {
		private int index = 0;

		@Override
		public boolean hasNext() {
			return index < size();
		}

		@Override
		public Sensor next() {
			if (!hasNext())
				throw new IndexOutOfBoundsException("No more elements");
			return getSensorList().get(index++);
		}
	}
	
	
	
}
