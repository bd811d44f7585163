/*
 * Holds five strings for one city's weather report, each set through its own setter; the class has
 * no getters.
 */
package com.rennolix.iptv.bean;

/** One city's weather as CityWeatherUtil.getWeather fills it. */
public class Weather {

	private String cityName;
	private String time;
	private String temp;
	private String weather;
	private String wind;

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}
}
