/*
 * Holds one key and value of a product specification, read by Gson from "Key" and "Value"; either
 * stays null when the reply lacks it.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductSpecificationPairInfo implements Serializable {

	private static final long serialVersionUID = 5308602867611854947L;

	@SerializedName("Key")
	private String mKey;

	@SerializedName("Value")
	private String mValue;

	/**
	 * Named getmKey like ProductSpecificationGroupInfo.getmGroupName; the setter is setKey.
	 */
	public String getmKey() {
		return mKey;
	}

	public void setKey(String key) {
		mKey = key;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		mValue = value;
	}

}
