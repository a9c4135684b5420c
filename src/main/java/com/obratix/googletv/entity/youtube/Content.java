/*
 * Holds three string values that Gson maps from the JSON keys "1", "5" and "6". Both Playlist and
 * Video keep one of these as their content field, and being Serializable lets it travel inside
 * them.
 */
package com.obratix.googletv.entity.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Content implements Serializable {

	private static final long serialVersionUID = -8762389706946967504L;
	
	/**
	 * The key is numeric, so only this annotation links it to the field.
	 */
	@SerializedName("1")
	private String mMobileH263;
	
	@SerializedName("5")
	private String mEmbeddable;
	
	@SerializedName("6")
	private String mMobileMPEG4SP;
	
	public String getMobileH263() {
		return mMobileH263;
	}
	public void setMobileH263(String mobileH263) {
		this.mMobileH263 = mobileH263;
	}
	public String getEmbeddable() {
		return mEmbeddable;
	}
	public void setEmbeddable(String embeddable) {
		this.mEmbeddable = embeddable;
	}
	public String getMobileMPEG4SP() {
		return mMobileMPEG4SP;
	}
	public void setMobileMPEG4SP(String mobileMPEG4SP) {
		this.mMobileMPEG4SP = mobileMPEG4SP;
	}
}
