package com.syvovio.tvos.dtv.tvap;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.dtv.tvap.basetype.DtvEvent;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;
import com.syvovio.tvos.dtv.tvap.basetype.DtvScheduleEvent;
import com.syvovio.tvos.dtv.tvap.basetype.DtvTunerInfo;
import com.syvovio.tvos.dtv.vo.DTVChannelBaseInfo;
import com.syvovio.tvos.dtv.vo.DVBCCarrier;
import com.syvovio.tvos.dtv.vo.PlayStatusInfo;
import com.syvovio.tvos.dtv.vo.ScanStatusInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the DTV middleware and its tuner (a device): the one state behind tvap, DTVPlayer,
 * DTVService and DTVM. What the air carries (tuners, services, daily programmes) is read from the
 * data file dtv_air.txt beside this class on the class path; a scan finds the services of the
 * tuners it is given, and the player "plays" a found service by reporting its status.
 */
public final class DtvMiddleware {
    public static final String SCAN_ACTION = "com.syvovio.tvos.dtv.SCAN_STATUS_BROADCAST";
    public static final String PLAY_ACTION = "com.syvovio.tvos.dtv.DTV_PLAYER_STATUS_CHANGE";
    /** Player events (PlayStatusInfo.miPlayEvent): playing, and not playing. */
    public static final int EVENT_PLAYING = 0;
    public static final int EVENT_STOPPED = 8;

    /** A service on the air. */
    static final class Service {
        final DtvTunerInfo tuner;
        final int serviceIndex;
        final int type;
        final String name;
        final List<Object[]> daily = new ArrayList<Object[]>(); // {start min, end min, title}

        Service(DtvTunerInfo tuner, int serviceIndex, int type, String name) {
            this.tuner = tuner;
            this.serviceIndex = serviceIndex;
            this.type = type;
            this.name = name;
        }
    }

    private static List<DtvTunerInfo> sTuners;
    private static List<Service> sAir;
    private static final List<Service> sFound = new ArrayList<Service>();
    private static Thread sScan;
    private static int sCurrent = -1;
    private static int sLast = -1;

    public static final List<DTVM.IPlayerStatusListener> LISTENERS = new ArrayList<DTVM.IPlayerStatusListener>();
    public static final List<DtvScheduleEvent> SCHEDULE = new ArrayList<DtvScheduleEvent>();
    public static final List<InterTimerInfo> TIMERS = new ArrayList<InterTimerInfo>();

    private DtvMiddleware() {
    }

    /** The application of this process, which sends the broadcasts. */
    private static Context context() {
        return ActivityThread.currentApplication();
    }

    private static synchronized void load() {
        if (sAir != null) {
            return;
        }
        List<DtvTunerInfo> tuners = new ArrayList<DtvTunerInfo>();
        List<Service> air = new ArrayList<Service>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                DtvMiddleware.class.getResourceAsStream("dtv_air.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                String[] f = line.trim().split("\\s+", 5);
                if (f[0].equals("tuner")) {
                    tuners.add(new DtvTunerInfo(Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3])));
                } else if (f[0].equals("channel")) {
                    String name = line.trim().split("\\s+", 4)[3];
                    air.add(new Service(tuners.get(tuners.size() - 1), Integer.parseInt(f[1]),
                            f[2].equals("tv") ? 1 : f[2].equals("radio") ? 2 : 0, name));
                } else if (f[0].equals("event")) {
                    Service s = find(air, Integer.parseInt(f[1]));
                    s.daily.add(new Object[] {minutes(f[2]), minutes(f[3]), f[4]});
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("dtv_air.txt", e);
        }
        sTuners = tuners;
        sAir = air;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static Service find(List<Service> list, int serviceIndex) {
        for (Service s : list) {
            if (s.serviceIndex == serviceIndex) {
                return s;
            }
        }
        return null;
    }

    // ---- operator and channel store ----

    public static synchronized List<DtvTunerInfo> tuners() {
        load();
        return new ArrayList<DtvTunerInfo>(sTuners);
    }

    /** The stored channels, numbered 1..n in list order. */
    public static synchronized List<DtvProgram> channels() {
        List<DtvProgram> list = new ArrayList<DtvProgram>();
        for (Service s : sFound) {
            list.add(new DtvProgram(s.serviceIndex, list.size() + 1, s.name));
        }
        return list;
    }

    /** 1 TV, 2 radio, 0 data; -1 when the service is not stored. */
    public static synchronized int serviceType(int serviceIndex) {
        Service s = find(sFound, serviceIndex);
        return s == null ? -1 : s.type;
    }

    public static synchronized void reset() {
        stop();
        sFound.clear();
        sLast = -1;
    }

    // ---- scan ----

    public static synchronized boolean isScanning() {
        return sScan != null;
    }

