/*
 * Callback for an HTTP request: onResponse receives the body text, onFailure the exception.
 */
package com.rennolix.iptv.util;

interface HttpURLConnectionCallbackListener {
	void onResponse(String response);

	void onFailure(Exception e);
}
