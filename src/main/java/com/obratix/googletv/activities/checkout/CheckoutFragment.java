/*
 * Runs the checkout screen for a logged-in customer and places the order. It first makes sure the
 * customer has a shipping address, a billing address and a credit card, sending them to add
 * screens one at a time for anything missing. It then queries the checkout service for totals,
 * discount rows and shipping packages, renders them, and places the order. The request criteria,
 * login flags and cart lists arrive as fragment arguments. getData runs a resolver whose onLoaded
 * stores mCheckoutInfo and calls handleResult to draw the screen. Choices made in sub-activities
 * return through onActivityResult, which updates the criteria or flags and calls getData again.
 */
package com.obratix.googletv.activities.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.AuthManager;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.activities.myaccount.LoginActivity;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.ServiceResult;
import com.obratix.googletv.entity.cart.UIShoppingCartListInfo;
import com.obratix.googletv.entity.cart.UIShoppingItemInfo;
import com.obratix.googletv.entity.checkout.UIAddressInfo;
import com.obratix.googletv.entity.checkout.UICheckoutDataForIpad;
import com.obratix.googletv.entity.checkout.UICheckoutDiscountRowInfo;
import com.obratix.googletv.entity.checkout.UICheckoutDisplayFeeInfo;
import com.obratix.googletv.entity.checkout.UICheckoutInfo;
import com.obratix.googletv.entity.checkout.UICheckoutResult;
import com.obratix.googletv.entity.checkout.UICreditCardPaymentInfo;
import com.obratix.googletv.entity.checkout.UIOrderDefaultShippingMethodInfo;
import com.obratix.googletv.entity.checkout.UIOrderInfo;
import com.obratix.googletv.entity.checkout.UIOrderItemInfo;
import com.obratix.googletv.entity.checkout.UIRushOrderFeeInfo;
import com.obratix.googletv.entity.checkout.UIShippingMethodInfo;
import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.entity.myaccount.ShoppingLoginResultInfo;
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.framework.widget.Cart;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.framework.widget.PriceTextView;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.DisplayUtil;
import com.obratix.googletv.util.ExceptionUtil;
import com.obratix.googletv.util.ImageUrlUtil;
import com.obratix.googletv.util.IntentUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.CheckOutService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Fragment that sits in the main container and is replaced by ThankYouFragment after a successful
 * order. On recreation it restores the loaded checkout info, the last clicked row and any typed
 * CVV2 from the saved bundle instead of querying again.
 */
