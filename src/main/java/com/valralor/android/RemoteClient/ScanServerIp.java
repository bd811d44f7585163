/*
 * A singleton that owns at most one sender thread and one receiver thread at a time. Starting
 * either kind signals the running one to stop and drops it before creating a new one, so the old
 * thread may still finish its current step. clearList needs startScanningReceiver to have run
 * first.
 */
package com.valralor.android.RemoteClient;

import android.os.Handler;

public final class ScanServerIp {

	private static ScanServerIp instance = null;

	private ScanSend sends = null;
	private ScanReceived receives = null;

	private ScanServerIp() {
	}

	public static ScanServerIp getScanInstance() {
		if (null == instance) {
			instance = new ScanServerIp();
		}

		return instance;
	}

	public final void clearList() {
		receives.clearList();
	}

	public final void startScanning(RemoteClient client, IP ip) {
		if (sends != null) {
			sends.requestStop();
			sends = null;
		}
		sends = new ScanSend(client, ip);

		sends.start();

	}

	public final void startScanningReceiver(RemoteClient client, IP ip, DataBases dataBases, Handler handler) {
		if (receives != null) {
			receives.pause();
			receives = null;
		}

		receives = new ScanReceived(client, ip, dataBases, handler);

		receives.setDaemon(true);
		receives.start();
	}

	public final void stopScanning() {
		if (sends != null) {
			sends.requestStop();
			sends = null;
		}

		if (receives != null) {
			receives.pause();
			receives = null;
		}

	}
}
