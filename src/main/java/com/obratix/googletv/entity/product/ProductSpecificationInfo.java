/*
 * Holds a product's specification data as Gson maps it from JSON: an item number string, a title
 * and a list of specification group objects. Each field is bound to a JSON key through
 * @SerializedName, so field names can change freely but the quoted keys cannot. Instances are
 * Serializable, and their getters and setters only store and return references as given.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductSpecificationInfo implements Serializable{
    private static final long serialVersionUID = 6942305230921930411L;
    @SerializedName("NeweggItemNumber")
    private String mNeweggItemNumber;
    /**
     * The list is null when the JSON lacks this key, and the getter returns this same list, so
     * edits made through it change this object.
     */
    @SerializedName("SpecificationGroupList")
    private List<ProductSpecificationGroupInfo> mSpecificationGroupList;
    @SerializedName("Title")
    private String mTitle;
    
    /*
     * Getter & Setter
     */
    public String getNeweggItemNumber() {
        return mNeweggItemNumber;
    }

    public void setNeweggItemNumber(String mNeweggItemNumber) {
        this.mNeweggItemNumber = mNeweggItemNumber;
    }

    public List<ProductSpecificationGroupInfo> getSpecificationGroupList() {
        return mSpecificationGroupList;
    }

    public void setSpecificationGroupList(
            List<ProductSpecificationGroupInfo> mSpecificationGroupList) {
        this.mSpecificationGroupList = mSpecificationGroupList;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
    
}
