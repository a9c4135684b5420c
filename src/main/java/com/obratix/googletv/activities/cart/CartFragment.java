/*
 * Shows the shopping cart: it builds a request from the shared Cart singleton's items and promo
 * codes, sends it to CartService, and draws the returned ShoppingCartMsg as item rows and price
 * totals. Quantity, delete and wishlist actions change the cached request item list and reload
 * through a CBContentResolver. Each successful load writes the server's item list back into Cart
 * and clears its stale flag. Promo code and checkout actions pass through LoginActivity or
 * PromoCodeActivity and resume in onActivityResult; a direct-checkout reply replaces this fragment
 * with CheckoutFragment. The id of the focused view is tracked so D-pad focus can be restored
 * after the rows are rebuilt.
 */
package com.obratix.googletv.activities.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.AuthManager;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.checkout.CheckoutFragment;
import com.obratix.googletv.activities.checkout.PromoCodeActivity;
import com.obratix.googletv.activities.myaccount.LoginActivity;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.cart.CartItem;
import com.obratix.googletv.entity.cart.CartItemInfo;
import com.obratix.googletv.entity.cart.ShoppingCartMsg;
import com.obratix.googletv.entity.cart.UIShoppingCartDataInfo;
import com.obratix.googletv.entity.cart.UIShoppingCartInfo;
import com.obratix.googletv.entity.cart.UIShoppingCartListInfo;
import com.obratix.googletv.entity.cart.UIShoppingCartPromotionCodeInfo;
import com.obratix.googletv.entity.cart.UIShoppingCartSNETInfo;
import com.obratix.googletv.entity.cart.UIShoppingCartUnitInfo;
import com.obratix.googletv.entity.cart.UIShoppingDirectCheckoutMsg;
import com.obratix.googletv.entity.cart.UIShoppingItemInfo;
import com.obratix.googletv.entity.cart.UIShoppingOrderInfo;
import com.obratix.googletv.entity.cart.UIWarrantyGroupInfo;
import com.obratix.googletv.entity.cart.UIWarrantyItemInfo;
import com.obratix.googletv.entity.checkout.UICheckoutDataForIpad;
import com.obratix.googletv.entity.checkout.UIOrderDefaultShippingMethodInfo;
import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.entity.myaccount.ShoppingLoginResultInfo;
import com.obratix.googletv.entity.wishlist.WishListAddProductInfo;
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.framework.widget.Cart;
import com.obratix.googletv.framework.widget.CustomRadioButton;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.framework.widget.PriceTextView;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.DialogUtil;
import com.obratix.googletv.util.ExceptionUtil;
import com.obratix.googletv.util.ImageUrlUtil;
import com.obratix.googletv.util.IntentUtil;
import com.obratix.googletv.webservice.CartService;
import com.obratix.googletv.webservice.MyAccountService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BetterFragment implements
		View.OnClickListener, View.OnFocusChangeListener {

	public static final String TAG = "CartFragment";
	/**
	 * Argument keys under which goToCheckout hands the cart list, the checkout request and the
	 * login result to CheckoutFragment.
	 */
	public static final String CART_REQ_RESULT = "cart_req_result";
	public static final String CHECKOUT_REQUEST_DATA = "checkout_request_data";
	public static final String CHECKOUT_LOGIN_RESULT = "checkout_login_result";
	/**
	 * Request codes for startActivityForResult; onActivityResult dispatches on them to resume the
	 * action that needed a login or a promo code.
	 */
	private static final int REQUEST_CODE_ADD_PRODUCT_TO_WISHLIST = 1;
	private static final int REQUEST_CODE_SHOPPING_LOGIN = 2;
	private static final int REQUEST_CODE_PROMOCODE = 3;
	private static final int REQUEST_CODE_PROMOCODE_LOGIN = 4;
	/**
	 * Bundle key for mResultMsg, so a recreated view can redraw the last server reply without
	 * querying again.
	 */
	private static final String SAVED_DATA_AUTO_RESULT = "saved_data_auto_result";

	/**
	 * Kept from onCreateView; InitCartItemList uses it to inflate one cart_item_cell per row.
	 */
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader;

	/**
	 * A new resolver is made on each loadData that has items; onResume and onPause toggle its
	 * visibility.
	 */
	private CBContentResolver<ShoppingCartMsg> mResolver;
	private ContentStateObserver mObserver;

	/**
	 * Shown only for reloads, when a reply is already on screen; onPostLoaded and onError dismiss
	 * it and set it back to null.
	 */
	private ProgressDialog mLoadCartProgressDialog = null;
	/**
	 * Last server reply. Null means nothing has been drawn yet, which makes loadData use the
	 * inline loading and error views instead of a dialog.
	 */
	private ShoppingCartMsg mResultMsg;
	/**
	 * Built by goToCheckout, read by its background task, and then given the returned session id
	 * and SNET lists before it goes to CheckoutFragment.
	 */
	private UICheckoutDataForIpad mRequestBody;
	/**
	 * Row models built from the last reply, one per shopping cart list entry, in the reply's
	 * order.
	 */
	private List<CartItemInfo> mCartItemList;
	/**
	 * Most recent request from GetRequestCartData; the promo flows add the customer number and
	 * pass it to PromoCodeActivity.
	 */
	private UIShoppingCartDataInfo mRequestData;
	/**
	 * Working list of cart items, taken lazily from Cart.getItems(). The quantity and delete
	 * handlers change entries here before reloading. It is reset to null after a successful load
	 * or a stale cart, so the next read goes back to Cart.
	 */
	private ArrayList<CartItem> mRequestCartItems;
	/**
	 * Button whose tag names the item that the delete confirmation acts on.
	 */
	private View mDeletedTargetView = null;
	/**
	 * Result of the shopping login, forwarded to CheckoutFragment.
	 */
	private ShoppingLoginResultInfo mLoginResult;
	/**
	 * Default shipping methods taken from the last reply; goToCheckout computes them only when a
	 * reply exists and this is still null.
	 */
	private ArrayList<UIOrderDefaultShippingMethodInfo> mShippingMethods;
	/**
	 * Id of the view that last gained focus. Row ids are recomputed the same way on every rebuild,
	 * so this id finds the same slot of the same row again after a reload.
	 */
	private int mLastFocusIndex;
	/**
	 * Set only when the cart has exactly one row. buildShoppingCartView points the promo button's
	 * left focus and the cart tab's right focus at that row, then resets this to 0.
	 */
	private int mTheFirstRowFocusId;
	/**
	 * First row's item layout; it gets focus after a rebuild on TV when no earlier focus can be
	 * restored.
	 */
	private LinearLayout mTheFirstTablerow;
	/**
	 * View to refocus after the next rebuild; InitCartItemList sets or clears it.
	 */
	private View mLastFocusView = null;
	/**
	 * This fragment, for the anonymous listeners that need the fragment itself, such as the login
	 * redirect.
	 */
	private CartFragment mSelf = null;
	/**
	 * Item waiting to be added to the wishlist; it is kept across the login round trip so
	 * onActivityResult can finish the add.
	 */
	private CartItemInfo mTheCurrentAddToWishListItem;

	/**
	 * Inflates the cart layout, restores a saved reply, and routes the checkout and promo buttons
	 * to onClick and onFocusChange. Loading starts in onResume, not here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cart, container, false);
		if (savedInstanceState != null) {
			mResultMsg = (ShoppingCartMsg) savedInstanceState
					.getSerializable(SAVED_DATA_AUTO_RESULT);
		}
		mSelf = this;
		mInflater = inflater;
		mImageLoader = ImageLoader.get(getActivity());
		Button button_checkout = (Button) view
				.findViewById(R.id.cart_right_button_checkout);
		button_checkout.setOnClickListener(this);
		button_checkout.setOnFocusChangeListener(this);

		Button button_promoCode = (Button) view
				.findViewById(R.id.cart_right_button_promoCode);
		button_promoCode.setOnClickListener(this);
		button_promoCode.setOnFocusChangeListener(this);
		Button button_continueShipping = (Button) view
				.findViewById(R.id.cart_continue_shopping);
		// The null check lets the layout leave out the continue-shopping button.
		if (button_continueShipping != null) {
			button_continueShipping
					.setOnClickListener(gotoShopping_button_listener);
		}
		return view;
	}

	/**
	 * Picks one of three paths. A stale Cart drops the cached items and reply, so loadData
	 * rebuilds from Cart and uses the inline loading views. A cached reply is redrawn with no
	 * network call. Otherwise a first load runs.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (Cart.getInstance().isStale()) {
			mRequestCartItems = null;
			mResultMsg = null;
			loadData();
		} else if (mResultMsg != null) {
			buildShoppingCartView(mResultMsg);
		} else {
			loadData();
		}

		// Makes visible again a resolver that an earlier loadData created and onPause hid.
		if (mResolver != null) {
			mResolver.setVisible(true);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The reply is stored as Serializable, so ShoppingCartMsg and everything it holds must be
		// serializable.
		outState.putSerializable(SAVED_DATA_AUTO_RESULT, mResultMsg);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mResolver != null) {
			mResolver.setVisible(false);
		}
	}
	
	/**
	 * Each branch resumes the flow that started the activity. Results other than RESULT_OK, and
	 * codes with no branch, are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A shopping login only goes on to checkout if it returned a non-null
		// ShoppingLoginResultInfo under Extra_ShoppingLoginResult.
		if (requestCode == REQUEST_CODE_SHOPPING_LOGIN
				&& resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				mLoginResult = (ShoppingLoginResultInfo) bundle
						.getSerializable("Extra_ShoppingLoginResult");
				if (mLoginResult != null) {
					this.goToCheckout();
				}
			}
		} else if (requestCode == REQUEST_CODE_PROMOCODE_LOGIN
				&& resultCode == Activity.RESULT_OK) {
			// After a login started from the promo button, opens PromoCodeActivity with a freshly
			// built request that carries the now logged-in customer's number.
			Intent intent = new Intent(getActivity(), PromoCodeActivity.class);
			CustomerInfo userInfo = AuthManager.getInstance().getLoginUserInfo();
			mRequestData = GetRequestCartData();
			mRequestData.setCustomerNumber(userInfo.getCustomerNumber());
			
			intent.putExtra("CHECKOUT_REQUEST_PARAM", mRequestData);
			this.startActivityForResult(intent, REQUEST_CODE_PROMOCODE);
		} else if (requestCode == REQUEST_CODE_PROMOCODE
				&& resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				// The promo screen's reply replaces the body of the cached message, and the cart
				// is redrawn from it. With no cached message the result is dropped.
				UIShoppingCartInfo tmpResult = (UIShoppingCartInfo) bundle
						.getSerializable("CHECKOUT_RESULT_PARAM");
				if (mResultMsg != null) {
					mResultMsg.setBody(tmpResult);
					buildShoppingCartView(mResultMsg);
				}
			}
		} else if (requestCode == REQUEST_CODE_ADD_PRODUCT_TO_WISHLIST
				&& resultCode == Activity.RESULT_OK) {
			// Login for a wishlist add succeeded, so the pending item is added with the new user's
			// data.
			CustomerInfo customerInfo = AuthManager.getInstance().getLoginUserInfo();
			if(mTheCurrentAddToWishListItem != null){
				addProductToWishList(customerInfo, mTheCurrentAddToWishListItem);
			}			
		}
	}

	/**
	 * Reads the row's item from the button tag. A logged-in user gets the item added at once;
	 * otherwise LoginActivity opens and onActivityResult finishes the add.
	 */
	private View.OnClickListener addtowishlist_button_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mDeletedTargetView = v;
			if (v.getTag() != null) {
				CustomerInfo customerInfo = AuthManager.getInstance()
						.getLoginUserInfo();
				mTheCurrentAddToWishListItem = (CartItemInfo) v.getTag();
				if (customerInfo != null) {					
					addProductToWishList(customerInfo, mTheCurrentAddToWishListItem);
				} else {
					IntentUtil.redirectToSubActivity(mSelf, getActivity(),
							LoginActivity.class,
							REQUEST_CODE_ADD_PRODUCT_TO_WISHLIST);
				}
			}
		}
	};

	/**
	 * Shows a toast, then posts the item with quantity "1" and wishlist number 0 on a background
	 * task. An exception becomes a message box and a true result a success toast. A false result
	 * without an exception shows nothing more. The parameter hides the field of the same name.
	 */
	private void addProductToWishList(final CustomerInfo customerInfo,
			CartItemInfo mTheCurrentAddToWishListItem) { 

		Toast.makeText(getActivity(),
				R.string.product_detail_add_wishlist,
				Toast.LENGTH_LONG).show();
		
		// A null item stops here, after the toast has already been shown.
		if(mTheCurrentAddToWishListItem == null){
			return;
		}
		
		// Read on the UI thread and captured as final, so the background task doesn't touch the
		// item object.
		final String itemNumber = mTheCurrentAddToWishListItem.getItemNumber();
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

			String mErrorMessage = null;

			@Override
			protected Boolean doInBackground(Void... params) {
				Boolean isSuccess = false;
				try {
					WishListAddProductInfo requestData = new WishListAddProductInfo();
					requestData.setCustomerNumber(customerInfo
							.getCustomerNumber());
					requestData.setWishListNumber(0);
					requestData.setItemQtyList("1");
					requestData.setItemNumberList(itemNumber);
					MyAccountService service = new MyAccountService();
					isSuccess = service.addProductToWishlist(requestData);
				} catch (Exception e) {
					// Any failure is turned into display text, and isSuccess stays false.
					mErrorMessage = ExceptionUtil.getErrorDescription(e);
				}
				return isSuccess;
			}

			@SuppressWarnings("deprecation")
			@Override
			protected void onPostExecute(Boolean result) {
				// An error message takes priority over the result flag.
				if (mErrorMessage != null) {
					DialogUtil.showMsgBox(getActivity(), mErrorMessage);
				} else if (result) {
					Toast.makeText(getActivity(),
							R.string.product_detail_add_wishlist_success,
							Toast.LENGTH_LONG).show();
				}
			}
		};
		AsyncTaskUtil.execute(task);
	}

	/**
	 * Builds the checkout request from fresh cart data: items, promo codes, and the logged-in
	 * customer's number and zip code. It then asks CartService whether direct checkout is
	 * possible, using a modal progress dialog.
	 */
	private void goToCheckout() {
		mRequestBody = new UICheckoutDataForIpad();
		UIShoppingCartDataInfo tmpRequestInfo = GetRequestCartData();
		mRequestBody.setItemList(tmpRequestInfo.getItemList());
		mRequestBody.setPromotionCodeList(tmpRequestInfo
				.getPromotionCodeList());
		CustomerInfo userInfo = AuthManager.getInstance().getLoginUserInfo();
		mRequestBody.setCustomerNumber(userInfo.getCustomerNumber());
		mRequestBody.setZipCode(userInfo.getZipCode());

		// buildShoppingCartView normally fills the shipping methods; they are only derived here
		// when a reply exists and they are still unset.
		if (mResultMsg != null && mShippingMethods == null) {
			mShippingMethods = GetDefaultShippingMethod(this.mResultMsg);
		}

		mRequestBody.setOrderDefaultShippingMethodInfoList(mShippingMethods);

		AsyncTask<String, Void, UIShoppingDirectCheckoutMsg> task = new AsyncTask<String, Void, UIShoppingDirectCheckoutMsg>() {
			ProgressDialog mProgressDialog = null;
			String mErrorMessage = null;

			@Override
			protected void onPreExecute() {
				// Modal dialog that can't be closed by touching outside, so the user can't act on
				// the cart while the request runs.
				mProgressDialog = new ProgressDialog(getActivity(), 0);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.show();
			}

			@Override
			protected UIShoppingDirectCheckoutMsg doInBackground(
					String... params) {
				UIShoppingDirectCheckoutMsg result = null;
				try {
					CartService service = new CartService();
					result = service.goCheckout(mRequestBody);
				} catch (Exception e) {
					mErrorMessage = ExceptionUtil.getErrorDescription(e);
				}
				return result;
			}

			@Override
			protected void onPostExecute(UIShoppingDirectCheckoutMsg result) {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				// A server description counts as an error even when the reply has a body. It is
				// shown only if the reply is not a direct checkout.
				if (result != null && result.getDescription() != null) {
					mErrorMessage = result.getDescription();
				}

				// Direct checkout moves to CheckoutFragment. Otherwise any message is shown. For
				// example, a null result after an exception shows the exception text, and a reply
				// with the flag false and description "X" shows "X".
				if (result != null && result.getBody() != null
						&& result.getBody().getIsDirectCheckout()) {
					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					CheckoutFragment checkout = new CheckoutFragment();
					Bundle b = new Bundle();
					// The session id from the reply must be on the request before it is put in the
					// bundle for CheckoutFragment.
					mRequestBody.setSessionID(result.getBody().getSessionID());
					b.putSerializable(CHECKOUT_REQUEST_DATA, mRequestBody);
					b.putSerializable(CHECKOUT_LOGIN_RESULT, mLoginResult);
					b.putSerializable(CART_REQ_RESULT, mResultMsg.getBody()
							.getShoppingCartList());
					// Adds the selected warranty and drive-saver items from the reply to the SNET
					// lists of the request items.
					SetSnetList();
					checkout.setArguments(b);
					// Added to the back stack, so Back returns to the cart.
					ft.replace(R.id.main_container, checkout).addToBackStack(
							"CHECKOUT");
					ft.commit();
				} else if (mErrorMessage != null) {
					DialogUtil.showMsgBox(getActivity(), mErrorMessage);
				}
			}
		};
		AsyncTaskUtil.execute(task);
	}

	/**
	 * Rebuilds the SNET list of each checkout request item. Each reply item with the same item
	 * number adds one entry per selected warranty item in a selected group, drive savers first,
	 * then warranties. Drive-saver entries also copy the request item's quantity; warranty entries
	 * don't set one. Example: item A, quantity 2, selected drive saver D1 and warranty W1 gives
	 * {A, D1, 2} then {A, W1}.
	 */
	void SetSnetList() {
		// With no reply list or no request items there is nothing to match, and the request is
		// left as is.
		if (mResultMsg == null || mResultMsg.getBody() == null
				|| mResultMsg.getBody().getShoppingCartList() == null
				|| mResultMsg.getBody().getShoppingCartList().size() == 0)
			return;
		if (mRequestBody == null || mRequestBody.getItemList() == null
				|| mRequestBody.getItemList().size() == 0)
			return;

		ArrayList<UIShoppingCartListInfo> tmpCartList = mResultMsg.getBody()
				.getShoppingCartList();
		for (final UIShoppingCartUnitInfo cartUnitInfo : mRequestBody
				.getItemList()) {
			// Cleared first so that a repeat call doesn't append the same entries twice; an item
			// with no selection ends with a null list.
			cartUnitInfo.setSnetList(null);
			for (final UIShoppingCartListInfo cartListInfo : tmpCartList) {
				for (UIShoppingItemInfo itemInfo : cartListInfo
						.getShoppingItemList()) {
					if (cartUnitInfo.getItemNumber().equals(
							itemInfo.getItemNumber())) {

						if (itemInfo != null
								&& itemInfo.getDriveSaverList() != null
								&& itemInfo.getDriveSaverList().size() > 0) {
							for (int j = 0; j < itemInfo.getDriveSaverList()
									.size(); j++) {
								UIWarrantyGroupInfo warrantyGroup = itemInfo
										.getDriveSaverList().get(j);
								if (warrantyGroup.getisSelect()) {
									for (int k = 0; k < warrantyGroup
											.getWarrantyItemList().size(); k++) {
										UIWarrantyItemInfo warrantyItem = warrantyGroup
												.getWarrantyItemList().get(k);
										if (warrantyItem.getisSelect()) {
											// Created only on the first match, so items without
											// selected coverage keep a null list.
											if (cartUnitInfo.getSnetList() == null) {
												cartUnitInfo
														.setSnetList(new ArrayList<UIShoppingCartSNETInfo>());
											}
											UIShoppingCartSNETInfo tmpSnet = new UIShoppingCartSNETInfo();
											tmpSnet.setItemNumber(cartUnitInfo
													.getItemNumber());
											tmpSnet.setSnetNumber(warrantyItem
													.getItemNumber());
											tmpSnet.setQuantity(cartUnitInfo
													.getQuantity());
											cartUnitInfo.getSnetList().add(
													tmpSnet);
										}
									}
								}
							}
						}
						// Same walk over the warranty groups; unlike the drive-saver entries
						// above, these entries get no quantity.
						if (itemInfo != null
								&& itemInfo.getWarrantyGroupList() != null
								&& itemInfo.getWarrantyGroupList().size() > 0) {
							for (int j = 0; j < itemInfo.getWarrantyGroupList()
									.size(); j++) {
								UIWarrantyGroupInfo warrantyGroup = itemInfo
										.getWarrantyGroupList().get(j);
								if (warrantyGroup.getisSelect()) {
									for (int k = 0; k < warrantyGroup
											.getWarrantyItemList().size(); k++) {
										UIWarrantyItemInfo warrantyItem = warrantyGroup
												.getWarrantyItemList().get(k);
										if (warrantyItem.getisSelect()) {
											if (cartUnitInfo.getSnetList() == null) {
												cartUnitInfo
														.setSnetList(new ArrayList<UIShoppingCartSNETInfo>());
											}
											UIShoppingCartSNETInfo tmpSnet = new UIShoppingCartSNETInfo();
											tmpSnet.setItemNumber(cartUnitInfo
													.getItemNumber());
											tmpSnet.setSnetNumber(warrantyItem
													.getItemNumber());
											cartUnitInfo.getSnetList().add(
													tmpSnet);
										}
									}
								}
							}
						}

					}
				}
			}

		}

	}

	/**
	 * The promo button needs a logged-in user; without one it goes through LoginActivity and
	 * onActivityResult opens the promo screen. Checkout always starts a shopping login, and the
	 * checkout continues only when that returns RESULT_OK.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cart_right_button_promoCode:
			CustomerInfo userInfo = AuthManager.getInstance()
					.getLoginUserInfo();
			if (userInfo != null) {
				mRequestData = GetRequestCartData();
				mRequestData.setCustomerNumber(userInfo.getCustomerNumber());
				Intent intent = new Intent(getActivity(),
						PromoCodeActivity.class);
				intent.putExtra("CHECKOUT_REQUEST_PARAM", mRequestData);
				this.startActivityForResult(intent, REQUEST_CODE_PROMOCODE);
			} else {
				IntentUtil.redirectToSubActivity(this, getActivity(),
						LoginActivity.class, REQUEST_CODE_PROMOCODE_LOGIN);
			}
			break;
		case R.id.cart_right_button_checkout:
			Intent intent2 = new Intent(getActivity(), LoginActivity.class);
			intent2.putExtra("Extra_IsShoppingLogin", true);
			this.startActivityForResult(intent2, REQUEST_CODE_SHOPPING_LOGIN);
			break;
		default:
			break;
		}
	}

	/**
	 * With items, it starts a query through a new resolver. With none, it clears the rows, shows
	 * the empty view, empties Cart and focuses continue shopping. Item edits call this to apply
	 * changes.
	 */
	private void loadData() {
		ArrayList<CartItem> items = getRequestCartItems();
		// The empty view is hidden first and only shown again on the empty path, or later by
		// buildShoppingCartView.
		LinearLayout cart_empty = (LinearLayout) getView().findViewById(
				R.id.cart_empty);
		if (cart_empty != null) {
			cart_empty.setVisibility(View.GONE);
		}
		if (items != null && items.size() > 0) {
			// getData replaces mResolver, so the observer below binds to the new resolver and not
			// an older one.
			getData();
			mObserver = new ContentStateObserver();
			mObserver.setResolver(mResolver);

			// The first load shows the inline loading and error views. A reload after an edit
			// keeps the rows visible behind a modal dialog, which onPostLoaded or onError dismisses.
			if (mResultMsg == null) {
				mObserver.setView(getView(), R.id.cart_container,
						R.id.loading, R.id.error);
			} else {
				mLoadCartProgressDialog = new ProgressDialog(getActivity(), 0);
				mLoadCartProgressDialog.setCanceledOnTouchOutside(false);
				mLoadCartProgressDialog.setMessage("Loading...");
				mLoadCartProgressDialog.show();
			}

			// Marked visible before the query starts, as onResume does for an existing resolver.
			mResolver.setVisible(true);
			mResolver.startQuery();
		} else {
			LinearLayout cartcontainer = (LinearLayout) getView().findViewById(
					R.id.cart_item_container);
			// Removes the rows left from the previous reply, since buildShoppingCartView doesn't
			// run on this path.
			cartcontainer.removeAllViews();
			LinearLayout container = (LinearLayout) getView().findViewById(
					R.id.cart_container);
			if (container != null) {
				container.setVisibility(View.GONE);
				cart_empty.setVisibility(View.VISIBLE);
			}
			// Keeps the shared Cart in step with the empty screen.
			Cart.getInstance().empty();
			Button gotoShopping = (Button) getView().findViewById(
					R.id.cart_continue_shopping);
			gotoShopping.requestFocusFromTouch();
		}
	}

	/**
	 * Creates the resolver for one load. query() builds the request from mRequestCartItems and the
	 * saved promo codes as they are when the query runs, so edits made before startQuery are
	 * included.
	 */
	private void getData() {
		mResolver = new CBContentResolver<ShoppingCartMsg>() {

			@Override
			public ShoppingCartMsg query() throws IOException,
					ServiceException, BizException, Exception {
				UIShoppingCartDataInfo data = GetRequestCartData();
				CartService service = new CartService();
				ShoppingCartMsg result = service.generateCartInfo(data);
				return result;
			}

			@Override
			public void onPostLoaded(ShoppingCartMsg result) {
				// Hands the result to CBContentResolver's onLoaded before the fragment's own
				// handling.
				super.onLoaded(result);
				if (mLoadCartProgressDialog != null) {
					mLoadCartProgressDialog.dismiss();
					mLoadCartProgressDialog = null;
				}
				// Stored before drawing, so the error-code reset in buildShoppingCartView applies
				// to the cached reply.
				mResultMsg = result;
				buildShoppingCartView(result);
			}

			@Override
			public void onError(String errorCode, String errorDescription) {
				// A failed reload has no error view of its own: its dialog gives way to the message.
				if (mLoadCartProgressDialog != null) {
					mLoadCartProgressDialog.dismiss();
					mLoadCartProgressDialog = null;
					DialogUtil.showMsgBox(getActivity(), errorDescription);
				}
			}
		};
	}

	/**
	 * Turns the reply into row models and redraws the rows, fills five price pairs, writes the
	 * server's items and applied promo codes back into Cart, and refreshes the shipping methods.
	 * It then shows any server message once and switches between the cart and empty views. Finally
	 * it restores focus.
	 */
	private void buildShoppingCartView(ShoppingCartMsg result) {
		if (result.getBody() != null) {
			List<CartItemInfo> cartItemList = new ArrayList<CartItemInfo>();
			if (result != null && result.getBody() != null &&

			result.getBody().getShoppingCartList() != null

			&& result.getBody().getShoppingCartList().size() > 0) {
				ArrayList<UIShoppingCartListInfo> tmpCartList = result.getBody()
						.getShoppingCartList();
				for (int i = 0; i < tmpCartList.size(); i++) {
					UIShoppingCartListInfo cartItem = tmpCartList.get(i);
					// A combo with only one shopping item is drawn as a normal item. For example,
					// a combo list of size 1 gets item type 0 and combo id 0.
					if (cartItem.getIsCombo()
							&& cartItem.getShoppingItemList().size() > 1) {
						cartItemList.add(ConvertComboToSingle(cartItem));
					} else {
						cartItemList.add(ConvertNormalItemToSingle(cartItem));
					}
				}
			}

			mCartItemList = cartItemList;
			InitCartItemList();
			// Each amount has two views. The plain price view is used for numbers. The "_2" view
			// is used when the server sends the text "See Price after Checkout"; it gets smaller
			// text and an inner text view 120 pixels wide that can wrap to 10 lines. Only the
			// first view of each pair is null-checked.
			PriceTextView cart_total_price = (PriceTextView) getView()
					.findViewById(R.id.cart_total_price);
			PriceTextView cart_total_price2 = (PriceTextView) getView()
					.findViewById(R.id.cart_total_price_2);
			if (cart_total_price != null) {
				cart_total_price.setText(result.getBody()
						.getGrandTotalAmount());
				cart_total_price.setGravity(Gravity.RIGHT);

				cart_total_price2.setText(result.getBody()
						.getGrandTotalAmount());
				if (result.getBody().getGrandTotalAmount()
						.equals("See Price after Checkout")) {

					TextView tv = cart_total_price2
							.getPriceInt();

					cart_total_price2.setGravity(Gravity.RIGHT);
					cart_total_price2.setTextSize(12);
					tv.setMaxLines(10);
					tv.setWidth(120);

					cart_total_price.setVisibility(View.GONE);
					cart_total_price2.setVisibility(View.VISIBLE);
				} else {
					cart_total_price.setVisibility(View.VISIBLE);
					cart_total_price2.setVisibility(View.GONE);
				}
			}

			PriceTextView cart_right_subTotal_amount = (PriceTextView) getView()
					.findViewById(R.id.cart_right_subTotal_amount);
			PriceTextView cart_right_subTotal_amount2 = (PriceTextView) getView()
					.findViewById(R.id.cart_right_subTotal_amount_2);
			if (cart_right_subTotal_amount != null) {
				cart_right_subTotal_amount.setText(result.getBody()
						.getSubTotal());
				cart_right_subTotal_amount.setGravity(Gravity.RIGHT);

				cart_right_subTotal_amount2.setText(result.getBody()
						.getSubTotal());
				if (result.getBody().getSubTotal()
						.equals("See Price after Checkout")) {

					TextView tv = cart_right_subTotal_amount2
							.getPriceInt();

					cart_right_subTotal_amount2.setGravity(Gravity.RIGHT);
					cart_right_subTotal_amount2.setTextSize(12);
					tv.setMaxLines(10);
					tv.setWidth(120);

					cart_right_subTotal_amount
							.setVisibility(View.GONE);
					cart_right_subTotal_amount2
							.setVisibility(View.VISIBLE);
				} else {
					cart_right_subTotal_amount.setVisibility(View.VISIBLE);
					cart_right_subTotal_amount2.setVisibility(View.GONE);
				}
			}

			PriceTextView cart_right_tax_amount = (PriceTextView) getView()
					.findViewById(R.id.cart_right_tax_amount);
			PriceTextView cart_right_tax_amount2 = (PriceTextView) getView()
					.findViewById(R.id.cart_right_tax_amount_2);
			if (cart_right_tax_amount != null) {
				cart_right_tax_amount.setText(result.getBody()
						.getTaxAmount());
				cart_right_tax_amount.setGravity(Gravity.RIGHT);

				cart_right_tax_amount2.setText(result.getBody()
						.getTaxAmount());
				if (result.getBody().getTaxAmount()
						.equals("See Price after Checkout")) {

					TextView tv = cart_right_tax_amount2
							.getPriceInt();

					cart_right_tax_amount2.setGravity(Gravity.RIGHT);
					cart_right_tax_amount2.setTextSize(12);
					tv.setMaxLines(10);
					tv.setWidth(120);

					cart_right_tax_amount.setVisibility(View.GONE);
					cart_right_tax_amount2.setVisibility(View.VISIBLE);
				} else {
					cart_right_tax_amount.setVisibility(View.VISIBLE);
					cart_right_tax_amount2.setVisibility(View.GONE);
				}
			}

			PriceTextView cart_shipping_amount = (PriceTextView) getView()
					.findViewById(R.id.cart_shipping_amount);
			PriceTextView cart_shipping_amount2 = (PriceTextView) getView()
					.findViewById(R.id.cart_shipping_amount_2);
			if (cart_shipping_amount != null) {
				cart_shipping_amount.setText(result.getBody()
						.getShippingCharge());
				cart_shipping_amount.setGravity(Gravity.RIGHT);

				cart_shipping_amount2.setText(result.getBody()
						.getShippingCharge());
				if (result.getBody().getShippingCharge()
						.equals("See Price after Checkout")) {

					TextView tv = cart_shipping_amount2
							.getPriceInt();

					cart_shipping_amount2.setGravity(Gravity.RIGHT);
					cart_shipping_amount2.setTextSize(12);
					tv.setMaxLines(10);
					tv.setWidth(120);

					cart_shipping_amount.setVisibility(View.GONE);
					cart_shipping_amount2.setVisibility(View.VISIBLE);
				} else {
					cart_shipping_amount.setVisibility(View.VISIBLE);
					cart_shipping_amount2.setVisibility(View.GONE);
				}
			}

			PriceTextView cart_promocode_amount = (PriceTextView) getView()
					.findViewById(R.id.cart_right_promocode_amount);
			PriceTextView cart_promocode_amount2 = (PriceTextView) getView()
					.findViewById(R.id.cart_right_promocode_amount_2);
			if (cart_promocode_amount != null) {
				cart_promocode_amount.setText(result.getBody()
						.getPromotionAmount());
				cart_promocode_amount.setGravity(Gravity.RIGHT);

				cart_promocode_amount2.setText(result.getBody()
						.getPromotionAmount());
				// The literal is on the left here, so a null promotion amount takes the else
				// branch and shows the plain view.
				if ("See Price after Checkout".equals(result.getBody()
						.getPromotionAmount())) {

					TextView tv = cart_promocode_amount2
							.getPriceInt();

					cart_promocode_amount2.setGravity(Gravity.RIGHT);
					cart_promocode_amount2.setTextSize(12);
					tv.setMaxLines(10);
					tv.setWidth(120);

					cart_promocode_amount.setVisibility(View.GONE);
					cart_promocode_amount2.setVisibility(View.VISIBLE);
				} else {
					cart_promocode_amount.setVisibility(View.VISIBLE);
					cart_promocode_amount2.setVisibility(View.GONE);
				}
			}
			// Only codes the server reports as applied are kept. The list stays null when the
			// reply has no promo code entries, and that null is what savePromoCode receives.
			List<String> promoCodeList = null;
			if (result.getBody().getShoppingCartPromotionCodeInfoList() != null
					&& result.getBody()
							.getShoppingCartPromotionCodeInfoList().size() > 0) {
				promoCodeList = new ArrayList<String>();
				for (UIShoppingCartPromotionCodeInfo info : result.getBody()
						.getShoppingCartPromotionCodeInfoList()) {
					if (info.getIsSuccessfulApplied()) {
						promoCodeList.add(info.getPromotionCode());
					}
				}
			}
			// The server's item list replaces the contents of the shared Cart, so Cart follows
			// what the server accepted.
			SetRequestCartDataToLocal(result.getBody()
					.getShoppingCartUnitInfoList(), promoCodeList);

			mShippingMethods = this.GetDefaultShippingMethod(result);
		}

		// A code other than "000" shows its description once. The cached reply is then reset to
		// "000" with no description, so a later redraw from cache, from onResume or the promo
		// result, doesn't show the box again.
		if (!result.getCode().equals("000")) {
			DialogUtil.showMsgBox(getActivity(), result.getDescription());
			mResultMsg.setCode("000");
			mResultMsg.setDescription(null);
		}

		LinearLayout container = (LinearLayout) getView().findViewById(
				R.id.cart_container);
		LinearLayout cart_empty = (LinearLayout) getView().findViewById(
				R.id.cart_empty);
		// A reply with at least one cart list entry shows the cart and its inner bordered panel. A
		// reply with none hides them, shows the empty view and empties Cart.
		if (container != null) {
			if (result.getBody() != null
					&& result.getBody().getShoppingCartList() != null
					&& result.getBody().getShoppingCartList().size() != 0) {

				container.setVisibility(View.VISIBLE);

				if (cart_empty != null) {
					cart_empty.setVisibility(View.GONE);
				}

				View rborder = getView().findViewById(
						R.id.cart_inner_container_border);
				LinearLayout rcontainer = (LinearLayout) getView()
						.findViewById(R.id.cart_inner_container);

				rborder.setVisibility(View.VISIBLE);
				rcontainer.setVisibility(View.VISIBLE);

			} else {
				container.setVisibility(View.GONE);

				if (cart_empty != null) {
					cart_empty.setVisibility(View.VISIBLE);
				}
				Cart.getInstance().empty();

				View rborder = getView().findViewById(
						R.id.cart_inner_container_border);
				LinearLayout rcontainer = (LinearLayout) getView()
						.findViewById(R.id.cart_inner_container);

				rborder.setVisibility(View.GONE);
				rcontainer.setVisibility(View.GONE);
			}
		}
		// On TV, focus returns to the remembered view. Without one, it goes to the first row,
		// posted 10 ms later so it runs after the rows just added.
		if(NeweggGTVApp.isRunOnTV()){
			if (this.mLastFocusView != null) {
				mLastFocusView.requestFocusFromTouch();
			} else {
				if (mTheFirstTablerow != null) {
					mTheFirstTablerow.postDelayed(new Runnable() {
	
						@Override
						public void run() {
							mTheFirstTablerow.requestFocusFromTouch();
						}
					}, 10);
				}
			}
		}
		// Single-row case: both the promo button and the cart tab lead focus into the only row.
		// The id is cleared so that a later rebuild with more rows doesn't reuse it.
		if (mTheFirstRowFocusId > 0) {
			Button button_promoCode = (Button) getView().findViewById(
					R.id.cart_right_button_promoCode);
			button_promoCode.setNextFocusLeftId(mTheFirstRowFocusId);
			CustomRadioButton cust_main_tab_cart = (CustomRadioButton) ((MainActivity) getActivity())
					.findViewById(R.id.btn_cart);
			if (cust_main_tab_cart != null) {
				cust_main_tab_cart.setNextFocusRightId(mTheFirstRowFocusId);
			}
			mTheFirstRowFocusId = 0;
		}
	}

	/**
	 * Inflates one row per entry in mCartItemList. Row i gets ids equal to the base id plus (i +
	 * 1) * 10 plus the slot: 1 delete, 2 increase, 3 decrease, 4 row body, 5 wishlist. For
	 * example, the second row's increase button is base + 22. It also wires the focus links and
	 * picks mLastFocusView.
	 */
	void InitCartItemList() {

		// The checkout and promo buttons keep their ids across rebuilds, so they are matched
		// directly; the row views are matched below as they are created.
		mLastFocusView = null;
		// increase button of the row above, used as the row's focus-up target
		ImageButton previousIncreaseButton = null;
		if (this.mLastFocusIndex == R.id.cart_right_button_checkout) {
			mLastFocusView = (Button) getView().findViewById(
					R.id.cart_right_button_checkout);
		}
		if (this.mLastFocusIndex == R.id.cart_right_button_promoCode) {
			mLastFocusView = (Button) getView().findViewById(
					R.id.cart_right_button_promoCode);
		}

		LinearLayout cartcontainer = (LinearLayout) getView().findViewById(
				R.id.cart_item_container);
		if (cartcontainer != null) {
			cartcontainer.removeAllViews();
			for (int i = 0; i < mCartItemList.size(); i++) {
				LinearLayout layout = (LinearLayout) mInflater.inflate(
						R.layout.cart_item_cell, cartcontainer, false);
				TextView cart_item_title = (TextView) layout
						.findViewById(R.id.cart_item_title);
				TextView cart_item_info = (TextView) layout
						.findViewById(R.id.cart_item_info);
				ImageView cart_item_image = (ImageView) layout
						.findViewById(R.id.cart_item_image);
				ImageView cart_item_image2 = (ImageView) layout
						.findViewById(R.id.cart_item_image2);
				ImageView cart_item_image_plus = (ImageView) layout
						.findViewById(R.id.cart_item_combo_plus);
				PriceTextView cart_item_price = (PriceTextView) layout
						.findViewById(R.id.cart_item_price);
				TextView cart_item_quantity = (TextView) layout
						.findViewById(R.id.cart_item_quantity);
				CartItemInfo item = mCartItemList.get(i);

				// each row's views get unique ids: base id + (row + 1) * 10 + slot
				Button delete_button = (Button) layout
						.findViewById(R.id.cart_item_button_delete);
				// Each button's tag holds the row's CartItemInfo, which the listeners read to find
				// the Cart entry.
				if (delete_button != null) {
					delete_button.setTag(item);
					delete_button.setOnClickListener(delete_button_listener);
					delete_button.setOnFocusChangeListener(this);
					delete_button.setId(delete_button.getId()
							+ (i + 1) * 10 + 1);
					if (this.mLastFocusIndex == delete_button.getId()) {
						mLastFocusView = delete_button;
					}
					// On the last row, down focus loops back to the same button, so D-pad down
					// doesn't leave the list.
					if (this.mCartItemList.size() - 1 == i) {
						delete_button.setNextFocusDownId(delete_button.getId());
					}
				}

				ImageButton increase_button = (ImageButton) layout
						.findViewById(R.id.cart_item_button_increase);
				if (increase_button != null) {
					increase_button.setTag(item);
					increase_button
							.setOnClickListener(increase_button_listener);
					increase_button.setOnFocusChangeListener(this);
					increase_button.setId(increase_button.getId()
							+ (i + 1) * 10 + 2);
					if (this.mLastFocusIndex == increase_button.getId()) {
						mLastFocusView = increase_button;
					}
					if (this.mCartItemList.size() - 1 == i) {
						increase_button.setNextFocusDownId(increase_button
								.getId());
					}
				}

				ImageButton decrease_button = (ImageButton) layout
						.findViewById(R.id.cart_item_button_decrease);
				if (decrease_button != null) {
					decrease_button.setTag(item);
					decrease_button
							.setOnClickListener(decrease_button_listener);
					// A quantity of 1 or less can't be lowered; the decrease listener also checks
					// the Cart quantity.
					if (item.getQty() <= 1) {
						decrease_button.setEnabled(false);
					}
					decrease_button.setOnFocusChangeListener(this);
					decrease_button.setId(decrease_button.getId()
							+ (i + 1) * 10 + 3);
					if (this.mLastFocusIndex == decrease_button.getId()) {
						mLastFocusView = decrease_button;
					}
					if (this.mCartItemList.size() - 1 == i) {
						decrease_button.setNextFocusDownId(decrease_button
								.getId());
					}
				}

				LinearLayout layout_item = (LinearLayout) layout
						.findViewById(R.id.tablerow_item);
				if (layout_item != null) {
					layout_item.setTag(item);
					// The first row's body is saved as the fallback focus target on TV.
					if (i == 0) {
						mTheFirstTablerow = layout_item;
					}
					layout_item.setId(layout_item.getId()
							+ (i + 1) * 10 + 4);
					layout_item.setOnClickListener(navtodetail_button_listener);
					if (this.mLastFocusIndex == layout_item.getId()) {
						mLastFocusView = layout_item;
					}
					if (layout_item != null) {
						// Down from a row body goes to that row's own increase button.
						layout_item.setNextFocusDownId(increase_button
								.getId());
					}

					// Up from a row body goes to the row above's increase button; the first row
					// gets no up target.
					if (previousIncreaseButton != null) {
						layout_item.setNextFocusUpId(previousIncreaseButton.getId());
					}
					if (i == 0 && mCartItemList.size() == 1) {
						mTheFirstRowFocusId = layout_item.getId();
					}
				}
				// Updated for every row, so the next row links to this row's increase button.
				previousIncreaseButton = increase_button;

				Button add_to_wishlist_button = (Button) layout
						.findViewById(R.id.cart_item_button_movetowish);
				if (add_to_wishlist_button != null) {
					// Only single products, item type 0, show the wishlist button; combo rows hide
					// it.
					if (item.getItemType() == 0) {
						add_to_wishlist_button.setVisibility(View.VISIBLE);
						add_to_wishlist_button.setTag(item);
						add_to_wishlist_button.setOnClickListener(this);
					} else {
						add_to_wishlist_button.setVisibility(View.GONE);
					}
					// This listener applies whether the button is shown or hidden.
					add_to_wishlist_button
							.setOnClickListener(addtowishlist_button_listener);
					add_to_wishlist_button.setOnFocusChangeListener(this);
					add_to_wishlist_button
							.setId(add_to_wishlist_button.getId()
									+ (i + 1) * 10 + 5);
					if (this.mLastFocusIndex == add_to_wishlist_button.getId()) {
						mLastFocusView = add_to_wishlist_button;
					}
					if (this.mCartItemList.size() - 1 == i) {
						add_to_wishlist_button
								.setNextFocusDownId(add_to_wishlist_button
										.getId());
					}
				}
				if (item != null) {
					cart_item_title.setText(item.getTitle());
					if (item.getInfo() != null) {
						cart_item_info.setText(item.getInfo());
						cart_item_info.setVisibility(View.VISIBLE);
					} else {
						cart_item_info.setVisibility(View.GONE);
					}
					if (item.getImageUrl() != null) {
						setImageUrl(cart_item_image, item.getImageUrl());
					}
					// A second image appears only for combo rows that were given a non-empty
					// second URL, together with the plus sign between the images.
					if (item.getSecondImageUrl() == null
							|| item.getSecondImageUrl().length() == 0) {
						cart_item_image_plus.setVisibility(View.GONE);
						cart_item_image2.setVisibility(View.GONE);
					} else {
						cart_item_image_plus.setVisibility(View.VISIBLE);
						cart_item_image2.setVisibility(View.VISIBLE);
						setImageUrl(cart_item_image2, item.getSecondImageUrl());
					}
					cart_item_price.setText(item.getUnitPrice());
					cart_item_price.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
					cart_item_quantity.setText(Integer.toString(item.getQty()));
				}
				cartcontainer.addView(layout);
			}
		}
	}

	/**
	 * Records only focus gains; losing focus leaves the last id in place for InitCartItemList.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			mLastFocusIndex = v.getId();
		}
	}

	/**
	 * Makes one entry for each order in the reply that has a non-empty default shipping method,
	 * copying its flags, type and seller. Orders with null or empty methods are skipped. It never
	 * returns null; with no body or orders the list is empty.
	 */
	private ArrayList<UIOrderDefaultShippingMethodInfo> GetDefaultShippingMethod(
			ShoppingCartMsg cartMsg) {
		ArrayList<UIOrderDefaultShippingMethodInfo> shippingMethodList = new ArrayList<UIOrderDefaultShippingMethodInfo>();

		if (cartMsg != null && (cartMsg.getBody() != null)
				&& (cartMsg.getBody().getOrderList() != null)) {
			for (UIShoppingOrderInfo orderInfo : cartMsg.getBody()
					.getOrderList()) {
				if (orderInfo.getDefaultShippingMethod() != null
						&& orderInfo.getDefaultShippingMethod().length() > 0) {
					UIOrderDefaultShippingMethodInfo tmphippingMethod = new UIOrderDefaultShippingMethodInfo();
					tmphippingMethod.setDefaultShippingMethod(orderInfo
							.getDefaultShippingMethod());
					tmphippingMethod.setIsMaunalMehtod(orderInfo
							.getIsMaunalMethod());
					tmphippingMethod.setIsSamDayOrder(orderInfo
							.getIsSameDayOrder());
					tmphippingMethod.setOrderItemType(orderInfo
							.getOrderItemType());
					tmphippingMethod.setOrderType(orderInfo.getOrderType());
					tmphippingMethod.setSellerID(orderInfo.getSellerID());
					shippingMethodList.add(tmphippingMethod);
				}
			}
		}
		return shippingMethodList;
	}

	/**
	 * Builds the cart request and stores it in mRequestData. The customer number and zip are added
	 * only when logged in. Each Cart item is mapped by product type: types 1 and 3 become
	 * "Combo.<comboId>"; type 2 becomes "Combo.<comboId>.<itemCode>" with a related item; type 0
	 * uses the item code. Example: type 2, combo 55, code "ABC" gives main "Combo.55.ABC", related
	 * "ABC", item number "55".
	 */
	private UIShoppingCartDataInfo GetRequestCartData() {
		// Re-reads the working list; it is the same lazy list that getRequestCartItems returns in
		// the loop.
		mRequestCartItems = getRequestCartItems();

		mRequestData = new UIShoppingCartDataInfo();
		if (AuthManager.getInstance().getLoginUserInfo() != null) {
			mRequestData.setCustomerNumber(AuthManager.getInstance()
					.getLoginUserInfo().getCustomerNumber());
			mRequestData.setZipCode(AuthManager.getInstance()
					.getLoginUserInfo().getZipCode());
		}

		mRequestData.setItemList(new ArrayList<UIShoppingCartUnitInfo>());
		for (int i = 0; i < getRequestCartItems().size(); i++) {
			final CartItem item = getRequestCartItems().get(i);
			UIShoppingCartUnitInfo tmpItem = new UIShoppingCartUnitInfo();
			tmpItem.setImageURL(item.getImageUrl());

			// Other product types get only image, quantity and type, with no item numbers.
			if (item.getProductType() == 1
					|| item.getProductType() == 3) {
				tmpItem.setMainItemNumber(String.format("Combo.%s",
						item.getComboId()));
				tmpItem.setItemNumber(String.valueOf(item.getComboId()));
			} else if (item.getProductType() == 2) {
				tmpItem.setMainItemNumber(String.format("Combo.%d.%s",
						item.getComboId(), item.getItemCode()));
				tmpItem.setRelatedItemNumber(item.getItemCode());
				tmpItem.setItemNumber(String.valueOf(item.getComboId()));
			} else if (item.getProductType() == 0) {
				tmpItem.setMainItemNumber(item.getItemCode());
				tmpItem.setItemNumber(item.getItemCode());
			}
			tmpItem.setQuantity(item.getQuantity());
			tmpItem.setItemType(item.getProductType());
			mRequestData.getItemList().add(tmpItem);
		}
		// Promo codes are copied into a new list, so the request doesn't share the list returned
		// by Cart.
		if (Cart.getInstance().getPromoCode(getActivity()) != null) {
			mRequestData.setPromotionCodeList(new ArrayList<String>(Cart
					.getInstance().getPromoCode(getActivity())));
		}
		return mRequestData;
	}

	/**
	 * Lazily loads the working list from Cart; it stays until a caller sets the field to null.
	 */
	private ArrayList<CartItem> getRequestCartItems() {
		if (mRequestCartItems == null) {
			mRequestCartItems = Cart.getInstance().getItems();
		}
		return mRequestCartItems;
	}

	/**
	 * Rebuilds the shared Cart from the server's unit list and saves the given promo codes. For
	 * types 1, 2 and 3 the item number holds the combo id, and Integer.parseInt throws
	 * NumberFormatException if it isn't numeric. Each image URL is looked up in Cart before Cart
	 * is emptied; otherwise it would be lost. With a null list, Cart is left unchanged, but the
	 * promo codes are still saved and the stale flag cleared.
	 */
	private void SetRequestCartDataToLocal(
			ArrayList<UIShoppingCartUnitInfo> local,
			List<String> promoCodeString) {
		ArrayList<CartItem> req_items = new ArrayList<CartItem>();
		if (local != null) {
			for (int i = 0; i < local.size(); i++) {
				UIShoppingCartUnitInfo unit = local.get(i);
				CartItem req_item = new CartItem();
				if (unit.getItemType() == 3
						|| unit.getItemType() == 1
						|| unit.getItemType() == 2) {
					req_item.setComboId(Integer
							.parseInt(unit.getItemNumber()));
					req_item.setItemCode(unit.getRelatedItemNumber());
				} else {
					req_item.setItemCode(unit.getItemNumber());
				}
				req_item.setProductType(unit.getItemType());
				req_item.setQuantity(unit.getQuantity());
				CartItem tmpItem = Cart.getInstance().get(
						req_item.getItemCode(), req_item.getComboId(),
						req_item.getProductType());
				if (tmpItem != null) {
					req_item.setImageUrl(tmpItem.getImageUrl());
				}
				req_items.add(req_item);
			}

			Cart.getInstance().empty();
		}
		for (int i = 0; i < req_items.size(); i++) {
			CartItem item = req_items.get(i);
			if (item.getProductType() == 1) {
				Cart.getInstance().addSuperComboToCart(item.getComboId(),
						item.getImageUrl());
			} else if (item.getProductType() == 3) {
				Cart.getInstance().addNormalComboToCart(item.getComboId(),
						item.getImageUrl());
			} else if (item.getProductType() == 2) {
				Cart.getInstance().addSuCategoryComboToCart(item.getItemCode(),
						item.getComboId(), item.getImageUrl());
			} else if (item.getProductType() == 0) {
				Cart.getInstance().addNormalProductToCart(item.getItemCode(),
						item.getImageUrl());
			}
			// Each add is followed by setting the server's quantity, so the rebuilt Cart matches
			// the reply and not the default quantity of an add.
			Cart.getInstance().setQuantity(item.getItemCode(),
					item.getComboId(), item.getProductType(),
					item.getQuantity());
		}
		Cart.getInstance().savePromoCode(promoCodeString, getActivity());
		Cart.getInstance().setStale(false);
		// Dropped so the next request reads the rebuilt Cart and not the edited working list.
		mRequestCartItems = null;
	}

	/**
	 * Joins the combo's items into one row title, one line per item, in the form "[n]", then
	 * "[Free Gift]" when set, then the title, ".", warranty text and "\r\n". Example: a free-gift
	 * "Cam" and a plain "Card" give "[1][Free Gift]Cam.\r\n[2]Card.\r\n". The last non-empty stock
	 * text wins.
	 */
	private CartItemInfo ConvertComboToSingle(UIShoppingCartListInfo infoList) {
		CartItemInfo cartItem = new CartItemInfo();
		StringBuilder tmpTitle = new StringBuilder();
		if (infoList.getShoppingItemList() != null
				&& infoList.getShoppingItemList().size() > 0) {
			for (int i = 0; i < infoList.getShoppingItemList().size(); i++) {
				tmpTitle.append("[" + String.valueOf(i+1) + "]");
				UIShoppingItemInfo shopItem = infoList.getShoppingItemList()
						.get(i);
				if (shopItem.getIsFreeGift()) {
					tmpTitle.append("[Free Gift]");
				}
				tmpTitle.append(infoList.getShoppingItemList().get(i).getTitle()
						+ "." + GetExtendWarranty(shopItem)
						+ GetDriveSaver(shopItem) + "\r\n");
				if (shopItem.getItemStockInformation() != null
						&& shopItem.getItemStockInformation().length() > 0) {
					cartItem.setInfo(shopItem.getItemStockInformation());
				}
			}
		}
		cartItem.setTitle(tmpTitle.toString());
		cartItem.setUnitPrice(infoList.getExtendPrice());
		cartItem.setQty(infoList.getItemQty());

		final CartItem item = Cart.getInstance().get(
				infoList.getPrimaryItemNumber(), infoList.getComboID(),
				infoList.getComboType());
		// A type 1 combo found in Cart keeps its stored image. Other combos with more than one
		// item show the second item large (178) and the first item small (70).
		if (item != null && item.getProductType() == 1) {
			cartItem.setImageUrl(item.getImageUrl());
		} else if (infoList.getShoppingItemList().size() > 1) {
			com.obratix.googletv.entity.DetailImageInfo tmpImageurl = infoList.getShoppingItemList().get(1)
					.getItemImage();
			cartItem.setImageUrl(ImageUrlUtil.getImageUrl(tmpImageurl, 178));
			cartItem.setSecondImageUrl(ImageUrlUtil.getImageUrl(infoList
					.getShoppingItemList().get(0).getItemImage(), 70));
		} else {
			cartItem.setImageUrl(ImageUrlUtil.getImageUrl(infoList
					.getShoppingItemList().get(0).getItemImage(), 178));
		}

		// Type 1 stays type 1. Other combos become type 2 when an item number is found, either
		// from the reply or from the request item with that combo id, and type 3 otherwise.
		if (infoList.getComboType() == 1) {
			cartItem.setItemType(infoList.getComboType());
		} else {
			String tmpImteNumber = infoList.getPrimaryItemNumber();
			if (tmpImteNumber == null) {
				tmpImteNumber = GetRelateItemNumber(infoList.getComboID());
			}
			if (tmpImteNumber == null) {
				cartItem.setItemType(3);
			} else {
				cartItem.setItemType(2);
				cartItem.SetItemNumber(tmpImteNumber);
			}

		}
		// A combo id of zero or below becomes -1, which the row click treats as a product detail
		// if an item number is set.
		cartItem
				.setComboId(infoList.getComboID() > 0 ? infoList.getComboID()
						: -1);
		return cartItem;
	}

	/**
	 * Returns the item code of the first working item with this combo id, or null when there is
	 * none.
	 */
	String GetRelateItemNumber(int comboID) {
		ArrayList<CartItem> items = getRequestCartItems();
		if (items != null) {
			for (CartItem i : items) {
				if (i.getComboId() == comboID) {
					return i.getItemCode();
				}
			}

		}
		return null;
	}

	/**
	 * Uses only the first shopping item and always gives item type 0 and combo id 0. The item
	 * number kept is the shopping item's own, which is set last.
	 */
	private CartItemInfo ConvertNormalItemToSingle(UIShoppingCartListInfo item) {
		CartItemInfo cartItem = new CartItemInfo();
		UIShoppingItemInfo shopping = item.getShoppingItemList().get(0);
		com.obratix.googletv.entity.DetailImageInfo imageurl = shopping.getItemImage();
		cartItem.setImageUrl(ImageUrlUtil.getImageUrl(imageurl, 178));
		if (shopping.getItemStockInformation() != null
				&& shopping.getItemStockInformation().length() > 0) {
			cartItem.setInfo(shopping.getItemStockInformation());
		}
		cartItem.setTitle(shopping.getTitle() + "."
				+ GetExtendWarranty(shopping) + GetDriveSaver(shopping));
		cartItem.setUnitPrice(item.getExtendPrice());
		cartItem.setQty(item.getItemQty());
		cartItem.setItemType(0);
		cartItem.setComboId(0);
		cartItem.SetItemNumber(item.getPrimaryItemNumber());
		cartItem.SetItemNumber(shopping.getItemNumber());
		return cartItem;
	}

	/**
	 * Returns the first selected item inside the first selected drive-saver group that has one, as
	 * "[<year>-year(s) <price> Data Recovery ]". Year 2 and price "$9.99" give "[2-year(s) $9.99
	 * Data Recovery ]". With no selection it returns "".
	 */
	String GetDriveSaver(UIShoppingItemInfo item) {
		if (item != null && item.getDriveSaverList() != null
				&& item.getDriveSaverList().size() > 0) {
			for (int i = 0; i < item.getDriveSaverList().size(); i++) {
				UIWarrantyGroupInfo warrantyGroup = item.getDriveSaverList()
						.get(i);
				if (warrantyGroup.getisSelect()) {
					for (int j = 0; j < warrantyGroup.getWarrantyItemList()
							.size(); j++) {
						UIWarrantyItemInfo warrantyItem = warrantyGroup
								.getWarrantyItemList().get(j);
						if (warrantyItem.getisSelect()) {
							return "["
									+ warrantyItem.getYear()
									+ "-year(s) "
									+ warrantyItem.getUnitPrice()
									+ " Data Recovery "
									+ "]";
						}
					}
				}
			}
		}
		return "";
	}

	/**
	 * Same search over the warranty groups, giving text such as "[3-year(s) $19.99 Extended
	 * Warranty]", or "" when nothing is selected.
	 */
	String GetExtendWarranty(UIShoppingItemInfo item) {
		if (item != null && item.getWarrantyGroupList() != null
				&& item.getWarrantyGroupList().size() > 0) {
			for (int i = 0; i < item.getWarrantyGroupList().size(); i++) {
				UIWarrantyGroupInfo warrantyGroup = item.getWarrantyGroupList()
						.get(i);
				if (warrantyGroup.getisSelect()) {
					for (int j = 0; j < warrantyGroup.getWarrantyItemList()
							.size(); j++) {
						UIWarrantyItemInfo warrantyItem = warrantyGroup
								.getWarrantyItemList().get(j);
						if (warrantyItem.getisSelect()) {
							return "["
									+ warrantyItem.getYear()
									+ "-year(s) "
									+ warrantyItem.getUnitPrice()
									+ " Extended Warranty" + "]";
						}
					}
				}
			}
		}
		return "";
	}

	/**
	 * Asks for confirmation. On yes, it removes the first working item that matches the Cart entry
	 * on combo id, item code and product type, then reloads. If no Cart entry is found, nothing is
	 * removed but the reload still runs.
	 */
	private View.OnClickListener delete_button_listener = new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			mDeletedTargetView = v;
			if (v.getTag() != null) {
				new AlertDialog.Builder(getActivity())
						.setTitle(
								getResources().getString(
										R.string.cart_delete_confirm_title))
						.setMessage(
								getResources().getString(
										R.string.cart_delete_confirm_content))
						.setPositiveButton(
								getResources().getString(
										R.string.cart_delete_confirm_yes),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// The item is read from the tapped button when the user
										// confirms, through mDeletedTargetView.
										CartItemInfo newitem = (CartItemInfo) mDeletedTargetView
												.getTag();
										if (newitem != null) {

											CartItem targetItem = Cart
													.getInstance().get(
															newitem.getItemNumber(),
															newitem.getComboId(),
															newitem.getItemType());
											for (CartItem i : getRequestCartItems()) {
												// The == test lets two null item codes match before
												// equals is tried.
												if (targetItem != null && (i.getComboId() == targetItem
														.getComboId())
														&& (i.getItemCode() == targetItem
																.getItemCode() || i
																.getItemCode()
																.equals(targetItem
																		.getItemCode()))
														&& (i.getProductType() == targetItem
																.getProductType())) {
													getRequestCartItems()
															.remove(i);
													break;
												}
											}

											loadData();
										}
									}
								})
						.setNegativeButton(R.string.cart_delete_confirm_no, null)
						.show();
			}
		}
	};

	/**
	 * Sets the matching working item to the Cart quantity plus one and reloads; Cart quantity 2
	 * becomes a requested 3. Cart itself only changes when the reply comes back. Nothing happens
	 * if Cart has no entry for the row.
	 */
	private View.OnClickListener increase_button_listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				CartItemInfo item = (CartItemInfo) v.getTag();
				if (item != null) {
					CartItem targetItem = Cart.getInstance().get(
							item.getItemNumber(), item.getComboId(),
							item.getItemType());
					if (targetItem != null) {
						for (CartItem i : getRequestCartItems()) {
							if ((i.getComboId() == targetItem.getComboId())
									&& (i.getItemCode() == targetItem
											.getItemCode() || i.getItemCode()
											.equals(targetItem.getItemCode()))
									&& (i.getProductType() == targetItem
											.getProductType())) {
								i.setQuantity(targetItem.getQuantity() + 1);
								break;
							}
						}

						loadData();
					}
				}
			}
		}

	};

	/**
	 * Works only while the Cart quantity is above 1; for example, 3 is requested as 2. At 1 the
	 * click does nothing, on top of the button being disabled.
	 */
	private View.OnClickListener decrease_button_listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				CartItemInfo item = (CartItemInfo) v.getTag();
				if (item != null) {

					CartItem targetItem = Cart.getInstance().get(
							item.getItemNumber(), item.getComboId(),
							item.getItemType());
					if (targetItem != null && targetItem.getQuantity() > 1) {
						for (CartItem i : getRequestCartItems()) {
							if ((i.getComboId() == targetItem.getComboId())
									&& (i.getItemCode() == targetItem
											.getItemCode() || i.getItemCode()
											.equals(targetItem.getItemCode()))
									&& (i.getProductType() == targetItem
											.getProductType())) {
								i.setQuantity(targetItem.getQuantity() - 1);
								break;
							}
						}

						loadData();
					}

				}
			}
		}
	};

	/**
	 * Saves the row id as the focus to restore, then opens a detail page by item type. Type 3
	 * opens the normal combo; type 0, or combo id -1 with an item number, opens the product; type
	 * 2 opens the subcategory combo; type 1 opens the super combo. The order of the checks decides
	 * which one a type 2 row with combo id -1 gets.
	 */
	private View.OnClickListener navtodetail_button_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mSelf.mLastFocusIndex = v.getId();
			if (v.getTag() != null) {

				CartItemInfo item = (CartItemInfo) v.getTag();

				if (item != null) {
					if (item.getItemType() == 3) {
						((MainActivity) getActivity())
								.loadNormalComboDetail(String.valueOf(item
										.getComboId()));
					} else if (item.getItemType() == 0
							|| (item.getComboId() == -1 && item
									.getItemNumber() != null)) {
						((MainActivity) getActivity()).loadProductDetail(item
								.getItemNumber());
					} else if (item.getItemType() == 2) {
						((MainActivity) getActivity())
								.loadSubCategoryComboDetail(
										item.getItemNumber(), String
												.valueOf(item.getComboId()));
					} else if (item.getItemType() == 1) {
						((MainActivity) getActivity())
								.loadSuperComboDetail(String.valueOf(item
										.getComboId()));
					}
				}
			}

		}
	};

	/**
	 * Sends the user to the home screen through MainActivity.
	 */
	private View.OnClickListener gotoShopping_button_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			((MainActivity) getActivity()).gotoHome();
		}
	};

	/**
	 * Binds the URL through the shared ImageLoader. If the bind reports ERROR, the view gets a
	 * LoadingImg background. A null view is ignored.
	 */
	public void setImageUrl(ImageView v, String url) {
		if (v != null) {
			ImageLoader.BindResult tmpResult = mImageLoader.bind(v, url, null);
			if (tmpResult == ImageLoader.BindResult.ERROR) {
				v.setBackgroundDrawable(new LoadingImg());
			}
		}

	}
}
