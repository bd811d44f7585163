package com.syvovio.tvos.common;

import android.os.RemoteException;

import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.model.CaptureWindowInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

/**
 * Thin wrapper over the TV service binder for the MISC API group. Almost every method makes one
 * call keyed by a ChOsType.ENUMTVMiscApi ordinal, so reordering that enum changes which command
 * each method sends. A RemoteException is printed and swallowed, and the caller then gets the
 * method's starting value (0, false, "" or null) as if the call had succeeded.
 */
@SuppressWarnings("unused")
public class MiscManager {

    private static final String TAG = "[TVOS]MiscManager";
    private static volatile MiscManager _miscManager = null;
    /**
     * TV Service binder object
     */
    private static ITVService mTVService = null;

    /**
     * capture logo listener
     */
    private static ICaptureLogoListener mCaptureLogoListener = null;

    /**
     * uart listener
     */
    private static IUartListener mUartListener = null;

    /**
     * Size argument passed with name strings (product, chassis, panel, tuner). CHTV_VERSION_SIZE
     * plays the same role for AQ and FP versions.
     */
    private static final int CHTV_NAME_SIZE = 24;
    private static final int CHTV_VERSION_SIZE = 24;

    private MiscManager() {

    }

    /**
     * Lazily created singleton with double-checked locking. The service argument is kept only from
     * the call that creates the instance.
     */
    protected static MiscManager getInstance(ITVService tvService) {
        if (null == _miscManager) {
            synchronized (MiscManager.class) {
                if (null == _miscManager) {
                    // Later calls with a different service do not replace this one.
                    mTVService = tvService;
                    _miscManager = new MiscManager();
                }
            }
        }
        return _miscManager;
    }

    /**
     * function to capture logo end
     *
     * @param isSuccess
     *         true for success, or false for fail
     */
    public static void onCaptureLogoEnd(boolean isSuccess) {
        // Static so the callback path can reach it without an instance. It does nothing when no
        // capture listener has been set.
        if (mCaptureLogoListener != null) {
            if (isSuccess) {
                mCaptureLogoListener.onCaptureLogoSuccess();

            }
            else {
                mCaptureLogoListener.onCaptureLogoFail();
            }
        }
    }

    /**
     * function to uart receive data
     *
     * @param length
     *         data length
     * @param rdata
     *         data buff
     */
    public static void onUartReceive(int length, int[] rdata) {
        // Dropped silently when no UART listener is registered.
        IUartListener listener = mUartListener;
        if (listener != null) {
            listener.onUartReceive(length, rdata);
        }
    }

    /**
     * GPIO Read
     *
     * @param offset
     *         input GPIO offset
     * @return the GPIO value
     */
    public int GPIORead(int offset) {
        // One value at offset with type 0, the same type GPIOWrite uses.
        int[] val = readPeripheral(0, offset, 1);
        return val[0];
    }

    /**
     * GPIO Write
     *
     * @param offset
     *         GPIO offset
     * @param val
     *         value
     */
    public void GPIOWrite(int offset, int val) {
        // Wraps the single value in a one-element array for the shared peripheral path with type
        // 0.
        writePeripheral(0, offset, 1, new int[] { val });
    }

