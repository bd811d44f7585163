/*
 * Runs a digital TV channel scan through the DtvInterface singleton and follows its progress from
 * status broadcasts. install() registers a receiver for the scan status action, and startScan()
 * resets the counters, clears the stored channels and schedule events, and hands the main tuner
 * list to scanStart. Each broadcast carries a ScanStatusInfo whose progress and status code update
 * the public fields and drive the optional OnScanResultListener. The searching flag is static, so
 * every instance shares it; it is cleared only when there are no tuners, on STATUS_END, or on
 * STATUS_FAIL.
 */
package com.syvovio.tvos.dtv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.syvovio.tvos.dtv.tvap.DtvChannelManager;
import com.syvovio.tvos.dtv.tvap.DtvInterface;
import com.syvovio.tvos.dtv.tvap.DtvOperatorManager;
import com.syvovio.tvos.dtv.tvap.DtvScheduleManager;
import com.syvovio.tvos.dtv.tvap.basetype.DtvTunerInfo;
import com.syvovio.tvos.dtv.vo.CarrierInfo;
import com.syvovio.tvos.dtv.vo.DMBTHCarrier;
import com.syvovio.tvos.dtv.vo.DTVChannelBaseInfo;
import com.syvovio.tvos.dtv.vo.ScanStatusInfo;

import java.util.List;

public class ChScanInterface {
    private static final String TAG = "ChScanInterface";
    private Context mContext;
    private ScanReceiver mScanReceiver;
    private DtvInterface mDtvInterface;
    private DtvOperatorManager mOperatorManager;

    private int curEndFrequencyK = 999000;
    private int curFrequencyK = 107000;
    private int curModulmode = 5;
    private int curSymbolrate = 6875;

    /**
     * These public fields are written only by ScanReceiver.onReceive, which runs on the main
     * thread by default, so readers there see a consistent set between broadcasts.
     */
    public int scanProgress;
    public int resultOfDTV;
    public int resultOfRadio;
    public int resultOfData;
    public int currentFrequency;

    /**
     * Static and therefore shared across all ChScanInterface instances. stopScan does not reset
     * it; it stays true until an END or FAIL status arrives.
     */
    private static boolean isSearching;

    /**
     * Set by callers; only the value 4 makes a TUNING_BEGIN broadcast read the NCO frequency from
     * a DMBTHCarrier.
     */
    public int demodType;
    private int miNCOFrequency;
    private OnScanResultListener mOnScanResultListener;

    /**
     * Only caches the singletons; no broadcasts are received until install() is called.
     */
    public ChScanInterface(Context context) {
        mContext = context;
        mDtvInterface = DtvInterface.getInstance();
        mOperatorManager =DtvOperatorManager.getInstance();
    }

    public static boolean isSearching() {
        return isSearching;
    }

    public OnScanResultListener getOnScanResultListener() {
        return mOnScanResultListener;
    }

    public void setOnScanResultListener(OnScanResultListener listener) {
        mOnScanResultListener = listener;
    }

    public void startScan() {
        DtvTunerInfo[] tInfoArray;

        // All result counters are reset here so each scan counts from zero.
        isSearching = true;
        resultOfDTV = 0;
        resultOfRadio = 0;
        resultOfData = 0;
        List<DtvTunerInfo> tInfos=mOperatorManager.getOPMainTunerList();
        Log.d(TAG,"tuner info list "+(tInfos!=null?tInfos.size():0));
        // With a null or empty tuner list the method returns before deleting anything, so the
        // existing channels and schedule events are kept and the flag is cleared again.
        if(tInfos==null||tInfos.isEmpty())
        {
            isSearching = false;
            return;
        }
        /* delete all tv channels. */
        DtvChannelManager.getInstance().reset();
        /* delete all programme guide. */
        DtvScheduleManager.getInstance().delAllScheduleEvents();

        // toArray fills the presized array in list order, and that array is what scanStart
        // receives.
        tInfoArray=new DtvTunerInfo[tInfos.size()];
        tInfos.toArray(tInfoArray);
        if ((tInfoArray != null) && (tInfoArray.length > 0)) {
            // resourcePrepare is always called just before the scan call, here and in stopScan.
            mDtvInterface.resourcePrepare();
            mDtvInterface.scanStart(1, tInfoArray);
        }
    }

