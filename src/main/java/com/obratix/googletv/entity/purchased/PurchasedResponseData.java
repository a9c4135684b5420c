/*
 * Holds one page of a purchased-items query result as Gson builds it from JSON. It carries the
 * paging data, the item list, the available years, the selected year, the invoice date bounds, and
 * the keyword and sort values. It also implements HasPageInfo and HasCollection, so code written
 * against those interfaces reaches the page info and item list without knowing this type.
 * getPageInfo and getList return the same objects as the plain getters, so both views agree.
 */
package com.obratix.googletv.entity.purchased;

import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.HasPageInfo;
import com.obratix.googletv.entity.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class PurchasedResponseData implements HasPageInfo, Serializable,
		HasCollection<PurchasedItemInfo> {

	private static final long serialVersionUID = -1368670946711421578L;

	@SerializedName("Pages")
	private PageInfo mPageInfo;

	@SerializedName("PurchasedItemList")
	private List<PurchasedItemInfo> mPurchasedItemList;

	/**
	 * Years arrive as numbers while SelectYear is a string, so comparing the selected year against
	 * this list needs a conversion.
	 */
	@SerializedName("Years")
	private List<Integer> mYears;

	@SerializedName("SelectYear")
	private String mSelectYear;

	/**
	 * Both invoice dates stay as the raw strings from the JSON; any comparison or formatting is
	 * left to callers.
	 */
	@SerializedName("MaxInvoiceDate")
	private String mMaxInvoiceDate;

	@SerializedName("MinInvoiceDate")
	private String mMinInvoiceDate;

	@SerializedName("Keyword")
	private String mKeyword;

	@SerializedName("SortBy")
	private String mSortBy;

	@Override
	public PageInfo getPageInfo() {
		return mPageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.mPageInfo = pageInfo;
	}

	public List<PurchasedItemInfo> getPurchasedItemList() {
		return mPurchasedItemList;
	}

	public void setPurchasedItemList(List<PurchasedItemInfo> purchasedItemList) {
		this.mPurchasedItemList = purchasedItemList;
	}

	public List<Integer> getYears() {
		return mYears;
	}

	public void setYears(List<Integer> years) {
		this.mYears = years;
	}

	public String getSelectYear() {
		return mSelectYear;
	}

	public void setSelectYear(String selectYear) {
		this.mSelectYear = selectYear;
	}

	public String getMaxInvoiceDate() {
		return mMaxInvoiceDate;
	}

	public void setMaxInvoiceDate(String maxInvoiceDate) {
		this.mMaxInvoiceDate = maxInvoiceDate;
	}

	public String getMinInvoiceDate() {
		return mMinInvoiceDate;
	}

	public void setMinInvoiceDate(String minInvoiceDate) {
		this.mMinInvoiceDate = minInvoiceDate;
	}

	public String getKeyword() {
		return mKeyword;
	}

	public void setKeyword(String keyword) {
		this.mKeyword = keyword;
	}

	public String getSortBy() {
		return mSortBy;
	}

	public void setSortBy(String sortBy) {
		this.mSortBy = sortBy;
	}

	/**
	 * Returns the very list held in mPurchasedItemList, not a copy, so it is null when the key was
	 * absent and reflects any later setPurchasedItemList call.
	 */
	@Override
	public Collection<PurchasedItemInfo> getList() {
		return mPurchasedItemList;
	}

}
