/*
 * Stand-in for the ksoap2 library's HttpTransportSE (no registry serves ksoap2), with only what
 * CityWeatherUtil uses: it posts an envelope to the service over HTTP and reads the reply into it.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
	private final String url;
	/** When set, the request and the reply are logged. */
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/** A fault reply (HTTP 500) is read like any other, so its faultstring is thrown. */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = envelope.toXml().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(20 * 1000);
			conn.setReadTimeout(20 * 1000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream os = conn.getOutputStream();
			os.write(request);
			os.close();
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				reply.write(buf, 0, n);
			}
			in.close();
			if (debug) {
				Log.d("HttpTransportSE", new String(request, "UTF-8"));
				Log.d("HttpTransportSE", reply.toString("UTF-8"));
			}
			envelope.parse(new ByteArrayInputStream(reply.toByteArray()));
		} finally {
			conn.disconnect();
		}
	}
}
