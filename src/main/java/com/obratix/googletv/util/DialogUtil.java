package com.obratix.googletv.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class DialogUtil
{
	/**
	 * Shows the message with one button that closes it. Callers pass getActivity() from
	 * AsyncTask callbacks, so nothing is shown once the activity is gone or finishing.
	 */
	public static void showMsgBox(Context context, String message)
	{
		if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
		{
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
