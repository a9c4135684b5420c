/*
 * Holds one product review as read from a JSON response, with Gson filling each field from the key
 * named in its SerializedName annotation. It carries no logic: each getter returns its field as
 * stored and each setter replaces it, so values are exactly what the server sent or what a caller
 * last set. Being Serializable lets a whole review be passed between components or saved with
 * state.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductReviewInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps instances serialized earlier readable after compatible field
	 * changes; changing the number makes those instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8528917025742004075L;
	
	@SerializedName("Title")
	private String mTitle;

	/**
	 * A plain int, so a missing Rating key leaves 0 rather than null; no range is enforced here.
	 */
	@SerializedName("Rating")
	private int mRating;

	@SerializedName("PublishDate")
	private String mPublishDate;

	@SerializedName("LoginNickName")
	private String mLoginNickName;

	@SerializedName("BoughtTimeTypeString")
	private String mBoughtTimeTypeString;

	@SerializedName("TechLevelTypeString")
	private String mTechLevelTypeString;

	@SerializedName("IsNewReview")
	private boolean mIsNewReview;

	@SerializedName("PurchaseMark")
	private boolean mPurchaseMark;

	@SerializedName("Cons")
	private String mCons;

	@SerializedName("Pros")
	private String mPros;

	/**
	 * The JSON key is Comments while the field and accessors say CommentString, so renaming the
	 * accessors does not affect parsing but editing the annotation value does.
	 */
	@SerializedName("Comments")
	private String mCommentString;

	/**
	 * Both counters default to 0 when their keys are absent; nothing here ties one to the other or
	 * checks that either is non-negative.
	 */
	@SerializedName("TotalConsented")
	private int mTotalConsented;

	@SerializedName("TotalVoting")
	private int mTotalVoting;

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public int getRating() {
		return mRating;
	}

	public void setRating(int rating) {
		mRating = rating;
	}

	public String getPublishDate() {
		return mPublishDate;
	}

	public void setPublishDate(String publishDate) {
		mPublishDate = publishDate;
	}

	public String getLoginNickName() {
		return mLoginNickName;
	}

	public void setLoginNickName(String loginNickName) {
		mLoginNickName = loginNickName;
	}

	public String getBoughtTimeTypeString() {
		return mBoughtTimeTypeString;
	}

	public void setBoughtTimeTypeString(String boughtTimeTypeString) {
		mBoughtTimeTypeString = boughtTimeTypeString;
	}

	public String getTechLevelTypeString() {
		return mTechLevelTypeString;
	}

	public void setTechLevelTypeString(String techLevelTypeString) {
		mTechLevelTypeString = techLevelTypeString;
	}

	public boolean isIsNewReview() {
		return mIsNewReview;
	}

	public void setIsNewReview(boolean isNewReview) {
		mIsNewReview = isNewReview;
	}

	public boolean isPurchaseMark() {
		return mPurchaseMark;
	}

	public void setPurchaseMark(boolean purchaseMark) {
		this.mPurchaseMark = purchaseMark;
	}

	public String getCons() {
		return mCons;
	}

	public void setCons(String cons) {
		this.mCons = cons;
	}

	public String getPros() {
		return mPros;
	}

	public void setPros(String pros) {
		this.mPros = pros;
	}

	public String getCommentString() {
		return mCommentString;
	}

	public void setCommentString(String commentString) {
		this.mCommentString = commentString;
	}

	public int getTotalConsented() {
		return mTotalConsented;
	}

	public void setTotalConsented(int totalConsented) {
		this.mTotalConsented = totalConsented;
	}

	public int getTotalVoting() {
		return mTotalVoting;
	}

	public void setTotalVoting(int totalVoting) {
		this.mTotalVoting = totalVoting;
	}
	

}
