package com.rennolix.host;

import com.android.volley.RequestQueue;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.application.DataApplication;

import java.lang.reflect.Method;
import java.util.Timer;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test application for the launcher tests, {@code @Config(application = IptvStandInApplication.class)}: the app
 * itself, started against a fresh IPTV server stand-in ({@link IptvServerForTests#start}) before DataApplication's
 * first poll. The stand-in is {@link IptvServerForTests#current()}. After each test its polling and request queue end,
 * as the process's end would, so that no timer or answer of one test reaches a later one.
 */
public class IptvStandInApplication extends DataApplication implements TestLifecycleApplication {
	@Override
	public void onCreate() {
		IptvServerForTests.start(this);
		super.onCreate();
	}

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		((Timer) ReflectionHelpers.getField(this, "timer")).cancel();
		VolleySingleton volley = ReflectionHelpers.getStaticField(VolleySingleton.class, "instance");
		if (volley != null) {
			RequestQueue queue = ReflectionHelpers.getField(volley, "requestQueue");
			queue.cancelAll(request -> true);
			queue.stop();
			ReflectionHelpers.setStaticField(VolleySingleton.class, "instance", null);
		}
	}
}
