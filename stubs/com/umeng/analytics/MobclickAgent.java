/*
 * Stand-in for the Umeng analytics SDK, which no registry serves. Session marks are only logged;
 * online parameters are read from a local cache of the last fetch ("umeng_online_params"), since
 * no analytics server is reached here.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.i(TAG, "session resume: " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "session pause: " + context.getClass().getSimpleName());
	}

	/** The online parameter as last fetched, or "" when none is cached. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("umeng_online_params", Context.MODE_PRIVATE).getString(key, "");
	}
}
