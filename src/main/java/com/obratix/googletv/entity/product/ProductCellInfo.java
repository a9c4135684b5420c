/*
 * Holds category and specification data for one product cell, parsed from JSON. It has parallel
 * lists of category ids and names, a nested sub-category object, a spec kept as raw XML text, and
 * lists of property values and models. All of these are exposed through plain accessors.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductCellInfo implements Serializable{
	 
	private static final long serialVersionUID = -5547231068036303132L;
	
	/**
	 * The id list and the name list are stored separately. Nothing here checks that they have the
	 * same length or that their positions correspond.
	 */
	@SerializedName("CategoryIdList")
	private List<Integer> mCategoryList;
	@SerializedName("CategoryNameList")
	private List<String> mCategoryNameList;
	@SerializedName("SubCategoryInfo")
	private SubCategoryInfo mSubCategoryInfo;
	/**
	 * The keys isCategory and propertyValue start lowercase, unlike the others. Matching is
	 * case-sensitive, so these exact spellings must be kept.
	 */
	@SerializedName("isCategory")
	private boolean mIsCategory;
	/**
	 * The spec arrives as a string and is never parsed in this class.
	 */
	@SerializedName("XmlSpec")
	private String mXmlSpec;
	@SerializedName("propertyValue")
	private List<String> mPropertyValue;
	@SerializedName("ModelList")
	private List<String> mModelList;
	
	
	public List<Integer> getCategoryList() {
		return mCategoryList;
	}
	public void setCategoryList(List<Integer> mCategoryList) {
		this.mCategoryList = mCategoryList;
	}
	public List<String> getCategoryNameList() {
		return mCategoryNameList;
	}
	public void setCategoryNameList(List<String> mCategoryNameList) {
		this.mCategoryNameList = mCategoryNameList;
	}
	public SubCategoryInfo getSubCategoryInfo() {
		return mSubCategoryInfo;
	}
	public void setSubCategoryInfo(SubCategoryInfo mSubCategoryInfo) {
		this.mSubCategoryInfo = mSubCategoryInfo;
	}
	public boolean isCategory() {
		return mIsCategory;
	}
	public void setIsCategory(boolean mIsCategory) {
		this.mIsCategory = mIsCategory;
	}
	public String getXmlSpec() {
		return mXmlSpec;
	}
	public void setmXmlSpec(String mXmlSpec) {
		this.mXmlSpec = mXmlSpec;
	}
	public List<String> getmPropertyValue() {
		return mPropertyValue;
	}
	public void setmPropertyValue(List<String> mPropertyValue) {
		this.mPropertyValue = mPropertyValue;
	}
	public List<String> getmModelList() {
		return mModelList;
	}
	public void setmModelList(List<String> mModelList) {
		this.mModelList = mModelList;
	}
	
	
}
