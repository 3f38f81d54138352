/*
 * Shows a selection screen for seven seasons of 120 questions each and sends a tap to the question
 * list of the chosen season. It wires every button to its own click handler, loads saved progress
 * through UserInfo, and writes each button's progress from the total number of solved levels.
 * Season 1 always opens and season 2 needs 120 solved levels. Seasons 3 to 7 need their starting
 * total plus either a saved unlock flag, progress beyond the start, or a 200 gold purchase. The
 * gold label is redrawn on each resume so it shows changes made in the shop.
 */
package com.sytetor.guess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.sytetor.dao.UserInfo;
import com.umeng.analytics.MobclickAgent;

import util.ComUtil;

public class LevelSelectActivity extends Activity implements View.OnClickListener{

	private Button btn_level1;
	private Button btn_level2;
	private Button btn_level3;
	private Button btn_level4;
	private Button btn_level5;
	private Button btn_level6;
	private Button btn_level7;
	private Context context;
	/**
	 * Both buttons open the shop; the right one also shows the gold count set by setToolNum.
	 */
	private Button btn_getGold_left,btn_getGold_right;
	// 信息
	private UserInfo user;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or Android throws when a window feature is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sub_level_select);
		context = this;

		// 初始化控件
		findViewSetListener();
		// 初始化UserInfo
		user = new UserInfo(context);
		// 初始化文字显示
		initBtnText();
		selectTips();
		ComUtil.checkVerDialog(this);
	}
	
	private void selectTips()
	{
	}

	// 初始化
	private void findViewSetListener() {

		// These lookups have to run before initBtnText and the setToolNum call in onResume, which
		// write to these fields.
		btn_level1 = (Button) findViewById(R.id.btn_level1);
		btn_level2 = (Button) findViewById(R.id.btn_level2);
		btn_level3 = (Button) findViewById(R.id.btn_level3);
		btn_level4 = (Button) findViewById(R.id.btn_level4);
		btn_level5 = (Button) findViewById(R.id.btn_level5);
		btn_level6 = (Button) findViewById(R.id.btn_level6);
		btn_level7 = (Button) findViewById(R.id.btn_level7);
		btn_getGold_left = (Button) findViewById(R.id.btn_getGold_left);
		btn_getGold_right = (Button) findViewById(R.id.btn_getGold_right);

		btn_level1.setOnClickListener(this);
		btn_level2.setOnClickListener(this);
		btn_level3.setOnClickListener(this);
		btn_level4.setOnClickListener(this);
		btn_level5.setOnClickListener(this);
		btn_level6.setOnClickListener(this);
		btn_level7.setOnClickListener(this);
		btn_getGold_left.setOnClickListener(this);
		btn_getGold_right.setOnClickListener(this);
	}

	/**
	 * Splits the total into 120-level seasons: earlier seasons read 120/120, the current one shows
	 * the remainder, and later buttons keep their layout text. Example: 250 falls in 240 to 359,
	 * so buttons 1 and 2 read 120/120 and button 3 reads 10/120; exactly 120 gives 120/120 and
	 * 0/120.
	 */
	private void initBtnText() {

		int level = user.getAllLevel();
		
		System.out.println("level=" + level);
		if(level<120)
		{
			btn_level1.setText(level + "/120");
		}
		else if (level >= 120 && level < 240) {
			
			btn_level1.setText("120" + "/120");
			btn_level2.setText(level - 120 + "/120");

		} else if (level >= 240 && level < 360) {

			btn_level1.setText("120" + "/120");
			btn_level2.setText("120" + "/120");
			btn_level3.setText(level - 240 + "/120");

		} else if (level >= 360 && level < 480) {

			btn_level1.setText("120" + "/120");
			btn_level2.setText("120" + "/120");
			btn_level3.setText("120" + "/120");
			btn_level4.setText(level - 360 + "/120");

		} else if (level >= 480 && level < 600) {

			btn_level1.setText("120" + "/120");
			btn_level2.setText("120" + "/120");
			btn_level3.setText("120" + "/120");
			btn_level4.setText("120" + "/120");
			btn_level5.setText(level - 480 + "/120");

		} else if (level >= 600 && level < 720) {

			btn_level1.setText("120" + "/120");
			btn_level2.setText("120" + "/120");
			btn_level3.setText("120" + "/120");
			btn_level4.setText("120" + "/120");
			btn_level5.setText("120" + "/120");
			btn_level6.setText(level - 600 + "/120");

		} else if (level >= 720) {

			btn_level1.setText("120" + "/120");
			btn_level2.setText("120" + "/120");
			btn_level3.setText("120" + "/120");
			btn_level4.setText("120" + "/120");
			btn_level5.setText("120" + "/120");
			btn_level6.setText("120" + "/120");

			btn_level7.setText(level - 720 + "/120");

		}
	}

	/**
	 * Hands the season number to ChengyuSelectActivity under the key now_level and finishes this
	 * activity, so it is not left on the back stack.
	 */
	private void openSubLevel(int now_level) {
		Intent intent = new Intent(context, ChengyuSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("now_level", now_level);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	/**
	 * With setCancelable(false) the dialog closes only through its buttons; the positive one opens
	 * the shop and the neutral one just dismisses.
	 */
	private void goldGetPopup()
	{
		new AlertDialog.Builder(this)
		.setTitle("金币数量不足")
		.setCancelable(false)
		.setMessage("马上去获取一些？")
		.setNeutralButton("稍后", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent shop_ic = new Intent(context,ShopActivity.class);
				startActivity(shop_ic);
			}
		})
		.show();
	}
	
	private void unlockPopup(final int sub_level)
	{
		new AlertDialog.Builder(this)
		.setTitle("提示")
		.setCancelable(false)
		.setMessage("是否花费200金币否解锁本季内容(120题)？")
		.setNeutralButton("稍后", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.setPositiveButton("解锁", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Gold is checked on tap, not when the dialog opens. Example: 250 gold leaves 50,
				// saves the unlock flag for sub_level and opens that season; 150 gold shows
				// goldGetPopup instead.
				if(user.getGoldNum()>=200)
				{
					user.setGoldNum(user.getGoldNum() - 200);
					user.setLevelLockSts(sub_level,true);
					openSubLevel(sub_level);
				}
				else
				{
					goldGetPopup();
				}
			}
		})
		.show();
	}
	
	/*
	 * 显示道具数量的文字
	 */
	private void setToolNum()
	{
		// Appending an empty string turns the int into text; setText with a bare int would be
		// taken as a string resource id.
		btn_getGold_right.setText(user.getGoldNum() + "");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_level1:
			openSubLevel(1);
			break;
		case R.id.btn_level2:
			if (user.getAllLevel() >= 120) {
				openSubLevel(2);
			}
			else
			{
				Toast.makeText(LevelSelectActivity.this, "需要先完成前面的关卡", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_level3:
			if (user.getAllLevel() >= 240) {
				// A total exactly at the season start opens only with the saved flag, while any
				// higher total means play there has begun. Example: at 240 without the flag season
				// 3 asks for 200 gold, at 241 it opens directly. Seasons 4 to 7 repeat this with
				// starts 360, 480, 600 and 720.
				if(user.getLevelLockSts(3) || user.getAllLevel() > 240)
				{
					openSubLevel(3);
				}
				else
				{
					unlockPopup(3);
				}
			}
			else
			{
				Toast.makeText(LevelSelectActivity.this, "需要先完成前面的关卡", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_level4:
			if (user.getAllLevel() >= 360) {
				
				if(user.getLevelLockSts(4) || user.getAllLevel() > 360)
				{
					openSubLevel(4);
				}
				else
				{
					unlockPopup(4);
				}
			}
			else
			{
				Toast.makeText(LevelSelectActivity.this, "需要先完成前面的关卡", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_level5:
			if (user.getAllLevel() >= 480) {
				
				if(user.getLevelLockSts(5) || user.getAllLevel() > 480)
				{
					openSubLevel(5);
				}
				else
				{
					unlockPopup(5);
				}
			}
			else
			{
				Toast.makeText(LevelSelectActivity.this, "需要先完成前面的关卡", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_level6:
			if (user.getAllLevel() >= 600) {
				
				if(user.getLevelLockSts(6) || user.getAllLevel() > 600)
				{
					openSubLevel(6);
				}
				else
				{
					unlockPopup(6);
				}
			}
			else
			{
				Toast.makeText(LevelSelectActivity.this, "需要先完成前面的关卡", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_level7:
			if (user.getAllLevel() >= 720) {
				
				if(user.getLevelLockSts(7) || user.getAllLevel() > 720)
				{
					openSubLevel(7);
				}
				else
				{
					unlockPopup(7);
				}
			}
			else
			{
				Toast.makeText(LevelSelectActivity.this, "需要先完成前面的关卡", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_getGold_left:
		case R.id.btn_getGold_right:
			Intent i = new Intent(context,ShopActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// The label is redrawn here, not only at creation, so gold earned or bought in
		// ShopActivity shows on return.
		setToolNum();
		
		/*
		 * umeng统计程序活跃统计
		 */
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