    /**
     * The flag and counters are not touched here; they change only when the scan module broadcasts
     * its END or FAIL status.
     */
    public void stopScan() {
        mDtvInterface.resourcePrepare();
        mDtvInterface.scanStop();
    }

  
    /**
     * Registers at most once; a second call while registered does nothing. It must be balanced by
     * unInstall(), or the receiver stays registered with the context.
     */
    public void install() {
        if (mScanReceiver == null) {
            mScanReceiver = new ScanReceiver();
            IntentFilter filter = new IntentFilter("com.syvovio.tvos.dtv.SCAN_STATUS_BROADCAST");
            mContext.registerReceiver(mScanReceiver, filter);
            Log.i(TAG, "LL mScanReceiver was registed");

        }
    }

    public void unInstall() {
        if (mScanReceiver != null) {
            mContext.unregisterReceiver(mScanReceiver);
            mScanReceiver = null;
            Log.i(TAG, "LL mScanReceiver was unregisted");
        }
    }

    /**
     * Inner, non-static class, so it writes straight into the fields of the owning
     * ChScanInterface.
     */
    private class ScanReceiver extends BroadcastReceiver {

        private static final String TAG = "ScanReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle statusInfo;
            ScanStatusInfo o_statusInfo;

            statusInfo = intent.getExtras();
            // A broadcast without extras is only logged, and no field or listener is updated.
            if (statusInfo == null) {
                Log.e(TAG, "LL statusInfo = null");
            } else {
                o_statusInfo = statusInfo.getParcelable("Msg_Info");
                Log.i(TAG, "LL statusInfo.miProgress = " + o_statusInfo.miProgress);
                // Progress is taken and forwarded on every broadcast before the status switch,
                // whatever the status code is.
                scanProgress = o_statusInfo.miProgress;
                if (mOnScanResultListener != null) {
                    mOnScanResultListener.onProgressChanged(scanProgress);
                }
                // Status codes 0 to 13 are matched by number; the log text gives their names, and
                // codes outside this range are ignored.
                switch (o_statusInfo.miStatus) {
                    case 0:
                        Log.i(TAG, "Reveiced STATUS_INIT");
                        break;
                    case 1:
                        Log.i(TAG, "Reveiced STATUS_INIT_END");
                        break;
                    case 2:
                        Log.i(TAG, "Reveiced STATUS_NIT_BEGIN");
                        break;
                    case 3:
                        Log.i(TAG, "Reveiced STATUS_NIT_DONE");
                        break;
                    case 4:
                        Log.i(TAG, "Reveiced STATUS_NIT_NEXT");
                        break;
                    case 5:
                        Log.i(TAG, "Reveiced STATUS_TUNING_BEGIN");
                        CarrierInfo o_Car;
                        // For TUNING_BEGIN, "Msg_Info1" holds a single carrier object.
                        o_Car = statusInfo.getParcelable("Msg_Info1");
                        Log.i(TAG, "LL o_Car.miFrequencyK = " + o_Car.miFrequencyK);
                        currentFrequency = o_Car.miFrequencyK;
                        try {
                            // The cast can throw if the carrier is not a DMBTHCarrier; the catch
                            // below then leaves miNCOFrequency unchanged.
                            if (demodType == 4) {
                                miNCOFrequency = ((DMBTHCarrier) o_Car).miNCOFrequencyKhz;
                            }
                        } catch (Exception ex) {
                            // the carrier is not a DMBTH carrier; keep the previous NCO frequency
                        }
                        if (mOnScanResultListener != null) {
                            mOnScanResultListener.onFrequencyChanged(currentFrequency);
                        }
                        break;
                    case 6:
                        Log.i(TAG, "Reveiced STATUS_TUNING_STATUS_FLUSH");
                        break;
                    case 7:
                        Log.i(TAG, "Reveiced STATUS_SERVICE_DONE");
                        Parcelable tmpParcelable[];

                        // For SERVICE_DONE, "Msg_Info1" holds an array of channels, not a single
                        // object.
                        tmpParcelable = statusInfo.getParcelableArray("Msg_Info1");
                        if (tmpParcelable != null) {
                            Log.i(TAG, "LL tmpParcelable.length = " + tmpParcelable.length);
                            for (int i = 0; i < tmpParcelable.length; i++) {
                                Log.i(TAG, "LL tmpParcelable[" + i + "] = " + tmpParcelable[i]);

                                DTVChannelBaseInfo o_Ch = (DTVChannelBaseInfo) tmpParcelable[i];
                                Log.i(TAG, "o_Ch.miServiceType: " + o_Ch.miServiceType);
                                // Type 1 counts as TV, type 2 as radio, and any other type as
                                // data, and only TV gets a callback. Example: starting from zero,
                                // a batch typed [1, 2, 1, 5] leaves DTV=2, radio=1, data=1 and
                                // calls onTVProgramChanged with index 1, then with index 2.
                                switch (o_Ch.miServiceType) {
                                    case 1:
                                        resultOfDTV = resultOfDTV + 1;
                                        Log.i(TAG, "resultOfDTV: " + resultOfDTV + "Type: " + o_Ch.miServiceType);
                                        Log.i(TAG, "number->" + o_Ch.miChannelnumber + " index->" + o_Ch.miChannelIndex);


                                        if (mOnScanResultListener != null) {
                                            mOnScanResultListener.onTVProgramChanged(resultOfDTV, o_Ch.miChannelnumber);
                                        }

                                        break;
                                    case 2:
                                        resultOfRadio = resultOfRadio + 1;
                                        Log.i(TAG, "resultOfRadio: " + resultOfRadio + "Type: " + o_Ch.miServiceType);
                                        break;

                                    default:
                                        resultOfData = resultOfData + 1;
                                        Log.i(TAG, "Other resultOfData: " + resultOfData + "Type: " + o_Ch.miServiceType);

                                }
                            }
                        }
                        break;
                    case 8:
                        Log.i(TAG, "Reveiced STATUS_SORTING");
                        break;
                    case 9:
                        Log.i(TAG, "Reveiced STATUS_SORTED");
                        break;
                    case 10:
                        Log.i(TAG, "Reveiced STATUS_SAVING");
                        // Only the field is set to 100; the listener is not notified here and
                        // receives whatever miProgress the next broadcast carries.
                        scanProgress = 100;
                        Log.i(TAG, "LL saving data and set scanProgress to full ***");
                        break;
                    case 11:
                        Log.i(TAG, "Reveiced STATUS_SAVED");
                        break;
                    case 12:
                        Log.i(TAG, "Reveiced STATUS_END");
                        // Clearing the flag before calling onScanEnd means the listener already
                        // sees isSearching() return false.
                        isSearching = false;
                        if (mOnScanResultListener != null) {
                            mOnScanResultListener.onScanEnd();
                        }

                        break;
                    case 13:
                        Log.i(TAG, "Reveiced STATUS_FAIL");
                        // A failed scan clears the flag but calls no listener method.
                        isSearching = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Callbacks run on the thread that delivers onReceive; the index passed to onTVProgramChanged
     * is the running count of TV services in this scan.
     */
    public interface OnScanResultListener {

        void onProgressChanged(int progress);

        void onFrequencyChanged(int frequency);

        void onTVProgramChanged(int index, int channelNum);

        void onScanEnd();
    }

}
