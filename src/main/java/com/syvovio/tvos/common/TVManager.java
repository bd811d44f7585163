/*
 * Entry point that looks up the TV service binder by name and hands it to the feature managers.
 * The constructor fetches the binder from ServiceManager and, when it resolves, stores it in a
 * static field and passes it to TVOSLog. getInstance publishes the singleton only if that lookup
 * produced a service; until then it returns null, and each later call tries again. Every manager
 * getter throws TVManagerNotInitException while no service is held. Some getters return a
 * per-class singleton, while others build a new proxy on each call.
 */
package com.syvovio.tvos.common;

import android.content.Context;
import android.os.IBinder;
import android.os.ServiceManager;
import android.util.Log;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.ATVPlayerImplProxy;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.atv.TVTeleTextManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVService;

/**
 * This class provides a Manager for all components to access the TVService.
 * 
 */
public class TVManager {
	private static final String TAG = "[TVOS]TVManager";
	/**
	 * Stays null until a construction finds the service.
	 */
	private static volatile TVManager tvManager = null;
	/**
	 * Static and set by the constructor; each getter tests it before handing it out.
	 */
	private static ITVService tvService = null;

	private Context mContext;

	/**
	 * Any exception during lookup is printed and swallowed, so construction always completes.
	 * getInstance then decides from tvService whether to keep the object.
	 */
	private TVManager(Context context) {
		try {
			IBinder b = ServiceManager.getService(TVService.SERVICE_NAME);
			if (b != null) {
				Log.d(TAG, b.toString());
				// asInterface may yield null; that case is logged and leaves tvService null.
				tvService = ITVService.Stub.asInterface(b);
				if(tvService == null) {
					Log.e(TAG, "Can not get TV Service!");
				} else {
					// TVOSLog receives the service here and reads its debug level at once.
					TVOSLog.setTvService(tvService);
				}
			} else {
				Log.e(TAG, "Can not get TV Service!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mContext = context;
	}

	public static TVManager getInstance(Context ctx) {
		if (tvManager == null) {
			synchronized(TVManager.class){
				if(tvManager == null){
					Log.d(TAG,"Create TVManager");
					TVManager created = new TVManager(ctx);
					// If the lookup failed, the new object is dropped and tvManager stays null, so
					// this call returns null and the next call constructs again.
					if(tvService != null) {
						tvManager = created;
					}
				}
			}
		}

		Log.d(TAG,"return TVManager instance " + tvManager);
		return tvManager;
	}
	
	public ATVChannelManager getATVChannelManager() throws TVManagerNotInitException {
		if(tvService == null){
			throw new TVManagerNotInitException();
		}
		return ATVChannelManager.getInstance(tvService);
    }
	
	public IATVPlayer getATVPlayer() throws TVManagerNotInitException {
		if(tvService == null){
			throw new TVManagerNotInitException();
		}
		// A new proxy is built on every call, unlike the getters that use getInstance.
		return new ATVPlayerImplProxy().getPlayerImplInstance(tvService);
	}
	
	/**
	 * Returns the context passed to the call that created the instance; ctx given to later calls
	 * is ignored.
	 */
	public Context getContext() {
		return mContext;
	}
	
	public HotelManager getHotelManager() throws TVManagerNotInitException {
		if(tvService == null){
			throw new TVManagerNotInitException();
		}
		return HotelManager.getInstance(tvService);
    }
	
	public MiscManager getMiscManager() throws TVManagerNotInitException {
		if(tvService == null){
			throw new TVManagerNotInitException();
		}
		return MiscManager.getInstance(tvService);
    }
	
	public PictureManager getPictureManager() throws TVManagerNotInitException {
		if(tvService == null){
			throw new TVManagerNotInitException();
		}
		return PictureManager.getInstance(tvService);
	}
	
	public IResourceManager getResourceManager()  throws TVManagerNotInitException {
		if(tvService == null){
			throw new TVManagerNotInitException();
		}
		return new ResourceManagerImplProxy().getPlayerImplInstance(tvService);
	}
	
	public SoundManager getSoundManager() throws TVManagerNotInitException {
		if(tvService == null){
			throw new TVManagerNotInitException();
		}
		return SoundManager.getInstance(tvService);
    }
	

	public ISourceManager getSourceManager()  throws TVManagerNotInitException {
		if(tvService == null){
			throw new TVManagerNotInitException();
		}
		return new SourceManagerImplProxy().getPlayerImplInstance(tvService);
	}
	
	public SystemManager getSystemManager() throws TVManagerNotInitException {
		if(tvService == null){
			throw new TVManagerNotInitException();
		}
		return SystemManager.getInstance(tvService);
    }

	public ITVPlayer getTVPlayer()  throws TVManagerNotInitException {
		if(tvService == null){
			throw new TVManagerNotInitException();
		}
		return new TVPlayerImplProxy().getPlayerImplInstance(tvService);
	}
	
	public TVTeleTextManager getTVTeleTextManager() throws TVManagerNotInitException {
		if(tvService == null){
			throw new TVManagerNotInitException();
		}
		return TVTeleTextManager.getInstance(tvService);
    }
	
	public ThreeDimensionManager getThreeDimensionManager() throws TVManagerNotInitException {
		if(tvService == null){
			throw new TVManagerNotInitException();
		}
		return ThreeDimensionManager.getInstance(tvService);
    }
	
}
