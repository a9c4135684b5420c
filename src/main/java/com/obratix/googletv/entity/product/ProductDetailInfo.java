/*
 * Gson-mapped product detail returned by the server, layered on ProductListItemInfo. It adds
 * gallery and share images, cart button text and type, activation and sold-out flags, seller
 * properties, warnings, shipping, return, rebate and education data, and several nested records.
 * Some accessors here only forward to the parent, and stock type is exposed under a second name
 * that reads the parent's product stock type. Int constants give the stock type codes and two
 * ship-by codes, while the ship-by field itself is a boolean and is not stored as one of these
 * codes.
 */
package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.DetailImageInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 后台返回的商品详细信息
 */
public class ProductDetailInfo extends ProductListItemInfo {

	/**
	 * In the ship-by codes, yes is 0 and no is 1, the reverse of a false/true reading, and the
	 * boolean ship-by getter returns neither code, so convert explicitly when a code is needed.
	 */
	public static final int SHIP_BY_NEWEGG_YES = 0;

	public static final int SHIP_BY_NEWEGG_NO = 1;

	private static final long serialVersionUID = -2936163553732604022L;

	/**
	 * This key starts with a lower-case letter, unlike its neighbours, and Gson key matching is
	 * case-sensitive, so keep it exactly as written.
	 */
	@SerializedName("imageGallery")
	private List<DetailImageInfo> mImageGallery;

	@SerializedName("EmailFriendImageInfo")
	private DetailImageInfo mEmailFriendImageInfo;

	@SerializedName("IsShowSoldOutText")
	private boolean mIsShowSoldOutText;

	/**
	 * Button text and button type both arrive as free strings, and this class does not check them
	 * against any set of allowed values.
	 */
	@SerializedName("AddToCartButtonText")
	private String mAddtoCartButtonText;

	@SerializedName("AddToCartButtonType")
	private String mAddtoCartButtonType;

	@SerializedName("IsActivated")
	private boolean mIsActivated;

	/**
	 * Nested record for brand, category, product name and page ID, parsed from the CoremetricsInfo
	 * object.
	 */
	@SerializedName("CoremetricsInfo")
	private ProductCoreMetricsInfo mCoreMetricsInfo;

	@SerializedName("IsShowEnergyStarSection")
	private boolean mIsShowEnergyStarSection;

	@SerializedName("EnergyStarText")
	private String mEnergyStarText;

	@SerializedName("IronEggDescription")
	private String mIronEggDescription;

	@SerializedName("SellerItemPropertyList")
	private List<ProductSellerItemPropertyInfo> mSellerItemPropertyInfos;

	@SerializedName("Warnings")
	private List<ProductWarningInfo> mWarningInfos;

	@SerializedName("IsShipByNewegg")
	private boolean mIsShipByNewegg;

	@SerializedName("ShoppingInsight")
	private ProductShoppingInsightInfo mShoppingInsightInfo;

	@SerializedName("ProductProperties")
	private ProductPropertyInfo mPropertyInfo;

	@SerializedName("EduHelpInfo")
	private ProductEduHelpInfo mEduHelpInfo;


	/**
	 * The key spelling IsFeathuredItem must match the JSON exactly, because changing it on this
	 * side alone stops the flag from being read and leaves it false.
	 */
	@SerializedName("IsFeathuredItem")
	private boolean mIsFeathuredItem;

	@SerializedName("IsMicrosoftDownLoadItem")
	private boolean mIsMicDownlaodItem;

	@SerializedName("ReturnPolicyInfo")
	private ProductReturnPolicy mReturnPolicy;

	/**
	 * Kept as the raw string array, which getMailInRebateInfo flattens into one string; no
	 * accessor returns the array itself.
	 */
	@SerializedName("MailInRebateInfo")
	private String[] mMailInRebateInfo;

	/**
	 * Reads 0 when the response has no ComboCount key, because Gson leaves the field untouched.
	 */
	@SerializedName("ComboCount")
	private int mComboCount;

