/*
 * Holds the search conditions for an advanced product search, with Gson reading or writing each
 * field under the JSON key in its SerializedName annotation. The sort field takes one of the
 * SORT_BY_ string constants, and the remaining fields describe the keyword, category, brand, node
 * and page to search. Accessors are plain: every setter stores its argument and every getter
 * returns it without checks.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Advanced Condition for Get Product Search Advanced Result
 *
 */
public class ProductSearchAdvancedConditionInfo implements Serializable {

    /**
     * A fixed serialVersionUID, so compatible field changes do not break reading instances
     * serialized earlier; altering the number does.
     */
    private static final long serialVersionUID = -3483735828661900846L;

    /**
     * From Request : What type of sort result
     * Price Low-to-high
     */
    public final static String SORT_BY_PRICE_LOW_HIGH = "PRICE";

    /**
     * From Request : What type of sort result
     * Price High-to-low
     */
    public final static String SORT_BY_PRICE_HIGH_LOW = "PRICED";

    /**
     * From Request : What type of sort result
     * Rating
     */
    public final static String SORT_BY_RATING = "RATING";

    /**
     * From Request : What type of sort result
     * Review High-to-low
     */
    public final static String SORT_BY_REVIEWS_HIGH_LOW = "REVIEWS";

    /**
     * From Request : What type of sort result
     * Best Match
     */
    public final static String SORT_BY_BESTMATCH = "BESTMATCH";

    /**
     * From Request : What type of sort result
     * Featured items
     */
    public final static String SORT_BY_FEATURED = "FEATURED";

    /**
     * A String, so a missing value stays null rather than defaulting to 0 like the int ids.
     */
    @SerializedName("NValue")
    private String mNValue;

    /**
     * Both boolean flags default to false when never set or absent from the JSON.
     */
    @SerializedName("IsSubCategorySearch")
    private boolean mIsSubCategorySearch;

    /**
     * The int ids default to 0 when never set; no id is checked for being positive.
     */
    @SerializedName("SubCategoryId")
    private int mSubCategoryId;

    @SerializedName("BrandId")
    private int mBrandId;

    @SerializedName("StoreDepaId")
    private int mStoreDepaId;

    @SerializedName("CategoryId")
    private int mCategoryId;

    @SerializedName("IsUPCCodeSearch")
    private boolean mIsUPCCodeSearch;

    @SerializedName("NodeId")
    private int mNodeId;

    @SerializedName("Keyword")
    private String mKeyword;

    /**
     * Defaults to 0, unlike ProductReviewsParameter which starts at 1, so callers set it
     * explicitly; nothing here picks a first page.
     */
    @SerializedName("PageNumber")
    private int mPageNumber;

    /**
     * Holds any string; nothing checks it against the SORT_BY_ constants, and null is kept if it
     * is never set.
     */
    @SerializedName("Sort")
    private String mSort;

    public String getNValue() {
        return mNValue;
    }

    public void setNValue(String value) {
        this.mNValue = value;
    }

    /**
     * Boolean getters use a get prefix instead of is; Gson reads the fields directly, so accessor
     * names do not affect the JSON.
     */
    public boolean getIsSubCategorySearch() {
        return mIsSubCategorySearch;
    }

    public void setIsSubCategorySearch(boolean isSubCategorySearch) {
        this.mIsSubCategorySearch = isSubCategorySearch;
    }

    public int getSubCategoryId() {
        return mSubCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.mSubCategoryId = subCategoryId;
    }

    public int getBrandId() {
        return mBrandId;
    }

    public void setBrandId(int brandId) {
        this.mBrandId = brandId;
    }

    public int getStoreDepaId() {
        return mStoreDepaId;
    }

    public void setStoreDepaId(int storeDepaId) {
        this.mStoreDepaId = storeDepaId;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        this.mCategoryId = categoryId;
    }

    public boolean getIsUPCCodeSearch() {
        return mIsUPCCodeSearch;
    }

    public void setIsUPCCodeSearch(boolean isUPCCodeSearch) {
        this.mIsUPCCodeSearch = isUPCCodeSearch;
    }

    public int getNodeId() {
        return mNodeId;
    }

    public void setNodeId(int NodeId) {
        this.mNodeId = NodeId;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.mPageNumber = pageNumber;
    }

    public String getSort() {
        return mSort;
    }

    public void setSort(String sortBy) {
        this.mSort = sortBy;
    }

}
