/*
 * Extends the detail record with the extra parts of a full product response: volume discount
 * tiers, extended warranty content, drive-saver groups, an item type object, an NValue string and
 * a flag for similar links. Gson fills each field from its annotated key, and any key absent from
 * the JSON leaves its field null or false.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取商品的全部信息
 */
public class ProductDetailAllInfo extends ProductDetailInfo {
	private static final long serialVersionUID = -2003150086225316754L;

	@SerializedName("NValue")
	private String mNValue;

	@SerializedName("HasSimilarURL")
	private boolean mHasSimilarURL;

	/**
	 * Elements are ProductDriveSaverGroupInfo objects, which declare no data fields, so each
	 * parsed entry holds nothing beyond its place in the list.
	 */
	@SerializedName("DriveSaverGroupList")
	private List<ProductDriveSaverGroupInfo> mDriveSaverGroupList;

	/**
	 * The ui prefix and lower-case start are part of the key, and Gson matches key names exactly,
	 * so both must stay as written.
	 */
	@SerializedName("uiExtendedWarrantyContent")
	private ProductExtendedWarrantyContent mExtendedWarrantyContent;

	@SerializedName("uiVolumeDiscountInfo")
	private List<ProductVolumeDiscountInfo> mVolumeDiscountInfo;

	@SerializedName("ItemType")
	private ProductItemTypeInfo mItemTypeInfo;

	public List<ProductVolumeDiscountInfo> getVolumeDiscountInfo() {
		return mVolumeDiscountInfo;
	}

	public void setVolumeDiscountInfo(
			List<ProductVolumeDiscountInfo> volumeDiscountInfo) {
		this.mVolumeDiscountInfo = volumeDiscountInfo;
	}

	public ProductExtendedWarrantyContent getExtendedWarrantyContent() {
		return mExtendedWarrantyContent;
	}

	public void setExtendedWarrantyContent(
			ProductExtendedWarrantyContent extendedWarrantyContent) {
		this.mExtendedWarrantyContent = extendedWarrantyContent;
	}

	public List<ProductDriveSaverGroupInfo> getDriveSaverGroupList() {
		return mDriveSaverGroupList;
	}

	public void setDriveSaverGroupList(
			List<ProductDriveSaverGroupInfo> driveSaverGroupList) {
		this.mDriveSaverGroupList = driveSaverGroupList;
	}

	public boolean isHasSimilarURL() {
		return mHasSimilarURL;
	}

	public void setHasSimilarURL(boolean hasSimilarURL) {
		this.mHasSimilarURL = hasSimilarURL;
	}

	public String getNValue() {
		return mNValue;
	}

	public void setNValue(String nValue) {
		this.mNValue = nValue;
	}

	public ProductItemTypeInfo getItemTypeInfo() {
		return mItemTypeInfo;
	}

	public void setItemTypeInfo(ProductItemTypeInfo itemTypeInfo) {
		this.mItemTypeInfo = itemTypeInfo;
	}

}
