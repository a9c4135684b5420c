package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.DetailImageInfo;
import com.obratix.googletv.entity.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of reviews for a product: summary, review list, paging data, product image and rating
 * bar. Each object field is null when its key is absent.
 */
public class ProductReviewContent implements Serializable {

	private static final long serialVersionUID = 2533651309181959009L;
	@SerializedName("Summary")
	private ProductReviewSummary mSummary;
	/**
	 * This is filled from "Reviews". ProductReviewForIpadContent exposes its own "IpadReviews"
	 * list instead.
	 */
	@SerializedName("Reviews")
	private List<ProductReviewInfo> mReviewInfos;
	/**
	 * The key "PaginationInfo" binds to a PageInfo, and the field name does not match the key.
	 */
	@SerializedName("PaginationInfo")
	private PageInfo mPageInfo;
	@SerializedName("ProductImageInfo")
	private DetailImageInfo mProductImageInfo;
	@SerializedName("ProductReviewBarInfo")
	private ProductReviewBarInfo mProductReviewBarInfo;

	/**
	 * @return the summary
	 */
	public ProductReviewSummary getSummary() {
		return mSummary;
	}

	/**
	 * @param summary
	 *            the summary to set
	 */
	public void setSummary(ProductReviewSummary summary) {
		this.mSummary = summary;
	}

	/**
	 * @return the reviewInfos
	 */
	public List<ProductReviewInfo> getReviewInfos() {
		// This returns the stored list, not a copy.
		return mReviewInfos;
	}

	/**
	 * @param reviewInfos
	 *            the reviewInfos to set
	 */
	public void setReviewInfos(List<ProductReviewInfo> reviewInfos) {
		this.mReviewInfos = reviewInfos;
	}

	/**
	 * @return the pageInfo
	 */
	public PageInfo getPageInfo() {
		return mPageInfo;
	}

	/**
	 * @param pageInfo
	 *            the pageInfo to set
	 */
	public void setPageInfo(PageInfo pageInfo) {
		this.mPageInfo = pageInfo;
	}

	/**
	 * @return the productImageInfo
	 */
	public DetailImageInfo getProductImageInfo() {
		return mProductImageInfo;
	}

	/**
	 * @param productImageInfo
	 *            the productImageInfo to set
	 */
	public void setProductImageInfo(DetailImageInfo productImageInfo) {
		this.mProductImageInfo = productImageInfo;
	}

	/**
	 * @return the productReviewBarInfo
	 */
	public ProductReviewBarInfo getProductReviewBarInfo() {
		return mProductReviewBarInfo;
	}

	/**
	 * @param productReviewBarInfo
	 *            the productReviewBarInfo to set
	 */
	public void setProductReviewBarInfo(
			ProductReviewBarInfo productReviewBarInfo) {
		this.mProductReviewBarInfo = productReviewBarInfo;
	}

}
