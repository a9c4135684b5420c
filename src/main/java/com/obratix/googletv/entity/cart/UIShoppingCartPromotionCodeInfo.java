/*
 * Records one promotion code for the cart with its type, its discount text, a flag to hide that
 * discount and a flag for whether the code was applied. The strings are stored as given, and no
 * discount is computed here.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;

public class UIShoppingCartPromotionCodeInfo implements Serializable {
	private static final long serialVersionUID = 3906439767165558524L;

	private String PromotionCode;
	private String PromotionType;
	private String Discount;
	/**
	 * Both flags start false, so an entry built without them reads as not applied, with its
	 * discount shown.
	 */
	private boolean HidePromoCodeDiscount;
	private boolean IsSuccessfulApplied;

	public final String getPromotionCode() {
		return PromotionCode;
	}

	public final void setPromotionCode(String value) {
		PromotionCode = value;
	}

	public final String getPromotionType() {
		return PromotionType;
	}

	public final void setPromotionType(String value) {
		PromotionType = value;
	}

	public final String getDiscount() {
		return Discount;
	}

	public final void setDiscount(String value) {
		Discount = value;
	}

	public final boolean getHidePromoCodeDiscount() {
		return HidePromoCodeDiscount;
	}

	public final void setHidePromoCodeDiscount(boolean value) {
		HidePromoCodeDiscount = value;
	}

	public final boolean getIsSuccessfulApplied() {
		return IsSuccessfulApplied;
	}

	public final void setIsSuccessfulApplied(boolean value) {
		IsSuccessfulApplied = value;
	}
}
