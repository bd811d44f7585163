package com.syvovio.tvos.dtv.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.ServiceManager;


/**
 * Stand-in for the DTV middleware's service process: when created it publishes its binder in
 * ServiceManager under its class name, which is how the TV-OS service finds DTV.
 */
public class DTVService extends Service {
    private final IBinder mBinder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceManager.addService(DTVService.class.getName(), mBinder);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
