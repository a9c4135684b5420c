/*
 * Holds one purchased-item record that Gson reads from or writes to JSON. @SerializedName binds
 * each field to a fixed JSON key, and plain getter/setter pairs give access to it. The nested
 * product record is a PurchasedProductInfo, and lists of these records arrive inside
 * PurchasedResponseData. No method checks or transforms a value, so a key missing from the JSON
 * leaves its field at the Java default of 0, false or null.
 */
package com.obratix.googletv.entity.purchased;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchasedItemInfo implements Serializable {

	/**
	 * Changing this value makes instances that were Java-serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8360595160994333582L;

	/**
	 * Gson matches on the annotation string, not the field name, so the field can be renamed
	 * safely, but editing the string changes the JSON key.
	 */
	@SerializedName("CustomerNumber")
	private int mCustomerNumber;

	@SerializedName("Product")
	private PurchasedProductInfo mProduct;

	@SerializedName("InvoiceNumber")
	private int mInvoiceNumber;

	@SerializedName("SONumber")
	private int mSONumber;

	@SerializedName("Quantity")
	private int mQuantity;

	/**
	 * Kept as the raw text from the JSON; nothing here parses it, so callers handle any date
	 * format themselves.
	 */
	@SerializedName("PurchaseDate")
	private String mPurchaseDate;

	@SerializedName("CanMoveToCart")
	private boolean mCanMoveToCart;

	@SerializedName("CanMoveToWishList")
	private boolean mCanMoveToWishList;

	public int getCustomerNumber() {
		return mCustomerNumber;
	}

	public void setCustomerNumber(int customerNumber) {
		this.mCustomerNumber = customerNumber;
	}

	/**
	 * Returns the same nested object that was stored, so changes made through it show up in this
	 * record; null when the JSON had no Product key.
	 */
	public PurchasedProductInfo getProduct() {
		return mProduct;
	}

	public void setProduct(PurchasedProductInfo product) {
		this.mProduct = product;
	}

	public int getInvoiceNumber() {
		return mInvoiceNumber;
	}

	public void setInvoiceNumber(int invoiceNumber) {
		this.mInvoiceNumber = invoiceNumber;
	}

	public int getSONumber() {
		return mSONumber;
	}

	public void setSONumber(int sONumber) {
		this.mSONumber = sONumber;
	}

	public int getQuantity() {
		return mQuantity;
	}

	public void setQuantity(int quantity) {
		this.mQuantity = quantity;
	}

	public String getPurchaseDate() {
		return mPurchaseDate;
	}

	public void setPurchaseDate(String purchaseDate) {
		this.mPurchaseDate = purchaseDate;
	}

	public boolean getCanMoveToCart() {
		return mCanMoveToCart;
	}

	public void setCanMoveToCart(boolean canMoveToCart) {
		this.mCanMoveToCart = canMoveToCart;
	}

	public boolean getCanMoveToWishList() {
		return mCanMoveToWishList;
	}

	public void setCanMoveToWishList(boolean canMoveToWishList) {
		this.mCanMoveToWishList = canMoveToWishList;
	}

}
