/*
 * Carries four text values that Gson maps from the JSON keys CategoryID, ProductName, PageID and
 * Brand. The getters and setters are plain and do no checks, so any key missing from the JSON
 * leaves its field null.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoremetricsInfo implements Serializable
{
	/**
	 * Changing this number stops older serialized copies of the class from being read back.
	 */
	private static final long serialVersionUID = 6256667023720501655L;
	@SerializedName("CategoryID")
	private String mCategoryID;
	@SerializedName("ProductName")
	private String mProductName;
	@SerializedName("PageID")
	private String mPageID;
	@SerializedName("Brand")
	private String mBrand;

	public String getCategoryID()
	{
		return mCategoryID;
	}
	public void setCategoryID(String mCategoryID)
	{
		this.mCategoryID = mCategoryID;
	}
	public String getProductName()
	{
		return mProductName;
	}
	public void setProductName(String mProductName)
	{
		this.mProductName = mProductName;
	}
	public String getPageID()
	{
		return mPageID;
	}
	public void setPageID(String mPageID)
	{
		this.mPageID = mPageID;
	}
	public String getBrand()
	{
		return mBrand;
	}
	public void setBrand(String mBrand)
	{
		this.mBrand = mBrand;
	}
}
