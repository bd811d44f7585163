package com.syvovio.tvos.dtv.tvap;

import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;

import java.util.List;

/** Stand-in for the DTV middleware's channel store and tuning, on the shared DtvMiddleware state. */
public class DtvChannelManager {
    private static final DtvChannelManager INSTANCE = new DtvChannelManager();

    public static DtvChannelManager getInstance() {
        return INSTANCE;
    }

    /** Deletes all stored channels. */
    public void reset() {
        DtvMiddleware.reset();
    }

    public List<DtvProgram> getChannelList() {
        return DtvMiddleware.channels();
    }

    public void channelChangeByProgramServiceIndex(int serviceIndex, boolean unused) {
        DtvMiddleware.play(serviceIndex);
    }
}
