/*
 * Reads and changes analog TV channel data by forwarding each request to one ITVService instance
 * held by the singleton. Most calls go through three generic service calls that take the ATV
 * group, a ChOsType.ENUMTVAtvApi ordinal as the command, a direction (IN for setters, OUT for
 * count-style queries, INOUT where a key is sent and a value read back), and an int or an int/byte
 * array that carries arguments in and results out. Index-taking methods first compare the index
 * against getChannelMax(), so each such call makes an extra remote round trip before the real
 * request. Every RemoteException is caught and printed, and the method falls back to a default
 * value or false. onNicamNotify hands NICAM data to a single static listener set by
 * registerNicamNotifyLisenter, which also registers the shared callback handler with the service.
 */
package com.syvovio.tvos.atv;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.common.exception.ChannelLogoNullException;
import com.syvovio.tvos.common.exception.ChannelNameNullException;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

public class ATVChannelManager {
	private static final String TAG = "[TVOS]ATVChannelManager";
	/**
	 * Created lazily by double-checked locking in getInstance; volatile so another thread never
	 * sees a partly built instance.
	 */
	private static volatile ATVChannelManager _channelManager = null;
	/**
	 * Assigned only when the instance is first created, so a tvService passed to any later
	 * getInstance call is ignored. Static, so every method and the static onNicamNotify path share
	 * it.
	 */
	private static ITVService mtvService = null;
	// Attribute selectors for CHANNEL_ATTR requests
	private static final int mFavorite = 0;
	private static final int mLock = 1;
	private static final int mSkip = 2;
	
	private ATVChannelManager() {
		
	}
	
	/**
	 * Returns the one shared manager; the first caller's service is the one every later call uses.
	 * A null first argument would leave mtvService null, and every method would then throw
	 * NullPointerException.
	 */
	public static ATVChannelManager getInstance(ITVService tvService){
		if(_channelManager == null){
			synchronized (ATVChannelManager.class) {
				if(_channelManager == null){
					mtvService = tvService;
					_channelManager = new ATVChannelManager();
				}
			}
		}
		return _channelManager;
		
	}
	
