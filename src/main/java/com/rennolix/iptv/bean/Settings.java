/*
 * Holds the settings in fields that have getters only, and contentEqual lets a caller check
 * whether two copies differ in any field. The string fields start as empty strings and
 * pictureInterval starts at 5, so a fresh instance can serve as a default until other values
 * replace it.
 */
package com.rennolix.iptv.bean;

import java.util.Objects;

/**
 * The hotel's settings from the server (GetSettings). A new Settings holds non-null texts, so the
 * screens can format with it before the server answers; a blank timeFormat means the locale's
 * default date pattern.
 */
public class Settings {

	private int indexArea;
	/**
	 * Starts at 5 in a fresh instance, while the other ints start at 0.
	 */
	private int pictureInterval = 5;
	private String protocol = "";
	private String symbol = "";
	private String timeFormat = "";
	private int timeout;
	private int timeshiftHours;
	private String timeshiftPlayIp = "";
	private int timeshiftPlayPort;
	private String timeshiftPlayPath = "";
	private String timeshiftPlayProtocol = "";
	private boolean menuCaterVisible;
	private boolean menuRecVisible;
	private boolean menuSceneryVisible;
	private boolean showLogo;
	private boolean showWaterMark;

	public int getIndexArea() {
		return indexArea;
	}

	public int getPictureInterval() {
		return pictureInterval;
	}

	public String getProtocol() {
		return protocol;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getTimeFormat() {
		return timeFormat;
	}

	public int getTimeout() {
		return timeout;
	}

	public int getTimeshiftHours() {
		return timeshiftHours;
	}

	public String getTimeshiftPlayIp() {
		return timeshiftPlayIp;
	}

	public int getTimeshiftPlayPort() {
		return timeshiftPlayPort;
	}

	public String getTimeshiftPlayPath() {
		return timeshiftPlayPath;
	}

	public String getTimeshiftPlayProtocol() {
		return timeshiftPlayProtocol;
	}

	public boolean isMenuCaterVisible() {
		return menuCaterVisible;
	}

	public boolean isMenuRecVisible() {
		return menuRecVisible;
	}

	public boolean isMenuSceneryVisible() {
		return menuSceneryVisible;
	}

	public boolean isShowLogo() {
		return showLogo;
	}

	public boolean isShowWaterMark() {
		return showWaterMark;
	}

	/**
	 * True when every field equals the other's.
	 */
	public boolean contentEqual(Settings other) {
		// Ints and booleans are compared with ==, strings with Objects.equals, so two null strings
		// count as equal but null against "" does not, and a null other gives false. Any field
		// added to the class must be added here too, or a change in that field goes unnoticed.
		return other != null
				&& indexArea == other.indexArea
				&& pictureInterval == other.pictureInterval
				&& Objects.equals(protocol, other.protocol)
				&& Objects.equals(symbol, other.symbol)
				&& Objects.equals(timeFormat, other.timeFormat)
				&& timeout == other.timeout
				&& timeshiftHours == other.timeshiftHours
				&& Objects.equals(timeshiftPlayIp, other.timeshiftPlayIp)
				&& timeshiftPlayPort == other.timeshiftPlayPort
				&& Objects.equals(timeshiftPlayPath, other.timeshiftPlayPath)
				&& Objects.equals(timeshiftPlayProtocol, other.timeshiftPlayProtocol)
				&& menuCaterVisible == other.menuCaterVisible
				&& menuRecVisible == other.menuRecVisible
				&& menuSceneryVisible == other.menuSceneryVisible
				&& showLogo == other.showLogo
				&& showWaterMark == other.showWaterMark;
	}
}
