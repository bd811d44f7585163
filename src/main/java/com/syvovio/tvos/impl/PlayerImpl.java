/*
 * Adapts the player and input-source interfaces to a remote TV service. Nearly every method
 * forwards to the ITVService in mtvService, either through a dedicated call or through
 * chtvCommonApi / chtvCommonApiIntArr, which take the PLAYER group, an ENUMTVPlayerApi ordinal as
 * the command and an ENUMTVApiType that says whether values go in, come out or both. A single
 * instance is built by getInstance, which is also the only place the service reference is stored,
 * so it must run before any instance method. Static on* methods relay service events to listeners
 * saved by registerStatusListener, registerResourceListener and startScan, and each of those three
 * also registers the shared callback handler for its event kind. PIP/POP mode, focus window,
 * sub-window rectangle, ATV play mode and the plug-detect flag are cached in fields, and their
 * getters return those copies without asking the service.
 */
package com.syvovio.tvos.impl;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.IResourceManager;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.SourcePipNotSupException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

import java.util.ArrayList;
import java.util.List;

public class PlayerImpl implements IATVPlayer, ISourceManager {
	private static String TAG = "[TVOS]PlayerImpl";

	/**
	 * Set to a scan mode by startScan and put back to ATV_PLAY_NORMAL by the constructor and
	 * onScanStopped; getPlaySt reads it.
	 */
	private static ChOsType.EnumATVPlayMode mATVPlayMode;
	/**
	 * Changed only by disablePipPopMode and the constructor in the code here; getCurPipMode
	 * returns it.
	 */
	private static EnumPipMode mTvPipPopMode; 
	/**
	 * Volatile so the unsynchronized null check in getInstance sees a fully built instance
	 * published by another thread.
	 */
	private static volatile PlayerImpl _playerImpl = null;
	/**
	 * Assigned once, together with the first instance; tvService arguments of later getInstance
	 * calls are ignored.
	 */
	private static ITVService mtvService = null;
	
	/** ATV 搜台进度监听器 */
	private static IATVScanListener mATVScanListener = null;

	/** 播放器状态监听器 */

	private static ITVPlayer.IPlayerStatusListener mTVPlayListener = null;
	/**
	 * The three listener fields each hold one listener, so a new registration replaces the
	 * previous one instead of adding to it.
	 */
	private static IResourceManager.IResourceListener mResourceListener = null;

	/**
	 * The static mode fields are reset here, which happens only once because getInstance builds a
	 * single instance.
	 */
	private PlayerImpl() {
		mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_NORMAL;
		mTvPipPopMode = EnumPipMode.E_NORMAL_MODE;
		mScalerFocusWindow = ChOsType.EnumScalerWindow.E_MAIN_WINDOW;
		// Starts as a zero rectangle; only a successful setPipSubWindow replaces it.
		mSubVideoWindowInfo = new VideoWindowInfo(0, 0, 0, 0);
		
	}

	/**
	 * Returns null if no instance exists yet and the caller is not one of the listed proxies.
	 */
	protected static PlayerImpl getInstance(Object obj, ITVService tvService) {
		// The runtime class name of obj decides whether this call may create the instance.
		String proxyObject = obj.getClass().getName();

		if (proxyObject.equals("com.syvovio.tvos.atv.ATVPlayerImplProxy")
				|| proxyObject
						.equals("com.syvovio.tvos.common.TVPlayerImplProxy")
				|| proxyObject
						.equals("com.syvovio.tvos.common.SourceManagerImplProxy")
				|| proxyObject
						.equals("com.syvovio.tvos.common.ResourceManagerImplProxy")) {
			// Double-checked locking: the outer check skips the lock once the instance exists, the
			// inner check stops two threads that both passed the outer check from each creating
			// one.
			if (_playerImpl == null) {
				synchronized (PlayerImpl.class) {
					if (null == _playerImpl) {
						// The service is stored before the constructor runs.
						mtvService = tvService;
						_playerImpl = new PlayerImpl();
					}
				}
			}
		}
		return _playerImpl;
	}

	/**
	 * Channel number handed to the scan listener; startScan sets it to 0 for an auto scan or to
	 * the current channel for a manual scan, and onScanChannel updates it.
	 */
	private static int mScanChannel = 0;

