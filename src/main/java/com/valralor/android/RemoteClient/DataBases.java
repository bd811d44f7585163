/*
 * Stores and reads remote Service entries in the ip_table created by DBOpenHelper. Every method
 * asks the helper for a database, runs one statement or query, and closes it before returning. All
 * methods are synchronized on the instance, so calls through one DataBases object run one at a
 * time. A Service is written with its ip in both the name and ip columns, and update and getData
 * match rows on the name column. The mark flag is kept as the text "true" or "false", and
 * getMarkDatas filters on that text.
 */
package com.valralor.android.RemoteClient;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBases {
     /**
      * Created once per DataBases; each method gets a database from it per call rather than
      * holding one open.
      */
     private DBOpenHelper dbHelper;

     public DataBases(Context context) {
          dbHelper = new DBOpenHelper(context);
     }
     
     /**
      * save一条ip数据
      * 
      * @param service
      */
     public synchronized void save(Service service) {
          SQLiteDatabase db = dbHelper.getWritableDatabase();
          // The insert runs in a transaction: setTransactionSuccessful below lets endTransaction
          // commit it, while an SQLException skips that call, so the insert is rolled back and
          // only logged.
          db.beginTransaction();
          try {
               String ip = null;
               String name = null;
               String resolution = null;
               String mark = null;
               String is_connected = null;
               if(null != service) {
                    // The name column receives the ip as well, which is what lets getData(ip) and
                    // update find this row later.
                    name = service.getIp();
                    ip = service.getIp();
                    resolution = service.getResolution();
                    is_connected = service.getConnected();
                    // Stored as text; getMarkDatas later keeps only rows whose mark is exactly
                    // "true".
                    mark = service.getMark() ? "true" : "false";
               }

               // A null service leaves ip null, so nothing is inserted. There is no duplicate
               // check: saving the same ip twice yields two rows, and getDatas returns both.
               if (null != ip) {
                    db.execSQL(
                              "insert into " + dbHelper.IP_TABLE + "(" + dbHelper.NAME + "," + dbHelper.IP + ","
                                        + dbHelper.RESOLUTION + "," + dbHelper.MARK + "," + dbHelper.IS_CONNECTED + ") values(?,?,?,?,?)",
                              new Object[] { name, ip, resolution, mark, is_connected });
               }
               db.setTransactionSuccessful();
          } catch (SQLException e) {
               Log.e("DataBases", "save, error:" + e.toString());
          } finally {
               db.endTransaction();
          }
          // Closed only after endTransaction has finished the transaction.
          db.close();
     }

     public synchronized void deleteAll() {
          SQLiteDatabase db = dbHelper.getWritableDatabase();
          // Removes the rows but keeps the table; with AUTOINCREMENT, new ids continue past the
          // largest one used before.
          db.execSQL("DELETE FROM " + dbHelper.IP_TABLE);
          db.close();
     }

     public synchronized void delete(String retSql, String ip) {
          SQLiteDatabase db = dbHelper.getWritableDatabase();
          // retSql is placed into the SQL text as the column to compare, and ip is bound as the
          // value; for example, delete(DBOpenHelper.IP, x) removes every row whose ip column
          // equals x.
          db.execSQL("delete from " + dbHelper.IP_TABLE + " where " + retSql + "=?",new Object[] { ip });
          db.close();
     }
     
     /**
      * Like save, this is synchronized. It changes every row whose name equals the service's
      * ip and inserts nothing when no row matches.
      */
     public synchronized void update(Service service) {
          SQLiteDatabase db = dbHelper.getWritableDatabase();
          db.beginTransaction();
          try {
               String ip = null;
               String name = null;
               String resolution = null;
               String mark = null;
               String is_connected = null;
               if(null != service) {
                    name = service.getIp();
                    ip = service.getIp();
                    resolution = service.getResolution();
                    is_connected = service.getConnected();
                    mark = service.getMark() ? "true" : "false";
               }
               // A null service, or one with no resolution or connection state, changes nothing;
               // mark needs no test because it is always set once service is non-null.
               if ((name != null) && (ip != null) && (resolution != null) && (is_connected != null) ) {
                    db.execSQL("update " + dbHelper.IP_TABLE + " set " + dbHelper.IP + "=?, " + dbHelper.RESOLUTION
                              + "=?, " + dbHelper.MARK + "=?, " + dbHelper.IS_CONNECTED + "=? where " + dbHelper.NAME + "=?",
                              new Object[] {ip, resolution, mark, is_connected, name });
               }
               db.setTransactionSuccessful();
          } catch (SQLException e) {
               Log.e("DataBases", "update, error:"+e.toString());
          } finally {
               db.endTransaction();
          }
          db.close();
     }

     /**
      * Returns a raw List whose elements are Maps, each with the single key "service" mapped to a
      * Service built from one row, in the order the query yields them.
      */
     public synchronized List getDatas() {
          SQLiteDatabase db = dbHelper.getReadableDatabase();
          Cursor cursor = db.rawQuery("select " + dbHelper.NAME + ", " + dbHelper.IP + ", " + dbHelper.RESOLUTION + ", "
                    + dbHelper.MARK + ", " + dbHelper.IS_CONNECTED + " from " + dbHelper.IP_TABLE, null);
          List datas = new ArrayList();

          // An empty table makes moveToFirst false, so an empty list is returned rather than null.
          if (cursor.moveToFirst()) {
               // Column positions are looked up once, before the loop, and reused for every row.
               final int nameIndex = cursor.getColumnIndex(dbHelper.NAME);
               final int ipIndex = cursor.getColumnIndex(dbHelper.IP);
               final int resolutionIndex = cursor.getColumnIndex(dbHelper.RESOLUTION);
               final int is_connectedIndex = cursor.getColumnIndex(dbHelper.IS_CONNECTED);
               final int markIndex = cursor.getColumnIndex(dbHelper.MARK);
               do {
                    final String name = cursor.getString(nameIndex);
                    final String ip = cursor.getString(ipIndex);
                    final String resolution = cursor.getString(resolutionIndex);
                    final String mark = cursor.getString(markIndex);
                    final String is_connected = cursor.getString(is_connectedIndex);
                    Map map = new HashMap();

                    // mark is passed through as the stored text, not converted back to a boolean.
                    Service service = new Service(ip, resolution, is_connected, mark);
                    map.put("service", service);
                    datas.add(map);
               } while (cursor.moveToNext());
          }
          cursor.close();
          db.close();
          return datas;
     }

     public synchronized Service getData(String ip_addr) {
          SQLiteDatabase db = dbHelper.getReadableDatabase();
          // Matches on the name column, which save fills with the ip, so ip_addr is the service's
          // ip.
          Cursor cursor = db.rawQuery("select " + dbHelper.IP + ", " + dbHelper.RESOLUTION + ", " + dbHelper.MARK + ", " 
                    + dbHelper.IS_CONNECTED + " from " + dbHelper.IP_TABLE + " where " + dbHelper.NAME + "=?", new String[] {ip_addr});
          Service service = null;

          if (cursor.moveToFirst()) {
               final int ipIndex = cursor.getColumnIndex(dbHelper.IP);
               final int resolutionIndex = cursor.getColumnIndex(dbHelper.RESOLUTION);
               final int isConnectedIndex = cursor.getColumnIndex(dbHelper.IS_CONNECTED);
               final int markIndex = cursor.getColumnIndex(dbHelper.MARK);
               // If several rows share the name, each pass replaces service, so the last row read
               // is returned; with no match the method returns null.
               do {
                    final String ip = cursor.getString(ipIndex);
                    final String resolution = cursor.getString(resolutionIndex);
                    final String is_connected = cursor.getString(isConnectedIndex);
                    final String mark = cursor.getString(markIndex);
                    service = new Service(ip, resolution, is_connected, mark);
               } while (cursor.moveToNext());
          }
          cursor.close();
          db.close();
          return service;
     }
     
     /**
      * Unlike getDatas, returns Service objects directly rather than wrapped in maps, and only for
      * marked rows.
      */
     public synchronized List getMarkDatas() {
          SQLiteDatabase db = dbHelper.getReadableDatabase();
          Cursor cursor = db.rawQuery("select " + dbHelper.NAME + ", " + dbHelper.IP + ", " + dbHelper.RESOLUTION + ", "
                    + dbHelper.MARK + ", " + dbHelper.IS_CONNECTED + " from " + dbHelper.IP_TABLE, null);
          List datas = new ArrayList();
          if (cursor.moveToFirst()) {
               final int nameIndex = cursor.getColumnIndex(dbHelper.NAME);
               final int ipIndex = cursor.getColumnIndex(dbHelper.IP);
               final int resolutionIndex = cursor.getColumnIndex(dbHelper.RESOLUTION);
               final int is_connectedIndex = cursor.getColumnIndex(dbHelper.IS_CONNECTED);
               final int markIndex = cursor.getColumnIndex(dbHelper.MARK);
               do {
                    final String name = cursor.getString(nameIndex);
                    final String ip = cursor.getString(ipIndex);
                    final String resolution = cursor.getString(resolutionIndex);
                    final String mark = cursor.getString(markIndex);
                    final String is_connected = cursor.getString(is_connectedIndex);
                    // An exact, case-sensitive comparison with the "true" text that save and
                    // update write.
                    if(mark.equals("true")) {
                         Service service = new Service(ip, resolution, is_connected, mark);
                         datas.add(service);
                    }
               } while (cursor.moveToNext());
          }
          cursor.close();
          db.close();
          return datas;
     }
}
