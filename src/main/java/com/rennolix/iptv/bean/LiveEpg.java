package com.rennolix.iptv.bean;

/** Server JSON bean: Gson maps each JSON key to the field of the same name. */
public class LiveEpg {

	private String name;
	private String startTime;
	private String endTime;

	public String getName() {
		return name;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
