/*
 * Carries a vote on a review as three Gson-mapped values: a customer number, a review id and an
 * agree flag.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductVoteParameter implements Serializable {

    private static final long serialVersionUID = 290604993743324195L;
    @SerializedName("CustomerNumber")
    private int mCustomerNum;
    @SerializedName("ReviewID")
    private int mReviewId;
    @SerializedName("IsAgree")
    private boolean mIsAgree;

    /*
     * Getter & Setter
     */
    public int getCustomerNum() {
        return mCustomerNum;
    }

    public void setCustomerNum(int customerNum) {
        this.mCustomerNum = customerNum;
    }

    public int getReviewId() {
        return mReviewId;
    }

    public void setReviewId(int reviewId) {
        this.mReviewId = reviewId;
    }

    /**
     * isVote and setIsVote read and write the field bound to the JSON key "IsAgree", so the
     * accessor names do not match the key.
     */
    public boolean isVote() {
        return mIsAgree;
    }

    public void setIsVote(boolean vote) {
        this.mIsAgree = vote;
    }

}
