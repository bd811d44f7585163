package com.rennolix.iptv.activity.vod;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.rennolix.iptv.activity.MainActivity;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv2.R;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Steps the VOD tests share; they run in IptvStandInApplication, the app against the IPTV server stand-in. */
final class VodSteps {
	private VodSteps() {
	}

	/** Runs the main looper until condition holds, for at most 10 s. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Builds and shows the activity that from started. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertTrue(intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The launcher, once the server has the room enabled. */
	static MainActivity launcher() {
		waitFor(DataApplication.getInstance()::isEnabled);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The VOD screen, opened from the launcher, with its hot list loaded (vods 2, 1 and 4, most clicked first). */
	static VodActivity vodScreen() {
		MainActivity launcher = launcher();
		launcher.findViewById(R.id.menu_item_vod_view).performClick();
		VodActivity vod = next(launcher, VodActivity.class);
		GridView grid = vod.findViewById(R.id.vodGridView);
		waitFor(() -> grid.getCount() > 0);
		return vod;
	}

	/** The search screen, opened from the VOD screen's first type. */
	static SearchActivity searchScreen() {
		VodActivity vod = vodScreen();
		((ListView) vod.findViewById(R.id.typeListView)).performItemClick(null, 0, 0);
		return next(vod, SearchActivity.class);
	}

	/** The details of the hot title at position, opened from the VOD screen. */
	static VodDetailActivity detailOfHot(int position) {
		VodActivity vod = vodScreen();
		GridView grid = vod.findViewById(R.id.vodGridView);
		grid.performItemClick(null, position, position);
		return next(vod, VodDetailActivity.class);
	}

	/** Presses play until the title's addresses have arrived, i.e. until play no longer says there is no video. */
	static void pressPlay(VodDetailActivity detail) {
		Button play = detail.findViewById(R.id.vod_play_button);
		waitFor(() -> {
			int toasts = ShadowToast.shownToastCount();
			play.performClick();
			return ShadowToast.shownToastCount() == toasts;
		});
	}
}
