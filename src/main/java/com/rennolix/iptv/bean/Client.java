/*
 * Has getters only, so its fields keep their defaults unless something such as Gson fills them by
 * reflection.
 */
package com.rennolix.iptv.bean;

/** The device's client record on the server (GetClient / UpdateClient), keyed by MAC. */
public class Client {

	private String name;
	/**
	 * Starts empty rather than null, so the welcome text can be shown or compared before any value
	 * is set.
	 */
	private String welcomeWord = "";
	private String welcomeWordEn = "";
	private String wifiName;
	private String wifiPassword;
	private int wifiStatus;
	private boolean enable;
	private float money;
	private float costSum;

	public String getName() {
		return name;
	}

	public String getWelcomeWord() {
		return welcomeWord;
	}

	public String getWelcomeWordEn() {
		return welcomeWordEn;
	}

	public String getWifiName() {
		return wifiName;
	}

	public String getWifiPassword() {
		return wifiPassword;
	}

	public int getWifiStatus() {
		return wifiStatus;
	}

	public boolean isEnable() {
		return enable;
	}

	public float getMoney() {
		return money;
	}

	public float getCostSum() {
		return costSum;
	}
}
