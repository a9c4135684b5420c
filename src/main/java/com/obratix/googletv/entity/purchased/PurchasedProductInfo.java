/*
 * Describes the product behind a purchased item, nested under the Product key of
 * PurchasedItemInfo, and maps each field to its JSON key through @SerializedName for Gson. Images
 * and seller data are held as ImageInfo and SellerInfo objects, and property descriptions as a
 * list of strings. Accessors only store and return references or values.
 */
package com.obratix.googletv.entity.purchased;

import com.obratix.googletv.entity.ImageInfo;
import com.obratix.googletv.entity.SellerInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurchasedProductInfo implements Serializable {

	private static final long serialVersionUID = 270325293356175575L;

	@SerializedName("ItemNumber")
	private String mItemNumber;

	@SerializedName("Title")
	private String mTitle;

	@SerializedName("Images")
	private ImageInfo mImages;

	/**
	 * Null when the key is absent and empty when the JSON array is empty, so readers should handle
	 * both cases.
	 */
	@SerializedName("PropertyDescription")
	private List<String> mPropertyDescription;

	@SerializedName("SellerInfo")
	private SellerInfo mSellerInfo;

	/**
	 * Defaults to 0 when the JSON carries no Rating key, which cannot be told apart from an
	 * explicit 0.
	 */
	@SerializedName("Rating")
	private int mRating;

	@SerializedName("IsReviewedByCustomer")
	private boolean mIsReviewedByCustomer;

	public String getItemNumber() {
		return mItemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.mItemNumber = itemNumber;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public ImageInfo getImages() {
		return mImages;
	}

	public void setImages(ImageInfo images) {
		this.mImages = images;
	}

	/**
	 * Returns the stored list itself rather than a copy, so adding or removing entries changes
	 * this object's contents.
	 */
	public List<String> getPropertyDescription() {
		return mPropertyDescription;
	}

	public void setPropertyDescription(List<String> propertyDescription) {
		this.mPropertyDescription = propertyDescription;
	}

	public SellerInfo getSellerInfo() {
		return mSellerInfo;
	}

	public void setSellerInfo(SellerInfo sellerInfo) {
		this.mSellerInfo = sellerInfo;
	}

	public int getRating() {
		return mRating;
	}

	public void setRating(int rating) {
		this.mRating = rating;
	}

	public boolean getIsReviewedByCustomer() {
		return mIsReviewedByCustomer;
	}

	public void setIsReviewedByCustomer(boolean isReviewedByCustomer) {
		this.mIsReviewedByCustomer = isReviewedByCustomer;
	}

}
