/*
 * Fans service events out to the registered clients. Each client registers its ITVCallBack
 * together with a CallBackStatus, which RemoteCallbackList keeps as the cookie. Every notify
 * method wraps its ITVCallBack call in an Event and passes it, with one callback item, to notify.
 * notify walks the list and calls only the clients that want that item. Enum arguments are turned
 * into ordinals before they cross, and TVCallBackHandler turns them back; the single instance
 * comes from getInstance.
 */
package com.syvovio.tvos.service;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.ENUMCallBackItem;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;

/**
 * Service side of the client callbacks: keeps each client's ITVCallBack with the CallBackStatus
 * of its pid, and hands every event only to the clients whose status has that item registered.
 * A client whose binder dies is passed to TVServiceHandler.onClientDied.
 */
public class TVCallBack {
	private static final String TAG = "[TVOS]TVCallBack";
	private static TVCallBack _tvCallBack = null;

	/**
	 * Not final because destroyCallBack replaces it; every access happens inside a synchronized
	 * method of the instance.
	 */
	private RemoteCallbackList<ITVCallBack> mCallbacks = newCallbackList();

	/**
	 * One callback call held back until notify has chosen the receiving clients; it may throw
	 * RemoteException, which notify catches for each client separately.
	 */
	private interface Event {
		void send(ITVCallBack cb) throws RemoteException;
	}

	private TVCallBack() {
	}

	/**
	 * Created lazily and synchronized on the class, so two first callers get the same object.
	 */
	public static synchronized TVCallBack getInstance() {
		if (_tvCallBack == null) {
			_tvCallBack = new TVCallBack();
		}
		return _tvCallBack;
	}

	private static RemoteCallbackList<ITVCallBack> newCallbackList() {
		return new RemoteCallbackList<ITVCallBack>() {
			@Override
			public void onCallbackDied(ITVCallBack callback, Object cookie) {
				// The cookie is the CallBackStatus passed to registerCallback, which is how the
				// dead client's pid is known here.
				TVServiceHandler.onClientDied(((CallBackStatus) cookie).getPid());
			}
		};
	}

	/** Registering the same callback again keeps the first registration. */
	public synchronized void registerCallback(ITVCallBack callback, CallBackStatus status) {
		TVOSLog.d(TAG, "registerCallback pid " + status.getPid());
		// RemoteCallbackList keys entries by the callback's binder and watches that binder for
		// death, which triggers onCallbackDied above.
		mCallbacks.register(callback, status);
	}

	/** Drops every client. */
	public synchronized void destroyCallBack() {
		// kill unregisters all callbacks and leaves the list refusing further registrations, so a
		// fresh list takes its place for clients that register later.
		mCallbacks.kill();
		mCallbacks = newCallbackList();
	}

