/*
 * Wraps one ITVService remote handle in a process-wide singleton and exposes hotel-mode settings
 * as typed getters and setters. Most calls go through chtvCommonApi. Each such call names a group
 * (HOTEL or MISC), an item by enum ordinal, a direction (OUT to read, IN to write, INOUT to send
 * an input and read a reply) and one int. Two-value writes use chtvCommonApiIntArr with a
 * two-element array instead, and a few settings use dedicated service methods. getInstance must
 * run first because it stores the service every method uses. Each method catches RemoteException
 * and prints its trace; getters then return a fixed default and setters return silently.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;

import com.syvovio.tvos.model.ChOsType.ENUMTVHotelApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVMiscApi;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.service.ITVService;

public class HotelManager {
	private static final String TAG = "[TVOS]HotelManager";

	/**
	 * Lazily created singleton; volatile so that a thread seeing it non-null also sees the fully
	 * built object under the double-checked lock in getInstance.
	 */
	private static volatile HotelManager _hotelManager = null;
	/**
	 * Shared remote service behind every method; assigned only inside getInstance when the
	 * instance is first created, and never replaced afterwards.
	 */
	private static ITVService mTVService = null;

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private HotelManager() {
	}

	/**
	 * The tv argument is stored only on the first call; later calls return the existing instance
	 * and ignore their argument, so passing a different service then has no effect.
	 */
	protected static HotelManager getInstance(ITVService tv) {
		// The outer check skips locking once the instance exists; the inner check under the lock
		// stops two racing threads from both creating it.
		if (_hotelManager == null) {
			synchronized (HotelManager.class) {
				if (_hotelManager == null) {
					// The service is stored before the instance is published, so a thread that
					// reads the instance through the volatile field also sees the service.
					mTVService = tv;
					_hotelManager = new HotelManager();
				}
			}
		}
		return _hotelManager;
	}

	/**
	 * 获取ATV预存状态标志
	 * <p/>
	 * 用于记录ATV是否预存过
	 */
	public boolean getATVPresetFlag() {
		try {
			// OUT reads the value and the trailing 0 is only a placeholder. The item id sent is
			// the enum ordinal, so reordering ENUMTVMiscApi or ENUMTVHotelApi constants changes
			// which item the service receives.
			int ret = mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(), ENUMTVApiType.OUT, 0);
			// Only exactly 1 counts as set; 0, 2 or a negative reply all give false.
			if (ret == 1)
				return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Reached both for a non-1 reply and after a RemoteException, so false does not tell "not
		// preset" apart from a failed call.
		return false;
	}

	/**
	 * 获取自动预存台标志HOTEL_AUTO_PRESET_FLAG
	 */
	public boolean getHotelAutoPresetFlag() {
		try {
			// Read through a dedicated service method, while setHotelAutoPresetFlag writes
			// AUTO_PRESET_FLAG through chtvCommonApi.
			return mTVService.getHotelAutoPresetFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取酒店克隆模式
	 */
	public int getHotelCloneMode() {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.CLONE_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Returns 0 on remote failure, the same as a genuine mode 0.
		return 0;
	}

	/**
	 * 获取主板键锁状态HOTEL_LOCAL_KEY_LOCK_FLAG
	 */
	public boolean getHotelLocalKeyLockFlag() {
		try {
			return mTVService.getHotelLocalKeyLockFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取台标显示停留时间
	 */
	public int getHotelLogoDisplayTime() {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.LOGO_DISPLAY_TIME.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取台标个数
	 */
	public int getHotelLogoNum() {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.LOGO_NUM.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取酒店模式最大音量HOTEL_MAX_VOLUME
	 */
	public int getHotelMaxVolume() {
		try {
			return mTVService.getHotelMaxVolume();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 得到酒店模式的标识
	 */
	public boolean getHotelMode() {
		try {
			// Dedicated getter paired with setHotelMode; isHotelMode reads IS_HOTEL_MODE through
			// chtvCommonApi instead.
			return mTVService.getHotelMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取音乐频道
	 */
	public int getHotelMusicChannel1(boolean _bFreq) {
		try {
			// INOUT passes _bFreq encoded as 1 or 0 and returns the service's reply;
			// setHotelMusicChannel1 uses the same encoding in params[1].
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_CHANNEL1.ordinal(), ENUMTVApiType.INOUT, _bFreq ? 1 : 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Returns -1 on remote failure, unlike the start and end getters, which fall back to 0.
		return -1;
	}

	/**
	 * Same as getHotelMusicChannel1 but for item MUSIC_CHANNEL2, also returning -1 on failure.
	 */
	public int getHotelMusicChannel2(boolean _bFreq) {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_CHANNEL2.ordinal(), ENUMTVApiType.INOUT, _bFreq ? 1 : 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Same as getHotelMusicChannel1 but for item MUSIC_CHANNEL3, also returning -1 on failure.
	 */
	public int getHotelMusicChannel3(boolean _bFreq) {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_CHANNEL3.ordinal(), ENUMTVApiType.INOUT, _bFreq ? 1 : 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 获取音乐频率结束
	 */
	public int getHotelMusicChannelEnd(boolean _bFreq) {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_CHANNEL_END.ordinal(), ENUMTVApiType.INOUT, _bFreq ? 1 : 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Returns 0 on failure, which a caller cannot tell apart from a stored 0.
		return 0;
	}

	/**
	 * 获取音乐频率开始
	 */
	public int getHotelMusicChannelStart(boolean _bFreq) {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_CHANNEL_START.ordinal(), ENUMTVApiType.INOUT, _bFreq ? 1 : 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取音频输出频道
	 */
	public int getHotelMusicMode() {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取开机默认频道
	 */
	public int getHotelPowerOnChannel() {
		try {
			// Read through a dedicated method, but setHotelPowerOnChannel writes it through
			// chtvCommonApi with POWERON_CHANNEL.
			return mTVService.getHotelPowerOnChannel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取开机logo模式
	 */
	public int getHotelPowerOnLogoMode() {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.POWERON_LOGO_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取开机模式
	 */
	public int getHotelPowerOnMode() {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.POWERON_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取开机时音乐输出音量
	 */
	public int getHotelPowerOnMusicVolume() {
		try {
			// Paired with setHotelPowerOnMusicVolume over POWERON_MUSIC_VOLUME; this item is
			// separate from the volume read by getHotelPowerOnVolume.
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.POWERON_MUSIC_VOLUME.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取开机默认播放源HOTEL_POWERON_SOURCE
	 */
	public int getHotelPowerOnSource() {
		try {
			// Read through a dedicated method, but setHotelPowerOnSource writes it through
			// chtvCommonApi with POWERON_SOURCE.
			return mTVService.getHotelPowerOnSource();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取开机音量
	 */
	public int getHotelPowerOnVolume() {
		try {
			return mTVService.getHotelPowerOnVolume();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取调台锁TUNE_LOCK_FLAG
	 */
	public boolean getHotelTuneLockFlag() {
		try {
			// Uses the same 1-means-true rule as getATVPresetFlag; setHotelTuneLockFlag writes the
			// same item with IN.
			int ret = mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.TUNE_LOCK_FLAG.ordinal(), ENUMTVApiType.OUT, 0);
			if (ret == 1)
				return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reads the OSD_LANGUAGE item that saveOsdLanguage writes; returns 0 on failure.
	 */
	public int getOsdLanguage() {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.OSD_LANGUAGE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 执行酒店克隆操作
	 */
	public boolean hotelClone() {
		try {
			// Triggers the clone through an OUT call; a reply of 1 is reported as success, and any
			// other reply or a remote failure as false.
			int ret = mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.HOTEL_CLONE.ordinal(), ENUMTVApiType.OUT, 0);
			if (ret == 1)
				return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * hotel模式是否打开
	 */
	public boolean isHotelMode() {
		try {
			int ret = mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.IS_HOTEL_MODE.ordinal(), ENUMTVApiType.OUT, 0);
			if (ret == 1)
				return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 是否主板键锁标识
	 */
	public boolean isLocalKeyLock() {
		try {
			// Uses the item IS_LOCAL_KEY_LOCK with the 1-means-true rule, which is separate from
			// the dedicated getHotelLocalKeyLockFlag.
			int ret = mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.IS_LOCAL_KEY_LOCK.ordinal(), ENUMTVApiType.OUT, 0);
			if (ret == 1)
				return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Asks the service directly with a channel and a boolean, whereas sysIsMusicChannel gets its
	 * answer through the array-based common API.
	 */
	public boolean isMusicChannel(int _nChannel, boolean _bFreq) {
		try {
			return mTVService.isMusicChannel(_nChannel, _bFreq);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取用户是否设置了调台锁定
	 */
	public boolean isProgramTuneLock() {
		try {
			// Uses item IS_PROGRAM_TUNE_LOCK, which is separate from the TUNE_LOCK_FLAG item read
			// by getHotelTuneLockFlag.
			int ret = mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.IS_PROGRAM_TUNE_LOCK.ordinal(), ENUMTVApiType.OUT, 0);
			if (ret == 1)
				return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 保存OSD语言
	 */
	public void saveOsdLanguage(int _nValue) {
		try {
			// IN writes _nValue without any range check here; the return code is discarded, so the
			// caller gets no sign that the value was rejected.
			mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.OSD_LANGUAGE.ordinal(), ENUMTVApiType.IN, _nValue);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置ATV预存状态标志
	 * <p/>
	 * 用于记录ATV是否预存过
	 */
	public void setATVPresetFlag(boolean _bPreset) {
		try {
			// Writes the same MISC item that getATVPresetFlag reads; true is stored as 1 and false
			// as 0, matching that getter's 1-means-true rule.
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(), ENUMTVApiType.IN, _bPreset ? 1 : 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置自动预存台标志
	 */
	public void setHotelAutoPresetFlag(boolean _bValue) {
		try {
			// Stores 1 or 0 into AUTO_PRESET_FLAG, while getHotelAutoPresetFlag reads through a
			// dedicated service method.
			mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.AUTO_PRESET_FLAG.ordinal(), ENUMTVApiType.IN, _bValue ? 1 : 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置酒店克隆模式
	 */
	public void setHotelCloneMode(int _nMode) {
		try {
			// Passes the mode straight through with no range check and ignores the service reply.
			mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.CLONE_MODE.ordinal(), ENUMTVApiType.IN, _nMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置是否锁定主板键标识
	 */
	public void setHotelLocalKeyLockFlag(boolean _bLock) {
		try {
			// Dedicated setter paired with getHotelLocalKeyLockFlag.
			mTVService.setHotelLocalKeyLockFlag(_bLock);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置台标显示停留时间
	 */
	public void setHotelLogoDisplayTime(int _nTime) {
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.LOGO_DISPLAY_TIME.ordinal(), ENUMTVApiType.IN, _nTime);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置台标个数
	 */
	public void setHotelLogoNum(int _nNum) {
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.LOGO_NUM.ordinal(), ENUMTVApiType.IN, _nNum);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置hotel模式最大音量
	 */
	public void setHotelMaxVolume(int _nVal) {
		try {
			// Forwards the value as given, with no clamping in this class.
			mTVService.setHotelMaxVolume(_nVal);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置hotel模式打开标识
	 */
	public void setHotelMode(boolean _bHotel) {
		try {
			mTVService.setHotelMode(_bHotel);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置音乐频道
	 */
	public void setHotelMusicChannel1(int _nNum, boolean _bFreq) {
		// Packs two ints because chtvCommonApi carries only one: params[0] is the channel number
		// and params[1] the frequency flag as 1 or 0. For example, channel 5 with _bFreq true
		// sends {5, 1}.
		int[] params = new int[2];
		params[0] = _nNum;
		params[1] = _bFreq ? 1 : 0;

		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_CHANNEL1.ordinal(), ENUMTVApiType.IN, params);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same two-element layout as setHotelMusicChannel1, sent to MUSIC_CHANNEL2.
	 */
	public void setHotelMusicChannel2(int _nNum, boolean _bFreq) {
		int[] params = new int[2];
		params[0] = _nNum;
		params[1] = _bFreq ? 1 : 0;

		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_CHANNEL2.ordinal(), ENUMTVApiType.IN, params);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same two-element layout as setHotelMusicChannel1, sent to MUSIC_CHANNEL3.
	 */
	public void setHotelMusicChannel3(int _nNum, boolean _bFreq) {
		int[] params = new int[2];
		params[0] = _nNum;
		params[1] = _bFreq ? 1 : 0;

		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_CHANNEL3.ordinal(), ENUMTVApiType.IN, params);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置音乐频道结束
	 */
	public void setHotelMusicChannelEnd(int _nEnd, boolean _bFreq) {
		// Sends {end, flag}; for example, _nEnd 30 with _bFreq false sends {30, 0}.
		int[] params = new int[2];
		params[0] = _nEnd;
		params[1] = _bFreq ? 1 : 0;

		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_CHANNEL_END.ordinal(), ENUMTVApiType.IN, params);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置音乐频道起始
	 */
	public void setHotelMusicChannelStart(int _nStart, boolean _bFreq) {

		// Same {value, flag} layout as setHotelMusicChannelEnd, sent to MUSIC_CHANNEL_START.
		int[] params = new int[2];
		params[0] = _nStart;
		params[1] = _bFreq ? 1 : 0;
		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_CHANNEL_START.ordinal(), ENUMTVApiType.IN, params);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置音频输出频道
	 */
	public void setHotelMusicMode(int _nMode) {
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.MUSIC_MODE.ordinal(), ENUMTVApiType.IN, _nMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置开机默认频道
	 */
	public void setHotelPowerOnChannel(int _nChannel) {
		try {
			// Write path for the value that getHotelPowerOnChannel reads through its dedicated
			// service method.
			mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.POWERON_CHANNEL.ordinal(), ENUMTVApiType.IN, _nChannel);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置开机logo模式
	 */
	public void setHotelPowerOnLogoMode(int _nLogoMode) {
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.POWERON_LOGO_MODE.ordinal(), ENUMTVApiType.IN, _nLogoMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置开机模式
	 */
	public void setHotelPowerOnMode(int _nMode) {
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.POWERON_MODE.ordinal(), ENUMTVApiType.IN, _nMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置开机时音乐输出音量
	 */
	public void setHotelPowerOnMusicVolume(int _nVal) {
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.POWERON_MUSIC_VOLUME.ordinal(), ENUMTVApiType.IN, _nVal);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置开机默认播放源
	 */
	public void setHotelPowerOnSource(int _nSource) {
		try {
			// Write path for the value that getHotelPowerOnSource reads through its dedicated
			// service method.
			mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.POWERON_SOURCE.ordinal(), ENUMTVApiType.IN, _nSource);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置开机时TV音量
	 */
	public void setHotelPowerOnVolume(int _nVal) {
		try {
			// Dedicated setter paired with getHotelPowerOnVolume; unlike
			// setHotelPowerOnMusicVolume, it does not go through chtvCommonApi.
			mTVService.setHotelPowerOnVolume(_nVal);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置调台锁标识
	 */
	public void setHotelTuneLockFlag(boolean _bLock) {
		try {
			// Encodes the lock as 1 or 0 to match getHotelTuneLockFlag, which treats only 1 as
			// locked.
			mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.TUNE_LOCK_FLAG.ordinal(), ENUMTVApiType.IN, _bLock ? 1 : 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否为音乐频道，结果由服务写回数组首元素
	 */
	public boolean sysIsMusicChannel(int _nChannel, boolean _bFreq) {
		// Puts the channel in params[0] and the frequency flag in params[1]; with INOUT, the reply
		// is read from params[0] after the call.
		int[] params = new int[2];
		params[0] = _nChannel;
		params[1] = _bFreq ? 1 : 0;

		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ENUMTVHotelApi.SYS_IS_MUSIC_CHANNEL.ordinal(), ENUMTVApiType.INOUT, params);
		} catch (RemoteException e) {
			e.printStackTrace();
			// Returns before reading params, so a failed call gives false instead of a result
			// based on the unchanged input.
			return false;
		}
		// Only 1 in params[0] means a music channel; 0 or 2, for example, give false.
		if (params[0] == 1) {
			return true;
		} else {
			return false;
		}
	}

}
