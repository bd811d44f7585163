/*
 * Stand-in: chtv_jni, the TV chip's driver behind TVJniManager's native methods. A device is not
 * rebuilt: this keeps the chip's settings in memory, keyed by API group and command, so a set
 * (reply 1) is read back by a later get; records keyed by their first value (channel, source)
 * are kept apart; a command that is set under one name and read under its twin shares one store.
 * It answers the defaults the service's start needs (the source list, an LCD panel) and plays
 * the part of the tuner: a scan walks a short band plan and posts its events through
 * TVJniManager.postEventFromNative, as the native code does, and the play of a channel the chip
 * does not hold (none before a scan) is refused: reply 0, nothing posted.
 */
package com.syvovio.tvos.shadow;

import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType.ENUMTV3dApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVAtvApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVHotelApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVMiscApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVPicApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVPlayerApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVSoundApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVTtxApi;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TVJniManager.class)
public class ShadowTVJniManager {
    private static final int NON = 0, IN = 1, OUT = 2, INOUT = 3;

    /** Analogue carriers (kHz) that the stand-in tuner finds, lowest first. */
    static final int[] BAND_PLAN = {49750, 57750, 65750, 77250, 85250, 112250, 168250, 176250};

    /** Input sources of the stand-in chip: count, then EnumInputSource ordinals. */
    private static final EnumInputSource[] SOURCES = {EnumInputSource.E_INPUT_SOURCE_ATV,
            EnumInputSource.E_INPUT_SOURCE_CVBS, EnumInputSource.E_INPUT_SOURCE_YPBPR,
            EnumInputSource.E_INPUT_SOURCE_VGA, EnumInputSource.E_INPUT_SOURCE_HDMI,
            EnumInputSource.E_INPUT_SOURCE_HDMI2};

    /** Native 3D codes (TVJniManager.CH_3D_MODE_*) by ENUM3DMode ordinal. */
    private static final int[] NATIVE_3D = {0, 1, 2, 6, 7, 5};

    private static final Map<Integer, Integer> TWIN = new HashMap<>();

    static {
        twin(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.IS_HOTEL_MODE, ENUMTVHotelApi.HOTEL_MODE);
        twin(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.IS_LOCAL_KEY_LOCK, ENUMTVHotelApi.LOCAL_KEY_LOCK_FLAG);
        twin(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.IS_PROGRAM_TUNE_LOCK, ENUMTVHotelApi.TUNE_LOCK_FLAG);
        twin(ENUMTVApiGrp.Ttx, ENUMTVTtxApi.IS_ACTIVATE, ENUMTVTtxApi.ACTIVATE);
        twin(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.UPDATE_SOUND_CHANNEL, ENUMTVSoundApi.SOUND_CHANNEL);
    }

    private static void twin(ENUMTVApiGrp grp, Enum<?> read, Enum<?> written) {
        TWIN.put(key(grp.ordinal(), read.ordinal()), key(grp.ordinal(), written.ordinal()));
    }

    private static int key(int grp, int msg) {
        int k = grp * 1000 + msg;
        return TWIN.getOrDefault(k, k);
    }

    private static int key(ENUMTVApiGrp grp, Enum<?> msg) {
        return key(grp.ordinal(), msg.ordinal());
    }

    private Object weakThis;
    private final Map<Integer, Integer> values = new HashMap<>();
    /** Values of records keyed by their first field: "command/record". */
    private final Map<String, Integer> records = new HashMap<>();
    private final Map<Integer, int[]> intArrays = new HashMap<>();
    private final Map<String, byte[]> byteArrays = new HashMap<>();
    private final Map<Integer, String> strings = new HashMap<>();

    private int record(int k, int index) {
        return records.getOrDefault(k + "/" + index, 0);
    }

