/*
 * Sets up app.db with a single app table of auto-numbered rows, each holding a package name and a
 * display name. onCreate builds the table, and onUpgrade drops and rebuilds it, so raising
 * DATABASE_VERSION erases every stored entry. getInstance shares one lazily built helper across
 * callers.
 */
package com.rennolix.iptv.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper that stores app entries (package name and display name).
 */
public class DeviceHelper extends SQLiteOpenHelper {

  private static DeviceHelper mInstance = null;

  private static final int DATABASE_VERSION = 1;
  private static final String DATABASE_NAME = "app.db";

  public static final String TABLE_NAME_USER = "app";

  public static final String DEVICE_ID = "_id";
  public static final String PACKEG_NAME = "package_name";
  public static final String NAME = "name";

  /**
   * package_name has no unique constraint, so the same package can be stored more than once.
   */
  private static String CREATE_TABLE_USER_LIST_SQL = "create table " + TABLE_NAME_USER + " ("
      + DEVICE_ID + " integer primary key autoincrement, " + PACKEG_NAME + " text, "
      + NAME + " text" + ")";


  private static String DELETE_TABLE_USER_SQL = "drop table if exists " + TABLE_NAME_USER;

  public DeviceHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  public static synchronized DeviceHelper getInstance(Context context) {
    if (mInstance == null) {
      mInstance = new DeviceHelper(context);
    }
    return mInstance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    createTable(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    deleteTable(db);
    createTable(db);
  }

  public void createTable(SQLiteDatabase db) {
    db.execSQL(CREATE_TABLE_USER_LIST_SQL);
  }

  public void deleteTable(SQLiteDatabase db) {
    db.execSQL(DELETE_TABLE_USER_SQL);
  }

  /**
   * Deletes the app.db file; false means nothing was removed.
   */
  public boolean deleteDatabase(Context context) {
    return context.deleteDatabase(DATABASE_NAME);
  }
}
