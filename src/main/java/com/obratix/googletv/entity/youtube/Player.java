/*
 * Holds two string values that Gson maps from the "default" and "mobile" keys of a player object,
 * which Video keeps in its player field.
 */
package com.obratix.googletv.entity.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Player implements Serializable {
	
	private static final long serialVersionUID = 9024379051439602446L;

	@SerializedName("default")
	private String mDefault;
	
	@SerializedName("mobile")
	private String mMobile;
	
	public String getDefault() {
		return mDefault;
	}
	/**
	 * The parameter is prefixed with an underscore because default is a Java keyword.
	 */
	public void setDefault(String _default) {
		this.mDefault = _default;
	}
	public String getMobile() {
		return mMobile;
	}
	public void setMobile(String mobile) {
		this.mMobile = mobile;
	}
}