    /** The channels the chip holds: 0 to this count - 1. */
    private int channelCount() {
        return values.getOrDefault(key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.VALID_CHANNEL_COUNT), 0);
    }

    private int post(int event, int arg1, int arg2) {
        return TVJniManager.postEventFromNative(weakThis, event, arg1, arg2, null);
    }

    @Implementation
    protected static void chtv_native_init() {
    }

    @Implementation
    protected void chtv_native_setup(Object weakThis) {
        this.weakThis = weakThis;
    }

    @Implementation
    protected void chtv_native_finalize() {
        weakThis = null;
    }

    @Implementation
    protected void chtv_native_mtk_init() {
    }

    @Implementation
    protected int chtvCommonNativeApi(int grp, int msg, int type, int param) {
        int k = key(grp, msg);
        if (type == IN) {
            if (k == key(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.ATV_PLAY_CHANNEL) && (param < 0 || param >= channelCount())) {
                return 0; // like a tuner, the chip refuses a channel it does not hold
            }
            values.put(k, param);
            if (k == key(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.ATV_PLAY_CHANNEL)
                    || k == key(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE)) {
                values.put(key(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SIGNALSTABLE), 1);
                post(1, 0, 0);
                post(252, EnumAudioSystem.values()[0].ordinal(), 0); // the first audio system
            } else if (k == key(ENUMTVApiGrp.THREED, ENUMTV3dApi.THREED_MODE)) {
                post(2, NATIVE_3D[param], 0);
            } else if (k == key(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.START_PCMODE_AUTO_TUNE)) {
                post(4, 1, 0);
                post(4, 0, 1);
            }
            return 1;
        }
        if (type == OUT) {
            if (k == key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_COUNT)) {
                return Math.max(0, channelCount() - 1);
            }
            return values.getOrDefault(k, 0);
        }
        if (type == INOUT) {
            return record(k, param);
        }
        // NON: the chip performs the command
        if (k == key(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.AUTO_SCAN)) {
            scan(0, BAND_PLAN.length);
        } else if (k == key(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.STOP_SCAN)) {
            post(9, 0, 0);
        } else if (k == key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.RESET_ALL_CHANNEL)) {
            records.keySet().removeIf(r -> Integer.parseInt(r.split("[./]")[0]) / 1000 == ENUMTVApiGrp.ATV.ordinal());
            values.remove(key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.VALID_CHANNEL_COUNT));
        } else if (k == key(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.RESET_DISPLAY_WINDOW)) {
            return 0;
        }
        return 1;
    }

    /** Finds the carriers from..to-1 of the band plan, stored as channels 0, 1, ... */
    private void scan(int from, int to) {
        int first = channelCount();
        if (from == 0 && to == BAND_PLAN.length) {
            first = 0;
        }
        int freqKey = key(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.CHANNEL_FREQ);
        for (int i = from; i < to; i++) {
            int channel = first + i - from;
            records.put(freqKey + "/" + channel, BAND_PLAN[i]);
            values.put(key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.VALID_CHANNEL_COUNT), channel + 1);
            post(6, (i + 1) * 100 / BAND_PLAN.length, BAND_PLAN[i]);
            post(7, channel, BAND_PLAN[i]);
        }
        post(8, 0, 0);
    }

    @Implementation
    protected int chtvCommonNativeApiIntArray(int grp, int msg, int type, int[] param) {
        int k = key(grp, msg);
        if (k == key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_ATTR)) {
            // {selector, channel, on}: 0 favourite, 1 lock, 2 skip
            String r = k + "." + param[0] + "/" + param[1];
            if (type == IN) {
                records.put(r, param[2]);
            } else {
                param[0] = records.getOrDefault(r, 0);
            }
            return 1;
        }
        if (k == key(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.IS_MUSIC_CHANNEL)) {
            return isMusicChannel(param[0], 0) ? 1 : 0; // {channel, next}
        }
        if (k == key(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.SYS_IS_MUSIC_CHANNEL)) {
            param[0] = isMusicChannel(param[0], param[1]) ? 1 : 0; // {channel or frequency, 1 for frequency}
            return 1;
        }
        if (k == key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.NEXT_CHANNELNUM)) {
            return nextChannel(param[0], param[1] == 1);
        }
        if (k == key(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.MANUAL_SCAN)) {
            // {frequency, 0 up | 1 down}: the next carrier beyond the frequency
            for (int n = 0; n < BAND_PLAN.length; n++) {
                int i = param[1] == 0 ? n : BAND_PLAN.length - 1 - n;
                if (param[1] == 0 ? BAND_PLAN[i] > param[0] : BAND_PLAN[i] < param[0]) {
                    scan(i, i + 1);
                    return 1;
                }
            }
            post(8, 0, 0);
            return 1;
        }
        if (type == IN) {
            intArrays.put(k, param.clone());
            if (param.length >= 2) {
                boolean valueFirst = grp == ENUMTVApiGrp.HOTEL.ordinal()
                        && msg >= ENUMTVHotelApi.MUSIC_CHANNEL1.ordinal()
                        && msg <= ENUMTVHotelApi.MUSIC_CHANNEL_START.ordinal();
                records.put(k + "/" + param[valueFirst ? 1 : 0], param[valueFirst ? 0 : 1]);
            }
        } else if (type == INOUT) {
            param[0] = record(k, param[0]);
        } else if (k == key(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE_LIST)) {
            param[0] = SOURCES.length;
            for (int i = 0; i < SOURCES.length; i++) {
                param[i + 1] = SOURCES[i].ordinal();
            }
        } else if (intArrays.containsKey(k)) {
            int[] stored = intArrays.get(k);
            System.arraycopy(stored, 0, param, 0, Math.min(stored.length, param.length));
        }
        return 1;
    }

    /** One of the hotel's three music channels, or within its music channel range. */
    private boolean isMusicChannel(int value, int byFrequency) {
        for (ENUMTVHotelApi music : new ENUMTVHotelApi[] {ENUMTVHotelApi.MUSIC_CHANNEL1,
                ENUMTVHotelApi.MUSIC_CHANNEL2, ENUMTVHotelApi.MUSIC_CHANNEL3}) {
            if (Integer.valueOf(value).equals(records.get(key(ENUMTVApiGrp.HOTEL, music) + "/" + byFrequency))) {
                return true;
            }
        }
        Integer start = records.get(key(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_CHANNEL_START) + "/" + byFrequency);
        Integer end = records.get(key(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_CHANNEL_END) + "/" + byFrequency);
        return start != null && end != null && value >= start && value <= end;
    }

    /** The next channel that is not skipped, wrapping round; the channel itself when none. */
    private int nextChannel(int channel, boolean up) {
        int count = channelCount();
        for (int n = 1; n <= count; n++) {
            int c = Math.floorMod(channel + (up ? n : -n), count);
            if (records.getOrDefault(key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_ATTR) + ".2/" + c, 0) == 0) {
                return c;
            }
        }
        return channel;
    }

    @Implementation
    protected int chtvCommonNativeApiByteArray(int grp, int msg, int type, byte[] param) {
        int k = key(grp, msg);
        if (k == key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_INFO)) {
            channelInfo(type == IN, param);
        } else if (k == key(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANNEL_INFO) && type == OUT) {
            panelInfo(param);
        } else if (type == IN) {
            byteArrays.put(k + "", param.clone());
            byteArrays.put(k + "/" + param[0], param.clone());
        } else {
            byte[] stored = byteArrays.get(type == INOUT ? k + "/" + param[0] : k + "");
            if (stored != null) {
                System.arraycopy(stored, 0, param, 0, Math.min(stored.length, param.length));
            }
        }
        return 1;
    }

    /**
     * [channel][frequency LE x4][colour system][sound system][MTS][volume compensation][flags:
     * 1 favourite, 2 lock, 4 skip, 8 AFT], kept in the same records as the single settings.
     */
    private void channelInfo(boolean write, byte[] b) {
        int ch = b[0] & 0xff;
        int attr = key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_ATTR);
        String[] fields = {key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_COLORSYS) + "/" + ch,
                key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_SOUNDSYS) + "/" + ch,
                key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_MTSSEL) + "/" + ch,
                key(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_VOL_COMP) + "/" + ch};
        String[] flags = {attr + ".0/" + ch, attr + ".1/" + ch, attr + ".2/" + ch,
                key(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.AFTENABLE) + "/" + ch};
        String freq = key(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.CHANNEL_FREQ) + "/" + ch;
        if (write) {
            records.put(freq, (b[1] & 0xff) | (b[2] & 0xff) << 8 | (b[3] & 0xff) << 16 | (b[4] & 0xff) << 24);
            for (int i = 0; i < 4; i++) {
                records.put(fields[i], (int) b[5 + i]);
                records.put(flags[i], (b[9] >> i) & 1);
            }
            return;
        }
        int f = records.getOrDefault(freq, 0);
        for (int i = 0; i < 4; i++) {
            b[1 + i] = (byte) (f >> (8 * i));
            b[5 + i] = (byte) (int) records.getOrDefault(fields[i], 0);
            b[9] |= (byte) ((records.getOrDefault(flags[i], 0) == 0 ? 0 : 1) << i);
        }
    }

    /** 34 bytes: name, 1 LCD, no 3D, 60 Hz scan, 55 inch, 1920 x 1080. */
    private void panelInfo(byte[] b) {
        byte[] name = chtvCommonNativeApiGetSting(ENUMTVApiGrp.MISC.ordinal(),
                ENUMTVMiscApi.PANNEL_NAME.ordinal(), 24).getBytes();
        System.arraycopy(name, 0, b, 0, Math.min(24, name.length));
        b[24] = 1;
        b[28] = 1;
        b[29] = 55;
        b[30] = (byte) 1920;
        b[31] = (byte) (1920 >> 8);
        b[32] = (byte) 1080;
        b[33] = (byte) (1080 >> 8);
    }

    @Implementation
    protected int chtvCommonNativeApiSetSting(int grp, int msg, String str) {
        strings.put(key(grp, msg), str);
        return 1;
    }

    @Implementation
    protected String chtvCommonNativeApiGetSting(int grp, int msg, int len) {
        return strings.getOrDefault(key(grp, msg), "");
    }

    @Implementation
    protected Object chtvCommonNativeApiEX(int grp, int msg, int type, Object o1, Object o2, Object o3) {
        return null;
    }
}
