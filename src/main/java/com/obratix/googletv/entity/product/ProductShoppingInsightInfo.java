/*
 * Holds a shopping insight read from JSON: a description string and a list of
 * ProductPromotionItemInfo items taken from PromotionItems.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductShoppingInsightInfo implements Serializable {

	private static final long serialVersionUID = -893970906846144320L;
	
	@SerializedName("Description")
	private String mShoppingInsightDescription;

	@SerializedName("PromotionItems")
	private List<ProductPromotionItemInfo> mPromotionItemInfos;

	public String getShoppingInsightDescription() {
		return mShoppingInsightDescription;
	}

	public void setShoppingInsightDescription(String shoppingInsightDescription) {
		mShoppingInsightDescription = shoppingInsightDescription;
	}

	public List<ProductPromotionItemInfo> getPromotionItemInfos() {
		return mPromotionItemInfos;
	}

	/**
	 * Stores the given list reference, not a copy, so later changes to that list show through
	 * getPromotionItemInfos; null is stored as is.
	 */
	public void setPromotionItemInfos(
			List<ProductPromotionItemInfo> promotionItemInfos) {
		mPromotionItemInfos = promotionItemInfos;
	}

}
