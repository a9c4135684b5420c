package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Represents about the category information.
 *
 */
public class MoreTabStoreMenuItemInfo implements Serializable {

	private static final long serialVersionUID = 4227206379470598428L;

	/**
	 * the tab store type.
	 */
	@SerializedName("StoreType")
	private int mStoreType;
	
	/**
	 * Gets or sets the tab store department ID.
	 */
	@SerializedName("StoreDepaId")
	private int mStoreDepaId;
	
	/**
	 * Gets or sets the the NValue of the more category.
	 */
	@SerializedName("NValue")
	private String mNValue;
	
	/**
	 * Gets or sets the the ItemCount of the more category.
	 */
	@SerializedName("ItemCount")
	private int mItemCount;
	
	/**
	 * Gets or sets the whether show to see all sales link.
	 */
	@SerializedName("ShowSeeAllDeals")
	private boolean mShowSeeAllDeals;

	/**
	 * Gets or sets the the NodeId of the more delas category.
	 */
	@SerializedName("NodeId")
	private int mNodeId;
	
	/**
	 * Gets or sets a category description. The value is informational.
	 */
	@SerializedName("Description")
	private String mDescription;

	/**
	 * Store type is a raw int with no constants in this class; an unset type reads as 0.
	 */
	public int getStoreType() {
		return mStoreType;
	}

	public void setStoreType(int mStoreType) {
		this.mStoreType = mStoreType;
	}

	public int getStoreDepaId() {
		return mStoreDepaId;
	}

	public void setStoreDepaId(int mStoreDepaId) {
		this.mStoreDepaId = mStoreDepaId;
	}

	/**
	 * NValue is kept as text and returned as stored; it is null until set.
	 */
	public String getNValue() {
		return mNValue;
	}

	public void setNValue(String mNValue) {
		this.mNValue = mNValue;
	}

	/**
	 * The item count defaults to 0 when never set.
	 */
	public int getItemCount() {
		return mItemCount;
	}

	public void setItemCount(int mItemCount) {
		this.mItemCount = mItemCount;
	}

	/**
	 * Maps the "ShowSeeAllDeals" key, not the "ShowSeesAllDeals" key used by
	 * CategoryNavigationItemInfo.
	 */
	public boolean getShowSeeAllDeals() {
		return mShowSeeAllDeals;
	}

	public void setShowSeeAllDeals(boolean mShowSeeAllDeals) {
		this.mShowSeeAllDeals = mShowSeeAllDeals;
	}
	
	public int getNodeId() {
		return mNodeId;
	}

	public void setNodeId(int mNodeId) {
		this.mNodeId = mNodeId;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}
}
