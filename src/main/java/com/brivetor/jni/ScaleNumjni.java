/*
 * Loads a system native library when the class initializes, ignoring any failure, and wraps its
 * native scale getter and setter.
 */
package com.brivetor.jni;

import android.util.Log;

public class ScaleNumjni {

    static {
        try {
            System.load("/system/lib/libRtspPlayCtrljni.so");
        } catch (Exception | ExceptionInInitializerError | UnsatisfiedLinkError e) {
        }
    }

    /**
     * Returns 1 only when the native call throws ExceptionInInitializerError or UnsatisfiedLinkError.
     */
    public static int getScale() {
	int ret = 1;
	try{
		ret = ScaleNumGet();
	} catch (ExceptionInInitializerError | UnsatisfiedLinkError e) {}
	return ret;
    }
    public static void setScale(int scl) {
        Log.w("IPTV_DEBUG", "scale:"+scl);
        // Link errors are not caught here, so if the library did not load, this call throws
        // UnsatisfiedLinkError to the caller.
        ScaleNumSet(scl);
    }

    public static native int ScaleNumGet();

    public static native void ScaleNumSet(int scl);
}
