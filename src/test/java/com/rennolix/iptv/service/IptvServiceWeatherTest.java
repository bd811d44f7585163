package com.rennolix.iptv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.rennolix.host.IptvStandInApplication;
import com.rennolix.host.WeatherStandIn;
import com.rennolix.iptv.util.IptvSP;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = IptvStandInApplication.class)
public class IptvServiceWeatherTest {
	private WeatherStandIn services;
	private ServiceController<IptvService> service;
	private Application app;
	private IptvSP sp;

	@Before
	public void startServices() throws Exception {
		services = new WeatherStandIn().start();
		app = RuntimeEnvironment.getApplication();
		sp = new IptvSP(app);
	}

	@After
	public void stop() {
		if (service != null) {
			service.destroy();
		}
		services.stop();
	}

	private void locateAt(double lat, double lng) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
	}

	/** Runs the main looper until the city and its weather today are stored (10 s at most); returns the days. */
	private JSONArray awaitForecast(String city, String today) throws Exception {
		for (int i = 0; i < 200 && !(city.equals(sp.getCity()) && sp.getWeather() != null
				&& sp.getWeather().contains(today) && !sp.getWeatherTime().isEmpty()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(city, sp.getCity());
		JSONArray days = new JSONArray(sp.getWeather());
		assertEquals(today, days.getJSONObject(0).getString("weather"));
		return days;
	}

	@Test
	public void theForecastOfTheCityFoundByLocationIsStored() throws Exception {
		locateAt(39.95, 116.30);
		service = Robolectric.buildService(IptvService.class).create();
		JSONArray days = awaitForecast("北京", "晴");
		assertEquals(4, days.length());
		assertTrue(days.getJSONObject(0).getString("date").endsWith("(实时：3℃)"));
		assertEquals(19, sp.getWeatherTime().length());
	}

	@Test
	public void withoutALocationTheCityIsFoundByIp() throws Exception {
		service = Robolectric.buildService(IptvService.class).create();
		awaitForecast("深圳", "多云");
	}

	@Test
	public void aNetworkChangeFetchesTheWeatherAgain() throws Exception {
		service = Robolectric.buildService(IptvService.class).create();
		awaitForecast("深圳", "多云");
		locateAt(30.3, 120.2);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET,
						0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		awaitForecast("杭州", "雷阵雨");
	}
}
