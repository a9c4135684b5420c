package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

public class ItemDetailImageInfo extends DetailImageInfo
{

	private static final long serialVersionUID = 253743016439873554L;

	/**
	 * Redeclares the field with the same key, hiding the parent's private copy. Both overrides
	 * below use only this field.
	 */
	@SerializedName("ItemNumber")
	private String mItemNumber;

	@Override
	public String getItemNumber()
	{
		return mItemNumber;
	}

	@Override
	public void setItemNumber(String mItemNumber)
	{
		this.mItemNumber = mItemNumber;
	}
}
