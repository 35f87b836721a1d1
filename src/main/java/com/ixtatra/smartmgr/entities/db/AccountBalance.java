/*
 * Holds an account's cash, its gift amount and its balance; the consumption tests keep balance
 * equal to cash plus gift before and after spending.
 */
package com.ixtatra.smartmgr.entities.db;

public class AccountBalance {

	private Double cash;
	private Double gift;
	private Double balance;

	public Double getCash() {
		return cash;
	}

	public void setCash(Double cash) {
		this.cash = cash;
	}

	public Double getGift() {
		return gift;
	}

	public void setGift(Double gift) {
		this.gift = gift;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}
}
