package com.syvovio.tvos.dtv.epg.minify;

/**
 * One day row of the EPG: its label.
 */
public class Week {

	private String mWeek;

	public Week() {
	}

	public String getWeek() {
		return mWeek;
	}

	public void setWeek(String week) {
		mWeek = week;
	}
}
