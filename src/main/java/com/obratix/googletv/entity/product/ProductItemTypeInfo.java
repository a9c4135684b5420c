/*
 * Independent yes/no item flags that Gson fills from JSON booleans, each with a getter and a
 * setter. Nothing prevents several flags from being true together or requires any of them to be
 * set. A flag whose key is missing stays false.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductItemTypeInfo implements Serializable {

    /**
     * Changing the value breaks reading instances serialized under the old one.
     */
    private static final long serialVersionUID = -451825332917370317L;

    /**
     * Gson reads JSON true or false here. A quoted string is also accepted, and only "true" in any
     * letter case gives true. A JSON null leaves the field false.
     */
    @SerializedName("IsDigitalRiverItem")
    private boolean           mIsDigitalRiverItem;
    @SerializedName("IsDVDItem")
    private boolean           mIsDVDItem;
    @SerializedName("IsOpenBoxItem")
    private boolean           mIsOpenBoxItem;
    @SerializedName("IsRecertifiedItem")
    private boolean           mIsRecertifiedItem;
    @SerializedName("IsAITItem")
    private boolean           mIsAITItem;
    @SerializedName("IsPhoneItem")
    private boolean           mIsPhoneItem;
    @SerializedName("IsServicePlanItem")
    private boolean           mIsServicePlanItem;
    @SerializedName("IsSimCardItem")
    private boolean           mIsSimCardItem;
    /**
     * The same key, IsComboBundle, is also declared in ProductListItemInfo. The two classes are
     * unrelated, so Gson parses each on its own and the two values are not linked.
     */
    @SerializedName("IsComboBundle")
    private boolean           mIsComboBundle;
    @SerializedName("IsRestrictedItem")
    private boolean           mIsRestrictedItem;
    @SerializedName("IsSimplxityItem")
    private boolean           mIsSimplxityItem;

    /**
     * Getters drop the Is prefix while setters keep it. For example, isDVDItem and setIsDVDItem
     * map to different property names, so tools that pair accessors by name treat them as
     * unrelated. Gson is unaffected because it sets fields directly.
     */
    public boolean isDigitalRiverItem() {
        return mIsDigitalRiverItem;
    }

    public void setIsDigitalRiverItem(boolean isDigitalRiverItem) {
        mIsDigitalRiverItem = isDigitalRiverItem;
    }

    public boolean isDVDItem() {
        return mIsDVDItem;
    }

    public void setIsDVDItem(boolean isDVDItem) {
        mIsDVDItem = isDVDItem;
    }

    public boolean isOpenBoxItem() {
        return mIsOpenBoxItem;
    }

    public void setIsOpenBoxItem(boolean isOpenBoxItem) {
        mIsOpenBoxItem = isOpenBoxItem;
    }

    public boolean isRecertifiedItem() {
        return mIsRecertifiedItem;
    }

    public void setIsRecertifiedItem(boolean isRecertifiedItem) {
        mIsRecertifiedItem = isRecertifiedItem;
    }

    public boolean isAITItem() {
        return mIsAITItem;
    }

    public void setIsAITItem(boolean isAITItem) {
        mIsAITItem = isAITItem;
    }

    public boolean isPhoneItem() {
        return mIsPhoneItem;
    }

    public void setIsPhoneItem(boolean isPhoneItem) {
        mIsPhoneItem = isPhoneItem;
    }

    public boolean isServicePlanItem() {
        return mIsServicePlanItem;
    }

    public void setIsServicePlanItem(boolean isServicePlanItem) {
        mIsServicePlanItem = isServicePlanItem;
    }

    public boolean isSimCardItem() {
        return mIsSimCardItem;
    }

    public void setIsSimCardItem(boolean isSimCardItem) {
        mIsSimCardItem = isSimCardItem;
    }

    public boolean isRestrictedItem() {
        return mIsRestrictedItem;
    }

    public void setIsRestrictedItem(boolean isRestrictedItem) {
        mIsRestrictedItem = isRestrictedItem;
    }

    public boolean isComboBundle() {
        return mIsComboBundle;
    }

    public void setIsComboBundle(boolean isComboBundle) {
        mIsComboBundle = isComboBundle;
    }
    public boolean isSimplxityItem() {
        return mIsSimplxityItem;
    }

    public void setIsSimplxityItem(boolean isSimplxityItem) {
        mIsSimplxityItem = isSimplxityItem;
    }
}
