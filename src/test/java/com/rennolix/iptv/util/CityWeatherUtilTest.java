package com.rennolix.iptv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rennolix.host.WeatherStandIn;
import com.rennolix.iptv.widget.DigitalClock;
import com.rennolix.iptv2.R;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityWeatherUtilTest {
	private WeatherStandIn services;

	@Before
	public void startServices() throws Exception {
		services = new WeatherStandIn().start();
	}

	@After
	public void stopServices() {
		services.stop();
		// Puts the server clock back to now so that later tests do not see the pinned hour.
		DigitalClock.adjustTime(new Date());
	}

	private static JsonObject fields(Object bean) {
		// Gson leaves null fields out of the tree by default, so an unset field reads back as null
		// from get.
		return new Gson().toJsonTree(bean).getAsJsonObject();
	}

	@Test
	public void getWeatherReturnsTheSoapServicesForecastForACity() {
		JsonObject weather = fields(CityWeatherUtil.getWeather("杭州"));
		assertEquals("杭州", weather.get("cityName").getAsString());
		assertEquals("6℃/12℃", weather.get("temp").getAsString());
		assertEquals("雷阵雨", weather.get("weather").getAsString());
		assertEquals("东南风3-4级", weather.get("wind").getAsString());
		// Only the length is checked because the time string depends on when the test runs.
		assertEquals(19, weather.get("time").getAsString().length());
	}

	@Test
	public void aCityTheServicesDoNotKnowHasNoForecast() {
		JsonObject weather = fields(CityWeatherUtil.getWeather("火星"));
		assertEquals("火星", weather.get("cityName").getAsString());
		// An unknown city keeps its name but gets no temperature.
		assertNull(weather.get("temp"));
		assertNull(CityWeatherUtil.getBaiduWeather(RuntimeEnvironment.getApplication(), "火星"));
		// The second lookup gives null both for an unknown city and for an empty name.
		assertNull(CityWeatherUtil.getBaiduWeather(RuntimeEnvironment.getApplication(), ""));
	}

	@Test
	public void iconsFollowDayAndNightByServerTime() {
		String sunny = "http://api.map.baidu.com/images/weather/day/qing.png";
		Calendar at = Calendar.getInstance();
		// Only the hour is pinned; minutes and date stay as they are now.
		at.set(Calendar.HOUR_OF_DAY, 12);
		DigitalClock.adjustTime(at.getTime());
		assertEquals(R.drawable.icon_weather_day_qing, CityWeatherUtil.getWeatherIcon(sunny));
		at.set(Calendar.HOUR_OF_DAY, 18);
		DigitalClock.adjustTime(at.getTime());
		// The same day icon URL maps to the night drawable at 18:00.
		assertEquals(R.drawable.icon_weather_night_qing, CityWeatherUtil.getWeatherIcon(sunny));
		assertEquals(R.drawable.icon_weather_duoyun_small, CityWeatherUtil.getWeatherSmallIcon("duoyun.png"));
		// An icon name with no matching drawable gives 0.
		assertEquals(0, CityWeatherUtil.getWeatherIcon("http://api.map.baidu.com/images/weather/day/sandstorm.png"));
	}
}
