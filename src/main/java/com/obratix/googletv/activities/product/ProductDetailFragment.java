/*
 * Shows a detail page for a product or combo: a left menu of radio buttons beside a container
 * whose child fragment follows the checked button. The data type (0 product, 1 super combo, 2 or 3
 * normal combo) decides which info class is loaded, which menu titles appear and which child
 * fragments the buttons open. Info comes from arguments, retained or saved state, or a
 * CBContentResolver whose onLoaded stores it in mInfo and calls setProductDetailInfo. Button ids
 * are position plus 10000, and onClick subtracts 10000, so all menu builders and click handlers
 * share that offset.
 */
package com.obratix.googletv.activities.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratix.googletv.AuthManager;
import com.obratix.googletv.BrowseHistoryManager;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.HistoryRecord;
import com.obratix.googletv.entity.product.ProductComboBundleInfo;
import com.obratix.googletv.entity.product.ProductComboInfo;
import com.obratix.googletv.entity.product.ProductComboProductInfo;
import com.obratix.googletv.entity.product.ProductDetailInfo;
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.framework.widget.CustomRadioButton;
import com.obratix.googletv.framework.widget.CustomRadioGroup;
import com.obratix.googletv.webservice.ProductService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.io.Serializable;

/**
 * Hosts the menu and child fragments and receives clicks from every menu button it builds.
 */
