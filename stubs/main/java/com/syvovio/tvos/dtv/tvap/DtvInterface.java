package com.syvovio.tvos.dtv.tvap;

import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;
import com.syvovio.tvos.dtv.tvap.basetype.DtvTunerInfo;

import java.util.List;

/** Stand-in for the DTV middleware's entry point: channels and scan, on the shared DtvMiddleware state. */
public class DtvInterface {
    private static final DtvInterface INSTANCE = new DtvInterface();

    public static DtvInterface getInstance() {
        return INSTANCE;
    }

    /** The stand-in's tuner needs no preparation. */
    public void resourcePrepare() {
    }

    /** The stored channels (every type), numbered 1..n. */
    public List<DtvProgram> getDtvChannels(int type) {
        return DtvMiddleware.channels();
    }

    /** Scans the tuners on a worker thread, broadcasting SCAN_STATUS_BROADCAST; mode 1 is the only one. */
    public void scanStart(int mode, DtvTunerInfo[] tuners) {
        DtvMiddleware.startScan(tuners);
    }

    public void scanStop() {
        DtvMiddleware.stopScan();
    }
}
