/*
 * Collects the inputs for requesting a combo list. Every field except the sub-category id starts
 * with a default, so a new instance is usable at once; the sub-category id starts null.
 */
package com.obratix.googletv.entity.product;

/**
 * Combo Parameter Bean
 * */
public class ProductComboParameter {
	
	/**
	 * Combo Sort Field 
	 * */
	public static final String COMBO_SORT_FIELD_MOST_THE_ITEMS = "Most the Items";
	public static final String COMBO_SORT_FIELD_LARGEST_DISCOUNT = "Largest Discount";
	public static final String COMBO_SORT_FIELD_DATE_POSTED = "Date Posted";
	
	/**
	 * ItemNumber
	 * */
	private String mItemNumber = "1";
	/**
	 * SubCategoryId
	 * */
	private String mSubCategoryId;
	/**
	 * SortFiled
	 * */
	private String mSortFiled = COMBO_SORT_FIELD_LARGEST_DISCOUNT;
	/**
	 * PageNumber
	 * */
	private int mPageNumber = 1;
	
	
	
	/**
	 * Starts as the string "1" rather than null.
	 */
	public String getItemNumber() {
		return mItemNumber;
	}
	public void setItemNumber(String mItemNumber) {
		this.mItemNumber = mItemNumber;
	}
	public String getSubCategoryId() {
		return mSubCategoryId;
	}
	public void setSubCategoryId(String mSubCategoryId) {
		this.mSubCategoryId = mSubCategoryId;
	}
	/**
	 * Starts as COMBO_SORT_FIELD_LARGEST_DISCOUNT. The setter accepts any string, so values other
	 * than the three constants pass through unchecked.
	 */
	public String getSortFiled() {
		return mSortFiled;
	}
	public void setSortFiled(String mSortFiled) {
		this.mSortFiled = mSortFiled;
	}
	/**
	 * Starts at 1, and nothing here bounds the value.
	 */
	public int getPageNumber() {
		return mPageNumber;
	}
	public void setPageNumber(int mPageNumber) {
		this.mPageNumber = mPageNumber;
	}
	
	
	
	
	
	
}
