/*
 * Keeps favourite quotes in one SQLite table whose UNIQUE constraint on quoteid allows one row per
 * quote. Adding inserts id, text and author. getFavRow serves as the is-a-favourite test.
 * RemoveFav deletes by quote id. getAllData turns every row into an ItemQuotes for the favourites
 * list and its viewer.
 */
package com.ralvano.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralvano.item.ItemQuotes;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the favourite quotes, at most one row per quote id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this version makes onUpgrade drop the table, which loses every stored favourite.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "Favorite";
	private static final String TABLE_NAME = "FavoriteTable";
	private static final String KEY_ID = "id";
	private static final String KEY_QUOTE_ID = "quoteid";
	private static final String KEY_QUOTE = "quote";
	private static final String KEY_AUTHOR = "author";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order id, quoteid, quote, author matches the cursor indexes 1 to 3 that the
		// readers use.
		String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_QUOTE_ID + " TEXT," + KEY_QUOTE
				+ " TEXT," + KEY_AUTHOR + " TEXT," + "UNIQUE(" + KEY_QUOTE_ID
				+ ")" + ")";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The table is dropped and rebuilt, not migrated, so its rows are lost on upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public void AddtoFavorite(Pojo pojo) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_QUOTE_ID, pojo.getPId());
		values.put(KEY_QUOTE, pojo.getPQuote());
		values.put(KEY_AUTHOR, pojo.getPAuthor());
		// A second add of the same quote id breaks the UNIQUE constraint. SQLiteDatabase.insert
		// then returns -1 instead of throwing, and the first row stays.
		db.insert(TABLE_NAME, null, values);
		db.close();
	}

	/**
	 * Every favourite, as quotes with empty category and author ids.
	 */
	public ArrayList<ItemQuotes> getAllData() {
		ArrayList<ItemQuotes> data = new ArrayList<ItemQuotes>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_NAME, null);

		if (cursor.moveToFirst()) {
			do {
				// Column 0, the integer key, is skipped; the quote id, text and author come from
				// columns 1 to 3.
				data.add(new ItemQuotes(cursor.getString(1), cursor.getString(2), "", "", "", cursor.getString(3)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return data;
	}

	/**
	 * Returns the row of this quote id; an empty list means the quote is not a favourite.
	 */
	public List<Pojo> getFavRow(String id) {
		List<Pojo> data = new ArrayList<Pojo>();
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is bound through the placeholder, so its characters are never read as SQL.
		Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_QUOTE_ID + "=?",
				new String[] { id });

		if (cursor.moveToFirst()) {
			do {
				// The UNIQUE constraint means this loop adds at most one element.
				data.add(new Pojo(cursor.getString(1), cursor.getString(2), cursor.getString(3)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return data;
	}

	public void RemoveFav(Pojo pojo) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Only the id is used, so a Pojo built from the id alone is enough.
		db.delete(TABLE_NAME, KEY_QUOTE_ID + " = ?", new String[] { pojo.getPId() });
		db.close();
	}
}
