/*
 * A singleton client that answers channel, player and timer calls by reading and changing
 * DtvMiddleware's static state, so anything else working on that middleware sees the same channels
 * and timers. Channel lists are rebuilt on each call from DtvMiddleware.channels(). Each channel's
 * service type is mapped from serviceType: 1 gives TV, 2 gives radio, and anything else gives
 * unknown. A lookup by a service index that matches no channel returns null. The listener,
 * schedule and timer collections belong to DtvMiddleware, and every method here that touches them
 * locks on the DtvMiddleware class first.
 */
package com.syvovio.tvos;

import android.content.Context;

import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.dtv.tvap.DtvMiddleware;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DTV middleware's client API that the TV-OS service uses. It reads and drives
 * the same state as the DTV app's tvap classes and DTVPlayer (DtvMiddleware), so both see the
 * same channels, player and timers. Channel ids are service indexes.
 */
public class DTVM {

    public interface IPlayerStatusListener {
        void onPlayerNotifyEvent(EnumPlayerNotifyEvent event);
    }

    /** Player events; code is the event the player broadcasts in PlayStatusInfo.miPlayEvent. */
    public enum EnumPlayerNotifyEvent {
        OK(DtvMiddleware.EVENT_PLAYING), STOPPED(DtvMiddleware.EVENT_STOPPED);

        public final int code;

        EnumPlayerNotifyEvent(int code) {
            this.code = code;
        }

        public static EnumPlayerNotifyEvent of(int code) {
            return code == OK.code ? OK : STOPPED;
        }
    }

    public enum EnumServiceType {
        DTV_RPOGRAM_TYPE_ALL, DTV_PROGRAM_TYPE_TV, DTV_PROGRAM_TYPE_RADIO, DTV_PROGRAM_TYPE_UNKNOWN
    }

    public enum EnumAudioMode {
        STEREO
    }

    public enum EnumAudioEncodeType {
        MPEG
    }

    public enum EnumVideoEncodeType {
        MPEG2
    }

    public static class DTVChannelInfo {
        public boolean mbFav;
        public boolean mbLock;
        public boolean mbScrambled;
        public boolean mbSkip;
        public EnumAudioMode meAudioMode = EnumAudioMode.STEREO;
        public EnumAudioEncodeType meAudioType = EnumAudioEncodeType.MPEG;
        public EnumServiceType meServiceType;
        public EnumVideoEncodeType meVideoType = EnumVideoEncodeType.MPEG2;
        public int miBanlenceVolume;
        public int miChannelIndex;
        public int miChannelnumber;
        public String mstrRating = "";
        public String mstrServiceName;
    }

    public static class DTVVersionInfo {
        public int miMainVersion;
        public int miSubVersion;
    }

    public static class DTVChannelBaseInfo {
        public String msLogo;
    }

    public static class CardStatus {
        public int miCardStatus;
        public int miCardType;
        public String mstrCardID;
    }

    private static DTVM sInstance;

    private DTVM() {
    }

    public static synchronized DTVM getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DTVM();
        }
        return sInstance;
    }

    public int prepare() {
        return 0;
    }

    public void Release() {
        DtvMiddleware.stop();
    }

    public int getChannelCount() {
        return DtvMiddleware.channels().size();
    }

    public List<DTVChannelInfo> getChannelList() {
        return getChannelListByType(EnumServiceType.DTV_RPOGRAM_TYPE_ALL);
    }

    public List<DTVChannelInfo> getChannelListByType(EnumServiceType type) {
        List<DTVChannelInfo> list = new ArrayList<DTVChannelInfo>();
        for (DtvProgram p : DtvMiddleware.channels()) {
            DTVChannelInfo info = getChannelInfo(p.mServiceIndex);
            if (type == EnumServiceType.DTV_RPOGRAM_TYPE_ALL || info.meServiceType == type) {
                list.add(info);
            }
        }
        return list;
    }

    /** The stored channel with this service index, or null. */
    public DTVChannelInfo getChannelInfo(int channelIndex) {
        for (DtvProgram p : DtvMiddleware.channels()) {
            if (p.mServiceIndex == channelIndex) {
                DTVChannelInfo info = new DTVChannelInfo();
                int type = DtvMiddleware.serviceType(channelIndex);
                info.meServiceType = type == 1 ? EnumServiceType.DTV_PROGRAM_TYPE_TV
                        : type == 2 ? EnumServiceType.DTV_PROGRAM_TYPE_RADIO : EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
                info.miChannelIndex = p.mServiceIndex;
                info.miChannelnumber = p.mProgramNum;
                info.mstrServiceName = p.mProgramName;
                return info;
            }
        }
        return null;
    }

    /** The stored channel with this service index (no logo on the air), or null. */
    public DTVChannelBaseInfo getChannelBaseInfo(int channelIndex) {
        return getChannelInfo(channelIndex) == null ? null : new DTVChannelBaseInfo();
    }

    public void play(int channelIndex) {
        DtvMiddleware.play(channelIndex);
    }

    /** The channel playing, or -1. */
    public int getDTVCurrentChannel() {
        return DtvMiddleware.current();
    }

    public int getDTVLastChannel() {
        return DtvMiddleware.last();
    }

    public void registerStatusListener(IPlayerStatusListener listener) {
        synchronized (DtvMiddleware.class) {
            if (!DtvMiddleware.LISTENERS.contains(listener)) {
                DtvMiddleware.LISTENERS.add(listener);
            }
        }
    }

    public void unRegisterStatusListener(IPlayerStatusListener listener) {
        synchronized (DtvMiddleware.class) {
            DtvMiddleware.LISTENERS.remove(listener);
        }
    }

    public long getDTVUtcTime() {
        return System.currentTimeMillis();
    }

    public DTVVersionInfo getDTVSwVersion() {
        DTVVersionInfo v = new DTVVersionInfo();
        v.miMainVersion = 1;
        v.miSubVersion = 0;
        return v;
    }

    /** One source: the cable input. */
    public int getCurSourceID() {
        return 0;
    }

    /** No CA/CI card slot on the stand-in. */
    public CardStatus getCardStatus() {
        return new CardStatus();
    }

    public boolean isDTVBusy() {
        return DtvMiddleware.isScanning();
    }

    /** Resets the middleware: channels, reservations and timers are gone. */
    public void SystemReset(int mode) {
        DtvMiddleware.reset();
        synchronized (DtvMiddleware.class) {
            DtvMiddleware.SCHEDULE.clear();
            DtvMiddleware.TIMERS.clear();
        }
    }

    public List<InterTimerInfo> getTimerList(int timerType) {
        List<InterTimerInfo> list = new ArrayList<InterTimerInfo>();
        synchronized (DtvMiddleware.class) {
            for (InterTimerInfo t : DtvMiddleware.TIMERS) {
                if (t.miTimerType == timerType) {
                    list.add(t);
                }
            }
        }
        return list;
    }

    public int addTimer(InterTimerInfo timer) {
        synchronized (DtvMiddleware.class) {
            DtvMiddleware.TIMERS.add(timer);
        }
        return 0;
    }

    /** 0 when the timer was there, -1 otherwise. */
    public int deleteTimer(InterTimerInfo timer) {
        synchronized (DtvMiddleware.class) {
            return DtvMiddleware.TIMERS.remove(timer) ? 0 : -1;
        }
    }

    public int deleteAllTimer() {
        synchronized (DtvMiddleware.class) {
            DtvMiddleware.TIMERS.clear();
        }
        return 0;
    }

    public int requestSpecResource(int specType, int resId) {
        return 0;
    }

    public int releaseSpecResource(int specType, int resId) {
        return 0;
    }
}
