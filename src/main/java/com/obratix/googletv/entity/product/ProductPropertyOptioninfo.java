/*
 * Describes one selectable option within a property option group, filled by Gson from the
 * Description, Code, IsSelected and OptionType keys, with a plain getter and setter for each
 * field.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductPropertyOptioninfo implements Serializable {

	private static final long serialVersionUID = 8714662577348121209L;
	/**
	 * The description of current node.
	 */
	@SerializedName("Description")
	private String mDescription;
	/**
	 * The code of current node.
	 */
	@SerializedName("Code")
	private String mCode;
	/**
	 * if or not selected.
	 */
	@SerializedName("IsSelected")
	private boolean mIsSelected;
	/**
	 * The type of current option.
	 */
	@SerializedName("OptionType")
	private int mType;
	/**
	 * These are the values expected in mType; Gson stores any integer that arrives without
	 * rejecting it, and a missing OptionType leaves 0, which reads as OPTION_TYPE_ICON_TEXT.
	 */
	public static final int OPTION_TYPE_ICON_TEXT = 0;
	public static final int OPTION_TYPE_ICON_COLOR = 1;
	public static final int OPTION_TYPE_ICON_IMAGE = 2;

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public String getCode() {
		return mCode;
	}

	public void setCode(String code) {
		this.mCode = code;
	}

	/**
	 * False when IsSelected is missing from the JSON, since Gson leaves the primitive at its
	 * default.
	 */
	public boolean isSelected() {
		return mIsSelected;
	}

	public void setSelected(boolean isSelected) {
		this.mIsSelected = isSelected;
	}

	public int getOptionType() {
		return mType;
	}

	public void setOptionType(int iconType) {
		this.mType = iconType;
	}

}
