package com.syvovio.tvos.common;

import android.os.RemoteException;

import com.syvovio.tvos.model.ChOsType.ENUM3DMode;
import com.syvovio.tvos.model.ChOsType.ENUMCallBackItem;
import com.syvovio.tvos.model.ChOsType.ENUMTV3dApi;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

/**
 * Client-side wrapper for the 3D group of the TV service: the 3D mode and the 3D format that the
 * chip detects in the input. Every call goes through the ITVService captured by getInstance.
 */
public class ThreeDimensionManager {
	private static volatile ThreeDimensionManager _threeDimensionManager = null;
	private static ITVService mTVService = null;

	public interface I3DDetectListener {
		public void on3DDetected(ENUM3DMode mode);
	}

	/** Static and single-valued, like the other managers' listeners. */
	private static I3DDetectListener m3DDetectListener = null;

	private ThreeDimensionManager() {
	}

	/**
	 * The service is stored only when the instance is first created.
	 */
	public static ThreeDimensionManager getInstance(ITVService tvService) {
		if (_threeDimensionManager == null) {
			synchronized (ThreeDimensionManager.class) {
				if (_threeDimensionManager == null) {
					mTVService = tvService;
					_threeDimensionManager = new ThreeDimensionManager();
				}
			}
		}
		return _threeDimensionManager;
	}

	/** Called by TVCallBackHandler when the chip reports a 3D format. */
	public static void on3DDetected(ENUM3DMode mode) {
		I3DDetectListener listener = m3DDetectListener;
		if (listener != null) {
			listener.on3DDetected(mode);
		}
	}

	/** Replies outside the enum read as CH_3D_MODE_OFF. */
	public ENUM3DMode get3DMode() {
		try {
			int ret = mTVService.chtvCommonApi(ENUMTVApiGrp.THREED,
					ENUMTV3dApi.THREED_MODE.ordinal(), ENUMTVApiType.OUT, 0);
			if (ret >= 0 && ret < ENUM3DMode.values().length) {
				return ENUM3DMode.values()[ret];
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ENUM3DMode.CH_3D_MODE_OFF;
	}

	/** True when the service replies exactly 1. */
	public boolean set3DMode(ENUM3DMode mode) {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.THREED,
					ENUMTV3dApi.THREED_MODE.ordinal(), ENUMTVApiType.IN, mode.ordinal()) == 1;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void register3DDetectListener(I3DDetectListener listener) {
		m3DDetectListener = listener;
		try {
			mTVService.registerCallback(TVCallBackHandler.getInstance(),
					ENUMCallBackItem.CH_CALLBACK_3D.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void unRegister3DDetectListener() {
		m3DDetectListener = null;
		try {
			mTVService.unregisterCallback(TVCallBackHandler.getInstance(),
					ENUMCallBackItem.CH_CALLBACK_3D.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
