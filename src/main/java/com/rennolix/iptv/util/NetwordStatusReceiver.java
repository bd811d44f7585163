/*
 * Reports network changes to one listener once register has added it for connectivity-change
 * broadcasts. Each broadcast restarts a one-second Timer, and when the timer fires its thread
 * reads the active network info and posts it to a Handler. The Handler is bound to the looper of
 * the thread that constructed the receiver, so the listener is called on that thread with the
 * network type and its connected state. unregister should only be called after register.
 */
package com.rennolix.iptv.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class NetwordStatusReceiver extends BroadcastReceiver {
	private Context context;
	private IntentFilter filter = new IntentFilter();
	private OnConnectivityChangeListener mConnectivityChangeListener;
	private Boolean mConnected;
	private Timer mTimer;
	private final static int HANDLE_STATUS_CHANGE = 1048577;
	
	
	public NetwordStatusReceiver(Context context) {
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.context = context;
	}
	
	public Intent register() {
        return context.registerReceiver(this, filter);
    }
    
    public void unregister() {
        context.unregisterReceiver(this);
    }
	
	@Override
	public void onReceive(Context context, Intent intent) {
	
		final ConnectivityManager connManag = (ConnectivityManager) 
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// debounce bursts of connectivity broadcasts: only the last one within a second is reported
		if(mTimer != null) {
			mTimer.cancel();
		}
		// A fresh Timer is created for each broadcast because a cancelled Timer cannot take new
		// tasks; the task cancels its own Timer so that the timer thread ends after one run.
		final Timer timer = new Timer();
		mTimer = timer;
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				Message msg = new Message();
				// Network info is read when the delay expires, not when the broadcast arrived, so
				// the report reflects the state after the burst has settled.
				msg.obj = connManag.getActiveNetworkInfo();
				msg.what = HANDLE_STATUS_CHANGE;
				handler.sendMessage(msg);
			}
		}, 1000);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case HANDLE_STATUS_CHANGE:
				final NetworkInfo netInfo = (NetworkInfo) msg.obj;
				// When there is no active network the info is null and nothing is reported, so the
				// listener does not learn of a disconnect that leaves no active network.
				if(null != netInfo) {
					mConnected = netInfo.isConnected();
					Log.d("ConnectivityChangeReceiver", "net type " + netInfo.getTypeName());
					Log.d("ConnectivityChangeReceiver", "net connected " + netInfo.isConnected());
					if(mConnectivityChangeListener != null && mConnected != null)
						mConnectivityChangeListener.onNetChange(netInfo.getType(),mConnected);
				}
				break;
			}
			super.handleMessage(msg);
		}
		
	};

	
	public OnConnectivityChangeListener getOnConnectivityChangeListener() {
		return mConnectivityChangeListener;
	}

	public void setOnConnectivityChangeListener(
			OnConnectivityChangeListener l) {
		mConnectivityChangeListener = l;
	}
	
	public static interface OnConnectivityChangeListener {
	
		public void onNetChange(int network_type ,boolean connected);
		
	}

}
