/*
 * Holds a device's geo point with its seller and company, which the tag lookups read.
 */
package com.ixtatra.smartmgr.entities.def;

public class DeviceExtInfo {

	private Point geo;
	private String seller;
	private String company;

	public Point getGeo() {
		return geo;
	}

	public void setGeo(Point geo) {
		this.geo = geo;
	}

	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}
}
