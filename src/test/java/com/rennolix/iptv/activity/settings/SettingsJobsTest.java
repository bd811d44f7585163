/*
 * Tests settings-screen jobs against the real activities. Input typed into dialogs is checked
 * through IptvSP preferences, labels, toasts and the next started activity. For the server
 * address, the check is a second server that the launcher's poll must reach. Dialogs are found
 * through ShadowDialog, and the main looper is idled after clicks so posted work runs. waitFor
 * polls a condition while idling and is shared with BindingTest; tearDown restores IptvUtil.IS_STB
 * and stops any server a test started.
 */
package com.rennolix.iptv.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rennolix.host.IptvServerForTests;
import com.rennolix.host.IptvServerStandIn;
import com.rennolix.host.IptvStandInApplication;
import com.rennolix.iptv.activity.AppActivity;
import com.rennolix.iptv.activity.MainActivity;
import com.rennolix.iptv.activity.MainActivity_;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen's jobs: server address, settings password, the apps shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IptvStandInApplication.class)
public class SettingsJobsTest {
	/**
	 * IS_STB is static and several tests set it, so the starting value is kept for tearDown.
	 */
	private final boolean stb = IptvUtil.IS_STB;
	/**
	 * Only the server-address test starts this second server; it stays null otherwise, hence the
	 * null check in tearDown.
	 */
	private IptvServerStandIn other;

	@After
	public void tearDown() {
		IptvUtil.IS_STB = stb;
		if (other != null)
			other.stop();
		IptvServerForTests.stop();
	}

