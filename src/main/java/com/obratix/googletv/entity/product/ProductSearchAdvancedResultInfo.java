/*
 * Holds one page of advanced search results as parsed from JSON: the product items, pagination
 * data, several flags and ids about the result, a nested info object and two link lists.
 * Implementing HasPageInfo and HasCollection lets shared paging code read the page info and item
 * collection without knowing this concrete type. getList and getProductListItems return the same
 * list reference, so a change made through one is seen through the other. Fields stay null, false
 * or 0 when their keys are missing.
 */
package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.CoremetricsInfo;
import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.HasPageInfo;
import com.obratix.googletv.entity.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Result for Get Product Search Advanced Result
 *
 */
public class ProductSearchAdvancedResultInfo implements HasPageInfo, HasCollection<ProductListItemInfo>, Serializable {

	private static final long serialVersionUID = 5731453143389827981L;

	/**
	 * Null when the ProductListItems key is absent, and getList then returns null too.
	 */
	@SerializedName("ProductListItems")
	private List<ProductListItemInfo> mProductListItems;

	@SerializedName("PaginationInfo")
	private PageInfo mPageInfo;

	/**
	 * Both are int codes copied from the response; nothing here interprets their values.
	 */
	@SerializedName("SearchProvider")
	private int mSearchProvider;

	@SerializedName("SearchResultType")
	private int mSearchResultType;

	@SerializedName("HasDeactivatedItems")
	private boolean mHasDeactivatedItems;

	/**
	 * The annotation string must match the response key exactly, doubled Has included, or the flag
	 * stays false without any error.
	 */
	@SerializedName("HasHasSimilarItems")
	private boolean mHasHasSimilarItems;

	@SerializedName("MasterComboStoreId")
	private int mMasterComboStoreId;

	@SerializedName("CanBeCompare")
	private boolean mCanBeCompare;

	@SerializedName("IsAllComboBundle")
	private boolean mIsAllComboBundle;

	@SerializedName("CoremetricsInfo")
	private CoremetricsInfo mCoremetricsInfo;

	@SerializedName("SubCategoryId")
	private int mSubCategoryId;

	/**
	 * Both link lists share the element type ProductListNavigationContentInfo and are filled
	 * independently from their own keys.
	 */
	@SerializedName("RelatedLinkList")
	private List<ProductListNavigationContentInfo> mRelatedLinkList;

	@SerializedName("NavigationContentList")
	private List<ProductListNavigationContentInfo> mNavigationContentList;

	public List<ProductListNavigationContentInfo> getNavigationContentList() {
		return mNavigationContentList;
	}

	public void setNavigationContentList(
			List<ProductListNavigationContentInfo> navigationContentList) {
		mNavigationContentList = navigationContentList;
	}

	public List<ProductListNavigationContentInfo> getRelatedLinkList() {
		return mRelatedLinkList;
	}

	public void setRelatedLinkList(
			List<ProductListNavigationContentInfo> relatedLinkList) {
		mRelatedLinkList = relatedLinkList;
	}

	public CoremetricsInfo getCoremetricsInfo() {
		return mCoremetricsInfo;
	}

	public void setCoremetricsInfo(CoremetricsInfo coremetricsInfo) {
		mCoremetricsInfo = coremetricsInfo;
	}

	public boolean getIsAllComboBundle() {
		return mIsAllComboBundle;
	}

	public void setIsAllComboBundle(boolean isAllComboBundle) {
		this.mIsAllComboBundle = isAllComboBundle;
	}

	public boolean getCanBeCompare() {
		return mCanBeCompare;
	}

	public void setCanBeCompare(boolean canBeCompare) {
		this.mCanBeCompare = canBeCompare;
	}

	public int getMasterComboStoreId() {
		return mMasterComboStoreId;
	}

	public void setMasterComboStoreId(int masterComboStoreId) {
		this.mMasterComboStoreId = masterComboStoreId;
	}

	public int getSubCategoryId() {
		return mSubCategoryId;
	}

	public void setSubCategoryId(int subCategoryId) {
		this.mSubCategoryId = subCategoryId;
	}

	public boolean getHasDeactivatedItems() {
		return mHasDeactivatedItems;
	}

	public void setHasDeactivatedItems(boolean hasDeactivatedItems) {
		this.mHasDeactivatedItems = hasDeactivatedItems;
	}

	public boolean getHasHasSimilarItems() {
		return mHasHasSimilarItems;
	}

	public void setHasHasSimilarItems(boolean hasHasSimilarItems) {
		this.mHasHasSimilarItems = hasHasSimilarItems;
	}

	public int getSearchProvider() {
		return mSearchProvider;
	}

	public void setSearchProvider(int searchProvider) {
		this.mSearchProvider = searchProvider;
	}

	public int getSearchResultType() {
		return mSearchResultType;
	}

	public void setSearchResultType(int searchResultType) {
		this.mSearchResultType = searchResultType;
	}

	public List<ProductListItemInfo> getProductListItems() {
		return mProductListItems;
	}

	public void setProductListItems(List<ProductListItemInfo> productListItems) {
		this.mProductListItems = productListItems;
	}

	/**
	 * Satisfies HasPageInfo by returning the parsed PaginationInfo object, or null when that key
	 * was absent.
	 */
	@Override
	public PageInfo getPageInfo() {
		return mPageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.mPageInfo = pageInfo;
	}


	/**
	 * Satisfies HasCollection by exposing the item list as a Collection; it is the same object
	 * getProductListItems returns, not a copy.
	 */
	@Override
	public Collection<ProductListItemInfo> getList() {
		return mProductListItems;
	}

}
