/*
 * Forwards system-level requests to the shared ITVService binder: MHL key and state, screen saver,
 * sleep and standby, fast boot, schedule tasks, version queries and launching system screens. A
 * single instance is made through getInstance, which also stores the service handle that every
 * method uses. Each method that calls the service catches RemoteException, prints the stack trace
 * and returns a default (false, 0 or null) instead of throwing. A caller therefore cannot tell a
 * failed call from a genuine false or empty answer. The screen saver lock and unlock calls and the
 * scene restore calls also pass the TVCallBackHandler singleton to the service.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;
import android.view.KeyEvent;

import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TVOSVersion;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

import java.util.List;

/**
 * This class provides access to the system general services,such as MHL state, hotel etc.
 * 
 * You do not
 * instantiate this class directly;
 * instead, you retrieve it through {@link TVManager}.
 */
public class SystemManager {
	private static final String TAG = "[TVOS]SystemManager";
	/**
	 * Created lazily. It is volatile so that the null test in getInstance, which runs outside the
	 * lock, sees a fully built object when another thread created it.
	 */
	private static volatile SystemManager _systemManager = null;

	private SystemManager() {
	}

	/**
	 * Creates the instance and records tvService only on the first call. Later calls return the
	 * same object and ignore their argument, so the first service handle given is the one all
	 * methods use. It is protected, so outside callers reach it through
	 * TVManager.getSystemManager.
	 */
	protected static SystemManager getInstance(ITVService tvService){
		if (_systemManager == null) {
			synchronized(SoundManager.class){
				// The second null check runs inside the lock. It stops two threads that both
				// passed the first check from each creating an instance and overwriting
				// mTVService.
				if(_systemManager == null){
					// The service is stored before the volatile instance is published. Any thread
					// that sees a non-null _systemManager therefore also sees mTVService set.
					mTVService = tvService;
					_systemManager = new SystemManager();
				}
			}
		}
		return _systemManager;
	}

	/**
	 * Static and shared by every method. It stays null until getInstance first runs.
	 */
	private static ITVService mTVService = null;
	
	/**
	 * Packs key, motion and value into a three-int array in that order and sends it through the
	 * generic SYSTEM API under the MHL_KEY index with IN type. The result is true only when the
	 * service returns exactly 1; for example a return of 0 or 2, or a RemoteException, gives
	 * false.
	 */
	public boolean MHLSendKey(int key, int motion, int value){
		boolean retVal = false;
		try {
			int key_data[] = new int[3];
			key_data[0] = key; key_data[1] = motion; key_data[2] = value;
			int tmp_value = mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SYSTEM, 
				ChOsType.ENUMTVSystemApi.MHL_KEY.ordinal(), ENUMTVApiType.IN, key_data);
			if(tmp_value == 1)
				retVal = true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retVal;
	}

