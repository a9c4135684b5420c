/*
 * Serializable group of extended warranty options with an id, name, description, summary and its
 * list of ProductExtendedWarrantyInfo entries; Gson writes these private fields directly from
 * their annotated keys.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductExtendedWarrantyGroupInfo implements Serializable {

	private static final long serialVersionUID = -2517607599670984219L;

	@SerializedName("GroupID")
	private int mGroupID;

	@SerializedName("GroupName")
	private String mGroupName;

	@SerializedName("GroupDescription")
	private String mGroupDescription;

	@SerializedName("Summary")
	private String mSummary;

	@SerializedName("ExtendedWarrantyInfoList")
	private List<ProductExtendedWarrantyInfo> mProductExtendedWarrantyInfos;
}
