/*
 * Collects the request options for one page of a product's reviews: the item number, a page
 * number, and time, rating and sort choices. The public constants are the option strings, and the
 * fields start at page 1 with all times, all ratings and date-posted order, so a caller need only
 * set the item number. Setters store any string or int unchanged; nothing checks a value against
 * the constants.
 */
package com.obratix.googletv.entity.product;

import java.io.Serializable;

public class ProductReviewsParameter implements Serializable {

	public static final String FILTER_TIME_ALL = "all";

	public static final String FILTER_TIME_LAST_2_WEEK = "Last 2 weeks";

	public static final String FILTER_TIME_LAST_6_MONTH = "Last 6 months";

	public static final String FILTER_RATING_ALL = "all";

	public static final String FILTER_RATING_1 = "1";

	public static final String FILTER_RATING_2 = "2";

	public static final String FILTER_RATING_3 = "3";

	public static final String FILTER_RATING_4 = "4";

	public static final String FILTER_RATING_5 = "5";

	public static final String SORT_DATE_POSTED = "date posted";

	public static final String SORT_HIGHTEST_RATED = "highest rated";

	public static final String SORT_LOWESET_RATED = "lowest rated";

	public static final String SORT_OWNER_SHIP = "ownership";

	public static final String SORT_MOST_HELPFUL = "most helpful";

	private static final long serialVersionUID = -6486113020069062513L;

	private String mProductItemNumber;

	/**
	 * Starts at 1, so the first page is 1 rather than 0.
	 */
	private int mPageNumber = 1;

	/**
	 * FILTER_TIME_ALL and FILTER_RATING_ALL are both "all", so the two defaults compare equal as
	 * strings.
	 */
	private String mFilterTime = FILTER_TIME_ALL;

	private String mFilterRating = FILTER_RATING_ALL;

	private String mFilterSort = SORT_DATE_POSTED;

	public String getProductItemNumber() {
		return mProductItemNumber;
	}

	public void setProductItemNumber(String productItemNumber) {
		this.mProductItemNumber = productItemNumber;
	}

	public int getPageNumber() {
		return mPageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.mPageNumber = pageNumber;
	}

	public String getFilterTime() {
		return mFilterTime;
	}

	public void setFilterTime(String filterTime) {
		this.mFilterTime = filterTime;
	}

	public String getFilterRating() {
		return mFilterRating;
	}

	public void setFilterRating(String filterRating) {
		this.mFilterRating = filterRating;
	}

	public String getFilterSort() {
		return mFilterSort;
	}

	public void setFilterSort(String filterSort) {
		this.mFilterSort = filterSort;
	}

}
