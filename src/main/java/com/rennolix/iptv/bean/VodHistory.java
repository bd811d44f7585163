/*
 * Mutable holder for one watch-history row. Each of its seven fields has a getter and a setter,
 * and nothing here checks or derives a value, so the row holds exactly what was stored.
 */
package com.rennolix.iptv.bean;

/** A row of the local watch history (DBOperation). */
public class VodHistory {

	private int vodId;
	private int urlId;
	private int playedTime;
	private int completed;
	private String name;
	private String url;
	/**
	 * Kept as a long so that a value past the int range, such as a time in milliseconds, fits.
	 */
	private long dateTime;

	public int getVodId() {
		return vodId;
	}

	public void setVodId(int vodId) {
		this.vodId = vodId;
	}

	public int getUrlId() {
		return urlId;
	}

	public void setUrlId(int urlId) {
		this.urlId = urlId;
	}

	public int getPlayedTime() {
		return playedTime;
	}

	public void setPlayedTime(int playedTime) {
		this.playedTime = playedTime;
	}

	public int getCompleted() {
		return completed;
	}

	public void setCompleted(int completed) {
		this.completed = completed;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getDateTime() {
		return dateTime;
	}

	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}
}
