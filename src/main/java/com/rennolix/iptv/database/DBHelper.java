/*
 * Owns the iptv.db SQLite schema: a history table of played VOD entries and a favorite table of
 * movie ids. SQLiteOpenHelper calls onCreate on first open and onUpgrade when the stored version
 * is below DATABASE_VERSION. Both paths end in createTable, and the upgrade path first drops both
 * tables, so any version bump discards all stored rows.
 */
package com.rennolix.iptv.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

  /**
   * Shared instance handed out by getInstance; it keeps the Context from its first call.
   */
  private static DBHelper mInstance = null;

  /**
   * Raising this number triggers onUpgrade on the next open, which wipes both tables.
   */
  private static final int DATABASE_VERSION = 4;
  private static final String DATABASE_NAME = "iptv.db";

  public static final String TABLE_NAME_HISTORY = "history";
  public static final String TABLE_NAME_FAVORITE = "favorite";


  public static final String HISTORY_ID = "_id";
  public static final String HISTORY_VOD_ID = "vod_id";
  public static final String HISTORY_VOD_NAME = "vod_name";
  public static final String HISTORY_IMAGE_URL = "image_url";
  public static final String HISTORY_URL_ID = "url_id";
  public static final String HISTORY_PLAYED_TIME = "played_time";
  public static final String HISTORY_COMPLETED = "completed";
  public static final String HISTORY_URL = "url";
  public static final String HISTORY_DATE_TIME = "date_time";
  
  
  public static final String FAVORITE_ID = "_id";
  public static final String FAVORITE_MOVIE_ID = "movie_id";
  public static final String FAVORITE_TIME = "time";
  
  /**
   * date_time is declared "long", which SQLite gives NUMERIC affinity, so Java long values are
   * stored as integers.
   */
  private static String CREATE_TABLE_HISTORY_LIST_SQL = "create table " + TABLE_NAME_HISTORY
      + " (" + HISTORY_ID + " integer primary key autoincrement, " + HISTORY_VOD_ID + " integer not null, "
      + HISTORY_VOD_NAME + " text, "
      + HISTORY_IMAGE_URL + " text, "
      + HISTORY_URL + " text, "
      + HISTORY_PLAYED_TIME + " integer, "
      + HISTORY_COMPLETED + " integer, "
      + HISTORY_DATE_TIME + " long, "
      + HISTORY_URL_ID + " integer" 
      
      + ")";
  /**
   * The time column is text, and addFavorite never fills it.
   */
  private static String CREATE_TABLE_FAVORITE_LIST_SQL = "create table " + TABLE_NAME_FAVORITE
      + " (" + FAVORITE_ID + " integer primary key autoincrement, " + FAVORITE_MOVIE_ID + " integer not null, "
      + FAVORITE_TIME + " text)";
  
  private static String DELETE_TABLE_HISTORY_SQL = "drop table if exists " + TABLE_NAME_HISTORY;
  private static String DELETE_TABLE_FAVORITE_SQL = "drop table if exists " + TABLE_NAME_FAVORITE;


  public DBHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  /**
   * Lazily creates the shared helper; synchronized so two threads can't both build one on the
   * first call.
   */
  public static synchronized DBHelper getInstance(Context context) {
    if (mInstance == null) {
      mInstance = new DBHelper(context);
    }
    return mInstance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    createTable(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Drop before create: createTable uses plain "create table", which throws an SQLException if
    // the table already exists.
    deleteTable(db);
    createTable(db);
  }

  public void createTable(SQLiteDatabase db) {
    db.execSQL(CREATE_TABLE_HISTORY_LIST_SQL);
    db.execSQL(CREATE_TABLE_FAVORITE_LIST_SQL);
  }

  public void deleteTable(SQLiteDatabase db) {
    db.execSQL(DELETE_TABLE_HISTORY_SQL);
    db.execSQL(DELETE_TABLE_FAVORITE_SQL);
  }

  /**
   * Removes the iptv.db file through the Context; returns false when no file was deleted.
   */
  public boolean deleteDatabase(Context context) {
    return context.deleteDatabase(DATABASE_NAME);
  }
}
