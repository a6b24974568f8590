/*
 * Manages messagelist.db with a single messagelist table whose columns are type, minfo (content),
 * referuid, referid and readed. insertMessage keeps its writable database in a field, and
 * closeDatabase closes it after a batch of inserts. The query, count, delete and update methods
 * each open and close their own handle. Failures are logged and reported as -1 or null instead of
 * being thrown.
 */
package com.rendabex.sdk.module.messagelist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rendabex.sdk.controller.data.ChatMessage;
import com.rendabex.sdk.util.CSLog;

import java.util.ArrayList;

public class MessageListDBHelp extends SQLiteOpenHelper {

	private static final String DB_NAME = "messagelist.db";
	private SQLiteDatabase database = null;
	public static final String ASC = "ASC";
	public static final String DESC = "DESC";
	private static final int DB_VERSION = 1;
	
	
	public MessageListDBHelp(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			
			CSLog.error(getClass(), "DBOpenHelper", "-->onCreate");
			// IF NOT EXISTS makes a repeat call harmless, which onUpgrade relies on.
			db.execSQL("CREATE TABLE IF NOT EXISTS messagelist "
					+ "("
					+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
					+ "type VARCHAR,"
					+ "minfo VARCHAR,"
					+ "referuid VARCHAR,"
					+ "referid VARCHAR ,"
					+ "readed VARCHAR);");
		} catch (SQLException e) {
			CSLog.error(getClass(), "onCreate:" + e.getMessage());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		try {
			
			CSLog.d(getClass(), "DBOpenHelper", "-->onUpgrade");
			// An upgrade drops the table, losing all stored messages, and onCreate then recreates
			// it empty.
			db.execSQL("DROP TABLE IF EXISTS messagelist");
		} catch (SQLException e) {
			
			CSLog.warn(getClass(), "onUpgrade:" + e.getMessage());
		}

		onCreate(db);
	}
	
	/**
	 * Returns the new row id, or -1 on SQLException; the database is left open for closeDatabase.
	 */
	public final long insertMessage(ChatMessage message) {
		
		ContentValues values = new ContentValues();
		values.put("type", message.type);
		values.put("minfo", message.content);
		values.put("referuid", message.fromUid);
		values.put("referid", message.referId);
		values.put("readed", message.readState);
		long rowIndex = -1;

		try {
			
			// Kept in a field so closeDatabase can close the same handle after several inserts.
			this.database = this.getWritableDatabase();
			rowIndex = this.database.insert("messagelist", null, values);

		} catch (SQLException e) {
			
			CSLog.warn(getClass(), "insert:" + e.getMessage());
		}

		return rowIndex;
	}

	public final void closeDatabase() {
		
		if (this.database != null) {
			
			this.database.close();
		}
	}

	/**
	 * 根据消息的type字段查询
	 * 
	 * @param type 消息类型
	 */
	public final ArrayList queryMessagesByType( String type) {
		
		ArrayList msgList = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			
			db = this.getReadableDatabase();
			
			cursor = db.query("messagelist",
							new String[] { "_id", "type", "minfo",
								"referuid", "referid", "readed" }, 
								"type=?", 
								new String[] { type }, 
								null,
								null, 
								"_id DESC", 
								null);
			
			// Without a row, msgList stays null, so callers cannot tell "none" from "failed".
			if (cursor.getCount() > 0) {
				
				msgList = new ArrayList();
				
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					
					ChatMessage msg = new ChatMessage();
					msg.id = cursor.getString(0);
					msg.type = cursor.getString(1);
					msg.content = cursor.getString(2);
					msg.fromUid = cursor.getString(3);
					msg.referId = cursor.getString(4);
					msg.readState = cursor.getString(5);
					
					msgList.add(msg);
				};
				
			} else {
				msgList = null;
			}
			
		} catch (Exception e) {
			
			CSLog.warn(getClass(), "query:" + e);
		} finally {
			
			// db is null only when opening failed, and then cursor is still null too, so nothing
			// is skipped.
			if (db != null) {
				
				if (cursor != null) {
					
					cursor.close();
				}
				
				db.close();
			}
		}

		return msgList;
	}
	
	/**
	 * 返回指定类型消息的条数
	 * 
	 * @param type 消息类型
	 */
	public final int countByType(String type) {
		
		int count = -1;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			
			db = this.getReadableDatabase();
			
			cursor = db.query("messagelist",
							new String[] { "type" },
							"type=?", 
							new String[] { type }, 
							null,
							null, 
							"_id DESC", 
							null);

			count = cursor.getCount();
			
		} catch (Exception e) {
			
			CSLog.warn(getClass(), "query:" + e);
		} finally {
			
			if (db != null) {
				
				if (cursor != null) {
					
					cursor.close();
				}
				
				db.close();
			}
		}

		return count;
	}
	
	/**
	 * 返回指定读状态的条数
	 * 
	 * @param readed 读状态
	 */
	public final int countByReaded(String readed) {
		
		int count = -1;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			
			db = this.getReadableDatabase();
			
			cursor = db.query("messagelist",
							new String[] { "readed" },
							"readed=?", 
							new String[] { readed }, 
							null,
							null, 
							"_id DESC", 
							null);

			count = cursor.getCount();
			
		} catch (Exception e) {
			
			CSLog.warn(getClass(), "query:" + e);
		} finally {
			
			if (db != null) {
				
				if (cursor != null) {
					
					cursor.close();
				}
				
				db.close();
			}
		}

		return count;
	}
	
	/**
	 * 返回指定类型指定读状态的条数
	 * 
	 * @param type 消息类型
	 * @param readed 读状态
	 */
	public final int countByReadedAndType(String type, String readed) {
		
		int count = -1;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			
			db = this.getReadableDatabase();
			
			cursor = db.query("messagelist",
							new String[] { "readed" },
							"readed =? AND type =? ", 
							new String[] { readed, type }, 
							null,
							null, 
							"_id DESC", 
							null);

			count = cursor.getCount();
			
		} catch (Exception e) {
			
			CSLog.warn(getClass(), "query:" + e);
		} finally {
			
			if (db != null) {
				
				if (cursor != null) {
					
					cursor.close();
				}
				
				db.close();
			}
		}

		return count;
	}
	
	/**
	 * Deletes by _id, the id that queryMessagesByType puts into ChatMessage.id.
	 */
	public final void deleteMessage(String id){
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			db.delete(
					"messagelist",
					"_id = ?", 
					new String[] {id});
		} catch (SQLException e) {
			CSLog.warn(getClass(), "delete:" + e.getMessage());
		}finally{
			if(db != null)
				db.close();
		}
	}
	
	/**
	 * Returns the number of rows changed (0 when no row has that id), or -1 on SQLException.
	 */
	public final long updateReadedState( String id, String state){
		
		SQLiteDatabase db = null;
		long result = -1;
		int rows = -1;
		 
		try {

			ContentValues values = new ContentValues();
			values.put("readed", state);
			
			db = this.getWritableDatabase();
			rows = db.update("messagelist", values, "_id=?", new String[] { id });
			result = rows;
		} catch (SQLException e) {

			CSLog.warn(getClass(), "updateDateTime:" + e.getMessage());
		}finally{

			if(db != null)
				db.close();// 关闭数据库对象
		}

		return result;
	}

	
}
