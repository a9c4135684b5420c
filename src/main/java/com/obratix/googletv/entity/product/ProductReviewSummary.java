/*
 * Holds a review summary read from JSON: an int rating plus a review count kept as the raw string
 * and reduced to plain digits only when read.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductReviewSummary implements Serializable {

	private static final long serialVersionUID = -3083936281043752038L;
	
	@SerializedName("Rating")
	private int mRating;

	@SerializedName("TotalReviews")
	private String mTotalReviewsCount;

	public int getRating() {
		return mRating;
	}

	public void setRating(int rating) {
		mRating = rating;
	}

	/**
	 * Expects the count to be set before the call; when it holds both brackets, the first and last
	 * characters are dropped and commas removed, so "[1,234]" gives "1234" and "[]" gives "0".
	 */
	public String getTotalReviewsCount() {
		
		String strReturn = "";
		if (mTotalReviewsCount.contains("[") && mTotalReviewsCount.contains("]")) {
			
			// strip the surrounding brackets, e.g. "[1,234]"
			StringBuffer sBuffer = new StringBuffer(mTotalReviewsCount);
			if (!sBuffer.equals("")) {
				sBuffer.deleteCharAt(0);
				sBuffer.deleteCharAt(sBuffer.length() - 1);
				if (sBuffer.length() == 0) {
					sBuffer.append("0");
				}
			} else {
				sBuffer.setLength(0);
				sBuffer.append("0");
			}
			strReturn = sBuffer.toString();
			strReturn = strReturn.replace(",", "");
		} else {
			// Unlike the bracket branch, this writes the comma-free text back into the field, so
			// "1,234" becomes "1234" and later calls return it unchanged.
			mTotalReviewsCount = mTotalReviewsCount.replace(",", "");
			strReturn = mTotalReviewsCount;
		}
		
		return strReturn;
	}

	public void setTotalReviewsCount(String totalReviewsCount) {
		mTotalReviewsCount = totalReviewsCount;
	}

}
