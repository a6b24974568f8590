/*
 * Stores payment records in a one-table SQLite database, propdata.db, where each row holds an
 * auto-increment _id plus smscount and systime as text. insert, queryFirst and deleteById each
 * open the database, do one operation and close it again. They log SQL errors and swallow them
 * instead of throwing. Raising DB_VERSION makes onUpgrade drop the prop table and recreate it,
 * which loses every stored row.
 */
package com.rendabex.sdk.module.launch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rendabex.sdk.util.CSLog;

public class PropDataDBHelp extends SQLiteOpenHelper{

	/** 数据库版本 */
	private static final int DB_VERSION = 4;
	
	/** 升序 */	
	public static final String ASC = "ASC";
	
	/** 降序 */	
	public static final String DESC = "DESC";
	
	private static final String DB_NAME = "propdata.db";
	private SQLiteDatabase database = null;
	
	public PropDataDBHelp(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			CSLog.errorWithTag(this.getClass(), "DBOpenHelper", "-->onCreate");
			db.execSQL("CREATE TABLE IF NOT EXISTS prop"
					+ " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
					+ "smscount VARCHAR,"
					+ "systime VARCHAR"					
					+ ");");
		} catch (SQLException e) {
			CSLog.error(this.getClass(), "onCreate:" + e.getMessage());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			CSLog.debugWithTag(this.getClass(), "DBOpenHelper",
					"-->onUpgrade");
			db.execSQL("DROP TABLE IF EXISTS prop");
		} catch (SQLException e) {
			CSLog.warn(this.getClass(), "onUpgrade:" + e.getMessage());
		}
		onCreate(db);
	}
	
	
	/**
	 * 插入数据
	 */
	public long insert(PayInfoHolder message){
		// secondValue goes to smscount and firstValue to systime; the method returns the new row
		// id, or -1 on failure.
		ContentValues values = new ContentValues();
		values.put("smscount", message.secondValue);
	
		values.put("systime", message.firstValue);
		long rowId = -1;
		try {
			database = getWritableDatabase();
			rowId = database.insert("prop", null, values);			
		} catch (SQLException e) {
			CSLog.warn(this.getClass(), "insert:" + e.getMessage());
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return rowId;
	}
	
	
	/**
	 * 查询数据
	 */
	public PayInfoHolder queryFirst() {
		// No order is requested, so the row returned is whichever one SQLite yields first; an
		// empty table or an error gives null.
		Cursor cursor = null;
		SQLiteDatabase sqliteDb = null;
		PayInfoHolder message = null;
		try {
			sqliteDb = getReadableDatabase();
			
			String[] columns = { "_id","smscount","systime"};
			
			cursor = sqliteDb.query("prop", columns, null, null, null, null, null,
					null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				message = new PayInfoHolder();
				// Reading maps back _id to thirdValue, smscount to secondValue and systime to
				// firstValue. For example, a row inserted with firstValue "t" and secondValue "3"
				// comes back with those values plus its id as a string.
				message.thirdValue = cursor.getString(0);
				message.secondValue = cursor.getString(1);
				message.firstValue = cursor.getString(2);
			}			
		} catch (Exception e) {
			CSLog.warn(this.getClass(), "query:" + e);
		} finally {
			if (sqliteDb != null) {
				if(cursor != null) { 
					cursor.close();
				}	
				if(sqliteDb != null) {
					sqliteDb.close();
				}
			}
		}
		return message;
	}	
	
	/**
	 * 根据id删除数据
	 */
	
	public void deleteById(String selection) {
		SQLiteDatabase sqliteDb = null;
		try {
			sqliteDb = getWritableDatabase();			
			// The id is bound as a parameter and matched against _id; an unknown id deletes
			// nothing.
			sqliteDb.delete("prop", "_id = ?", new String[]{selection});
		} catch (SQLException e) {
			CSLog.warn(this.getClass(), "delete:" + e.getMessage());
		} finally {			
			if (sqliteDb != null) {				
				sqliteDb.close();
			}
		}
	}	
}
