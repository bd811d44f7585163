package com.syvovio.tvos.dtv.tvap;

import com.syvovio.tvos.dtv.tvap.basetype.DtvTunerInfo;

import java.util.List;

/** Stand-in for the DTV middleware's operator settings: the tuners of the air data file. */
public class DtvOperatorManager {
    private static final DtvOperatorManager INSTANCE = new DtvOperatorManager();

    public static DtvOperatorManager getInstance() {
        return INSTANCE;
    }

    public List<DtvTunerInfo> getOPMainTunerList() {
        return DtvMiddleware.tuners();
    }
}