    public static synchronized void startScan(final DtvTunerInfo[] tuners) {
        if (sScan != null) {
            return;
        }
        load();
        sScan = new Thread("dtv-scan") {
            @Override
            public void run() {
                try {
                    scanStatus(0, 0);
                    for (int i = 0; i < tuners.length && !isInterrupted(); i++) {
                        DtvTunerInfo t = tuners[i];
                        DVBCCarrier carrier = new DVBCCarrier();
                        carrier.miFrequencyK = t.miFrequencyK;
                        carrier.miModulation = t.miModulation;
                        carrier.miSymbolRate = t.miSymbolRate;
                        int progress = i * 100 / tuners.length;
                        Intent tuning = scanIntent(progress, 5);
                        tuning.putExtra("Msg_Info1", carrier);
                        send(tuning);
                        List<Parcelable> found = new ArrayList<Parcelable>();
                        synchronized (DtvMiddleware.class) {
                            for (Service s : sAir) {
                                // A tuner given the wrong modulation or symbol rate still finds
                                // its services here, because services are matched to the tuner by
                                // frequency alone. A real DVB-C demodulator needs both values to
                                // lock onto a carrier.
                                if (s.tuner.miFrequencyK == t.miFrequencyK && find(sFound, s.serviceIndex) == null) {
                                    sFound.add(s);
                                    DTVChannelBaseInfo info = new DTVChannelBaseInfo();
                                    info.miChannelIndex = s.serviceIndex;
                                    info.miChannelnumber = sFound.size();
                                    info.miServiceType = s.type;
                                    info.mstrServiceName = s.name;
                                    found.add(info);
                                }
                            }
                        }
                        Intent done = scanIntent((i + 1) * 100 / tuners.length, 7);
                        done.putExtra("Msg_Info1", found.toArray(new Parcelable[0]));
                        send(done);
                    }
                    scanStatus(100, 10);
                    scanStatus(100, 11);
                } finally {
                    synchronized (DtvMiddleware.class) {
                        sScan = null;
                    }
                    scanStatus(100, 12);
                }
            }
        };
        sScan.start();
    }

    public static synchronized void stopScan() {
        if (sScan != null) {
            sScan.interrupt();
        }
    }

    private static Intent scanIntent(int progress, int status) {
        ScanStatusInfo info = new ScanStatusInfo();
        info.miProgress = progress;
        info.miStatus = status;
        Intent intent = new Intent(SCAN_ACTION);
        intent.putExtra("Msg_Info", info);
        return intent;
    }

    private static void scanStatus(int progress, int status) {
        send(scanIntent(progress, status));
    }

    private static void send(Intent intent) {
        Context c = context();
        if (c != null) {
            c.sendBroadcast(intent);
        }
    }

    // ---- player ----

    /** Plays a stored channel by its service index; an unknown one leaves the player stopped. */
    public static void play(int serviceIndex) {
        synchronized (DtvMiddleware.class) {
            sCurrent = find(sFound, serviceIndex) != null ? serviceIndex : -1;
            if (sCurrent != -1) {
                sLast = sCurrent;
            }
        }
        notifyPlayer(sCurrent != -1 ? EVENT_PLAYING : EVENT_STOPPED);
    }

    public static void stop() {
        synchronized (DtvMiddleware.class) {
            if (sCurrent == -1) {
                return;
            }
            sCurrent = -1;
        }
        notifyPlayer(EVENT_STOPPED);
    }

    public static synchronized int current() {
        return sCurrent;
    }

    /** The last channel played, else the first stored one, else -1. */
    public static synchronized int last() {
        return sLast != -1 ? sLast : sFound.isEmpty() ? -1 : sFound.get(0).serviceIndex;
    }

    private static void notifyPlayer(int event) {
        PlayStatusInfo info = new PlayStatusInfo();
        info.miPlayEvent = event;
        Intent intent = new Intent(PLAY_ACTION);
        intent.putExtra("Msg_Info", info);
        send(intent);
        List<DTVM.IPlayerStatusListener> listeners;
        synchronized (DtvMiddleware.class) {
            listeners = new ArrayList<DTVM.IPlayerStatusListener>(LISTENERS);
        }
        for (DTVM.IPlayerStatusListener l : listeners) {
            l.onPlayerNotifyEvent(DTVM.EnumPlayerNotifyEvent.of(event));
        }
    }

    // ---- programme guide ----

    /** The programmes of a service on the day dayOffset days from today, starting in [fromHour, toHour). */
    public static synchronized List<DtvEvent> events(int serviceIndex, int dayOffset, int fromHour, int toHour) {
        load();
        List<DtvEvent> list = new ArrayList<DtvEvent>();
        Service s = find(sAir, serviceIndex);
        if (s == null) {
            return list;
        }
        // Every day repeats the same programme list, and dayOffset only shifts the dates built by
        // at(). A broadcast guide comes from the EIT data that the channels carry.
        for (Object[] e : s.daily) {
            int start = (Integer) e[0];
            if (start < fromHour * 60 || start >= toHour * 60) {
                continue;
            }
            DtvEvent event = new DtvEvent();
            event.setStartTime(at(dayOffset, start));
            event.setEndTime(at(dayOffset, (Integer) e[1]));
            event.setTitle((String) e[2]);
            list.add(event);
        }
        return list;
    }

    private static Date at(int dayOffset, int minutes) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        c.add(Calendar.MINUTE, minutes);
        return c.getTime();
    }
}
