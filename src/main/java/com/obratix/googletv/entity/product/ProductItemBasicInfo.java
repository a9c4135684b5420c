/*
 * Extends the single-key item base with the listing details of a product: prices, title, rating,
 * seller, stock and cart flags, image, brand and review summary. Gson fills these from the
 * annotated keys, and the inherited ItemNumber is parsed into the same object. Each accessor only
 * reads or replaces one field, and nothing here derives, validates or cross-checks values, so any
 * rule such as an owner code being in range must be kept by callers. Nested objects are parsed
 * from nested JSON objects and stay null when their keys are absent.
 */
package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.DetailImageInfo;
import com.google.gson.annotations.SerializedName;

public class ProductItemBasicInfo extends ProductItemInfo {

    /**
     * Each class in the hierarchy carries its own serialVersionUID. Changing this one breaks
     * reading previously written objects of this class, and of subclasses, whose serialized form
     * includes these fields.
     */
    private static final long    serialVersionUID           = -9192641217954874289L;
    /**
     * Owner codes 0 to 2. If the ItemOwnerType key is missing, mItemOwnerType stays 0, the same
     * value as the first of these constants, so callers comparing against them cannot tell an
     * absent key from an explicit 0.
     */
    public static final int      OWNER_TYPE_NEWEGG          = 0;
    public static final int      OWNER_TYPE_SELLER          = 1;
    public static final int      OWNER_TYPE_PARENTITEM      = 2;
    /**
     * The same applies to these mark codes 0 to 2. A missing ItemMappingPriceMarkType key leaves
     * mMapPriceMarkType at 0, which equals MAP_PRICE_MARK_TYPE_NOREMAL.
     */
    public static final int      MAP_PRICE_MARK_TYPE_NOREMAL= 0;
    public static final int      MAP_PRICE_MARK_TYPE_MAP    = 1;
    public static final int      MAP_PRICE_MARK_TYPE_SECURE_CHECKOUT_MAP= 2;

    /**
     * Both prices and Discount are text, so a caller must parse them before doing any arithmetic.
     * A missing key gives null here, not 0.
     */
    @SerializedName("FinalPrice")
    private String               mFinalPrice;
    @SerializedName("OriginalPrice")
    private String               mOriginalPrice;
    @SerializedName("Title")
    private String               mTitle;
    @SerializedName("Discount")
    private String               mDiscount;
    /**
     * A missing boolean key, or an explicit JSON null, leaves the field false. Gson also accepts a
     * quoted string, and only "true" in any letter case yields true.
     */
    @SerializedName("FreeShippingFlag")
    private boolean              mIsFreeShipping;
    @SerializedName("Model")
    private String               mModel;
    @SerializedName("ItemOwnerType")
    private int                  mItemOwnerType;
    /**
     * Only whole numbers are accepted. A fractional rating such as 4.5 in the JSON makes Gson
     * throw a JsonSyntaxException for the whole object rather than round it.
     */
    @SerializedName("AverageRating")
    private int                  mAverageRating;
    /**
     * These are parsed from nested JSON objects. Java serialization also writes the objects a
     * field refers to, so their classes must be Serializable for serializing this object to
     * succeed.
     */
    @SerializedName("ReviewSummary")
    private ProductReviewSummary mReviewSummary;
    @SerializedName("Image")
    private DetailImageInfo      mImageInfo;
    @SerializedName("ItemGroupID")
    private int                  mItemGroupId;
    @SerializedName("NumberOfReviews")
    private int                  mNumberOfReviews;
    @SerializedName("SellerName")
    private String               mSellerName;
    @SerializedName("ParentItem")
    private String               mParentItem;
    @SerializedName("Instock")
    private boolean              mInStock;
    @SerializedName("XmlSpec")
    private String               mXmlSpec;
    @SerializedName("NeweggItemNumber")
    private String               mNeweggNumber;
    @SerializedName("ShipByNewegg")
    private int                  mShipByNewegg;
    @SerializedName("SellerId")
    private String               mSellerId;
    /**
     * This value is numeric, unlike the String prices above, so callers can compute with it
     * directly. As a float, it loses cents once a value passes about seven significant digits.
     */
    @SerializedName("UnitPrice")
    private float                mUnitPrice;
    @SerializedName("HasMappingPrice")
    private boolean              mHasMappingPrice;
    /**
     * The value is stored as received. Nothing here checks it against the gap between
     * OriginalPrice and FinalPrice, and those are text that would need parsing before they could
     * be subtracted.
     */
    @SerializedName("InstantSaving")
    private float                mInstantSaving;
    @SerializedName("BrandInfo")
    private ProductBrandInfo     mBrand;
    @SerializedName("PromotionInfo")
    private String               mPromotion;
    @SerializedName("InstockForCombo")
    private boolean              mInstockForCombo;
    @SerializedName("ETA")
    private String               mETA;
    @SerializedName("CanAddToCart")
    private boolean              mCanAddToCart;
    @SerializedName("IsInPMCC")
    private boolean              mIsInPMCC;
    @SerializedName("StrCartImg")
    private String               mStrCartImg;
    @SerializedName("StrAlt")
    private String               mStrAlt;
    @SerializedName("StrAddItem")
    private String               mStrAddItem;
    @SerializedName("StaticText")
    private String               mStaticText;
    /**
     * The value is taken as received. A 0 from a missing key looks the same as an explicit 0, and
     * negative values are not rejected.
     */
    @SerializedName("LimitQuantity")
    private int                  mLimitQuantity;
    @SerializedName("IsShellShockerItem")
    private boolean              mIsShellShockerItem;
    @SerializedName("PromotionText")
    private String               mPromotionText;
    /**
     * The Java field name differs from its key. Gson goes by the annotation, so the input must
     * contain ItemMappingPriceMarkType.
     */
    @SerializedName("ItemMappingPriceMarkType")
    private int                  mMapPriceMarkType;
    @SerializedName("IsHot")
    private boolean              mIsHot;
    @SerializedName("IsPreLaunch")
    private boolean              mIsPreLaunch;

