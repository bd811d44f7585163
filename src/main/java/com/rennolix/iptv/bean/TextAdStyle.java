package com.rennolix.iptv.bean;

/**
 * Style of the scrolling text ad (GetSubtitleStyle). interval is in minutes from the server; the
 * defaults are a readable white on dark text for when the server gives no style.
 */
public class TextAdStyle {

	private int interval;
	private float fontSize = 24;
	private boolean fontBold;
	private String bgColor = "#000000";
	private int bgAlpha = 60;
	private String fontColor = "#FFFFFF";

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public float getFontSize() {
		return fontSize;
	}

	public boolean isFontBold() {
		return fontBold;
	}

	public String getBgColor() {
		return bgColor;
	}

	public int getBgAlpha() {
		return bgAlpha;
	}

	public String getFontColor() {
		return fontColor;
	}
}
