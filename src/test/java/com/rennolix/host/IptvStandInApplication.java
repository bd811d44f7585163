package com.rennolix.host;

import com.rennolix.iptv.application.DataApplication;

/**
 * Test application for the launcher tests, {@code @Config(application = IptvStandInApplication.class)}: the app
 * itself, started against a fresh IPTV server stand-in ({@link IptvServerForTests#start}) before DataApplication's
 * first poll. The stand-in is {@link IptvServerForTests#current()}.
 */
public class IptvStandInApplication extends DataApplication {
	@Override
	public void onCreate() {
		IptvServerForTests.start(this);
		super.onCreate();
	}
}
