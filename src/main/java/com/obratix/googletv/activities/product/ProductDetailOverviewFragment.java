/*
 * Fills a product detail page's overview panel from a serialized entity in the fragment arguments,
 * and handles its add-to-cart, wishlist, share, image and combo-grid actions. onCreateView
 * inflates the layout and hands it to setProductDetailInfo, which branches on the data type read
 * by getProductDetailInfo: 0 is a single product, 1 a combo bundle, and 2 or 3 a combo whose
 * member products fill a grid. For a single product with choosable properties, each user choice in
 * a spinner updates mSelectedGroupId. Its codes are joined with semicolons and matched against
 * mMapPropertyOptionInfos: a full match reports the mapping's recommended item through the reload
 * listener, and a partial one disables options that no mapping allows. Action handlers read the
 * arguments again on each call instead of caching the entity, and clicking a combo cell asks
 * MainActivity to load that product while the cell is remembered for refocusing.
 */
package com.obratix.googletv.activities.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.AuthManager;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.UserInputNumberFragment;
import com.obratix.googletv.activities.myaccount.LoginActivity;
import com.obratix.googletv.entity.DetailImageInfo;
import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.entity.product.ProductComboBundleInfo;
import com.obratix.googletv.entity.product.ProductComboInfo;
import com.obratix.googletv.entity.product.ProductComboProductInfo;
import com.obratix.googletv.entity.product.ProductDetailInfo;
import com.obratix.googletv.entity.product.ProductMapPropertyOptionInfo;
import com.obratix.googletv.entity.product.ProductPropertyOptionGroupInfo;
import com.obratix.googletv.entity.product.ProductPropertyOptioninfo;
import com.obratix.googletv.entity.wishlist.WishListAddProductInfo;
import com.obratix.googletv.framework.widget.Cart;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.framework.widget.PriceTextView;
import com.obratix.googletv.framework.widget.StrikethroughTextView;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.ExceptionUtil;
import com.obratix.googletv.util.IntentUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.MyAccountService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own focus, click and grid-item listener, so one switch on the view id in onClick
 * serves the image frame and all three buttons. onUserInputNumber, required by the parent class,
 * turns a typed number into a combo grid selection.
 */
