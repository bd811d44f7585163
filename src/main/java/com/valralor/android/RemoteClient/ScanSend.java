/*
 * Sends one scan packet to each address of a segment through the client, and stops early when
 * requestStop is called. The position is static and handed out by the synchronized nextIndex, so a
 * new sender resumes where a stopped one left off. It restarts from 0 only after the whole list
 * was covered.
 */
package com.valralor.android.RemoteClient;

import java.util.List;

final class ScanSend extends Thread {
	private static String tag = "ScanSend";
	private static boolean debug = false;
	private RemoteClient client = null;
	private List ips = null;
	private static int scannedIndex = 0;
	private int ipCount = 0;
	private volatile boolean stop = false;

	public ScanSend(RemoteClient client, IP in) {
		this.client = client;
		ips = in.getSegmentIps();
		ipCount = ips.size();
	}

	final void requestStop() {
		stop = true;
	}

	private static synchronized int nextIndex(int count) {
		if (scannedIndex < count) {
			return scannedIndex++;
		}
		return -1;
	}

	@Override
	public final void run() {

		synchronized (ScanSend.class) {
			if (scannedIndex >= ipCount) {
				scannedIndex = 0;
			}
		}

		int index;
		while (!stop && (index = nextIndex(ipCount)) >= 0) {

			String ip = (String) ips.get(index);

			if (ip != null) {
				client.UdpIpsend(ip);
			}
		}

	}

}
