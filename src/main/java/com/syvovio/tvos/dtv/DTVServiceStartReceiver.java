/*
 * Reacts to any broadcast it receives by starting the DTV service through an action intent limited
 * to this app's package, and then logs that the broadcast arrived.
 */
package com.syvovio.tvos.dtv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DTVServiceStartReceiver extends BroadcastReceiver {
	
	public final String TAG = "dtvservice.BroadcastReceiver ";
	
	public DTVServiceStartReceiver(){}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent serviceintent = new Intent("com.syvovio.tvos.dtv.service.DTVService");
		serviceintent.setPackage("com.syvovio.tvos.dtv");
		context.startService(serviceintent);
		Log.i(TAG,"get the broadcast!!!!!!!!!!");
	}

}
