/*
 * Tests the shop screen. It covers turning points from both offer walls into gold, buying gold
 * packs through the pay SDK, the one-time rating reward, and removing ads for 500 gold. It also
 * checks which offer wall the free-gold links open. PaidConnect is installed as the pay SDK's
 * instance so a purchase completes; without it the pack toasts why it was not paid.
 */
package com.sytetor.guess;

import static com.sytetor.guess.LevelSelectActivityTest.click;
import static com.sytetor.guess.LevelSelectActivityTest.confirm;
import static com.sytetor.guess.LevelSelectActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sytetor.dao.UserInfo;
import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
	private Application app;
	private UserInfo user;

	/** A pay SDK that answers paid: lives among the tests alone. */
	static class PaidConnect extends PayConnect {
		/**
		 * Sets PayConnect's shared instance field directly; tearDown installs null so no later
		 * test keeps this paying instance.
		 */
		static void install(PayConnect connect) {
			instance = connect;
		}

		@Override
		public void pay(Context context, String orderId, String userId, float price, String goodsName, String goodsDesc,
				String notifyUrl, PayResultListener listener) {
			// Answers later on the main looper, as a network callback would; the gold checks below
			// show the shop takes status 0 as paid.
			new Handler(Looper.getMainLooper()).post(() -> listener.onPayFinish(context, orderId, 0, "ok", 1, price, goodsName));
		}
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		GameHost.prepare(app);
		user = new UserInfo(app);
	}

	@After
	public void tearDown() {
		// Removes the paying instance after every test, so the unpaid case sees no successful
		// purchase.
		PaidConnect.install(null);
	}

	private ShopActivity shop() {
		return Robolectric.buildActivity(ShopActivity.class).setup().get();
	}

	@Test
	public void bothWallsPointsTurnIntoGoldOnce() {
		user.setGoldNum(100);
		// 30 points in the AppConnect ledger plus 12 in the second wall's store, so opening the
		// shop should give 100 + 30 + 12 = 142.
		app.getSharedPreferences("AppConnect", Context.MODE_PRIVATE).edit().putInt("points", 30).commit();
		app.getSharedPreferences("mdhjft_points", Context.MODE_PRIVATE).edit().putLong("points", 12).commit();
		ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class).setup();
		assertEquals(142, user.getGoldNum());
		assertEquals("142", text(controller.get(), R.id.txt_myGold));

		// Pausing and resuming runs the conversion again, but the points were already taken, so
		// the gold stays at 142.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(142, user.getGoldNum());
	}

	@Test
	public void unpaidPackToastsTheReason() {
		// Without a paying instance the purchase fails, and gold and spend stay at the new
		// player's 20 and 0.
		click(shop(), R.id.shop_pay1);
		assertEquals("未支付：此版本没有支付服务", ShadowToast.getTextOfLatestToast());
		assertEquals(20, user.getGoldNum());
		assertEquals(0, user.getXiaofeiNum());
	}

	@Test
	public void paidPackAddsGoldAndSpend() {
		PaidConnect.install(new PaidConnect());
		ShopActivity shop = shop();
		// Pack 2 adds 1200 gold to the starting 20 and 12 to the spend counter; pack 4 then adds
		// 12000 gold and 50 spend.
		click(shop, R.id.shop_pay2);
		assertEquals(1220, user.getGoldNum());
		assertEquals(12, user.getXiaofeiNum());
		click(shop, R.id.shop_pay4);
		assertEquals(13220, user.getGoldNum());
		assertEquals(62, user.getXiaofeiNum());
	}

	@Test
	public void ratingGivesGoldTheFirstTimeOnly() {
		ShopActivity shop = shop();
		// The first rating click opens the store page for this package and adds 40 gold to the 20;
		// the second click adds nothing and leaves the rating state at 2.
		Intent market = click(shop, R.id.shop_haoping);
		assertEquals("market://details?id=com.sytetor.guess", market.getDataString());
		assertEquals(60, user.getGoldNum());
		click(shop, R.id.shop_haoping);
		assertEquals(60, user.getGoldNum());
		assertEquals(2, user.getPingjiaSts());
	}

	@Test
	public void removingAdsTakes500Gold() {
		user.setGoldNum(300);
		ShopActivity shop = shop();
		// With 300 of the 500 gold needed, confirming only toasts and changes nothing.
		click(shop, R.id.txt_removeAd);
		confirm(shop);
		assertEquals("金币数量不足！！", ShadowToast.getTextOfLatestToast());
		assertEquals(300, user.getGoldNum());
		assertFalse(user.getAdSts());

		user.setGoldNum(600);
		click(shop, R.id.txt_removeAd);
		confirm(shop);
		// 600 - 500 = 100 gold is left and the ad flag is set, so a newly opened shop hides the
		// button.
		assertEquals(100, user.getGoldNum());
		assertTrue(user.getAdSts());
		assertEquals(View.GONE, shop().findViewById(R.id.txt_removeAd).getVisibility());
	}

	@Test
	public void freeGoldOpensTheWallThatTheOnlineParameterPicks() {
		// The cached online parameter picks wall type 2, and progress still matters: 30 levels
		// opens the AppConnect wall and 31 opens the other wall.
		app.getSharedPreferences("umeng_online_params", Context.MODE_PRIVATE).edit().putString("wall_type", "2").commit();
		user.setAllLevel(30);
		click(shop(), R.id.shop_pay5);
		assertEquals("AppConnect积分墙：此版本不含积分墙", ShadowToast.getTextOfLatestToast());
		user.setAllLevel(31);
		click(shop(), R.id.shop_pay5);
		assertEquals("Mdhjft积分墙：此版本不含积分墙", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cantGetGoldOpensHelpUpToLevel30() {
		user.setAllLevel(10);
		// At 10 levels the can't-get-gold link opens the help screen, whose button shows the
		// AppConnect wall in place and starts no activity.
		Intent help = click(shop(), R.id.txt_goumai_bug);
		assertEquals(ADScoreActivity.class.getName(), help.getComponent().getClassName());
		ADScoreActivity screen = Robolectric.buildActivity(ADScoreActivity.class, help).setup().get();
		assertNull(click(screen, R.id.btn_showOffers));
		assertEquals("AppConnect积分墙：此版本不含积分墙", ShadowToast.getTextOfLatestToast());

		// Past 30 levels the link skips the help screen and shows the second wall directly.
		user.setAllLevel(31);
		assertNull(click(shop(), R.id.txt_goumai_bug));
		assertEquals("Mdhjft积分墙：此版本不含积分墙", ShadowToast.getTextOfLatestToast());
	}
}
