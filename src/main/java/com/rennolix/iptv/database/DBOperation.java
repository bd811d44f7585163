/*
 * Reads and writes the two tables of iptv.db: favorites keyed by movie id and playback history
 * keyed by URL. Each instance takes the process-wide DBHelper and opens its writable database once
 * in the constructor, so every method runs on that connection until close is called. Query methods
 * walk a Cursor, copy rows into plain values or VodHistory objects, and close the cursor before
 * returning. Write methods build ContentValues from their arguments and return SQLite's row id or
 * affected-row count.
 */
package com.rennolix.iptv.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rennolix.iptv.bean.VodHistory;

import java.util.ArrayList;
import java.util.List;

public class DBOperation {
  /**
   * The order here doesn't matter to parsing, which looks columns up by name.
   */
  private static final String[] HISTORY_COLUMNS =
      new String[]{DBHelper.HISTORY_ID, DBHelper.HISTORY_VOD_ID, DBHelper.HISTORY_VOD_NAME, DBHelper.HISTORY_IMAGE_URL,
          DBHelper.HISTORY_URL, DBHelper.HISTORY_COMPLETED, DBHelper.HISTORY_PLAYED_TIME, DBHelper.HISTORY_DATE_TIME, DBHelper.HISTORY_URL_ID};

  private static final String[] FAVORITE_COLUMNS =
      new String[]{DBHelper.FAVORITE_ID, DBHelper.FAVORITE_MOVIE_ID, DBHelper.FAVORITE_TIME};
  /**
   * Obtained from the shared helper, which hands the same open database object to every
   * DBOperation while it stays open.
   */
  SQLiteDatabase database;

  DBHelper dbHelper;

  public DBOperation(Context context) {
    dbHelper = DBHelper.getInstance(context);
    database = dbHelper.getWritableDatabase();
  }

  /**
   * True when at least one favorite row stores this movie id; the sort clause doesn't affect the
   * count.
   */
  public boolean isFavorite(int id) {
    boolean isFavorite = false;

    Cursor cur = database.query(DBHelper.TABLE_NAME_FAVORITE, FAVORITE_COLUMNS,
    		DBHelper.FAVORITE_MOVIE_ID + "=?", new String[] {String.valueOf(id)}, null, null, DBHelper.FAVORITE_TIME);
    if (cur != null && cur.getCount() > 0) {
    	isFavorite = true;
    }
    if (cur != null) {
      cur.close();
    }

    return isFavorite;
  }
  
  /**
   * Inserts without checking for an existing row, so calling it twice for one id leaves two rows;
   * returns the new row id, or -1 if the insert fails.
   */
  public long addFavorite(int id) {
	    ContentValues values = new ContentValues();
	    values.put(DBHelper.FAVORITE_MOVIE_ID, id);
	    long tag = database.insert(DBHelper.TABLE_NAME_FAVORITE, null, values);
	    return tag;
  }
  
  /**
   * Deletes every row with this movie id, duplicates included, and returns how many were removed.
   */
  public int removeFavorite(int id) {
	    return database.delete(DBHelper.TABLE_NAME_FAVORITE, DBHelper.FAVORITE_MOVIE_ID + "=?", new String[] {String.valueOf(id)});
  }
  
  /**
   * Joins all favorite movie ids with commas, e.g. rows 12 then 7 give "12,7"; an empty table
   * gives "".
   */
  public String getAllFavoriteIds() {
	  Cursor cur = database.query(DBHelper.TABLE_NAME_FAVORITE, FAVORITE_COLUMNS,
		    		null, null, null, null, DBHelper.FAVORITE_TIME + " desc");
	  String ids = "";
	  if (cur != null && cur.getCount() > 0) {
		  cur.moveToFirst();
		  do {
			  ids += cur.getString(cur.getColumnIndex(DBHelper.FAVORITE_MOVIE_ID));
			  // Skipping the comma after the last row keeps the string free of a trailing
			  // separator.
			  if (!cur.isLast()) {
				  ids += ",";
			  }
		  } while (cur.moveToNext());
	  }
	  if (cur != null) {
		  cur.close();
	  }
	  return ids;
  }

  /**
   * image_url is not written, so it stays null in new rows.
   */
  public long addHistory(VodHistory history) {
    Log.d("Database Operate", "add one history : " + history.getUrl());

    ContentValues values = new ContentValues();
    values.put(DBHelper.HISTORY_VOD_ID, history.getVodId());
    values.put(DBHelper.HISTORY_URL, history.getUrl());
    values.put(DBHelper.HISTORY_URL_ID, history.getUrlId());
    values.put(DBHelper.HISTORY_VOD_NAME, history.getName());
    values.put(DBHelper.HISTORY_PLAYED_TIME, history.getPlayedTime());
    values.put(DBHelper.HISTORY_COMPLETED, history.getCompleted());
    values.put(DBHelper.HISTORY_DATE_TIME, history.getDateTime());
    long tag = database.insert(DBHelper.TABLE_NAME_HISTORY, null, values);
    return tag;
  }

