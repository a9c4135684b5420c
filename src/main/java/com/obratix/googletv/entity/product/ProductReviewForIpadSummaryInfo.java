package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Review counts over three periods, each paired with a description string for display.
 */
public class ProductReviewForIpadSummaryInfo implements Serializable {

	private static final long serialVersionUID = 3816985314480285462L;
	/**
	 * Nothing here checks that the two-week count is at most the six-month count, or that both are
	 * at most the total.
	 */
	@SerializedName("Last2WeeksCount")
	private int mLast2WeeksCount;
	@SerializedName("Last2WeeksDesc")
	private String mLast2WeeksDesc;
	@SerializedName("Last6MonthsCount")
	private int mLast6MonthsCount;
	@SerializedName("Last6MonthsDesc")
	private String mLast6MonthsDesc;
	@SerializedName("AllReviewCount")
	private int mAllReviewCount;
	/**
	 * The description strings are kept as received and may be null.
	 */
	@SerializedName("AllReviewDesc")
	private String mAllReviewDesc;

	/**
	 * @return the last2WeeksCount
	 */
	public int getLast2WeeksCount() {
		// This returns 0 both when there are no recent reviews and when the key is missing.
		return mLast2WeeksCount;
	}

	/**
	 * @param last2WeeksCount
	 *            the last2WeeksCount to set
	 */
	public void setLast2WeeksCount(int last2WeeksCount) {
		this.mLast2WeeksCount = last2WeeksCount;
	}

	/**
	 * @return the last2WeeksDesc
	 */
	public String getLast2WeeksDesc() {
		return mLast2WeeksDesc;
	}

	/**
	 * @param last2WeeksDesc
	 *            the last2WeeksDesc to set
	 */
	public void setLast2WeeksDesc(String last2WeeksDesc) {
		this.mLast2WeeksDesc = last2WeeksDesc;
	}

	/**
	 * @return the last6MonthsCount
	 */
	public int getLast6MonthsCount() {
		return mLast6MonthsCount;
	}

	/**
	 * @param last6MonthsCount
	 *            the last6MonthsCount to set
	 */
	public void setLast6MonthsCount(int last6MonthsCount) {
		this.mLast6MonthsCount = last6MonthsCount;
	}

	/**
	 * @return the last6MonthsDesc
	 */
	public String getLast6MonthsDesc() {
		return mLast6MonthsDesc;
	}

	/**
	 * @param last6MonthsDesc
	 *            the last6MonthsDesc to set
	 */
	public void setLast6MonthsDesc(String last6MonthsDesc) {
		this.mLast6MonthsDesc = last6MonthsDesc;
	}

	/**
	 * @return the allReviewCount
	 */
	public int getAllReviewCount() {
		return mAllReviewCount;
	}

	/**
	 * @param allReviewCount
	 *            the allReviewCount to set
	 */
	public void setAllReviewCount(int allReviewCount) {
		this.mAllReviewCount = allReviewCount;
	}

	/**
	 * @return the allReviewDesc
	 */
	public String getAllReviewDesc() {
		return mAllReviewDesc;
	}

	/**
	 * @param allReviewDesc
	 *            the allReviewDesc to set
	 */
	public void setAllReviewDesc(String allReviewDesc) {
		this.mAllReviewDesc = allReviewDesc;
	}

}
