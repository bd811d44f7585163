/*
 * Binder service behind the TV system API: it keeps the current input source, channel and player
 * scene, and decides which client process holds the playback resource. It passes most hardware and
 * middleware requests through the chtvCommonApi wrappers to TVJniManager, and reads and writes
 * settings in TVOSDatabase. It starts the TV, settings, hotel, factory and screensaver apps named
 * in TVOSConfig. Slow or ordered work goes through the shared TVEventHandler as messages: DTV
 * release, unmute, alarm updates, sleep and shutdown timers. Those messages come back into
 * mSystemEventHandler. Many fields are static, so state such as mClients, the current sources and
 * the screensaver flags lives at class level rather than per instance.
 */
package com.syvovio.tvos.service;

import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.app.StatusBarManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IPowerManager;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.util.Log;
import android.util.SparseArray;

import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TVOSVersion;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TVServiceHandler extends ITVService.Stub {
	private static final String TAG = "[TVOS]TVServiceHandler";
	private Context mContext;

	/**
	 * Receives ITVCallBack registrations from clients; each client's ClientAttribute callback
	 * status is handed along with it.
	 */
	private TVCallBack tvCallback;

	private static final String THREED_ACTION = "com.syvovio.tvos.threed";
	private static final String BOOT_COMPLETED_ACTION = "android.intent.action.BOOT_COMPLETED";
	private static final String ALARM_ACTION = "com.syvovio.ChAlarmTask";
	private static final String THREED_MODE = "changhongthreedmode";
	private static final String START_DTV = "com.syvovio.tvos.Start_DTV";
	private static final String SHUTDOWN_ACTION = "com.syvovio.NosignalShutdown";
	private static final String LEAVESCREENSAVER_ACTION = "com.syvovio.CKYquitscsr";

	private TVOSDatabase tvosDatabaseHandler = null;
	private TVOSConfig tvosConfigHandler = null;
	private TVBroadcastReceiver mBcReceiver;

	/**
	 * Static so that the static onClientDied can post its message without an instance; it is also
	 * the queue that delayed work and timers in this class go through.
	 */
	private static TVEventHandler mTVEventHandler = null;
	private TVJniManager mTVJni;

	/**
	 * Upper bound on stored schedule tasks, checked both when loading from the database and in
	 * addAnScheduleTask.
	 */
	private static final int SCHEDULE_TASK_MAX = 10;
	/**
	 * Mirrors the "ScheduleTaskNum" database item; database slots 0..mScheduleTaskNum-1 hold the
	 * persisted tasks in mTaskList order.
	 */
	private int mScheduleTaskNum;
	/**
	 * Acts as the argument to updateScheduleTaskAlarm: callers assign the task here first, then
	 * call it.
	 */
	private ScheduleTask mUpdateTask;
	private List<ScheduleTask> mTaskList = new ArrayList<ScheduleTask>();

	/**
	 * Maps each input source to the app that plays it; initInputSourceInfo fills it and
	 * startInputSource_proxy reads the package and activity from it.
	 */
	private HashMap<EnumInputSource, TvosTvAppConfigXmlInfo> mInputSourceAppInfoMap = new HashMap<EnumInputSource, TvosTvAppConfigXmlInfo>();
	private HashMap<EnumInputSource, ENUMPlayerScenes> mInputSourcePlayerScenesMap = new HashMap<EnumInputSource, ENUMPlayerScenes>();
	/**
	 * Sorted list of sources the middleware reports, filled once by initInputSourceInfo; it stays
	 * null if the ATV app is not installed.
	 */
	private static List<EnumInputSource> mInputSourceList = null;
	/**
	 * Display names chosen by index through getSourceNameIndex; index 0 is a placeholder that
	 * getCurrSourceName treats as "no name chosen".
	 */
	private static String[] mInputSourceNameList = { "- - - -", "录像机", "DVD",
			"卫星机顶盒", "PVR机顶盒", "高清播放器", "AV接收机", "游戏机", "摄像机", "PC", "DVI设备", "电视",
			"网络电视", "蓝光", "HD DVD", "DMA" } ;

	private static EnumInputSource mCurMainInputSource;
	private static EnumInputSource mLastMainInputSource;
	private static EnumInputSource mPowerOnInputSource;
	private static EnumInputSource mCurSubInputSource;
	private static int mCurChannelNum;
	private static ENUMPlayerScenes mCurPlayerScenes;
	private ChOsType.ENUMEnergySaveMode mEnergySaveMode = null;

	/**
	 * Keyed by the caller's Binder pid; every access is synchronized on the array itself.
	 */
	private static SparseArray<ClientAttribute> mClients = new SparseArray<ClientAttribute>();
	/**
	 * Pid of the client that last took the playback resource through registerClient; -1 until one
	 * has.
	 */
	private static int mCurrClientPid = -1;
	private DTVM mDtvManager = null;
	private boolean bFirstPlay = true;
	private PowerManager.WakeLock wakeLock = null;
	/**
	 * Set while a screensaver this service started is expected to be on screen;
	 * isScreenSaveApkRunning treats it as running even before the app reaches the top.
	 */
	private static boolean bScreenSaver = false;
	/**
	 * True while some client holds a screensaver lock, which makes enterScreenSaver refuse.
	 */
	private boolean bScreenSaverLock = false;
	/**
	 * True when the 4K-variant screensaver app was started, so volume and mute keys only dismiss
	 * it without being forwarded.
	 */
	private static boolean b4kscrSaver = false;
	private boolean isApAtHome = false;
	/**
	 * Paired with bHasDtvResource: onReleaseDTV frees the DTV player only when both are set, so a
	 * later play can cancel a queued release by clearing this flag.
	 */
	private boolean bReleaseDtv = false;
	private boolean bHasDtvResource = false;
	/**
	 * Position reached in the hotel key sequence tracked by checkHotelKey.
	 */
	private int mHotelKeyNum = 0;
	private boolean bSpecResource = false;
	private Instrumentation inst = null;
	/**
	 * -1 means not yet read from the middleware; getDebugLevel loads and caches it.
	 */
	private static int mDebugLevel = -1;
	private PanelInfo mPanelInfo = null;
	private boolean mHotleMode = false;
	/**
	 * -1 means the setting comes from the database; 0 or 1 is an in-memory override set in hotel
	 * auto-preset mode.
	 */
	private static int mNoSignalPowerOff = -1;
	/**
	 * Set by fastBootStandby and cleared by fastBootInit; requestResource_proxy and
	 * selectInputSource_proxy poll it and wait until it clears.
	 */
	private boolean bStandby = false;
	private boolean bWakeUpByVGASignal = false;

	private boolean bSystemSleep = false;
	/**
	 * Wall-clock time of the last key handed to postSystemKeyEvent_proxy; 0 until the first key.
	 */
	private long lastKeyTime = 0;
	/**
	 * Idle period before auto sleep: 1000*60*60*4 = 14,400,000 ms, which is four hours.
	 */
	private static final long mNoOperationSleepTime = 1000 * 60 * 60 * 4;
	/**
	 * Makes the NoOperation broadcast go out once per idle period; the matching Operation
	 * broadcast is sent only after it.
	 */
	private boolean bsendOperation = false;

	/**
	 * Builds the JNI manager around the shared event handler, registers for alarm, boot, 3D and
	 * start-DTV broadcasts, and hooks the middleware listeners before init runs, so callbacks can
	 * arrive while init is still loading state.
	 */
	public TVServiceHandler(Context context, TVEventHandler eventHandler,
			TVCallBack callback) {
		tvCallback = callback;
		mContext = context;
		mTVEventHandler = eventHandler;
		mTVJni = new TVJniManager(mTVEventHandler);
		mBcReceiver = new TVBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ALARM_ACTION);
		intentFilter.addAction(BOOT_COMPLETED_ACTION);
		intentFilter.addAction(THREED_ACTION);
		intentFilter.addAction(START_DTV);
		mContext.registerReceiver(mBcReceiver, intentFilter);

		mTVJni.registerPlayerSceneListener(mChangePlayerScenesLis);
		mTVJni.registerCHMWListener(mCHMWListener);
		init();
	}

	/**
	 * 获取化屏锁
	 */
	private void CH_acquireWakeLock() {
		// Only one wake lock is created; a repeat call while one exists does nothing.
		if (wakeLock == null) {
			Log.d(TAG, "2Acquiring wake lock");

			PowerManager pm = (PowerManager) mContext
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, this.getClass()
					.getCanonicalName());
			wakeLock.acquire(-1);
		}
	}

	/**
	 * 释放化屏锁
	 */
	private void CH_releaseWakeLock() {
		Log.d(TAG, "2release wake lock");
		// Nothing happens if no lock is held; otherwise the lock is dropped and the field reset,
		// so the next acquire makes a new one.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.acquire(-2);
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * Order matters: the database and config must exist before input sources are read, and
	 * mPanelInfo is cached here before any requestResource_proxy call reads its panel type. The
	 * inactivity timer is armed last.
	 */
	private void init() {
		tvosDatabaseHandler = TVOSDatabase.getInstance(mContext);
		tvosDatabaseHandler.initDatabase(this);
		tvosConfigHandler = TVOSConfig.getInstance(mContext);
		tvosConfigHandler.initTvAppListInfo();
		initInputSourceInfo();
		mTVEventHandler.registerSysEventHandler(mSystemEventHandler);
		mCurChannelNum = tvosDatabaseHandler.getItemIntVal("TvCurChannelNum");
		ScheduleTaskInit();
		initCommonSettingService();
		TVOSLog.setDebugLevel(getDebugLevel());
		mHotleMode = getHotelMode();
		getPanelInfo(mPanelInfo);
		// The launcher version is read from the middleware as a string of up to 50 characters and
		// published as a system property.
		SystemProperties.set("sys.build.launchertype", chtvCommonApiGetString(
				ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.LAUNCHER_VERSION.ordinal(),
				50));
		// First arming of the four-hour inactivity check; onSleep re-arms it each time it fires.
		mTVEventHandler.sendEmptyMessageDelayed(
				EnumTVEventType.TV_EV_SLEEP.ordinal(), mNoOperationSleepTime);
	}

	/**
	 * Loads at most SCHEDULE_TASK_MAX tasks from the database even if the stored count is larger.
	 * It sets an alarm for each one, except one-time tasks whose time has already passed, which
	 * are deleted instead.
	 */
	private void ScheduleTaskInit() {
		mScheduleTaskNum = tvosDatabaseHandler
				.getItemIntVal("ScheduleTaskNum");

		if (mScheduleTaskNum > 0) {
			List<ScheduleTask> tempList = new ArrayList<ScheduleTask>();
			for (int i = 0; i < mScheduleTaskNum && i < SCHEDULE_TASK_MAX; ++i) {
				int tempInt = tvosDatabaseHandler.getItemIntVal("ScheduleTaskType"
						+ i);
				long tempTime = tvosDatabaseHandler.getItemLongVal(TVOSDatabase.SCHEDULE_TASK_TIME
						+ i);
				int tempInfo = tvosDatabaseHandler.getItemIntVal(TVOSDatabase.SCHEDULE_TASK_INFO
						+ i);
				// The stored type is used directly as an enum ordinal, so an out-of-range value
				// makes values() throw.
				tempList.add(new ScheduleTask(ChOsType.ENUMTaskType.values()[tempInt],
						tempTime, tempInfo));
			}

			mTaskList.clear();
			mTaskList.addAll(tempList);

			long currentTime = System.currentTimeMillis();
			// The loop walks the copy in tempList because delAnScheduleTask removes from
			// mTaskList, and removing from the list being iterated would break the iterator.
			Iterator<ScheduleTask> it = tempList.iterator();
			while (it.hasNext()) {
				ScheduleTask st = it.next();
				// Example: a one-time task stored for 08:00 and loaded at 09:00 is deleted and
				// gets no alarm; a daily task with the same past time is still scheduled, and
				// setRepeating handles the past start time.
				if (ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE == st.mTaskType
						&& (currentTime > st.mUtcTime)) {
					try {
						delAnScheduleTask(st);
					} catch (RemoteException e) {
						e.printStackTrace();
					}

					continue;
				}
				mUpdateTask = st;
				updateScheduleTaskAlarm(false);
			}
		}
	}

	/**
	 * Starts the first configured settings app's background service at boot, only when that app
	 * declares a service.
	 */
	private void initCommonSettingService() {
		TvosTvAppConfigXmlInfo app = tvosConfigHandler
				.getInstalledTvAppWithNameCount(TVOSConfig.SETTINGS_APP_NAME, 1);
		if ((null != app) && (null != app.strService)) {
			Log.d(TAG, "Start setting service first" + app.strService);
			Intent intent = new Intent();
			intent.setClassName(app.strPackageName, app.strService);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startService(intent);
		}
	}

	/**
	 * Returns false and leaves every source field unset when the ATV app is not installed.
	 * Otherwise every middleware source is first mapped to the ATV app and ATV scene. When DTV is
	 * among them, installed external-source apps then override or add their own entries.
	 */
	private boolean initInputSourceInfo() {
		if (tvosConfigHandler.isAtvAppInstalled()) {
			mInputSourceList = new ArrayList<EnumInputSource>();
			// The buffer has one slot per enum value; the middleware fills slot 0 with a count N
			// and slots 1..N with source ordinals.
			int[] InputSourcesAll = new int[EnumInputSource.E_INPUT_SOURCE_NUM
					.ordinal()];
			mTVJni.chtvCommonApiIntArray(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.SOURCE_LIST.ordinal(), ENUMTVApiType.OUT,
					InputSourcesAll);
			// first element is the count, followed by the source ordinals
			for (int i = 0; i < InputSourcesAll[0]; i++) {
				mInputSourceList
						.add(EnumInputSource.values()[InputSourcesAll[i + 1]]);
			}
			TvosTvAppConfigXmlInfo appinfo = tvosConfigHandler
					.getInstalledTvAppWithNameCount(TVOSConfig.ATV_APP_NAME, 1);
			Iterator<EnumInputSource> it = mInputSourceList.iterator();
			while (it.hasNext()) {
				EnumInputSource es = it.next();
				mInputSourceAppInfoMap.put(es, appinfo);
				mInputSourcePlayerScenesMap.put(es,
						ENUMPlayerScenes.EN_PLAYER_SCENES_ATV);
			}
			it = mInputSourceList.iterator();
			while (it.hasNext()) {
				EnumInputSource es = it.next();
				Log.d(TAG, ">>>InputSource from MW:" + es.toString());
			}

			// The external-source overrides, the DTV app among them, are applied only when the
			// middleware lists a DTV source.
			if (mInputSourceList.contains(EnumInputSource.E_INPUT_SOURCE_DTV)) {
				List<TvosTvAppConfigXmlInfo> appList = tvosConfigHandler.getInstalledExtSource();
				TvosTvAppConfigXmlInfo tmpInfo;
				Iterator<TvosTvAppConfigXmlInfo> itr = appList.iterator();
				while (itr.hasNext()) {
					tmpInfo = itr.next();
					mInputSourceAppInfoMap.put(tmpInfo.eInputSource, tmpInfo);
					mInputSourcePlayerScenesMap
							.put(tmpInfo.eInputSource, tmpInfo.ePlayerSense);
				}
			}

			// Sorting puts the list in enum declaration order, so get(0) below is the
			// lowest-ordered source.
			Collections.sort(mInputSourceList);
			it = mInputSourceList.iterator();
			while (it.hasNext()) {
				EnumInputSource es = it.next();
				Log.d(TAG, ">>>InputSource ALL:" + es.toString());
			}

			// Falls back to the first sorted source when the remembered source is no longer
			// offered; the power-on, last and current main sources all start from this value.
			mLastMainInputSource = tvosDatabaseHandler.getLastInputSource();
			if (!mInputSourceList.contains(mLastMainInputSource)) {
				mLastMainInputSource = mInputSourceList.get(0);
			}
			mCurMainInputSource = mLastMainInputSource;
			mPowerOnInputSource = mCurMainInputSource;
			mCurSubInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
			mCurPlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;

			return true;
		}

		Log.e(TAG, "InitInputSource failed, Atv app not install!");
		return false;
	}

	/**
	 * Middleware scene notifications map onto resource requests: a notify type at or above
	 * CH_RESOURCE_OTHER's ordinal releases the caller's resource, and a lower value is used as the
	 * EnumResource to request. The result is always 1.
	 */
	private TVJniManager.TvosPlayerSceneListener mChangePlayerScenesLis = new TVJniManager.TvosPlayerSceneListener() {

		@Override
		public int sceneChangeNotify(int iNotifyType, String strUrl) {
			try {
				if (iNotifyType >= EnumResource.CH_RESOURCE_OTHER.ordinal()) {
					releaseResource();
				} else {
					requestResource_proxy(
							null,
							EnumResource.values()[iNotifyType],
							strUrl);
				}
				Log.d(TAG, "notifyType = " + (iNotifyType) + " URL=" + strUrl);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

			return 1;
		}
	};

	/**
	 * Handlers called back by TVEventHandler when the messages queued in this class are processed.
	 */
	private TVEventHandler.SystemEventHandler mSystemEventHandler = new TVEventHandler.SystemEventHandler() {
		@Override
		public void onChangeWakeLock(boolean needClose) {
			// needClose true drops the screen-dim wake lock and false takes it.
			if (needClose) {
				CH_releaseWakeLock();
			} else {
				CH_acquireWakeLock();
			}
		}

		@Override
		public void onClientDeid(int uid) {
			// Runs under the class lock, and only when the dead process was the current resource
			// holder; the scene then falls back to OTHER.
			synchronized (TVServiceHandler.class) {
				if (uid == mCurrClientPid) {
					requestResource_proxy(null, EnumResource.CH_RESOURCE_OTHER,
							null);
				}
			}
		}

		@Override
		public void onDTVStatusChange(int status) {
			boolean bHasSignal = true;
			Log.d(TAG, "onDTVStatusChange!!!!!! Status : " + status);

			// Acts only while a screensaver is shown or the launcher is at home. Any status other
			// than OK counts as lost signal and is sent to the launcher.
			if (isScreenSaveApkRunning() || isApAtHome) {
				if (status == DTVM.EnumPlayerNotifyEvent.OK.ordinal()) {
					// OK while a screensaver is up and not at home: a held DTV player is released
					// 300 ms later and the screensaver is dismissed, with no broadcast to the
					// launcher.
					if (!isApAtHome) {
						if (bHasDtvResource
								&& mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
							bReleaseDtv = true;
							if (mTVEventHandler != null) {
								mTVEventHandler.sendEmptyMessageDelayed(
										EnumTVEventType.TV_EV_RELEASE_DTV.ordinal(), 300);
							}
						}
						leaveScreenSaver();
						return;
					}
				} else {
					bHasSignal = false;
				}
				sendSignalBCToLauncher(bHasSignal);
			}
		}

		@Override
		public void onEnterScreenSaver() {
			Log.d(TAG, "enter ScreenSaver by tvos unlock screensaver");
			// Injects a key event, but only when there is no stable signal, no scan in progress
			// and a TV app on top.
			if (!isSignalStable_proxy() && !isScanning() && isAtvDtvApkRunning()) {
				if (null == inst) {
					inst = new Instrumentation();
				}
				if (null != inst) {
					// Instrumentation's synchronous key injection must not run on the main thread,
					// so it goes to a new thread.
					new Thread() {
						public void run() {
							inst.sendCharacterSync(100);
						};
					}.start();
				}
			}
		}

		@Override
		public void onKeyEvent(int keycode) {
			Log.d(TAG, "Receive System Key = " + keycode);
			// Any key cancels a pending automatic screensaver entry.
			mTVEventHandler
					.removeMessages(EnumTVEventType.TV_EV_ENTER_SCREENSAVER
							.ordinal());
			// A non-empty sys.protectflag property drops every key at this point.
			String keyString = SystemProperties.get("sys.protectflag");
			if (!keyString.isEmpty()) {
				Log.d(TAG, "sys.protectflag:" + keyString);
				return;

			} else {

				// factory key ranges
				if (((keycode >= 359) && (keycode <= 422))
						|| ((keycode >= 440) && (keycode <= 442))) {
					Intent intent = new Intent("FactoryKey");
					intent.putExtra("keyCode", keycode);
					mContext.sendBroadcast(intent);
				}

				// Key 4135 reopens the current main source, but only when neither TV app is
				// already on top.
				if ((keycode == 4135)
						&& !isAtvDtvApkRunning()) {
					startInputSource_proxy(mCurMainInputSource.ordinal(), -1,
							false);
				}
				TvosTvAppConfigXmlInfo info = tvosConfigHandler
						.getInstalledTvAppWithKeyCodeMatch(keycode);
				// These three key codes always open the first configured settings app, whatever
				// app matched the key.
				if ((keycode == 4133)
						|| (keycode == 4131)
						|| (keycode == 4134)) {
					info = tvosConfigHandler.getInstalledTvAppWithNameCount(
							TVOSConfig.SETTINGS_APP_NAME, 1);
				}

				// App launch is skipped during a channel scan or when sys.displaysize is 1.
				if ((null != info) && !isScanning()
						&& (1 != SystemProperties.getInt("sys.displaysize", 0))) {
					if (info.bStartByActivity) {
						String appName = tvosConfigHandler
								.getTopTaskPackageName();
						// The activity is not started again when its package is already the top
						// task.
						if ((info.strPackageName).equals(appName)) {
							Log.d(TAG, "TVApp already started with with "
									+ info.strMainActivity + " !!!");
						} else {
							Log.d(TAG, "Start TVApp with activity"
									+ info.strMainActivity);
							Intent intent = new Intent();
							intent.setClassName(info.strPackageName,
									info.strMainActivity);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("KeyCode", keycode);
							mContext.startActivity(intent);
						}
					} else {
						Log.d(TAG, "Start TVApp with service" + info.strService);
						Intent intent = new Intent();
						intent.setClassName(info.strPackageName, info.strService);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("KeyCode", keycode);
						mContext.startService(intent);
					}
				}
			}
		}

		@Override
		public void onReleaseDTV() {
			// The release happens only if DTV is available, a release was requested and the player
			// is still held; clearing both flags first means a second queued release message does
			// nothing.
			synchronized (mDtvManager) {
				if((getDTVInstance()) && bReleaseDtv
					&& bHasDtvResource) {
					bReleaseDtv = false;
					bHasDtvResource = false;
					mDtvManager.unRegisterStatusListener(dtvStatusListener);
					mDtvManager.Release();
				}
			}
		}

		@Override
		public void onShutDown() {
			Log.d(TAG,"shutdown from sleep");
            // Asks the platform power service to shut down directly, without a confirmation
            // dialog.
            IPowerManager power = IPowerManager.Stub.asInterface(ServiceManager.getService(Context.POWER_SERVICE));
            try {
				power.shutdown(false, null, false);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSignalLock() {
			// After a PC-mode standby armed by systemStandby, a signal locking on VGA while asleep
			// injects key 426 500 ms later and clears the flag so it happens once. Otherwise a
			// lock dismisses a running screensaver, or else tells the launcher the signal is back.
			if(true == bSystemSleep && true == bWakeUpByVGASignal &&
				mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_VGA){
				mTVEventHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(null == inst) {
							inst = new Instrumentation();
						}
						if(null != inst) {
							new Thread() {
								public void run() {
									inst.sendCharacterSync(426);
								};
							}.start();
						}
						bWakeUpByVGASignal = false;
					}
				}, 500);
			} else if (isScreenSaveApkRunning()) {
				leaveScreenSaver();
			} else {
				sendSignalBCToLauncher(true);
			}
		}

		@Override
		public void onSignalLost() {
			sendSignalBCToLauncher(false);
		}

		@Override
		public void onSleep() {
			// the last key this service was handed, on the same clock as postSystemKeyEvent_proxy
			long duration = lastKeyTime;
			long noKeyTime = System.currentTimeMillis()-duration;
			Log.d(TAG,"System.currentTimeMillis()"+System.currentTimeMillis()+" - lastkeytime"+duration+" = nokeytime "+noKeyTime);
			if(noKeyTime >= mNoOperationSleepTime){
				mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SLEEP.ordinal(), 500);
				if(isAutoSleep() && !bSystemSleep && !bsendOperation){
					Log.d(TAG,"send com.syvovio.NoOperation Broadcast");
					mContext.sendBroadcast(new Intent("com.syvovio.NoOperation"));
					bsendOperation = true;
				}
			} else {
				sendOperationBroadcast();
				mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SLEEP.ordinal(), mNoOperationSleepTime-noKeyTime);
			}
		}

		@Override
		public void onSourcePlug(boolean arg0, EnumInputSource arg1) {

		}

		@Override
		public void onUnMute() {
			muteVideo(false);
		}

		@Override
		public void onUpdateAlarmEvent(boolean arg0, ScheduleTask task) {
			mUpdateTask = task; // the task the message was sent for
			updateScheduleTaskAlarm(arg0);
		}
	};

	/**
	 * Forwards every DTV player event to the event handler with the event ordinal in arg1, which
	 * reaches onDTVStatusChange as its status.
	 */
	private DTVM.IPlayerStatusListener dtvStatusListener = new DTVM.IPlayerStatusListener() {
		@Override
		public void onPlayerNotifyEvent(DTVM.EnumPlayerNotifyEvent enumNotifyIndex) {
			if (mTVEventHandler != null) {
				Message msg = mTVEventHandler.obtainMessage(
						EnumTVEventType.TV_EV_DTV_STATUS.ordinal(),
						enumNotifyIndex.ordinal(), 0);
				mTVEventHandler.sendMessage(msg);
			}
		}
	};

	public ClientAttribute getClient(int key) {
		synchronized (mClients) {
			return mClients.get(key);
		}
	}

	/**
	 * Called from outside when a client process dies. Its message is delayed 1000 ms so the dead
	 * pid is handled after its entry has been removed here. The entry's screen lock is cleared so
	 * unlockScreenSaver no longer counts it.
	 */
	public static void onClientDied(int pid) {
		if (mTVEventHandler != null) {
			Message msg = mTVEventHandler.obtainMessage(
					EnumTVEventType.TV_EV_CLIENT_DIED.ordinal(), pid, 0);
			mTVEventHandler.sendMessageDelayed(msg, 1000);
		}
		synchronized (mClients) {
			mClients.get(pid).bScreenLock = false;
			mClients.remove(pid);
		}
	}

	/**
	 * Creates the ClientAttribute for the calling pid on first use and returns it; lockScreenSaver
	 * uses the returned object to mark the lock.
	 */
	public ClientAttribute registerCallback(ITVCallBack callback) {
		TVOSLog.d(TAG, "registerCallback cb = " + callback);
		synchronized (mClients) {
			int pid = Binder.getCallingPid();
			ClientAttribute client = (ClientAttribute) mClients.get(pid);
			if (client == null) {
				TVOSLog.d(TAG, "mClients put" + pid);
				client = new ClientAttribute(pid);
				mClients.put(pid, client);
			}
			if (tvCallback != null && callback != null) {
				tvCallback.registerCallback(callback,
						client.getCallBackStatus());
			}

			return client;
		}
	}

	/**
	 * Records the calling pid as the current resource holder and sets its resource flag, creating
	 * the client entry if needed.
	 */
	private void registerClient(ITVCallBack callback, boolean bResourceSt) {
		synchronized (mClients) {
			int pid = Binder.getCallingPid();
			ClientAttribute client = (ClientAttribute) mClients.get(pid);
			if (client != null) {
				TVOSLog.d(TAG, "containsKey" + pid);
				client.setResourceSt(bResourceSt);
			} else {
				TVOSLog.d(TAG, "mClients put" + pid);
				client = new ClientAttribute(pid);
				client.setResourceSt(bResourceSt);
				mClients.put(pid, client);
			}
			if (tvCallback != null && callback != null) {
				tvCallback.registerCallback(callback,
						client.getCallBackStatus());
			}
			mCurrClientPid = pid;
		}
	}

	/**
	 * Turns on one callback item for the calling process; iCallBackItem is an ENUMCallBackItem
	 * ordinal, so an out-of-range value throws.
	 */
	@Override
	public void registerCallback(ITVCallBack callback, int iCallBackItem)
			throws RemoteException {
		TVOSLog.d(TAG, "registerCallback cb = iCallBackItem" + iCallBackItem);
		synchronized (mClients) {
			int pid = Binder.getCallingPid();
			ClientAttribute client = (ClientAttribute) mClients.get(pid);
			if (client != null) {
				TVOSLog.d(TAG, "containsKey" + pid);
				client.setCallBackStatus(
						ChOsType.ENUMCallBackItem.values()[iCallBackItem], true);
			} else {
				TVOSLog.d(TAG, "mClients put" + pid);
				client = new ClientAttribute(pid);
				client.setCallBackStatus(
						ChOsType.ENUMCallBackItem.values()[iCallBackItem], true);
				mClients.put(pid, client);
			}
			if (tvCallback != null && callback != null) {
				tvCallback.registerCallback(callback,
						client.getCallBackStatus());
			}
		}
	}

	/**
	 * Only clears the item flag; the ClientAttribute entry stays in mClients.
	 */
	@Override
	public void unregisterCallback(ITVCallBack callback, int iCallBackItem)
			throws RemoteException {
		TVOSLog.d(TAG, "unregisterCallback cb = " + callback);
		int pid = Binder.getCallingPid();
		synchronized (mClients) {
			ClientAttribute client = (ClientAttribute) mClients.get(pid);
			if (client != null) {
				client.setCallBackStatus(ChOsType.ENUMCallBackItem.values()[iCallBackItem], false);
			}
		}
	}

	/**
	 * Asking about CH_CALLBACK_RESOURCE also clears that client's resource flag as a side effect,
	 * before the item status is returned.
	 */
	public static boolean isCallBackItemSt(int iClientPid,
			ChOsType.ENUMCallBackItem iCallBackItem) {
		synchronized (mClients) {
			ClientAttribute client = (ClientAttribute) mClients
					.get(iClientPid);
			if (client != null) {
				TVOSLog.d(TAG, "containsKey " + iClientPid);
				if (iCallBackItem == ChOsType.ENUMCallBackItem.CH_CALLBACK_RESOURCE)
					client.setResourceSt(false);
				return client.getCallBackStatus(iCallBackItem);
			}
		}

		return false;
	}

	/**
	 * True only when the client currently holds the resource. With bSetResetFlag true a positive
	 * answer also takes the resource away, so two calls with true on the same pid return true then
	 * false.
	 */
	public static boolean checkClientResource(int iClientPid,
			boolean bSetResetFlag) {
		synchronized (mClients) {
			ClientAttribute client = (ClientAttribute) mClients
					.get(iClientPid);
			if (client != null) {
				TVOSLog.d(TAG, "containsKey" + iClientPid);
				if (client.getResourceSt()) {
					if (bSetResetFlag)
						client.setResourceSt(false);
					return true;
				}
			}
		}
		return false;
	}

	private void checkHotelKey(int keycode) {
		// the sequence 164, 164, 82, 164, 164, 82 opens the hotel app
		if ((keycode != 82 && keycode != 164) || !isAtvDtvApkRunning()) {
			mHotelKeyNum = 0;
			return;
		}
		switch (mHotelKeyNum) {
		case 0:
			if (keycode == 164) {
				mHotelKeyNum++;
			}
			break;
		case 1:
		case 3:
		case 4:
			if (keycode == 164) {
				mHotelKeyNum++;
			} else {
				mHotelKeyNum = 0;
			}
			break;
		case 2:
			if (keycode == 82) {
				mHotelKeyNum++;
			} else {
				mHotelKeyNum = 0;
			}
			break;
		case 5:
			if (keycode == 82) {
				startHotel();
			}
			mHotelKeyNum = 0;
			break;
		default:
			mHotelKeyNum = 0;
			break;
		}
	}

	/**
	 * Serialized on this instance. It maps the resource to a scene, waits out fast-boot standby,
	 * tells the previous TV scene it lost the resource, moves the middleware to the new scene, and
	 * makes the caller the holder. The only refusals are a running scan and DTV while a special
	 * DTV resource is held.
	 */
	@Override
	public boolean requestResource_proxy(final ITVCallBack callback,
			final EnumResource resource, String url) {
		synchronized (this) {
			ENUMPlayerScenes scenes = tvosConfigHandler
					.getPlayerScenes(resource);
			Log.d(TAG, "requestResource_proxy " + resource);
			if (isScanning()) {
				return false;
			}

			if (url != null) {
				Log.d(TAG, "URL = " + url);
			}
			if(bStandby) {
				// Polls every 50 ms while holding the lock until fastBootInit, which does not take
				// this lock, clears bStandby.
				while(true) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if(!bStandby)
						break;
				}
			}
			if (bSpecResource && scenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV)
				return false;
			// Resource-lost is sent whenever the current scene is ATV or DTV, except for a
			// DTV-to-DTV request.
			if ((mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV || mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) &&
				(scenes != mCurPlayerScenes || scenes != ENUMPlayerScenes.EN_PLAYER_SCENES_DTV)) {
				mTVEventHandler.processMessageSync(EnumTVEventType.TV_EV_RESOURCE_LOST, 1000);
			}
			// Takes the resource away from the previous holder before the caller is registered
			// below.
			checkClientResource(mCurrClientPid, true);
			if (scenes != mCurPlayerScenes) {
				chtvCommonApi(ENUMTVApiGrp.PLAYER,
						ChOsType.ENUMTVPlayerApi.SET_SCENES.ordinal(),
						ENUMTVApiType.IN, scenes.ordinal());
				mCurPlayerScenes = scenes;
				// On plasma panels each scene change posts a wake-lock message: arg1 is 1 when
				// moving to the OTHER scene and 0 for any playing scene.
				if (mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_PDP){
					if (null != mTVEventHandler) {
						boolean release = true;
						if (mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER) {
							release = false;
						}
						Message msg = mTVEventHandler
								.obtainMessage(
										EnumTVEventType.TV_EV_WAKE_LOCK
												.ordinal(), release ? 1 : 0,
										0);
						mTVEventHandler.sendMessage(msg);
					}
				}
			}
			// Must come before enableUserMute below, which only acts when the calling pid holds
			// the resource.
			registerClient(callback, true);
			Log.d(TAG,"tvos reset !!!!!!!!!!!!!!!!!!!!!!!!!!");
			// The display window is reset only for resources ordered before CH_RESOURCE_MMP.
			if(resource.ordinal() < EnumResource.CH_RESOURCE_MMP.ordinal())
				resetDisplayWindow();
			if (isMuteVideo_proxy()) {
				muteVideo(false);
			}
			SetApStatus(false);
			enableUserMute(false);
			// A DTV player still held from before is released 300 ms later; removing any queued
			// release first leaves only one pending.
			if (bHasDtvResource && mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
				bReleaseDtv = true;
				if (mTVEventHandler != null) {
					Message msg = mTVEventHandler
							.obtainMessage(
									EnumTVEventType.TV_EV_RELEASE_DTV
											.ordinal(), 0, 0);
					mTVEventHandler
							.removeMessages(EnumTVEventType.TV_EV_RELEASE_DTV
									.ordinal());
					mTVEventHandler.sendMessageDelayed(msg, 300);
				}
			}
			mTVEventHandler
					.removeMessages(EnumTVEventType.TV_EV_ENTER_SCREENSAVER
							.ordinal());
			Log.d(TAG, "requestResource end");

			return true;
		}
	}

	/**
	 * Checks the caller's resource flag once without the lock and again under it, taking the flag
	 * on the second check. If a DTV player is held, the release is handed to the event handler and
	 * the method returns at once, leaving the scene unchanged and user mute untouched.
	 */
	@Override
	public boolean releaseResource() throws RemoteException {
		boolean result = false;
		ENUMPlayerScenes scenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
		if (checkClientResource(Binder.getCallingPid(), false)) {
			synchronized (this) {
				if (checkClientResource(Binder.getCallingPid(), true)) {
					if (mCurPlayerScenes != scenes) {
						if (bHasDtvResource && getDTVInstance()) {
							Log.d(TAG," dtv releaseResource!!!!!!!!!!!");
							bReleaseDtv = true;
							if (mTVEventHandler != null) {
								Message msg = mTVEventHandler
										.obtainMessage(
												EnumTVEventType.TV_EV_RELEASE_DTV
														.ordinal(), 0, 0);
								mTVEventHandler.sendMessage(msg);
							}
							return true;
						}

						Log.d(TAG,"tvos releaseResource!!!!!!!!!!!");
						chtvCommonApi(ENUMTVApiGrp.PLAYER,
								ChOsType.ENUMTVPlayerApi.SET_SCENES.ordinal(),
								ENUMTVApiType.IN, scenes.ordinal());
						mCurPlayerScenes = scenes;
						if (mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_PDP){
							if (null != mTVEventHandler) {
								boolean release = true;
								Message msg = mTVEventHandler
										.obtainMessage(
												EnumTVEventType.TV_EV_WAKE_LOCK
														.ordinal(), release ? 1 : 0,
												0);
								mTVEventHandler.sendMessage(msg);
							}
						}
					}
					enableUserMute(false);
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * True only when DTV is supported and the DTV app's service is registered with ServiceManager.
	 * A true result also stores the DTVM instance in mDtvManager, so callers may use mDtvManager
	 * only after it returns true.
	 */
	private boolean getDTVInstance() {
		boolean result = true;
		if (isSupportDTV()) {
			TvosTvAppConfigXmlInfo dtvappinfo = mInputSourceAppInfoMap
					.get(EnumInputSource.E_INPUT_SOURCE_DTV);
			if (null == ServiceManager
					.getService(dtvappinfo.strService)) {
				Log.e(TAG, "getDTVInstance failed!!!!");
				result = false;
			} else {
				mDtvManager = DTVM.getInstance(mContext);
			}
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * The first call also starts the DTV service, applies the hotel power-on source and channel,
	 * and schedules a middleware TV-status check 10 s later. bAtHome true restores playback behind
	 * the launcher; false opens the current source's app instead.
	 */
	@Override
	public boolean restorePlayerScenes_proxy(final ITVCallBack callback,
			boolean bAtHome) throws RemoteException {
		boolean bResult = true;
		Log.d(TAG, "restorePoweroffPlayerScenes  " + bAtHome);
		if (bFirstPlay) {
			if (isSupportDTV()) {
				startDtvService();
			}
			if(mHotleMode) {
				int source = getHotelPowerOnSource();
				// The hotel source is used only when it is a real source, ordered before NONE,
				// that the middleware offers; the hotel channel applies only to ATV.
				if((source < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) &&
						mInputSourceList.contains(EnumInputSource.values()[source])) {
					mCurMainInputSource = EnumInputSource.values()[source];
					if(source == EnumInputSource.E_INPUT_SOURCE_ATV.ordinal()) {
						mCurChannelNum = getHotelPowerOnChannel();
					}
				}
			}

			bFirstPlay = false;

			mTVEventHandler.postDelayed(new Runnable(){

				@Override
				public void run() {
					 chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(), ENUMTVApiType.NON, 0);
				}}, 10000);

		}
		if (bAtHome) {
			if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV) {
				if (getDTVInstance()) {
					// DTV is restored only when channels exist and prepare returns 0; the current
					// channel is played, or the last one when the current one is -1.
					if (mDtvManager.getChannelCount() > 0) {
						synchronized (mDtvManager) {
							int ret = mDtvManager.prepare();
							if (0 == ret) {
								registerClient(callback, true);
								Log.d(TAG, "mDtvManager play");
								int curProgram = mDtvManager
										.getDTVCurrentChannel();
								if (-1 == curProgram) {
									curProgram = mDtvManager
											.getDTVLastChannel();
								}
								mDtvManager.play(curProgram);
								mDtvManager
										.registerStatusListener(dtvStatusListener);
								bReleaseDtv = false;
								bHasDtvResource = true;
							} else {
								Log.e(TAG, "mDtvManager prepare failed");
							}
						}
					}
				}
			} else {
				Log.d(TAG, "restorePlayerScenes_proxy E_INPUT_SOURCE_ATV");
				requestResource_proxy(callback,
						EnumResource.CH_RESOURCE_ATV, null);
				selectInputSource_proxy(mCurMainInputSource.ordinal());
				if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_ATV) {
					chtvCommonApi(ENUMTVApiGrp.PLAYER,
						ChOsType.ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(),
						ENUMTVApiType.IN, mCurChannelNum);
				}
			}
			// Tells the middleware the launcher is at home, after playback has been restored.
			SetApStatus(true);
		} else {
			bResult = startInputSource_proxy(mCurMainInputSource.ordinal(), -1, false);
		}

		return bResult;
	}

	/**
	 * Compares the top task's package with the ATV app and, when DTV is supported, with the DTV
	 * app.
	 */
	@Override
	public boolean isAtvDtvApkRunning() {

		String name = tvosConfigHandler.getTopTaskPackageName();
		TvosTvAppConfigXmlInfo atvInfo = tvosConfigHandler
				.getInstalledTvAppWithNameCount(TVOSConfig.ATV_APP_NAME, 1);
		if ((atvInfo.strPackageName).equals(name)) {
			return true;
		} else if (isSupportDTV()) {
			TvosTvAppConfigXmlInfo dtvInfo = mInputSourceAppInfoMap
					.get(EnumInputSource.E_INPUT_SOURCE_DTV);
			if ((dtvInfo.strPackageName).equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True if this service flagged a screensaver as shown, or if any configured screensaver app is
	 * the top task.
	 */
	private boolean isScreenSaveApkRunning() {
		boolean bRet = bScreenSaver;

		String name = tvosConfigHandler.getTopTaskPackageName();
		List<TvosTvAppConfigXmlInfo> scApps = tvosConfigHandler
				.getInstalledTvAppListWithName(TVOSConfig.SCRSAVER_APP_NAME);
		TvosTvAppConfigXmlInfo scApp;
		Iterator<TvosTvAppConfigXmlInfo> it = scApps.iterator();
		while (it.hasNext()) {
			scApp = it.next();
			if ((scApp.strPackageName).equals(name)) {
				bRet = true;
				break;
			}
		}
		return bRet;
	}

	public boolean isDtvApkRunning() {
		if (isSupportDTV()) {
			String name = tvosConfigHandler.getTopTaskPackageName();
			TvosTvAppConfigXmlInfo dtvInfo = mInputSourceAppInfoMap
					.get(EnumInputSource.E_INPUT_SOURCE_DTV);
			if ((dtvInfo.strPackageName).equals(name)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void muteVideo_proxy(boolean bMute) throws RemoteException {
		// Only the process holding the resource may change video mute through this entry.
		if (checkClientResource(Binder.getCallingPid(), false)) {
			muteVideo(bMute);
		}
	}

	/**
	 * Cancels a pending timed unmute first so it cannot undo this call.
	 */
	public void muteVideo(boolean bMute) {
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_UNMUTE.ordinal());
		chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(),
				ENUMTVApiType.IN, bMute ? 1 : 0);
	}

	/**
	 * 0 unmutes; any other value mutes. A positive time also queues TV_EV_UNMUTE after that many
	 * ms, which onUnMute handles. A negative time mutes with no automatic unmute.
	 */
	@Override
	public void muteVideo(int time) {

		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_UNMUTE.ordinal());
		chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(),
				ENUMTVApiType.IN, time == 0 ? 0 : 1);

		if (time > 0) {
			Message msg = mTVEventHandler.obtainMessage(
					EnumTVEventType.TV_EV_UNMUTE.ordinal(), 0, 0);
			mTVEventHandler.sendMessageDelayed(msg, time);
		}
	}

	@Override
	public void freezeVideo_proxy(boolean bFreeze) throws RemoteException {

	}

	@Override
	public void unregisterAll() throws RemoteException {
		Log.d(TAG, "unregisterAll");
		if (tvCallback != null) {
			tvCallback.destroyCallBack();
		}
	}

	@Override
	public void updateKeyboardConvertFlag(boolean bEnabled)
			throws RemoteException {
		if (bEnabled) {
			SystemProperties.set("runtime.keyboard.convertflag", "1");
		} else {
			SystemProperties.set("runtime.keyboard.convertflag", "0");
		}
	}

	/**
	 * The device id is ignored; key codes 231 to 236 inclusive count as keyboard keys.
	 */
	@Override
	public boolean isKeyboardKey(int inputdev_id, int keycode)
			throws RemoteException {
		return keycode >= 231
				&& keycode <= 236;
	}

	@Override
	public int getCurrentPlayerScenes() throws RemoteException {
		return mCurPlayerScenes.ordinal();
	}

	@Override
	public List<String> getSourceNames() throws RemoteException {
		// Returns a new list each time, so callers cannot change the shared name array.
		List<String> SourceNames = new ArrayList<String>();
		for(int i = 0;i<mInputSourceNameList.length;i++)
		{
			SourceNames.add(i,mInputSourceNameList[i]);
		}
		return SourceNames;
	}

	@Override
	public int getSourceNameIndex(EnumInputSource source)
			throws RemoteException {
		// The chosen name index is stored in the database per source under "sourceName" plus the
		// source ordinal.
		int currIndex = tvosDatabaseHandler.getItemIntVal("sourceName"+source.ordinal());
		return currIndex;
	}

	@Override
	public boolean setSourceNameIndex(EnumInputSource source, int currIndex)
			throws RemoteException {
		boolean returnResult = tvosDatabaseHandler.setItemVal("sourceName"+source.ordinal(), currIndex);
		return returnResult;
	}

	@Override
	public String getCurrSourceName() throws RemoteException {
		String returnString;
		int index = getSourceNameIndex(mCurMainInputSource);
		// Index 0 is the placeholder and out-of-range values are ignored; both fall back to a
		// built-in name.
		if(index > 0 && index < mInputSourceNameList.length){
			returnString = mInputSourceNameList[index];
		} else{
			if(mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_ATV){
				returnString = "模拟电视";
			} else if(mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV){
				returnString = "数字电视";
			} else if(mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_CVBS){
				returnString = "AV";
			} else if(mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI){
				returnString = "HDMI1";
			} else if(mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_VGA2){
				returnString = "PC";
			} else {
				// Other sources use the part of the enum name after the last underscore, so
				// E_INPUT_SOURCE_VGA gives "VGA".
				returnString = mCurMainInputSource.toString().substring(mCurMainInputSource.toString().lastIndexOf("_")+1);
			}
		}
		return returnString;
	}

	@Override
	public CHMWVersion getCHMWSVersion() throws RemoteException {
		String strMWVer = "";
		String strMWBuildTime = "";
		int iPanelType;
		int iInternalFlag;
		int iTunerType;
		int iBuildNumber;

		// The middleware fills 48 bytes: 0-11 version text, 12-33 build time text, 36 panel type,
		// 37 internal flag, 40-41 tuner type and 44-45 build number, the two-byte fields low byte
		// first.
		byte[] mwInfo = new byte[48];
		chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ChOsType.ENUMTVMiscApi.MW_VERSION.ordinal(), ENUMTVApiType.OUT, mwInfo);

		for (int i = 0; i < 12; i++) {
			strMWVer += (char) mwInfo[i];
		}

		for (int i = 12; i < 34; i++) {
			strMWBuildTime += (char) mwInfo[i];
		}

		iPanelType = mwInfo[36];
		iInternalFlag = mwInfo[37];
		// Example: bytes 40 = 0x34 and 41 = 0x12 give 0x1234; masking the low byte stops a
		// negative byte from sign-extending into the high bits.
		iTunerType = (((mwInfo[40] & 0x000000ff) | ((mwInfo[41] << 8) & 0x0000ff00)));
		iBuildNumber = (((mwInfo[44] & 0x000000ff) | ((mwInfo[45] << 8) & 0x0000ff00)));

		// Panel type and internal flag are packed into one int, type in the low byte and flag in
		// the next byte.
		CHMWVersion ChmwsVer = new CHMWVersion(strMWVer, iTunerType, iBuildNumber,
				(iPanelType & 0x000000ff) | ((iInternalFlag << 8) & 0x0000ff00),
				strMWBuildTime);
		return ChmwsVer;
	}

	@Override
	public boolean isSupportDTV() {
		// Needs both a middleware DTV source and an installed app that matches the DTV source.
		if (mInputSourceList.contains(EnumInputSource.E_INPUT_SOURCE_DTV)) {
			TvosTvAppConfigXmlInfo info = tvosConfigHandler
					.getInstalledTvAppWithSourceMatch(EnumInputSource.E_INPUT_SOURCE_DTV);

			if (info != null)
				return true;
			else
				Log.e(TAG, "DTV APP NOT installed!!!!!");
		}
		return false;
	}

	/**
	 * The DTV service is started in a fixed package, told the middleware's DTV type, and only
	 * started when the DTV app entry names a service.
	 */
	private void startDtvService() {
		TvosTvAppConfigXmlInfo dtvapp = mInputSourceAppInfoMap
				.get(EnumInputSource.E_INPUT_SOURCE_DTV);
		if (null != dtvapp.strService) {
			int dtvType = chtvCommonApi(ENUMTVApiGrp.MISC,
					ChOsType.ENUMTVMiscApi.DTV_TYPE.ordinal(), ENUMTVApiType.OUT, 0);
			Log.d(TAG, "Start DTV service first " + dtvapp.strService
					+ " dtv type : " + dtvType);
			Intent intent = new Intent();
			intent.setClassName("com.syvovio.tvos.dtv", dtvapp.strService);
			intent.putExtra("supportDTVType", dtvType);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startService(intent);
		}
	}

	private class TVBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction() == ALARM_ACTION) {
				long currentTime = System.currentTimeMillis();
				long tempTime = intent.getLongExtra("ScheduleTaskTime", -1);
				// The alarm is ignored unless it fires in the same 10-second slot as its scheduled
				// time: both values are divided by 10,000 ms and compared modulo 100. Example:
				// scheduled 1,000,120,000 gives slot 12; firing at 1,000,125,000 also gives 12, so
				// it is handled.
				if (((tempTime / 10000) % 100) != ((currentTime / 10000) % 100)) {
					return;
				}
				int tempInt = intent.getIntExtra("ScheduleTaskType", -1);
				int tempInfo = intent.getIntExtra("ScheduleTaskInfo", -1);
				if ((ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE.ordinal() != tempInt)
						&& (ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_EVERYDAY
								.ordinal() != tempInt))
					return;

				// A one-time task is deleted once its alarm fires; daily tasks stay stored and
				// keep their repeating alarm.
				if (ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE.ordinal() == tempInt) {
					ScheduleTask task = new ScheduleTask(
							ChOsType.ENUMTaskType.values()[tempInt], tempTime, tempInfo);
					try {
						delAnScheduleTask(task);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			} else if (intent.getAction() == SHUTDOWN_ACTION) {
				// nothing to do for the no-signal shutdown action
			} else if (intent.getAction() == BOOT_COMPLETED_ACTION) {
				Log.d(TAG, "BOOT_COMPLETED_ACTION");
				// At boot this broadcasts the speaker type, publishes the hotel settings as
				// runtime properties and then runs the JNI's initmtk step.
				Intent mIntent = new Intent("SYVOVIO_SYSTEM_VOLUME_TYPE");
				int tempType = chtvCommonApi(ENUMTVApiGrp.SOUND,
						ChOsType.ENUMTVSoundApi.SPEAKER.ordinal(), ENUMTVApiType.OUT, 0);
				mIntent.putExtra("VolumeType", tempType);
				mContext.sendBroadcast(mIntent);
				int hotelmode = mHotleMode ? 1 : 0;
				SystemProperties.set("runtime.hotel.mode", "" + hotelmode);
				if(hotelmode == 1) {
					SystemProperties.set("runtime.hotel.maxvolme", "" + getHotelMaxVolume());
					SystemProperties.set("runtime.hotel.volume", "" + getHotelPowerOnVolume());
					SystemProperties.set("runtime.hotel.keylock", "" + (getHotelLocalKeyLockFlag() ? 1 : 0));
				}

				mTVJni.initmtk();

			} else if (intent.getAction() == THREED_ACTION) {
				int mode = intent.getIntExtra(THREED_MODE, -1);
				// Only modes from CH_3D_MODE_OFF to CH_3D_MODE_CB are forwarded; others are
				// dropped.
				if (mode <= ChOsType.ENUM3DMode.CH_3D_MODE_CB.ordinal()
						&& mode >= ChOsType.ENUM3DMode.CH_3D_MODE_OFF.ordinal()) {
					// 2D-to-3D and auto are swapped between the broadcast and the middleware
					if (mode == ChOsType.ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal()) {
						mode = ChOsType.ENUM3DMode.CH_3D_MODE_AUTO.ordinal();
					} else if (mode == ChOsType.ENUM3DMode.CH_3D_MODE_AUTO.ordinal()) {
						mode = ChOsType.ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal();
					}
					chtvCommonApi(ENUMTVApiGrp.THREED,
							ChOsType.ENUMTV3dApi.THREED_MODE.ordinal(),
							ENUMTVApiType.IN, mode);
				}
			} else if (intent.getAction() == START_DTV) {
				int currentChannel = intent.getIntExtra("ChannelNumber", -1);
				int ChannelNumber = currentChannel;
				// A channel given in the broadcast gets its top bit set before being passed on, so
				// 5 becomes 0x80000005; -1 is passed as -1.
				if (currentChannel != -1) {
					ChannelNumber = currentChannel | 0x80000000;
				}

				boolean bStartAutoScan = intent.getBooleanExtra(
						"bStartAutoScan", false);

				startInputSource_proxy(EnumInputSource.E_INPUT_SOURCE_DTV
						.ordinal(), ChannelNumber, bStartAutoScan);

			} else if (intent.getAction() == "android.intent.action.ACTION_STANDBY") {
				Log.d(TAG, "android.intent.action.ACTION_STANDBY");
			}
		}
	}

	/**
	 * Returns true when the key is used up here and false otherwise. Every key refreshes
	 * lastKeyTime for the inactivity timer. Keys that reach the end are queued as TV_EV_SYSTEM_KEY
	 * for onKeyEvent, except while teletext is active.
	 */
	@Override
	public boolean postSystemKeyEvent_proxy(int nKeyValue)
			throws RemoteException {
		boolean bReturn = true;
		Log.d(TAG, "postSystemKeyEvent_proxy, TVOS key" + nKeyValue);
		lastKeyTime = System.currentTimeMillis();
		// With the panel off for energy saving, a key turns the picture back on; key 4117 gets
		// false and is not forwarded either.
		if (mEnergySaveMode == ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF) {
			mEnergySaveMode = ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF;
			setEnergySaveMode(ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF
					.ordinal());
			Log.d(TAG, "enable pic !!!");
			// any key other than 4117 is consumed by restoring the picture
			if (nKeyValue != 4117)
				return bReturn;
		} else {
			// Dismissing the screensaver also queues release of the DTV player it held.
			if (isScreenSaveApkRunning()) {
				leaveScreenSaver();

				if (bHasDtvResource
						&& mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
					bReleaseDtv = true;
					if (mTVEventHandler != null) {
						Message msg = mTVEventHandler.obtainMessage(
								EnumTVEventType.TV_EV_RELEASE_DTV.ordinal(), 0, 0);
						mTVEventHandler.sendMessage(msg);
					}
				}
				Log.d(TAG, "leave ScreenSaver !!!!");
				// volume up, volume down and mute
				if(b4kscrSaver && (nKeyValue == 25
						|| nKeyValue == 24
						|| nKeyValue == 164)){
					return bReturn;
				}
			}
			if (getTtxIsActivate() != 0) {
				Log.d(TAG, "postSystemKeyEvent_proxy, TtxIsActivate");
				return false;
			}
			if (null != mTVEventHandler) {
				Message msg = mTVEventHandler.obtainMessage(
						EnumTVEventType.TV_EV_SYSTEM_KEY.ordinal(), nKeyValue, 0);
				mTVEventHandler.sendMessage(msg);
			}
		}

		return false;
	}

	/**
	 * The argument is not read; the panel data is parsed once from the middleware and cached in
	 * mPanelInfo, and later calls return the cache until savePanelName clears it.
	 */
	@Override
	public PanelInfo getPanelInfo(PanelInfo panelInfo) {
		if (null == mPanelInfo) {
			mPanelInfo = new PanelInfo();
			// Layout of the 34 bytes: 0-23 name ending at the first zero byte, 24 panel type, 25
			// 3D flag, 26 LCD 3D kind, 27 PDP 3D kind, 28 scan rate, 29 size, then width and
			// height as two bytes each, low byte first.
			byte[] panelInfoBuf = new byte[34];
			chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
					ChOsType.ENUMTVMiscApi.PANNEL_INFO.ordinal(), ENUMTVApiType.OUT,
					panelInfoBuf);
			for (int i = 0; i < 24; i++) {
				if (0 == panelInfoBuf[i]) {
					break;
				}
				mPanelInfo.mstrPanelName += (char) panelInfoBuf[i];
			}
			// Panel type 0 is PDP and 1 is LCD; other values leave the type and 3D fields as the
			// new PanelInfo had them.
			switch (panelInfoBuf[24]) {
			case 0:
				mPanelInfo.mePanelType = ChOsType.EnumPanelType.PANEL_PDP;

				if (1 == panelInfoBuf[25]) {
					switch (panelInfoBuf[27]) {
					case 0x02:
						mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_PDP_SG_FULL3D;
						break;
					default:
						mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_PDP_SG_HALF3D;
						break;
					}
				} else {
					mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_PDP_2D;
				}
				break;

			case 1:
				mPanelInfo.mePanelType = ChOsType.EnumPanelType.PANEL_LCD;

				if (1 == panelInfoBuf[25]) {
					switch (panelInfoBuf[26]) {
					case 0x01:
						mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_PR_3D;
						break;
					default:
						mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_SG_3D;
						break;
					}
				} else {
					mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_2D;
				}
				break;

			default:
				break;
			}

			switch (panelInfoBuf[28]) {
			case 0x01:
				mPanelInfo.meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_5060HZ;
				break;

			case 0x02:
				mPanelInfo.meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_100120HZ;
				break;

			case 0x03:
				mPanelInfo.meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_240HZ;
				break;

			default:
				break;
			}

			mPanelInfo.miPanelSize = panelInfoBuf[29];
			// Example: bytes 30 = 0x80 and 31 = 0x07 give 0x0780, that is 1920.
			mPanelInfo.miPanelWidth = (panelInfoBuf[30] & 0x000000ff)
					| ((panelInfoBuf[31] << 8) & 0x0000ff00);
			mPanelInfo.miPanelHeight = (panelInfoBuf[32] & 0x000000ff)
					| ((panelInfoBuf[33] << 8) & 0x0000ff00);
		}

		panelInfo = mPanelInfo;
		return panelInfo;
	}

	/**
	 * Fails for sources the middleware did not offer and during a scan. Otherwise it records a
	 * changed source as current and last-used, persists it, and opens that source's app, passing
	 * the channel, the change flag and the auto-scan request as extras.
	 */
	@Override
	public boolean startInputSource_proxy(int iInputSource, int iChannelNum,
			boolean bStartAutoScan) {
		synchronized (this) {
			// iInputSource is used as an ordinal directly, so a value outside the enum throws.
			EnumInputSource source = EnumInputSource.values()[iInputSource];
			if (mInputSourceList.contains(source)) {
				Log.d(TAG, "startInputSource_proxy, iInputSource:"
						+ iInputSource + "iChannelNum:" + iChannelNum + "by:"
						+ Binder.getCallingPid());
			} else {
				return false;
			}

			if (isScanning()) {
				return false;
			}

			boolean bSourceChanged = false;
			if (source != mCurMainInputSource) {
				mLastMainInputSource = mCurMainInputSource;
				mCurMainInputSource = source;
				tvosDatabaseHandler.setLastInputSource(mCurMainInputSource);
				bSourceChanged = true;
			}

			Intent intent = new Intent();
			intent.setClassName(
					mInputSourceAppInfoMap.get(source).strPackageName,
					mInputSourceAppInfoMap.get(source).strMainActivity);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("TargetSource", -1);
			intent.putExtra("ChannelNum", iChannelNum);
			intent.putExtra("bSourceChanged", bSourceChanged);
			intent.putExtra("bStartAutoScan", bStartAutoScan);
			Log.d(TAG,
					"startActivity："
							+ mInputSourceAppInfoMap.get(source).strMainActivity
							+ ", iInputSource:" + iInputSource
							+ ", iChannelNum:" + iChannelNum);

			mContext.startActivity(intent);
			return true;
		}
	}

	/**
	 * Lets the middleware ask whether a pid owns the top task: 1 for yes, 0 for no.
	 */
	private TVJniManager.CHMWListener mCHMWListener = new TVJniManager.CHMWListener() {
		@Override
		public int isTOPPID(int pid) {
			if (pid == tvosConfigHandler.getTopTaskPID()) {
				return 1;
			}
			return 0;
		}
	};

	@Override
	public void getVideoInfo_proxy(VideoInfo vFormat) throws RemoteException {
		// Left unchanged when no TV or media scene is active.
		if (mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER) {
			int[] videoInfoArr = new int[6];

			mTVJni.chtvCommonApiIntArray(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.VIDEOINFO.ordinal(), ENUMTVApiType.OUT,
					videoInfoArr);

			vFormat.miVideoWidth = videoInfoArr[0];
			vFormat.miVideoHeight = videoInfoArr[1];
			vFormat.mbProgressive = videoInfoArr[2] == 0;
			// Color system codes above 3 are treated as 0 before the enum lookup.
			if (videoInfoArr[3] > 3)
				videoInfoArr[3] = 0;

			vFormat.meColorSystem = ChOsType.EnumColorSystem.values()[videoInfoArr[3]];
			vFormat.mbVesa = (videoInfoArr[4] == 1);
			vFormat.miFrameRate = videoInfoArr[5];
		}
	}

	/**
	 * Sent only after a NoOperation broadcast, so the two alternate.
	 */
	private void sendOperationBroadcast(){
		if(bsendOperation){
			Log.d(TAG,"send com.syvovio.Operation Broadcast");
			mContext.sendBroadcast(new Intent("com.syvovio.Operation"));
			bsendOperation = false;
		}
	}

	@Override
	public EnumPipReturn enablePip_proxy(EnumInputSource pipSource,
			EnumInputSource mainSource, VideoWindowInfo videoWindow)
			throws RemoteException {
		return null;
	}

	@Override
	public boolean setPipSubWindow_proxy(VideoWindowInfo videoWindow)
			throws RemoteException {
		return false;
	}

	@Override
	public EnumPipReturn enablePop_proxy(EnumInputSource popSource,
			EnumInputSource mainSource) throws RemoteException {
		return null;
	}

	@Override
	public boolean switchFocusWindow_proxy(boolean bFocus)
			throws RemoteException {
		return false;
	}

	@Override
	public boolean playNextChannel_proxy(boolean isNext) throws RemoteException {
		// Asks the middleware for the neighbouring channel, then plays it through play_proxy.
		int channel = getNextChannelNum(mCurChannelNum, isNext);
		return play_proxy(channel);
	}

	/**
	 * Plays only when the main source and the scene are both ATV and not in fast-boot standby; the
	 * channel is kept and persisted only when the middleware returns 1.
	 */
	@Override
	public boolean play_proxy(int channel) throws RemoteException {
		synchronized (this) {
			boolean result = false;

			Log.d(TAG, "play_proxy " + channel);

			if ((mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_ATV)
							&& (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) && !bStandby) {
				if(mHotleMode) {
					boolean mutestatus;
					// In hotel mode video is muted when the next channel, channel+1 wrapping from
					// 99 to 0, is a music channel, as the middleware reports it.
					int nextch = channel<99?channel+1:0;
					if(isMusicChannel(nextch, true)) {
						mutestatus = true;
					} else {
						mutestatus = false;
					}
					muteVideo(mutestatus);
				}
				int ret = chtvCommonApi(ENUMTVApiGrp.PLAYER,
						ChOsType.ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(),
						ENUMTVApiType.IN, channel);
				if (1 == ret) {
					result = true;
					mCurChannelNum = channel;
					tvosDatabaseHandler.setItemVal("TvCurChannelNum", mCurChannelNum);
				}
			}
			return result;
		}
	}

	@Override
	public int getCurChannelNum() throws RemoteException {
		return mCurChannelNum;
	}

	@Override
	public boolean getPipPopSupportedSourceList_proxy(EnumPipMode pipMode,
			EnumInputSource mainInputSource, InputSourceModel pipPopSources)
			throws RemoteException {
		// Returns an empty list for every mode.
		ArrayList<EnumInputSource> list = new ArrayList<EnumInputSource>();
		if (pipMode == EnumPipMode.E_PIP_MODE) {

		} else if (pipMode == EnumPipMode.E_POP_MODE) {

		}
		pipPopSources.setChannelList(list);
		return true;
	}

	@Override
	public boolean getInputSourceList_proxy(InputSourceModel sourceList)
			throws RemoteException {
		// Appends to the caller's list, so entries already in it are kept.
		sourceList.getSourceList().addAll(mInputSourceList);
		return true;
	}

	/**
	 * Acts only in the ATV scene and not while scanning. The middleware source is switched only
	 * for sources mapped to the ATV scene and different from the one the middleware reports.
	 * Sources mapped to other scenes are accepted and return true without switching.
	 */
	@Override
	public boolean selectInputSource_proxy(int source) throws RemoteException {
		synchronized (this) {
			boolean result = false;
			EnumInputSource eSource = EnumInputSource.values()[source];
			if (mInputSourceList.contains(eSource)) {
				Log.d(TAG, "selectInputSource, iInputSource:" + source);
			} else {
				return false;
			}

			if ((mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV)
					&& !isScanning()) {
				if(bStandby) {
					while(true) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if(!bStandby)
							break;
					}
				}
				if (isMuteVideo_proxy()) {
					muteVideo(false);
				}
				if (mInputSourcePlayerScenesMap.get(eSource) == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV
						&& eSource != getMwSource()) {
					Log.d(TAG,"apiMw apiMw selectInputSource_proxy");
					chtvCommonApi(ENUMTVApiGrp.PLAYER,
							ChOsType.ENUMTVPlayerApi.SOURCE.ordinal(),
							ENUMTVApiType.IN, eSource.ordinal());
					Log.d(TAG,"apiMw apiMw selectInputSource_proxy end");
					if (eSource != mCurMainInputSource) {
						mLastMainInputSource = mCurMainInputSource;
						mCurMainInputSource = eSource;
						tvosDatabaseHandler.setLastInputSource(mCurMainInputSource);
					}
				}
				result = true;
			}
			return result;
		}
	}

	public EnumInputSource getMwSource() {
		int source = chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ChOsType.ENUMTVPlayerApi.SOURCE.ordinal(),
				ENUMTVApiType.OUT, 0);
		// 0 and out-of-range values come back as E_INPUT_SOURCE_NUM, which matches no real source.
		if((source > 0) && (source < EnumInputSource.E_INPUT_SOURCE_NUM.ordinal())) {
			return EnumInputSource.values()[source];
		}
		return EnumInputSource.E_INPUT_SOURCE_NUM;
	}

	@Override
	public int getCurInputSource_proxy(boolean bSub) {
		return bSub ? mCurSubInputSource.ordinal()
				: mCurMainInputSource.ordinal();
	}

	@Override
	public boolean returnLastInputSource_proxy(boolean bSubSource)
			throws RemoteException {
		// Only the main window keeps a last source; the sub flag always gives false.
		if (!bSubSource && mLastMainInputSource != mCurMainInputSource) {
			return startInputSource_proxy(mLastMainInputSource.ordinal(), -1,
					false);
		}
		return false;
	}

	@Override
	public int getDTVCurrentChannel() throws RemoteException {
		return getDTVInstance() && (mDtvManager.getChannelCount() > 0) ? mDtvManager
				.getDTVCurrentChannel() : -1;
	}

	@Override
	public int getNextChannelNum(int channel, boolean isNext)
			throws RemoteException {
		// The middleware reads channel, direction (1 for next), then the fixed values 1 and 0.
		int[] args = new int[4];
		args[0] = channel;
		args[1] = isNext ? 1 : 0;
		args[2] = 1;
		args[3] = 0;

		int next_channel = chtvCommonApiIntArr(ENUMTVApiGrp.ATV,
				ChOsType.ENUMTVAtvApi.NEXT_CHANNELNUM.ordinal(), ENUMTVApiType.IN, args);

		return next_channel;
	}

	@Override
	public List<DTVChannelInfo> getDTVChannelList() throws RemoteException {
		return getDTVChannelList(DTVM.EnumServiceType.DTV_RPOGRAM_TYPE_ALL);
	}

	@Override
	public List<DTVChannelInfo> getDTVRadioList() throws RemoteException {
		return getDTVChannelList(DTVM.EnumServiceType.DTV_PROGRAM_TYPE_RADIO);
	}

	/**
	 * Wraps each DTVM entry in the service's own DTVChannelInfo type; when DTV is not available or
	 * the list is null the result is empty, not null.
	 */
	public List<DTVChannelInfo> getDTVChannelList(DTVM.EnumServiceType servicetype)
			throws RemoteException {
		List<DTVChannelInfo> channelList = new ArrayList<DTVChannelInfo>();
		if (getDTVInstance()) {
			List<DTVM.DTVChannelInfo> tempList;
			if (servicetype.equals(DTVM.EnumServiceType.DTV_RPOGRAM_TYPE_ALL))
				tempList = mDtvManager.getChannelList();
			else {
				tempList = mDtvManager.getChannelListByType(servicetype);
			}

			if (tempList != null) {
				DTVM.DTVChannelInfo temp;
				Iterator<DTVM.DTVChannelInfo> iterator = tempList
						.iterator();
				while (iterator.hasNext()) {
					temp = iterator.next();
					channelList.add(new DTVChannelInfo(temp));
				}
				return channelList;
			}
		}
		return channelList;
	}

	@Override
	public List<DTVChannelInfo> getDTVProgramList() throws RemoteException {
		return getDTVChannelList(DTVM.EnumServiceType.DTV_PROGRAM_TYPE_TV);
	}

	@Override
	public long getDTVTime() throws RemoteException {
		return getDTVInstance() && (mDtvManager.getChannelCount() > 0) ? mDtvManager
				.getDTVUtcTime() : -1;
	}

	@Override
	public String getDTVMWVersion() throws RemoteException {
		if (getDTVInstance()) {
			DTVM.DTVVersionInfo versionInfo = mDtvManager.getDTVSwVersion();
			if (versionInfo != null) {
				// Formatted as V<main>.<sub>; null when DTV is unavailable or no version is
				// reported.
				return "V" + versionInfo.miMainVersion + "." + versionInfo.miSubVersion;
			}
			Log.d(TAG, " mDtvManager.getDTVSwVersion() fail !!!! ");
		}
		return null;
	}

	@Override
	public String getDtvChannelLogo(int channelId) {
		if (getDTVInstance() && (mDtvManager.getChannelCount() > 0)) {
			DTVM.DTVChannelBaseInfo baseInfo = mDtvManager.getChannelBaseInfo(channelId);
			if (baseInfo != null) {
				return baseInfo.msLogo;
			}
			Log.d(TAG, " getChannelBaseInfo " + baseInfo);
		}
		return null;
	}

	@Override
	public int getTtxIsActivate() {
		return chtvCommonApi(ENUMTVApiGrp.Ttx,
				ChOsType.ENUMTVTtxApi.IS_ACTIVATE.ordinal(), ENUMTVApiType.OUT, 0);
	}

	/**
	 * Overwrites a single line "03|07|" followed by the channel and program names in the collect
	 * file, creating the folder first and setting mode 777 on folder and file through a shell
	 * command.
	 */
	@Override
	public void setDTVPlayingInfo(String strChannelName, String strProgramName)
			throws RemoteException {
		Runtime runtime = Runtime.getRuntime();
		Log.d(TAG, "setDTVPlayingInfo " + "strChannelName:" + strChannelName
				+ "strProgramName:" + strProgramName);
		File fileFolder = new File("/tmp/InfoCollectData".toString());
		if (!fileFolder.exists()) {
			fileFolder.mkdir(); // new folder
			try {
				runtime.exec("chmod 777" + " " + fileFolder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String iniinfo = new String("") + "03|" + "07" + "|" + strChannelName
				+ strProgramName + "\n";
		String filePath = new String("");
		filePath = filePath + "/tmp/InfoCollectData";
		filePath = filePath + "/";
		filePath = filePath + "InfoCollect.sav";
		try {

			FileWriter fWriter;

			fWriter = new FileWriter(filePath, false);

			fWriter.write(iniinfo);

			fWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			runtime.exec("chmod 777" + " " + filePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * In PC mode with a middleware sleep config other than 1 this only enters PC sleep. Otherwise
	 * it asks the platform to shut down without confirmation, and in PC mode first arms wake-up by
	 * VGA signal for onSignalLock.
	 */
	@Override
	public void systemStandby(boolean bPCMode) throws RemoteException {
		if(bPCMode) {
			if(1 != chtvCommonApi(ENUMTVApiGrp.MISC,
					ChOsType.ENUMTVMiscApi.SLEEP_CONFIG.ordinal(), ENUMTVApiType.OUT, 0)) {
				enterPCSleep();
				return;
			}
			bWakeUpByVGASignal= true;
		}
		Intent in = new Intent("android.intent.action.ACTION_REQUEST_SHUTDOWN");
		in.putExtra("android.intent.extra.KEY_CONFIRM", false);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(in);
	}

	@Override
	public void enterPCSleep()
	{
		chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.ENTER_PC_SLEEP.ordinal(), ENUMTVApiType.NON, 0);
	}

	/**
	 * Refuses while locked, when no TV app is on top, in factory mode, with a stable ATV signal,
	 * or on VGA inputs with the education setting. On success the screensaver app is started with
	 * a sleep time, video playback is kept prepared behind it, and video is muted.
	 */
	@Override
	public boolean enterScreenSaver() {
		if(bScreenSaverLock) {
	       Log.d(TAG,"bScreenSaverLock");
	       return false;
		}
		if (!isAtvDtvApkRunning()) {
			Log.d(TAG,"not tv ");
			return false;
		}
		if (getSystemFactoryMode()){
			Log.d(TAG,"Factory Mode ");
			return false;
		}
		if ((mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) && isSignalStable_proxy()){
			Log.d(TAG,"SignalStable ");
			return false;
		}
		if ((1 == chtvCommonApi(ENUMTVApiGrp.MISC,
					ChOsType.ENUMTVMiscApi.INCLUDE_EDUCATION.ordinal(), ENUMTVApiType.OUT, 0))
				&& ((getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_VGA.ordinal()) || (getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_VGA2
						.ordinal()))) {
			Log.d(TAG,"EDUCATION !! ");
			return false;
		}

		// sleepTimes is 30 on VGA with VGA sleep mode, 15*60 = 900 on ATV or DTV with no-signal
		// power-off, and -1 otherwise.
		int time = -1;
		if (getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_VGA.ordinal()){
			if (1 == chtvCommonApi(ENUMTVApiGrp.MISC,
					ChOsType.ENUMTVMiscApi.VGA_SLEEP_MODE.ordinal(),
					ENUMTVApiType.OUT, 0)){
				time = 30;
			}
		} else if ((getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_DTV.ordinal()) ||
				(getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_ATV.ordinal())){
			if (getNoSignalPowerOffMode()){
				time = 15*60;
			}
		}

		// The stored protect mode plus one is used as the count in the screensaver app lookup;
		// mode 2 on a 4K-doubled panel tries count 3 first and falls back to 2 if that app is
		// missing.
		int mode = getScreenProtectMode()+1;
		b4kscrSaver = false;
		TvosTvAppConfigXmlInfo scapp = null;
		if((mode == 2) && getPanel4Kmultiplied2KFlag()) {
			scapp = tvosConfigHandler
					.getInstalledTvAppWithNameCount(TVOSConfig.SCRSAVER_APP_NAME, mode+1);
			b4kscrSaver = true;
		}
		if(scapp == null) {
			scapp = tvosConfigHandler
					.getInstalledTvAppWithNameCount(TVOSConfig.SCRSAVER_APP_NAME, mode);
			b4kscrSaver = false;
		}
		if (scapp == null){
			Log.e(TAG, "ap not install !!!!!!!!!!!!");
			return false;
		}
		bScreenSaver = true;
		Intent intent = new Intent();
		intent.setClassName(scapp.strPackageName,
				scapp.strMainActivity);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("sleepTimes", time);
		if (b4kscrSaver)
			intent.addFlags(8192);
		Log.d(TAG, "startActivity PackageName :"
				+ scapp.strPackageName + "ActivityName："
				+ scapp.strMainActivity+"sleepTimes :" +time );
		mContext.startActivity(intent);
		// A DTV source keeps the DTV player prepared and listened to, so a DTV signal event can
		// end the screensaver through onDTVStatusChange.
		if(mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV){
			if(getDTVInstance()) {
				synchronized(mDtvManager)
				{
					mDtvManager.prepare();
					mDtvManager.registerStatusListener(dtvStatusListener);
					bReleaseDtv = false;
					bHasDtvResource = true;
				}
			}
		} else {
			requestResource_proxy(null, EnumResource.CH_RESOURCE_ATV, null);
		}
		muteVideo(true);
		return true;
	}

	/**
	 * Clears the shown flag and asks the screensaver to quit by broadcast; the result is always
	 * false.
	 */
	@Override
	public boolean leaveScreenSaver() {

		bScreenSaver = false;
		Intent intent = new Intent(LEAVESCREENSAVER_ACTION);
		mContext.sendBroadcast(intent);
		return false;
	}

	/**
	 * Marks the caller as a lock holder, dismisses a running screensaver and blocks new ones until
	 * every holder unlocks.
	 */
	@Override
	public boolean lockScreenSaver(ITVCallBack callback) throws RemoteException {
		registerCallback(callback).bScreenLock = true;
		if (isScreenSaveApkRunning()) {
			leaveScreenSaver();
		}
		bScreenSaverLock = true;
		return true;
	}

	@Override
	public boolean unlockScreenSaver(ITVCallBack callback) throws RemoteException {
		// Only a process that locked can unlock. While any other client still holds a lock the
		// result is true but the global lock stays set.
		synchronized (mClients) {
			ClientAttribute client = mClients.get(Binder.getCallingPid());
			if (client == null || !client.bScreenLock) {
				return false;
			}
			client.bScreenLock = false;
			// another client still holds the lock
			for (int i = 0; i < mClients.size(); i++) {
				if (mClients.valueAt(i).bScreenLock) {
					Log.d(TAG, "screen lock by :"
							+ mClients.valueAt(i).getCallBackStatus().getPid());
					return true;
				}
			}
		}
		bScreenSaverLock = false;
		// With the last lock gone, a screensaver is queued 5000 ms later if a TV app is on top
		// without a stable signal.
		if (isAtvDtvApkRunning() && !isSignalStable_proxy()) {
			Log.d(TAG, "delay 15000 ms send enter screen saver message !!");
			mTVEventHandler.sendEmptyMessageDelayed(
					EnumTVEventType.TV_EV_ENTER_SCREENSAVER.ordinal(), 5000);
		}
		return true;
	}

	private void sendSignalBCToLauncher(boolean mHasSignal) {
        // Signal changes reach the launcher only while it is at home.
        if (isApAtHome) {
            Intent intent = new Intent("com.mediatek.syvovio.TV_OUTPUT_CHANGED");
            intent.putExtra("mHasSignal", mHasSignal);
            mContext.sendBroadcast(intent);
        }
	}

	@Override
	public List<ScheduleTask> getTaskList(int eTaskType) throws RemoteException {
		List<ScheduleTask> scheduleTask = new ArrayList<ScheduleTask>();

		for (ScheduleTask st : mTaskList) {
			if (eTaskType == st.mTaskType.ordinal()) {
				scheduleTask.add(st);
			}
		}

		return scheduleTask;
	}

	@Override
	public void addAnScheduleTask(ScheduleTask scheduleTask)
			throws RemoteException {
		Log.d(TAG, "addAnScheduleTask" + mScheduleTaskNum+"task.mUtcTime"+scheduleTask.mUtcTime+
				"System.currentTimeMillis()"+System.currentTimeMillis());
		// Rejected when ten tasks are stored or the time is in the past. The new task takes
		// database slot mScheduleTaskNum, and its alarm is set through TV_EV_UPDATE_ALARM with
		// arg1 0.
		if (mScheduleTaskNum < SCHEDULE_TASK_MAX && scheduleTask.mUtcTime >= System.currentTimeMillis()) {
			int currTask = mScheduleTaskNum;
			synchronized (mTaskList) {
				mTaskList.add(scheduleTask);
			}
			mScheduleTaskNum++;
			tvosDatabaseHandler.setItemVal("ScheduleTaskNum",
					mScheduleTaskNum);
			tvosDatabaseHandler.setItemVal("ScheduleTaskType" + currTask,
					scheduleTask.mTaskType.ordinal());
			tvosDatabaseHandler.setItemVal(TVOSDatabase.SCHEDULE_TASK_TIME + currTask,
					scheduleTask.mUtcTime);
			tvosDatabaseHandler.setItemVal(TVOSDatabase.SCHEDULE_TASK_INFO + currTask,
					scheduleTask.mExtraInfo);

			if (mTVEventHandler != null) {
				Message msg = mTVEventHandler.obtainMessage(
						EnumTVEventType.TV_EV_UPDATE_ALARM.ordinal(), 0, 0, scheduleTask);
				mTVEventHandler.sendMessage(msg);
			}

		}
	}

	/**
	 * Removes the first task equal in type, time and extra info, and returns its former index or
	 * -1. It returns right after the removal, so the iterator is not used again.
	 */
	private int removeTask(ScheduleTask task) {
		int index = 0;

		synchronized (mTaskList) {
			Iterator<ScheduleTask> it = mTaskList.iterator();
			while (it.hasNext()) {
				ScheduleTask st = it.next();
				if (st.mTaskType == task.mTaskType
						&& st.mUtcTime == task.mUtcTime
						&& st.mExtraInfo == task.mExtraInfo) {
					mTaskList.remove(index);
					return index;
				}
				++index;
			}
		}

		return -1;
	}

	@Override
	public void delAnScheduleTask(ScheduleTask scheduleTask)
			throws RemoteException {
		// After removal the alarm is cancelled through a message with arg1 1. The count drops by
		// one and slots from the removed index on are rewritten from the list. Example: with three
		// tasks, deleting index 0 rewrites slots 0 and 1 with the former tasks 1 and 2.
		int index = removeTask(scheduleTask);
		if (index != -1) {
			if (mTVEventHandler != null) {
				Message msg = mTVEventHandler.obtainMessage(
						EnumTVEventType.TV_EV_UPDATE_ALARM.ordinal(), 1, 0, scheduleTask);
				mTVEventHandler.sendMessage(msg);
			}
			mScheduleTaskNum--;
			tvosDatabaseHandler.setItemVal("ScheduleTaskNum",
					mScheduleTaskNum);

			for (int i = index; i < mScheduleTaskNum; ++i) {
				ScheduleTask st = mTaskList.get(i);
				tvosDatabaseHandler.setItemVal("ScheduleTaskType" + i,
						st.mTaskType.ordinal());
				tvosDatabaseHandler.setItemVal(TVOSDatabase.SCHEDULE_TASK_TIME + i,
						st.mUtcTime);
				tvosDatabaseHandler.setItemVal(TVOSDatabase.SCHEDULE_TASK_INFO + i,
						st.mExtraInfo);
			}
		}
	}

	/**
	 * The request code is the task time cut to an int, so set and cancel for the same task address
	 * the same PendingIntent; FLAG_UPDATE_CURRENT refreshes its extras. One-time tasks use a
	 * single alarm and daily tasks repeat every 86,400,000 ms.
	 */
	private void updateScheduleTaskAlarm(boolean bCancel) {
		AlarmManager am = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ALARM_ACTION);

		intent.putExtra("ScheduleTaskType", mUpdateTask.mTaskType.ordinal());
		intent.putExtra("ScheduleTaskInfo", mUpdateTask.mExtraInfo);
		intent.putExtra("ScheduleTaskTime", mUpdateTask.mUtcTime);

		PendingIntent sender = PendingIntent.getBroadcast(mContext,
				(int) mUpdateTask.mUtcTime, // each task keeps its own alarm
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
			Log.d(TAG,"updateScheduleTaskAlarm"+mUpdateTask.mUtcTime);
			if (bCancel) {
				am.cancel(sender);
			} else {
				if (ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE == mUpdateTask.mTaskType) {
					am.set(AlarmManager.RTC_WAKEUP, mUpdateTask.mUtcTime, sender);
				} else {
					am.setRepeating(AlarmManager.RTC_WAKEUP, mUpdateTask.mUtcTime,
							24 * 60 * 60 * 1000, sender);
				}
			}
	}

	@Override
	public void startApplicationlist() {

	}

	@Override
	public void startFileManager() {

	}

	@Override
	public void startHotel() {
		TvosTvAppConfigXmlInfo hotelinfo = tvosConfigHandler
				.getInstalledTvAppWithNameCount(TVOSConfig.HOTEL_APP_NAME, 1);
		if (hotelinfo == null)
			Log.e(TAG, "ap not install !!!!!!!!!!!!");
		else {
			Intent intent = new Intent();
			intent.setClassName(hotelinfo.strPackageName,
					hotelinfo.strMainActivity);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Log.d(TAG, "startActivity PackageName :"
					+ hotelinfo.strPackageName + "ActivityName："
					+ hotelinfo.strMainActivity);
			mContext.startActivity(intent);
		}
	}

	@Override
	public void startSearch() {

	}

	@Override
	public boolean stop() throws RemoteException {
		return false;
	}

	@Override
	public void enterInfo() throws RemoteException {
		((StatusBarManager) mContext.getSystemService(Context.STATUS_BAR_SERVICE)).expandNotificationsPanel();
	}

	@Override
	public void enterSetting() throws RemoteException {
		Log.d(TAG, "enterSetting");
		// Opens the second configured settings app, the common settings path uses the first.
		TvosTvAppConfigXmlInfo setapp = tvosConfigHandler
				.getInstalledTvAppWithNameCount(TVOSConfig.SETTINGS_APP_NAME, 2);
		if (setapp != null) {
			if (setapp.bStartByActivity) {
				Log.d(TAG, "Start TVApp with activity" + setapp.strMainActivity);
				Intent intent = new Intent();
				intent.setClassName(setapp.strPackageName,
						setapp.strMainActivity);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else {
				Log.d(TAG, "Start TVApp with service" + setapp.strService);
				Intent intent = new Intent();
				intent.setClassName(setapp.strPackageName,
						setapp.strService);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startService(intent);
			}
		} else {
			Log.e(TAG, "App not find!!!!!!!!!!");
		}

	}

	@Override
	public void enterCommonSetting() throws RemoteException {
		Log.d(TAG, "enterCommonSetting");
		TvosTvAppConfigXmlInfo setapp = tvosConfigHandler
				.getInstalledTvAppWithNameCount(TVOSConfig.SETTINGS_APP_NAME, 1);
		if (setapp != null) {
			if (setapp.bStartByActivity) {
				String appName = tvosConfigHandler.getTopTaskPackageName();
				if ((setapp.strPackageName).equals(appName)) {
					Log.d(TAG, "TVApp already started with with "
							+ setapp.strMainActivity + " !!!");
				} else {
					Log.d(TAG, "Start TVApp with activity" + setapp.strMainActivity);
					Intent intent = new Intent();
					intent.setClassName(setapp.strPackageName,
							setapp.strMainActivity);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Passes key code 4125 as if the matching key had been pressed.
					intent.putExtra("KeyCode", 4125);
					mContext.startActivity(intent);
				}
			} else {
				Log.d(TAG, "Start TVApp with service" + setapp.strService);
				Intent intent = new Intent();
				intent.setClassName(setapp.strPackageName,
						setapp.strService);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("KeyCode", 4125);
				mContext.startService(intent);
			}
		} else {
			Log.e(TAG, "App not find!!!!!!!!!!");
		}
	}

	@Override
	public boolean enterFactoryMode_proxy() throws RemoteException {
		Log.d(TAG, "enterFactoryMode");
		TvosTvAppConfigXmlInfo factapp = tvosConfigHandler
				.getInstalledTvAppWithNameCount(TVOSConfig.FACTORY_APP_NAME, 1);
		boolean result = false;
		if (factapp != null) {
			// The factory app opens only while a TV app is on top, and the result is true then
			// even if it was already showing.
			if (isAtvDtvApkRunning()) {
				result = true;
				if (factapp.bStartByActivity) {
					String appName = tvosConfigHandler.getTopTaskPackageName();
					if ((factapp.strPackageName).equals(appName)) {
						Log.d(TAG, "TVApp already started with with "
								+ factapp.strMainActivity + " !!!");
					} else {
						Log.d(TAG, "Start TVApp with activity"
								+ factapp.strMainActivity);
						Intent intent = new Intent();
						intent.setClassName(factapp.strPackageName,
								factapp.strMainActivity);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}
				} else {
					Log.d(TAG, "Start TVApp with service"
							+ factapp.strService);
					Intent intent = new Intent();
					intent.setClassName(factapp.strPackageName,
							factapp.strService);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startService(intent);
				}
			}
		} else {
			Log.e(TAG, "Factory app not install yet!!!");
		}
		return result;
	}

	/**
	 * Ages watch counts: the given source gains one and every other source keeps 19/20 with
	 * integer division. Example: 40 becomes 38, 19 becomes 18 and 1 becomes 0; negative stored
	 * values count as 0.
	 */
	private void setSourceWatchedTimes(EnumInputSource source) {
		for(EnumInputSource in:mInputSourceList){
			int value = 0;
			String key="sourceTimes"+in.ordinal();
			value = tvosDatabaseHandler.getItemIntVal(key);
			if(value < 0)
				value = 0;
			value = (in == source) ? value+1 : value*19/20;
			tvosDatabaseHandler.setItemVal(key, value);
		}
	}

	@Override
	public boolean enableUserMute(boolean enable) {
		boolean bReturn = false;

		// Only the resource holder can change user mute; other callers get false with no
		// middleware call.
		if (checkClientResource(Binder.getCallingPid(), false)) {
			int result = chtvCommonApi(ENUMTVApiGrp.SOUND,
					ChOsType.ENUMTVSoundApi.USER_MUTE.ordinal(),
					ENUMTVApiType.IN,
					enable? 1 : 0);
			if (result == 1)
				bReturn = true;
		}
		return bReturn;
	}

	@Override
	public int releaseSpecResource(int eSpecType, int resId) {
		// Starts at 1 so an unavailable DTV counts as failure; 0 from DTVM is success and updates
		// the special-resource flag that requestResource_proxy checks.
		int ret = 1;
		if (getDTVInstance()) {
			ret = mDtvManager.releaseSpecResource(eSpecType, resId);
		}
		if (ret == 0) {
			bSpecResource = false;
		} else {
			TVOSLog.e(TAG, "releaseSpecResource failed !");
		}
		return ret;
	}

	@Override
	public int requestSpecResource(int eSpecType, int resId) {
		int ret = 1;
		if (getDTVInstance())
			ret = mDtvManager.requestSpecResource(eSpecType, resId);
		if (ret == 0) {
			bSpecResource = true;
		} else {
			TVOSLog.e(TAG, "requestSpecResource failed !");
		}
		return ret;
	}

	@Override
	public boolean isVideoPlaying() {
		return isSignalStable_proxy();
	}

	@Override
	public boolean isPlaying_proxy() throws RemoteException {
		return ((mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_MMP || mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_NET) ? true
				: false);
	}

	@Override
	public boolean restorePlay() throws RemoteException {
		return false;
	}

	@Override
	public boolean getSystemFactoryMode(){
		return (1 == chtvCommonApi(ENUMTVApiGrp.MISC,
				ChOsType.ENUMTVMiscApi.FACTORY_MODE.ordinal(),
				ENUMTVApiType.OUT, 0));
	}

	public boolean getPanel4Kmultiplied2KFlag() {
		return (1 == chtvCommonApi(ENUMTVApiGrp.MISC,
				ChOsType.ENUMTVMiscApi.FOURK_MULTIPLIED_2K_FLAG.ordinal(),
				ENUMTVApiType.OUT, 0));
	}

	@Override
	public boolean resetDisplayWindow(){
		return (0 == chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ChOsType.ENUMTVPlayerApi.RESET_DISPLAY_WINDOW.ordinal(),
				ENUMTVApiType.NON, 0));
	}

	@Override
	public void setDebugLevel(int debugLevel) {
		chtvCommonApi(ENUMTVApiGrp.MISC,
				ChOsType.ENUMTVMiscApi.DEBUG_LEVEL.ordinal(),
				ENUMTVApiType.IN, debugLevel);
		mDebugLevel = debugLevel;
		TVOSLog.setDebugLevel(mDebugLevel);
		if (mTVEventHandler != null) {
			Message msg = mTVEventHandler
						.obtainMessage(
								EnumTVEventType.TV_EV_DEBUG_LEVEL
														.ordinal(), mDebugLevel,
												0);
				mTVEventHandler.sendMessage(msg);
		}
	}

	@Override
	public int getDebugLevel() {
		// The middleware is asked only once; after that the cached value, or the last one set, is
		// returned.
		if (mDebugLevel == -1 ) {
			mDebugLevel = chtvCommonApi(ENUMTVApiGrp.MISC,
					ChOsType.ENUMTVMiscApi.DEBUG_LEVEL.ordinal(),
					ENUMTVApiType.OUT, 0);
		}

		return mDebugLevel;
	}

	@Override
	public void savePanelName(String strName) {
		mTVJni.chtvCommonApiSetSting(ENUMTVApiGrp.MISC,
				ChOsType.ENUMTVMiscApi.PANNEL_NAME.ordinal(), strName);
		// Clearing the cache forces getPanelInfo to read the new name back from the middleware.
		mPanelInfo = null;
		getPanelInfo(mPanelInfo);
	}

	@Override
	public boolean SetApStatus(boolean status) {
		// The at-home flag is always updated, but while asleep the middleware is not told and the
		// result is true.
		isApAtHome = status;
		if (bSystemSleep) {
			return true;
		} else if (1 == chtvCommonApi(
				ENUMTVApiGrp.SYSTEM,
				ChOsType.ENUMTVSystemApi.AP_STATUS.ordinal(),
				ENUMTVApiType.IN, status ? 1 : 0)){
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean getSmartSourceOnOff(){
		return (1 == tvosDatabaseHandler.getItemIntVal("smartSourceOnOff"));
	}

	@Override
	public void setSmartSourceOnOff(boolean OnOff){
		tvosDatabaseHandler.setItemVal("smartSourceOnOff", (OnOff ? 1 : 0));
	}

	@Override
	public void enterAutoSleep() throws RemoteException{
		bsendOperation = false;
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SLEEP.ordinal());
		if(isAutoSleep() && !bSystemSleep){
			Log.d(TAG,"enterAutoSleep");
			systemStandby(false);
		}
	}

	@Override
	public boolean getNoSignalPowerOffMode() {
		// Without an in-memory override the setting comes from the database, where 1 means on.
		if(mNoSignalPowerOff == -1) {
			return (1 == tvosDatabaseHandler.getItemIntVal("NoSignalPoweroff"));
		} else {
			return (1 == mNoSignalPowerOff);
		}
	}

	@Override
	public boolean setNoSignalPowerOffMode(boolean OnOff) throws RemoteException{
		boolean result = false;
		// In hotel mode with auto preset the value is kept in memory only and is lost on restart.
		if(mHotleMode && getHotelAutoPresetFlag()) {
			mNoSignalPowerOff = OnOff ? 1 : 0;
			result = true;
		} else {
			result = tvosDatabaseHandler.setItemVal("NoSignalPoweroff", (OnOff ? 1 : 0));
		}
		return result;
	}

	@Override
	public int getScreenProtectMode() {
		return tvosDatabaseHandler.getItemIntVal("ScreenProtectMode");
	}

	@Override
	public boolean setScreenProtectMode(int mode) throws RemoteException{
		return tvosDatabaseHandler.setItemVal("ScreenProtectMode", mode);
	}

	@Override
	public boolean getHotelMode() {
		return (1 == chtvCommonApi(ENUMTVApiGrp.HOTEL,
				ChOsType.ENUMTVHotelApi.HOTEL_MODE.ordinal(), ENUMTVApiType.OUT, 0));
	}

	@Override
	public void setHotelMode(boolean OnOff) throws RemoteException {
		mHotleMode = OnOff;
		chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.HOTEL_MODE.ordinal(),
				ENUMTVApiType.IN, OnOff ? 1 : 0);
		SystemProperties.set("runtime.hotel.mode", "" + (OnOff?1:0));
	}

	@Override
	public boolean getHotelLocalKeyLockFlag() {
		return (1 == chtvCommonApi(ENUMTVApiGrp.HOTEL,
				ChOsType.ENUMTVHotelApi.LOCAL_KEY_LOCK_FLAG.ordinal(),
				ENUMTVApiType.OUT, 0));
	}

	@Override
	public void setHotelLocalKeyLockFlag(boolean mLocalKeyLockFlag) {
		chtvCommonApi(ENUMTVApiGrp.HOTEL,
				ChOsType.ENUMTVHotelApi.LOCAL_KEY_LOCK_FLAG.ordinal(),
				ENUMTVApiType.IN, mLocalKeyLockFlag ? 1 : 0);
		SystemProperties.set("runtime.hotel.keylock", "" + (mLocalKeyLockFlag?1:0));
	}

	@Override
	public int getHotelPowerOnVolume() {
		return chtvCommonApi(ENUMTVApiGrp.HOTEL,
				ChOsType.ENUMTVHotelApi.POWERON_VOLUME.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public void setHotelPowerOnVolume(int mPowerOnVolume) {
		chtvCommonApi(ENUMTVApiGrp.HOTEL,
				ChOsType.ENUMTVHotelApi.POWERON_VOLUME.ordinal(), ENUMTVApiType.IN,
				mPowerOnVolume);
		SystemProperties.set("runtime.hotel.volume", "" + mPowerOnVolume);
	}

	@Override
	public int getHotelMaxVolume() {
		return chtvCommonApi(ENUMTVApiGrp.HOTEL,
				ChOsType.ENUMTVHotelApi.MAX_VOLUME.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public void setHotelMaxVolume(int mMaxVolume) {
		chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MAX_VOLUME.ordinal(),
				ENUMTVApiType.IN, mMaxVolume);
		SystemProperties.set("runtime.hotel.maxvolme", "" + mMaxVolume);
	}

	@Override
	public boolean getHotelAutoPresetFlag() {
		return (1 == chtvCommonApi(ENUMTVApiGrp.HOTEL,
				ChOsType.ENUMTVHotelApi.AUTO_PRESET_FLAG.ordinal(), ENUMTVApiType.OUT, 0));
	}

	@Override
	public int getHotelPowerOnSource() {
		return chtvCommonApi(ENUMTVApiGrp.HOTEL,
				ChOsType.ENUMTVHotelApi.POWERON_SOURCE.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public int getHotelPowerOnChannel() {
				return chtvCommonApi(ENUMTVApiGrp.HOTEL,
				ChOsType.ENUMTVHotelApi.POWERON_CHANNEL.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public boolean isMusicChannel(int channel, boolean bNext) {
		int[] args = new int[2];
		args[0] = channel;
		args[1] = bNext ? 1 : 0;
		return (1 == chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL,
				ChOsType.ENUMTVHotelApi.IS_MUSIC_CHANNEL.ordinal(), ENUMTVApiType.IN, args));
	}

	@Override
	public int getEnergySaveMode() {
		return chtvCommonApi(ENUMTVApiGrp.MISC,
				ChOsType.ENUMTVMiscApi.ENERGY_SAVE_MODE.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public boolean setEnergySaveMode(int mode) {
		// mode is used as an ordinal directly; the enum value is kept so key presses and wakeup
		// can see whether the panel is off.
		mEnergySaveMode = ChOsType.ENUMEnergySaveMode.values()[mode];
		return chtvCommonApi(ENUMTVApiGrp.MISC,
				ChOsType.ENUMTVMiscApi.ENERGY_SAVE_MODE.ordinal(), ENUMTVApiType.IN, mode) == 1;
	}

	@Override
	public void setATVFavorite(boolean bOn) {
		tvosDatabaseHandler.setItemVal("ATVFavorite", (bOn ? 1 : 0));
	}

	@Override
	public void setHelpOnOff(boolean bOn) {
		tvosDatabaseHandler.setItemVal("TvHelponoff", (bOn ? 1 : 0));
	}

	@Override
	public void setSourceWatchedTimes(EnumInputSource source,int times){
		if(mInputSourceList.contains(source)){
			String key="sourceTimes"+source.ordinal();
			tvosDatabaseHandler.setItemVal(key, times);
		}
	}

	@Override
	public int getSourceWatchedTimes(EnumInputSource source){
		int times = 0;
		String key = "sourceTimes"+source.ordinal();
		times = tvosDatabaseHandler.getItemIntVal(key);
		if(times < 0 )
			times = 0;
		return times;
	}

	@Override
	public void setPanelStateOnSequence(boolean bOn) throws RemoteException
	{
		// Turning off sets the middleware sleep mode first; turning on resets the AP status to 0
		// when the launcher is not at home.
		if(!bOn)
			chtvCommonApi(ENUMTVApiGrp.SYSTEM,ChOsType.ENUMTVSystemApi.SLEEP_MODE.ordinal(),ENUMTVApiType.IN, 1);
		chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PANEL_STATEONSEQUENCE.ordinal(), ENUMTVApiType.IN, bOn?1:0);
		if(bOn) {
			if(!isApAtHome)
				chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.IN, 0);
		}
	}

	@Override
	public boolean fastBootStandby(){
		// Playback is stopped before bStandby is set, because requestResource_proxy would wait
		// forever once the flag is up.
		if(mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV){
			chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.SOURCE.ordinal(),
					ENUMTVApiType.IN, EnumInputSource.E_INPUT_SOURCE_OTHER.ordinal());
		}else if(mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_MMP
				|| mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_NET){
			requestResource_proxy(null, EnumResource.CH_RESOURCE_OTHER, null);
		}
		bStandby = true;
		Log.d(TAG,"fastBootStandby bStandby:"+bStandby);
		chtvCommonApi(ENUMTVApiGrp.SOUND,
				ChOsType.ENUMTVSoundApi.MUTE_FLAG.ordinal(),
				ENUMTVApiType.IN, 1);
		return true;
	}

	@Override
	public boolean fastBootInit(){
		Log.d(TAG,"fastBootInit bStandby:"+bStandby);
		// Clearing the flag first frees any thread waiting in requestResource_proxy or
		// selectInputSource_proxy.
		bStandby = false;
		chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.FASTBOOT_INIT.ordinal(),
				ENUMTVApiType.NON, 0);
		// DTV is restarted after 3000 ms; other sources are restarted as soon as the handler runs.
		if(mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV){
			mTVEventHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startInputSource_proxy(EnumInputSource.E_INPUT_SOURCE_DTV.ordinal(), -1, false);
				}
			}, 3000);
		} else {
			mTVEventHandler.post(new Runnable() {
				@Override
				public void run() {
					startInputSource_proxy(mCurMainInputSource.ordinal(), -1, false);
				}
			});
		}
		return true;
	}

	@Override
	public void sleep(boolean bSkipRestore) {
		// Set first so that SetApStatus, reached through requestResource_proxy, skips the
		// middleware; AP status 1 is sent directly further down.
		bSystemSleep = true;
		if (!bSkipRestore) {
			if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) {
				requestResource_proxy(null, EnumResource.CH_RESOURCE_ATV, null);
			} else if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV
					&& getDTVInstance() && mDtvManager.getChannelCount() > 0) {
				synchronized (mDtvManager) {
					int ret = mDtvManager.prepare();
					if (0 == ret) {
						Log.d(TAG, "mDtvManager play");
						int curProgram = mDtvManager.getDTVCurrentChannel();
						if (-1 == curProgram) {
							curProgram = mDtvManager.getDTVLastChannel();
						}
						mDtvManager.play(curProgram);
						mDtvManager.registerStatusListener(dtvStatusListener);
						bReleaseDtv = false;
						bHasDtvResource = true;
					} else {
						Log.e(TAG, "mDtvManager prepare failed");
					}
				}
			}
		}
		chtvCommonApi(ENUMTVApiGrp.SOUND, ChOsType.ENUMTVSoundApi.MUTE_AVOUT.ordinal(),
				ENUMTVApiType.IN, 1);
		// A zeroed two-int array is sent as the DAC power setting; wakeup sends it with the second
		// element set to 1.
		int[] dacPower = new int[2];
		chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.DAC_POWER.ordinal(),
				ENUMTVApiType.IN, dacPower);
		chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.AP_STATUS.ordinal(),
				ENUMTVApiType.IN, 1);
		// Factory mode is turned off on entering sleep.
		if (getSystemFactoryMode()) {
			chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FACTORY_MODE.ordinal(),
					ENUMTVApiType.IN, 0);
		}
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SHUTDOWN.ordinal());
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SLEEP.ordinal());
		// shut down after 48 hours of sleep
		mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SHUTDOWN.ordinal(),
				172800000L);
	}

	@Override
	public void wakeup() {
		// Clears the sleep and VGA wake flags, turns the sleep mode, AV out mute and DAC power
		// back, restores the picture if the panel was off, cancels the 48-hour shutdown and
		// restarts the four-hour inactivity timer.
		bSystemSleep = false;
		bWakeUpByVGASignal = false;
		chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.SLEEP_MODE.ordinal(),
				ENUMTVApiType.IN, 0);
		chtvCommonApi(ENUMTVApiGrp.SOUND, ChOsType.ENUMTVSoundApi.MUTE_AVOUT.ordinal(),
				ENUMTVApiType.IN, 0);
		int[] dacPower = new int[2];
		dacPower[1] = 1;
		chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.DAC_POWER.ordinal(),
				ENUMTVApiType.IN, dacPower);
		if (mEnergySaveMode == ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF) {
			mEnergySaveMode = ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF;
			setEnergySaveMode(ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF
					.ordinal());
			Log.d(TAG, "enable pic !!!");
		}
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SHUTDOWN.ordinal());
		mTVEventHandler.sendEmptyMessageDelayed(
				EnumTVEventType.TV_EV_SLEEP.ordinal(), mNoOperationSleepTime);
	}

	/**
	 * The chtvCommonApi methods pass straight to TVJniManager with their arguments unchanged; most
	 * other methods in this class reach the middleware through them.
	 */
	@Override
    public int chtvCommonApi(ENUMTVApiGrp tvApiGrp, int iApicmd, ENUMTVApiType eApiType, int iValue) {
        return mTVJni.chtvCommonApiInt(tvApiGrp, iApicmd, eApiType, iValue) ;
    }

	@Override
    public int chtvCommonApiByteArr(ENUMTVApiGrp tvApiGrp, int iApicmd, ENUMTVApiType eApiType,byte[] byteArr) {
        return mTVJni.chtvCommonApiByteArray(tvApiGrp, iApicmd, eApiType, byteArr);
    }

	@Override
    public String chtvCommonApiGetString(ENUMTVApiGrp tvApiGrp, int iApicmd, int charLength) {
        return mTVJni.chtvCommonApiGetSting(tvApiGrp, iApicmd, charLength);
    }

	@Override
    public int chtvCommonApiIntArr(ENUMTVApiGrp tvApiGrp, int iApicmd, ENUMTVApiType eApiType, int[] intArr) {
        return mTVJni.chtvCommonApiIntArray(tvApiGrp, iApicmd, eApiType, intArr);
    }

	@Override
    public int chtvCommonApiSetString(ENUMTVApiGrp tvApiGrp, int iApicmd, String strCmd) {
        return mTVJni.chtvCommonApiSetSting(tvApiGrp, iApicmd, strCmd);
    }

	@Override
    public boolean isAutoSleep() {
		boolean bAutoSleep = false;
		if(1 == tvosDatabaseHandler.getItemIntVal("autoSleepOnOff")){
			bAutoSleep = true;
		}
		return bAutoSleep;
    }

	@Override
	public void setAutoSleep(boolean bOn) {
		Log.d(TAG, "setAutoSleep : " + bOn);
		// Any pending inactivity check is dropped; turning auto sleep on starts a fresh four-hour
		// count.
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SLEEP.ordinal());
		if(bOn){
			mTVEventHandler.sendEmptyMessageDelayed(
					EnumTVEventType.TV_EV_SLEEP.ordinal(),
					mNoOperationSleepTime);
		}
		tvosDatabaseHandler.setItemVal("autoSleepOnOff", (bOn ? 1 : 0));
	}

	@Override
	public String[] getFactoryUnResetPackages() throws RemoteException {
		return tvosConfigHandler.getFactoryUnResetPackages();
	}

	@Override
	public String[] getSettingUnResetPackages() throws RemoteException {
		return tvosConfigHandler.getSettingUnResetPackages();
	}

	@Override
	public long getLastKeyTime() {
		return lastKeyTime;
	}

	@Override
	public EnumInputSource getPowerOnInputSource() {
		return mPowerOnInputSource;
	}

	@Override
	public TVOSVersion getTVOSVersion() throws RemoteException {
		return new TVOSVersion(0, 1);
	}

	@Override
	public boolean isSignalStable_proxy() {
		return (1 == chtvCommonApi(
				ENUMTVApiGrp.PLAYER,
				ChOsType.ENUMTVPlayerApi.SIGNALSTABLE.ordinal(),
				ENUMTVApiType.OUT, 0));
	}

	@Override
	public boolean isMuteVideo_proxy() {
		return (1 == chtvCommonApi(
				ENUMTVApiGrp.PLAYER,
				ChOsType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(),
				ENUMTVApiType.OUT, 0));
	}

	@Override
	public int getChannelPlayTime_proxy(int arg0) throws RemoteException {
		return 0;
	}

	@Override
	public boolean isScanning() {
		// DTV reports busy through DTVM, ATV through the middleware; other scenes, or DTV while
		// unavailable, count as not scanning.
		if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
			if (getDTVInstance())
				return mDtvManager.isDTVBusy();
		} else if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) {
			return (1 == chtvCommonApi(
					ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.IS_SCANNING.ordinal(),
					ENUMTVApiType.OUT, 0));
		}
		return false;
	}

	@Override
	public boolean isHelpOn() {
		return (1 == tvosDatabaseHandler.getItemIntVal("TvHelponoff"));
	}

	@Override
	public boolean isAtvDtvMainActivityRunning() throws RemoteException {
		// Like isAtvDtvApkRunning, but compares the top activity's name with each app's main
		// activity.
		String name = tvosConfigHandler.getTopTaskActivityName();
		TvosTvAppConfigXmlInfo atvInfo = tvosConfigHandler
				.getInstalledTvAppWithNameCount(TVOSConfig.ATV_APP_NAME, 1);
		if ((atvInfo.strMainActivity).equals(name)) {
			return true;
		} else if (isSupportDTV()) {
			TvosTvAppConfigXmlInfo dtvInfo = mInputSourceAppInfoMap
					.get(EnumInputSource.E_INPUT_SOURCE_DTV);
			if ((dtvInfo.strMainActivity).equals(name)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isATVFavorite() {
		return (1 == tvosDatabaseHandler.getItemIntVal("ATVFavorite"));
	}

	@Override
	public boolean resetTVOSIntSettings_proxy(int nValue) throws RemoteException{
		tvosDatabaseHandler.resetDefault(this);
		Log.d(TAG,"resetTVOSIntSettings_proxy " + nValue);
		// Called so that mDtvManager is set when DTV is available; with value 0 it also resets DTV
		// and sends FACTORY_OUT, otherwise a plain middleware reset.
		getDTVInstance();
		if(0 == nValue) {
			if(mDtvManager != null){
				mDtvManager.SystemReset(1);
			}
			chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.FACTORY_OUT.ordinal(),
					ENUMTVApiType.NON, 0);
		} else {
			chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.RESET.ordinal(),
					ENUMTVApiType.NON, 0);
		}
		return true;
	}

	@Override
	public int getDTVCurSourceID() {
		return getDTVInstance() ? mDtvManager.getCurSourceID() : -1;
	}

	@Override
	public String getDTVCardStatus() throws RemoteException {
		// Default text when DTV is unavailable or no card is inserted.
		String cardStatus = "NO Card";
		if (getDTVInstance()) {
			DTVM.CardStatus cits = mDtvManager
					.getCardStatus();
			// status 3: card inserted; type 0: CI card, type 1: CA card
			if ((null != cits)
					&& (cits.miCardStatus == 3)) {
				if (cits.miCardType == 0) {
					cardStatus = "ci Card";
				} else if (cits.miCardType == 1) {
					cardStatus = cits.mstrCardID;
				}
			}
		}
		return cardStatus;
	}

	@Override
	public List<InterTimerInfo> getDTVTimerList(int timerType) {
		// Null rather than an empty list when DTV is unavailable; the other timer methods return
		// -1 then.
		return getDTVInstance() ? mDtvManager.getTimerList(timerType) : null;
	}

	@Override
	public int addDTVTimer(InterTimerInfo timerInfo) {
		return getDTVInstance() ? mDtvManager.addTimer(timerInfo) : -1;
	}

	@Override
	public int deleteAllDTVTimer() {
		return getDTVInstance() ? mDtvManager.deleteAllTimer() : -1;
	}

	@Override
	public int deleteDTVTimer(InterTimerInfo timerInfo) {
		return getDTVInstance() ? mDtvManager.deleteTimer(timerInfo) : -1;
	}

	@Override
	public boolean isRadio() throws RemoteException {
		return getCurDtvServiceType().equals(DTVM.EnumServiceType.DTV_PROGRAM_TYPE_RADIO);
	}

	/**
	 * Falls back to DTV_PROGRAM_TYPE_UNKNOWN when no DTVM is set or no channel info is found; the
	 * current channel is -1 when DTV is unavailable or has no channels.
	 */
	private DTVM.EnumServiceType getCurDtvServiceType()
			throws RemoteException {
		DTVM.EnumServiceType serviceType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
		int curChannelID = getDTVCurrentChannel();
		DTVM.DTVChannelInfo channel = (null != mDtvManager) ? mDtvManager
				.getChannelInfo(curChannelID) : null;
		if (null != channel) {
			serviceType = channel.meServiceType;
		}

		return serviceType;
	}
}
