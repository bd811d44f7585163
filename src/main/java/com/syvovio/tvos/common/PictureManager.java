package com.syvovio.tvos.common;

import android.graphics.Rect;
import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ChOsType.ENUM4X3EdgeMode;
import com.syvovio.tvos.model.ChOsType.ENUMCallBackItem;
import com.syvovio.tvos.model.ChOsType.ENUMColorTempMode;
import com.syvovio.tvos.model.ChOsType.ENUMOverScanMode;
import com.syvovio.tvos.model.ChOsType.ENUMPictureMode;
import com.syvovio.tvos.model.ChOsType.ENUMResolution;
import com.syvovio.tvos.model.ChOsType.ENUMScreenProtectMode;
import com.syvovio.tvos.model.ChOsType.ENUMTVPicApi;
import com.syvovio.tvos.model.ChOsType.ENUMZoomMode;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

/**
 * Singleton wrapper that turns picture settings into ITVService calls in the PICTURE group. The
 * command is the ordinal of an ENUMTVPicApi constant, and enum settings are sent as their own
 * ordinals. Reordering any of those enums therefore changes the codes sent to the service.
 */
public class PictureManager
{	
	/**
	 * Receives the start and end of PC mode auto tune. Only one listener is held at a time, in a
	 * static field.
	 */
	public interface IPcModeAutoTuneListener
	{
		public abstract void onAutoTuneOver(boolean bSuccess);
		public abstract void onAutoTuneStart();
	}
	
	private static final String TAG = "[TVOS]PictureManager";
	
	private static volatile PictureManager _pictureManager = null;
	private PictureManager()
	{						
	}
	private static ITVService mTVService = null;
	/**
	 * Protected, so only code in this package or a subclass can obtain the instance.
	 */
	protected static PictureManager getInstance(ITVService tvService)
	{
		if(_pictureManager == null)
		{
			synchronized(PictureManager.class)
			{
				// The second null check runs under the class lock, so two threads that both pass
				// the outer check still create only one instance.
				if (_pictureManager == null)
				{
					// The service is stored only when the instance is first created. The tvService
					// passed to any later call is ignored, even if it is a different object.
					mTVService = tvService;
					_pictureManager = new PictureManager();
				}
			}
		}
		return _pictureManager;
	}
		
	// Methods about get/set picture parameters //
		
	
	/**
	 * Check if HDMI output.
	 * @return true if HDMI, else false.
	 */
	public boolean IsHDMI()
	{
		boolean ret = true;
		int iRet = 0;
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.IS_HDMI.ordinal(), ENUMTVApiType.OUT, 0);
			// Only exactly 1 reads as true. A result of 0, any other code, or a RemoteException
			// gives false.
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * Add PC mode auto tune listener.
	 * @param listener: a callback for auto tune status
	 */
	public void addPcModeAutoTuneListener(IPcModeAutoTuneListener listener)
	{
		try {
			// Registers the shared TVCallBackHandler for the autotune callback item. A
			// RemoteException is only printed, and the listener is still stored below.
			mTVService.registerCallback(TVCallBackHandler.getInstance(), ENUMCallBackItem.CH_CALLBACK_AUTOTUNE.ordinal());
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		// The listener field is static, so there is a single slot: a new listener replaces the
		// previous one for every caller. It is stored even when registration threw, and in that
		// case it may never be called.
		mPcAutoTuneListerner = listener;
	}
	
	/**
	 * Delete PC mode auto tune listener.
	 */
	public void delPcModeAutoTuneListener()
	{
		// The listener is cleared before unregistering, so a callback that arrives while
		// unregistering finds null and is dropped.
		mPcAutoTuneListerner = null;
		
		try {
			// Unregisters the shared handler for the autotune item. A failure is only printed; the
			// listener slot is already null.
			mTVService.unregisterCallback(TVCallBackHandler.getInstance(), ENUMCallBackItem.CH_CALLBACK_AUTOTUNE.ordinal());
		} catch(RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get 4X3 Edge mode for Standard TV.
	 * @return current 4X3 Edge mode
	 */
	public ENUM4X3EdgeMode get4X3EdgeMode() throws IllegalValueException
	{
		int ret = 0;
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.FOURX3_EDGE_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		// The range is checked before indexing values(), so an out-of-range code throws
		// IllegalValueException rather than ArrayIndexOutOfBoundsException. After a
		// RemoteException ret is still 0, and it maps to values()[0] whenever 0 lies within the
		// bounds.
		if(ret < ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_OFF.ordinal() || ret > ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_GRAY_MOVE.ordinal())
			throw new IllegalValueException();
		else
			return ENUM4X3EdgeMode.values()[ret];
	}
	
	/**
	 * Get APL Block Data Table values.
	 *@return APLBlockDataTable[96].
	 */
	public int[] getAPLBlockDataTbl() 
	{
		// A fixed 96-entry buffer that the service fills in place. After a RemoteException every
		// entry stays 0.
		int apl_block_data_tbl[] = new int[96];

		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.APL_BLOCK_DATA_TBL.ordinal(), ENUMTVApiType.OUT, apl_block_data_tbl);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		return apl_block_data_tbl;
	}
	
	/**
	 * Get backlight.
	 * @return backlight.
	 */
	public int getBackLight() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BACKLIGHT.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		// A RemoteException leaves ret at 0, which is inside 0..100. A failed call therefore
		// returns 0 instead of throwing. Only a value from the service outside 0..100 raises
		// IllegalValueException.
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * Get black level flag.
	 * @return black level flag.
	 */
	public boolean getBlackLevelFlag() 
	{
		boolean ret = true;
		int iRet = 0;
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BLACK_LEVEL_FLAG.ordinal(), ENUMTVApiType.OUT, 0);
			// Only 1 reads as on; any other code or a failed call reads as off.
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
			
		return ret;
	}
	
	/**
	 * Get blue gain.
	 * @return blue gain.
	 */
	public int getBlueGain() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BGAIN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get blue offset.
	 * @return blue offset.
	 */	
	public int getBlueOffset() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BOFFSET.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * Get picture brightness.
	 * @return brightness.
	 */
	public int getBrightness() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BRIGHTNESS.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get cinema zoom paras.
	 * @return [0] = side, [1] = top.
	 */
	public int[] getCinemaZoomParas() throws IllegalValueException
	{
		// The buffer is ordered [0] side and [1] top, the order setCinemaZoomParas sends. Both
		// entries stay 0 if the call fails.
		int side_top[] = new int[2];

		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CINEMA_ZOOM_PARAS.ordinal(), ENUMTVApiType.OUT, side_top);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		return side_top;
	}
	
