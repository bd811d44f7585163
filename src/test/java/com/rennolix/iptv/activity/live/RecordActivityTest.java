/*
 * Plays recordings from the timeshift menu. The media are set so that each source ends after 2
 * seconds, so the player soon reaches a recording's end. Each test loads the first channel's
 * recordings, picks yesterday and opens its first programme in RecordPlayerActivity. It then
 * checks what follows: the next programme playing, the track list being emptied, or a failure
 * message. Addresses are built from the server port and yesterday's date in ISO form.
 */
package com.rennolix.iptv.activity.live;

import static com.rennolix.iptv.activity.live.LiveScreens.follow;
import static com.rennolix.iptv.activity.live.LiveScreens.fromMenu;
import static com.rennolix.iptv.activity.live.LiveScreens.media;
import static com.rennolix.iptv.activity.live.LiveScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennolix.host.ShadowMediaPlayerWithTracks;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv2.R;

import java.io.IOException;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

	@After
	public void stopServer() {
		LiveScreens.stop();
	}

	@Test
	public void recordingOfADayPlaysToItsEndThenTheNextPlays() {
		waitFor(DataApplication.getInstance()::isEnabled);
		// Each recording ends after 2 s, so the move to the next one happens within the wait.
		media(2_000);
		RecordActivity records = fromMenu(R.id.menu_item_timeshift_view, RecordActivity.class);
		ListView channels = records.findViewById(R.id.program_list_view);
		GridView days = records.findViewById(R.id.date_grid_view);
		ListView list = records.findViewById(R.id.record_list_view);
		// the first channel's recordings load, and again when the list selects it; each load shows today
		waitFor(() -> channels.getCount() == 2 && (channels.isInTouchMode() || channels.getSelectedItemPosition() == 0));
		// The day is picked only when the records are loaded and no GetRecProgram request is still
		// pending, since a load that arrives later would show today again.
		waitFor(() -> ReflectionHelpers.getField(records, "records") != null && !LiveScreens.inFlight("GetRecProgram"));
		// Position 1 of the day grid is yesterday, and its list has three programmes.
		days.performItemClick(null, 1, 1); // yesterday: 新闻频道's three programmes
		waitFor(() -> list.getCount() == 3);
		list.performItemClick(null, 0, 0);

		RecordPlayerActivity player = follow(records, RecordPlayerActivity.class);
		String day = "http://127.0.0.1:" + LiveScreens.server().port() + "/iptv2/timeshift/"
				+ LocalDate.now().minusDays(1) + "/1/";
		waitFor(() -> (day + "070000.ts").equals(playing(player)));
		// The first recording ends after 2 s, and the player goes on by itself to the list's next
		// one, 120000.ts.
		waitFor(() -> (day + "120000.ts").equals(playing(player))); // at the end of the first
	}

	@Test
	@Config(shadows = ShadowMediaPlayerWithTracks.class)
	public void theOpenTrackListKeepsNoTracksOfTheRecordingBefore() {
		waitFor(DataApplication.getInstance()::isEnabled);
		media(2_000);
		RecordPlayerActivity player = playYesterdaysFirstRecording();
		waitFor(() -> playing(player).endsWith("070000.ts"));
		player.onKeyDown(KeyEvent.KEYCODE_I, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_I));
		ListView tracks = player.findViewById(R.id.vod_track_list);
		waitFor(() -> tracks.getCount() == 2);
		waitFor(() -> playing(player).endsWith("120000.ts"));
		// Once the next recording plays, the list still open must have dropped the first
		// recording's tracks.
		assertEquals(0, tracks.getCount());
	}

	/** Opens yesterday's recordings of the first channel and plays the first of them. */
	private static RecordPlayerActivity playYesterdaysFirstRecording() {
		// Waits for the loads to settle before picking yesterday, so a late answer cannot reset
		// the day.
		RecordActivity records = fromMenu(R.id.menu_item_timeshift_view, RecordActivity.class);
		ListView list = records.findViewById(R.id.record_list_view);
		waitFor(() -> ReflectionHelpers.getField(records, "records") != null && !LiveScreens.inFlight("GetRecProgram"));
		((GridView) records.findViewById(R.id.date_grid_view)).performItemClick(null, 1, 1); // yesterday
		waitFor(() -> list.getCount() == 3);
		list.performItemClick(null, 0, 0);
		return follow(records, RecordPlayerActivity.class);
	}

	private static String playing(RecordPlayerActivity player) {
		MediaPlayer mp = ReflectionHelpers.getField(player, "mediaPlayer");
		// Also gives "" while the player has no media player yet.
		return mp != null && mp.isPlaying() ? String.valueOf(shadowOf(mp).getSourceUri()) : "";
	}

	@Test
	public void aRecordingThatCannotBeOpenedSaysSo() {
		waitFor(DataApplication.getInstance()::isEnabled);
		media(2_000);
		String day = "http://127.0.0.1:" + LiveScreens.server().port() + "/iptv2/timeshift/"
				+ LocalDate.now().minusDays(1) + "/1/";
		// Setting this source on a player throws, so the first recording cannot be opened.
		ShadowMediaPlayer.addException(DataSource.toDataSource(DataApplication.getInstance(), Uri.parse(day + "070000.ts")),
				new IOException("unreachable"));
		RecordPlayerActivity player = playYesterdaysFirstRecording();
		// Checked right after follow with no wait, so the failure must be shown during the
		// start-up that follow runs.
		assertEquals(player.getString(R.string.vod_loading_failed),
				((TextView) player.findViewById(R.id.loading_text_view)).getText().toString());
	}
}