    /**
     * 
     * @param data 0 mean vbyone lock full range,else vbyone lock half range.
     */
    public void Set6m40VbyOneRangevalue(int data) {
        try {
            // Passes data unchanged: 0 or any other value, as the doc comment above describes.
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SIXM40_VBYONERANGE.ordinal(),
                    ENUMTVApiType.IN, data);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean clearApp() {

        return false;

    }

    /**
     * api_misc clear the net_active.
     */
    public boolean clearNetActive() {
        return false;
    }

    /**
     * @param: enable , true 关闭dbl功能
     */
    public boolean disabledbl(boolean enable) {
        boolean result = false;
        try {
            // true is sent as 1, which disables the feature. The result is true only when the
            // service returns 1.
            int value = 0;
            if (enable)
                value = 1;
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.DISABLE_DBL.ordinal(),
                    ENUMTVApiType.IN, value) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int[] eepRead(int address, int length) {
        // Type 1 is the eeprom path, shared with eepReadStrig and both eepWrite overloads.
        return readPeripheral(1, address, length);
    }

    /**
     * read eeprom data.
     * 
     * @param address
     *            eeprom 地址
     * @param length
     *            读取长度
     * @return
     *         读取的数据，字符串形式。可以从指定address开始计算，取字符串的length长度。
     *         如果读到了字符串的结尾 \0'则表示已经到字符串的结尾了。
     */
    public String eepReadStrig(int address, int length) {
        // Stops at the first 0 value, so a string shorter than length needs a 0 after it. length 0
        // returns "".
        String s = "";
        int[] rdata = readPeripheral(1, address, length);
        for (int i = 0; i < length; i++) {
            if (rdata[i] != 0) {
                // Each int becomes exactly one char, so every stored byte maps to one character.
                s += (char) rdata[i];
            }
            else {
                return s;
            }
        }
        return s;
    }

    /**
     * write eeprom data.
     * 
     * @param address
     *            eeprom地址
     * @param length
     *            写入的长度
     * @param value
     *            写入的数值
     */
    public void eepWrite(int address, int length, int[] value) {
        writePeripheral(1, address, length, value);
    }

    /**
     * write eeprom data.
     * 
     * @param address
     *            eeprom地址
     * @param value
     *            写入的数值
     * @notice 接口功能：在指定的address开始写入字符串value。
     */
    public void eepWrite(int address, String value) {
        // One int per char. writePeripheral keeps the low 8 bits of each, and no 0 terminator is
        // appended, so eepReadStrig reads past the end unless a 0 follows in the eeprom.
        int length = value.length();
        int[] data = new int[length];
        for (int i = 0; i < length; i++) {
            data[i] = value.charAt(i);
        }
        writePeripheral(1, address, length, data);
    }

    public boolean energyEfficiency() {
        return false;
    }

    public boolean factoryManualNetAct() {
        return false;
    }

    public boolean get3DMmp4k1kStatus() {
        try {
            // Like the other boolean getters, only a service result of exactly 1 is true. Any
            // other value, or a failure, is false.
            return (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.THREED_MMP_4K1K_STATUS
                    .ordinal(), ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * get 6M40 version info
     * 
     * @return get 6M40 version info string
     */
    public String get6M40Version() {
        String version = "";
        try {
            // Uses a size of 100 here instead of CHTV_VERSION_SIZE; getPQVersion does the same.
            version = mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.SIXM40_VERSION.ordinal(),
                    100);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * 获取AQ程序编译版本。
     * 
     * @return 程序编译版本号。
     */
    public String getAQVersion() {
        String version = "";
        try {
            version = mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.AQ_VERSION.ordinal(), CHTV_VERSION_SIZE);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * get atvpreset flag
     * 
     * @return false for not generate channel list by search
     */
    public boolean getATVPresetFlag() {
        boolean result = false;
        try {
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return null
     */
    @Deprecated
    public List<String> getAllPanelList() {
        return null;
    }

    /**
     * @return null
     */
    @Deprecated
    public List<String> getAllProductList() {
        return null;
    }

    /**
     * api_misc get the Atv nonstd adjust value.
     * 
     * @return 范围从0到255共256个数
     */
    public int getAtvNonstdVd_AFEC_D4() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VDAFECD4.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get the Atv nonstd adjust value.
     * 
     * @return 范围从0到255共256个数
     */
    public int getAtvNonstdVd_AFEC_D5bit2() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VDAFECD5.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get the Atv nonstd adjust value.
     * 
     * @return 范围从0到255共256个数
     */
    public int getAtvNonstdVd_AFEC_D8bit3210() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VDAFECD8.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get the Atv nonstd adjust value.
     * 
     * @return 范围从0到255共256个数
     */
    public int getAtvNonstdVd_AFEC_D9bit0() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VDAFECD9.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get the Atv nonstd adjust value.
     * 
     * @return 范围从0到255共256个数
     */
    public int getAtvNonstdVd_Hidev() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VDHIDEV.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get the Atv nonstd adjust value.
     * 
     * @return int最大范围值
     */
    public int getAtvNonstdVif_ChinaDescramblerbox() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VIFCH.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get the Atv nonstd adjust value.
     */
    public int getAtvNonstdVif_Top() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VIFTOP.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * 获取AV输出音频补偿值。
     */
    public int getAvOutAudioCompensation() {
        int ret = 0;
        try {
            ret = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.AV_OUT_AUDIO_COMPENSATION.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * 获取AV输出时间补偿值。
     */
    public int getAvOutChannelDelay() {
        int ret = 0;
        try {
            ret = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.AV_OUT_CHANNEL_DELAY.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * get build time
     * 
     * @return 获取编译时间至秒
     */
    @SuppressWarnings("resource")
    public String getBuildTime() {
        // Returns the text after the last "BuildTime." on the "ro.build.display.id=" line of
        // /system/build.prop.
        FileReader file;
        String time_string = "";
        String word = null;
        int start_index = 0;
        String precondition = "BuildTime.";

        try {
            file = new FileReader("/system/build.prop");
            BufferedReader bufferReader = new BufferedReader(file);
            // The empty starting value makes the loop read at least once. The loop ends on the
            // matching line or on null at end of file.
            while (time_string != null && !time_string.startsWith("ro.build.display.id=")) {
                time_string = bufferReader.readLine();
            }
            bufferReader.close();
            file.close();
        }

        catch (Exception except) {
            except.printStackTrace();
        }

        // A null line (key absent) returns null. A line without "BuildTime." returns "". If the
        // file cannot be opened, the empty starting value also returns "".
        if (time_string != null) {
            if (time_string.contains(precondition)) {
                // lastIndexOf picks the last occurrence. "ro.build.display.id=x.BuildTime.abc"
                // yields "abc".
                start_index = time_string.lastIndexOf(precondition) + precondition.length();
                word = time_string.substring(start_index);
            }
            else {
                word = "";
            }
        }
        return word;
    }

    /**
     * get channel info register table data by dtv
     */
    public boolean getChannelConfig() {
        boolean result = false;
        try {
            // Only 1 counts as true; a failed call is false.
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.CHANNEL_CONFIG.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * api_misc get the channel delay value.
     * 
     * @param input_source
     *            input source
     */
    public int getChannelDelay(int input_source) {
        int res = 0;
        try {
            // INOUT: the source goes in as the argument and the delay for it comes back as the
            // return value.
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.CHANNEL_DELAY.ordinal(),
                    ENUMTVApiType.INOUT, input_source);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * get the productname
     * 
     * @return the productname string
     */
    public String getCurProductName() {
        String name = "";
        try {
            name = mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ChOsType.ENUMTVMiscApi.PRODUCT_NAME.ordinal(), CHTV_NAME_SIZE);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * api_misc get SPDIF setting
     * 
     * @return 0：关闭/ 1：打开
     */
    public int getCurProductSPDIFType() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.CUR_PRODUCT_SPDIF_TYPE.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * get the product type
     * 
     * @return the product type string
     */
    public String getCurProductType() {
        String type = "";
        try {
            type = mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.CUR_PRODUCT_TYPE.ordinal(), CHTV_NAME_SIZE);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * api_misc get the panel if support 4k3d
     * 
     * @return TRUE support 4k3d/ FALSE not support
     */
    public boolean getCurrentPanelSupport4k3D() {
        boolean resflag = false;
        try {
            // Only 1 means 4K 3D is supported.
            resflag = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PANEL_4K3D.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return resflag;
    }

    /**
     * get LocalDimming if support or not
     * 
     * @return false 表示不支持
     */
    public boolean getCurrentPanelSupportLocalDimming() {
        boolean resflag = false;
        try {
            resflag = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PANEL_LOCALDIMMING
                    .ordinal(), ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return resflag;
    }

    /**
     * api_misc get the current product 3d emit (TTL/IR/BUTTON).
     * 
     * @note
     *       获取3d眼镜的发射模式。
     * @return 0：Button Mode 1：Ir Mode 2：Ttl Mode
     */
    public int getCurrentProduct3DEmit() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.THREED_EMIT.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * get the current product APP name
     * 
     * @return the current product APP name
     * 
     */
    public String getCurrentProductAPPName() {
        // "NONE" is returned only when the binder call fails.
        String appname = "NONE";
        try {
            appname = mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.APP_NAME.ordinal(),
                    50);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return appname;
    }

    /**
     * api_misc get the current product amp IC type.
     * 
     * @return 0：Mtk 1：iTe 2：InternalPAS9221
     */
    public int getCurrentProductAmpICType() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.AMPIC_TYPE.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 判断当前型号是否支持camera。
     * 
     * @return true--支持camera
     */
    public boolean getCurrentProductCameraType() {
        boolean result = false;
        try {
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.CAMAERA_TYPE.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * get the chassis name
     * 
     * @return the chassis name string
     */
    public String getCurrentProductChassisName() {
        String name = "";
        try {
            name = mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.PRODUCT_CHASSIS_NAME.ordinal(), CHTV_NAME_SIZE);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * api_misc get the current product if include education.
     * 
     * @return 0：UnSupport/ 1：Support
     */
    public int getCurrentProductIncludeEducation() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.INCLUDE_EDUCATION.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get the current product if including pc module.
     * 
     * @return 1 including pc module or 0 not including pc module.
     */
    public int getCurrentProductIncludePCModule() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.INCLUDE_PC_MODULE.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc check if the current mode is CH.
     * 
     * @return 0 not CH mode, 1 is CH mode
     */
    public int getCurrentProductIsCH() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.IS_CH.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 判断当前型号是否支持DTV。
     * 
     * @return 返回值为1时表示支持DTV。
     */
    public int getCurrentProductIsDTV() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.DTV_TYPE.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            // Any failure reports "no DTV" as 0.
            res = 0;
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 判断当前型号是否支持microphone。
     * 
     * @return 0--不支持 1--支持
     */
    public int getCurrentProductMicrophone() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MICROPHONE.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get the current product panel size.
     * 
     * @return panel size in inches
     */
    public int getCurrentProductPanelSize() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.CUR_PRODUCT_PANNEL_SIZE.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get the current product if support rsv for dtv.
     * 
     * @return 0：UnSupport/ 1：Support
     */
    public int getCurrentProductRsvForDTV() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.RSV_FOR_DTV.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * get the wifi type
     * 
     * @return true is support 5G wifi
     */
    public boolean getCurrentProductWIFIType() {
        boolean resflag = false;
        try {
            resflag = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.WIFI_TYPE.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return resflag;
    }

    /**
     * 获得DTV card的状态。
     * 
     * @return String 字符串。
     */
    public String getDTVCardStatus() throws DTVNotSupportException {
        String status = null;
        try {
            // The DTVNotSupportException thrown here is not a RemoteException, so it escapes the
            // catch below and reaches the caller. A binder failure returns null instead.
            if (mTVService.isSupportDTV()) {
                status = mTVService.getDTVCardStatus();
            }
            else {
                throw new DTVNotSupportException();
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 获取DTV中间件版本。
     * 
     * @return DTV中间件版本号
     */
    public String getDTVMWVersion() throws DTVNotSupportException {
        String version = null;
        try {
            // Same pattern as getDTVCardStatus: an unsupported device throws, and a binder failure
            // returns null.
            if (mTVService.isSupportDTV()) {
                version = mTVService.getDTVMWVersion();
            }
            else {
                throw new DTVNotSupportException();
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * get DTV time
     * 
     * @return DTV time value
     */
    public long getDTVTime() throws DTVNotSupportException {
        long time = 0;
        try {
            // Unsupported devices throw; a binder failure returns 0.
            if (mTVService.isSupportDTV()) {
                time = mTVService.getDTVTime();
            }
            else {
                throw new DTVNotSupportException();
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * get the Debug Level
     * 
     * @return debug level value
     */
    public int getDebugLevel() {
        // -1 marks a failed call, since a real level comes from the service.
        int result = -1;
        try {
            result = mTVService.getDebugLevel();
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * get the getDeviceID
     * 
     * @return
     *         deviceID only for cdn
     */
    public String getDeviceID() {
        // Reads the 64 bytes stored under "devId" and keeps them up to the first 0 byte. The
        // checksum byte that setDeviceID stores at index 64 is not read.
        String str = "";
        byte[] data = new byte[64];
        readEepDataByName("devId", data);
        // Each byte becomes one char with sign extension, so only ASCII bytes round-trip
        // unchanged. An all-0 first byte, or a failed read, gives "".
        for (int i = 0; i < 64; i++) {
            if (data[i] != 0) {
                str += (char) data[i];
            }
            else {
                break;
            }
        }
        return str;
    }

    /**
     * 获取节能模式
     * 
     * @return ENUMEnergySaveMode
     */
    public ChOsType.ENUMEnergySaveMode getEnergySaveMode() {
        int mode = 0;
        try {
            mode = mTVService.getEnergySaveMode();
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        // The service value is used as an index into ENUMEnergySaveMode. A value outside the enum
        // throws ArrayIndexOutOfBoundsException. A binder failure leaves mode at 0 and returns the
        // first constant.
        return ChOsType.ENUMEnergySaveMode.values()[mode];
    }

    /**
     * 获取节能提示框模式。
     * 
     * @return true --1 false -- 0
     */
    public boolean getEnergySavePromptMode() {
        boolean result = false;
        try {
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ENERGY_SAVE_PROMPT_MODE
                    .ordinal(), ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int getEnergySavePromptValue() {
        int result = 0;
        try {
            result = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ENERGY_SAVE_PROMPT_VALUE
                    .ordinal(), ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Get Fp Version.
     * 
     * @return Version Fp
     */
    public String getFPVersion() {
        String version = "";
        try {
            version = mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FP_VERSION
                    .ordinal(), CHTV_VERSION_SIZE);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * check whether factory mode or not
     * 
     * @return true is factory mode, false is not factory mode
     */
    public boolean getFactoryMode() {
        boolean result = false;
        try {
            // Only 1 means factory mode; a failure reads as not factory mode.
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FACTORY_MODE.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取开机速度配置
     */
    public int getFastBootConfig() {
        int result = 0;
        try {
            result = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FASTBOOT_CONFIG.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * api_misc get the current product filmmode setting.
     * 
     * @return 0： film_mode_off/ 1： film_mode_on/ 2： film_mode_on_24hz
     */
    public int getFilmMode() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FILM_MODE.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get the Freeze DBL state（冻结、解冻对应接口）.
     * 
     * @return true 表示cmd true
     */
    public boolean getFreezeStateDBL() {
        boolean resflag = false;
        try {
            // This getter calls FREEZE_STATE with type NON, while setFreezeStateDBL uses IN. Only
            // a result of 1 means true.
            resflag = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FREEZE_STATE.ordinal(),
                    ENUMTVApiType.NON, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return resflag;
    }

    /**
     * api_misc get the current product gammeCurve type.
     * 
     * @return 0: m_ist_gamma_1 / 1: m_ist_gamma_2 / 2: m_ist_gamma_3 / 3: m_ist_gamma_4 / 4: m_ist_gamma_5
     */
    public int getGammaIndex() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.GAMMA_INDEX.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * get the NON STD type for HDMI
     * 
     * @return 0 normal/ 1 NON STD
     */
    public int getHDMINonstdType() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.HDMI_NONSTD.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * @return null
     */
    public String getHWVersion() {
        return null;
    }

    /**
     * 获取LED模式。
     */
    public int getLEDMode() {
        int result = 0;
        try {
            result = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.LED_MODE.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取LVDS电平。
     * 
     * @return int LVDS电平。
     */
    public int getLVDSLevel() {
        // Reads the same setting that setLVDSLevel writes.
        return getSpreadSpectrumSpan();
    }

    /**
     * 获取LVDS展频强度。
     * 
     * @return int LVDS展频强度。
     */
    public int getLVDSSSC() {
        // Reads the same setting that setLVDSSSC writes.
        return getSpreadSpectrumStep();
    }

    /**
     * get the Launcher Version
     * 
     * @return the Launcher Version string
     */
    public String getLauncherVersion() {
        String version = "";
        try {
            version = mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.LAUNCHER_VERSION.ordinal(), 50);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取MAC地址接口。
     * 
     * @return 以冒号分隔的MAC地址
     */
    public String getMAC() {
        String MAC = "";
        // Reply layout: byte 0 is a status that must be 0, and bytes 1-6 are the six address
        // octets.
        byte[] status = new byte[7];
        try {
            mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MAC.ordinal(),
                    ENUMTVApiType.OUT, status);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        // The array starts as zeros, so a call that throws RemoteException also leaves status[0]
        // at 0 and produces "00:00:00:00:00:00".
        if (status[0] == 0) {
            String macAddr = "";
            for (int i = 1; i < 7; i++) {
                // Masking with 0xff turns a negative byte such as -85 into 171, giving "ab" rather
                // than "ffffffab". Single digits are padded, so 10 becomes "0a".
                String temp = Integer.toHexString(status[i] & 0x00ff);
                if (temp.length() < 2) {
                    temp = '0' + temp;
                }
                macAddr += temp + ':';
            }
            // Removes the trailing ':' added after the sixth octet. Octets
            // 0x0A,0x1B,0x2C,0x3D,0x4E,0x5F give "0a:1b:2c:3d:4e:5f". A nonzero status returns "".
            MAC = macAddr.substring(0, macAddr.length() - 1);
        }
        return MAC;
    }

    /**
     * @return 0
     */
    @Deprecated
    public int getMEMSSC() {
        return 0;
    }

    /**
     * 获取XTAL SSC 展频范围。
     * 
     * @return 范围值。
     */
    public int getMemsscSpan() {
        int result = 0;
        try {
            result = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MEMSSC_SPAN.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 获取XTAL SSC 展频步进。
     * 
     * @return 范围值。
     */
    public int getMemsscStep() {
        int result = 0;
        try {
            result = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MEMSSC_STEP.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 获取XTAL SSC 是否使能。
     * 
     * @return 为true时，使能。为false时，失能。
     */
    public boolean getMemsscenable() {
        boolean result = false;
        try {
            result = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MEMSSC_ENABLE.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1;
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * get net active
     * 
     * @return false
     */
    public boolean getNetActive() {
        return false;
    }

    /**
     * get the Nicam Config
     * 
     * @return 为1时打开，为0时不使用
     */
    public boolean getNicamConfig() {
        boolean result = false;
        try {
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.NICAM_CONFIG.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获得无信号关机状态。
     * 
     * @return 此接口返回true，没有信号时自动关机。
     */
    public boolean getNoSignalPowerOffMode() {
        boolean res = false;
        try {
            // A binder failure gives false, meaning no automatic power off.
            res = mTVService.getNoSignalPowerOffMode();
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

        return res;
    }

    @Deprecated
    public boolean getNonStandardFlag() {
        return false;
    }

    /**
     * get Bonding Out Pid Information
     * 
     * @return Bonding Out Pid Information string
     */
    public String getPID() {
        // Same 25-byte shape as setPID: byte 0 is a status byte and bytes 1-24 are the PID
        // characters.
        byte[] status = new byte[25];
        try {
            mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PID.ordinal(),
                    ENUMTVApiType.OUT, status);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        String pid = "";
        // All 24 bytes are turned into chars with no stop at 0, so a PID shorter than 24 comes
        // back padded with NUL characters.
        for (int i = 1; i < 25; i++)
            pid += (char) status[i];
        return pid;
    }

    /**
     * check whether the Bonding Out Pid Information is valid
     * 
     * @return ENUMPIDStatus type data
     */
    public ChOsType.ENUMPIDStatus getPIDStatus() {
        byte[] status = new byte[25];
        try {
            mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PID.ordinal(),
                    ENUMTVApiType.OUT, status);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        // Byte 0 of the PID reply is treated as a status ordinal. Values from CH_PID_STATUS_VALID
        // to CH_PID_STATUS_INVALID map straight to the enum. Anything outside that range,
        // including negative bytes, becomes CH_PID_STATUS_NULL, so the enum order must keep that
        // range contiguous.
        byte temp = status[0];
        if (temp >= ChOsType.ENUMPIDStatus.CH_PID_STATUS_VALID.ordinal()
                && temp <= ChOsType.ENUMPIDStatus.CH_PID_STATUS_INVALID.ordinal()) {
            return ChOsType.ENUMPIDStatus.values()[temp];
        }
        else
            return ChOsType.ENUMPIDStatus.CH_PID_STATUS_NULL;
    }

    /**
     * api_misc get the PQ version info.
     * 
     * @return PQ版本号。
     */
    public String getPQVersion() {
        String version = "";
        try {
            version = mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PQ_VERSION
                    .ordinal(), 100);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * api_misc get the 4K multiplied 2k flag.
     * 
     * @return true：支持4k转2K 显示/ false：不支持4k转2k显示
     */
    public boolean getPanel4Kmultiplied2KFlag() {
        boolean res = false;
        try {
            res = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FOURK_MULTIPLIED_2K_FLAG
                    .ordinal(), ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get DBL parameter value(OSD update use).
     * 
     * @param parameternum
     *            value数组大小
     */
    public int[] getPanelDBLParavalue(int parameternum) {
        // parameternum sets the array size and is also sent in slot 0. It must be at least 1: 0
        // throws ArrayIndexOutOfBoundsException and a negative value throws
        // NegativeArraySizeException.
        int[] status = new int[parameternum];
        status[0] = parameternum;
        try {
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.DBLPARA_VALUE.ordinal(),
                    ENUMTVApiType.OUT, status);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 获取面板所有信息。
     * 
     * @return 面板信息。
     */
    public PanelInfo getPanelInfo() {
        PanelInfo pannel = new PanelInfo();
        try {
            // If the call fails, the freshly built PanelInfo is returned unfilled.
            pannel = mTVService.getPanelInfo(pannel);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return pannel;
    }

    /**
     * 判断MEMC模组是否存在。
     * 
     * @return false：MEMC not exist / true：MEMC exist
     */
    public boolean getPanelMemcFlag() {
        boolean resflag = false;
        try {
            resflag = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MEMC_FLAG.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

        return resflag;

    }

    /**
     * get the panel name
     * 
     * @return the panel name string
     */
    public String getPanelName() {
        String name = "";
        try {
            name = mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PANNEL_NAME
                    .ordinal(), CHTV_NAME_SIZE);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * api_misc get update data checksum.
     * 
     * @return checksum
     */
    public int getPdpLogicUpdateChecksum() {
        int res = 0;
        try {
            // 0 is also returned when the call fails.
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.UPDATE_CHECK_SUM.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 获取当前power mode
     * 
     * @return power mode，失败时为-1
     */
    public int getPowerMode() {
        return getSystemPowerMode();
    }

    /**
     * getPowerOnLogoSwitch
     * 
     * @return 获取下一次开机时是否显示logo
     */
    public boolean getPowerOnLogoSwitch() {
        boolean res = false;
        try {
            res = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.POWERON_LOGO_SWITCH.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * get_poweron_music_switch
     * 
     * @return 获取下一次开机是否打开音乐
     */
    public boolean getPowerOnMusicSwitch() {
        boolean res = false;
        try {
            res = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.POWERON_MUSIC_SWITCH.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get PQ adjust for 4K source.
     * 
     * @return true 表示PQ ON/ false：PQ OFF
     */
    public boolean getPqAdjustOnOff() {
        boolean res = false;
        try {
            res = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PQ_ADJUST_ONOFF.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc Whether to use RFIR sender and receiver settings.
     * 
     * @return true use, false no config
     */
    public boolean getRFIRKeyConfig() {
        boolean res = false;
        try {
            res = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.RFIRKEY_CONFIG.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * api_misc get RF Filter Rating.
     * 
     */
    public int getRfRilterRatingUHFHigh0Margin() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.UHF_HIGH0_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * api_misc get RF Filter Rating.
     * 
     */
    public int getRfRilterRatingUHFHigh1Margin() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.UHF_HIGH1_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * api_misc get RF Filter Rating.
     * 
     */
    public int getRfRilterRatingUHFLow0Margin() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.UHF_LOW0_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * api_misc get RF Filter Rating.
     * 
     */
    public int getRfRilterRatingUHFLow1Margin() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.UHF_LOW1_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * api_misc get RF Filter Rating.
     * 
     */
    public int getRfRilterRatingVHFHigh0Margin() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.VHF_HIGH0_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    
    /**
     * api_misc get RF Filter Rating.
     * 
     */
    public int getRfRilterRatingVHFHigh1Margin() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.VHF_HIGH1_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * api_misc get RF Filter Rating.
     * 
     */
    public int getRfRilterRatingVHFLow0Margin() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.VHF_LOW0_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * api_misc get RF Filter Rating.
     * 
     */
    public int getRfRilterRatingVHFLow1Margin() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.VHF_LOW1_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }
    

    /**
     * 版本号:chassis_name + build_time
     * 
     * @return 返回以上版本号
     */
    public String getSWVersion() {
        // The result has the form "<chassis name>-<version>-EMMC".
        String chassisName = getCurrentProductChassisName();
        // This starting value does not begin with the build key, so the loop runs. It is kept only
        // when opening or reading the file throws before the first readLine.
        String time_string ="V0.00000";
        String version_string = "";
        String word = null;
        int start_index = 0;
        try {
            FileReader file = new FileReader("/system/build.prop");
            BufferedReader bufferReader = new BufferedReader(file);
            // Stops at the first line beginning with "ro.build.display.id=" or at end of file,
            // where readLine gives null.
            while (time_string != null && !time_string.startsWith("ro.build.display.id=")) {
                time_string = bufferReader.readLine();
            }
            bufferReader.close();
            file.close();
        }

        catch (Exception except) {
            except.printStackTrace();
        }

        // the version is the 8 characters after "ro.build.display.id="; shorter values are used as they are
        if (time_string != null && time_string.length() >= 28) {
            // 20 is the length of "ro.build.display.id=", and 28 = 20 + 8. A line
            // "ro.build.display.id=ABCDEFGHIJ" gives "ABCDEFGH".
            start_index = 20;
            word = time_string.substring(start_index, start_index + 8);
            version_string = word;
        }
        else
            version_string = time_string;
        // If the key was never found, version_string is null, and string concatenation renders it
        // as "null" in the middle.
        version_string = chassisName + "-" + version_string + "-EMMC";
        return version_string;
    }

    /**
     * api_misc get the master screen control.
     * 
     * @return 0
     */
    public int getScreenCS() {
        return 0;
    }

    /**
     * api_misc get the screen left-right mirror setting.
     * 
     * @return true：L-R open/ false：L-R close
     */
    public boolean getScreenLRMirror() {
        boolean res = false;
        try {
            res = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.LR_MIRROR.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get the screen up-down mirror setting.
     * 
     * @return true：U-D open/ false：U-D close
     */
    public boolean getScreenUDMirror() {
        boolean res = false;
        try {
            res = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.UD_MIRROR.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 获取shop模式
     * 
     * @return true --1 false -- 0
     */
    public boolean getShopMode() {
        boolean result = false;
        try {
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SHOP_MODE.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取Sleep配置
     */
    public boolean getSleepConfig() {
        boolean result = false;
        try {
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SLEEP_CONFIG.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * api_misc get spread spectrum span.
     * 
     * @return chtv return int value of spread spectrum Span
     */
    public int getSpreadSpectrumSpan() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SPREAD_SPECTRUM_SPAN.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc get spread spectrum step.
     * 
     * @return chtv get of spread spectrum step
     */
    public int getSpreadSpectrumStep() {
        int res = 0;
        try {
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SPREAD_SPECTRUM_STEP.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc check whether spread spectrum enable is on or off.
     * 
     * @return true if it on,false for off
     */
    public boolean getSpreadSpectrumenable() {
        boolean resflag = false;
        try {
            resflag = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SPREAD_SPECTRUM_ENABLE
                    .ordinal(), ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return resflag;
    }

    /**
     * api_misc get standby LED indicator setting.
     */
    public boolean getStandbyIndicator() {

        boolean resflag = false;
        try {
            resflag = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.STANDBY_INDICATOR
                    .ordinal(), ENUMTVApiType.OUT, 0) == 1);
        }

        catch (RemoteException e) {
            e.printStackTrace();
        }

        return resflag;

    }

    /**
     * get PowerMode
     * 
     * @return 获取系统设置POWERMODE
     */
    public int getSystemPowerMode() {
        // -1 marks a failed call. getPowerMode returns this value unchanged.
        int ret = -1;
        try {
            ret = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.POWERMODE.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * get the TTX Config
     * 
     * @return 获取TTX Config
     */
    public boolean getTTXConfig() {
        boolean result = false;
        try {
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.TTX_CONFIG.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取tuner的名字。
     * 
     * @return 高频头信息
     */
    public String getTunerName() {
        String name = "";
        try {
            name = mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.TUNNER_NAME.ordinal(),
                    CHTV_NAME_SIZE);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * get ursa LVDS SPECTRUM ENABLE type
     * 
     * @return false
     */
    public boolean getUrsaLvdsSscEnable() {
        return false;
    }

    /**
     * get ursa LVDS SPECTRUM LEVEL
     * 
     * @return 0
     */
    public int getUrsaLvdsSscLevel() {
        return 0;
    }

    /**
     * api_misc get Ursa LVDS Spread Spectrum Span.
     * 
     * @return 0
     */
    public int getUrsaLvdsSscSpan() {
        return 0;
    }

    /**
     * api_misc get Ursa LVDS Spread Spectrum Step.
     * 
     * @return 0
     */
    public int getUrsaLvdsSscStep() {
        return 0;
    }

    /**
     * api_misc get the VGA pc mode sleep status.
     */
    public boolean getVGASleepMode() {
        boolean result = false;
        try {
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.VGA_SLEEP_MODE.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * api_misc to check if the current pcb support 2k to 4k demo.
     * 
     * @return TRUE support 2k to 4k demo.
     */
    public boolean isPCBSupport2KTO4KDemo() {
        boolean res = false;
        try {
            res = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PCB_2KTO4K_DEMO.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * api_misc to check if the current pcb support 4k memc module.
     * 
     * @return TRUE support 4k memc module.
     */
    public boolean isPCBSupport4KMemc() {
        boolean res = false;
        try {
            res = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PCB_4KMEMC.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    public boolean isSuportEnergySave() {
        return false;
    }

    public boolean marketManualNetAct() {

        return false;

    }

    /**
     * read eeprom data by name.
     * 
     * @param questName
     *            读取名字
     * @param answer
     *            读取的EEP值（数组形式）
     * @return 读取成功 true/ 读取失败 false
     */
    public boolean readEepDataByName(String questName, byte[] answer) {
        // The buffer has to fit both the request (name plus a 0 terminator) and the reply, so its
        // length is max(name length, answer length) + 1. For "devId" with a 64-byte answer that is
        // 65 bytes.
        int len = 0;
        if (questName.length() > answer.length) {
            len = questName.length() + 1;
        }
        else {
            len = answer.length + 1;
        }
        byte[] inValue = new byte[len];
        // The request is the name followed by a single 0 byte. Lengths count chars while getBytes
        // counts encoded bytes, so questName has to encode to one byte per char for this copy to
        // fit.
        System.arraycopy(questName.getBytes(), 0, inValue, 0, questName.length());
        inValue[questName.length()] = 0;
        boolean isSucess = false;
        try {
            isSucess = (mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.EEP_BY_NAME.ordinal(), ENUMTVApiType.INOUT, inValue) == 1);
            // The reply is read from byte 0 of the same buffer, over where the name was. It is
            // copied into answer even when the service did not return 1; only a RemoteException
            // skips the copy.
            System.arraycopy(inValue, 0, answer, 0, answer.length);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return isSucess;
    }

    /**
     * api_misc i2c read.
     * 
     * @param bus_id
     *            i2c bus id
     * @param chip_addr
     *            2bits addr bit 1:7bits addr bit 0: GENERATIVE bit
     * @param addr_len
     *            addr length 1:1 byte 2:2 byte 3:3 byte 4:4 byte
     * @param reg_addr
     *            reg addr
     * @param reg_count
     *            droop size
     * @param value_size
     *            size of the read data
     * @param value
     *            read data
     * @param flag
     *            i2c flag
     * @return true i2c read succeed
     */
    public boolean readI2C(int bus_id, int chip_addr, int addr_len, int reg_addr, int reg_count, int value_size,
            byte[] value, int flag) {

        // Buffer layout sent to the service, multi-byte fields little-endian: bytes 0-3 chip_addr,
        // 4-7 addr_len, 8-11 reg_count, 12-15 value_size, 16 bus_id, 17 reg_addr, 18 flag, then
        // value_size bytes for the reply starting at 19. For value_size 4 the buffer is 19 + 4 =
        // 23 bytes.
        boolean result = true;
        byte[] data = new byte[18 + value_size + 1];// flag占一个byte
        data[0] = (byte) chip_addr;
        data[1] = (byte) (chip_addr >> 8);
        data[2] = (byte) (chip_addr >> 16);
        data[3] = (byte) (chip_addr >> 24);
        data[4] = (byte) addr_len;
        data[5] = (byte) (addr_len >> 8);
        data[6] = (byte) (addr_len >> 16);
        data[7] = (byte) (addr_len >> 24);
        data[8] = (byte) reg_count;
        data[9] = (byte) (reg_count >> 8);
        data[10] = (byte) (reg_count >> 16);
        data[11] = (byte) (reg_count >> 24);
        data[12] = (byte) value_size;
        data[13] = (byte) (value_size >> 8);
        data[14] = (byte) (value_size >> 16);
        data[15] = (byte) (value_size >> 24);
        // bus_id and reg_addr get one byte each, so only their low 8 bits reach the service;
        // 0x1234 is sent as 0x34.
        data[16] = (byte) bus_id;
        data[17] = (byte) reg_addr;
        data[18] = (byte) flag;
        try {
            result = (mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.I2C.ordinal(),
                    ENUMTVApiType.INOUT, data) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
            result = false;
        }
        // The reply is copied out only when the service returned 1. Otherwise value keeps whatever
        // the caller put there. value must hold at least value_size bytes or arraycopy throws
        // IndexOutOfBoundsException.
        if (result)
            System.arraycopy(data, 19, value, 0, value_size);
        return result;
    }
    
    /**
     * api_misc i2c series read.
     * 
     * @param bus_id i2c bus id
     * @param chip_addr 2bits addr bit 1:7bits addr bit 0: GENERATIVE bit
     * @param addr_len addr length 1:1 byte 2:2 byte 3:3 byte 4:4 byte
     * @param reg_count droop size
     * @return read data, or -1 for each value if the read failed
     */
    public int[] readI2CForSeries(int bus_id, int chip_addr, int addr_len, int reg_count) {
        // This layout differs from readI2C: bytes 0-3 bus_id, 4-7 chip_addr, 8-11 addr_len, 12-15
        // reg_count, all little-endian, then reg_count bytes of reply from 16. There is no
        // register address or flag field. For reg_count 3 the buffer is 19 bytes.
        boolean result = true;
        byte[] data = new byte[16 + reg_count];
        data[0] = (byte) bus_id;
        data[1] = (byte) (bus_id >> 8);
        data[2] = (byte) (bus_id >> 16);
        data[3] = (byte) (bus_id >> 24);
        data[4] = (byte) chip_addr;
        data[5] = (byte) (chip_addr >> 8);
        data[6] = (byte) (chip_addr >> 16);
        data[7] = (byte) (chip_addr >> 24);
        data[8] = (byte) addr_len;
        data[9] = (byte) (addr_len >> 8);
        data[10] = (byte) (addr_len >> 16);
        data[11] = (byte) (addr_len >> 24);
        data[12] = (byte) reg_count;
        data[13] = (byte) (reg_count >> 8);
        data[14] = (byte) (reg_count >> 16);
        data[15] = (byte) (reg_count >> 24);
        try {
            result = (mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.I2C_SERIES.ordinal(), 
                    ENUMTVApiType.INOUT, data) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
            result = false;
        }
        
        // Bytes widen to int with sign, so 0x00-0x7F arrive as 0..127 and 0x80-0xFF as -128..-1.
        // If the call failed, every slot is -1 instead. reg_count 0 gives an empty array.
        int[] recevieValue = new int[reg_count];
        for(int i = 0 ; i < reg_count ; i++) {   
            if(result)
                recevieValue[i] = data[i + 16];
            else
                recevieValue[i] = -1;
        }
        return recevieValue;
    }

    @Deprecated
    public int[] readPeripheral(int type, int offset, int length) {
        // Header of 12 bytes, little-endian: 0-3 type, 4-7 offset, 8-11 length; length bytes
        // follow from 12. GPIORead and GPIOWrite pass type 0 and the eeprom methods pass type 1. A
        // negative length throws NegativeArraySizeException before any call is made.
        byte[] data = new byte[length + 12];
        data[0] = (byte) type;
        data[1] = (byte) (type >> 8);
        data[2] = (byte) (type >> 16);
        data[3] = (byte) (type >> 24);
        data[4] = (byte) offset;
        data[5] = (byte) (offset >> 8);
        data[6] = (byte) (offset >> 16);
        data[7] = (byte) (offset >> 24);
        data[8] = (byte) length;
        data[9] = (byte) (length >> 8);
        data[10] = (byte) (length >> 16);
        data[11] = (byte) (length >> 24);
        try {
            mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, // group
                    ChOsType.ENUMTVMiscApi.PERIPHERAL.ordinal(), // cmd
                    ENUMTVApiType.INOUT, // R/W type
                    data);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        int[] value = new int[length];
        for (int i = 0; i < length; i++)
            value[i] = data[i + 12];
        return value;
    }

    /**
     * 注册串口接受数据回调
     * 
     * @param uartListener
     *            IUartListener参数
     */
    public void registerUartListener(IUartListener uartListener) {
        // The listener is set before registering, so data that arrives right after registration is
        // delivered. A later call replaces the listener; there is only one.
        mUartListener = uartListener;
        try {
            mTVService.registerCallback(TVCallBackHandler.getInstance(), ChOsType.ENUMCallBackItem.CH_CALLBACK_UART
                    .ordinal());
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc restore the EEP.
     */
    public void resetEEP() {
        try {
            // Fire-and-forget; no result is reported.
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.RESET_EEP.ordinal(), ENUMTVApiType.IN,
                    0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * reset factory atv.
     */
    public void resetFactoryAtv() {
        try {
            // Uses NON type with a 0 argument; no result is reported.
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.RESET_ATV.ordinal(), ENUMTVApiType.NON,
                    0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * api_misc run TDA18273 & check RF Filter Robustness.
     * 
     */
    public int runningTDA18273CheckRFFilterRobustness() {
        int res = 0;
        try {
            // The service result is returned raw; 0 also stands for a failed call.
            res = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.RUNNING_TDA18273.ordinal(), ENUMTVApiType.OUT, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Save the panel name
     * 
     * @param panelname
     *            the panel name string
     */
    public void savePanelName(String panelname) {
        try {
            mTVService.savePanelName(panelname);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * savePowerOnLogoSwitch
     * 
     * @param sw
     *            true：开机logo开关选择on/ false：关闭
     */
    public void savePowerOnLogoSwitch(boolean sw) {
        int ShowLogo = 0;
        if (sw)
            ShowLogo = 1;
        try {
            // Same POWERON_LOGO_SWITCH command as the getter, with IN type and 0 or 1.
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.POWERON_LOGO_SWITCH.ordinal(),
                    ENUMTVApiType.IN, ShowLogo);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储是否显示开机启动音乐
     * 
     * @param sw
     *            开关标志
     */
    public void savePowerOnMusicSwitch(boolean sw) {
        int Music = 0;
        if (sw)
            Music = 1;
        try {
            mTVService
                    .chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.POWERON_MUSIC_SWITCH.ordinal(),
                            ENUMTVApiType.IN, Music);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * save the productname
     * 
     * @param name
     *            the product name string
     */
    public void saveProductName(String name) {
        try {
            // The name goes through unchanged. getCurProductName reads it back with size
            // CHTV_NAME_SIZE.
            mTVService.chtvCommonApiSetString(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PRODUCT_NAME.ordinal(), name);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * store the shop mode flag
     * 
     * @param enable
     *            shop mode flag
     */
    public void saveShopMode(boolean enable) {
        int value = enable ? 1 : 0;
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SHOP_MODE.ordinal(),
                    ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the standby LED indicator setting.
     * 
     * @param enable
     *            standby indicator flag
     */
    public void saveStandbyIndicator(boolean enable) {
        int value = enable ? 1 : 0;
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.STANDBY_INDICATOR.ordinal(),
                    ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * saveSystemPowerMode 保存系统设置POWERMODE
     * 
     * @param mode
     *            POWERMODE值
     */
    public void saveSystemPowerMode(int mode) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.POWERMODE.ordinal(), ENUMTVApiType.IN,
                    mode);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * save the tuner name.
     * 
     * @param name
     *            tuner name
     */
    public void saveTunerName(String name) {
        try {
            // Read back by getTunerName with size CHTV_NAME_SIZE.
            mTVService.chtvCommonApiSetString(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.TUNNER_NAME.ordinal(), name);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc select the panel with the name.
     * 
     * @param panelname
     *            the panel name string
     * @return false
     */
    @Deprecated
    public boolean selectPanelWithName(String panelname) {
        return false;
    }

    /**
     * api_misc select the product with name.
     * 
     * @param prodcutname
     *            product name string
     * @return false
     */
    @Deprecated
    public boolean selectProductWithName(String prodcutname) {
        return false;
    }

    /**
     * saveATVPresetFlag
     * 
     * @param: if the channel list is generated by search pressed true，otherwise, false.
     */
    public void setATVPresetFlag(boolean flag) {
        int value = 0;
        if (flag)
            value = 1;
        try {
            // Stores 1 or 0 under the same ATV_PRESET_FLAG command that getATVPresetFlag reads.
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(),
                    ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the Atv nonstd adjust value.
     * 
     * @param value
     *            范围从0到255共256个数
     */
    public void setAtvNonstdVd_AFEC_D4(int value) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VDAFECD4.ordinal(),
                    ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the Atv nonstd adjust value.
     * 
     * @param value
     *            adjust value
     */
    public void setAtvNonstdVd_AFEC_D5bit2(int value) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VDAFECD5.ordinal(),
                    ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the Atv nonstd adjust value.
     * 
     * @param value
     *            范围从0到255共256个数
     */
    public void setAtvNonstdVd_AFEC_D8bit3210(int value) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VDAFECD8.ordinal(),
                    ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the Atv nonstd adjust value.
     * 
     * @param res
     *            范围从0到255共256个数
     */
    public void setAtvNonstdVd_AFEC_D9bit0(int res) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VDAFECD9.ordinal(),
                    ENUMTVApiType.IN, res);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the Atv nonstd adjust value.
     * 
     * @param value
     *            范围从0到255共256个数
     */
    public void setAtvNonstdVd_Hidev(int value) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VDHIDEV.ordinal(),
                    ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the Atv nonstd adjust value.
     * 
     * @param value
     *            adjust value
     */
    public void setAtvNonstdVif_ChinaDescramblerbox(int value) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VIFCH.ordinal(),
                    ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the Atv nonstd adjust value.
     * 
     * @param value
     *            范围从0到255共256个数
     */
    public void setAtvNonstdVif_Top(int value) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_VIFTOP.ordinal(),
                    ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置AV输出音频补偿值。
     * 
     * @param value
     *            AV输出音频补偿值。
     */
    public void setAvOutAudioCompensation(int value) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.AV_OUT_AUDIO_COMPENSATION.ordinal(),
                    ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置AV输出时延补偿值。
     * 
     * @param value
     *            AV输出时延补偿值。
     */
    public void setAvOutChannelDelay(int value) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.AV_OUT_CHANNEL_DELAY.ordinal(),
                    ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the bright programable curve data
     * 
     * @param index
     *            index of the value
     * @param value
     *            value
     * @return true if success
     */
    public boolean setBrightnessCurve(int index, int value) {
        boolean flag = false;
        try {
            // Sent as {index, value}. Only a service result of 1 counts as success. The other
            // curve setters use the same shape.
            flag = (mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.BRIGHNESS_CURVE
                    .ordinal(), ENUMTVApiType.IN, new int[] { index, value }) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;

    }

    /**
     * api_misc set the channel delay value.
     * 
     * @param input_source
     *            index of the sources
     * @param delay
     *            delay value
     */
    public void setChannelDelay(int input_source, int delay) {
        try {
            // The source and the delay go together as a two-int array, in that order.
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.CHANNEL_DELAY.ordinal(),
                    ENUMTVApiType.IN, new int[] { input_source, delay });
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the color temp gain value
     * 
     * @param red
     *            red gain value
     * @param green
     *            green gain value
     * @param blue
     *            blue gain value
     * @return true if success
     */
    public boolean setColorTempGain(int red, int green, int blue) {
        boolean flag = false;
        try {
            // Sent as {red, green, blue} in that order; setColorTempOffset uses the same order.
            flag = (mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.COLOR_TEMP_GAIN
                    .ordinal(), ENUMTVApiType.IN, new int[] { red, green, blue }) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;

    }

    /**
     * api_misc set the color temp offset value
     * 
     * @param red
     *            red offset value
     * @param green
     *            green offset value
     * @param blue
     *            blue offset value
     * @return true if success
     */
    public boolean setColorTempOffset(int red, int green, int blue) {
        boolean flag = false;
        try {
            flag = (mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.COLOR_TEMP_OFFSET
                    .ordinal(), ENUMTVApiType.IN, new int[] { red, green, blue }) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;

    }

    /**
     * api_misc set the contrast programable curve data
     * 
     * @param index
     *            index of the value
     * @param value
     *            value
     * @return true if success
     */
    public boolean setContrastCurve(int index, int value) {
        boolean flag = false;
        try {
            flag = (mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.CONTRAST_CURVE
                    .ordinal(), ENUMTVApiType.IN, new int[] { index, value }) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;

    }

    /**
     * api_misc set the custom back light value.
     * 
     * @param data
     *            back light value(0-100)
     * @return true if success
     */
    public boolean setCustomizeBlackLight(int data) {
        boolean flag = false;
        // Clamped to 0..100 before sending, so 150 is sent as 100 and -5 as 0.
        if (data > 100)
            data = 100;
        else if (data < 0)
            data = 0;
        try {
            flag = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.CUSTOMIZE_BACKLIGHT
                    .ordinal(), ENUMTVApiType.IN, data) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;

    }

    /**
     * set the Debug Level
     * 
     * @param level
     *            debug level
     */
    public void setDebugLevel(int level) {
        try {
            mTVService.setDebugLevel(level);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * set the getDeviceID
     * 
     * @param id
     *            deviceID
     * @return false
     */
    public boolean setDeviceID(String id) {
        // Record of 65 bytes: the id padded with zeros to 64, plus a checksum byte. Ids longer
        // than 64 chars are cut at 64, and each char keeps only its low 8 bits.
        byte[] data = new byte[65];
        data[64] = 0;
        int sum = 0;
        for (int i = 0; i < 64; i++) {
            if (i < id.length())
                data[i] = (byte) id.charAt(i);
            else
                data[i] = 0;

            // The masking keeps the running sum in 0..255 on every step, so it never overflows and
            // equals the byte total modulo 256.
            sum += data[i] & 0x00ff;
            sum &= 0x00ff;
        }
        // checksum byte makes the sum of all 65 bytes zero modulo 256
        sum = 256 - sum;
        // Worked example: id "AB" gives 0x41 + 0x42 = 131, checksum 256 - 131 = 125, and 131 + 125
        // = 256, which is 0 modulo 256. An empty id gives sum 0 and then 256, which the byte cast
        // stores as 0.
        data[64] = (byte) sum;
        byte[] flag = new byte[1];
        flag[0] = 1;
        // "devFlag" is written before "devId", and neither write reports success back here.
        writeEepDataByName("devFlag", flag);
        writeEepDataByName("devId", data);
        // Always returns false, whatever the writes did.
        return false;
    }

    /**
     * set EnergySave Mode
     * 
     * @param Mode
     *            the ENUMEnergySaveMode mode type
     * @return true is success
     */
    public boolean setEnergySaveMode(ChOsType.ENUMEnergySaveMode Mode) {
        boolean ret = false;
        try {
            // Sends the enum ordinal, the same index that getEnergySaveMode maps back through
            // values().
            ret = mTVService.setEnergySaveMode(Mode.ordinal());
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 设置节能提示框模式。
     * 
     * @param sw
     *            true --1 false -- 0
     * @return 设置成功true，失败false
     */
    public boolean setEnergySavePromptMode(boolean sw) {

        boolean result = false;
        int mode = 0;
        if (sw)
            mode = 1;
        try {
            // Returns true only when the service answers 1 to the write.
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ENERGY_SAVE_PROMPT_MODE
                    .ordinal(), ENUMTVApiType.IN, mode) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * set factory mode
     * 
     * @param flag
     *            true is factory mode, false is not factory mode
     */
    public void setFactoryMode(boolean flag) {
        try {
            // true is sent as 1 and false as 0; getFactoryMode reads the same command.
            mTVService
                    .chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FACTORY_MODE.ordinal(),
                            ENUMTVApiType.IN, (flag == true ? 1
                                    : 0));
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the current product filmmode setting.
     * 
     * @param type
     *            0： film_mode_off/ 1： film_mode_on/ 2： film_mode_on_24hz
     * @return true if success
     */
    public boolean setFilmMode(int type) {

        boolean result = false;
        try {
            // The mode value is passed through unchecked; success means the service returned 1.
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FILM_MODE.ordinal(),
                    ENUMTVApiType.IN, type) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * api_misc set the Freeze DBL state（冻结、解冻对应接口）.
     * 
     * @note cmd：1 freeze / 0 unfreeze
     * @param state
     *            int值
     */
    public void setFreezeStateDBL(int state) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FREEZE_STATE.ordinal(),
                    ENUMTVApiType.IN, state);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the current product gammeCurve type.
     * 
     * @param index
     *            the gammeCurve index value
     */
    public void setGammaIndex(int index) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.GAMMA_INDEX.ordinal(),
                    ENUMTVApiType.IN, index);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * set the NON STD type for HDMI
     * 
     * @param type
     *            0 normal/ 1 NON STD
     */
    public void setHDMINonstdType(int type) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.HDMI_NONSTD.ordinal(),
                    ENUMTVApiType.IN, type);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the hue programable curve data.
     * 
     * @param index
     *            index of the value
     * @param value
     *            value
     * @return true if success
     */
    public boolean setHueCurve(int index, int value) {
        boolean flag = false;
        try {
            flag = (mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.HUE_CURVE
                    .ordinal(), ENUMTVApiType.IN, new int[] { index, value }) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;

    }

    /**
     * api_misc set chtv_set_individual_channel_volume.
     * 
     * @param inputtype
     *            AV/HDMI/VGA/COMP/TV
     * @param individualvol
     *            individualvol type
     */
    public void setIndividualChannelVolume(int inputtype, int individualvol) {
        try {
            // Sends {inputtype, individualvol} in that order.
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.INDIBIDUAL_CHANNEL_VOLUME.ordinal(),
                    ENUMTVApiType.IN, new int[] { inputtype, individualvol });
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the LED mode.
     * 
     * @return true
     */
    public boolean setLEDMode(int value) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.LED_MODE.ordinal(),
                    ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        // Always true, even when the call threw.
        return true;

    }

    /**
     * api_misc 设置led standby flicker.
     * 
     * @param cycle_time
     *            flicker circle set,units Ms
     * @return false
     */
    @Deprecated
    public boolean setLEDStatus(int cycle_time) {

        return false;
    }

    /**
     * 设置LVDS电平为指定值。
     * 
     * @param value
     *            LVDS电平为指定值。
     */
    public boolean setLVDSLevel(int value) {
        // LVDS level is an alias for spread spectrum span and always reports true. getLVDSLevel
        // reads the same setting.
        setspreadSpectrumSpan(value);
        return true;
    }

    /**
     * 设置LVDS展频强度。
     * 
     * @param value
     *            LVDS展频强度。
     */
    public boolean setLVDSSSC(int value) {
        // LVDS SSC is an alias for spread spectrum step and always reports true.
        setSpreadSpectrumStep(value);
        return true;
    }

    /**
     * api_misc burn the MAC address to STB
     * 
     * @return true if success,false if fail
     */
    public boolean setMAC(String MacAddr) {
        // Expects the "xx:xx:xx:xx:xx:xx" form, 17 chars. Octet i is read from chars (i-1)*3 to
        // (i-1)*3+2 and the separator chars are not checked. A shorter string throws
        // StringIndexOutOfBoundsException and non-hex digits throw NumberFormatException.
        boolean result = true;
        byte[] data = new byte[7];
        data[0] = 0;
        // "0A:1B:2C:3D:4E:5F" gives data = {0, 0x0A, 0x1B, 0x2C, 0x3D, 0x4E, 0x5F}. Byte 0 mirrors
        // the status byte that getMAC checks.
        for (int i = 1; i < 7; i++)
            data[i] = (byte) Integer.parseInt(MacAddr.substring((i - 1) * 3, (i - 1) * 3 + 2), 16);

        try {
            result = mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MAC.ordinal(),
                    ENUMTVApiType.IN, data) == 1;
        }
        catch (RemoteException e) {
            e.printStackTrace();
            // On a binder failure the "devFlag" record is set to 1 before false is returned.
            byte[] tag = new byte[1];
            tag[0] = 1;
            writeEepDataByName("devFlag", tag);
            result = false;
        }
        return result;
    }

    /**
     * 设置XTAL SSC强度值。
     * 
     * @return false
     */
    @Deprecated
    public boolean setMEMSSC(int value) {
        return false;
    }

    /**
     * 设置XTAL SSC 展频范围。
     * 
     * @param span
     *            展频范围
     */
    public void setMemsscSpan(int span) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MEMSSC_SPAN.ordinal(),
                    ENUMTVApiType.IN, span);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置XTAL SSC 展频步进。
     * 
     * @param step
     *            展频步进
     */
    public void setMemsscStep(int step) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MEMSSC_STEP.ordinal(),
                    ENUMTVApiType.IN, step);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean setMMP_Picture_4K2KMode_OnOff(boolean onOff) {
        return false;
    }

    /**
     * 设置XTAL SSC 是否使能。
     * 
     * @param benable
     *            输入为true时，使能。为false时，失能。
     */
    public void setMemsccEnable(boolean benable) {
        try {
            // The enable flag goes as 1 or 0 to the same MEMSSC_ENABLE command that
            // getMemsscenable reads.
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MEMSSC_ENABLE.ordinal(),
                    ENUMTVApiType.IN, (benable == true ? 1 : 0));
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * set no signal power off mode on or off.
     * 
     * @param state
     *            true时，无信号自动关机
     * @return 设置成功true，失败false
     */
    public boolean setNoSignalPowerOffMode(boolean state) {
        boolean res = false;
        try {
            // The result comes straight from the service; a binder failure gives false.
            res = mTVService.setNoSignalPowerOffMode(state);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

        return res;
    }

    @Deprecated
    public boolean setNonStandardFlag(boolean flag) {
        return false;
    }

    /**
     * 设置PID信息。
     * 
     * @param str
     *            输入PID信息。
     */
    public void setPID(String str) {
        // Byte 0 is sent as 0 and chars 1-24 of the PID follow. Input past 24 chars is dropped,
        // and shorter input is padded with zeros.
        byte[] data = new byte[25];
        data[0] = 0;
        for (int i = 1; i < 25; i++) {
            // Index i holds str.charAt(i - 1), because byte 0 is reserved. Each char keeps its low
            // 8 bits.
            if (i <= str.length())
                data[i] = (byte) str.charAt(i - 1);
            else
                data[i] = 0;
        }
        try {
            mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PID.ordinal(),
                    ENUMTVApiType.IN, data);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开或关闭画质处理。
     * 
     * @param bEnable
     *            true 表示打开， false：关闭。
     */
    public boolean setPQOnOff(boolean bEnable) {
        boolean result = false;
        int value = 0;
        if (bEnable)
            value = 1;
        try {
            // The result is true only when the service returns 1.
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PQ_ONOFF.ordinal(),
                    ENUMTVApiType.IN, value) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * api_misc set DBL parameter value.
     * 
     * @note cmd[1]:parameter number
     * @note cmd[2]:dbl parameter value
     */
    public void setPanelDBLParavalue(int parameternum, int value) {
        try {
            // Sends {parameternum, value}, while the getter sends the count in slot 0 of a larger
            // array.
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.DBLPARA_VALUE.ordinal(),
                    ENUMTVApiType.IN, new int[] { parameternum, value });
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * set panel state on sequence.
     * 
     * @param on
     *            true ： 开机
     */
    public void setPanelStateOnSequence(boolean on) {
        try {
            mTVService.setPanelStateOnSequence(on);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置power mode。
     * 
     * @param PowerMode0
     *            power mode值
     * @return true
     */
    public boolean setPowerMode(int PowerMode0) {
        // Alias for saveSystemPowerMode. It returns true without knowing whether the save worked.
        saveSystemPowerMode(PowerMode0);
        return true;
    }

    /**
     * set PQ adjust on or off.
     * 
     * @param onoff
     *            true 表示PQ ON
     */
    public boolean setPqAdjustOnOff(boolean onoff) {
        boolean result = false;
        int value = 0;
        if (onoff)
            value = 1;
        try {
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.PQ_ADJUST_ONOFF.ordinal(),
                    ENUMTVApiType.IN, value) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * set PQ SPECIAL DEMO
     * 
     * @return false
     */
    public boolean setPq_Spacial_Demo(int type) {
        return false;
    }

    /**
     * api_misc set the saturation programable curve data.
     * 
     * @param index
     *            index of the value
     * @param value
     *            value
     * @return true if success
     */
    public boolean setSaturationCurve(int index, int value) {
        boolean flag = false;
        try {
            flag = (mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SATURATION_CURVE
                    .ordinal(), ENUMTVApiType.IN, new int[] { index, value }) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;

    }

    /**
     * set the screen left-right mirror setting
     * 
     * @param flag
     *            true: On, false: Off
     */
    public void setScreenLRMirror(boolean flag) {
        int value = 0;
        if (flag) {
            value = 1;
        } else {
            value = 0;
        }
        try {
            mTVService
                    .chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.LR_MIRROR.ordinal(),
                            ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set the screen up-down mirror setting .
     * 
     * @param flag
     *            true: On, false: Off
     */
    public void setScreenUDMirror(boolean flag) {
        int value = 0;
        if (flag) {
            value = 1;
        } else {
            value = 0;
        }
        try {
            mTVService
                    .chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.UD_MIRROR.ordinal(),
                            ENUMTVApiType.IN, value);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置sharpness programable value.
     * 
     * @param index
     *            index of the value
     * @param value
     *            value
     * @return true for success
     */
    public boolean setSharpnessCurve(int index, int value) {
        boolean flag = false;
        try {
            flag = (mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SHARPNESS_CURVE
                    .ordinal(), ENUMTVApiType.IN, new int[] { index, value }) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;

    }

    /**
     * api_misc set spread spectrum enable.(扫频使能)
     */
    public void setSpreadSpectrumEnable(boolean enable) {
        try {
            // The flag goes as 1 or 0; getSpreadSpectrumenable reads it back with OUT type.
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SPREAD_SPECTRUM_ENABLE.ordinal(),
                    ENUMTVApiType.IN, (enable == true ? 1 : 0));
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc set spread spectrum step.
     * 
     * @param step
     *            of spread spectrum
     */
    public void setSpreadSpectrumStep(int step) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SPREAD_SPECTRUM_STEP.ordinal(),
                    ENUMTVApiType.IN, step);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * no use.
     * 
     * @param enable
     *            ENABLE TRUE
     */
    public void setUrsaLvdsSscEnable(boolean enable) {
    }

    /**
     * no use.
     * 
     * @param level
     *            MODE
     */
    public void setUrsaLvdsSscLevel(int level) {
    }

    /**
     * no use.
     * 
     * @param span
     *            SPAN
     */
    public void setUrsaLvdsSscSpan(int span) {
    }

    /**
     * no use.
     * 
     * @param step
     *            STEP
     */
    public void setUrsaLvdsSscStep(int step) {
    }

    /**
     * api_misc set the VGA pc mode sleep status.
     */
    public boolean setVGASleepMode(boolean flag) {
        boolean result = false;
        int value = 0;
        if (flag)
            value = 1;
        try {
            // The result is true only when the service returns 1. getVGASleepMode reads the same
            // command.
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.VGA_SLEEP_MODE.ordinal(),
                    ENUMTVApiType.IN, value) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * api_misc set wifi GPIO.
     */
    public void setWifiGPIOSwitch(int gpio) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.WIFI_GPIO_SWITCH.ordinal(),
                    ENUMTVApiType.IN, gpio);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置LVDS电平为指定值。
     * 
     * @param span
     *            LVDS电平为指定值。
     */
    public void setspreadSpectrumSpan(int span) {
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SPREAD_SPECTRUM_SPAN.ordinal(),
                    ENUMTVApiType.IN, span);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开机logo。
     * 
     * @param captureWindowInfo
     *            capture rect<code>CaptureWindowInfo</code>
     * @param fileName
     *            picture name, example: /storage/emulated/0/1.png
     * @param iCaptureLogoListener
     *            Capture logo listener<code>ICaptureLogoListener
     *            </code>
     */
    public void startCaptureLogo(CaptureWindowInfo captureWindowInfo,
            String fileName,
            ICaptureLogoListener iCaptureLogoListener) {
        // The listener is stored and the capture callback registered before the capture command is
        // sent, so a completion reported right away already has a target. Only one capture
        // listener exists; a new call replaces the previous one.
        mCaptureLogoListener = iCaptureLogoListener;
        try {
            mTVService.registerCallback(TVCallBackHandler.getInstance(), ChOsType.ENUMCallBackItem.CH_CALLBACK_CAPTURE
                    .ordinal());
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

        // Layout, little-endian: 0-3 left, 4-7 top, 8-11 width, 12-15 height, then the file name.
        // The extra last byte is never written and stays 0 as a terminator. A 10-char name gives
        // 16 + 10 + 1 = 27 bytes.
        byte[] data = new byte[16 + fileName.length() + 1];
        byte[] strArr = fileName.getBytes();
        data[0] = (byte) captureWindowInfo.mRect.left;
        data[1] = (byte) (captureWindowInfo.mRect.left >> 8);
        data[2] = (byte) (captureWindowInfo.mRect.left >> 16);
        data[3] = (byte) (captureWindowInfo.mRect.left >> 24);
        data[4] = (byte) captureWindowInfo.mRect.top;
        data[5] = (byte) (captureWindowInfo.mRect.top >> 8);
        data[6] = (byte) (captureWindowInfo.mRect.top >> 16);
        data[7] = (byte) (captureWindowInfo.mRect.top >> 24);
        // Width and height are derived from the rectangle. left 10, top 20, right 110, bottom 70
        // gives width 100 and height 50.
        int left_width = captureWindowInfo.mRect.right - captureWindowInfo.mRect.left;
        int right_height = captureWindowInfo.mRect.bottom - captureWindowInfo.mRect.top;
        data[8] = (byte) left_width;
        data[9] = (byte) (left_width >> 8);
        data[10] = (byte) (left_width >> 16);
        data[11] = (byte) (left_width >> 24);
        data[12] = (byte) right_height;
        data[13] = (byte) (right_height >> 8);
        data[14] = (byte) (right_height >> 16);
        data[15] = (byte) (right_height >> 24);
        // The copy counts chars, not encoded bytes, so fileName must encode to one byte per char
        // for the bytes and the terminator to line up.
        System.arraycopy(strArr, 0, data, 16, fileName.length());
        try {
            mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.CAPTURE_LOGO.ordinal(),
                    ENUMTVApiType.IN, data);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止开机logo抓取。
     */
    public void stopCaptureLogo() {
        try {
            // Uses the same CAPTURE_LOGO command as startCaptureLogo, but with type NON and no
            // payload.
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.CAPTURE_LOGO.ordinal(),
                    ENUMTVApiType.NON, 0);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc check Atv nonstd adjust support.
     * 
     * @return false not ,true support
     */
    public boolean supportAtvNonStarndardAdjust() {
        boolean result = false;
        try {
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATVNONSTD_ADJUST
                    .ordinal(), ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * 取消注册串口接受数据回调
     */
    public void unRegisterUartListener() {
        // The listener is cleared first, so a UART callback racing with unregistration is dropped
        // rather than delivered.
        mUartListener = null;
        try {
            mTVService.unregisterCallback(TVCallBackHandler.getInstance(), ChOsType.ENUMCallBackItem.CH_CALLBACK_UART
                    .ordinal());
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能：6m40bin文件升级
     * 
     * @param data 升级码流数据
     * @param length 码流长度
     * @return 升级成功true，失败false
     */
    public boolean update6M40bindata(byte[] data, int length) {
        boolean result = false;
        try {
            // The result is true only when the service returns 1 for the data array.
            result = (mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SIXM40BIN_DATA
                    .ordinal(), ENUMTVApiType.IN, data) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * update Current Panel data.
     * 
     * @return boolean
     */
    public boolean updateCurrentPaneldata() {
        boolean result = false;
        try {
            // Called with OUT type; only a result of 1 means success.
            result = (mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.UPDATE_PANNEL_DATA
                    .ordinal(), ENUMTVApiType.OUT, 0) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * api_misc update pdpLogic data.
     */
    public boolean updatePdpLogic(byte[] data, int datasize) {
        boolean result = false;
        try {
            result = (mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
                    ChOsType.ENUMTVMiscApi.UPDATE_PDP_LOGIC.ordinal(),
                    ENUMTVApiType.IN, data) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * uart update screen.
     * 
     * @return false
     */
    public boolean upgradeScreen() {
        return false;

    }

    /**
     * save the eep value by name.
     * 
     * @param questname
     *            questname
     * @param answer
     *            eep value
     */
    public void writeEepDataByName(String questname, byte[] answer) {
        // The write layout differs from the read layout: byte 0 is the name length, then the name,
        // a 0 byte, then the value. For "devFlag" (7 chars) with a 1-byte value: byte 0 = 7, bytes
        // 1-7 the name, byte 8 = 0, byte 9 the value, 10 bytes in all. The name must fit in one
        // byte of length and encode to one byte per char.
        byte[] inValue = new byte[questname.length() + answer.length + 2];
        inValue[0] = (byte) questname.length();
        System.arraycopy(questname.getBytes(), 0, inValue, 1, questname.length());
        inValue[questname.length() + 1] = 0;
        System.arraycopy(answer, 0, inValue, questname.length() + 2, answer.length);
        try {
            mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.EEP_BY_NAME.ordinal(),
                    ENUMTVApiType.IN, inValue);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * api_misc i2c write.
     * 
     * @param bus_id
     *            i2c bus id
     * @param chip_addr
     *            2bits addr bit 1:7bits addr bit 0: GENERATIVE bit
     * @param addr_len
     *            addr length 1:1 byte 2:2 byte 3:3 byte 4:4 byte
     * @param reg_addr
     *            reg addr
     * @param reg_count
     *            droop size
     * @param value_size
     *            size of the data to write
     * @param value
     *            data to write
     * @param flag
     *            i2c flag
     * @return Success return true
     */
    public boolean writeI2C(int bus_id, int chip_addr, int addr_len, int reg_addr, int reg_count, int value_size,
            byte[] value, int flag) {

        // Same 19-byte header as readI2C, with the bytes to write placed from offset 19. value
        // must hold at least value_size bytes.
        boolean result = true;
        byte[] data = new byte[18 + value_size + 1];
        data[0] = (byte) chip_addr;
        data[1] = (byte) (chip_addr >> 8);
        data[2] = (byte) (chip_addr >> 16);
        data[3] = (byte) (chip_addr >> 24);
        data[4] = (byte) addr_len;
        data[5] = (byte) (addr_len >> 8);
        data[6] = (byte) (addr_len >> 16);
        data[7] = (byte) (addr_len >> 24);
        data[8] = (byte) reg_count;
        data[9] = (byte) (reg_count >> 8);
        data[10] = (byte) (reg_count >> 16);
        data[11] = (byte) (reg_count >> 24);
        data[12] = (byte) value_size;
        data[13] = (byte) (value_size >> 8);
        data[14] = (byte) (value_size >> 16);
        data[15] = (byte) (value_size >> 24);
        data[16] = (byte) bus_id;
        data[17] = (byte) reg_addr;
        data[18] = (byte) flag;
        System.arraycopy(value, 0, data, 19, value_size);
        try {
            result = (mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.I2C.ordinal(),
                    ENUMTVApiType.IN, data) == 1);
        }
        catch (RemoteException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
    
    /**
     * api_misc i2c series write.
     * 
     * @param bus_id i2c bus id
     * @param chip_addr 2bits addr bit 1:7bits addr bit 0: GENERATIVE bit
     * @param addr_len addr length 1:1 byte 2:2 byte 3:3 byte 4:4 byte
     * @param reg_count droop size
     * @param arrayValue data to write
     */
    public void writeI2CForSeries(int bus_id, int chip_addr, int addr_len, int reg_count, int[] arrayValue) {
        // Same 16-byte header as readI2CForSeries. Each int in arrayValue is cut to its low 8
        // bits, and arrayValue needs at least reg_count entries.
        byte[] data = new byte[16 + reg_count];
        data[0] = (byte) bus_id;
        data[1] = (byte) (bus_id >> 8);
        data[2] = (byte) (bus_id >> 16);
        data[3] = (byte) (bus_id >> 24);
        data[4] = (byte) chip_addr;
        data[5] = (byte) (chip_addr >> 8);
        data[6] = (byte) (chip_addr >> 16);
        data[7] = (byte) (chip_addr >> 24);
        data[8] = (byte) addr_len;
        data[9] = (byte) (addr_len >> 8);
        data[10] = (byte) (addr_len >> 16);
        data[11] = (byte) (addr_len >> 24);
        data[12] = (byte) reg_count;
        data[13] = (byte) (reg_count >> 8);
        data[14] = (byte) (reg_count >> 16);
        data[15] = (byte) (reg_count >> 24);
        for(int i = 16 ; i < 16 + reg_count ; i++) {
            data[i] = (byte)arrayValue[i - 16];
        }
        try {
            mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.I2C_SERIES.ordinal(),
                    ENUMTVApiType.IN, data);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void writePeripheral(int type, int offset, int length, int[] value) {
        // Same 12-byte header as readPeripheral, with the payload from byte 12. Each int in value
        // keeps only its low 8 bits, so 0x1FF is written as 0xFF. value needs at least length
        // entries or the loop throws ArrayIndexOutOfBoundsException.
        byte[] data = new byte[length + 12];
        data[0] = (byte) type;
        data[1] = (byte) (type >> 8);
        data[2] = (byte) (type >> 16);
        data[3] = (byte) (type >> 24);
        data[4] = (byte) offset;
        data[5] = (byte) (offset >> 8);
        data[6] = (byte) (offset >> 16);
        data[7] = (byte) (offset >> 24);
        data[8] = (byte) length;
        data[9] = (byte) (length >> 8);
        data[10] = (byte) (length >> 16);
        data[11] = (byte) (length >> 24);
        for (int i = 0; i < length; i++)
            data[i + 12] = (byte) value[i];

        try {
            mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, // group
                    ChOsType.ENUMTVMiscApi.PERIPHERAL.ordinal(), // cmd
                    ENUMTVApiType.IN,
                    data);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * capture logo callback interface
     */
    public interface ICaptureLogoListener {
        /**
         * on capture logo success
         */
        public void onCaptureLogoSuccess();

        /**
         * on capture logo fail
         */
        public void onCaptureLogoFail();
    }

    /**
     * uart receive callback interface
     */
    public interface IUartListener {

        public void onUartReceive(int length, int[] rdata);
    }

}
