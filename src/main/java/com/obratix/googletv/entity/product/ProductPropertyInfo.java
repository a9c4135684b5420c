package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Property data of a product: selectable option groups, the mapping to recommended items, the
 * seller list and a warning covering all sellers.
 */
public class ProductPropertyInfo implements Serializable {

	private static final long serialVersionUID = -8094833886494018105L;
	/**
	 * The list of ProductPropertyOptionGroupInfo that is gson.
	 */
	@SerializedName("PropertyOptionGroups")
	private List<ProductPropertyOptionGroupInfo> mPropertyOptionGroupInfos;

	/**
	 * The mapping of recommendItemId,combination and optionList
	 */
	@SerializedName("MapPropertyOptionGroups")
	private List<ProductMapPropertyOptionInfo> mMapPropertyOptionInfos;

	/**
	 * The "SellerItemList" key fills this list with ProductListSellerItemInfo entries.
	 */
	@SerializedName("SellerItemList")
	private List<ProductListSellerItemInfo> mListSellerItemInfos;
	@SerializedName("AllSellerWarning")
	private String mPropertySellerWarning;

	/**
	 * @return the propertyOptionGroupInfos
	 */
	public List<ProductPropertyOptionGroupInfo> getPropertyOptionGroupInfos() {
		// This returns the stored list itself, not a copy, so changes made through it are seen by
		// every holder. It is null until set or parsed.
		return mPropertyOptionGroupInfos;
	}

	/**
	 * @param propertyOptionGroupInfos
	 *            the propertyOptionGroupInfos to set
	 */
	public void setPropertyOptionGroupInfos(
			List<ProductPropertyOptionGroupInfo> propertyOptionGroupInfos) {
		// The caller's list is kept by reference, and later changes to it show through here.
		this.mPropertyOptionGroupInfos = propertyOptionGroupInfos;
	}

	/**
	 * @return the mapPropertyOptionInfos
	 */
	public List<ProductMapPropertyOptionInfo> getMapPropertyOptionInfos() {
		return mMapPropertyOptionInfos;
	}

	/**
	 * @param mapPropertyOptionInfos
	 *            the mapPropertyOptionInfos to set
	 */
	public void setMapPropertyOptionInfos(
			List<ProductMapPropertyOptionInfo> mapPropertyOptionInfos) {
		this.mMapPropertyOptionInfos = mapPropertyOptionInfos;
	}

	/**
	 * @return the listSellerItemInfos
	 */
	public List<ProductListSellerItemInfo> getListSellerItemInfos() {
		return mListSellerItemInfos;
	}

	/**
	 * @param listSellerItemInfos
	 *            the listSellerItemInfos to set
	 */
	public void setListSellerItemInfos(
			List<ProductListSellerItemInfo> listSellerItemInfos) {
		this.mListSellerItemInfos = listSellerItemInfos;
	}

	/**
	 * @return the propertySellerWarning
	 */
	public String getPropertySellerWarning() {
		return mPropertySellerWarning;
	}

	/**
	 * @param propertySellerWarning
	 *            the propertySellerWarning to set
	 */
	public void setPropertySellerWarning(String propertySellerWarning) {
		this.mPropertySellerWarning = propertySellerWarning;
	}

}
