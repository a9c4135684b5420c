/*
 * Extends ImageInfo with one more string, taken from the JSON key ItemNumber, so Gson fills this
 * field and the inherited image fields in the same pass.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

public class DetailImageInfo extends ImageInfo
{
	private static final long serialVersionUID = 5858560336535843753L;
	@SerializedName("ItemNumber")
	private String mItemNumber;

	public String getItemNumber()
	{
		return mItemNumber;
	}

	public void setItemNumber(String mItemNumber)
	{
		this.mItemNumber = mItemNumber;
	}
}
