/*
 * Reads and writes rows of the chengyu table through DBOpenHelper. saveToDataBase parses a text
 * asset line by line and inserts each usable line through saveWord. getChengYu later picks one row
 * of a level by its position among that level's rows. Every call opens the database and closes it
 * before returning.
 */
package com.sytetor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sytetor.pojo.ChengYu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

//成语Dao
public class GuessDao {
	private Context context;
	private DBOpenHelper dbOpenHelper;
	
	public GuessDao(Context context) {
		this.dbOpenHelper=new DBOpenHelper(context);
		this.context=context;
	}
	

	
	
	//获取成语
	public ChengYu getChengYu(int level,int sub_level){
		ChengYu cy=null;
		String[] selectinfo=new String[]{level+""};
		String select="select * from chengyu where level=?";
		SQLiteDatabase db=dbOpenHelper.getReadableDatabase();
		Cursor cursor=db.rawQuery(select,selectinfo);
		while(cursor.moveToNext()){
			if(cursor.getPosition()==sub_level){
				cy=new ChengYu();
				cy.id=cursor.getInt(cursor.getColumnIndex("_id"));
				cy.level=level;
				cy.pic_name=cursor.getString(cursor.getColumnIndex("pic"));
				cy.cnt=cursor.getInt(cursor.getColumnIndex("cnt"));
				cy.chengyu1=cursor.getString(cursor.getColumnIndex("c1"));
				cy.pinyin1=cursor.getString(cursor.getColumnIndex("p1"));
				cy.chengyu2=cursor.getString(cursor.getColumnIndex("c2"));
				cy.pinyin2=cursor.getString(cursor.getColumnIndex("p2"));
				cy.chengyu3=cursor.getString(cursor.getColumnIndex("c3"));
				cy.pinyin3=cursor.getString(cursor.getColumnIndex("p3"));
				cy.explain=cursor.getString(cursor.getColumnIndex("explain"));
				break;
			}
		}
		cursor.close();
		db.close();
		return cy;
	}
	
	
	
	//把txt中的成语加入数据库
	public void saveToDataBase(String file_name,int level){
		InputStreamReader inputReader = null;
		try {
			inputReader = new InputStreamReader(context.getResources().getAssets().open(file_name+".txt"));
			BufferedReader in=new BufferedReader(inputReader);
			String str = null;
			// i starts at 1 and grows once per line read, skipped lines included, so the printed
			// value is the line count plus one.
			int i=1;
			while((str = in.readLine()) != null) {
				String[] fields=str.split(" ");
				if(fields.length==2){
					ChengYu word=new ChengYu();
					word.pic_name=fields[0];
					word.chengyu1=fields[1];
					word.cnt=1;
					word.level=level;
					saveWord(word);
				}else if(fields.length==3){
					ChengYu word=new ChengYu();
					word.pic_name=fields[0];
					word.chengyu1=fields[1];
					word.pinyin1=fields[2];
					word.cnt=1;
					word.level=level;
					saveWord(word);
				}
				i++;
			}
			System.out.println("数据增加完毕：i"+i);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputReader != null) {
				try {
					inputReader.close();
				} catch (IOException e) {
				}
			}
		}
		
		
	}
	
	//字入库
	private void saveWord(ChengYu word){
		SQLiteDatabase db= dbOpenHelper.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("level", word.level);
		values.put("c1", word.chengyu1);
		values.put("cnt", word.cnt);
		values.put("pic", word.pic_name);
		values.put("p1", word.pinyin1);
		db.insert("chengyu", null,values);
		db.close();
	}
	
	
	
}
