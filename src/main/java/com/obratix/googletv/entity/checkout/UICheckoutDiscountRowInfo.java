/*
 * Describes one discount line for display as a quantity, a description and a price; the price is
 * kept as a String, so this class does no arithmetic or formatting on it.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UICheckoutDiscountRowInfo implements Serializable {
	private static final long serialVersionUID = 4515461851332842934L;
	private int Qty;
	public final int getQty() {
		return Qty;
	}
	public final void setQty(int value) {
		Qty = value;
	}
	private String Description;
	public final String getDescription() {
		return Description;
	}
	public final void setDescription(String value) {
		Description = value;
	}
	private String Price;
	public final String getPrice() {
		return Price;
	}
	public final void setPrice(String value) {
		Price = value;
	}
}
