/*
 * Opens the free live package with the system decoder before each test, waits until channel 1
 * plays, and then drives PlayerActivity. Input is key presses on its window or its seek bar, or
 * calls to its surface callbacks. What is playing is read from the private media player: its
 * source address while it plays, and "" otherwise. Tests cover changing channels, the channel menu
 * with its EPG, the channel list changing under the player, timeshift and back, and the surface
 * going away and returning.
 */
package com.rennolix.iptv.activity.live;

import static com.rennolix.iptv.activity.live.LiveScreens.follow;
import static com.rennolix.iptv.activity.live.LiveScreens.fromMenu;
import static com.rennolix.iptv.activity.live.LiveScreens.media;
import static com.rennolix.iptv.activity.live.LiveScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;

import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.LiveTV;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv2.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
	/**
	 * The player that setUp opened; each test starts with it playing channel 1.
	 */
	private PlayerActivity player;

	@Before
	public void openBasicPackage() {
		waitFor(DataApplication.getInstance()::isEnabled);
		media(3_600_000);
		new IptvSP(DataApplication.getInstance()).setDecodeType(0);
		PackageActivity packages = fromMenu(R.id.menu_item_live_view, PackageActivity.class);
		GridView grid = packages.findViewById(R.id.gridView);
		waitFor(() -> grid.getCount() == 4);
		// Position 1 of the four packages is the free one, with two channels.
		grid.performItemClick(null, 1, 1); // the free one: 新闻频道, 综合频道
		player = follow(packages, PlayerActivity.class);
		waitFor(() -> playing().endsWith("/iptv2/live/1.ts"));
	}

	@After
	public void stopServer() {
		LiveScreens.stop();
	}

	/** The address the player plays, or "" while it does not. */
	private String playing() {
		// Reads the private field because the activity does not expose its player.
		MediaPlayer mp = ReflectionHelpers.getField(player, "mediaPlayer");
		return mp.isPlaying() ? String.valueOf(shadowOf(mp).getSourceUri()) : "";
	}

	/**
	 * Each key is sent as a down event and then an up event, the way a remote sends it.
	 */
	private void press(View target, int... keys) {
		for (int key : keys) {
			target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
	}

	@Test
	public void changesChannelByKeyAndByNumber() {
		View screen = player.getWindow().getDecorView();
		// Up moves to the next channel: from 1.ts to 2.ts.
		press(screen, KeyEvent.KEYCODE_DPAD_UP);
		waitFor(() -> playing().endsWith("/iptv2/live/2.ts"));
		// The digits 0, 0, 1 select channel number 1, and the player saves it as the last channel
		// watched.
		press(screen, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1);
		waitFor(() -> playing().endsWith("/iptv2/live/1.ts"));
		assertEquals(1, new IptvSP(player).getLastLiveProg());
	}

	@Test
	public void okOpensTheChannelListWithTheEpg() {
		press(player.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(View.VISIBLE, player.findViewById(R.id.menuLayout).getVisibility());
		GridView epg = player.findViewById(R.id.epgGridView);
		// The EPG grid loads from the server after the menu opens, so its visibility and its three
		// entries are polled.
		waitFor(() -> epg.getVisibility() == View.VISIBLE && epg.getCount() == 3);
	}

	@Test
	public void channelLeavingTheListAsksThenPlaysTheNewFirst() {
		// Gson parses this single-quoted JSON because fromJson reads leniently.
		LiveTV kept = new Gson().fromJson("{'id':2,'name':'综合频道','httpUrl':'http://127.0.0.1:"
				+ LiveScreens.server().port() + "/iptv2/live/2.ts'}", LiveTV.class);
		// The new list no longer holds channel 1, which is playing, so the player stops it and
		// asks before it goes on.
		player.notifyProgramsChanged(Collections.singletonList(kept)); // what the minute's poll brings
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(player.getString(R.string.live_player_dialog_renew),
				((TextView) dialog.findViewById(R.id.dialogContentTextView)).getText().toString());
		assertEquals("", playing());
		dialog.findViewById(R.id.dialogCancelButton).performClick(); // stay
		// Even after cancel, the player goes to the first channel of the new list, 2.ts.
		waitFor(() -> playing().endsWith("/iptv2/live/2.ts"));
	}

	@Test
	public void timeshiftStepsBackThenReturnsToLive() {
		// Left on the screen opens the timeshift controls with the bar at the live position.
		press(player.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(View.VISIBLE, player.findViewById(R.id.timeshift_control_layout).getVisibility());
		SeekBar bar = player.findViewById(R.id.progress_view);
		int live = bar.getProgress();
		bar.requestFocus();
		// Left on the bar steps one minute back and leaves live.
		press(bar, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(live - 60_000, bar.getProgress()); // one step of a minute
		// The segment path holds a date and the channel, and it ends at a half-hour start: minutes
		// 00 or 30 and seconds 00, for example 143000.ts.
		waitFor(() -> playing().matches(".*/iptv2/timeshift/\\d{4}-\\d\\d-\\d\\d/1/\\d\\d[03]000\\.ts"));

		player.findViewById(R.id.timeshift_to_live_btn).performClick();
		waitFor(() -> playing().endsWith("/iptv2/live/1.ts"));
		// Back at live, the bar is at its maximum again.
		assertEquals(bar.getMax(), bar.getProgress());
	}

	@Test
	public void playsAgainWhenItsScreenComesBack() {
		// The surface's callbacks are called by hand, destroyed then created, as the system would
		// call them around leaving the screen and returning.
		SurfaceView view = player.findViewById(R.id.surfaceView);
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			c.surfaceDestroyed(view.getHolder()); // home pressed
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(view.getHolder()); // back to the player
		waitFor(() -> playing().endsWith("/iptv2/live/1.ts"));
	}

	/**
	 * A first step back, then a return to live, then the same step back again; timeshift must
	 * start again the second time as well.
	 */
	@Test
	public void aSecondStepBackAfterLivePlaysTheTimeshiftAgain() {
		press(player.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_LEFT);
		SeekBar bar = player.findViewById(R.id.progress_view);
		bar.requestFocus();
		press(bar, KeyEvent.KEYCODE_DPAD_LEFT);
		waitFor(() -> playing().contains("/iptv2/timeshift/"));
		player.findViewById(R.id.timeshift_to_live_btn).performClick();
		waitFor(() -> playing().endsWith("/iptv2/live/1.ts"));

		press(player.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_LEFT);
		bar.requestFocus();
		press(bar, KeyEvent.KEYCODE_DPAD_LEFT); // into the same half hour
		waitFor(() -> playing().contains("/iptv2/timeshift/"));
	}
}
