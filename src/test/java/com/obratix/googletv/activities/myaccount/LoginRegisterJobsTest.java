/*
 * Each test launches the app and reaches LoginActivity either through More (openSignIn) or through
 * checkout with an item in the cart (checkoutLogin). It then fills the fields and presses buttons.
 * Local validation shows as field errors checked right after the click, server refusals show as
 * toasts, and success shows as the activity finishing, whose result is handed back with
 * returnResult. restartApp re-runs the application's onCreate to show what the remember box kept.
 * cancelBeforeTheReply holds the server's lock so that a progress dialog can be cancelled while
 * its request is still waiting.
 */
package com.obratix.googletv.activities.myaccount;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obratix.googletv.AppHarness;
import com.obratix.googletv.AuthManager;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.framework.widget.Cart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Logging in, remembering the password across a restart, and registering, from More's Sign In.
 */
public class LoginRegisterJobsTest extends AppHarness {

	@Test
	public void logIn() {
		MainActivity main = openSignIn();
		// The login screen is built from the intent MainActivity started when Sign In was pressed.
		final LoginActivity login = startedActivity(main, LoginActivity.class);
		EditText email = (EditText) login.findViewById(R.id.editText_email);
		EditText password = (EditText) login.findViewById(R.id.editText_password);

		// The e-mail is checked before the password, and both errors are there without any wait,
		// so these checks make no server call.
		login.findViewById(R.id.button_login).performClick();
		assertEquals("Please enter your e-mail address.", String.valueOf(email.getError()));
		email.setText("demo@example.com");
		login.findViewById(R.id.button_login).performClick();
		assertEquals("Please enter your password.", String.valueOf(password.getError()));

		password.setText("wrong-password");
		login.findViewById(R.id.button_login).performClick();
		waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
		assertEquals("The e-mail address or the password is not correct.", ShadowToast.getTextOfLatestToast());
		// A wrong password leaves the login screen open for another try.
		assertFalse(login.isFinishing());

		password.setText("demo1234");
		login.findViewById(R.id.button_login).performClick();
		// Only a successful login finishes the activity. returnResult then delivers its result so
		// that More shows the customer's name.
		waitFor("login", login::isFinishing);
		returnResult(main, login);
		assertTrue(shownText(main).contains("Demo Customer"));
	}

	/** Checkout always asks for the login again, so it shows what the previous login stored. */
	@Test
	public void rememberKeepsThePasswordAcrossARestart() {
		MainActivity main = openSignIn();
		LoginActivity login = startedActivity(main, LoginActivity.class);
		((CheckBox) login.findViewById(R.id.checkBox_remember)).setChecked(false);
		submit(login, "demo@example.com", "demo1234");
		returnResult(main, login);
		// Puts an item in the cart so that checkoutLogin can press Checkout.
		Cart.getInstance().addNormalProductToCart("P1-0101", server.url() + "images/300/p1-0101.png");

		login = checkoutLogin(restartApp());
		// With remember off, a restart still fills the e-mail but leaves the password empty and
		// the box unchecked.
		assertEquals("demo@example.com", text(login, R.id.editText_email));
		assertEquals("", text(login, R.id.editText_password));
		assertFalse(((CheckBox) login.findViewById(R.id.checkBox_remember)).isChecked());
		((CheckBox) login.findViewById(R.id.checkBox_remember)).setChecked(true);
		submit(login, "demo@example.com", "demo1234");

		login = checkoutLogin(restartApp());
		assertEquals("demo@example.com", text(login, R.id.editText_email));
		// With remember on, the password is restored too and the box stays checked.
		assertEquals("demo1234", text(login, R.id.editText_password));
		assertTrue(((CheckBox) login.findViewById(R.id.checkBox_remember)).isChecked());
	}

	@Test
	public void register() {
		MainActivity main = openSignIn();
		LoginActivity login = startedActivity(main, LoginActivity.class);
		login.findViewById(R.id.button_register).performClick();
		RegisterActivity register = startedActivity(login, RegisterActivity.class);
		fill(register, "new.user@example.com", "new.user@example.com", "secret1", "secret1");
		register.findViewById(R.id.button_create_account).performClick();
		waitFor("registration", register::isFinishing);
		returnResult(login, register);
		// A successful registration also finishes the login screen behind it, so both results are
		// returned in turn.
		assertTrue(login.isFinishing());
		returnResult(main, login);
		// The name expected after registering is new.user, which is the part of the address before
		// the @.
		assertTrue(shownText(main).contains("Signed in as\nnew.user\n"));
	}