  /**
   * Removes all history rows whose URL equals this one and returns the count.
   */
  public int deleteHistory(String url) {
    Log.d("Database Operate", "delete one history : " + url);
    return database.delete(DBHelper.TABLE_NAME_HISTORY, DBHelper.HISTORY_URL + "=?", new String[] {url});
  }

  /**
   * Overwrites every column it sets on all rows matching the bean's URL; returns 0 when no row has
   * that URL.
   */
  public int updateHistory(VodHistory history) {
    ContentValues values = new ContentValues();
    values.put(DBHelper.HISTORY_VOD_ID, history.getVodId());
    values.put(DBHelper.HISTORY_URL, history.getUrl());
    values.put(DBHelper.HISTORY_URL_ID, history.getUrlId());
    values.put(DBHelper.HISTORY_VOD_NAME, history.getName());
    values.put(DBHelper.HISTORY_PLAYED_TIME, history.getPlayedTime());
    values.put(DBHelper.HISTORY_COMPLETED, history.getCompleted());
    values.put(DBHelper.HISTORY_DATE_TIME, history.getDateTime());
    return database.update(DBHelper.TABLE_NAME_HISTORY, values, DBHelper.HISTORY_URL + "=?",
        new String[] {history.getUrl()});
  }

  public VodHistory getHistory(String url) {
    Log.d("Database Operate", "query one history : " + url);

    List<VodHistory> list = new ArrayList<VodHistory>();
    // Sorted by date_time ascending, so with several rows for one URL the oldest is returned; null
    // when none match.
    Cursor cur = database.query(DBHelper.TABLE_NAME_HISTORY, HISTORY_COLUMNS,
    		DBHelper.HISTORY_URL + "=?", new String[] {url}, null, null, DBHelper.HISTORY_DATE_TIME);
    list = parseHistoryCursor(cur);
    VodHistory history = null;
    if (list != null && list.size() > 0) {
      history = list.get(0);
    }
    return history;
  }

  /**
   * Newest first by date_time.
   */
  public List<VodHistory> getAllHistory() {
    Cursor cur = database.query(DBHelper.TABLE_NAME_HISTORY, HISTORY_COLUMNS,
    		null, null, null, null, DBHelper.HISTORY_DATE_TIME + " desc");
    return parseHistoryCursor(cur);
  }

  /**
   * Always returns a list, empty when the cursor is null or has no rows, and closes the cursor in
   * both cases.
   */
  private List<VodHistory> parseHistoryCursor(Cursor cur) {
    List<VodHistory> list = new ArrayList<VodHistory>();
    if (cur != null && cur.getCount() > 0) {
      cur.moveToFirst();

      do {
        VodHistory history = new VodHistory();
        parseHistoryCur(cur, history);
        list.add(history);

      } while (cur.moveToNext());
    }
    if (cur != null) {
      cur.close();
    }
    return list;
  }

  /**
   * Fills the bean by column name; _id and image_url are not copied.
   */
  private void parseHistoryCur(Cursor cur, VodHistory history) {
    history.setVodId(cur.getInt(cur.getColumnIndex(DBHelper.HISTORY_VOD_ID)));
    history.setName(cur.getString(cur.getColumnIndex(DBHelper.HISTORY_VOD_NAME)));
    history.setPlayedTime(cur.getInt(cur.getColumnIndex(DBHelper.HISTORY_PLAYED_TIME)));
    history.setCompleted(cur.getInt(cur.getColumnIndex(DBHelper.HISTORY_COMPLETED)));
    history.setUrl(cur.getString(cur.getColumnIndex(DBHelper.HISTORY_URL)));
    history.setUrlId(cur.getInt(cur.getColumnIndex(DBHelper.HISTORY_URL_ID)));
    history.setDateTime(cur.getLong(cur.getColumnIndex(DBHelper.HISTORY_DATE_TIME)));
  }

  /**
   * Fails if the tables still exist, so call deleteTable first.
   */
  public void createTable() {
    dbHelper.createTable(database);
  }

  public void deleteTable() {
    dbHelper.deleteTable(database);
  }

  /**
   * Because the helper shares one database object, closing it here also closes it for other
   * DBOperation objects.
   */
  public void close() {
    if (database != null && database.isOpen()) {
      database.close();
    }
  }

  /**
   * Removes the rows but keeps the table; with AUTOINCREMENT, new _id values keep counting up from
   * the old maximum.
   */
  public void clearHistory() {

    database.delete(DBHelper.TABLE_NAME_HISTORY, null, null);
  }

  public void clearFavorite() {
    database.delete(DBHelper.TABLE_NAME_FAVORITE, null, null);
  }
}
