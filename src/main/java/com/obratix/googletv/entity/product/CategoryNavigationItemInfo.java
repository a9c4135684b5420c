package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Store category and sub category info.
 *
 */
public class CategoryNavigationItemInfo implements Serializable {

	private static final long serialVersionUID = -6147619065009692807L;
	
	/**
	 * Values for getCategoryType. CATEGORY is 0, the int default, so an item with no type set
	 * reads as a category. No constant here takes 2 or 3.
	 */
	public static final int CATEGORY = 0;
	
	public static final int SUBCATEGORY = 1;
	
	public static final int TABSTORE = 4;

	/**
	 * Gets or sets Store Name Info
	 */
	@SerializedName("Description")
	private String mDescription;
	
	/**
	 * Gets or sets the tpidcolCollection Node Type.
	 */
	@SerializedName("CategoryType")
	private int mCategoryType;
	
	/**
	 * Gets or sets the tpidcolCollection Node Id
	 */
	@SerializedName("CategoryID")
	private int mCategoryID;
	
	/**
	 * Gets or sets the tpidcolCollection Node Store Id
	 */
	@SerializedName("StoreID")
	private int mStoreID;
	
	/**
	 * Gets or sets the tpidcolCollection ShowSeesAllDeals
	 */
	@SerializedName("ShowSeesAllDeals")
	private boolean mShowSeesAllDeals;
	
	/**
	 * Gets or sets the tpidcolectionn Node Id
	 */
	@SerializedName("NodeId")
	private int mNodeID;
	
	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}
	
	public int getCategoryType() {
		return mCategoryType;
	}

	public void setCategoryType(int mCategoryType) {
		this.mCategoryType = mCategoryType;
	}

	public int getCategoryID() {
		return mCategoryID;
	}

	public void setCategoryID(int mCategoryID) {
		this.mCategoryID = mCategoryID;
	}

	public int getStoreID() {
		return mStoreID;
	}

	public void setStoreID(int mStoreID) {
		this.mStoreID = mStoreID;
	}

	/**
	 * Reads the "ShowSeesAllDeals" key exactly as spelled; changing the key string loses the
	 * value.
	 */
	public boolean isShowSeesAllDeals() {
		return mShowSeesAllDeals;
	}

	public void setShowSeesAllDeals(boolean mShowSeesAllDeals) {
		this.mShowSeesAllDeals = mShowSeesAllDeals;
	}

	/**
	 * Maps the "NodeId" key even though the Java names use a capital ID.
	 */
	public int getNodeID() {
		return mNodeID;
	}

	public void setNodeID(int nodeID) {
		this.mNodeID = nodeID;
	}
}
