package com.rennolix.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennolix.host.IptvServerForTests;
import com.rennolix.host.IptvServerStandIn;
import com.rennolix.iptv.activity.MainActivity;
import com.rennolix.iptv.activity.MainActivity_;
import com.rennolix.iptv.activity.hotel.SceneryActivity;
import com.rennolix.iptv.activity.live.ClassesActivity;
import com.rennolix.iptv.activity.vod.VodActivity;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.service.IptvService;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv.widget.ScrollTextView;
import com.rennolix.iptv2.R;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The home screens' jobs, through MainActivity and MainActivity_ as they start with the IPTV server
 * stand-in serving.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
	private JsonObject client;

	@Before
	public void setUp() {
		// The lookup uses the app's own MAC, which IptvServerForTests.start wrote into room 8001's
		// entry when the application was created, so it finds that entry.
		client = IptvServerForTests.current().client(IptvUtil.getMacAddress(RuntimeEnvironment.getApplication()));
	}

	@After
	public void tearDown() {
		// Only the screens end here; the test application's afterTest cancels the polling timer
		// and the request queue.
		Launcher.stop();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Starts the home screen and waits for the client and its welcome word from the server. */
	private MainActivity startHome() {
		MainActivity home = Launcher.start(MainActivity.class).get();
		String word = client.get("welcomeWord").getAsString();
		assertTrue(Launcher.waitFor(() -> word.equals(text(home, R.id.wel_welcome_text_view)), 20000));
		return home;
	}

	@Test
	public void firstStartShowsWelcomeWordAndHotelName() {
		MainActivity home = startHome();
		String name = client.get("name").getAsString();
		assertTrue(Launcher.waitFor(() -> name.equals(text(home, R.id.headTitleTextView)), 20000));
		// Before a language is chosen, the welcome layout shows and the main menu stays hidden.
		assertEquals(View.VISIBLE, home.findViewById(R.id.welcome_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.main_layout).getVisibility());
	}

	@Test
	public void choosingLanguageShowsMenu() {
		MainActivity home = startHome();
		home.findViewById(R.id.btn_language_zh).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.welcome_layout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.main_layout).getVisibility());
		// The label is the first child of the live menu item; choosing Chinese must give it the
		// Chinese text.
		TextView live = (TextView) ((ViewGroup) home.findViewById(R.id.menu_item_live_view)).getChildAt(0);
		assertEquals("电视直播", live.getText().toString());
	}

	@Test
	public void menuItemOpensItsScreen() {
		MainActivity home = startHome();
		home.findViewById(R.id.btn_language_en).performClick();
		home.findViewById(R.id.menu_item_vod_view).performClick();
		// Robolectric records the started intent instead of opening VodActivity, so only its
		// target class is checked.
		assertEquals(VodActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wirelessItemShowsTheServersHotspotAndItsQrCode() {
		// The wireless item's dialog depends on the device being a set-top box and on wifiStatus 1
		// from the server.
		IptvUtil.IS_STB = true;
		client.addProperty("wifiStatus", 1);
		try {
			MainActivity home = startHome();
			home.findViewById(R.id.btn_language_en).performClick();
			home.findViewById(R.id.menu_item_wifi_view).performClick();
			// Other dialogs can show at the same time, such as the update offer that follows the
			// language choice, so the hotspot dialog is picked by its SSID view.
			Dialog ap = ShadowDialog.getShownDialogs().stream()
					.filter(d -> d.findViewById(R.id.wifi_ssid_view) != null).findFirst().get();
			assertEquals(client.get("wifiName").getAsString(), ((TextView) ap.findViewById(R.id.wifi_ssid_view)).getText().toString());
			assertEquals(client.get("wifiPassword").getAsString(), ((TextView) ap.findViewById(R.id.wifi_password_view)).getText().toString());
			ImageView qr = ap.findViewById(R.id.qr_code_view);
			// The QR code image is set later than the dialog, so the test waits for it.
			assertTrue(Launcher.waitFor(() -> qr.getDrawable() != null, 20000));
		} finally {
			IptvUtil.IS_STB = false;
		}
	}

	@Test
	public void disabledClientGetsToastAndLockOut() {
		MainActivity home = startHome();
		home.findViewById(R.id.btn_language_en).performClick();
		home.findViewById(R.id.menu_item_vod_view).performClick();
		// The VOD intent is kept so that the screen can be opened after the client is disabled.
		Intent toVod = shadowOf(home).getNextStartedActivity();
		client.addProperty("enable", false);
		DataApplication.getInstance().getDataFromServer();
		assertTrue(Launcher.waitFor(() -> !DataApplication.getInstance().isEnabled(), 20000));
		home.findViewById(R.id.menu_item_vod_view).performClick();
		assertEquals(home.getString(R.string.error_diabled), ShadowToast.getTextOfLatestToast());
		// A disabled client's click shows only the toast and starts nothing.
		assertNull(shadowOf(home).getNextStartedActivity());

		// the VOD screen opened before, when it comes back, is locked out
		Activity vod = Launcher.open(toVod);
		// The lock dialog comes from the VOD screen's own check, so the test waits for a showing
		// dialog.
		assertTrue(Launcher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000));
		Dialog lock = ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.error_diabled), ((TextView) lock.findViewById(R.id.dialogContentTextView)).getText().toString());
		// Confirming the lock sends the user back to MainActivity with CLEAR_TOP, dropping the
		// screens above it.
		lock.findViewById(R.id.dialogEnterButton).performClick();
		Intent back = shadowOf(vod).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void newerVersionOffersUpdateAndDownloadLands() {
		MainActivity home = startHome();
		home.findViewById(R.id.btn_language_en).performClick();
		assertTrue(Launcher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000));
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.settings_version_find_latest), ((TextView) offer.findViewById(R.id.dialogContentTextView)).getText().toString());
		offer.findViewById(R.id.dialogEnterButton).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		File apk = new File(Environment.getExternalStorageDirectory(), "iptv_download/iptv.apk");
		// The download is done when the progress reaches 100 and iptv_download/iptv.apk under
		// external storage has content.
		assertTrue(Launcher.waitFor(() -> progress.getProgress() == 100 && apk.length() > 0, 20000));
		progress.getButton(ProgressDialog.BUTTON_POSITIVE).performClick();
		// 100 ms of looper time lets the click's posted work start the install intent.
		Launcher.run(100);
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void aFailedUpdateDownloadClosesItsProgressAndSaysSo() {
		MainActivity home = startHome();
		home.findViewById(R.id.btn_language_en).performClick();
		assertTrue(Launcher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000));
		Dialog offer = ShadowDialog.getLatestDialog();
		IptvServerForTests.stop();
		offer.findViewById(R.id.dialogEnterButton).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// A failed download must dismiss the progress dialog and toast error_get_data.
		assertTrue(Launcher.waitFor(() -> !progress.isShowing(), 20000));
		assertTrue(ShadowToast.showedToast(home.getString(R.string.error_get_data)));
	}

	@Test
	public void textAdScrollsServerSubtitle() {
		MainActivity home = startHome();
		// The home screen asks for its services when it starts; this builds them, and the first
		// must be IptvService.
		List<ServiceController<? extends Service>> services = Launcher.startServices(home);
		assertEquals(IptvService.class, services.get(0).get().getClass());
		ShadowWindowManagerImpl windows = Shadow.extract(home.getSystemService(WindowManager.class));
		JsonObject served = JsonParser.parseReader(new InputStreamReader(
				IptvServerStandIn.class.getResourceAsStream("iptv-server.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		String subtitle = served.getAsJsonArray("subtitles").get(0).getAsJsonObject().get("content").getAsString();
		// The ad text appears in a window added through the window manager, not in the activity,
		// and can take up to 40 s.
		assertTrue(Launcher.waitFor(() -> adText(windows) != null, 40000));
		// startsWith is used because the shown text may carry more after the subtitle.
		assertTrue(adText(windows).getText().toString().startsWith(subtitle));
		assertTrue(adText(windows).isScrolling);
		// Destroying the service ends it within this test.
		services.get(0).destroy();
	}

	/**
	 * Scans every window view and returns the first whose adText view is a ScrollTextView, or null
	 * if none is.
	 */
	private static ScrollTextView adText(ShadowWindowManagerImpl windows) {
		for (View v : windows.getViews())
			if (v.findViewById(R.id.adText) instanceof ScrollTextView)
				return (ScrollTextView) v.findViewById(R.id.adText);
		return null;
	}

	/** The menu item of the alternate home whose text is text, once its page is laid out. */
	private static View menuItem(MainActivity_ home, CharSequence text) {
		// A one-element array lets the lambda hand out the view it found.
		View[] found = new View[1];
		// The wait's result is not used; assertNotNull then fails with the item's text in its
		// message.
		Launcher.waitFor(() -> (found[0] = find(home.getWindow().getDecorView(), text.toString())) != null, 20000);
		assertNotNull("menu item " + text, found[0]);
		return found[0];
	}

	private static View find(View v, String text) {
		// Depth-first search for a nav_item_text view with exactly this text; it returns the view
		// two levels up, the item as the grid holds it, and the first match wins.
		if (v.getId() == R.id.nav_item_text && text.equals(((TextView) v).getText().toString()))
			return (View) v.getParent().getParent();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/** A click on a menu item as the grid hands it on. */
	private static void click(View item) {
		// Items with their own listener are clicked directly; the others go through the GridView's
		// item click with their position and id, as a touch on the grid would.
		if (item.hasOnClickListeners()) {
			item.performClick();
			return;
		}
		GridView grid = (GridView) item.getParent();
		int position = grid.getPositionForView(item);
		grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
	}

	private static MainActivity_ startAlternateHome() {
		MainActivity_ home = Launcher.start(MainActivity_.class).get();
		// The test waits until the first poll has enabled the client before choosing English.
		assertTrue(Launcher.waitFor(() -> DataApplication.getInstance().isEnabled(), 20000));
		home.findViewById(R.id.btn_language_en).performClick();
		return home;
	}

	@Test
	public void alternateHomeHeaderWelcomesInTheLanguageChosen() {
		MainActivity_ home = startAlternateHome();
		// English was chosen, so the header must show welcomeWordEn.
		String word = client.get("welcomeWordEn").getAsString();
		assertTrue(Launcher.waitFor(() -> word.equals(text(home, R.id.headWelcomeTextView)), 20000));
	}

	@Test
	public void alternateHomeShowsServerImageAds() {
		MainActivity_ home = startAlternateHome();
		ViewPager ads = home.findViewById(R.id.main_content);
		// Ads fill the pager only after their images load, so the test waits for a first page
		// whose image has a drawable.
		assertTrue(Launcher.waitFor(() -> ads.getChildCount() > 0
				&& ((ImageView) ads.getChildAt(0).findViewById(R.id.item_image_view)).getDrawable() != null, 20000));
		assertEquals(View.VISIBLE, ads.getVisibility());
	}

	@Test
	public void alternateHomeShortcutAddedThenLaunched() {
		// A fake installed app with a launcher activity, a label and an icon, so that the shortcut
		// picker has one app to list.
		ComponentName player = new ComponentName("org.example.player", "org.example.player.PlayerActivity");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = player.getPackageName();
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = player.getPackageName();
		info.applicationInfo.nonLocalizedLabel = "Player";
		pm.installPackage(info);
		pm.addActivityIfNotPresent(player);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(player, launcher);
		pm.addActivityIcon(player, new BitmapDrawable(null, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

		MainActivity_ home = startAlternateHome();
		click(menuItem(home, home.getString(R.string.main_menu_shortcut)));
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		GridView apps = (GridView) shadowOf(picker).getView();
		// 200 ms of looper time lays out the picker's grid, so that its first child exists before
		// it is clicked.
		Launcher.run(200);
		apps.performItemClick(apps.getChildAt(0), 0, 0);
		// Intents queued so far are cleared, so the next check sees only the shortcut's launch.
		shadowOf(home).clearNextStartedActivities();
		// The added shortcut appears as a menu item labelled with the app's label, Player.
		click(menuItem(home, "Player"));
		assertEquals(player, shadowOf(home).getNextStartedActivity().getComponent());
	}

	@Test
	public void alternateHomeMenuOpensInternetLiveAndScenery() {
		MainActivity_ home = startAlternateHome();
		click(menuItem(home, home.getString(R.string.main_menu_internet_live)));
		assertEquals(ClassesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		click(menuItem(home, home.getString(R.string.main_menu_travel)));
		assertEquals(SceneryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void alternateHomeMenuFollowsClientUpdates() {
		IptvUtil.IS_STB = true;
		try {
			MainActivity_ home = startAlternateHome();
			// Waiting for the live item makes sure the menu is laid out before checking that the
			// access point item is missing.
			menuItem(home, home.getString(R.string.main_menu_live));
			assertNull(find(home.getWindow().getDecorView(), home.getString(R.string.main_menu_ap)));
			client.addProperty("wifiStatus", 1);
			DataApplication.getInstance().getDataFromServer();
			// After wifiStatus 1 and a poll, the access point item must appear.
			menuItem(home, home.getString(R.string.main_menu_ap));
		} finally {
			IptvUtil.IS_STB = false;
		}
	}

	@Test
	public void alternateHomeKeepsItsAccessPointItemWhenTheWifiStatusGivesNoPassword() {
		IptvUtil.IS_STB = true;
		try {
			client.addProperty("wifiStatus", 1);
			MainActivity_ home = startAlternateHome();
			menuItem(home, home.getString(R.string.main_menu_ap));
			// After the switch to wifiStatus 3 and a poll, the test waits until the client shows
			// 3, then gives the menu 200 ms to rebuild; the access point item must still be there.
			client.addProperty("wifiStatus", 3);
			DataApplication.getInstance().getDataFromServer();
			assertTrue(Launcher.waitFor(() -> DataApplication.getInstance().getClient() != null
					&& DataApplication.getInstance().getClient().getWifiStatus() == 3, 20000));
			Launcher.run(200);
			menuItem(home, home.getString(R.string.main_menu_ap));
		} finally {
			IptvUtil.IS_STB = false;
		}
	}
}
