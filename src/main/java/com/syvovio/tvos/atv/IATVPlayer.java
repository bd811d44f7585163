/*
 * The analogue player extends ITVPlayer, so it also carries channel play, status listeners and the
 * resource calls. Scan progress comes back through the IATVScanListener passed to startScan, and
 * pause, resume and stop act on that running scan.
 */
package com.syvovio.tvos.atv;

import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;

/**
 * The analogue TV player: channel scan, fine tuning and the audio mode.
 */
public interface IATVPlayer extends ITVPlayer {

	interface IATVScanListener {
		/** A first argument of -1 reports a newly found channel. */
		void onScanChannel(int nDirection, int nFreq, int nChannelNo);

		void onScanCompleted();

		void onScanError(ChOsType.EnumScanErrType errType);

		void onScanFreq(int nDirection, int nFreq);

		void onScanStopped();
	}

	/**
	 * The only scan call that declares a checked exception; progress arrives on the listener, not
	 * as a return value.
	 */
	void startScan(ChOsType.EnumATVScanMode eScanMode, int iFrequency, IATVScanListener listener)
			throws ChannelNotFoundException;

	void stopScan();

	void pauseScan();

	void resumeScan();

	ChOsType.EnumATVPlayMode getPlaySt();

	void enableAft();

	void disableAft();

	boolean isAftEnabled();

	void setPlayFreq(int freq);

	int getTunerPllStep();

	/**
	 * The only method here that declares TVCommonException.
	 */
	EnumAudioSystem getPlayAudioMode() throws TVCommonException;

	void updateAudioMtsSel(int iAudioMtsSel);
}
