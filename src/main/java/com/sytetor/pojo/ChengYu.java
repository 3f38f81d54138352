/*
 * Plain record of one puzzle: its season, picture name, a count, three idiom-pinyin pairs and an
 * explanation.
 */
package com.sytetor.pojo;

//成语：一道题的图片和答案
public class ChengYu {
	public int id;
	public int level;
	public String pic_name;
	public int cnt;
	public String chengyu1;
	public String pinyin1;
	public String chengyu2;
	public String pinyin2;
	public String chengyu3;
	public String pinyin3;
	public String explain;
}
