/*
 * Keeps the process-wide copy of server state: settings, this device's client record, a connected
 * flag and a clock. A Timer refreshes it every 30 seconds by calling getDataFromServer, which
 * queues Volley requests for settings, then the client (fetched first, then updated with device
 * details once held), then server time. Responses land in listeners that overwrite the shared
 * fields and send broadcasts, so other components re-read them through the getters. reset restarts
 * the schedule, and getInstance returns the object stored in onCreate or creates one if none is
 * stored yet.
 */
package com.rennolix.iptv.application;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rennolix.frame.GsonRequest;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.bean.Client;
import com.rennolix.iptv.bean.Settings;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv.widget.AnalogClock;
import com.rennolix.iptv.widget.DigitalClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

@SuppressLint("SimpleDateFormat")
public class DataApplication extends Application {
	public final static String ACTION_CLIENT_UPDATE = "com.rennolix.iptv2.CLIENT_UPDATE";
	public final static String ACTION_SETTING_UPDATE = "com.rennolix.iptv2.SETTING_UPDATE";
	/**
	 * Sent only when the server time differs from the local clock by more than one second.
	 */
	public final static String ACTION_TIMET_UPDATE = "com.rennolix.iptv2.TIME_UPDATE";
	private static DataApplication instance = null;
	private IptvSP sp = null;
	private Timer timer = null;
	private TimerTask task = null;
	private Client client = null;
	private boolean connected = false;
	private boolean enabled = false;
	private Calendar calendar = Calendar.getInstance();
	private Settings settings = new Settings();

	public boolean isConnected() {
		return connected;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public Calendar getCalendar() {
		return calendar;
	}

	public Client getClient() {
		return client;
	}

	public Settings getSettings() {
		return settings;
	}

	/**
	 * Builds a new formatter on each call: a blank or whitespace-only time format gives the locale
	 * default pattern, any other text becomes the pattern, and an invalid one makes
	 * SimpleDateFormat throw IllegalArgumentException.
	 */
	public SimpleDateFormat getDateFormat() {
		SimpleDateFormat sdf = new SimpleDateFormat();
		if (!settings.getTimeFormat().trim().equals(""))
			sdf = new SimpleDateFormat(settings.getTimeFormat());
		return sdf;
	}

	public synchronized static DataApplication getInstance() {
		if (instance == null)
			instance = new DataApplication();
		return instance;
	}

	@Override
	public void onCreate() {
		// Stored before the timer starts, so getInstance returns this application object rather
		// than creating another.
		instance = this;
		sp = new IptvSP(this);
		timer = new Timer();
		task = new TimerTask() {

			@Override
			public void run() {
				Log.d("DataApplication", "update info");
				getDataFromServer();
			}
		};
		// First run happens with no delay, then every 30000 ms on the Timer's own thread.
		timer.schedule(task, 0, 30000);
		super.onCreate();
	}

	public void getDataFromServer() {
		getSettingsFromServer();
		// The client is fetched by MAC address until one is held, and after that each tick sends
		// the fuller update request instead. An error or empty reply clears client, so the next
		// tick fetches again.
		if (client == null)
			getClientFromServer();
		else
			updateClientFromServer();
		getTimeFromServer();
	}

	public void reset() {
		if (timer != null)
			timer.cancel();
		if (task != null)
			task.cancel();
		// A cancelled Timer cannot schedule again, so a new Timer and task are created before
		// rescheduling.
		timer = new Timer();
		task = new TimerTask() {

			@Override
			public void run() {
				Log.d("DataApplication", "update info");
				getDataFromServer();
			}
		};
		timer.schedule(task, 0, 30000);
	}

	/**
	 * 从服务器获取当前系统时间
	 */
	protected void getTimeFromServer() {
		String url = sp.getUrl("GetCurrentTimeMillis");
		StringRequest req = new StringRequest(Request.Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						connected = true;
						// A non-numeric body makes Long.parseLong throw here. The local reading is
						// taken before both clocks move to the server time, so the drift can be
						// measured. For example, server 10500 against local 9000 is 1500 ms and
						// broadcasts, while 10500 against 10000 does not.
						long serverTime = Long.parseLong(response);
						long currentTime = DigitalClock.currentTimeMillis();
						calendar.setTimeInMillis(serverTime);
						AnalogClock.adjustTime(calendar.getTime());
						DigitalClock.adjustTime(calendar.getTime());
						// 时间误差超过1000毫秒，就提示时间改变了
						if (Math.abs(serverTime - currentTime) > 1000) {
							broadcastTimeUpdate();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						connected = false;
					}
				});
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.addToRequestQueue(req);

	}

	protected void updateClientFromServer() {
		// TreeMap keeps the parameters sorted by key.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("mac", IptvUtil.getMacAddress(this));
		params.put("ip", IptvUtil.getLocalIpAddress());
		// Reports the connected flag as it stood when the request was built, that is, the outcome
		// of earlier requests.
		params.put("online", connected ? "1" : "0");
		params.put("versionCode", IptvUtil.getVerCode(this) + "");
		params.put("versionName", IptvUtil.getVerName(this));
		String url = sp.getUrl("UpdateClient");
		GsonRequest<Client> req = new GsonRequest<Client>(Request.Method.POST,
				url, Client.class, params, new Listener<Client>() {

					@Override
					public void onResponse(Client response) {
						// A null reply clears both flags along with client; every outcome,
						// including errors, sends a client broadcast so listeners can re-read
						// getClient.
						client = response;
						if (response != null) {
							enabled = client.isEnable();
							connected = true;
							Log.d("DataApplication", "money " + client.getMoney());
						} else {
							connected = false;
							enabled = false;
						}
						broadcastClientUpdate();
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						client = null;
						connected = false;
						broadcastClientUpdate();
					}
				});
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.addToRequestQueue(req);
	}

	protected void getClientFromServer() {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("mac", IptvUtil.getMacAddress(this));
		String url = sp.getUrl("GetClient");
		GsonRequest<Client> req = new GsonRequest<Client>(Request.Method.POST,
				url, Client.class, params, new Listener<Client>() {

					@Override
					public void onResponse(Client response) {
						client = response;
						if (response != null) {
							enabled = client.isEnable();
							connected = true;
							Log.d("DataApplication", "money " + client.getMoney());
						} else {
							connected = false;
							enabled = false;
						}
						broadcastClientUpdate();
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						client = null;
						connected = false;
						broadcastClientUpdate();
					}
				});
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.addToRequestQueue(req);
	}

	public void getSettingsFromServer() {
		String url = sp.getUrl("GetSettings");
		GsonRequest<Settings> req = new GsonRequest<Settings>(url,
				Settings.class, new Listener<Settings>() {

					@Override
					public void onResponse(Settings response) {
						connected = true;
						// An empty body parses to null and keeps the settings held.
						if (response == null)
							return;
						// Broadcasts when no settings were held yet, or contentEqual reports a
						// difference.
						if (settings == null || !response.contentEqual(settings))
							broadcastSettingUpdate();

						// The held settings are replaced even when contentEqual found no
						// difference.
						settings = response;
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						connected = false;
					}
				});
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.addToRequestQueue(req);
	}

	private void broadcastTimeUpdate() {
		sendBroadcast(new Intent(ACTION_TIMET_UPDATE));
	}

	private void broadcastClientUpdate() {
		getApplicationContext().sendBroadcast(
				new Intent(ACTION_CLIENT_UPDATE));
	}

	private void broadcastSettingUpdate() {
		getApplicationContext().sendBroadcast(
				new Intent(ACTION_SETTING_UPDATE));
	}

}