	/***
	 * notify Player status change
	 */
	public static void onChannelInfoChange(EnumAudioSystem enumAudioSystem) {
		// The listener is copied to a local first, so a concurrent unRegisterStatusListener that
		// nulls the field between the check and the call cannot cause a NullPointerException.
		ITVPlayer.IPlayerStatusListener listener = mTVPlayListener;
		if (listener != null) {
			listener.onChannelInfoChange(enumAudioSystem);
		}
	}

	public static void onResourceLose() {
		IResourceManager.IResourceListener listener = mResourceListener;
		if (listener != null) {
			Log.d(TAG, "onResourceLose");
			listener.onResourceLose();
		}
	}

	public static void onScanChannel(int nDirection, int nFre, int nChannelNo) {
		if (mATVScanListener != null) {
			// a first argument of -1 carries a new channel number, otherwise the stored one is reported
			if (nDirection == -1)
				mScanChannel = nChannelNo;
			// Example: after an auto scan starts, mScanChannel is 0, so onScanChannel(2, f, 9)
			// reports channel 0, while onScanChannel(-1, f, 9) stores and reports 9.
			mATVScanListener.onScanChannel(nDirection, nFre, mScanChannel);
		}
	}

	public static void onScanCompleted() {
		if (mATVScanListener != null) {
			mATVScanListener.onScanCompleted();
		}
	}

	public static void onScanError(ChOsType.EnumScanErrType mErrType) {
		if (mATVScanListener != null) {
			mATVScanListener.onScanError(mErrType);
		}
	}

	public static void onScanFreq(int nDirection, int nFreq) {
		if (mATVScanListener != null) {
			mATVScanListener.onScanFreq(nDirection, nFreq);
		}
	}

	public static void onScanStopped() {
		if (mATVScanListener != null) {
			// The listener is cleared and the mode reset before it is notified, so it already sees
			// ATV_PLAY_NORMAL in its callback, and a second stop event finds no listener and does
			// nothing.
			IATVScanListener listener = mATVScanListener;
			mATVScanListener = null;
			mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_NORMAL;

			listener.onScanStopped();
		}
	}

	public static void onSignalBlocked() {
		ITVPlayer.IPlayerStatusListener listener = mTVPlayListener;
		if (listener != null) {
			listener.onSignalBlocked();
		}
	}

	public static void onSignalLock() {
		ITVPlayer.IPlayerStatusListener listener = mTVPlayListener;
		if (listener != null) {
			listener.onSignalLock();
		}
	}

	public static void onSignalLost() {
		ITVPlayer.IPlayerStatusListener listener = mTVPlayListener;
		if (listener != null) {
			listener.onSignalLost();
		}
	}

	public static void onSignalUnsupported() {
		ITVPlayer.IPlayerStatusListener listener = mTVPlayListener;
		if (listener != null) {
			listener.onSignalUnsupported();
		}
	}

	public static void onSourcePlugOnOff(boolean isOn, EnumInputSource eSource) {
		ITVPlayer.IPlayerStatusListener listener = mTVPlayListener;
		if (listener != null) {
			listener.onSourcePlugOnOff(isOn, eSource);
		}
	}

	/**
	 * Reflected by isFreezeVideo; no method here ever sets it to true.
	 */
	private boolean mbFreezeVideo = false;
	/**
	 * Local copy of the plug-detect setting, changed by the enable and disable methods even when
	 * their remote call fails; isSourcePlugEnable reads this copy, not the service.
	 */
	private boolean mbSourcePlugDetect = true;

