/*
 * Wraps the dx_media native player: most public calls go straight to native methods, and native
 * code reports events through postEventFromNative. Those events are queued on an EventHandler
 * bound to the constructing thread's looper, or the main looper if that thread has none, so
 * listeners run on that looper's thread. The Uri overloads of setDataSource decode the Uri and
 * call the String native entry points. setDisplay and setScreenOnWhilePlaying share the holder and
 * flag that control keep-screen-on.
 */
package com.rennolix.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

public class DXMediaPlayer {
    private static final String TAG = "DXMediaPlayer";

    /**
     * Codes that native code passes as what to postEventFromNative; EventHandler switches on these
     * values, so they must agree with the codes the native side posts.
     */
    private final int MEDIA_PREPARED = 1;
    private final int MEDIA_PLAYBACK_COMPLETE = 2;
    private final int MEDIA_BUFFERING_UPDATE = 3;
    private final int MEDIA_SEEK_COMPLETE = 4;
    private final int MEDIA_SET_VIDEO_SIZE = 5;
    private final int MEDIA_TIMED_TEXT = 6;
    private final int MEDIA_INFO = 7;
    private final int MEDIA_ERROR = 8;
    private final int MEDIA_NOP = 9;

    /**
     * An info code for which handleMessage skips the info log line but still notifies the info
     * listener.
     */
    private final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 100;

