/*
 * Holds a product's id, name, current price and ext info with its amount.
 */
package com.ixtatra.smartmgr.entities.db;

import com.ixtatra.smartmgr.entities.def.ProductExtInfo;

public class Product {

	private String id;
	private String name;
	private Double curPrice;
	private ProductExtInfo extInfo;

	public Product() {
	}

	/**
	 * Sets only the id; name, price and ext info stay null until they are set.
	 */
	public Product(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getCurPrice() {
		return curPrice;
	}

	public void setCurPrice(Double curPrice) {
		this.curPrice = curPrice;
	}

	public ProductExtInfo getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(ProductExtInfo extInfo) {
		this.extInfo = extInfo;
	}
}
