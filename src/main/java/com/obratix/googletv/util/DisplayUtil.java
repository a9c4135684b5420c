package com.obratix.googletv.util;

import android.content.Context;

public final class DisplayUtil
{
	/**
	 * dp times the screen density, rounded to the nearest pixel: 15dp at density 1.5 gives 23, and
	 * -45dp at density 2 gives -90.
	 */
	public static int getPxByDp(Context context, float dp)
	{
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
