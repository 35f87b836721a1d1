/*
 * Holds a coordinate array; the geo check accepts it only with two entries.
 */
package com.ixtatra.smartmgr.entities.def;

public class Geo {

	private double[] coordinates;

	public double[] getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(double[] coordinates) {
		this.coordinates = coordinates;
	}
}
