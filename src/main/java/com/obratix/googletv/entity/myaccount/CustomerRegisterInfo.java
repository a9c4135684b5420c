package com.obratix.googletv.entity.myaccount;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Register the customer.
 *
 */
public class CustomerRegisterInfo implements Serializable {
	
	
	private static final long serialVersionUID = 2970309011205886743L;
	
	/**
	 * Equals the int default, so an instance whose account type was never set already reads as
	 * this type.
	 */
	public static final int ACCOUNT_TYPE_B2C_CUSTOMER = 0;

	/**
	 * Gets or Sets the customer LoginName
	 */
	@SerializedName("LoginName")
	private String mLoginName;
	
    /**
     * Gets or Sets the customer Password
     */
    @SerializedName("Password")
    private String mPassword;
    
    /**
     * Gets or Sets the account type
     */
    @SerializedName("AccountType")
    private int mAccountType;
    
    /**
     * Gets or sets whether allow newsletter.
     */
    @SerializedName("AllowNewsLetter")
    private boolean mAllowNewsLetter;

	public String getLoginName() {
		return mLoginName;
	}

	public void setLoginName(String mLoginName) {
		this.mLoginName = mLoginName;
	}

	public String getPassword() {
		return mPassword;
	}

	public void setPassword(String mPassword) {
		this.mPassword = mPassword;
	}

	public int getAccountType() {
		return mAccountType;
	}

	public void setAccountType(int mAccountType) {
		this.mAccountType = mAccountType;
	}

	/**
	 * False unless set, so newsletter opt-in has to be set explicitly.
	 */
	public boolean getAllowNewsLetter() {
		return mAllowNewsLetter;
	}

	public void setAllowNewsLetter(boolean mAllowNewsLetter) {
		this.mAllowNewsLetter = mAllowNewsLetter;
	}
    
}
