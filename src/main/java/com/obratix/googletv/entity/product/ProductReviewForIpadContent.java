/*
 * Extends the review content with a second list read from IpadReviews and a summary read from
 * ReviewSummaryInfo, while the inherited Reviews list, pagination and bar info are still filled as
 * in the parent. It implements HasPageInfo and HasCollection so generic list code can read it.
 */
package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.HasPageInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.List;

public class ProductReviewForIpadContent extends ProductReviewContent
		implements HasPageInfo,HasCollection<ProductReviewForIpadInfo> {

	private static final long serialVersionUID = -9032460989451289745L;

	@SerializedName("IpadReviews")
	private List<ProductReviewForIpadInfo> mIpadReviews;

	@SerializedName("ReviewSummaryInfo")
	private ProductReviewForIpadSummaryInfo mReviewSummaryInfo;

	/**
	 * @return the ipadReviews
	 */
	public List<ProductReviewForIpadInfo> getIpadReviews() {
		return mIpadReviews;
	}

	/**
	 * @param ipadReviews
	 *            the ipadReviews to set
	 */
	public void setIpadReviews(List<ProductReviewForIpadInfo> ipadReviews) {
		this.mIpadReviews = ipadReviews;
	}

	/**
	 * @return the reviewSummaryInfo
	 */
	public ProductReviewForIpadSummaryInfo getReviewSummaryInfo() {
		return mReviewSummaryInfo;
	}

	/**
	 * @param reviewSummaryInfo
	 *            the reviewSummaryInfo to set
	 */
	public void setReviewSummaryInfo(
			ProductReviewForIpadSummaryInfo reviewSummaryInfo) {
		this.mReviewSummaryInfo = reviewSummaryInfo;
	}

	/**
	 * Returns the IpadReviews list, not the inherited Reviews list, as the same object the field
	 * holds, so changes through it show in getIpadReviews; it is null when the key was absent.
	 */
	@Override
	public Collection<ProductReviewForIpadInfo> getList() {
		return mIpadReviews;
	}

}
