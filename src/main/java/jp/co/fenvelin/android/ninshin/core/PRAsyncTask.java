/*
 * Starts the task with execute() below API level 11 and on THREAD_POOL_EXECUTOR otherwise, so on
 * newer platforms tasks run in parallel, not one at a time; executeTask returns the task for
 * chaining.
 */
package jp.co.fenvelin.android.ninshin.core;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

/**
 * 3.0互換用のためのAsyncTask
 *
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 */
public abstract class PRAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	@SuppressLint("NewApi")
	@SuppressWarnings("unchecked")
	public PRAsyncTask<Params, Progress, Result> executeTask(Params... params) {
		if ( Build.VERSION.SDK_INT < 11 ){
			execute(params);
		} else {
			executeOnExecutor(THREAD_POOL_EXECUTOR, params);
		}
		return this;
	}
}
