/*
 * Stores favourite quotes tied to authors in an SQLite database, with one row per quote id
 * enforced by a UNIQUE constraint. AddtoFavoriteauthlist writes a quote, getAllData and getFavRow
 * read rows back by column position, and RemoveFav deletes by quote id. The add and remove methods
 * close the connection after writing, while the readers leave it open. The nested enum can hold a
 * single helper and connection between init and closeDatabase.
 */
package com.ralvano.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralvano.item.ItemQuotes;
import com.ralvano.item.Item_AuthorQuoteList_Activity;

import java.util.ArrayList;

public class Au_CatList_DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this number makes onUpgrade run on existing installs, and onUpgrade drops the table
	 * with all saved quotes.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "AuthCateList";
	private static final String TABLE_NAME = "AuthCateTable";
	private static final String KEY_ID = "id";
	private static final String KEY_AU_ID = "authlistid";
	private static final String KEY_AU_QUOTES = "authquotes";
	private static final String KEY_AU_QNAME = "authname";
	private static final String KEY_AU_QAUID = "authorid";

	public Au_CatList_DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order (id, authlistid, authquotes, authname, authorid) fixes the cursor
		// indexes 1 to 4 used by the readers, so inserting a column before these would shift them.
		// The UNIQUE constraint on authlistid rejects a second row with the same quote id.
		String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_AU_ID + " TEXT," + KEY_AU_QUOTES
				+ " TEXT," + KEY_AU_QNAME + " TEXT," + KEY_AU_QAUID + " TEXT," + "UNIQUE("
				+ KEY_AU_ID + ")" + ")";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every stored quote is discarded on upgrade. The table is then rebuilt empty by onCreate.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	
	public void AddtoFavoriteauthlist(ItemQuotes quote_items) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_AU_ID, quote_items.getQID());
		values.put(KEY_AU_QUOTES, quote_items.getQuotes());
		values.put(KEY_AU_QNAME, quote_items.getAname());
		values.put(KEY_AU_QAUID, quote_items.getAID());

		// On a duplicate quote id, insert returns -1 instead of throwing. Re-adding a favourite
		// therefore leaves the existing row unchanged.
		db.insert(TABLE_NAME, null, values);
		// Closes this helper's writable connection. The next getWritableDatabase call reopens it.
		db.close();

	}


	public ArrayList<Item_AuthorQuoteList_Activity> getAllData() {
		ArrayList<Item_AuthorQuoteList_Activity> data = new ArrayList<Item_AuthorQuoteList_Activity>();
		// SELECT * returns columns in creation order, which the indexes below rely on: 1 is the
		// quote id, 2 the text, 3 the author name, and 4 the author id.
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// moveToFirst is false on an empty table, so the method returns an empty list.
		if (cursor.moveToFirst()) {
			do {
				Item_AuthorQuoteList_Activity h = new Item_AuthorQuoteList_Activity();
				h.setAuthorListId(cursor.getString(1));
				h.setAuthorListQuotes(cursor.getString(2));
				h.setAuthorListAuthorName(cursor.getString(3));
				h.setAuthorListAuthorId(cursor.getString(4));
				data.add(h);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return data;
	}
	
	public ArrayList<ItemQuotes> getFavRow(String authorId) {
		ArrayList<ItemQuotes> data = new ArrayList<ItemQuotes>();
		// a null id never matches any row
		if (authorId == null)
			return data;
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE "
				+ KEY_AU_QAUID + "=?";

		SQLiteDatabase db = this.getWritableDatabase();
		// The author id is bound as an argument, so it is matched as a value and not parsed as
		// SQL.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { authorId });

		if (cursor.moveToFirst()) {
			do {
				// Passes column 1, column 2, two empty strings, column 4, then column 3.
				// CatList_DatabaseHandler fills the two blank slots with the category id and name
				// and leaves the last two empty.
				ItemQuotes h = new ItemQuotes(cursor.getString(1), cursor.getString(2), "", "", cursor.getString(4), cursor.getString(3));
				data.add(h);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return data;
	}
	
	public void RemoveFav(Item_AuthorQuoteList_Activity quote) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes by quote id. An id with no stored row deletes nothing.
		db.delete(TABLE_NAME, KEY_AU_ID + " = ?",
				new String[] { String.valueOf(quote.getAuthorListId()) });
		db.close();
	}
	
	/**
	 * The single INSTANCE holds one helper and one connection for the whole process. isDbClosed
	 * records whether that connection was opened by init and not yet closed.
	 */
	public enum DatabaseManager {
		INSTANCE;
		Au_CatList_DatabaseHandler dbHelper;
		private SQLiteDatabase db;

		private boolean isDbClosed = true;

		/**
		 * A new helper is created on every call, but a connection is opened only while the flag
		 * says closed. A second init before closeDatabase swaps in the new helper and keeps the
		 * connection from the first.
		 */
		public void init(Context context) {
			dbHelper = new Au_CatList_DatabaseHandler(context);
			if (isDbClosed) {
				isDbClosed = false;
				db = dbHelper.getWritableDatabase();
			}
		}

		public boolean isDatabaseClosed() {
			return isDbClosed;
		}

		/**
		 * The flag is set before closing, so repeated calls close only once. A later init opens a
		 * fresh connection.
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
