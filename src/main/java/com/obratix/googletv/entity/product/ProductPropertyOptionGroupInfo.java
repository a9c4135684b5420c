package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A described group of options, each one a ProductPropertyOptioninfo.
 */
public class ProductPropertyOptionGroupInfo implements Serializable {

	private static final long serialVersionUID = -2056942799815739893L;
	/**
	 * The description of PropertyOption that is gson.
	 */
	@SerializedName("Description")
	private String mDescription;

	/**
	 * The list of PropertyOption that is gson.
	 */
	@SerializedName("Properties")
	private List<ProductPropertyOptioninfo> mPropertyOptioninfos;

	/**
	 * @return the description
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.mDescription = description;
	}

	/**
	 * @return the propertyOptioninfos
	 */
	public List<ProductPropertyOptioninfo> getPropertyOptioninfos() {
		// This returns the same list instance. It is null if the "Properties" key was missing.
		return mPropertyOptioninfos;
	}

	/**
	 * @param propertyOptioninfos
	 *            the propertyOptioninfos to set
	 */
	public void setPropertyOptioninfos(
			List<ProductPropertyOptioninfo> propertyOptioninfos) {
		this.mPropertyOptioninfos = propertyOptioninfos;
	}
}
