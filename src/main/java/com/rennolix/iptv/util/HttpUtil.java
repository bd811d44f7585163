package com.rennolix.iptv.util;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Plain HTTP GETs outside Volley; the callback runs on okhttp's thread. */
public class HttpUtil {
	private static final OkHttpClient client = new OkHttpClient();

	public static void sendOkHttpRequest(String url, Callback callback) {
		client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
	}
}