public class CheckoutFragment extends BetterFragment {
    public static final String TAG = "CHECKOUT";
    /**
     * Request codes are distinct values, and onActivityResult routes each result by them; the
     * shipping address add and billing address codes are also used during the add-missing-data
     * phase.
     */
    private static final int REQUEST_CODE_LOGIN = 1;
    public static final int REQUEST_CODE_SHIPPING_ADDRESS_LIST_RESULT = 8;
    public static final int REQUEST_CODE_SHIPPING_ADDRESS_ADD_RESULT = 9;
    public static final int REQUEST_CODE_BILLING_ADDRESS_RESULT = 5;
    public static final int REQUEST_CODE_PAYMENT_METHOD_RESULT = 6;
    public static final int REQUEST_CODE_SHIPPING_METHOD_RESULT = 7;
    /**
     * Bundle keys for onSaveInstanceState/onCreate; they are written only after checkout data has
     * loaded.
     */
    private static final String SAVED_DATA_CHECKOUT_INFO = "SAVED_DATA_CHECKOUT_INFO";
    private static final String SAVED_DATA_CVV2_STRING = "SAVED_DATA_CVV2_STRING";
    private static final String SAVED_DATA_CLICKED_POSITION = "SAVED_DATA_CLICKED_POSITION";
    public static final int REQUEST_CODE_PROMO_CODE_RESULT = 4;
    /**
     * Request object sent to both the checkout query and placeOrder; it is changed in place as
     * promo codes, the rush flag, chosen shipping methods and the CVV2 are applied.
     */
    private UICheckoutDataForIpad mCriteria;
    /**
     * Latest checkout response, null until the first usable load; a non-null value gates state
     * saving, TV focus restore and re-rendering after recreation.
     */
    private UICheckoutInfo mCheckoutInfo;
    private ScrollView mSumContainer;
    private TextView mSumEWRATotalAmountTextView;
    private RelativeLayout mSumEWRATotalAmountLayout;
    private LinearLayout mSumDiscountRowLayout;
    private RelativeLayout mSumDiscountRowCellLayout;
    private TextView mSumDiscountRowLabelTextView;
    private TextView mSumDiscountRowValueTextView;
    private TextView mSumSubTotalTextView;
    private TextView mSumTaxTextView;
    private TextView mSumShippingTextView;
    private RelativeLayout mSumRushLayout;
    private TextView mSumRushTextView;
    private TextView mSumPromoCodeLabelTextView;
    private TextView mSumPromoCodeTextView;
    private PriceTextView mSumTotalTextView;
    private Button mSumPlaceOrderButton;
    private RelativeLayout mDetailShippingAddressLayout;
    private RelativeLayout mDetailBillingAddressLayout;
    private RelativeLayout mDetailPaymentMethodLayout;
    private LinearLayout mDetailShippingPackageContainerLayout;
    private TextView mDetailShippingAddressTextView;
    private TextView mDetailBillingAddressTextView;
    private TextView mDetailShippingAddressSettingTextView;
    private TextView mDetailBillingAddressSettingTextView;
    private TextView mDetailCreditCardNumTextView;
    private TextView mDetailExpDateTextView;
    private EditText mDetailCVV2EditText;
    private CheckBox mDetailRushProcessBox;
    /**
     * The package and product cell fields below are reassigned for every inflated cell, so they
     * refer only to the cell currently being built by setOrdersPackage or setProducts.
     */
    private LinearLayout mPackageCellLayout;
    private LinearLayout mPackageShippingProductContainerLayout;
    private TextView mPackageShippingLabelTextView;
    private RelativeLayout mPackageShippingMethodLayout;
    private TextView mPackageShippingMethodLabelTextView;
    private TextView mPackageShippingMethodFeeTextView;
    private TextView mPackageShippingMethodTextView;
    private TextView mPackagesShippingMethodNoteTextView;
    private ImageView mProductCellImageView;
    private RelativeLayout mProductCellLayout;
    private TextView mProductSellByTextView;
    private TextView mProductCellTitleTextView;
    private TextView mProductCellNote;
    private TextView mProductCellQuantityTextView;
    private PriceTextView mProductCellPriceTextView;
    private ImageLoader mImageLoader;
    private CBContentResolver<ServiceResult<UICheckoutInfo>> mResolver;
    private ContentStateObserver mObserver;
    private LinearLayout mContainerLayout;
    private LinearLayout mLoadingLayout;
    private View mContentView;
    /**
     * A new task is built on each place-order click by setPlaceOrderTask, because an AsyncTask
     * instance can only be executed once.
     */
    private AsyncTask<UICheckoutDataForIpad, Void, UICheckoutResult> mPlaceOrderTask;
    /**
     * Cart items that carry promotional gift text, rebuilt by getGCInfo on every handleResult and
     * matched by item number in setProducts.
     */
    private List<UIShoppingItemInfo> mGCItemList;
    /**
     * View id of the row the user last clicked; it may be a fixed layout id or a package
     * shipping-method id (0..n-1) assigned in setOrdersPackage, and focus returns to it on TV
     * after reloads.
     */
    private int mLastPositionId = R.id.checkout_detail_shipping_address_layout;
    private List<UIShoppingCartListInfo> mShoppingCartListInfos;
    /**
     * Flags for whether the customer has a shipping address, billing address and credit card;
     * onActivityResult sets them to true as each add screen succeeds.
     */
    private ShoppingLoginResultInfo mLoginResult;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Loader used by setImageUrl to bind product thumbnails; obtained here so it is ready
        // before any views are filled.
        mImageLoader = ImageLoader.get(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved only once checkout data exists; before that a recreated fragment simply
        // queries again. The CVV2 is stored only when the field holds text.
        if (mCheckoutInfo != null) {
            outState.putInt(SAVED_DATA_CLICKED_POSITION, mLastPositionId);
            outState.putSerializable(SAVED_DATA_CHECKOUT_INFO, mCheckoutInfo);
            if (mDetailCVV2EditText != null && !StringUtil.isEmpty(mDetailCVV2EditText.getText().toString())) {
                outState.putString(SAVED_DATA_CVV2_STRING, mDetailCVV2EditText.getText().toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCheckoutInfo = (UICheckoutInfo)savedInstanceState.getSerializable(SAVED_DATA_CHECKOUT_INFO);
            // Falls back to the shipping address row when no position was saved.
            mLastPositionId = savedInstanceState.getInt(SAVED_DATA_CLICKED_POSITION, R.id.checkout_detail_shipping_address_layout);
            if (mDetailCVV2EditText != null) {
                mDetailCVV2EditText.setText(savedInstanceState.getString(SAVED_DATA_CVV2_STRING));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating first binds every view field, which later steps (focus setup, fillData) depend
        // on.
        mContentView = findView(inflater, container);
        CustomerInfo loginUserInfo = AuthManager.getInstance().getLoginUserInfo();
        // Without a logged-in user the content is hidden and the login screen is started; its
        // outcome comes back under REQUEST_CODE_LOGIN. The arguments are still read below so the
        // criteria are available after login.
        if (loginUserInfo == null) {
            mContentView.setVisibility(View.GONE);
            IntentUtil.redirectToSubActivity(this, getActivity(), LoginActivity.class, REQUEST_CODE_LOGIN);
        }
        if (getArguments() != null) {
            mCriteria = (UICheckoutDataForIpad)getArguments().getSerializable("checkout_request_data");
            mLoginResult = (ShoppingLoginResultInfo)getArguments().getSerializable("checkout_login_result");
            // Cart lists used only by getGCInfo to find items with promotional gift text.
            mShoppingCartListInfos = (List<UIShoppingCartListInfo>)getArguments().getSerializable("cart_req_result");
        }
        return mContentView;
    }

    private void setPlaceOrderTask() {
        // Each call replaces mPlaceOrderTask; onPreExecute shows a spinner dialog that an outside
        // touch cannot dismiss, so the user cannot act while the order is sent.
        mPlaceOrderTask = new AsyncTask<UICheckoutDataForIpad, Void, UICheckoutResult>() {
            ProgressDialog mProgressDialog = null;
            String mErrorMessage = null;
            
            @Override
            protected void onPreExecute() {
                mProgressDialog = new ProgressDialog(getActivity(), ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setMessage(getString(R.string.loading_message_tip));
                mProgressDialog.show();
            }
            
            @Override
            protected UICheckoutResult doInBackground(UICheckoutDataForIpad... params) {
                UICheckoutResult result = null;
                try {
                    // Any exception is turned into a display message and a null result, so
                    // onPostExecute tells success from failure by checking for null alone.
                    result = new CheckOutService().placeOrder(params[0]);
                } catch (Exception e) {
                    mErrorMessage = ExceptionUtil.getErrorDescription(e);
                    result = null;
                }
                return result;
            }
            
            @Override
            protected void onPostExecute(UICheckoutResult result) {
                super.onPostExecute(result);
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                
                // On success the local cart is emptied, the checkout entry is popped off the back
                // stack, and the thank-you screen is pushed in its place.
                if (result != null) {
                    Cart.getInstance().empty();
                    getFragmentManager().popBackStack();
                    redirectToThankYou();
                } else {
                    // On failure a toast is shown only if there is a message and the fragment is
                    // still attached; otherwise the spinner just closes.
                    if (mErrorMessage != null & isAdded()) {
                        Toast.makeText(getActivity(), mErrorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
    }

    protected void redirectToThankYou() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ThankYouFragment fragment = new ThankYouFragment();
        Bundle bundle = new Bundle();
        // The session id from the criteria is handed to ThankYouFragment under PARAMS_SESSION_ID.
        bundle.putString("PARAMS_SESSION_ID", mCriteria.getSessionID());
        fragment.setArguments(bundle);
        // Replaces the main container and records the transaction under THANK_YOU so Back can
        // leave it.
        ft.replace(R.id.main_container, fragment).addToBackStack("THANK_YOU");
        ft.commit();
    }

    private View findView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; onCreateView returns it and the framework
        // attaches it.
        View view = inflater.inflate(R.layout.checkout, container, false);
        //Summary
        mSumContainer = (ScrollView)view.findViewById(R.id.checkout_summary_container);
        mSumEWRATotalAmountTextView = (TextView)view.findViewById(R.id.checkout_summary_ewra);
        mSumEWRATotalAmountLayout = (RelativeLayout)view.findViewById(R.id.checkout_summary_ewra_area);
        mSumDiscountRowLayout = (LinearLayout)view.findViewById(R.id.checkout_summary_discount_row_container);
        mSumSubTotalTextView = (TextView)view.findViewById(R.id.checkout_summary_subtotal);
        mSumTaxTextView = (TextView)view.findViewById(R.id.checkout_summary_tax);
        mSumShippingTextView = (TextView)view.findViewById(R.id.checkout_summary_shipping);
        mSumRushLayout = (RelativeLayout)view.findViewById(R.id.checkout_summary_rush_area);
        mSumRushTextView = (TextView)view.findViewById(R.id.checkout_summary_rush);
        mSumPromoCodeLabelTextView = (TextView)view.findViewById(R.id.checkout_summary_promocode_label);
        mSumPromoCodeTextView = (TextView)view.findViewById(R.id.checkout_summary_promocode);
        mSumTotalTextView = (PriceTextView)view.findViewById(R.id.checkout_summary_total);
        mSumPlaceOrderButton = (Button)view.findViewById(R.id.checkout_summary_place_order);
        //Detail
        mDetailShippingAddressLayout = (RelativeLayout)view.findViewById(R.id.checkout_detail_shipping_address_layout);
        mDetailBillingAddressLayout = (RelativeLayout)view.findViewById(R.id.checkout_detail_billing_address_layout);
        mDetailPaymentMethodLayout = (RelativeLayout)view.findViewById(R.id.checkout_detail_edit_creditcard);
        mDetailShippingPackageContainerLayout = (LinearLayout)view.findViewById(R.id.checkout_detail_products_container);
        mDetailShippingAddressTextView = (TextView)view.findViewById(R.id.checkout_detail_shipping_address);
        mDetailBillingAddressTextView = (TextView)view.findViewById(R.id.checkout_detail_billing_address);
        mDetailShippingAddressSettingTextView = (TextView)view.findViewById(R.id.checkout_detail_shipping_address_setting);
        mDetailBillingAddressSettingTextView = (TextView)view.findViewById(R.id.checkout_detail_billing_address_setting);
        mDetailCreditCardNumTextView = (TextView)view.findViewById(R.id.checkout_detail_credit_card_num);
        mDetailExpDateTextView = (TextView)view.findViewById(R.id.checkout_detail_exp_date);
        mDetailCVV2EditText = (EditText)view.findViewById(R.id.checkout_detail_cvv2_code);
        mDetailRushProcessBox = (CheckBox)view.findViewById(R.id.checkout_detail_rush_process_box);
        
        //Loading
        mContainerLayout = (LinearLayout)view.findViewById(R.id.checkout_container);
        mLoadingLayout = (LinearLayout)view.findViewById(R.id.loading);
        
        //Handle TV Focus
        mDetailShippingAddressLayout.setNextFocusUpId(R.id.checkout_detail_shipping_address_layout);
        // TV-only focus chain: forward from CVV2 goes to id 0, which setOrdersPackage gives the
        // first package's shipping-method row. The rush box moves forward to Place Order and keeps
        // focus on Down. Up on the summary stays put, and forward from Place Order wraps back to
        // the shipping address row.
        if (NeweggGTVApp.isRunOnTV()) {
            mDetailCVV2EditText.setNextFocusForwardId(0);
            mDetailRushProcessBox.setNextFocusForwardId(R.id.checkout_summary_place_order);
            mDetailRushProcessBox.setNextFocusDownId(mDetailRushProcessBox.getId());
            mSumContainer.setNextFocusUpId(mSumContainer.getId());
            mSumPlaceOrderButton.setNextFocusForwardId(R.id.checkout_detail_shipping_address_layout);
        }
        return view;
    }
    
    private void findPackageView(LayoutInflater inflater) {
        // The parent is passed only for layout params (attach false); setOrdersPackage adds the
        // cell to the container after filling it.
        mPackageCellLayout = (LinearLayout)inflater.inflate(R.layout.checkout_shipping_package_cell, mDetailShippingPackageContainerLayout, false);
        mPackageShippingProductContainerLayout = (LinearLayout)mPackageCellLayout.findViewById(R.id.checkout_products_container);
        mPackageShippingLabelTextView = (TextView)mPackageCellLayout.findViewById(R.id.checkout_shipping_package_shipping_package_label);
        mPackageShippingMethodLayout = (RelativeLayout)mPackageCellLayout.findViewById(R.id.checkout_shipping_package_shipping_method_layout);
        mPackageShippingMethodLabelTextView = (TextView)mPackageCellLayout.findViewById(R.id.checkout_shipping_package_shipping_method_label);
        mPackageShippingMethodFeeTextView = (TextView)mPackageCellLayout.findViewById(R.id.checkout_shipping_package_shipping_fee);
        mPackageShippingMethodTextView = (TextView)mPackageCellLayout.findViewById(R.id.checkout_shipping_package_shipping_method_value);
        mPackagesShippingMethodNoteTextView = (TextView)mPackageCellLayout.findViewById(R.id.checkout_shipping_package_shipping_method_note);
        
    }
    
    private void findProductView(LayoutInflater inflater) {
        // Product cells take layout params from the package cell but are added to that package's
        // product container by setProducts.
        mProductCellLayout = (RelativeLayout)inflater.inflate(R.layout.checkout_products_cell, mPackageCellLayout, false);
        mProductCellImageView = (ImageView)mProductCellLayout.findViewById(R.id.checkout_products_cell_imageview);
        mProductSellByTextView = (TextView)mProductCellLayout.findViewById(R.id.checkout_products_cell_sell_by);
        mProductCellTitleTextView = (TextView)mProductCellLayout.findViewById(R.id.checkout_products_cell_title_textview);
        mProductCellNote = (TextView)mProductCellLayout.findViewById(R.id.checkout_products_cell_note);
        mProductCellQuantityTextView = (TextView)mProductCellLayout.findViewById(R.id.checkout_products_cell_quantity);
        mProductCellPriceTextView = (PriceTextView)mProductCellLayout.findViewById(R.id.checkout_products_cell_price);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CustomerInfo loginUserInfo = AuthManager.getInstance().getLoginUserInfo();
        // Data loads here rather than in onCreateView because getData hands getView() to the
        // observer. With a user and criteria, it queries only if nothing is cached; a restored
        // mCheckoutInfo is redrawn directly. With no user and no cache, nothing happens until the
        // login result arrives.
        if (loginUserInfo != null && mCriteria != null) {
            if (mCheckoutInfo == null) {
                getData(loginUserInfo, mCriteria);
            } else {
                handleResult(mCheckoutInfo);
            }
        } else if (mCheckoutInfo != null) {
            handleResult(mCheckoutInfo);
        }
    }
    
    /**
     * Shows the loading view and opens the first missing item in a fixed order: shipping address,
     * billing address, then credit card. Each successful result calls getData again, which returns
     * here until all three flags are true.
     */
    private void redirectToAddPages() {
        mContainerLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        if (!mLoginResult.getHasShippingAddress()) {
            Bundle bundle = new Bundle();
            bundle.putString("Action", "Action_AddShippingAddress");
            IntentUtil.redirectToSubActivity(this, getActivity(), ShippingAddressAddActivity.class, bundle, REQUEST_CODE_SHIPPING_ADDRESS_ADD_RESULT);
        }else if (!mLoginResult.getHasBillingAddress()) {
            Bundle bundle = new Bundle();
            bundle.putString("Action", "Action_AddOrEditBillingAddress");
            // Billing address entry reuses the shipping address add activity, told apart by the
            // Action string.
            IntentUtil.redirectToSubActivity(this, getActivity(), ShippingAddressAddActivity.class, bundle, REQUEST_CODE_BILLING_ADDRESS_RESULT);
        } else if (!mLoginResult.getHasCreditCard()) {
            Bundle bundle = new Bundle();
            bundle.putString("Action", "Action_AddPaymentMethod");
            IntentUtil.redirectToSubActivity(this, getActivity(), PaymentMethodAddActivity.class, bundle, REQUEST_CODE_PAYMENT_METHOD_RESULT);
        } 
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Marks the resolver visible again; paired with setVisible(false) in onPause.
        if (mResolver != null) {
            mResolver.setVisible(true);
        }
        // On TV, focus goes back to the last clicked row once data exists, e.g. after returning
        // from a sub-activity.
        if (NeweggGTVApp.isRunOnTV() && mCheckoutInfo != null) {
            mContentView.findViewById(mLastPositionId).requestFocusFromTouch();
        }
    }
    
    private void getData(CustomerInfo info, final UICheckoutDataForIpad criteria) {
        // The checkout query runs only when all three account items exist; otherwise the user is
        // sent to add the missing one.
        if (mLoginResult.getHasShippingAddress() && mLoginResult.getHasBillingAddress() && mLoginResult.getHasCreditCard()) {
            mResolver =  new CBContentResolver<ServiceResult<UICheckoutInfo>>() {
                @Override
                public ServiceResult<UICheckoutInfo> query() throws JSONException, IOException, ServiceException, BizException {
                    // Promo codes are read from the cart inside query, so every reload picks up
                    // the current codes; the criteria keep their old list when the cart returns
                    // null.
                    List<String> promoCodeList = Cart.getInstance().getPromoCode(getActivity());
                    if (promoCodeList != null) {
                        criteria.setPromotionCodeList(promoCodeList);
                    }
                    return new CheckOutService().checkout(criteria);
                }

                @Override
                public void onLoaded(ServiceResult<UICheckoutInfo> result) {
                    super.onLoaded(result);
                    // Three outcomes are handled. Code "000" renders the body. Another code with a
                    // body that has display fee info and a non-empty description renders the body
                    // and shows a dismissible message. A result without that body but with a
                    // description shows a message that returns to the cart. A null result or empty
                    // description leaves the screen unchanged.
                    if (result != null && result.getCode().equals("000")) {
                        mCheckoutInfo = result.getBody();
                        handleResult(mCheckoutInfo);
                        
                    } else if (result != null && result.getBody() != null && result.getBody().getCheckoutDisplayFeeInfo() != null) {
                        if (!StringUtil.isEmpty(result.getDescription())) {
                            mCheckoutInfo = result.getBody();
                            handleResult(result.getBody());
                            showMsgBox(result.getDescription());
                        }
                    } else if (result != null && !StringUtil.isEmpty(result.getDescription())) {
                        showMsgBoxAndBackToCart(result.getDescription());
                    }
                }
            };
            // A new resolver and observer are built on every call, so each reload replaces the
            // previous ones. The observer switches among the checkout, loading and error views as
            // the query progresses.
            mObserver = new ContentStateObserver();
            mObserver.setResolver(mResolver);
            mObserver.setView(getView(), R.id.checkout_container, R.id.loading, R.id.error);
            mResolver.setVisible(true);
            mResolver.startQuery();
        } else {
            redirectToAddPages();
        }
        
    }

    protected void handleResult(UICheckoutInfo checkoutInfo) {
        // Order matters: the gift list must be built before fillData, because setProducts reads
        // it. setPlaceOrderButton reads the mCheckoutInfo field rather than this parameter.
        getGCInfo();
        fillData(checkoutInfo);
        fillDiscountRow(checkoutInfo);
        setPlaceOrderButton();
        if (NeweggGTVApp.isRunOnTV()) {
            // A saved id may no longer exist after a reload, for example a package index beyond
            // the new package count, so focus falls back to the shipping address row.
            if (mContentView.findViewById(mLastPositionId) == null) {
                mLastPositionId = R.id.checkout_detail_shipping_address_layout;
            }
            mContentView.findViewById(mLastPositionId).requestFocusFromTouch();
        }
    }

    private void getGCInfo() {
        // A fresh list is built on every call from each item of each cart list, keeping only items
        // whose promotional gift text is non-empty.
        mGCItemList = new ArrayList<UIShoppingItemInfo>();
        if (mShoppingCartListInfos != null && mShoppingCartListInfos.size() > 0) {
            for (int i = 0; i < mShoppingCartListInfos.size(); i++) {
                List<UIShoppingItemInfo> shippingItemInfos = mShoppingCartListInfos.get(i).getShoppingItemList();
                if (shippingItemInfos != null && shippingItemInfos.size() > 0) {
                    for (int j = 0; j < shippingItemInfos.size(); j++) {
                        String promotionInfo = shippingItemInfos.get(j).getPromotionalGiftCartInformation();
                        if (!StringUtil.isEmpty(promotionInfo)) {
                            mGCItemList.add(shippingItemInfos.get(j));
                        }
                    }
                }
            }
        }
    }

    protected void fillDiscountRow(UICheckoutInfo result) {
        // Old rows are removed first so repeated reloads do not stack duplicate discount lines.
        mSumDiscountRowLayout.removeAllViews();
        List<UICheckoutDiscountRowInfo> rows = result.getDiscountRows();
        if (rows != null && rows.size() > 0) {
            mSumDiscountRowLayout.setVisibility(View.VISIBLE);
            for (UICheckoutDiscountRowInfo row : rows) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                mSumDiscountRowCellLayout = (RelativeLayout)inflater.inflate(R.layout.checkout_discount_row_cell, mSumDiscountRowLayout, false);
                mSumDiscountRowLabelTextView = (TextView)mSumDiscountRowCellLayout.findViewById(R.id.checkout_discount_row_label);
                mSumDiscountRowValueTextView = (TextView)mSumDiscountRowCellLayout.findViewById(R.id.checkout_discount_row_value);
                
                // The label joins description and quantity with an asterisk; a description
                // "Rebate" with quantity 2 reads "Rebate*2".
                mSumDiscountRowLabelTextView.setText(row.getDescription()+"*"+row.getQty());
                mSumDiscountRowValueTextView.setText(row.getPrice());
                mSumDiscountRowLayout.addView(mSumDiscountRowCellLayout);
            }
        } else {
            mSumDiscountRowLayout.setVisibility(View.GONE);
        }
    }

    protected void setPlaceOrderButton() {
        // Up and Down focus on the button stay on it. Instead, the Up key scrolls the summary up a
        // page, and returning true consumes it; other keys fall through.
        mSumPlaceOrderButton.setNextFocusUpId(mSumPlaceOrderButton.getId());
        mSumPlaceOrderButton.setNextFocusDownId(mSumPlaceOrderButton.getId());
        mSumPlaceOrderButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    mSumContainer.pageScroll(ScrollView.FOCUS_UP);
                    handled = true;
                }
                return handled;
            }
        });
        // Enabled state follows the server's canPlaceOrder flag; the click handler checks the flag
        // again before ordering.
        if (!mCheckoutInfo.getCanPlaceOrder()) {
            mSumPlaceOrderButton.setEnabled(false);
        } else {
            mSumPlaceOrderButton.setEnabled(true);
        }
        mSumPlaceOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order goes out only with criteria present, ordering allowed and a valid CVV2.
                // The CVV2 is copied into the criteria, and a freshly built task is executed with
                // them.
                if (mCriteria != null && mCheckoutInfo.getCanPlaceOrder()) {
                    if (checkCVV2()) {
                        String cvv2 = mDetailCVV2EditText.getText().toString();
                        mCriteria.setCVV2Code(cvv2);
                        setPlaceOrderTask();
                        AsyncTaskUtil.execute(mPlaceOrderTask, new UICheckoutDataForIpad[]{mCriteria});
                    }
                }
                
            }
        });
    }

