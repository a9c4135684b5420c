/*
 * Gson fills the three counts from the "PageNumber", "PageCount" and "TotalCount" keys of a list
 * reply, and a missing key leaves its field at 0.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Paging state of a list reply. Page numbers start at 1.
 */
public class PageInfo implements Serializable {

	private static final long serialVersionUID = -3259905983216007900L;

	@SerializedName("PageNumber")
	private int mPageNumber;

	@SerializedName("PageCount")
	private int mPageCount;

	/**
	 * MyDecoratedAdapter compares this with the items it holds, not PageCount: with a total of 45
	 * and 40 items held, another page is queried.
	 */
	@SerializedName("TotalCount")
	private int mTotalCount;

	public int getPageNumber() {
		return mPageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.mPageNumber = pageNumber;
	}

	public int getPageCount() {
		return mPageCount;
	}

	public void setPageCount(int pageCount) {
		this.mPageCount = pageCount;
	}

	public int getTotalCount() {
		return mTotalCount;
	}

	public void setTotalCount(int totalCount) {
		this.mTotalCount = totalCount;
	}
}
