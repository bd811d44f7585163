/*
 * Stand-in: dx_media, the native media library behind DXMediaPlayer's native methods. The renderer is
 * not rebuilt: this player decodes and shows nothing. It keeps the player's states (idle, initialized,
 * prepared, started, paused, stopped, completed, released), knows a source by what addMedia told it
 * (duration, video size), counts the position on the looper's clock while started, and posts its
 * events through DXMediaPlayer.postEventFromNative as the native side does: video size and prepared
 * after a prepare, playback complete when a source with a duration reaches its end, an error when it
 * cannot open the source.
 */
package com.rennolix.media.shadow;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.rennolix.media.DXMediaPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(DXMediaPlayer.class)
public class ShadowDXMediaPlayer {
	/** The what codes of DXMediaPlayer's EventHandler. */
	static final int MEDIA_PREPARED = 1, MEDIA_PLAYBACK_COMPLETE = 2, MEDIA_SET_VIDEO_SIZE = 5, MEDIA_ERROR = 8;
	/** The native error a source that cannot be opened gives (MEDIA_ERROR_UNKNOWN, ERROR_IO). */
	static final int ERROR_UNKNOWN = 1, ERROR_IO = -1004;

	private enum State { IDLE, INITIALIZED, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, END }

	/** A source the stand-in can open: duration in ms (0 for a live stream, which never ends) and video size. */
	static final class Media {
		final int duration, width, height;

		Media(int duration, int width, int height) {
			this.duration = duration;
			this.width = width;
			this.height = height;
		}
	}

	private static final Map<String, Media> MEDIA = new HashMap<>();

	/** Makes a source playable, as a stream or file at that address would be. */
	public static void addMedia(String path, int durationMs, int width, int height) {
		MEDIA.put(path, new Media(durationMs, width, height));
	}

	public static void clearMedia() {
		MEDIA.clear();
	}

	@RealObject
	private DXMediaPlayer player;
	private State state = State.IDLE;
	private String path;
	private Media media;
	/** Position at the last start/pause, and the clock when started. */
	private int position;
	private long startedAt;
	private int screenRatio;
	private Surface surface;
	private final Handler clock = new Handler(Looper.getMainLooper());
	private final Runnable end = new Runnable() {
		@Override
		public void run() {
			position = media.duration;
			state = State.COMPLETED;
			post(MEDIA_PLAYBACK_COMPLETE, 0, 0);
		}
	};

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected void create(Object weakThis) {
	}

	private void post(int what, int arg1, int arg2) {
		ReflectionHelpers.callInstanceMethod(player, "postEventFromNative", ClassParameter.from(int.class, what),
				ClassParameter.from(int.class, arg1), ClassParameter.from(int.class, arg2));
	}

	private void check(boolean allowed, String call) {
		if (!allowed)
			throw new IllegalStateException(call + " in state " + state);
	}

	@Implementation
	protected void setDataSource(String path) throws Exception {
		check(state == State.IDLE, "setDataSource");
		this.path = path;
		state = State.INITIALIZED;
	}

	@Implementation
	protected void setDataSourceAndHeaders(String path, String[] keys, String[] values) throws Exception {
		setDataSource(path);
	}

	@Implementation
	protected void setSurface(Surface surface) {
		this.surface = surface;
	}

	@Implementation
	protected void prepare() throws Exception {
		check(state == State.INITIALIZED || state == State.STOPPED, "prepare");
		if (!open())
			throw new IOException("cannot open " + path);
	}

	@Implementation
	protected void prepareAsync() throws Exception {
		check(state == State.INITIALIZED || state == State.STOPPED, "prepareAsync");
		if (!open())
			post(MEDIA_ERROR, ERROR_UNKNOWN, ERROR_IO);
	}

	private boolean open() {
		media = MEDIA.get(path);
		if (media == null)
			return false;
		position = 0;
		state = State.PREPARED;
		post(MEDIA_SET_VIDEO_SIZE, media.width, media.height);
		post(MEDIA_PREPARED, 0, 0);
		return true;
	}

	@Implementation
	protected void start() {
		check(state == State.PREPARED || state == State.PAUSED || state == State.COMPLETED
				|| state == State.STARTED, "start");
		if (state == State.STARTED)
			return;
		if (state == State.COMPLETED)
			position = 0;
		state = State.STARTED;
		startedAt = SystemClock.uptimeMillis();
		if (media.duration > 0)
			clock.postDelayed(end, media.duration - position);
	}

	@Implementation
	protected void pause() {
		check(state == State.STARTED || state == State.PAUSED, "pause");
		position = getCurrentPosition();
		clock.removeCallbacks(end);
		state = State.PAUSED;
	}

	@Implementation
	protected boolean isPlaying() {
		return state == State.STARTED;
	}

	@Implementation
	protected void stop() {
		check(state != State.IDLE && state != State.INITIALIZED && state != State.END, "stop");
		clock.removeCallbacks(end);
		position = 0;
		state = State.STOPPED;
	}

	@Implementation
	protected void reset() {
		clock.removeCallbacks(end);
		path = null;
		media = null;
		position = 0;
		state = State.IDLE;
	}

	@Implementation
	protected void release() {
		reset();
		surface = null;
		state = State.END;
	}

	@Implementation
	protected int getCurrentPosition() {
		if (state != State.STARTED)
			return position;
		long now = position + SystemClock.uptimeMillis() - startedAt;
		return (int) (media.duration > 0 ? Math.min(now, media.duration) : now);
	}

	@Implementation
	protected int getDuration() {
		return media == null ? 0 : media.duration;
	}

	@Implementation
	protected int getVideoWidth() {
		return media == null ? 0 : media.width;
	}

	@Implementation
	protected int getVideoHeight() {
		return media == null ? 0 : media.height;
	}

	@Implementation
	protected void setScreenRatio(int value) {
		screenRatio = value;
	}

	/** The screen ratio mode last set (DXMediaPlayer.SCREEN_*). */
	public int getScreenRatio() {
		return screenRatio;
	}

	/** The source the player has, or null. */
	public String getDataSource() {
		return path;
	}
}
