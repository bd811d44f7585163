/*
 * A background loop that collects scan replies. Each pass asks the client for one reply. A reply
 * that has an IP is added to the shared list, saved to the database and posted to the handler as
 * SCAN_SERVICES_FINISH. Because the pause flag is checked only between receives, a paused loop
 * ends only after its current receive returns.
 */
package com.valralor.android.RemoteClient;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ScanReceived extends Thread {

	private RemoteClient client = null;
	private DataBases dataBases = null;

	private List services = null;
	private Handler handler = null;
	private volatile boolean pause = false;

	public ScanReceived(RemoteClient client, IP ip, DataBases dataBases, Handler handler) {
		this.client = client;
		this.dataBases = dataBases;

		this.handler = handler;
		// Synchronized because clearList and getServices are called from other threads while run
		// appends.
		services = Collections.synchronizedList(new ArrayList());
	}

	public void clearList() {
		if (services != null) {
			services.clear();
		}
	}

	public List getServices() {

		return services;
	}

	public void pause() {
		pause = true;
	}

	public void run() {
		Service service = null;

		service = client.UdpIpRecv();

		while (pause == false) {

			if ((service != null) && (service.getIp() != null)) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(Service.MAP_ITEM_SERVICE, service);
				services.add(map);

				// add service to database.
				dataBases.save(service);

				// The handler gets a copy of the list; each further reply posts a fresh copy.
				List arrayList = new ArrayList(services);

				if (handler != null) {
					Message msg = Message.obtain();
					msg.what = Service.SCAN_SERVICES_FINISH;
					msg.arg1 = 0;
					msg.arg2 = 0;
					msg.obj = arrayList;
					handler.sendMessage(msg);
				}
			} else {
				try {
					// A null reply means the receive failed or the reply was filtered out; the
					// short sleep keeps a failing socket from spinning the loop.
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}

			service = client.UdpIpRecv();
		}
	}
}
