/*
 * Covers the software-decoding player that a phone gets for a live package when no decode type is
 * set. Each test registers the live address with the decoder's shadow and opens the free package
 * through the launcher menu. It then reads the activity's private DXMediaPlayer. Both tests check
 * the address and the screen mode it plays with, or that a stream with an end starts again.
 */
package com.rennolix.iptv.activity.live;

import static com.rennolix.iptv.activity.live.LiveScreens.follow;
import static com.rennolix.iptv.activity.live.LiveScreens.fromMenu;
import static com.rennolix.iptv.activity.live.LiveScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv2.R;
import com.rennolix.media.DXMediaPlayer;
import com.rennolix.media.shadow.ShadowDXMediaPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoftPlayerActivityTest {

	@After
	public void stopServer() {
		LiveScreens.stop();
		// Media are registered on the shadow class, so they are cleared for the next test.
		ShadowDXMediaPlayer.clearMedia();
	}

	private SoftPlayerActivity openFreePackage() {
		waitFor(DataApplication.getInstance()::isEnabled);
		PackageActivity packages = fromMenu(R.id.menu_item_live_view, PackageActivity.class);
		GridView grid = packages.findViewById(R.id.gridView);
		waitFor(() -> grid.getCount() == 4);
		// With no decode type set, the same free package opens SoftPlayerActivity and not
		// PlayerActivity.
		grid.performItemClick(null, 1, 1); // free: a phone decodes in software unless set otherwise
		return follow(packages, SoftPlayerActivity.class);
	}

	private static String live() {
		return "http://127.0.0.1:" + LiveScreens.server().port() + "/iptv2/live/1.ts";
	}

	@Test
	public void phonePlaysThePackageWithTheSoftDecoder() {
		waitFor(DataApplication.getInstance()::isEnabled);
		// The live address is registered with the decoder shadow before the player opens, at 1280
		// × 720.
		ShadowDXMediaPlayer.addMedia(live(), 0, 1280, 720);
		SoftPlayerActivity player = openFreePackage();
		DXMediaPlayer mp = ReflectionHelpers.getField(player, "mediaPlayer");
		ShadowDXMediaPlayer decoder = Shadow.extract(mp);
		waitFor(mp::isPlaying);
		assertEquals(live(), decoder.getDataSource());
		// The decoder plays full screen.
		assertEquals(DXMediaPlayer.SCREEN_FULL, decoder.getScreenRatio());
	}

	@Test
	public void streamThatEndsIsPlayedAgain() {
		waitFor(DataApplication.getInstance()::isEnabled);
		// This stream lasts 1000 ms.
		ShadowDXMediaPlayer.addMedia(live(), 1_000, 1280, 720);
		DXMediaPlayer mp = ReflectionHelpers.getField(openFreePackage(), "mediaPlayer");
		// First past 900 ms, close to the end, then below 500 ms while it is still playing, which
		// can only happen after the stream has restarted.
		waitFor(() -> mp.isPlaying() && mp.getCurrentPosition() > 900);
		waitFor(() -> mp.isPlaying() && mp.getCurrentPosition() < 500);
	}
}
