/*
 * Holds one page of combo results parsed from JSON, together with its paging data. The combo list
 * is exposed through its own getter and through the HasCollection contract. addComboList appends
 * another page's combos onto the held list, so that list must already exist, from parsing or from
 * setComboList, before it is called.
 */
package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.HasPageInfo;
import com.obratix.googletv.entity.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Combo List Bean
 * */
public class ProductComboListContentInfo implements Serializable, HasPageInfo, HasCollection<ProductComboInfo>{
	
	private static final long serialVersionUID = -6752659632007932737L;
	
	/**
	 * PageCount
	 * */
	@SerializedName("PageCount")
	private int mPageCount;
	/**
	 * PageInfo
	 * */
	@SerializedName("PageInfo")
	private PageInfo mPageInfo;
	/**
	 * ComboInfoList
	 * */
	@SerializedName("ComboList")
	private List<ProductComboInfo> mComboList;
	
	
	
	public int getPageCount() {
		return mPageCount;
	}
	public void setPageCount(int mPageCount) {
		this.mPageCount = mPageCount;
	}
	@Override
	public PageInfo getPageInfo() {
		return mPageInfo;
	}
	public void setPageInfo(PageInfo mPageInfo) {
		this.mPageInfo = mPageInfo;
	}
	
	public List<ProductComboInfo> getComboList() {
		return mComboList;
	}
	public void setComboList(List<ProductComboInfo> mComboList) {
		this.mComboList = mComboList;
	}
	
	public void addComboList(List<ProductComboInfo> mComboList)
	{
		// Appends in place to the existing list object, so a caller already holding that list from
		// getComboList or getList sees the added combos. A null held list makes this throw
		// NullPointerException.
		this.mComboList.addAll(mComboList);
	}
	
	@Override
	public Collection<ProductComboInfo> getList()
	{
		// Returns the same list object as getComboList, not a copy, so changes made through either
		// are shared.
		return mComboList;
	}
	
}
