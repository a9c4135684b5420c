/*
 * Stores one browsed-item entry as plain fields, with no Gson keys and no Serializable marker.
 * Four public setters, one per kind of item, funnel into the private setHistoryRecord. Each fixes
 * productType to its own code and blanks the fields that kind lacks, and the per-field setters can
 * then adjust single values afterwards. browseTime is set only through its own setter, because
 * setHistoryRecord never touches it.
 */
package com.obratix.googletv.entity;

public class HistoryRecord {

private String imageurl;
private String basePrice;
private String currentPrice;
private String promotionTitle;
private String reviewCount;
private String browseTime;
private String rebateText;
private String productTitle;
/**
 * 0表示普通商品，1表示超级组合商品，2表示子类组合商品，3表示普通组合商品
 */
private int productType;
/**
 * rating is an int while reviewCount is kept as text; all three combo setters store 0 here.
 */
private int rating;
private boolean isFreeShipping;
private String discount;
private String comboId;

public void setNormalProductInfo(String productCode, String productImageURL, String basePrice, String currentPrice, 
		String promotionTitle, String reviewCount, int rating, boolean isFreeShipping, String discount, String rebateText, String productTitle)
{
	// Records a plain product as productType 0 with a null comboId, taking every display field,
	// the rating and the free-shipping flag from the arguments.
	setHistoryRecord(productCode, null, 0, productImageURL, basePrice, currentPrice, promotionTitle, reviewCount, rating, isFreeShipping, discount, rebateText, productTitle);
}

/**
 * 保存普通组合商品的信息
 * @param comboId
 * @param productImageURL
 * @param basePrice
 * @param currentPrice
 * @param rebateText
 * @param discount
 */
public void setNormalComboInfo(String comboId, String productImageURL, String basePrice, String currentPrice, String discount, String rebateText, String productTitle){
	// Only comboId identifies the item here, so productCode is null, promotionTitle and
	// reviewCount are null, rating is 0 and freeShipping is false.
	setHistoryRecord(null, comboId, 3, productImageURL, basePrice, currentPrice, null, null,0, false, discount, rebateText, productTitle);
}

/**
 * 设置子类组合的历史记录
 * @param productCode
 * @param comboId
 * @param productImageURL
 * @param basePrice
 * @param currentPrice
 * @param rebateText
 * @param discount
 */
public void setSubCategoryInfo(String productCode, String comboId, String productImageURL, String basePrice, 
		String currentPrice, String discount, String rebateText, String productTitle){
	// Keeps both productCode and comboId with productType 2, and clears the review, promotion,
	// rating and free-shipping values as the plain combo does.
	setHistoryRecord(productCode, comboId, 2, productImageURL, basePrice, currentPrice, null, null, 0, false, discount, rebateText, productTitle);
}

/**
 * 设置超级组合商品的信息，这个分类的商品没有ProductCode只有ComboId
 * @param comboId
 * @param productImageURL
 * @param basePrice
 * @param currentPrice
 * @param isFreeShipping
 * @param discount
 * @param rebateText
 */
public void setSuperComboInfo(String comboId, String productImageURL, String basePrice, 
		String currentPrice, boolean isFreeShipping, String discount, String rebateText, String productTitle){
	// This setter passes empty strings, not null, for productCode, promotionTitle and reviewCount,
	// so a null test on those fields sees a value for this kind. Free shipping still comes from
	// the caller.
	setHistoryRecord("", comboId, 1, productImageURL, basePrice, currentPrice, "", "", 0, isFreeShipping, discount, rebateText, productTitle);
}

/**
 * Overwrites every field except browseTime in one pass, so a later call replaces the whole
 * previous entry. Values are stored as given, with no null or range checks.
 */
private void setHistoryRecord(String productCode, String comboId, int productType, String productImageURL, String basePrice, 
		String currentPrice, String promotionTitle, String reviewCount, int rating, boolean isFreeShipping, String discount, String rebateText, String productTitle)
{
	this.productCode = productCode;
	this.comboId = comboId;
	this.productType = productType;
	this.imageurl = productImageURL;
	this.basePrice = basePrice;
	this.currentPrice = currentPrice;
	this.promotionTitle = promotionTitle;
	this.reviewCount = reviewCount;
	this.rating = rating;
	this.isFreeShipping = isFreeShipping;
	this.discount = discount;
	this.rebateText = rebateText;
	this.productTitle = productTitle;
}

public String getComboId() {
	return comboId;
}

/**
 * The argument is stored as comboId.
 */
public void setComboId(String itemNumber) {
	this.comboId = itemNumber;
}

public int getProductType() {
	return productType;
}

/**
 * Nothing ties this code to the kind setters, so setting it directly can leave productCode and
 * comboId out of step with the type.
 */
public void setProductType(int productType) {
	this.productType = productType;
}

public String getProductCode() {
	return productCode;
}

public void setProductCode(String productCode) {
	this.productCode = productCode;
}


/**
 * This is null for plain combos, empty for super combos, and taken from the caller for plain
 * products and subcategory combos.
 */
private String productCode;

public String getImageurl() {
	return imageurl;
}

public void setImageurl(String imageurl) {
	this.imageurl = imageurl;
}

public String getBasePrice() {
	return basePrice;
}

public void setBasePrice(String basePrice) {
	this.basePrice = basePrice;
}

public String getCurrentPrice() {
	return currentPrice;
}

public void setCurrentPrice(String currentPrice) {
	this.currentPrice = currentPrice;
}

public String getPromotionTitle() {
	return promotionTitle;
}

public void setPromotionTitle(String promotionTitle) {
	this.promotionTitle = promotionTitle;
}

public String getReviewCount() {
	return reviewCount;
}

public void setReviewCount(String reviewCount) {
	this.reviewCount = reviewCount;
}

public int getRating() {
	return rating;
}

public void setRating(int rating) {
	this.rating = rating;
}

public boolean getFreeShipping() {
	return isFreeShipping;
}

public void setFreeShipping(boolean isFreeShipping) {
	this.isFreeShipping = isFreeShipping;
}

public String getDiscount() {
	return discount;
}

public void setDiscount(String discount) {
	this.discount = discount;
}

public String getRebateText() {
	return rebateText;
}

public void setRebateText(String rebateText) {
	this.rebateText = rebateText;
}

public String getProductTitle() {
	return productTitle;
}

public void setProductTitle(String productTitle) {
	this.productTitle = productTitle;
}

public String getBrowseTime() {
	return browseTime;
}

public void setBrowseTime(String browseTime) {
	this.browseTime = browseTime;
}
}
