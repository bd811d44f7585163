package com.rennolix.iptv.activity.vod;

import static com.rennolix.iptv.activity.vod.VodSteps.detailOfHot;
import static com.rennolix.iptv.activity.vod.VodSteps.next;
import static com.rennolix.iptv.activity.vod.VodSteps.pressPlay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennolix.host.IptvServerForTests;
import com.rennolix.host.IptvStandInApplication;
import com.rennolix.host.ShadowMediaPlayerWithTracks;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv2.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@Config(application = IptvStandInApplication.class)
public class VodPlayerActivityTest {
	/**
	 * Filled by the create listener in the order the app builds players. JUnit makes a new
	 * instance for each test, so indices start again at 0.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void tenMinuteVideos() {
		// Every source lasts 600 000 ms with no preparation delay, so a prepare finishes as soon
		// as the looper idles, and 95 000 ms lies well inside the video.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@After
	public void stopServer() {
		IptvServerForTests.stop();
	}

	@Test
	public void resumesTitleWhereItStopped() {
		// The hot list is ordered vods 2, 1 and 4, so position 1 is vod 1.
		VodDetailActivity detail = detailOfHot(1); // vod 1
		pressPlay(detail);
		VodPlayerActivity first = next(detail, VodPlayerActivity.class);
		surface(first, true);
		MediaPlayer player = players.get(0);
		// The player is put at 95 s and the buffering callback is called by hand. Destroying the
		// surface then ends this playback, and the second play below is expected to offer that
		// position.
		shadowOf(player).setCurrentPosition(95_000);
		first.onBufferingUpdate(player, 100);
		surface(first, false);

		pressPlay(detail);
		// The same detail screen started a second player screen; next reads that newer intent.
		VodPlayerActivity again = next(detail, VodPlayerActivity.class);
		surface(again, true);
		Dialog resume = ShadowDialog.getLatestDialog();
		// 95 000 ms is 95 s, which is 1 min 35 s, so the dialog text must contain "01:35".
		assertTrue(((TextView) resume.findViewById(R.id.dialogContentTextView)).getText().toString().contains("01:35"));
		resume.findViewById(R.id.dialogEnterButton).performClick();
		// Runs the seek and start that the confirm click posts, so the second player has a
		// position to read.
		shadowOf(Looper.getMainLooper()).idle();
		int position = players.get(1).getCurrentPosition();
		// The upper bound leaves a few seconds for the shadow player's clock to advance while it
		// plays.
		assertTrue(position >= 95_000 && position < 100_000);
	}

	@Test
	public void nextPartStartsAtEndOfOne() {
		VodPlayerActivity activity = playFirstPartOfVod4();
		MediaPlayer player = players.get(0);
		// Part one of vod 4 plays from the file 4-1.mp4.
		assertTrue(shadowOf(player).getSourceUri().getPath().endsWith("/vod/4-1.mp4"));

		// Completion moves the same MediaPlayer object on to part two, which is why players.get(0)
		// is checked again rather than a new player.
		shadowOf(player).invokeCompletionListener();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(player).getSourceUri().getPath().endsWith("/vod/4-2.mp4"));
		assertTrue(player.isPlaying());
		IptvSP sp = new IptvSP(activity);
		assertEquals(4, sp.getLastPlay()); // for auto-play after boot
		// The part index is zero-based, so 1 is the second part of vod 4.
		assertEquals(1, sp.getLastPlayIndex());
	}

	@Test
	@Config(shadows = ShadowMediaPlayerWithTracks.class)
	public void theOpenTrackListKeepsNoTracksOfThePartBefore() {
		VodPlayerActivity activity = playFirstPartOfVod4();
		activity.onKeyDown(KeyEvent.KEYCODE_I, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_I));
		shadowOf(Looper.getMainLooper()).idle();
		ListView tracks = activity.findViewById(R.id.vod_track_list);
		assertEquals(2, tracks.getCount());

		shadowOf(players.get(0)).invokeCompletionListener();
		shadowOf(Looper.getMainLooper()).idle();
		// After the move to part two, the track button is hidden and the open list is emptied
		// rather than left with part one's tracks.
		assertEquals(View.GONE, activity.findViewById(R.id.vod_track_btn).getVisibility());
		assertEquals(0, tracks.getCount());
	}

	/** Vod 4 has two parts: its detail screen plays the first. */
	private static VodPlayerActivity playFirstPartOfVod4() {
		// Position 2 in the hot order 2, 1, 4 is vod 4.
		VodDetailActivity detail = detailOfHot(2); // vod 4, two parts
		// For a title with several parts, play opens a dialog with a grid of part numbers, and
		// item 0 picks part one.
		pressPlay(detail);
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.num_grid_view)).performItemClick(null, 0, 0);
		VodPlayerActivity activity = next(detail, VodPlayerActivity.class);
		surface(activity, true);
		return activity;
	}

	/** The video surface appears (and the player prepares) or goes away. */
	private static void surface(VodPlayerActivity activity, boolean created) {
		SurfaceView view = activity.findViewById(R.id.vod_video_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
		// Iterates over a copy so that callbacks which add or remove themselves while being called
		// do not disturb the loop.
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			if (created)
				callback.surfaceCreated(holder);
			else
				callback.surfaceDestroyed(holder);
		}
		// Runs the work that the callbacks posted, such as preparing or releasing the player,
		// before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
