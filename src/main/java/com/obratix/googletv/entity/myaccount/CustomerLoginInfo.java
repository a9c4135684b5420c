package com.obratix.googletv.entity.myaccount;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Login name and password of a login request. It is also sent whole as the JSON body of the
 * shopping login, so it holds nothing else.
 */
public class CustomerLoginInfo implements Serializable {

	private static final long serialVersionUID = -6822645937688981662L;

	@SerializedName("LoginName")
	private String mLoginName;

	@SerializedName("Password")
	private String mPassword;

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
}
