/*
 * Keeps the app's settings in a private SharedPreferences file named "settings", through typed
 * getters with fixed or build-dependent defaults and setters that each write with a synchronous
 * commit. Server URLs are built from the stored IP and port: HTTP addresses use the stored port
 * (default 8080) and RTSP always uses 554. The constructor prepares an external data directory and
 * registers the instance as a change listener, so every write in this file, from here or
 * elsewhere, reaches the optional OnValueChangedListener with the changed key. Shortcut apps are
 * kept as a set of package names plus one string entry per package holding the activity class
 * name, which getShortCat turns back into ApplicationInfo objects through PackageManager.
 */
package com.rennolix.iptv.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.rennolix.iptv.bean.ApplicationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("SdCardPath")
public class IptvSP implements OnSharedPreferenceChangeListener {
	private static final String XML_NAME = "settings";
	public static final int LAST_PLAY_NONE = 0;
	public static final int VOD_TYPE_SYSTEM = 0;
	public static final int VOD_TYPE_IPTV = 1;
	public static final int DECODE_TYPE_HARD = 0;
	public static final int DECODE_TYPE_SOFT = 1;
	public static final String KEY_BAIDU_WEATHER = "baidu_weather";
	public static final String KEY_BAIDU_WEATHER_TIME = "baidu_weather_time";
	public static final String KEY_CITY = "city";
	public static final String KEY_LANGUAGE = "sys_language";
	private static final String KEY_SERVER_IP = "server_ip";
	private static final String KEY_SERVER_PORT = "server_port";
	private static final String KEY_LAST_PLAY = "last_play";
	private static final String KEY_LAST_PLAY_INDEX = "last_play_index";
	private static final String KEY_LIVE_TYPE = "live_type";
	public static final int LIVE_TYPE_DVB = 0;
	public static final int LIVE_TYPE_IP = 1;
	private static final String KEY_LAST_LIVE_PROG = "last_live";
	private static final String KEY_LAST_INTERNET_LIVE_PROG = "last_internet_live";
	private static final String KEY_DECODE_TYPE = "decode_type";
	private static final String KEY_AUTO_PLAY = "auto_play";
	private static final String KEY_BACKGROUND_NUM = "background_number";
	private static final String KEY_BACKGROUND_FRQ = "background_frequency";
	private static final String KEY_SCALE_MODE = "scale_mode";
	private static final String KEY_VOD_TYPE = "vod_type";
	private static final String KEY_BOUND_IP = "bound_ip";
	private static final String KEY_BOUND_CONFIRM = "bound_confirm_str";

	private static final String KEY_PASSWORD = "password";
	private static final String KEY_NEED_PASSWORD = "need_password";

	private static final String KEY_REMOTE_BTN_SHOW = "remote_btn_show";
	private static final String KEY_REMOTE_BTN_POS_X = "remote_btn_pos_x";
	private static final String KEY_REMOTE_BTN_POS_Y = "remote_btn_pos_y";
	private static final String KEY_SHORTCAT_PACKAGE = "shortcat_package_list";

	private static final String TAG = "IptvSP";
	private Context context;
	private SharedPreferences mShared;
	private String dataPath;

	/**
	 * The mkdirs result is not checked; whether the directory can be used is decided only by the
	 * canRead and canWrite test after it, which sets dataPath to null on failure.
	 */
	public IptvSP(Context context) {
		this.context = context;
		{
			File path = new File(dataPath = "/sdcard/IPTV/");
			
			if(!(path).exists())
				(path).mkdirs();
			
			Log.i(TAG, "sdcard wr " + path.exists() + " "+path.canWrite() + " "+ path.canRead());
			// data path is only usable when the directory is readable and writable
			if(!path.canRead() || !path.canWrite())
				dataPath = null;
		}

		mShared = this.context.getSharedPreferences(XML_NAME,
				Context.MODE_PRIVATE);
		// Registering here means onSharedPreferenceChanged fires for the setters below as well as
		// for writes made through getSharedPreferences by other code.
		mShared.registerOnSharedPreferenceChangeListener(this);
	}


	public SharedPreferences getSharedPreferences(){
		return mShared;
	}

	public String getHttpVodPath(){
		return getAddress() + "/iptv2/vod/";
	}

