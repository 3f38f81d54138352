/*
 * Wraps one private SharedPreferences file named "userInfo" that holds progress, item counts and
 * flags, with a getter and setter per key. Per-level values use keys made by appending the level
 * number to a prefix, such as "s3" or "lv3". Each setter writes with commit, which blocks until
 * the value is saved. Each getter returns a fixed default when the key was never written, so a
 * stored value equal to that default can't be told apart from an unset one.
 */
package com.sytetor.dao;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfo {
	private Context context;
	
	public UserInfo(Context context) {
		this.context=context;
	}
	
	public int getAllLevel(){
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("all_level", 0);
	}
	
	public void setAllLevel(int level){
		SharedPreferences mshare=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= mshare.edit();
		editor.putInt("all_level", level);
		editor.commit();
	}
	
	public int getXiaofeiNum(){
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("xiaofeiNum", 0);
	}
	
	public void setXiaofeiNum(int num){
		SharedPreferences mshare=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= mshare.edit();
		editor.putInt("xiaofeiNum", num);
		editor.commit();
	}
	
	/**
	 * Defaults to 1 when unset, unlike all_level, which defaults to 0.
	 */
	public int getShuRuSts(){
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("shuru", 1);
	}
	
	public void setShuRuSts(int sts){
		SharedPreferences mshare=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= mshare.edit();
		editor.putInt("shuru", sts);
		editor.commit();
	}
	
	/**
	 * Returns the primitive getBoolean result boxed, so the result is never null.
	 */
	public Boolean getVipSts(){
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("vipsts", false);
	}
	
	public void setVipSts(boolean sts){
		SharedPreferences mshare=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= mshare.edit();
		editor.putBoolean("vipsts", sts);
		editor.commit();
	}
	
	/**
	 * The key is "manvip" plus the level; level 4 reads "manvip4". Any level never set reads
	 * false.
	 */
	public Boolean getManVipSts(int cur_level){
		SharedPreferences mshare=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		return mshare.getBoolean("manvip"+cur_level, false);
	}
	
	public void setManVipSts(boolean sts,int cur_level){
		SharedPreferences mshare=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= mshare.edit();
		editor.putBoolean("manvip"+cur_level, sts);
		editor.commit();
	}
	
	/**
	 * A result of 0 means either never written or 0 stored.
	 */
	public int getDataVercode(){
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("ver", 0);
	}
	
	public void setDataVercode(int ver_num){
		SharedPreferences mshare=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= mshare.edit();
		editor.putInt("ver", ver_num);
		editor.commit();
	}
	
	/**
	 * Before any write, this count starts at 5.
	 */
	public int getXiaozhitiaoNum(){
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("xiaozhitiao", 5);
	}
	
	public void setXiaozhitiaoNum(int num){
		SharedPreferences mshare=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= mshare.edit();
		editor.putInt("xiaozhitiao", num);
		editor.commit();
	}
	
	/**
	 * Before any write, this count starts at 3.
	 */
	public int getTishiqiNum(){
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("tishiqi", 3);
	}
	
	public void setTishiqiNum(int num){
		SharedPreferences mshare=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= mshare.edit();
		editor.putInt("tishiqi", num);
		editor.commit();
	}
	
	/**
	 * Before any write, the gold count starts at 20.
	 */
	public int getGoldNum(){
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("gold", 20);
	}
	
	public void setGoldNum(int num){
		SharedPreferences mshare=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= mshare.edit();
		editor.putInt("gold", num);
		editor.commit();
	}
	
	/**
	 * The "level" key is separate from the "all_level" key used by getAllLevel, so writing one
	 * leaves the other unchanged.
	 */
	public  void setUserLevel(int level){
		SharedPreferences share=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=share.edit();
		editor.putInt("level", level);
		editor.commit();
	}
	
	public  int getUserLevel(){
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("level", 0);
	}
	
	/**
	 * Each level keeps its own entry under "s" plus the level. Level 2 with sub_level 7 stores
	 * "s2" = 7, with no clamping on write.
	 */
	public void setUserSubLevel(int level,int sub_level){
		SharedPreferences share=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=share.edit();
		editor.putInt("s"+level, sub_level);
		editor.commit();
	}
	
	
	/**
	 * Values above 40 are clamped only when read: a stored 55 reads as 40 while 55 stays stored.
	 * Values of 40 or below, negatives included, pass through unchanged, and an unset level reads
	 * 0.
	 */
	public int getUserSubLevel(int level){
		SharedPreferences share=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		int sub_level=share.getInt("s"+level, 0);
		if(sub_level>40){
			sub_level=40;
		}
		return sub_level;
	}
	
	public  boolean getAdSts(){
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("adsts", false);
	}
	
	public  void setAdSts(boolean sts){
		SharedPreferences share=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=share.edit();
		editor.putBoolean("adsts", sts);
		editor.commit();
	}
	
	
	/**
	 * The key is "lv" plus the level, and the result is false for any level never set.
	 */
	public  boolean getLevelLockSts(int level){
		SharedPreferences share=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		return share.getBoolean("lv"+level, false);
	}
	
	public  void setLevelLockSts(int level,boolean sts){
		SharedPreferences share=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=share.edit();
		editor.putBoolean("lv"+level, sts);
		editor.commit();
	}
	
	public  int getPingjiaSts(){
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("pingjia_sts", 0);
	}
	
	
	public  void setPingjiaSts(int sts){
		SharedPreferences share=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=share.edit();
		editor.putInt("pingjia_sts", sts);
		editor.commit();
	}
	
	/**
	 * The "aword_lv" prefix keeps this flag apart from the "lv" lock flag of the same level.
	 */
	public boolean getLevelAwordSts(int level){
		SharedPreferences share=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		return share.getBoolean("aword_lv"+level, false);
	}
	
	public  void setLevelAwordSts(int level,boolean sts){
		SharedPreferences share=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=share.edit();
		editor.putBoolean("aword_lv"+level, sts);
		editor.commit();
	}
	
	
	/**
	 * The "fk_aword_lv" prefix gives a third flag per level that is independent of the "aword_lv"
	 * and "lv" flags, for example "fk_aword_lv3".
	 */
	public boolean getFanKuLevelAwordSts(int level){
		SharedPreferences share=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		return share.getBoolean("fk_aword_lv"+level, false);
	}
	
	public  void setFanKuLevelAwordSts(int level,boolean sts){
		SharedPreferences share=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=share.edit();
		editor.putBoolean("fk_aword_lv"+level, sts);
		editor.commit();
	}
	
	
}
