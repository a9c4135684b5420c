/*
 * Holds one page of daily deals as parsed by Gson: the product list, the page information and a
 * list of page numbers. It also implements HasCollection, whose getList returns the same deals
 * list, so generic code can reach the items without knowing this type.
 */
package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Daily deals content information.
 *
 */
public class DailyDealsContentInfo implements Serializable, HasCollection<ProductListItemInfo> {

	private static final long serialVersionUID = -1044324324536271358L;
	
	/**
	 * Gets or sets the daily deals list.
	 */
	@SerializedName("DailyDealsList")
	private List<ProductListItemInfo> mDailyDealsList;
	
	/**
	 * Gets or sets the category page information.
	 */
	@SerializedName("PageInfo")
	private PageInfo mPageInfo;
	
	/**
	 * Gets or sets the PageNumberList.
	 */
	@SerializedName("PageNumberList")
	private List<Integer> mPageNumberList;

	public List<ProductListItemInfo> getDailyDealsList() {
		return mDailyDealsList;
	}

	public void setDailyDealsList(List<ProductListItemInfo> dailyDealsList) {
		this.mDailyDealsList = dailyDealsList;
	}

	public PageInfo getPageInfo() {
		return mPageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.mPageInfo = pageInfo;
	}

	public List<Integer> getPageNumberList() {
		return mPageNumberList;
	}

	public void setPageNumberList(List<Integer> pageNumberList) {
		this.mPageNumberList = pageNumberList;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes made through it show up in
	 * getDailyDealsList. It is null whenever the deals list was never set.
	 */
	@Override
	public Collection<ProductListItemInfo> getList() {
		return mDailyDealsList;
	}
}