	/**
	 * Sends the index and maps the reply onto EnumColorSystem by ordinal. A reply outside
	 * 0..COLOR_SYSTEM_PAL_60's ordinal, or a RemoteException, yields COLOR_SYSTEM_AUTO. Unlike
	 * most getters, it does no range check on index.
	 */
	public ChOsType.EnumColorSystem getChannelColorSystem(int index){
        int ret = 0;

        try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_COLORSYS.ordinal(), ENUMTVApiType.INOUT, index);
	        if(ret >=0 && ret<=ChOsType.EnumColorSystem.COLOR_SYSTEM_PAL_60.ordinal()){
	        	return ChOsType.EnumColorSystem.values()[ret];
	        }
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        
        return ChOsType.EnumColorSystem.COLOR_SYSTEM_AUTO;
    }
	
	/**
	 * Valid indices run from 0 to getChannelMax() inclusive. The request is [selector, index], and
	 * the service writes the answer into buf[0]; only the value 1 counts as set. If the call
	 * throws, buf[0] still holds mFavorite (0), so the result is false.
	 */
	public boolean getChannelFavorite(int index)throws ChannelNotFoundException{
		boolean ret = false;
		int[] buf = new int[2];
		
		if((index > getChannelMax())||(index < 0)	){
			throw new ChannelNotFoundException();
		}
		
		buf[0] = mFavorite;
		buf[1] = index;	
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.INOUT, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if(buf[0] == 1){
			ret = true;
		}
		return ret;
	}
	
	public ATVChannelInfo getChannelInfo(int index)throws ChannelNotFoundException{
		// Layout shared with setChannelInfo: byte 0 index, 1..4 frequency, 5 color system ordinal,
		// 6 sound system ordinal, 7 MTS selection, 8 volume compensation, 9 flag bits. The index
		// is cast to a byte, so only its low 8 bits are sent; for example, 300 goes out as 44.
		byte[] buf = new byte[10];
		ATVChannelInfo channelInfo = new ATVChannelInfo();
		
		if((index > getChannelMax())||(index < 0)	){
			throw new ChannelNotFoundException();
		}

		buf[0] = (byte)index;
		try {
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_INFO.ordinal(), ENUMTVApiType.INOUT, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		channelInfo.miChannelIndex = index;
		// Frequency is stored little-endian in bytes 1..4
		channelInfo.miFreqz = (buf[1] & 0xff) | ((buf[2] & 0xff) << 8) | ((buf[3] & 0xff) << 16) | ((buf[4] & 0xff) << 24);
		// buf[5] and buf[6] must be valid ordinals; a negative or too-large byte throws
		// ArrayIndexOutOfBoundsException, which is not caught here. If the remote call failed,
		// they are still 0 and map to each enum's ordinal-0 constant.
		channelInfo.meColorSystem = ChOsType.EnumColorSystem.values()[buf[5]];
		channelInfo.meSoundSystem = ChOsType.EnumSoundSystem.values()[buf[6]];
		// Bytes are signed, so stored values above 127 come back negative here.
		channelInfo.miMtsSel = buf[7];
		channelInfo.miVolComp = buf[8];
		
		// Flag byte: bit0 favorite, bit1 lock, bit2 skip, bit3 AFT
		channelInfo.mbFavorite = ((buf[9] & 0x1) == 0x1) ? true : false;
		channelInfo.mbLock = ((buf[9] & 0x2) == 0x2) ? true : false;
		channelInfo.mbSkip = ((buf[9] & 0x4) == 0x4) ? true : false;
		channelInfo.mbAFT = ((buf[9] & 0x8) == 0x8) ? true : false;
		
		
		return channelInfo;	
	}
	
	public boolean getChannelLock(int index)throws ChannelNotFoundException{
		boolean ret = false;
		int[] buf = new int[2];
		
		if((index > getChannelMax())||(index < 0)	){
			throw new ChannelNotFoundException();
		}
		
		buf[0] = mLock;
		buf[1] = index;	
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.INOUT, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		// If the remote call throws, the channel is reported as not locked.
		if(buf[0] == 1){
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * Reads up to 100 bytes after the index byte and stops at the first zero. Each byte becomes
	 * one char, so only single-byte text comes through unchanged.
	 */
	public String getChannelLogoURL(int index)throws ChannelNotFoundException,ChannelLogoNullException{
		String ret = "";
		byte[] buf = new byte[101];
		
		// An out-of-range index throws ChannelNotFoundException and no request goes out.
		if((index > getChannelMax())||(index < 0)	){
			throw new ChannelNotFoundException();
		}

		buf[0] = (byte)index;
		
		try {
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.LOGO_URL.ordinal(), ENUMTVApiType.INOUT, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		// If the remote call failed, every byte after byte 0 is still zero, so the result is the
		// empty string.
		for(int i = 1;i < 101 ;i++){	
			if(buf[i] == 0){
				break;
			}else{
				ret += (char)buf[i];
			}
		}
		
		return ret;
		
	}
	/**
	 * Returns 0 if the remote call fails, which then lets only index 0 pass the range checks.
	 */
	public int getChannelMax(){
		int ret = 0;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_COUNT.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Returns the service's reply with no validation, or 0 on RemoteException.
	 */
	public int getChannelMtsSel(int index)throws ChannelNotFoundException{
		int ret = 0;
		
		if((index > getChannelMax())||(index < 0)	){
			throw new ChannelNotFoundException();
		}
		
        try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_MTSSEL.ordinal(), ENUMTVApiType.INOUT, index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Same decoding as getChannelLogoURL, but with a 20-byte name field after the index byte.
	 */
	public String getChannelName(int index)throws ChannelNotFoundException,ChannelNameNullException{
		String ret = "";
		byte[] buf = new byte[21];
		
		if((index > getChannelMax())||(index < 0)){
			throw new ChannelNotFoundException();
		}
		
		buf[0] = (byte)index;

		try {
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_NAME.ordinal(), ENUMTVApiType.INOUT, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		for(int i = 1;i < 21 ;i++){	
			if(buf[i] == 0){
				break;
			}else{
				ret += (char)buf[i];
			}
		}
		
		return ret;
	}
	

	/**
	 * If the call throws, buf[0] keeps mSkip (2), which is not 1, so false is returned.
	 */
	public boolean getChannelSkip(int index)throws ChannelNotFoundException{
		boolean ret = false;
		int[] buf = new int[2];
		
		if((index > getChannelMax())||(index < 0)	){
			throw new ChannelNotFoundException();
		}
		
		buf[0] = mSkip;
		buf[1] = index;
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.INOUT, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(buf[0] == 1){
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * Mirrors getChannelColorSystem: a reply outside 0..SOUND_SYSTEM_LL's ordinal, or a failure,
	 * gives SOUND_SYSTEM_AUTO, and the index is not range-checked.
	 */
	public ChOsType.EnumSoundSystem getChannelSoundSystem(int index){
		int ret = 0;
	      
        try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_SOUNDSYS.ordinal(), ENUMTVApiType.INOUT, index);
	        if(ret>=0 && ret<=ChOsType.EnumSoundSystem.SOUND_SYSTEM_LL.ordinal()){
	        	return ChOsType.EnumSoundSystem.values()[ret];
	        }
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        
        return ChOsType.EnumSoundSystem.SOUND_SYSTEM_AUTO;
    
    }
	/**
	 * Returns the service's reply directly, or 0 on RemoteException.
	 */
	public int getChannelVolComp(int index)throws ChannelNotFoundException{
		int ret = 0;
		
		if((index > getChannelMax())||(index < 0)	){
			throw new ChannelNotFoundException();
		}
        try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_VOL_COMP.ordinal(), ENUMTVApiType.INOUT, index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		  return ret;
	}
	
	/**
	 * Returns -1 if the remote call throws.
	 */
	public int getCurChannelNum(){
		int ret = -1;
		try {
			ret = mtvService.getCurChannelNum();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public int getNIcamMts(int index){
		int ret = 0;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.NICAM_MTS.ordinal(), ENUMTVApiType.INOUT, index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public int getNIcamstatus(int index){
		int ret = 0;
        try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.NICAM_STATUS.ordinal(), ENUMTVApiType.INOUT, index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        return ret;
	}
	
	/**
	 * The log line makes its own getNextChannelNum call, so the service is queried twice per
	 * invocation; -1 is returned on RemoteException.
	 */
	public int getNextChannelNum(int curChannelNum,boolean gradient){
		int ret = -1;
		try {
			Log.d(TAG, "getNextChannelNum "+ curChannelNum +"  "+mtvService.getNextChannelNum(curChannelNum, gradient));
			ret = mtvService.getNextChannelNum(curChannelNum, gradient);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * getCurChannelNum() yields -1 on failure, and that -1 is then passed to the service as the
	 * current channel.
	 */
	public int getNextChannelNum(boolean gradient){
		int ret = -1;
		try {
			ret = mtvService.getNextChannelNum(getCurChannelNum(), gradient);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
    
	public int getValidChannelCount(){
		int ret = 0;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.VALID_CHANNEL_COUNT.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public boolean isATVFavorite(){
		boolean ret = false;
		try {
			ret = mtvService.isATVFavorite();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Write request [mLock, index, 1]. Returns true only when the service returns exactly 1, and
	 * false for any other reply or a RemoteException. unLockChannel sends the same request with 0
	 * in the last slot.
	 */
	public boolean lockChannel(int index)throws ChannelNotFoundException{
		boolean ret = true;
		int[] buf = new int[3];
        
		if((index > getChannelMax())||(index < 0)){
			throw new ChannelNotFoundException();
		}
		buf[0] = mLock;
		buf[1] = index;
		buf[2] = 1;	
		
		try {
			if(mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, buf) != 1){
				ret = false;
			}
		} catch (RemoteException e) {
			ret = false;
			e.printStackTrace();
		}
		return ret;	
	}
	
	public static interface NicamListener {  
		void NicamNotifyInfo(int info);  
	}

	/**
	 * A single slot: registering a new listener replaces the old one. Static so that onNicamNotify
	 * can reach it without an instance.
	 */
	private static NicamListener mNicamListener = null;
	/**
	 * The callback handler is registered with the service on every call, even if a listener was
	 * already set.
	 */
	public void registerNicamNotifyLisenter(NicamListener l){
		mNicamListener = l;
		try {
			mtvService.registerCallback(TVCallBackHandler.getInstance(), ChOsType.ENUMCallBackItem.CH_CALLBACK_NICAM_DATA.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * This unregisters the service callback and clears mNicamListener if it is l.
	 */
	public void removeNicamNotifyLisenter(NicamListener l){
		if(mNicamListener == l){
			mNicamListener = null;
		}
		try {
			mtvService.unregisterCallback(TVCallBackHandler.getInstance(), ChOsType.ENUMCallBackItem.CH_CALLBACK_NICAM_DATA.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public static void onNicamNotify(int info) {
	    // Copied to a local so that a concurrent removal between the null check and the call
	    // cannot cause a NullPointerException.
	    NicamListener listener = mNicamListener;
	    if (listener != null) {
	    	listener.NicamNotifyInfo(info);
	    }
	}
	
	/**
	 * Sent as an IN request with argument 0; true only if the service replies 1.
	 */
	public boolean  resetAllChannel(){
		boolean ret = true;
		try {
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.RESET_ALL_CHANNEL.ordinal(), ENUMTVApiType.IN, 0) != 1){
				ret = false;
			}
		} catch (RemoteException e) {
			ret = false;
			e.printStackTrace();
		}
		return ret;
	}
	
	
	public void setATVFavorite(boolean enable){
		try {
			mtvService.setATVFavorite(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * No range check. The request is [index, ordinal] under the same command that
	 * getChannelColorSystem reads with, and the reply is ignored.
	 */
	public void setChannelColorSystem(int index,ChOsType.EnumColorSystem system){
		int[] buf = new int[2];
		buf[0] = index;
		buf[1] = system.ordinal();
		
		try {
			 mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_COLORSYS.ordinal(), ENUMTVApiType.IN, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return;
	}
	
	/**
	 * Sends [mFavorite, index, 1]. The reply is ignored, so a failure shows only as the printed
	 * trace. unSetChannelFavorite sends 0 in the last slot.
	 */
	public void setChannelFavorite(int index)throws ChannelNotFoundException{
		int[] buf = new int[3];
		
		if((index > getChannelMax())||(index < 0)){
			throw new ChannelNotFoundException();
		}
		buf[0] = mFavorite;
		buf[1] = index;
		buf[2] = 1;
		
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return;
	}
	
	/**
	 * Encodes the same byte layout that getChannelInfo decodes.
	 */
	public boolean setChannelInfo(int index,ATVChannelInfo info)throws ChannelNotFoundException{
		byte[] buf = new byte[10];
		
		if((index > getChannelMax())||(index < 0)){
			throw new ChannelNotFoundException();
		}
		
		buf[0] = (byte)index;
		// Little-endian split: 1000000 (0x000F4240) becomes 0x40, 0x42, 0x0F, 0x00 in bytes 1..4.
		buf[1] = (byte)info.miFreqz;
		buf[2] = (byte)(info.miFreqz >> 8);
		buf[3] = (byte)(info.miFreqz >> 16);
		buf[4] = (byte)(info.miFreqz >> 24);
		buf[5] = (byte)info.meColorSystem.ordinal();
		buf[6] = (byte)info.meSoundSystem.ordinal();
		// Casting to byte keeps only the low 8 bits of each value.
		buf[7] = (byte)info.miMtsSel;
		buf[8] = (byte)info.miVolComp;
		
		// Example: favorite and skip set with lock and AFT clear gives 1 | 4 = 5.
		buf[9] = (byte)(info.mbFavorite ? 1 : 0);
		buf[9] |= (byte)(info.mbLock ? 2 : 0);
		buf[9] |= (byte)(info.mbSkip ? 4 : 0);
		buf[9] |= (byte)(info.mbAFT ? 8 : 0);
		
		try {
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_INFO.ordinal(), ENUMTVApiType.IN, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}

		
		// This returns false if the remote call throws, otherwise true.
		return true;
			
	}
	
	public boolean setChannelLogoURL(int index,String logoURL)throws ChannelNotFoundException{
		//not support now
		return false;
	}
	
	/**
	 * The request is [index, mtsSel]. It is written with an int array, whereas getChannelMtsSel
	 * reads with a plain int.
	 */
	public void setChannelMtsSel(int index,int mtsSel)throws ChannelNotFoundException{
		int[] buf = new int[2];
		
		if((index > getChannelMax())||(index < 0)){
			throw new ChannelNotFoundException();
		}
		buf[0] = index;
		buf[1] = mtsSel;
		
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_MTSSEL.ordinal(), ENUMTVApiType.IN, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return;
	}
    
	/**
	 * Names longer than 20 chars are cut to 20, and shorter ones are zero-padded; for example,
	 * "News" fills bytes 1..4 and leaves 5..20 zero. Each char keeps only its low 8 bits. A null
	 * chName throws NullPointerException after the range check.
	 */
	public void setChannelName(int index,String chName)throws ChannelNotFoundException{
		byte[] buf = null;
		
		if((index > getChannelMax())||(index < 0)){
			throw new ChannelNotFoundException();
		}
		
		buf = new byte[21];
		buf[0] = (byte)index;
		for(int i = 1;i < 21;i++){
			if(i > chName.length()){
				buf[i] = 0;
			}else {
				buf[i] = (byte)chName.charAt(i - 1);
			}
		}
			
		try {
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_NAME.ordinal(), ENUMTVApiType.IN, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return;	
	}
	
	public void setChannelSounSystem(int index,ChOsType.EnumSoundSystem system){
		int[] buf = new int[2];
		buf[0] = index;
		buf[1] = system.ordinal();
		
		try {
			 mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_SOUNDSYS.ordinal(), ENUMTVApiType.IN, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return;
	}
	

	/**
	 * The request is [index, volume, 1]; true only for a reply of 1, false otherwise or on
	 * RemoteException.
	 */
	public boolean setChannelVolComp(int index,int volume)throws ChannelNotFoundException{
		boolean ret = true;
		int[] buf = new int[3];
		
		if((index > getChannelMax())||(index < 0)){
			throw new ChannelNotFoundException();
		}
		
		buf[0] = index;
		buf[1] = volume;
		buf[2] = 1;		
        
        try {
			if(mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_VOL_COMP.ordinal(), ENUMTVApiType.IN, buf) != 1){
				ret = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		return  ret;
	}
	
	/**
	 * No range check, and the reply is ignored.
	 */
	public void setNIcamMts(int index,int data){
		int[] buf = new int[2];
		buf[0] = index;
		buf[1] = data;
		
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.NICAM_MTS.ordinal(), ENUMTVApiType.IN, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return ;
	}
	
	/**
	 * Sends [mSkip, index, 1] and ignores the reply; unSkipChannel sends 0 in the last slot.
	 */
	public void skipChannel(int index)throws ChannelNotFoundException{
		int[] buf = new int[3];
		if((index > getChannelMax())||(index < 0)){
			throw new ChannelNotFoundException();
		}
		
        buf[0] = mSkip;
        buf[1] = index;
        buf[2] = 1;
        
        try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        return ;	
	}
	
	/**
	 * Both indices must be in 0..getChannelMax(). Each comparison calls the service again, up to
	 * four times before the swap request. Returns true only for a reply of 1.
	 */
	public boolean swapChannel(int curChannel,int toChannel)throws ChannelNotFoundException{
		boolean ret = true;
		int[] buf = new int[2];
		if((curChannel > getChannelMax())||(curChannel < 0)||(toChannel > getChannelMax())||(toChannel < 0)){
			throw new ChannelNotFoundException();
		}
		buf[0] = curChannel;
		buf[1] = toChannel;		
		
		try {
			if(mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.SWAP_CHANNEL.ordinal(), ENUMTVApiType.IN, buf) != 1){
				ret = false;
			}
		} catch (RemoteException e) {
			ret = false;
			e.printStackTrace();
		}
		return ret;
	}
	
	public boolean unLockChannel(int index)throws ChannelNotFoundException{
		boolean ret = true;
		int[] buf = new int[3];
		
		if((index > getChannelMax())||(index < 0)){
			throw new ChannelNotFoundException();
		}
		
        buf[0] = mLock;
        buf[1] = index;
        buf[2] = 0;
        
        try {
			if(mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, buf) != 1){
				ret = false;
			}
		} catch (RemoteException e) {
			ret = false;
			e.printStackTrace();
		}

		return ret;
	}
	
	public void unSetChannelFavorite(int index)throws ChannelNotFoundException{
		int[] buf = new int[3];
		
		if((index > getChannelMax())||(index < 0)){
			throw new ChannelNotFoundException();
		}
		
		buf[0] = mFavorite;
		buf[1] = index;
		buf[2] = 0;
		
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return ;	
	}
	
	public void unSkipChannel(int index)throws ChannelNotFoundException{
		int[] buf = new int[3];
		if((index > getChannelMax())||(index < 0)	){
			throw new ChannelNotFoundException();
		}
		
	    buf[0] = mSkip;
	    buf[1] = index;
	    buf[2] = 0;
	    
	    try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, buf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	    
	    return ;	
	    
	}
	
	/**
	 * Sent as an OUT request with argument 0; true only if the service replies 1, false otherwise
	 * or on RemoteException.
	 */
	public boolean updateChannelinfo(){
		boolean ret = true;
		try {
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ChOsType.ENUMTVAtvApi.UPDATE_CHANNEL_INFO.ordinal(), ENUMTVApiType.OUT, 0) != 1){
				ret = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}
	
}
