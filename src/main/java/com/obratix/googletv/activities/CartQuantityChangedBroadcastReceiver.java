/*
 * Passes cart-quantity broadcasts on to MainActivity. The activity is held only weakly, so the
 * receiver does not keep it from being collected.
 */
package com.obratix.googletv.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class CartQuantityChangedBroadcastReceiver extends BroadcastReceiver {
	private WeakReference<MainActivity> mActivity;
	
	public CartQuantityChangedBroadcastReceiver(MainActivity activity) {
		mActivity = new WeakReference<MainActivity>(activity);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if("com.obratix.cartnumberchanged".equals(action)) {
			// A missing NUMBER extra is read as 0.
			int quantity = intent.getIntExtra("NUMBER", 0);
			MainActivity mainActivity = mActivity.get();
			// If the activity has already been collected, the broadcast is dropped.
			if(mainActivity != null) {
				mainActivity.onCartQuantityChanged(quantity);
			}
		}
	}
}
