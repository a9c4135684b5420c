/*
 * Describes a product warning as Gson maps it. The JSON keys "ItemNumber", "Description" and
 * "Title" fill the number, description and title strings, and each accessor pair only stores or
 * returns them.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductWarningInfo implements Serializable {

    private static final long serialVersionUID = 1194221027081792933L;
    /**
     * The JSON keys are generic while the field names carry the Warning prefix. Renaming a field
     * keeps the mapping, but changing a quoted key breaks it.
     */
    @SerializedName("ItemNumber")
    private String mWarningNum;
    @SerializedName("Description")
    private String mWarningDescription;
    @SerializedName("Title")
    private String mWarningTitle;

    /*
     * Getter & Setter
     */
    public String getWarningNum() {
        return mWarningNum;
    }

    public void setWarningNum(String mWarningNum) {
        this.mWarningNum = mWarningNum;
    }

    public String getWarningTitle() {
        return mWarningTitle;
    }

    public void setWarningTitle(String mWarningTitle) {
        this.mWarningTitle = mWarningTitle;
    }

    public String getWarningDescription() {
        return mWarningDescription;
    }

    public void setWarningDescription(String mWarningDescription) {
        this.mWarningDescription = mWarningDescription;
    }

}
