package com.rennolix.iptv.activity.live;

import static com.rennolix.iptv.activity.live.LiveScreens.follow;
import static com.rennolix.iptv.activity.live.LiveScreens.fromMenu;
import static com.rennolix.iptv.activity.live.LiveScreens.media;
import static com.rennolix.iptv.activity.live.LiveScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.GridView;
import android.widget.ListView;

import com.rennolix.host.IptvServerForTests;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv2.R;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

	@After
	public void stopServer() {
		IptvServerForTests.stop();
	}

	@Test
	public void recordingOfADayPlaysToItsEndThenTheNextPlays() {
		waitFor(DataApplication.getInstance()::isEnabled);
		media(2_000);
		RecordActivity records = fromMenu(R.id.menu_item_timeshift_view, RecordActivity.class);
		ListView channels = records.findViewById(R.id.program_list_view);
		GridView days = records.findViewById(R.id.date_grid_view);
		ListView list = records.findViewById(R.id.record_list_view);
		waitFor(() -> channels.getCount() == 2);
		days.performItemClick(null, 1, 1); // yesterday: 新闻频道's three programmes
		waitFor(() -> list.getCount() == 3);
		list.performItemClick(null, 0, 0);

		RecordPlayerActivity player = follow(records, RecordPlayerActivity.class);
		String day = "http://127.0.0.1:" + LiveScreens.server().port() + "/iptv2/timeshift/"
				+ LocalDate.now().minusDays(1) + "/1/";
		waitFor(() -> (day + "070000.ts").equals(playing(player)));
		waitFor(() -> (day + "120000.ts").equals(playing(player))); // at the end of the first
	}

	private static String playing(RecordPlayerActivity player) {
		MediaPlayer mp = ReflectionHelpers.getField(player, "mediaPlayer");
		return mp != null && mp.isPlaying() ? String.valueOf(shadowOf(mp).getSourceUri()) : "";
	}
}
