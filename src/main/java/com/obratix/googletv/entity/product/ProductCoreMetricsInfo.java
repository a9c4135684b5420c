/*
 * Serializable Gson record of four strings nested under the detail record's CoremetricsInfo key:
 * brand, category ID, product name and page ID, each reached only through plain accessors.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductCoreMetricsInfo implements Serializable {

	private static final long serialVersionUID = -7024830286839049180L;

	@SerializedName("Brand")
	private String mBrand;

	public String getBrand() {
		return mBrand;
	}

	public void setBrand(String brand) {
		this.mBrand = brand;
	}

	@SerializedName("CategoryID")
	private String mCategoryID;

	/**
	 * Bound to the JSON key ProductName, not Name, so renaming the field is harmless but changing
	 * the annotation stops the name from being parsed.
	 */
	@SerializedName("ProductName")
	private String mName;

	@SerializedName("PageID")
	private String mPageID;

	public String getCategoryID() {
		return mCategoryID;
	}

	public void setCategoryID(String categoryID) {
		this.mCategoryID = categoryID;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getPageID() {
		return mPageID;
	}

	public void setPageID(String pageID) {
		this.mPageID = pageID;
	}

}
