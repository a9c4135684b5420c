/*
 * Models one line of an order: identifiers, title, prices both as BigDecimal and as display
 * strings, quantity, images, seller and promotion links, grouping and type codes, and policy or
 * restriction details. The constructor fills ten string fields with empty strings, so most text
 * getters return non-null right away; every other field keeps its Java default or its field
 * initializer. Two groups of int constants are declared, but no setter checks any int field
 * against them.
 */
package com.obratix.googletv.entity.checkout;

import com.obratix.googletv.entity.DetailImageInfo;
import com.obratix.googletv.entity.cart.UIProhibitedInfo;
import com.obratix.googletv.entity.cart.UIWarningInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class UIOrderItemInfo implements Serializable {
    /**
     * Codes 1 to 7; they overlap the 1 to 9 codes below (5 is both GROUP_TYPE_CELLPHONE and
     * CELLPHONE), so a bare number does not say which group it came from.
     */
    public static final int GROUP_TYPE_SINGLE = 1;
    public static final int GROUP_TYPE_AMD = 2;
    public static final int GROUP_TYPE_COMBO = 3;
    public static final int GROUP_TYPE_SNET = 4;
    public static final int GROUP_TYPE_CELLPHONE = 5;
    public static final int GROUP_TYPE_WARRANTYONLY = 6;
    public static final int GROUP_TYPE_DS = 7;

    /**
     * Static constants are not part of the serialized form. A fresh instance holds 0 in every int
     * field, which matches none of these codes or the group codes above.
     */
    public static final int NORMAL = 1;
    public static final int SOFTWARE = 2;
    public static final int DVD = 3;
    public static final int AIT = 4;
    public static final int CELLPHONE = 5;
    public static final int RESTRICTED = 6;
    public static final int INSTALLERNET = 7;
    public static final int SNET = 8;
    public static final int TECHSUPPORT = 9;


    private static final long serialVersionUID = 6095883624603303440L;

    String ItemNumber;
    String Title;
    String Note;
    /**
     * Starts at zero, like UnitPrice. ExtendPrice is not computed from UnitPrice and Quantity, and
     * setting one leaves the others unchanged: with UnitPrice 2 and Quantity 3, ExtendPrice still
     * reads back 0 until it is set.
     */
    BigDecimal ExtendPrice = new BigDecimal(0);
    int Quantity;
    /**
     * A display string kept apart from ExtendPrice; the constructor sets it to empty, and nothing
     * updates it when the number changes.
     */
    String ExtendPriceInfo;
    BigDecimal UnitPrice = new BigDecimal(0);
    String UnitPriceInfo;
    String TotalPriceInfo;
    /**
     * ImageUrl and ImageMiddlingUrl are plain strings, emptied by the constructor, while ItemImage
     * below is a separate object left null.
     */
    String ImageUrl;
    String ImageMiddlingUrl;
    boolean EditEnabled;
    boolean IsShowDetail;
    /**
     * Object links stay null until set; each referenced type must be serializable for a non-null
     * value to serialize with the item.
     */
    UIShippingPromotionInfo ShippingPromotionInfo;
    UISellerInfo SellerInfo;
    int ItemGroupType;
    /**
     * ComboId and PreSelectComboId are separate ints, and nothing links one to the other.
     */
    int ComboId;
    String PropertyValues;
    int PreSelectComboId;
    int OrderItemType;
    String NeweggItemNumber;
    UIProhibitedInfo ProhibitedInfo;
    UIOrderInvoicSellerExtraInfo SellerExtraInfo;
    String ItemPriceAdj;
    /**
     * Stored and returned as the same list object with no copy; null until set.
     */
    ArrayList<String> ComboMIRInfo;
    UIWarningInfo ReturnPolicy;
    DetailImageInfo ItemImage;

    /**
     * Ten of the eleven String fields become empty here. Title is left null, so callers reading it
     * before setTitle get null. Because the setters are final, a subclass cannot change what these
     * calls do while the object is built.
     */
    public UIOrderItemInfo() {
        setItemNumber("");
        setImageMiddlingUrl("");
        setImageUrl("");
        setNote("");
        setExtendPriceInfo("");
        setPropertyValues("");
        setNeweggItemNumber("");
        setItemPriceAdj("");
        setUnitPriceInfo("");
        setTotalPriceInfo("");
    }

    public final String getItemNumber() {
        return ItemNumber;
    }

    public final void setItemNumber(String value) {
        ItemNumber = value;
    }

    public final String getTitle() {
        return Title;
    }

    public final void setTitle(String value) {
        Title = value;
    }

    public final String getNote() {
        return Note;
    }

    public final void setNote(String value) {
        Note = value;
    }

    public final BigDecimal getExtendPrice() {
        return ExtendPrice;
    }

    public final void setExtendPrice(BigDecimal value) {
        ExtendPrice = value;
    }


    /**
     * Any int is accepted, including zero or negative values.
     */
    public final int getQuantity() {
        return Quantity;
    }

    public final void setQuantity(int value) {
        Quantity = value;
    }

    public final String getExtendPriceInfo() {
        return ExtendPriceInfo;
    }

    public final void setExtendPriceInfo(String value) {
        ExtendPriceInfo = value;
    }

    public final BigDecimal getUnitPrice() {
        return UnitPrice;
    }

    public final void setUnitPrice(BigDecimal value) {
        UnitPrice = value;
    }

    public final String getUnitPriceInfo() {
        return UnitPriceInfo;
    }

    public final void setUnitPriceInfo(String value) {
        UnitPriceInfo = value;
    }

    public final String getTotalPriceInfo() {
        return TotalPriceInfo;
    }

    public final void setTotalPriceInfo(String value) {
        TotalPriceInfo = value;
    }

    public final String getImageUrl() {
        return ImageUrl;
    }

    public final void setImageUrl(String value) {
        ImageUrl = value;
    }

    public final String getImageMiddlingUrl() {
        return ImageMiddlingUrl;
    }

    public final void setImageMiddlingUrl(String value) {
        ImageMiddlingUrl = value;
    }

    public final boolean getEditEnabled() {
        return EditEnabled;
    }

    public final void setEditEnabled(boolean value) {
        EditEnabled = value;
    }

    public final boolean getIsShowDetail() {
        return IsShowDetail;
    }

    public final void setIsShowDetail(boolean value) {
        IsShowDetail = value;
    }

    public final UIShippingPromotionInfo getShippingPromotionInfo() {
        return ShippingPromotionInfo;
    }

    public final void setShippingPromotionInfo(UIShippingPromotionInfo value) {
        ShippingPromotionInfo = value;
    }

    public final UISellerInfo getSellerInfo() {
        return SellerInfo;
    }

    public final void setSellerInfo(UISellerInfo value) {
        SellerInfo = value;
    }

    public final int getItemGroupType() {
        return ItemGroupType;
    }

    public final void setItemGroupType(int value) {
        ItemGroupType = value;
    }

    public final int getComboId() {
        return ComboId;
    }

    public final void setComboId(int value) {
        ComboId = value;
    }

    public final String getPropertyValues() {
        return PropertyValues;
    }

    public final void setPropertyValues(String value) {
        PropertyValues = value;
    }

    public final int getPreSelectComboId() {
        return PreSelectComboId;
    }

    public final void setPreSelectComboId(int value) {
        PreSelectComboId = value;
    }

    public final int getOrderItemType() {
        return OrderItemType;
    }

    public final void setOrderItemType(int value) {
        OrderItemType = value;
    }

    public final String getNeweggItemNumber() {
        return NeweggItemNumber;
    }

    public final void setNeweggItemNumber(String value) {
        NeweggItemNumber = value;
    }

    public final UIProhibitedInfo getProhibitedInfo() {
        return ProhibitedInfo;
    }

    public final void setProhibitedInfo(UIProhibitedInfo value) {
        ProhibitedInfo = value;
    }

    public final UIOrderInvoicSellerExtraInfo getSellerExtraInfo() {
        return SellerExtraInfo;
    }

    public final void setSellerExtraInfo(UIOrderInvoicSellerExtraInfo value) {
        SellerExtraInfo = value;
    }

    public final String getItemPriceAdj() {
        return ItemPriceAdj;
    }

    public final void setItemPriceAdj(String value) {
        ItemPriceAdj = value;
    }

    public final ArrayList<String> getComboMIRInfo() {
        return ComboMIRInfo;
    }

    public final void setComboMIRInfo(ArrayList<String> value) {
        ComboMIRInfo = value;
    }

    public final UIWarningInfo getReturnPolicy() {
        return ReturnPolicy;
    }

    public final void setReturnPolicy(UIWarningInfo value) {
        ReturnPolicy = value;
    }

    public final DetailImageInfo getItemImage() {
        return ItemImage;
    }

    public final void setItemImage(DetailImageInfo value) {
        ItemImage = value;
    }
}
