/*
 * Stand-in for the first offer wall's SDK, which no registry serves. The wall itself is not
 * rebuilt: showAppOffers shows a sign. The player's points are a local ledger, 0 for a new
 * player; callbacks come later on the main thread, as the SDK's network answers do. Making the
 * instance starts ConnectTask, the SDK's start-up config fetch.
 */
package com.aa.bb;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

public class AppConnect {
	private static final String CURRENCY = "积分";
	private static AppConnect instance;

	static String connectParams;
	static NetHelper netHelper;
	static SharedPreferences preferences;
	static String connectResult;
	static String connectMessage = "";
	static String userId = "";
	static String channel = "";
	static String adConfig = "";
	static String offerConfig = "";

	String extraParams = "";
	final Context context;
	int connectState;
	String pendingData = "";

	AppConnect(Context context) {
		this.context = context.getApplicationContext();
		preferences = this.context.getSharedPreferences("AppConnect", Context.MODE_PRIVATE);
		netHelper = new NetHelper();
		connectParams = "app_id=" + this.context.getPackageName() + "&udid="
				+ Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID)
				+ "&os_version=" + Build.VERSION.SDK_INT;
	}

	/** One instance; a new application (a new context) gets a new one. */
	public static AppConnect getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AppConnect(context);
			new ConnectTask(instance).execute();
		}
		return instance;
	}

	private static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}

	public void showAppOffers(Context context) {
		Toast.makeText(context, "AppConnect积分墙：此版本不含积分墙", Toast.LENGTH_LONG).show();
	}

	public void getPoints(final UpdatePointsNotifier notifier) {
		final int total = preferences.getInt("points", 0);
		post(() -> notifier.getUpdatePoints(CURRENCY, total));
	}

	public void spendPoints(int amount, final UpdatePointsNotifier notifier) {
		final int total = preferences.getInt("points", 0);
		if (amount <= 0 || amount > total) {
			post(() -> notifier.getUpdatePointsFailed("无法消费积分：" + amount));
			return;
		}
		preferences.edit().putInt("points", total - amount).commit();
		post(() -> notifier.getUpdatePoints(CURRENCY, total - amount));
	}

	/** Takes a config string "key=value&key=value" and keeps its values. */
	void applyConfig(String config) {
		for (String pair : config.split("&")) {
			String[] entry = pair.split("=", 2);
			String value = entry.length == 2 ? entry[1] : "";
			switch (entry[0]) {
			case "message": connectMessage = value; break;
			case "userId": userId = value; break;
			case "channel": channel = value; break;
			case "adConfig": adConfig = value; break;
			case "offerConfig": offerConfig = value; break;
			case "pendingData": pendingData = value; break;
			}
		}
	}

	/** Keeps the server's answer for the next start, applies it and says whether it reports success. */
	boolean handleConnectResult(String result) {
		preferences.edit().putString("AttrConfig", result).commit();
		applyConfig(result);
		connectState = result.contains("Success") ? 1 : 0;
		return connectState == 1;
	}

	void notifyConnectResult(int state, String message, String data, String user, String channelName, String ads, String offers) {
		Log.i("AppConnect", "connect state=" + state + " message=" + message + " data=" + data + " user=" + user
				+ " channel=" + channelName + " ad=" + ads + " offer=" + offers);
	}
}
