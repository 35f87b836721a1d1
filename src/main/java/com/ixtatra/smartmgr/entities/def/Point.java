/*
 * Holds boxed x and y coordinates; the no-argument constructor leaves both null.
 */
package com.ixtatra.smartmgr.entities.def;

public class Point {

	private Double x;
	private Double y;

	public Point() {
	}

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Double getX() {
		return x;
	}

	public void setX(Double x) {
		this.x = x;
	}

	public Double getY() {
		return y;
	}

	public void setY(Double y) {
		this.y = y;
	}
}