	/***
	 * set AP
	 * @param status true: AP on,  false: AP OFF
	 */
       public boolean SetApStatus(boolean status) {
		// Starts false, so a failed remote call reports the AP request as not applied.
		boolean ret = false;
		try {
			ret = mTVService.SetApStatus(status);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;    
	}


	/**
	 * 添加一个定时任务
	 * @param ScheduleTask t  需要添加的定时任务
	 */
	public void addAnScheduleTask(ScheduleTask t){
		// A null task is dropped here and never reaches the service; delAnScheduleTask has no such
		// check and passes its argument on as given.
		if(t == null)
			return;
		try {
			mTVService.addAnScheduleTask(t);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除一个定时任务
	 * @param ScheduleTask t  需要删除的定时任务
	 */
	public void delAnScheduleTask(ScheduleTask t){
		try {
			// The task object is sent across the binder as is, so the service decides which stored
			// task it matches.
			mTVService.delAnScheduleTask(t);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * android进入自动休眠
	 */
	public void enterAutoSleep(){
		try {
			mTVService.enterAutoSleep();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 进入Android常用设置界面
	 */
	public void enterCommonSetting(){
		try {
			mTVService.enterCommonSetting();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 对外提供进入工程模式的接口
	 * @return true表示被允许进入工程模式，false表示不被允许进入工程模式
	 */
	public boolean enterFactoryMode(){
		boolean retval = false;
		try {
			// Calls the service's proxy method. A false caused by RemoteException reads the same
			// as entry being refused.
			retval = mTVService.enterFactoryMode_proxy();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retval;
	}
	
	/**
	 * 进入android信息界面
	 */
	public void enterInfo(){
		try {
			mTVService.enterInfo();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 进入系统自动休眠
	 */
	public void enterPCSleep(){
		try {
			// Uses the generic SYSTEM API with the ENTER_PC_SLEEP index, NON type and a 0
			// argument. The int the service returns is discarded, so the caller gets no result.
			mTVService.chtvCommonApi(ENUMTVApiGrp.SYSTEM, 
					ChOsType.ENUMTVSystemApi.ENTER_PC_SLEEP.ordinal(),
					ENUMTVApiType.NON, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 进入屏保
	 */
	 public boolean enterScreenSaver(){
		   boolean retval = false;
		   try {
			   // Starts false, so a remote failure looks like the screen saver not being entered.
			   retval = mTVService.enterScreenSaver();
		   } catch (RemoteException e) {
			   e.printStackTrace();
		   }
		   return retval;
	   }
	
	/**
	 * 进入android系统设置界面
	 */
	public void enterSetting(){
		try {
			mTVService.enterSetting();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 快速启动开机接口
	 * @return 是否成功
	 */
	public boolean fastBootInit(){
		boolean ret = false;
		try {
			// The boolean comes straight from the service. false covers both an unsuccessful init
			// and a RemoteException.
			ret = mTVService.fastBootInit();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 快速启动待机接口
	 * @return 是否成功
	 */
	public boolean fastBootStandby(){
		boolean ret = false;
		try {
			ret = mTVService.fastBootStandby();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 获取CHMW版本信息
	 * @return CHMW版本结构体，错误时为空
	 */
	public CHMWVersion getCHMWSVersion(){
		// Stays null when the remote call fails, so callers must null-check the returned version.
		CHMWVersion version = null;
		try {
			version = mTVService.getCHMWSVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * 获取恢复出厂设置时不需要被重置的apk的包名
	 * @return unresetPkgs[]
	 */
	public String[] getFactoryUnResetPackages(){
		String [] unresetPkgs = null;
		try {
			// null is returned on RemoteException, which differs from an empty array the service
			// might send back.
			unresetPkgs = mTVService.getFactoryUnResetPackages();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return unresetPkgs;
	}
	
	/**
	 * 获取最后一次响应按键的时间
	 * @return 毫秒表示的时间
	 */
	public long getLastKeyTime(){
		// A result of 0 means either that the service reported 0 or that the remote call failed.
		long lastKeyTime = 0;
		try {
			lastKeyTime = mTVService.getLastKeyTime();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return lastKeyTime;
	}
	
	/**
	 * 获取MHL设备的连接状态
	 * @return 0：表示连接到非MHL设备  1：表示连接到MHL设备
	 */
	public int getMHLDeviceConnectstate(){
		int connectstate = 0;
		try {
			// Read through the generic SYSTEM API with the MHL_STATE index and OUT type, so the
			// answer is the int the service returns. On RemoteException it stays 0, which matches
			// the "non-MHL device" value.
			connectstate = mTVService.chtvCommonApi(ENUMTVApiGrp.SYSTEM, 
					ChOsType.ENUMTVSystemApi.MHL_STATE.ordinal(), 
					ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return connectstate;
	}
	
	/**
	 * 获取恢复通用设置时不需要被重置的apk的包名
	 * @return unresetPkgs[]
	 */
	public String[] getSettingUnResetPackages(){
		String [] unresetPkgs = null;
		try {
			unresetPkgs = mTVService.getSettingUnResetPackages();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return unresetPkgs;
	}
	
	/**
	 * 获取当前的TVOS版本信息
	 * @return TVOSVersion版本结构体
	 */
	public TVOSVersion getTVOSVersion(){
		TVOSVersion version = null;
		try {
			// null on failure, like getCHMWSVersion.
			version = mTVService.getTVOSVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * 获取当前设置的所有定时任务
	 * @param type 任务的类型
	 * @return 内部是ScheduleTask对象的list
	 */
	public List<ScheduleTask> getTaskList(ChOsType.ENUMTaskType type){
		List<ScheduleTask> list = null;
		try {
			// Only the enum's ordinal crosses the binder, so reordering ENUMTaskType changes which
			// type the service receives. A null type throws NullPointerException before the remote
			// call, and this is not caught.
			list = mTVService.getTaskList(type.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 检测ATVDTV仿真器是否运行
	 * @return Boolean
	 */
		public boolean isAtvDtvApkRunning(){
			boolean ret = false;
			try {
				// false both when the app is not running and when the query fails.
				ret = mTVService.isAtvDtvApkRunning();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			return ret;
		}
		
		/**
		 * 检测ATVDTV仿真器主界面是否运行
		 * @return Boolean
		 */
			public boolean isAtvDtvMainActivityRunning(){
				boolean ret = false;
				try {
					ret = mTVService.isAtvDtvMainActivityRunning();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				return ret;
			}
	
	/**
	 * 获取当前是否是自动休眠
	 * @return Boolean
	 */
	public boolean isAutoSleep(){
		boolean auto = false;
		try {
			// A failed query reports auto sleep as off.
			auto = mTVService.isAutoSleep();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return auto;
	}

	/**
         * Check if HELP is on.
         * @return true: on
         */
	public boolean isHelpOn()
	{
		boolean ishelpon = false;
		try {
			ishelpon = mTVService.isHelpOn();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ishelpon;
	}
	
	/**
	 * Check if keyboard key.
	 * @param keyCode 
	 * @return true if the key comes from the keyboard
	 */
	public boolean isKeyboardKey(int keyCode,KeyEvent event){
		try {
			// Only the scan code of event is sent, together with keyCode. A null event throws
			// NullPointerException, which the RemoteException handler does not catch.
			return mTVService.isKeyboardKey(keyCode, event.getScanCode());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Set HELP on or off.
	 * @param ishelpon
	 */
	public void setHelpOnOff(boolean ishelpon)
	{
		try {
			mTVService.setHelpOnOff(ishelpon);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 退出屏保
	 * @return
	 */
	public boolean leaveScreenSaver(){
		boolean retval = false;
		   try {
			   retval = mTVService.leaveScreenSaver();
		   } catch (RemoteException e) {
			   e.printStackTrace();
		   }
		   return retval;
	}
	
	/**
	 * 锁住屏保，屏保状态恢复的时候，不会自动退出屏保。
	 * @return
	 */
	public boolean lockScreenSaver(){
		boolean retval = false;
		   try {
			   // Hands the TVCallBackHandler singleton to the service along with the lock request;
			   // unlockScreenSaver passes the same singleton.
			   retval = mTVService.lockScreenSaver(TVCallBackHandler.getInstance());
		   } catch (RemoteException e) {
			   e.printStackTrace();
		   }
		   return retval;
	}
	
	/**
	 * 由TV产生的类似本地按键
	 * @param keycode 按键编码
	 * @return 是否按键是否有效
	 */
	public boolean postSystemKeyEvent(int keycode){
		boolean retval = false;
		try {
			// keycode is passed through without any range check. The result is the service's
			// verdict on whether the key is valid, or false on RemoteException.
			retval = mTVService.postSystemKeyEvent_proxy(keycode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retval;
		
	}
	
	/**
	 * 重启设备（预留接口）
	 */
	public void reboot(){
	}
	
	/**
	 * Forwards id unchanged to the service's reset proxy. false covers both a refused reset and a
	 * remote failure.
	 */
	public boolean resetTVOSIntSettings(int id){
		boolean retval = false;
		try {
			retval = mTVService.resetTVOSIntSettings_proxy(id);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retval;
	}
	
	/**
	 * 恢复上次关机时的播放状态
	 * @param isQuickBoot
	 * @return
	 */
	public boolean restorePlayerScenes(boolean isQuickBoot){
		boolean retval = false;
		try {
			// Passes the callback handler and the isQuickBoot flag. restorePoweroffPlayerScenes
			// makes this same call with the flag fixed to false.
			retval = mTVService.restorePlayerScenes_proxy(TVCallBackHandler.getInstance(),isQuickBoot);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retval;
	}
	
	/**
	 * 开机恢复上次关机时的播放状态
	 * @return
	 */
	public boolean restorePoweroffPlayerScenes(){
		boolean retval = false;
		try {
			// Equivalent to restorePlayerScenes(false).
			retval = mTVService.restorePlayerScenes_proxy(TVCallBackHandler.getInstance(),false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retval;
	}
	
	/**
	 * 设置系统自动休眠
	 * @param value
	 */
	public void setAutoSleep(boolean value){
		try {
			mTVService.setAutoSleep(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Both strings go to the service unchanged, with no null check here.
	 */
	public void setDTVPlayingInfo(String info,String genre) {
    	try {
    		mTVService.setDTVPlayingInfo( info, genre);
    	} catch (RemoteException e) {
    		e.printStackTrace();
    	}
    }
	
	/**
	 * 进入开关机界面
	 */
	public void sleep(boolean sendBr){
		try {
			// sendBr is forwarded as given; what it controls is decided by the service.
			mTVService.sleep(sendBr);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 启动android应用列表程序
	 */
	public void startApplicationlist(){
		try {
			mTVService.startApplicationlist();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 启动android文件管理程序
	 */
	public void startFileManager(){
		try {
			mTVService.startFileManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 启动酒店信息界面
	 */
	public void startHotel(){
		try {
			mTVService.startHotel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 启动搜索功能界面
	 */
	public void startSearch(){
		try {
			mTVService.startSearch();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 进入待机模式
	 * @param isQuickStandby true：快速待机
	 */
	public void systemStandby(boolean isQuickStandby){
		try {
			// isQuickStandby selects between quick and full standby on the service side.
			mTVService.systemStandby(isQuickStandby);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 解锁屏保，可以退出屏保
	 * @return
	 */
	public boolean unlockScreenSaver(){
		boolean retval = false;
		   try {
			   // Must pass the same TVCallBackHandler singleton as lockScreenSaver.
			   retval = mTVService.unlockScreenSaver(TVCallBackHandler.getInstance());
		   } catch (RemoteException e) {
			   e.printStackTrace();
		   }
		   return retval;
	}
	
	 /**
     * Update flag.
     * @param value
     */
    public void updateKeyboardConvertFlag(boolean value){
    	try {
			mTVService.updateKeyboardConvertFlag(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * 唤醒设备（先写GPIO 201，再通知服务）
	 */
	public void wakeup(){
		try {
			// The GPIO write and the service wakeup share one try block in this order. If getting
			// the MiscManager throws TVManagerNotInitException, the service wakeup is skipped.
			TVManager.getInstance(null).getMiscManager().GPIOWrite(201, 1);
			mTVService.wakeup();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
	}
}
