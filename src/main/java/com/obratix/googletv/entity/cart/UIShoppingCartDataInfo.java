/*
 * Gathers the cart data for one customer: an item-changed flag, zip code, customer number, login
 * name, lists of gift, security and promotion codes, the cart units and the default
 * shipping-method entries. Every list is null until its setter runs. Each getter returns the
 * stored list itself, so adding to the returned list changes this object.
 */
package com.obratix.googletv.entity.cart;

import com.obratix.googletv.entity.checkout.UIOrderDefaultShippingMethodInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class UIShoppingCartDataInfo implements Serializable {
	private static final long serialVersionUID = 1790410942858020255L;

	private boolean IsItemChanged;
	private String ZipCode;
	/**
	 * An int, so a customer number that is never set reads as 0.
	 */
	private int CustomerNumber;
	private String LoginName;
	/**
	 * Gift codes and security codes are held in two separate lists, and nothing here keeps their
	 * sizes or order in step. UIGiftCertificateRedeemInfo, by contrast, keeps one of each in a
	 * single object.
	 */
	private ArrayList<String> GiftCodeList;
	private ArrayList<String> SecurityCodeList;
	private ArrayList<String> PromotionCodeList;
	/**
	 * Same element type as UIShoppingCartInfo's ShoppingCartUnitInfoList.
	 */
	private ArrayList<UIShoppingCartUnitInfo> ItemList;
	private ArrayList<UIOrderDefaultShippingMethodInfo> OrderDefaultShippingMethodInfoList;

	public final boolean getIsItemChanged() {
		return IsItemChanged;
	}

	public final void setIsItemChanged(boolean value) {
		IsItemChanged = value;
	}

	public final String getZipCode() {
		return ZipCode;
	}

	public final void setZipCode(String value) {
		ZipCode = value;
	}

	public final int getCustomerNumber() {
		return CustomerNumber;
	}

	public final void setCustomerNumber(int value) {
		CustomerNumber = value;
	}

	public final String getLoginName() {
		return LoginName;
	}

	public final void setLoginName(String value) {
		LoginName = value;
	}

	public final ArrayList<String> getGiftCodeList() {
		return GiftCodeList;
	}

	public final void setGiftCodeList(ArrayList<String> value) {
		GiftCodeList = value;
	}

	public final ArrayList<String> getSecurityCodeList() {
		return SecurityCodeList;
	}

	public final void setSecurityCodeList(ArrayList<String> value) {
		SecurityCodeList = value;
	}

	public final ArrayList<String> getPromotionCodeList() {
		return PromotionCodeList;
	}

	public final void setPromotionCodeList(ArrayList<String> value) {
		PromotionCodeList = value;
	}

	public final ArrayList<UIShoppingCartUnitInfo> getItemList() {
		return ItemList;
	}

	public final void setItemList(ArrayList<UIShoppingCartUnitInfo> value) {
		ItemList = value;
	}

	public final ArrayList<UIOrderDefaultShippingMethodInfo> getOrderDefaultShippingMethodInfoList() {
		return OrderDefaultShippingMethodInfoList;
	}

	public final void setOrderDefaultShippingMethodInfoList(
			ArrayList<UIOrderDefaultShippingMethodInfo> value) {
		OrderDefaultShippingMethodInfoList = value;
	}
}
