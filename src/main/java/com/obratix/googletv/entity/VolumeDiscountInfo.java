/*
 * Holds one entry parsed by Gson: integer minimum and maximum quantities, plus a key quantity and
 * a price kept as strings. Nothing checks that the minimum is below the maximum.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VolumeDiscountInfo implements Serializable
{
	private static final long serialVersionUID = 3250686846616153376L;
	/**
	 * Both bounds default to 0 when their keys are missing, so an entry with neither key reads as
	 * 0 to 0.
	 */
	@SerializedName("MinQuantity")
	private int mMinQuantity;
	@SerializedName("MaxQuantity")
	private int mMaxQuantity;
	@SerializedName("KeyQuantity")
	private String mKeyQuantity;
	@SerializedName("Price")
	private String mPrice;

	public int getMinQuantity()
	{
		return mMinQuantity;
	}

	public void setMinQuantity(int mMinQuantity)
	{
		this.mMinQuantity = mMinQuantity;
	}

	public int getMaxQuantity()
	{
		return mMaxQuantity;
	}

	public void setMaxQuantity(int mMaxQuantity)
	{
		this.mMaxQuantity = mMaxQuantity;
	}

	public String getKeyQuantity()
	{
		return mKeyQuantity;
	}

	public void setKeyQuantity(String mKeyQuantity)
	{
		this.mKeyQuantity = mKeyQuantity;
	}

	public String getPrice()
	{
		return mPrice;
	}

	public void setPrice(String mPrice)
	{
		this.mPrice = mPrice;
	}
}
