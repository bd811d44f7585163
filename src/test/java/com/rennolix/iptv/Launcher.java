package com.rennolix.iptv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.MainActivity;
import com.rennolix.iptv.application.DataApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** Starts the launcher as the system does and runs its main looper along real time (the stand-in answers on real threads). */
public final class Launcher {
	private static final List<ActivityController<?>> started = new ArrayList<>();

	private Launcher() {
	}

	/**
	 * Starts the given launcher activity as the home screen is started: created, started, resumed and shown. Then
	 * DataApplication polls once more, as its 30 s timer does, since the broadcasts of its first poll may have gone
	 * out before the screen registered for them.
	 */
	public static <T extends Activity> ActivityController<T> start(Class<T> activity) {
		// the program's static state as a new process has it, not as an earlier test left it
		ReflectionHelpers.setStaticField(MainActivity.class, "firstLaunch", true);
		ReflectionHelpers.setStaticField(VolleySingleton.class, "instance", null);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), activity.getName());
		ActivityController<T> controller = Robolectric.buildActivity(activity, launch).setup();
		started.add(controller);
		DataApplication.getInstance().getDataFromServer();
		return controller;
	}

	/**
	 * Ends the screens that start() started, as the end of the program does (call in @After); the test application
	 * ends the polling and the request queue after each test.
	 */
	public static void stop() {
		for (ActivityController<?> c : started)
			c.pause().stop().destroy();
		started.clear();
	}

	/** Runs the main looper for millis of real time, the looper's clock moving along. */
	public static void run(long millis) {
		waitFor(() -> false, millis);
	}

	/** Runs the main looper until done holds, for at most millis of real time; true if it came. */
	public static boolean waitFor(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		return true;
	}

	/** Opens the screen that an intent of the launcher names, as the system does. */
	public static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			started.add(controller);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the services that activity asked for, as the system does. */
	public static List<ServiceController<? extends Service>> startServices(Activity activity) {
		List<ServiceController<? extends Service>> services = new ArrayList<>();
		for (Intent i; (i = shadowOf(activity).getNextStartedService()) != null;) {
			try {
				Class<? extends Service> type = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
				services.add(Robolectric.buildService(type, i).create().startCommand(0, 1));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return services;
	}

	/** The views that show on the screen (the activity and the windows over it), one a line: type, id name, text. */
	public static String screen(Activity activity) {
		StringBuilder out = new StringBuilder();
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(WindowManager.class));
		for (View window : windows.getViews())
			dump(window, "", out);
		return out.toString();
	}

	private static void dump(View v, String indent, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		if (!id.isEmpty() || !text.isEmpty())
			out.append(indent).append(v.getClass().getSimpleName()).append(' ').append(id).append(text).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
	}
}
