/*
 * Holds the summary data for one product as parsed from JSON. Gson fills each private field from
 * the key named in its @SerializedName annotation, and the getters and setters only read or
 * replace those fields, with no checks or conversion. Prices stay as the strings received, so any
 * formatting in the source text reaches callers unchanged. The image, brand and review summary are
 * nested objects that Gson builds from nested JSON objects. The class is Serializable, so it can
 * travel whole through Java serialization, which also needs those nested types to be serializable.
 */
package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.DetailImageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductBasicInfo implements Serializable{

	/**
	 * Values for the int returned by getItemMapPriceMarkType, with the same names and numbers as
	 * the combo constants in ProductComboBaseInfo. A missing ItemMapPriceMarkType key leaves the
	 * int at 0, which equals NO_MAP_PRICE.
	 */
	public static final int NO_MAP_PRICE = 0;
	public static final int MAP_PRICE = 1;
	public static final int SECURE_CHECKOUT_MAP = 2;
	
	/**
	 * Fixed stream identifier. Changing it makes instances serialized under the old value fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -5218487173452939406L;

	@SerializedName("Title")
	private String mTitle;
	@SerializedName("FinalPrice")
	private String mFinalPrice;
	@SerializedName("OriginalPrice")
	private String mOriginalPrice;
	@SerializedName("ItemNumber")
	private String mItemNumber;
	@SerializedName("IsShowOriginalPrice")
	private boolean mIsShowOriginalPrice;
	@SerializedName("ItemImage")
	private DetailImageInfo mItemImage;
	@SerializedName("ItemBrand")
	private ProductBrandInfo mItemBrand;
	/**
	 * The JSON key is Instock with a lowercase s. Keys are matched case-sensitively, so a payload
	 * sending InStock would leave this false.
	 */
	@SerializedName("Instock")
	private boolean mInStock;
	@SerializedName("AfterRebate")
	private String mAfterRebate;
	@SerializedName("IsFreeShipping")
	private boolean mIsFreeShipping;
	@SerializedName("ReviewSummary")
	private ProductReviewSummary mReviewSummary;
	/**
	 * Kept apart from mFinalPrice, and nothing in this class derives one price from the other.
	 */
	@SerializedName("MappingFinalPrice")
	private String mMappingFinalPrice;
	@SerializedName("ItemMapPriceMarkType")
	private int mItemMapPriceMarkType;
	/**
	 * The JSON key is spelled IsMircosoftDownloadItem while the field and accessors say Microsoft.
	 * Only the annotation value decides what is read, so it must stay as written.
	 */
	@SerializedName("IsMircosoftDownloadItem")
	private boolean mIsMicrosoftDownloadItem;
	@SerializedName("IsProductKeyOnly")
	private boolean mIsProductKeyOnly;
	
	public String getItemNumber() {
		return mItemNumber;
	}
	public void setItemNumber(String mItemNumber) {
		this.mItemNumber = mItemNumber;
	}
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}
	public String getOriginalPrice() {
		return mOriginalPrice;
	}
	public void setOriginalPrice(String mOriginalPrice) {
		this.mOriginalPrice = mOriginalPrice;
	}
	public boolean getIsShowOriginalPrice() {
		return mIsShowOriginalPrice;
	}
	public void setIsShowOriginalPrice(boolean mIsShowOriginalPrice) {
		this.mIsShowOriginalPrice = mIsShowOriginalPrice;
	}
	public String getFinalPrice() {
		return mFinalPrice;
	}
	public void setFinalPrice(String mFinalPrice) {
		this.mFinalPrice = mFinalPrice;
	}
	public DetailImageInfo getItemImage() {
		return mItemImage;
	}
	public void setItemImage(DetailImageInfo mItemImage) {
		this.mItemImage = mItemImage;
	}
	public ProductBrandInfo getItemBrand() {
		return mItemBrand;
	}
	public void setItemBrand(ProductBrandInfo mItemBrand) {
		this.mItemBrand = mItemBrand;
	}
	public boolean getInStock() {
		return mInStock;
	}
	public void setInStock(boolean mInStock) {
		this.mInStock = mInStock;
	}
	public String getAfterRebate() {
		return mAfterRebate;
	}
	public void setAfterRebate(String mAfterRebate) {
		this.mAfterRebate = mAfterRebate;
	}
	public boolean getIsFreeShipping() {
		return mIsFreeShipping;
	}
	public void setIsFreeShipping(boolean mIsFreeShipping) {
		this.mIsFreeShipping = mIsFreeShipping;
	}
	public ProductReviewSummary getReviewSummary() {
		return mReviewSummary;
	}
	public void setReviewSummary(ProductReviewSummary mReviewSummary) {
		this.mReviewSummary = mReviewSummary;
	}
	public String getMappingFinalPrice() {
		return mMappingFinalPrice;
	}
	public void setMappingFinalPrice(String mMappingFinalPrice) {
		this.mMappingFinalPrice = mMappingFinalPrice;
	}
	public int getItemMapPriceMarkType() {
		return mItemMapPriceMarkType;
	}
	public void setItemMapPriceMarkType(int mItemMapPriceMarkType) {
		this.mItemMapPriceMarkType = mItemMapPriceMarkType;
	}
	public boolean getIsMicrosoftDownloadItem() {
		return mIsMicrosoftDownloadItem;
	}
	public void setIsMicrosoftDownloadItem(boolean mIsMicrosoftDownloadItem) {
		this.mIsMicrosoftDownloadItem = mIsMicrosoftDownloadItem;
	}
	public boolean getIsProductKeyOnly() {
		return mIsProductKeyOnly;
	}
	public void setIsProductKeyOnly(boolean mIsProductKeyOnly) {
		this.mIsProductKeyOnly = mIsProductKeyOnly;
	}
	
	
	
}
