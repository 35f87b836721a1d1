/*
 * Holds a brand and ver pair, the same two fields that a QRFlowItem carries.
 */
package com.ixtatra.smartmgr.entities.db;

public class WaterPurifierKnowledge {

	private String brand;
	private String ver;

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}
}
