package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data for the rating bar: a total, and for each star level from 1 to 5 a count and a percent.
 * Nothing here checks that the five counts add up to the total or that the five percents add up to
 * 100.
 */
public class ProductReviewBarInfo implements Serializable {

	private static final long serialVersionUID = 771295027936912951L;
	/**
	 * The total is an int, while the per-level counts below are Strings, so the two cannot be
	 * compared without parsing.
	 */
	@SerializedName("RatingCounts")
	private int mRatingCounts;
	/**
	 * Counts arrive as text. Parsing them with Integer.parseInt throws NumberFormatException on
	 * null or non-numeric text.
	 */
	@SerializedName("Rating1Count")
	private String mRating1Count;
	@SerializedName("Rating2Count")
	private String mRating2Count;
	@SerializedName("Rating3Count")
	private String mRating3Count;
	@SerializedName("Rating4Count")
	private String mRating4Count;
	@SerializedName("Rating5Count")
	private String mRating5Count;

	/**
	 * Percents are ints and default to 0 when a level's key is missing.
	 */
	@SerializedName("Rating1Percent")
	private int mRating1Percent;
	@SerializedName("Rating2Percent")
	private int mRating2Percent;
	@SerializedName("Rating3Percent")
	private int mRating3Percent;
	@SerializedName("Rating4Percent")
	private int mRating4Percent;
	@SerializedName("Rating5Percent")
	private int mRating5Percent;

	/**
	 * @return the ratingCounts
	 */
	public int getRatingCounts() {
		// This returns 0 both when there are no ratings and when the key was absent.
		return mRatingCounts;
	}

	/**
	 * @param ratingCounts
	 *            the ratingCounts to set
	 */
	public void setRatingCounts(int ratingCounts) {
		this.mRatingCounts = ratingCounts;
	}

	/**
	 * @return the rating1Count
	 */
	public String getRating1Count() {
		return mRating1Count;
	}

	/**
	 * @param rating1Count
	 *            the rating1Count to set
	 */
	public void setRating1Count(String rating1Count) {
		this.mRating1Count = rating1Count;
	}

	/**
	 * @return the rating2Count
	 */
	public String getRating2Count() {
		return mRating2Count;
	}

	/**
	 * @param rating2Count
	 *            the rating2Count to set
	 */
	public void setRating2Count(String rating2Count) {
		this.mRating2Count = rating2Count;
	}

	/**
	 * @return the rating3Count
	 */
	public String getRating3Count() {
		return mRating3Count;
	}

	/**
	 * @param rating3Count
	 *            the rating3Count to set
	 */
	public void setRating3Count(String rating3Count) {
		this.mRating3Count = rating3Count;
	}

	/**
	 * @return the rating4Count
	 */
	public String getRating4Count() {
		return mRating4Count;
	}

	/**
	 * @param rating4Count
	 *            the rating4Count to set
	 */
	public void setRating4Count(String rating4Count) {
		this.mRating4Count = rating4Count;
	}

	/**
	 * @return the rating5Count
	 */
	public String getRating5Count() {
		return mRating5Count;
	}

	/**
	 * @param rating5Count
	 *            the rating5Count to set
	 */
	public void setRating5Count(String rating5Count) {
		this.mRating5Count = rating5Count;
	}

	/**
	 * @return the rating1Percent
	 */
	public int getRating1Percent() {
		return mRating1Percent;
	}

	/**
	 * @param rating1Percent
	 *            the rating1Percent to set
	 */
	public void setRating1Percent(int rating1Percent) {
		this.mRating1Percent = rating1Percent;
	}

	/**
	 * @return the rating2Percent
	 */
	public int getRating2Percent() {
		return mRating2Percent;
	}

	/**
	 * @param rating2Percent
	 *            the rating2Percent to set
	 */
	public void setRating2Percent(int rating2Percent) {
		this.mRating2Percent = rating2Percent;
	}

	/**
	 * @return the rating3Percent
	 */
	public int getRating3Percent() {
		return mRating3Percent;
	}

	/**
	 * @param rating3Percent
	 *            the rating3Percent to set
	 */
	public void setRating3Percent(int rating3Percent) {
		this.mRating3Percent = rating3Percent;
	}

	/**
	 * @return the rating4Percent
	 */
	public int getRating4Percent() {
		return mRating4Percent;
	}

	/**
	 * @param rating4Percent
	 *            the rating4Percent to set
	 */
	public void setRating4Percent(int rating4Percent) {
		this.mRating4Percent = rating4Percent;
	}

	/**
	 * @return the rating5Percent
	 */
	public int getRating5Percent() {
		return mRating5Percent;
	}

	/**
	 * @param rating5Percent
	 *            the rating5Percent to set
	 */
	public void setRating5Percent(int rating5Percent) {
		this.mRating5Percent = rating5Percent;
	}

}
