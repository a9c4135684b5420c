/*
 * Each test starts the app, opens a product, combo or bundle page with MainActivity's load
 * methods, and waits until expected text appears in the main container. content gathers that text
 * through shownText, click presses a view by id and idles, and waitForText polls content until it
 * holds a string. Tabs, filter kinds and review filter chips are reached by numeric view ids.
 * Paged lists are checked through their MyDecoratedAdapter, unwrapped from a header adapter when
 * the list has a header. The error-path tests make requests answer 500 with server.failAll or
 * server.failNext and then press the retry views.
 */
package com.obratix.googletv.activities.product;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.obratix.googletv.AppHarness;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product detail jobs, each from the app's start: overview, combos and bundles, cart, wish
 * list, share, property options, images, specifications, combo deals, reviews and the policy tabs;
 * then the error paths and rules they rest on.
 */
public class ProductDetailJobsTest extends AppHarness {
	/** Tab buttons: position in the tab list plus 10000. */
	private static final int OVERVIEW = 10000, SPECIFICATION = 10001, COMBOS = 10002, REVIEWS = 10003,
			POLICY = 10004;
	/** Review filter chips: 8 for time, 9 for rating. */
	private static final int RATING_CHIP = 9;

	@Test
	public void productOverview() {
		// openProduct returns once the page shows "Item #: P1-0104", so the overview fields can be
		// read at once.
		MainActivity activity = openProduct("P1-0104");
		String shown = content(activity);
		assertTrue(shown, shown.contains("Korvin Blaze 16 Gaming Laptop, 16\" 165Hz, 16GB RAM, 1TB SSD"));
		// Cents are laid out apart from dollars, so shownText puts "$1,299." and "99" on separate
		// lines. The saving is list price minus price: 1,499.99 − 1,299.99 = 200.00.
		assertTrue(shown, shown.contains("$1,499.99\n$1,299.\n99\n$200.00\n$50.00 Mail-in Rebate\nIn Stock"));
		assertTrue(shown, shown.contains("Free Shipping"));
		assertEquals(5f, ((RatingBar) activity.findViewById(R.id.product_detail_product_ratingbar)).getRating(), 0f);
		// Opening History and finding this title shows that viewing the page recorded it.
		click(activity, R.id.btn_history);
		waitForText(activity, "Korvin Blaze 16 Gaming Laptop");
	}

	@Test
	public void comboAndBundleOverview() {
		final MainActivity activity = launch(null);
		activity.loadNormalComboDetail("5001");
		// The combo page has no "Item #:" line, so the test waits for its product list to be
		// shown.
		waitFor("combo", () -> shown(activity, R.id.normal_combo_product_list));
		String shown = content(activity);
		assertTrue(shown, shown.contains("Vistara 55\" 4K UHD Smart TV with HDR\n$399.\n99\n"
				+ "Aurio 2.1 Soundbar with Wireless Subwoofer\n$179.\n99"));
		// The total of the two products is 399.99 + 179.99 = 579.98. At the combo price of 549.98
		// this saves 30.00.
		assertTrue(shown, shown.contains("$579.98\n$549.\n98\nSave $30.00\nIn Stock"));
		activity.loadSuperComboDetail("5003");
		waitForText(activity, "Home Theater Starter Kit");
		shown = content(activity);
		// For the super combo, 796.97 − 736.97 = 60.00 saved.
		assertTrue(shown, shown.contains("$796.97\n$736.\n97\nSave $60.00\nIn Stock"));
	}

	@Test
	public void addToCartRaisesBadge() {
		final MainActivity activity = openProduct("P1-0104");
		click(activity, R.id.product_detail_add_to_cart);
		// the item goes to the cart once the fly-to-cart animation has played
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The cart badge appears and must read 1 after a single add.
		waitFor("badge", () -> shown(activity, R.id.txt_cart_qty));
		assertEquals("1", ((TextView) activity.findViewById(R.id.txt_cart_qty)).getText().toString());
		click(activity, R.id.btn_cart);
		waitForText(activity, "Korvin Blaze 16 Gaming Laptop");
	}

