/*
 * Response wrapper that carries a single product.
 */
package com.ixtatra.smartmgr.entities.resp;

import com.ixtatra.smartmgr.entities.db.Product;

public class ProductRSP {

	private Product prd;

	public Product getPrd() {
		return prd;
	}

	public void setPrd(Product prd) {
		this.prd = prd;
	}
}
