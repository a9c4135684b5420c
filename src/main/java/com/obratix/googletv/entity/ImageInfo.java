/*
 * Holds the image paths for one picture as Gson maps them from JSON: a title, a full path,
 * thumbnail and small paths, and seven size-named paths from 35 to 640. Each field is read and
 * written through a plain getter and setter, with no checks or derived values. Any key missing
 * from the JSON leaves its field null. DetailImageInfo and ItemDetailImageInfo extend this class
 * and inherit every field.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageInfo implements Serializable
{
	/**
	 * Serialized subclass instances also record this class, so changing this number breaks reading
	 * them back, as well as reading plain ImageInfo copies.
	 */
	private static final long serialVersionUID = -594009967067219127L;
	@SerializedName("Title")
	private String mTitle;
	@SerializedName("FullPath")
	private String mFullPath;
	@SerializedName("ThumbnailImagePath")
	private String mThumbnailImagePath;
	@SerializedName("SmallImagePath")
	private String mSmallImagePath;
	/**
	 * Each PathSize key maps to its field by its exact JSON spelling. Renaming a Java field is
	 * harmless, but changing a quoted key breaks parsing.
	 */
	@SerializedName("PathSize35")
	private String mPathSize35;
	@SerializedName("PathSize60")
	private String mPathSize60;
	@SerializedName("PathSize100")
	private String mPathSize100;
	@SerializedName("PathSize125")
	private String mPathSize125;
	@SerializedName("PathSize180")
	private String mPathSize180;
	@SerializedName("PathSize300")
	private String mPathSize300;
	@SerializedName("PathSize640")
	private String mPathSize640;

	public String getTitle()
	{
		return mTitle;
	}

	public void setTitle(String mTitle)
	{
		this.mTitle = mTitle;
	}

	public String getFullPath()
	{
		return mFullPath;
	}

	public void setFullPath(String mFullPath)
	{
		this.mFullPath = mFullPath;
	}

	public String getThumbnailImagePath()
	{
		return mThumbnailImagePath;
	}

	public void setThumbnailImagePath(String mThumbnailImagePath)
	{
		this.mThumbnailImagePath = mThumbnailImagePath;
	}

	public String getSmallImagePath()
	{
		return mSmallImagePath;
	}

	public void setSmallImagePath(String mSmallImagePath)
	{
		this.mSmallImagePath = mSmallImagePath;
	}

	public String getPathSize35()
	{
		return mPathSize35;
	}

	public void setPathSize35(String mPathSize35)
	{
		this.mPathSize35 = mPathSize35;
	}

	public String getPathSize60()
	{
		return mPathSize60;
	}

	public void setPathSize60(String mPathSize60)
	{
		this.mPathSize60 = mPathSize60;
	}

	public String getPathSize100()
	{
		return mPathSize100;
	}

	public void setPathSize100(String mPathSize100)
	{
		this.mPathSize100 = mPathSize100;
	}

	public String getPathSize125()
	{
		return mPathSize125;
	}

	public void setPathSize125(String mPathSize125)
	{
		this.mPathSize125 = mPathSize125;
	}

	public String getPathSize180()
	{
		return mPathSize180;
	}

	public void setPathSize180(String mPathSize180)
	{
		this.mPathSize180 = mPathSize180;
	}

	public String getPathSize300()
	{
		return mPathSize300;
	}

	public void setPathSize300(String mPathSize300)
	{
		this.mPathSize300 = mPathSize300;
	}

	public String getPathSize640()
	{
		return mPathSize640;
	}

	public void setPathSize640(String mPathSize640)
	{
		this.mPathSize640 = mPathSize640;
	}

}
