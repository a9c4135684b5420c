/*
 * Exercises MainActivity's shell. It covers the left menu's radio buttons and the screen each one
 * shows, the back stack those switches build, and product, combo and bundle web links sent as
 * ACTION_VIEW intents. It also covers number keys that pick a grid cell, the cart badge that
 * follows the Cart singleton, and the width of the menu on a TV. Tests launch through the
 * inherited harness and wait on conditions, since screens load asynchronously. The click helper
 * idles after each tap, so the screen has changed before anything is asserted. The nested TvApp is
 * chosen per test with @Config and marks the device as a TV before the app's own startup code
 * runs.
 */
package com.obratix.googletv.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.obratix.googletv.AppHarness;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.browse.CategoriesFragment;
import com.obratix.googletv.activities.browse.SearchFragment;
import com.obratix.googletv.activities.product.ProductDetailFragment;
import com.obratix.googletv.framework.widget.Cart;
import com.obratix.googletv.framework.widget.CustomRadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shell's jobs: the left menu, Back, web links, number keys, the cart badge and the menu's
 * widening on TV.
 */
public class MenuLinkJobsTest extends AppHarness {

	/** The app as it runs on a TV: the system names the TV feature before the app starts. */
	public static class TvApp extends NeweggGTVApp {
		@Override
		public void onCreate() {
			// The feature is set before super.onCreate, so startup code that checks for it already
			// sees a TV.
			shadowOf(getPackageManager()).setSystemFeature("com.google.android.tv", true);
			super.onCreate();
		}
	}

	private static Fragment shown(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
	}

	/**
	 * The checked button is the one the menu marks as the current section.
	 */
	private static boolean checked(MainActivity activity, int buttonId) {
		return ((CustomRadioButton) activity.findViewById(buttonId)).isChecked();
	}

	/**
	 * idle runs the work the click queued on the main thread, so a fragment change it triggers is
	 * done when this returns.
	 */
	private static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Here Home is ready once the shell shocker row has cells; which fragment is shown is not
	 * checked.
	 */
	private static MainActivity home() {
		final MainActivity activity = launch(null);
		waitFor("Home", () -> activity.findViewById(R.id.home_shell_shocker_container) != null
				&& ((ViewGroup) activity.findViewById(R.id.home_shell_shocker_container)).getChildCount() > 0);
		return activity;
	}

