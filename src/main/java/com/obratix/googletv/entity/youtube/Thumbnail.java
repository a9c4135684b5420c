/*
 * Holds the "hqDefault" thumbnail string of a feed reply, read by Gson; it stays null when the
 * reply lacks that key.
 */
package com.obratix.googletv.entity.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Thumbnail implements Serializable {

	private static final long serialVersionUID = 7100645188257571166L;

	@SerializedName("hqDefault")
	private String mHqDefault;

	public String getHqDefault() {
		return mHqDefault;
	}

	public void setHqDefault(String hqDefault) {
		this.mHqDefault = hqDefault;
	}
}
