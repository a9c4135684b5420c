package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Product suggestion information.
 *
 */
public class KeywordItemInfo implements Serializable {

	
	private static final long serialVersionUID = -6598595920207575741L;

	/**
	 * Gets or Sets the search keyword
	 */
	@SerializedName("Keyword")
	private String mKeyword;

	/**
	 * Gets or Sets the search result count
	 */
	@SerializedName("ProductItemCount")
	private int mProductItemCount;

	public String getKeyword() {
		return mKeyword;
	}

	public void setKeyword(String mKeyword) {
		this.mKeyword = mKeyword;
	}

	/**
	 * The count is stored as sent with the keyword. An unset count reads as 0, the same as a
	 * keyword with no results.
	 */
	public int getProductItemCount() {
		return mProductItemCount;
	}

	public void setProductItemCount(int mProductItemCount) {
		this.mProductItemCount = mProductItemCount;
	}
}
