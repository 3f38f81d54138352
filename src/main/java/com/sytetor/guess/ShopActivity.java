/*
 * Runs the store where the player earns or buys gold kept in UserInfo. For the four paid packages
 * the tapped package's gold is stored in pay_jifen and credited by MyPayResultListener when
 * PayConnect reports success. Each resume queries both offer walls with this activity as listener:
 * AppConnect's balance is handled in getUpdatePoints, Mdhjft's total in gTMS and later sMS, and
 * the amount is added to gold while a spend of the same amount is requested. Points callbacks post
 * mUpdateResults through mHandler to redraw the gold label. Other entries give a rating bonus,
 * remove ads for 500 gold, or open a remotely chosen wall.
 */
package com.sytetor.guess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aa.bb.AppConnect;
import com.aa.bb.UpdatePointsNotifier;
import com.sytetor.dao.UserInfo;
import com.umeng.analytics.MobclickAgent;
import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;
import com.xiaoerlag.GMListener;
import com.xiaoerlag.GTMListener;
import com.xiaoerlag.Mdhjft;
import com.xiaoerlag.SMListener;

import util.ComUtil;

/**
 * 购物流程：
 * 1-看广告获得金币
 * 2-充值获得金币
 */
public class ShopActivity extends Activity implements View.OnClickListener,UpdatePointsNotifier,GTMListener,SMListener,GMListener{
	private Context context;
	private RelativeLayout shop_pay1,shop_pay2,shop_pay3,shop_pay4,shop_pay5,shop_haoping;
	private String displayPointsText;
	private TextView txt_myGold,txt_goumai_bug,txt_removeAd;
	/**
	 * Gold of the last tapped package, -1 before any tap; onPayFinish matches only 600, 1200, 6000
	 * and 12000, so any other value credits nothing.
	 */
	private int pay_jifen = -1;
	private int pointTotal=0;
	private String currencyName="积分";
	/**
	 * Built while the activity is constructed on the main thread, so posted runnables run there
	 * and may touch views.
	 */
	final Handler mHandler=new Handler();
	UserInfo user_info;
	
	/**
	 * Set to 1, 2 or 3 by initViewVisibale and read when shop_pay5 is tapped.
	 */
	private int wall_type = 1;
	
	/**
	 * Amount passed to Mdhjft.spendMoney in gTMS, kept until sMS credits it or gTMF clears it.
	 */
	private int dianle_spend_num = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		setContentView(R.layout.shop);
		
