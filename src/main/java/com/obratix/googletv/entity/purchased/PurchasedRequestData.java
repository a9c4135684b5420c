/*
 * Carries the filter and paging values for a purchased-items query, and Gson writes them out as
 * JSON under the key names given by @SerializedName. Callers fill it through the setters before it
 * is serialized, and nothing here validates, defaults or combines the values. Unset int fields go
 * out as 0 and the boolean as false. Unset String fields are left out entirely, because Gson by
 * default skips null values.
 */
package com.obratix.googletv.entity.purchased;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchasedRequestData implements Serializable {
	private static final long serialVersionUID = -4767494798979339361L;

	@SerializedName("LoginName")
	private String mLoginName;

	@SerializedName("TransNo")
	private int mTransNo;

	@SerializedName("SortBy")
	private String mSortBy;

	@SerializedName("CustomerNumber")
	private int mCustomerNumber;

	/**
	 * A plain int with no range check; whatever the caller sets, including 0 or a negative number,
	 * is sent unchanged.
	 */
	@SerializedName("PageIndex")
	private int mPageIndex;

	@SerializedName("Keyword")
	private String mKeyword;

	@SerializedName("Option")
	private String mOption;

	/**
	 * Both time bounds are free-form strings sent as given; nothing here orders them or enforces a
	 * format.
	 */
	@SerializedName("BeginTime")
	private String mBeginTime;

	@SerializedName("EndTime")
	private String mEndTime;

	/**
	 * As a primitive, this is always written, as false unless set, so the request cannot omit the
	 * key.
	 */
	@SerializedName("ShowAll")
	private boolean mShowAll;

	public String getLoginName() {
		return mLoginName;
	}

	public void setLoginName(String loginName) {
		this.mLoginName = loginName;
	}

	public int getTransNo() {
		return mTransNo;
	}

	public void setTransNo(int transNo) {
		this.mTransNo = transNo;
	}

	public String getSortBy() {
		return mSortBy;
	}

	public void setSortBy(String sortBy) {
		this.mSortBy = sortBy;
	}

	public int getCustomerNumber() {
		return mCustomerNumber;
	}

	public void setCustomerNumber(int customerNumber) {
		this.mCustomerNumber = customerNumber;
	}

	public int getPageIndex() {
		return mPageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.mPageIndex = pageIndex;
	}

	public String getKeyword() {
		return mKeyword;
	}

	public void setKeyword(String keyword) {
		this.mKeyword = keyword;
	}

	public String getOption() {
		return mOption;
	}

	public void setOption(String option) {
		this.mOption = option;
	}

	public String getBeginTime() {
		return mBeginTime;
	}

	public void setBeginTime(String beginTime) {
		this.mBeginTime = beginTime;
	}

	public String getEndTime() {
		return mEndTime;
	}

	public void setEndTime(String endTime) {
		this.mEndTime = endTime;
	}

	public boolean getShowAll() {
		return mShowAll;
	}

	public void setShowAll(boolean showAll) {
		this.mShowAll = showAll;
	}

}
