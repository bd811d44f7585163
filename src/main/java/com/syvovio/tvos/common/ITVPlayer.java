/*
 * Every player is also an IResourceManager, so it carries requestResource, releaseResource and the
 * resource-loss listener as well as playback. Signal and plug events go to IPlayerStatusListener
 * objects added with registerStatusListener. The DTV list and current-channel queries declare
 * DTVNotSupportException, and isSupportDTV can be checked before calling them.
 */
package com.syvovio.tvos.common;

import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;

import java.util.List;

/**
 * The TV player: play a channel, its status and video window, and the DTV programme data.
 */
public interface ITVPlayer extends IResourceManager {

	interface IPlayerStatusListener {
		void onSignalLock();

		void onSignalLost();

		void onSignalUnsupported();

		void onSignalBlocked();

		void onChannelInfoChange(EnumAudioSystem enumAudioSystem);

		void onSourcePlugOnOff(boolean isOn, EnumInputSource eSource);
	}

	/**
	 * Both channel-changing calls declare ChannelNotFoundException and return a boolean result.
	 */
	boolean play(int iChannelNum) throws ChannelNotFoundException;

	boolean playNextChannel(boolean bNext) throws ChannelNotFoundException;

	boolean stop();

	boolean restorePlay();

	boolean isPlaying();

	boolean isVideoPlaying();

	boolean isSignalStable();

	int getSignalStatus();

	boolean isScanning();

	void muteVideo();

	/**
	 * An int overload beside the plain muteVideo; unmuteVideo and isMuteVideo have no such
	 * variant.
	 */
	void muteVideo(int mute);

	void unmuteVideo();

	boolean isMuteVideo();

	void freezeVideo();

	void unFreezeVideo();

	boolean isFreezeVideo();

	VideoInfo getVideoInfo();

	VideoWindowInfo getPlayWindow();

	void setPlayWindow(VideoWindowInfo eWindowInfo);

	VideoWindowInfo getVideoFullWindow();

	boolean resetDisplayWindow();

	boolean isFullDisplayWindow();

	boolean isHdmiMode();

	boolean setOverScanZoomFull(boolean bOverScan, boolean bZoom, boolean bFull);

	boolean setDACPowerEnable(int iType, int iEnable);

	int getChannelPlayTime(int iChannelNum);

	/**
	 * Register and unregister return a boolean rather than throwing.
	 */
	boolean registerStatusListener(IPlayerStatusListener listener);

	boolean unRegisterStatusListener(IPlayerStatusListener listener);

	boolean isSupportDTV();

	boolean isRadio();

	/**
	 * The channel, programme and radio lists all come back as DTVChannelInfo.
	 */
	List<DTVChannelInfo> getDTVChannelList() throws DTVNotSupportException;

	List<DTVChannelInfo> getDTVProgramList() throws DTVNotSupportException;

	List<DTVChannelInfo> getDTVRadioList() throws DTVNotSupportException;

	int getDTVCurrentChannel() throws DTVNotSupportException;

	/**
	 * Unlike the DTV queries above, this and getDtvChannelLogo declare no exception.
	 */
	int getDTVCurSourceID();

	String getDtvChannelLogo(int channelNumber);

	/**
	 * The timer calls return an int rather than a boolean; getDTVTimerList takes an int type.
	 */
	int addDTVTimer(InterTimerInfo info);

	int deleteDTVTimer(InterTimerInfo info);

	int deleteAllDTVTimer();

	List<InterTimerInfo> getDTVTimerList(int iType);
}
