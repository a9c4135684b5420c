package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

public class ProductReviewForIpadInfo extends ProductReviewInfo {

	private static final long serialVersionUID = -7545279239883023443L;
	/**
	 * Bought time and tech level arrive as int codes. A value of 0 also results from a missing
	 * key.
	 */
	@SerializedName("BoughtTimeTypeInt")
	private int mBoughtTimeTypeInt;
	@SerializedName("TechLevelTypeInt")
	private int mTechLevelTypeInt;
	/**
	 * The key is "reviewID" with a lowercase r, unlike the keys around it, and must match exactly.
	 */
	@SerializedName("reviewID")
	private int mReviewID;

	/**
	 * @return the boughtTimeTypeInt
	 */
	public int getBoughtTimeTypeInt() {
		return mBoughtTimeTypeInt;
	}

	/**
	 * @param boughtTimeTypeInt
	 *            the boughtTimeTypeInt to set
	 */
	public void setBoughtTimeTypeInt(int boughtTimeTypeInt) {
		this.mBoughtTimeTypeInt = boughtTimeTypeInt;
	}

	/**
	 * @return the techLevelTypeInt
	 */
	public int getTechLevelTypeInt() {
		return mTechLevelTypeInt;
	}

	/**
	 * @param techLevelTypeInt
	 *            the techLevelTypeInt to set
	 */
	public void setTechLevelTypeInt(int techLevelTypeInt) {
		this.mTechLevelTypeInt = techLevelTypeInt;
	}

	/**
	 * @return the reviewID
	 */
	public int getReviewID() {
		return mReviewID;
	}

	/**
	 * @param reviewID
	 *            the reviewID to set
	 */
	public void setReviewID(int reviewID) {
		this.mReviewID = reviewID;
	}

}