    /**
     * Gson writes fields directly and does not use these accessors, so renaming one does not
     * change parsing. Some boolean getters use getIs and others use is, so bean-style tools see
     * different property names: getIsShellShockerItem gives the property isShellShockerItem, while
     * isHot gives hot.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * The parameters share the field names, so the this prefix is what makes each assignment reach
     * the field. Without it, the parameter would be assigned to itself.
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getFinalPrice() {
        return mFinalPrice;
    }

    public void setFinalPrice(String mFinalPrice) {
        this.mFinalPrice = mFinalPrice;
    }

    public String getOriginalPrice() {
        return mOriginalPrice;
    }

    public void setOriginalPrice(String mOriginalPrice) {
        this.mOriginalPrice = mOriginalPrice;
    }

    public String getDiscount() {
        return mDiscount;
    }

    public void setDiscount(String mDiscount) {
        this.mDiscount = mDiscount;
    }

    public boolean isFreeShipping() {
        return mIsFreeShipping;
    }

    public void setIsFreeShipping(boolean mIsFreeShipping) {
        this.mIsFreeShipping = mIsFreeShipping;
    }

    public String getModel() {
        return mModel;
    }

    public void setModel(String mModel) {
        this.mModel = mModel;
    }

    public ProductReviewSummary getReviewSummary() {
        return mReviewSummary;
    }

    public void setReviewSummary(ProductReviewSummary mReviewSummary) {
        this.mReviewSummary = mReviewSummary;
    }

    public DetailImageInfo getImageInfo() {
        return mImageInfo;
    }

    public void setImageInfo(DetailImageInfo mImageInfo) {
        this.mImageInfo = mImageInfo;
    }

    public String getSellerName() {
        return mSellerName;
    }

    public void setSellerName(String mSellerName) {
        this.mSellerName = mSellerName;
    }

    public String getParentItem() {
        return mParentItem;
    }

    public void setParentItem(String mParentItem) {
        this.mParentItem = mParentItem;
    }

    public String getSellerId() {
        return mSellerId;
    }

    public void setSellerId(String mSellerId) {
        this.mSellerId = mSellerId;
    }

    public int getShipByNewegg() {
        return mShipByNewegg;
    }

    public void setShipByNewegg(int mShipByNewegg) {
        this.mShipByNewegg = mShipByNewegg;
    }

    public int getItemGroupId() {
        return mItemGroupId;
    }

    public void setItemGroupId(int mItemGroupId) {
        this.mItemGroupId = mItemGroupId;
    }

    public int getItemOwnerType() {
        return mItemOwnerType;
    }

    public void setItemOwnerType(int itemOwnerType) {
        this.mItemOwnerType = itemOwnerType;
    }

    public int getNumberOfReviews() {
        return mNumberOfReviews;
    }

    public void setNumberOfReviews(int mNumberOfReviews) {
        this.mNumberOfReviews = mNumberOfReviews;
    }

    public int getAverageRating() {
        return mAverageRating;
    }

    public void setAverageRating(int mAverageRating) {
        this.mAverageRating = mAverageRating;
    }

    public boolean isInStock() {
        return mInStock;
    }

    public void setInStock(boolean mInStock) {
        this.mInStock = mInStock;
    }

    public String getXmlSpec() {
        return mXmlSpec;
    }

    public void setXmlSpec(String mXmlSpec) {
        this.mXmlSpec = mXmlSpec;
    }

    public String getNeweggNumber() {
        return mNeweggNumber;
    }

    public void setNeweggNumber(String mNeweggNumber) {
        this.mNeweggNumber = mNeweggNumber;
    }

    public String getPromotion() {
        return mPromotion;
    }

    public void setPromotion(String mPromotion) {
        this.mPromotion = mPromotion;
    }

    public boolean isInstockForCombo() {
        return mInstockForCombo;
    }

    public void setInstockForCombo(boolean mInstockForCombo) {
        this.mInstockForCombo = mInstockForCombo;
    }

    public String getETA() {
        return mETA;
    }

    public void setETA(String mETA) {
        this.mETA = mETA;
    }

    public boolean isInPMCC() {
        return mIsInPMCC;
    }

    public void setIsInPMCC(boolean mIsInPMCC) {
        this.mIsInPMCC = mIsInPMCC;
    }

    /**
     * This returns false when the CanAddToCart key was missing, the same as an explicit false.
     */
    public boolean isCanAddToCart() {
        return mCanAddToCart;
    }

