package com.rennolix.iptv.bean;

/** Server JSON bean: Gson maps each JSON key to the field of the same name. */
public class LiveEpg {

	private String name;
	private String startTime;

	public String getName() {
		return name;
	}

	public String getStartTime() {
		return startTime;
	}
}
