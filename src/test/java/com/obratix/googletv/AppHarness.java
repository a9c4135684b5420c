package com.obratix.googletv;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.myaccount.LoginActivity;
import com.obratix.googletv.util.YouTubeUtil;
import com.obratix.googletv.webservice.BaseService;
import com.obratix.googletv.webservice.YouTubeService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test gets a fresh stand-in server that the app's hosts point at,
 * and starts the app the way Android does, through MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	protected StubServer server;

	@Before
	public void startServer() {
		server = StubServer.start();
		pointAppAt(server);
	}

	@After
	public void stopServer() {
		server.stop();
		// Requests still running end here, not in the next test.
		waitForBackgroundWork();
		controllers.clear();
	}

	public static void pointAppAt(StubServer server) {
		BaseService.RESTFUL_SERVICE_HOST_WWW = server.url();
		BaseService.RESTFUL_SERVICE_HOST_SSL = server.url();
		YouTubeService.YOUTUBE_GDATA_HOST = server.url();
		GoogleAnalyticsManager.TRACKING_URL = server.url() + "viewtracking.aspx";
		YouTubeUtil.VIDEO_PAGE_URL = server.url() + "watch";
	}

	public static MainActivity launch(Intent intent) {
		ActivityController<MainActivity> controller = intent == null
				? Robolectric.buildActivity(MainActivity.class)
				: Robolectric.buildActivity(MainActivity.class, intent);
		MainActivity activity = controller.setup().get();
		controllers.put(activity, controller);
		idle();
		return activity;
	}

	/** The controllers of the activities started here, to pause and resume them as Android does. */
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	/** Runs what is queued on the main thread, as the looper would. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets background work and the main thread run until the condition holds (10 s at most). */
	public static void waitFor(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting for " + what);
				}
				Thread.sleep(10);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(what, e);
		}
	}

	/** Whether the view with this id is on screen. */
	public static boolean shown(Activity activity, int id) {
		View view = activity.findViewById(id);
		return view != null && view.isShown();
	}

	/** The title of the product page on screen, or null. */
	public static String shownTitle(Activity activity) {
		TextView title = activity.findViewById(R.id.product_detail_product_title);
		return title != null && title.isShown() ? title.getText().toString() : null;
	}

	/** Items of a paging list or grid on screen, without its loading or error row; -1 if none. */
	public static int shownItems(Activity activity, int id) {
		AdapterView<?> list = activity.findViewById(id);
		if (list == null || list.getAdapter() == null || !list.isShown()) {
			return -1;
		}
		int n = 0;
		while (n < list.getAdapter().getCount() && list.getAdapter().getItem(n) != null) {
			n++;
		}
		return n;
	}

	/**
	 * Waits until the background tasks started so far (requests without a visible end, and images)
	 * are done, so that none posts to the main thread while the next test sets up. A task handed to
	 * a pool thread counts as active only once that thread runs it, so the pools must be idle for
	 * three checks in a row.
	 */
	public static void waitForBackgroundWork() {
		final ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		final ThreadPoolExecutor images = ReflectionHelpers.getField(
				ImageLoader.get(RuntimeEnvironment.getApplication()), "mExecutor");
		final int[] idleChecks = {0};
		waitFor("background work", () -> {
			boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
					&& images.getActiveCount() == 0 && images.getQueue().isEmpty();
			idleChecks[0] = idle ? idleChecks[0] + 1 : 0;
			return idleChecks[0] == 3;
		});
	}

	/** The shown text of every visible TextView under root, one per line. */
	public static String shownText(View root) {
		StringBuilder text = new StringBuilder();
		collectText(root, text);
		return text.toString();
	}

	private static void collectText(View view, StringBuilder text) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectText(group.getChildAt(i), text);
			}
		}
	}

	/**
	 * Builds the activity that `from` asked Android to start last, as Android would start it:
	 * `from` is paused while the new one covers it.
	 */
	public static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertNotNull("no activity was started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		if (controllers.containsKey(from)) {
			controllers.get(from).pause();
		}
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.put(controller.get(), controller);
		idle();
		return controller.get();
	}

	/**
	 * Returns from a finished activity to the one that started it, which resumes, handing back the
	 * result if it was started for one.
	 */
	public static void returnResult(Activity from, Activity finished) {
		assertTrue("the started activity has not finished", finished.isFinishing());
		shadowOf(from).getNextStartedActivity();
		try {
			shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
					shadowOf(finished).getResultIntent());
		} catch (NullPointerException startedWithoutRequestCode) {
			// Robolectric knows no request for it: it was not started for a result.
		}
		if (controllers.containsKey(from)) {
			controllers.get(from).resume();
		}
		idle();
	}

	/** The user leaves the activity and comes back to it: it stops, then starts again. */
	public static void leaveAndReturn(Activity activity) {
		controllers.get(activity).pause().stop();
		idle();
		controllers.get(activity).start().resume();
		idle();
	}

	/** Types the digits on the number keys, then lets MainActivity's one-second pause pass. */
	public static void typeNumber(Activity activity, String digits) {
		for (char digit : digits.toCharArray()) {
			int code = KeyEvent.KEYCODE_0 + (digit - '0');
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}

	/** Logs in through the LoginActivity that `from` has just started, and returns to it. */
	public static void logIn(Activity from, String email, String password) {
		final LoginActivity login = startedActivity(from, LoginActivity.class);
		((EditText) login.findViewById(R.id.editText_email)).setText(email);
		((EditText) login.findViewById(R.id.editText_password)).setText(password);
		login.findViewById(R.id.button_login).performClick();
		waitFor("login", login::isFinishing);
		returnResult(from, login);
	}

	public static String shownText(Activity activity) {
		return shownText(activity.getWindow().getDecorView());
	}
}
