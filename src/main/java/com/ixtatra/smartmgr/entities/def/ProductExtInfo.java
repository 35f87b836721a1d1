/*
 * Holds a product's amount, kept apart from its price.
 */
package com.ixtatra.smartmgr.entities.def;

public class ProductExtInfo {

	private Double amount;

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}
}