public class ProductDetailFragment extends BetterFragment implements
		View.OnClickListener {

	/**
	 * Bundle keys shared with the child fragments, which read their arguments under these same
	 * strings.
	 */
	public static final String PRODUCT_DETAIL_INFO_KEY = "product detail info key";
	public static final String DATA_TYPE_KEY = "product data typekey";
	public static final String SELECTED_POSITION = "selected position";
	public static final String PRODUCT_ITEM_NUM_KEY = "product item num key";
	public static final String PRODUCT_TITLE_KEY = "product title key";
	public static final String PRODUCT_COMBO_ID = "combo product key";
	public static final String PRODUCT_IS_PARENT = "is parent item or not";
	public static final String PRODUCT_DETAIL_FRAGMENT_TAG = "product detail fragment";
	public static final String RELOADDATALISTENER_TAG = "relaod data listener";
	public static final int PRODUCT_INFO_LOADED_MSG = 1;

	private FrameLayout mMainLayout;
	private String mProductItemNumber;
	private String mComboId;
	private boolean mIsParentItem;
	private boolean mIsReload;
	/**
	 * Static, so the value is shared by every instance of this fragment; 0, 1, 2 and 3 select the
	 * branches used throughout the class.
	 */
	private static int mDataType;
	/**
	 * -1 means no child fragment has been selected yet; otherwise it is the menu position of the
	 * child in the container.
	 */
	private int mSelectedFragmentPosition = -1;
	/**
	 * Holds a ProductDetailInfo, ProductComboBundleInfo or ProductComboInfo, matching mDataType;
	 * the casts in onClick and setupDetailInfoFragment depend on that pairing.
	 */
	private Object mInfo;
	private Intent mActivityResultIntent;
	/**
	 * Set only in onCreate when a saved bundle exists; setProductDetailInfo then skips re-checking
	 * the menu button.
	 */
	private boolean mSavedInstanceStateNotNull;
	/**
	 * One resolver per info type; each stays null until getServiceData picks its type.
	 */
	private CBContentResolver<ProductDetailInfo> mResolver;
	private CBContentResolver<ProductComboInfo> mNormalComboResolver;
	private CBContentResolver<ProductComboBundleInfo> mSuperComboResolver;
	private ContentStateObserver mObserver;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With the instance retained, fields such as mInfo and mSelectedFragmentPosition outlive
		// the view and are reused when the view is rebuilt.
		setRetainInstance(true);
		if (savedInstanceState != null) {
			mSavedInstanceStateNotNull = true;
			restoreInstance(savedInstanceState);
		}

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 123:
				// keep the intent; the reviews fragment is refreshed with it in onResume
				mActivityResultIntent = data;
				break;
			// The overview child is found by the "over view" tag used by every transaction that
			// adds it; the cast and call assume that child is present.
			case 223:
				ProductDetailOverviewFragment productDetailInfoFragment = (ProductDetailOverviewFragment) this
						.getChildFragmentManager().findFragmentByTag("over view");
				productDetailInfoFragment.addToWishListCallBack();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		//handle the refresh reviews data
		if (mActivityResultIntent != null) {
			ProductDetailReviewsFragment reviewsFragment = (ProductDetailReviewsFragment) this
					.getChildFragmentManager().findFragmentByTag(
							"review fragment tag");
			reviewsFragment.refeshData(mActivityResultIntent);
			mActivityResultIntent = null;
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = this.getArguments();
		// Arguments are read on every view creation, but the data type only when no info is held
		// yet, so a type changed by ReloadDataListener or restored from state is not overwritten.
		mProductItemNumber = bundle.getString(PRODUCT_ITEM_NUM_KEY);
		mComboId = bundle.getString(PRODUCT_COMBO_ID);
		if (mInfo == null) {
			mDataType = bundle.getInt(DATA_TYPE_KEY);
		}
		mIsParentItem = bundle.getBoolean(PRODUCT_IS_PARENT);

		// Each call inflates a fresh layout, so the menu group starts empty after the view is
		// recreated.
		mMainLayout = (FrameLayout) inflater.inflate(R.layout.product_detail,
				null);
		mMainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return mMainLayout;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// mInfo may still be null if no query has finished; the null is stored and read back as
		// null.
		outState.putSerializable(PRODUCT_DETAIL_INFO_KEY, (Serializable) mInfo);
		outState.putInt(DATA_TYPE_KEY, mDataType);
		outState.putInt(SELECTED_POSITION, mSelectedFragmentPosition);
		super.onSaveInstanceState(outState);
	}

	private void restoreInstance(Bundle savedInstanceState) {
		// Restores the three values saved in onSaveInstanceState under the same keys; a missing
		// position key yields 0.
		mInfo = savedInstanceState.getSerializable(PRODUCT_DETAIL_INFO_KEY);
		mDataType = savedInstanceState.getInt(DATA_TYPE_KEY);
		mSelectedFragmentPosition = savedInstanceState
				.getInt(SELECTED_POSITION);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Data kept in this instance or restored from state wins, then data passed in the
		// arguments; a service query runs only when neither exists.
		if (getArguments().getSerializable(PRODUCT_DETAIL_INFO_KEY) != null) {
			if (mInfo == null) {
				mInfo = getArguments().getSerializable(PRODUCT_DETAIL_INFO_KEY);
			}
			setProductDetailInfo(mInfo);
			// No resolver runs on this path, so the loading and error views are hidden here
			// directly.
			setLoadingViewGone();
		} else {
			if (mInfo != null) {
				setProductDetailInfo(mInfo);
				setLoadingViewGone();
			} else {
				// Only this path builds a resolver and shows the observer's loading state.
				getServiceData(mProductItemNumber, mComboId);
			}
		}

	}

	private void setLoadingViewGone() {
		mMainLayout.findViewById(R.id.loading).setVisibility(View.GONE);
		mMainLayout.findViewById(R.id.error).setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only resolvers already created are non-null, hence each check; hiding them stops
		// delivery to views that are being paused.
		if (mNormalComboResolver != null)
			mNormalComboResolver.setVisible(false);
		if (mSuperComboResolver != null)
			mSuperComboResolver.setVisible(false);
		if (mResolver != null)
			mResolver.setVisible(false);
	}

	private void getServiceData(final String productItemNumber,
			final String comboId) {
		// Any value other than 0 to 3 starts no query, leaving the loading view as it is.
		switch (mDataType) {
		case 0:
			setupObserver(setupProductResolver(productItemNumber));
			break;
		case 1:
			setupObserver(setupSuperComboResolver(comboId));
			break;
		case 2:
		case 3:
			setupObserver(setupComboResolver(productItemNumber, comboId));
			break;
		}
	}

	private CBContentResolver<ProductDetailInfo> setupProductResolver(
			final String productItemNumber) {
		// query runs the service call; onLoaded receives its result and must be the only place
		// that stores a loaded ProductDetailInfo.
		mResolver = new CBContentResolver<ProductDetailInfo>() {
			@Override
			public ProductDetailInfo query() throws IOException,
					ServiceException, BizException {
				return new ProductService()
						.getProductDetails(productItemNumber);
			}

			@Override
			public void onLoaded(ProductDetailInfo result) {
				// isAdded guards the getActivity calls below, since the result can arrive after
				// the fragment has left its activity; a null result shows the empty message.
				if (result != null && ProductDetailFragment.this.isAdded()) {
					// The parent flag comes from the arguments, or false after ReloadDataListener,
					// and travels with the info to the overview child.
					result.setIsParentItem(mIsParentItem);
					mInfo = result;
					BrowseHistoryManager manager = new BrowseHistoryManager(
							getActivity());
					// Each loaded product is added to browse history, using its item number,
					// 300-size image path, prices, promotion and rebate texts, review count and
					// rating, shipping flag, discount and title.
					HistoryRecord record = new HistoryRecord();
					record.setNormalProductInfo(result.getItemNumber(), result
							.getImageInfo().getPathSize300(), result
							.getOriginalPrice(), result.getFinalPrice(),
							result.getPromotionText(), String.valueOf(result
									.getReviewSummary().getTotalReviewsCount()),
							result.getReviewSummary().getRating(),
							result.isFreeShipping(), result.getDiscount(),
							result.getMailInRebateText(), result.getTitle());
					manager.addProduct(record);
					setProductDetailInfo(result);
					
					if (AuthManager.getInstance().getLoginUserInfo() != null) {
						AuthManager.getInstance().getLoginUserInfo();
					}
				} else {
					setEmptyView();
				}

			}
		};
		return mResolver;
	}

	private CBContentResolver<ProductComboInfo> setupComboResolver(
			final String productItemNumber, final String comboId) {
		mNormalComboResolver = new CBContentResolver<ProductComboInfo>() {

			@Override
			public ProductComboInfo query() throws IOException,
					ServiceException, BizException {
				return new ProductService().getNormalComboDetail(
						productItemNumber, comboId);
			}

			@Override
			public void onLoaded(ProductComboInfo result) {
				if (result != null && ProductDetailFragment.this.isAdded()) {
					// The item number from the arguments is attached so the combo keeps a link to
					// the product it was opened from; when it is null the result is left
					// unchanged.
					if (mProductItemNumber != null) {
						result.setRelatedItemNumber(mProductItemNumber);
					}
					mInfo = result;
					setProductDetailInfo(result);

				} else {
					// show empty view
					setEmptyView();
				}

			}

		};
		return mNormalComboResolver;
	}

	private CBContentResolver<ProductComboBundleInfo> setupSuperComboResolver(
			final String comboId) {
		mSuperComboResolver = new CBContentResolver<ProductComboBundleInfo>() {

			@Override
			public ProductComboBundleInfo query() throws IOException,
					ServiceException, BizException {
				// A super combo is fetched by combo id alone; the item number is not used on this
				// path.
				return new ProductService().getComboBundleDetail(comboId);
			}

			@Override
			public void onLoaded(ProductComboBundleInfo result) {
				if (result != null && ProductDetailFragment.this.isAdded()) {
					mInfo = result;
					setProductDetailInfo(result);

				} else {
					// show empty view
					setEmptyView();
				}

			}

		};
		return mSuperComboResolver;
	}
	/**
	 * The observer is given the activity content view and the ids of the content, loading and
	 * error views it switches between.
	 */
	private <T> void setupObserver(CBContentResolver<T> resolver) {
		mObserver = new ContentStateObserver();
		mObserver.setView(getActivity().getWindow().getDecorView()
				.findViewById(android.R.id.content),
				R.id.product_detail_content_view, R.id.loading, R.id.error);
		// The resolver is attached and made visible before startQuery, so its state changes reach
		// the observer from the start.
		mObserver.setResolver(resolver);
		resolver.setVisible(true);
		resolver.startQuery();
	}
	private void setProductDetailInfo(Object info) {
		// The menu is rebuilt on every call, while the child fragment is replaced only when
		// nothing is selected or a reload is under way.
		setupLeftMenu(info);
		// A selected position with no reload means the fragment was retained; the existing child
		// is kept and only its button is re-checked, e.g. position 3 gives id 10003.
		if (mSelectedFragmentPosition != -1 && !mIsReload) {
			if (!mSavedInstanceStateNotNull) {
				CustomRadioButton button = (CustomRadioButton) mMainLayout
						.findViewById(mSelectedFragmentPosition + 10000);
				CustomRadioGroup mSubMenuLayout = (CustomRadioGroup) mMainLayout
						.findViewById(R.id.product_detail_title_submenu_layout);
				// The button can be missing, for example position 2 when the product has no
				// combos, and then nothing is checked.
				if (button != null) {
					mSubMenuLayout.check(mSelectedFragmentPosition + 10000);
					if (NeweggGTVApp.isRunOnTV()) {
						// for focusing in
						button.requestFocus();
					}
				}
			}
		} else {
			setupDetailInfoFragment(info);
			// Cleared only after the new overview is placed, so setupLeftMenu in this same call
			// still saw the flag and removed the old buttons.
			mIsReload = false;
		}
	}

	private void setupLeftMenu(Object info) {
		CustomRadioGroup mSubMenuLayout = (CustomRadioGroup) mMainLayout
				.findViewById(R.id.product_detail_title_submenu_layout);
		if (mIsReload) {
			// Without this a reload would append a second set of buttons with the same ids.
			mSubMenuLayout.removeAllViews();
		}
		switch (mDataType) {
		case 0:
			String[] titles = getActivity().getResources().getStringArray(
					R.array.product_detail_title_frag_list_array);
			for (int i = 0; i < titles.length; i++) {
				View view = getProductDetailTitleCellView(titles[i], i,
						(ProductDetailInfo) info);
				// A null view means that entry is hidden for this product, and it leaves a gap in
				// the ids rather than shifting later positions.
				if (view != null)
					mSubMenuLayout.addView(view);
			}
			break;
		case 1:
			String[] super_combo_titles = getActivity().getResources()
					.getStringArray(
							R.array.super_combo_detail_title_frag_list_array);
			setupComboLeftMenu(mSubMenuLayout, super_combo_titles);
			break;
		case 2:
		case 3:
			String[] combo_titles = getActivity().getResources()
					.getStringArray(R.array.combo_detail_title_frag_list_array);
			setupComboLeftMenu(mSubMenuLayout, combo_titles);
			break;
		}
	}

	private void setupComboLeftMenu(CustomRadioGroup groupView,
			String[] titles) {
		for (int i = 0; i < titles.length; i++) {
			View view = getNormalComboitleCellView(titles[i], i, titles.length);
			if (view != null)
				groupView.addView(view);
		}
	}

	/**
	 * The cast must match mDataType; a mismatched mInfo would fail here with a ClassCastException.
	 */
	private void setupDetailInfoFragment(Object info) {
		Bundle bundle = new Bundle();
		switch (mDataType) {
		case 0:
			bundle.putSerializable(PRODUCT_DETAIL_INFO_KEY,
					(ProductDetailInfo) info);
			break;
		case 2:
		case 3:
			bundle.putSerializable(PRODUCT_DETAIL_INFO_KEY,
					(ProductComboInfo) info);
			break;
		case 1:
			bundle.putSerializable(PRODUCT_DETAIL_INFO_KEY,
					(ProductComboBundleInfo) info);
			break;
		}

		bundle.putInt(DATA_TYPE_KEY, mDataType);
		FragmentManager fragmentManager = this.getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		ProductDetailOverviewFragment productDetailInfoFragment = new ProductDetailOverviewFragment();
		productDetailInfoFragment.setArguments(bundle);
		// The listener lets the overview report a different item, which triggers the reload path
		// in ReloadDataListener.
		productDetailInfoFragment.setDataChangedListener(new ReloadDataListener());
		transaction.replace(R.id.product_detail_subcontent_container,
				productDetailInfoFragment, "over view");
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
		// Marks the overview as current, so clicking its button again in onClick does nothing.
		mSelectedFragmentPosition = 0;
	}

	private View getProductDetailTitleCellView(String titleString,
			int position, ProductDetailInfo productDetailInfo) {

		CustomRadioButton mainLayout = (CustomRadioButton) LayoutInflater.from(
				getActivity()).inflate(R.layout.left_submenu_cell, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(
						R.dimen.submenu_cell_height));
		mainLayout.setLayoutParams(params);
		TextView titleTextView = (TextView) mainLayout
				.findViewById(R.id.left_submenu_cell_title);
		TextView countTextView = (TextView) mainLayout
				.findViewById(R.id.left_submenu_cell_count);
		titleTextView.setText(titleString);
		// The id encodes the position, and onClick relies on it; for example position 4 becomes
		// 10004.
		mainLayout.setId(position + 10000);
		switch (position) {
		case 0:
			if (NeweggGTVApp.isRunOnTV()) {
				// for focusing in
				mainLayout.requestFocus();
			}
			mainLayout.setChecked(true);
			break;
		// Position 2 is shown only when the combo count is above zero, with the count in
		// parentheses, e.g. "(5)".
		case 2:
			if (productDetailInfo.getComboCount() > 0) {
				// showing the combo count
				countTextView.setVisibility(View.VISIBLE);
				countTextView.setText("(" + productDetailInfo.getComboCount()
						+ ")");
			} else {
				// if combo count == 0, don't display the combo title button
				return null;
			}
			break;
		case 3:
			// showing the reviews count
			countTextView.setVisibility(View.VISIBLE);
			countTextView
					.setText("("
							+ productDetailInfo.getReviewSummary()
									.getTotalReviewsCount() + ")");
			// When the product is not activated, position 4 is hidden, so the reviews button
			// becomes the last one and keeps focus-down on itself so focus stays in the menu.
			if (!productDetailInfo.getIsActivated()) {// if this product cannot
														// be buy,set nextFocusDown
														// is the button of this
				mainLayout.setNextFocusDownId(position + 10000);
			}
			break;
		case 4:
			if (!productDetailInfo.getIsActivated()) {// if this product cannot
														// be buy,don't display
														// this title button
				return null;
			} else {
				// Focus-down points at this button itself, so the last button holds focus at the
				// bottom of the menu.
				mainLayout.setNextFocusDownId(position + 10000);
			}
			break;
		default:
			countTextView.setVisibility(View.GONE);
			break;

		}
		// Hidden entries return earlier and so get no click listener.
		mainLayout.setOnClickListener(this);
		return mainLayout;
	}

	private View getNormalComboitleCellView(String titleString, int position,
			int length) {

		CustomRadioButton mainLayout = (CustomRadioButton) LayoutInflater.from(
				getActivity()).inflate(R.layout.left_submenu_cell, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(
						R.dimen.submenu_cell_height));
		mainLayout.setLayoutParams(params);
		TextView titleTextView = (TextView) mainLayout
				.findViewById(R.id.left_submenu_cell_title);
		titleTextView.setText(titleString);
		mainLayout.setId(position + 10000);
		mainLayout.setOnClickListener(this);
		if (position == 0) {
			if (NeweggGTVApp.isRunOnTV()) {
				// for focusing in
				mainLayout.requestFocus();
			}
			mainLayout.setChecked(true);
		}
		// Only the last button points focus-down at itself, keeping focus inside the menu.
		if (position == length - 1) {
			mainLayout.setNextFocusDownId(position + 10000);
		}
		return mainLayout;
	}

	@Override
	public void onClick(View v) {
		if (NeweggGTVApp.isRunOnTV()) {
			// for focusing in
			v.requestFocusFromTouch();
		}
		// Recovers the menu position from the id, e.g. id 10003 gives 3.
		int labelTag = (v.getId() - 10000);
		// A click on the button already shown returns early, so the current child is not rebuilt.
		if (mSelectedFragmentPosition == labelTag) {
			return;
		}
		// Stored before dispatch, so each handler below treats this position as the current one.
		mSelectedFragmentPosition = labelTag;
		switch (mDataType) {
		case 0:
			setProductDetailClickEvent(labelTag, (ProductDetailInfo) mInfo);
			break;
		case 2:
		case 3:
			setNormalComboClickEvent(labelTag, (ProductComboInfo) mInfo);
			break;
		case 1:
			setSuperComboClickEvent(labelTag, (ProductComboBundleInfo) mInfo);
			break;
		}

	}

	/**
	 * Positions 0 to 4 open overview, specification, combos, reviews and return policy; any other
	 * position commits an empty transaction.
	 */
	private void setProductDetailClickEvent(int pos,
			ProductDetailInfo detailInfo) {
		FragmentManager fragmentManager = this.getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putInt(DATA_TYPE_KEY, mDataType);
		switch (pos) {
		case 0:
			ProductDetailOverviewFragment productDetailInfoFragment = new ProductDetailOverviewFragment();
			bundle.putSerializable(PRODUCT_DETAIL_INFO_KEY, detailInfo);
			productDetailInfoFragment.setArguments(bundle);
			// Overviews opened from this product menu get a ReloadDataListener; the combo handlers
			// below attach none.
			productDetailInfoFragment.setDataChangedListener(new ReloadDataListener());
			transaction.replace(R.id.product_detail_subcontent_container,
					productDetailInfoFragment, "over view");
			break;
		case 1:
			ProductDetailSpecificationFragment specificationFragment = new ProductDetailSpecificationFragment();
			bundle.putString(PRODUCT_ITEM_NUM_KEY, detailInfo.getItemNumber());
			specificationFragment.setArguments(bundle);
			transaction.replace(R.id.product_detail_subcontent_container,
					specificationFragment);
			break;
		case 2:
			ProductDetailComboFragment productDetailComboFragment = new ProductDetailComboFragment();
			bundle.putString(PRODUCT_ITEM_NUM_KEY, detailInfo.getItemNumber());
			bundle.putString("product subcategoryid", String.valueOf(detailInfo.getSubCategoryId()));
			productDetailComboFragment.setArguments(bundle);
			transaction.replace(R.id.product_detail_subcontent_container,
					productDetailComboFragment);
			break;
		case 3:
			ProductDetailReviewsFragment productReviewFragment = new ProductDetailReviewsFragment();
			bundle.putString(PRODUCT_ITEM_NUM_KEY, detailInfo.getItemNumber());
			bundle.putString(PRODUCT_TITLE_KEY, detailInfo.getTitle());
			productReviewFragment.setArguments(bundle);
			transaction.replace(R.id.product_detail_subcontent_container,
					productReviewFragment, "review fragment tag");
			break;
		case 4:
			ProductDetailReturnPolicyFragment returnPolicyFragment = new ProductDetailReturnPolicyFragment();
			bundle.putString(
					"return policy key",
					detailInfo.getmReturnPolicy().getReturnPolicyID());
			bundle.putString(PRODUCT_TITLE_KEY, detailInfo.getTitle());
			returnPolicyFragment.setArguments(bundle);
			transaction.replace(R.id.product_detail_subcontent_container,
					returnPolicyFragment);

			break;
		default:
			break;
		}
		transaction.commit();
	}

	/**
	 * Positions 0 to 2 open overview, tips and return policy; the int under "tips or returnpolicy"
	 * selects 0 for tips and 1 for return policy.
	 */
	private void setNormalComboClickEvent(int pos, ProductComboInfo comboInfo) {
		FragmentManager fragmentManager = this.getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putInt(DATA_TYPE_KEY, mDataType);
		switch (pos) {
		case 0:
			ProductDetailOverviewFragment productDetailInfoFragment = new ProductDetailOverviewFragment();
			bundle.putSerializable(PRODUCT_DETAIL_INFO_KEY, comboInfo);
			productDetailInfoFragment.setArguments(bundle);
			transaction.replace(R.id.product_detail_subcontent_container,
					productDetailInfoFragment, "over view");
			break;
		case 1:
			ProductComboTipsAndReturnPolicyFragment tipsFragment = new ProductComboTipsAndReturnPolicyFragment();
			bundle.putInt(
					"tips or returnpolicy",
					0);
			// Takes the title of the first product in the combo, so the list must hold at least
			// one entry.
			bundle.putString(
					PRODUCT_TITLE_KEY,
					((ProductComboProductInfo) comboInfo.getComboProductList().get(0)).getTitle());
			tipsFragment.setArguments(bundle);
			transaction.replace(R.id.product_detail_subcontent_container,
					tipsFragment);
			break;
		case 2:
			ProductComboTipsAndReturnPolicyFragment returnPolicyFragment = new ProductComboTipsAndReturnPolicyFragment();
			bundle.putInt(
					"tips or returnpolicy",
					1);
			bundle.putString(
					PRODUCT_TITLE_KEY,
					((ProductComboProductInfo) comboInfo.getComboProductList().get(0)).getTitle());
			returnPolicyFragment.setArguments(bundle);
			transaction.replace(R.id.product_detail_subcontent_container,
					returnPolicyFragment);
			break;
		}
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
	}

	/**
	 * Like the normal combo menu but with a specification entry at position 1, which gets the
	 * whole bundle info rather than an item number, shifting tips to 2 and return policy to 3.
	 */
	private void setSuperComboClickEvent(int pos, ProductComboBundleInfo comboInfo) {
		FragmentManager fragmentManager = this.getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putInt(DATA_TYPE_KEY, mDataType);
		switch (pos) {
		case 0:
			ProductDetailOverviewFragment productDetailInfoFragment = new ProductDetailOverviewFragment();
			bundle.putSerializable(PRODUCT_DETAIL_INFO_KEY, comboInfo);
			productDetailInfoFragment.setArguments(bundle);
			transaction.replace(R.id.product_detail_subcontent_container,
					productDetailInfoFragment, "over view");
			break;
		case 1:
			ProductDetailSpecificationFragment specificationFragment = new ProductDetailSpecificationFragment();
			bundle.putSerializable(PRODUCT_DETAIL_INFO_KEY, comboInfo);
			specificationFragment.setArguments(bundle);
			transaction.replace(R.id.product_detail_subcontent_container,
					specificationFragment);
			break;
		case 2:
			ProductComboTipsAndReturnPolicyFragment tipsFragment = new ProductComboTipsAndReturnPolicyFragment();
			bundle.putInt(
					"tips or returnpolicy",
					0);
			bundle.putString(
					PRODUCT_TITLE_KEY,
					((ProductComboProductInfo) comboInfo.getComboProductList().get(0)).getTitle());
			tipsFragment.setArguments(bundle);
			transaction.replace(R.id.product_detail_subcontent_container,
					tipsFragment);
			break;
		case 3:
			ProductComboTipsAndReturnPolicyFragment returnPolicyFragment = new ProductComboTipsAndReturnPolicyFragment();
			bundle.putInt(
					"tips or returnpolicy",
					1);
			bundle.putString(
					PRODUCT_TITLE_KEY,
					((ProductComboProductInfo) comboInfo.getComboProductList().get(0)).getTitle());
			returnPolicyFragment.setArguments(bundle);
			transaction.replace(R.id.product_detail_subcontent_container,
					returnPolicyFragment);
			break;
		}
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
	}

	/**
	 * Replaces the page with a product or combo message by hiding the menu, the frame beside it
	 * and the content view.
	 */
	private void setEmptyView() {
		TextView emptyTextView = (TextView) mMainLayout
				.findViewById(R.id.product_detail_empty);
		LinearLayout detailLayout = (LinearLayout) mMainLayout
				.findViewById(R.id.product_detail_content_view);
		CustomRadioGroup radioGroup = (CustomRadioGroup) mMainLayout
				.findViewById(R.id.product_detail_title_submenu_layout);
		View line = mMainLayout
				.findViewById(R.id.product_detail_submenu_right_frame);
		switch (mDataType) {
		case 0:
			emptyTextView
					.setText(getString(R.string.product_detail_product_empty));
			break;
		case 2:
		case 3:
		case 1:
			emptyTextView
					.setText(getString(R.string.product_detail_combo_empty));
			break;
		}
		emptyTextView.setVisibility(View.VISIBLE);
		radioGroup.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		detailLayout.setVisibility(View.GONE);
	}

	/**
	 * Called by the overview when it reports another item and data type; the old overview is
	 * removed and a fresh query builds the new page.
	 */
	public class ReloadDataListener implements
			ProductDetailOverviewFragment.OnPropertyDataChangedListener {

		@Override
		public void OnPropertyDataChanged(String itemnumber, int dataType) {
			// The reload flag makes setupLeftMenu clear the old buttons and setProductDetailInfo
			// place a new overview even though a position is already selected.
			mIsReload = true;
			mIsParentItem = false;
			// Writes the static type, so getServiceData and the later menu and click handlers
			// switch to the new branches.
			mDataType = dataType;
			ProductDetailOverviewFragment overviewFragment = (ProductDetailOverviewFragment) getChildFragmentManager()
					.findFragmentByTag("over view");
			if (overviewFragment != null) {
				FragmentTransaction transaction = getChildFragmentManager()
						.beginTransaction();
				transaction.remove(overviewFragment);
				transaction.commit();
			}
			// The combo id is null on this path, so only the item number reaches the query.
			getServiceData(itemnumber, null);
		}
	}
}
