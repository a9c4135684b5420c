/*
 * Groups three display flags with a rating and a review date; UIOrderItemInfo holds one of these
 * per item in its SellerExtraInfo field. The flags default to false and are set independently of
 * each other and of Rating.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UIOrderInvoicSellerExtraInfo implements Serializable {
    private static final long serialVersionUID = -5756323688517697832L;

    boolean IsShowRateSeller;
    boolean IsShowRateEggs;
    /**
     * Any int is stored without a range check and reads 0 until set; ReviewDate is free text, not
     * a parsed date.
     */
    int Rating;
    String ReviewDate;
    boolean IsShowEmailSeller;

    public final boolean getIsShowRateSeller() {
        return IsShowRateSeller;
    }

    public final void setIsShowRateSeller(boolean value) {
        IsShowRateSeller = value;
    }

    public final boolean getIsShowRateEggs() {
        return IsShowRateEggs;
    }

    public final void setIsShowRateEggs(boolean value) {
        IsShowRateEggs = value;
    }

    public final int getRating() {
        return Rating;
    }

    public final void setRating(int value) {
        Rating = value;
    }

    public final String getReviewDate() {
        return ReviewDate;
    }

    public final void setReviewDate(String value) {
        ReviewDate = value;
    }

    public final boolean getIsShowEmailSeller() {
        return IsShowEmailSeller;
    }

    public final void setIsShowEmailSeller(boolean value) {
        IsShowEmailSeller = value;
    }
}