	private String getAddress() {
		// Uses the same default port as getServerPort; change both together or the two will report
		// different ports on a fresh install.
		return "http://" + getServerIP() + ":" + mShared.getInt(KEY_SERVER_PORT, 8080);
	}
	
	public String getLiveRtspUrl(int channel_id) {
		return "rtsp://" + getServerIP() + ":554/live/" + channel_id
				+ ".sdp";
	}
	
	public String getPassword() {
		// When no password has been stored, this fixed default is returned.
		return mShared.getString(KEY_PASSWORD, "8866");
	}
	
	public void setPassword(String value) {
		Editor ed = mShared.edit();
		ed.putString(KEY_PASSWORD, value);
		ed.commit();
	}
	
	public boolean isNeedPassword() {
		return mShared.getBoolean(KEY_NEED_PASSWORD, false);
	}
	
	public void setNeedPassword(boolean need) {
		Editor ed = mShared.edit();
		ed.putBoolean(KEY_NEED_PASSWORD, need);
		ed.commit();
	}


	public String getUrl(String tag) {
		String surl = tag;
		// Strips a single leading slash so the path does not double the separator; both "/GetVod"
		// and "GetVod" end up as .../iptv2/GetVod. A null or empty tag skips the check.
		if(null != tag && tag.length() > 0 && tag.charAt(0) == '/')
			surl = tag.substring(1);
		
		String url = getAddress() + "/iptv2/" + surl;
		Log.e("web service", url);
		return url;
	}
	

	public String getImagePath(String tag) {
		// Unlike getUrl, the tag is appended unchanged, so a leading slash here produces a double
		// slash after "manager".
		String path = getAddress() + "/iptv2/manager/" + tag;
		return path;
	}

	public String getServerIP() {
		return mShared.getString(KEY_SERVER_IP, "192.168.2.211");
	}

	public void setServerIp(String ip) {
		Editor ed = mShared.edit();
		ed.putString(KEY_SERVER_IP, ip);
		ed.commit();
	}

	public void setServerPort(int port) {
		Editor ed = mShared.edit();
		ed.putInt(KEY_SERVER_PORT, port);
		ed.commit();
	}

	public void setLastPlay(int id) {
		Editor ed = mShared.edit();
		ed.putInt(KEY_LAST_PLAY, id);
		ed.commit();
	}

	public void setLastPlayIndex(int index) {
		Editor ed = mShared.edit();
		ed.putInt(KEY_LAST_PLAY_INDEX, index);
		ed.commit();
	}
	
	public String getLanguage() {
		return  mShared.getString(KEY_LANGUAGE,"zh");
	}
	
	public void setLanguage(String language) {
		Editor ed = mShared.edit();
		ed.putString(KEY_LANGUAGE, language);
		ed.commit();
	}
	
	public void setLiveType(int type) {
		Editor ed = mShared.edit();
		ed.putInt(KEY_LIVE_TYPE, type);
		ed.commit();
	}
	
	public void setVodType(int type) {
		Editor ed = mShared.edit();
		ed.putInt(KEY_VOD_TYPE, type);
		ed.commit();
	}
	
	public void setLastLiveProg(int program_id) {
		Editor ed = mShared.edit();
		ed.putInt(KEY_LAST_LIVE_PROG, program_id);
		ed.commit();
	}
	
	public void setLastInternetLiveProg(int program_id) {
		Editor ed = mShared.edit();
		ed.putInt(KEY_LAST_INTERNET_LIVE_PROG, program_id);
		ed.commit();
	}

	public void setDecodeType(int type) {
		Editor ed = mShared.edit();
		ed.putInt(KEY_DECODE_TYPE, type);
		ed.commit();
	}
	
	public void setAutoPlay(int autoplay){
		Editor ed = mShared.edit();
		ed.putInt(KEY_AUTO_PLAY, autoplay);
		ed.commit();
	}
	
	public void setBackgroundNumber(int num){
		Editor ed = mShared.edit();
		ed.putInt(KEY_BACKGROUND_NUM, num);
		ed.commit();
	}
	
	public void setBackgroundFreq(int frq){
		Editor ed = mShared.edit();
		ed.putInt(KEY_BACKGROUND_FRQ, frq);
		ed.commit();
	}
	
