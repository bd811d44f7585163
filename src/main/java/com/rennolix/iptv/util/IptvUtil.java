package com.rennolix.iptv.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rennolix.iptv.bean.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Device helpers of the launcher: the device role, addresses, version, app list, APK install and
 * QR codes.
 */
public class IptvUtil {
	private static final String APK_TYPE = "application/vnd.android.package-archive";

	/**
	 * Device role: a set-top box (as against a phone), the vendor's own box, a box with the
	 * Syvovio TV stack. They start from the system properties iptv.stb, iptv.rennolix_stb and
	 * iptv.syvovio, and a run may set them to the role it wants.
	 */
	public static boolean IS_STB = Boolean.getBoolean("iptv.stb");
	public static boolean IS_RENNOLIX_STB = Boolean.getBoolean("iptv.rennolix_stb");
	public static boolean IS_SYVOVIO = Boolean.getBoolean("iptv.syvovio");

	/** The box this phone is bound to. */
	public static String hostIp;
	public static String hostMac;

	/**
	 * The MAC the server knows this device by: eth0's, else wlan0's, else the first interface
	 * that has one; all zeros when none can be read.
	 */
	public static String getMacAddress(Context context) {
		for (String name : new String[] { "eth0", "wlan0" }) {
			try {
				String mac = new String(Files.readAllBytes(Paths.get("/sys/class/net", name, "address")),
						StandardCharsets.US_ASCII).trim();
				if (!mac.isEmpty() && !mac.equals("00:00:00:00:00:00"))
					return mac;
			} catch (IOException | RuntimeException e) {
				// no such interface
			}
		}
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] hw = nif.getHardwareAddress();
				if (hw != null && hw.length == 6) {
					StringBuilder sb = new StringBuilder();
					for (byte b : hw)
						sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
					return sb.toString();
				}
			}
		} catch (Exception e) {
			// interfaces can't be listed
		}
		return "00:00:00:00:00:00";
	}

	/** The first address of this device that is not loopback, wildcard or link-local, or null. */
	public static String getLocalIpAddress() {
		return getAddress(null, false);
	}

	/** The IPv4 address of the wired interface, or null. */
	public static String getLocalEthIpAddress() {
		return getAddress("eth0", true);
	}

	/** The IPv4 address of the Wi-Fi interface, or null. */
	public static String getLocalWlanIpAddress() {
		return getAddress("wlan0", true);
	}

	private static String getAddress(String interfaceName, boolean ipv4) {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (interfaceName != null && !interfaceName.equals(nif.getName()))
					continue;
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress() && !address.isAnyLocalAddress() && !address.isLinkLocalAddress()
							&& (!ipv4 || address instanceof Inet4Address))
						return address.getHostAddress();
				}
			}
		} catch (Exception e) {
			// interfaces can't be listed
		}
		return null;
	}

	/** True when the active connection is Wi-Fi and connected. */
	public static boolean isWlanOn(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	public static int getVerCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVerName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 16 random letters and digits, the secret a box shares with the phone that binds it. */
	public static String getRandomString() {
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 16; i++)
			sb.append(chars.charAt(random.nextInt(chars.length())));
		return sb.toString();
	}

	/** A play position in ms as "HH:mm:ss". */
	public static String formatPlayTime(int ms) {
		int seconds = Math.max(ms, 0) / 1000;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/**
	 * The launchable activities of the other apps, by label. With filterInstaller the package
	 * installer is left out too.
	 */
	public static List<ResolveInfo> getAppResolves(Context context, boolean filterInstaller) {
		PackageManager pm = context.getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		String installer = null;
		if (filterInstaller) {
			ResolveInfo ri = pm.resolveActivity(new Intent(Intent.ACTION_VIEW)
					.setDataAndType(Uri.parse("file:///a.apk"), APK_TYPE), 0);
			installer = ri == null || ri.activityInfo == null ? null : ri.activityInfo.packageName;
		}
		List<ResolveInfo> list = new ArrayList<ResolveInfo>();
		for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
			String pkg = ri.activityInfo.applicationInfo.packageName;
			if (!pkg.equals(context.getPackageName()) && !pkg.equals(installer))
				list.add(ri);
		}
		Collections.sort(list, new ResolveInfo.DisplayNameComparator(pm));
		return list;
	}

	/** The same apps as getAppResolves, as launcher items with label, icon and start intent. */
	public static List<ApplicationInfo> getApps(Context context, boolean filterInstaller) {
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
		for (ResolveInfo ri : getAppResolves(context, filterInstaller)) {
			ApplicationInfo app = new ApplicationInfo();
			app.title = ri.loadLabel(pm);
			app.icon = ri.loadIcon(pm);
			app.setActivity(new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name),
					Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			apps.add(app);
		}
		return apps;
	}

	/** Hands the APK at path to the system installer. */
	public static void installAPK(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), APK_TYPE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** A black-on-white QR code of text, width x height pixels. */
	public static Bitmap encodeStringAsBitmap(String text, int width, int height) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/** Closes c if it is not null; a failure to close is only printed. */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