    /**
     * Never read or written by Java code in this class; only the native side uses it.
     */
    private long mNativeContext;
    /**
     * Kept by setDisplay so later changes to the screen-on flag reach the same holder.
     */
    private SurfaceHolder mSurfaceHolder;
    private EventHandler mEventHandler;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Stored even when no holder is set, so a later setDisplay applies it.
     */
    private boolean mScreenOnWhilePlaying;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnTimedTextListener mOnTimedTextListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    public interface OnPreparedListener {
        void onPrepared(DXMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(DXMediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(DXMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(DXMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(DXMediaPlayer mp, int width, int height);
    }

    public interface OnTimedTextListener {
        void onTimedText(DXMediaPlayer mp, String text);
    }

    public interface OnErrorListener {
        boolean onError(DXMediaPlayer mp, int what);
    }

    public interface OnInfoListener {
        boolean onInfo(DXMediaPlayer mp, int what, int extra);
    }

    public DXMediaPlayer() {
        Looper looper;

        // Prefer the caller's looper so events come back on the thread that built the player, and
        // fall back to the main looper otherwise.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        // Runs only after mEventHandler is assigned, because native events are routed through it.
        create(this);
    }

    public native void pause();

    public native boolean isPlaying();

    public native void reset();

    public native void prepare() throws Exception;

    public native void prepareAsync() throws Exception;

    public native int getCurrentPosition();

    public native int getDuration();

    public native void deInterlace(boolean on);

    public native int getVideoWidth();

    public native int getVideoHeight();

    public native void setScreenRatio(int value);

    public native int getBitRate();

    public native void setSurface(Surface surface);

    public native void setDataSource(String path) throws Exception;

    public native void setDataSourceAndHeaders(String path, String[] keys, String[] values) throws Exception;

    public static native boolean isRmvb1080(String path) throws Exception;

    public static native int[] getAudioThumbnailArray(String path) throws Exception;

    public static Bitmap getAudioThumbnail(String path) throws Exception {
        Bitmap thumbnail;
        // Layout: stride, width, height, then the ARGB pixels
        int[] array = DXMediaPlayer.getAudioThumbnailArray(path);
        // After the three header ints index is 3, the pixel offset: a header of 320, 320, 240
        // reads 240 rows of 320 pixels starting at array offset 3. The array must hold at least
        // (height - 1) * stride + width pixels after the header, or createBitmap throws.
        int index = 0;
        int stride = array[index++];
        int width = array[index++];
        int height = array[index++];
        thumbnail = android.graphics.Bitmap.createBitmap(array, index, stride, width, height, android.graphics.Bitmap.Config.ARGB_8888);
        return thumbnail;
    }

    public native void start();

    public native void stop();

    public native void release();

    public void setDataSource(Uri paramUri) throws Exception {
        setDataSource(Uri.decode(paramUri.toString()));
    }

    public void setDataSource(Uri uri, Map<String, String> headers) throws Exception {
        int size = 0;
        String[] keys = null;
        String[] values = null;

        // Flattens the headers into parallel arrays in which keys[i] pairs with values[i]; a null
        // map passes null arrays, and an empty map passes zero-length arrays.
        if (headers != null) {
            size = headers.size();
            keys = new String[size];
            values = new String[size];

            int i = 0;
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                keys[i] = entry.getKey();
                values[i] = entry.getValue();
                ++i;
            }
        }

        setDataSourceAndHeaders(Uri.decode(uri.toString()), keys, values);
    }

    public void setDisplay(SurfaceHolder sh) {
        // sh must not be null, since its surface is read directly; the holder is stored first so
        // updateSurfaceScreenOn can apply the current flag to it.
        mSurfaceHolder = sh;
        setSurface(sh.getSurface());
        updateSurfaceScreenOn();
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }


    public void setScreenOnWhilePlaying(boolean screenOn) {
        // Acts only when the value changes; without a holder the flag is still stored and a
        // warning logged.
        if (mScreenOnWhilePlaying != screenOn) {
            if (screenOn && mSurfaceHolder == null) {
                Log.w("DXMediaPlayer", "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }

            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying);
        }
    }

    // Called from native code to deliver player events on the handler's thread
    private void postEventFromNative(int what, int arg1, int arg2) {
        // obtainMessage puts the code in what and the two ints in arg1 and arg2, leaving obj null.
        mEventHandler.sendMessage(mEventHandler.obtainMessage(what, arg1, arg2));
    }

    private native void create(Object weak_this);

    static {
        // Runs once at class initialization, before any native method can be called.
        System.loadLibrary("dx_media");
    }

    /**
     * Inner class, so it reads the outer player's listener fields when each message is handled; a
     * listener set after an event is posted but before it is handled still receives it.
     */
    private class EventHandler extends Handler {
        private DXMediaPlayer mMediaPlayer;

        public EventHandler(DXMediaPlayer mp, Looper looper) {
            super(looper);
            mMediaPlayer = mp;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MEDIA_PREPARED:
                    if (mOnPreparedListener != null)
                        mOnPreparedListener.onPrepared(mMediaPlayer);
                    return;

                case MEDIA_PLAYBACK_COMPLETE:
                    if (mOnCompletionListener != null)
                        mOnCompletionListener.onCompletion(mMediaPlayer);
                    return;

                case MEDIA_BUFFERING_UPDATE:
                    if (mOnBufferingUpdateListener != null)
                        mOnBufferingUpdateListener.onBufferingUpdate(mMediaPlayer, msg.arg1);
                    return;

                case MEDIA_SEEK_COMPLETE:
                    if (mOnSeekCompleteListener != null)
                        mOnSeekCompleteListener.onSeekComplete(mMediaPlayer);
                    return;

                case MEDIA_SET_VIDEO_SIZE:
                    if (mOnVideoSizeChangedListener != null)
                        mOnVideoSizeChangedListener.onVideoSizeChanged(mMediaPlayer, msg.arg1, msg.arg2);
                    return;

                // Recognized but ignored; break leaves the switch without the unknown-type log.
                case MEDIA_NOP:
                    break;

                // The error listener gets only arg1, and arg2 appears only in the log. If no
                // listener is set or it returns false, onCompletion fires as well.
                case MEDIA_ERROR:
                    Log.e("DXMediaPlayer", "Error (" + msg.arg1 + "," + msg.arg2 + ")");
                    boolean error_was_handled = false;
                    if (mOnErrorListener != null)
                        error_was_handled = mOnErrorListener.onError(mMediaPlayer, msg.arg1);

                    if (mOnCompletionListener != null && !error_was_handled)
                        mOnCompletionListener.onCompletion(mMediaPlayer);
                    return;

                // The info listener's return value is ignored.
                case MEDIA_INFO:
                    if (msg.arg1 != MEDIA_INFO_VIDEO_TRACK_LAGGING)
                        Log.i("DXMediaPlayer", "Info (" + msg.arg1 + "," + msg.arg2 + ")");

                    if (mOnInfoListener != null)
                        mOnInfoListener.onInfo(mMediaPlayer, msg.arg1, msg.arg2);
                    return;

                case MEDIA_TIMED_TEXT:
                    // The listener runs only when the message has no object, and then gets null
                    // text.
                    if (mOnTimedTextListener != null) {
                        if (msg.obj == null) {
                            mOnTimedTextListener.onTimedText(mMediaPlayer, null);
                        }
                    }
                    return;

                default:
                    Log.e("DXMediaPlayer", "Unknown message type " + msg.what);
            }
        }
    }

    /**
     * Numbers are not in name order: the 4:3 variants are 1 and 4, the 16:9 ones 2 and 5.
     */
    public static final int SCREEN_AUTO = 0;
    public static final int SCREEN_AUTO_16_9 = 2;
    public static final int SCREEN_AUTO_4_3 = 1;
    public static final int SCREEN_FULL = 3;
    public static final int SCREEN_FULL_16_9 = 5;
    public static final int SCREEN_FULL_4_3 = 4;
}