	public void setScaleMode(int scale_mode){
		Editor ed = mShared.edit();
		ed.putInt(KEY_SCALE_MODE, scale_mode);
		ed.commit();
	}

	public int getServerPort() {
		return mShared.getInt(KEY_SERVER_PORT, 8080);
	}


	public int getLastPlay() {
		return mShared.getInt(KEY_LAST_PLAY, LAST_PLAY_NONE);
	}

	public int getLastPlayIndex() {
		return mShared.getInt(KEY_LAST_PLAY_INDEX, 0);
	}

	public int getLiveType() {
		// The stored value always wins; only the default depends on build flags. It is DVB when
		// IPTV_TYPE is 2 on a set-top box or when IS_SYVOVIO is set, and IP otherwise.
		if((IptvConfig.IPTV_TYPE == 2 && IptvUtil.IS_STB)
				||IptvUtil.IS_SYVOVIO)
			return mShared.getInt(KEY_LIVE_TYPE,LIVE_TYPE_DVB);
		else
			return mShared.getInt(KEY_LIVE_TYPE, LIVE_TYPE_IP);
	}
	
	public int getVodType() {
		return mShared.getInt(KEY_VOD_TYPE, VOD_TYPE_IPTV);
	}
	
	public int getLastLiveProg() {
		return mShared.getInt(KEY_LAST_LIVE_PROG, 0);
	}
	
	public int getLastInternetLiveProg() {
		return mShared.getInt(KEY_LAST_INTERNET_LIVE_PROG, 0);
	}

	public int getDecodeType() {
		// With no stored value, set-top boxes default to hardware decoding and all other devices
		// to software decoding.
		return mShared.getInt(KEY_DECODE_TYPE, IptvUtil.IS_STB ? DECODE_TYPE_HARD : DECODE_TYPE_SOFT);
	}
	
	public int getAutoPlay() {
		return mShared.getInt(KEY_AUTO_PLAY, 0);
	}
	
	public int getBackgroundNumber() {
		return mShared.getInt(KEY_BACKGROUND_NUM, 0);
	}
	
	public int getBackgroundFreq() {
		return mShared.getInt(KEY_BACKGROUND_FRQ, 0);
	}
	
	public int getScaleMode() {
		return mShared.getInt(KEY_SCALE_MODE, 0);
	}

	public int getLastPlayTime(String movie_url) {
		// The movie URL itself is the preference key, so these entries share the settings file
		// with the fixed keys above and each one triggers onSharedPreferenceChanged when written.
		return mShared.getInt(movie_url, 0);
	}

	public void setLastPlayTime(String movie_url, int time) {
		Editor ed = mShared.edit();
		ed.putInt(movie_url, time);
		ed.commit();
	}

	public String getCity() {
		return mShared.getString(KEY_CITY, null);
	}

	public void setCity(String city) {
		Editor ed = mShared.edit();
		ed.putString(KEY_CITY, city);
		ed.commit();
	}

	public String getWeather() {
		Object obj = mShared.getString(KEY_BAIDU_WEATHER, null);
		return (String) obj;
	}

	public void setWeather(String weather) {
		Editor ed = mShared.edit();
		ed.putString(KEY_BAIDU_WEATHER, weather);
		ed.commit();
	}

	public String getWeatherTime() {
		return mShared.getString(KEY_BAIDU_WEATHER_TIME, "");
	}

	public void setWeatherTime(String time) {
		Editor ed = mShared.edit();
		ed.putString(KEY_BAIDU_WEATHER_TIME, time);
		ed.commit();
	}

	public String getBoundIp() {

		return mShared.getString(KEY_BOUND_IP, null);
	}

	public void setBoundIp(String ip) {
		Editor ed = mShared.edit();
		ed.putString(KEY_BOUND_IP, ip);
		ed.commit();
	}


	public String getBoundConfirm() {
		return mShared.getString(KEY_BOUND_CONFIRM,"");
	}

	public void setBoundConfirm(String confirm) {
		Editor ed = mShared.edit();
		ed.putString(KEY_BOUND_CONFIRM, confirm);
		ed.commit();
	}

	
	public boolean isRemoteBtnShow() {
		return mShared.getBoolean(KEY_REMOTE_BTN_SHOW, true);
	}

