/*
 * Tests GuessDao's import of a season's text file and its lookup by season and index, plus Pic's
 * loading of pictures by name. Each test starts from a fresh database, because GameHost.prepare
 * deletes the one an earlier run left.
 */
package com.sytetor.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import com.sytetor.guess.GameHost;
import com.sytetor.pojo.ChengYu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuessDaoTest {
	private Application app;
	private GuessDao dao;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		GameHost.prepare(app);
		dao = new GuessDao(app);
	}

	@Test
	public void importKeepsPinyinAndSkipsOtherLines() {
		// level1.txt: two three-word lines, one two-word line, then an empty line
		dao.saveToDataBase("level1", 1);
		ChengYu first = dao.getChengYu(1, 0);
		assertEquals("p101", first.pic_name);
		assertEquals("一心一意", first.chengyu1);
		assertEquals("yixinyiyi", first.pinyin1);
		assertEquals(1, first.cnt);
		assertNull(dao.getChengYu(1, 1).pinyin1);
		assertEquals("shouzhudaitu", dao.getChengYu(1, 2).pinyin1);
		// Only three puzzles come out of the four lines, so index 3 is past the end.
		assertNull(dao.getChengYu(1, 3));
	}

	@Test
	public void puzzleIsFoundByItsIndexWithinItsSeason() {
		dao.saveToDataBase("level1", 1);
		dao.saveToDataBase("level2", 2);
		// Index 1 within season 2 is that season's second puzzle, whatever rows season 1 added
		// before it.
		ChengYu second = dao.getChengYu(2, 1);
		assertEquals(2, second.level);
		assertEquals("井底之蛙", second.chengyu1);
		assertNull(dao.getChengYu(2, 2));
		// A season that was never imported gives null rather than an error.
		assertNull(dao.getChengYu(3, 0));
	}

	@Test
	public void picLoadsThePlaceholderOrNothing() {
		// The placeholder picture loads at 24 by 24 pixels; an unknown name gives null instead of
		// throwing.
		Bitmap pic = Pic.getPic("p202", app);
		assertEquals(24, pic.getWidth());
		assertEquals(24, pic.getHeight());
		assertNull(Pic.getPic("nosuch", app));
	}
}
