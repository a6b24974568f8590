/*
 * SQLiteOpenHelper for the payment database, named and versioned by OrderStore. onCreate makes the
 * commit-info and bill-charge tables.
 */
package com.norvavel.payment.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class PaymentDatabaseHelper extends SQLiteOpenHelper {

	PaymentDatabaseHelper(Context context){
		super(context, OrderStore.DB_NAME, null, OrderStore.DB_VERSION);
	}
	
	public final void onCreate(SQLiteDatabase sqlitedatabase) {
		// IF NOT EXISTS lets onUpgrade call onCreate again without failing on tables that already
		// exist.
		sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS t_commitinfo (chargeid INTEGER PRIMARY KEY autoincrement,"
						+ "serial TEXT,orderid TEXT,curPayId TEXT,GluGameInfo TEXT);");
		sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS t_billcharge (billid INTEGER PRIMARY KEY autoincrement,"
						+ "inserttime TEXT,payId TEXT,payMoney TEXT,sendInfo TEXT,isactive TEXT);");
	}

	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {
		// Only a table named notes is dropped; t_commitinfo and t_billcharge keep their rows and
		// columns across upgrades.
		sqlitedatabase.execSQL("DROP TABLE IF EXISTS notes");
		onCreate(sqlitedatabase);
	}
	
}