	private synchronized void notify(ENUMCallBackItem item, Event event) {
		// beginBroadcast takes a snapshot of the registered callbacks. It must be paired with
		// finishBroadcast, which the finally guarantees. Broadcasts may not overlap, and the
		// method's lock ensures that because every notify method goes through here.
		int n = mCallbacks.beginBroadcast();
		try {
			for (int i = 0; i < n; i++) {
				CallBackStatus status = (CallBackStatus) mCallbacks.getBroadcastCookie(i);
				// For the resource item the service's per-pid state decides: the client must pass
				// checkClientResource and have the item set according to isCallBackItemSt. Every
				// other item reads the flag from the client's own CallBackStatus.
				boolean wanted = (item == ENUMCallBackItem.CH_CALLBACK_RESOURCE)
						? TVServiceHandler.checkClientResource(status.getPid(), false)
								&& TVServiceHandler.isCallBackItemSt(status.getPid(), item)
						: status.getCallBackStatus(item);
				if (wanted) {
					try {
						event.send(mCallbacks.getBroadcastItem(i));
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
		} finally {
			mCallbacks.finishBroadcast();
		}
	}

	public void notifyScanFreq(final int arg1, final int arg2) {
		notify(ENUMCallBackItem.CH_CALLBACK_SCAN, cb -> cb.onScanFreq(arg1, arg2));
	}

	public void notifyScanChannel(final int arg1, final int arg2, final int arg3) {
		notify(ENUMCallBackItem.CH_CALLBACK_SCAN, cb -> cb.onScanChannel(arg1, arg2, arg3));
	}

	public void notifyScanCompleted() {
		notify(ENUMCallBackItem.CH_CALLBACK_SCAN, cb -> cb.onScanCompleted());
	}

	public void notifyScanStopped() {
		notify(ENUMCallBackItem.CH_CALLBACK_SCAN, cb -> cb.onScanStopped());
	}

	public void notifyScanError(final int errType) {
		notify(ENUMCallBackItem.CH_CALLBACK_SCAN, cb -> cb.onScanError(errType));
	}

	public void notifySignalLock() {
		notify(ENUMCallBackItem.CH_CALLBACK_PLAYER, cb -> cb.onSignalLock());
	}

	public void notifySignalLost() {
		notify(ENUMCallBackItem.CH_CALLBACK_PLAYER, cb -> cb.onSignalLost());
	}

	public void notifySignalUnsupported() {
		notify(ENUMCallBackItem.CH_CALLBACK_PLAYER, cb -> cb.onSignalUnsupported());
	}

	public void notifySignalBlocked() {
		notify(ENUMCallBackItem.CH_CALLBACK_PLAYER, cb -> cb.onSignalBlocked());
	}

	public void notifyChannelInfoChange(final EnumAudioSystem audioSystem) {
		// Ordinals cross the wire, and TVCallBackHandler indexes the same enum's values() with
		// them, so both sides need the same constant order.
		notify(ENUMCallBackItem.CH_CALLBACK_PLAYER, cb -> cb.onChannelInfoChange(audioSystem.ordinal()));
	}

	public void notifySourcePlugOnOff(final boolean isOn, final EnumInputSource source) {
		notify(ENUMCallBackItem.CH_CALLBACK_PLAYER, cb -> cb.onSourcePlugOnOff(isOn, source.ordinal()));
	}

	public void notifyCaptureLogoEnd(final boolean isSuccess) {
		notify(ENUMCallBackItem.CH_CALLBACK_CAPTURE, cb -> cb.onCaptureLogoEnd(isSuccess));
	}

	public void notifyPcAtuoTune(final boolean isStart, final boolean isSuccess) {
		notify(ENUMCallBackItem.CH_CALLBACK_AUTOTUNE, cb -> cb.onPcAutoTune(isStart, isSuccess));
	}

	public void notifyDetected3D(final ChOsType.ENUM3DMode mode) {
		notify(ENUMCallBackItem.CH_CALLBACK_3D, cb -> cb.on3DDetected(mode.ordinal()));
	}

	/** Only a client that holds the resource and registered the resource item is told. */
	public void notifyResourceLose() {
		notify(ENUMCallBackItem.CH_CALLBACK_RESOURCE, cb -> cb.onResourceLose());
	}

	/** The holder did not answer in time; the new request goes on without it. */
	public void notifyResourceLoseFinish() {
		TVOSLog.d(TAG, "notifyResourceLoseFinish");
	}

	public void notifyDebugLevel(final int level) {
		notify(ENUMCallBackItem.CH_CALLBACK_DEBUG, cb -> cb.onDebugLevel(level));
	}

	public void notifyUartData(final int length, final int[] data) {
		notify(ENUMCallBackItem.CH_CALLBACK_UART, cb -> cb.onUartData(length, data));
	}

	public void notifyTtx(final int info) {
		notify(ENUMCallBackItem.CH_CALLBACK_TTX_DATA, cb -> cb.onTtx(info));
	}

	public void notifyNicam(final int info) {
		notify(ENUMCallBackItem.CH_CALLBACK_NICAM_DATA, cb -> cb.onNicam(info));
	}
}
