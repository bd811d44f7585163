/*
 * Wraps android Log with a static debug level that gates every level except error. The level is 0
 * by default, so only e logs until setDebugLevel or setTvService changes it.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.service.ITVService;

public class TVOSLog {
	/**
	 * Thresholds: w needs above 1, i above 2, d above 3, v above 4. For example, level 3 lets w
	 * and i through but not d or v.
	 */
	private static int mDebugLevel = 0;
	
	private static ITVService mTvService = null;
	
	public static void d(String TAG, String message) {
		if(mDebugLevel > 3) {
			Log.d(TAG, message);
		}
	}
	
	public static void e(String TAG, String message) {
		Log.e(TAG, message);
	}
	
	/**
	 * Returns nothing. It refreshes mDebugLevel from the service, so setTvService must have run
	 * first; on RemoteException the previous level stays.
	 */
	public static void getDebugLevel() {
		try {
			mDebugLevel = mTvService.getDebugLevel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void i(String TAG, String message) {
		if(mDebugLevel > 2) {
			Log.i(TAG, message);
		}
	}
	
	public static void setDebugLevel(int level) {
		mDebugLevel = level;
	}
	
	/**
	 * Called by TVManager once the service is found, which loads the service's level immediately.
	 */
	protected static void setTvService(ITVService tvService) {
		mTvService = tvService;
		getDebugLevel();
	}
	
	public static void v(String TAG, String message) {
		if(mDebugLevel > 4) {
			Log.v(TAG, message);
		}
	}
	
	public static void w(String TAG, String message) {
		if(mDebugLevel > 1) {
			Log.w(TAG, message);
		}
	}
}
