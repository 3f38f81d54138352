/*
 * Stand-in for the Wanpu pay SDK, which no registry serves. Billing is not rebuilt: every payment
 * answers unpaid, later on the main thread as the SDK's pay view would.
 */
package com.wanpu.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

public class PayConnect {
	private static final String TAG = "PayConnect";
	protected static PayConnect instance;

	protected PayConnect() {
	}

	public static PayConnect getInstance(Context context) {
		if (instance == null) {
			instance = new PayConnect();
		}
		return instance;
	}

	public String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public void pay(final Context context, final String orderId, String userId, final float price, final String goodsName,
			String goodsDesc, String notifyUrl, final PayResultListener listener) {
		Log.i(TAG, "pay " + orderId + " " + goodsName + " " + price + " for " + userId);
		new Handler(Looper.getMainLooper()).post(() ->
				listener.onPayFinish(context, orderId, 1, "未支付：此版本没有支付服务", 0, price, goodsName));
	}

	public void closePayView(Context context) {
		Log.i(TAG, "close pay view");
	}

	public void confirm(String orderId, int payType) {
		Log.i(TAG, "confirm " + orderId + " type " + payType);
	}
}
