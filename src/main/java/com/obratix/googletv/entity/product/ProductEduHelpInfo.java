/*
 * Serializable Gson record holding a summary string and a content string for education help,
 * attached to the product detail under the EduHelpInfo key.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductEduHelpInfo implements Serializable {

	private static final long serialVersionUID = -4099791613604051501L;

	/**
	 * The JSON key is spelled Summry, and the accessors keep that spelling.
	 */
	@SerializedName("Summry")
	private String nEduHelpSummry;

	@SerializedName("Content")
	private String nEduHelpContent;

	public String getnEduHelpSummry() {
		return nEduHelpSummry;
	}

	public void setnEduHelpSummry(String nEduHelpSummry) {
		this.nEduHelpSummry = nEduHelpSummry;
	}

	public String getnEduHelpContent() {
		return nEduHelpContent;
	}

	public void setnEduHelpContent(String nEduHelpContent) {
		this.nEduHelpContent = nEduHelpContent;
	}

}
