/*
 * Defines the Binder contract between TV client code and a TV service process. It covers playback,
 * input sources, picture-in-picture, DTV channel and timer lists, power and sleep, hotel settings
 * and a generic command channel. A caller turns an IBinder into an ITVService with
 * Stub.asInterface: inside the service's own process that yields the Stub itself, elsewhere a
 * Proxy that writes each call's arguments into a Parcel, sends it under a numbered transaction
 * code and reads the reply. On the service side Stub.onTransact picks the case for that code,
 * reads the arguments in the same order, calls the abstract method a subclass implements and
 * writes the result. Both sides share DESCRIPTOR and the TRANSACTION_ numbers, so each Proxy
 * method's write order and its onTransact case's read order must stay identical.
 */
package com.syvovio.tvos.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TVOSVersion;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;

import java.util.List;

/**
 * 底层服务的业务接口
 */
public interface ITVService extends IInterface {
    /**
     * tvos客户端注册回调接口
     */
    void registerCallback(ITVCallBack cb, int gmptype) throws RemoteException;

    /**
     * tvos客户端删除注册回调接口
     */
    void unregisterCallback(ITVCallBack cb, int gmptype) throws RemoteException;

    /**
     * tvos清除所有注册的回调接口
     */
    void unregisterAll() throws RemoteException;

    /**
     * The int type crosses unchanged; the boolean reply is carried as an int, and the Proxy reads
     * any nonzero value as true.
     */
    boolean play_proxy(int type) throws RemoteException;

    /**
     * bDown goes out as int 1 or 0 and the Stub rebuilds it with 0 != value, so a peer that wrote
     * 2 would still be read as true.
     */
    boolean playNextChannel_proxy(boolean bDown) throws RemoteException;

    /**
     * channelNo and the int result both cross as raw ints; neither side checks or converts them.
     */
    int getChannelPlayTime_proxy(int channelNo) throws RemoteException;

    /**
     * Although void, this is sent as a two-way transaction, so the caller blocks until the service
     * has run it and any exception the service recorded is rethrown by readException.
     */
    void freezeVideo_proxy(boolean is) throws RemoteException;

    /**
     * Takes a boolean flag, while muteVideo just below takes an int; they travel under separate
     * codes, offsets 7 and 8, so the Stub never mixes them up.
     */
    void muteVideo_proxy(boolean is) throws RemoteException;

    /**
     * enTVAudioMuteType is passed as a raw int, with no enum check on either side.
     */
    void muteVideo(int enTVAudioMuteType) throws RemoteException;

    /**
     * Sends only the interface token; one int comes back and is turned into the boolean.
     */
    boolean isMuteVideo_proxy() throws RemoteException;

    /**
     * inputSourceModel is in/out: the Proxy sends it, and after the call overwrites the same
     * object from the reply with readFromParcel, so callers pass an instance to be filled; a null
     * argument is sent as absent and nothing is read back.
     */
    boolean getInputSourceList_proxy(InputSourceModel inputSourceModel)
            throws RemoteException;

    /**
     * Written in the order screenMode, from, bNeedCA, the last as int 1 or 0; both leading ints
     * are plain ints, so swapping them at a call site would not be caught by either side.
     */
    boolean startInputSource_proxy(int screenMode, int from, boolean bNeedCA)
            throws RemoteException;

    /**
     * The source is a raw int here, unlike the EnumInputSource parcelables the PIP and source-name
     * methods use.
     */
    boolean selectInputSource_proxy(int inputSourceType) throws RemoteException;

    /**
     * The Proxy names this parameter type instead of lastStartSource; only its position matters on
     * the wire, where it is the single int after the token.
     */
    int getCurInputSource_proxy(boolean lastStartSource) throws RemoteException;

    /**
     * isStart goes out as int 1 or 0; the reply carries one int read back as the boolean result.
     */
    boolean returnLastInputSource_proxy(boolean isStart) throws RemoteException;

    /**
     * Only availableInputSources is in/out: mode and curInputSource are sent and never read back,
     * while availableInputSources is overwritten from the reply when it was non-null on the way
     * out.
     */
    boolean getPipPopSupportedSourceList_proxy(EnumPipMode mode,
                                               EnumInputSource curInputSource,
                                               InputSourceModel availableInputSources)
            throws RemoteException;

    /**
     * Each of the three arguments is written as a presence flag followed by its fields, so any may
     * be null; the result is rebuilt through EnumPipReturn.CREATOR and is null when the service
     * returned null.
     */
    EnumPipReturn enablePip_proxy(EnumInputSource popTypeMain,
                                  EnumInputSource popTypeSub, VideoWindowInfo dst)
            throws RemoteException;

    /**
     * Same request layout as enablePip_proxy without the window argument; the reply is a flag and,
     * when 1, an EnumPipReturn.
     */
    EnumPipReturn enablePop_proxy(EnumInputSource popTypeMain,
                                  EnumInputSource popTypeSub) throws RemoteException;

    /**
     * dst is in-only: the Stub reads it but never writes it back, so changes the service makes to
     * it are not seen by the caller.
     */
    boolean setPipSubWindow_proxy(VideoWindowInfo dst) throws RemoteException;

    /**
     * swap is sent as int 1 or 0; the reply is a single int read as the boolean.
     */
    boolean switchFocusWindow_proxy(boolean swap) throws RemoteException;

    boolean isSignalStable_proxy() throws RemoteException;

    /**
     * data is out-only: the Proxy sends nothing for it, the Stub gives the implementation a fresh
     * VideoInfo and writes it back, and the Proxy then fills the caller's object with
     * readFromParcel, so a remote caller must pass a non-null instance.
     */
    void getVideoInfo_proxy(VideoInfo data) throws RemoteException;

    /**
     * isVideoPlaying and isPlaying_proxy send identical empty requests; only their codes, offsets
     * 22 and 23, tell the Stub which one to run.
     */
    boolean isVideoPlaying() throws RemoteException;

    boolean isPlaying_proxy() throws RemoteException;

    /**
     * cb goes over as a Binder object, so the service gets a live reference through which it can
     * call back into the caller's process; enResourceType may be null and packname is written as a
     * plain string.
     */
    boolean requestResource_proxy(ITVCallBack cb, EnumResource enResourceType,
                                  String packname) throws RemoteException;

    /**
     * Unlike requestResource_proxy and releaseSpecResource, the request holds no callback, owner
     * or type, only the interface token.
     */
    boolean releaseResource() throws RemoteException;

    /**
     * gmpType and owner are written in that order and read back in that order, for request and
     * release alike; the int result is returned unchanged.
     */
    int requestSpecResource(int gmpType, int owner) throws RemoteException;

    int releaseSpecResource(int gmpType, int owner) throws RemoteException;

    /**
     * index is an EnumInputSource parcelable, null allowed and then sent as flag 0, followed by
     * the int inputSourceIndex.
     */
    boolean setSourceNameIndex(EnumInputSource index, int inputSourceIndex)
            throws RemoteException;

    /**
     * The argument is a nullable EnumInputSource parcelable; the reply is a single raw int.
     */
    int getSourceNameIndex(EnumInputSource inputSourceType)
            throws RemoteException;

    boolean isScanning() throws RemoteException;

    boolean isSupportDTV() throws RemoteException;

    boolean isRadio() throws RemoteException;

    /**
     * All three DTV list getters send only the token; the reply is a typed list rebuilt with
     * DTVChannelInfo.CREATOR, and a null list from the service arrives as null rather than as an
     * empty list.
     */
    List<DTVChannelInfo> getDTVChannelList() throws RemoteException;

    List<DTVChannelInfo> getDTVRadioList() throws RemoteException;

    List<DTVChannelInfo> getDTVProgramList() throws RemoteException;

    int getDTVCurrentChannel() throws RemoteException;

    /**
     * timerInfo is in-only; fields the service changes are not copied back, and the int status is
     * returned unchanged.
     */
    int addDTVTimer(InterTimerInfo timerInfo) throws RemoteException;

    int deleteDTVTimer(InterTimerInfo timerInfo) throws RemoteException;

    /**
     * nProgramCount crosses as an int; the timers come back as a typed list rebuilt with
     * InterTimerInfo.CREATOR.
     */
    List<InterTimerInfo> getDTVTimerList(int nProgramCount)
            throws RemoteException;

    int deleteAllDTVTimer() throws RemoteException;

    int getDTVCurSourceID() throws RemoteException;

    /**
     * postion crosses as an int; the reply is a string that can be null.
     */
    String getDtvChannelLogo(int postion) throws RemoteException;

    /**
     * The names come back as a string list rebuilt with createStringArrayList; null from the
     * service stays null.
     */
    List<String> getSourceNames() throws RemoteException;

    String getCurrSourceName() throws RemoteException;

    /**
     * sourceType is a nullable parcelable; the count is returned as a raw int.
     */
    int getSourceWatchedTimes(EnumInputSource sourceType)
            throws RemoteException;

    /**
     * The layout is a presence flag and the EnumInputSource, then watchedTime as an int; nothing
     * but the exception status comes back.
     */
    void setSourceWatchedTimes(EnumInputSource sourceType, int watchedTime)
            throws RemoteException;

    void setSmartSourceOnOff(boolean isOn) throws RemoteException;

    boolean getSmartSourceOnOff() throws RemoteException;

    /**
     * Returns a fresh EnumInputSource built from the reply, or null when the service returned
     * null.
     */
    EnumInputSource getPowerOnInputSource() throws RemoteException;

    boolean resetDisplayWindow() throws RemoteException;

    int getCurrentPlayerScenes() throws RemoteException;

    boolean stop() throws RemoteException;

    boolean restorePlay() throws RemoteException;

    int getScreenProtectMode() throws RemoteException;

    boolean setScreenProtectMode(int mode) throws RemoteException;

    boolean enableUserMute(boolean is) throws RemoteException;

    boolean SetApStatus(boolean is) throws RemoteException;

    int getCurChannelNum() throws RemoteException;

    int getNextChannelNum(int type, boolean bNumKey) throws RemoteException;

    boolean isATVFavorite() throws RemoteException;

    void setATVFavorite(boolean is) throws RemoteException;

    /**
     * info is out-only: the Stub hands the implementation a fresh PanelInfo, and the reply carries
     * the returned PanelInfo first and the filled argument second; the Proxy builds a new object
     * for the first and copies the second into info, which must therefore be non-null.
     */
    PanelInfo getPanelInfo(PanelInfo info) throws RemoteException;

    String getDTVMWVersion() throws RemoteException;

    String getDTVCardStatus() throws RemoteException;

    /**
     * Read and written with readLong and writeLong, so the full 64-bit value crosses.
     */
    long getDTVTime() throws RemoteException;

    int getEnergySaveMode() throws RemoteException;

    boolean setEnergySaveMode(int mode) throws RemoteException;

    void setPanelStateOnSequence(boolean is) throws RemoteException;

    boolean getNoSignalPowerOffMode() throws RemoteException;

    boolean setNoSignalPowerOffMode(boolean bNoSignalPowerOffMode)
            throws RemoteException;

    int getDebugLevel() throws RemoteException;

    void setDebugLevel(int level) throws RemoteException;

    void savePanelName(String panelName) throws RemoteException;

    void enterPCSleep() throws RemoteException;

    boolean getSystemFactoryMode() throws RemoteException;

    boolean enterScreenSaver() throws RemoteException;

    boolean leaveScreenSaver() throws RemoteException;

    void systemStandby(boolean bIsPop) throws RemoteException;

    /**
     * Both strings are written in the order channelName, satellite; either may be null.
     */
    void setDTVPlayingInfo(String channelName, String satellite)
            throws RemoteException;

    /**
     * task is in-only and sent as a presence flag followed by its fields.
     */
    void addAnScheduleTask(ScheduleTask task) throws RemoteException;

    void delAnScheduleTask(ScheduleTask task) throws RemoteException;

    /**
     * index crosses as an int; the tasks come back as a typed list rebuilt with
     * ScheduleTask.CREATOR.
     */
    List<ScheduleTask> getTaskList(int index) throws RemoteException;

