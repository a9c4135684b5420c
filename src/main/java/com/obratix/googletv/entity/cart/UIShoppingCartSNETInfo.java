/*
 * Links an item number to a SnetNumber string with an int quantity. All three are only stored and
 * returned, and the quantity is 0 until set.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;

public class UIShoppingCartSNETInfo implements Serializable {
	private static final long serialVersionUID = -3030026057745611456L;

	private String ItemNumber;
	private String SnetNumber;
	private int Quantity;

	public final String getItemNumber() {
		return ItemNumber;
	}

	public final void setItemNumber(String value) {
		ItemNumber = value;
	}

	public final String getSnetNumber() {
		return SnetNumber;
	}

	public final void setSnetNumber(String value) {
		SnetNumber = value;
	}

	public final int getQuantity() {
		return Quantity;
	}

	public final void setQuantity(int value) {
		Quantity = value;
	}
}
