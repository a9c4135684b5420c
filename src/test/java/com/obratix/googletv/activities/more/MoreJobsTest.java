/*
 * Tests the More panel of the main screen: sending feedback, its input checks and its server
 * failure, the privacy, policy, about and help pages, and signing in and out. Each test starts
 * from openMore, which launches MainActivity and presses More. Feedback rules are observed through
 * field errors and toasts, with assertRefused also checking that no toast appeared. The notice
 * pages are read through the Robolectric shadow of the WebView that the panel holds, found by a
 * depth-first search of the subcontent container.
 */
package com.obratix.googletv.activities.more;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obratix.googletv.AppHarness;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.HomeFragment;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.myaccount.LoginActivity;
import com.obratix.googletv.framework.widget.Cart;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreJobsTest extends AppHarness {
	/**
	 * The 14 help entries of the Help panel. readNoticesAboutAndHelp clicks each in turn and
	 * checks the detail screen it starts.
	 */
	private static final int[] HELP_TOPICS = { R.id.more_help_main_screens, R.id.more_help_how_to_navigating,
			R.id.more_help_how_to_login, R.id.more_help_how_to_register, R.id.more_help_how_to_browsing,
			R.id.more_help_how_to_search, R.id.more_help_how_to_filter, R.id.more_help_how_to_product_page,
			R.id.more_help_how_to_shopping_cart, R.id.more_help_how_to_checkout, R.id.more_help_how_to_wish_list,
			R.id.more_help_how_to_order_history, R.id.more_help_how_to_browse_history, R.id.more_help_how_to_sync };

	@Test
	public void sendFeedback() {
		MainActivity main = openMore();
		EditText email = main.findViewById(R.id.txtEmail);
		EditText content = main.findViewById(R.id.txtContent);
		email.setText("viewer@example.com");
		content.setText("Please add a dark theme.");
		main.findViewById(R.id.btnSend).performClick();
		// A successful send shows a thanks toast and clears both fields.
		waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
		assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
		assertEquals("", email.getText().toString());
		assertEquals("", content.getText().toString());
	}

	@Test
	public void feedbackChecks() {
		MainActivity main = openMore();
		EditText email = main.findViewById(R.id.txtEmail);
		EditText content = main.findViewById(R.id.txtContent);
		content.setText("Please add a dark theme.");
		// The checks fire in this order: an empty e-mail, then a malformed one, then blank
		// feedback. Content made only of two spaces counts as blank.
		assertRefused(main, email, "Please enter your e-mail address.");
		email.setText("viewer@example");
		assertRefused(main, email, "The e-mail address is not valid.");
		email.setText("viewer@example.com");
		content.setText("  ");
		assertRefused(main, content, "Please enter your feedback.");

		content.setText("Please add a dark theme.");
		// Every request now answers 500. failAll(0) undoes this right after the toast, so the rest
		// of the test talks to a working server.
		server.failAll(500);
		main.findViewById(R.id.btnSend).performClick();
		waitFor("the failure", () -> ShadowToast.getLatestToast() != null);
		server.failAll(0);
		assertEquals("Internal server error occurs, please try again later", ShadowToast.getTextOfLatestToast());
		// After a failure the typed feedback is kept, so it can be sent again.
		assertEquals("Please add a dark theme.", content.getText().toString());

		// Cleared so the wait below sees only the toast from this send.
		ShadowToast.reset();
		email.setText("");
		((CheckBox) main.findViewById(R.id.chkAnonymouseSend)).setChecked(true);
		// With the anonymous box checked, an empty e-mail is accepted.
		main.findViewById(R.id.btnSend).performClick();
		waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
		assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void readNoticesAboutAndHelp() throws Exception {
		final MainActivity main = openMore();
		main.findViewById(R.id.txtPrivacyNotice).performClick();
		idle();
		// The privacy notice is there after idle alone. The policy page below is polled until a
		// shown WebView has loaded data, because page returns null before that.
		assertTrue(page(webView(main)).contains("<h1>Privacy Notice</h1>"));

		main.findViewById(R.id.txtPolicyAgreement).performClick();
		waitFor("the policy agreement", () -> webView(main) != null && webView(main).isShown()
				&& page(webView(main)) != null);
		assertTrue(page(webView(main)).contains("<h1>Policy Agreement</h1>"));

		main.findViewById(R.id.txtAbout).performClick();
		idle();
		// The version shown in About must be non-empty and equal the installed package's
		// versionName.
		String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
		assertTrue(version.length() > 0);
		assertEquals(version, ((TextView) main.findViewById(R.id.version)).getText().toString());
		assertTrue(main.findViewById(R.id.version).isShown());

		main.findViewById(R.id.txtHelp).performClick();
		idle();
		for (int topic : HELP_TOPICS) {
			main.findViewById(topic).performClick();
			// Each topic starts MoreHelpDetailActivity. getNextStartedActivity then pops that
			// intent from the shadow's queue.
			MoreHelpDetailActivity help = startedActivity(main, MoreHelpDetailActivity.class);
			shadowOf(main).getNextStartedActivity();
			assertTrue(((TextView) help.findViewById(R.id.more_help_title)).getText().length() > 0);
			String url = shadowOf((WebView) help.findViewById(R.id.more_help_content)).getLastLoadedUrl();
			InputStream asset = help.getAssets().open(url.substring("file:///android_asset/".length()));
			assertTrue(url, asset.read() != -1);
			asset.close();
			help.findViewById(R.id.more_help_detail_cancel_button).performClick();
			// The cancel button must finish the help screen.
			assertTrue(help.isFinishing());
		}
	}

	@Test
	public void logInAndOut() {
		final MainActivity main = openMore();
		main.findViewById(R.id.btnLogin).performClick();
		idle();
		logIn(main, "demo@example.com", "demo1234");
		// shownText joins the shown texts with newlines, so this matches the signed-in block line
		// by line.
		assertTrue(shownText(main).contains("Signed in as\nDemo Customer\nSign Out\n"));
		// A promo code is stored before logout so that its removal can be checked.
		Cart.getInstance().savePromoCode(Arrays.asList("SAVE10"), main);

		main.findViewById(R.id.btnLogout).performClick();
		idle();
		// Logout returns to HomeFragment, clears the promo code and forgets the user, so the wish
		// list asks for a login again.
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
		assertNull(Cart.getInstance().getPromoCode(main));
		main.findViewById(R.id.btn_wishlist).performClick();
		idle();
		startedActivity(main, LoginActivity.class);
	}

	private static MainActivity openMore() {
		MainActivity main = launch(null);
		main.findViewById(R.id.btn_more).performClick();
		idle();
		return main;
	}

	private static void assertRefused(MainActivity main, TextView field, String error) {
		main.findViewById(R.id.btnSend).performClick();
		idle();
		// String.valueOf turns a missing error into "null", which fails the check. setError(null)
		// then clears the field for the next case, and the null toast shows nothing was sent.
		assertEquals(error, String.valueOf(field.getError()));
		field.setError(null);
		assertNull(ShadowToast.getLatestToast());
	}

	/** The web view of the More panel shown. */
	private static WebView webView(MainActivity main) {
		return findWebView(main.findViewById(R.id.subcontent_container));
	}

	/**
	 * Depth-first and returns the first WebView found. It returns null for a null view or a tree
	 * without one, since instanceof is false for null.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String page(WebView webView) {
		// Null until loadDataWithBaseURL has been called on the view; the policy wait relies on
		// that null.
		return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? null
				: shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}
}