	/** Opens the app from a web link and waits until the detail screen has loaded. */
	private static MainActivity openLink(String pathAndQuery) {
		// Only the path and query decide what opens. The wait ends when the detail fragment is
		// shown and its loading view is hidden, which also holds for a not-found message.
		final MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.shop.example" + pathAndQuery)));
		waitFor("detail of " + pathAndQuery, () -> shown(activity) instanceof ProductDetailFragment
				&& activity.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
		return activity;
	}

	private static String detailText(String pathAndQuery) {
		// Each call launches a new activity, reads main_container's text and discards the
		// activity.
		return shownText(openLink(pathAndQuery).findViewById(R.id.main_container));
	}

	@Test
	public void menuSwitchesSection() {
		MainActivity activity = home();
		// Each switch checks the new button and unchecks the one before, as a radio group does.
		click(activity, R.id.btn_browse);
		assertTrue(shown(activity) instanceof CategoriesFragment);
		assertTrue(checked(activity, R.id.btn_browse));
		assertFalse(checked(activity, R.id.btn_home));
		click(activity, R.id.btn_search);
		assertTrue(shown(activity) instanceof SearchFragment);
		assertTrue(checked(activity, R.id.btn_search));
		assertFalse(checked(activity, R.id.btn_browse));
	}

	@Test
	public void backReturnsPreviousScreenAndHomeCloses() {
		MainActivity activity = home();
		click(activity, R.id.btn_browse);
		click(activity, R.id.btn_search);
		// Back pops the section switches in reverse order, Search to Browse and then to Home, and
		// the checked button follows each pop.
		activity.onBackPressed();
		idle();
		assertTrue(shown(activity) instanceof CategoriesFragment);
		assertTrue(checked(activity, R.id.btn_browse));
		activity.onBackPressed();
		idle();
		assertTrue(shown(activity) instanceof HomeFragment);
		assertTrue(checked(activity, R.id.btn_home));
		assertFalse(activity.isFinishing());
		// On Home with nothing left to pop, Back finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/** Pressing Home on the first Home pops nothing, so the next Back must still move the menu. */
	@Test
	public void menuFollowsBackAfterHomePressedOnHome() {
		MainActivity activity = home();
		click(activity, R.id.btn_home);
		click(activity, R.id.btn_browse);
		activity.onBackPressed();
		idle();
		assertTrue(shown(activity) instanceof HomeFragment);
		assertTrue(checked(activity, R.id.btn_home));
		assertFalse(checked(activity, R.id.btn_browse));
	}

	@Test
	public void webLinksOpenProductComboAndSuperCombo() {
		// A product link carries Item=; a combo link carries ItemList=C1 with an id, on either the
		// combo page or the bundle page. An unknown item leaves only the not-found message as the
		// whole screen text.
		String product = detailText("/Product/Product.aspx?Item=P1-0101");
		assertTrue(product, product.contains("Item #: P1-0101\nKorvin Air 14 Laptop"));
		String combo = detailText("/Product/ComboDealDetails.aspx?ItemList=C1.5001");
		assertTrue(combo, combo.contains("Vistara 55\" 4K UHD Smart TV with HDR")
				&& combo.contains("Aurio 2.1 Soundbar with Wireless Subwoofer") && combo.contains("Save $30.00"));
		String superCombo = detailText("/Product/ComboBundleDetails.aspx?ItemList=C1.5003");
		assertTrue(superCombo, superCombo.contains("Item #: 5003\nHome Theater Starter Kit"));
		assertEquals("This product could not be found.\n", detailText("/Product/Product.aspx?Item=NOPE-1"));
	}

	/** A three-part combo link opens the combo for its product; links without an id find nothing. */
	@Test
	public void webLinkVariantsAndMissingIds() {
		// The combo opened from the three-part ItemList shows both the laptop and the controller.
		String subCombo = detailText("/Product/ComboDealDetails.aspx?ItemList=C1.5002.P1-0104");
		assertTrue(subCombo, subCombo.contains("Korvin Blaze 16 Gaming Laptop") && subCombo.contains("Pylon Wireless Game Controller"));
		// A product link with no Item, a combo link with only C1 and a bundle id the server lacks
		// each end on a not-found message.
		assertEquals("This product could not be found.\n", detailText("/Product/Product.aspx"));
		assertEquals("This combo could not be found.\n", detailText("/Product/ComboDealDetails.aspx?ItemList=C1"));
		assertEquals("This combo could not be found.\n", detailText("/Product/ComboBundleDetails.aspx?ItemList=C1.9999"));
	}

	/** The app opened by a link has Home beneath the product, so Back shows Home, not a blank screen. */
	@Test
	public void backFromLinkedProductShowsHome() {
		MainActivity activity = openLink("/Product/Product.aspx?Item=P1-0101");
		activity.onBackPressed();
		idle();
		// String.valueOf(shown) puts the class of the fragment actually shown into the failure
		// message.
		assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof HomeFragment);
		assertTrue(checked(activity, R.id.btn_home));
		assertFalse(activity.isFinishing());
	}

	/** Recreated, the app keeps its screens and does not open the linked product a second time. */
	@Test
	public void recreatedAfterLinkKeepsOneProduct() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.shop.example/Product/Product.aspx?Item=P1-0101"));
		// setup runs create, start and resume with the link. The recreated activity gets the same
		// intent, so it must notice the restore and not add the product again.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
		idle();
		MainActivity activity = controller.recreate().get();
		idle();
		assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof ProductDetailFragment);
		activity.onBackPressed();
		idle();
		// A single Back reaching Home shows there is one detail entry on the stack, not two.
		assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof HomeFragment);
	}

	@Test
	public void numberKeysSelectCell() {
		MainActivity activity = home();
		click(activity, R.id.home_shell_shocker_more_btn);
		GridView grid = (GridView) activity.findViewById(R.id.home_products_gridview);
		typeNumber(activity, "3");
		// Numbers count from one, so typing 3 selects position 2.
		assertEquals(2, grid.getSelectedItemPosition());
	}

	/** Digits typed without a pause make one number; one past the cells selects nothing. */
	@Test
	public void digitsMakeOneNumberAndTooLargeIsIgnored() {
		MainActivity activity = home();
		click(activity, R.id.home_shell_shocker_more_btn);
		GridView grid = (GridView) activity.findViewById(R.id.home_products_gridview);
		// There are five cells, so any number above 5 has no cell to select.
		assertEquals(5, grid.getAdapter().getCount());
		typeNumber(activity, "4");
		// Typing 4 selects position 3.
		assertEquals(3, grid.getSelectedItemPosition());
		typeNumber(activity, "12");
		// "12" typed without a pause reads as twelve, not one then two, so the selection stays at
		// 3.
		assertEquals(3, grid.getSelectedItemPosition());
		typeNumber(activity, "6");
		// 6 is one past the last cell, so the selection again stays at 3.
		assertEquals(3, grid.getSelectedItemPosition());
	}

	@Test
	public void cartBadgeFollowsCartQuantity() {
		MainActivity activity = openLink("/Product/Product.aspx?Item=P1-0101");
		TextView badge = (TextView) activity.findViewById(R.id.txt_cart_qty);
		// The badge is GONE while the cart is empty. After each add it shows the total quantity,
		// and repeated adds of the same item are counted.
		assertEquals(View.GONE, badge.getVisibility());
		click(activity, R.id.product_detail_add_to_cart);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());
		click(activity, R.id.product_detail_add_to_cart);
		assertEquals("2", badge.getText().toString());
	}

	/** The badge shows at most 99 and hides again when the cart empties. */
	@Test
	public void cartBadgeCapsAt99AndHidesAtZero() {
		MainActivity activity = openLink("/Product/Product.aspx?Item=P1-0101");
		TextView badge = (TextView) activity.findViewById(R.id.txt_cart_qty);
		click(activity, R.id.product_detail_add_to_cart);
		// The quantity of the item just added is set straight to 150 through the singleton. The
		// badge must then read 99, its cap, not 150.
		Cart.getInstance().setQuantity("P1-0101", -1, 0, 150);
		idle();
		assertEquals("99", badge.getText().toString());
		// idle runs queued main-thread work before the badge is checked.
		Cart.getInstance().empty();
		idle();
		assertEquals(View.GONE, badge.getVisibility());
	}

	/**
	 * Only this test runs with TvApp, so the widening is checked with the TV feature set and the
	 * other tests run without it.
	 */
	@Config(application = TvApp.class)
	@Test
	public void menuWidensWithFocusOnTv() {
		MainActivity activity = home();
		View menu = activity.findViewById(R.id.leftmenu_frag);
		// Both widths come from dimension resources, so the test follows the resource values
		// instead of fixed pixels.
		int narrow = activity.getResources().getDimensionPixelSize(R.dimen.left_menu_size);
		int wide = activity.getResources().getDimensionPixelSize(R.dimen.left_menu_expand_size);
		activity.findViewById(R.id.btn_browse).requestFocus();
		// Focus on a menu button must widen the menu. Advancing the main looper by one second runs
		// whatever width change the focus change scheduled within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(wide, menu.getLayoutParams().width);
		((ViewGroup) activity.findViewById(R.id.home_shell_shocker_container)).getChildAt(0).requestFocus();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// When focus moves into Home's content, the menu narrows back to its normal width.
		assertEquals(narrow, menu.getLayoutParams().width);
	}
}
