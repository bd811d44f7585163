/*
 * Exercises buying a live package and what follows from it. Each test waits for the application to
 * be enabled and makes every source play for an hour. It then opens the package grid from the
 * launcher menu. A purchase is a click on a package plus the confirm button of the dialog that
 * follows. The result is read from the latest toast, and on success from the player that the
 * package then opens.
 */
package com.rennolix.iptv.activity.live;

import static com.rennolix.iptv.activity.live.LiveScreens.follow;
import static com.rennolix.iptv.activity.live.LiveScreens.fromMenu;
import static com.rennolix.iptv.activity.live.LiveScreens.media;
import static com.rennolix.iptv.activity.live.LiveScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.GridView;

import com.brivetor.jni.ScaleNumjni;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PackageActivityTest {

	/**
	 * Runs before each test: every stream is an hour long, long enough that none ends during a
	 * test.
	 */
	@Before
	public void connect() {
		waitFor(DataApplication.getInstance()::isEnabled);
		media(3_600_000);
	}

	@After
	public void stopServer() {
		LiveScreens.stop();
	}

	private static void buy(PackageActivity packages, int position) {
		GridView grid = packages.findViewById(R.id.gridView);
		// Clicking a package that has not been paid for shows a confirmation dialog; its enter
		// button makes the purchase.
		grid.performItemClick(null, position, position);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialogEnterButton).performClick();
	}

	@Test
	public void buysPackageThenPlaysItsFirstChannel() {
		// Decode type 0 makes the package open PlayerActivity, the system player, and not the
		// software-decoding player a phone gets by default.
		new IptvSP(DataApplication.getInstance()).setDecodeType(0);
		PackageActivity packages = fromMenu(R.id.menu_item_live_view, PackageActivity.class); // a phone: IP live
		GridView grid = packages.findViewById(R.id.gridView);
		waitFor(() -> grid.getCount() == 4); // the paid ones, then the server's three

		buy(packages, 2); // sports, 10 of the room's 50
		waitFor(() -> packages.getString(R.string.pay_success).equals(ShadowToast.getTextOfLatestToast()));
		// The package is clicked again only once the activity's consumes list holds the purchase.
		waitFor(() -> !((java.util.List<?>) ReflectionHelpers.getField(packages, "consumes")).isEmpty());
		grid.performItemClick(null, 2, 2);
		PlayerActivity player = follow(packages, PlayerActivity.class);
		MediaPlayer mp = ReflectionHelpers.getField(player, "mediaPlayer");
		waitFor(mp::isPlaying);
		assertEquals("http://127.0.0.1:" + LiveScreens.server().port() + "/iptv2/live/3.ts",
				String.valueOf(shadowOf(mp).getSourceUri()));
		assertEquals(3, ScaleNumjni.getScale()); // the box's scaler: full screen
		assertEquals(View.VISIBLE, player.findViewById(R.id.waterMarkImageView).getVisibility());
	}

	@Test
	public void roomWithoutMoneyIsToldSoAndPlaysNothing() {
		// The room gets 5.0, less than the 20 the movie package costs, so the purchase is refused.
		LiveScreens.server().client(IptvUtil.getMacAddress(DataApplication.getInstance())).addProperty("money", 5.0);
		PackageActivity packages = fromMenu(R.id.menu_item_live_view, PackageActivity.class);
		GridView grid = packages.findViewById(R.id.gridView);
		waitFor(() -> grid.getCount() == 4);
		buy(packages, 3); // movies, 20
		waitFor(() -> packages.getString(R.string.pay_no_money).equals(ShadowToast.getTextOfLatestToast()));
		// A refused purchase starts no activity.
		assertNull(shadowOf(packages).getNextStartedActivity());
	}
}
