/*
 * Stand-in: the box's Wi-Fi hardware behind WifiManager's hotspot calls. Robolectric's own shadow keeps the AP
 * configuration but not whether the AP is on; this keeps that too: startSoftAp switches it on, stopSoftAp off.
 */
package com.rennolix.host.shadow;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

@Implements(WifiManager.class)
public class ShadowWifiManagerWithAp extends ShadowWifiManager {
	private boolean apEnabled;

	@Implementation
	protected boolean isWifiApEnabled() {
		return apEnabled;
	}

	@Implementation
	protected boolean startSoftAp(WifiConfiguration config) {
		apEnabled = true;
		return true;
	}

	@Implementation
	protected boolean stopSoftAp() {
		apEnabled = false;
		return true;
	}
}