	@Test
	public void wishListAsksLoginThenAdds() {
		MainActivity activity = openProduct("P2-0201");
		click(activity, R.id.product_detail_add_to_wishlist);
		// Adding to the wish list while signed out asks for a login first. Background work is then
		// drained so the add has finished before the wish list is opened.
		logIn(activity, "demo@example.com", "demo1234");
		waitForBackgroundWork();
		click(activity, R.id.btn_wishlist);
		waitForText(activity, "Aurio Wireless Over-Ear Headphones with Noise Cancelling");
	}

	@Test
	public void shareSendsTitleAndAddress() {
		MainActivity activity = openProduct("P1-0104");
		click(activity, R.id.product_detail_share_to_friend);
		Intent share = shadowOf(activity).getNextStartedActivity();
		// Sharing starts an ACTION_SEND intent, read here off the shadow's started-activity queue.
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Korvin Blaze 16 Gaming Laptop, 16\" 165Hz, 16GB RAM, 1TB SSD"));
		// The share text carries the product title and the product's address, with its item code.
		assertTrue(text, text.contains("/Product/Product.aspx?Item=P1-0104"));
	}

	@Test
	public void propertySpinnerReloadsVariant() {
		MainActivity activity = openProduct("P1-0101");
		GridView groups = (GridView) activity.findViewById(R.id.product_detail_property_list);
		((Spinner) groups.getChildAt(0)).setSelection(2); // Memory: 16GB
		idle();
		// The spinners are the grid's children in group order, memory then storage. Choosing 16GB
		// disables storage option 1 (256GB) but leaves option 2 enabled.
		Spinner storage = (Spinner) groups.getChildAt(1);
		PropertyAdapter storageOptions = (PropertyAdapter) storage.getAdapter();
		assertFalse("no 16GB laptop with 256GB", storageOptions.isEnabled(1));
		assertTrue(storageOptions.isEnabled(2));
		storage.setSelection(2); // Storage: 512GB
		// Choosing 512GB loads the matching variant, P1-0102, in place of P1-0101.
		waitForText(activity, "Item #: P1-0102");
		assertTrue(content(activity).contains("Korvin Air 14 Laptop, 14\" FHD, 16GB RAM, 512GB SSD"));
	}

	@Test
	public void propertyDialogReloadsVariant() {
		MainActivity activity = openProduct("P1-0301");
		click(activity, R.id.product_detail_property_button);
		// The same choice made in the property dialog: its spinners sit in the dialog's own grid,
		// and changing the capacity loads P1-0302.
		GridView groups = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.product_detail_property_dialog_list);
		((Spinner) groups.getChildAt(0)).setSelection(2); // Capacity: 2TB
		waitForText(activity, "Item #: P1-0302");
		assertTrue(content(activity).contains("Strata 2TB NVMe SSD, PCIe 4.0"));
	}

	@Test
	public void imagesListThenGallery() {
		MainActivity activity = openProduct("P1-0104");
		click(activity, R.id.product_detail_image_layout);
		ProductDetailImageListActivity list = startedActivity(activity, ProductDetailImageListActivity.class);
		// The list screen reports three images. In the gallery, the left arrow is hidden on image
		// 0, the right arrow on image 2, and both are shown on image 1.
		assertEquals("1 / 3", ((TextView) list.findViewById(R.id.product_detail_image_list_count)).getText().toString());
		shadowOf((GridView) list.findViewById(R.id.product_detail_image_list)).performItemClick(0);
		ProductDetailImageGalleryActivity gallery = startedActivity(list, ProductDetailImageGalleryActivity.class);
		Gallery images = (Gallery) gallery.findViewById(R.id.product_detail_image_gallery);
		View previous = gallery.findViewById(R.id.product_detail_image_gallery_left_arrow);
		View next = gallery.findViewById(R.id.product_detail_image_gallery_right_arrow);
		assertFalse(previous.isShown());
		next.performClick();
		idle();
		next.performClick();
		idle();
		// Two presses of next move from image 0 to image 2, the last one, so next is hidden.
		assertEquals(2, images.getSelectedItemPosition());
		assertFalse(next.isShown());
		previous.performClick();
		idle();
		assertEquals(1, images.getSelectedItemPosition());
		assertTrue(previous.isShown() && next.isShown());
	}

	@Test
	public void specificationsAndBundleProducts() {
		MainActivity activity = openProduct("P2-0101");
		click(activity, SPECIFICATION);
		// The specification tab of a single product lists groups and values.
		waitForText(activity, "Display\nScreen Size\n55\"\nResolution\n3840 x 2160");
		activity.loadSuperComboDetail("5003");
		waitForText(activity, "Home Theater Starter Kit");
		click(activity, SPECIFICATION);
		// On a bundle page the specification tab lists the bundle's products. Tapping the second
		// one (position 1) opens P2-0203.
		waitForText(activity, "Aurio 2.1 Soundbar with Wireless Subwoofer");
		shadowOf((GridView) activity.findViewById(R.id.combo_bundle_product_list)).performItemClick(1);
		waitForText(activity, "Item #: P2-0203");
	}

	@Test
	public void comboDealsPageByPage() {
		final MainActivity activity = openProduct("P2-0301");
		// The tab label carries the combo count, 5, on its own line.
		assertTrue(content(activity).contains("Combos\n(5)"));
		click(activity, COMBOS);
		final ListView combos = (ListView) activity.findViewById(R.id.product_detail_combo_list);
		// The first page holds at least four rows. Selecting row 3, the last of that page, makes
		// the list fetch the next page.
		waitFor("page 1", () -> combos.getAdapter().getCount() >= 4);
		combos.setSelection(3); // scrolled to the end of page 1
		// The fifth combo arrives once its row holds an item rather than a placeholder.
		waitFor("page 2", () -> combos.getAdapter().getCount() == 5 && combos.getAdapter().getItem(4) != null);
		shadowOf(combos).performItemClick(4);
		waitFor("combo", () -> shown(activity, R.id.normal_combo_product_list));
		assertTrue(content(activity).contains("Lumetra 27\" QHD IPS Monitor, 144Hz"));
		shadowOf((GridView) activity.findViewById(R.id.normal_combo_product_list)).performItemClick(0);
		// Tapping the first product of the opened combo goes on to product P1-0201.
		waitForText(activity, "Item #: P1-0201");
	}

	@Test
	public void reviewsPageSortAndFilter() {
		final MainActivity activity = launch(null);
		ListView reviews = openReviews(activity, "P2-0101");
		String shown = content(activity);
		assertTrue(shown, shown.contains("Vistara 55\" 4K UHD Smart TV with HDR\n(12)\nAmazing picture for the money"));
		assertTrue(shown, shown.contains("12 Reviews"));
		// The first page holds 10 reviews. Because the list has a header at position 0, position
		// 10 is the last review, and reaching it loads page 2, which brings the total to 12.
		assertEquals(10, pages(reviews).getList().size());
		reviews.setSelection(10); // scrolled to the end of page 1
		waitFor("page 2", () -> pages(reviewList(activity)).getList().size() == 12);

		click(activity, R.id.product_detail_review_sort_lower_rated);
		// Sorting by lower rating puts "Dead pixel" first, just after the (12) count line.
		waitForText(activity, "(12)\nDead pixel");

		// Rating row 1 is 5 Stars. This leaves 5 reviews and shows a chip with view id 9.
		chooseFilter(activity, 1, 1); // Rating: 5 Stars
		waitForText(activity, "5 Reviews");
		assertEquals("5 Stars", ((TextView) activity.findViewById(RATING_CHIP)).getText().toString());
		// Tapping the chip drops the filter, so all 12 reviews come back and the chip is hidden.
		click(activity, RATING_CHIP);
		waitForText(activity, "12 Reviews");
		assertFalse(shown(activity, RATING_CHIP));
	}

	@Test
	public void reviewOpenAndVote() {
		final MainActivity activity = launch(null);
		ListView reviews = openReviews(activity, "P2-0101");
		// The first review starts with 12 helpful and 2 not-helpful votes.
		assertEquals("(12) (2)", helpfulCounts(reviews, 0));
		shadowOf(reviews).performItemClick(1);
		ProductReviewDetailActivity review = startedActivity(activity, ProductReviewDetailActivity.class);
		String shown = shownText(review);
		assertTrue(shown, shown.contains("Amazing picture for the money"));
		assertTrue(shown, shown.contains("Pros: Sharp 4K, good HDR\nCons: Remote is basic\nOther Thoughts: Set up in ten minutes."));

		review.findViewById(R.id.product_detail_review_detail_voting).performClick(); // helpful
		// Voting asks for a login first; after it the vote is accepted. A second vote on the same
		// review is then refused.
		logIn(review, "demo@example.com", "demo1234");
		waitFor("vote", () -> "Thank you for your vote.".equals(ShadowToast.getTextOfLatestToast()));
		review.findViewById(R.id.product_detail_review_detail_consented).performClick();
		waitFor("refusal", () -> "You have already voted.".equals(ShadowToast.getTextOfLatestToast()));

		review.finish();
		// Going to the overview and back to reviews reloads the list, so the helpful count now
		// shows 13.
		returnResult(activity, review);
		click(activity, OVERVIEW);
		reviews = openReviews(activity, "P2-0101");
		assertEquals("counted as helpful", "(13) (2)", helpfulCounts(reviews, 0));
	}

	@Test
	public void returnPolicyAndComboTabs() {
		final MainActivity activity = openProduct("P2-0301");
		click(activity, POLICY);
		waitForText(activity, "Items sold by marketplace sellers follow the seller's own policy.");
		// The policy text keeps its bullet-and-tab layout and its ampersand as sent.
		assertTrue(content(activity).contains("●\tReturns within 14 days of delivery"));
		assertTrue(content(activity).contains("Questions go to the seller first & then to us."));
		activity.loadNormalComboDetail("5001");
		waitFor("combo", () -> shown(activity, R.id.normal_combo_product_list));
		// A combo page numbers its own tabs by the same position-plus-10000 rule. Its positions 1
		// and 2 hold the combo price rule and the return rule, so the product tab constants do not
		// apply.
		click(activity, 10001);
		waitForText(activity, "The combo price applies only while every product of the combo is in the same cart.");
		click(activity, 10002);
		waitForText(activity, "Products of a combo can be returned within 30 days of delivery.");
	}

	// ---------------------------------------------------------------------------------------
	// Error paths and rules the jobs rest on.

	@Test
	public void productErrorRetryAndNotFound() {
		final MainActivity activity = launch(null);
		// With every request failing, the page shows an error and a retry view. failAll(0)
		// restores normal answers before retry is pressed.
		server.failAll(500);
		activity.loadProductDetail("P1-0104");
		waitFor("error", () -> shown(activity, R.id.retry));
		assertTrue(content(activity).contains("Internal server error occurs"));
		server.failAll(0);
		click(activity, R.id.retry);
		waitForText(activity, "Item #: P1-0104");

		activity.loadProductDetail("P9-9999");
		// An unknown item code shows a not-found message instead of a retry.
		waitForText(activity, "This product could not be found.");
	}

	@Test
	public void wishListRefusalShowsItsMessage() {
		MainActivity activity = openProduct("P2-0201");
		click(activity, R.id.product_detail_add_to_wishlist);
		logIn(activity, "demo@example.com", "demo1234");
		waitForBackgroundWork();
		// the server forgets the session, as after a restart
		server.stop();
		server = StubServer.start();
		// Points the app at the new server, which has no session from the earlier login, so the
		// next add is refused.
		pointAppAt(server);
		click(activity, R.id.product_detail_add_to_wishlist);
		waitFor("refusal", () -> "Please log in again.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void specificationEmptyAndErrorRetry() {
		final MainActivity activity = openProduct("P3-0102");
		click(activity, SPECIFICATION);
		// P3-0102 has no specifications, so the tab shows its empty text.
		waitFor("empty text", () -> shown(activity, R.id.product_detail_specification_empty));

		activity.loadProductDetail("P2-0101");
		waitForText(activity, "Item #: P2-0101");
		// failNext fails only the next request, so the retry that follows succeeds.
		server.failNext(500);
		click(activity, SPECIFICATION);
		waitFor("error", () -> shown(activity, R.id.retry));
		click(activity, R.id.retry);
		waitForText(activity, "Resolution\n3840 x 2160");
	}

	@Test
	public void comboPageErrorRowRetries() {
		final MainActivity activity = openProduct("P2-0301");
		click(activity, COMBOS);
		final ListView combos = (ListView) activity.findViewById(R.id.product_detail_combo_list);
		waitFor("page 1", () -> combos.getAdapter().getCount() >= 4);
		// Makes the second combo page fail, which leaves an error row at position 4.
		server.failNext(500);
		combos.setSelection(3);
		waitFor("error row", () -> pages(combos).hasError());
		// Tapping the error row refetches the page rather than opening a combo, so the combo list
		// stays on screen.
		shadowOf(combos).performItemClick(4);
		waitFor("page 2", () -> combos.getAdapter().getItem(4) != null);
		assertTrue("no combo opened", shown(activity, R.id.product_detail_combo_list));
	}

	@Test
	public void reviewErrorsRetry() {
		final MainActivity activity = openProduct("P2-0101");
		server.failNext(500);
		click(activity, REVIEWS);
		waitFor("error", () -> shown(activity, R.id.retry));
		click(activity, R.id.retry);
		waitFor("page 1", () -> reviewList(activity) != null && pages(reviewList(activity)).getList().size() == 10);

		server.failNext(500);
		reviewList(activity).setSelection(10);
		waitFor("error row", () -> pages(reviewList(activity)).hasError());
		shadowOf(reviewList(activity)).performItemClick(11); // the error row, after the header and 10 reviews
		waitFor("page 2", () -> pages(reviewList(activity)).getList().size() == 12);
		// No activity was started, so tapping the error row opened no review.
		assertNull("no review opened", shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void reviewFilterAllRemovesTheChip() {
		final MainActivity activity = launch(null);
		openReviews(activity, "P2-0101");
		chooseFilter(activity, 1, 1); // Rating: 5 Stars
		waitForText(activity, "5 Reviews");
		assertTrue(shown(activity, RATING_CHIP));
		// Rating row 0, All Ratings, clears the filter and removes its chip, just as tapping the
		// chip does.
		chooseFilter(activity, 1, 0); // Rating: All Ratings
		waitForText(activity, "12 Reviews");
		assertFalse(shown(activity, RATING_CHIP));
	}

	// ---------------------------------------------------------------------------------------

	private static String content(MainActivity activity) {
		// Limited to the main container, so text from other parts of the screen cannot satisfy a
		// wait.
		return shownText(activity.findViewById(R.id.main_container));
	}

	private static void waitForText(final MainActivity activity, final String text) {
		waitFor(text, () -> content(activity).contains(text));
	}

	private static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private static MainActivity openProduct(String item) {
		MainActivity activity = launch(null);
		activity.loadProductDetail(item);
		// "Item #: " plus the code only appears once the product has loaded, so it serves as the
		// ready signal.
		waitForText(activity, "Item #: " + item);
		return activity;
	}

	private static ListView reviewList(MainActivity activity) {
		return (ListView) activity.findViewById(R.id.product_detail_review_list);
	}

	private static ListView openReviews(final MainActivity activity, String item) {
		activity.loadProductDetail(item);
		waitForText(activity, "Item #: " + item);
		click(activity, REVIEWS);
		// Waits until the list exists and its first page holds reviews.
		waitFor("reviews", () -> reviewList(activity) != null && !pages(reviewList(activity)).getList().isEmpty());
		return reviewList(activity);
	}

	/** The paging adapter of a list, under its header if it has one. */
	private static MyDecoratedAdapter<?> pages(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// A list with a header wraps its adapter in a HeaderViewListAdapter. The paging adapter
		// underneath is returned either way.
		return (MyDecoratedAdapter<?>) (adapter instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
	}

	/** The helpful and not-helpful counts of a review row. */
	private static String helpfulCounts(ListView reviews, int row) {
		// Adds 1 to skip the header. getChildAt reaches only rows that are laid out, so this suits
		// rows near the top.
		View cell = reviews.getChildAt(row + 1);
		return ((TextView) cell.findViewById(R.id.product_detail_review_yes)).getText() + " "
				+ ((TextView) cell.findViewById(R.id.product_detail_review_no)).getText();
	}

	/**
	 * Picks a row of the review filter screen (kind 0 time, 1 rating).
	 */
	private static void chooseFilter(MainActivity activity, int kind, int row) {
		click(activity, R.id.product_detail_review_filter_button);
		ProductReviewFilterActivity filter = startedActivity(activity, ProductReviewFilterActivity.class);
		// The filter kinds are buttons numbered 10000 plus the kind, the same rule the product
		// tabs use.
		filter.findViewById(10000 + kind).performClick();
		idle();
		shadowOf((ListView) filter.findViewById(R.id.product_detail_review_filter_list)).performItemClick(row);
		// Hands the filter screen's result back to MainActivity, which applies the chosen row.
		returnResult(activity, filter);
	}
}
