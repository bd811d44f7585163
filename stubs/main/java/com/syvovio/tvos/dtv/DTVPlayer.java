package com.syvovio.tvos.dtv;

import android.content.Context;

import com.syvovio.tvos.dtv.tvap.DtvMiddleware;

/**
 * Stand-in for the DTV middleware's player (a device): plays a stored channel on the shared
 * DtvMiddleware state and broadcasts DTV_PLAYER_STATUS_CHANGE with a PlayStatusInfo.
 */
public class DTVPlayer {

    /** The play controls. */
    public final Play play = new Play();

    public DTVPlayer(Context context) {
    }

    /** The stand-in's decoder needs no preparation. */
    public void prepare() {
    }

    public static class Play {
        public void play(int serviceIndex) {
            DtvMiddleware.play(serviceIndex);
        }

        /** Plays the service; the stand-in takes the stream PIDs from its own channel data. */
        public void play(int serviceIndex, int videoPid, int audioPid, int pcrPid, int audioTrack) {
            DtvMiddleware.play(serviceIndex);
        }

        public void stop() {
            DtvMiddleware.stop();
        }
    }
}
