/*
 * Walks from the season board into season 1 and checks the puzzle screen: the title's progress,
 * one image per imported puzzle, and that opening the screen again does not import the file a
 * second time.
 */
package com.sytetor.guess;

import static com.sytetor.guess.LevelSelectActivityTest.click;
import static com.sytetor.guess.LevelSelectActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytetor.dao.GuessDao;
import com.sytetor.dao.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChengyuSelectActivityTest {

	@Test
	public void firstSeasonShowsItsPuzzlesImportedOnce() {
		GameHost.prepare(RuntimeEnvironment.getApplication());
		new UserInfo(RuntimeEnvironment.getApplication()).setAllLevel(7);
		// The intent comes from a real click on the board, so the screen gets the same now_level
		// extra that the board sends.
		Intent season = click(Robolectric.buildActivity(LevelSelectActivity.class).setup().get(), R.id.btn_level1);

		ChengyuSelectActivity screen = Robolectric.buildActivity(ChengyuSelectActivity.class, season).setup().get();
		// With 7 levels done, season 1 shows 7 - 0 × 120 = 7 of 120.
		assertEquals("第1季  7/120", text(screen, R.id.txt_title));
		LinearLayout puzzles = screen.findViewById(R.id.layout_puzzles);
		assertEquals(3, puzzles.getChildCount());
		ImageView first = (ImageView) puzzles.getChildAt(0);
		// Each puzzle image is the 24-pixel placeholder picture.
		assertEquals(24, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

		// A second screen for the same season must skip the import, because index 0 already
		// exists.
		screen = Robolectric.buildActivity(ChengyuSelectActivity.class, season).setup().get();
		assertEquals(3, ((LinearLayout) screen.findViewById(R.id.layout_puzzles)).getChildCount());
		// Index 3 staying null shows the second visit added no rows.
		assertNull(new GuessDao(screen).getChengYu(1, 3));
	}
}
