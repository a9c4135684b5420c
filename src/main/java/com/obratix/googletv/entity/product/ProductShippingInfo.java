/*
 * Holds shipping text for a product as read from JSON: normal and special shipping lines plus a
 * restricted-shipping title and text. Every field is a string that stays null when its key is
 * absent, and accessors store and return values without change, so callers must check for null
 * before display.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductShippingInfo implements Serializable {

	private static final long serialVersionUID = -1688061432841719667L;

	/**
	 * Annotations say Text while fields and accessors say String; only the annotation value
	 * controls which key is read.
	 */
	@SerializedName("NormalShippingText")
	private String mNormalShippingString;

	@SerializedName("SpecialShippingText")
	private String mSpecialShippingString;


	@SerializedName("RestrictedShippingTitle")
	private String mRestrictedShippingTitle;

	@SerializedName("RestrictedShippingText")
	private String mRestrictedShippingString;

	public String getNormalShippingString() {
		return mNormalShippingString;
	}

	public void setNormalShippingString(String normalShippingString) {
		this.mNormalShippingString = normalShippingString;
	}

	public String getSpecialShippingString() {
		return mSpecialShippingString;
	}

	public void setSpecialShippingString(String specialShippingString) {
		this.mSpecialShippingString = specialShippingString;
	}

	public String getRestrictedShippingTitle() {
		return mRestrictedShippingTitle;
	}

	public void setRestrictedShippingTitle(String restrictedShippingTitle) {
		mRestrictedShippingTitle = restrictedShippingTitle;
	}

	public String getRestrictedShippingString() {
		return mRestrictedShippingString;
	}

	public void setRestrictedShippingString(String restrictedShippingString) {
		mRestrictedShippingString = restrictedShippingString;
	}

}
