/*
 * Holds a customer's number, name, login name, zip code and auth token, and Gson maps each private
 * field to the JSON key named in its annotation. The getters and setters pass values straight
 * through. getDisplayName builds a label by preferring the name and falling back to the login
 * name.
 */
package com.obratix.googletv.entity.myaccount;

import com.obratix.googletv.util.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerInfo implements Serializable {

    private static final long serialVersionUID = 5205258816146967905L;

    /**
     * Gets or Sets the customer's number.
     */
    @SerializedName("CustomerNumber")
    private int mCustomerNumber;

    /**
     * Gets or Sets the customer name.
     */
    @SerializedName("Name")
    private String mName;

    /**
     * Gets or Sets the customer's login name.
     */
    @SerializedName("LoginName")
    private String mLoginName;

    /**
     * Gets or Sets the customer's zip code.
     */
    @SerializedName("ZipCode")
    private String mZipCode;
    
    /**
     * Gets or Sets the auth token.
     */
    @SerializedName("AuthToken")
    private String mAuthToken;

    /**
     * The customer number is a primitive int, so it reads 0 whenever it has not been set.
     */
    public int getCustomerNumber() {
        return mCustomerNumber;
    }

    public void setCustomerNumber(int customerNumber) {
        this.mCustomerNumber = customerNumber;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getLoginName() {
        return mLoginName;
    }

    public void setLoginName(String loginName) {
        this.mLoginName = loginName;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public void setZipCode(String zipCode) {
        this.mZipCode = zipCode;
    }
    
    public String getAuthToken() {
		return mAuthToken;
	}

	public void setAuthToken(String authToken) {
		mAuthToken = authToken;
	}
	
	/**
	 * Returns mName unless StringUtil.isEmpty reports it empty, and then returns mLoginName
	 * without checking it. For example, if isEmpty is true for mName and the login is "jdoe", the
	 * result is "jdoe"; a name of "Jane" gives "Jane".
	 */
	public String getDisplayName() {
        return StringUtil.isEmpty(mName) ? mLoginName : mName;
    }
}
