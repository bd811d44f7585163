/*
 * Receives the service's events in a client process and routes each to the static handler of the
 * manager that deals with it. Scan, signal, channel, source and resource events go to PlayerImpl.
 * Logo capture and UART data go to MiscManager, PC auto-tune to PictureManager and 3D to
 * ThreeDimensionManager. Teletext and NICAM go to their ATV managers, and the debug level goes to
 * TVOSLog. Ints that stand for enums are mapped back through the enum's values().
 */
package com.syvovio.tvos.service;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.TVTeleTextManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;

/**
 * Client side of the service callbacks: one object per process, which every manager registers
 * for its callback items, and which hands each event to the static targets of the managers.
 */
public class TVCallBackHandler extends ITVCallBack.Stub {
	private static TVCallBackHandler _tvCallBackHandler = null;

	private TVCallBackHandler() {
	}

	/**
	 * Synchronized lazy creation keeps it to one instance and so one binder per process.
	 */
	public static synchronized TVCallBackHandler getInstance() {
		if (_tvCallBackHandler == null) {
			_tvCallBackHandler = new TVCallBackHandler();
		}
		return _tvCallBackHandler;
	}

	@Override
	public void onScanFreq(int arg1, int arg2) {
		PlayerImpl.onScanFreq(arg1, arg2);
	}

	@Override
	public void onScanChannel(int arg1, int arg2, int arg3) {
		PlayerImpl.onScanChannel(arg1, arg2, arg3);
	}

	@Override
	public void onScanCompleted() {
		PlayerImpl.onScanCompleted();
	}

	@Override
	public void onScanStopped() {
		PlayerImpl.onScanStopped();
	}

	@Override
	public void onScanError(int errType) {
		// The int is the ordinal the service sent; values()[errType] throws
		// ArrayIndexOutOfBoundsException when it falls outside the enum, for example 5 for an enum
		// with five constants.
		PlayerImpl.onScanError(ChOsType.EnumScanErrType.values()[errType]);
	}

	@Override
	public void onSignalLock() {
		PlayerImpl.onSignalLock();
	}

	@Override
	public void onSignalLost() {
		PlayerImpl.onSignalLost();
	}

	@Override
	public void onSignalUnsupported() {
		PlayerImpl.onSignalUnsupported();
	}

	@Override
	public void onSignalBlocked() {
		PlayerImpl.onSignalBlocked();
	}

	@Override
	public void onChannelInfoChange(int audioSystem) {
		PlayerImpl.onChannelInfoChange(EnumAudioSystem.values()[audioSystem]);
	}

	@Override
	public void onSourcePlugOnOff(boolean isOn, int inputSource) {
		PlayerImpl.onSourcePlugOnOff(isOn, EnumInputSource.values()[inputSource]);
	}

	@Override
	public void onCaptureLogoEnd(boolean isSuccess) {
		MiscManager.onCaptureLogoEnd(isSuccess);
	}

	@Override
	public void onPcAutoTune(boolean isStart, boolean isSuccess) {
		// One event covers both ends of auto-tune. When isStart is true it has begun and isSuccess
		// is not used; when false it has ended, with isSuccess as its result.
		if (isStart) {
			PictureManager.onPcAutoTuneStart();
		} else {
			PictureManager.onPcAutoTuneOver(isSuccess);
		}
	}

	@Override
	public void on3DDetected(int mode) {
		ThreeDimensionManager.on3DDetected(ChOsType.ENUM3DMode.values()[mode]);
	}

	@Override
	public void onResourceLose() {
		PlayerImpl.onResourceLose();
	}

	@Override
	public void onDebugLevel(int level) {
		// Applies the level the service sent to this process's TVOSLog.
		TVOSLog.setDebugLevel(level);
	}

	@Override
	public void onUartData(int length, int[] data) {
		MiscManager.onUartReceive(length, data);
	}

	@Override
	public void onTtx(int info) {
		TVTeleTextManager.onTtxNotify(info);
	}

	@Override
	public void onNicam(int info) {
		ATVChannelManager.onNicamNotify(info);
	}
}
