/*
 * Wraps activity navigation around an explicit Intent for a target class, optionally carrying one
 * string extra or a Bundle. The Intent is either started, started in a new task, or started for a
 * result, or it is returned as this activity's result before finishing. Methods that set a result
 * or start for a result cast packageContext to Activity, so a plain Context there throws
 * ClassCastException.
 */
package com.obratix.googletv.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class IntentUtil
{
	private static Intent getNewIntent(Context packageContext, Class<?> cls)
	{
		return new Intent(packageContext, cls);
	}

	private static Intent getBundleIntent(Context packageContext, Class<?> cls, Bundle bundle)
	{
		// putExtras adds the bundle's entries to the Intent.
		return getNewIntent(packageContext, cls).putExtras(bundle);
	}

	public static void redirectToNextActivity(Context packageContext, Class<?> cls)
	{
		packageContext.startActivity(getNewIntent(packageContext, cls));
	}

	public static void redirectToNextActivity(Context packageContext, Class<?> cls, String onlyKey, String correspondingValue)
    {
	    packageContext.startActivity(getNewIntent(packageContext, cls).putExtra(onlyKey, correspondingValue));
    }

    public static void redirectToNextActivity(Context packageContext, Class<?> cls, Bundle bundle)
    {
        packageContext.startActivity(getBundleIntent(packageContext, cls, bundle));
    }

    public static void redirectToNextNewActivity(Context packageContext, Class<?> cls)
    {
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a service or application,
		// start an activity.
		Intent intent = IntentUtil.getNewIntent(packageContext, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        packageContext.startActivity(intent);
    }

    public static void redirectToNextNewActivity(Context packageContext, Class<?> cls, Bundle bundle)
    {
		Intent intent = IntentUtil.getBundleIntent(packageContext, cls, bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        packageContext.startActivity(intent);
    }

	/**
	 * Starts nothing: the Intent naming cls is only result data for the activity that started this
	 * one, sent to its onActivityResult after finish.
	 */
	public static void redirectToMainActivity(Context packageContext, Class<?> cls, int resultCode)
	{
		Activity tempActivity = (Activity) packageContext;
		tempActivity.setResult(resultCode, getNewIntent(packageContext, cls));
		tempActivity.finish();
	}

	public static void redirectToMainActivity(Context packageContext, Class<?> cls, Bundle bundle, int resultCode)
	{
		Activity tempActivity = (Activity) packageContext;
		tempActivity.setResult(resultCode, getBundleIntent(packageContext, cls, bundle));
		tempActivity.finish();
	}
	
	public static void redirectToSubActivity(Context packageContext, Class<?> cls, int requestCode)
	{
		Activity tempActivity = (Activity) packageContext;
		tempActivity.startActivityForResult(getNewIntent(packageContext, cls), requestCode);
	}

	public static void redirectToSubActivity(Context packageContext, Class<?> cls, Bundle bundle, int requestCode)
	{
		Activity tempActivity = (Activity) packageContext;
		tempActivity.startActivityForResult(getBundleIntent(packageContext, cls, bundle), requestCode);
	}
	
	/**
	 * The result goes to the fragment's onActivityResult; packageContext is only used to build the
	 * Intent.
	 */
	public static void redirectToSubActivity(Fragment fragment, Context packageContext, Class<?> cls, int requestCode)
	{
		fragment.startActivityForResult(getNewIntent(packageContext, cls), requestCode);
	}
	
	public static void redirectToSubActivity(Fragment fragment, Context packageContext, Class<?> cls, Bundle bundle, int requestCode)
	{
		fragment.startActivityForResult(getBundleIntent(packageContext, cls, bundle), requestCode);
	}
}
