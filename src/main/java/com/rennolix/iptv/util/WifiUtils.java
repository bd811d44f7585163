package com.rennolix.iptv.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

/**
 * The box's Wi-Fi hotspot through WifiManager's hidden calls: setWifiApEnabled where the platform
 * has it, else the stored configuration with startSoftAp / stopSoftAp.
 */
public class WifiUtils {
	private final WifiManager wifiManager;

	public WifiUtils(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public boolean isWifiApEnabled() {
		Object on = invoke("isWifiApEnabled", new Class<?>[0]);
		return on instanceof Boolean && (Boolean) on;
	}

	public WifiConfiguration getWifiApConfiguration() {
		return (WifiConfiguration) invoke("getWifiApConfiguration", new Class<?>[0]);
	}

	/**
	 * Switches the hotspot; a null config keeps the stored one. Wi-Fi is turned off first, since
	 * the two can't run together.
	 */
	public boolean setWifiApEnable(WifiConfiguration config, boolean enabled) {
		if (enabled && wifiManager != null)
			wifiManager.setWifiEnabled(false);
		Class<?>[] types = { WifiConfiguration.class, boolean.class };
		Object ok;
		try {
			WifiManager.class.getMethod("setWifiApEnabled", types);
			ok = invoke("setWifiApEnabled", types, config, enabled);
		} catch (NoSuchMethodException e) {
			if (enabled && config != null)
				invoke("setWifiApConfiguration", new Class<?>[] { WifiConfiguration.class }, config);
			ok = enabled ? invoke("startSoftAp", new Class<?>[] { WifiConfiguration.class }, (Object) null)
					: invoke("stopSoftAp", new Class<?>[0]);
		}
		return ok instanceof Boolean && (Boolean) ok;
	}

	private Object invoke(String name, Class<?>[] types, Object... args) {
		try {
			return WifiManager.class.getMethod(name, types).invoke(wifiManager, args);
		} catch (Exception e) {
			Log.w("WifiUtils", name + " failed: " + e);
			return null;
		}
	}
}
