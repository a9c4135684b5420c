/*
 * Represents one wish list with its totals, its paging data and a list of WishListProductInfo
 * rows, filled by Gson from the JSON keys named in @SerializedName. It implements no paging
 * interface, unlike PurchasedResponseData, so code written against HasPageInfo cannot accept it
 * and must call getPageInfo here directly. The class stores whatever the JSON supplies and
 * computes nothing.
 */
package com.obratix.googletv.entity.wishlist;

import com.obratix.googletv.entity.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WishListDetailInfo  implements Serializable {

	private static final long serialVersionUID = -8254938643543633027L;

	@SerializedName("CustomerNumber")
	private int mCustomerNumber;

	@SerializedName("WishListTitle")
	private String mWishListTitle;

	@SerializedName("WishListNumber")
	private int mWishListNumber;

	/**
	 * The quantity and price totals are taken from the JSON as given and never recomputed from the
	 * item list, so they can disagree with it after setWishListItemList.
	 */
	@SerializedName("TotalItemQty")
	private int mTotalItemQty;

	/**
	 * The total price is kept as text, so any arithmetic needs parsing first.
	 */
	@SerializedName("TotalItemPrice")
	private String mTotalItemPrice;

	/**
	 * The JSON key here is PageInfo, while PurchasedResponseData reads its paging from Pages, so
	 * the two classes cannot share a key string.
	 */
	@SerializedName("PageInfo")
	private PageInfo mPageInfo;

	@SerializedName("WishListItemList")
	private List<WishListProductInfo> mWishListItemList;

	public int getCustomerNumber() {
		return mCustomerNumber;
	}

	public void setCustomerNumber(int customerNumber) {
		this.mCustomerNumber = customerNumber;
	}

	public String getWishListTitle() {
		return mWishListTitle;
	}

	public void setWishListTitle(String wishListTitle) {
		this.mWishListTitle = wishListTitle;
	}

	public int getWishListNumber() {
		return mWishListNumber;
	}

	public void setWishListNumber(int wishListNumber) {
		this.mWishListNumber = wishListNumber;
	}

	public int getTotalItemQty() {
		return mTotalItemQty;
	}

	public void setTotalItemQty(int totalItemQty) {
		this.mTotalItemQty = totalItemQty;
	}

	public String getTotalItemPrice() {
		return mTotalItemPrice;
	}

	public void setTotalItemPrice(String totalItemPrice) {
		this.mTotalItemPrice = totalItemPrice;
	}

	public PageInfo getPageInfo() {
		return mPageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.mPageInfo = pageInfo;
	}

	/**
	 * Returns the stored list itself; null when the JSON had no WishListItemList key.
	 */
	public List<WishListProductInfo> getWishListItemList() {
		return mWishListItemList;
	}

	public void setWishListItemList(List<WishListProductInfo> wishListItemList) {
		this.mWishListItemList = wishListItemList;
	}

}