	@SerializedName("ShippingInfo")
	private ProductShippingInfo mShippingInfo;

	/**
	 * Gson looks for the key ShippingPromotionINfo, with its capital N, so a response using
	 * another casing leaves this field null.
	 */
	@SerializedName("ShippingPromotionINfo")
	private ProductShippingPromotionInfo mShippingPromotionInfo;

	/**
	 * Numeric id where a missing key leaves 0, which callers cannot tell apart from a real id of
	 * 0.
	 */
	@SerializedName("SubCategoryId")
	private int mSubCategoryId;

	@SerializedName("SubCategoryName")
	private String mSubCategoryName;

	/**
	 * Unlike the other fields, this one has no SerializedName; it is set through setIsParentItem
	 * and reads false until something sets it.
	 */
	private boolean mIsParentItem;


	public boolean isParentItem() {
		return mIsParentItem;
	}

	public void setIsParentItem(boolean isParentItem) {
		this.mIsParentItem = isParentItem;
	}

	/**
	 * Forwards to ProductListItemInfo, which holds the mapping final price; this class keeps no
	 * copy of it.
	 */
	public String getMappingFinalPrice() {
		return super.getMappingFinalPrice();
	}

	public void setMappingFinalPrice(String mappingFinalPrice) {
		super.setMappingFinalPrice(mappingFinalPrice);
	}

	/**
	 * Reads the inherited getShowOriginalPrice under an is-style name, so both names return the
	 * same value.
	 */
	public boolean isShowOriginalPrice() {
		return getShowOriginalPrice();
	}

	public void setShowOriginalPrice(boolean showOriginalPrice) {
		super.setShowOriginalPrice(showOriginalPrice);
	}

	public int getSubCategoryId() {
		return mSubCategoryId;
	}

	public void setSubCategoryId(int subCategoryId) {
		this.mSubCategoryId = subCategoryId;
	}

	public String getSubCategoryName() {
		return mSubCategoryName;
	}

	public void setSubCategoryName(String subCategoryName) {
		this.mSubCategoryName = subCategoryName;
	}

	/**
	 * Passes straight through to the parent flag, as do the cell-phone and combo-bundle accessors
	 * further down.
	 */
	public boolean getIsProductKeyOnly() {
		return super.getIsProductKeyOnly();
	}

	public void setIsProductKeyOnly(boolean isProductKeyOnly) {
		super.setIsProductKeyOnly(isProductKeyOnly);
	}

	public ProductShippingPromotionInfo getShippingPromotionInfo() {
		return mShippingPromotionInfo;
	}

	public void setShippingPromotionInfo(
			ProductShippingPromotionInfo shippingPromotionInfo) {
		this.mShippingPromotionInfo = shippingPromotionInfo;
	}

	public int getComboCount() {
		return mComboCount;
	}

	public void setComboCount(int comboCount) {
		this.mComboCount = comboCount;
	}

	/**
	 * The getter carries an m in its name while the setter is setReturnPolicy, but both work on
	 * the same field.
	 */
	public ProductReturnPolicy getmReturnPolicy() {
		return mReturnPolicy;
	}

	public void setReturnPolicy(ProductReturnPolicy returnPolicy) {
		this.mReturnPolicy = returnPolicy;
	}

	/**
	 * Joins the lines, putting ";" and a newline after each one, including the last. For example,
	 * {"A", "B"} gives "A;\nB;\n", and an empty or null array gives "".
	 */
	public String getMailInRebateInfo() {
		String tmpString = "";
		// The null test sits in the loop condition, so a null array ends the loop before its
		// length is read.
		for (int i = 0; mMailInRebateInfo != null && i < mMailInRebateInfo.length; i++) {
			tmpString += mMailInRebateInfo[i] + ";" + "\n";
		}
		return tmpString;
	}

