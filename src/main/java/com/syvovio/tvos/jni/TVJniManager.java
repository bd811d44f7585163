/*
 * Bridges Java and a native TV library, chtv_jni. Outgoing calls go through generic wrappers that
 * pass enum ordinals and a message id to native methods. Incoming native events arrive at
 * postEventFromNative, which resolves the weak reference given at construction and routes the
 * event through postEvent. postEvent turns each native event code into either a message for the
 * shared static event handler or a synchronous call to one of two registered listeners, whose int
 * result goes back to native. The handler field is static, so each new instance replaces the
 * handler used by every instance and by the static post methods.
 */
package com.syvovio.tvos.jni;

import android.os.Message;
import android.util.Log;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.service.TVEventHandler;

import java.lang.ref.WeakReference;

public class TVJniManager {
    /**
     * Native 3D mode codes that arrive as arg1 of TV_PLAYER_THREED_DETECT; only OFF, SBS, TB and
     * AUTO are mapped to ENUM3DMode in postEvent, and every other value is reported as OFF.
     */
    public static final int CH_3D_MODE_OFF = 0;
    public static final int CH_3D_MODE_SBS = 1;
    public static final int CH_3D_MODE_TB = 2;
    public static final int CH_3D_MODE_HL = 3;
    public static final int CH_3D_MODE_VL = 4;
    public static final int CH_3D_MODE_CB = 5;
    public static final int CH_3D_MODE_2DTO3D = 6;
    public static final int CH_3D_MODE_AUTO = 7;
    public static final int CH_3D_MODE_NOTSUPORT = 8;

    private static final String TAG = "[TVOS]TVJniManager";
    /**
     * Static and shared: the constructor overwrites it, and the static post methods read it. Until
     * the first instance exists it is null, and every post method then only logs.
     */
    protected static TVEventHandler mEventHandler = null;

    static {
        // Runs once when the class loads, so the library is loaded and natively initialised before
        // any constructor or native method can run.
        System.loadLibrary("chtv_jni");
        chtv_native_init();
    }

    public TVJniManager(TVEventHandler handler) {
        // The native side gets only a weak reference, so it does not keep this manager alive. Once
        // the manager is collected, postEventFromNative finds the referent null and returns 0
        // instead of routing the event.
        chtv_native_setup(new WeakReference<TVJniManager>(this));
        mEventHandler = handler;
    }

    /**
     * Holds a single listener, and a later call replaces it. Until one is registered,
     * TV_PLAYER_IS_TOPPID events return the default 1 to native.
     */
    public void registerCHMWListener(CHMWListener l){
        mCHMWListener = l;
    }

    /**
     * Like the middleware listener, only the latest one is kept; with none registered,
     * TV_PLAYER_PLAYER_SCENES returns 1.
     */
    public void registerPlayerSceneListener(TvosPlayerSceneListener l){
        mTVOSPlayerSceneListener = l;
    }


    /**
     * Group and type travel to native as enum ordinals, so reordering constants in ENUMTVApiGrp or
     * ENUMTVApiType changes the numbers the native side receives.
     */
    public int chtvCommonApiInt(ENUMTVApiGrp grp, int msgId, ENUMTVApiType type, int param) {
        return chtvCommonNativeApi(grp.ordinal(), msgId, type.ordinal(), param);
    }

    public int chtvCommonApiIntArray(ENUMTVApiGrp grp, int msgId, ENUMTVApiType type, int[] param) {
        return chtvCommonNativeApiIntArray(grp.ordinal(), msgId, type.ordinal(), param);
    }

    public int chtvCommonApiByteArray(ENUMTVApiGrp grp, int msgId, ENUMTVApiType type, byte[] param) {
        return chtvCommonNativeApiByteArray(grp.ordinal(), msgId, type.ordinal(), param);
    }

    public int chtvCommonApiSetSting(ENUMTVApiGrp grp, int msgId, String str) {
        return chtvCommonNativeApiSetSting(grp.ordinal(), msgId, str);
    }

    /**
     * Unlike the other wrappers, the type here is passed as a raw int rather than an ENUMTVApiType
     * ordinal.
     */
    public String chtvCommonApiGetSting(ENUMTVApiGrp grp, int msgId, int type) {
        return chtvCommonNativeApiGetSting(grp.ordinal(), msgId, type);

    }

    public Object chtvCommonApiEX(ENUMTVApiGrp grp, int msgId, ENUMTVApiType type, Object obj1, Object obj2, Object obj3) {
        return chtvCommonNativeApiEX(grp.ordinal(), msgId, type.ordinal(), obj1, obj2, obj3);
    }

