/*
 * Describes one item in the shopping cart: number, title, property values, seller, image data,
 * stock text, warnings, warranty and drive-saver groups, and prohibition info. The integer
 * ItemAttribute is compared against the NEItemAttribute constants at the end of the class, and
 * GetIsGift combines it with IsFreeGift to decide whether the item counts as a gift. All list
 * getters return the stored references themselves.
 */
package com.obratix.googletv.entity.cart;

import com.obratix.googletv.entity.DetailImageInfo;
import com.obratix.googletv.entity.checkout.UISellerInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class UIShoppingItemInfo implements Serializable {
	private static final long serialVersionUID = 6537129202694689080L;

	private String ItemNumber;

	public final String getItemNumber() {
		return this.ItemNumber;
	}

	public final void setItemNumber(String value) {
		this.ItemNumber = value;
	}

	private String Title;

	public final String getTitle() {
		return this.Title;
	}

	public final void setTitle(String value) {
		this.Title = value;
	}

	private String PropertyValues;

	public final String getPropertyValues() {
		return this.PropertyValues;
	}

	public final void setPropertyValues(String value) {
		this.PropertyValues = value;
	}

	private UISellerInfo SellerInfo;

	public final UISellerInfo getSellerInfo() {
		return this.SellerInfo;
	}

	public final void setSellerInfo(UISellerInfo value) {
		this.SellerInfo = value;
	}

	/**
	 * In GetIsGift this flag changes the result only when ItemAttribute equals
	 * NEItemAttributeAutoAddComboItem; attribute values 3 and 7 are gifts whether it is set or
	 * not.
	 */
	private boolean IsFreeGift;

	public final boolean getIsFreeGift() {
		return this.IsFreeGift;
	}

	public final void setIsFreeGift(boolean value) {
		this.IsFreeGift = value;
	}

	private String ImageUrl;

	public final String getImageUrl() {
		return this.ImageUrl;
	}

	public final void setImageUrl(String value) {
		this.ImageUrl = value;
	}

	/**
	 * Defaults to 0, which matches NEItemAttributeNone, until a setter assigns a different code.
	 */
	private int ItemAttribute;

	public final int getItemAttribute() {
		return this.ItemAttribute;
	}

	public final void setItemAttribute(int value) {
		this.ItemAttribute = value;
	}

	private String PromotionalGiftCartInformation;

	public final String getPromotionalGiftCartInformation() {
		return this.PromotionalGiftCartInformation;
	}

	public final void setPromotionalGiftCartInformation(String value) {
		this.PromotionalGiftCartInformation = value;
	}

	private ArrayList<UIWarningInfo> WarningList;

	public final ArrayList<UIWarningInfo> getWarningList() {
		return this.WarningList;
	}

	public final void setWarningList(ArrayList<UIWarningInfo> value) {
		this.WarningList = value;
	}

	private ArrayList<UIWarrantyGroupInfo> WarrantyGroupList;

	public final ArrayList<UIWarrantyGroupInfo> getWarrantyGroupList() {
		return this.WarrantyGroupList;
	}

	public final void setWarrantyGroupList(ArrayList<UIWarrantyGroupInfo> value) {
		this.WarrantyGroupList = value;
	}

	/**
	 * Uses the same UIWarrantyGroupInfo type as WarrantyGroupList but is stored and returned
	 * separately.
	 */
	private ArrayList<UIWarrantyGroupInfo> DriveSaverList;

	public final ArrayList<UIWarrantyGroupInfo> getDriveSaverList() {
		return this.DriveSaverList;
	}

	public final void setDriveSaverList(ArrayList<UIWarrantyGroupInfo> value) {
		this.DriveSaverList = value;
	}

	private String ItemStockInformation;

	public final String getItemStockInformation() {
		return ItemStockInformation;
	}

	public final void setItemStockInformation(String itemStockInformation) {
		ItemStockInformation = itemStockInformation;
	}

	/**
	 * Primitive int, so an unset index reads as 0.
	 */
	private int PreviewIndex;

	public final int getPreviewIndex() {
		return PreviewIndex;
	}

	public final void setPreviewIndex(int previewIndex) {
		PreviewIndex = previewIndex;
	}

	/**
	 * Defaults to 0 until set.
	 */
	private int PreSelectComboId;

	public final int getPreSelectComboId() {
		return PreSelectComboId;
	}

	public final void setPreSelectComboId(int preSelectComboId) {
		PreSelectComboId = preSelectComboId;
	}

	private UIProhibitedInfo ProhibitedInfo;

	public final UIProhibitedInfo getProhibitedInfo() {
		return ProhibitedInfo;
	}

	public final void setProhibitedInfo(UIProhibitedInfo prohibitedInfo) {
		ProhibitedInfo = prohibitedInfo;
	}

	private DetailImageInfo ItemImage;

	public final DetailImageInfo getItemImage() {
		return ItemImage;
	}

	public final void setItemImage(DetailImageInfo itemImage) {
		ItemImage = itemImage;
	}

	/**
	 * Returns true for attribute 3 (NormalComboPriceGift) and 7 (PromotionCodeGift) whatever
	 * IsFreeGift is, and for 6 (AutoAddComboItem) only when IsFreeGift is true. For example,
	 * attribute 6 with IsFreeGift false gives false, and attribute 4 (NormalComboZeroPriceGift)
	 * always gives false.
	 */
	public boolean GetIsGift() {
		return (ItemAttribute == UIShoppingItemInfo.NEItemAttributeAutoAddComboItem && IsFreeGift)
				|| (ItemAttribute == UIShoppingItemInfo.NEItemAttributePromotionCodeGift && IsFreeGift)
				|| ItemAttribute == UIShoppingItemInfo.NEItemAttributePromotionCodeGift
				|| ItemAttribute == UIShoppingItemInfo.NEItemAttributeNormalComboPriceGift;
	}

	/**
	 * These codes are public static but not final, so GetIsGift compares against whatever value
	 * each field holds at call time.
	 */
	public static int NEItemAttributeNone = 0;
	public static int NEItemAttributeSingleItem = 1;
	public static int NEItemAttributeNormalComboPrimaryItem = 2;
	public static int NEItemAttributeNormalComboPriceGift = 3;
	public static int NEItemAttributeNormalComboZeroPriceGift = 4;
	public static int NEItemAttributeAutoAddComboPrimaryItem = 5;
	public static int NEItemAttributeAutoAddComboItem = 6;
	public static int NEItemAttributePromotionCodeGift = 7;
	// <summary>
	// Cell Phone Plan Item
	// </summary>
	public static int NEItemAttributeCellPhonePlanItem = 8;
	// <summary>
	// Cell Phone phone item
	// </summary>
	public static int NEItemAttributeCellPhonePhoneItem = 9;
	// <summary>
	// Cell Phone SIM card item
	// </summary>
	public static int NEItemAttributeCellPhoneSIMCard = 10;
	// <summary>
	// Cell Phone Accessory Item
	// </summary>
	public static int NEItemAttributeCellPhoneAccessoryItem = 11;
}
