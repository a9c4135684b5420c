/*
 * Gathers the state of a checkout screen in one serializable object: orders, default shipping and
 * billing addresses, a default credit card, the fee summary, discount rows, session ID, items that
 * need removing, a shipping promotion, two shopping unit lists, display and placement flags, rush
 * order fee data and a PayPal amount limit. The no-argument constructor gives the limit and three
 * lists non-null starting values; every other reference field stays null until set. Accessors are
 * final and pass values through, so returned lists and objects are the live instances held here.
 */
package com.obratix.googletv.entity.checkout;

import com.obratix.googletv.entity.cart.UIShoppingCartUnitInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class UICheckoutInfo implements Serializable {
	private static final long serialVersionUID = 7646105392390428342L;
	ArrayList<UIOrderInfo> Orders;

	public final ArrayList<UIOrderInfo> getOrders() {
		return Orders;
	}

	public final void setOrders(ArrayList<UIOrderInfo> value) {
		this.Orders = value;
	}

	UIAddressInfo DefaultShippingAddress;

	public final UIAddressInfo getDefaultShippingAddress() {
		return DefaultShippingAddress;
	}

	public final void setDefaultShippingAddress(UIAddressInfo value) {
		this.DefaultShippingAddress = value;
	}

	UIAddressInfo DefaultBillingAddress;

	public final UIAddressInfo getDefaultBillingAddress() {
		return DefaultBillingAddress;
	}

	public final void setDefaultBillingAddress(UIAddressInfo value) {
		this.DefaultBillingAddress = value;
	}

	UICreditCardPaymentInfo DefaultCreditCard;

	public final UICreditCardPaymentInfo getDefaultCreditCard() {
		return DefaultCreditCard;
	}

	public final void setDefaultCreditCard(UICreditCardPaymentInfo value) {
		this.DefaultCreditCard = value;
	}

	UICheckoutDisplayFeeInfo CheckoutDisplayFeeInfo;

	public final UICheckoutDisplayFeeInfo getCheckoutDisplayFeeInfo() {
		return CheckoutDisplayFeeInfo;
	}

	public final void setCheckoutDisplayFeeInfo(
			UICheckoutDisplayFeeInfo value) {
		this.CheckoutDisplayFeeInfo = value;
	}

	ArrayList<UICheckoutDiscountRowInfo> DiscountRows;

	public final ArrayList<UICheckoutDiscountRowInfo> getDiscountRows() {
		return DiscountRows;
	}

	public final void setDiscountRows(
			ArrayList<UICheckoutDiscountRowInfo> value) {
		this.DiscountRows = value;
	}

	/**
	 * Gson reads and writes this field under the JSON key "SessionID" whatever the field is named;
	 * under Gson's default naming, the other fields use their own names as keys.
	 */
	@SerializedName("SessionID")
	String SessionID;

	public final String getSessionID() {
		return SessionID;
	}

	public final void setSessionID(String value) {
		this.SessionID = value;
	}

	ArrayList<String> NeedRemovedItems;

	public final ArrayList<String> getNeedRemovedItems() {
		return NeedRemovedItems;
	}

	public final void setNeedRemovedItems(ArrayList<String> value) {
		this.NeedRemovedItems = value;
	}

	UIShippingPromotionInfo ShippingPromotionInfo;

	public final UIShippingPromotionInfo getShippingPromotionInfo() {
		return ShippingPromotionInfo;
	}

	public final void setShippingPromotionInfo(
			UIShippingPromotionInfo value) {
		this.ShippingPromotionInfo = value;
	}

	/**
	 * Unlike Orders, DiscountRows and NeedRemovedItems, this list and ShoppingCartUnitList get no
	 * value in the constructor and are null until set.
	 */
	ArrayList<UIShoppingUnitInfo> ShoppingUnitList;

	public final ArrayList<UIShoppingUnitInfo> getShoppingUnitList() {
		return ShoppingUnitList;
	}

	public final void setShoppingUnitList(
			ArrayList<UIShoppingUnitInfo> value) {
		this.ShoppingUnitList = value;
	}

	ArrayList<UIShoppingCartUnitInfo> ShoppingCartUnitList;

	public final ArrayList<UIShoppingCartUnitInfo> getShoppingCartUnitList() {
		return ShoppingCartUnitList;
	}

	public final void setShoppingCartUnitList(
			ArrayList<UIShoppingCartUnitInfo> value) {
		this.ShoppingCartUnitList = value;
	}

	boolean IsShowPromotionCode;

	public final boolean getIsShowPromotionCode() {
		return IsShowPromotionCode;
	}

	public final void setIsShowPromotionCode(boolean value) {
		this.IsShowPromotionCode = value;
	}

	/**
	 * Starts false and becomes true only through setCanPlaceOrder or direct field access from
	 * within the package.
	 */
	boolean CanPlaceOrder;

	public final boolean getCanPlaceOrder() {
		return this.CanPlaceOrder;
	}

	public final void setCanPlaceOrder(boolean value) {
		this.CanPlaceOrder = value;
	}

	UIRushOrderFeeInfo RushOrderFeeInfo;

	public final UIRushOrderFeeInfo getRushOrderFeeInfo() {
		return RushOrderFeeInfo;
	}

	public final void setRushOrderFeeInfo(
			UIRushOrderFeeInfo value) {
		this.RushOrderFeeInfo = value;
	}

	BigDecimal PaypalAmountLimit;

	public final BigDecimal getPaypalAmountLimit() {
		return this.PaypalAmountLimit;
	}

	public final void setPaypalAmountLimit(BigDecimal value) {
		this.PaypalAmountLimit = value;
	}

	/**
	 * Java deserialization does not run this constructor, because the class extends Object
	 * directly, so these defaults apply to new instances and to Gson, which uses a no-argument
	 * constructor when one exists; keys missing from the JSON then keep these values.
	 */
	public UICheckoutInfo() {
		// new BigDecimal(0) is zero with scale 0, so on a new instance the limit is non-null until
		// setPaypalAmountLimit replaces it.
		PaypalAmountLimit = new BigDecimal(0);
		setOrders(new ArrayList<UIOrderInfo>());

		setDiscountRows(new ArrayList<UICheckoutDiscountRowInfo>());
		setNeedRemovedItems(new ArrayList<String>());
	}
}
