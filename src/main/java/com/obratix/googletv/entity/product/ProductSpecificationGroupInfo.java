/*
 * Holds one named group of product specifications: a group name and a list of
 * ProductSpecificationPairInfo read from SpecificationPairList.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductSpecificationGroupInfo implements Serializable {

	private static final long serialVersionUID = 444178457704796931L;

	@SerializedName("GroupName")
	private String mGroupName;
	
	@SerializedName("SpecificationPairList")
	private List<ProductSpecificationPairInfo> mSpecificationPairList;

	/**
	 * The getter is named getmGroupName while the setter is setGroupName; callers must use this
	 * exact name, and JSON parsing reads the field directly.
	 */
	public String getmGroupName() {
		return mGroupName;
	}

	public void setGroupName(String groupName) {
		mGroupName = groupName;
	}

	public List<ProductSpecificationPairInfo> getSpecificationPairList() {
		return mSpecificationPairList;
	}

	public void setSpecificationPairList(
			List<ProductSpecificationPairInfo> specificationPairList) {
		mSpecificationPairList = specificationPairList;
	}

}
