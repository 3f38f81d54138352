/*
 * Opens one season, whose number comes from the intent extra now_level and is 1 when absent. On
 * the first visit it imports that season's puzzle file into the database. It then shows the
 * season's progress in the title and adds one image for each puzzle.
 */
package com.sytetor.guess;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetor.dao.GuessDao;
import com.sytetor.dao.Pic;
import com.sytetor.dao.UserInfo;
import com.sytetor.pojo.ChengYu;

import util.ComUtil;

/**
 * 一季的题目：第一次打开时把本季的txt导入数据库，然后显示本季进度和每道题的图片
 */
public class ChengyuSelectActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chengyu_select);

		int now_level = getIntent().getIntExtra("now_level", 1);
		GuessDao dao = new GuessDao(this);
		// A missing index 0 means the season was never imported; checking first keeps a reopened
		// screen from importing it twice.
		if (dao.getChengYu(now_level, 0) == null) {
			dao.saveToDataBase("level" + now_level, now_level);
		}

		// 本季已完成的题数，与选季界面的算法相同
		int done = new UserInfo(this).getAllLevel() - (now_level - 1) * ComUtil.CHENGYU_SUB_LEVEL_MAX;
		// If the per-season maximum is 120 and 250 levels are done, season 3 shows 250 - 240 = 10,
		// season 1 is capped at 120 and season 4 floors at 0.
		done = Math.max(0, Math.min(ComUtil.CHENGYU_SUB_LEVEL_MAX, done));
		((TextView) findViewById(R.id.txt_title)).setText("第" + now_level + "季  " + done + "/" + ComUtil.CHENGYU_SUB_LEVEL_MAX);

		LinearLayout puzzles = (LinearLayout) findViewById(R.id.layout_puzzles);
		ChengYu cy;
		// Reads indexes upward from 0 and stops at the first null.
		for (int i = 0; (cy = dao.getChengYu(now_level, i)) != null; i++) {
			ImageView pic = new ImageView(this);
			pic.setImageBitmap(Pic.getPic(cy.pic_name, this));
			puzzles.addView(pic);
		}
	}
}
