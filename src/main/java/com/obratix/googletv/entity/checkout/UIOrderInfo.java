/*
 * Describes one order: its amounts, dates and status text, the shipping methods offered, the
 * items, a block of display fee strings and the seller. UIOrderDetailInfo extends it and adds
 * addresses, payment and tracking. The accessors are final, so that subclass inherits them
 * unchanged and cannot alter how these fields are read or set.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class UIOrderInfo implements Serializable {
    private static final long serialVersionUID = -367680347234549836L;

    /**
     * Kept as text, while TaxAmount and ShippingCharge below are BigDecimal; no accessor converts
     * between them.
     */
    String SOAmount;
    /**
     * Starts at zero, so a fresh order yields 0 rather than null; passing null to the setter
     * replaces it with null.
     */
    BigDecimal TaxAmount = new BigDecimal(0);
    BigDecimal ShippingCharge = new BigDecimal(0);
    /**
     * Lists are stored and returned by reference with no copy, and stay null until a setter is
     * called.
     */
    ArrayList<UIShippingMethodInfo> ShippingMethodInfoList;
    String ShippingMethodNote;
    /**
     * Any int is accepted without a check; a new order holds 0 until set, and the same goes for
     * SONumber.
     */
    int OrderItemType;
    String SODate;
    int SONumber;
    String Status;
    String InvoiceNumber;
    /**
     * Both flags default to false and are independent; nothing here ties them to Status.
     */
    boolean IsNoncancelable;
    boolean IsCorrelativeComboSO;
    ArrayList<UIOrderItemInfo> OrderItemInfoList;
    /**
     * The BigDecimal ShippingCharge above and the fee block's own ShippingCharge string are set
     * separately and can disagree.
     */
    UIOrderDisplayFeeInfo OrderDisplayFeeInfo;
    String OrderItemsSubtotalInfo;
    /**
     * Order-level seller; each item carries its own SellerInfo field, set independently.
     */
    UISellerInfo SellerInfo;

    public final String getSOAmount() {
        return SOAmount;
    }

    public final void setSOAmount(String value) {
        SOAmount = value;
    }

    public final BigDecimal getTaxAmount() {
        return TaxAmount;
    }

    public final void setTaxAmount(BigDecimal value) {
        TaxAmount = value;
    }

    public final BigDecimal getShippingCharge() {
        return ShippingCharge;
    }

    public final void setShippingCharge(BigDecimal value) {
        ShippingCharge = value;
    }

    public final ArrayList<UIShippingMethodInfo> getShippingMethodInfoList() {
        return ShippingMethodInfoList;
    }

    public final void setShippingMethodInfoList(ArrayList<UIShippingMethodInfo> value) {
        ShippingMethodInfoList = value;
    }

    public final String getShippingMethodNote() {
        return ShippingMethodNote;
    }

    public final void setShippingMethodNote(String value) {
        ShippingMethodNote = value;
    }

    public final int getOrderItemType() {
        return OrderItemType;
    }

    public final void setOrderItemType(int value) {
        OrderItemType = value;
    }

    public final String getSODate() {
        return SODate;
    }

    public final void setSODate(String value) {
        SODate = value;
    }

    public final int getSONumber() {
        return SONumber;
    }

    public final void setSONumber(int value) {
        SONumber = value;
    }

    public final String getStatus() {
        return Status;
    }

    public final void setStatus(String value) {
        Status = value;
    }

    public final String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public final void setInvoiceNumber(String value) {
        InvoiceNumber = value;
    }

    public final boolean getIsNoncancelable() {
        return IsNoncancelable;
    }

    public final void setIsNoncancelable(boolean value) {
        IsNoncancelable = value;
    }

    public final boolean getIsCorrelativeComboSO() {
        return IsCorrelativeComboSO;
    }

    public final void setIsCorrelativeComboSO(boolean value) {
        IsCorrelativeComboSO = value;
    }

    public final ArrayList<UIOrderItemInfo> getOrderItemInfoList() {
        return OrderItemInfoList;
    }

    public final void setOrderItemInfoList(ArrayList<UIOrderItemInfo> value) {
        OrderItemInfoList = value;
    }

    public final UIOrderDisplayFeeInfo getOrderDisplayFeeInfo() {
        return OrderDisplayFeeInfo;
    }

    public final void setOrderDisplayFeeInfo(UIOrderDisplayFeeInfo value) {
        OrderDisplayFeeInfo = value;
    }

    public final String getOrderItemsSubtotalInfo() {
        return OrderItemsSubtotalInfo;
    }

    public final void setOrderItemsSubtotalInfo(String value) {
        OrderItemsSubtotalInfo = value;
    }

    public final UISellerInfo getSellerInfo() {
        return SellerInfo;
    }

    public final void setSellerInfo(UISellerInfo value) {
        SellerInfo = value;
    }
}