    /**
     * Lets the native side release its per-instance state when the garbage collector finalises
     * this object.
     */
    @Override
    protected void finalize() {
        chtv_native_finalize();
    }

    /**
     * Nothing in this class calls this native init, so callers must invoke it themselves when it
     * is needed.
     */
    public void initmtk() {
        chtv_native_mtk_init();
    }

    private int mNativeContext;

    private static final native void chtv_native_init();

    private final native void chtv_native_setup(Object weakThis);

    private final native void chtv_native_finalize();

    private final native void chtv_native_mtk_init();

    private final native int chtvCommonNativeApi(int grp, int msgId, int type, int param);

    private final native int chtvCommonNativeApiIntArray(int grp, int msgId, int type, int[] param);

    private final native int chtvCommonNativeApiByteArray(int grp, int msgId, int type, byte[] param);

    private final native int chtvCommonNativeApiSetSting(int grp, int msgId, String str);

    private final native String chtvCommonNativeApiGetSting(int grp, int msgId, int type);

    private final native Object chtvCommonNativeApiEX(int grp, int msgId, int type, Object obj1, Object obj2, Object obj3);



    /**
     * Event codes passed as eventType from native to postEvent. Codes with no constant here, such
     * as 5 and 14, reach the default branch and return 1.
     */
    private static final int TV_PLAYER_SIGNAL = 1;
    private static final int TV_PLAYER_THREED_DETECT = 2;
    private static final int TV_PLAYER_SOURCE_PLUG_DETECT = 3;
    private static final int TV_PLAYER_PC_AUTO_TUNE_OVER = 4;

    private static final int TV_PLAYER_SCAN_FREQ_CHANGE = 6;
    private static final int TV_PLAYER_SCAN_CHANNEL_SAVE = 7;
    private static final int TV_PLAYER_SCAN_COMPLETED = 8;
    private static final int TV_PLAYER_SCAN_STOPED = 9;
    private static final int TV_PLAYER_SCAN_ERROR = 10;
    private static final int TV_PLAYER_CAPTURE_LOGO_END = 11;
    private static final int TV_PLAYER_UART_ACTION = 12;
    private static final int TV_PLAYER_PLAYER_SCENES = 13;
    private static final int TV_PLAYER_IS_TOPPID = 15;
    private static final int TV_PLAYER_TTX_DATA = 16;
    private static final int TV_PLAYER_NICAM_DATA = 17;

    /**
     * These high codes are only checked by postEvent for channel info change; the blocked,
     * unsupported and lost values are delivered through TV_PLAYER_SIGNAL's arg1 instead.
     */
    private static final int TV_PLAYER_CHANNEL_INFO_CHANGE = 252;
    private static final int TV_PLAYER_SIGNAL_BLOCKED = 253;
    private static final int TV_PLAYER_SIGNAL_UNSUPPORTED = 254;
    private static final int TV_PLAYER_SIGNAL_LOST = 255;
    protected CHMWListener mCHMWListener;
    /**
     * Called synchronously on the native callback thread, and its return value is handed straight
     * back to native.
     */
    public interface CHMWListener {
        public int isTOPPID(int SId);
    }
    protected TvosPlayerSceneListener mTVOSPlayerSceneListener;

    public interface TvosPlayerSceneListener {
        public int sceneChangeNotify(int sceneEvent, String msg);
    }

    /**
     * PC auto-tune start and end share the TV_EV_PC_AUTO_TUNE message type; arg1 0 marks the start
     * and arg1 1 the end.
     */
    public static void postEventPcAutoTuneStrat() {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PC_AUTO_TUNE.ordinal(), 0, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventPcAutoTuneStrat");
    }

    public static void postEventUartData(int Lens, int[] Data) {
        if(mEventHandler != null) {
            // The data length goes in arg2 and the array itself rides as the message's obj.
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_UART_DATA.ordinal(), 0, Lens, Data);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventUartData");
    }

    public static void postEventPcAutoTuneOver(boolean isOK) {
        if(mEventHandler != null) {
            // For example, a failed tune gives a message with arg1 1 and arg2 0, and a successful
            // one gives arg1 1 and arg2 1.
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PC_AUTO_TUNE.ordinal(), 1, isOK ? 1 : 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventPcAutoTuneOver");
    }

    public void postEventSignalLock() {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PLAY_SIG_LOCK.ordinal(), 0, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG, "postEventSignalLock");
    }

