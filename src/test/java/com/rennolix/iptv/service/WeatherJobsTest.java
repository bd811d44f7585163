package com.rennolix.iptv.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.rennolix.host.WeatherStandIn;
import com.rennolix.iptv.Launcher;
import com.rennolix.iptv.activity.MainActivity;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv2.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The weather that IptvService fetches and the home screen shows, from the launcher's start. */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobsTest {
	private WeatherStandIn services;
	/**
	 * Stays null until startLauncher has run, which is why teardown checks it.
	 */
	private List<ServiceController<? extends Service>> started;
	private Application app;

	@Before
	public void startServices() throws Exception {
		services = new WeatherStandIn().start();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stop() {
		// Skips service teardown when a test failed before the launcher started its services.
		if (started != null) {
			started.forEach(ServiceController::destroy);
		}
		Launcher.stop();
		services.stop();
	}

	private void locateAt(double lat, double lng) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		// Only the network provider gets a location; with no call here the launcher finds no
		// location and falls back to the IP lookup.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
	}

	/** Starts the launcher (its welcome page) and the services that it starts. */
	private MainActivity startLauncher() {
		MainActivity launcher = Launcher.start(MainActivity.class).get();
		started = Launcher.startServices(launcher);
		return launcher;
	}

	private static String text(MainActivity launcher, int id) {
		return ((TextView) launcher.findViewById(id)).getText().toString();
	}

	/** Waits until the launcher shows today's weather (10 s at most), then checks it and the city. */
	private static void awaitShown(MainActivity launcher, String city, String today) {
		// Polls for up to 10 000 ms. The assertEquals that follows reports the text actually shown
		// if the wait ended without a match.
		Launcher.waitFor(() -> today.equals(text(launcher, R.id.wel_weather_view)), 10000);
		assertEquals(today, text(launcher, R.id.wel_weather_view));
		assertEquals(city, new IptvSP(launcher).getCity());
	}

	@Test
	public void theLauncherShowsTheForecastOfTheCityFoundByLocation() {
		locateAt(39.95, 116.30);
		MainActivity launcher = startLauncher();
		awaitShown(launcher, "北京", "晴");
		// Besides the condition, the location-based forecast fills the current temperature and the
		// low/high range in brackets.
		assertEquals("3°", text(launcher, R.id.wel_cur_temp_view));
		assertEquals("[-4°/6°]", text(launcher, R.id.wel_temperature_view));
	}

	@Test
	public void withoutALocationTheLauncherShowsTheForecastOfTheCityFoundByIp() {
		// No locateAt call here, so the city comes from the IP lookup.
		awaitShown(startLauncher(), "深圳", "多云");
	}

	@Test
	public void aNetworkChangeFetchesTheWeatherAgain() {
		MainActivity launcher = startLauncher();
		awaitShown(launcher, "深圳", "多云");
		// The new location is set before the broadcast, so the second fetch resolves a different
		// city.
		locateAt(30.3, 120.2);
		// The active network must read as a connected Ethernet link, otherwise the receiver has no
		// connection to fetch over.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET,
						0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		awaitShown(launcher, "杭州", "雷阵雨");
	}
}