    boolean postSystemKeyEvent_proxy(int keyCode) throws RemoteException;

    /**
     * cb is sent as a Binder reference ahead of bIgnoreHighLight, which goes as int 1 or 0.
     */
    boolean restorePlayerScenes_proxy(ITVCallBack cb, boolean bIgnoreHighLight)
            throws RemoteException;

    /**
     * Both package getters return string arrays through writeStringArray and createStringArray; a
     * null array stays null.
     */
    String[] getSettingUnResetPackages() throws RemoteException;

    String[] getFactoryUnResetPackages() throws RemoteException;

    boolean resetTVOSIntSettings_proxy(int nResetMode) throws RemoteException;

    boolean enterFactoryMode_proxy() throws RemoteException;

    /**
     * Returns a new TVOSVersion from the reply, or null when the service returned null.
     */
    TVOSVersion getTVOSVersion() throws RemoteException;

    void enterSetting() throws RemoteException;

    void enterInfo() throws RemoteException;

    void enterCommonSetting() throws RemoteException;

    boolean isAtvDtvApkRunning() throws RemoteException;

    boolean isAtvDtvMainActivityRunning() throws RemoteException;

    /**
     * Returns a new CHMWVersion from the reply, or null when the service returned null.
     */
    CHMWVersion getCHMWSVersion() throws RemoteException;

    void updateKeyboardConvertFlag(boolean bHotelMode) throws RemoteException;

    /**
     * scanCode and keyCode are written in that order as plain ints.
     */
    boolean isKeyboardKey(int scanCode, int keyCode) throws RemoteException;

    boolean isHelpOn() throws RemoteException;

    void setHelpOnOff(boolean on) throws RemoteException;

    void startSearch() throws RemoteException;

    void startFileManager() throws RemoteException;

    void startApplicationlist() throws RemoteException;

    void startHotel() throws RemoteException;

    /**
     * cb is sent as a Binder reference; lockScreenSaver and unlockScreenSaver differ on the wire
     * only in their codes, offsets 104 and 105.
     */
    boolean lockScreenSaver(ITVCallBack cb) throws RemoteException;

    boolean unlockScreenSaver(ITVCallBack cb) throws RemoteException;

    boolean fastBootStandby() throws RemoteException;

    boolean fastBootInit() throws RemoteException;

    /**
     * The 64-bit value crosses through readLong and writeLong.
     */
    long getLastKeyTime() throws RemoteException;

    void sleep(boolean bNoSignalSleep) throws RemoteException;

    void wakeup() throws RemoteException;

    boolean isAutoSleep() throws RemoteException;

    void setAutoSleep(boolean isOn) throws RemoteException;

    void enterAutoSleep() throws RemoteException;

    boolean getHotelMode() throws RemoteException;

    void setHotelMode(boolean on) throws RemoteException;

    int getHotelPowerOnVolume() throws RemoteException;

    void setHotelPowerOnVolume(int volume) throws RemoteException;

    int getHotelPowerOnSource() throws RemoteException;

    int getHotelPowerOnChannel() throws RemoteException;

    boolean getHotelAutoPresetFlag() throws RemoteException;

    int getHotelMaxVolume() throws RemoteException;

    void setHotelMaxVolume(int maxVolume) throws RemoteException;

    boolean isMusicChannel(int channel, boolean bAtv) throws RemoteException;

    boolean getHotelLocalKeyLockFlag() throws RemoteException;

    void setHotelLocalKeyLockFlag(boolean on) throws RemoteException;

    int getTtxIsActivate() throws RemoteException;

    /**
     * Generic command channel: Group and type are optional parcelables, each sent as a presence
     * flag then its fields, while userEnumValue and lValue are raw ints; the int result is
     * returned as is.
     */
    int chtvCommonApi(ENUMTVApiGrp Group, int userEnumValue, ENUMTVApiType type, int lValue) throws RemoteException;

    /**
     * chReadWriteBuff is in/out: the Stub works on its own copy, lets the implementation change it
     * and writes it back, and the Proxy copies that reply into the caller's array with
     * Parcel.readByteArray, which needs the returned length to equal the caller's length.
     */
    int chtvCommonApiByteArr(ENUMTVApiGrp Group, int userEnumValue, ENUMTVApiType type, byte[] chReadWriteBuff)
            throws RemoteException;

    /**
     * Same in/out handling as the byte version, but for ints through writeIntArray, createIntArray
     * and readIntArray; the returned array's length must match the caller's.
     */
    int chtvCommonApiIntArr(ENUMTVApiGrp Group, int userEnumValue, ENUMTVApiType type, int[] LreadWriteBuff)
            throws RemoteException;

    /**
     * No ENUMTVApiType here: the request is the optional group, userEnumValue, then the string.
     */
    int chtvCommonApiSetString(ENUMTVApiGrp Group, int userEnumValue, String writeValue) throws RemoteException;

    /**
     * subIndex is the second raw int after userEnumValue; the reply holds only the string.
     */
    String chtvCommonApiGetString(ENUMTVApiGrp Group, int userEnumValue, int subIndex) throws RemoteException;

    /**
     * 内部类——tvos的Stub类
     */
    abstract public static class Stub extends Binder implements ITVService {

        /**
         * Interface token written first in every request and checked by enforceInterface on
         * receipt; a request carrying another string raises a SecurityException instead of
         * reaching a method, and INTERFACE_TRANSACTION answers with this value.
         */
        private static final String DESCRIPTOR = "com.syvovio.tvos.service.ITVService";

        /**
         * Codes are FIRST_CALL_TRANSACTION, which is 1, plus a fixed offset, so registerCallback
         * is 1 and chtvCommonApiGetString is 1 + 131 = 132. Client and service must agree on every
         * number; inserting or renumbering an entry shifts the codes after it, and a peer built
         * against other numbers would run the wrong method.
         */
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_unregisterAll = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * Playback and video mute calls take offsets 3 to 9, so play_proxy is code 1 + 3 = 4.
         */
        static final int TRANSACTION_play_proxy = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_playNextChannel_proxy = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getChannelPlayTime_proxy = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_freezeVideo_proxy = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_muteVideo_proxy = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_muteVideo = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_isMuteVideo_proxy = (IBinder.FIRST_CALL_TRANSACTION + 9);

