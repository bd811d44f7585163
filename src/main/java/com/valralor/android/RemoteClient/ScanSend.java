package com.valralor.android.RemoteClient;

import java.util.List;

final class ScanSend extends Thread {
	private static String tag = "ScanSend";
	private static boolean debug = false;
	private RemoteClient client = null;
	private List ips = null;
	/**
	 * Static, so a new sender resumes where the previous one stopped; it starts over only after a
	 * full pass.
	 */
	private static int scannedIndex = 0;
	private int ipCount = 0;
	private boolean stop = false;

	public ScanSend(RemoteClient client, IP in) {
		this.client = client;
		ips = in.getSegmentIps();
		ipCount = ips.size();
	}

	final void requestStop() {
		stop = true;
	}

	@Override
	public final void run() {

		if (scannedIndex >= ipCount) {
			scannedIndex = 0;
		}

		// One probe per address; a stop request takes effect before the next one.
		while ((scannedIndex < ipCount) && !stop) {

			String ip = (String) ips.get(scannedIndex);

			if (ip != null) {
				client.UdpIpsend(ip);
			}

			scannedIndex++;
		}

	}

}
