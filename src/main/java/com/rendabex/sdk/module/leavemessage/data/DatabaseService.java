package com.rendabex.sdk.module.leavemessage.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rendabex.sdk.controller.data.ChatMessage;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

/**
 * Local store of leave messages: one table, leavemessage, in leavemessage.db. A message's vid is
 * the board it was left on, which is its receiver's uid, so the conversation between the user and
 * a peer is the peer's messages on the user's board plus the user's messages on the peer's board.
 * Rows from others start unread (msgreadstate "0"), the user's own rows read ("1").
 */
public class DatabaseService {

	private static final String DB_NAME = "leavemessage.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "leavemessage";
	private static final String CONVERSATION = "(vid=? AND msgfromuid=?) OR (vid=? AND msgfromuid=?)";

	private SQLiteOpenHelper helper = null;

	/**
	 * Holds the one instance.
	 */
	public static class SingletonHolder {
		private static final DatabaseService INSTANCE = new DatabaseService();

		public static DatabaseService getInstance() {
			return INSTANCE;
		}
	}

	/**
	 * Creates the table on first use.
	 */
	private static final class OpenHelper extends SQLiteOpenHelper {
		OpenHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS leavemessage ("
					+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
					+ "msgid VARCHAR,"
					+ "vid VARCHAR,"
					+ "msgfromuid VARCHAR,"
					+ "msgfromname VARCHAR,"
					+ "msgcontent VARCHAR,"
					+ "msgtime VARCHAR,"
					+ "msgordertime VARCHAR,"
					+ "msgreadstate VARCHAR);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS leavemessage");
			onCreate(db);
		}
	}

	private DatabaseService() {
	}

	/**
	 * Opening again keeps the helper made first.
	 */
	public final void open(Context context) {
		if (helper == null) {
			helper = new OpenHelper(context.getApplicationContext());
		}
	}

	public final SQLiteDatabase getWritableDatabase() {
		return helper.getWritableDatabase();
	}

	/**
	 * Closes the database; the next call opens it again.
	 */
	public final void close2() {
		if (helper != null) {
			helper.close();
		}
	}

	/**
	 * Returns the new row id, or -1 on failure.
	 */
	public final long insertMessage(LeaveMessage message) {
		ContentValues values = new ContentValues();
		values.put("msgid", message.messageId);
		values.put("vid", message.vid);
		values.put("msgfromuid", message.fromUid);
		values.put("msgfromname", message.fromName);
		values.put("msgcontent", message.content);
		values.put("msgtime", message.time);
		values.put("msgordertime", message.time);
		values.put("msgreadstate", Utility.getUid().equals(message.fromUid) ? "1" : "0");
		long row = -1;
		try {
			row = getWritableDatabase().insert(TABLE, null, values);
		} catch (SQLException e) {
			CSLog.warn(getClass(), "insert:" + e.getMessage());
		}
		return row;
	}

	/**
	 * The conversation between uid and the peer vid, for a CursorAdapter.
	 */
	public final Cursor queryMessages(String vid, String uid, String orderColumn, String order) {
		return getWritableDatabase().query(TABLE, null, CONVERSATION, new String[] { uid, vid, vid, uid }, null,
				null, orderColumn + " " + order);
	}

	public final Cursor queryAllMessages(String orderColumn, String order) {
		return getWritableDatabase().query(TABLE, null, null, null, null, null, orderColumn + " " + order);
	}

	/**
	 * All stored messages, newest row first for "DESC".
	 */
	public final ArrayList queryMessages(String order) {
		return toList(getWritableDatabase().query(TABLE, null, null, null, null, null, "_id " + order));
	}

	/**
	 * The messages not sent by the user.
	 */
	public final ArrayList listMessagesFromOthers(String order) {
		return toList(getWritableDatabase().query(TABLE, null, "msgfromuid IS NULL OR msgfromuid<>?",
				new String[] { Utility.getUid() }, null, null, "_id " + order));
	}

	public final int countUnread(String readState) {
		Cursor cursor = getWritableDatabase().query(TABLE, new String[] { "_id" }, "msgreadstate=?",
				new String[] { readState }, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Deletes the conversation with the peer vid.
	 */
	public final void deleteMessages(String vid) {
		getWritableDatabase().delete(TABLE, "vid=? OR msgfromuid=?", new String[] { vid, vid });
	}

	public final void deleteMessage(String id) {
		getWritableDatabase().delete(TABLE, "_id=?", new String[] { id });
	}

	/**
	 * Deletes the conversation between userId and uid from the given table.
	 */
	public final void deleteConversation(String userId, String uid, String table) {
		getWritableDatabase().delete(table, CONVERSATION, new String[] { uid, userId, userId, uid });
	}

	/**
	 * Rows as type "6" ChatMessages; the cursor is closed.
	 */
	private static ArrayList toList(Cursor cursor) {
		ArrayList list = new ArrayList();
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			ChatMessage msg = new ChatMessage();
			msg.id = cursor.getString(cursor.getColumnIndex("_id"));
			msg.type = "6";
			msg.vid = cursor.getString(cursor.getColumnIndex("vid"));
			msg.fromUid = cursor.getString(cursor.getColumnIndex("msgfromuid"));
			msg.fromName = cursor.getString(cursor.getColumnIndex("msgfromname"));
			msg.content = cursor.getString(cursor.getColumnIndex("msgcontent"));
			msg.time = cursor.getString(cursor.getColumnIndex("msgtime"));
			msg.readState = cursor.getString(cursor.getColumnIndex("msgreadstate"));
			list.add(msg);
		}
		cursor.close();
		return list;
	}
}
