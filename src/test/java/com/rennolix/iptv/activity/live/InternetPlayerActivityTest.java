package com.rennolix.iptv.activity.live;

import static com.rennolix.iptv.activity.live.LiveScreens.follow;
import static com.rennolix.iptv.activity.live.LiveScreens.media;
import static com.rennolix.iptv.activity.live.LiveScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.GridView;

import com.rennolix.host.IptvServerForTests;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InternetPlayerActivityTest {

	@After
	public void stopServer() {
		IptvServerForTests.stop();
	}

	@Test
	public void categoryOpensItsChannelsAndAFailingAddressGivesWayToTheNext() {
		waitFor(DataApplication.getInstance()::isEnabled);
		String host = "http://127.0.0.1:" + LiveScreens.server().port();
		media(3_600_000, host + "/iptv2/live/1.ts");
		ClassesActivity classes = Robolectric.buildActivity(ClassesActivity.class).setup().get();
		GridView grid = classes.findViewById(R.id.gridView);
		waitFor(() -> grid.getCount() == 3); // from the fixed host
		grid.performItemClick(null, 0, 0);

		InternetPlayerActivity player = follow(classes, InternetPlayerActivity.class);
		waitFor(() -> {
			MediaPlayer mp = ReflectionHelpers.getField(player, "mediaPlayer");
			return mp.isPlaying() && (host + "/iptv2/live/1.m3u8").equals(String.valueOf(shadowOf(mp).getSourceUri()));
		});
	}
}
