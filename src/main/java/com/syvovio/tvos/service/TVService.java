/*
 * Android service that exposes a TVServiceHandler binder. When the system creates it, onCreate
 * builds the binder and publishes it with ServiceManager under SERVICE_NAME; the Context
 * constructor builds the binder at once, so onCreate skips both steps. onBind returns that same
 * binder, and onDestroy unregisters everything on it.
 */
package com.syvovio.tvos.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class TVService extends Service {
	public static final String SERVICE_NAME = "TVService";

	/**
	 * Created at field initialisation, so its Handler is bound to the Looper of the thread that
	 * constructs the service.
	 */
	protected TVEventHandler tvEventHandler = new TVEventHandler(TVCallBack.getInstance());

	private Context mContext;
	private final static String TAG = "[TVOS]TVService";

	private ITVService.Stub mBinder;

	/**
	 * Used when the system creates the service; onCreate then creates the binder.
	 */
	public TVService() {
		super();
	}

	/**
	 * Builds the binder at once, so onCreate neither replaces nor registers it.
	 */
	public TVService(Context aContext) {
		super();
		mContext = aContext;
		mBinder = new TVServiceHandler(mContext, tvEventHandler, TVCallBack.getInstance());
	}

	public ITVService.Stub getBinder() {
		return mBinder;
	}

	public Context getContext() {
		return mContext;
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "onbind " + intent);
		return mBinder;
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "onCreate");
		super.onCreate();
		// Created by the system: build the binder here and register it for TVManager.
		if (mBinder == null) {
			mContext = this;
			mBinder = new TVServiceHandler(this, tvEventHandler, TVCallBack.getInstance());
			ServiceManager.addService(SERVICE_NAME, mBinder);
		}
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		try {
			// unregisterAll is called even though onDestroy ignores any RemoteException beyond
			// printing it.
			mBinder.unregisterAll();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i(TAG, "onRebind");
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startid) {
		Log.i(TAG, "onStart service start id=" + startid);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(TAG, "onUnbind");
		return super.onUnbind(intent);
	}
}
