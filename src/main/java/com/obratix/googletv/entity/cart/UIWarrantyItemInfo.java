/*
 * Describes one warranty option: its item number, an integer year count, an original and a unit
 * price kept as strings, and a selection flag.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;

public class UIWarrantyItemInfo implements Serializable {

	private static final long serialVersionUID = 6969704799799833624L;

	private String ItemNumber;

	public final String getItemNumber() {
		return this.ItemNumber;
	}

	public final void setItemNumber(String value) {
		this.ItemNumber = value;
	}

	/**
	 * Defaults to 0 until set.
	 */
	private int Year;

	public final int getYear() {
		return this.Year;
	}

	public final void setYear(int value) {
		this.Year = value;
	}

	/**
	 * Both prices stay Strings and are never parsed here, so comparing or summing them requires
	 * the caller to convert them first.
	 */
	private String OriginalPrice;

	public final String getOriginalPrice() {
		return this.OriginalPrice;
	}

	public final void setOriginalPrice(String value) {
		this.OriginalPrice = value;
	}

	private String UnitPrice;

	public final String getUnitPrice() {
		return this.UnitPrice;
	}

	public final void setUnitPrice(String value) {
		this.UnitPrice = value;
	}

	/**
	 * Defaults to false; it is independent of the containing group's flag.
	 */
	private boolean isSelect;

	public final boolean getisSelect() {
		return this.isSelect;
	}

	public final void setisSelect(boolean value) {
		this.isSelect = value;
	}

}