	/**
	 * Stores the caller's array without copying it, so later edits to that array change what
	 * getMailInRebateInfo returns.
	 */
	public void setMailInRebateInfo(String[] mailInRebateInfo) {
		this.mMailInRebateInfo = mailInRebateInfo;
	}

	public List<DetailImageInfo> getImageGallery() {
		return mImageGallery;
	}

	public void setImageGallery(List<DetailImageInfo> imageGallery) {
		this.mImageGallery = imageGallery;
	}

	public ProductShippingInfo getShippingInfo() {
		return mShippingInfo;
	}

	public void setShippingInfo(ProductShippingInfo shippingInfo) {
		this.mShippingInfo = shippingInfo;
	}

	public boolean getIsShowSoldOutText() {
		return mIsShowSoldOutText;
	}

	public void setIsShowSoldOutText(boolean isShowSoldOutText) {
		this.mIsShowSoldOutText = isShowSoldOutText;
	}

	public String getAddtoCartButtonText() {
		return mAddtoCartButtonText;
	}

	public void setAddtoCartButtonText(String addtoCartButtonText) {
		this.mAddtoCartButtonText = addtoCartButtonText;
	}

	public String getAddtoCartButtonType() {
		return mAddtoCartButtonType;
	}

	public void setAddtoCartButtonType(String addtoCartButtonType) {
		this.mAddtoCartButtonType = addtoCartButtonType;
	}

	public ProductCoreMetricsInfo getCoreMetricsInfo() {
		return mCoreMetricsInfo;
	}

	public void setCoreMetricsInfo(ProductCoreMetricsInfo coreMetricsInfo) {
		this.mCoreMetricsInfo = coreMetricsInfo;
	}

	public DetailImageInfo getEmailFriendImageInfo() {
		return mEmailFriendImageInfo;
	}

	public void setEmailFriendImageInfo(DetailImageInfo emailFriendImageInfo) {
		this.mEmailFriendImageInfo = emailFriendImageInfo;
	}

	public boolean getIsActivated() {
		return mIsActivated;
	}

	public void setIsActivated(boolean isActivated) {
		this.mIsActivated = isActivated;
	}

	public List<ProductSellerItemPropertyInfo> getSellerItemPropertyInfos() {
		return mSellerItemPropertyInfos;
	}

	public void setSellerItemPropertyInfos(
			List<ProductSellerItemPropertyInfo> sellerItemPropertyInfos) {
		this.mSellerItemPropertyInfos = sellerItemPropertyInfos;
	}

	public boolean getIsShowEnergyStarSection() {
		return mIsShowEnergyStarSection;
	}

	public void setIsShowEnergyStarSection(boolean isShowEnergyStarSection) {
		this.mIsShowEnergyStarSection = isShowEnergyStarSection;
	}

	public String getEnergyStarText() {
		return mEnergyStarText;
	}

	public void setEnergyStarText(String energyStarText) {
		this.mEnergyStarText = energyStarText;
	}

	public String getIronEggDescription() {
		return mIronEggDescription;
	}

	public void setIronEggDescription(String ironEggDescription) {
		this.mIronEggDescription = ironEggDescription;
	}

	public List<ProductWarningInfo> getWarningInfos() {
		return mWarningInfos;
	}

	public void setWarningInfos(List<ProductWarningInfo> warningInfos) {
		this.mWarningInfos = warningInfos;
	}

	public boolean getIsShipByNewegg() {
		return mIsShipByNewegg;
	}

	public void setIsShipByNewegg(boolean isShipByNewegg) {
		this.mIsShipByNewegg = isShipByNewegg;
	}

	public ProductShoppingInsightInfo getShoppingInsightInfo() {
		return mShoppingInsightInfo;
	}

	public void setShoppingInsightInfo(
			ProductShoppingInsightInfo shoppingInsightInfo) {
		this.mShoppingInsightInfo = shoppingInsightInfo;
	}

	public ProductPropertyInfo getPropertyInfo() {
		return mPropertyInfo;
	}

