package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Navigation entry from a product list response. Each field is bound by the key in its
 * SerializedName annotation, so renaming a field is harmless but changing a key string breaks the
 * mapping.
 */
public class ProductListNavigationItemInfo implements Serializable {

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 9146828931406225336L;
	/**
	 * The description of the title.
	 */
	@SerializedName("Description")
	private String mDescription;
	/**
	 * The count of items that are in current title.
	 */
	@SerializedName("ItemCount")
	private int mItemCount;
	/**
	 * The storeDepaId of current.
	 */
	@SerializedName("StoreDepaId")
	private int mStoreDepaId;
	/**
	 * The storeType of current.
	 */
	@SerializedName("StoreType")
	private int mStoreType;
	/**
	 * The categoryId of current node.
	 */
	@SerializedName("CategoryId")
	private int mCategoryId;

	/**
	 * The subCategoryId of current node.
	 */
	@SerializedName("SubCategoryId")
	private int mSubCategoryId;

	/**
	 * The manufactureId of current node.
	 */
	@SerializedName("BrandId")
	private int mBrandId;

	/**
	 * The NValue of current node.
	 */
	@SerializedName("NValue")
	private String mNValue;

	/**
	 * The ElementValues of current node.
	 */
	@SerializedName("ElementValue")
	private String mElementValue;

	/**
	 * @return the description
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.mDescription = description;
	}

	/**
	 * @return the itemCount
	 */
	public int getItemCount() {
		// A missing item count reads as 0, the int default, the same as an empty entry.
		return mItemCount;
	}

	/**
	 * @param itemCount
	 *            the itemCount to set
	 */
	public void setItemCount(int itemCount) {
		this.mItemCount = itemCount;
	}

	/**
	 * @return the storeDepaId
	 */
	public int getStoreDepaId() {
		return mStoreDepaId;
	}

	/**
	 * @param storeDepaId
	 *            the storeDepaId to set
	 */
	public void setStoreDepaId(int storeDepaId) {
		this.mStoreDepaId = storeDepaId;
	}

	/**
	 * @return the storeType
	 */
	public int getStoreType() {
		return mStoreType;
	}

	/**
	 * @param storeType
	 *            the storeType to set
	 */
	public void setStoreType(int storeType) {
		this.mStoreType = storeType;
	}

	/**
	 * @return the categoryId
	 */
	public int getCategoryId() {
		return mCategoryId;
	}

	/**
	 * @param categoryId
	 *            the categoryId to set
	 */
	public void setCategoryId(int categoryId) {
		this.mCategoryId = categoryId;
	}

	/**
	 * @return the subCategoryId
	 */
	public int getSubCategoryId() {
		return mSubCategoryId;
	}

	/**
	 * @param subCategoryId
	 *            the subCategoryId to set
	 */
	public void setSubCategoryId(int subCategoryId) {
		this.mSubCategoryId = subCategoryId;
	}

	/**
	 * @return the brandId
	 */
	public int getBrandId() {
		// This is filled from the "BrandId" key. As with the other ids, 0 cannot be told apart
		// from a value that was never set.
		return mBrandId;
	}

	/**
	 * @param brandId
	 *            the brandId to set
	 */
	public void setBrandId(int brandId) {
		this.mBrandId = brandId;
	}

	/**
	 * This is kept as a raw String and is null when the key was absent.
	 */
	public String getNValue() {
		return mNValue;
	}

	public void setNValue(String NValue) {
		this.mNValue = NValue;
	}

	public String getElementValue() {
		return mElementValue;
	}

	public void setElementValue(String elementValue) {
		this.mElementValue = elementValue;
	}
}
