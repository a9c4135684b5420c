/*
 * Holds the fee lines of an order as ready-made strings: item total, discounts, shipping, tax,
 * extra fees, adjustments and the final total. Each field has a plain getter and setter with no
 * formatting, parsing or arithmetic, so each value is exactly what a caller stored.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UIOrderDisplayFeeInfo implements Serializable {
    /**
     * The explicit serialVersionUID fixes the stream identity; changing it makes instances
     * serialized earlier fail to load.
     */
    private static final long serialVersionUID = 5989344061028343156L;

    /**
     * Every amount is a String rather than a number, and nothing here adds or checks them, so
     * keeping Total in line with the other lines is left to whoever fills the object. Unset fields
     * read as null.
     */
    String ItemTotal;
    String GCTotal;
    String DiscountTotal;
    String ShippingCharge;
    String ShippingMethodDescription;
    String Tax;
    String RushOrderFee;
    String RushProcessingPA;
    String EwraTotal;
    /**
     * Held beside NPADiscount as a separate string; setting one does not update the other.
     */
    String NPADiscountRate;
    String NPADiscount;
    String Total;
    String PromotionCodeDiscount;
    String WarrantyTotal;
    String OrderAdjustment;
    /**
     * Distinct from ShippingCharge; both are kept as given and neither is derived from the other.
     */
    String ShippingAdjustment;

    /**
     * The accessors are final and the fields package-private, so classes in this package can read
     * or write the fields directly without these methods, while subclasses cannot override them.
     */
    public final String getEwraTotal() {
        return EwraTotal;
    }

    public final void setEwraTotal(String value) {
        EwraTotal = value;
    }

    public final String getWarrantyTotal() {
        return WarrantyTotal;
    }

    public final void setWarrantyTotal(String value) {
        WarrantyTotal = value;
    }

    public final String getItemTotal() {
        return ItemTotal;
    }

    public final void setItemTotal(String value) {
        ItemTotal = value;
    }

    public final String getShippingMethodDescription() {
        return ShippingMethodDescription;
    }

    public final void setShippingMethodDescription(String value) {
        ShippingMethodDescription = value;
    }

    public final String getShippingCharge() {
        return ShippingCharge;
    }

    public final void setShippingCharge(String value) {
        ShippingCharge = value;
    }

    public final String getGCTotal() {
        return GCTotal;
    }

    public final void setGCTotal(String value) {
        GCTotal = value;
    }

    public final String getDiscountTotal() {
        return DiscountTotal;
    }

    public final void setDiscountTotal(String value) {
        DiscountTotal = value;
    }

    public final String getTax() {
        return Tax;
    }

    public final void setTax(String value) {
        Tax = value;
    }

    public final String getRushOrderFee() {
        return RushOrderFee;
    }

    public final void setRushOrderFee(String value) {
        RushOrderFee = value;
    }

    public final String getRushProcessingPA() {
        return RushProcessingPA;
    }

    public final void setRushProcessingPA(String value) {
        RushProcessingPA = value;
    }

    public final String getNPADiscountRate() {
        return NPADiscountRate;
    }

    public final void setNPADiscountRate(String value) {
        NPADiscountRate = value;
    }

    public final String getNPADiscount() {
        return NPADiscount;
    }

    public final void setNPADiscount(String value) {
        NPADiscount = value;
    }

    public final String getTotal() {
        return Total;
    }

    public final void setTotal(String value) {
        Total = value;
    }

    public final String getPromotionCodeDiscount() {
        return PromotionCodeDiscount;
    }

    public final void setPromotionCodeDiscount(String value) {
        PromotionCodeDiscount = value;
    }

    public final String getOrderAdjustment() {
        return OrderAdjustment;
    }

    public final void setOrderAdjustment(String value) {
        OrderAdjustment = value;
    }

    public final String getShippingAdjustment() {
        return ShippingAdjustment;
    }

    public final void setShippingAdjustment(String value) {
        ShippingAdjustment = value;
    }
}
