/*
 * Runs two IptvService instances in one Robolectric application and binds one to the other over
 * loopback TCP. The box is created while the IptvUtil device flags are on and listens on port
 * 22224. The phone is created with the flags off, and its binder is registered for bindService so
 * the app's screens and Messenger messages reach it. setUp serialises runs on a lock file, marks
 * Wi-Fi connected, seeds both sides' preferences and starts the box before the phone. Tests then
 * answer the box's dialogs and check the static bounded flag, the synced preferences and the
 * phone's overlay button; tearDown destroys both services and restores static state.
 */
package com.rennolix.iptv.activity.settings;

import static com.rennolix.iptv.activity.settings.SettingsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivetor.remote.RemoteActivity;
import com.rennolix.host.IptvServerForTests;
import com.rennolix.host.IptvStandInApplication;
import com.rennolix.iptv.service.IptvService;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.io.IOException;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * A phone-role IptvService binds to a box-role IptvService over TCP 22224 on loopback. The phone knows the box
 * at 127.0.0.1 (its bound_ip preference); this machine's Wi-Fi address is not on 192.168.43.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IptvStandInApplication.class)
public class BindingTest {
	/** The box: the same service on another device, so with that device's own preferences. */
	public static class BoxService extends IptvService {
		/**
		 * Prefixing every preference file name keeps the box's files apart from the phone's inside
		 * the shared application: a read of "settings" here opens "box_settings", the file setUp
		 * seeds.
		 */
		@Override
		public SharedPreferences getSharedPreferences(String name, int mode) {
			return super.getSharedPreferences("box_" + name, mode);
		}
	}

	/**
	 * These flags are static and startBox flips them, so the values at construction are kept for
	 * tearDown to restore.
	 */
	private final boolean stb = IptvUtil.IS_STB;
	private final boolean rennolixStb = IptvUtil.IS_RENNOLIX_STB;
	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<BoxService> box;
	private ServiceController<IptvService> phone;
	private FileChannel port;

	private ServiceController<BoxService> startBox() throws InterruptedException {
		// The flags are on only across create(), so the box sees the box role while it starts and
		// the phone, created later, sees them off. They are reset before the wait so a timeout
		// still leaves them off.
		IptvUtil.IS_STB = IptvUtil.IS_RENNOLIX_STB = true;
		ServiceController<BoxService> started = Robolectric.buildService(BoxService.class).create();
		IptvUtil.IS_STB = IptvUtil.IS_RENNOLIX_STB = false;
		// create() can return before the socket accepts connections; polling until a connect
		// succeeds keeps the phone from starting against a box that is not yet listening.
		waitFor(BindingTest::boxListens);
		return started;
	}

