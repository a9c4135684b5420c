package com.obratix.googletv.entity.myaccount;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Login result information
 *
 */
public class LoginResultInfo implements Serializable {

	
	private static final long serialVersionUID = 8934816948744104655L;
	
	/**
	 * Logon success status
	 */
	public static final int LOGIN_STATUS_SUCCESS = 1;
	
	/**
	 * Logon fail status
	 */
	public static final int LOGIN_STATUS_FAILURE = 0;
	
	/**
	 * Gets or Sets the CustomerInfo object that has been logged in.
	 */
	@SerializedName("Customer")
	private CustomerInfo mCustomer;

    /**
     * Gets or Sets the Login Status
     */
	@SerializedName("LoginStatus")
    private int mLoginStatus;
	
	/**
	 * Gets or Sets the Error message
	 */
	@SerializedName("ErrorMessage")
	private String mErrorMessage;

	/**
	 * Null unless set or present in the data, so check it before use.
	 */
	public CustomerInfo getCustomer() {
		return mCustomer;
	}

	public void setCustomer(CustomerInfo mCustomer) {
		this.mCustomer = mCustomer;
	}

	/**
	 * Compare with LOGIN_STATUS_SUCCESS. An unset status is 0, the same value as
	 * LOGIN_STATUS_FAILURE.
	 */
	public int getLoginStatus() {
		return mLoginStatus;
	}

	public void setLoginStatus(int mLoginStatus) {
		this.mLoginStatus = mLoginStatus;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}

	public void setErrorMessage(String mErrorMessage) {
		this.mErrorMessage = mErrorMessage;
	}
}
