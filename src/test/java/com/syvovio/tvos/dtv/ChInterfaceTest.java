/*
 * Drives a DTV channel scan through ChScanInterface and records each listener callback as a short
 * string. It then checks the channels that ChTvInterface reads back, and how that interface plays
 * and stops one. DtvAppTest shares the two scan helpers and scans before each of its tests.
 * idleWhile runs the main looper while background work goes on, so callbacks posted there reach
 * the listener.
 */
package com.syvovio.tvos.dtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.dtv.tvap.DtvMiddleware;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The DTV jobs that the launcher's TVActivity runs through ChScanInterface and ChTvInterface. */
@RunWith(DtvAppRunner.class)
public class ChInterfaceTest {

    /**
     * A full scan that is never cancelled.
     */
    static List<String> scan(Context context) throws InterruptedException {
        return scan(context, false);
    }

    /**
     * Scans the air as TVActivity does and waits for the end; returns what the listener heard. Cancelled, it stops
     * the scan on the first carrier, where the stand-in's tuner waits while the test holds it.
     */
    static List<String> scan(Context context, boolean cancel) throws InterruptedException {
        // Each callback adds one string, so a test can check both content and order; for example,
        // onFrequencyChanged(474000) adds "carrier 474000".
        final List<String> heard = new ArrayList<>();
        ChScanInterface scan = new ChScanInterface(context);
        scan.setOnScanResultListener(new ChScanInterface.OnScanResultListener() {
            public void onProgressChanged(int progress) { heard.add("progress " + progress); }
            public void onFrequencyChanged(int frequency) {
                heard.add("carrier " + frequency);
                // With cancel set, every carrier callback calls stopScan, not only the first one.
                if (cancel) scan.stopScan();
            }
            public void onTVProgramChanged(int index, int channelNum) { heard.add("tv " + index + " " + channelNum); }
            public void onScanEnd() { heard.add("end"); }
        });
        // install runs before startScan, and unInstall runs only after isSearching turns false, so
        // the listener stays attached for the whole scan.
        scan.install();
        // Without cancel, the wait condition is false at once, so this block only starts the scan.
        // With cancel, the lock is kept until the listener has heard the first carrier.
        synchronized (DtvMiddleware.class) {
            scan.startScan();
            idleWhile(() -> cancel && !heard.contains("carrier 474000"));
        }
        // This wait runs after the lock is released, so the scan can go on to its end.
        idleWhile(ChScanInterface::isSearching);
        scan.unInstall();
        return heard;
    }

    static void idleWhile(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms and then runs the main looper's queued work. It stops as soon as
        // the condition is false, or after 500 rounds (about 5 s). It never fails on timeout, so
        // the caller's assertions must catch a scan that did not finish.
        for (int i = 0; i < 500 && condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scanFindsTheChannelsOnAirAndReportsProgressCarrierAndEnd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> heard = scan(context);

        assertFalse(ChScanInterface.isSearching());
        assertTrue(heard.toString(), heard.contains("carrier 474000") && heard.contains("carrier 482000"));
        assertTrue(heard.contains("tv 1 1") && heard.contains("tv 3 4") && heard.contains("tv 4 5"));
        assertTrue(heard.contains("progress 100"));
        // The end callback must come last, after progress 100.
        assertEquals("end", heard.get(heard.size() - 1));

        ChTvInterface tv = new ChTvInterface(context);
        List<String> channels = new ArrayList<>();
        for (DtvProgram p : tv.getDTVProgramList()) {
            // Each entry is the program number, a space and the name. The expected list below
            // holds five channels, numbered 1 to 5 in that order.
            channels.add(p.mProgramNum + " " + p.mProgramName);
        }
        tv.release();
        assertEquals("[1 News One, 2 Sports Live, 3 City Radio, 4 Movie Channel, 5 Kids Time]", channels.toString());
    }

    @Test
    public void playTvPlaysRemembersAndReportsThenStopTvStops() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        scan(context);
        ChTvInterface tv = new ChTvInterface(context);
        final List<Integer> statuses = new ArrayList<>();
        tv.setPlayStatusChangeListener(statuses::add);

        // get(3) is the fourth entry of the list, which the first test shows is program 4, Movie
        // Channel, so getCurProgramNum then reads 4.
        tv.playTV(tv.getDTVProgramList().get(3), true);
        // Runs what playTV posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, tv.getCurProgramNum());
        assertEquals(201, DTVM.getInstance(context).getDTVCurrentChannel());
        // The listener records one status per change: playing reports 0, and stopTV below adds 8.
        assertEquals("[0]", statuses.toString());

        tv.stopTV();
        shadowOf(Looper.getMainLooper()).idle();
        tv.release();
        // After stopTV, DTVM reports -1 as the current channel.
        assertEquals(-1, DTVM.getInstance(context).getDTVCurrentChannel());
        assertEquals("[0, 8]", statuses.toString());
    }
}
