/*
 * Holds the data shared by combo offers as parsed from JSON; ProductComboInfo and
 * ProductComboBundleInfo extend it, and Gson fills these inherited fields from the same JSON
 * object as the subclass fields. Most accessors pass stored values through unchanged, but three
 * getters build display text. The total discount is rewritten into a Save phrase, and the two
 * rebate collections are joined into newline-separated strings. Both joining getters iterate their
 * collection without a null check, so it must be set first, by parsing or by its setter.
 */
package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.DetailImageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Combo Base Bean
 * */
public class ProductComboBaseInfo implements Serializable{
	
	/**
	 * ComboMapPriceMarkType
	 * */
	public static final int NO_MAP_PRICE = 0;
	public static final int MAP_PRICE = 1;
	public static final int SECURE_CHECKOUT_MAP = 2;
	
	/**
	 * ComboStockType
	 * */
	public static final int COMBO_STOCK_TYPE_AUTO_NOTIFY = 0;
	public static final int COMBO_STOCK_TYPE_BUY_THIS_COMBO = 1;
	
	/**
	 * Subclasses declare their own identifiers. Changing this one invalidates previously
	 * serialized instances of this class.
	 */
	private static final long serialVersionUID = -5384269308233921821L;

	/** 
	 * ComboId
	 */
	@SerializedName("ComboId")
	private int mComboId;
	/** 
	 * ComboGroupId
	 */
	@SerializedName("ComboGroupId")
	private int mComboGroupId;
	/** 
	 * TotalDiscount
	 */
	@SerializedName("TotalDiscount")
	private String mTotalDiscount;
	/** 
	 * OriginalPrice
	 */
	@SerializedName("OriginalPrice")
	private String mOriginalPrice;
	/** 
	 * IsShowOriginalPrice
	 */
	@SerializedName("IsShowOriginalPrice")
	private boolean mIsShowOriginalPrice;
	/** 
	 * ComboPrice
	 */
	@SerializedName("ComboPrice")
	private String mComboPrice;
	/** 
	 * ComboStockType
	 */
	@SerializedName("ComboStockType")
	private int mComboStockType;
	/** 
	 * IsComboBundle
	 */
	@SerializedName("IsComboBundle")
	private boolean mIsComboBundle;
	/** 
	 * ComboProductList
	 */
	@SerializedName("ComboProductList")
	private List<ProductComboProductInfo> mComboProductList;
	/** 
	 * IsContainAndShowComboMIR
	 */
	@SerializedName("IsContainAndShowComboMIR")
	private boolean mIsContainAndShowComboMIR;
	/** 
	 * ComboProductMIR
	 */
	@SerializedName("ComboProductMIR")
	private List<String> mComboProductMIR;
	/** 
	 * ComboMIR
	 */
	@SerializedName("ComboMIR")
	private String[] mComboMIR;
	/** 
	 * IsShowComboPriceAfterMIR
	 */
	@SerializedName("IsShowComboPriceAfterMIR")
	private boolean mIsShowComboPriceAfterMIR;
	/** 
	 * ComboPriceAfterMIRDescription
	 */
	@SerializedName("ComboPriceAfterMIRDescription")
	private String mComboPriceAfterMIRDescription;
	/** 
	 * IsShellShockerItem
	 */
	@SerializedName("IsShellShockerItem")
	private boolean mIsShellShockerItem;
	/** 
	 * comboHasMapprice
	 */
	@SerializedName("ComboHasMapprice")
	private boolean mComboHasMapprice;
	/** 
	 * RelatedItemNumber
	 */
	@SerializedName("RelatedItemNumber")
	private String mRelatedItemNumber;
	/** 
	 * ComboImage
	 */
	@SerializedName("ComboImage")
	private DetailImageInfo mComboImage;
	/**
	 * ComboMapPriceMarkType
	 * */
	@SerializedName("ComboMapPriceMarkType")
	private int mComboMapPriceMarkType;
	/**
	 * MappingFinalPrice
	 * */
	@SerializedName("MappingFinalPrice")
	private String mMappingFinalPrice;
	
	
	
	public int getComboId() {
		return mComboId;
	}
	public void setComboId(int mComboId) {
		this.mComboId = mComboId;
	}
	public int getComboGroupId() {
		return mComboGroupId;
	}
	public void setComboGroupId(int mComboGroupId) {
		this.mComboGroupId = mComboGroupId;
	}
	/**
	 * Just for displaying on the ui.
	 * */
	public String getTotalDiscount() {
		
		// Works on a local copy, so the stored value is never rewritten and repeated calls return
		// the same text.
		String tmpTotalDiscount = mTotalDiscount;
		
		// A value containing a hyphen has its first character removed and the rest wrapped in a
		// Save phrase. For example, "-$15.00" becomes "$15.00" and then "Save $15.00". A null
		// value, or one without a hyphen, is returned exactly as stored.
		if (null != tmpTotalDiscount
				&& tmpTotalDiscount.contains("-"))
		{
			CharSequence tmpString = "";
			
			tmpString = tmpTotalDiscount.subSequence(1, tmpTotalDiscount.length());
			
			// The positional placeholder %1$s receives the trimmed amount, so the result always
			// begins with "Save ".
			tmpTotalDiscount = String.format("Save %1$s", tmpString).toString();
		}
		
		return tmpTotalDiscount;
	}
	public void setTotalDiscount(String mTotalDiscount) {
		this.mTotalDiscount = mTotalDiscount;
	}
	
