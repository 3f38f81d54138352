/*
 * Tests ComUtil's helpers: the device id with its fallbacks, comparing two date-time strings,
 * whether ads show, the manifest's version name, and the dialog shown under a different package
 * name.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sytetor.dao.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class ComUtilTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void deviceIdFallsBackPastPlaceholders() {
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		// With the device id and the SIM serial both set to placeholder values, the id comes from
		// ANDROID_ID, cut to six characters, so abcdef0123 gives abcdef.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abcdef0123");
		phone.setDeviceId("null");
		phone.setSimSerialNumber("000000000000000");
		assertEquals("abcdef", ComUtil.getMyUUID(app));
		phone.setDeviceId("");
		// When only the SIM serial looks real it is used: 8986001234 gives 898600.
		phone.setSimSerialNumber("8986001234");
		assertEquals("898600", ComUtil.getMyUUID(app));
		// A real device id wins over the serial: 8675309123 gives 867530.
		phone.setDeviceId("8675309123");
		assertEquals("867530", ComUtil.getMyUUID(app));
	}

	@Test
	public void compareDate() {
		// A later first date gives 1, an earlier one -1 and an equal one 0; a string that does not
		// parse also gives 0.
		assertEquals(1, ComUtil.compare_date("2013-05-18 00:00", "2013-05-17 20:30"));
		assertEquals(-1, ComUtil.compare_date("2013-05-17 20:29", "2013-05-17 20:30"));
		assertEquals(0, ComUtil.compare_date("2013-05-17 20:30", "2013-05-17 20:30"));
		assertEquals(0, ComUtil.compare_date("tomorrow", "2013-05-17 20:30"));
	}

	@Test
	public void adsShowUntilRemovedAndVersionComesFromTheManifest() {
		// Ads show until the removal flag is set through UserInfo.
		assertTrue(ComUtil.ifShowAd(app));
		new UserInfo(app).setAdSts(true);
		assertFalse(ComUtil.ifShowAd(app));
		assertEquals("1.1", ComUtil.getVersionName(app));
	}

	@Test
	public void copyDialogOnlyUnderAnotherPackageName() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Under the app's own package name no dialog appears; the wrapper below reports another
		// package name, which makes the dialog appear with its message.
		ComUtil.checkVerDialog(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ComUtil.checkVerDialog(new ContextWrapper(activity) {
			@Override
			public String getPackageName() {
				return "com.copy.guess";
			}
		});
		assertEquals("您下载的是盗版,无法进行游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
