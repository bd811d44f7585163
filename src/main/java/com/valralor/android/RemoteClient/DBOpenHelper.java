/*
 * Creates and versions one SQLite table, ip_table, with an autoincrement id and name, ip,
 * resolution, mark and is_connected TEXT columns; the public column constants let DataBases build
 * its SQL against the same names.
 */
package com.valralor.android.RemoteClient;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
     private static final String DATABASE_NAME = "DateBase.db";
     /**
      * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open, which discards
      * every stored row.
      */
     private static final int DATABASE_VERSION = 1;
     public static final String IP_TABLE = "ip_table";
     /**
      * 下面信息为数据表中字段
      */
     public static final String ID = "id";
     public static final String IP = "ip";
     public static final String RESOLUTION = "resolution";
     public static final String MARK = "mark";
     public static final String NAME = "name";
     public static final String IS_CONNECTED = "is_connected";

     public DBOpenHelper(Context context) {
          super(context, DATABASE_NAME, null, DATABASE_VERSION);
     }

     @Override
     public void onCreate(SQLiteDatabase db) {
          final String CreateTable = "CREATE TABLE IF NOT EXISTS " + IP_TABLE + " (" + ID
                    + " integer primary key autoincrement, " + NAME + " TEXT, " + IP + " TEXT, " + RESOLUTION + " TEXT, "
                    + MARK + " TEXT, " + IS_CONNECTED + " TEXT)";
          db.execSQL(CreateTable);
     }

     @Override
     public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
          // There is no migration: the table and its rows are dropped, and onCreate then rebuilds
          // it empty.
          db.execSQL("DROP TABLE IF EXISTS " + IP_TABLE);
          onCreate(db);
     }
}