	/**
	 * Gives background work up to 500 rounds of idling the main looper and sleeping 10 ms, about
	 * five seconds, and stops early once the condition holds. A final idle and assertion turn a
	 * timeout into a test failure instead of a silent return. Example: a condition first true on
	 * the fourth check leaves the loop at i = 3 after three rounds.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.getAsBoolean());
	}

	/** Types text into the latest dialog's field and presses its button. */
	private static void enter(int editId, String text, int buttonId) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(editId)).setText(text);
		dialog.findViewById(buttonId).performClick();
		// Idling after the click lets whatever the dialog posts run before the caller checks the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void serverAddressSetInSettingsIsWhereTheLauncherPolls() throws Exception {
		other = new IptvServerStandIn().start();
		// The other server's room record gets this device's MAC and a name no other server serves,
		// so seeing that name later proves the poll reached this server.
		JsonObject room = other.client(IptvServerForTests.ROOM_8001);
		room.addProperty("mac", IptvUtil.getMacAddress(RuntimeEnvironment.getApplication()));
		room.addProperty("name", "Room at the new server");
		// The stored address starts at another value, so the address the launcher uses afterwards
		// must come from the dialog.
		new IptvSP(RuntimeEnvironment.getApplication()).setServerIp("127.0.0.2");
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

		settings.findViewById(R.id.setting_server_ip).performClick();
		enter(R.id.dialogContentEditView, "127.0.0.1", R.id.dialogEnterButton);
		settings.findViewById(R.id.setting_server_port).performClick();
		Dialog port = ShadowDialog.getLatestDialog();
		enter(R.id.dialogContentEditView, "", R.id.dialogEnterButton);
		assertTrue(port.isShowing()); // a cleared field is no port: the dialog waits for one
		enter(R.id.dialogContentEditView, String.valueOf(other.port()), R.id.dialogEnterButton);
		assertEquals(String.valueOf(other.port()), ((TextView) settings.findViewById(R.id.server_port_value)).getText().toString());

		// The poll is started by hand, and the test then waits for the client the new server
		// returns.
		DataApplication.getInstance().getDataFromServer();
		waitFor(() -> DataApplication.getInstance().getClient() != null
				&& "Room at the new server".equals(DataApplication.getInstance().getClient().getName()));
		assertTrue(DataApplication.getInstance().isConnected());
	}

	@Test
	public void changedPasswordIsAskedOnTheWayIntoSettings() throws Exception {
		IptvUtil.IS_STB = true;
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		IptvSP sp = new IptvSP(settings);

		settings.findViewById(R.id.setting_password).performClick();
		// The first dialog's enter button leads to the password entry, where the new password is
		// typed twice.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogEnterButton).performClick();
		enter(R.id.dialog_passwd_edit_view, "135790", R.id.dialog_submit_button);
		enter(R.id.dialog_passwd_edit_view, "135790", R.id.dialog_submit_button);
		assertTrue(sp.isNeedPassword());
		assertEquals("135790", sp.getPassword());
		assertEquals(settings.getString(R.string.password_need), ((TextView) settings.findViewById(R.id.password_value)).getText().toString());


		// A fresh launcher reads the stored preference; with a password needed, the settings item
		// opens a gate dialog instead of starting SettingsActivity.
		Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		launcher.findViewById(R.id.menu_item_setting_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(launcher).getNextStartedActivity());
		AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) gate.findViewById(R.id.editText)).setText("8866");
		gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A wrong code gives the error toast and still starts nothing.
		assertEquals(settings.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(launcher).getNextStartedActivity());

		launcher.findViewById(R.id.menu_item_setting_view).performClick();
		gate = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) gate.findViewById(R.id.editText)).setText("135790");
		gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SettingsActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	/** Types digits into the first boxes of the other launcher's gate, then OK. */
	private static void typeDigits(String code) {
		// Each digit goes to its own box as a key code, KEYCODE_0 plus the digit, so '7' becomes
		// KEYCODE_7. ENTER always goes to the sixth box, and the code must be at most six digits
		// long.
		Dialog gate = ShadowDialog.getLatestDialog();
		int[] boxes = { R.id.password1, R.id.password2, R.id.password3, R.id.password4, R.id.password5, R.id.password6 };
		for (int i = 0; i < code.length(); i++)
			gate.findViewById(boxes[i]).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + code.charAt(i) - '0'));
		gate.findViewById(R.id.password6).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void otherLauncherAsksForTheSixDigitPassword() throws Exception {
		IptvUtil.IS_STB = true;
		MainActivity_ launcher = Robolectric.buildActivity(MainActivity_.class).setup().get();
		IptvSP sp = new IptvSP(launcher);
		sp.setPassword("135790");
		sp.setNeedPassword(true);
		// A bare View carrying the settings id is passed to onClick, which the test calls
		// directly.
		View setting = new View(launcher);
		setting.setId(R.string.main_menu_setting);

		launcher.onClick(setting);
		// Four of the six right digits are refused like a wrong code.
		typeDigits("1357");
		assertEquals(launcher.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(launcher).getNextStartedActivity());
		launcher.onClick(setting);
		typeDigits("135790");
		assertEquals(SettingsActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cancellingThePasswordTakesTheCurrentOne() throws Exception {
		IptvUtil.IS_STB = true;
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		IptvSP sp = new IptvSP(settings);
		sp.setPassword("135790");
		sp.setNeedPassword(true);

		settings.findViewById(R.id.setting_password).performClick();
		// Cancel in the password dialog leads to a prompt for the current password: a wrong one
		// leaves the password on, the right one turns it off.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogCancelButton).performClick();
		enter(R.id.dialog_passwd_edit_view, "8866", R.id.dialog_submit_button);
		assertTrue(sp.isNeedPassword());
		settings.findViewById(R.id.setting_password).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogCancelButton).performClick();
		enter(R.id.dialog_passwd_edit_view, "135790", R.id.dialog_submit_button);
		assertFalse(sp.isNeedPassword());
		assertEquals(settings.getString(R.string.password_none), ((TextView) settings.findViewById(R.id.password_value)).getText().toString());
	}

	private static ResolveInfo launchable(String packageName, String label) {
		// Fills the package, activity name and label that app lists read; for "org.example.maps"
		// the activity name is "org.example.maps.Main".
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Main";
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = packageName;
		info.nonLocalizedLabel = label;
		return info;
	}

	private static GridView firstPage(Activity activity) throws InterruptedException {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.app_grid);
		// Pages are added to the pager only after loading, so the test waits for the first one.
		waitFor(() -> pager.getChildCount() > 0);
		return (GridView) pager.getChildAt(0);
	}

	@Test
	public void appsChosenInSettingsAreTheAppsShown() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// Both apps answer the launcher intent, so the chooser's first page lists exactly two.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, launchable("org.example.clock", "Clock"));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, launchable("org.example.maps", "Maps"));

		ActivityController<SettingAppShowActivity> choose = Robolectric.buildActivity(SettingAppShowActivity.class).setup();
		GridView page = firstPage(choose.get());
		assertEquals(2, page.getAdapter().getCount());
		// Clicking position 1 picks Maps, the second app registered; the apps screen later shows
		// it alone.
		page.performItemClick(null, 1, 1);
		// The chooser goes through pause, stop and destroy before AppActivity is built, so the
		// apps screen reads the choice after the chooser is gone.
		choose.pause().stop().destroy();

		Activity apps = Robolectric.buildActivity(AppActivity.class).setup().get();
		GridView shown = firstPage(apps);
		assertEquals(1, shown.getAdapter().getCount());
		shown.performItemClick(null, 0, 0);
		Intent started = shadowOf(apps).getNextStartedActivity();
		assertNotNull(started);
		assertEquals("org.example.maps", started.getComponent().getPackageName());
		// The single click starts one activity and no more.
		assertNull(shadowOf(apps).getNextStartedActivity());
	}
}
