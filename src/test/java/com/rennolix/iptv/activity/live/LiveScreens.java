package com.rennolix.iptv.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.volley.RequestQueue;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.host.IptvServerForTests;
import com.rennolix.host.IptvServerStandIn;
import com.rennolix.iptv.activity.MainActivity;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv2.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** What the live tests share: the media the players find, waiting on the main looper, going to the next screen. */
final class LiveScreens {
	private LiveScreens() {
	}

	private static final List<ActivityController<?>> started = new ArrayList<>();

	/**
	 * Ends the program as its process's end would: the screens that the test started, then the server (the test
	 * application ends the app's polling and its request queue).
	 */
	static void stop() {
		for (ActivityController<?> c : started)
			c.pause().stop().destroy();
		started.clear();
		IptvServerForTests.stop();
	}

	/** Whether a request of the app to this server tag waits for its answer, or its answer for delivery. */
	static boolean inFlight(String tag) {
		boolean[] found = { false };
		RequestQueue queue = ReflectionHelpers.getField(
				VolleySingleton.getVolleySingleton(DataApplication.getInstance()), "requestQueue");
		queue.cancelAll(request -> found[0] |= request.getUrl().contains(tag));
		return found[0];
	}

	/** The server stand-in of the test's application. */
	static IptvServerStandIn server() {
		return IptvServerForTests.current();
	}

	/**
	 * The system player, as on a device: every source plays durationMs with a picture; the failing ones fail as they
	 * start.
	 */
	static void media(int durationMs, String... failing) {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(durationMs, 0);
			for (String url : failing)
				if (source.equals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url))))
					info.scheduleErrorAtOffset(1, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
			return info;
		});
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as on a device
			ReflectionHelpers.setField(shadow, "videoWidth", 1280);
			ReflectionHelpers.setField(shadow, "videoHeight", 720);
		});
	}

	/** Runs the main looper, its clock along with real time, until condition holds, for at most 20 s. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20_000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The launcher's home screen past its welcome; a click on the menu item, and the screen that it opens. */
	static <T extends Activity> T fromMenu(int item, Class<T> type) {
		MainActivity home = start(Robolectric.buildActivity(MainActivity.class));
		home.findViewById(R.id.btn_language_en).performClick();
		home.findViewById(item).performClick();
		return follow(home, type);
	}

	/** Starts the activity that from asked for, as the system does, with its surface created. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent sent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", sent);
		assertEquals(type.getName(), sent.getComponent().getClassName());
		// the intent crosses to the new activity in a parcel
		Parcel parcel = Parcel.obtain();
		sent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent intent = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		intent.setExtrasClassLoader(type.getClassLoader());
		return start(Robolectric.buildActivity(type, intent));
	}

	/** Starts the activity; its window's surfaces are created as it shows, before any later message. */
	static <T extends Activity> T start(ActivityController<T> controller) {
		started.add(controller);
		T activity = controller.create().start().postCreate(null).resume().get();
		for (int id : new int[] { R.id.surfaceView, R.id.vod_video_view, R.id.video_view }) {
			SurfaceView view = activity.findViewById(id);
			if (view != null)
				for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
					c.surfaceCreated(view.getHolder());
		}
		controller.visible();
		return activity;
	}
}
