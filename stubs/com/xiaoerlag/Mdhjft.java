/*
 * Stand-in for the second offer wall's SDK, which no registry serves. The wall itself is not
 * rebuilt: showOffers shows a sign. The player's points are a local ledger ("mdhjft_points"),
 * 0 for a new player; callbacks come later on the main thread, as the SDK's network answers do.
 */
package com.xiaoerlag;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Mdhjft {

	private static SharedPreferences ledger(Context context) {
		return context.getSharedPreferences("mdhjft_points", Context.MODE_PRIVATE);
	}

	private static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}

	public static void showOffers(Context context) {
		Toast.makeText(context, "Mdhjft积分墙：此版本不含积分墙", Toast.LENGTH_LONG).show();
	}

	public static void getTotalMoney(Context context, final GTMListener listener) {
		final long total = ledger(context).getLong("points", 0);
		post(() -> listener.gTMS("积分", total));
	}

	public static void spendMoney(Context context, final int amount, final SMListener listener) {
		final long total = ledger(context).getLong("points", 0);
		if (amount > total) {
			post(() -> listener.sMF("积分不足"));
			return;
		}
		ledger(context).edit().putLong("points", total - amount).commit();
		post(() -> listener.sMS(total - amount));
	}
}
