/*
 * Controls a native server created on a given port and started with a path, with DRM settings
 * passed straight to native code. Native code reports DRM events through postEventFromNative,
 * which queues them on an EventHandler tied to the constructing thread's looper, or the main
 * looper when that thread has none. The handler then calls the DrmListener on that thread with the
 * event and result ints. release tears down the native side through destroy.
 */
package com.rennolix.media.server;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class HttpServer {
    private static final String TAG = "HttpServer";

    /**
     * The only code handleMessage acts on; any other code is logged as unknown.
     */
    private final static int SERVER_NOTIFY_DRM = 1;

    /**
     * Public values for callers, likely compared with the event or result a DrmListener receives;
     * nothing in this class reads them.
     */
    public final static int SERVER_DRM_NO_ENCRYPTED = 1001;
    public final static int SERVER_DRM_DECRYPT_FAILED = 1101;

    private long mNativeContext;
    private EventHandler mEventHandler;
    private DrmListener mDrmListener;

    public interface DrmListener {
        void onDrmEvent(HttpServer hs, int event, int result);

    }

    public HttpServer(int port) {
        Looper looper;
        // Same looper choice as a player: the caller's looper if it has one, else the main looper.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        // Called after the handler exists, because native events are routed through it.
        create(this, port);
    }

    public native boolean isDrmEnable();

    public native void setDrmEnable(boolean on);

    public native void setDrmKey(byte[] key) throws IllegalArgumentException;

    public native void start(String path) throws Exception;

    public native void stop();


    public void release() {
        destroy();
    }

    public DrmListener getDrmListener() {
        return mDrmListener;
    }

    public void setDrmListener(DrmListener l) {
        mDrmListener = l;
    }


    // Called from native code to deliver server events on the handler's thread
    private void postEventFromNative(int what, int arg1, int arg2) {
        mEventHandler.sendMessage(mEventHandler.obtainMessage(what, arg1, arg2));
    }

    private native void create(Object weak_this, int port);

    private native void destroy();

    static {
        System.loadLibrary("dx_media");
    }

    private class EventHandler extends Handler {
        /**
         * Same object as the outer server, passed on so the listener can tell which server raised
         * the event.
         */
        private HttpServer mHttpServer;

        public EventHandler(HttpServer hs, Looper looper) {
            super(looper);
            mHttpServer = hs;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SERVER_NOTIFY_DRM:
                    if (mDrmListener != null) {
                        // arg1 is passed as the event and arg2 as the result.
                        mDrmListener.onDrmEvent(mHttpServer, msg.arg1, msg.arg2);
                    }
                    return;

                default:
                    Log.e(TAG, "Unknown message type " + msg.what);
            }
        }
    }
}
