/*
 * A base activity that passes its content view hierarchy to ViewHelper when destroyed, and
 * requests garbage collection before pausing and resuming.
 */
package com.obratix.googletv.activities;

import android.support.v4.app.FragmentActivity;

public abstract class BetterActivity extends FragmentActivity{
	
	@Override
	protected void onDestroy() {
		// nullify all background drawables in the entire view hierarchy
		ViewHelper.nullViewDrawablesRecursive(findViewById(android.R.id.content));
		// The views are found before the framework's own teardown runs.
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		System.gc();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		System.gc();
		super.onResume();
	}
}