	@Test
	public void registerRefusesBadInput() {
		MainActivity main = openSignIn();
		LoginActivity login = startedActivity(main, LoginActivity.class);
		login.findViewById(R.id.button_register).performClick();
		RegisterActivity register = startedActivity(login, RegisterActivity.class);

		// Each call breaks one rule while the other fields are valid. The order is e-mail format,
		// matching e-mail, password too short (5), password too long (31) and matching password.
		assertRefused(register, R.id.editText_email, "Please enter a valid e-mail address.",
				"new.user@example", "new.user@example", "secret1", "secret1");
		assertRefused(register, R.id.editText_confirm_email, "The e-mail addresses do not match.",
				"new.user@example.com", "new.usr@example.com", "secret1", "secret1");
		assertRefused(register, R.id.editText_password, "The password must be 6 to 30 characters long.",
				"new.user@example.com", "new.user@example.com", "12345", "12345");
		// Thirty-one digits, one past the 30-character limit.
		String thirtyOne = "1234567890123456789012345678901";
		assertRefused(register, R.id.editText_password, "The password must be 6 to 30 characters long.",
				"new.user@example.com", "new.user@example.com", thirtyOne, thirtyOne);
		assertRefused(register, R.id.editText_confirm_password, "The passwords do not match.",
				"new.user@example.com", "new.user@example.com", "secret1", "secret2");
		// A mismatched confirmation password is cleared from its field.
		assertEquals("", text(register, R.id.editText_confirm_password));

		fill(register, "demo@example.com", "demo@example.com", "secret1", "secret1");
		register.findViewById(R.id.button_create_account).performClick();
		waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
		// An address that already has an account is refused by the server with a toast, and the
		// screen stays open.
		assertEquals("An account with this e-mail address already exists.", ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
	}

	/** A sign-in cancelled with Back on its progress dialog stays cancelled when its reply comes later. */
	@Test
	public void cancelledSignInStaysCancelledAfterLeaving() {
		Cart.getInstance().addNormalProductToCart("P1-0101", server.url() + "images/300/p1-0101.png");
		// Checkout is used here, so the login screen is started straight from MainActivity's cart.
		LoginActivity login = checkoutLogin(launch(null));
		((EditText) login.findViewById(R.id.editText_email)).setText("demo@example.com");
		((EditText) login.findViewById(R.id.editText_password)).setText("demo1234");
		cancelBeforeTheReply(login, R.id.button_login);
		leaveAndReturn(login);
		// Even after the delayed reply arrives, the cancelled sign-in neither closes the screen
		// nor stores a user.
		assertFalse(login.isFinishing());
		assertNull(AuthManager.getInstance().getLoginUserInfo());

		login.findViewById(R.id.button_register).performClick();
		RegisterActivity register = startedActivity(login, RegisterActivity.class);
		fill(register, "new.user@example.com", "new.user@example.com", "secret1", "secret1");
		cancelBeforeTheReply(register, R.id.button_create_account);
		leaveAndReturn(register);
		// The same rule holds for registration: the late reply does not close the register screen.
		assertFalse(register.isFinishing());
	}

	/** Presses the button, then Back on the progress dialog while the server is held, then lets it answer. */
	private void cancelBeforeTheReply(FragmentActivity activity, int button) {
		// The stand-in server takes its own lock before it answers a call.
		synchronized (server) {
			// While this thread holds the lock, the click's request gets no answer, so the
			// progress dialog is still up to be cancelled.
			activity.findViewById(button).performClick();
			// Runs the pending fragment transactions so the progress DialogFragment the click
			// added can be found by its tag. Without this, the lookup could return null.
			activity.getSupportFragmentManager().executePendingTransactions();
			((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ProcessDialogFragment"))
					.getDialog().cancel();
			// Lets the main thread handle the cancel before the lock is released.
			idle();
		}
		// Once the lock is released the server answers. This waits until that late reply has been
		// handled, so the asserts that follow see its effect.
		waitForBackgroundWork();
	}

	/** Starts the app and presses More, then Sign In. */
	private static MainActivity openSignIn() {
		MainActivity main = launch(null);
		main.findViewById(R.id.btn_more).performClick();
		idle();
		main.findViewById(R.id.btnLogin).performClick();
		idle();
		return main;
	}

	private static void submit(final LoginActivity login, String email, String password) {
		((EditText) login.findViewById(R.id.editText_email)).setText(email);
		((EditText) login.findViewById(R.id.editText_password)).setText(password);
		login.findViewById(R.id.button_login).performClick();
		// Only a successful login satisfies this wait, so it is meant for valid credentials.
		waitFor("login", login::isFinishing);
	}

	/** The application starts again and reads its stores; a new MainActivity opens. */
	private static MainActivity restartApp() {
		RuntimeEnvironment.getApplication().onCreate();
		return launch(null);
	}

	private static LoginActivity checkoutLogin(final MainActivity main) {
		main.findViewById(R.id.btn_cart).performClick();
		// The cart screen loads before its Checkout button is shown, so the test polls for a
		// visible button before pressing it.
		waitFor("the cart", () -> {
			View checkout = main.findViewById(R.id.cart_right_button_checkout);
			return checkout != null && checkout.isShown();
		});
		main.findViewById(R.id.cart_right_button_checkout).performClick();
		idle();
		return startedActivity(main, LoginActivity.class);
	}

	private static void fill(Activity register, String email, String confirmEmail, String password, String confirmPassword) {
		((EditText) register.findViewById(R.id.editText_email)).setText(email);
		((EditText) register.findViewById(R.id.editText_confirm_email)).setText(confirmEmail);
		((EditText) register.findViewById(R.id.editText_password)).setText(password);
		((EditText) register.findViewById(R.id.editText_confirm_password)).setText(confirmPassword);
	}

	private static void assertRefused(RegisterActivity register, int field, String error, String... input) {
		// The inputs come in fill's order: e-mail, confirm e-mail, password, confirm password.
		fill(register, input[0], input[1], input[2], input[3]);
		register.findViewById(R.id.button_create_account).performClick();
		idle();
		// String.valueOf makes a missing error read "null", so the check fails. The error is then
		// cleared, so the next case checks only its own error.
		assertEquals(error, String.valueOf(((EditText) register.findViewById(field)).getError()));
		((EditText) register.findViewById(field)).setError(null);
		assertFalse(register.isFinishing());
	}

	private static String text(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}
}
