/*
 * Holds one shopping-cart unit as a serializable bean. It pairs a main item number and quantity
 * with a related item number and quantity, and adds an integer item type, a final price and image
 * URL kept as text, an item and pre-selected item number, a list of UIShoppingCartSNETInfo entries
 * and an integer price-mark type. Every accessor is final and stores or returns the value as
 * given, with no validation or defaulting beyond Java's field defaults.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;
import java.util.ArrayList;

public class UIShoppingCartUnitInfo implements Serializable {
	/**
	 * Keeping this value fixed lets previously serialized instances deserialize; changing it makes
	 * Java reject them with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1604728279408675455L;

	private String MainItemNumber;

	public final String getMainItemNumber() {
		return this.MainItemNumber;
	}

	public final void setMainItemNumber(String value) {
		this.MainItemNumber = value;
	}

	private String RelatedItemNumber;

	public final String getRelatedItemNumber() {
		return this.RelatedItemNumber;
	}

	public final void setRelatedItemNumber(String value) {
		this.RelatedItemNumber = value;
	}

	/**
	 * Primitive int, so an unset quantity reads as 0, not null.
	 */
	private int Quantity;

	public final int getQuantity() {
		return this.Quantity;
	}

	public final void setQuantity(int value) {
		this.Quantity = value;
	}

	private int RelatedQuantity;

	public final int getRelatedQuantity() {
		return this.RelatedQuantity;
	}

	public final void setRelatedQuantity(int value) {
		this.RelatedQuantity = value;
	}

	private int ItemType;

	public final int getItemType() {
		return this.ItemType;
	}

	public final void setItemType(int value) {
		this.ItemType = value;
	}

	/**
	 * The price stays a String and is never parsed here, so any formatting is whatever the setter
	 * received.
	 */
	private String FinalPrice;

	public final String getFinalPrice() {
		return this.FinalPrice;
	}

	public final void setFinalPrice(String value) {
		this.FinalPrice = value;
	}

	private String ImageURL;

	public final String getImageURL() {
		return this.ImageURL;
	}

	public final void setImageURL(String value) {
		this.ImageURL = value;
	}

	private String ItemNumber;

	public final String getItemNumber() {
		return ItemNumber;
	}

	public final void setItemNumber(String itemNumber) {
		ItemNumber = itemNumber;
	}

	private String PreSelectItemNumber;

	public final String getPreSelectItemNumber() {
		return PreSelectItemNumber;
	}

	public final void setPreSelectItemNumber(String preSelectItemNumber) {
		PreSelectItemNumber = preSelectItemNumber;
	}

	/**
	 * The getter hands back this same list reference, so a caller that adds or removes entries
	 * changes this object's state; it is null until set.
	 */
	private ArrayList<UIShoppingCartSNETInfo> SnetList;

	public final ArrayList<UIShoppingCartSNETInfo> getSnetList() {
		return SnetList;
	}

	public final void setSnetList(ArrayList<UIShoppingCartSNETInfo> snetList) {
		SnetList = snetList;
	}

	/**
	 * Defaults to 0 until set; no constants for its values are defined in this class.
	 */
	private int ItemMapPriceMarkType;

	public final int getItemMapPriceMarkType() {
		return ItemMapPriceMarkType;
	}

	public final void setItemMapPriceMarkType(int itemMapPriceMarkType) {
		ItemMapPriceMarkType = itemMapPriceMarkType;
	}

}