	public String getOriginalPrice() {
		return mOriginalPrice;
	}
	public void setOriginalPrice(String mOriginalPrice) {
		this.mOriginalPrice = mOriginalPrice;
	}
	public boolean getIsShowOriginalPrice() {
		return mIsShowOriginalPrice;
	}
	public void setIsShowOriginalPrice(boolean mIsShowOriginalPrice) {
		this.mIsShowOriginalPrice = mIsShowOriginalPrice;
	}
	public String getComboPrice() {
		return mComboPrice;
	}
	public void setComboPrice(String mComboPrice) {
		this.mComboPrice = mComboPrice;
	}
	public int getComboStockType() {
		return mComboStockType;
	}
	public void setComboStockType(int mComboStockType) {
		this.mComboStockType = mComboStockType;
	}
	public boolean getIsComboBundle() {
		return mIsComboBundle;
	}
	public void setIsComboBundle(boolean mIsComboBundle) {
		this.mIsComboBundle = mIsComboBundle;
	}
	public List<ProductComboProductInfo> getComboProductList() {
		return mComboProductList;
	}
	public void setComboProductList(List<ProductComboProductInfo> mComboProductList) {
		this.mComboProductList = mComboProductList;
	}
	
	
	public boolean getIsContainAndShowComboMIR() {
		return mIsContainAndShowComboMIR;
	}
	public void setIsContainAndShowComboMIR(boolean mIsContainAndShowComboMIR) {
		this.mIsContainAndShowComboMIR = mIsContainAndShowComboMIR;
	}
	
	
	/**
	 * Appends a newline after every entry, so ["A", "B"] gives "A\nB\n" and an empty list gives an
	 * empty string. Unlike getComboMIR it does not skip null entries, and string concatenation
	 * turns a null entry into the text null.
	 */
	public String getComboProductMIR() {
		
		String tmpString = "";
		
		// The list must be non-null. The loop dereferences it directly, so calling this before it
		// is set throws NullPointerException.
		for (String string : mComboProductMIR) {
			
			tmpString += (string + "\n");
		}
		
		return tmpString;
	}
	public void setComboProductMIR(List<String> mComboProductMIR) {
		this.mComboProductMIR = mComboProductMIR;
	}
	
	
	/**
	 * Appends a semicolon and newline after each non-null entry, so {"A", null, "B"} gives
	 * "A;\nB;\n" and an empty array gives an empty string. The array itself must have been set,
	 * since its length is read without a null check.
	 */
	public String getComboMIR() {
		
		String tmpString = "";
		
		for (int i = 0; i < mComboMIR.length; i++) {
			
			// Null slots are skipped rather than appended, so the number of separators equals the
			// number of real entries.
			if (null != mComboMIR[i])
			{
				tmpString += (mComboMIR[i] + ";\n");
			}
		}
		
		return tmpString;
	}
	public void setComboMIR(String[] mComboMIR) {
		this.mComboMIR = mComboMIR;
	}
	
	
	public boolean getIsShowComboPriceAfterMIR() {
		return mIsShowComboPriceAfterMIR;
	}
	public void setIsShowComboPriceAfterMIR(boolean mIsShowComboPriceAfterMIR) {
		this.mIsShowComboPriceAfterMIR = mIsShowComboPriceAfterMIR;
	}
	public String getComboPriceAfterMIRDescription() {
		return mComboPriceAfterMIRDescription;
	}
	public void setComboPriceAfterMIRDescription(
			String mComboPriceAfterMIRDescription) {
		this.mComboPriceAfterMIRDescription = mComboPriceAfterMIRDescription;
	}
	public boolean isShellShockerItem() {
		return mIsShellShockerItem;
	}
	public void setIsShellShockerItem(boolean mIsShellShockerItem) {
		this.mIsShellShockerItem = mIsShellShockerItem;
	}
	public boolean isComboHasMapprice() {
		return mComboHasMapprice;
	}
	public void setComboHasMapprice(boolean mComboHasMapprice) {
		this.mComboHasMapprice = mComboHasMapprice;
	}
	public String getRelatedItemNumber() {
		return mRelatedItemNumber;
	}
	public void setRelatedItemNumber(String mRelatedItemNumber) {
		this.mRelatedItemNumber = mRelatedItemNumber;
	}
	public DetailImageInfo getComboImage() {
		return mComboImage;
	}
	public void setComboImage(DetailImageInfo mComboImage) {
		this.mComboImage = mComboImage;
	}
	public int getComboMapPriceMarkType() {
		return mComboMapPriceMarkType;
	}
	public void setComboMapPriceMarkType(int mComboMapPriceMarkType) {
		this.mComboMapPriceMarkType = mComboMapPriceMarkType;
	}
	public String getMappingFinalPrice() {
		return mMappingFinalPrice;
	}
	public void setMappingFinalPrice(String mMappingFinalPrice) {
		this.mMappingFinalPrice = mMappingFinalPrice;
	}
	
	
	
}
