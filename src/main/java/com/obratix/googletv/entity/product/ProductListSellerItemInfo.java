/*
 * Holds one seller entry that Gson fills from a JSON object with the keys VolumeDiscountinfo,
 * IsFeatureMerchants, SellerLogoUrl and ShippingDescription. Every value is kept as a String, and
 * each getter and setter pair reads or replaces one field with no conversion or checks.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductListSellerItemInfo implements Serializable {

	/**
	 * Keeps the serialized form stable; changing it makes earlier serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4720879657677444344L;
	/**
	 * Gson matches this key exactly, including the lowercase "info", so the field may be renamed
	 * but the annotation value must equal the JSON key.
	 */
	@SerializedName("VolumeDiscountinfo")
	private String mListSellerVolumeDiscount;
	/**
	 * Kept as a String rather than a boolean, so callers must compare the text themselves; Gson
	 * leaves it null when the key is absent.
	 */
	@SerializedName("IsFeatureMerchants")
	private String mListSellerIsFeatureMerchants;
	@SerializedName("SellerLogoUrl")
	private String mListSellerLogoUrl;
	/**
	 * The JSON ShippingDescription value lands here and is what getProductListSellerDescription
	 * returns.
	 */
	@SerializedName("ShippingDescription")
	private String productListSellerDescription;

	/**
	 * @return the productListSellerDescription
	 */
	public String getProductListSellerDescription() {
		return productListSellerDescription;
	}

	/**
	 * @param productListSellerDescription
	 *            the productListSellerDescription to set
	 */
	public void setProductListSellerDescription(
			String productListSellerDescription) {
		this.productListSellerDescription = productListSellerDescription;
	}

	/**
	 * @return the listSellerVolumeDiscount
	 */
	public String getListSellerVolumeDiscount() {
		return mListSellerVolumeDiscount;
	}

	/**
	 * @param listSellerVolumeDiscount
	 *            the listSellerVolumeDiscount to set
	 */
	public void setListSellerVolumeDiscount(String listSellerVolumeDiscount) {
		this.mListSellerVolumeDiscount = listSellerVolumeDiscount;
	}

	/**
	 * @return the listSellerIsFeatureMerchants
	 */
	public String getListSellerIsFeatureMerchants() {
		return mListSellerIsFeatureMerchants;
	}

	/**
	 * @param listSellerIsFeatureMerchants
	 *            the listSellerIsFeatureMerchants to set
	 */
	public void setListSellerIsFeatureMerchants(String listSellerIsFeatureMerchants) {
		this.mListSellerIsFeatureMerchants = listSellerIsFeatureMerchants;
	}

	/**
	 * @return the listSellerLogoUrl
	 */
	public String getListSellerLogoUrl() {
		return mListSellerLogoUrl;
	}

	/**
	 * @param listSellerLogoUrl
	 *            the listSellerLogoUrl to set
	 */
	public void setListSellerLogoUrl(String listSellerLogoUrl) {
		this.mListSellerLogoUrl = listSellerLogoUrl;
	}
}
