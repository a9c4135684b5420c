/*
 * Carries a product title, an int rating and a review count string, with plain accessors for each.
 */
package com.obratix.googletv.entity.product;

import java.io.Serializable;

public class ProductReviewTitleInfo implements Serializable {

	private static final long serialVersionUID = 1407292766346641078L;
 
	private String mProductTitleString;
	
	private int mProductRating;
	
	private String mProductReviewCount;

	public String getProductTitleString() {
		return mProductTitleString;
	}

	public void setProductTitleString(String productTitleString) {
		this.mProductTitleString = productTitleString;
	}

	public int getProductRating() {
		return mProductRating;
	}

	public void setProductRating(int productRating) {
		this.mProductRating = productRating;
	}

	/**
	 * A null, empty or whitespace-only count becomes "0"; any other value is returned untrimmed,
	 * so " 12 " comes back as " 12 ".
	 */
	public String getProductReviewCount() {
		if (mProductReviewCount == null
				|| mProductReviewCount.trim().length() == 0) {
			return "0";
		}
		return mProductReviewCount;
	}

	public void setProductReviewCount(String productReviewCount) {
		this.mProductReviewCount = productReviewCount;
	}
	
	
	
}
