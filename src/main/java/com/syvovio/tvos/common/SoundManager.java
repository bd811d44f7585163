/*
 * Forwards the TV's sound settings, queries and PCM playback commands to a remote ITVService,
 * through one lazily created shared instance. Each method packs its arguments into a
 * chtvCommonApi, chtvCommonApiIntArr or chtvCommonApiByteArr call in the SOUND group, with an
 * ENUMTVSoundApi ordinal as the command and a direction of IN, OUT, INOUT or NON. Most setters
 * report success only when the service returns 1, while the enum-based setters and
 * selectMicroPhone accept any non-zero result. A RemoteException is printed and becomes false or a
 * default of 0. Range-limited and enum getters check the raw value and throw IllegalValueException
 * when it falls outside the allowed range. getInstance must run with a service before any method
 * except needSelectMicroPhone is used, because they all read the static mTVService.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ChOsType.ENUMAudioType;
import com.syvovio.tvos.model.ChOsType.ENUMMicPhone;
import com.syvovio.tvos.model.ChOsType.ENUMSoundChannle;
import com.syvovio.tvos.model.ChOsType.ENUMSoundMode;
import com.syvovio.tvos.model.ChOsType.ENUMSpdifMode;
import com.syvovio.tvos.model.ChOsType.ENUMSpeckerMode;
import com.syvovio.tvos.model.ChOsType.ENUMTVSoundApi;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.service.ITVService;

public class SoundManager {
	/**
	 * Because the command id sent for each call is the position of the constant in ENUMTVSoundApi,
	 * reordering or inserting constants there changes which command the service receives.
	 */
	private static final String TAG = "[TVOS]SoundManager";
    /**
     * Volatile so the double-checked test in getInstance never hands out a reference to a partly
     * constructed instance.
     */
    private static volatile SoundManager _soundManager = null;
    /**
     * Shared by every method and set only once, during the first getInstance call; later calls
     * that pass a different service leave it unchanged.
     */
    private static ITVService mTVService = null;
    
	/**
	 * Private, so getInstance is the only way to obtain the object.
	 */
	private SoundManager() {

	}

	/**
	 * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
	 * second test inside the lock stops two racing first callers from both creating an instance.
	 * The tvService argument matters only on the call that creates the instance.
	 */
	protected static SoundManager getInstance( ITVService tvService ) {
		if (_soundManager == null) {
			synchronized (SoundManager.class) {
				if (_soundManager == null) {
					// The service is stored before the volatile instance field is written, so any
					// thread that reads a non-null instance also sees this service.
					SoundManager.mTVService = tvService;
					_soundManager = new SoundManager();
				}
			}
		}
		return _soundManager;
	}
	
	/**
	 * Sends the speaker type and gain as a two-int array and returns true only when the service
	 * answers exactly 1; a RemoteException also yields false.
	 */
	public boolean DspCmdSetAudOutPutPathGain(byte speakerType,int value) {
		boolean ret = true;
		int result = -1;
		try{
			// The byte is sign-extended when widened to int, so a speakerType of (byte)0x80
			// arrives as -128, not 128.
			result = mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND,ENUMTVSoundApi.AUD_OUT_PUT_PATH_GAIN.ordinal(), ENUMTVApiType.IN,new int[]{speakerType,value});
			if(result!=1){
				ret = false;
			}
		}catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * Sends index and level as a two-byte array, in that order, with the same exactly-1 success
	 * rule.
	 */
	public boolean DspCmdSetEqLevel(byte index,byte vale) {
		boolean ret = true;
		int result = -1;
		try{
			result = mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.SOUND,ENUMTVSoundApi.EQ_LEVEL.ordinal(), ENUMTVApiType.IN,new byte[]{index,vale});
			if(result!=1){
				ret = false;
			}
		}catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * The threshold travels as the single int argument, with no range check here.
	 */
	public boolean DspCmdSetLimiterThreshold(int value) {
		boolean ret = true;
		int result = -1;
		try{
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND,ENUMTVSoundApi.LIMITER_THRESHOLD.ordinal(), ENUMTVApiType.IN,value);
			if(result!=1){
				ret = false;
			}
		}catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * Returns true only when the service answers 1 to the enable or disable request.
	 */
	public boolean DspCmdSetPEQEnable(boolean enable) {
		boolean ret = true;
		// The variable first holds the 1 or 0 argument derived from enable and is then overwritten
		// with the service reply, which alone decides the result.
		int result = enable?1:0;
		try{
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND,ENUMTVSoundApi.PQ_ENABLE.ordinal(), ENUMTVApiType.IN,result);
			if(result!=1){
				ret = false;
			}
		}catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * The five bytes are sent unchanged in parameter order; the service defines what each position
	 * means.
	 */
	public boolean DspCmdSetPEQParmCfg(byte param1,byte param2,byte param3,byte param4,byte param5) {
		boolean ret = true;
		int result = -1;
		try{
			result = mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.SOUND,ENUMTVSoundApi.PEQ_PARM_CFG.ordinal(), ENUMTVApiType.IN,new byte[]{param1,param2,param3,param4,param5});
			if(result!=1){
				ret = false;
			}
		}catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}


	/**
	 * Same single-int pattern as DspCmdSetLimiterThreshold, using the SND_NR_THRESHOLD command.
	 */
	public boolean DspCmdSetSndNrThreshold(int value) {
		boolean ret = true;
		int result = -1;
		try{
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND,ENUMTVSoundApi.SND_NR_THRESHOLD.ordinal(), ENUMTVApiType.IN,value);
			if(result!=1){
				ret = false;
			}
		}catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
		
	}

	/**
	 * Both bytes are sign-extended into the int array ahead of value, giving a three-element array
	 * such as {1, 2, 300} for (1, 2, 300).
	 */
	public boolean DspCmdSetSoundCurveSetting(byte param1,byte param2,int value) {
		boolean ret = true;
		int result = -1;
		try{
			result = mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND,ENUMTVSoundApi.SOUND_CURVE_SETTING.ordinal(), ENUMTVApiType.IN, new int[]{param1,param2,value});
			if(result!=1){
				ret = false;
			}
		}catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * Two bytes sent as a byte array; true only on a reply of 1.
	 */
	public boolean DspCmdSetSourcePreScale(byte param1,byte param2) {
		boolean ret = true;
		int result = -1;
		try{
			result = mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.SOUND,ENUMTVSoundApi.SOURCE_PRE_SCALE.ordinal(), ENUMTVApiType.IN,new byte[]{param1,param2});
			if(result!=1){
				ret = false;
			}
		}catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * Mixes a byte and an int by widening both into one int array, param1 first.
	 */
	public boolean DspCmdSetSurroundParmCfg(byte param1,int param2) {
		boolean ret = true;
		int result = -1;
		try{
			result = mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND,ENUMTVSoundApi.SURROUND_PARM_CFG.ordinal(), ENUMTVApiType.IN,new int[]{param1,param2});
			if(result!=1){
				ret = false;
			}
		}catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Returns the same 15-element array it hands to the service. The call's return value is
	 * discarded, so a RemoteException leaves the caller with 15 zeros and no sign of failure.
	 */
	public int[] GetSpectrumInfo() {
		int[] result=new int[15];
		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND,ENUMTVSoundApi.SPECTRUM_INFO.ordinal(), ENUMTVApiType.OUT,result);
		}catch(RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Fires the MARKET_VOLUME command with direction NON and a dummy 0, ignoring the reply;
	 * failures are only printed.
	 */
	public void Market_UpdateCurVolume() {
		try {
			  mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND,ENUMTVSoundApi.MARKET_VOLUME.ordinal(), ENUMTVApiType.NON,0);
			}catch(RemoteException e) {
				e.printStackTrace();
			}
	}


	/**
	 * Unlike the other methods, this uses a dedicated service method instead of the common API.
	 * Its boolean result is returned as is, and false is returned when the remote call throws.
	 */
	public boolean enableUserMute(boolean flage){
		Log.d(TAG," enableUserMute " + flage);
		boolean ret = false;
		try {
			ret = mTVService.enableUserMute(flage);
		}catch(RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * True only when the service reports 1 for AVC_FLAG; any other value or a RemoteException
	 * gives false.
	 */
	public boolean getAVCFlag() throws IllegalValueException {
        boolean result = true;
		try {
			// For OUT requests the trailing 0 is only a placeholder, and the flag arrives as the
			// call's return value.
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AVC_FLAG.ordinal(), ENUMTVApiType.OUT,0) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
            result = false;
		}
		return result;
	}

	/**
	 * Returns the raw AC3 range. On a RemoteException it returns 0, which cannot be told apart
	 * from a real 0.
	 */
	public int getAc3DrcRange() {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AC3_RANGE.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Raw delay value, or 0 when the remote call fails.
	 */
	public int getAudioDelay() {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUDIO_DELAY.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Translates the service's raw audio-type code into ENUMAudioType. Code 0 maps to analog, 2 to
	 * digital-plus-analog and 6 to digital, and any other code falls back to analog; for example,
	 * a reply of 6 yields CH_AUDIO_DIGITAL.
	 */
	public ENUMAudioType getAudioType() throws IllegalValueException {
		int result = 0;
		int flag = 0;
		try {
			// If this throws, result stays 0 and the method returns CH_AUDIO_ANALOG instead of
			// signalling the failure.
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUDIO_TYPE.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		switch(result) {
		case 0:
		    flag = ENUMAudioType.CH_AUDIO_ANALOG.ordinal();
		    break;
		case 2:
		    flag = ENUMAudioType.CH_AUDIO_DIGITAL_ANALOG.ordinal();
		    break;
		case 6:
		    flag = ENUMAudioType.CH_AUDIO_DIGITAL.ordinal();
		    break;
		default:
		    flag = ENUMAudioType.CH_AUDIO_ANALOG.ordinal();
		    break;
		}
		// The mapped ordinal must lie between the ordinals of CH_AUDIO_ANALOG and
		// CH_AUDIO_DIGITAL_ANALOG inclusive, or IllegalValueException is thrown.
		if (flag < ENUMAudioType.CH_AUDIO_ANALOG.ordinal() || flag > ENUMAudioType.CH_AUDIO_DIGITAL_ANALOG.ordinal()) {
			throw new IllegalValueException();
		}
		return ENUMAudioType.values()[flag];
	}

	/**
	 * Balance is accepted from -50 to 50 inclusive. A failed remote call leaves 0, which passes
	 * the check and is returned as a centred balance.
	 */
	public int getBalance() throws IllegalValueException {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BALANCE.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (result < -50 || result > 50) {
			throw new IllegalValueException();
		}
		return result;
	}

	public int getCurrentProductAmpICType() {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AMPIC_TYPE.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;		
	}

	/**
	 * All five EQ band getters share this pattern: the raw band level must be within 0 to 100,
	 * otherwise IllegalValueException is thrown, and a failed call returns 0.
	 */
	public int getEQ10KHz() throws IllegalValueException {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ10KHZ.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (result < 0 || result > 100) {
			throw new IllegalValueException();
		}
		return result;
	}

	public int getEQ120Hz() throws IllegalValueException {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ120HZ.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (result < 0 || result > 100) {
			throw new IllegalValueException();
		}
		return result;
	}

	public int getEQ1500Hz() throws IllegalValueException {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ1500HZ.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (result < 0 || result > 100) {
			throw new IllegalValueException();
		}
		return result;
	}

	public int getEQ500Hz() throws IllegalValueException {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ500HZ.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (result < 0 || result > 100) {
			throw new IllegalValueException();
		}
		return result;
	}

	public int getEQ5KHz() throws IllegalValueException {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ5KHZ.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (result < 0 || result > 100) {
			throw new IllegalValueException();
		}
		return result;
	}

	/**
	 * True only for a reply of 1; a RemoteException reports the sound as not muted.
	 */
	public boolean getMuteFlag() throws IllegalValueException {
		boolean result = true;
        try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_FLAG.ordinal(), ENUMTVApiType.OUT,0) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
            result = false;
		}
		return result;
	}

	/**
	 * Validates the raw channel code against the LEFT to AUTO ordinal range, then reverses the
	 * shift that setSoundChannel applies. If LEFT, RIGHT and STEREO were ordinals 0, 1 and 2, a
	 * raw 0 would become 2 (STEREO), raw 1 would become 0 (LEFT) and raw 2 would become 1 (RIGHT),
	 * while codes above STEREO pass through unchanged.
	 */
	public ENUMSoundChannle getSoundChannel() throws IllegalValueException {
		int reuslt = 0;
		try {
			reuslt = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_CHANNEL.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (reuslt < ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal() || reuslt > ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal()) {
			throw new IllegalValueException();
		}
		if (reuslt == ENUMSoundChannle.CH_SOUND_CHANNEL_RIGHT.ordinal() || reuslt == ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
			reuslt -= 1;
		} else if (reuslt == ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal()) {
			reuslt = 2;
		}
		return ENUMSoundChannle.values()[reuslt];
	}

	/**
	 * The raw reply is used directly as the ENUMSoundMode ordinal after checking it lies between
	 * STANDARD and USER.
	 */
	public ENUMSoundMode getSoundMode() throws IllegalValueException {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_MODE.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (result < ENUMSoundMode.CH_SOUND_MODE_STANDARD.ordinal() || result > ENUMSoundMode.CH_SOUND_MODE_USER.ordinal()) {
			throw new IllegalValueException();
		}
		return ENUMSoundMode.values()[result];
	}

	/**
	 * The raw reply is used as the ENUMSpdifMode ordinal; values outside PCM to DIGITAL throw
	 * IllegalValueException.
	 */
	public ENUMSpdifMode getSpdifMode() throws IllegalValueException {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPDIF_MODE.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (result < ENUMSpdifMode.CH_SPIF_MODE_PCM.ordinal() || result > ENUMSpdifMode.CH_SPIF_MODE_DIGITAL.ordinal()) {
			throw new IllegalValueException();
		}
		return ENUMSpdifMode.values()[result];
	}

	/**
	 * The raw reply indexes ENUMSpeckerMode directly and must lie between the TV and HEADPHONES
	 * ordinals.
	 */
	public ENUMSpeckerMode getSpeaker() throws IllegalValueException {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (result < ENUMSpeckerMode.CH_SPECKER_MODE_TV.ordinal() || result > ENUMSpeckerMode.CH_SPECKER_MODE_HEADPHONES.ordinal()) {
			throw new IllegalValueException();
		}
		return ENUMSpeckerMode.values()[result];
	}

	/**
	 * INOUT request in which the speaker type goes in as the argument and the volume comes back as
	 * the return value; a RemoteException returns 0.
	 */
	public int getSpeakerTypeVolume(byte type) {
		int result = 0;
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER_TYPE_VOLUME.ordinal(), ENUMTVApiType.INOUT,type);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * True only for a reply of 1; a RemoteException gives false.
	 */
	public boolean getSurroundFlag() throws IllegalValueException {
		boolean result = true;
        try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SURROUND_FLAG.ordinal(), ENUMTVApiType.OUT,0) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
            result = false;
		}
		return result;
	}

	/**
	 * The value is logged before the 0 to 100 check, so out-of-range replies still appear in the
	 * log before the exception.
	 */
	public int getVolume() throws IllegalValueException {
		int result = 0;
		try {
			result =  mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.VOLUME.ordinal(), ENUMTVApiType.OUT,0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		Log.d(TAG,"getvolume "+result );
		if (result < 0 || result > 100) {
			throw new IllegalValueException();
		}
		return result;
	}

	/**
	 * Key-sound state: true only when the service answers 1.
	 */
	public boolean isEnableKeySound() {
		boolean result = true;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.KEY_SOUND.ordinal(), ENUMTVApiType.OUT,0) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
            result = false;
		}
		return result;
	}

	/**
	 * Power-on music state: true only when the service answers 1.
	 */
	public boolean isEnablePowerOnMusic() {
		boolean result = true;
        try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.POWERON_MUSIC.ordinal(), ENUMTVApiType.OUT,0) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
            result = false;
		}
		return result;
	}

	/**
	 * Sends 1 to mute or 0 to unmute the AV output; true only on a reply of 1.
	 */
	public boolean muteAvOutAudio(boolean mute) {
		boolean result = true;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_AVOUT.ordinal(), ENUMTVApiType.IN,mute?1:0) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Constant false with no service call.
	 */
	public boolean needSelectMicroPhone() {
		return false;
	}

	/**
	 * The handle is passed as the single int argument.
	 */
	public boolean playPCMClose(int handle) {
		boolean result = true;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PCM_CLOSE.ordinal(), ENUMTVApiType.IN,handle) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * The five ints are sent in parameter order; true only on a reply of 1.
	 */
	public boolean playPCMIoctl(int arg1, int arg2, int arg3, int arg4, int arg5) {
		boolean result = true;
		try {
			if (mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PCM_IOCTL.ordinal(), ENUMTVApiType.IN,new int[]{arg1,arg2,arg3,arg4,arg5}) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * The caller's array is passed as is with direction INOUT, and success requires a reply of
	 * exactly 1.
	 */
	public boolean playPCMOpen(int[] arg) {
		boolean result = true;
		try {
			if (mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PCM_OPEN.ordinal(), ENUMTVApiType.INOUT,arg) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
	    return result;
	}

	/**
	 * A null arg2 throws NullPointerException when its length is read, before any service call.
	 * For arg1 = 7 and arg2 = {10, 20}, the service receives {7, 10, 20}.
	 */
	public boolean playPCMWrite(int arg1, int[] arg2) {
		boolean result = true;
		
        int[] param = new int[1 + arg2.length];  // arg1 first, followed by the contents of arg2
        param[0] = arg1;
        System.arraycopy(arg2, 0, param, 1, arg2.length);

		try {
			if (mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PCM_WRITE.ordinal(), ENUMTVApiType.IN,param) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Issues RESET_SOUND with a dummy 0 argument; true only on a reply of 1.
	 */
	public boolean resetSound() {
		boolean result = true;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.RESET_SOUND.ordinal(), ENUMTVApiType.IN,0) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
            result = false;
		}
		return result;
	}

	/**
	 * A null phone throws NullPointerException at ordinal(). Ordinals outside RF to USB throw
	 * IllegalValueException before the service is contacted.
	 */
	public boolean selectMicroPhone(ENUMMicPhone phone) throws IllegalValueException {
		int flag = phone.ordinal();
		int result = 0;
		if (flag < ENUMMicPhone.CH_MICROPHONE_RF.ordinal() || flag > ENUMMicPhone.CH_MICROPHONE_USB.ordinal()) {
			throw new IllegalValueException();
		}
		try {
			result = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SELECK_MICROPHONE.ordinal(), ENUMTVApiType.IN,flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Any non-zero reply counts as success, unlike the exactly-1 rule elsewhere. A
		// RemoteException leaves 0 and so returns false.
		return result==0?false:true;
	}

	/**
	 * Sends 1 or 0 for AVC; getAVCFlag reads the same command back.
	 */
	public boolean setAVCFlag(boolean flag) throws IllegalValueException {
		boolean result = true;
	    int param = flag?1:0;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AVC_FLAG.ordinal(), ENUMTVApiType.IN,param) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
            result = false;
		}
		return result;
	}

	/**
	 * The value goes out unchecked, with no range validation in this method.
	 */
	public boolean setAc3DrcRange(int value) {
		boolean result = true;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AC3_RANGE.ordinal(), ENUMTVApiType.IN,value) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Unvalidated int sent with AUDIO_CHANNEL_VOLUME; true only on a reply of 1.
	 */
	public boolean setAudioChannelVolume(int value) {
		boolean result = true;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUDIO_CHANNEL_VOLUME.ordinal(), ENUMTVApiType.IN,value) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * The delay is sent unvalidated and is read back by getAudioDelay.
	 */
	public boolean setAudioDelay(int time) {
		boolean result = true;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUDIO_DELAY.ordinal(), ENUMTVApiType.IN,time) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Enables or disables TV audio with 1 or 0; true only on a reply of 1.
	 */
	public boolean setAudioTV(boolean enable) {
		boolean result = true;
        int param = enable?1:0;		
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUDIO_TV.ordinal(), ENUMTVApiType.IN,param) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Same 1 or 0 pattern as setAudioTV, for the AUDIO_USB command.
	 */
	public boolean setAudioUSB(boolean enable) {
		boolean result = true;
        int param = enable?1:0;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUDIO_USB.ordinal(), ENUMTVApiType.IN,param) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * The range is checked before the call, so a balance of 51 throws without reaching the
	 * service, while -50 and 50 are sent.
	 */
	public boolean setBalance(int balance) throws IllegalValueException {
		boolean result = true;
		if (balance < -50 || balance > 50) {
			throw new IllegalValueException();
		}
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BALANCE.ordinal(), ENUMTVApiType.IN,balance) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * The five EQ setters reject values outside 0 to 100 before any remote call, matching the
	 * range their getters enforce.
	 */
	public boolean setEQ10KHz(int value) throws IllegalValueException {
		boolean result = true;
		if (value < 0 || value > 100) {
			throw new IllegalValueException();
		}
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ10KHZ.ordinal(), ENUMTVApiType.IN,value) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public boolean setEQ120Hz(int value) throws IllegalValueException {
		boolean result = true;
		if (value < 0 || value > 100) {
			throw new IllegalValueException();
		}
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ120HZ.ordinal(), ENUMTVApiType.IN,value) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public boolean setEQ1500Hz(int value) throws IllegalValueException {
		boolean result = true;
		if (value < 0 || value > 100) {
			throw new IllegalValueException();
		}
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ1500HZ.ordinal(), ENUMTVApiType.IN,value) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public boolean setEQ500Hz(int value) throws IllegalValueException {
		boolean result = true;
		if (value < 0 || value > 100) {
			throw new IllegalValueException();
		}
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ500HZ.ordinal(), ENUMTVApiType.IN,value) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public boolean setEQ5KHz(int value) throws IllegalValueException {
		boolean result = true;
		if (value < 0 || value > 100) {
			throw new IllegalValueException();
		}
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ5KHZ.ordinal(), ENUMTVApiType.IN,value) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Sends 1 or 0 and is read back by isEnableKeySound.
	 */
	public boolean setKeySound(boolean enable) {
		boolean result = true;
		int param = enable?1:0;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.KEY_SOUND.ordinal(), ENUMTVApiType.IN,param) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Unvalidated compensation value; true only on a reply of 1.
	 */
	public boolean setMicPhoneVolumeCompensation(int value) {
		boolean result = true;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MICROPHONE_VOLUME.ordinal(), ENUMTVApiType.IN,value) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Mutes or unmutes the mix sound; true only on a reply of 1.
	 */
	public boolean setMixSoundMute(boolean enable) {
		boolean result = true;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_MIXSOUND.ordinal(), ENUMTVApiType.IN,enable?1:0)!= 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Logs the request before sending it; true only on a reply of 1.
	 */
	public boolean setMuteFlag(boolean enable) throws IllegalValueException {
		boolean result = true;
		Log.d(TAG," setMuteFlag " + enable);
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_FLAG.ordinal(), ENUMTVApiType.IN,enable?1:0)!= 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * Sends 1 or 0 and is read back by isEnablePowerOnMusic.
	 */
	public boolean setPowerOnMusic(boolean enable) {
		boolean result = true;
		int param = enable?1:0;
        try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.POWERON_MUSIC.ordinal(), ENUMTVApiType.IN,param) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Starts false, so a RemoteException returns false; any non-zero reply counts as success.
	 */
	public boolean setSPdifMode(ENUMSpdifMode mode) throws IllegalValueException {
		boolean result = false;
		int flag = mode.ordinal();
		if (flag < ENUMSpdifMode.CH_SPIF_MODE_PCM.ordinal() || flag > ENUMSpdifMode.CH_SPIF_MODE_DIGITAL.ordinal()) {
			throw new IllegalValueException();
		}
		try {
			int ret = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPDIF_MODE.ordinal(), ENUMTVApiType.IN,flag);
			if(ret != 0){
				result = true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Shifts channels ordered before STEREO up by one and sends STEREO as 0, leaving later
	 * channels unchanged; getSoundChannel applies the reverse mapping. A null argument throws
	 * NullPointerException at ordinal().
	 */
	public boolean setSoundChannel(ENUMSoundChannle channle) throws IllegalValueException {
		int flag = channle.ordinal();
		boolean result = false;
		if (flag < ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal() || flag > ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal()) {
			throw new IllegalValueException();
		} else if (flag < ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
			flag += 1;
		} else if (flag == ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
			flag = 0;
		}
        try {
			int ret = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_CHANNEL.ordinal(), ENUMTVApiType.IN,flag);
			if(ret != 0){
				result = true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The ordinal is sent directly after the STANDARD to USER range check; any non-zero reply
	 * counts as success.
	 */
	public boolean setSoundMode(ENUMSoundMode mode) throws IllegalValueException {
		boolean result = false;
		int flag = mode.ordinal();
		if (flag < ENUMSoundMode.CH_SOUND_MODE_STANDARD.ordinal() || flag > ENUMSoundMode.CH_SOUND_MODE_USER.ordinal()) {
			throw new IllegalValueException();
		}
        try {
			int ret = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_MODE.ordinal(), ENUMTVApiType.IN,flag);
			if(ret != 0){
				result = true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * The ordinal is sent directly after the TV to HEADPHONES check; any non-zero reply counts as
	 * success.
	 */
	public boolean setSpeaker(ENUMSpeckerMode mode) throws IllegalValueException {
		boolean result = false;
		int flag = mode.ordinal();
		if (flag < ENUMSpeckerMode.CH_SPECKER_MODE_TV.ordinal() || flag > ENUMSpeckerMode.CH_SPECKER_MODE_HEADPHONES.ordinal()) {
			throw new IllegalValueException();
		}
        try {
			int ret = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER.ordinal(), ENUMTVApiType.IN,flag);
			if(ret != 0){
				result = true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Sends 1 or 0; true only on a reply of 1.
	 */
	public boolean setSurroundFlag(boolean enable) throws IllegalValueException {
		boolean result = true;
		int param = enable?1:0;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SURROUND_FLAG.ordinal(), ENUMTVApiType.IN,param) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Validates 0 to 100 before sending, so out-of-range volumes never reach the service.
	 */
	public boolean setVolume(int volume) throws IllegalValueException {
		boolean result = true;
		if (volume < 0 || volume > 100) {
			throw new IllegalValueException();
		}
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.VOLUME.ordinal(), ENUMTVApiType.IN,volume) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Uses the same channel remapping as setSoundChannel but sends it with UPDATE_SOUND_CHANNEL;
	 * any non-zero reply counts as success.
	 */
	public boolean updateSoundChannel(ENUMSoundChannle channle) throws IllegalValueException {
		boolean result = false;
		int flag = channle.ordinal();
		if (flag < ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal() || flag > ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal()) {
			throw new IllegalValueException();
		} else if (flag < ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
			flag += 1;
		} else if (flag == ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
			flag = 0;
		}
        try {
			int ret =  mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.UPDATE_SOUND_CHANNEL.ordinal(), ENUMTVApiType.IN,flag);
			if(ret != 0) {
				result = true;
            }
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * The compensation value is sent unchanged with no range check; true only on a reply of 1.
	 */
	public boolean updateVolumeCompVal(int value) throws IllegalValueException {        boolean result = true;
		try {
			if (mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.VOLUME_COMP_VAL.ordinal(), ENUMTVApiType.IN,value) != 1) {
				result = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}
}
