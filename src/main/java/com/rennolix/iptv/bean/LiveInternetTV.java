package com.rennolix.iptv.bean;

/** An internet live channel (customProgram) with its stream addresses, tried in order. */
public class LiveInternetTV {

	private int id;
	private String name;
	private Url[] urls;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Url[] getUrls() {
		return urls;
	}

	/** One stream address of a channel. */
	public static class Url {

		private String address;

		public String getAddress() {
			return address;
		}
	}
}