    /**
     * Returns true only for acceptable input. On any failure it sets an error on the field and
     * moves focus to it so the user can correct it.
     */
    protected boolean checkCVV2() {
        String cvv2 = mDetailCVV2EditText.getText().toString();
        if (StringUtil.isEmpty(cvv2)) {
            mDetailCVV2EditText.setError(getString(R.string.checkout_cvv2_empty));
            mDetailCVV2EditText.requestFocusFromTouch();
        } else {
            if (mCheckoutInfo.getDefaultCreditCard() != null) {
                // A default card whose number starts with "3" accepts 3 or 4 digits, so "1234"
                // passes. Any other card needs exactly 3, so "123" passes but "1234" is rejected.
                if (mCheckoutInfo.getDefaultCreditCard().getCardNumber().startsWith("3")) {
                    if (cvv2.matches("^\\d{3,4}$")) {
                        return true;
                    } else {
                        mDetailCVV2EditText.setError(getString(R.string.checkout_cvv2_invalid));
                        mDetailCVV2EditText.requestFocusFromTouch();
                    }
                } else if (cvv2.matches("^\\d{3}$")) {
                    return true;
                } else {
                    mDetailCVV2EditText.setError(getString(R.string.checkout_cvv2_invalid));
                    mDetailCVV2EditText.requestFocusFromTouch();
                }
            } else {
                // With no default card, any non-empty CVV2 is accepted.
                return true;
            }
            
        }
        return false;
    }

