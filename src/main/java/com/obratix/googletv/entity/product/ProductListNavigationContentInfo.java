/*
 * Gson-filled navigation block made of a title item plus a list of items of the same type. If the
 * NavigationItemList key is absent, the list is null rather than empty. The getter returns the
 * stored list itself.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductListNavigationContentInfo implements Serializable{

	private static final long serialVersionUID = -4777474824784240839L;
	
	@SerializedName("TitleItem")
	private ProductListNavigationItemInfo mTitleItem;
	/**
	 * Gson creates an ArrayList for this List field.
	 */
	@SerializedName("NavigationItemList")
	private List<ProductListNavigationItemInfo> mNavigationItemList;

	public ProductListNavigationItemInfo getTitleItem() {
		return mTitleItem;
	}

	public void setTitleItem(ProductListNavigationItemInfo titleItem) {
		mTitleItem = titleItem;
	}

	public List<ProductListNavigationItemInfo> getNavigationItemList() {
		return mNavigationItemList;
	}

	public void setNavigationItemList(
			List<ProductListNavigationItemInfo> navigationItemList) {
		mNavigationItemList = navigationItemList;
	}
}
