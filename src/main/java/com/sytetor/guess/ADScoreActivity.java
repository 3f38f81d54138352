/*
 * Shows a help screen without a title bar. Its one button opens the offer wall through the shared
 * AppConnect instance, and the activity is its own click listener.
 */
package com.sytetor.guess;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.aa.bb.AppConnect;

/**
 * 无法获取金币时的说明：怎样从积分墙免费获得金币
 */
public class ADScoreActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ad_score);
		findViewById(R.id.btn_showOffers).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		AppConnect.getInstance(this).showAppOffers(this);
	}
}
