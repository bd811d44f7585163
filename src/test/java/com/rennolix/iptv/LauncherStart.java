package com.rennolix.iptv;

import android.app.Activity;
import android.app.Service;

import com.rennolix.host.WeatherStandIn;
import com.rennolix.iptv.activity.MainActivity;
import com.rennolix.iptv.activity.MainActivity_;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * The launcher's start (README): the IPTV server stand-in serves (IptvStandInApplication, set in
 * robolectric.properties) and the weather stand-in answers the weather hosts on the JVM's HTTP proxy; then
 * DataApplication, the home screen and the service it starts (IptvService) run for -Drun.seconds (default 10)
 * and what the screen shows is printed. -Dlauncher=MainActivity_ starts the alternate home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {
	@Test
	public void start() throws IOException {
		WeatherStandIn weather = new WeatherStandIn().start();
		Class<? extends Activity> home = "MainActivity_".equals(System.getProperty("launcher"))
				? MainActivity_.class : MainActivity.class;
		Activity activity = Launcher.start(home).get();
		List<ServiceController<? extends Service>> services = Launcher.startServices(activity);
		Launcher.run(1000L * Integer.getInteger("run.seconds", 10));
		System.out.println("== " + home.getSimpleName() + " shows:\n" + Launcher.screen(activity));
		Launcher.stop();
		for (ServiceController<? extends Service> s : services)
			s.destroy();
		weather.stop();
	}
}
