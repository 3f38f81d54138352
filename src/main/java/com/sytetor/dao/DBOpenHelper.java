/*
 * Opens an SQLite database file at a fixed absolute path under the app's files directory and
 * creates the single chengyu table when that file is new. onUpgrade is empty, so raising
 * DATABASEVERSION leaves the existing schema unchanged.
 */
package com.sytetor.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
	private Context context;
	public static final String DATABASE_NAME="chengyu.db";
	private static final int DATABASEVERSION = 1;
	public static final String DATA_BASE_URL="/data/data/"+"com.sytetor.guess"+"/files/";
	//成语表
	public static final String CREATE_TABLE="create table chengyu("+
	"_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
	"level INTEGER,"+
	"pic TEXT,"+
	"c1 TEXT,"+
	"p1 TEXT,"+
	"c2 TEXT,"+
	"p2 TEXT,"+
	"c3 TEXT,"+
	"p3 TEXT,"+
	"cnt INTEGER,"+
	"explain TEXT"+
	") ";
	
	public DBOpenHelper(Context context) {
		// The full path is passed in place of a bare name, so this file is opened rather than one
		// in the default databases directory.
		super(context, DATA_BASE_URL+DATABASE_NAME, null, DATABASEVERSION);
		this.context=context;
	}
	

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		//创建成语表
		sqLiteDatabase.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		
	}

}
