/*
 * Tests UserInfo's stored player state on a fresh application. It checks the starting values, the
 * cap on a season's sub-level, and that per-season and per-flag keys do not overwrite each other.
 */
package com.sytetor.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
	private final UserInfo user = new UserInfo(RuntimeEnvironment.getApplication());

	@Test
	public void newPlayerDefaults() {
		assertEquals(20, user.getGoldNum());
		assertEquals(5, user.getXiaozhitiaoNum());
		assertEquals(3, user.getTishiqiNum());
		assertEquals(1, user.getShuRuSts());
		assertEquals(0, user.getAllLevel());
		assertFalse(user.getVipSts());
		assertFalse(user.getAdSts());
	}

	@Test
	public void subLevelReadsAtMost40() {
		// Writing 45 reads back as 40; 12, under the cap, reads as written, and a season never
		// written reads 0.
		user.setUserSubLevel(2, 45);
		user.setUserSubLevel(3, 12);
		assertEquals(40, user.getUserSubLevel(2));
		assertEquals(12, user.getUserSubLevel(3));
		assertEquals(0, user.getUserSubLevel(4));
	}

	@Test
	public void perLevelKeysStayApart() {
		// Each setter writes a different season or flag, so a key built without its season number,
		// or shared with another flag, would fail a check below.
		user.setLevelLockSts(3, true);
		user.setManVipSts(true, 2);
		user.setUserSubLevel(1, 9);
		assertTrue(user.getLevelLockSts(3));
		assertFalse(user.getLevelLockSts(4));
		assertFalse(user.getLevelAwordSts(3));
		assertFalse(user.getFanKuLevelAwordSts(3));
		assertFalse(user.getManVipSts(3));
		// setUserSubLevel(1, 9) must leave getShuRuSts at its default of 1.
		assertEquals(1, user.getShuRuSts());
	}
}
