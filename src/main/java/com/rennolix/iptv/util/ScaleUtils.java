package com.rennolix.iptv.util;

import android.util.Log;

import com.brivetor.jni.ScaleNumjni;

/** Sets the box's video scale mode (0 auto ... 3 full screen) through the native scaler. */
public class ScaleUtils {

	/** Without the native scaler (not a box) the call is logged and ignored. */
	public static void setVideoScaleMode(int mode) {
		try {
			ScaleNumjni.setScale(mode);
		} catch (LinkageError e) {
			Log.w("ScaleUtils", "no native scaler: " + e);
		}
	}
}