	public void setRemoteBtnShow(boolean isShow) {
		Editor ed = mShared.edit();
		ed.putBoolean(KEY_REMOTE_BTN_SHOW, isShow);
		ed.commit();
	}


	public int[] getRemoteBtnPos() {
		// Returns {x, y}, with 0 for either coordinate that was never stored.
		return new int[] { mShared.getInt(KEY_REMOTE_BTN_POS_X, 0),
				mShared.getInt(KEY_REMOTE_BTN_POS_Y, 0) };
	}

	public void setRemoteBtnPos(int x, int y) {
		// Both coordinates go into one commit, so a listener never sees a half-updated position as
		// the result of this call.
		Editor ed = mShared.edit();
		ed.putInt(KEY_REMOTE_BTN_POS_X, x);
		ed.putInt(KEY_REMOTE_BTN_POS_Y, y);
		ed.commit();
	}
	
	@TargetApi(11)
	public void addShortCat(ApplicationInfo info) {
		// Shortcuts are keyed by package, so adding a second activity from the same package
		// overwrites the stored class name instead of adding a new entry.
		Set<String> list = new HashSet<String>();
		list = mShared.getStringSet(KEY_SHORTCAT_PACKAGE, list);
		
		list.add(info.componentName.getPackageName());
		
		Editor ed = mShared.edit();
		ed.putStringSet(KEY_SHORTCAT_PACKAGE, list);
		ed.putString(info.componentName.getPackageName(), info.componentName.getClassName());
		ed.commit();
	}

	@TargetApi(11)
	public void removeShortCat(ApplicationInfo info) {
		// Removes both the package from the set and the class-name entry keyed by that package
		// name.
		Set<String> list = new HashSet<String>();
		list = mShared.getStringSet(KEY_SHORTCAT_PACKAGE, list);
		
		list.remove(info.componentName.getPackageName());
		
		Editor ed = mShared.edit();
		ed.putStringSet(KEY_SHORTCAT_PACKAGE, list);
		ed.remove(info.componentName.getPackageName());
		ed.commit();
	}
	
	/**
	 * The result follows the iteration order of the stored set, which has no defined order. A
	 * package that is no longer installed throws NameNotFoundException from getApplicationInfo,
	 * and that entry is skipped after its stack trace is printed.
	 */
	public List<ApplicationInfo> getShortCat(PackageManager pm) {
		Set<String> list = new HashSet<String>();
		List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
		
		list = mShared.getStringSet(KEY_SHORTCAT_PACKAGE, list);
		
		for(String s : list) {
			String classname = mShared.getString(s, null);
			ComponentName cn;
			try {
				ApplicationInfo info = new ApplicationInfo();
				cn = new ComponentName(s,classname);
				info.title = pm.getApplicationLabel(pm.getApplicationInfo(s, 0));
				info.setActivity(cn, Intent.FLAG_ACTIVITY_NEW_TASK
		                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				
				// Any failure while loading the application icon is swallowed here so that the
				// activity icon below can be used instead.
				try {
					info.icon = pm.getDrawable(s, pm.getApplicationInfo(s, 0).icon, null);
				} catch(Exception e) {
					
				}
				// fall back to the activity icon when the application icon is unavailable
				if(info.icon == null)
					info.icon = pm.getActivityIcon(cn);
				
				apps.add(info);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		return apps;
	}
	
	/**
	 * Only one listener is held; each call to setOnValueChangedListener replaces it, and passing
	 * null stops forwarding.
	 */
	private OnValueChangedListener mOnValueChangedListener;
	
	public void setOnValueChangedListener(OnValueChangedListener l) {
		mOnValueChangedListener = l;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences arg0, String key) {
		// Any change to the last-play id is logged with its new value (0 if the key was removed)
		// before the key is forwarded.
		if(key.contentEquals(KEY_LAST_PLAY))
			Log.d(TAG, "last play change " +mShared.getInt(key, 0));
		if(mOnValueChangedListener != null)
			mOnValueChangedListener.onValueChanged(key);
	}
	
	public static interface OnValueChangedListener {
		public void onValueChanged(String key);
	}
}
