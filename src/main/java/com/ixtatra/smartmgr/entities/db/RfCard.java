/*
 * Holds an RF card's id, eid and token, together with the products on the card.
 */
package com.ixtatra.smartmgr.entities.db;

import java.util.List;

public class RfCard {

	private String id;
	private String eid;
	private String token;
	/**
	 * Stays null until set; no empty list is created for it.
	 */
	private List<Product> prds;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public List<Product> getPrds() {
		return prds;
	}

	public void setPrds(List<Product> prds) {
		this.prds = prds;
	}
}
