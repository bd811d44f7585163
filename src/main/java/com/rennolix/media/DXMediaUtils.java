/*
 * Static helpers for native error-code text and for toggling FFmpeg logging in dx_media.
 */
package com.rennolix.media;

public class DXMediaUtils {

    static {
        System.loadLibrary("dx_media");
    }

    public static native String err2string(int errcode);

    public static native boolean isOpenFFmpegLog();

    public static native void openFFmpegLog();

    public static native void closeFFmpegLog();
}