    protected void fillData(UICheckoutInfo result) {
        //EWRA
        String ewraAmount = result.getCheckoutDisplayFeeInfo().getEWRATotalAmount();
        // The EWRA summary row is shown only when the server sends a non-empty amount.
        if (!StringUtil.isEmpty(ewraAmount)) {
            mSumEWRATotalAmountLayout.setVisibility(View.VISIBLE);
            mSumEWRATotalAmountTextView.setText(ewraAmount);
        } else {
            mSumEWRATotalAmountLayout.setVisibility(View.GONE);
        }
        
        // The "setting" hint beside each address row is visible only while that row has focus.
        mDetailShippingAddressLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean hasFocus) {
                if (hasFocus) {
                    mDetailShippingAddressSettingTextView.setVisibility(View.VISIBLE);
                } else {
                    mDetailShippingAddressSettingTextView.setVisibility(View.GONE);
                }
            }
        });
        
        mDetailBillingAddressLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean hasFocus) {
                if (hasFocus) {
                    mDetailBillingAddressSettingTextView.setVisibility(View.VISIBLE);
                } else {
                    mDetailBillingAddressSettingTextView.setVisibility(View.GONE);
                }
            }
        });
        
        //ShippingAddress
        final UIAddressInfo defaultShippingAddress = result.getDefaultShippingAddress();
        if (defaultShippingAddress != null) {
            // Rendered as "address1 address2" on one line and "city,state zip" on the next.
            mDetailShippingAddressTextView.setText(defaultShippingAddress.getAddress1() + " "
                    + defaultShippingAddress.getAddress2() + "\n" + defaultShippingAddress.getCity()
                    + "," + defaultShippingAddress.getState() + " "
                    + defaultShippingAddress.getZipCode());
        }

        // The listener is always registered, but it opens the address list only when a default
        // shipping address existed; it records the row so focus can return to it.
        mDetailShippingAddressLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (defaultShippingAddress != null) {
                    mLastPositionId = v.getId();
                    IntentUtil.redirectToSubActivity(CheckoutFragment.this,
                            getActivity(), ShippingAddressListActivity.class,
                            REQUEST_CODE_SHIPPING_ADDRESS_LIST_RESULT);

                }
            }
        });

        final UIAddressInfo defaultBillingAddress = result.getDefaultBillingAddress();
        if (defaultBillingAddress != null) {
            // The billing address leaves out address2.
            mDetailBillingAddressTextView.setText(defaultBillingAddress.getAddress1()
                    + "\n" + defaultBillingAddress.getCity() + ","
                    + defaultBillingAddress.getState() + " "
                    + defaultBillingAddress.getZipCode());

        }
        // Clicking always opens the editor, passing the current billing address (possibly null)
        // under AddressData, with the edit Action.
        mDetailBillingAddressLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mLastPositionId = v.getId();
                Bundle bundle = new Bundle();
                bundle.putSerializable("AddressData", defaultBillingAddress);
                bundle.putString("Action", "Action_AddOrEditBillingAddress");
                IntentUtil.redirectToSubActivity(CheckoutFragment.this, getActivity(), ShippingAddressAddActivity.class, 
                        bundle, REQUEST_CODE_BILLING_ADDRESS_RESULT);
            }
        });

        UICreditCardPaymentInfo defaultCreditPaymentInfo = result.getDefaultCreditCard();
        if (defaultCreditPaymentInfo != null) {
            mDetailCreditCardNumTextView.setText(defaultCreditPaymentInfo.getCardNumber());
            mDetailExpDateTextView.setText(defaultCreditPaymentInfo.getExpirationDate());
        }
        // Opens the payment list under the same request code the add flow uses, so
        // onActivityResult treats both alike.
        mDetailPaymentMethodLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mLastPositionId = v.getId();
                IntentUtil.redirectToSubActivity(CheckoutFragment.this, getActivity(), PaymentMethodListActivity.class, REQUEST_CODE_PAYMENT_METHOD_RESULT);
            }
        });
        String rushOrderFee = result.getCheckoutDisplayFeeInfo().getRushOrderAmount();
        // The rush fee summary row appears only when a rush amount is present.
        if (!StringUtil.isEmpty(rushOrderFee)) {
            mSumRushLayout.setVisibility(View.VISIBLE);
            mSumRushTextView.setText(rushOrderFee);
        } else {
            mSumRushLayout.setVisibility(View.GONE);
        }
        
        UIRushOrderFeeInfo rushOrderFeeInfo = result.getRushOrderFeeInfo();
        // The rush checkbox is offered only when the server supplies charged-rush text.
        if (rushOrderFeeInfo != null && !StringUtil.isEmpty(rushOrderFeeInfo.getChargedRushOrderText())) {
            mDetailRushProcessBox.setVisibility(View.VISIBLE);
            mDetailRushProcessBox.setText(rushOrderFeeInfo.getChargedRushOrderText());
            // Toggling stores the flag in the criteria and reruns the query so totals include or
            // drop the rush fee. Recording the box's id returns focus to it after the reload.
            mDetailRushProcessBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CustomerInfo loginUserInfo = AuthManager.getInstance().getLoginUserInfo();
                    if (mCriteria != null) {
                        mLastPositionId = buttonView.getId();
                        mCriteria.setIsSelectedRush(isChecked);
                        getData(loginUserInfo, mCriteria);
                    }
                    
                }
            });
        } else {
            mDetailRushProcessBox.setVisibility(View.GONE);
        }
        
        // Subtotal, tax, shipping and total are filled from the fee info; the promo code label and
        // value are shown or hidden together.
        UICheckoutDisplayFeeInfo feeInfo = result.getCheckoutDisplayFeeInfo();
        if (feeInfo != null) {
            mSumSubTotalTextView.setText(feeInfo.getSubTotalAmount());
            mSumTaxTextView.setText(feeInfo.getTaxTotalAmount());
            mSumShippingTextView.setText(feeInfo.getShippingChargeTotalAmount());
            if (!StringUtil.isEmpty(feeInfo.getPromotionCodeAmount())) {
                mSumPromoCodeLabelTextView.setVisibility(View.VISIBLE);
                mSumPromoCodeTextView.setVisibility(View.VISIBLE);
                mSumPromoCodeTextView.setText(feeInfo.getPromotionCodeAmount());
            } else {
                mSumPromoCodeLabelTextView.setVisibility(View.GONE);
                mSumPromoCodeTextView.setVisibility(View.GONE);
            }
            
            mSumTotalTextView.setText(feeInfo.getTotalAmount());
        }
        
        List<UIOrderInfo> orderInfos = result.getOrders();
        // Packages are rebuilt only when orders are present; with none, the previously drawn
        // packages stay on screen.
        if (orderInfos != null && orderInfos.size()> 0) {
            setOrdersPackage(orderInfos);
        }
    }

    private void setOrdersPackage(List<UIOrderInfo> orderInfos) {
        // Clears old package cells, then builds one cell per order.
        mDetailShippingPackageContainerLayout.removeAllViews();
        for (int i = 0; i < orderInfos.size(); i++) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            findPackageView(inflater);
            // Using the index as the view id lets each row point its forward focus at i+1. On TV
            // the chain runs CVV2 → 0 → 1 … → last package, then to the rush box if fillData made
            // it visible, otherwise to Place Order.
            mPackageShippingMethodLayout.setId(i);
            if (NeweggGTVApp.isRunOnTV()) {
                if (i == orderInfos.size() - 1) {
                    if (mDetailRushProcessBox.getVisibility() == View.VISIBLE) {
                        mPackageShippingMethodLayout.setNextFocusForwardId(R.id.checkout_detail_rush_process_box);
                    }else {
                        mPackageShippingMethodLayout.setNextFocusForwardId(R.id.checkout_summary_place_order);
                    }
                } else {
                    mPackageShippingMethodLayout.setNextFocusForwardId(i+1);
                }
            }
            // The label is the shipping string, a space and the 1-based index, so the third
            // package ends in " 3".
            String packageLabel = getString(R.string.checkout_shipping) + " " + (i + 1);
            mPackageShippingLabelTextView.setText(packageLabel);
            mPackageShippingMethodLabelTextView.setText(packageLabel + " - " + getString(R.string.checkout_shipping_method));
            List<UIShippingMethodInfo> shippingMethodInfos = orderInfos.get(i).getShippingMethodInfoList();
            if (shippingMethodInfos != null && shippingMethodInfos.size()> 0) {
                // The chosen method's fee and name are shown, and clicking the row opens the
                // method picker for this package.
                UIShippingMethodInfo defaultMethodInfo = findDefaultShippingMethod(shippingMethodInfos);
                mPackageShippingMethodFeeTextView.setText(defaultMethodInfo.getShippingChargeInfo());
                mPackageShippingMethodTextView.setText(defaultMethodInfo.getName());
                mPackageShippingMethodFeeTextView.setVisibility(View.VISIBLE);
                mPackageShippingMethodTextView.setVisibility(View.VISIBLE);
                setShippingMethodClick(i, shippingMethodInfos);
                if (!StringUtil.isEmpty(orderInfos.get(i).getShippingMethodNote())) {
                    mPackagesShippingMethodNoteTextView.setVisibility(View.VISIBLE);
                    mPackagesShippingMethodNoteTextView.setText(orderInfos.get(i).getShippingMethodNote());
                } else {
                    mPackagesShippingMethodNoteTextView.setVisibility(View.GONE);
                }
            }else if (!StringUtil.isEmpty(orderInfos.get(i).getShippingMethodNote())){
                mPackageShippingMethodFeeTextView.setVisibility(View.GONE);
                mPackageShippingMethodTextView.setVisibility(View.GONE);
                mPackagesShippingMethodNoteTextView.setVisibility(View.VISIBLE);
                mPackagesShippingMethodNoteTextView.setText(orderInfos.get(i).getShippingMethodNote());
            } else {
                // With neither methods nor a note, the whole shipping-method row is hidden.
                mPackageShippingMethodLayout.setVisibility(View.GONE);
            }
            List<UIOrderItemInfo> itemInfos = orderInfos.get(i).getOrderItemInfoList();
            if (itemInfos != null && itemInfos.size() > 0) {
                setProducts(itemInfos, i);
            }
            mDetailShippingPackageContainerLayout.addView(mPackageCellLayout);
        }
        
    }

    /**
     * Captures this package's index and method list; the picker returns the index as
     * SHIPPING_ORDER_INDEX so onActivityResult knows which order changed.
     */
    private void setShippingMethodClick(final int i, final List<UIShippingMethodInfo> shippingMethodInfos) {
        mPackageShippingMethodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLastPositionId = v.getId();
                final Bundle data = new Bundle();
                data.putSerializable("SHIPPING_METHOD_INFOS", (Serializable) shippingMethodInfos);
                data.putInt("SHIPPING_ORDER_INDEX", i);
                IntentUtil.redirectToSubActivity(CheckoutFragment.this, getActivity(), ShippingMethodActivity.class, data, REQUEST_CODE_SHIPPING_METHOD_RESULT);
            }
        });
    }

    /**
     * Returns the first method flagged default. If none is flagged, it returns the cheapest by
     * parsed charge, keeping the earliest on ties because the comparison is strict. The caller
     * guarantees a non-empty list.
     */
    private UIShippingMethodInfo findDefaultShippingMethod(List<UIShippingMethodInfo> shippingMethodInfos) {
        UIShippingMethodInfo foundInfo = null;
        for (int j = 0; j < shippingMethodInfos.size(); j++) {
            if (shippingMethodInfos.get(j).getIsDefault()) {
                foundInfo = shippingMethodInfos.get(j);
                break;
            }
        }
        if (foundInfo == null) {
            foundInfo = shippingMethodInfos.get(0);
            for (int i = 0; i < shippingMethodInfos.size(); i++) {
                // If the charges parse to 5.99, 0 and 3.00, the pick moves to the second method
                // and stays there, since 0 < 3.00.
                float price = StringUtil.stringToPrice(foundInfo.getShippingChargeInfo());
                float nextPrice = StringUtil.stringToPrice(shippingMethodInfos.get(i).getShippingChargeInfo());
                if (price > nextPrice) {
                    foundInfo = shippingMethodInfos.get(i);
                }
            }
        }
        return foundInfo;
    }

    private void setProducts(List<UIOrderItemInfo> itemInfos, int packageIndex) {
        // Clears this package's product list, then builds one cell per item, skipping null
        // entries.
        mPackageShippingProductContainerLayout.removeAllViews();
        for (int i = 0; i < itemInfos.size(); i++) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            findProductView(layoutInflater);
            UIOrderItemInfo info = itemInfos.get(i);
            if (info != null) {
                // Item group types 4 and 7 show fixed drawables; every other item loads its image
                // URL built with size 152.
                if (info.getItemGroupType() == 4) {
                    mProductCellImageView.setImageResource(R.drawable.ic_protection);
                } else if (info.getItemGroupType() == 7) {
                    mProductCellImageView.setImageResource(R.drawable.ic_data_recovery);
                }else {
                    setImageUrl(mProductCellImageView, ImageUrlUtil.getImageUrl(info.getItemImage(), 152));
                }
                mProductCellTitleTextView.setText(info.getTitle().trim());
                mProductCellQuantityTextView.setText(info.getQuantity() + " "+ getString(R.string.checkout_units));
                mProductCellPriceTextView.setText(info.getExtendPriceInfo());
                if (info.getSellerInfo() != null && !StringUtil.isEmpty(info.getSellerInfo().getSellerName())) {
                    mProductSellByTextView.setVisibility(View.VISIBLE);
                    mProductSellByTextView.setText(getString(R.string.checkout_sold_by)+info.getSellerInfo().getSellerName());
                } else {
                    mProductSellByTextView.setVisibility(View.GONE);
                }
                // With neither a note nor a prohibited warning, the note is made INVISIBLE, which
                // keeps its space. Otherwise both are joined by a newline, so note "A" and warning
                // "B" show "A\nB".
                if (StringUtil.isEmpty(info.getNote())
                        && (info.getProhibitedInfo() == null || StringUtil
                                .isEmpty(info.getProhibitedInfo()
                                        .getWarningContent()))) {
                    mProductCellNote.setVisibility(View.INVISIBLE);
                } else {
                    mProductCellNote.setVisibility(View.VISIBLE);
                    String noteString = "";
                    if (!StringUtil.isEmpty(info.getNote())) {
                        noteString = info.getNote();
                    }
                    if (info.getProhibitedInfo() != null
                            && !StringUtil.isEmpty(info.getProhibitedInfo()
                                    .getWarningContent())) {
                        if (!StringUtil.isEmpty(noteString)) {
                            noteString = noteString + "\n";
                        }
                        noteString = noteString
                                + info.getProhibitedInfo().getWarningContent();
                    }

                    mProductCellNote.setText(noteString);
                }
                mPackageShippingProductContainerLayout.addView(mProductCellLayout);
                // A 0.5dp divider with 15dp side margins goes between items but not after the last
                // one.
                if (i!= itemInfos.size()-1) {
                    View dividerView = new View(getActivity());
                    dividerView.setBackgroundResource(R.color.home_dark_gray);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil
                                    .getPxByDp(getActivity(), 0.5f));
                    params.leftMargin = DisplayUtil.getPxByDp(getActivity(), 15);
                    params.rightMargin = DisplayUtil.getPxByDp(getActivity(), 15);
                    mPackageShippingProductContainerLayout.addView(dividerView, params);
                }
                
                // When the item number matches a gift-cart item, its gift text is appended on a
                // new line under the title. Each match rebuilds from the plain title, so the last
                // match wins.
                if (mGCItemList != null && mGCItemList.size()>0) {
                    for (int j = 0; j < mGCItemList.size(); j++) {
                        if (itemInfos.get(i).getItemNumber().equals(mGCItemList.get(j).getItemNumber())) {
                            mProductCellTitleTextView.setText(info.getTitle().trim() +"\n"+ mGCItemList.get(j).getPromotionalGiftCartInformation());
                        }
                    }
                }
            }
        }
        
        
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CustomerInfo loginUserInfo = AuthManager.getInstance().getLoginUserInfo();
        // After login, OK shows the content, re-reads the criteria and loads; any other result
        // pops checkout off the back stack.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                mContentView.setVisibility(View.VISIBLE);
                if (getArguments() != null) {
                    mCriteria = (UICheckoutDataForIpad)getArguments().getSerializable("checkout_request_data");
                }
                getData(loginUserInfo, mCriteria);
            } else {
                getFragmentManager().popBackStack();
            }
        } else if (mLoginResult.getHasShippingAddress() && mLoginResult.getHasBillingAddress() && mLoginResult.getHasCreditCard()) {
            switch (requestCode) {
            case REQUEST_CODE_SHIPPING_ADDRESS_LIST_RESULT:
            case REQUEST_CODE_SHIPPING_ADDRESS_ADD_RESULT:
            case REQUEST_CODE_BILLING_ADDRESS_RESULT:
            case REQUEST_CODE_PAYMENT_METHOD_RESULT:
                boolean isEdit = false;
                if (data != null) {
                    isEdit = data.getBooleanExtra("IS_EDIT", false);
                }
                // Reloads on RESULT_OK, or when the screen reports IS_EDIT even without OK.
                if (resultCode == Activity.RESULT_OK || isEdit) {
                    getData(loginUserInfo, mCriteria);
                }
                break;
            case REQUEST_CODE_SHIPPING_METHOD_RESULT:
                // The chosen method becomes the only default in that order's list, changing
                // mCheckoutInfo in place. Then the defaults of every order are sent back so the
                // server recomputes charges.
                if (resultCode == Activity.RESULT_OK) {
                    UIShippingMethodInfo selectedMethodInfo = (UIShippingMethodInfo) data
                            .getSerializableExtra("SHIPPING_METHOD_SELECTED_INFO");
                    int orderIndex = data.getIntExtra("SHIPPING_ORDER_INDEX", -1);
                    if (orderIndex > -1) {
                        List<UIShippingMethodInfo> selectedMethodInfos = mCheckoutInfo
                                .getOrders().get(orderIndex).getShippingMethodInfoList();
                        if (selectedMethodInfos != null) {
                            for (UIShippingMethodInfo info : selectedMethodInfos) {
                                info.setIsDefault(info.getCode().equals(selectedMethodInfo.getCode()));
                            }
                        }
                    }
                    if (selectedMethodInfo != null) {
                        // One entry per default method across all orders, carrying order type,
                        // same-day flag and method code; seller id is set only when non-empty.
                        ArrayList<UIOrderDefaultShippingMethodInfo> infos = new ArrayList<UIOrderDefaultShippingMethodInfo>();
                        List<UIOrderInfo> orders = mCheckoutInfo.getOrders();
                        for (UIOrderInfo order : orders) {
                            if (order.getShippingMethodInfoList() != null
                                    && order.getShippingMethodInfoList().size() > 0) {
                                for (UIShippingMethodInfo methodInfo : order
                                        .getShippingMethodInfoList()) {
                                    if (methodInfo.getIsDefault()) {
                                        UIOrderDefaultShippingMethodInfo orderDefaultMethodInfo = new UIOrderDefaultShippingMethodInfo();
                                        if (!StringUtil.isEmpty(methodInfo.getSellerID())) {
                                            orderDefaultMethodInfo.setSellerID(methodInfo
                                                    .getSellerID());
                                        }
                                        orderDefaultMethodInfo.setOrderItemType(order
                                                .getOrderItemType());
                                        orderDefaultMethodInfo.setIsSamDayOrder(methodInfo
                                                .getIsSamDayOrder());
                                        orderDefaultMethodInfo.setDefaultShippingMethod(methodInfo
                                                .getCode());
                                        infos.add(orderDefaultMethodInfo);
                                    }
                                }
                            }
                        }
                        mCriteria.setOrderDefaultShippingMethodInfoList(infos);
                        getData(loginUserInfo, mCriteria);
                    }
                }
                break;
            default:
                break;
            }
        } else {
            // During the add-missing-data phase, each OK sets its flag and calls getData, which
            // either queries or opens the next missing item. Cancelling any step leaves checkout.
            switch (requestCode) {
            case REQUEST_CODE_SHIPPING_ADDRESS_ADD_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    mLoginResult.setHasShippingAddress(true);
                    if (data != null) {
                        UIAddressInfo addressInfo = (UIAddressInfo)data.getSerializableExtra("Result_AddressData");
                        // A new shipping address also marked as the billing address sets both
                        // flags, skipping the billing step.
                        if (addressInfo != null && addressInfo.getIsAlsoBillingAddress()) {
                            mLoginResult.setHasBillingAddress(true);
                        }
                    }
                    getData(loginUserInfo, mCriteria);
                } else {
                    getFragmentManager().popBackStack();
                }
                break;
            case REQUEST_CODE_BILLING_ADDRESS_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    mLoginResult.setHasBillingAddress(true);
                    getData(loginUserInfo, mCriteria);
                } else {
                    getFragmentManager().popBackStack();
                }
                break;
            case REQUEST_CODE_PAYMENT_METHOD_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    mLoginResult.setHasCreditCard(true);
                    getData(loginUserInfo, mCriteria);
                } else {
                    getFragmentManager().popBackStack();
                }
                break;
            default:
                break;
            }

        }
    }

    /**
     * Binds the URL through the shared loader; when binding reports ERROR, a LoadingImg drawable
     * is set as the view's background.
     */
    private void setImageUrl(ImageView imageView, String url) {
       if (imageView != null) {
           ImageLoader.BindResult result = mImageLoader.bind(imageView, url, null);
           if (result == ImageLoader.BindResult.ERROR) {
               imageView.setBackgroundDrawable(new LoadingImg());
           }
       }
    }

    @Override
    public void onPause() {
        // Hides the resolver while paused; onResume makes it visible again.
        if (mResolver != null) {
            mResolver.setVisible(false);
        }
        super.onPause();
    }
    
    /**
     * The confirm button pops checkout to return to the cart, checking for a null fragment manager
     * in case the fragment has detached. An outside touch cannot dismiss this dialog.
     */
    private void showMsgBoxAndBackToCart(CharSequence message) {
        AlertDialog dialog = getDialog(message);
        dialog.setButton(getString(R.string.checkout_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    
    /**
     * A plain notice that the confirm button or an outside touch dismisses, leaving the screen as
     * is.
     */
    private void showMsgBox(CharSequence message) {
        AlertDialog dialog = getDialog(message);
        dialog.setButton(getString(R.string.checkout_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Builds a titled dialog sized to 300x160 dp and returns it unshown, so each caller can add
     * its own button before showing it.
     */
    private AlertDialog getDialog(CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
        .setTitle(getString(R.string.checkout_info));
        AlertDialog dialog = builder.create();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DisplayUtil.getPxByDp(getActivity(), 300);
        params.height = DisplayUtil.getPxByDp(getActivity(), 160);
        dialog.getWindow().setAttributes(params);
        return dialog;
    }
}