    public void postEventSignalLost() {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PLAY_SIG_LOST.ordinal(), 0, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG, "postEventSignalLost");
    }

    public void postEventSignalBlocked() {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PLAY_SIG_BLOCK.ordinal(), 0, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG, "postEventSignalBlocked");
    }

    public void postEventChannelInfoChange(EnumAudioSystem param) {
        if(mEventHandler != null) {
            // The audio system is encoded as its ordinal in arg1, so the receiver must decode it
            // against the same EnumAudioSystem order.
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PLAY_CHINFO_CHG.ordinal(), param.ordinal(), 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG, "postEventChannelInfoChange");
    }

    public void postEventSignalUnsupported() {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PLAY_SIG_UNSUP.ordinal(), 0, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG, "postEventSignalUnsupported");
    }

    public void postEventSourcePlugOnOff(boolean plugged, EnumInputSource source) {
        if(mEventHandler != null) {
            // arg1 carries plugged as 1 or 0, and arg2 carries the source's ordinal.
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PLAY_SOURCE_PLUG.ordinal(),plugged ? 1 : 0,source.ordinal());
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG, "postEventSourcePlugOnOff");
    }

    public void postEventScanChannelSave(int frequency, int program, int type) {
        if(mEventHandler != null) {
            Log.d(TAG,"chTvOnChannelSave arg1 \uff1a"+frequency+"arg2 :"+program);
            // Program and type are packed into arg2 as program shifted left 8 bits OR type. For
            // example, program 5 and type 2 give 5<<8|2 = 1282. The type keeps to the low 8 bits
            // only when it is below 256.
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_SCAN_CHANNEL_SAVE.ordinal(), frequency, program<< 8 | type);
            mEventHandler.sendMessage(m);
        }
    }

    public void postEventScanCompleted() {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_SCAN_COMPLETED.ordinal(), 0, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG, "postEventScanCompleted");
    }

    public void postEventScanStopped() {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_SCAN_STOPPED.ordinal(), 0, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG, "postEventScanStopped");
    }

    public void postEventCaptureLogoEnd(boolean isOk) {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_CAPTURE_LOGO.ordinal(), isOk ? 1 : 0, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventCaptureLogoEnd");
    }

    public void postEventScanFreqChg(int frequency, int rate) {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_SCAN_FREQ_CHG.ordinal(), frequency, rate);
            mEventHandler.sendMessage(m);
        }
    }

    public void postEventScanError(ChOsType.EnumScanErrType error) {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_SCAN_ERROR.ordinal(), error.ordinal(), 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG, "postEventScanError, error = " + error);
    }

    public void postEventTtxData(int value) {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_TTX_DATA.ordinal(), value,0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG, "postEventTtx");
    }

    public void postEventNicamData(int value) {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_NICAM_DATA.ordinal(), value,0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG, "postEventNicam");
    }

    public static void postEventDetected3D(ChOsType.ENUM3DMode mode) {
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_3D_DETECT.ordinal(), mode.ordinal(), 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventDetected3D");
    }

    /**
     * Returns 1 unless a scene or TOPPID listener supplies another value; that value is what
     * postEventFromNative returns to native.
     */
    private int postEvent(int eventType, int arg1, int arg2, Object obj) {
        int nRet = 1;
        boolean b;
        switch (eventType) {
            // arg1 values other than 0 to 3 post nothing but still return 1.
            case TV_PLAYER_SIGNAL:
                // arg1: 0 = lock, 1 = lost, 2 = unsupported, 3 = blocked
                if (arg1 == 0) {
                    postEventSignalLock();
                }

                if (arg1 == 1) {
                    postEventSignalLost();
                }

                if (arg1 == 2) {
                    postEventSignalUnsupported();
                }

                if (arg1 == 3) {
                    postEventSignalBlocked();
                }
                break;

            case TV_PLAYER_THREED_DETECT:
                // Starts at OFF so that any unmapped native code, such as HL, VL, CB or 2DTO3D, is
                // reported as OFF. Native TB becomes CH_3D_MODE_TP.
                ChOsType.ENUM3DMode mode = ChOsType.ENUM3DMode.CH_3D_MODE_OFF;
                switch (arg1) {
                    case CH_3D_MODE_OFF:
                        mode = ChOsType.ENUM3DMode.CH_3D_MODE_OFF;
                        break;

                    case CH_3D_MODE_SBS:
                        mode = ChOsType.ENUM3DMode.CH_3D_MODE_SBS;
                        break;

                    case CH_3D_MODE_TB:
                        mode = ChOsType.ENUM3DMode.CH_3D_MODE_TP;
                        break;

                    case CH_3D_MODE_AUTO:
                        mode = ChOsType.ENUM3DMode.CH_3D_MODE_AUTO;
                        break;

                    default:
                        break;
                }

                postEventDetected3D(mode);

                break;

            case TV_PLAYER_SOURCE_PLUG_DETECT:
                b = (arg2 == 1) ? true : false;
                // arg1 indexes EnumInputSource directly, so a value outside its range throws
                // ArrayIndexOutOfBoundsException on the native callback path. For example, arg2 1
                // with arg1 2 reports the third source as plugged.
                postEventSourcePlugOnOff(b, EnumInputSource.values()[arg1]);

                break;

            case TV_PLAYER_CHANNEL_INFO_CHANGE:
                // Indexes EnumAudioSystem by arg1 in the same way, with the same out-of-range
                // exception.
                postEventChannelInfoChange(EnumAudioSystem.values()[arg1]);

                break;

            case TV_PLAYER_SCAN_CHANNEL_SAVE:
                // Native sends type in arg1 and program in arg2, and no frequency, so -1 stands in
                // the frequency slot. For example, arg1 3 and arg2 7 post arg2 = 7<<8|3 = 1795.
                postEventScanChannelSave(-1, arg2,arg1);
                break;

            case TV_PLAYER_SCAN_COMPLETED:
                postEventScanCompleted();
                break;

            case TV_PLAYER_SCAN_STOPED:
                postEventScanStopped();
                break;

            case TV_PLAYER_CAPTURE_LOGO_END:
                b = (arg1 == 1) ? true : false;
                postEventCaptureLogoEnd(b);
                break;

            case TV_PLAYER_SCAN_FREQ_CHANGE:
                // Native sends rate in arg1 and frequency in arg2. Each frequency change also
                // posts a channel-save message with program = arg1 and type 0; for example, arg1
                // 40 and arg2 474000 give frequency 474000 and packed 40<<8 = 10240.
                postEventScanFreqChg(arg2, arg1);
                postEventScanChannelSave(arg2, arg1,0);
                break;

            case TV_PLAYER_SCAN_ERROR:
                // The native args are ignored, and every scan error is reported as a lock timeout.
                postEventScanError(ChOsType.EnumScanErrType.E_SCAN_ERR_LOCK_TIMEOUT);
                break;

            case TV_PLAYER_PC_AUTO_TUNE_OVER:
                b = (arg2 == 1) ? true : false;
                // arg1 1 means tuning has started. Any other arg1 means it is over, and arg2 1
                // gives success.
                if (arg1 == 1) {
                    postEventPcAutoTuneStrat();
                } else {
                    postEventPcAutoTuneOver(b);
                }

                break;

            case TV_PLAYER_UART_ACTION:
                // obj must be an int[]; any other type throws ClassCastException. arg2 is the
                // length.
                postEventUartData(arg2, (int[]) obj);
                break;
            case TV_PLAYER_PLAYER_SCENES:
                // Answered synchronously, and the message argument is always null here.
                if (mTVOSPlayerSceneListener != null) {
                    nRet = mTVOSPlayerSceneListener.sceneChangeNotify(arg1, null);
                }
                break;
            // The listener's answer for service id arg1 becomes the value returned to native.
            case TV_PLAYER_IS_TOPPID:
                if(mCHMWListener != null) {
                    nRet = mCHMWListener.isTOPPID(arg1);
                }
                break;

            case TV_PLAYER_TTX_DATA:
                postEventTtxData(arg1);
                break;
            case TV_PLAYER_NICAM_DATA:
                postEventNicamData(arg1);
                break;

            default:
                break;
        }
        return nRet;
    }

    // Called from native code with the weak reference passed to chtv_native_setup.
    public static int postEventFromNative(Object jTVJni_p, int eventType, int arg1, int arg2, Object obj) {
        Log.d(TAG,"postEventFromNative what :"+eventType + "arg1 \uff1a"+arg1+"arg2 :"+arg2);
        // jTVJni_p is the weak reference handed to chtv_native_setup, and it is cast without a
        // check.
        TVJniManager p = (TVJniManager) ((WeakReference) jTVJni_p).get();
        if (p == null) {
            return 0;
        }
        return p.postEvent(eventType, arg1, arg2, obj);
    }

}
