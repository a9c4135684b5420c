/*
 * Holds the payload for adding products to a wish list, with Gson mapping each field to its JSON
 * key through @SerializedName.
 */
package com.obratix.googletv.entity.wishlist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WishListAddProductInfo implements Serializable {

	private static final long serialVersionUID = 7043238672239950706L;

	/**
	 * Unset ints are written to JSON as 0, because primitives cannot be null.
	 */
	@SerializedName("CustomerNumber")
	private int mCustomerNumber;

	@SerializedName("WishListNumber")
	private int mWishListNumber;

	/**
	 * Quantities and item numbers are each held as a single string, not a Java list; this class
	 * does no splitting or joining, so that is the caller's job.
	 */
	@SerializedName("ItemQtyList")
	private String mItemQtyList;

	@SerializedName("ItemNumberList")
	private String mItemNumberList;

	public int getCustomerNumber() {
		return mCustomerNumber;
	}

	public void setCustomerNumber(int customerNumber) {
		this.mCustomerNumber = customerNumber;
	}

	public int getWishListNumber() {
		return mWishListNumber;
	}

	public void setWishListNumber(int wishListNumber) {
		this.mWishListNumber = wishListNumber;
	}

	public String getItemQtyList() {
		return mItemQtyList;
	}

	public void setItemQtyList(String itemQtyList) {
		this.mItemQtyList = itemQtyList;
	}

	public String getItemNumberList() {
		return mItemNumberList;
	}

	public void setItemNumberList(String itemNumberList) {
		this.mItemNumberList = itemNumberList;
	}

}
