package com.obratix.googletv.util;

import android.os.AsyncTask;

public final class AsyncTaskUtil
{
	/**
	 * Runs the task on the shared thread pool, so tasks run side by side instead of one after
	 * another. The params reach doInBackground unchanged.
	 */
	public static <Params, Progress, Result> void execute(AsyncTask<Params, Progress, Result> task,
			Params... params)
	{
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
