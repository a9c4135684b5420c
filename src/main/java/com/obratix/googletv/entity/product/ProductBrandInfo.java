/*
 * Holds a product's brand details as parsed from JSON. Gson fills each field from its annotated
 * key, and the accessors read or replace the fields directly.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductBrandInfo implements Serializable {
	
	/**
	 * Fixed stream identifier. Changing it breaks deserialization of instances written under the
	 * old value.
	 */
	private static final long serialVersionUID = 6713924757891703003L;

	/**
	 * Code and BrandId arrive as two separate integers and are stored independently. A missing key
	 * leaves either one at 0.
	 */
	@SerializedName("Code") 
	private int mBrandCode;
	@SerializedName("BrandId")
	private int mBrandId;
	@SerializedName("Description")
	private String mBrandDescription;
	@SerializedName("ManufactoryWeb")
	private String mBrandManufactoryWeb;
	@SerializedName("WebSiteURL")
	private String mBrandWebSiteURL;
	@SerializedName("HasManuFactoryLogo")
	private boolean mBrandHasManuFactoryLogo;
	/**
	 * The brand image is kept as a plain string, unlike the nested DetailImageInfo objects the
	 * product classes use for images.
	 */
	@SerializedName("BrandImage")
	private String mBrandIMageString;
	
	public int getBrandCode() {
		return mBrandCode;
	}
	public void setBrandCode(int mBrandCode) {
		this.mBrandCode = mBrandCode;
	}
	public int getBrandId() {
		return mBrandId;
	}
	public void setBrandId(int mBrandId) {
		this.mBrandId = mBrandId;
	}
	public String getBrandDescription() {
		return mBrandDescription;
	}
	public void setBrandDescription(String mBrandDescription) {
		this.mBrandDescription = mBrandDescription;
	}
	public String getBrandManufactoryWeb() {
		return mBrandManufactoryWeb;
	}
	public void setBrandManufactoryWeb(String mBrandManufactoryWeb) {
		this.mBrandManufactoryWeb = mBrandManufactoryWeb;
	}
	public String getBrandWebSiteURL() {
		return mBrandWebSiteURL;
	}
	public void setBrandWebSiteURL(String mBrandWebSiteURL) {
		this.mBrandWebSiteURL = mBrandWebSiteURL;
	}
	public boolean isBrandHasManuFactoryLogo() {
		return mBrandHasManuFactoryLogo;
	}
	public void setBrandHasManuFactoryLogo(boolean mBrandHasManuFactoryLogo) {
		this.mBrandHasManuFactoryLogo = mBrandHasManuFactoryLogo;
	}
	public String getBrandIMageString() {
		return mBrandIMageString;
	}
	public void setBrandIMageString(String mBrandIMageString) {
		this.mBrandIMageString = mBrandIMageString;
	}
	
	
}
