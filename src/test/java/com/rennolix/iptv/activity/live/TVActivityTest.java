/*
 * Drives the live-TV screen end to end under Robolectric. Without the DTV role, the launcher's
 * live item hands off to an external DVB player app. On a tuner box, the menu's channel scan runs
 * through its progress dialog, the channel list and channel stepping. Each test reaches TVActivity
 * through LiveScreens helpers and checks views, the latest dialog and ChTvInterface;
 * LiveScreens.stop() runs after each test.
 */
package com.rennolix.iptv.activity.live;

import static com.rennolix.iptv.activity.live.LiveScreens.fromMenu;
import static com.rennolix.iptv.activity.live.LiveScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennolix.iptv.activity.MainActivity;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;
import com.syvovio.tvos.dtv.ChScanInterface;
import com.syvovio.tvos.dtv.ChTvInterface;
import com.syvovio.tvos.dtv.tvap.DtvMiddleware;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TVActivityTest {

	@After
	public void stopServer() {
		LiveScreens.stop();
	}

	/**
	 * Sends a full key press through the activity's dispatchKeyEvent, down then up, so handlers
	 * keyed on either action see it.
	 */
	private static void press(TVActivity tv, int key) {
		tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
	}

	@Test
	public void withoutTheDtvRoleLiveOpensTheDvbPlayerApp() {
		waitFor(DataApplication.getInstance()::isEnabled);
		new IptvSP(DataApplication.getInstance()).setLiveType(IptvSP.LIVE_TYPE_DVB);
		MainActivity home = LiveScreens.start(Robolectric.buildActivity(MainActivity.class));
		home.findViewById(R.id.btn_language_en).performClick();
		home.findViewById(R.id.menu_item_live_view).performClick();
		// Only the package of the next started activity is checked, not its class.
		assertEquals("com.amlogic.DVBPlayer", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
	}

	/** The live item on the box with the DTV tuner (live is DVB, on this screen), then the menu's scan. */
	private static TVActivity scanOnDtvBox() {
		waitFor(DataApplication.getInstance()::isEnabled);
		// The flag is on only while fromMenu builds the activity and is reset in finally, so a
		// failed launch still leaves it off for later tests.
		IptvUtil.IS_SYVOVIO = true;
		TVActivity tv;
		try {
			tv = fromMenu(R.id.menu_item_live_view, TVActivity.class);
		} finally {
			IptvUtil.IS_SYVOVIO = false;
		}
		// MENU must open the menu layout before its first entry, the scan, can be clicked; the
		// visibility check makes a closed menu fail here rather than at the item click.
		press(tv, KeyEvent.KEYCODE_MENU);
		assertEquals(View.VISIBLE, tv.findViewById(R.id.tv_menu_layout).getVisibility());
		((ListView) tv.findViewById(R.id.tv_menu_view)).performItemClick(null, 0, 0);
		return tv;
	}

	@Test
	public void menuScanFindsTheChannelsThenAPickFromTheListAndUpPlayTheNext() {
		TVActivity tv = scanOnDtvBox();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView count = dialog.findViewById(R.id.tv_program_count_view);
		// The scan runs in the background, so the test polls until searching has stopped and the
		// dialog has closed before reading the dialog's final count and title.
		waitFor(() -> !ChScanInterface.isSearching() && !dialog.isShowing());
		assertEquals("4", count.getText().toString()); // TV services; the fifth is a radio
		assertEquals("Frequency: 482.0 MHz", // the last carrier
				((TextView) dialog.findViewById(R.id.dialog_title_view)).getText().toString());

		ListView channels = tv.findViewById(R.id.tv_programs_view);
		assertEquals(View.VISIBLE, tv.findViewById(R.id.tv_programs_layout).getVisibility());
		assertEquals(5, channels.getCount());
		TextView banner = tv.findViewById(R.id.tv_program_view);
		assertEquals("News One", banner.getText().toString());

		// Position 3 is the fourth entry. After BACK hides the list, UP steps one channel on, so
		// both the banner and the tuner's current program number are expected to name the next
		// channel, number 5.
		channels.performItemClick(null, 3, 3);
		press(tv, KeyEvent.KEYCODE_BACK); // closes the channel list
		press(tv, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("Kids Time", banner.getText().toString());
		// A separate ChTvInterface reads the tuner's current program and is released right after
		// the check.
		ChTvInterface dtv = new ChTvInterface(tv);
		assertEquals(5, dtv.getCurProgramNum());
		dtv.release();
	}

	@Test
	public void cancelStopsTheScanOnItsCarrierAndItsDialogClosesAtTheEnd() {
		TVActivity tv;
		Dialog dialog;
		synchronized (DtvMiddleware.class) { // the stand-in's tuner stays on the first carrier while held
			tv = scanOnDtvBox();
			dialog = ShadowDialog.getLatestDialog();
			TextView title = dialog.findViewById(R.id.dialog_title_view);
			// A title ending in the first carrier's frequency shows the scan has reached that
			// carrier, so the cancel lands on it.
			waitFor(() -> title.getText().toString().endsWith(" 474.0 MHz"));
			dialog.findViewById(R.id.dialogCancelButton).performClick();
			assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_wait_view).getVisibility());
			assertEquals(tv.getString(R.string.search_wait_stop), title.getText().toString());
		}
		// Once the lock is released the scan can stop; the test waits for both the end of the
		// search and the dialog's closing.
		waitFor(() -> !ChScanInterface.isSearching() && !dialog.isShowing());
		assertEquals(3, ((ListView) tv.findViewById(R.id.tv_programs_view)).getCount()); // the first carrier's
	}
}