	private ServiceController<IptvService> startPhone() {
		ServiceController<IptvService> started = Robolectric.buildService(IptvService.class).create();
		// Routing bindService for the IptvService component to this instance's binder makes
		// SettingsActivity and other clients in the app talk to the phone started here.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IptvService.class),
				started.get().onBind(new Intent()));
		return started;
	}

	/**
	 * Opens and at once closes a TCP connection; success means something accepts on 22224, and any
	 * IOException is read as no listener.
	 */
	private static boolean boxListens() {
		try (Socket probe = new Socket("127.0.0.1", 22224)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Before
	public void setUp() throws Exception {
		// the box's port 22224 is fixed: test runs on this machine take turns
		port = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "iptv-binding-22224.lock"),
				StandardOpenOption.CREATE, StandardOpenOption.WRITE);
		// lock() blocks until no other process holds the file, and the lock lasts until
		// port.close() in tearDown.
		port.lock();
		// Wi-Fi is reported connected so the phone goes on to bind; the no-Wi-Fi test replaces
		// this with a disconnected state.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertFalse(String.valueOf(IptvUtil.getLocalWlanIpAddress()).contains("192.168.43."));
		// the box uses the IPTV server; the phone's own address for it is a closed port until it binds
		IptvServerForTests.pointApp(app, 1);
		// commit() writes synchronously, so the box finds its server address and the test server's
		// port as soon as it starts below.
		app.getSharedPreferences("box_settings", Context.MODE_PRIVATE).edit().putString("server_ip", "127.0.0.1")
				.putInt("server_port", IptvServerForTests.current().port()).commit();
		new IptvSP(app).setBoundIp("127.0.0.1");
		// The box starts first because startBox returns only once its port accepts, and the phone
		// binds to that port.
		box = startBox();
		phone = startPhone();
	}

	@After
	public void tearDown() throws IOException {
		phone.destroy();
		box.destroy();
		// bounded is a static field that outlives the destroyed services, so it is cleared for the
		// next test.
		IptvService.bounded = false;
		IptvUtil.IS_STB = stb;
		IptvUtil.IS_RENNOLIX_STB = rennolixStb;
		IptvServerForTests.stop();
		port.close();
	}

	/** The phone asks for the box's address (its second confirm failed: no secret yet); the box's user answers. */
	private void answerOnTheBox(Dialog before, int button) throws InterruptedException {
		// The box shares the application, so its dialogs show up in ShadowDialog too; waiting for
		// a dialog other than before keeps an older one from being taken for the address prompt.
		waitFor(() -> ShadowDialog.getLatestDialog() != before);
		Dialog address = ShadowDialog.getLatestDialog();
		assertEquals("127.0.0.1", ((EditText) address.findViewById(R.id.dialogContentEditView)).getText().toString());
		address.findViewById(R.id.dialogEnterButton).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != address);
		Dialog allow = ShadowDialog.getLatestDialog();
		assertTrue(content(allow).endsWith(app.getString(R.string.bound_confirm)));
		// The given button decides the answer: the enter button allows the phone, the cancel
		// button refuses it.
		allow.findViewById(button).performClick();
	}

	private static String content(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.dialogContentTextView)).getText().toString();
	}

	/** Settings → Bind, and the box's user allows the phone. */
	private Activity bindFromSettings() throws InterruptedException {
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The bind entry opens a dialog whose enter button starts the confirm; the static bounded
		// flag turning true marks the end of binding.
		settings.findViewById(R.id.setting_bount).performClick();
		Dialog bind = ShadowDialog.getLatestDialog();
		bind.findViewById(R.id.dialogEnterButton).performClick();
		answerOnTheBox(bind, R.id.dialogEnterButton);
		waitFor(() -> IptvService.bounded);
		return settings;
	}

	@Test
	public void phoneBindsToTheBoxWithTheFirstConfirmThenTheSecond() throws Exception {
		IptvSP phoneSp = new IptvSP(app);
		// The phone's weather values are set before binding, so their later appearance in the
		// box's preferences can only come from the bind.
		phoneSp.setWeatherTime("2026-12-17 08:00:00");
		phoneSp.setWeather("[{\"weather\":\"晴\"}]");
		Activity settings = bindFromSettings();
		IptvSP boxSp = new IptvSP(box.get());
		waitFor(() -> "2026-12-17 08:00:00".equals(boxSp.getWeatherTime()));
		assertEquals(phoneSp.getWeather(), boxSp.getWeather());
		assertEquals("127.0.0.1", phoneSp.getBoundIp());
		// The phone's own server port was left closed in setUp; after binding it holds the test
		// server's port, which only the box's preferences had.
		assertEquals(IptvServerForTests.current().port(), phoneSp.getServerPort());
		TextView host = (TextView) settings.findViewById(R.id.bound_value);
		// The host label is filled in asynchronously, so the test waits until it no longer reads
		// not_bound.
		waitFor(() -> !host.getText().toString().equals(app.getString(R.string.not_bound)));
		settings.findViewById(R.id.setting_bount).performClick();
		// Once bound, the bind entry's dialog shows the same host text as the settings label, and
		// shows it visibly.
		TextView bound = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContentTextView);
		assertEquals(host.getText().toString(), bound.getText().toString());
		assertEquals(View.VISIBLE, bound.getVisibility());

		// both restart: the box frees its port, and the stored secret binds again without asking the box
		box.destroy();
		phone.destroy();
		IptvService.bounded = false;
		// This check proves destroy closed the listening socket before a new box takes the same
		// port.
		assertFalse(boxListens());
		box = startBox();
		phone = startPhone();
		// Counting shown dialogs before the confirm lets the last assertion prove that no prompt
		// appeared during the rebind.
		int shown = ShadowDialog.getShownDialogs().size();
		// HANDLE_CONFIRM sent straight to the phone's Messenger starts a confirm without going
		// through Settings.
		new Messenger(phone.get().onBind(new Intent())).send(Message.obtain(null, IptvService.HANDLE_CONFIRM));
		waitFor(() -> IptvService.bounded);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void phoneReportsTheBoxRefusing() throws Exception {
		// Taken before the confirm, so answerOnTheBox waits for a dialog newer than this one.
		Dialog before = ShadowDialog.getLatestDialog();
		new Messenger(phone.get().onBind(new Intent())).send(Message.obtain(null, IptvService.HANDLE_CONFIRM));
		answerOnTheBox(before, R.id.dialogCancelButton);
		waitFor(() -> content(ShadowDialog.getLatestDialog()).equals(app.getString(R.string.bound_confirm_reject)));
		assertFalse(IptvService.bounded);
		// An empty bound-confirm preference shows that no secret was kept from the refused
		// attempt.
		assertEquals("", new IptvSP(app).getBoundConfirm());
		// nor does the box tell a refused device its addresses
		try (Socket ask = new Socket("127.0.0.1", 22224)) {
			ask.getOutputStream().write(3); // REQUEST_STB_INFO
			// read() returns -1 only at end of stream, so the box closed the connection without
			// sending a byte.
			assertEquals(-1, ask.getInputStream().read());
		}
	}

	@Test
	public void withoutWifiThePhoneShowsOneDialogHoweverOftenItIsAsked() throws Exception {
		// Replaces setUp's connected Wi-Fi with a disconnected one before any confirm is sent.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		Messenger service = new Messenger(phone.get().onBind(new Intent()));
		int shown = ShadowDialog.getShownDialogs().size();
		service.send(Message.obtain(null, IptvService.HANDLE_CONFIRM));
		service.send(Message.obtain(null, IptvService.HANDLE_CONFIRM));
		// Idling runs both queued confirms on the main looper before dialogs are counted; the
		// assertion expects the two requests to add a single dialog.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertEquals(app.getString(R.string.wifi_not_ready), content(ShadowDialog.getLatestDialog()));
	}

	private List<View> overlays() {
		// Counts the TextView windows added through the phone service's window manager; after
		// binding, the remote button is expected to be the only one.
		ShadowWindowManagerImpl windows = Shadow.extract(phone.get().getSystemService(Context.WINDOW_SERVICE));
		return windows.getViews().stream().filter(v -> v instanceof TextView).collect(Collectors.toList());
	}

	@Test
	public void remoteButtonAppearsAfterBindingAndOpensTheRemote() throws Exception {
		assertTrue(overlays().isEmpty());
		Activity settings = bindFromSettings();
		List<View> buttons = overlays();
		assertEquals(1, buttons.size());
		View button = buttons.get(0);

		button.performClick();
		// The click starts RemoteActivity, with the bound address as its host extra.
		Intent remote = shadowOf(app).getNextStartedActivity();
		assertEquals(RemoteActivity.class.getName(), remote.getComponent().getClassName());
		assertEquals("127.0.0.1", remote.getStringExtra("host"));
		ActivityController<RemoteActivity> screen = Robolectric.buildActivity(RemoteActivity.class, remote).setup();
		assertFalse(screen.get().isFinishing());
		// While the remote screen is resumed the button is hidden; pausing that screen shows it
		// again.
		waitFor(() -> button.getVisibility() == View.INVISIBLE);
		screen.pause();
		waitFor(() -> button.getVisibility() == View.VISIBLE);

		// the settings switch takes the button away and brings it back
		settings.findViewById(R.id.remote_value).performClick();
		waitFor(() -> overlays().isEmpty());
		settings.findViewById(R.id.remote_value).performClick();
		waitFor(() -> overlays().size() == 1);

		// a long press shows the close bubble: its Close only closes the bubble, its Hide takes the button away
		View again = overlays().get(0);
		again.measure(0, 0);
		again.performLongClick();
		ShadowWindowManagerImpl windows = Shadow.extract(phone.get().getSystemService(Context.WINDOW_SERVICE));
		// The bubble is a separate window, told apart from the button by containing the close
		// button.
		View bubble = windows.getViews().stream().filter(v -> v.findViewById(R.id.btn_close_remote) != null).findFirst().get();
		assertEquals(View.VISIBLE, bubble.getVisibility());
		bubble.findViewById(R.id.btn_close_remote).performClick();
		assertEquals(View.GONE, bubble.getVisibility());
		// The stored show setting is still true after Close, so the button itself stays.
		assertTrue(new IptvSP(app).isRemoteBtnShow());
		again.performLongClick();
		assertEquals(View.VISIBLE, bubble.getVisibility());
		bubble.findViewById(R.id.btn_forever_close_remote).performClick();
		waitFor(() -> overlays().isEmpty());
		assertFalse(new IptvSP(app).isRemoteBtnShow());
	}
}
