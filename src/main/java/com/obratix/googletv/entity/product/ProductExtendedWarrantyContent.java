/*
 * Gson-mapped extended warranty offer for one item: item number, brand and subcategory ids, a
 * message type, title and description, and a list of warranty groups. It sits under the
 * uiExtendedWarrantyContent key of the full detail record. Each group in turn holds a list of
 * ProductExtendedWarrantyInfo entries, so the data runs from content to group to warranty info.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductExtendedWarrantyContent implements Serializable {
	private static final long serialVersionUID = -5514753944386796835L;

	@SerializedName("ItemNumber")
	private String mItemNumber;

	/**
	 * Brand and subcategory ids are ints, so a missing key reads as 0 rather than null.
	 */
	@SerializedName("BrandId")
	private int mBrandId;

	@SerializedName("SubcategoryId")
	private int mSubcategoryId;

	@SerializedName("MessageType")
	private String mMessageType;

	@SerializedName("MessageTitle")
	private String mMessageTitle;

	@SerializedName("MessageDescription")
	private String mMessageDescription;

	/**
	 * Null rather than an empty list when the GroupInfo key is absent, so check it before
	 * iterating.
	 */
	@SerializedName("GroupInfo")
	private List<ProductExtendedWarrantyGroupInfo> mGroupInfos;

	public String getItemNumber() {
		return mItemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.mItemNumber = itemNumber;
	}

	public int getBrandId() {
		return mBrandId;
	}

	public void setBrandId(int brandId) {
		this.mBrandId = brandId;
	}

	public int getSubcategoryId() {
		return mSubcategoryId;
	}

	public void setSubcategoryId(int subcategoryId) {
		this.mSubcategoryId = subcategoryId;
	}

	public String getMessageType() {
		return mMessageType;
	}

	public void setMessageType(String messageType) {
		this.mMessageType = messageType;
	}

	public String getMessageTitle() {
		return mMessageTitle;
	}

	public void setMessageTitle(String messageTitle) {
		this.mMessageTitle = messageTitle;
	}

	public String getMessageDescription() {
		return mMessageDescription;
	}

	public void setMessageDescription(String messageDescription) {
		this.mMessageDescription = messageDescription;
	}

	public List<ProductExtendedWarrantyGroupInfo> getGroupInfos() {
		return mGroupInfos;
	}

	public void setGroupInfos(List<ProductExtendedWarrantyGroupInfo> groupInfos) {
		this.mGroupInfos = groupInfos;
	}

}
