/*
 * Describes one seller item property read from JSON: a parent item string, a property id and
 * description, and a nested value object that Gson builds from the PropertyValue key. The
 * property's own id and description live here, while the chosen value's id and description live in
 * the nested ProductSellerPropertyValueInfo, whose accessors reuse the same SellerProperty names.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductSellerItemPropertyInfo implements Serializable {

	private static final long serialVersionUID = 6624809383897985600L;
	
	@SerializedName("ParentItem")
	private String mSellerPropertyParentItem;

	@SerializedName("PropertyId")
	private int mSellerPropertyId;

	@SerializedName("PropertyDescription")
	private String mSellerPropertyDescription;

	/**
	 * Null when PropertyValue is missing, so callers must check it before reading its id or
	 * description.
	 */
	@SerializedName("PropertyValue")
	private ProductSellerPropertyValueInfo mSellerPropertyValueInfo;

	public String getSellerPropertyParentItem() {
		return mSellerPropertyParentItem;
	}

	public void setSellerPropertyParentItem(String sellerPropertyParentItem) {
		this.mSellerPropertyParentItem = sellerPropertyParentItem;
	}

	public int getSellerPropertyId() {
		return mSellerPropertyId;
	}

	public void setSellerPropertyId(int sellerPropertyId) {
		this.mSellerPropertyId = sellerPropertyId;
	}

	public String getSellerPropertyDescription() {
		return mSellerPropertyDescription;
	}

	public void setSellerPropertyDescription(String sellerPropertyDescription) {
		this.mSellerPropertyDescription = sellerPropertyDescription;
	}

	public ProductSellerPropertyValueInfo getSellerPropertyValueInfo() {
		return mSellerPropertyValueInfo;
	}

	public void setSellerPropertyValueInfo(
			ProductSellerPropertyValueInfo sellerPropertyValueInfo) {
		mSellerPropertyValueInfo = sellerPropertyValueInfo;
	}

}