	public void setPropertyInfo(ProductPropertyInfo propertyInfo) {
		this.mPropertyInfo = propertyInfo;
	}

	public ProductEduHelpInfo getEduHelpInfo() {
		return mEduHelpInfo;
	}

	public void setEduHelpInfo(ProductEduHelpInfo eduHelpInfo) {
		this.mEduHelpInfo = eduHelpInfo;
	}

	public boolean getIsCellPhoneItem() {
		return super.getIsCellPhoneItem();
	}

	public void setIsCellPhoneItem(boolean isCellPhoneItem) {
		super.setIsCellPhoneItem(isCellPhoneItem);
	}

	public boolean getIsComboBundle() {
		return super.getIsComboBundle();
	}

	public void setIsComboBundle(boolean isComboBundle) {
		super.setIsComboBundle(isComboBundle);
	}

	/**
	 * Another name for getProductStockType in the parent; compare its result with the
	 * PRODUCT_STOCK_TYPE codes declared below.
	 */
	public int getStockType() {
		return getProductStockType();
	}

	/**
	 * Writes through setProductStockType, so setting the value here has the same effect as calling
	 * the parent method.
	 */
	public void setStockType(int stockType) {
		setProductStockType(stockType);
	}

	public boolean getIsFeathuredItem() {
		return mIsFeathuredItem;
	}

	public void setIsFeathuredItem(boolean isFeathuredItem) {
		this.mIsFeathuredItem = isFeathuredItem;
	}

	public boolean getIsMicDownlaodItem() {
		return mIsMicDownlaodItem;
	}

	public void setIsMicDownlaodItem(boolean isMicDownlaodItem) {
		this.mIsMicDownlaodItem = isMicDownlaodItem;
	}

	/**
	 * Stock type codes for getStockType(). SALE_OUT is the only negative code, and the values must
	 * match those sent in ProductStockType.
	 */
	public static final int PRODUCT_STOCK_TYPE_SALE_OUT = -1;
	/**
	 * Codes 0 through 5 run in order after SALE_OUT, so a new code must take an unused value to
	 * keep existing comparisons meaning the same thing.
	 */
	public static final int PRODUCT_STOCK_TYPE_NORMAL = 0;
	public static final int PRODUCT_STOCK_TYPE_DOWNLOAD = 1;
	public static final int PRODUCT_STOCK_TYPE_PRE_ORDER = 2;
	public static final int PRODUCT_STOCK_TYPE_BACK_ORDER = 3;
	public static final int PRODUCT_STOCK_TYPE_AUTO_NOTIFY = 4;
	public static final int PRODUCT_STOCK_TYPE_CONTINUE = 5;

	/**
	 * Each static accessor from here down returns its constant unchanged, including the two
	 * ship-by codes at the end.
	 */
	public static int getProductStockTypeSaleOut() {
		return PRODUCT_STOCK_TYPE_SALE_OUT;
	}

	public static int getProductStockTypeNormal() {
		return PRODUCT_STOCK_TYPE_NORMAL;
	}

	public static int getProductStockTypeDownload() {
		return PRODUCT_STOCK_TYPE_DOWNLOAD;
	}

	public static int getProductStockTypePreOrder() {
		return PRODUCT_STOCK_TYPE_PRE_ORDER;
	}

	public static int getProductStockTypeBackOrder() {
		return PRODUCT_STOCK_TYPE_BACK_ORDER;
	}

	public static int getProductStockTypeAutoNotify() {
		return PRODUCT_STOCK_TYPE_AUTO_NOTIFY;
	}

	public static int getProductStockTypeContinue() {
		return PRODUCT_STOCK_TYPE_CONTINUE;
	}

	/**
	 * Returns 0, the yes code, which is not the boolean stored in the ship-by field.
	 */
	public static int getShipByNeweggYes() {
		return SHIP_BY_NEWEGG_YES;
	}

	public static int getShipByNeweggNo() {
		return SHIP_BY_NEWEGG_NO;
	}

}
