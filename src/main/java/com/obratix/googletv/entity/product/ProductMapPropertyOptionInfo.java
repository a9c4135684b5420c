package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Links a recommended item number to its parent item number and a property string.
 */
public class ProductMapPropertyOptionInfo implements Serializable {

	private static final long serialVersionUID = -4330587593998606424L;
	/**
	 * The recommendItemNumber of current node.
	 */
	@SerializedName("RecommendItemNumber")
	private String mRecommendItemNumber;
	/**
	 * The parentItemNumber of current node.
	 */
	@SerializedName("ParentItemNumber")
	private String mParentItemNumber;

	/**
	 * The PropertyOption of current node.
	 */
	@SerializedName("Properties")
	private String mProperties;

	/**
	 * @return the recommendItemNumber
	 */
	public String getRecommendItemNumber() {
		return mRecommendItemNumber;
	}

	/**
	 * @param recommendItemNumber
	 *            the recommendItemNumber to set
	 */
	public void setRecommendItemNumber(String recommendItemNumber) {
		this.mRecommendItemNumber = recommendItemNumber;
	}

	/**
	 * @return the parentItemNumber
	 */
	public String getParentItemNumber() {
		return mParentItemNumber;
	}

	/**
	 * @param parentItemNumber
	 *            the parentItemNumber to set
	 */
	public void setParentItemNumber(String parentItemNumber) {
		this.mParentItemNumber = parentItemNumber;
	}

	/**
	 * Here "Properties" is a single String, while ProductPropertyOptionGroupInfo binds the same
	 * key to a list. The two types must not be mixed up.
	 */
	public String getProperties() {
		return mProperties;
	}

	public void setProperties(String properties) {
		this.mProperties = properties;
	}

}
