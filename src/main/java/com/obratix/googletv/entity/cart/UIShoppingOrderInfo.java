/*
 * Groups the shipping data for one order: a list of UIShippingMethodItemInfo entries, a list of
 * UIShippingMethodInfo choices, a default shipping method string, same-day and manual-method
 * flags, a seller ID, and two integer type codes. Every accessor is final and simply stores or
 * returns the value, and the list getters return the stored references rather than copies.
 */
package com.obratix.googletv.entity.cart;

import com.obratix.googletv.entity.checkout.UIShippingMethodInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class UIShoppingOrderInfo implements Serializable {
	private static final long serialVersionUID = -6323351516204424330L;
	/**
	 * Null until set; the caller owns the list and any later changes to it show through this
	 * object.
	 */
	private ArrayList<UIShippingMethodItemInfo> ShippingMethodItemList;

	public final ArrayList<UIShippingMethodItemInfo> getShippingMethodItemList() {
		return this.ShippingMethodItemList;
	}

	public final void setShippingMethodItemList(
			ArrayList<UIShippingMethodItemInfo> value) {
		this.ShippingMethodItemList = value;
	}

	private ArrayList<UIShippingMethodInfo> ShippingMethodList;

	public final ArrayList<UIShippingMethodInfo> getShippingMethodList() {
		return this.ShippingMethodList;
	}

	public final void setShippingMethodList(
			ArrayList<UIShippingMethodInfo> value) {
		this.ShippingMethodList = value;
	}

	/**
	 * Defaults to 0; no constants for its values are defined in this class.
	 */
	private int OrderItemType;

	public final int getOrderItemType() {
		return this.OrderItemType;
	}

	public final void setOrderItemType(int value) {
		this.OrderItemType = value;
	}

	/**
	 * Kept as a plain String; nothing here checks that it names an entry in ShippingMethodList.
	 */
	private String DefaultShippingMethod;

	public final String getDefaultShippingMethod() {
		return this.DefaultShippingMethod;
	}

	public final void setDefaultShippingMethod(String value) {
		this.DefaultShippingMethod = value;
	}

	/**
	 * Both boolean flags default to false until set.
	 */
	private boolean IsSameDayOrder;

	public final boolean getIsSameDayOrder() {
		return this.IsSameDayOrder;
	}

	public final void setIsSameDayOrder(boolean value) {
		this.IsSameDayOrder = value;
	}

	private boolean IsMaunalMethod;

	public final boolean getIsMaunalMethod() {
		return this.IsMaunalMethod;
	}

	public final void setIsMaunalMethod(boolean value) {
		this.IsMaunalMethod = value;
	}

	private String SellerID;

	public final String getSellerID() {
		return this.SellerID;
	}

	public final void setSellerID(String value) {
		this.SellerID = value;
	}

	/**
	 * A separate int code from OrderItemType; the two are never compared or linked here.
	 */
	private int OrderType;

	public final int getOrderType() {
		return OrderType;
	}

	public final void setOrderType(int orderType) {
		OrderType = orderType;
	}

}
