package com.brivetor.remote;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brivetor.receiver.BoxReceiver;
import com.valralor.android.RemoteClient.DataBases;
import com.valralor.android.RemoteClient.IP;
import com.valralor.android.RemoteClient.RemoteClient;
import com.valralor.android.RemoteClient.ScanServerIp;
import com.valralor.android.RemoteClient.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * README example (not a test): the remote's discovery sweeps the loopback segment 127.0.0.2-254 for the box
 * receiver stand-in on 127.0.0.5 and prints the boxes it found and saved.
 * Run: mvn -B -q test -Dtest=DiscoveryExample
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryExample {
    @Test
    public void run() throws Exception {
        try (BoxReceiver receiver = new BoxReceiver("127.0.0.5", "box", 1280, 720)) {
            RemoteClient client = RemoteClient.getinstance();
            // Opens the client's UDP side, which the scan uses; UdpClose releases it at the end.
            client.UdpInit();
            DataBases dataBases = new DataBases(RuntimeEnvironment.getApplication());
            // A one-element array lets the anonymous Handler store the result, and the loop below
            // reads it to stop early.
            Object[] found = {null};
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == Service.SCAN_SERVICES_FINISH) {
                        found[0] = msg.obj;
                    }
                }
            };
            ScanServerIp scan = ScanServerIp.getScanInstance();
            IP phone = new IP("127.0.0.1");
            scan.startScanningReceiver(client, phone, dataBases, handler);
            scan.startScanning(client, phone);
            // Runs at most 50 rounds of 100 ms, about five seconds. Robolectric's main looper runs
            // posted messages only when idled, so each round idles it to deliver the finish
            // message to the handler.
            for (int i = 0; i < 50 && found[0] == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            scan.stopScanning();
            client.UdpClose();
            System.out.println("found: " + found[0]);
            System.out.println("saved: " + dataBases.getDatas());
        }
    }
}
