/*
 * Holds the fee and total figures shown at checkout, each as a String: subtotal, tax, shipping,
 * EWT, rush order, NPARushOrderValue, EWRA, handling, GstHst, PST, NPA discount rate and discount,
 * gift certificate redemption, promotion code amount, total and a total description. Each value is
 * set and read independently through final accessors, and nothing in the class parses, validates
 * or derives one figure from another.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UICheckoutDisplayFeeInfo implements Serializable {
	private static final long serialVersionUID = 4508379628382748101L;
	/**
	 * Every field is null until its setter runs, because no constructor or initializer assigns any
	 * of them.
	 */
	private String SubTotalAmount;
    public final String getSubTotalAmount() {
        return SubTotalAmount;
    }
    public final void setSubTotalAmount(String value) {
    	SubTotalAmount = value;
    }

    private String TaxTotalAmount;
    public final String getTaxTotalAmount() {
        return TaxTotalAmount;
    }
    public final void setTaxTotalAmount(String value) {
    	TaxTotalAmount = value;
    }

    private String ShippingChargeTotalAmount;
    public final String getShippingChargeTotalAmount() {
        return ShippingChargeTotalAmount;
    }
    public final void setShippingChargeTotalAmount(String value) {
    	ShippingChargeTotalAmount = value;
    }

    private String EWTTotalAmount;
    public final String getEWTTotalAmount() {
        return EWTTotalAmount;
    }
    public final void setEWTTotalAmount(String value) {
    	EWTTotalAmount = value;
    }

    /**
     * RushOrderAmount and NPARushOrderValue are separate fields; setting one leaves the other
     * unchanged.
     */
    private String RushOrderAmount;
    public final String getRushOrderAmount() {
        return RushOrderAmount;
    }
    public final void setRushOrderAmount(String value) {
    	RushOrderAmount = value;
    }

    private String NPARushOrderValue;
    public final String getNPARushOrderValue() {
        return NPARushOrderValue;
    }
    public final void setNPARushOrderValue(String value) {
    	NPARushOrderValue = value;
    }

    private String EWRATotalAmount;
    public final String getEWRATotalAmount() {
        return EWRATotalAmount;
    }
    public final void setEWRATotalAmount(String value) {
    	EWRATotalAmount = value;
    }

    private String HandlingFee;
    public final String getHandlingFee() {
        return HandlingFee;
    }
    public final void setHandlingFee(String value) {
    	HandlingFee = value;
    }

    private String GstHstFee;
    public final String getGstHstFee() {
        return GstHstFee;
    }
    public final void setGstHstFee(String value) {
    	GstHstFee = value;
    }

    private String PSTFee;
    public final String getPSTFee() {
        return PSTFee;
    }
    public final void setPSTFee(String value) {
    	PSTFee = value;
    }

    /**
     * Both the rate and the discount are text, and nothing here computes NPADiscount from
     * NPADiscountRate, so each must be set on its own.
     */
    private String NPADiscountRate;
    public final String getNPADiscountRate() {
        return NPADiscountRate;
    }
    public final void setNPADiscountRate(String value) {
    	NPADiscountRate = value;
    }

    private String NPADiscount;
    public final String getNPADiscount() {
        return NPADiscount;
    }
    public final void setNPADiscount(String value) {
        NPADiscount = value;
    }

    private String GiftCertificateRedeemTotalAmount;
    public final String getGiftCertificateRedeemTotalAmount() {
        return GiftCertificateRedeemTotalAmount;
    }
    public final void setGiftCertificateRedeemTotalAmount(String value) {
    	GiftCertificateRedeemTotalAmount = value;
    }

    private String PromotionCodeAmount;
    public final String getPromotionCodeAmount() {
        return PromotionCodeAmount;
    }
    public final void setPromotionCodeAmount(String value) {
    	PromotionCodeAmount = value;
    }

    /**
     * TotalAmount is stored as given rather than summed from the figures above, so it matches them
     * only if whoever sets these fields keeps them consistent.
     */
    private String TotalAmount;
    public final String getTotalAmount() {
        return TotalAmount;
    }
    public final void setTotalAmount(String value) {
    	TotalAmount = value;
    }

    /**
     * A text label paired with TotalAmount; it is stored separately and can be null while
     * TotalAmount is set.
     */
    private String TotalAmountDescription;
    public final String getTotalAmountDescription() {
        return TotalAmountDescription;
    }
    public final void setTotalAmountDescription(String value) {
    	TotalAmountDescription = value;
    }
}
