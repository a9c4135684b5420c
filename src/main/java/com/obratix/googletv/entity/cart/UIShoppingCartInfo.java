/*
 * Forms the body of a ShoppingCartMsg. It holds the cart's lines, preview entries, orders, unit
 * records, promotion codes, gift certificate redemptions and wish list, plus the totals, messages
 * and flags a screen needs to lay out the cart. Every amount is a string that is only stored and
 * returned, so nothing here adds SubTotal, TaxAmount, ShippingCharge, PromotionAmount and
 * GiftCertificateRedeemAmount into GrandTotalAmount. A new instance has null lists and strings, 0
 * for TotalItemQty and false for every flag.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;
import java.util.ArrayList;

public class UIShoppingCartInfo implements Serializable {
	private static final long serialVersionUID = 8173615885948369861L;

	/**
	 * Each entry groups the items of one line or combo with its quantity and prices; see
	 * UIShoppingCartListInfo.
	 */
	private ArrayList<UIShoppingCartListInfo> ShoppingCartList;
	/**
	 * Entries extend UIShippingMethodItemInfo, so each carries an image URL and a DetailImageInfo
	 * in addition to its item number and type.
	 */
	private ArrayList<UIShoppingCartPreviewListInfo> ShoppingCartPreviewList;
	private ArrayList<UIShoppingOrderInfo> OrderList;
	/**
	 * Holds the same element type as UIShoppingCartDataInfo's ItemList.
	 */
	private ArrayList<UIShoppingCartUnitInfo> ShoppingCartUnitInfoList;
	/**
	 * Entries have an IsSuccessfulApplied flag, so this list can hold codes that were not applied.
	 * Read that flag rather than the list size to count applied codes.
	 */
	private ArrayList<UIShoppingCartPromotionCodeInfo> ShoppingCartPromotionCodeInfoList;
	/**
	 * Holds one entry per certificate. The cart-wide GiftCertificateRedeemAmount is a separate
	 * field and is not summed from these entries' GCRedeemAmount values here.
	 */
	private ArrayList<UIGiftCertificateRedeemInfo> GiftCertificateRedeemInfoList;
	private ArrayList<UIWishListInfo> WishList;
	/**
	 * Set from outside and not derived from the ItemQty of the ShoppingCartList entries, so the
	 * two can differ if a caller sets only one.
	 */
	private int TotalItemQty;
	private String SubTotal;
	private String GrandTotalAmount;
	private String TaxAmount;
	private String ShippingCharge;
	private String PromotionAmount;
	private String GiftCertificateRedeemAmount;
	private String ZipCode;
	private String ZipCodeRelateMessage;
	private String PromotionItemMessage;
	private boolean IsNeedShowShippingLayout;
	private String PCodeRelateMessage;
	private boolean IsShowPromotionCode;
	private boolean IsContainSecureCheckoutMAP;
	/**
	 * Defaults to false, so a body that never sets this field does not disable checkout through
	 * it.
	 */
	private boolean DisableCheckout;

	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by every other
	 * holder of this object; the other list getters work the same way.
	 */
	public final ArrayList<UIShoppingCartListInfo> getShoppingCartList() {
		return ShoppingCartList;
	}

	public final void setShoppingCartList(
			ArrayList<UIShoppingCartListInfo> value) {
		ShoppingCartList = value;
	}

	public final ArrayList<UIShoppingCartPreviewListInfo> getShoppingCartPreviewList() {
		return ShoppingCartPreviewList;
	}

	public final void setShoppingCartPreviewList(
			ArrayList<UIShoppingCartPreviewListInfo> value) {
		this.ShoppingCartPreviewList = value;
	}

	public final ArrayList<UIShoppingOrderInfo> getOrderList() {
		return OrderList;
	}

	public final void setOrderList(ArrayList<UIShoppingOrderInfo> value) {
		OrderList = value;
	}

	public final ArrayList<UIShoppingCartUnitInfo> getShoppingCartUnitInfoList() {
		return ShoppingCartUnitInfoList;
	}

	public final void setShoppingCartUnitInfoList(
			ArrayList<UIShoppingCartUnitInfo> value) {
		ShoppingCartUnitInfoList = value;
	}

	public final int getTotalItemQty() {
		return TotalItemQty;
	}

	public final void setTotalItemQty(int value) {
		TotalItemQty = value;
	}

	public final String getSubTotal() {
		return SubTotal;
	}

	public final void setSubTotal(String value) {
		SubTotal = value;
	}

	public final String getGrandTotalAmount() {
		return GrandTotalAmount;
	}

	public final void setGrandTotalAmount(String value) {
		GrandTotalAmount = value;
	}

	public final String getTaxAmount() {
		return TaxAmount;
	}

	public final void setTaxAmount(String value) {
		TaxAmount = value;
	}

	public final String getShippingCharge() {
		return ShippingCharge;
	}

	public final void setShippingCharge(String value) {
		ShippingCharge = value;
	}

	public final String getPromotionAmount() {
		return PromotionAmount;
	}

	public final void setPromotionAmount(String value) {
		PromotionAmount = value;
	}

	public final String getGiftCertificateRedeemAmount() {
		return GiftCertificateRedeemAmount;
	}

	public final void setGiftCertificateRedeemAmount(String value) {
		GiftCertificateRedeemAmount = value;
	}

	public final String getZipCode() {
		return ZipCode;
	}

	public final void setZipCode(String value) {
		ZipCode = value;
	}

	public final String getZipCodeRelateMessage() {
		return ZipCodeRelateMessage;
	}

	public final void setZipCodeRelateMessage(String value) {
		ZipCodeRelateMessage = value;
	}

	public final String getPromotionItemMessage() {
		return PromotionItemMessage;
	}

	public final void setPromotionItemMessage(String value) {
		PromotionItemMessage = value;
	}

	public final boolean getIsNeedShowShippingLayout() {
		return IsNeedShowShippingLayout;
	}

	public final void setIsNeedShowShippingLayout(boolean value) {
		IsNeedShowShippingLayout = value;
	}

	public final ArrayList<UIShoppingCartPromotionCodeInfo> getShoppingCartPromotionCodeInfoList() {
		return ShoppingCartPromotionCodeInfoList;
	}

	public final void setShoppingCartPromotionCodeInfoList(
			ArrayList<UIShoppingCartPromotionCodeInfo> value) {
		ShoppingCartPromotionCodeInfoList = value;
	}

	public final String getPCodeRelateMessage() {
		return PCodeRelateMessage;
	}

	public final void setPCodeRelateMessage(String value) {
		PCodeRelateMessage = value;
	}

	public final ArrayList<UIGiftCertificateRedeemInfo> getGiftCertificateRedeemInfoList() {
		return GiftCertificateRedeemInfoList;
	}

	public final void setGiftCertificateRedeemInfoList(
			ArrayList<UIGiftCertificateRedeemInfo> value) {
		GiftCertificateRedeemInfoList = value;
	}

	public final ArrayList<UIWishListInfo> getWishList() {
		return WishList;
	}

	public final void setWishList(ArrayList<UIWishListInfo> value) {
		WishList = value;
	}

	public final boolean getIsShowPromotionCode() {
		return IsShowPromotionCode;
	}

	public final void setIsShowPromotionCode(boolean value) {
		IsShowPromotionCode = value;
	}

	public final boolean getIsContainSecureCheckoutMAP() {
		return IsContainSecureCheckoutMAP;
	}

	public final void setIsContainSecureCheckoutMAP(boolean value) {
		IsContainSecureCheckoutMAP = value;
	}

	public final boolean getDisableCheckout() {
		return DisableCheckout;
	}

	public final void setDisableCheckout(boolean value) {
		DisableCheckout = value;
	}
}