	/**
	 * get clock.
	 * @return clock.
	 */
	public int getClock() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CLOCK.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get room color b.
	 * @return room color b.
	 */
	public int getColorRoomB() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_B.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		// Room colour values are signed, in -50..50. A failed call leaves 0, which passes the
		// check and is returned as if it were the stored value.
		if(ret < -50 || ret > 50)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get room color c.
	 * @return room color c.
	 */
	public int getColorRoomC() throws IllegalValueException
	{	
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_C.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < -50 || ret > 50)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get room color g.
	 * @return room color g.
	 */
	public int getColorRoomG() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_G.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < -50 || ret > 50)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get room color p.
	 * @return room color p.
	 */
	public int getColorRoomP() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_P.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < -50 || ret > 50)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get room color r.
	 * @return room color r.
	 */
	public int getColorRoomR() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_R.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < -50 || ret > 50)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get room color skin.
	 * @return room color skin.
	 */
	public int getColorRoomSkin() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_SKIN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < -50 || ret > 50)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get room color y.
	 * @return room color y.
	 */
	public int getColorRoomY()throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_Y.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < -50 || ret > 50)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * Get color temperature.
	 * @return color temperature.
	 */
	public ENUMColorTempMode getColorTemperature() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_TEMPERATURE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		// The bounds are USER as the lowest ordinal and WARM as the highest. The check is written
		// upper bound first but covers the same closed range that setColorTemperature accepts.
		if(ret > ENUMColorTempMode.CH_COLOR_TEMP_WARM.ordinal() || ret < ENUMColorTempMode.CH_COLOR_TEMP_USER.ordinal())
			throw new IllegalValueException();
		else
			return ENUMColorTempMode.values()[ret];
	}
	
	/**
	 * get contrast.
	 * @return contrast.
	 */
	public int getContrast()throws IllegalValueException
	{
		int ret = 0;
		
		try{
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CONTRAST.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get dynamic depth flage.
	 * @return dynamic depth flage.
	 */
	public boolean getDynamicDepthFlag()
	{
		boolean ret = true;
		int iRet = 0;
		
		try{
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.DYNAMIC_DEPTH_FLAG.ordinal(), ENUMTVApiType.OUT, 0);
			// Only 1 reads as on; any other code or a failed call reads as off.
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
	
		return ret;
	}
	
	/**
	 * get eye love flage.
	 * @return eye love flage.
	 */
	public boolean getEyeLoveFlag()throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.EYE_LOVE_FLAG.ordinal(), ENUMTVApiType.OUT, 0);
			// Only 1 reads as on; any other code or a failed call reads as off.
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * get game mode.
	 * @return game mode.
	 */
	public int getGameMode()
	{
		// ret starts at -1 and there is no range check. -1 comes back after a RemoteException, and
		// any value from the service passes through unchanged.
		int ret = -1;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GMAE_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * get green gain.
	 * @return green gain.
	 */
	public int getGreenGain()throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GGAIN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get green offset.
	 * @return green offset.
	 */
	public int getGreenOffset() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GOFFSET.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get hue.
	 * @return hue.
	 */
	public int getHue() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HUE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < -50 || ret > 50)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get getMemmcFlag.
	 * @return getMemmcFlag.
	 */
	public boolean getMemmcFlag()
	{
		boolean ret = true;
		int iRet = 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.MEMMC_FLAG.ordinal(), ENUMTVApiType.OUT, 0);
			// Only 1 reads as on; any other code or a failed call reads as off.
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * get nr flage.
	 * @return nr flage.
	 */
	public boolean getNRFlag()throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		try {	
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.NR_FLAG.ordinal(), ENUMTVApiType.OUT, 0);
			// Only 1 reads as on; any other code or a failed call reads as off.
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
	
		return ret;
	}
	
	/**
	 * get over scan mode.
	 * @return over scan mode.
	 */
	public ENUMOverScanMode getOverScanMode()throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD.ordinal() || ret > ENUMOverScanMode.CH_OVERSCAN_MODE_HIGH.ordinal())
			throw new IllegalValueException();
		else
			return ENUMOverScanMode.values()[ret];
	}
	
	/**
	 * get over scan window.
	 * @return over scan window.
	 */
	public Rect getOverScanWindow()
	{
		// The buffer is ordered left, top, right, bottom, matching setOverScanWindow. A failed
		// call yields an all-zero Rect.
		int rectInt[] = new int[4];
		Rect rect = new Rect();
		Log.d(TAG, "getOverScanWindow");
		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_WINDOW.ordinal(), ENUMTVApiType.OUT, rectInt);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		rect.left=rectInt[0];
		rect.top=rectInt[1];
		rect.right=rectInt[2];
		rect.bottom=rectInt[3];
		return rect;
	}
	
	/**
	 * get pc mode flage.
	 * @return pc mode flage.
	 */
	public boolean getPCModeFlag()throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PCMODE_FLAG.ordinal(), ENUMTVApiType.OUT, 0);
			// Only 1 reads as on; any other code or a failed call reads as off.
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	
	/**
	 * get pq increase flage.
	 * @return pq increase flage.
	 */
	public boolean getPQIncreaseFlag()throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		try {	
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PQ_INCREASE_FLAG.ordinal(), ENUMTVApiType.OUT, 0);
			// Only 1 reads as on; any other code or a failed call reads as off.
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * get Pano Zoom Pos.
	 * @return Pano Zoom Pos.
	 */
	public int getPanoZoomPos()throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PANO_ZOOM_POS.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		// There is no range check. A failed call returns 0, which cannot be told apart from a
		// stored position of 0.
		return ret;
	}
	
	/**
	 * get phase.
	 * @return phase.
	 */
	public int getPhase()throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PHASE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get picture mode.
	 * @return picture mode.
	 */
	public ENUMPictureMode getPictureMode()throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		// The bounds are USER as the lowest ordinal and BRIGHT as the highest, the same closed
		// range that setPictureMode accepts.
		if(ret > ENUMPictureMode.CH_PICTURE_MODE_BRIGHT.ordinal() || ret < ENUMPictureMode.CH_PICTURE_MODE_USER.ordinal())
			throw new IllegalValueException();
		else
			return ENUMPictureMode.values()[ret];
	}
	
	/**
	 * get picture position.
	 * @return picture position.
	 */
	public int[] getPicturePosition() throws IllegalValueException
	{
		// The buffer is ordered [0] horizontal and [1] vertical, the order setPicturePosition
		// sends. Both entries stay 0 if the call fails.
		int position[] = new int[2];

		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_POSITION.ordinal(), ENUMTVApiType.OUT, position);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		return position;
	}
	
	/**
	 * get pixel move flage.
	 * @return pixel move flage.
	 */
	public boolean getPixelMoveFlag() throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PIXEL_MOVE_FLAG.ordinal(), ENUMTVApiType.OUT, 0);
			// Only 1 reads as on; any other code or a failed call reads as off.
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * get power sonsumption.
	 * @return power sonsumption.
	 */
	public int getPowerConsumption()throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.POWER_CONSUMPTION.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get power save flage.
	 * @return power save flage.
	 */
	public boolean getPowerSaveFlag() throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.POWER_SAVE_FLAG.ordinal(), ENUMTVApiType.OUT, 0);
			// Only 1 reads as on; any other code or a failed call reads as off.
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * get red gain.
	 * @return red gain.
	 */
	public int getRedGain()throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RGAIN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get red offset.
	 * @return red offset.
	 */
	public int getRedOffset() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ROFFSET.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get resolution.
	 * @return resolution.
	 */
	public ENUMResolution getResolution()throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESOLUTION.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < ENUMResolution.CH_SELECT_RESOLUTION_1024.ordinal() || ret > ENUMResolution.CH_SELECT_RESOLUTION_1366.ordinal())
			throw new IllegalValueException();
		else
			return ENUMResolution.values()[ret];
	}
	
	/**
	 * get saturation.
	 * @return saturation.
	 */
	public int getSaturation() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SATURATION.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get screen protect mode.
	 * @return screen protect mode.
	 */
	public ENUMScreenProtectMode getScreenProtectMode() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			// Uses a dedicated service getter rather than chtvCommonApi. A RemoteException leaves
			// 0, which is then checked against the mode bounds.
			ret = mTVService.getScreenProtectMode();
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_PARTICLE.ordinal() || ret > ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_EYELOVE.ordinal())
			throw new IllegalValueException();
		else
			return ENUMScreenProtectMode.values()[ret];
	}
	
	/**
	 * get sharpness.
	 * @return sharpness.
	 */
	public int getSharpness() throws IllegalValueException
	{
		int ret = 0;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SHARPNESS.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		if(ret < 0 || ret > 100)
			throw new IllegalValueException();
		else
			return ret;
	}
	
	/**
	 * get tool cur overscan.
	 * @return tool cur overscan.
	 */
	public Rect getToolCurOverScan()
	{
		int rectInt[] = new int[4];

		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.TOO_OVERSCAN.ordinal(), ENUMTVApiType.OUT, rectInt);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		// The service fills this buffer as top, bottom, left, right, the same order
		// setToolCurOverScan sends. Rect takes left, top, right, bottom, so the indices are taken
		// as 2, 0, 3, 1. For a buffer of {10, 20, 30, 40} the result is left 30, top 10, right 40,
		// bottom 20.
		return new Rect(rectInt[2], rectInt[0], rectInt[3], rectInt[1]);
	}
	
	/**
	 * get tool cur overscan timing index.
	 * @return tool cur overscan timing index.
	 */
	public int getToolCurOverScanTimingIndex()
	{
		// ret starts at -1 and there is no range check. -1 comes back after a RemoteException, and
		// any value from the service is returned as is.
		int ret = -1;
		
		try {
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.TOO_OVERSCAN_INDEX.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * get zoom mode.
	 * @return zoom mode.
	 */
	public ENUMZoomMode getZoomMode() throws IllegalValueException
	{
		int ret = 0;
		
		try{
			ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ZOOM_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
		if(ret < ENUMZoomMode.CH_ZOOM_MODE_FULl.ordinal() || ret > ENUMZoomMode.CH_ZOOM_MODE_MOVIES.ordinal())
			throw new IllegalValueException();
		else
			return ENUMZoomMode.values()[ret];
	}
	
	/**
	 * reset cinema zoom paras.
	 * @return true on success else false
	 */
	public boolean resetCinemaZoomParas()
	{
		boolean ret = true;
		int iRet = 0;
		
		// Sends {0, 0} through the same CINEMA_ZOOM_PARAS input path as setCinemaZoomParas, so
		// this is equivalent to setCinemaZoomParas(0, 0).
		int side_top[] = new int[2];
		side_top[0] = 0;
		side_top[1] = 0;
		
		try {
			iRet = mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CINEMA_ZOOM_PARAS.ordinal(), ENUMTVApiType.IN, side_top);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}	
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * reset over scan window.
	 * @return true on success else false
	 */
	public boolean resetOverScanWindow()
	{
		boolean ret = true;
		int iRet = 0;
		
		try
		{
			// Sent as input with value 0. Only a result of exactly 1 counts as success.
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESET_OVERSCAN_WINDOW.ordinal(), ENUMTVApiType.IN, 0);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}	
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;	
	}
	
	/**
	 * reset Pano Zoom Pos.
	 * @return true on success else false
	 */
	public boolean resetPanoZoomPos()
	{
		boolean ret = true;
		int iRet = 0;
		
		try {
			// There is no separate reset command. Sending 0 as input to PANO_ZOOM_POS is the same
			// call setPanoZoomPos(0) makes.
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PANO_ZOOM_POS.ordinal(), ENUMTVApiType.IN, 0);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}	
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
				
		return ret;	
	}
	
	/**
	 * reset picture.
	 * @return true on success else false
	 */
	public boolean resetPictrue()
	{
		boolean ret = true;
		int iRet = 0;
		
		try
		{
			// Sent with ENUMTVApiType.NON and value 0. Only a result of exactly 1 counts as
			// success.
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESET_PICTURE.ordinal(), ENUMTVApiType.NON, 0);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}	
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * reset picture color space.
	 * @return true on success else false
	 */
	public boolean resetPictureColorSpace()
	{
		boolean ret = true;
		int iRet = 0;
		
		Log.d(TAG, "resetPictureColorSpace");
		try
		{
			// Sent with ENUMTVApiType.NON and value 0, like resetPictrue but for the colour space
			// command.
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESET_PICTURE_COLORSPACE.ordinal(), ENUMTVApiType.NON, 0);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
				
		return ret;
	}
	
	/**
	 * Set 2K TO 4K Demo ON/OFF.
	 * @param bIsOn: a flag to set true if want ot demo 2K to 4K or set false if want to close demo function.
	 * @return if success return true.else return false.
	 */
	public boolean set2KTO4KDemoONOFF(boolean bIsOn)
	{
		boolean ret = true;
		int iOnOff = 0;
		int iRet = 0;
		
		// The boolean is sent as 1 for on and 0 for off; success means the service returned
		// exactly 1.
		iOnOff = (bIsOn == true) ? 1 : 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ONOFF_2KTO4KDEMO.ordinal(), ENUMTVApiType.IN, iOnOff);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * Set 4X3 Edge mode for Standard TV.
	 * @param 4X3 Edge mode.
	 */
	public boolean set4X3EdgeMode(ENUM4X3EdgeMode mode)
		throws IllegalValueException
	{
		boolean ret = false;
		int tmp = 0;
		
		// mode.ordinal() throws NullPointerException for a null mode before the range check runs.
		int info = mode.ordinal();
		if(info < ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_OFF.ordinal() || info > ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_GRAY_MOVE.ordinal())
			throw new IllegalValueException();
		else {
			try{
				tmp = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.FOURX3_EDGE_MODE.ordinal(), ENUMTVApiType.IN, info);
			} catch(RemoteException e) {
				e.printStackTrace();
			}
			// Unlike most setters in this class, any nonzero result counts as success, not only 1.
			// A RemoteException leaves tmp at 0, so the method returns false.
			ret = (tmp != 0) ? true : false;
		}
		
		return ret;
	}
	
	/**
	 * enable or disable APL Block Demo.
	 * @param isOn - if enabled.
	 */
	public boolean setAPLBlockDemoOnOff(boolean isOn)
	{
		boolean ret = true;
		int iOnOff = 0;
		
		// The boolean is sent as 1 for on and 0 for off; success means the service returned
		// exactly 1.
		iOnOff = (isOn == true) ? 1 : 0;
		
		int iRet = 0;
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.APLBLOCK_ONOFF.ordinal(), ENUMTVApiType.IN, iOnOff);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * Set backlight.
	 * @param backlight: a backlight value should between 	0 and 100.
	 */
	public boolean setBackLight(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		// The range is checked before any remote call, so a rejected value throws without reaching
		// the service. Success means the service returned exactly 1.
		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BACKLIGHT.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}			
		}

		return ret;

	}

	public boolean setBlackLevelFlag(boolean isOn)
	{
		int nOnOff = 0;
		
		boolean ret = true;
		int iRet = 0;
		
		// Sent as 1 for on and 0 for off, the same codes getBlackLevelFlag reads back.
		nOnOff = isOn ? 1 : 0;
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BLACK_LEVEL_FLAG.ordinal(), ENUMTVApiType.IN, nOnOff);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * set blue gain value.
	 * @param value: The value of blue gain.
	 */
	public boolean setBlueGain(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		// Same 0..100 precheck and exactly-1 success rule as setBackLight.
		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BGAIN.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}	
		}
		
		return ret;
	}
	
	/**
	 * set blue offset.
	 * @param value: The value of blue offset.
	 */
	public boolean setBlueOffset(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		// Same 0..100 precheck and exactly-1 success rule as setBackLight.
		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BOFFSET.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		
		return ret;
	}
	
	/**
	 * Set brightness.
	 * @param nValue: a brightness value should between 0 and 100..
	 */
	public boolean setBrightness(int nValue)
		throws IllegalValueException
	{
		int iRet = 0;
		boolean ret = true;
		
		// Same 0..100 precheck and exactly-1 success rule as setBackLight.
		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BRIGHTNESS.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		
		return ret;
	}
	
	/**
	 * set the cinema zoom paras.
	 * @param side: the cinema zoom side value.
	 * @param top: the cinema zoom top value.
	 * @return true if success.
	 */
	public boolean setCinemaZoomParas(int side, int top)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		// Neither value is range checked; side and top go to the service as given, in that order.
		int side_top[] = new int[2];
		side_top[0] = side;
		side_top[1] = top;
		
		try {
			iRet = mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CINEMA_ZOOM_PARAS.ordinal(), ENUMTVApiType.IN, side_top);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * set clock.
	 * @param nValue: the clock value should between or equal 0 and 100.
	 * @return true if success.
	 */
	public boolean setClock(int nValue)
		throws IllegalValueException
	{	
		int iRet = 0;
		boolean ret = true;
		
		// Same 0..100 precheck and exactly-1 success rule as setBackLight.
		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CLOCK.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * set the room color b.
	 * @param value: room color b.
	 * @return true if success.
	 */
	public boolean setColorRoomB(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		// Room colour values are signed. Anything outside -50..50 throws before the service is
		// called.
		if(nValue < -50 || nValue > 50)
			throw new IllegalValueException();
		
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_B.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}	
		}
		
		return ret;
	}
	
	/**
	 * set the room color c.
	 * @param value: room color c.
	 * @return true if success.
	 */
	public boolean setColorRoomC(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		if(nValue < -50 || nValue > 50)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_C.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * set the room color g.
	 * @param value: room color g.
	 * @return true if success.
	 */
	public boolean setColorRoomG(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		if(nValue < -50 || nValue > 50)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_G.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * set the room color p.
	 * @param value: room color p.
	 * @return true if success.
	 */
	public boolean setColorRoomP(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		if(nValue < -50 || nValue > 50)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_P.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * set the room color r.
	 * @param value: room color r.
	 * @return true if success.
	 */
	public boolean setColorRoomR(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		if(nValue < -50 || nValue > 50)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_R.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * set the room color skin.
	 * @param value: room color skin.
	 * @return true if success.
	 */
	public boolean setColorRoomSkin(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		if(nValue < -50 || nValue > 50)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_SKIN.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * set the room color y.
	 * @param value: room color y.
	 * @return true if success.
	 */
	public boolean setColorRoomY(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		if(nValue < -50 || nValue > 50)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_Y.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * set the color temperature.
	 * @param mode: color temperature.
	 * @return true if success.
	 */
	public boolean setColorTemperature(ENUMColorTempMode mode)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		// A null mode throws NullPointerException here. Otherwise the range is USER..WARM,
		// matching getColorTemperature.
		int info = mode.ordinal();
		if(info > ENUMColorTempMode.CH_COLOR_TEMP_WARM.ordinal() || info < ENUMColorTempMode.CH_COLOR_TEMP_USER.ordinal())
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_TEMPERATURE.ordinal(), ENUMTVApiType.IN, info);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * Set contrast.
	 * @param value: a contrast value should between or equal 0 and 100.
	 * @return true if success.
	 */	
	public boolean setContrast(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CONTRAST.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
				
		return ret;
	}
	
	/**
	 * set the dynamic depth flage.
	 * @param flag: dynamic depth flage.
	 * @return true if success.
	 */	
	public boolean setDynamicDepthFlag(boolean isOn)
	{
		int nOnOff = 0;
		
		boolean ret = true;
		int iRet = 0;
		
		// Sent as 1 for on and 0 for off, the same codes getDynamicDepthFlag reads back.
		nOnOff = isOn ? 1 : 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.DYNAMIC_DEPTH_FLAG.ordinal(), ENUMTVApiType.IN, nOnOff);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * set the eye love flage to switch the eye love mode.
	 * @param flag: if eye love mode.
	 * @return true if success.
	 */	
	public boolean setEyeLoveFlag(boolean isOn)
		throws IllegalValueException
	{
		int nOnOff = 0;
		
		boolean ret = true;
		int iRet = 0;
		
		// Sent as 1 for on and 0 for off, the same codes getEyeLoveFlag reads back.
		nOnOff = isOn ? 1 : 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.EYE_LOVE_FLAG.ordinal(), ENUMTVApiType.IN, nOnOff);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * set the game mode.
	 * @param mode: if game mode.
	 * @return true if success.
	 */	
	public boolean setGameMode(int mode)
	{
		boolean ret = true;
		int iRet = 0;
		
		try {
			// The mode is sent unchecked, so any int reaches the service.
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GMAE_MODE.ordinal(), ENUMTVApiType.IN, mode);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}

		return ret;
	}
	
	/**
	 * set green gain.
	 * @param value: gree gain value should between 0 and 100.
	 * @return true if success.
	 */	
	public boolean setGreenGain(int nValue)
		throws IllegalValueException
	{
		
		boolean ret = true;
		int iRet = 0;
		
		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GGAIN.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}

		return ret;

	}
	
	/**
	 * set green offset.
	 * @param value: gree offset value should between 0 and 100.
	 * @return true if success.
	 */	
	public boolean setGreenOffset(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GOFFSET.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		
		return ret;
	}
	
	/**
	 * Set hue.
	 * @param value: a hue value should between or equal -50 and 50.
	 * @return true if success.
	 */	
	public boolean setHue(int nValue)
			throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		// Hue shares the signed -50..50 range with the room colours.
		if(nValue < -50 || nValue > 50)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HUE.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}	
		}
		
		return ret;
	}
	
	/**
	 * enable or disable MEMC Demo.
	 *@param isOn - if enabled.
	 */
	public boolean setMemcDemoOnOff(boolean isOn)
	{
		boolean ret = true;
		int iRet = 0;
		int iOnOff = 0;
		
		iOnOff = (isOn == true) ? 1 : 0;
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.MEMC_DEMO_ONOFF.ordinal(), ENUMTVApiType.IN, iOnOff);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
		
	}
	
	/**
	 * set the memmc flage to switch the memmc mode.
	 * @param flag: if mmc mode.
	 * @return true if success.
	 */	
	public boolean setMemmcFlag(boolean isOn)
	{
		int nOnOff = 0;
		
		boolean ret = true;
		int iRet = 0;
		
		// Sent as 1 for on and 0 for off, the same codes getMemmcFlag reads back.
		nOnOff = isOn==true?1:0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.MEMMC_FLAG.ordinal(), ENUMTVApiType.IN, nOnOff);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * set the nr flage to switch the nr mode.
	 * @param flag: if nr mode.
	 * @return true if success.
	 */	
	public boolean setNRFlage(boolean isOn)
		throws IllegalValueException
	{
		int nOnOff = 0;
		
		boolean ret = true;
		int iRet = 0;

		// Sent as 1 for on and 0 for off, the same codes getNRFlag reads back.
		nOnOff = (isOn == true) ? 1 : 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.NR_FLAG.ordinal(), ENUMTVApiType.IN, nOnOff);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * set over scan mode.
	 * @param mode: OverScanMode.
	 * @return true if success.
	 */	
	public boolean setOverScanMode(ENUMOverScanMode mode)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		// A null mode throws NullPointerException here. Otherwise the range is STANDARD..HIGH,
		// matching getOverScanMode.
		int info = mode.ordinal();
		if(info < ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD.ordinal() || info > ENUMOverScanMode.CH_OVERSCAN_MODE_HIGH.ordinal())
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_MODE.ordinal(), ENUMTVApiType.IN, info);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}

		return ret;
	}
	
	/**
	 * set over scan window.
	 * @param rect: over scan window, sent as left, top, right, bottom.
	 * @return true if success.
	 */	
	public boolean setOverScanWindow(Rect rect)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		// A null rect throws NullPointerException. The buffer is ordered left, top, right, bottom,
		// as getOverScanWindow reads it.
		int rectInt[] = new int[4];
		rectInt[0] = rect.left;
		rectInt[1] = rect.top;
		rectInt[2] = rect.right;
		rectInt[3] = rect.bottom;
		
		try {
			iRet = mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_WINDOW.ordinal(), ENUMTVApiType.IN, rectInt);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * set the pc mode flage to switch the pc mode.
	 * @param flag: if pc mode.
	 * @return true if success.
	 */	
	public boolean setPCModeFlag(boolean isOn)
		throws IllegalValueException
	{
		int nOnOff = 0;
		
		boolean ret = true;
		int iRet = 0;
		
		// Sent as 1 for on and 0 for off, the same codes getPCModeFlag reads back.
		nOnOff = isOn == true ? 1 : 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PCMODE_FLAG.ordinal(), ENUMTVApiType.IN, nOnOff);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * Set pq increase flage.
	 * @param flag: if pq increase.
	 * @return true if success.
	 */	
	public boolean setPQIncreaseFlag(boolean isOn)
		throws IllegalValueException
	{
		boolean ret = true;
		int nOnOff = 0;
		
		// Sent as 1 for on and 0 for off, the same codes getPQIncreaseFlag reads back.
		nOnOff = isOn == true ? 1 : 0;
		int iRet = 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PQ_INCREASE_FLAG.ordinal(), ENUMTVApiType.IN, nOnOff);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * set the value of Pano zoom.
	 * @param posValue: Pano zoom value.
	 * @return true if success.
	 */	
	public boolean setPanoZoomPos(int posValue) 
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		try {	
			// The position is sent unchecked. 0 is the value resetPanoZoomPos writes.
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PANO_ZOOM_POS.ordinal(), ENUMTVApiType.IN, posValue);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * set phase.
	 * @param nValue: phase value ,[0,100].
	 * @return true if success.
	 */	
	public boolean setPhase(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PHASE.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * Set picture mode.
	 * @param mode: ENUMPictureMode value.
	 * @return true if success.
	 */
	public boolean setPictureMode(ENUMPictureMode mode)
		throws IllegalValueException
	{
		boolean ret = false;
		int tmp = 0;
		
		// A null mode throws NullPointerException here. Otherwise the range is USER..BRIGHT,
		// matching getPictureMode.
		int info = mode.ordinal();
		if(info > ENUMPictureMode.CH_PICTURE_MODE_BRIGHT.ordinal() || info < ENUMPictureMode.CH_PICTURE_MODE_USER.ordinal())
			 throw new IllegalValueException();
 		else	
 		{
 			try {
 				tmp = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_MODE.ordinal(), ENUMTVApiType.IN, info);
			} catch(RemoteException e) {
				e.printStackTrace();
			}
			// Any nonzero result counts as success, as in set4X3EdgeMode. A RemoteException leaves
			// tmp at 0, which returns false.
			ret = (tmp != 0) ? true:false;
		}
 			
 		return ret;
	}
	
	/**
	 * set picture position.
	 * @param horizontalPos: the horizontal position.
	 * @param verticalPos: the vertical position.
	 * @return true if success.
	 */	
	public boolean setPicturePosition(int horizontalPos, int verticalPos)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		int current_values[] = new int[2];
		// Neither position is range checked; both go to the service in the order horizontal,
		// vertical.
		current_values[0] = horizontalPos;
		current_values[1] = verticalPos;

		try {
			iRet = mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_POSITION.ordinal(), ENUMTVApiType.IN, current_values);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * set the pixel move flage to switch the pixel move mode.
	 * @param flag: if pixel move mode.
	 * @return true if success.
	 */	
	public boolean setPixelMoveFlag(boolean isActive)
		throws IllegalValueException
	{
		int nOnOff = 0;
		
		boolean ret = true;
		int iRet = 0;
		
		// Sent as 1 for on and 0 for off, the same codes getPixelMoveFlag reads back.
		nOnOff = (isActive == true) ? 1 : 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PIXEL_MOVE_FLAG.ordinal(), ENUMTVApiType.IN, nOnOff);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}

	/**
	 * set the power save flage to switch the power save  mode.
	 * @param flag: if power save  mode.
	 * @return true if success.
	 */	
	public boolean setPowerSaveFlag(boolean isActive)
		throws IllegalValueException
	{
		int nOnOff = 0;
		
		boolean ret = true;
		int iRet = 0;
		
		// Sent as 1 for on and 0 for off, the same codes getPowerSaveFlag reads back.
		nOnOff = (isActive == true) ? 1 : 0;
		
		try {
			iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.POWER_SAVE_FLAG.ordinal(), ENUMTVApiType.IN, nOnOff);
			if (iRet == 1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		} catch(RemoteException e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * set red gain.
	 * @param nValue: red gain value should between or equal 0 and 100.
	 * @return true if success.
	 */		
	public boolean setRedGain(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;

		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RGAIN.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		
		return ret;
	}
	
	/**
	 * set red offset.
	 * @param value: red offset value should between or equal 0 and 100.
	 * @return true if success.
	 */	
	public boolean setRedOffset(int nValue)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;

		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ROFFSET.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		
		return ret;
	}
	
	/**
	 * set resolution.
	 * @param resolution: resolution .
	 * @return true if success.
	 */	
 	public boolean setResolution(ENUMResolution resolution)
 		throws IllegalValueException
	{
 		boolean ret = false;
 		int tmp = 0;
		
 		// A null resolution throws NullPointerException here. Otherwise the range is 1024..1366 by
 		// ordinal, matching getResolution.
 		int info = resolution.ordinal();
 		if(info < ENUMResolution.CH_SELECT_RESOLUTION_1024.ordinal() || info > ENUMResolution.CH_SELECT_RESOLUTION_1366.ordinal())
			throw new IllegalValueException();
 		else	
 		{
			try {
				tmp = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESOLUTION.ordinal(), ENUMTVApiType.IN, info);
			} catch(RemoteException e) {
				e.printStackTrace();
			}
			// Any nonzero result counts as success, as in set4X3EdgeMode. A RemoteException leaves
			// tmp at 0, which returns false.
			ret = (tmp != 0) ? true : false;
		}

 		return ret;
	}
 	
 	/**
 	 * set saturation.
 	 * @param value: staturation should between or equal 0 and 100.
 	 * @return true if success.
 	 */	
	public boolean setSaturation(int nValue)
			throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;

		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SATURATION.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		
		return ret;
	}
	
	/**
	 * set screen protect mode.
	 * @param mode: ENUMScreenProtectMode value.
	 * @return true if success.
	 */	
	public boolean setScreenProtectMode(ENUMScreenProtectMode mode)
		throws IllegalValueException
	{
		boolean ret = true;
		// A null mode throws NullPointerException before the range check runs.
		int info = mode.ordinal();
				
		if(info < ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_PARTICLE.ordinal() || info > ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_EYELOVE.ordinal())
			throw new IllegalValueException();
		else
		{
			try {
				// A dedicated service call returns the boolean directly, so the exactly-1 rule of
				// chtvCommonApi does not apply here.
				ret = mTVService.setScreenProtectMode(mode.ordinal());
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		
		return ret;
	}
	
	/**
	 * Set sharpness.
	 * @param nValue: the sharpness should between or equal 0 and 100.
	 * @return true if success.
	 */		
	public boolean setSharpness(int nValue)
			throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;

		if(nValue < 0 || nValue > 100)
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SHARPNESS.ordinal(), ENUMTVApiType.IN, nValue);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		
		return ret;
	}
	
	/**
	 * set tool cur overscan value.
	 * @param rect: overscan to set, sent as top, bottom, left, right.
	 * @return true if success.
	 */	
	public boolean setToolCurOverScan(Rect rect)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		int Top= rect.top;
		int Bot= rect.bottom;
		int Left=rect.left;
		int Right=rect.right;
		// This buffer is ordered top, bottom, left, right, unlike setOverScanWindow, which sends
		// left, top, right, bottom. getToolCurOverScan unpacks the same top, bottom, left, right
		// order, so the two methods must change together.
		int rectInt[] = new int[4];
		rectInt[0] = Top;
		rectInt[1] = Bot;
		rectInt[2] = Left;
		rectInt[3] = Right;
			
		try {
			iRet = mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.TOO_OVERSCAN.ordinal(), ENUMTVApiType.IN, rectInt);
 			if (iRet == 1)
 			{
 				ret = true;
 			}
 			else
 			{
 				ret = false;
 			}
 		} catch(RemoteException e) {
 			e.printStackTrace();
 			ret = false;
 		}
		
 		return ret;
	}
	
	/**
	 * Set zoom picture mode.
	 * @param zoomMode: ENUMZoomMode value.
	 * @return true if success.
	 */
	public boolean setZoomMode(ENUMZoomMode zoomMode)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		// A null zoomMode throws NullPointerException here. Otherwise the range is FULl..MOVIES,
		// matching getZoomMode.
		int info = zoomMode.ordinal();
		if(info < ENUMZoomMode.CH_ZOOM_MODE_FULl.ordinal() || info > ENUMZoomMode.CH_ZOOM_MODE_MOVIES.ordinal())
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ZOOM_MODE.ordinal(), ENUMTVApiType.IN, info);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * start PC mode auto tune
	 * @param listener: a callback for auto tune status
	 */
	public void startPcModeAutoTune(IPcModeAutoTuneListener listener)
	{
		// The listener is registered before auto tune starts, so neither the start nor the over
		// notification is missed. The result of the start call is discarded; the only sign of a
		// failed start is that no callback arrives.
		addPcModeAutoTuneListener(listener);
		
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.START_PCMODE_AUTO_TUNE.ordinal(), ENUMTVApiType.IN, 0);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
	}
	
	
 	/**
 	 * update zoom mode.
 	 * @param zoomMode: ENUMZoomMode value.
 	 * @return true if success.
 	 */
	public boolean updateZoomMode(ENUMZoomMode zoomMode)
		throws IllegalValueException
	{
		boolean ret = true;
		int iRet = 0;
		
		int info = zoomMode.ordinal();
		// Sends the same ZOOM_MODE input call as setZoomMode, so the two methods behave
		// identically.
		if(info < ENUMZoomMode.CH_ZOOM_MODE_FULl.ordinal() || info > ENUMZoomMode.CH_ZOOM_MODE_MOVIES.ordinal())
			throw new IllegalValueException();
		else
		{
			try {
				iRet = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ZOOM_MODE.ordinal(), ENUMTVApiType.IN, info);
				if (iRet == 1)
				{
					ret = true;
				}
				else
				{
					ret = false;
				}
			} catch(RemoteException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		
		return ret;
	}
	
 	/**
 	 * Static, so one auto tune listener is shared by every user of this class. The static
 	 * callbacks below read it without any instance.
 	 */
 	private static IPcModeAutoTuneListener mPcAutoTuneListerner = null;
 	public static void onPcAutoTuneOver(boolean bSuccess)
 	{
 		// The listener may be cleared by delPcModeAutoTuneListener at any point, so with none set
 		// the notification is dropped.
 		IPcModeAutoTuneListener listener = mPcAutoTuneListerner;
 		if(listener != null)
 			listener.onAutoTuneOver(bSuccess);
 	}

 	public static void onPcAutoTuneStart()
 	{
 		// As in onPcAutoTuneOver, the notification is dropped when no listener is set.
 		IPcModeAutoTuneListener listener = mPcAutoTuneListerner;
 		if(listener != null)
 			listener.onAutoTuneStart();
 	}

}
