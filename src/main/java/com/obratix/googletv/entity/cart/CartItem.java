/*
 * Holds one cart entry as a serializable bean whose fields Gson binds to the capitalised JSON keys
 * in each @SerializedName annotation. The Java field names can change without changing the wire
 * format, but the annotation strings must stay as they are.
 */
package com.obratix.googletv.entity.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CartItem implements Serializable {

   /**
    * Product-type codes 0 to 3. Nothing in this class reads them or checks that mProductType holds
    * one of them, so a caller comparing getProductType() against these constants depends on
    * whoever filled the field.
    */
   public static final int DATA_TYPE_PRODUCT_DETAIL = 0;
   public static final int DATA_TYPE_SUPER_COMBO = 1;
   public static final int DATA_TYPE_SUB_CATEGORY = 2;
   public static final int DATA_TYPE_NORMAL_COMBO = 3;
   
   private static final long serialVersionUID = -1439514083058946267L;
   @SerializedName("ImageUrl")
   private String mImageUrl;   
   @SerializedName("ItemCode")
   private String mItemCode;
   @SerializedName("ComboId")
   private int mComboId;
   @SerializedName("ProductType")
   private int mProductType;
   @SerializedName("Quantity")
   private int mQuantity;
   
   public String getImageUrl() {
       return mImageUrl;
   }
   public void setImageUrl(String imageUrl) {
       this.mImageUrl = imageUrl;
   }
   public String getItemCode() {
       return mItemCode;
   }
   public void setItemCode(String itemCode) {
       this.mItemCode = itemCode;
   }
   public int getComboId() {
       return mComboId;
   }
   public void setComboId(int comboId) {
       this.mComboId = comboId;
   }
   public int getProductType() {
       return mProductType;
   }
   public void setProductType(int productType) {
       this.mProductType = productType;
   }
   public int getQuantity() {
       return mQuantity;
   }
   public void setQuantity(int quantity) {
       this.mQuantity = quantity;
   }
}
