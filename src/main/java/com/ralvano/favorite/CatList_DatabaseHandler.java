/*
 * Stores favourite quotes tied to categories in an SQLite database, with one row per quote id
 * enforced by a UNIQUE constraint. AddtoFavoritecatlist writes a quote, getAllData and getFavRow
 * read rows back by column position, and RemoveFav deletes by quote id. Add and remove close the
 * connection after writing. The nested enum can hold one helper and connection between init and
 * closeDatabase.
 */
package com.ralvano.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralvano.item.ItemQuotes;
import com.ralvano.item.Item_CategoryQuoteList_Activity;

import java.util.ArrayList;

public class CatList_DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this version runs onUpgrade, which drops every saved category quote.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "CateList";
	private static final String TABLE_NAME = "AuthCateTable";
	private static final String KEY_ID = "id";
	private static final String KEY_CAT_ID = "catlistid";
	private static final String KEY_CAT_QUOTES = "catquotes";
	private static final String KEY_CAT_QNAME = "catname";
	private static final String KEY_CAT_QCATID = "catid";

	public CatList_DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order is id, catlistid, catquotes, catname, catid, so the readers use indexes
		// 1 to 4. UNIQUE on catlistid rejects a second row with the same quote id.
		String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_CAT_ID + " TEXT,"
				+ KEY_CAT_QUOTES + " TEXT," + KEY_CAT_QNAME + " TEXT,"
				+ KEY_CAT_QCATID + " TEXT," + "UNIQUE(" + KEY_CAT_ID + ")"
				+ ")";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading discards all rows instead of migrating them.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	
	public void AddtoFavoritecatlist(ItemQuotes quote_items) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_CAT_ID, quote_items.getQID());
		values.put(KEY_CAT_QUOTES, quote_items.getQuotes());
		values.put(KEY_CAT_QNAME, quote_items.getCatName());
		values.put(KEY_CAT_QCATID, quote_items.getCatId());
		// A duplicate quote id makes insert return -1 rather than throw, so the stored row stays
		// as it was.
		db.insert(TABLE_NAME, null, values);
		// Closes the writable connection. The next getWritableDatabase call reopens it.
		db.close();

	}


	public ArrayList<Item_CategoryQuoteList_Activity> getAllData() {
		ArrayList<Item_CategoryQuoteList_Activity> data = new ArrayList<Item_CategoryQuoteList_Activity>();
		// SELECT * returns columns in creation order: 1 is the quote id, 2 the text, 3 the
		// category name, and 4 the category id.
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// An empty table leaves moveToFirst false, so an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				Item_CategoryQuoteList_Activity h = new Item_CategoryQuoteList_Activity();
				h.setCategryListId(cursor.getString(1));
				h.setCategryListQuotes(cursor.getString(2));
				h.setCategryListCatName(cursor.getString(3));
				h.setCategryListCatId(cursor.getString(4));
				data.add(h);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return data;
	}
	
	public ArrayList<ItemQuotes> getFavRow(String catId) {
		ArrayList<ItemQuotes> data = new ArrayList<ItemQuotes>();
		// a null id never matches any row
		if (catId == null)
			return data;
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE "
				+ KEY_CAT_QCATID + "=?";

		SQLiteDatabase db = this.getWritableDatabase();
		// The category id is bound as an argument, so it is matched as a value and not as SQL
		// text.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { catId });

		if (cursor.moveToFirst()) {
			do {
				// Passes column 1, column 2, column 4, column 3, then two empty strings. The last
				// two slots are the ones Au_CatList_DatabaseHandler fills with author id and name.
				ItemQuotes h = new ItemQuotes(cursor.getString(1), cursor.getString(2), cursor.getString(4), cursor.getString(3), "", "");
				data.add(h);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return data;
	}
	
	public void RemoveFav(Item_CategoryQuoteList_Activity quote) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes by quote id. An id with no stored row removes nothing.
		db.delete(TABLE_NAME, KEY_CAT_ID + " = ?",
				new String[] { String.valueOf(quote.getCategryListId()) });
		db.close();
	}
	
	/**
	 * The single INSTANCE holds one helper and one connection process-wide. isDbClosed marks
	 * whether init has opened a connection not yet closed.
	 */
	public enum DatabaseManager {
		INSTANCE;
		CatList_DatabaseHandler dbHelper;
		private SQLiteDatabase db;

		private boolean isDbClosed = true;

		/**
		 * Each call creates a new helper, but a connection opens only while the flag says closed.
		 * A second init before closeDatabase keeps the first connection.
		 */
		public void init(Context context) {
			dbHelper = new CatList_DatabaseHandler(context);
			if (isDbClosed) {
				isDbClosed = false;
				db = dbHelper.getWritableDatabase();
			}
		}

		public boolean isDatabaseClosed() {
			return isDbClosed;
		}

		/**
		 * Setting the flag first means repeated calls close only once. A later init reopens the
		 * connection.
		 */
		public void closeDatabase() {
			if (!isDbClosed && db != null) {
				isDbClosed = true;
				db.close();
				dbHelper.close();
			}
		}
	}

}
