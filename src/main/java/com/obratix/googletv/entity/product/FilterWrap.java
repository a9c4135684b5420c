/*
 * Bundles three filter strings. The only constructor requires all three, so there is no no-arg
 * constructor, and the setters can replace each one later without checks.
 */
package com.obratix.googletv.entity.product;

import java.io.Serializable;

public class FilterWrap implements Serializable {


    private static final long serialVersionUID = -1907115898159548631L;
    
    private String nValue;
    private String filterName;
    private String elementValue;
    
    
    /**
     * Fields are assigned in argument order: nValue, filterName, elementValue. All three are
     * Strings, so swapping arguments at a call site still compiles but silently mixes them up.
     */
    public FilterWrap(String nValue, String filterName, String elementValue) {
        super();
        this.nValue = nValue;
        this.filterName = filterName;
        this.elementValue = elementValue;
    }

    public String getnValue() {
        return nValue;
    }
    public void setnValue(String nValue) {
        this.nValue = nValue;
    }
    public String getFilterName() {
        return filterName;
    }
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
    public String getElementValue() {
        return elementValue;
    }
    public void setElementValue(String elementValue) {
        this.elementValue = elementValue;
    }
    
    

}
