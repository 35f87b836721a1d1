/*
 * Holds what was paid and what was discounted against a deposit product; the tests accept the
 * deposit once paid plus discount reaches the product's current price.
 */
package com.ixtatra.smartmgr.entities.def;

import com.ixtatra.smartmgr.entities.db.Product;

public class DepositInfo {

	private Double paid;
	private Double discount;
	private Product prd;

	public Double getPaid() {
		return paid;
	}

	public void setPaid(Double paid) {
		this.paid = paid;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Product getPrd() {
		return prd;
	}

	public void setPrd(Product prd) {
		this.prd = prd;
	}
}
