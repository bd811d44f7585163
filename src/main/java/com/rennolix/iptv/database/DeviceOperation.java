/*
 * Stores and looks up app entries in the app table of app.db, mapping rows to AppName beans. The
 * constructor opens the writable database from the shared DeviceHelper. Inserts, deletes and
 * updates go straight through it, while lookups read a Cursor, copy each row into an AppName in
 * parseAppCursor, and close the cursor. Package name is the key for updating, fetching a single
 * entry and one delete variant; the numeric _id is used only by deleteApp(int).
 */
package com.rennolix.iptv.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennolix.iptv.bean.AppName;

import java.util.ArrayList;
import java.util.List;

public class DeviceOperation {
  
  private static final String[] USER_COLUMNS =
    new String[] {DeviceHelper.DEVICE_ID, DeviceHelper.PACKEG_NAME, DeviceHelper.NAME};

    SQLiteDatabase database;
    
    DeviceHelper deviceHelper;
    
    public DeviceOperation(Context context) {
      deviceHelper = DeviceHelper.getInstance(context);
      database = deviceHelper.getWritableDatabase();
    }
    
    /**
     * Returns the new row id, or -1 if the insert fails; duplicate package names are not checked.
     */
    public long addApp(AppName appInfo) {
      ContentValues values = new ContentValues();
      values.put(DeviceHelper.PACKEG_NAME, appInfo.getPackageName());
      values.put(DeviceHelper.NAME, appInfo.getName());

      long tag = database.insert(DeviceHelper.TABLE_NAME_USER, null, values);
      return tag;
    }

    public int deleteApp(int id) {
    	// ""+id turns the int into the string argument that SQLite binds against _id.
    	return  database.delete(DeviceHelper.TABLE_NAME_USER, DeviceHelper.DEVICE_ID + "=?", new String []{""+id});
    }
    
    public int deleteApp(AppName appInfo) {
      // Deletes every row with this package name; a null package name becomes the text "null" and
      // so matches no NULL column.
      return  database.delete(DeviceHelper.TABLE_NAME_USER, DeviceHelper.PACKEG_NAME + "=?", new String []{""+appInfo.getPackageName()});
    }

    /**
     * Sets name on all rows with the bean's package name; writing package_name back leaves it
     * unchanged.
     */
    public int updateApp(AppName appInfo) {
      ContentValues values = new ContentValues();
      values.put(DeviceHelper.NAME, appInfo.getName());
      values.put(DeviceHelper.PACKEG_NAME, appInfo.getPackageName());
      
      return database.update(DeviceHelper.TABLE_NAME_USER, values, DeviceHelper.PACKEG_NAME + "=?", new String []{""+appInfo.getPackageName()});
    }
    

    /**
     * Rows come back in ascending _id, which is insertion order.
     */
    public List<AppName> getAllApp() {
      Cursor cur = database.query(DeviceHelper.TABLE_NAME_USER, USER_COLUMNS, null, null, null, null, DeviceHelper.DEVICE_ID);
      return parseAppCursor(cur);
    }
    
    public AppName getAppByPacketName(String packetName) {
      List<AppName> list = new ArrayList<AppName>();
      // When a package is stored twice, the row with the lowest _id wins; returns null when the
      // package is absent.
      Cursor cur = database.query(DeviceHelper.TABLE_NAME_USER, USER_COLUMNS, DeviceHelper.PACKEG_NAME + "=?", new String[] {packetName}, null, null, DeviceHelper.DEVICE_ID);
      list = parseAppCursor(cur);
      AppName appInfo = null;
      if (list != null && list.size() > 0) {
        appInfo = list.get(0);
      }
      return appInfo;
    }
    
    /**
     * Returns an empty list rather than null when nothing matches, and closes the cursor either
     * way.
     */
    private List<AppName> parseAppCursor(Cursor cur) {
      List<AppName> list = new ArrayList<AppName>();
      if (cur != null && cur.getCount() > 0) {
        cur.moveToFirst();

        do {
          AppName appInfo = new AppName();
          parsAppCur(cur, appInfo);
          list.add(appInfo);
        } while (cur.moveToNext());
      }
      if (cur != null) {
        cur.close();
      }
      return list;
    }
    private void parsAppCur(Cursor cur, AppName appInfo) {
      appInfo.setId(cur.getInt(cur.getColumnIndex(DeviceHelper.DEVICE_ID)));
      appInfo.setName(cur.getString(cur.getColumnIndex(DeviceHelper.NAME)));
      appInfo.setPackageName(cur.getString(cur.getColumnIndex(DeviceHelper.PACKEG_NAME)));
    }
    
    public void createTable() {
      deviceHelper.createTable(database);
    }
    
    public void deleteTable() {
      deviceHelper.deleteTable(database);
    }
    
    public void close() {
      if (database != null && database.isOpen()) {
        database.close();
      }
    }
    
    /**
     * Empties the app table but leaves the table in place.
     */
    public void clearUser() {
      database.delete(DeviceHelper.TABLE_NAME_USER, null, null);
    }


}
