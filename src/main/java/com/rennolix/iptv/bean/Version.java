package com.rennolix.iptv.bean;

/** Server JSON bean: Gson maps each JSON key to the field of the same name. */
public class Version {

	private int versionCode;
	private String name;
	private String url;

	public int getVersionCode() {
		return versionCode;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
