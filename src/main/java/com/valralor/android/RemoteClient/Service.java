/*
 * Describes one server: its IP, resolution, connection status string and a mark flag. Both
 * constructors fall back to 800x600 when a dimension is not positive. The int constructor always
 * rebuilds the resolution as "WxH", so the string matches the width and height fields.
 */
package com.valralor.android.RemoteClient;

import java.util.StringTokenizer;

public class Service {
	public static final String MAP_ITEM_NAME = "item_name";
	public static final String MAP_ITEM_CONNECTED = "item_connected";
	public static final String MAP_ITEM_SEL = "item_sel";
	public static final String MAP_ITEM_RESOLUTION = "item_resolution";
	public static final String MAP_ITEM_SERVICE = "service";
	public static final String MAP_ITEM_TYPE = "item_type";
	public static final String TRUE = "true";
	public static final String FALSE = "false";
	public static final String SERVER_IDLE = "idle";
	public static final String SERVER_USED = "used";
	public static final String SERVER_CONNECTED = "connected";
	/**
	 * Message code that ScanReceived posts with its current list of found services.
	 */
	public static final int SCAN_SERVICES_FINISH = 0x107;
	private String ip = null;
	private String resolution = null;
	private String connected = null;
	private boolean mark = false;
	private int width = 0;
	private int height = 0;

	public Service(String ip, String resolution, String connected, String mark) {
		this.ip = ip;
		this.connected = connected;
		// getWH fills width and height. For "1920x1080" it gives 1920 and 1080. A string that does
		// not split into exactly two parts leaves both at 0, which triggers the fallback.
		getWH(resolution);
		if ((width <= 0) || (height <= 0)) {
			width = 800;
			height = 600;
			this.resolution = Integer.toString(width) + "x"
					+ Integer.toString(height);
		} else {
			this.resolution = resolution;
		}
		// Only the exact string "true" sets the mark, any other string clears it, and a null mark
		// throws.
		this.mark = (mark.equals(Service.TRUE)) ? true : false;

	}

	public Service(String ip, int width, int height, String connected,
			String mark) {
		this.ip = ip;
		if ((width <= 0) || (height <= 0)) {
			this.width = 800;
			this.height = 600;
		} else {
			this.width = width;
			this.height = height;
		}
		this.resolution = Integer.toString(this.width) + "x"
				+ Integer.toString(this.height);
		this.connected = connected;
		this.mark = (mark.equals(Service.TRUE)) ? true : false;
	}

	public String getConnected() {
		return connected;
	}

	public int getHeigt() {
		return height;
	}

	public String getIp() {
		return ip;
	}

	public boolean getMark() {
		return mark;
	}

	public String getResolution() {
		return resolution;
	}

	/**
	 * Splits on 'x' and stores both parts only when there are exactly two; a non-numeric part
	 * throws NumberFormatException. Calling it later changes width and height without updating
	 * resolution.
	 */
	public boolean getWH(String res) {
		boolean flag = false;
		StringTokenizer st = new StringTokenizer(res, "x");
		if (st.countTokens() == 2) {
			width = Integer.valueOf(st.nextToken());
			height = Integer.valueOf(st.nextToken());
			flag = true;
		}

		return flag;
	}

	public int getWidth() {
		return width;
	}

	public void setConnected(String connected) {
		this.connected = connected;
	}

	public void setMark(String mark) {
		this.mark = (mark.equals(Service.TRUE)) ? true : false;
	}

	public void setMark(boolean mark) {
		this.mark = mark;
	}

	@Override
    public final String toString() {
		return "Service [ip=" + ip + ", resolution=" + resolution
				+ ", connected=" + connected + ", mark=" + mark + ", width="
				+ width + ", height=" + height + "]";
	}
}
