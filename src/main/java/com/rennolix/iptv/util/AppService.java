/*
 * Static helpers that launch other apps and system screens through explicit or implicit intents,
 * and that test whether packages are installed. Several launchers catch a failed startActivity and
 * fall back to another screen or show a toast. openDVBPlayer chains openApp calls, so each missing
 * player moves on to the next candidate. isDvbPlayerInstalled checks the same three packages that
 * openDVBPlayer may launch.
 */
package com.rennolix.iptv.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.rennolix.iptv2.R;

public class AppService {
	/**
	 * 调用系统播放器
	 * 
	 * @param context
	 * @param url
	 */
	public static void openSystemPlayer(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "video/*");
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as an
		// application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 打开播放器
	 * 
	 * @param context
	 * @param url
	 */
	public static void openWebMediaPlayer(Context context, String url) {
		// getFileExtensionFromUrl gives an empty string for a URL without a recognised extension,
		// and the MIME lookup then gives null, so the intent carries only the URI. Unlike
		// openSystemPlayer, no FLAG_ACTIVITY_NEW_TASK is added here.
		String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
		Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
		mediaIntent.setDataAndType(Uri.parse(url), mimeType);
		context.startActivity(mediaIntent);
	}

	/**
	 * 打开DVB播放器
	 * 
	 * @param context
	 */
	public static void openDVBPlayer(Context context) {
		// On the IS_SYVOVIO build only the Syvovio player is tried, and a failure propagates to
		// the caller. Otherwise the Amlogic player is tried first, then the MStar settings UI, and
		// a toast appears when both throw.
		if(IptvUtil.IS_SYVOVIO){
			openApp(context, "com.syvovio.tvos.dtv", "com.syvovio.tvos.dtv.DtvRoot");
		}else{
			try {
				openApp(context, "com.amlogic.DVBPlayer", "com.amlogic.DVBPlayer.DialogNoChannel");
			} catch (Exception e1) {
				try {
					openApp(context, "mstar.tvsetting.ui", "mstar.tvsetting.ui.RootActivity");
				} catch (Exception e) {
					Toast.makeText(context, R.string.live_dvb_app_not_exist, Toast.LENGTH_LONG).show();
				}
			}
			
		}
	}

	/**
	 * 打开应用升级界面
	 * 
	 * @param context
	 */
	public static void openUpgrade(Context context) {
		try {
			Intent intent = new Intent();
			// If the target is not installed, startActivity throws ActivityNotFoundException,
			// which the catch turns into a toast.
			ComponentName currentComp = new ComponentName(
					"com.example.Upgrade", "com.example.Upgrade.UpgradeActivity");
			intent.setComponent(currentComp);
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, R.string.settings_upgrade_app_not_found, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 打开MBox原生设置界面
	 * 
	 * @param context
	 */
	public static void openMBoxSettings(Context context) {
		Intent intent = new Intent();
		try {
			ComponentName currentComp = new ComponentName(
					"com.mbx.settingsmbox",
					"com.mbx.settingsmbox.SettingsMboxActivity");
			intent.setComponent(currentComp);
			context.startActivity(intent);
		} catch (Exception e) {
			// Falls back to the generic system settings screen when the MBox settings activity
			// cannot be started.
			Intent setting = new Intent(Settings.ACTION_SETTINGS);
			context.startActivity(setting);
		}
	}

	/**
	 * 打开Wifi设置界面
	 * 
	 * @param context
	 */
	public static void openWifiSettings(Context context) {
		new Intent();
		Intent settingIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(settingIntent);
	}

	public static void openEthernetSettings(Context context) {
		new Intent();
		// Opens the top-level system settings screen rather than an Ethernet-specific page.
		Intent settingIntent = new Intent(Settings.ACTION_SETTINGS);
		settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(settingIntent);
	}

	/**
	 * 打开语言设置界面
	 * 
	 * @param context
	 */
	public static void openLanguageSettings(Context context) {
		new Intent();
		Intent settingIntent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
		settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(settingIntent);
	}

	/**
	 * 打开浏览界面
	 * 
	 * @param context
	 */
	public static void openBrowser(Context context) {
		Intent intent = new Intent();
		try {
			ComponentName currentComp = new ComponentName(
					"com.android.browser",
					"com.android.browser.BrowserActivity");
			intent.setComponent(currentComp);
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, "error", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 打开Miracast
	 * 
	 * @param context
	 */
	public static void openMiracast(Context context) {
		Intent intent = new Intent();
		try {
			ComponentName currentComp = new ComponentName(
					"com.droidlogic.miracast",
					"com.droidlogic.miracast.WiFiDirectMainActivity");
			intent.setComponent(currentComp);
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, "Miracast not installed", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds a launcher-style intent for an explicit component, with NEW_TASK so any context can
	 * start it. startActivity throws ActivityNotFoundException when the component does not exist,
	 * and openDVBPlayer depends on that to try the next app.
	 */
	public static void openApp(Context context, String appPackage, String appClass) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		ComponentName cn = new ComponentName(appPackage, appClass);

		intent.setComponent(cn);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		context.startActivity(intent);
	}

	public static boolean isDvbPlayerInstalled(Context context) {
		// Stops at the first installed package, checking them in the order Amlogic, Syvovio,
		// MStar.
		return isAppInstalled(context, "com.amlogic.DVBPlayer") || isAppInstalled(context, "com.syvovio.tvos.dtv") || isAppInstalled(context, "mstar.tvsetting.ui");
	}

	public static boolean isAppInstalled(Context context, String appPackage) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			// getPackageInfo throws NameNotFoundException for an unknown package, which is mapped
			// to false. The GET_ACTIVITIES flag only widens what is fetched and does not change
			// the result.
			pm.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
}
