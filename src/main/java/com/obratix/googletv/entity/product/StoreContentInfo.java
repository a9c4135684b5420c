/*
 * Holds one page of store content as Gson maps it: a list of product entries, a page info object,
 * a list of page numbers and a nested object read from the last key. The page info and the page
 * number list arrive under separate keys. Nothing here keeps them consistent with each other or
 * with the size of the item list. Getters return the held objects themselves, so changes made
 * through them show up here.
 */
package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.CoremetricsInfo;
import com.obratix.googletv.entity.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreContentInfo implements Serializable {

    private static final long serialVersionUID = 8550809824367419108L;
    @SerializedName("ProductItemList")
    private List<ProductListItemInfo> mProductItemList;
    @SerializedName("PageInfo")
    private PageInfo mPageInfo;
    /**
     * The elements are boxed Integers, so Gson can store any nulls found in the JSON array.
     */
    @SerializedName("PageNumberList")
    private List<Integer> mPageNumberList;
    @SerializedName("CoremetricsInfo")
    private CoremetricsInfo mCoremetricsInfo;

    /*
     * Getter & Setter
     */
    public List<ProductListItemInfo> getProductItemList() {
        return mProductItemList;
    }

    public void setProductItemList(List<ProductListItemInfo> mProductItemList) {
        this.mProductItemList = mProductItemList;
    }

    public PageInfo getPageInfo() {
        return mPageInfo;
    }

    public void setPageInfo(PageInfo mPageInfo) {
        this.mPageInfo = mPageInfo;
    }

    public List<Integer> getPageNumberList() {
        return mPageNumberList;
    }

    public void setPageNumberList(List<Integer> mPageNumberList) {
        this.mPageNumberList = mPageNumberList;
    }

    public CoremetricsInfo getCoremetricsInfo() {
        return mCoremetricsInfo;
    }

    public void setCoremetricsInfo(CoremetricsInfo coremetricsInfo) {
        this.mCoremetricsInfo = coremetricsInfo;
    }

}
