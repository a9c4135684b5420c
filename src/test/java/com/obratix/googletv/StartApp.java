package com.obratix.googletv;

import android.view.View;

import com.obratix.googletv.activities.MainActivity;

import org.junit.Test;

/**
 * Starts the app against the stand-in server under Robolectric and prints what Home shows.
 * Run with the README's start command.
 */
public class StartApp extends AppHarness {
	@Test
	public void start() {
		final MainActivity activity = launch(null);
		waitFor("Home", () -> activity.findViewById(R.id.home_daily_deal_container) != null
				&& activity.findViewById(R.id.home_container).getVisibility() == View.VISIBLE);
		System.out.println(shownText(activity));
	}
}