public class ProductDetailOverviewFragment extends UserInputNumberFragment implements View.OnFocusChangeListener,
        View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = "over view";
    /**
     * Codes compared with the button type carried by a single product. Only the add, continue and
     * download codes can leave the add-to-cart button enabled; auto-notify, sold-out and any other
     * code disable it.
     */
    private static final String BUTTON_TYPE_ADD_TO_CART = "AD";
    private static final String BUTTON_TYPE_AUTO_NOTIFY = "AU";
    private static final String BUTTON_TYPE_CONTINUE = "C";
    private static final String BUTTON_TYPE_DOWNLOAD = "D";
    private static final String BUTTON_TYPE_SOLD_OUT = "S";

    /**
     * Passed with the parent fragment to IntentUtil.redirectToSubActivity when the wishlist button
     * is pressed with no logged-in user. It is package visible, so classes in this package can
     * compare a returned request code with it; addToWishListCallBack is the public entry for
     * adding once a user exists.
     */
    static final int REQUEST_CODE_ADD_PRODUCT_TO_WISHLIST = 223;

    /**
     * Set from the arguments on every getProductDetailInfo call, and read by the rendering, cart,
     * share and number-input code. It is static, so one value is held for all instances of this
     * fragment, and each call overwrites it with that instance's argument.
     */
    private static int mDataType;

    /**
     * Found by setupImageGallery. The single-product branch then points D-pad down from it to
     * whichever property control it shows, so those lines must follow the gallery setup.
     */
    private FrameLayout mProductImageLayout;

    /**
     * Visible only while the image frame has focus, as toggled in onFocusChange.
     */
    private TextView mPruductImageDescription;

    /**
     * Grid holding one spinner per property group, looked up only for data type 0. The selection
     * listener and checkSpinnerData treat child index i as group position i.
     */
    private GridView mSpinnerList;

    /**
     * Set only for data types 2 and 3. onClick uses a non-null value to decide which images feed
     * the cart animation, and onUserInputNumber requires it.
     */
    private GridView mComboGridView;

    /**
     * Position of the last clicked combo cell, or -1 before any click. setProductDetailInfo
     * reapplies it on TV, so focus returns to that cell when the overview is built again.
     */
    private int mComboGridViewPosition = -1;

    /**
     * Assigned after setProductDetailInfo runs. This works because PropertySpinnerAdpter.getView
     * inflates spinner cells only when the grid lays out, which is after onCreateView has
     * returned.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Combo member products. The same list goes to the combo adapter, so an onItemClick position
     * indexes both.
     */
    private List<ProductComboProductInfo> mProductInfos;

    /**
     * Replaced by the single product's own code; only the enable rules in setProductDetailInfo
     * read it.
     */
    private String mAddToCartButtonType = BUTTON_TYPE_ADD_TO_CART;

    /**
     * True when a property mapping names this product as its parent item. It is set inside the
     * property block before setPriceInfo runs, which lets setPriceInfo show the "as low as" label,
     * and it hides stock, shipping and all three buttons.
     */
    private boolean mIsParentItem;

    /**
     * Mappings from a semicolon-joined list of option codes to a recommended item. It starts as an
     * empty list, so the matching loops simply find nothing for products without mappings.
     */
    private List<ProductMapPropertyOptionInfo> mMapPropertyOptionInfos = new ArrayList<ProductMapPropertyOptionInfo>();

    /**
     * Maps group position to chosen option code, with an empty string for a group that exists but
     * has no choice. Keys are expected to run from 0 upward, because joins iterate j from 0 to
     * size minus 1; for example {0: RED, 1: ""} joins to "RED;".
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> mSelectedGroupId = new HashMap<Integer, String>();

    /**
     * Maps group position to the spinner position preselected from the data. That position is one
     * more than the option index, because position 0 is the header. The selection listener ignores
     * a position equal to this, so the programmatic setSelection made while binding is not taken
     * as a user choice.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Integer> mDefaultSelectedPosition = new HashMap<Integer, Integer>();

    /**
     * Becomes true at the first user choice. From then on fillData skips the block that reapplies
     * the data's preselected options and attaches the listener, so later binds do not write the
     * data defaults back into mSelectedGroupId.
     */
    private boolean mPropertyDataReset;

    /**
     * Receives the recommended item number and data type from reLoadData. It may stay null, in
     * which case a matched combination changes nothing.
     */
    private ProductDetailFragment.ReloadDataListener mDataChangedListener;

    /**
     * Inflates with no parent, so full-size layout params are set explicitly. Views are found
     * through mainLayout rather than getView, which still returns null until this method returns.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainLayout = inflater.inflate(R.layout.product_detail_info_frag, null);
        setProductDetailInfo(getProductDetailInfo(), mainLayout);

        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLayoutInflater = inflater;

        return mainLayout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    }

    /**
     * reLoadData reads the field at the moment a full combination matches, so the listener only
     * has to be set before that.
     */
    public void setDataChangedListener(ProductDetailFragment.ReloadDataListener listener) {
        mDataChangedListener = listener;
    }

    /**
     * Reads the data type and entity from the arguments on every call, so getArguments must be
     * non-null. An entity whose class does not fit its type fails the cast here. An unknown type
     * yields null, which addToCart checks before dispatching.
     */
    private Serializable getProductDetailInfo() {
        Bundle bundle = getArguments();
        mDataType = bundle.getInt("product data typekey");
        Serializable serializable;
        switch (mDataType) {
        case 0:
            serializable = (ProductDetailInfo) bundle.getSerializable("product detail info key");
            break;
        case 1:
            serializable = (ProductComboBundleInfo) bundle.getSerializable("product detail info key");
            break;
        case 2:
        case 3:
            serializable = (ProductComboInfo) bundle.getSerializable("product detail info key");
            break;
        default:
            serializable = null;
        }
        return serializable;
    }

    /**
     * Binds every view for the current data type. The caller passes the entity returned by
     * getProductDetailInfo; that call has already set mDataType, so the switch and the casts
     * agree.
     */
    private <T> void setProductDetailInfo(T details, View mainLayout) {
        RatingBar productRatingBar = (RatingBar) mainLayout.findViewById(R.id.product_detail_product_ratingbar);
        TextView productReviewCountTextView = (TextView) mainLayout.findViewById(R.id.product_detail_product_review_count);
        TextView productIsInStock = (TextView) mainLayout.findViewById(R.id.product_detail_product_stock);
        TextView productLimitQuantityTextView = (TextView) mainLayout.findViewById(R.id.product_detail_limit_quantity);
        TextView productSellerName = (TextView) mainLayout.findViewById(R.id.product_detail_seller_name);
        TextView productIsFreeShipping = (TextView) mainLayout.findViewById(R.id.product_detail_product_free_shipping);
        Button productAddToCartButton = (Button) mainLayout.findViewById(R.id.product_detail_add_to_cart);
        Button productAddToWishListButton = (Button) mainLayout.findViewById(R.id.product_detail_add_to_wishlist);
        Button productShareToFriends = (Button) mainLayout.findViewById(R.id.product_detail_share_to_friend);

        // Share is wired for every data type; the cart and wishlist listeners are attached only in
        // the branches that use them.
        productShareToFriends.setOnClickListener(ProductDetailOverviewFragment.this);
        switch (mDataType) {
        case 0:
            // The spinner grid exists only for single products; later checks of its visibility
            // stay inside this branch.
            mSpinnerList = (GridView) mainLayout.findViewById(R.id.product_detail_property_list);

            final ProductDetailInfo productDetailInfo = (ProductDetailInfo) details;

            setupImageGallery(productDetailInfo.getImageInfo(), productDetailInfo.getImageGallery(), mainLayout);

            setProductTitleInfo(productDetailInfo.getItemNumber(), productDetailInfo.getTitle(),
                    productDetailInfo.getPromotionText(), productDetailInfo.getIsActivated(), mainLayout);

            // The review count arrives as a string and is parsed. For "12" the bar shows the
            // rating and the label reads (12). A zero or missing count hides both, and a missing
            // summary leaves them as laid out.
            if (productDetailInfo.getReviewSummary() != null) {
                if (productDetailInfo.getReviewSummary().getTotalReviewsCount() != null
                        && Integer.parseInt(productDetailInfo.getReviewSummary().getTotalReviewsCount()) > 0) {
                    productRatingBar.setRating(productDetailInfo.getReviewSummary().getRating());
                    productReviewCountTextView.setText("("
                            + productDetailInfo.getReviewSummary().getTotalReviewsCount() + ")");
                } else {
                    productRatingBar.setVisibility(View.GONE);
                    productReviewCountTextView.setVisibility(View.GONE);
                }
            }

            // Property controls are offered only for an active product with group data.
            if (productDetailInfo.getPropertyInfo() != null && productDetailInfo.getIsActivated()) {

                if (productDetailInfo.getPropertyInfo().getMapPropertyOptionInfos() != null
                        && productDetailInfo.getPropertyInfo().getMapPropertyOptionInfos().size() > 0) {
                    mMapPropertyOptionInfos = productDetailInfo.getPropertyInfo().getMapPropertyOptionInfos();
                }
                if (productDetailInfo.getPropertyInfo().getPropertyOptionGroupInfos() != null
                        && productDetailInfo.getPropertyInfo().getPropertyOptionGroupInfos().size() > 0) {
                    // Controls appear only when some group has a real choice, as
                    // productPropertyJudging checks.
                    boolean showPropertyList = productPropertyJudging(productDetailInfo.getPropertyInfo()
                            .getPropertyOptionGroupInfos());
                    if (showPropertyList) {

                        final Button propertyButton = (Button) mainLayout.findViewById(R.id.product_detail_property_button);
                        // Three or more groups are summarised on one button that opens a dialog;
                        // one or two get inline spinners. Each group adds its description and " :
                        // ", then its selected option, or the select-one text once the last option
                        // has passed unselected, followed by "  |  ". For example, Color with Red
                        // selected and Size with nothing selected give "Color : Red  |  Size : "
                        // plus the select-one text.
                        if (productDetailInfo.getPropertyInfo().getPropertyOptionGroupInfos().size() > 2) {
                            String propertyString = "";
                            for (ProductPropertyOptionGroupInfo propertyOptionGroupInfo : productDetailInfo
                                    .getPropertyInfo().getPropertyOptionGroupInfos()) {
                                propertyString = propertyString + propertyOptionGroupInfo.getDescription() + " : ";
                                int i = 0;
                                for (ProductPropertyOptioninfo propertyInfo : propertyOptionGroupInfo
                                        .getPropertyOptioninfos()) {
                                    i++;
                                    if (propertyInfo.isSelected()) {
                                        propertyString = propertyString + propertyInfo.getDescription() + "  |  ";
                                        break;
                                    } else if (i == propertyOptionGroupInfo.getPropertyOptioninfos().size()) {
                                        propertyString = propertyString + getString(R.string.product_detail_property_select_one) + "  |  ";
                                    }
                                }
                            }
                            // Cuts the last three characters, the bar and two spaces of the final
                            // separator.
                            propertyString = propertyString.substring(0, propertyString.length() - 3);
                            propertyButton.setText(propertyString);
                            propertyButton.setVisibility(View.VISIBLE);
                            propertyButton.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The dialog gets the same entity under the same key. It is
                                    // shown through the child fragment manager, which ties it to
                                    // this fragment.
                                    DialogFragment dialogFragment = new ProductDetailPropertyFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("product detail info key", productDetailInfo);
                                    dialogFragment.setArguments(bundle);
                                    dialogFragment.show(getChildFragmentManager(), "");
                                }
                            });

                            // D-pad down from the image reaches the summary button.
                            mProductImageLayout.setNextFocusDownId(R.id.product_detail_property_button);

                        } else {
                            mSpinnerList.setVisibility(View.VISIBLE);
                            mSpinnerList.setAdapter(new PropertySpinnerAdpter(productDetailInfo.getPropertyInfo()
                                    .getPropertyOptionGroupInfos()));
                            // D-pad down from the image lands on the spinner grid.
                            mProductImageLayout.setNextFocusDownId(R.id.product_detail_property_list);
                        }

                        if (productDetailInfo.getPropertyInfo().getMapPropertyOptionInfos() != null
                                && productDetailInfo.getPropertyInfo().getMapPropertyOptionInfos().size() > 0) {
                            // Any mapping whose parent item number equals this product's marks it
                            // as the parent item; the flag is never cleared afterwards.
                            for (ProductMapPropertyOptionInfo mapPropertyOptionInfo : productDetailInfo.getPropertyInfo()
                                    .getMapPropertyOptionInfos()) {
                                if (mapPropertyOptionInfo.getParentItemNumber().equals(productDetailInfo.getItemNumber())) {
                                    mIsParentItem = true;
                                }
                            }
                        }
                    }
                }
            }

            // Must follow the property block, since setPriceInfo reads mIsParentItem.
            setPriceInfo(productDetailInfo.getOriginalPrice(), productDetailInfo.isShowOriginalPrice(),
                    productDetailInfo.getFinalPrice(), productDetailInfo.getDiscount(),
                    productDetailInfo.getIsActivated(), mainLayout);

            // A product counts as in stock only when it is also active. Otherwise the label turns
            // red and reads pre-release for a pre-launch product, or out of stock.
            if (productDetailInfo.isInStock() && productDetailInfo.getIsActivated()){
            	productIsInStock.setText(getString(R.string.product_detail_in_stock));
            }else {
                productIsInStock.setTextColor(getResources().getColor(R.color.bright_textcolor_red));
                String isStockString = productDetailInfo.isPreLaunch() ? getString(R.string.product_detail_pre_release)
                        : getString(R.string.product_detail_out_of_stock);
                productIsInStock.setText(isStockString);
            }

            // A limit shows only when it is not 0, not -1 and below 9999. A limit of 5 is
            // formatted into the label, while 9999 or more hides it.
            if (productDetailInfo.getLimitQuantity() != 0 && productDetailInfo.getLimitQuantity() < 9999 && productDetailInfo.getLimitQuantity() != -1) {
                productLimitQuantityTextView.setText(String.format(getString(R.string.product_detail_limitquantity), productDetailInfo.getLimitQuantity()));
            } else {
                productLimitQuantityTextView.setVisibility(View.GONE);
            }
            // The seller line appears only for a non-empty name.
            if (productDetailInfo.getSellerName() != null && !productDetailInfo.getSellerName().equals("")) {
                productSellerName.setVisibility(View.VISIBLE);
                productSellerName.setText(getString(R.string.product_detail_info_sellername_pro)
                        + productDetailInfo.getSellerName());
            }
            // For single products the MIR line depends only on its text being present.
            setMIRInfo(productDetailInfo.getMailInRebateText(), mainLayout, true);

            // Free shipping wins over the normal shipping string; with neither, the label keeps
            // its layout text.
            if (productDetailInfo.isFreeShipping()){
            	productIsFreeShipping.setText(getString(R.string.product_detail_free_shipping));
            }else if (productDetailInfo.getShippingInfo()!=null && productDetailInfo.getShippingInfo().getNormalShippingString()!=null){
            	productIsFreeShipping.setText(productDetailInfo.getShippingInfo().getNormalShippingString());
            }

            // INVISIBLE rather than GONE keeps the row's space for an inactive product.
            if (!productDetailInfo.getIsActivated()) {
                productIsFreeShipping.setVisibility(View.INVISIBLE);
            }

            productAddToCartButton.setOnClickListener(ProductDetailOverviewFragment.this);

            // The data's button type and text override the defaults; a null text keeps the
            // layout's label.
            mAddToCartButtonType = productDetailInfo.getAddtoCartButtonType();
            if (productDetailInfo.getAddtoCartButtonText() != null) {
                productAddToCartButton.setText(productDetailInfo.getAddtoCartButtonText());
            }

            // Enable rules: the add code needs stock and a button text, continue and download are
            // always enabled, and every other case disables the button. For example, the add code
            // with stock but a null text leaves the button disabled.
            if (BUTTON_TYPE_ADD_TO_CART.equals(mAddToCartButtonType) && productDetailInfo.isInStock()
                    && productDetailInfo.getAddtoCartButtonText() != null) {
                productAddToCartButton.setEnabled(true);
            } else if (BUTTON_TYPE_CONTINUE.equals(mAddToCartButtonType)) {
                productAddToCartButton.setEnabled(true);
            } else if (BUTTON_TYPE_DOWNLOAD.equals(mAddToCartButtonType)) {
                productAddToCartButton.setEnabled(true);
            } else if (BUTTON_TYPE_AUTO_NOTIFY.equals(mAddToCartButtonType)) {
                productAddToCartButton.setEnabled(false);
            } else if (BUTTON_TYPE_SOLD_OUT.equals(mAddToCartButtonType) && !productDetailInfo.isInStock()) {
                productAddToCartButton.setEnabled(false);
            } else {
                productAddToCartButton.setEnabled(false);
            }
            // With spinners shown, D-pad left from each action button returns to the spinner grid.
            if (mSpinnerList.getVisibility() == View.VISIBLE) {
                productAddToCartButton.setNextFocusLeftId(R.id.product_detail_property_list);
                productAddToWishListButton.setNextFocusLeftId(R.id.product_detail_property_list);
                productShareToFriends.setNextFocusLeftId(R.id.product_detail_property_list);
            }
            // Pre-launch products lose the wishlist button, and inactive ones lose all three
            // actions.
            if (productDetailInfo.isPreLaunch()) {
                productAddToWishListButton.setVisibility(View.GONE);
            }
            if (!productDetailInfo.getIsActivated()) {
                productAddToWishListButton.setVisibility(View.GONE);
                productShareToFriends.setVisibility(View.GONE);
                productAddToCartButton.setVisibility(View.GONE);
            }
            productAddToWishListButton.setOnClickListener(ProductDetailOverviewFragment.this);
            // For a parent item, stock, shipping and every action are hidden. The listeners
            // attached above stay, but their views cannot be reached.
            if (mIsParentItem) {
                productIsInStock.setVisibility(View.GONE);
                productIsFreeShipping.setVisibility(View.INVISIBLE);
                productAddToCartButton.setVisibility(View.GONE);
                productAddToWishListButton.setVisibility(View.GONE);
                productShareToFriends.setVisibility(View.GONE);
            }
            break;
        case 1:
            // Bundles use the email-to-friend image as the main image and the combo id as the item
            // number, and are always treated as active.
            final ProductComboBundleInfo comboBundleInfo = (ProductComboBundleInfo) details;
            setupImageGallery(comboBundleInfo.getEmailToFriendImage(), comboBundleInfo.getImageList(), mainLayout);
            setProductTitleInfo(comboBundleInfo.getComboId() + "", comboBundleInfo.getTitle(),
                    comboBundleInfo.getPromotionText(), true, mainLayout);
            productRatingBar.setVisibility(View.GONE);
            productReviewCountTextView.setVisibility(View.GONE);
            
            setPriceInfo(comboBundleInfo.getOriginalPrice(), comboBundleInfo.getIsShowOriginalPrice(),
                    comboBundleInfo.getComboPrice(), comboBundleInfo.getTotalDiscount(), true, mainLayout);
            // Stock type 1 reads as in stock; any other value shows the red out-of-stock text.
            if (comboBundleInfo.getComboStockType() == 1){
            	productIsInStock.setText(getString(R.string.product_detail_in_stock));
            }else {
                productIsInStock.setTextColor(getResources().getColor(R.color.bright_textcolor_red));
                productIsInStock.setText(getString(R.string.product_detail_out_of_stock));
            }
            // Here the data decides whether the after-MIR price line shows.
            setMIRInfo(comboBundleInfo.getComboPriceAfterMIRDescription(), mainLayout, comboBundleInfo.getIsShowComboPriceAfterMIR());
            if (comboBundleInfo.isFreeShipping()){
            	productIsFreeShipping.setText(getString(R.string.product_detail_free_shipping));
            }else {
            	productIsFreeShipping.setVisibility(View.INVISIBLE);
            }

            // Only an in-stock bundle gets a cart button with the standard label. Otherwise the
            // button is hidden, and D-pad up from share points to share itself, which keeps focus
            // there.
            if (comboBundleInfo.getComboStockType() == 1){
                productAddToCartButton.setOnClickListener(this);
                productAddToCartButton.setText(getString(R.string.product_detail_info_frag_add_to_cart));
            } else{
            	productAddToCartButton.setVisibility(View.GONE);
                productShareToFriends.setNextFocusUpId(R.id.product_detail_share_to_friend);
            }

            // Wishlist requests are sent only for single products, and bundles hide the button.
            productAddToWishListButton.setVisibility(View.GONE);

            break;
        case 2:
        case 3:
            // Combos replace the single-product info area with a grid of their member products;
            // the title comes from the first member when present.
            final LinearLayout productDetailInfoLayout = (LinearLayout) mainLayout.findViewById(R.id.product_detail_info_layout);
            final LinearLayout comboProductLayout = (LinearLayout) mainLayout.findViewById(R.id.normal_combo_products_layout);
            TextView comboTitle = (TextView) mainLayout.findViewById(R.id.normal_combo_title);
            mComboGridView = (GridView) mainLayout.findViewById(R.id.normal_combo_product_list);
            ProductComboInfo productComboInfo = (ProductComboInfo) details;
            productDetailInfoLayout.setVisibility(View.GONE);
            comboProductLayout.setVisibility(View.VISIBLE);
            productAddToCartButton.setNextFocusLeftId(R.id.normal_combo_product_list);
            if (productComboInfo.getComboProductList() != null && productComboInfo.getComboProductList().size() > 0
                    && productComboInfo.getComboProductList().get(0) != null
                    && productComboInfo.getComboProductList().get(0).getTitle() != null) {
                comboTitle.setText(productComboInfo.getComboProductList().get(0).getTitle());
            }
            // The field ends up holding the entity's own list, the same object the adapter
            // receives below.
            mProductInfos = new ArrayList<ProductComboProductInfo>();
            mProductInfos = productComboInfo.getComboProductList();
            mComboGridView.setOnItemClickListener(this);
            // The adapter inflates its cells with the parent fragment's activity as context.
            mComboGridView.setAdapter(new ComboProductsAapter(getParentFragment().getActivity(), mProductInfos));

            setPriceInfo(productComboInfo.getOriginalPrice(), productComboInfo.getIsShowOriginalPrice(),
                    productComboInfo.getComboPrice(), productComboInfo.getTotalDiscount(), true, mainLayout);

            if (productComboInfo.getComboStockType() == 1){
            	productIsInStock.setText(getString(R.string.product_detail_in_stock));
            }else{
                productIsInStock.setTextColor(getResources().getColor(R.color.bright_textcolor_red));
                productIsInStock.setText(getString(R.string.product_detail_out_of_stock));
            }
            // Unlike the single-product rule, any non-zero limit is shown here, including -1 or
            // 9999.
            if (productComboInfo.getLimitQuantity() != 0){
            	productLimitQuantityTextView.setText(String.format(getString(R.string.product_detail_limitquantity), productComboInfo.getLimitQuantity()));
            }

            setMIRInfo(productComboInfo.getComboPriceAfterMIRDescription(), mainLayout, productComboInfo.getIsShowComboPriceAfterMIR());

            productAddToCartButton.setOnClickListener(this);
            productAddToCartButton.setNextFocusLeftId(R.id.normal_combo_product_list);
            productShareToFriends.setNextFocusLeftId(R.id.normal_combo_product_list);
            productAddToWishListButton.setVisibility(View.GONE);
            break;
        default:
        }
        // After a combo cell was clicked, rebuilding on TV puts focus back on the grid and
        // reselects that cell.
        if (mComboGridViewPosition != -1 && mComboGridView != null && NeweggGTVApp.isRunOnTV()) {
            mComboGridView.requestFocus();
            mComboGridView.setSelection(mComboGridViewPosition);
        }
    }

    /**
     * Loads the 300-size image when present. Only a non-empty gallery makes the frame respond:
     * focus shows the description, and a click opens the image list activity.
     */
    private void setupImageGallery(DetailImageInfo imageInfo, List<DetailImageInfo> imageGallery,View mainLayout) {
        mProductImageLayout = (FrameLayout) mainLayout.findViewById(R.id.product_detail_image_layout);
        ImageView productImageView = (ImageView) mainLayout.findViewById(R.id.product_detail_image);
        mPruductImageDescription = (TextView) mainLayout.findViewById(R.id.product_detail_image_description);
        if (imageInfo != null) {
            setImageView(productImageView, imageInfo.getPathSize300());
        }
        if (imageGallery != null && imageGallery.size() > 0) {
            mProductImageLayout.setOnFocusChangeListener(this);
            mProductImageLayout.setOnClickListener(this);
        } else {
            mPruductImageDescription.setClickable(false);
        }
    }

    /**
     * Fills item number, title and promotion text; the item number is shown after a
     * string-resource prefix.
     */
    private void setProductTitleInfo(String itemNum, String title, String additionalDescription, boolean isActivated, View mainLayout) {
        TextView productItemNum = (TextView) mainLayout.findViewById(R.id.product_detail_product_item_num);
        TextView productTitleTextView = (TextView) mainLayout.findViewById(R.id.product_detail_product_title);
        TextView productAdditionalDecriptionTextView = (TextView) mainLayout.findViewById(R.id.product_detail_product_additional_description);

        if (itemNum != null) {
            productItemNum.setText(getString(R.string.product_detail_item_num_prefix) + itemNum);
        }
        if (title != null) {
            productTitleTextView.setText(title);
        }
        // An inactive item hides the item number and shows the discontinued text.
        if (additionalDescription != null && isActivated) {
            productAdditionalDecriptionTextView.setText(additionalDescription);
        } else if (!isActivated) {
            productItemNum.setVisibility(View.GONE);
            productAdditionalDecriptionTextView.setTextColor(getResources().getColor(R.color.bright_textcolor_red));
            productAdditionalDecriptionTextView.setText(getString(R.string.product_detail_discontinued_promotion));
        }
    }

    /**
     * Chooses between a numeric price and a text shown in its place. An inactive item shows the
     * discontinued text and hides price and discount. The original price shows only when it is
     * present and flagged.
     */
    private void setPriceInfo(String originalPrice, boolean isShowOriginalPrice, String finalPrice, String discount, boolean isActivated,
            View mainLayout) {
        StrikethroughTextView productOrignalPrice = (StrikethroughTextView) mainLayout.findViewById(R.id.product_detail_product_original_price);
        PriceTextView productFinalPrice = (PriceTextView) mainLayout.findViewById(R.id.product_detail_product_final_price);
        TextView finalTextPrice = (TextView) mainLayout.findViewById(R.id.product_detail_product_final_price_text);
        TextView productDisCountTextView = (TextView) mainLayout.findViewById(R.id.product_detail_product_discount);
        TextView asLowAsTextView = (TextView) mainLayout.findViewById(R.id.product_detail_product_price_as_low_as);
        if (!isActivated) {
            productFinalPrice.setVisibility(View.GONE);
            productDisCountTextView.setVisibility(View.GONE);
            finalTextPrice.setVisibility(View.VISIBLE);
            finalTextPrice.setText(getString(R.string.product_detail_discontinued));
        } else {
            if (originalPrice != null && isShowOriginalPrice) {
                productOrignalPrice.setText(originalPrice);
            } else {
                productOrignalPrice.setVisibility(View.INVISIBLE);
            }
            if (finalPrice != null) {
                // A price-like string gets a dollar sign if it lacks one, so 19.99 becomes $19.99
                // and $19.99 stays as it is. A discount shows only when present.
                if (StringUtil.isPrice(finalPrice)) {
                    productFinalPrice.setText(!finalPrice.contains("$") ? ("$" + finalPrice) : finalPrice);
                    if (discount != null) {
                        productDisCountTextView.setText(discount);
                    } else {
                        productDisCountTextView.setVisibility(View.GONE);
                    }
                } else {
                    if ("COMING SOON".equals(finalPrice)) {
                    };
                    // Any non-price final text replaces the numeric price and hides the discount.
                    productFinalPrice.setVisibility(View.GONE);
                    productDisCountTextView.setVisibility(View.GONE);
                    finalTextPrice.setVisibility(View.VISIBLE);
                    finalTextPrice.setText(finalPrice);
                }
            }
            // Shows the "as low as" label for a parent item, relying on mIsParentItem having been
            // set before this call.
            if (mIsParentItem) {
                asLowAsTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The MIR line shows only when its text exists and the caller's flag allows it; otherwise it
     * is removed from the layout.
     */
    private void setMIRInfo(String mirInfo, View mainLayout, boolean isShowMIRAfterPrice) {
        TextView productMIR = (TextView) mainLayout.findViewById(R.id.product_detail_MIR);
        if (mirInfo != null && isShowMIRAfterPrice) {
            productMIR.setText(mirInfo);
        } else {
            productMIR.setVisibility(View.GONE);
        }
    }

    // True when at least one group offers more than one option.
    private boolean productPropertyJudging(List<ProductPropertyOptionGroupInfo> infos) {
        for (ProductPropertyOptionGroupInfo optionGroupInfo : infos) {
            if (optionGroupInfo.getPropertyOptioninfos().size() > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the image frame registers this listener, and only when it has a gallery.
     */
    @Override
    public void onFocusChange(View view, boolean isFocused) {
        switch (view.getId()) {
        case R.id.product_detail_image_layout:
            if (isFocused) {
                mPruductImageDescription.setVisibility(View.VISIBLE);
            } else {
                mPruductImageDescription.setVisibility(View.GONE);
            }
            break;
        default:
        }
    }

    @Override
    public void onClick(View view) {
        // Makes the clicked view take focus even in touch mode.
        view.requestFocusFromTouch();
        switch (view.getId()) {
        case R.id.product_detail_add_to_cart:
        	// Collects the animation sources: the image of every attached combo cell, which covers
        	// only the cells currently laid out, or else the main product image.
        	List<View> sourceViewList = new ArrayList<View>();
        	if (mComboGridView!=null) {
        		int count = mComboGridView.getChildCount();
        		for (int i=0; i<count; i++){
        			View sourceView = mComboGridView.getChildAt(i).findViewById(R.id.product_combo_cell_image);
                	sourceViewList.add(sourceView);
        		}
        	} else {
            	View sourceView = getView().findViewById(R.id.product_detail_image);
            	sourceViewList.add(sourceView);
        	}

        	((MainActivity)getParentFragment().getActivity()).showAddToCartAnimation(sourceViewList);
        	// The cart is updated 1000 ms later, after the animation has been started in
        	// MainActivity.
        	getView().postDelayed(new Runnable() {

				@Override
				public void run() {
					addToCart();

				}
			}, 1000);
            break;
        case R.id.product_detail_image_layout:
            // Passes the same arguments on to the image list. The entity is fetched first, and
            // that call refreshes mDataType before the next line stores it; the int is boxed and
            // stored as a Serializable.
            Bundle bundle = new Bundle();
            bundle.putSerializable("product detail info key", getProductDetailInfo());
            bundle.putSerializable("product data typekey", mDataType);
            IntentUtil.redirectToNextActivity(getParentFragment().getActivity(), ProductDetailImageListActivity.class, bundle);
            break;
        case R.id.product_detail_add_to_wishlist:
            // Without a logged-in user, the login screen opens with the wishlist request code
            // instead of adding.
            CustomerInfo loginUserInfo = AuthManager.getInstance().getLoginUserInfo();
            if (loginUserInfo != null) {
                addProductToWishList(loginUserInfo);
            } else {
                IntentUtil.redirectToSubActivity(getParentFragment(), getParentFragment().getActivity(), LoginActivity.class,
                        REQUEST_CODE_ADD_PRODUCT_TO_WISHLIST);
            }

            break;
        case R.id.product_detail_share_to_friend:
            shareToFriends();
            break;
        default:
            break;
        }
    }

    /**
     * Dispatches on the data type to the matching Cart method, with the item or combo id and its
     * 300-size image. Bundles use the email-to-friend image and combos the first member's image. A
     * single product passes null when it has no image info.
     */
    private void addToCart() {
        Cart cart = Cart.getInstance();
        if (getProductDetailInfo() != null) {
            switch (mDataType) {
            case 0:
                final ProductDetailInfo item = (ProductDetailInfo) getProductDetailInfo();
                cart.addNormalProductToCart(item.getItemNumber(),
                        item.getImageInfo() != null ? item.getImageInfo().getPathSize300() : null);
                break;
            case 1:
                final ProductComboBundleInfo comboBundleInfo = (ProductComboBundleInfo) getProductDetailInfo();
                cart.addSuperComboToCart(comboBundleInfo.getComboId(), comboBundleInfo.getEmailToFriendImage()
                        .getPathSize300());
                break;
            case 2:
                final ProductComboInfo subCategoryComboInfo = (ProductComboInfo) getProductDetailInfo();
                cart.addSuCategoryComboToCart(subCategoryComboInfo.getRelatedItemNumber(),
                        subCategoryComboInfo.getComboId(), subCategoryComboInfo.getComboProductList().get(0)
                                .getImageInfo().getPathSize300());
                break;
            case 3:
                final ProductComboInfo productComboInfo = (ProductComboInfo) getProductDetailInfo();
                cart.addNormalComboToCart(productComboInfo.getComboId(),
                        productComboInfo.getComboProductList().get(0).getImageInfo().getPathSize300());
            default:
            }
        }
    }

    /**
     * Reads the user again before adding. If there is still none, the null customer makes the
     * background call throw, which is caught and shown as a toast.
     */
    public void addToWishListCallBack() {
        CustomerInfo loginUserInfo = AuthManager.getInstance().getLoginUserInfo();
        addProductToWishList(loginUserInfo);
    }

    /**
     * Plays the wishlist animation for any data type, but only a single product sends a request:
     * one unit of its item number to wishlist 0 for the logged-in customer.
     */
    private void addProductToWishList(final CustomerInfo loginUserInfo) {
    	View sourceView = getView().findViewById(R.id.product_detail_image);
    	((MainActivity)getParentFragment().getActivity()).showAddToWishlistAnimation(sourceView);
        Serializable productDetailData = getProductDetailInfo();
        if (productDetailData instanceof ProductDetailInfo) {
            final String itemNumber = ((ProductDetailInfo) productDetailData).getItemNumber();
            AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
                String mErrorMessage = null;

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Any exception becomes a message and a false result. A false result without
                    // an exception shows nothing afterwards.
                    boolean success = false;
                    try {
                        WishListAddProductInfo data = new WishListAddProductInfo();
                        data.setCustomerNumber(loginUserInfo.getCustomerNumber());
                        data.setWishListNumber(0);
                        data.setItemQtyList("1");
                        data.setItemNumberList(itemNumber);
                        success = new MyAccountService().addProductToWishlist(data);
                    } catch (Exception e) {
                        mErrorMessage = ExceptionUtil.getErrorDescription(e);
                        success = false;
                    }
                    return success;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // The task can finish after the screen has gone, so the toast is shown only
                    // while the parent's activity exists and is not finishing.
                    if (getParentFragment().getActivity() != null
                            && !getParentFragment().getActivity().isFinishing()) {
                        if (mErrorMessage != null) {
                            Toast.makeText(getParentFragment().getActivity(), mErrorMessage, Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            };
            AsyncTaskUtil.execute(task);
        }
    }

    /**
     * Builds a plain-text share message from a URL template chosen by data type and sends it with
     * ACTION_SEND. The sub-category combo URL also takes the related item number. Combos take
     * their title from the first member, and a missing title leaves an empty string.
     */
    private void shareToFriends() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String productWebsiteUrl = "";
        String productTitle = "";
        switch (mDataType) {
        case 0:
            final ProductDetailInfo item = (ProductDetailInfo) getProductDetailInfo();
            productWebsiteUrl = String.format(getString(R.string.normal_product_url), item.getItemNumber());
            productTitle = item.getTitle();
            break;
        case 1:
            final ProductComboBundleInfo comboBundleInfo = (ProductComboBundleInfo) getProductDetailInfo();
            productWebsiteUrl = String.format(getString(R.string.super_combo_url), comboBundleInfo.getComboId());
            if (comboBundleInfo.getTitle() != null) {
                productTitle = comboBundleInfo.getTitle();
            }
            break;
        case 2:
            final ProductComboInfo subcategoryCombo = (ProductComboInfo) getProductDetailInfo();
            productWebsiteUrl = String.format(getString(R.string.subcategory_combo_url), subcategoryCombo.getComboId(),
                    subcategoryCombo.getRelatedItemNumber());
            if (subcategoryCombo.getComboProductList().get(0) != null
                    && subcategoryCombo.getComboProductList().get(0).getTitle() != null) {
                productTitle = subcategoryCombo.getComboProductList().get(0).getTitle();
            }
            break;
        case 3:
            final ProductComboInfo normalCombo = (ProductComboInfo) getProductDetailInfo();
            productWebsiteUrl = String.format(getString(R.string.normal_combo_url), normalCombo.getComboId());
            if (normalCombo.getComboProductList().get(0) != null
                    && normalCombo.getComboProductList().get(0).getTitle() != null) {
                productTitle = normalCombo.getComboProductList().get(0).getTitle();
            }
            break;
        default:
        }
        // The final text formats the title and URL into the share prefix template.
        String finalString = String.format(getString(R.string.product_detail_share_url_prefix), productTitle,
                productWebsiteUrl);

        intent.putExtra(Intent.EXTRA_TEXT, finalString);
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * Binds a URL to the view through ImageLoader. A completed load fades the view in over 500 ms.
     * A bind that reports ERROR at once shows the LoadingImg drawable, and a null path leaves the
     * view untouched.
     */
    private void setImageView(final ImageView imageView, String imagePathSize300) {
        ImageLoader imageLoader = ImageLoader.get(getParentFragment().getActivity());
        if (imagePathSize300 != null) {
            ImageLoader.BindResult result = imageLoader.bind(imageView, imagePathSize300, new ImageLoader.Callback() {
                @Override
                public void onImageLoaded(ImageView view, String url) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.start();
                    imageView.setAnimation(alphaAnimation);
                }

                @Override
                public void onImageError(ImageView view, String url, Throwable error) {
                }
            });
            if (result == ImageLoader.BindResult.ERROR) {
                imageView.setImageDrawable(new LoadingImg());
            }
        }
    }

    /**
     * Caches a combo cell's child views in its tag, so rebinding skips the lookups.
     */
    private static class ComboProductsAapterViewHolder {
        ImageView productImageView;
        TextView positionTextView;
        TextView titleTextView;
        PriceTextView priceTextView;
    }

    /**
     * Adapter for the combo grid. Its own list and inflater fields hide the fragment's fields of
     * the same names, so the inflater here comes from the context passed in.
     */
    private class ComboProductsAapter extends BaseAdapter {
        private List<ProductComboProductInfo> mProductInfos;
        private LayoutInflater mLayoutInflater;

        public ComboProductsAapter(Context context, List<ProductComboProductInfo> productInfos) {
            this.mLayoutInflater = LayoutInflater.from(context);
            this.mProductInfos = productInfos;
        }

        @Override
        public int getCount() {
            return mProductInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mProductInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ComboProductsAapterViewHolder viewHolder = new ComboProductsAapterViewHolder();
            // A cell is reused only when it carries a holder tag. A newly inflated cell hides its
            // number label when not running on TV.
            if (convertView != null && convertView.getTag() != null) {
                viewHolder = (ComboProductsAapterViewHolder) convertView.getTag();
            } else {
                viewHolder = new ComboProductsAapterViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.product_combo_list_cell, parent, false);
                viewHolder.positionTextView = (TextView) convertView.findViewById(R.id.product_combo_position);
                viewHolder.productImageView = (ImageView) convertView.findViewById(R.id.product_combo_cell_image);
                viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.product_combo_cell_title);
                viewHolder.priceTextView = (PriceTextView) convertView.findViewById(R.id.product_combo_price);
                if (!NeweggGTVApp.isRunOnTV()) {
                    viewHolder.positionTextView.setVisibility(View.GONE);
                }
                convertView.setTag(viewHolder);
            }
            fillData(viewHolder, position);
            return convertView;
        }

        /**
         * Labels are 1-based, so cell 0 reads 1, matching onUserInputNumber's index minus one. A
         * missing image, title or price is cleared explicitly, so a recycled cell does not keep
         * the previous product's content.
         */
        private void fillData(ComboProductsAapterViewHolder viewHolder, int position) {
            ProductComboProductInfo productInfo = mProductInfos.get(position);
            viewHolder.positionTextView.setText(position + 1 + "");
            if (productInfo.getImageInfo().getPathSize300() != null) {
                setImageView(viewHolder.productImageView, productInfo.getImageInfo().getPathSize300());
            } else {
                viewHolder.productImageView.setImageDrawable(null);
            }
            if (productInfo.getTitle() != null) {
                viewHolder.titleTextView.setText(productInfo.getTitle());
            } else {
                viewHolder.titleTextView.setText("");
            }
            if (productInfo.getFinalPrice() != null) {
                viewHolder.priceTextView.setText(productInfo.getFinalPrice());
            } else {
                viewHolder.priceTextView.setText("");
            }
        }
    }

    /**
     * Stores the position before loading, so a rebuild of this overview can refocus the same cell.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int postiton, long arg3) {
        mComboGridViewPosition = postiton;
        ((MainActivity)getParentFragment().getActivity()).loadProductDetail(mProductInfos.get(postiton).getItemNumber());
    }

    /**
     * Typed numbers are 1-based: 3 selects grid position 2. Numbers above the cell count are
     * ignored, and only the combo types react.
     */
    @Override
    public void onUserInputNumber(int index) {
        if ((mDataType == 3 || mDataType == 2) && mComboGridView != null) {
            if (index <= mComboGridView.getAdapter().getCount()) {
                mComboGridView.requestFocus();
                mComboGridView.setSelection(index - 1);
            }
        }
    }

    /**
     * One Spinner per property group, inflated with the fragment's inflater.
     */
    private class PropertySpinnerAdpter extends BaseAdapter {

        private List<ProductPropertyOptionGroupInfo> mGroupInfos;

        public PropertySpinnerAdpter(List<ProductPropertyOptionGroupInfo> groupInfos) {
            this.mGroupInfos = groupInfos;
        }

        @Override
        public int getCount() {
            return mGroupInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mGroupInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int groupPosition, View convertView, ViewGroup parent) {
            ProductPropertyOptionGroupInfo groupInfo = mGroupInfos.get(groupPosition);
            PropertySpinnerAdpterViewHolder viewHolder;
            if (convertView != null && convertView.getTag() != null) {
                viewHolder = (PropertySpinnerAdpterViewHolder) convertView.getTag();
            } else {
                viewHolder = new PropertySpinnerAdpterViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.product_detail_spinner, null);
                viewHolder.propertySpinner = (Spinner) convertView;
                // Cell ids are 20000 plus the group position, so other cells can name them as
                // focus targets.
                convertView.setId(groupPosition + 20000);
                convertView.setTag(viewHolder);
            }
        	// Cells in the last row point D-pad down at themselves. With two groups, position 0
        	// gives (0+1)%2 equal to 1 and position 1 is the last, so both keep focus at the
        	// grid's bottom. A lone group also points D-pad up to the image.
        	if (groupPosition==getCount()-1 || groupPosition==getCount()-2) {
        		if ((groupPosition+1)%2==1) {
        			convertView.setNextFocusDownId(groupPosition + 20000);
        		}else if (groupPosition==getCount()-1){
        			convertView.setNextFocusDownId(groupPosition + 20000);
        		}
        		if (getCount() == 1) {
                    convertView.setNextFocusUpId(R.id.product_detail_image_layout);
                }
        	}
            fillData(groupInfo, viewHolder, groupPosition);
            return convertView;
        }

        private void fillData(final ProductPropertyOptionGroupInfo groupInfo,
                PropertySpinnerAdpterViewHolder viewHolder, final int groupPosition) {
        	// Every bind wraps the group's options in a PropertyAdapter with a header row carrying
        	// the group description. Spinner position 0 is therefore the header, and option i sits
        	// at position i+1.
        	PropertySpinnerGroupAdapter adapter = new PropertySpinnerGroupAdapter(
                    groupInfo.getPropertyOptioninfos(), mLayoutInflater);
            PropertyAdapter propertyAdapter = new PropertyAdapter(adapter,R.layout.product_detail_spinner_head, groupInfo.getDescription(),  getParentFragment().getActivity());
            viewHolder.propertySpinner.setAdapter(propertyAdapter);
            // A group with one option is fixed: the spinner shows that option at position 1, its
            // code is recorded and the spinner is disabled.
            if (groupInfo.getPropertyOptioninfos().size() <= 1) {
                viewHolder.propertySpinner.setSelection(1); // swich back to default position
                mSelectedGroupId.put(groupPosition, groupInfo.getPropertyOptioninfos().get(0).getCode());
                viewHolder.propertySpinner.setEnabled(false);
            } else if (!mPropertyDataReset) {
                // Before any user choice, the option flagged selected becomes the default. Options
                // before it write an empty string, so options S then M (selected) end with M's
                // code and default position 2, and a group with nothing selected ends empty.
                for (int i = 0; i < groupInfo.getPropertyOptioninfos().size(); i++) {
                    ProductPropertyOptioninfo optioninfo = groupInfo.getPropertyOptioninfos().get(i);
                    if (optioninfo.isSelected()) {
                        mDefaultSelectedPosition.put(groupPosition, i + 1);
                        viewHolder.propertySpinner.setSelection(i + 1); // swich back to default position
                        mSelectedGroupId.put(groupPosition, groupInfo.getPropertyOptioninfos().get(i).getCode());
                        break;
                    } else {
                        mSelectedGroupId.put(groupPosition, "");
                    }
                }
                viewHolder.propertySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapter, View spinner, int position, long id) {
                        // Position 0 is the header, not a choice.
                        if (position == 0) {
                            return;
                        }
                        // A position different from the stored default counts as a user choice.
                        // get returns an Integer compared with an int, so the comparison is by
                        // value after unboxing.
                        if (mDefaultSelectedPosition.size() < groupPosition
                                || mDefaultSelectedPosition.get(groupPosition) == null
                                || mDefaultSelectedPosition.get(groupPosition) != position) {
                            mSelectedGroupId.put(groupPosition,groupInfo.getPropertyOptioninfos().get(position - 1).getCode());
                            checkMapPropertyList(groupPosition);
                            mPropertyDataReset = true;
                            // Once every group has an entry, all other visible spinners with more
                            // than one option go back to the header and are marked unchosen. The
                            // defaults are cleared, so later selections are always treated as user
                            // choices. Options in the remaining groups are then narrowed against
                            // this choice.
                            if (mSelectedGroupId.size() == mGroupInfos.size()) {
                                int spinnercount = mSpinnerList.getChildCount();
                                mDefaultSelectedPosition.clear();
                                for (int i = 0; i < spinnercount; i++) {
                                    if (i != groupPosition && mGroupInfos.get(i).getPropertyOptioninfos().size() > 1) {
                                        mSelectedGroupId.put(i, "");
                                        ((Spinner) mSpinnerList.getChildAt(i)).setSelection(0);
                                    }
                                }
                                checkSpinnerData(groupPosition);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapter) {
                    }
                });
            }
        }

        /**
         * Joins codes for keys 0 to size minus 1, so {0: RED, 1: L} becomes RED;L; the put before
         * each call leaves at least one entry for the final cut. One entry short of the group
         * count with an empty entry narrows the options. A full set is compared exactly with each
         * mapping, and the first match triggers the reload.
         */
        private void checkMapPropertyList(int itemPosition) {
            String propertyString = "";
            for (int j = 0; j < mSelectedGroupId.size(); j++) {
                propertyString = propertyString + mSelectedGroupId.get(j) + ";";
            }
            propertyString = propertyString.substring(0, propertyString.length() - 1);
            if (mSelectedGroupId.size() == mGroupInfos.size() - 1 && mSelectedGroupId.containsValue("")) {
                checkSpinnerData(itemPosition);
            } else if (mSelectedGroupId.size() == mGroupInfos.size()) {
                for (ProductMapPropertyOptionInfo optionInfo : mMapPropertyOptionInfos) {
                    if (optionInfo.getProperties().equals(propertyString)) {
                        reLoadData(optionInfo);
                        break;
                    }
                }
            }
        }
    }

    private static class PropertySpinnerAdpterViewHolder {
        Spinner propertySpinner;
    }

    /**
     * Forwards the mapping's recommended item number with the current data type.
     */
    public void reLoadData(ProductMapPropertyOptionInfo optionInfo) {
        if (mDataChangedListener != null) {
            mDataChangedListener.OnPropertyDataChanged(optionInfo.getRecommendItemNumber(), mDataType);
        }
    }

    /**
     * Narrows the last group whose entry is empty. Each option of that group's spinner, skipping
     * the header, is tried by writing its code into the group, joining all codes and testing every
     * mapping with ProductDetailPropertyFragment.matchesSelection. With Color RED chosen, Size
     * options S and M, and mappings RED;S and BLUE;M, S stays enabled and index 1 for M is
     * disabled.
     */
    public void checkSpinnerData(int itemPosition) {
        int unckeckedPosition = -1;
        for (int i = 0; i < mSelectedGroupId.size(); i++) {
            if (mSelectedGroupId.get(i).equals("")) {
                unckeckedPosition = i;
            }
        }
        if (unckeckedPosition != -1) {
            PropertyAdapter propertyAdapter = (PropertyAdapter) ((Spinner) mSpinnerList
                    .getChildAt(unckeckedPosition)).getAdapter();
            if (propertyAdapter != null) {
                List<Integer> disableIntegers = new ArrayList<Integer>();
                for (int i = 0; i < propertyAdapter.getCount() - 1; i++) {
                    // Disabled entries are option indices counted from 0, one less than the
                    // spinner position being tested.
                    mSelectedGroupId.put(unckeckedPosition, ((ProductPropertyOptioninfo) propertyAdapter.getItem(i + 1)).getCode());
                    String tmpString = "";
                    for (int j = 0; j < mSelectedGroupId.size(); j++) {
                        tmpString += mSelectedGroupId.get(j) + ";";
                    }
                    tmpString = tmpString.substring(0, tmpString.length() - 1);
                    for (int j = 0; j < mMapPropertyOptionInfos.size(); j++) {
                        ProductMapPropertyOptionInfo optionInfo = mMapPropertyOptionInfos.get(j);
                        if (ProductDetailPropertyFragment.matchesSelection(optionInfo.getProperties(), tmpString)) {
                            break;
                        }
                        // An option is disabled only when the scan reaches the last mapping
                        // without a match, where an unchosen group matches any code. If there
                        // are no mappings, the inner loop never runs and nothing is disabled.
                        if (j == mMapPropertyOptionInfos.size() - 1) {
                            disableIntegers.add(i);
                        }
                    }
                }
                // Restoring the empty entry keeps the group unchosen for later joins before the
                // adapter redraws with the disabled indices.
                mSelectedGroupId.put(unckeckedPosition, "");
                propertyAdapter.setDisableIntegers(disableIntegers);
                propertyAdapter.notifyDataSetChanged();
            }
        }
    }

    interface OnPropertyDataChangedListener {
        public void OnPropertyDataChanged(String itemNumber, int dataType);
    }
}
