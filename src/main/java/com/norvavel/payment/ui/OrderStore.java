package com.norvavel.payment.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The card orders submitted but not yet settled (table t_commitinfo), kept so that a later start
 * can ask the server about them again.
 */
public final class OrderStore {

	public static String DB_NAME = "tompay.db";
	public static int DB_VERSION = 1;

	private static SQLiteDatabase db;

	private OrderStore() {
	}

	public static synchronized void open(Context context) {
		if (db == null || !db.isOpen()) {
			db = new PaymentDatabaseHelper(context.getApplicationContext()).getWritableDatabase();
		}
	}

	/**
	 * Opens the store and empties it: only the newest submitted order is kept.
	 */
	public static synchronized void clear(Context context) {
		open(context);
		db.delete("t_commitinfo", null, null);
	}

	public static synchronized void save(String serial, String orderId, String position, String gameType) {
		ContentValues values = new ContentValues();
		values.put("serial", serial);
		values.put("orderid", orderId);
		values.put("curPayId", position);
		values.put("GluGameInfo", gameType);
		db.insert("t_commitinfo", null, values);
	}

	public static synchronized ArrayList<OrderRecord> getOrders() {
		ArrayList<OrderRecord> orders = new ArrayList<OrderRecord>();
		Cursor cursor = db.query("t_commitinfo", new String[] { "chargeid", "serial", "orderid", "curPayId",
				"GluGameInfo" }, null, null, null, null, "chargeid");
		try {
			while (cursor.moveToNext()) {
				OrderRecord record = new OrderRecord();
				record.id = cursor.getString(0);
				record.serialNo = cursor.getString(1);
				record.orderId = cursor.getString(2);
				record.payId = cursor.getString(3);
				record.inputInfo = cursor.getString(4);
				orders.add(record);
			}
		} finally {
			cursor.close();
		}
		return orders;
	}

	public static synchronized void remove(String orderId) {
		db.delete("t_commitinfo", "orderid = ?", new String[] { String.valueOf(orderId) });
	}

	public static void removeOrder(String orderId) {
		remove(orderId);
	}

	/**
	 * Removes the stored records that can never be asked about: those without an order id or a
	 * serial number.
	 */
	public static synchronized void deleteOrder(Context context) {
		open(context);
		db.delete("t_commitinfo", "orderid IS NULL OR orderid = '' OR serial IS NULL OR serial = ''", null);
	}
}
