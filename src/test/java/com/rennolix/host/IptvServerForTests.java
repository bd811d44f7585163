package com.rennolix.host;

import android.content.Context;

import com.rennolix.iptv.util.IptvUtil;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Test helper for the launcher tests: starts the IPTV server stand-in and points the app at it, the way the app's
 * own settings do (server_ip and server_port in the "settings" preferences that IptvSP reads). The fixed host
 * iptv-server.example:8980 is reached through the JVM's HTTP proxy settings, which {@link HostProxy} sets.
 * The app's MAC becomes that of room 8001, the first client of the content. Call start before the app polls the
 * server: {@link IptvStandInApplication} does it in onCreate.
 */
public final class IptvServerForTests {
	/** The MAC of room 8001 in the content, before start gives it to the app. */
	public static final String ROOM_8001 = "02:00:00:00:00:00";
	private static IptvServerStandIn current;

	private IptvServerForTests() {
	}

	/** Stops any stand-in left running, starts a fresh one on a free port and points the app at it. */
	public static synchronized IptvServerStandIn start(Context context) {
		stop();
		try {
			current = new IptvServerStandIn().start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		current.client(ROOM_8001).addProperty("mac", IptvUtil.getMacAddress(context));
		pointApp(context, current.port());
		return current;
	}

	/** Writes server_ip 127.0.0.1 and the port into the app's "settings" preferences. */
	public static void pointApp(Context context, int port) {
		context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putString("server_ip", "127.0.0.1").putInt("server_port", port).commit();
	}

	/** The running stand-in, or null. */
	public static synchronized IptvServerStandIn current() {
		return current;
	}

	public static synchronized void stop() {
		if (current != null) {
			current.stop();
			current = null;
		}
	}
}
