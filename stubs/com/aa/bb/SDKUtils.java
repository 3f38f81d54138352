/* Stand-in for the first offer wall SDK's device helper, which no registry serves. */
package com.aa.bb;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class SDKUtils {
	private final Context context;

	SDKUtils(Context context) {
		this.context = context;
	}

	boolean isConnect() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
