/*
 * Wraps the teletext group of a remote TV service behind one shared instance. Each teletext
 * operation becomes a call to chtvCommonApi or chtvCommonApiIntArr, keyed by ENUMTVApiGrp.Ttx and
 * an ENUMTVTtxApi ordinal. Most boolean methods count a reply of exactly 1 as success and report
 * false for any other reply or a RemoteException. The int methods hand back the raw reply, or -1
 * when the remote call throws. getInstance must run before any instance method, because it stores
 * the service that every method uses, and notifications reach the single listener set by
 * registerNotifyLisenter through the static onTtxNotify.
 */
package com.syvovio.tvos.atv;

import android.os.RemoteException;

import com.syvovio.tvos.model.ChOsType.ENUMCallBackItem;
import com.syvovio.tvos.model.ChOsType.ENUMTVTtxApi;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

public class TVTeleTextManager {
	private static final String TAG = "[TVOS]TVTeleTextManager";
	/**
	 * Volatile, so that the double-checked creation in getInstance publishes a fully built
	 * instance to other threads.
	 */
	private static volatile TVTeleTextManager _tvTeleTextManager = null;
	/**
	 * Static and assigned only when the first getInstance call builds the instance; until then it
	 * is null and every instance method would throw NullPointerException.
	 */
	private static ITVService mtvService = null;

	public static final int KEY_EVENT_DOWN = 0;
	public static final int KEY_EVENT_UP = 1;
	public static final int KEY_EVENT_REPEAT = 2;

	private TVTeleTextManager() {

	}

	/**
	 * The tvService argument takes effect only on the first call; later calls return the existing
	 * instance and ignore their argument.
	 */
	public static TVTeleTextManager getInstance(ITVService tvService) {
		if (_tvTeleTextManager == null) {
			synchronized (ATVChannelManager.class) {
				if (_tvTeleTextManager == null) {
					mtvService = tvService;
					_tvTeleTextManager = new TVTeleTextManager();
				}
			}
		}
		return _tvTeleTextManager; 
	}

	public interface TtxListener {
		public void TtxNotifyInfo(int notifyInfo);
	}

	/**
	 * Holds at most one listener, shared by all callers; registering another replaces the previous
	 * one.
	 */
	private static TtxListener mTtxListener = null;

	public static void onTtxNotify(int notifyInfo) {
		// Copies the field to a local so that a listener removed between the null check and the
		// call cannot cause a NullPointerException.
		TtxListener listener = mTtxListener;
		if (listener != null)
			listener.TtxNotifyInfo(notifyInfo);
	}

	public boolean CHTTXInit() {
		int ret = -1;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.INIT.ordinal(), ENUMTVApiType.NON, 0);
			// Only a reply of exactly 1 counts as success, so 0, -1 or any other value gives
			// false, the same as a RemoteException.
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean CHTTXset(int width, int height, int format) {

		int ret = -1;
		// The array order is the order the service receives: index 0 width, 1 height, 2 format;
		// for example 720, 576 and format 3 are sent as {720, 576, 3}.
		int[] tmpint = new int[3];
		tmpint[0] = width;
		tmpint[1] = height;
		tmpint[2] = format;
		try {
			ret = mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.CH_TTX_SET.ordinal(), ENUMTVApiType.IN,
					tmpint);
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public int getTtxIsActivate() {
		int ret = -1;
		try {
			// Uses a dedicated service method rather than the common API and returns the raw
			// value; -1 is returned only when the call throws.
			ret = mtvService.getTtxIsActivate();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public boolean getTtxIsAvail() {
		int ret = -1;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.ISAVAIL.ordinal(), ENUMTVApiType.OUT, 0);
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void registerNotifyLisenter(TtxListener mTtxListener) {
		// The listener is stored before the remote registration, so a notification arriving during
		// registerCallback already finds it; it also stays stored if registration throws.
		TVTeleTextManager.mTtxListener = mTtxListener;
		try {
			mtvService.registerCallback(TVCallBackHandler.getInstance(),
					ENUMCallBackItem.CH_CALLBACK_TTX_DATA.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This unregisters the remote callback and clears the stored listener if it is the argument.
	 */
	public void removeNotifyLisenter(TtxListener mTtxListener) {
		// Compared by identity: passing a different listener leaves the stored one in place, yet
		// the remote callback below is still unregistered.
		if (TVTeleTextManager.mTtxListener == mTtxListener) {
			TVTeleTextManager.mTtxListener = null;
		}
		try {
			mtvService.unregisterCallback(TVCallBackHandler.getInstance(),
					ENUMCallBackItem.CH_CALLBACK_TTX_DATA.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public boolean setTtxActivate(int enable) {
		int ret = -1;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.ACTIVATE.ordinal(), ENUMTVApiType.IN, enable);
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public int setTtxPresentationLevel(int levels) {
		int ret = -1;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.PRESENTATION_LEVEL.ordinal(),
					ENUMTVApiType.IN, levels);
			// Returns the service's reply unchanged, with no mapping to success or failure; -1
			// comes back if the call throws.
			return ret;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public boolean setTtxReset() {
		int ret = -1;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.RESET.ordinal(), ENUMTVApiType.NON, 0);
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean setTtxSendkeyevent(int keyevent) {
		int ret = -1;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.SEND_KEYEVENT.ordinal(), ENUMTVApiType.IN,
					keyevent);
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean setTtxSetCountry(int country) {
		int ret = -1;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.SET_COUNTRY.ordinal(), ENUMTVApiType.IN,
					country);
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean setTtxSetHoldMode(int mode) {
		int ret = -1;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.SET_HOLD_MODE.ordinal(), ENUMTVApiType.IN,
					mode);
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean setTtxSetRevealMode(int mode) {
		int ret = -1;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.SET_REVEAL_MODE.ordinal(), ENUMTVApiType.IN,
					mode);
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean setTtxSetSubtileMode(int enable) {
		int ret = -1;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.SET_SUBTILE_MODE.ordinal(), ENUMTVApiType.IN,
					enable);
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public int setTtxSetUiLang(int lang) {
		int ret = -1;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.SET_UI_LANG.ordinal(), ENUMTVApiType.IN, lang);
			return ret;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public boolean setTtxSetdisplayregion(int width, int height, int format,
			int something) {
		int ret = -1;
		// Four slots in a fixed order: width, height, format, then the fourth argument exactly as
		// passed.
		int[] tmpint = new int[4];
		tmpint[0] = width;
		tmpint[1] = height;
		tmpint[2] = format;
		tmpint[3] = something;
		try {
			ret = mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.SET_DISPLAY_REGION.ordinal(),
					ENUMTVApiType.IN, tmpint);
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;

	}

	public boolean setTtxStop() {
		int ret = -1;
		try {
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,
					ENUMTVTtxApi.STOP.ordinal(), ENUMTVApiType.NON, 0);
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

}
