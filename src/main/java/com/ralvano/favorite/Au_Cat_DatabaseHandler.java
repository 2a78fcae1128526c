/*
 * Keeps author records (id, name, image URL) in an SQLite table. AddtoFavoriteauth writes a
 * record, getAllData and getFavRow read records back, and RemoveFav deletes by author id. Reads
 * map cursor columns by position, following the column order in onCreate. Add and remove close the
 * connection after writing. The nested enum can hold one helper and connection between init and
 * closeDatabase.
 */
package com.ralvano.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralvano.item.Item_AuthorList_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches the authors fetched from the server for the offline list, at most one row per author
 * name.
 */
public class Au_Cat_DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this version runs onUpgrade, which drops every cached author.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "AuthCate";
	private static final String TABLE_NAME = "AuthCateTable";
	private static final String KEY_ID = "id";
	private static final String KEY_AU_ID = "authid";
	private static final String KEY_AU_NAME = "authname";
	private static final String KEY_AU_IMG = "authimage";

	public Au_Cat_DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The columns are created as id, authid, authname, authimage, giving cursor indexes 1 to 3
		// for the readers. Uniqueness is on authname, not authid. For example, id "5" with name
		// "X" and id "5" with name "Y" can both be stored, and RemoveFav for id "5" then deletes
		// both rows.
		String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_AU_ID + " TEXT," + KEY_AU_NAME
				+ " TEXT," + KEY_AU_IMG + " TEXT," + "UNIQUE(" + KEY_AU_NAME
				+ ")" + ")";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Rows are dropped rather than migrated, and onCreate rebuilds the empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}





	public void AddtoFavoriteauth(Item_AuthorList_Activity author) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_AU_ID, author.getAuthorId());
		values.put(KEY_AU_NAME, author.getAuthorName());
		values.put(KEY_AU_IMG, author.getAuthorImageurl());
		// When the name is already stored, insert returns -1 instead of throwing. The first row
		// for that name, with its id and image URL, is kept.
		db.insert(TABLE_NAME, null, values);
		// Closes the writable connection. The next getWritableDatabase call reopens it.
		db.close();

	}


	public ArrayList<Item_AuthorList_Activity> getAllData() {
		ArrayList<Item_AuthorList_Activity> data = new ArrayList<Item_AuthorList_Activity>();
		// SELECT * yields columns in creation order: 1 is authid, 2 authname, and 3 authimage.
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// An empty table makes moveToFirst false, so an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				Item_AuthorList_Activity h = new Item_AuthorList_Activity();
				h.setAuthorId(cursor.getString(1));
				h.setAuthorName(cursor.getString(2));
				h.setAuthorImageurl(cursor.getString(3));
				data.add(h);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return data;
	}
	
	/**
	 * Returns the saved rows whose authid equals Id; an empty list means the author is not
	 * cached.
	 */
	public List<Item_AuthorList_Activity> getFavRow(String Id) {
		List<Item_AuthorList_Activity> data = new ArrayList<Item_AuthorList_Activity>();
		// a null id never matches any row
		if (Id == null)
			return data;
		// The id is passed as a bound argument, so it is compared as a value. Because authid is
		// not unique, more than one row can match.
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE "
				+ KEY_AU_ID + "=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { Id });

		if (cursor.moveToFirst()) {
			do {
				Item_AuthorList_Activity h = new Item_AuthorList_Activity();
				h.setAuthorId(cursor.getString(1));
				h.setAuthorName(cursor.getString(2));
				h.setAuthorImageurl(cursor.getString(3));
				data.add(h);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return data;
	}

	public void RemoveFav(Item_AuthorList_Activity author) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every row with this author id, whatever its name. An id with no rows changes
		// nothing.
		db.delete(TABLE_NAME, KEY_AU_ID + " = ?",
				new String[] { String.valueOf(author.getAuthorId()) });
		db.close();
	}

	/**
	 * INSTANCE keeps one helper and one connection for the process. isDbClosed tracks whether init
	 * has opened a connection that closeDatabase has not yet closed.
	 */
	public enum DatabaseManager {
		INSTANCE;
		Au_Cat_DatabaseHandler dbHelper;
		private SQLiteDatabase db;

		private boolean isDbClosed = true;

		/**
		 * The helper is replaced on each call, but a connection opens only when the flag says
		 * closed. A second init without closeDatabase keeps the first connection.
		 */
		public void init(Context context) {
			dbHelper = new Au_Cat_DatabaseHandler(context);
			if (isDbClosed) {
				isDbClosed = false;
				db = dbHelper.getWritableDatabase();
			}
		}

		public boolean isDatabaseClosed() {
			return isDbClosed;
		}

		/**
		 * The flag is set first, so only the first call after init closes anything.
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
