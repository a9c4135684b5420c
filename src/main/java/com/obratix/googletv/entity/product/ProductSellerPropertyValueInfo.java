/*
 * Holds the value part of a seller property: an int id and a description read from the ValueId and
 * ValueDescription keys.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductSellerPropertyValueInfo implements Serializable {

	private static final long serialVersionUID = 5481717780300623938L;

	/**
	 * Despite the SellerPropertyId name, this holds ValueId, not the parent property's PropertyId.
	 */
	@SerializedName("ValueId")
	private int mSellerPropertyId;

	@SerializedName("ValueDescription")
	private String mSellerPropertyDescription;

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

}