		findViewSetListener();
		// 初始化UserInfo
		user_info = new UserInfo(this);
		// initOtherSts right after overwrites this label with a prefixed form, which stays until
		// onResume writes the bare number again.
		setToolsNum();
		// 初始化其他状态
		initOtherSts();
		// 设置没有审核时应该隐藏的视见
		initViewVisibale();
	}

	/*
	 * 调用这个函数用来设置已经审核结束的，需要显示或者隐藏的View
	 */
	private void initViewVisibale()
	{
		//已经审核结束的，开放或者关闭的View设置
		if(ComUtil.isShenheOver(context))
		{
			shop_pay5.setVisibility(View.VISIBLE);
			txt_goumai_bug.setVisibility(View.VISIBLE);
		}
		else
		{
			shop_pay5.setVisibility(View.GONE);
			txt_goumai_bug.setVisibility(View.GONE);
		}

		// 已去广告或者没有通过审核时，隐藏去广告的入口
		if(user_info.getAdSts() || !ComUtil.isShenheOver(context))
		{
			txt_removeAd.setVisibility(View.GONE);
		}
		else
		{
			txt_removeAd.setVisibility(View.VISIBLE);
		}
		
		// 获取此游戏用的积分墙编号
		String wall_vale = MobclickAgent.getConfigParams(context, "wall_type");
		// 30关之后由友盟在线参数决定显示哪个积分墙，之前用默认的
		if(user_info.getAllLevel() > 30)
		{
			// A value other than 1, 2 or 3 leaves wall_type at its default of 1.
			if(wall_vale.equals("1"))
			{
				wall_type = 1;
			}
			else if(wall_vale.equals("2"))
			{
				wall_type = 2;
			}
			else if(wall_vale.equals("3"))
			{
				wall_type = 3;//交替出现
			}
		}
		else
		{
			wall_type = 1;
		}
	}
	
	private void initOtherSts()
	{
		txt_myGold.setText("金币："+user_info.getGoldNum());
		txt_goumai_bug.setText("<无法获取金币?>");
	}
	
	/*
	 * 显示金币数量
	 */
	private void setToolsNum()
	{
		txt_myGold.setText(user_info.getGoldNum()+"");
	}
	
	private void findViewSetListener()
	{
		shop_pay1 = (RelativeLayout)findViewById(R.id.shop_pay1);
		shop_pay2 = (RelativeLayout)findViewById(R.id.shop_pay2);
		shop_pay3 = (RelativeLayout)findViewById(R.id.shop_pay3);
		shop_pay4 = (RelativeLayout)findViewById(R.id.shop_pay4);
		shop_pay5 = (RelativeLayout)findViewById(R.id.shop_pay5);
		shop_haoping = (RelativeLayout)findViewById(R.id.shop_haoping);
		txt_myGold = (TextView)findViewById(R.id.txt_myGold);
		txt_goumai_bug = (TextView)findViewById(R.id.txt_goumai_bug);
		txt_removeAd = (TextView)findViewById(R.id.txt_removeAd);

		shop_pay1.setOnClickListener(this);
		shop_pay2.setOnClickListener(this);
		shop_pay3.setOnClickListener(this);
		shop_pay4.setOnClickListener(this);
		shop_pay5.setOnClickListener(this);
		shop_haoping.setOnClickListener(this);
		txt_goumai_bug.setOnClickListener(this);
		txt_removeAd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_removeAd:
			removeAdPopup();
			break;
		case R.id.shop_haoping:
			// The 40 gold bonus is given only while the stored count is 0 or less; the count rises
			// on every tap, so later taps open the store page with no credit.
			if(user_info.getPingjiaSts()<=0)
			{
				user_info.setGoldNum(user_info.getGoldNum() + 40);
			}
			user_info.setPingjiaSts(user_info.getPingjiaSts()+1);
			
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sytetor.guess"));
			this.startActivity(marketIntent);
			break;
		case R.id.shop_pay1:
			// Prices pair with credits as 6/600, 10/1200, 30/6000 and 50/12000; the credit is
			// keyed by pay_jifen in onPayFinish, so a new package needs a case there too.
			payForJifen("600金币",6.0f);
			pay_jifen = 600;
			break;
		case R.id.shop_pay2:
			payForJifen("1200金币",10.0f);
			pay_jifen = 1200;
			break;
		case R.id.shop_pay3:
			payForJifen("6000金币",30.0f);
			pay_jifen = 6000;
			break;
		case R.id.shop_pay4:
			payForJifen("12000金币",50.0f);
			pay_jifen = 12000;
			break;
		case R.id.shop_pay5:
			if(wall_type == 1)
			{
				AppConnect.getInstance(context).showAppOffers(context);
			}
			else if(wall_type == 2)
			{
				Mdhjft.showOffers(context);
			}
			else if(wall_type == 3)
			{
				// Type 3 alternates by the parity of the solved total: even shows AppConnect, odd
				// shows Mdhjft, so a total of 41 opens Mdhjft.
				if(user_info.getAllLevel() % 2 == 0)
				{
					AppConnect.getInstance(context).showAppOffers(context);
				}
				else
				{
					Mdhjft.showOffers(context);
				}
			}
			else
			{
				//默认
				AppConnect.getInstance(context).showAppOffers(context);
			}
			
			break;
		case R.id.txt_goumai_bug:
			// Beyond 30 solved levels this opens the Mdhjft wall whatever wall_type is; up to 30
			// it opens ADScoreActivity.
			if(user_info.getAllLevel()>30)
			{
				Mdhjft.showOffers(context);
			}
			else
			{
				Intent adScoreIntent = new Intent(context, ADScoreActivity.class);
				startActivity(adScoreIntent);
			}
			break;
		default:
			break;
		}
	}

	private void removeAdPopup()
	{
		// 动态弹框
		AlertDialog.Builder customDia = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		// 填充布局View
		View customView = inflater.inflate(R.layout.debug_input,
				null);
		customDia.setTitle("提示");
		customDia.setMessage("是否花费500金币永久去广告~~");
		customDia.setPositiveButton("是",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Gold is checked when Yes is tapped: with 500 or more the ad flag is
						// saved and 500 deducted, otherwise only a toast is shown.
						if(user_info.getGoldNum()>=500)
						{
							user_info.setAdSts(true);
							user_info.setGoldNum(user_info.getGoldNum()-500);
							Toast.makeText(context, "重新启动游戏后,将不会再显示任何广告了!", 1000).show();
						}
						else
						{
							Toast.makeText(context, "金币数量不足！！", 1000).show();
						}
					}
				});
		customDia.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		customDia.create().show();
	}
	
	/**
	 * Opens PayConnect's payment screen with the current time in milliseconds as order number and
	 * PayConnect's device id as user id; the outcome goes to a new MyPayResultListener.
	 */
	private void payForJifen(String goodsName,float amount)
	{
		ComUtil.getMyUUID(this);
		// 商品描述
		String goodsDesc = "疯狂看图猜成语游戏消费";
		// 商户订单号
		String orderId = System.currentTimeMillis() + "";
		// 用户ID
		String userId = PayConnect.getInstance(context).getDeviceId(context);
		// 调用含有支付平台选择界面的支付接口
		PayConnect.getInstance(context).pay(context, orderId, userId, amount, goodsName, goodsDesc, null, new MyPayResultListener());
	}
	
	public class MyPayResultListener implements PayResultListener {

		@Override
		public void onPayFinish(Context payViewContext, String orderId,
				int resultCode, String resultString, int payType,
				float amount, String goodsName) {
			// Code 0 counts as success: the pay view is closed, gold and the spending total rise,
			// then confirm is sent for the order. Example: after tapping shop_pay2, gold rises by
			// 1200 and XiaofeiNum by 12. Any other code only toasts the returned text.
			if (resultCode == 0) { // 交易成功
				// 关闭交易界面
				PayConnect.getInstance(context).closePayView(payViewContext);

				// 交易成功，显示购买的商品
				switch (pay_jifen) {
				case 600:
					user_info.setGoldNum(user_info.getGoldNum() + 600);
					Toast.makeText(ShopActivity.this, "购买成功,金币+600", Toast.LENGTH_SHORT).show();
					user_info.setXiaofeiNum(user_info.getXiaofeiNum() + 6);
					break;
				case 1200:
					user_info.setGoldNum(user_info.getGoldNum() + 1200);
					Toast.makeText(ShopActivity.this, "购买成功,金币+1200", Toast.LENGTH_SHORT).show();
					user_info.setXiaofeiNum(user_info.getXiaofeiNum() + 12);
					break;
				case 6000:
					user_info.setGoldNum(user_info.getGoldNum() + 6000);
					Toast.makeText(ShopActivity.this, "购买成功,金币+6000", Toast.LENGTH_SHORT).show();
					user_info.setXiaofeiNum(user_info.getXiaofeiNum() + 30);
					break;
				case 12000:
					user_info.setGoldNum(user_info.getGoldNum() + 12000);
					Toast.makeText(ShopActivity.this, "购买成功,金币+12000", Toast.LENGTH_SHORT).show();
					user_info.setXiaofeiNum(user_info.getXiaofeiNum() + 50);
					break;
				}

				// 发送交易结果确认
				PayConnect.getInstance(context).confirm(orderId, payType);
			} else {
				Toast.makeText(getApplicationContext(), resultString,
						Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	protected void onResume() {
		// This activity is passed as listener to both queries; until they answer, the label shows
		// the stored gold set below.
		AppConnect.getInstance(this).getPoints(this);
		Mdhjft.getTotalMoney(context, this);
		txt_myGold.setText(user_info.getGoldNum()+"");
		super.onResume();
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
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		this.currencyName=currencyName;
		displayPointsText = currencyName + ": " + pointTotal;
		this.pointTotal=pointTotal;
		// The whole reported balance is added to local gold and a spend of that same amount is
		// requested. Example: a balance of 50 raises gold by 50 and requests spending 50.
		user_info.setGoldNum(user_info.getGoldNum()+pointTotal);
		AppConnect.getInstance(this).spendPoints(pointTotal, this);
		// The label update is posted through mHandler so the view is touched on the main thread.
		mHandler.post(mUpdateResults);
		
	}
	@Override
	public void getUpdatePointsFailed(String error) {
		displayPointsText = error;
		mHandler.post(mUpdateResults);
	}
	
	// 通过Handler刷新金币的显示
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			txt_myGold.setText("" + user_info.getGoldNum());
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void sMF(String error) {//返回失败信息
		mHandler.post(mUpdateResults);
	}

	@Override
	public void sMS(long amount) {//返回用户余额
		// Credits the amount saved by gTMS, not the amount argument, then clears it, so a repeated
		// call adds nothing. Example: gTMS with 30 stores 30; sMS adds 30 gold and resets it to 0.
		user_info.setGoldNum(user_info.getGoldNum() + dianle_spend_num);
		mHandler.post(mUpdateResults);
		dianle_spend_num = 0;
	}

	@Override
	public void gTMF(String error) {//返回失败信息
		mHandler.post(mUpdateResults);
		// Clearing the pending amount keeps a later sMS from crediting it.
		dianle_spend_num = 0;
	}

	@Override
	public void gTMS(String currencyName, long amount) {//返回当前总积分
		// Requests spending the full reported total and records it so that sMS can credit it.
		Mdhjft.spendMoney(this, (int) amount, this);
		dianle_spend_num = (int) amount;
		mHandler.post(mUpdateResults);
	}

	@Override
	public void gMF(String error) {//返回失败信息
		mHandler.post(mUpdateResults);
	}

	@Override
	public void gMS(long amount) {//返回用户余额
		mHandler.post(mUpdateResults);
	}
}