        /**
         * Input-source and PIP/POP calls take offsets 10 to 23.
         */
        static final int TRANSACTION_getInputSourceList_proxy = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_startInputSource_proxy = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_selectInputSource_proxy = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_getCurInputSource_proxy = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_returnLastInputSource_proxy = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getPipPopSupportedSourceList_proxy = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_enablePip_proxy = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_enablePop_proxy = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_setPipSubWindow_proxy = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_switchFocusWindow_proxy = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_isSignalStable_proxy = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_getVideoInfo_proxy = (IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_isVideoPlaying = (IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_isPlaying_proxy = (IBinder.FIRST_CALL_TRANSACTION + 23);

        /**
         * The callback-based resource request and its release take offsets 24 and 25; the
         * int-based pair follows at 26 and 27.
         */
        static final int TRANSACTION_requestResource_proxy = (IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_releaseResource = (IBinder.FIRST_CALL_TRANSACTION + 25);

        static final int TRANSACTION_requestSpecResource = (IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_releaseSpecResource = (IBinder.FIRST_CALL_TRANSACTION + 27);

        /**
         * Source-name index calls take offsets 28 and 29.
         */
        static final int TRANSACTION_setSourceNameIndex = (IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_getSourceNameIndex = (IBinder.FIRST_CALL_TRANSACTION + 29);

        /**
         * DTV state, lists and timers take offsets 30 to 42.
         */
        static final int TRANSACTION_isScanning = (IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_isSupportDTV = (IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_isRadio = (IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_getDTVChannelList = (IBinder.FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_getDTVRadioList = (IBinder.FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_getDTVProgramList = (IBinder.FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_getDTVCurrentChannel = (IBinder.FIRST_CALL_TRANSACTION + 36);
        static final int TRANSACTION_addDTVTimer = (IBinder.FIRST_CALL_TRANSACTION + 37);
        static final int TRANSACTION_deleteDTVTimer = (IBinder.FIRST_CALL_TRANSACTION + 38);
        static final int TRANSACTION_getDTVTimerList = (IBinder.FIRST_CALL_TRANSACTION + 39);
        static final int TRANSACTION_deleteAllDTVTimer = (IBinder.FIRST_CALL_TRANSACTION + 40);
        static final int TRANSACTION_getDTVCurSourceID = (IBinder.FIRST_CALL_TRANSACTION + 41);
        static final int TRANSACTION_getDtvChannelLogo = (IBinder.FIRST_CALL_TRANSACTION + 42);

        /**
         * Source names, watch counts, smart source and power-on source take offsets 43 to 49.
         */
        static final int TRANSACTION_getSourceNames = (IBinder.FIRST_CALL_TRANSACTION + 43);
        static final int TRANSACTION_getCurrSourceName = (IBinder.FIRST_CALL_TRANSACTION + 44);
        static final int TRANSACTION_getSourceWatchedTimes = (IBinder.FIRST_CALL_TRANSACTION + 45);
        static final int TRANSACTION_setSourceWatchedTimes = (IBinder.FIRST_CALL_TRANSACTION + 46);
        static final int TRANSACTION_setSmartSourceOnOff = (IBinder.FIRST_CALL_TRANSACTION + 47);
        static final int TRANSACTION_getSmartSourceOnOff = (IBinder.FIRST_CALL_TRANSACTION + 48);
        static final int TRANSACTION_getPowerOnInputSource = (IBinder.FIRST_CALL_TRANSACTION + 49);

        /**
         * Display window and player state calls take offsets 50 to 53.
         */
        static final int TRANSACTION_resetDisplayWindow = (IBinder.FIRST_CALL_TRANSACTION + 50);
        static final int TRANSACTION_getCurrentPlayerScenes = (IBinder.FIRST_CALL_TRANSACTION + 51);
        static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 52);
        static final int TRANSACTION_restorePlay = (IBinder.FIRST_CALL_TRANSACTION + 53);

        /**
         * Screen protection, mute, AP status and current channel take offsets 54 to 58.
         */
        static final int TRANSACTION_getScreenProtectMode = (IBinder.FIRST_CALL_TRANSACTION + 54);
        static final int TRANSACTION_setScreenProtectMode = (IBinder.FIRST_CALL_TRANSACTION + 55);
        static final int TRANSACTION_enableUserMute = (IBinder.FIRST_CALL_TRANSACTION + 56);
        static final int TRANSACTION_SetApStatus = (IBinder.FIRST_CALL_TRANSACTION + 57);
        static final int TRANSACTION_getCurChannelNum = (IBinder.FIRST_CALL_TRANSACTION + 58);

        /**
         * Next channel, ATV favourite and panel info take offsets 59 to 62.
         */
        static final int TRANSACTION_getNextChannelNum = (IBinder.FIRST_CALL_TRANSACTION + 59);
        static final int TRANSACTION_isATVFavorite = (IBinder.FIRST_CALL_TRANSACTION + 60);
        static final int TRANSACTION_setATVFavorite = (IBinder.FIRST_CALL_TRANSACTION + 61);
        static final int TRANSACTION_getPanelInfo = (IBinder.FIRST_CALL_TRANSACTION + 62);

        /**
         * Version, card status, time, energy, panel, debug, sleep, screen saver, standby and task
         * calls take offsets 63 to 83.
         */
        static final int TRANSACTION_getDTVMWVersion = (IBinder.FIRST_CALL_TRANSACTION + 63);
        static final int TRANSACTION_getDTVCardStatus = (IBinder.FIRST_CALL_TRANSACTION + 64);
        static final int TRANSACTION_getDTVTime = (IBinder.FIRST_CALL_TRANSACTION + 65);
        static final int TRANSACTION_getEnergySaveMode = (IBinder.FIRST_CALL_TRANSACTION + 66);
        static final int TRANSACTION_setEnergySaveMode = (IBinder.FIRST_CALL_TRANSACTION + 67);
        static final int TRANSACTION_setPanelStateOnSequence = (IBinder.FIRST_CALL_TRANSACTION + 68);
        static final int TRANSACTION_getNoSignalPowerOffMode = (IBinder.FIRST_CALL_TRANSACTION + 69);
        static final int TRANSACTION_setNoSignalPowerOffMode = (IBinder.FIRST_CALL_TRANSACTION + 70);
        static final int TRANSACTION_getDebugLevel = (IBinder.FIRST_CALL_TRANSACTION + 71);
        static final int TRANSACTION_setDebugLevel = (IBinder.FIRST_CALL_TRANSACTION + 72);
        static final int TRANSACTION_savePanelName = (IBinder.FIRST_CALL_TRANSACTION + 73);
        static final int TRANSACTION_enterPCSleep = (IBinder.FIRST_CALL_TRANSACTION + 74);
        static final int TRANSACTION_getSystemFactoryMode = (IBinder.FIRST_CALL_TRANSACTION + 75);
        static final int TRANSACTION_enterScreenSaver = (IBinder.FIRST_CALL_TRANSACTION + 76);
        static final int TRANSACTION_leaveScreenSaver = (IBinder.FIRST_CALL_TRANSACTION + 77);
        static final int TRANSACTION_systemStandby = (IBinder.FIRST_CALL_TRANSACTION + 78);
        static final int TRANSACTION_setDTVPlayingInfo = (IBinder.FIRST_CALL_TRANSACTION + 79);
        static final int TRANSACTION_addAnScheduleTask = (IBinder.FIRST_CALL_TRANSACTION + 80);
        static final int TRANSACTION_delAnScheduleTask = (IBinder.FIRST_CALL_TRANSACTION + 81);
        static final int TRANSACTION_getTaskList = (IBinder.FIRST_CALL_TRANSACTION + 82);
        static final int TRANSACTION_postSystemKeyEvent_proxy = (IBinder.FIRST_CALL_TRANSACTION + 83);

        /**
         * Scene restore, reset package lists, reset, factory mode, versions and app launch calls
         * take offsets 84 to 95.
         */
        static final int TRANSACTION_restorePlayerScenes_proxy = (IBinder.FIRST_CALL_TRANSACTION + 84);
        static final int TRANSACTION_getSettingUnResetPackages = (IBinder.FIRST_CALL_TRANSACTION + 85);
        static final int TRANSACTION_getFactoryUnResetPackages = (IBinder.FIRST_CALL_TRANSACTION + 86);
        static final int TRANSACTION_resetTVOSIntSettings_proxy = (IBinder.FIRST_CALL_TRANSACTION + 87);
        static final int TRANSACTION_enterFactoryMode_proxy = (IBinder.FIRST_CALL_TRANSACTION + 88);
        static final int TRANSACTION_getTVOSVersion = (IBinder.FIRST_CALL_TRANSACTION + 89);
        static final int TRANSACTION_enterSetting = (IBinder.FIRST_CALL_TRANSACTION + 90);
        static final int TRANSACTION_enterInfo = (IBinder.FIRST_CALL_TRANSACTION + 91);
        static final int TRANSACTION_enterCommonSetting = (IBinder.FIRST_CALL_TRANSACTION + 92);
        static final int TRANSACTION_isAtvDtvApkRunning = (IBinder.FIRST_CALL_TRANSACTION + 93);
        static final int TRANSACTION_isAtvDtvMainActivityRunning = (IBinder.FIRST_CALL_TRANSACTION + 94);
        static final int TRANSACTION_getCHMWSVersion = (IBinder.FIRST_CALL_TRANSACTION + 95);

        /**
         * Keyboard, help, launcher, screen-saver lock, boot, sleep and hotel calls take offsets 96
         * to 126.
         */
        static final int TRANSACTION_updateKeyboardConvertFlag = (IBinder.FIRST_CALL_TRANSACTION + 96);
        static final int TRANSACTION_isKeyboardKey = (IBinder.FIRST_CALL_TRANSACTION + 97);
        static final int TRANSACTION_isHelpOn = (IBinder.FIRST_CALL_TRANSACTION + 98);
        static final int TRANSACTION_setHelpOnOff = (IBinder.FIRST_CALL_TRANSACTION + 99);
        static final int TRANSACTION_startSearch = (IBinder.FIRST_CALL_TRANSACTION + 100);
        static final int TRANSACTION_startFileManager = (IBinder.FIRST_CALL_TRANSACTION + 101);
        static final int TRANSACTION_startApplicationlist = (IBinder.FIRST_CALL_TRANSACTION + 102);
        static final int TRANSACTION_startHotel = (IBinder.FIRST_CALL_TRANSACTION + 103);
        static final int TRANSACTION_lockScreenSaver = (IBinder.FIRST_CALL_TRANSACTION + 104);
        static final int TRANSACTION_unlockScreenSaver = (IBinder.FIRST_CALL_TRANSACTION + 105);
        static final int TRANSACTION_fastBootStandby = (IBinder.FIRST_CALL_TRANSACTION + 106);
        static final int TRANSACTION_fastBootInit = (IBinder.FIRST_CALL_TRANSACTION + 107);
        static final int TRANSACTION_getLastKeyTime = (IBinder.FIRST_CALL_TRANSACTION + 108);
        static final int TRANSACTION_sleep = (IBinder.FIRST_CALL_TRANSACTION + 109);
        static final int TRANSACTION_wakeup = (IBinder.FIRST_CALL_TRANSACTION + 110);
        static final int TRANSACTION_isAutoSleep = (IBinder.FIRST_CALL_TRANSACTION + 111);
        static final int TRANSACTION_setAutoSleep = (IBinder.FIRST_CALL_TRANSACTION + 112);
        static final int TRANSACTION_enterAutoSleep = (IBinder.FIRST_CALL_TRANSACTION + 113);
        static final int TRANSACTION_getHotelMode = (IBinder.FIRST_CALL_TRANSACTION + 114);
        static final int TRANSACTION_setHotelMode = (IBinder.FIRST_CALL_TRANSACTION + 115);
        static final int TRANSACTION_getHotelPowerOnVolume = (IBinder.FIRST_CALL_TRANSACTION + 116);
        static final int TRANSACTION_setHotelPowerOnVolume = (IBinder.FIRST_CALL_TRANSACTION + 117);
        static final int TRANSACTION_getHotelPowerOnSource = (IBinder.FIRST_CALL_TRANSACTION + 118);
        static final int TRANSACTION_getHotelPowerOnChannel = (IBinder.FIRST_CALL_TRANSACTION + 119);
        static final int TRANSACTION_getHotelAutoPresetFlag = (IBinder.FIRST_CALL_TRANSACTION + 120);
        static final int TRANSACTION_getHotelMaxVolume = (IBinder.FIRST_CALL_TRANSACTION + 121);
        static final int TRANSACTION_setHotelMaxVolume = (IBinder.FIRST_CALL_TRANSACTION + 122);
        static final int TRANSACTION_isMusicChannel = (IBinder.FIRST_CALL_TRANSACTION + 123);
        static final int TRANSACTION_getHotelLocalKeyLockFlag = (IBinder.FIRST_CALL_TRANSACTION + 124);
        static final int TRANSACTION_setHotelLocalKeyLockFlag = (IBinder.FIRST_CALL_TRANSACTION + 125);
        static final int TRANSACTION_getTtxIsActivate = (IBinder.FIRST_CALL_TRANSACTION + 126);
        /**
         * The generic command channel takes offsets 127 to 131, so chtvCommonApi is code 128;
         * their cases sit near the top of the switch, but switch order has no effect on dispatch.
         */
        static final int TRANSACTION_chtvCommonApi = (IBinder.FIRST_CALL_TRANSACTION + 127);
        static final int TRANSACTION_chtvCommonApiByteArr = (IBinder.FIRST_CALL_TRANSACTION + 128);
        static final int TRANSACTION_chtvCommonApiIntArr = (IBinder.FIRST_CALL_TRANSACTION + 129);
        static final int TRANSACTION_chtvCommonApiSetString = (IBinder.FIRST_CALL_TRANSACTION + 130);
        static final int TRANSACTION_chtvCommonApiGetString = (IBinder.FIRST_CALL_TRANSACTION + 131);

        /**
         * Every concrete service object is built through this constructor.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface find it,
            // so in-process callers of asInterface get the object itself instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw IBinder, for example one handed to a service connection, into an ITVService.
         */
        public static ITVService asInterface(IBinder obj) {
            // A null binder, such as when no service is connected, yields null rather than a Proxy
            // around nothing.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns non-null only when the binder is a local object that
            // attached an interface under this same descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In-process the caller gets the Stub itself, so calls skip parcelling: out and in/out
            // arguments such as the VideoInfo or InputSourceModel are then the caller's own
            // objects, not copies made by onTransact.
            if (iin != null && iin instanceof ITVService) {
                return ((ITVService) iin);
            }
            // Any other binder, typically one living in another process, is wrapped so that every
            // call becomes a transaction.
            return new Proxy(obj);
        }

        /**
         * The Stub is itself the Binder, so handing this to another process publishes the service
         * object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case first checks the interface token, reads arguments in exactly the order the
         * matching Proxy wrote them, calls the implementation, then writes writeNoException
         * followed by any result; returning true tells the Binder framework the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Descriptor query from the framework; it carries no interface token, so there is
                // nothing to enforce before answering.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Adds a callback; the int that follows is passed through as the gmptype argument.
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder yields the caller's callback binder;
                    // ITVCallBack.Stub.asInterface wraps it, giving null when the caller sent
                    // null.
                    ITVCallBack a0 = ITVCallBack.Stub.asInterface(data
                            .readStrongBinder());
                    int a1 = data.readInt();
                    this.registerCallback(a0, a1);
                    reply.writeNoException();
                    return true;
                }
                // Mirrors registerCallback: callback binder first, then the int type.
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    ITVCallBack a0 = ITVCallBack.Stub.asInterface(data
                            .readStrongBinder());
                    int a1 = data.readInt();
                    this.unregisterCallback(a0, a1);
                    reply.writeNoException();
                    return true;
                }
                // No arguments beyond the token; only the exception status is replied.
                case TRANSACTION_unregisterAll: {
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterAll();
                    reply.writeNoException();
                    return true;
                }
                // Reads flag plus group, the userEnumValue int, flag plus type, then lValue,
                // matching the Proxy's writes; a flag of 0 means the caller passed null and no
                // fields follow.
                case TRANSACTION_chtvCommonApi: {
                    data.enforceInterface(DESCRIPTOR);
                    ENUMTVApiGrp a0;
                    // The presence flag is read before the fields; reading fields when the flag is
                    // 0 would shift every later read by the missing bytes.
                    if ((0 != data.readInt())) {
                        a0 = ENUMTVApiGrp.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    int i1 = data.readInt();
                    ENUMTVApiType a2;
                    if ((0 != data.readInt())) {
                        a2 = ENUMTVApiType.CREATOR.createFromParcel(data);
                    } else {
                        a2 = null;
                    }
                    int i3 = data.readInt();
                    // The implementation may receive null group or type objects whenever the
                    // caller passed null.
                    int result = this.chtvCommonApi(a0, i1, a2, i3);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Same header as chtvCommonApi, but the last argument is a byte array the
                // implementation may change in place.
                case TRANSACTION_chtvCommonApiByteArr: {
                    data.enforceInterface(DESCRIPTOR);
                    ENUMTVApiGrp a0;
                    if ((0 != data.readInt())) {
                        a0 = ENUMTVApiGrp.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    int i1 = data.readInt();
                    ENUMTVApiType a2;
                    if ((0 != data.readInt())) {
                        a2 = ENUMTVApiType.CREATOR.createFromParcel(data);
                    } else {
                        a2 = null;
                    }
                    // createByteArray allocates a new array from the parcel, and returns null when
                    // the caller sent a null array.
                    byte[] chReadWriteBuff = data.createByteArray();
                    int result = this.chtvCommonApiByteArr(a0, i1, a2, chReadWriteBuff);
                    reply.writeNoException();
                    reply.writeInt(result);
                    // The possibly modified buffer goes back after the result, which is where the
                    // Proxy expects it.
                    reply.writeByteArray(chReadWriteBuff);
                    return true;
                }
                // Int-array variant: same header, then an int array treated as in/out.
                case TRANSACTION_chtvCommonApiIntArr: {
                    data.enforceInterface(DESCRIPTOR);
                    ENUMTVApiGrp a0;
                    if ((0 != data.readInt())) {
                        a0 = ENUMTVApiGrp.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    int i1 = data.readInt();
                    ENUMTVApiType a2;
                    if ((0 != data.readInt())) {
                        a2 = ENUMTVApiType.CREATOR.createFromParcel(data);
                    } else {
                        a2 = null;
                    }
                    // A fresh array is built from the request; the implementation writes into this
                    // copy.
                    int[] LreadWriteBuff = data.createIntArray();
                    int result = this.chtvCommonApiIntArr(a0, i1, a2, LreadWriteBuff);
                    reply.writeNoException();
                    reply.writeInt(result);
                    // Written after the result so the Proxy can read the int first and then the
                    // array.
                    reply.writeIntArray(LreadWriteBuff);
                    return true;
                }
                // Header is flag plus group and userEnumValue; the third value is a string, not a
                // type parcelable.
                case TRANSACTION_chtvCommonApiSetString: {
                    data.enforceInterface(DESCRIPTOR);
                    ENUMTVApiGrp a0;
                    if ((0 != data.readInt())) {
                        a0 = ENUMTVApiGrp.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    int i1 = data.readInt();
                    // readString returns null when the caller wrote a null string.
                    String a2 = data.readString();
                    int result = this.chtvCommonApiSetString(a0, i1, a2);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Reads the optional group, then two ints: userEnumValue and subIndex.
                case TRANSACTION_chtvCommonApiGetString: {
                    data.enforceInterface(DESCRIPTOR);
                    ENUMTVApiGrp a0;
                    if ((0 != data.readInt())) {
                        a0 = ENUMTVApiGrp.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    int i1 = data.readInt();
                    int i2 = data.readInt();
                    String result = this.chtvCommonApiGetString(a0, i1, i2);
                    reply.writeNoException();
                    // The string is the whole reply body after the exception status; null is
                    // allowed.
                    reply.writeString(result);
                    return true;
                }
                // Code 4; the int argument passes through unchanged.
                case TRANSACTION_play_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    boolean result = this.play_proxy(a0);
                    reply.writeNoException();
                    // Booleans are encoded as 1 or 0; the Proxy reads back with 0 != value.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_playNextChannel_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    // 0 != readInt turns the wire int back into a boolean, so any nonzero value
                    // counts as true.
                    boolean a0 = (0 != data.readInt());
                    boolean result = this.playNextChannel_proxy(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Int in, int out, with no validation in between.
                case TRANSACTION_getChannelPlayTime_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    int result = this.getChannelPlayTime_proxy(a0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Void call: only the exception status is written, and the caller still waits for
                // it.
                case TRANSACTION_freezeVideo_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    this.freezeVideo_proxy(a0);
                    reply.writeNoException();
                    return true;
                }
                // Boolean mute flag decoded from an int.
                case TRANSACTION_muteVideo_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    this.muteVideo_proxy(a0);
                    reply.writeNoException();
                    return true;
                }
                // Int mute type passed straight through.
                case TRANSACTION_muteVideo: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    this.muteVideo(a0);
                    reply.writeNoException();
                    return true;
                }
                // No arguments; the reply is one int encoding the boolean.
                case TRANSACTION_isMuteVideo_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isMuteVideo_proxy();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // The model is optional on the way in; when present it is rebuilt through
                // InputSourceModel.CREATOR.
                case TRANSACTION_getInputSourceList_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    InputSourceModel a0;
                    if ((0 != data.readInt())) {
                        a0 = InputSourceModel.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    // The implementation fills the rebuilt model, which is sent back below.
                    boolean result = this.getInputSourceList_proxy(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    // The flag mirrors what came in: a model the caller sent is always written
                    // back, and a null one is answered with 0 so the Proxy reads nothing more.
                    if ((a0 != null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks this write as a result going back to
                        // the caller; whether that changes the bytes depends on the class's
                        // writeToParcel.
                        a0.writeToParcel(reply,
                                android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Reads screenMode and from as ints, then bNeedCA as a boolean int, in the Proxy's
                // order.
                case TRANSACTION_startInputSource_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    int a1 = data.readInt();
                    boolean a2 = (0 != data.readInt());
                    boolean result = this.startInputSource_proxy(a0, a1, a2);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // One raw int selects the source.
                case TRANSACTION_selectInputSource_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    boolean result = this.selectInputSource_proxy(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Single boolean argument; the int result is returned unchanged.
                case TRANSACTION_getCurInputSource_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    int result = this.getCurInputSource_proxy(a0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Boolean in, boolean out, both as ints.
                case TRANSACTION_returnLastInputSource_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    boolean result = this.returnLastInputSource_proxy(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Three optional parcelables in fixed order: mode, current source, then the model
                // to be filled.
                case TRANSACTION_getPipPopSupportedSourceList_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    EnumPipMode a0;
                    if ((0 != data.readInt())) {
                        a0 = EnumPipMode.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    EnumInputSource a1;
                    if ((0 != data.readInt())) {
                        a1 = EnumInputSource.CREATOR.createFromParcel(data);
                    } else {
                        a1 = null;
                    }
                    // The third argument is the in/out model; mode and source are never written
                    // back.
                    InputSourceModel a2;
                    if ((0 != data.readInt())) {
                        a2 = InputSourceModel.CREATOR.createFromParcel(data);
                    } else {
                        a2 = null;
                    }
                    boolean result = this
                            .getPipPopSupportedSourceList_proxy(a0, a1, a2);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    // Only the model goes back after the boolean result; the Proxy reads this flag
                    // and, when it is 1, copies the fields into the caller's object.
                    if ((a2 != null)) {
                        reply.writeInt(1);
                        a2.writeToParcel(reply,
                                android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Reads main source, sub source and window, each behind its own presence flag.
                case TRANSACTION_enablePip_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    EnumInputSource a0;
                    if ((0 != data.readInt())) {
                        a0 = EnumInputSource.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    EnumInputSource a1;
                    if ((0 != data.readInt())) {
                        a1 = EnumInputSource.CREATOR.createFromParcel(data);
                    } else {
                        a1 = null;
                    }
                    VideoWindowInfo a2;
                    if ((0 != data.readInt())) {
                        a2 = VideoWindowInfo.CREATOR.createFromParcel(data);
                    } else {
                        a2 = null;
                    }
                    // Only the result is returned; the window argument is not sent back.
                    EnumPipReturn result = this.enablePip_proxy(a0, a1, a2);
                    reply.writeNoException();
                    // A null result is written as flag 0 so the Proxy returns null without reading
                    // further.
                    if ((result != null)) {
                        reply.writeInt(1);
                        result
                                .writeToParcel(
                                        reply,
                                        android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Two optional sources; no window.
                case TRANSACTION_enablePop_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    EnumInputSource a0;
                    if ((0 != data.readInt())) {
                        a0 = EnumInputSource.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    EnumInputSource a1;
                    if ((0 != data.readInt())) {
                        a1 = EnumInputSource.CREATOR.createFromParcel(data);
                    } else {
                        a1 = null;
                    }
                    // The result is written with the same flag-then-fields layout as for PIP.
                    EnumPipReturn result = this.enablePop_proxy(a0, a1);
                    reply.writeNoException();
                    if ((result != null)) {
                        reply.writeInt(1);
                        result
                                .writeToParcel(
                                        reply,
                                        android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The window is optional and in-only here; only the boolean result is sent back.
                case TRANSACTION_setPipSubWindow_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    VideoWindowInfo a0;
                    if ((0 != data.readInt())) {
                        a0 = VideoWindowInfo.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    boolean result = this.setPipSubWindow_proxy(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Boolean flag in, boolean result out.
                case TRANSACTION_switchFocusWindow_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    boolean result = this.switchFocusWindow_proxy(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // No arguments; the boolean comes back as an int.
                case TRANSACTION_isSignalStable_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isSignalStable_proxy();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Nothing is read for the argument: the request carries only the token.
                case TRANSACTION_getVideoInfo_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    // A new VideoInfo is created for the implementation to fill, so it never sees
                    // data from the caller's object.
                    VideoInfo a0 = new VideoInfo();
                    this.getVideoInfo_proxy(a0);
                    reply.writeNoException();
                    // a0 was just created, so this branch always writes flag 1 and the fields; the
                    // 0 branch is never reached here.
                    if ((a0 != null)) {
                        reply.writeInt(1);
                        a0.writeToParcel(reply,
                                android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_isVideoPlaying: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isVideoPlaying();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; boolean reply, under code offset 23 rather than 22.
                case TRANSACTION_isPlaying_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isPlaying_proxy();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Callback binder, then an optional EnumResource, then the package string, in the
                // Proxy's order.
                case TRANSACTION_requestResource_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback object lets the service reach the requester later; a null
                    // binder gives a null callback.
                    ITVCallBack a0 = ITVCallBack.Stub.asInterface(data
                            .readStrongBinder());
                    EnumResource a1;
                    if ((0 != data.readInt())) {
                        a1 = EnumResource.CREATOR.createFromParcel(data);
                    } else {
                        a1 = null;
                    }
                    // The string is read after the optional parcelable, so a missing flag would
                    // shift this read.
                    String a2 = data.readString();
                    boolean result = this.requestResource_proxy(a0, a1, a2);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // No arguments; boolean reply.
                case TRANSACTION_releaseResource: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.releaseResource();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Two ints in the order gmpType, owner; the int result is returned unchanged.
                case TRANSACTION_requestSpecResource: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    int a1 = data.readInt();
                    int result = this.requestSpecResource(a0, a1);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Same two-int layout as the request counterpart.
                case TRANSACTION_releaseSpecResource: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    int a1 = data.readInt();
                    int result = this.releaseSpecResource(a0, a1);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Optional source parcelable, then the int index.
                case TRANSACTION_setSourceNameIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    EnumInputSource a0;
                    if ((0 != data.readInt())) {
                        a0 = EnumInputSource.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    int a1 = data.readInt();
                    boolean result = this.setSourceNameIndex(a0, a1);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Optional source parcelable; int reply.
                case TRANSACTION_getSourceNameIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    EnumInputSource a0;
                    if ((0 != data.readInt())) {
                        a0 = EnumInputSource.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    int result = this.getSourceNameIndex(a0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_isScanning: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isScanning();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_isSupportDTV: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isSupportDTV();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_isRadio: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isRadio();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // List result: writeTypedList writes a count and then each element, or -1 when the
                // list is null.
                case TRANSACTION_getDTVChannelList: {
                    data.enforceInterface(DESCRIPTOR);
                    List<DTVChannelInfo> result = this.getDTVChannelList();
                    reply.writeNoException();
                    // Each element is written through its own writeToParcel, so DTVChannelInfo's
                    // layout must match its CREATOR on the Proxy side.
                    reply.writeTypedList(result);
                    return true;
                }
                // Same typed-list reply as the channel list, under its own code.
                case TRANSACTION_getDTVRadioList: {
                    data.enforceInterface(DESCRIPTOR);
                    List<DTVChannelInfo> result = this.getDTVRadioList();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                // Same typed-list reply, under its own code.
                case TRANSACTION_getDTVProgramList: {
                    data.enforceInterface(DESCRIPTOR);
                    List<DTVChannelInfo> result = this.getDTVProgramList();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                // Empty request; raw int reply.
                case TRANSACTION_getDTVCurrentChannel: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getDTVCurrentChannel();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // The timer is optional and rebuilt with InterTimerInfo.CREATOR; it is not written
                // back.
                case TRANSACTION_addDTVTimer: {
                    data.enforceInterface(DESCRIPTOR);
                    InterTimerInfo a0;
                    if ((0 != data.readInt())) {
                        a0 = InterTimerInfo.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    int result = this.addDTVTimer(a0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Same argument handling as addDTVTimer, under its own code.
                case TRANSACTION_deleteDTVTimer: {
                    data.enforceInterface(DESCRIPTOR);
                    InterTimerInfo a0;
                    if ((0 != data.readInt())) {
                        a0 = InterTimerInfo.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    int result = this.deleteDTVTimer(a0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // One int argument; the reply is a typed list of InterTimerInfo.
                case TRANSACTION_getDTVTimerList: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    List<InterTimerInfo> result = this.getDTVTimerList(a0);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                // Empty request; int status reply.
                case TRANSACTION_deleteAllDTVTimer: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.deleteAllDTVTimer();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Empty request; int reply.
                case TRANSACTION_getDTVCurSourceID: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getDTVCurSourceID();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Int position in, string out, null allowed.
                case TRANSACTION_getDtvChannelLogo: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    String result = this.getDtvChannelLogo(a0);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // The reply is a string list; a null list is written as -1 and read back as null.
                case TRANSACTION_getSourceNames: {
                    data.enforceInterface(DESCRIPTOR);
                    List<String> result = this.getSourceNames();
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                }
                // Empty request; string reply.
                case TRANSACTION_getCurrSourceName: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = this.getCurrSourceName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // Optional source parcelable in, int count out.
                case TRANSACTION_getSourceWatchedTimes: {
                    data.enforceInterface(DESCRIPTOR);
                    EnumInputSource a0;
                    if ((0 != data.readInt())) {
                        a0 = EnumInputSource.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    int result = this.getSourceWatchedTimes(a0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Reads the optional source and then the int count; void reply.
                case TRANSACTION_setSourceWatchedTimes: {
                    data.enforceInterface(DESCRIPTOR);
                    EnumInputSource a0;
                    if ((0 != data.readInt())) {
                        a0 = EnumInputSource.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    // Read only after the source parcelable has been consumed.
                    int a1 = data.readInt();
                    this.setSourceWatchedTimes(a0, a1);
                    reply.writeNoException();
                    return true;
                }
                // Boolean switch in; void reply.
                case TRANSACTION_setSmartSourceOnOff: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    this.setSmartSourceOnOff(a0);
                    reply.writeNoException();
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_getSmartSourceOnOff: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.getSmartSourceOnOff();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; the source returns as a flagged parcelable.
                case TRANSACTION_getPowerOnInputSource: {
                    data.enforceInterface(DESCRIPTOR);
                    EnumInputSource result = this.getPowerOnInputSource();
                    reply.writeNoException();
                    // Null from the implementation becomes flag 0, which the Proxy turns back into
                    // null.
                    if ((result != null)) {
                        reply.writeInt(1);
                        result
                                .writeToParcel(
                                        reply,
                                        android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_resetDisplayWindow: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.resetDisplayWindow();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; int reply.
                case TRANSACTION_getCurrentPlayerScenes: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getCurrentPlayerScenes();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.stop();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_restorePlay: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.restorePlay();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; int reply.
                case TRANSACTION_getScreenProtectMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getScreenProtectMode();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Int mode in, boolean out.
                case TRANSACTION_setScreenProtectMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    boolean result = this.setScreenProtectMode(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Boolean in, boolean out.
                case TRANSACTION_enableUserMute: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    boolean result = this.enableUserMute(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Boolean in, boolean out.
                case TRANSACTION_SetApStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    boolean result = this.SetApStatus(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; int reply.
                case TRANSACTION_getCurChannelNum: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getCurChannelNum();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Reads the int first, then the boolean, matching the Proxy's order.
                case TRANSACTION_getNextChannelNum: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    boolean a1 = (0 != data.readInt());
                    int result = this.getNextChannelNum(a0, a1);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_isATVFavorite: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isATVFavorite();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Boolean in; void reply.
                case TRANSACTION_setATVFavorite: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    this.setATVFavorite(a0);
                    reply.writeNoException();
                    return true;
                }
                // The request holds no PanelInfo; the Stub supplies a fresh one as the out
                // argument.
                case TRANSACTION_getPanelInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Created here so the implementation always receives a non-null object to
                    // fill.
                    PanelInfo a0 = new PanelInfo();
                    PanelInfo result = this.getPanelInfo(a0);
                    reply.writeNoException();
                    // The returned PanelInfo goes first and the filled argument second; the Proxy
                    // reads them in that order.
                    if ((result != null)) {
                        reply.writeInt(1);
                        result
                                .writeToParcel(
                                        reply,
                                        android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    // a0 is never null at this point, so flag 1 and the filled object are always
                    // written.
                    if ((a0 != null)) {
                        reply.writeInt(1);
                        a0.writeToParcel(reply,
                                android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Empty request; string reply.
                case TRANSACTION_getDTVMWVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = this.getDTVMWVersion();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // Empty request; string reply.
                case TRANSACTION_getDTVCardStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = this.getDTVCardStatus();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // Empty request; the reply is a long.
                case TRANSACTION_getDTVTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long result = this.getDTVTime();
                    reply.writeNoException();
                    // Written as 64 bits to match the Proxy's readLong; writing an int here would
                    // misalign the reply.
                    reply.writeLong(result);
                    return true;
                }
                // Empty request; int reply.
                case TRANSACTION_getEnergySaveMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getEnergySaveMode();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Int mode in, boolean result out.
                case TRANSACTION_setEnergySaveMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    boolean result = this.setEnergySaveMode(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Boolean in; void reply.
                case TRANSACTION_setPanelStateOnSequence: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    this.setPanelStateOnSequence(a0);
                    reply.writeNoException();
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_getNoSignalPowerOffMode: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.getNoSignalPowerOffMode();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Boolean in, boolean out.
                case TRANSACTION_setNoSignalPowerOffMode: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    boolean result = this.setNoSignalPowerOffMode(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; int reply.
                case TRANSACTION_getDebugLevel: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getDebugLevel();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Int level in; void reply.
                case TRANSACTION_setDebugLevel: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    this.setDebugLevel(a0);
                    reply.writeNoException();
                    return true;
                }
                // The panel name string is read and passed on, null included.
                case TRANSACTION_savePanelName: {
                    data.enforceInterface(DESCRIPTOR);
                    String a0 = data.readString();
                    this.savePanelName(a0);
                    reply.writeNoException();
                    return true;
                }
                // Empty request; void reply.
                case TRANSACTION_enterPCSleep: {
                    data.enforceInterface(DESCRIPTOR);
                    this.enterPCSleep();
                    reply.writeNoException();
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_getSystemFactoryMode: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.getSystemFactoryMode();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_enterScreenSaver: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.enterScreenSaver();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_leaveScreenSaver: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.leaveScreenSaver();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Boolean in; void reply.
                case TRANSACTION_systemStandby: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    this.systemStandby(a0);
                    reply.writeNoException();
                    return true;
                }
                // Two strings read in the order channel name, satellite.
                case TRANSACTION_setDTVPlayingInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String a0 = data.readString();
                    String a1 = data.readString();
                    this.setDTVPlayingInfo(a0, a1);
                    reply.writeNoException();
                    return true;
                }
                // Optional ScheduleTask parcelable in; void reply.
                case TRANSACTION_addAnScheduleTask: {
                    data.enforceInterface(DESCRIPTOR);
                    ScheduleTask a0;
                    if ((0 != data.readInt())) {
                        a0 = ScheduleTask.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    this.addAnScheduleTask(a0);
                    reply.writeNoException();
                    return true;
                }
                // Same layout as the add case, under its own code.
                case TRANSACTION_delAnScheduleTask: {
                    data.enforceInterface(DESCRIPTOR);
                    ScheduleTask a0;
                    if ((0 != data.readInt())) {
                        a0 = ScheduleTask.CREATOR.createFromParcel(data);
                    } else {
                        a0 = null;
                    }
                    this.delAnScheduleTask(a0);
                    reply.writeNoException();
                    return true;
                }
                // Int index in; typed list of ScheduleTask out.
                case TRANSACTION_getTaskList: {
                    data.enforceInterface(DESCRIPTOR);
                    int index = data.readInt();
                    List<ScheduleTask> result = this.getTaskList(index);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                // Raw key code in; boolean out.
                case TRANSACTION_postSystemKeyEvent_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    boolean result = this.postSystemKeyEvent_proxy(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Callback binder first, then the boolean flag.
                case TRANSACTION_restorePlayerScenes_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    ITVCallBack a0 = ITVCallBack.Stub.asInterface(data
                            .readStrongBinder());
                    boolean a1 = (0 != data.readInt());
                    boolean result = this.restorePlayerScenes_proxy(a0, a1);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Array reply: writeStringArray writes a length and each string, or -1 for a null
                // array.
                case TRANSACTION_getSettingUnResetPackages: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] result = this.getSettingUnResetPackages();
                    reply.writeNoException();
                    reply.writeStringArray(result);
                    return true;
                }
                // Same string-array reply as the settings list, under its own code.
                case TRANSACTION_getFactoryUnResetPackages: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] result = this.getFactoryUnResetPackages();
                    reply.writeNoException();
                    reply.writeStringArray(result);
                    return true;
                }
                // Int reset mode in; boolean out.
                case TRANSACTION_resetTVOSIntSettings_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    boolean result = this.resetTVOSIntSettings_proxy(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_enterFactoryMode_proxy: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.enterFactoryMode_proxy();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; flagged TVOSVersion reply.
                case TRANSACTION_getTVOSVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    TVOSVersion result = this.getTVOSVersion();
                    reply.writeNoException();
                    if ((result != null)) {
                        reply.writeInt(1);
                        result
                                .writeToParcel(
                                        reply,
                                        android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Empty request; void reply.
                case TRANSACTION_enterSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    this.enterSetting();
                    reply.writeNoException();
                    return true;
                }
                // Empty request; void reply.
                case TRANSACTION_enterInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    this.enterInfo();
                    reply.writeNoException();
                    return true;
                }
                // Empty request; void reply.
                case TRANSACTION_enterCommonSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    this.enterCommonSetting();
                    reply.writeNoException();
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_isAtvDtvApkRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isAtvDtvApkRunning();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_isAtvDtvMainActivityRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isAtvDtvMainActivityRunning();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; flagged CHMWVersion reply, null written as 0.
                case TRANSACTION_getCHMWSVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    CHMWVersion result = this.getCHMWSVersion();
                    reply.writeNoException();
                    if ((result != null)) {
                        reply.writeInt(1);
                        result
                                .writeToParcel(
                                        reply,
                                        android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Boolean in; void reply.
                case TRANSACTION_updateKeyboardConvertFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    this.updateKeyboardConvertFlag(a0);
                    reply.writeNoException();
                    return true;
                }
                // Two ints read in the order scanCode, keyCode.
                case TRANSACTION_isKeyboardKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    int a1 = data.readInt();
                    boolean result = this.isKeyboardKey(a0, a1);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_isHelpOn: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isHelpOn();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Boolean in; void reply.
                case TRANSACTION_setHelpOnOff: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    this.setHelpOnOff(a0);
                    reply.writeNoException();
                    return true;
                }
                // Empty request; void reply.
                case TRANSACTION_startSearch: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startSearch();
                    reply.writeNoException();
                    return true;
                }
                // Empty request; void reply.
                case TRANSACTION_startFileManager: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startFileManager();
                    reply.writeNoException();
                    return true;
                }
                // Empty request; void reply.
                case TRANSACTION_startApplicationlist: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startApplicationlist();
                    reply.writeNoException();
                    return true;
                }
                // Empty request; void reply.
                case TRANSACTION_startHotel: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startHotel();
                    reply.writeNoException();
                    return true;
                }
                // Callback binder in; boolean reply.
                case TRANSACTION_lockScreenSaver: {
                    data.enforceInterface(DESCRIPTOR);
                    ITVCallBack a0 = ITVCallBack.Stub.asInterface(data
                            .readStrongBinder());
                    boolean result = this.lockScreenSaver(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Same binder argument as lockScreenSaver, under its own code.
                case TRANSACTION_unlockScreenSaver: {
                    data.enforceInterface(DESCRIPTOR);
                    ITVCallBack a0 = ITVCallBack.Stub.asInterface(data
                            .readStrongBinder());
                    boolean result = this.unlockScreenSaver(a0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_fastBootStandby: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.fastBootStandby();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_fastBootInit: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.fastBootInit();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; the reply is a 64-bit long.
                case TRANSACTION_getLastKeyTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long result = this.getLastKeyTime();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                // Boolean in; void reply.
                case TRANSACTION_sleep: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    this.sleep(a0);
                    reply.writeNoException();
                    return true;
                }
                // Empty request; void reply.
                case TRANSACTION_wakeup: {
                    data.enforceInterface(DESCRIPTOR);
                    this.wakeup();
                    reply.writeNoException();
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_isAutoSleep: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isAutoSleep();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Boolean in; void reply.
                case TRANSACTION_setAutoSleep: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    this.setAutoSleep(a0);
                    reply.writeNoException();
                    return true;
                }
                // Empty request; void reply.
                case TRANSACTION_enterAutoSleep: {
                    data.enforceInterface(DESCRIPTOR);
                    this.enterAutoSleep();
                    reply.writeNoException();
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_getHotelMode: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.getHotelMode();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Boolean in; void reply.
                case TRANSACTION_setHotelMode: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    this.setHotelMode(a0);
                    reply.writeNoException();
                    return true;
                }
                // Empty request; int reply.
                case TRANSACTION_getHotelPowerOnVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getHotelPowerOnVolume();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Int volume in; void reply.
                case TRANSACTION_setHotelPowerOnVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    this.setHotelPowerOnVolume(a0);
                    reply.writeNoException();
                    return true;
                }
                // Empty request; int reply.
                case TRANSACTION_getHotelPowerOnSource: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getHotelPowerOnSource();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Empty request; int reply.
                case TRANSACTION_getHotelPowerOnChannel: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getHotelPowerOnChannel();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_getHotelAutoPresetFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.getHotelAutoPresetFlag();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; int reply.
                case TRANSACTION_getHotelMaxVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getHotelMaxVolume();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Int volume in; void reply.
                case TRANSACTION_setHotelMaxVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    this.setHotelMaxVolume(a0);
                    reply.writeNoException();
                    return true;
                }
                // Int channel then boolean, matching the Proxy's order.
                case TRANSACTION_isMusicChannel: {
                    data.enforceInterface(DESCRIPTOR);
                    int a0 = data.readInt();
                    boolean a1 = (0 != data.readInt());
                    boolean result = this.isMusicChannel(a0, a1);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Empty request; boolean reply.
                case TRANSACTION_getHotelLocalKeyLockFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.getHotelLocalKeyLockFlag();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Boolean in; void reply.
                case TRANSACTION_setHotelLocalKeyLockFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean a0 = (0 != data.readInt());
                    this.setHotelLocalKeyLockFlag(a0);
                    reply.writeNoException();
                    return true;
                }
                // Empty request; raw int reply.
                case TRANSACTION_getTtxIsActivate: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getTtxIsActivate();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
            }
            // Codes not listed above fall through to Binder's default handling, which covers the
            // framework's own codes and reports other codes as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side for a remote service: every method writes the token and arguments, calls
         * transact with flags 0 so the caller waits for the reply, rethrows any remote exception,
         * then reads results in the Stub's write order.
         */
        private static class Proxy implements ITVService {
            /**
             * The remote service binder; every call goes through its transact.
             */
            private IBinder mRemote;

            /**
             * Only created by asInterface after the local lookup failed.
             */
            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the remote binder, not this object, so passing this ITVService on still
             * refers to the service.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Same token the Stub enforces.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Writes group, userEnumValue, type and lValue in the order the chtvCommonApi case
             * reads them.
             */
            @Override
            public int chtvCommonApi(ENUMTVApiGrp Group, int userEnumValue,
                                     ENUMTVApiType type, int lValue) throws RemoteException {
                // Parcels come from a shared pool and must be recycled, which the finally block
                // does even when transact throws.
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                int result;
                try {
                    // The token must come first; the Stub's enforceInterface reads it before any
                    // argument.
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    // Presence flag 1 then fields, or 0 alone, letting the Stub rebuild null.
                    if ((Group != null)) {
                        Parcel_data.writeInt(1);
                        Group.writeToParcel(Parcel_data, 0);
                    } else {
                        Parcel_data.writeInt(0);
                    }
                    Parcel_data.writeInt(userEnumValue);
                    if ((type != null)) {
                        Parcel_data.writeInt(1);
                        type.writeToParcel(Parcel_data, 0);
                    } else {
                        Parcel_data.writeInt(0);
                    }
                    Parcel_data.writeInt(lValue);
                    // Flags 0 makes a blocking two-way call; a dead remote process surfaces as a
                    // RemoteException here.
                    mRemote.transact(Stub.TRANSACTION_chtvCommonApi, Parcel_data,
                            Parcel_reply, 0);
                    // Rethrows an exception the service reported through the reply; on success it
                    // just consumes the status written by writeNoException.
                    Parcel_reply.readException();
                    result = Parcel_reply.readInt();
                } finally {
                    // Runs on both success and failure, so no pooled parcel is leaked.
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }
                return result;
            }

            /**
             * Same header as chtvCommonApi, then the byte buffer, which is updated in place on
             * return.
             */
            @Override
            public int chtvCommonApiByteArr(ENUMTVApiGrp Group, int userEnumValue,
                                            ENUMTVApiType type, byte[] chReadWriteBuff) throws RemoteException {
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                int result;
                try {
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    if ((Group != null)) {
                        Parcel_data.writeInt(1);
                        Group.writeToParcel(Parcel_data, 0);
                    } else {
                        Parcel_data.writeInt(0);
                    }
                    Parcel_data.writeInt(userEnumValue);
                    if ((type != null)) {
                        Parcel_data.writeInt(1);
                        type.writeToParcel(Parcel_data, 0);
                    } else {
                        Parcel_data.writeInt(0);
                    }
                    // A null buffer is written as length -1, which the Stub turns back into null.
                    Parcel_data.writeByteArray(chReadWriteBuff);
                    mRemote.transact(Stub.TRANSACTION_chtvCommonApiByteArr,
                            Parcel_data, Parcel_reply, 0);
                    Parcel_reply.readException();
                    result = Parcel_reply.readInt();
                    // Copies the returned bytes into the caller's array; Parcel.readByteArray
                    // throws when the returned length differs from the caller's length.
                    Parcel_reply.readByteArray(chReadWriteBuff);
                } finally {
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }
                return result;
            }

            /**
             * Int-array twin of the byte version; the caller's array is updated in place.
             */
            @Override
            public int chtvCommonApiIntArr(ENUMTVApiGrp Group, int userEnumValue,
                                           ENUMTVApiType type, int[] LreadWriteBuff) throws RemoteException {
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                int result;
                try {
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    if ((Group != null)) {
                        Parcel_data.writeInt(1);
                        Group.writeToParcel(Parcel_data, 0);
                    } else {
                        Parcel_data.writeInt(0);
                    }
                    Parcel_data.writeInt(userEnumValue);
                    if ((type != null)) {
                        Parcel_data.writeInt(1);
                        type.writeToParcel(Parcel_data, 0);
                    } else {
                        Parcel_data.writeInt(0);
                    }
                    // The whole array is sent, and the Stub gets a copy of it.
                    Parcel_data.writeIntArray(LreadWriteBuff);
                    mRemote.transact(Stub.TRANSACTION_chtvCommonApiIntArr,
                            Parcel_data, Parcel_reply, 0);
                    Parcel_reply.readException();
                    result = Parcel_reply.readInt();
                    // Copies the returned ints into the caller's array, which needs the same
                    // length.
                    Parcel_reply.readIntArray(LreadWriteBuff);
                } finally {
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }
                return result;
            }

            /**
             * Header of optional group and userEnumValue, then the string to store.
             */
            @Override
            public int chtvCommonApiSetString(ENUMTVApiGrp Group,
                                              int userEnumValue, String writeValue) throws RemoteException {
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                int result;
                try {
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    if ((Group != null)) {
                        Parcel_data.writeInt(1);
                        Group.writeToParcel(Parcel_data, 0);
                    } else {
                        Parcel_data.writeInt(0);
                    }
                    Parcel_data.writeInt(userEnumValue);
                    // A null string is allowed and arrives at the Stub as null.
                    Parcel_data.writeString(writeValue);
                    mRemote.transact(Stub.TRANSACTION_chtvCommonApiSetString,
                            Parcel_data, Parcel_reply, 0);
                    Parcel_reply.readException();
                    result = Parcel_reply.readInt();
                } finally {
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }
                return result;
            }

            /**
             * Sends group, userEnumValue and subIndex; the reply is only a string.
             */
            @Override
            public String chtvCommonApiGetString(ENUMTVApiGrp Group,
                                                 int userEnumValue, int subIndex) throws RemoteException {
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                String result;
                try {
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    if ((Group != null)) {
                        Parcel_data.writeInt(1);
                        Group.writeToParcel(Parcel_data, 0);
                    } else {
                        Parcel_data.writeInt(0);
                    }
                    Parcel_data.writeInt(userEnumValue);
                    Parcel_data.writeInt(subIndex);
                    mRemote.transact(Stub.TRANSACTION_chtvCommonApiGetString,
                            Parcel_data, Parcel_reply, 0);
                    Parcel_reply.readException();
                    // May be null when the service returned null.
                    result = Parcel_reply.readString();
                } finally {
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }
                return result;
            }

            /**
             * Registers cb with the service for the given gmptype.
             */
            @Override
            public void registerCallback(ITVCallBack cb, int gmptype)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the callback's Binder so the service can call back; a null callback
                    // sends a null binder.
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder())
                            : (null)));
                    _data.writeInt(gmptype);
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as registerCallback; the service receives its own proxy for the same
             * binder, which it can match to the registered one.
             */
            @Override
            public void unregisterCallback(ITVCallBack cb, int gmptype)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder())
                            : (null)));
                    _data.writeInt(gmptype);
                    mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the token is sent; every registration is handled on the service side.
             */
            @Override
            public void unregisterAll() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unregisterAll, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 4: token, then the int type; the reply int becomes the boolean.
             */
            @Override
            public boolean play_proxy(int type) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_play_proxy, _data, _reply,
                            0);
                    _reply.readException();
                    // Any nonzero reply counts as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then bDown as 1 or 0.
             */
            @Override
            public boolean playNextChannel_proxy(boolean bDown)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((bDown) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_playNextChannel_proxy,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the channel number; the raw int reply is returned.
             */
            @Override
            public int getChannelPlayTime_proxy(int channelNo)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(channelNo);
                    mRemote.transact(Stub.TRANSACTION_getChannelPlayTime_proxy,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the flag as 1 or 0; the call returns once the service acknowledges.
             */
            @Override
            public void freezeVideo_proxy(boolean is) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((is)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_freezeVideo_proxy, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as freezeVideo_proxy, under code offset 7.
             */
            @Override
            public void muteVideo_proxy(boolean is) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((is)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_muteVideo_proxy, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token, then the raw mute type int, under code offset 8.
             */
            @Override
            public void muteVideo(int enTVAudioMuteType) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enTVAudioMuteType);
                    mRemote.transact(Stub.TRANSACTION_muteVideo, _data, _reply,
                            0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; one int back.
             */
            @Override
            public boolean isMuteVideo_proxy() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isMuteVideo_proxy, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends the model and refills it from the reply.
             */
            @Override
            public boolean getInputSourceList_proxy(
                    InputSourceModel inputSourceModel) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A non-null model is sent as flag 1 plus fields; null sends only 0.
                    if ((inputSourceModel != null)) {
                        _data.writeInt(1);
                        inputSourceModel
                                .writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(
                            Stub.TRANSACTION_getInputSourceList_proxy, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                    // The Stub writes 1 only when it received a model, so this branch never runs
                    // for a null argument.
                    if ((0 != _reply.readInt())) {
                        // Overwrites the caller's model with the values the service filled in.
                        inputSourceModel.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, screenMode, from, then bNeedCA as 1 or 0.
             */
            @Override
            public boolean startInputSource_proxy(int screenMode, int from,
                                                  boolean bNeedCA) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(screenMode);
                    _data.writeInt(from);
                    _data.writeInt(((bNeedCA) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_startInputSource_proxy,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the raw source int.
             */
            @Override
            public boolean selectInputSource_proxy(int inputSourceType)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(inputSourceType);
                    mRemote.transact(Stub.TRANSACTION_selectInputSource_proxy,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The argument is written as 1 or 0; the raw int reply is returned.
             */
            @Override
            public int getCurInputSource_proxy(boolean type)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((type)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_getCurInputSource_proxy,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then isStart as 1 or 0.
             */
            @Override
            public boolean returnLastInputSource_proxy(boolean isStart)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isStart) ? (1) : (0)));
                    mRemote.transact(
                            Stub.TRANSACTION_returnLastInputSource_proxy,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends mode, current source and the model, each as flag plus fields, and refills the
             * model afterwards.
             */
            @Override
            public boolean getPipPopSupportedSourceList_proxy(
                    EnumPipMode mode, EnumInputSource curInputSource,
                    InputSourceModel availableInputSources)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((mode != null)) {
                        _data.writeInt(1);
                        mode.writeToParcel(_data,
                                0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((curInputSource != null)) {
                        _data.writeInt(1);
                        curInputSource
                                .writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // This third argument is the one read back after the call.
                    if ((availableInputSources != null)) {
                        _data.writeInt(1);
                        availableInputSources
                                .writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(
                            Stub.TRANSACTION_getPipPopSupportedSourceList_proxy,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                    // Present only when the model was sent, so the in-place update is skipped for
                    // a null argument.
                    if ((0 != _reply.readInt())) {
                        availableInputSources
                                .readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends the two sources and the window, each optional.
             */
            @Override
            public EnumPipReturn enablePip_proxy(EnumInputSource popTypeMain,
                                                 EnumInputSource popTypeSub, VideoWindowInfo dst)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                EnumPipReturn _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((popTypeMain != null)) {
                        _data.writeInt(1);
                        popTypeMain.writeToParcel(
                                _data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((popTypeSub != null)) {
                        _data.writeInt(1);
                        popTypeSub.writeToParcel(_data,
                                0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((dst != null)) {
                        _data.writeInt(1);
                        dst.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_enablePip_proxy, _data,
                            _reply, 0);
                    _reply.readException();
                    // Flag 1 means an EnumPipReturn follows; 0 gives null.
                    if ((0 != _reply.readInt())) {
                        _result = EnumPipReturn.CREATOR
                                .createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends two optional sources; no window.
             */
            @Override
            public EnumPipReturn enablePop_proxy(EnumInputSource popTypeMain,
                                                 EnumInputSource popTypeSub) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                EnumPipReturn _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((popTypeMain != null)) {
                        _data.writeInt(1);
                        popTypeMain.writeToParcel(
                                _data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((popTypeSub != null)) {
                        _data.writeInt(1);
                        popTypeSub.writeToParcel(_data,
                                0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_enablePop_proxy, _data,
                            _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = EnumPipReturn.CREATOR
                                .createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends the optional window; the boolean reply is all that comes back.
             */
            @Override
            public boolean setPipSubWindow_proxy(VideoWindowInfo dst)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((dst != null)) {
                        _data.writeInt(1);
                        dst.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_setPipSubWindow_proxy,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then swap as 1 or 0.
             */
            @Override
            public boolean switchFocusWindow_proxy(boolean swap)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((swap) ? (1) : (0)));
                    mRemote.transact(
                            Stub.TRANSACTION_switchFocusWindow_proxy, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean isSignalStable_proxy() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSignalStable_proxy,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends only the token; data is filled from the reply.
             */
            @Override
            public void getVideoInfo_proxy(VideoInfo data)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No VideoInfo is written; the Stub creates one itself.
                    mRemote.transact(Stub.TRANSACTION_getVideoInfo_proxy,
                            _data, _reply, 0);
                    _reply.readException();
                    // The Stub always writes flag 1 here, so data is always read into; a null data
                    // would then throw.
                    if ((0 != _reply.readInt())) {
                        data.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; boolean reply, under code offset 22.
             */
            @Override
            public boolean isVideoPlaying() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isVideoPlaying, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply, under code offset 23.
             */
            @Override
            public boolean isPlaying_proxy() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPlaying_proxy, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends callback binder, optional resource type, then package name.
             */
            @Override
            public boolean requestResource_proxy(ITVCallBack cb,
                                                 EnumResource enResourceType, String packname)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The binder lets the service reach this caller while the resource is held.
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder())
                            : (null)));
                    if ((enResourceType != null)) {
                        _data.writeInt(1);
                        enResourceType.writeToParcel(
                                _data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Written after the optional parcelable, matching the Stub's read order.
                    _data.writeString(packname);
                    mRemote.transact(Stub.TRANSACTION_requestResource_proxy,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean releaseResource() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_releaseResource, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, gmpType, owner; int reply.
             */
            @Override
            public int requestSpecResource(int gmpType, int owner)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(gmpType);
                    _data.writeInt(owner);
                    mRemote.transact(Stub.TRANSACTION_requestSpecResource,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same layout as requestSpecResource, under code offset 27.
             */
            @Override
            public int releaseSpecResource(int gmpType, int owner)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(gmpType);
                    _data.writeInt(owner);
                    mRemote.transact(Stub.TRANSACTION_releaseSpecResource,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Optional source parcelable, then the int index.
             */
            @Override
            public boolean setSourceNameIndex(EnumInputSource index,
                                              int inputSourceIndex) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((index != null)) {
                        _data.writeInt(1);
                        index.writeToParcel(_data,
                                0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(inputSourceIndex);
                    mRemote.transact(Stub.TRANSACTION_setSourceNameIndex,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Optional source parcelable; raw int reply.
             */
            @Override
            public int getSourceNameIndex(EnumInputSource inputSourceType)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((inputSourceType != null)) {
                        _data.writeInt(1);
                        inputSourceType
                                .writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getSourceNameIndex,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean isScanning() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isScanning, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean isSupportDTV() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSupportDTV, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean isRadio() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isRadio, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; the reply is a typed list.
             */
            @Override
            public List<DTVChannelInfo> getDTVChannelList()
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                List<DTVChannelInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDTVChannelList, _data,
                            _reply, 0);
                    _reply.readException();
                    // Reads the count and builds each element with DTVChannelInfo.CREATOR; a count
                    // of -1 gives null.
                    _result = _reply.createTypedArrayList(DTVChannelInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same list decoding as getDTVChannelList, under its own code.
             */
            @Override
            public List<DTVChannelInfo> getDTVRadioList()
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                List<DTVChannelInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDTVRadioList, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(DTVChannelInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same list decoding, under its own code.
             */
            @Override
            public List<DTVChannelInfo> getDTVProgramList()
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                List<DTVChannelInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDTVProgramList, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(DTVChannelInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; raw int reply.
             */
            @Override
            public int getDTVCurrentChannel() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDTVCurrentChannel,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends the timer as an optional parcelable; it is not read back.
             */
            @Override
            public int addDTVTimer(InterTimerInfo timerInfo)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null timer is sent as 0 so the Stub passes null to the implementation.
                    if ((timerInfo != null)) {
                        _data.writeInt(1);
                        timerInfo.writeToParcel(
                                _data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_addDTVTimer, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same layout as addDTVTimer, under code offset 38.
             */
            @Override
            public int deleteDTVTimer(InterTimerInfo timerInfo)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((timerInfo != null)) {
                        _data.writeInt(1);
                        timerInfo.writeToParcel(
                                _data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_deleteDTVTimer, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the int count; the reply is a typed list.
             */
            @Override
            public List<InterTimerInfo> getDTVTimerList(int nProgramCount)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                List<InterTimerInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nProgramCount);
                    mRemote.transact(Stub.TRANSACTION_getDTVTimerList, _data,
                            _reply, 0);
                    _reply.readException();
                    // Elements are built with InterTimerInfo.CREATOR; -1 gives null.
                    _result = _reply.createTypedArrayList(InterTimerInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; int status reply.
             */
            @Override
            public int deleteAllDTVTimer() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_deleteAllDTVTimer, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; raw int reply.
             */
            @Override
            public int getDTVCurSourceID() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDTVCurSourceID, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the position int; string reply.
             */
            @Override
            public String getDtvChannelLogo(int postion) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(postion);
                    mRemote.transact(Stub.TRANSACTION_getDtvChannelLogo, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Token only; string list reply.
             */
            @Override
            public List<String> getSourceNames() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSourceNames, _data,
                            _reply, 0);
                    _reply.readException();
                    // Returns null when the Stub wrote a null list.
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; string reply, possibly null.
             */
            @Override
            public String getCurrSourceName() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrSourceName, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Optional source parcelable; int count reply.
             */
            @Override
            public int getSourceWatchedTimes(EnumInputSource sourceType)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((sourceType != null)) {
                        _data.writeInt(1);
                        sourceType
                                .writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getSourceWatchedTimes,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Optional source parcelable, then the count int; no result.
             */
            @Override
            public void setSourceWatchedTimes(EnumInputSource sourceType,
                                              int watchedTime) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((sourceType != null)) {
                        _data.writeInt(1);
                        sourceType
                                .writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(watchedTime);
                    mRemote.transact(Stub.TRANSACTION_setSourceWatchedTimes,
                            _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token, then the switch as 1 or 0.
             */
            @Override
            public void setSmartSourceOnOff(boolean isOn)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((isOn)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setSmartSourceOnOff,
                            _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean getSmartSourceOnOff() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSmartSourceOnOff,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; the reply is a flagged EnumInputSource.
             */
            @Override
            public EnumInputSource getPowerOnInputSource()
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                EnumInputSource _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPowerOnInputSource,
                            _data, _reply, 0);
                    _reply.readException();
                    // Flag 0 means the service returned null.
                    if ((0 != _reply.readInt())) {
                        _result = EnumInputSource.CREATOR
                                .createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean resetDisplayWindow() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_resetDisplayWindow,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; raw int reply.
             */
            @Override
            public int getCurrentPlayerScenes() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentPlayerScenes,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean stop() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean restorePlay() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_restorePlay, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; raw int reply.
             */
            @Override
            public int getScreenProtectMode() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getScreenProtectMode,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the mode int; boolean reply.
             */
            @Override
            public boolean setScreenProtectMode(int mode)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    mRemote.transact(Stub.TRANSACTION_setScreenProtectMode,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the flag as 1 or 0; boolean reply.
             */
            @Override
            public boolean enableUserMute(boolean is) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((is)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_enableUserMute, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the flag as 1 or 0; boolean reply.
             */
            @Override
            public boolean SetApStatus(boolean is) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((is)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_SetApStatus, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Token only; raw int reply.
             */
            @Override
            public int getCurChannelNum() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurChannelNum, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, the int type, then bNumKey as 1 or 0; int reply.
             */
            @Override
            public int getNextChannelNum(int type, boolean bNumKey)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt((((bNumKey)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_getNextChannelNum, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean isATVFavorite() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isATVFavorite, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the flag as 1 or 0.
             */
            @Override
            public void setATVFavorite(boolean is) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((is)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setATVFavorite, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token; the reply carries the returned PanelInfo and then the filled
             * argument.
             */
            @Override
            public PanelInfo getPanelInfo(PanelInfo info) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                PanelInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPanelInfo, _data,
                            _reply, 0);
                    _reply.readException();
                    // The first flag belongs to the return value and yields a new PanelInfo or
                    // null.
                    if ((0 != _reply.readInt())) {
                        _result = PanelInfo.CREATOR
                                .createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                    // The second flag belongs to the out argument, whose fields are copied into
                    // info; since the Stub always writes 1 here, info must be non-null.
                    if ((0 != _reply.readInt())) {
                        info.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; string reply.
             */
            @Override
            public String getDTVMWVersion() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDTVMWVersion, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; string reply.
             */
            @Override
            public String getDTVCardStatus() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDTVCardStatus, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Token only; 64-bit reply.
             */
            @Override
            public long getDTVTime() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDTVTime, _data, _reply,
                            0);
                    _reply.readException();
                    // readLong matches the Stub's writeLong; reading an int would take only half
                    // the value.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; raw int reply.
             */
            @Override
            public int getEnergySaveMode() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getEnergySaveMode, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the mode int; boolean reply.
             */
            @Override
            public boolean setEnergySaveMode(int mode)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    mRemote.transact(Stub.TRANSACTION_setEnergySaveMode, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the flag as 1 or 0.
             */
            @Override
            public void setPanelStateOnSequence(boolean is)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((is)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setPanelStateOnSequence,
                            _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean getNoSignalPowerOffMode() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getNoSignalPowerOffMode,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the flag as 1 or 0; boolean reply.
             */
            @Override
            public boolean setNoSignalPowerOffMode(boolean bNoSignalPowerOffMode)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((bNoSignalPowerOffMode) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setNoSignalPowerOffMode,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; raw int reply.
             */
            @Override
            public int getDebugLevel() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDebugLevel, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the level int.
             */
            @Override
            public void setDebugLevel(int level) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(level);
                    mRemote.transact(Stub.TRANSACTION_setDebugLevel, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token, then the name string, null allowed.
             */
            @Override
            public void savePanelName(String panelName) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(panelName);
                    mRemote.transact(Stub.TRANSACTION_savePanelName, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; waits for the acknowledgement.
             */
            @Override
            public void enterPCSleep() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_enterPCSleep, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean getSystemFactoryMode() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSystemFactoryMode,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean enterScreenSaver() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_enterScreenSaver, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean leaveScreenSaver() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_leaveScreenSaver, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the flag as 1 or 0.
             */
            @Override
            public void systemStandby(boolean bIsPop) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((bIsPop)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_systemStandby, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token, then the two strings in the order channel name, satellite.
             */
            @Override
            public void setDTVPlayingInfo(String channelName, String satellite)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(channelName);
                    _data.writeString(satellite);
                    mRemote.transact(Stub.TRANSACTION_setDTVPlayingInfo, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the task as an optional parcelable.
             */
            @Override
            public void addAnScheduleTask(ScheduleTask task)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((task != null)) {
                        _data.writeInt(1);
                        task.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_addAnScheduleTask, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as addAnScheduleTask, under code offset 81.
             */
            @Override
            public void delAnScheduleTask(ScheduleTask task)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((task != null)) {
                        _data.writeInt(1);
                        task.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_delAnScheduleTask, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token, then the int index; typed list reply.
             */
            @Override
            public List<ScheduleTask> getTaskList(int index)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                List<ScheduleTask> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    mRemote.transact(Stub.TRANSACTION_getTaskList, _data,
                            _reply, 0);
                    _reply.readException();
                    // Elements are built with ScheduleTask.CREATOR; -1 gives null.
                    _result = _reply.createTypedArrayList( ScheduleTask.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Token, then the raw key code; boolean reply.
             */
            @Override
            public boolean postSystemKeyEvent_proxy(int keyCode)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyCode);
                    mRemote.transact(Stub.TRANSACTION_postSystemKeyEvent_proxy,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Callback binder, then the flag as 1 or 0.
             */
            @Override
            public boolean restorePlayerScenes_proxy(ITVCallBack cb,
                                                     boolean bIgnoreHighLight) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder())
                            : (null)));
                    _data.writeInt((((bIgnoreHighLight)) ? (1) : (0)));
                    mRemote.transact(
                            Stub.TRANSACTION_restorePlayerScenes_proxy, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Token only; string array reply.
             */
            @Override
            public String[] getSettingUnResetPackages()
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                String[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(
                            Stub.TRANSACTION_getSettingUnResetPackages, _data,
                            _reply, 0);
                    _reply.readException();
                    // Returns null when the Stub wrote a null array.
                    _result = _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Same array decoding as the settings list, under code offset 86.
             */
            @Override
            public String[] getFactoryUnResetPackages()
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                String[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(
                            Stub.TRANSACTION_getFactoryUnResetPackages, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Token, then the reset mode int; boolean reply.
             */
            @Override
            public boolean resetTVOSIntSettings_proxy(int nResetMode)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nResetMode);
                    mRemote.transact(
                            Stub.TRANSACTION_resetTVOSIntSettings_proxy, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean enterFactoryMode_proxy() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(
                            Stub.TRANSACTION_enterFactoryMode_proxy, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Token only; the reply is a flagged TVOSVersion, null when the flag is 0.
             */
            @Override
            public TVOSVersion getTVOSVersion() throws RemoteException {
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                TVOSVersion result;
                try {
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTVOSVersion,
                            Parcel_data, Parcel_reply, 0);
                    Parcel_reply.readException();
                    if ((0 != Parcel_reply.readInt())) {
                        result = TVOSVersion.CREATOR
                                .createFromParcel(Parcel_reply);
                    } else {
                        result = null;
                    }
                } finally {
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }
                return result;

            }

            /**
             * Token only; void reply.
             */
            @Override
            public void enterSetting() throws RemoteException {
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                try {
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_enterSetting,
                            Parcel_data, Parcel_reply, 0);
                    Parcel_reply.readException();
                } finally {
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }
            }

            /**
             * Token only; void reply.
             */
            @Override
            public void enterInfo() throws RemoteException {
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                try {
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_enterInfo, Parcel_data,
                            Parcel_reply, 0);
                    Parcel_reply.readException();
                } finally {
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }
            }

            /**
             * Token only; void reply.
             */
            @Override
            public void enterCommonSetting() throws RemoteException {
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                try {
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_enterCommonSetting,
                            Parcel_data, Parcel_reply, 0);
                    Parcel_reply.readException();
                } finally {
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean isAtvDtvApkRunning() throws RemoteException {
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                boolean result;
                try {
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isAtvDtvApkRunning,
                            Parcel_data, Parcel_reply, 0);
                    Parcel_reply.readException();
                    result = (0 != Parcel_reply.readInt());
                } finally {
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }
                return result;

            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean isAtvDtvMainActivityRunning()
                    throws RemoteException {
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                boolean result;
                try {
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(
                            Stub.TRANSACTION_isAtvDtvMainActivityRunning,
                            Parcel_data, Parcel_reply, 0);
                    Parcel_reply.readException();
                    result = (0 != Parcel_reply.readInt());
                } finally {
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }
                return result;
            }

            /**
             * Token only; the reply is a flagged CHMWVersion, null when the flag is 0.
             */
            @Override
            public CHMWVersion getCHMWSVersion() throws RemoteException {
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                CHMWVersion result;
                try {
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCHMWSVersion,
                            Parcel_data, Parcel_reply, 0);
                    Parcel_reply.readException();
                    if ((0 != Parcel_reply.readInt())) {
                        result = CHMWVersion.CREATOR
                                .createFromParcel(Parcel_reply);
                    } else {
                        result = null;
                    }
                } finally {
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }
                return result;
            }

            /**
             * Token, then the flag as 1 or 0; void reply.
             */
            @Override
            public void updateKeyboardConvertFlag(boolean bHotelMode)
                    throws RemoteException {
                Parcel Parcel_data = Parcel.obtain();
                Parcel Parcel_reply = Parcel.obtain();
                try {
                    Parcel_data.writeInterfaceToken(DESCRIPTOR);
                    Parcel_data.writeInt(((bHotelMode) ? (1) : (0)));
                    mRemote.transact(
                            Stub.TRANSACTION_updateKeyboardConvertFlag,
                            Parcel_data, Parcel_reply, 0);
                    Parcel_reply.readException();
                } finally {
                    Parcel_reply.recycle();
                    Parcel_data.recycle();
                }

            }

            /**
             * Token, scanCode, keyCode; boolean reply.
             */
            @Override
            public boolean isKeyboardKey(int scanCode, int keyCode)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(scanCode);
                    _data.writeInt(keyCode);
                    mRemote.transact(Stub.TRANSACTION_isKeyboardKey, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean isHelpOn() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isHelpOn, _data, _reply,
                            0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the flag as 1 or 0.
             */
            @Override
            public void setHelpOnOff(boolean on) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((on)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setHelpOnOff, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; void reply.
             */
            @Override
            public void startSearch() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startSearch, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; void reply.
             */
            @Override
            public void startFileManager() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startFileManager, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; void reply.
             */
            @Override
            public void startApplicationlist() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startApplicationlist,
                            _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Token only; void reply.
             */
            @Override
            public void startHotel() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startHotel, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the callback binder; boolean reply.
             */
            @Override
            public boolean lockScreenSaver(ITVCallBack cb)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder())
                            : (null)));
                    mRemote.transact(Stub.TRANSACTION_lockScreenSaver, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same layout as lockScreenSaver, under code offset 105.
             */
            @Override
            public boolean unlockScreenSaver(ITVCallBack cb)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder())
                            : (null)));
                    mRemote.transact(Stub.TRANSACTION_unlockScreenSaver,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean fastBootStandby() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_fastBootStandby, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean fastBootInit() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_fastBootInit, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; 64-bit reply.
             */
            @Override
            public long getLastKeyTime() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getLastKeyTime, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the flag as 1 or 0.
             */
            @Override
            public void sleep(boolean bNoSignalSleep) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((bNoSignalSleep)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_sleep, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Token only; void reply.
             */
            @Override
            public void wakeup() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_wakeup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean isAutoSleep() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isAutoSleep, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Token, then the switch as 1 or 0.
             */
            @Override
            public void setAutoSleep(boolean isOn) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((isOn)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setAutoSleep, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; void reply.
             */
            @Override
            public void enterAutoSleep() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_enterAutoSleep, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean getHotelMode() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getHotelMode, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the flag as 1 or 0.
             */
            @Override
            public void setHotelMode(boolean on) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((on)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setHotelMode, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; raw int reply.
             */
            @Override
            public int getHotelPowerOnVolume() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getHotelPowerOnVolume,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Token, then the volume int.
             */
            @Override
            public void setHotelPowerOnVolume(int volume)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(volume);
                    mRemote.transact(Stub.TRANSACTION_setHotelPowerOnVolume,
                            _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; raw int reply.
             */
            @Override
            public int getHotelPowerOnSource() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getHotelPowerOnSource,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; raw int reply.
             */
            @Override
            public int getHotelPowerOnChannel() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getHotelPowerOnChannel,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean getHotelAutoPresetFlag() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(
                            Stub.TRANSACTION_getHotelAutoPresetFlag, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; raw int reply.
             */
            @Override
            public int getHotelMaxVolume() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getHotelMaxVolume,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token, then the maximum volume int.
             */
            @Override
            public void setHotelMaxVolume(int maxVolume)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(maxVolume);
                    mRemote.transact(Stub.TRANSACTION_setHotelMaxVolume,
                            _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token, the channel int, then bAtv as 1 or 0; boolean reply.
             */
            @Override
            public boolean isMusicChannel(int channel, boolean bAtv)
                    throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(channel);
                    _data.writeInt((((bAtv)) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_isMusicChannel, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only; boolean reply.
             */
            @Override
            public boolean getHotelLocalKeyLockFlag() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(
                            Stub.TRANSACTION_getHotelLocalKeyLockFlag, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Token, then the flag as 1 or 0.
             */
            @Override
            public void setHotelLocalKeyLockFlag(boolean on)
                    throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((((on)) ? (1) : (0)));
                    mRemote.transact(
                            Stub.TRANSACTION_setHotelLocalKeyLockFlag, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the raw int reply is returned unchanged.
             */
            @Override
            public int getTtxIsActivate() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTtxIsActivate, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

        }
    }
}
