/*
 * Tests the season board. It checks the label each season button shows and that season 2 opens
 * only once season 1 is done. It also checks that season 3, once reached, must first be unlocked
 * for 200 gold, and that the gold buttons lead to the shop. The static helpers text, click and
 * confirm are shared with the other screen tests. click and confirm each run the main looper and
 * then return the intent their action started, taken from Robolectric's activity shadow.
 */
package com.sytetor.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sytetor.dao.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectActivityTest {
	private UserInfo user;

	@Before
	public void setUp() {
		GameHost.prepare(RuntimeEnvironment.getApplication());
		user = new UserInfo(RuntimeEnvironment.getApplication());
	}

	/**
	 * Builds a fresh board on each call, so it reads the player state as it stands at that moment.
	 */
	private LevelSelectActivity board() {
		return Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the view and gives the activity that the click started, or null. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs queued main-thread work, so handlers, toasts and dialogs posted by the click have
		// happened before any check.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes the intent it returns, so each call sees a new start;
		// null means the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Presses the positive button of the most recent dialog, then runs the looper and returns what
	 * that press started, as click does.
	 */
	static Intent confirm(Activity activity) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void boardShowsReachedSeasonsAndGold() {
		LevelSelectActivity fresh = board();
		// A new player has reached only season 1, so it shows progress while season 2 shows its
		// name; no dialog appears on opening.
		assertEquals("0/120", text(fresh, R.id.btn_level1));
		assertEquals("第二季", text(fresh, R.id.btn_level2));
		assertEquals("20", text(fresh, R.id.btn_getGold_right));
		assertNull(ShadowAlertDialog.getLatestDialog());

		// 250 = 2 × 120 + 10: the first two seasons show full, season 3 shows 10, and season 4,
		// not yet reached, keeps its name.
		user.setAllLevel(250);
		user.setGoldNum(77);
		LevelSelectActivity played = board();
		assertEquals("120/120", text(played, R.id.btn_level1));
		assertEquals("120/120", text(played, R.id.btn_level2));
		assertEquals("10/120", text(played, R.id.btn_level3));
		assertEquals("第四季", text(played, R.id.btn_level4));
		assertEquals("77", text(played, R.id.btn_getGold_right));
	}

	@Test
	public void secondSeasonOpensOnlyAfterTheFirst() {
		user.setAllLevel(50);
		// 50 of 120 in season 1 keeps season 2 shut: nothing starts and only a toast appears.
		assertNull(click(board(), R.id.btn_level2));
		assertEquals("需要先完成前面的关卡", ShadowToast.getTextOfLatestToast());

		// Exactly 120 completes season 1, the point at which season 2 opens.
		user.setAllLevel(120);
		LevelSelectActivity activity = board();
		Intent opened = click(activity, R.id.btn_level2);
		assertEquals(ChengyuSelectActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(2, opened.getIntExtra("now_level", 0));
		// The board finishes itself when it opens a season.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockedSeasonTakes200GoldToUnlock() {
		user.setAllLevel(240);
		user.setGoldNum(250);
		LevelSelectActivity activity = board();
		// With seasons 1 and 2 done, the first click only shows the unlock dialog; the season
		// opens after confirming.
		assertNull(click(activity, R.id.btn_level3));
		Intent opened = confirm(activity);
		assertEquals(3, opened.getIntExtra("now_level", 0));
		// 250 - 200 = 50 gold is left, and the season's lock flag is set.
		assertEquals(50, user.getGoldNum());
		assertTrue(user.getLevelLockSts(3));

		// Once unlocked, a click opens season 3 directly and charges nothing more.
		assertEquals(3, click(board(), R.id.btn_level3).getIntExtra("now_level", 0));
		assertEquals(50, user.getGoldNum());
	}

	@Test
	public void unlockShortOfGoldOffersTheShop() {
		user.setAllLevel(240);
		user.setGoldNum(150);
		LevelSelectActivity activity = board();
		click(activity, R.id.btn_level3);
		// 150 gold is short of 200, so confirming the unlock starts nothing and shows a second
		// dialog, whose confirm opens the shop.
		assertNull(confirm(activity));
		Intent shop = confirm(activity);
		assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
		// A failed unlock changes neither the gold nor the lock flag.
		assertEquals(150, user.getGoldNum());
		assertFalse(user.getLevelLockSts(3));
	}

	@Test
	public void goldButtonsOpenTheShop() {
		LevelSelectActivity activity = board();
		// Both gold buttons, left and right, open the shop.
		assertEquals(ShopActivity.class.getName(), click(activity, R.id.btn_getGold_left).getComponent().getClassName());
		assertEquals(ShopActivity.class.getName(), click(activity, R.id.btn_getGold_right).getComponent().getClassName());
	}
}