	@Override
	public int addDTVTimer(InterTimerInfo info) {
		// -1 is returned when the remote call fails; otherwise the service's value passes through
		// unchanged. The other timer methods below follow the same rule.
		int ret = -1;
		try {
			ret = mtvService.addDTVTimer(info);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public int deleteAllDTVTimer() {
		int ret = -1;
		try {
			ret = mtvService.deleteAllDTVTimer();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public int deleteDTVTimer(InterTimerInfo info) {
		int ret = -1;
		try {
			ret = mtvService.deleteDTVTimer(info);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public void disableAft() {
		try {
			// AFT state is set per channel, so the current channel number comes first in the
			// array, followed by 0 for off; enableAft sends 1 in the same slot.
			int channel = mtvService.getCurChannelNum();
			int data[] = { channel, 0, 1 };
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.AFTENABLE.ordinal(),
					ENUMTVApiType.IN, data);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void disablePipPopMode() {
		// Only the cached mode is reset; no request reaches the service.
		mTvPipPopMode = EnumPipMode.E_NORMAL_MODE;
	}

	@Override
	public void disableSourcePlugDetect() {
		try {
			// The value 0 is the IN argument; enableSourcePlugDetect sends 1 to the same command.
			mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.SOURCE_PLUG_DETECT.ordinal(),
					ENUMTVApiType.IN, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		mbSourcePlugDetect = false;
	}

	@Override
	public void enableAft() {
		try {
			int channel = mtvService.getCurChannelNum();
			int data[] = {channel, 1, 1};
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.AFTENABLE.ordinal(),
					ENUMTVApiType.IN, data);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final EnumPipReturn enablePip(EnumInputSource eMainLast,
			EnumInputSource eSub, VideoWindowInfo subWindowInfo) {
		EnumPipReturn ret = EnumPipReturn.E_PIP_NOT_SUPPORT;
		ret = null;
		if(EnumPipReturn.E_PIP_SUCCESS == ret) {
			mTvPipPopMode = EnumPipMode.E_PIP_MODE;
			mSubVideoWindowInfo = subWindowInfo;
		}
		return ret;
	}

	@Override
	public final  EnumPipReturn enablePop(EnumInputSource eMainLast, EnumInputSource eSub) {
		EnumPipReturn ret = EnumPipReturn.E_PIP_NOT_SUPPORT;
		ret = null;
		if(EnumPipReturn.E_PIP_SUCCESS == ret) {
			mTvPipPopMode = EnumPipMode.E_POP_MODE;
		}
		return ret;
	}

	@Override
	public void enableSourcePlugDetect() {
		try {
			mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.SOURCE_PLUG_DETECT.ordinal(),
					ENUMTVApiType.IN, 1);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		mbSourcePlugDetect = true;

	}

	@Override
	public void freezeVideo() {

	}

	@Override
	public int getChannelPlayTime(int iChannelNum) {
		return 0;
	}

	@Override
	public EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource iIsSub)
			throws SourceNotFoundException {
		int source = 0;
		// Any value other than E_MAIN_INPUT_SOURCE selects the sub source.
		boolean flag = iIsSub != ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE;
		try {
			source = mtvService.getCurInputSource_proxy(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new SourceNotFoundException();
		}
		
		// Only values at or above the ordinal of E_INPUT_SOURCE_NONE are rejected. A
		// RemoteException also throws SourceNotFoundException.
		if (source >= EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			throw new SourceNotFoundException();
		}
		
		// The service's integer is read as an ordinal of EnumInputSource.
		return EnumInputSource.values()[source];
	}

	@Override
	@Deprecated
	public EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource iIsSub,
			boolean flag) throws SourceNotFoundException {
		// Unlike the non-deprecated overload, a RemoteException here is not rethrown: the method
		// returns null in that case.
		EnumInputSource eis = null;
		try {
			boolean isSub = iIsSub != ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE;
			int source = mtvService.getCurInputSource_proxy(isSub);
			// This throw happens inside the try, but the catch handles only RemoteException, so
			// SourceNotFoundException still reaches the caller.
			if (source >= EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
				throw new SourceNotFoundException();
			}
			eis = EnumInputSource.values()[source];
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return eis;
	}

	@Override
	public EnumPipMode getCurPipMode() {
		return mTvPipPopMode;
	}

	@Override
	public String getCurrSourceName() {
		// An empty string is returned if the remote call fails.
		String name = "";
		try {
			name = mtvService.getCurrSourceName();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return name;
	}

	@Override
	public ENUMPlayerScenes getCurrentPlayerScenes() {
		int scenes = 0;
		try {
			scenes = mtvService.getCurrentPlayerScenes();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		// The integer from the service is used as an index into ENUMPlayerScenes; 0 is the index
		// used when the call fails.
		return ENUMPlayerScenes.values()[scenes];
	}

	@Override
	public List<DTVChannelInfo> getDTVChannelList()
			throws DTVNotSupportException {
		List<DTVChannelInfo> list = null;
		try {
			// DTV support is checked on every call, so DTVNotSupportException is thrown before any
			// list is requested; a RemoteException from either call yields null instead.
			if(!mtvService.isSupportDTV()) {
				throw new DTVNotSupportException(); 
			}
			list = mtvService.getDTVChannelList();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return list; 
	}

	@Override
	public int getDTVCurSourceID() {
		int ret = -1;
		try {
			ret = mtvService.getDTVCurSourceID();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public int getDTVCurrentChannel() throws DTVNotSupportException {
		// -1 marks a failed remote call; a device without DTV gets DTVNotSupportException instead.
		int ret = -1;
		
		try {
			if(!mtvService.isSupportDTV()) {
				throw new DTVNotSupportException(); 
			}
			ret = mtvService.getDTVCurrentChannel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return ret;
	}

	@Override
	public List<DTVChannelInfo> getDTVProgramList()
			throws DTVNotSupportException {
		List<DTVChannelInfo> list = null;
		try {
			if(!mtvService.isSupportDTV()) {
				throw new DTVNotSupportException(); 
			}
			list = mtvService.getDTVProgramList();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<DTVChannelInfo> getDTVRadioList() throws DTVNotSupportException {
		List<DTVChannelInfo> list = null;
		try {
			if(!mtvService.isSupportDTV()) {
				throw new DTVNotSupportException(); 
			}
			list = mtvService.getDTVRadioList();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<InterTimerInfo> getDTVTimerList(int iType) {
		List<InterTimerInfo> list = null;
		try {
			list = mtvService.getDTVTimerList(iType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public String getDtvChannelLogo(int channelNumber) {
		try {
			// null is returned both when DTV is unsupported and when the remote call fails.
			if(mtvService.isSupportDTV()) {
				return mtvService.getDtvChannelLogo(channelNumber);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<EnumInputSource> getInputSourceList()
			throws SourceNotFoundException {
		ArrayList<EnumInputSource> inputSourceList = new ArrayList<EnumInputSource>();
		// The list passed into InputSourceModel is the one returned; this method adds nothing to
		// it itself, so a RemoteException yields an empty list and a false result throws
		// SourceNotFoundException.
		InputSourceModel inputSourceModel = new InputSourceModel(inputSourceList);
		
		try {
			boolean ret =mtvService.getInputSourceList_proxy(inputSourceModel);
			if(!ret) {
				throw new SourceNotFoundException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return inputSourceList;
	}

	private ChOsType.EnumScalerWindow mScalerFocusWindow;

	@Override
	public final  ChOsType.EnumScalerWindow getPipDisplayFocusWindow() {
		// Cached value, updated only when setPipDisplayFocusWindow succeeds.
		return mScalerFocusWindow;
	}

	private VideoWindowInfo mSubVideoWindowInfo;  

	@Override
	public VideoWindowInfo getPipSubWindow() {
		return mSubVideoWindowInfo;
	}

	@Override
	public final List<EnumInputSource> getPipSupportedSourceList(EnumInputSource eMainLast)
			throws SourcePipNotSupException {
		ArrayList<EnumInputSource> list = new ArrayList<EnumInputSource>();
		InputSourceModel inputSourceModel = new InputSourceModel(list);
		
		try {
			// E_PIP_MODE asks for the sources usable as PIP sub sources beside eMainLast;
			// getPopSupportedSourceList makes the same call with E_POP_MODE.
			boolean ret = mtvService.getPipPopSupportedSourceList_proxy(EnumPipMode.E_PIP_MODE, eMainLast, inputSourceModel);
			if(!ret) {
				throw new SourcePipNotSupException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public EnumAudioSystem getPlayAudioMode() throws TVCommonException {
		int audio = 0;
		try {
			// The current channel number is the input of an INOUT call, and the audio mode ordinal
			// comes back as the return value.
			int channel = mtvService.getCurChannelNum();
			audio = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.AUDIO_MODE.ordinal(), ENUMTVApiType.INOUT,
					channel);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new TVCommonException("AudioMode get fail");
		}
		// Ordinals above AUDIO_IGR_BILINGAL are rejected. A RemoteException throws
		// TVCommonException.
		if (audio > EnumAudioSystem.AUDIO_IGR_BILINGAL.ordinal()) {
			throw new TVCommonException("AudioMode illegal");
		}

		return EnumAudioSystem.values()[audio];
	}

	@Override
	public ChOsType.EnumATVPlayMode getPlaySt() {
		return mATVPlayMode;
	}

	@Override
	public VideoWindowInfo getPlayWindow() {
		VideoWindowInfo vwi = new VideoWindowInfo();
		// The OUT call is expected to fill left, top, width and height in that order; any element
		// not written stays 0, so a failed call yields a rectangle taken from the all-zero array
		// and the new VideoWindowInfo.
		int[] data = { 0, 0, 0, 0 };
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.PLAY_WINDOW.ordinal(), ENUMTVApiType.OUT,
					data);
			vwi.miLeft = data[0];
			vwi.miTop = data[1];
			vwi.miWidth = data[2];
			vwi.miHeight = data[3];
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return vwi;
	}

	@Override
	public final List<EnumInputSource> getPopSupportedSourceList(EnumInputSource eMainLast)
			throws SourcePipNotSupException {
		ArrayList<EnumInputSource> list = new ArrayList<EnumInputSource>();
		InputSourceModel inputSourceModel = new InputSourceModel(list);
		
		try {
			if(!mtvService.getPipPopSupportedSourceList_proxy(EnumPipMode.E_POP_MODE, eMainLast, inputSourceModel)) {
				throw new SourcePipNotSupException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			// On a RemoteException this method returns null, whereas getPipSupportedSourceList
			// returns its list in the same case.
			list = null;
		}
		return list;
	}

	@Override
	public EnumInputSource getPowerOnInputSource() {
		// ATV is the fallback returned when the remote call fails.
		EnumInputSource source = EnumInputSource.E_INPUT_SOURCE_ATV;
		try {
			source = mtvService.getPowerOnInputSource();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return source;
	}

	@Override
	public int getSignalStatus() {
		int ret = 0;
		try {
			// The raw status code from the service is returned unchanged, 0 on failure.
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.SIGNAL_STATUS.ordinal(),
					ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean getSmartSourceOnOff() {
		// Defaults to true if the service cannot be reached.
		boolean ret = true;
		try {
			ret = mtvService.getSmartSourceOnOff();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public int getSourceNameIndex(EnumInputSource eSource) {
		int ret = 0;
		try {
			ret = mtvService.getSourceNameIndex(eSource);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Negative results are clamped: a service value of -1 becomes 0, and 0 is also the result
		// on failure.
		return ret >= 0 ? ret : 0;
	}

	@Override
	public List<String> getSourceNames() {
		List<String> ret = null;
		try {
			ret = mtvService.getSourceNames();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public int getSourceWatchedTimes(EnumInputSource eSource) {
		int ret = 0;
		try {
			ret = mtvService.getSourceWatchedTimes(eSource);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public int getTunerPllStep() {
		int ret = 0;
		try {
			// The step value comes back as the return value of an OUT call; 0 on failure.
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.TUNER_PLL_STEP.ordinal(),
					ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		Log.d("getTunerPllStep", "  :" + ret);
		return ret;
	}

	@Override
	public VideoWindowInfo getVideoFullWindow() {
		VideoWindowInfo vwi = new VideoWindowInfo();
		return vwi;
	}

	@Override
	public VideoInfo getVideoInfo() {
		VideoInfo video = new VideoInfo();
		try {
			// The service is given the new VideoInfo to fill; if the call fails the
			// default-constructed object is returned.
			mtvService.getVideoInfo_proxy(video);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return video;
	}

	@Override
	public boolean isAftEnabled() {
		boolean ret = false;
		try {
			int channel = mtvService.getCurChannelNum();
			// True only when the service reports exactly 1 for the current channel; any other
			// value or a failed call gives false.
			int data = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.AFTENABLE.ordinal(), ENUMTVApiType.INOUT,
					channel);
			ret = (data == 1) ? true : false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean isFreezeVideo() {
		return mbFreezeVideo;
	}

	@Override
	public boolean isFullDisplayWindow() {
		boolean ret = false;
		try {
			int data = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.WINDOW_STATUE.ordinal(),
					ENUMTVApiType.OUT, 0);
			// A window status of 0 means full display; any other code, or a failed call, gives
			// false.
			if (data == 0) {
				ret = true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean isHdmiMode() {
		boolean ret = false;
		int data = 0;
		try {
			data = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.HDMI_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Any non-zero reply counts as HDMI mode; a failed call leaves data at 0 and so gives
		// false.
		ret = (data != 0) ? true : false;
		return ret;
	}

	@Override
	public boolean isMuteVideo() {
		boolean flag = false;
		try {
			flag = mtvService.isMuteVideo_proxy();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	public boolean isPlaying() {
		boolean flag = false;
		try {
			flag = mtvService.isPlaying_proxy();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	public boolean isRadio() {
		boolean flag = false;
		
		try {
			flag = mtvService.isRadio();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return flag;
	}

	@Override
	public boolean isScanning() {
		boolean flag = false;
		try {
			flag = mtvService.isScanning();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	public boolean isSignalStable() {
		boolean flag = false;
		try {
			flag = mtvService.isSignalStable_proxy();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	public boolean isSourcePlugEnable() {
		return mbSourcePlugDetect;
	}

	@Override
	public boolean isSourcePlugOn(EnumInputSource eSource) {
		boolean ret = false;
		try {
			// The source ordinal is the INOUT input; true only for a reply of exactly 1.
			int data = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.SOURCE_PLUG_ON.ordinal(),
					ENUMTVApiType.INOUT, eSource.ordinal());
			ret = (data == 1) ? true : false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean isSupportDTV() {
		boolean flag = false;
		try {
			flag = mtvService.isSupportDTV();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	public boolean isVideoPlaying() {
		boolean ret = false;
		try {
			int data = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.IS_VIDEO_PLAYING.ordinal(),
					ENUMTVApiType.OUT, 0);
			// True only for a reply of exactly 1.
			ret = (data == 1) ? true : false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public void muteVideo() {
		Log.d("muteVideo", "AP mute !!!!!!!!!!!!!!!!!!!!!!!!!!");
	}

	@Override
	public void muteVideo(int mute) {
		Log.d("muteVideo", "AP unmute " + mute);
		try {
			// The mute value is forwarded as given; its meaning is decided by the service.
			mtvService.muteVideo(mute);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pauseScan() {
		try {
			// Pause sends 0 as an IN argument, while resumeScan and stopScan use NON.
			mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.PAUSE_SCAN.ordinal(), ENUMTVApiType.IN,
					0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean play(int iChannelNum) throws ChannelNotFoundException {
		try {
			// Both a false result and a RemoteException become ChannelNotFoundException, so a
			// normal return is always true.
			if(!mtvService.play_proxy(iChannelNum)) {
				throw new ChannelNotFoundException();
			}
		} catch (RemoteException e) {
			throw new ChannelNotFoundException();
		}
		return true;
	}

	@Override
	public boolean playNextChannel(boolean bNext)
			throws ChannelNotFoundException {
		try {
			// The proxy's own result is not checked; only a RemoteException leads to
			// ChannelNotFoundException.
			mtvService.playNextChannel_proxy(bNext);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new ChannelNotFoundException();
		}
		return true;
	}

	@Override
	public boolean registerResourceListener(IResourceManager.IResourceListener listener) {
		Log.d(TAG, "registerResourceListener!!!!!!!");
		// The listener is stored before the callback is registered, so events arriving right after
		// registration already find it.
		mResourceListener = listener;
		try {
			mtvService.registerCallback(
					TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_RESOURCE.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public boolean registerStatusListener(ITVPlayer.IPlayerStatusListener listener) {
		// Replaces any earlier status listener; the handler is registered for CH_CALLBACK_PLAYER
		// events.
		mTVPlayListener = listener;
		try {
			mtvService.registerCallback(
					TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_PLAYER.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public boolean releaseResource() {
		Log.d(TAG, "ap releaseResource");
		boolean ret = false;
		try {
			ret = mtvService.releaseResource();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public int releaseSpecResource(int type, int index) {
		// 1 is the value returned when the remote call fails; requestSpecResource uses the same
		// default.
		int ret = 1;
		try {
			ret = mtvService.releaseSpecResource(type, index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean requestResource(EnumResource eRes, String packageName) {
		boolean ret = false;
		try {
			Log.d(TAG, "requestResource by ap!!!");
			// The shared callback handler is passed along with the request.
			ret = mtvService.requestResource_proxy(
					TVCallBackHandler.getInstance(), eRes, packageName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public int requestSpecResource(int type, int index) {
		int ret = 1;
		try {
			ret = mtvService.requestSpecResource(type, index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean resetDisplayWindow() {
		boolean ret = false;
		try {
			ret = mtvService.resetDisplayWindow();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean restorePlay() {
		return false;
	}

	@Override
	public void resumeScan() {
		try {
			mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.RESUME_SCAN.ordinal(),
					ENUMTVApiType.NON, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean returnLastInputSource(ChOsType.EnumPipInputSource iIsSub)
			throws SourceNotFoundException {
		try {
			boolean isSub = iIsSub != ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE;
			// Any value other than E_MAIN_INPUT_SOURCE selects the sub source; a false reply
			// becomes SourceNotFoundException.
			boolean ret = mtvService.returnLastInputSource_proxy(isSub);
			if(!ret) {
				throw new SourceNotFoundException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public boolean selectInputSource(EnumInputSource eSource)
			throws SourceNotFoundException {
		boolean ret = false;
		try {
			// The source goes to the service as its ordinal; false from the service throws, while
			// a RemoteException returns false.
			ret = mtvService.selectInputSource_proxy(eSource.ordinal());
			if(!ret) {
				throw new SourceNotFoundException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	@Deprecated
	public boolean selectInputSource(EnumInputSource eSource, int iChannelNum,
			boolean bBGPlay) throws SourceNotFoundException {
		boolean ret = false;
		try {
			// iChannelNum and bBGPlay are only logged; the service receives the source ordinal
			// alone, as in the one-argument overload.
			Log.d(TAG, "selectInputSource " + eSource.toString() + "iChannelNum"
					+ iChannelNum + "bBGPlay" + bBGPlay);
			ret = mtvService.selectInputSource_proxy(eSource.ordinal());
			if(!ret) {
				throw new SourceNotFoundException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean setDACPowerEnable(int iType, int iEnable) {
		boolean ret = false;
		try {
			int data[] = { iType, iEnable };
			// True only when the service returns exactly 1.
			ret = (mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.DAC_POWER.ordinal(), ENUMTVApiType.IN,
					data) == 1) ? true : false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean setOverScanZoomFull(boolean bOverScan, boolean bZoom,
			boolean bFull) {
		boolean ret = false;
		// Each flag becomes 0 or 1 in the order overscan, zoom, full; for example (true, false,
		// true) sends {1, 0, 1}, and the result is true only if the service returns 1.
		int[] data = new int[3];
		if (bOverScan) {
			data[0] = 1;
		} else {
			data[0] = 0;
		}
		if (bZoom) {
			data[1] = 1;
		} else {
			data[1] = 0;
		}
		if (bFull) {
			data[2] = 1;
		} else {
			data[2] = 0;
		}
		try {
			ret = (mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.OVERSCAN_ROOM_FULL.ordinal(),
					ENUMTVApiType.IN, data) == 1) ? true : false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public final boolean setPipDisplayFocusWindow(ChOsType.EnumScalerWindow enumScalerWindow) {
		boolean ret = false;
		try {
			// Every window other than E_MAIN_WINDOW is treated as the sub window.
			boolean isSub = enumScalerWindow != ChOsType.EnumScalerWindow.E_MAIN_WINDOW;
			ret = mtvService.switchFocusWindow_proxy(isSub);
			if(ret) {
				// The cached focus window changes only after the service confirms the switch.
				mScalerFocusWindow = enumScalerWindow;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public final boolean setPipSubWindow(VideoWindowInfo subWindowInfo)
			throws TVCommonException {
		boolean ret = false;
		try {
			ret = mtvService.setPipSubWindow_proxy(subWindowInfo);
			if(!ret) {
				// The exception skips the cache update below, so mSubVideoWindowInfo keeps the
				// last rectangle the service accepted.
				throw new TVCommonException("Pip window set fail");
			}
			mSubVideoWindowInfo = subWindowInfo;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public void setPlayFreq(int freq) {
		try {
			int channel = mtvService.getCurChannelNum();
			// The frequency is written for the current channel: {channel, freq, 1}.
			int data[] = {channel, freq, 1};
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.CHANNEL_FREQ.ordinal(),
					ENUMTVApiType.IN, data);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setPlayWindow(VideoWindowInfo eWindowInfo) {
		// The array order left, top, width, height matches the order getPlayWindow reads back.
		int[] data = { eWindowInfo.miLeft, eWindowInfo.miTop,
				eWindowInfo.miWidth, eWindowInfo.miHeight };
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.PLAY_WINDOW.ordinal(), ENUMTVApiType.IN,
					data);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setSmartSourceOnOff(boolean bOnOff) {
		try {
			mtvService.setSmartSourceOnOff(bOnOff);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean setSourceNameIndex(EnumInputSource eSource, int iSubSourceNum) {
		boolean ret = false;
		try {
			ret = mtvService.setSourceNameIndex(eSource, iSubSourceNum);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public void setSourceWatchedTimes(EnumInputSource eSource, int iTimes) {
		try {
			mtvService.setSourceWatchedTimes(eSource, iTimes);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean startInputSource(EnumInputSource eSource, int iChannelNum) {
		boolean fg = false;
		try {
			// false is passed as the third argument of the proxy call; false is also returned if
			// the call fails.
			fg = mtvService.startInputSource_proxy(eSource.ordinal(), iChannelNum, false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return fg;
	}

	@Override
	public void startScan(ChOsType.EnumATVScanMode eScanMode, int iFrequency,
			IATVScanListener listener) throws ChannelNotFoundException {
		// The listener is stored before the scan starts, so the scan callbacks can reach it;
		// onScanStopped clears it again.
		mATVScanListener = listener;

		try {
			mtvService.registerCallback(
					TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_SCAN.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// The first switch records the play mode that getPlaySt reports; the second issues the
		// scan command. A mode outside the three handled ones leaves ATV_PLAY_NORMAL and sends no
		// command, though the listener is still stored.
		switch (eScanMode) {
		case ATV_SCAN_AUTOSCAN:
			mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_AUTOSCAN;
			break;
		case ATV_SCAN_MANUALSCAN_UP: {
			mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_MANUALSCAN_UP;
			break;
		}
		case ATV_SCAN_MANUALSCAN_DN: {
			mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_MANUALSCAN_DN;
			break;
		}
		default: {
			mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_NORMAL;
			break;
		}
		}

		int data[] = new int[2];
		Log.d(TAG, "syvovio ATV start");
		switch (eScanMode) {
		case ATV_SCAN_AUTOSCAN: {
			// Auto scan starts counting reported channels from 0.
			mScanChannel = 0;

			try {
				mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
						ChOsType.ENUMTVPlayerApi.AUTO_SCAN.ordinal(),
						ENUMTVApiType.NON, 0);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

			break;
		}

		case ATV_SCAN_MANUALSCAN_UP: {

			try {
				int channel = mtvService.getCurChannelNum();
				mScanChannel = channel;
			} catch (RemoteException e) {
				e.printStackTrace();
			}

			try {
				// The requested frequency is passed through CHANNEL_FREQ as INOUT, and its reply
				// becomes the first element of the MANUAL_SCAN argument.
				data[0] = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
						ChOsType.ENUMTVPlayerApi.CHANNEL_FREQ.ordinal(),
						ENUMTVApiType.INOUT, iFrequency);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// The second element is the direction: 0 here for scanning up, 1 in the down case.
			data[1] = 0;
			try {
				mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
						ChOsType.ENUMTVPlayerApi.MANUAL_SCAN.ordinal(),
						ENUMTVApiType.IN, data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		}
		case ATV_SCAN_MANUALSCAN_DN: {
			try {
				int channel = mtvService.getCurChannelNum();
				// Reports during a manual scan start from the current channel number.
				mScanChannel = channel;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			try {
				data[0] = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
						ChOsType.ENUMTVPlayerApi.CHANNEL_FREQ.ordinal(),
						ENUMTVApiType.INOUT, iFrequency);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			data[1] = 1;
			try {
				mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
						ChOsType.ENUMTVPlayerApi.MANUAL_SCAN.ordinal(),
						ENUMTVApiType.IN, data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		}

		default: {

			break;
		}
		}

	}

	@Override
	public boolean stop() { 
		boolean fg = false;
		
		return fg;
	}

	@Override
	public void stopScan() {
		try {
			// Only asks the service to stop; the listener and play mode are cleared later by
			// onScanStopped.
			mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.STOP_SCAN.ordinal(), ENUMTVApiType.NON,
					0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void unFreezeVideo() {

	}

	@Override
	public boolean unRegisterResourceListener(IResourceManager.IResourceListener listener) {
		Log.d(TAG, "unRegisterResourceListener!!!!!!!");
		// The argument is not compared: whatever listener is stored is cleared.
		mResourceListener = null;

		try {
			mtvService.unregisterCallback(
					TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_RESOURCE.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	public boolean unRegisterStatusListener(ITVPlayer.IPlayerStatusListener listener) {
		// The stored status listener is cleared whatever listener is passed, and then the PLAYER
		// callback is unregistered.
		mTVPlayListener = null;

		try {
			mtvService.unregisterCallback(
					TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_PLAYER.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	public void unmuteVideo() {
		Log.d("unmuteVideo", "AP unmute !!!!!!!!!!!!!!!!!!!!!!!!!!");
	}

	@Override
	public void updateAudioMtsSel(int iAudioMtsSel) {
		try {
			int channel = mtvService.getCurChannelNum();
			// The MTS selection is sent together with the current channel number.
			int data[] = {channel, iAudioMtsSel};
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.AUDIO_MTSSEL.ordinal(),
					ENUMTVApiType.IN, data);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
