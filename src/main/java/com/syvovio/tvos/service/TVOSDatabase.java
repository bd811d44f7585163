/*
 * Stores TV settings as integer and long entries in Android's system settings, through a single
 * shared instance. initDatabase checks a marker entry and rewrites the defaults when the marker is
 * missing or holds another value. Readers return -1 for an absent key, and callers such as
 * getLastInputSource treat that as unset.
 */
package com.syvovio.tvos.service;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;

public class TVOSDatabase {
	private static final String TAG = "[TVOS]TVOSDatabase";

	/**
	 * Marker key. resetDefault sets it to 0xaa66 first and to 0xaa55 only at the end, so a reset
	 * that stops partway is run again by the next initDatabase.
	 */
	private static final String TVOS_DATABASE_FLG = "tvos_database_flg";

	public static final String TVOS_LAST_INPUT_SOURCE_MAIN = "tvos_last_input_source_main";

	public static final String SCREEN_PROTECT_MODE = "ScreenProtectMode";
	public static final String SCHEDULE_TASK_TYPE = "ScheduleTaskType";
	public static final String SCHEDULE_TASK_NUM = "ScheduleTaskNum";
	public static final String SCHEDULE_TASK_TIME = "ScheduleTaskTime";
	public static final String SCHEDULE_TASK_INFO = "ScheduleTaskInfo";
	public static final String TV_HELP_ONOFF = "TvHelponoff";
	public static final String NOSIGNAL_POWEROFF = "NoSignalPoweroff";
	public static final String TV_CURRENT_CHANNEL = "TvCurChannelNum";
	public static final String ATV_FAVORITE = "ATVFavorite";
	public static final String SOURCE_NAME_INDEX = "sourceName";
	public static final String SOURCE_WATCH_TIMES = "sourceTimes";
	public static final String SMART_SOURCE_ONOFF = "smartSourceOnOff"; 
	public static final String AUTO_SLEEP_ONOFF = "autoSleepOnOff"; 

	private static Context mContext = null;
	private static volatile TVOSDatabase _tvosDatabase = null;


	private static ContentResolver resolver = null;

	private TVOSDatabase() {
		super();
	}

	/**
	 * Double-checked lazy creation on the volatile field. Only the first call's context is kept;
	 * later arguments are ignored.
	 */
	protected static TVOSDatabase getInstance(Context aContext) {
		if (_tvosDatabase == null) {
			synchronized (TVOSConfig.class) {
				if (_tvosDatabase == null) {
					mContext = aContext;
					resolver = mContext.getContentResolver();
					_tvosDatabase = new TVOSDatabase();
				}
			}
		}
		return _tvosDatabase;
	}

	//smart source stastic 
	private void resetSource(){
		// Covers each source ordinal below E_INPUT_SOURCE_NONE, building keys by appending the
		// index. For example, i = 3 gives "sourceTimes3" and "sourceName3".
		for( int i=0; i < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal(); i ++ ){		
			String strTimes = SOURCE_WATCH_TIMES + i;
			String strName = SOURCE_NAME_INDEX + i;
			int itemval = getItemIntVal(strName);
			// Only keys that already hold a non-zero value are written, so absent keys (read as
			// -1) are not created.
			if( itemval != -1 && itemval != 0 ){
				setItemVal(strName, 0);
			}
			itemval = getItemIntVal(strTimes);
			if( itemval != -1 && itemval != 0 ){
				setItemVal(strTimes, 0);
			}
		}
		// The smart-source switch is turned on after the counters are cleared.
		setItemVal(SMART_SOURCE_ONOFF, 1);
	}

	public int getItemIntVal(String name) {
		int val = Settings.System.getInt(resolver, name, -1);
		return val;
	}

	public long getItemLongVal(String name) {
		long val = Settings.System.getLong(resolver, name, -1);
		return val;
	}

	public EnumInputSource getLastInputSource() {
		EnumInputSource lastSource = EnumInputSource.E_INPUT_SOURCE_ATV;
		int extLastSource = getItemIntVal(TVOS_LAST_INPUT_SOURCE_MAIN);
		// An absent value (-1), or one at or above the NONE ordinal, falls back to ATV.
		if (extLastSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal() && extLastSource > -1) {
			lastSource = EnumInputSource.values()[extLastSource];
		}
		return lastSource;
	}

	public void initDatabase(TVServiceHandler aTVServiceHandler) {
		boolean istvosflg = true;
		try {
			// A missing key throws SettingNotFoundException, which is caught and leaves istvosflg
			// true, so a first run also resets.
			if (Settings.System.getInt(resolver, TVOS_DATABASE_FLG) == 0xaa55) {
				istvosflg = false;
			}
		} catch (Settings.SettingNotFoundException e) {
		}
		if (istvosflg) {
			resetDefault(aTVServiceHandler);
		}
	}

	public void resetDefault(TVServiceHandler aTVServiceHandler) {
		setItemVal(TVOS_DATABASE_FLG, 0xaa66);
		//set last source is ATV
		setItemVal(TVOS_LAST_INPUT_SOURCE_MAIN, EnumInputSource.E_INPUT_SOURCE_ATV.ordinal());

		setItemVal(SCREEN_PROTECT_MODE, ChOsType.ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_EYELOVE.ordinal());
		setItemVal(SCHEDULE_TASK_NUM, 0);
		setItemVal(NOSIGNAL_POWEROFF, 1);
		setItemVal(TV_CURRENT_CHANNEL, 0);
		setItemVal(ATV_FAVORITE, 0);
		setItemVal(TV_HELP_ONOFF, 0);
		setItemVal(AUTO_SLEEP_ONOFF, 1);
		//reset smart source 
		resetSource();
		setItemVal(TVOS_DATABASE_FLG, 0xaa55);
	}

	/**
	 * Always returns true; the result of putInt is not checked.
	 */
	public boolean setItemVal(String name, int val) {
		Settings.System.putInt(resolver, name, val);
		return true;
	}

	public boolean setItemVal(String name, long val) {
		Settings.System.putLong(resolver, name, val);
		return true;
	}


	public boolean setLastInputSource(EnumInputSource lastInputSource) {
		setItemVal(TVOS_LAST_INPUT_SOURCE_MAIN, lastInputSource.ordinal());
		return true;
	}

}
