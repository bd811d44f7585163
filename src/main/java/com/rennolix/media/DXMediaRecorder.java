/*
 * Thin native recorder wrapper: the constructor runs nativeInit, and every other call goes
 * straight to the dx_media library.
 */
package com.rennolix.media;

public class DXMediaRecorder {
    private long mNativeContext;

    static {
        System.loadLibrary("dx_media");
    }

    public native void prepare();

    public native void start();

    public native void stop();

    public native void release();

    public native void setDataSource(String path);

    public native void setOutputFile(String path);

    public DXMediaRecorder() {
        nativeInit();
    }

    private native void nativeInit();
}
