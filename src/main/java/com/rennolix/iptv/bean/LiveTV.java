package com.rennolix.iptv.bean;

/** Server JSON bean: Gson maps each JSON key to the field of the same name. */
public class LiveTV {

	private int id;
	private String name;
	private String url;
	private String httpUrl;
	private String hlsUrl;
	private boolean timeshift;
	private long tsStartTime;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public String getHlsUrl() {
		return hlsUrl;
	}

	public boolean isTimeshift() {
		return timeshift;
	}

	public long getTsStartTime() {
		return tsStartTime;
	}

	public void setTsStartTime(long tsStartTime) {
		this.tsStartTime = tsStartTime;
	}
}
