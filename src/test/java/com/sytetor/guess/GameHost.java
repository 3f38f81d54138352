package com.sytetor.guess;

import android.content.Context;
import android.provider.Settings;

import java.io.File;

/** The host's part that a device's installer does and Robolectric does not. */
public final class GameHost {
	private static final File DATA = new File("/data/data/com.sytetor.guess");

	/** Makes the app's data folder, drops the database an earlier run left and gives the device an ANDROID_ID. */
	public static void prepare(Context context) {
		File[] files = new File(DATA, "files").listFiles();
		for (File file : files == null ? new File[0] : files) {
			if (file.getName().startsWith("chengyu.db")) {
				file.delete();
			}
		}
		DATA.mkdirs();
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
	}
}
