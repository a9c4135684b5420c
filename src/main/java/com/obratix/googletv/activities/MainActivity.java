/*
 * Hosts a left-hand menu of radio buttons and one content container, and swaps fragments into that
 * container for menu clicks, incoming links and product requests from other screens. Each menu
 * load first pops a same-type root fragment that is already showing, then replaces the container
 * and adds a back stack entry. A parallel stack of menu button ids is kept in step by
 * onBackStackChanged, so going back re-checks the matching button. Intents from onCreate or
 * onNewIntent are stored and handled in onResume, which opens product, combo or bundle detail with
 * home beneath. The activity also collects remote digit keys into numbers for listeners, forwards
 * cart quantity changes and plays add-to-cart and add-to-wishlist animations toward the menu
 * buttons.
 */
package com.obratix.googletv.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obratix.googletv.GoogleAnalyticsManager;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.browse.CategoriesFragment;
import com.obratix.googletv.activities.browse.SearchFragment;
import com.obratix.googletv.activities.cart.CartFragment;
import com.obratix.googletv.activities.history.HistoryFragment;
import com.obratix.googletv.activities.more.MoreSubmenuFragment;
import com.obratix.googletv.activities.product.ProductDetailFragment;
import com.obratix.googletv.activities.purchased.PurchasedFragment;
import com.obratix.googletv.activities.wishlist.WishlistSubmenuFragment;
import com.obratix.googletv.framework.widget.CustomRadioButton;
import com.obratix.googletv.framework.widget.CustomRadioGroup;
import com.obratix.googletv.util.AnimationUtil;
import com.obratix.googletv.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MainActivity extends BetterActivity implements FragmentManager.OnBackStackChangedListener {

	private static final String SAVEDSTATE_KEY_SELECTED_RADIO_BUTTON = "KEY_SELECTED_RADIO_BUTTON";
	private static final String SAVEDSTATE_KEY_MENUBUTTON_BACKSTACK = "MenuButtonBackStack";
	/**
	 * Id of the last clicked menu button; saved with the instance state and used by requestFocus
	 * to pick which button gets focus.
	 */
	private int mSelectedRadioButton;

	private CustomRadioGroup mCustomRadioGroup;
	private FragmentManager mFragmentManager;
	private Intent mIntent;
	/**
	 * Holds one menu button id per shown screen, bottom first; its size is meant to equal the
	 * fragment back stack entry count plus one for the first home, which has no entry.
	 */
	private Stack<Integer> mMenuButtonBackStack;
	/**
	 * Set while the group is checked from code so that a click callback fired meanwhile records
	 * the id but loads no fragment.
	 */
	private boolean mProtectFromCheckedChange = false;
	/**
	 * Set before a pop made by popExistsRootFragement so that onBackStackChanged drops the id
	 * without re-checking a button, because a new screen is about to replace it.
	 */
	private boolean mProtectFromPopBackStack = false;

	private CartQuantityChangedBroadcastReceiver mCartQuantityChangedBroadcastReceiver;

	/**
	 * Digits typed on the remote since the last pause, e.g. "1" then "12".
	 */
	private String mInputString = "";
	private Handler mHandler = new Handler();
	private ArrayList<OnUserInputNumberListener> mOnUserInputNumberListenerList = new ArrayList<OnUserInputNumberListener>();
	private OnCartQuantityChangedListener mOnCartQuantityChangedListener;

	interface OnCartQuantityChangedListener {
		void onCartQuantityChanged(int quantity);
	}

	public interface OnUserInputNumberListener {
		void onUserInputNumber(int number);
	}

	// Delivers the digits typed so far to the listeners once input pauses.
	private Runnable resetInputStringRunnable = new Runnable() {
		@Override
		public void run() {
			// An empty or non-numeric buffer, or one too long to fit an int, parses to -1 and is
			// dropped, so listeners only get values from 0 up.
			int inputNumber = tryParseInt(mInputString);
			mInputString = "";
			if (inputNumber != -1) {
				for (OnUserInputNumberListener listener : mOnUserInputNumberListenerList) {
					listener.onUserInputNumber(inputNumber);
				}
			}
		}

		// Returns -1 instead of throwing; -1 can never come from a string of digits, so it is safe
		// as the "no number" marker.
		private int tryParseInt(String input) {
			int inputNumber = -1;
			try {
				inputNumber = Integer.parseInt(input);
			} catch (NumberFormatException e) {
			}
			return inputNumber;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// On recreation the fragment manager restores its own back stack, so the button stack is
		// rebuilt from the saved array to match it.
		if (savedInstanceState != null) {
			// Restore value of members from saved state
			restoreBackStack(savedInstanceState);
			mSelectedRadioButton = savedInstanceState.getInt(SAVEDSTATE_KEY_SELECTED_RADIO_BUTTON, 0);
		} else {
			mMenuButtonBackStack = new Stack<Integer>();
			mSelectedRadioButton = R.id.btn_home;
		}

		mCustomRadioGroup = (CustomRadioGroup) findViewById(R.id.left_menu_container);
		mFragmentManager = getSupportFragmentManager();
		mFragmentManager.addOnBackStackChangedListener(this);

		// The intent is handled in onResume.
		if (savedInstanceState != null) {
			// The restored fragments and back stack are shown as they were, so the intent that
			// started the activity is not handled again.
		} else if (getIntent() != null) {
			mIntent = getIntent();
		} else {
			loadHomeWithoutAddBackStack();
		}

		// Every child of the group is cast to CustomRadioButton, so the layout must hold only such
		// buttons, each with one of the ids in the switch below.
		int radioButtonAmount = mCustomRadioGroup.getChildCount();

		for (int i = 0; i < radioButtonAmount; i++) {
			CustomRadioButton radioButton = (CustomRadioButton) mCustomRadioGroup.getChildAt(i);
			radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int id = v.getId();
					mSelectedRadioButton = id;
					if (!mProtectFromCheckedChange) {
						// add fragment
						switch (id) {
						case R.id.btn_home:
							loadHome();
							break;
						case R.id.btn_browse:
							loadCategories();
							break;
						case R.id.btn_search:
							loadSearch();
							break;
						case R.id.btn_more:
							loadMore();
							break;
						case R.id.btn_purchased:
							loadPurchased();
							break;
						case R.id.btn_wishlist:
							loadWishlist();
							break;
						case R.id.btn_history:
							loadHistory();
							break;
						case R.id.btn_cart:
							loadCart();
							break;
						default:
							// Fails fast if a button is added to the layout without a matching
							// load method.
							throw new IllegalStateException("illegal checked id.");
						}
					}
				}
			});
		}

		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		mCartQuantityChangedBroadcastReceiver = new CartQuantityChangedBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter("com.obratix.cartnumberchanged");
		registerReceiver(mCartQuantityChangedBroadcastReceiver, filter);
	}

	@Override
	protected void onResume() {
		// Handling the intent here covers both the intent that started the activity and one later
		// passed to onNewIntent; clearing it keeps a later resume from loading the same screen
		// again.
		if (mIntent != null) {
			handleIntent(mIntent);
			mIntent = null;
		}
		super.onResume();
	}

	/**
	 * Rebuilds the stack in saved order, bottom first, so lastElement is again the button of the
	 * visible screen.
	 */
	private void restoreBackStack(Bundle savedInstanceState) {
		int[] array = savedInstanceState.getIntArray(SAVEDSTATE_KEY_MENUBUTTON_BACKSTACK);
		if (array == null) {
			return;
		}

		mMenuButtonBackStack = new Stack<Integer>();
		for (int i = 0; i < array.length; i++) {
			mMenuButtonBackStack.push(array[i]);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mCartQuantityChangedBroadcastReceiver != null) {
			unregisterReceiver(mCartQuantityChangedBroadcastReceiver);
		}
		GoogleAnalyticsManager.getInstance().clearMobileVistor();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only stored; onResume runs after this and opens the screen.
		mIntent = intent;
		super.onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save stack as intArray to state.
		outState.putIntArray(SAVEDSTATE_KEY_MENUBUTTON_BACKSTACK, toIntArray(mMenuButtonBackStack));
		outState.putSerializable(SAVEDSTATE_KEY_SELECTED_RADIO_BUTTON, mSelectedRadioButton);
	}

	/**
	 * Copies bottom to top, the order restoreBackStack pushes back in.
	 */
	private static int[] toIntArray(Stack<Integer> array) {
		int[] intArray = new int[array.size()];
		for (int i = 0; i < intArray.length; i++) {
			intArray[i] = array.get(i);
		}
		return intArray;
	}

	/**
	 * Stops a repeated menu click from stacking a second copy of the same root: if that root is
	 * showing, its entry is popped before the caller adds a fresh one. A CategoriesFragment deep
	 * in subcategories is kept, so the new root list lands above it.
	 */
	private void popExistsRootFragement(Class<?> classType) {
		Fragment contentFragment = mFragmentManager.findFragmentById(R.id.main_container);
		if (classType.isInstance(contentFragment)) {
			boolean needPopBackStack = true;
			if (contentFragment instanceof CategoriesFragment) {
				needPopBackStack = ((CategoriesFragment) contentFragment).isRootCategory();
			}
			// The first home has no back stack entry, so there is nothing to pop beneath it.
			if (needPopBackStack && mFragmentManager.getBackStackEntryCount() > 0) {
				mProtectFromPopBackStack = true;
				mFragmentManager.popBackStack();
			}
		}
	}

	@Override
	public void onBackPressed() {
		Fragment contentFragment = mFragmentManager.findFragmentById(R.id.main_container);
		// Back on a home screen closes the activity even when entries remain beneath it, so the
		// user never steps back through earlier home screens.
		if (contentFragment instanceof HomeFragment) {
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onBackStackChanged() {
		// Grows or shrinks the button stack to entry count plus one. E.g. stack [home], count 0,
		// Browse clicked: count becomes 1, toCount 2, fromCount 1, so the checked browse id is
		// pushed. Pressing back: count 0, toCount 1, fromCount 2, browse is popped, top is home,
		// which differs from the checked browse, so home is checked.
		int fromCount = mMenuButtonBackStack.size();
		int toCount = mFragmentManager.getBackStackEntryCount() + 1;
		int num = Math.abs(toCount - fromCount);
		for (int i = 0; i < num; i++) {
			int checkButtonId = mCustomRadioGroup.getCheckedRadioButtonId();
			if (toCount > fromCount) {
				mMenuButtonBackStack.add(checkButtonId);
			} else {
				mMenuButtonBackStack.pop();
				// lastElement assumes at least one id is left, which the extra home slot provides.
				if (!mProtectFromPopBackStack) {
					int menuButtonId = mMenuButtonBackStack.lastElement();
					if (menuButtonId != checkButtonId) {
						mProtectFromCheckedChange = true;
						mCustomRadioGroup.check(menuButtonId);
						mProtectFromCheckedChange = false;
					}
				}
				// Only the first pop after popExistsRootFragement skips re-checking; later pops in
				// the same change re-check as usual.
				mProtectFromPopBackStack = false;
			}
		}
	}

	public void gotoHome() {
		CustomRadioButton radioButton = (CustomRadioButton) findViewById(R.id.btn_home);
		// Goes through the same click listener as a real tap, so the home load and the selected id
		// stay in step.
		radioButton.performClick();
	}

	// Moves focus to the selected menu button when running on TV.
	public void requestFocus() {
		if (NeweggGTVApp.isRunOnTV()) {
			CustomRadioButton radioButton = (CustomRadioButton) findViewById(mSelectedRadioButton);
			radioButton.requestFocus();
		}
	}

	@SuppressLint("DefaultLocale")
	private void handleIntent(Intent intent) {
		if (intent != null) {
			Uri uri = intent.getData();
			if (uri == null) {
				handleNotMatchedIntent();
			} else {
				// A link that starts the app gets home beneath the screen it opens.
				handleNotMatchedIntent();
				// lower case uri
				uri = Uri.parse(uri.toString().toLowerCase());
				// The whole URI was lowercased, so paths are matched in lower case and query
				// values reach the handlers lowercased too.
				if (uri.getPath().equals("/product/product.aspx")) {
					handleRegularProductIntent(uri);
				} else if (uri.getPath().equals("/product/combodealdetails.aspx")) {
					handleCategoryOrNormalComboIntent(uri);
				} else if (uri.getPath().equals("/product/combobundledetails.aspx")) {
					handleSuperComboIntent(uri);
				} else {
					handleNotMatchedIntent();
				}
			}
		}
	}

	/* Loads home when nothing has been shown yet */
	private void handleNotMatchedIntent() {
		// Pushes home only when no screen has been shown yet, so a link while the app is open
		// keeps the current back stack.
		if (mMenuButtonBackStack == null || mMenuButtonBackStack.size() == 0) {
			loadHomeWithoutAddBackStack();
		}
	}

	private void handleCategoryOrNormalComboIntent(Uri uri) {
		final String itemlist = uri.getQueryParameter("itemlist");

		if (!StringUtil.isEmpty(itemlist)) {
			// The itemlist value is split on dots; e.g. "x.y.z" opens combo y with product z, and
			// "x.y" opens combo y. The first part is never used.
			String[] params = itemlist.split("\\.");

			// Any other part count, like the missing-parameter case, passes a placeholder id to
			// the detail screen.
			if (params.length == 3)
				loadSubCategoryComboDetail(params[2], params[1]);
			else if (params.length == 2)
				loadNormalComboDetail(params[1]);
			else
				loadNormalComboDetail("not_found_combo_id");
		} else {
			loadNormalComboDetail("not_found_combo_id");
		}

	}

	private void handleSuperComboIntent(Uri uri) {
		final String itemlist = uri.getQueryParameter("itemlist");

		if (!StringUtil.isEmpty(itemlist)) {
			String[] params = itemlist.split("\\.");

			// Only a two-part value yields a super combo id; anything else gets the placeholder.
			if (params.length == 2)
				loadSuperComboDetail(params[1]);
			else
				loadSuperComboDetail("not_found_combo_id");
		} else {
			loadSuperComboDetail("not_found_combo_id");
		}

	}

	private void handleRegularProductIntent(Uri uri) {
		final String itemNumber = uri.getQueryParameter("item");
		// A missing or empty item parameter still opens the detail screen, with a placeholder item
		// number.
		if (!StringUtil.isEmpty(itemNumber)) {
			loadProductDetail(itemNumber);
		} else {
			loadProductDetail("not_found_item_number");
		}
	}

	/**
	 * This commit adds no back stack entry, so onBackStackChanged is not triggered; the home id is
	 * pushed here by hand to keep the stack one longer than the entry count.
	 */
	private void loadHomeWithoutAddBackStack() {
		// home fragment.
		HomeFragment homeFragment = new HomeFragment();

		// show home fragment.
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.main_container, homeFragment);
		ft.commit();
		mMenuButtonBackStack.add(R.id.btn_home);
	}

	/**
	 * Unlike the first home, this one is added to the back stack and tracked through
	 * onBackStackChanged.
	 */
	public void loadHome() {
		popExistsRootFragement(HomeFragment.class);

		HomeFragment homeFragment = new HomeFragment();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.main_container, homeFragment).addToBackStack("HOME");
		ft.commit();
	}

	private void loadCategories() {
		popExistsRootFragement(CategoriesFragment.class);

		CategoriesFragment categoriesFragment = new CategoriesFragment();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.main_container, categoriesFragment).addToBackStack("Categories");
		ft.commit();
	}

	private void loadSearch() {
		popExistsRootFragement(SearchFragment.class);

		SearchFragment searchFragment = new SearchFragment();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.main_container, searchFragment).addToBackStack("SearchFragment");
		ft.commit();
	}

	private void loadMore() {
		popExistsRootFragement(MoreSubmenuFragment.class);

		MoreSubmenuFragment moreFragment = new MoreSubmenuFragment();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.main_container, moreFragment).addToBackStack("MoreSubmenuFragment");
		ft.commit();
	}

	private void loadCart() {
		popExistsRootFragement(CartFragment.class);
		CartFragment cartFragment = new CartFragment();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.main_container, cartFragment).addToBackStack("CartFragment");
		ft.commit();
	}

	private void loadWishlist() {
		popExistsRootFragement(WishlistSubmenuFragment.class);
		WishlistSubmenuFragment wishlistSubmenuFragment = new WishlistSubmenuFragment();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.main_container, wishlistSubmenuFragment).addToBackStack("MoreSubmenuFragment");
		ft.commit();
	}

	private void loadPurchased() {
		popExistsRootFragement(PurchasedFragment.class);
		PurchasedFragment purchasedFragment = new PurchasedFragment();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.main_container, purchasedFragment).addToBackStack("purchased");
		ft.commit();
	}

	private void loadHistory() {
		popExistsRootFragement(HistoryFragment.class);
		HistoryFragment historyFragment = new HistoryFragment();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.main_container, historyFragment).addToBackStack("HistoryFragment");
		ft.commit();
	}

	/**
	 * Each source view flies to the cart button; with no cart button, content view or sources
	 * nothing is shown.
	 */
	public void showAddToCartAnimation(List<View> sourceViewList) {
		ViewGroup decor = (ViewGroup) findViewById(android.R.id.content);
		if (decor == null) {
			return;
		}
		
		CustomRadioButton destView = (CustomRadioButton) decor.findViewById(R.id.btn_cart);
		if (destView == null || sourceViewList == null || sourceViewList.isEmpty()) {
			return;
		}
		
		for(View sourceView : sourceViewList){
			// Below API 11 a toast is shown for each source view, so several views show several
			// toasts.
			if (Build.VERSION.SDK_INT >= 11) {
				// Only start animation when api level >= 11
				AnimationUtil.startAddProductAnimation(this, decor, sourceView, destView);
			} else {
				Toast.makeText(this, "Product has been added to the cart", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public void showAddToWishlistAnimation(View sourceView) {
		ViewGroup decor = (ViewGroup) findViewById(android.R.id.content);
		if (decor == null) {
			return;
		}
		
		CustomRadioButton destView = (CustomRadioButton) decor.findViewById(R.id.btn_wishlist);
		if (destView == null || sourceView == null) {
			return;
		}
		
		if (Build.VERSION.SDK_INT >= 11) {
			// Only start animation when api level >= 11
			AnimationUtil.startAddProductAnimation(this, decor, sourceView, destView);
		} else {
			Toast.makeText(this, "Product has been added to the wishlist", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The public loaders differ only in the item number, combo id, data type value (0 to 3) and
	 * parent image flag passed below.
	 */
	public void loadProductDetail(String productItemNum) {
		loadProductDetail(productItemNum, null, 0, false);
	}

	public void loadParentProductDetail(String productItemNum) {
		loadProductDetail(productItemNum, null, 0, true);
	}

	public void loadNormalComboDetail(String normalComboId) {
		loadProductDetail(null, normalComboId, 3, false);
	}

	public void loadSubCategoryComboDetail(String productNum, String subCategoryComboId) {
		loadProductDetail(productNum, subCategoryComboId, 2, false);
	}

	public void loadSuperComboDetail(String superComboId) {
		loadProductDetail(null, superComboId, 1, false);
	}

	/**
	 * Detail screens get a fade and a back stack entry but no popExistsRootFragement, so opening
	 * one detail from another stacks both.
	 */
	private void loadProductDetail(String productItemNum, String productComboId, int productDataType, boolean showParentImage) {
		// product detail fragment.
		ProductDetailFragment productDetailFragment = new ProductDetailFragment();
		Bundle args = new Bundle();
		// These key strings are what the fragment finds in its arguments; renaming one here hides
		// that value from it.
		args.putString("product item num key", productItemNum);
		args.putString("combo product key", productComboId);
		args.putInt("product data typekey", productDataType);
		args.putBoolean("is parent item or not", showParentImage);

		productDetailFragment.setArguments(args);

		// show product detail fragment.
		mFragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.main_container, productDetailFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.addToBackStack("product detail fragment");
		ft.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Digit keys pressed less than a second apart form one number; e.g. 4 then 2 gives 42
		// after the pause.
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			mHandler.removeCallbacks(resetInputStringRunnable);

			mInputString += String.valueOf(keyCode - KeyEvent.KEYCODE_0);
			// Each new digit removes the pending runnable and schedules it again, so the number is
			// delivered 1000 ms after the last digit.
			mHandler.postDelayed(resetInputStringRunnable, 1000);
		}

		// Digits are still passed on, so the default key handling also sees them.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The list allows the same listener twice, and it would then be called twice; remove takes out
	 * one entry per call.
	 */
	void addUserInputNumberListener(OnUserInputNumberListener listener) {
		mOnUserInputNumberListenerList.add(listener);
	}

	void removeUserInputNumberListener(OnUserInputNumberListener listener) {
		mOnUserInputNumberListenerList.remove(listener);
	}

	/**
	 * Only one cart listener is kept; adding another replaces the previous one.
	 */
	void addCartQuantityChangedListener(OnCartQuantityChangedListener listener) {
		mOnCartQuantityChangedListener = listener;
	}

	void onCartQuantityChanged(int quantity) {
		if (mOnCartQuantityChangedListener != null) {
			mOnCartQuantityChangedListener.onCartQuantityChanged(quantity);
		}
	}
}
