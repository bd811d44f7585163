package com.rennolix.iptv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rennolix.host.IptvStandInApplication;
import com.rennolix.host.WeatherStandIn;
import com.rennolix.iptv.activity.MainActivity;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv2.R;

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
public class WeatherJobsTest {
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

	/** Runs the main looper until the launcher shows today's weather (10 s at most), then checks the city. */
	private void awaitShown(MainActivity launcher, String city, String today) throws Exception {
		for (int i = 0; i < 200 && !today.equals(shown(launcher, R.id.weather_view, R.id.wel_weather_view)); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(today, shown(launcher, R.id.weather_view, R.id.wel_weather_view));
		assertEquals(city, sp.getCity());
	}

	/** Starts the launcher and the service that it starts. */
	private MainActivity startLauncher() {
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		service = Robolectric.buildService(IptvService.class, shadowOf(app).getNextStartedService()).create();
		return launcher;
	}

	/** The text of a weather view on the home screen's visible page: the welcome page on the first start. */
	private static String shown(Activity launcher, int mainId, int welcomeId) {
		boolean main = launcher.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE;
		return ((TextView) launcher.findViewById(main ? mainId : welcomeId)).getText().toString();
	}

	@Test
	public void theLauncherShowsTheForecastOfTheCityFoundByLocation() throws Exception {
		locateAt(39.95, 116.30);
		MainActivity launcher = startLauncher();
		awaitShown(launcher, "北京", "晴");
		assertEquals("3°", shown(launcher, R.id.cur_temp_view, R.id.wel_cur_temp_view));
	}

	@Test
	public void withoutALocationTheLauncherShowsTheForecastOfTheCityFoundByIp() throws Exception {
		MainActivity launcher = startLauncher();
		awaitShown(launcher, "深圳", "多云");
	}

	@Test
	public void aNetworkChangeFetchesTheWeatherAgain() throws Exception {
		MainActivity launcher = startLauncher();
		awaitShown(launcher, "深圳", "多云");
		locateAt(30.3, 120.2);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET,
						0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		awaitShown(launcher, "杭州", "雷阵雨");
	}
}