    public void setCanAddToCart(boolean mCanAddToCart) {
        this.mCanAddToCart = mCanAddToCart;
    }

    public String getStrCartImg() {
        return mStrCartImg;
    }

    public void setStrCartImg(String mStrCartImg) {
        this.mStrCartImg = mStrCartImg;
    }

    public String getStrAlt() {
        return mStrAlt;
    }

    public void setStrAlt(String mStrAlt) {
        this.mStrAlt = mStrAlt;
    }

    public String getStrAddItem() {
        return mStrAddItem;
    }

    public void setStrAddItem(String mStrAddItem) {
        this.mStrAddItem = mStrAddItem;
    }

    public String getStaticText() {
        return mStaticText;
    }

    public void setStaticText(String mStaticText) {
        this.mStaticText = mStaticText;
    }

    public float getInstantSaving() {
        return mInstantSaving;
    }

    public void setInstantSaving(float mInstantSaving) {
        this.mInstantSaving = mInstantSaving;
    }

    public boolean isHasMappingPrice() {
        return mHasMappingPrice;
    }

    public void setHasMappingPrice(boolean mHasMappingPrice) {
        this.mHasMappingPrice = mHasMappingPrice;
    }

    public float getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(float mUnitPrice) {
        this.mUnitPrice = mUnitPrice;
    }

    public ProductBrandInfo getBrand() {
        return mBrand;
    }

    public void setBrand(ProductBrandInfo mBrand) {
        this.mBrand = mBrand;
    }

    public int getLimitQuantity() {
        return mLimitQuantity;
    }

    public void setLimitQuantity(int mLimitQuantity) {
        this.mLimitQuantity = mLimitQuantity;
    }

    public boolean getIsShellShockerItem() {
        return mIsShellShockerItem;
    }

    public void setIsShellShockerItem(boolean mIsShellShockerItem) {
        this.mIsShellShockerItem = mIsShellShockerItem;
    }
    public String getPromotionText() {
        return mPromotionText;
    }

    public void setPromotionText(String mPromotionText) {
        this.mPromotionText = mPromotionText;
    }

    /**
     * Returns the raw code. Values outside 0 to 2 pass through unchanged, since nothing maps them
     * onto the constants above.
     */
    public int getMapPriceMarkType() {
        return mMapPriceMarkType;
    }

    public void setMapPriceMarkType(int mapPriceMarkType) {
        this.mMapPriceMarkType = mapPriceMarkType;
    }
    public boolean isHot() {
        return mIsHot;
    }

    public void setIsHot(boolean mIsHot) {
        this.mIsHot = mIsHot;
    }

    public boolean isPreLaunch() {
        return mIsPreLaunch;
    }

    public void setIsPreLaunch(boolean mIsPreLaunch) {
        this.mIsPreLaunch = mIsPreLaunch;
    }

}
