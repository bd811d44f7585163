/*
 * Runs the home screen of a television client. A welcome layout offers a language choice, and
 * pressing either language button calls showMain, which swaps in a main menu of twelve tiles that
 * open live TV, video on demand, music, hotel services, apps, settings, a browser or a Wi-Fi
 * hotspot dialog. showMain also fills the weather panel from JSON read through sp, may resume the
 * last live package or video after checking payments with the server, and asks the server for a
 * newer APK. Network lookups go through the shared Volley queue as nested callbacks. The APK
 * download runs on its own thread and reports to the progress dialog through the handler, while
 * the static firstLaunch flag and the weather view fields are state shared across these paths.
 */
package com.rennolix.iptv.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.rennolix.frame.GsonArray;
import com.rennolix.frame.GsonRequest;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.hotel.ConsumeActivity;
import com.rennolix.iptv.activity.hotel.FavoriteActivity;
import com.rennolix.iptv.activity.hotel.FoodActivity;
import com.rennolix.iptv.activity.hotel.SceneryActivity;
import com.rennolix.iptv.activity.live.ClassesActivity;
import com.rennolix.iptv.activity.live.PackageActivity;
import com.rennolix.iptv.activity.live.PlayerActivity;
import com.rennolix.iptv.activity.live.RecordActivity;
import com.rennolix.iptv.activity.live.SoftPlayerActivity;
import com.rennolix.iptv.activity.live.TVActivity;
import com.rennolix.iptv.activity.music.MusicActivity;
import com.rennolix.iptv.activity.settings.SettingsActivity;
import com.rennolix.iptv.activity.vod.VodActivity;
import com.rennolix.iptv.activity.vod.VodPlayerActivity;
import com.rennolix.iptv.adapter.AppGridAdapter;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.ApplicationInfo;
import com.rennolix.iptv.bean.Client;
import com.rennolix.iptv.bean.Consume;
import com.rennolix.iptv.bean.LivePackage;
import com.rennolix.iptv.bean.Version;
import com.rennolix.iptv.bean.Vod;
import com.rennolix.iptv.bean.VodUrl;
import com.rennolix.iptv.service.IptvService;
import com.rennolix.iptv.util.AppService;
import com.rennolix.iptv.util.CityWeatherUtil;
import com.rennolix.iptv.util.IptvConfig;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv.util.WifiUtils;
import com.rennolix.iptv.widget.DigitalClock;
import com.rennolix.iptv2.R;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The handler fields below are anonymous Handler subclasses that hold a reference to the activity;
 * the annotation silences the lint warning about that.
 */
@SuppressLint("HandlerLeak")
public class MainActivity extends TitleActivity implements View.OnClickListener,
		View.OnFocusChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
	private View mMainLayout;
	private ImageView hotelLogo;
	private ImageView loadingImageView;
	private Timer adTimer;
	/**
	 * Message code that the handler answers by making the loading image visible.
	 */
	private static final int HANDLER_PLAY_VIDEO = 4097;
	private View mWelcomeLayout;
	private LinearLayout mMenuItemLive;
	private LinearLayout mMenuItemVod;
	private LinearLayout mMenuItemMusic;
	private LinearLayout mMenuItemTimeshift;
	private LinearLayout mMenuItemFood;
	private LinearLayout mMenuItemFavorite;
	private LinearLayout mMenuItemBilling;
	private LinearLayout mMenuItemMultiScreen;
	private LinearLayout mMenuItemSetting;
	private LinearLayout mMenuItemWifi;
	private LinearLayout mMenuItemScenery;
	private LinearLayout mMenuItemApp;
	private LinearLayout mMenuItemIndicator;
	private ImageView mMenuItemIndicatorImage;
	private TextView mMenuItemIndicatorText;
	/**
	 * Being static, it outlives a single activity instance within the process, so only the first
	 * creation shows the welcome layout and later creations go straight to the menu; it is also
	 * written to the saved instance state so a restored activity makes the same choice.
	 */
	private static boolean firstLaunch = true;
	private Resources res = null;
	private Configuration config = null;
	private WifiUpdateReceiver wifiUpdate;
	/**
	 * Folder for the downloaded update, resolved once per instance from external storage;
	 * startDownloadApk creates it when it is missing, and the download always writes iptv.apk
	 * inside it, overwriting any earlier file.
	 */
	private String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/iptv_download";
	private ProgressDialog progDialog;
	/**
	 * The download thread posts these codes to the handler, so every change to the ProgressDialog
	 * happens on the main thread and not on the download thread.
	 */
	private static final int HANDLE_INIT_DIALOG_PROGRESS = 0x10004;
	private static final int HANDLE_UPDATE_DIALOG_PROGRESS = 0x10005;
	private static final int HANDLE_APK_DOWNLOAD_COMPLETED = 0x10006;
	private static final int HANDLE_APK_DOWNLOAD_FAILED = 0x10007;
	/**
	 * Bytes written so far and the total length reported by the server; the download thread writes
	 * both and the handler reads them to turn them into a percentage.
	 */
	private long downLoadFileSize;
	private long fileSize;
	
	/**
	 * updateWeather looks these views up again on each call, taking them from whichever layout is
	 * visible, so fields that belong only to the other layout can still be null; the null checks
	 * in updateWeather depend on this.
	 */
	private TextView cityView;
	private TextView curTempView;
	private TextView curTempUnitView;
	private TextView weatherView;
	private TextView temperatureView;
	private TextView tomorrowWeatherView;
	private TextView thirdWeatherView;
	private TextView fourthWeatherView;
	private ImageView weatherImageView;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		
		setContentView(R.layout.activity_main);
		
		// 清空Glide内存和磁盘缓存
		Glide.get(getApplicationContext()).clearMemory();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Glide.get(MainActivity.this.getApplicationContext()).clearDiskCache();
			}
		}).start();

		res = getBaseContext().getResources();
		config = res.getConfiguration();

		// Every creation forces English as the default locale before any strings are shown; the
		// language buttons in onClick later switch between English and Chinese with the same three
		// steps.
		config.locale = Locale.ENGLISH;
		Locale.setDefault(config.locale);
		res.updateConfiguration(config, null);

		loadingImageView = findViewById(R.id.loadingImageView);
		
		super.onCreate(savedInstanceState);
		mMainLayout = findViewById(R.id.main_layout);
		mWelcomeLayout = findViewById(R.id.welcome_layout);

		mMenuItemLive = (LinearLayout) findViewById(R.id.menu_item_live_view);
		mMenuItemVod = (LinearLayout) findViewById(R.id.menu_item_vod_view);
		mMenuItemSetting = (LinearLayout) findViewById(R.id.menu_item_setting_view);
		mMenuItemMusic = (LinearLayout) findViewById(R.id.menu_item_music_view);
		mMenuItemTimeshift = (LinearLayout) findViewById(R.id.menu_item_timeshift_view);
		mMenuItemFood = (LinearLayout) findViewById(R.id.menu_item_food_view);
		mMenuItemFavorite = (LinearLayout) findViewById(R.id.menu_item_favorite_view);
		mMenuItemBilling = (LinearLayout) findViewById(R.id.menu_item_billing_view);
		mMenuItemMultiScreen = (LinearLayout) findViewById(R.id.menu_item_multiscreen_view);
		mMenuItemWifi = (LinearLayout) findViewById(R.id.menu_item_wifi_view);
		mMenuItemScenery = (LinearLayout) findViewById(R.id.menu_item_scenery_view);
		mMenuItemApp = (LinearLayout) findViewById(R.id.menu_item_app_view);
		mMenuItemIndicator = (LinearLayout) findViewById(R.id.menu_indicator_view);
		mMenuItemIndicatorText = (TextView) findViewById(R.id.menu_indicator_text_view);
		mMenuItemIndicatorImage = (ImageView) findViewById(R.id.menu_indicator_image_view);
		// Created once per activity; onResume registers it and onPause unregisters it.
		wifiUpdate = new WifiUpdateReceiver();

		Intent intent = new Intent(this, IptvService.class);
		startService(intent);

		setShowWelcome(true);

		// A restored instance state overrides the static flag and falls back to true when the key
		// is absent.
		if (savedInstanceState != null) {
			firstLaunch = savedInstanceState.getBoolean("first_launch", true);
		}

		// The first launch keeps the welcome layout and clears the flag; any later creation hides
		// the welcome layout and shows the menu at once, so the language buttons are no longer
		// needed.
		if (firstLaunch) {
			firstLaunch = false;
		} else {
			mWelcomeLayout.setVisibility(View.GONE);
			mMainLayout.setVisibility(View.VISIBLE);
		}

		// The two language buttons on the welcome layout are the only path into showMain in this
		// class.
		findViewById(R.id.btn_language_zh).setOnClickListener(this);
		findViewById(R.id.btn_language_en).setOnClickListener(this);
		setListener();
	}

	/**
	 * Builds a multi-line summary of the Build fields, one label per line, and shows it as a long
	 * toast.
	 */
	private void logDeviceInfo() {
		String info = "";
		info += "board: " + android.os.Build.BOARD;
		info += "\nbootloader: " + android.os.Build.BOOTLOADER;
		info += "\nbrand: " + android.os.Build.BRAND;
		info += "\ncpu_abi: " + android.os.Build.CPU_ABI;
		info += "\ncpu_abi2: " + android.os.Build.CPU_ABI2;
		info += "\ndevice: " + android.os.Build.DEVICE;
		info += "\ndisplay: " + android.os.Build.DISPLAY;
		info += "\nfingerprint: " + android.os.Build.FINGERPRINT;
		info += "\nhardware: " + android.os.Build.HARDWARE;
		info += "\nhost: " + android.os.Build.HOST;
		info += "\nid: " + android.os.Build.ID;
		info += "\nmanufacturer: " + android.os.Build.MANUFACTURER;
		info += "\nproduct: " + android.os.Build.PRODUCT;
		info += "\nserial: " + android.os.Build.SERIAL;
		info += "\ntags: " + android.os.Build.TAGS;
		info += "\ntime: " + android.os.Build.TIME;
		info += "\ntype: " + android.os.Build.TYPE;
		
		info += "\nmodel: " + android.os.Build.MODEL;
		info += "\nversion codename: " + android.os.Build.VERSION.CODENAME;
		info += "\nversion incremental: " + android.os.Build.VERSION.INCREMENTAL;
		info += "\nversion release: " + android.os.Build.VERSION.RELEASE;
		
		Toast.makeText(context, info, Toast.LENGTH_LONG).show();
	}

	/**
	 * The activity itself is the click and focus listener for all twelve menu tiles, so onClick
	 * and onFocusChange both dispatch on the view id; a tile left out here gets neither navigation
	 * nor the focus indicator.
	 */
	private void setListener() {
		mMenuItemLive.setOnClickListener(this);
		mMenuItemVod.setOnClickListener(this);
		mMenuItemMusic.setOnClickListener(this);
		mMenuItemTimeshift.setOnClickListener(this);
		mMenuItemFood.setOnClickListener(this);
		mMenuItemFavorite.setOnClickListener(this);
		mMenuItemBilling.setOnClickListener(this);
		mMenuItemMultiScreen.setOnClickListener(this);
		mMenuItemWifi.setOnClickListener(this);
		mMenuItemScenery.setOnClickListener(this);
		mMenuItemApp.setOnClickListener(this);
		mMenuItemSetting.setOnClickListener(this);

		mMenuItemLive.setOnFocusChangeListener(this);
		mMenuItemVod.setOnFocusChangeListener(this);
		mMenuItemMusic.setOnFocusChangeListener(this);
		mMenuItemTimeshift.setOnFocusChangeListener(this);
		mMenuItemFood.setOnFocusChangeListener(this);
		mMenuItemFavorite.setOnFocusChangeListener(this);
		mMenuItemBilling.setOnFocusChangeListener(this);
		mMenuItemMultiScreen.setOnFocusChangeListener(this);
		mMenuItemWifi.setOnFocusChangeListener(this);
		mMenuItemScenery.setOnFocusChangeListener(this);
		mMenuItemApp.setOnFocusChangeListener(this);
		mMenuItemSetting.setOnFocusChangeListener(this);
	}

	/**
	 * Runs on the main thread. Every download message assumes showDownloadDialog has already built
	 * progDialog, which startDownloadApk makes sure of before it starts the thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_PLAY_VIDEO:
				loadingImageView.setVisibility(View.VISIBLE);
				break;
			case HANDLE_INIT_DIALOG_PROGRESS:
				progDialog.setMax(100);
				break;
			case HANDLE_UPDATE_DIALOG_PROGRESS:
				// getContentLength gives -1 when the server sends no length, and this check then
				// leaves the bar unchanged instead of dividing by a non-positive size. The product
				// is taken in long arithmetic, so large files do not overflow: 512000 of 2048000
				// bytes gives 51200000 / 2048000 = 25 percent.
				if (fileSize > 0) {
					progDialog.setProgress((int) ((downLoadFileSize * 100) / fileSize));
				}
				break;
			case HANDLE_APK_DOWNLOAD_FAILED:
				progDialog.dismiss();
				Toast.makeText(context, R.string.error_get_data, Toast.LENGTH_LONG).show();
				break;
			case HANDLE_APK_DOWNLOAD_COMPLETED:
				progDialog.setProgress(100);
				// The positive button is labelled cancel while the download runs and is relabelled
				// install here; its listener installs only when the progress equals 100, which is
				// set on the line above.
				progDialog.getButton(ProgressDialog.BUTTON_POSITIVE).setText(R.string.settings_version_install);
				progDialog.setMessage(getString(R.string.settings_version_download_completed));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Auto-play mode 1 opens the player on the paid live package with id 0; mode 2 resumes what
	 * sp.getLastPlay holds; any other value leaves the menu on screen.
	 */
	private void autoPlay() {
		switch (sp.getAutoPlay()) {
		case 1:
			final Intent appIntent = new Intent();
			// The soft decode type selects SoftPlayerActivity and any other type selects
			// PlayerActivity; autoContinueLivePlay makes the same choice.
			if (sp.getDecodeType() == IptvSP.DECODE_TYPE_SOFT) {
				appIntent.setClass(this, SoftPlayerActivity.class);
			} else {
				appIntent.setClass(this, PlayerActivity.class);
			}
			appIntent.putExtra("packageName", getString(R.string.live_package_paid));
			appIntent.putExtra("packageId", 0);
			startActivity(appIntent);
			break;
		case 2:
			// The sign of the stored value carries its kind: negative means a live package id,
			// positive means a video id, and zero means there is nothing to resume. For example,
			// -7 resumes live package 7, while 7 resumes video 7.
			final int lastPlay  = sp.getLastPlay();
			Log.d(TAG, "last play " + lastPlay);
			if (lastPlay < 0) {
				autoContinueLivePlay(Math.abs(lastPlay));
			} else if (lastPlay > 0) {
				autoContinueVodPlay(lastPlay);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Chains two requests so the payment check has both lists: first the client's purchases by MAC
	 * address, then the live package list. An error at either step is ignored, and nothing plays.
	 */
	private void autoContinueLivePlay(final int lastPlay) {
		String url = sp.getUrl("GetConsume") + "?mac=" + IptvUtil.getMacAddress(context);
		GsonRequest<Consume[]> request = new GsonRequest<Consume[]>(url,
				Consume[].class, new Response.Listener<Consume[]>() {

				@Override
				public void onResponse(final Consume[] consumes) {
					String url = sp.getUrl("GetLivePackage") + "?mac=" + IptvUtil.getMacAddress(context);
					GsonRequest<LivePackage[]> request = new GsonRequest<LivePackage[]>(url,
							LivePackage[].class, new Response.Listener<LivePackage[]>() {

								@Override
								public void onResponse(LivePackage[] response) {
									if (response != null) {
										for (LivePackage p : response) {
											// Only the first package with the matching id is
											// examined. The return ends the search whether it
											// started playback or not, so a priced package without
											// a matching purchase simply does not start.
											if (p.getId() == lastPlay) {
												if (p.getPrice() <= 0 || p.isPaid(consumes)){
													Intent intent = new Intent();
													if (sp.getDecodeType() == IptvSP.DECODE_TYPE_SOFT) {
														intent.setClass(MainActivity.this, SoftPlayerActivity.class);
													} else {
														intent.setClass(MainActivity.this, PlayerActivity.class);
													}
													intent.putExtra("packageName", p.getName());
													intent.putExtra("packageId", p.getId());
													startActivity(intent);
												}
												return;
											}
										}
									}
								}
					}, new Response.ErrorListener() {

				        @Override
				        public void onErrorResponse(VolleyError error) {
				        }
				    });
					VolleySingleton.getVolleySingleton(MainActivity.this.getApplicationContext()).addToRequestQueue(request);
				}
			}, new Response.ErrorListener() {

		        @Override
		        public void onErrorResponse(VolleyError error) {
		        }
		    });
		VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
	}
	
	/**
	 * Chains three requests: the client's purchases, the video list fetched with typeId 0 and
	 * isHot false, and then the URL list of the matching video. Only the last response starts
	 * VodPlayerActivity, and errors at any step are ignored.
	 */
	private void autoContinueVodPlay(final int lastPlay) {
		String url = sp.getUrl("GetConsume") + "?mac=" + IptvUtil.getMacAddress(context);
		GsonRequest<Consume[]> request = new GsonRequest<Consume[]>(url,
				Consume[].class, new Response.Listener<Consume[]>() {

				@Override
				public void onResponse(final Consume[] consumes) {
					String url = sp.getUrl("GetVod?typeId=0&isHot=false");
					GsonRequest<Vod[]> request = new GsonRequest<Vod[]>(url,
							Vod[].class, new Response.Listener<Vod[]>() {

								@Override
								public void onResponse(final Vod[] response) {
									for (final Vod v : response) {
										if (v.getId() == lastPlay) {
											// A video plays if its price is zero or less, or if
											// isPaid finds it among the purchases from the first
											// request; after the first id match the loop returns
											// either way.
											if (v.getPrice() <= 0 || v.isPaid(consumes)){
												String url = sp.getUrl("GetVodUrl?vodId=" + v.getId());
												GsonRequest<VodUrl[]> request = new GsonRequest<VodUrl[]>(url,
														VodUrl[].class, new Response.Listener<VodUrl[]>() {
							
															@Override
															public void onResponse(VodUrl[] response) {
																if (response != null) {
																	ArrayList<VodUrl> list = new ArrayList<VodUrl>();
																	for (VodUrl u : response) {
																		// An entry with no URL or an empty URL gets one
																		// built by sp.getUrl from its video name under vod/;
																		// the other entries keep their own.
																		if (u.getUrl() == null || u.getUrl().isEmpty()) {
																			u.setUrl(sp.getUrl("vod/" + u.getVideoName()));
																		}
																		list.add(u);
																	}
																	Intent intent = new Intent(MainActivity.this, VodPlayerActivity.class);
																	intent.putExtra("vod", v);
																	// The start index comes from sp.getLastPlayIndex and
																	// is passed with the whole URL list, so the player
																	// gets every entry and not only the one to start
																	// with.
																	intent.putExtra("index", sp.getLastPlayIndex());
																	intent.putParcelableArrayListExtra("vod_urls", list);
																	startActivity(intent);
																}
															}
										    			}, new Response.ErrorListener() {

										        @Override
									            public void onErrorResponse(VolleyError error) {
									            }
									        });
												VolleySingleton.getVolleySingleton(MainActivity.this).addToRequestQueue(request);
											}
											return;
										}
									}
								}
					}, new Response.ErrorListener() {

				        @Override
				        public void onErrorResponse(VolleyError error) {
				        }
				    });
					VolleySingleton.getVolleySingleton(MainActivity.this.getApplicationContext()).addToRequestQueue(request);
				}
			}, new Response.ErrorListener() {

		        @Override
		        public void onErrorResponse(VolleyError error) {
		        }
		    });
		VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
	}

	@Override
	protected void onPause() {
		// Pairs with the registerReceiver call in onResume; unregistering a receiver that is not
		// registered throws, so both calls must stay in this pair of lifecycle methods.
		unregisterReceiver(wifiUpdate);
		Log.d(TAG, "onPause");
		
		// Cancels any ad timer so its task stops while the screen is not in front;
		// getImageADFromServer creates a new one when needed.
		if (adTimer != null) {
			adTimer.cancel();
			adTimer = null;
		}

		super.onPause();
	}

	@Override
	protected void onResume() {

		switch (DataApplication.getInstance().getSettings().getIndexArea()) {
		default:
			break;
		}
		
		// While registered, changes in these shared preferences reach onSharedPreferenceChanged,
		// which refreshes the weather.
		sp.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
		updateWeather();
		
		// Each client-update broadcast received while the screen is in front is passed to
		// onClientUpdate by WifiUpdateReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.rennolix.iptv2.CLIENT_UPDATE");
		registerReceiver(wifiUpdate, filter);
		
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy");
		
		super.onDestroy();
	}
	
	@Override
	protected void onTimeUpdate() {
		updateWeather();
	}

	private class WifiUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the client-update action is handled. A receiver registered this way runs
            // onReceive on the main thread, so onClientUpdate can touch views directly.
            if (intent.getAction().contentEquals("com.rennolix.iptv2.CLIENT_UPDATE")) {
                onClientUpdate();
            }
        }
    }
	
	@Override
	protected void onClientUpdate() {
		super.onClientUpdate();

		WifiUtils wifiAP = new WifiUtils(this);
		
		// The disconnected notice is written into the welcome text view even when the main layout
		// is showing.
		if (!DataApplication.getInstance().isConnected()) {
			((TextView) findViewById(R.id.wel_welcome_text_view)).setText(R.string.error_disconnected);
		}
		
        Client client = DataApplication.getInstance().getClient();
        
        // show welcome word
		if (client != null && mWelcomeLayout.getVisibility() == View.VISIBLE) {
			((TextView) findViewById(R.id.wel_welcome_text_view)).setText(client.getWelcomeWord());
		}
			    
		// set WiFi param
		if (IptvUtil.IS_STB && client != null && client.getWifiStatus() != 0){
			String ssid = client.getWifiName();
			String password = null;
			// This branch runs only for a non-zero status. Statuses 1 and 2 both turn the hotspot
			// on with the client's password; any other non-zero value makes no call here and
			// leaves the password null, so the check below applies a configuration without a key.
			switch(client.getWifiStatus()) {
			case 0:
				wifiAP.setWifiApEnable(null, false);
				break;
			case 1:
				wifiAP.setWifiApEnable(null, true);
				password = client.getWifiPassword();
				break;
			case 2:
				wifiAP.setWifiApEnable(null, true);
				password = client.getWifiPassword();
				break;
			}
			
			// The hotspot is rebuilt only if it is off, has no SSID or key, or its SSID or key
			// differs from the client's. A matching hotspot is left running, which avoids
			// restarting it on every update broadcast.
			WifiConfiguration config = wifiAP.getWifiApConfiguration();
			if (!wifiAP.isWifiApEnabled() || config == null || config.SSID == null || config.preSharedKey == null ||
					!ssid.contentEquals(config.SSID) || !config.preSharedKey.equals(password)) {
				// turn off AP first
				Log.d(TAG, "set access point");
				// The running hotspot is switched off before the new configuration is applied with
				// the enable call below.
				if (wifiAP.isWifiApEnabled()) {
					wifiAP.setWifiApEnable(null, false);
				}
				
				config = new WifiConfiguration();	
				config.SSID = ssid;
				config.preSharedKey = password;
		        // The new network uses WPA-PSK key management with open authentication, and the
		        // client's SSID and password are copied in unchanged.
		        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
		        
				wifiAP.setWifiApEnable(config, true);
			}
		} else {
			// Without IptvUtil.IS_STB, a client record or a non-zero Wi-Fi status, any running
			// hotspot is switched off.
			if (wifiAP.isWifiApEnabled()) {
				wifiAP.setWifiApEnable(null, false);
			}
		}
	}

	@Override
	protected void onSettingsUpdate() {
		super.onSettingsUpdate();
		switch (DataApplication.getInstance().getSettings().getIndexArea()) {
		default:
			break;
		}
		
	}
	
	@Override
	protected void showLogoView(Bitmap bitmap) {
		// The header view is looked up on each call, and the bitmap from the base class replaces
		// whatever image it showed.
		hotelLogo = (ImageView) findViewById(R.id.head_logo_view);
		hotelLogo.setImageBitmap(bitmap);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		Log.d(TAG, "onSaveInstanceState " + firstLaunch);
		// Because onCreate clears firstLaunch on the first creation, the value saved here is
		// normally false, so a recreated activity skips the welcome layout.
		outState.putBoolean("first_launch", firstLaunch);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Only a change to the weather timestamp key triggers a refresh; updateWeather then reads
		// the weather JSON and date itself through sp.
		if (key.equals(IptvSP.KEY_BAIDU_WEATHER_TIME)) {
			updateWeather();
		}
	}

	/**
	 * Binds the view set of whichever layout is visible, reads the cached forecast array and its
	 * save date through sp, and shows the entry for today plus day labels for the next three. Any
	 * parse or lookup failure lands in the catch, which hides the forecast views.
	 */
	private void updateWeather() {
		if (mMainLayout.getVisibility() == View.VISIBLE) {
			cityView = (TextView) this.findViewById(R.id.city_view);
			curTempView = (TextView) this.findViewById(R.id.cur_temp_view);
			curTempUnitView = (TextView) this.findViewById(R.id.cur_temp_unit_view);
			weatherView = (TextView) this.findViewById(R.id.weather_view);
			temperatureView = (TextView) this.findViewById(R.id.temperature_view);
			weatherImageView = (ImageView) this.findViewById(R.id.weather_image_view);
		} else if (mWelcomeLayout.getVisibility() == View.VISIBLE) {
			curTempView = (TextView) this.findViewById(R.id.wel_cur_temp_view);
			weatherView = (TextView) this.findViewById(R.id.wel_weather_view);
			temperatureView = (TextView) this.findViewById(R.id.wel_temperature_view);
			tomorrowWeatherView = (TextView) this.findViewById(R.id.wel_tomorrow_weather_view);
			thirdWeatherView = (TextView) this.findViewById(R.id.wel_third_weather_view);
			fourthWeatherView = (TextView) this.findViewById(R.id.wel_fourth_weather_view);
			weatherImageView = (ImageView) this.findViewById(R.id.wel_weather_image_view);
		}

		String city = this.sp.getCity();
		final String json = this.sp.getWeather();
		try {
			JSONArray array = new JSONArray(json);
			Date date = new Date(DigitalClock.currentTimeMillis());
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date saveDate = format.parse(sp.getWeatherTime());
			// The number of whole days since the forecast was saved selects the array entry. The
			// saved date parses to local midnight, so if it was saved two days ago and the clock
			// now reads 10:00, the difference is 58 hours, the integer division gives 2, and entry
			// 2 is shown.
			long day = (date.getTime() - saveDate.getTime()) / (3600 * 24 * 1000);
			Log.i(TAG, "day " + (int) day);
			
			// A negative day, meaning the clock is earlier than the save date, or a day past the
			// end of the array hides the forecast instead of showing the wrong entry.
			if (day >= 0 && day < array.length()) {
				JSONObject dayObject = (JSONObject) array.getJSONObject((int) day);
				String curTemp = dayObject.getString("date");
				// The current temperature is cut from the date field, between the last
				// three-character marker and the last degree sign. If either is missing, curTemp
				// becomes null and the view shows an empty string.
				if (curTemp != null && curTemp.contains("实时：") && curTemp.contains("℃")){
					curTemp = curTemp.substring(curTemp.lastIndexOf("实时：") + 3,
							curTemp.lastIndexOf("℃"));
				} else {
					curTemp = null;
				}
		
				curTempView.setText(curTemp != null ? curTemp.trim() + "°" : "");
				// Only the main layout has a unit view; its text size is three quarters of the
				// temperature's pixel size.
				if (curTempUnitView != null) {
					curTempUnitView.setTextSize(0, curTempView.getTextSize()
							* 0.75f);
					curTempUnitView.setText("C");
				}
				
				if (cityView != null && city != null && city.length() > 0) {
					cityView.setText(city + ", ");
				}
				weatherView.setText(dayObject.getString("weather"));
				
				Calendar ca = Calendar.getInstance();
				ca.setTimeInMillis(DigitalClock.currentTimeMillis());
				// Hours 6 through 17 choose the day picture and all other hours the night picture,
				// both taken from the same day entry.
				boolean isDay = ca.get(Calendar.HOUR_OF_DAY) >= 6 && ca.get(Calendar.HOUR_OF_DAY) < 18;
				weatherImageView.setImageResource(CityWeatherUtil.getWeatherIcon(
						dayObject.getString(isDay ? "dayPictureUrl" : "nightPictureUrl")));
				
				// For a value such as "30 ~ 22℃", the degree sign becomes a space and the split on
				// the tilde gives "30 " and " 22", shown as "[22°/30°]" with the second part
				// first. When no current temperature was found above, the first part fills the
				// current temperature view.
				String text = dayObject.getString("temperature");
				if (text != null && !text.isEmpty()) {
					text = text.replace('℃', ' ');
					String[] temps = text.split("~");
					if (temps != null && temps.length == 2) {
						if (temperatureView != null) {
							temperatureView.setText("[" + temps[1].trim() + "°/" + temps[0].trim() + "°]");
						}
						if (curTempView.getText().length() == 0) {
							curTempView.setText(temps[0].trim() + "°");
						}
					}
				}

				weatherView.setVisibility(View.VISIBLE);
				
				// The EE pattern gives the short weekday name in the default locale, which the
				// language buttons set before showMain reaches this point.
				SimpleDateFormat w = new SimpleDateFormat("EE"); 
				if (tomorrowWeatherView != null) {
					tomorrowWeatherView.setText(getString(R.string.tomorrow));
					tomorrowWeatherView.setVisibility(View.VISIBLE);
					// A small icon is added only when the array holds an entry for that day, while
					// the label is shown either way.
					if (day + 1 < array.length()) {
						dayObject = (JSONObject) array.getJSONObject((int) day + 1);
						tomorrowWeatherView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
								CityWeatherUtil.getWeatherSmallIcon(dayObject.getString("dayPictureUrl")));
					}
				}
				
				// The date was now; adding 48 hours names the weekday of the entry two days ahead,
				// and the further 24 hours below names the one three days ahead.
				date.setTime(date.getTime() + 48 * 3600 * 1000);
				if (thirdWeatherView != null) {
					thirdWeatherView.setText(w.format(date));
					thirdWeatherView.setVisibility(View.VISIBLE);
					if (day + 2 < array.length()) {
						dayObject = (JSONObject) array.getJSONObject((int) day + 2);
						thirdWeatherView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
								CityWeatherUtil.getWeatherSmallIcon(dayObject.getString("dayPictureUrl")));
					}
					
				}
				
				date.setTime(date.getTime() + 24 * 3600 * 1000);
				if (fourthWeatherView != null) {
					fourthWeatherView.setText(w.format(date));
					fourthWeatherView.setVisibility(View.VISIBLE);
					if (day + 3 < array.length()) {
						dayObject = (JSONObject) array.getJSONObject((int) day + 3);
						fourthWeatherView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
								CityWeatherUtil.getWeatherSmallIcon(dayObject.getString("dayPictureUrl")));
					}
				}
			} else {
				weatherView.setVisibility(View.GONE);
				
				if (tomorrowWeatherView != null) {
					tomorrowWeatherView.setVisibility(View.GONE);
				}
				if (thirdWeatherView != null) {
					thirdWeatherView.setVisibility(View.GONE);
				}
				if (fourthWeatherView != null) {
					fourthWeatherView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			// Bad JSON, an unparseable save date and missing keys all end here and hide the
			// forecast; the null checks let this run before the welcome-only views have been
			// bound.
			e.printStackTrace();
			weatherView.setVisibility(View.GONE);
			if (tomorrowWeatherView != null) {
				tomorrowWeatherView.setVisibility(View.GONE);
			}
			if (thirdWeatherView != null) {
				thirdWeatherView.setVisibility(View.GONE);
			}
			if (fourthWeatherView != null) {
				fourthWeatherView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Requests the video ad list. A non-empty list only shows the loading image and cancels the
	 * image ad timer, and the entries themselves are not read further.
	 */
	private void getVideoADFromServer() {
		String url = sp.getUrl("GetAdvVideo");
		JsonArrayRequest request = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray jsonArray) {
						try {
							GsonArray<String> gsonArray = new GsonArray<String>(String.class);
							List<String> list = gsonArray.fromJSONArray(jsonArray);
							if (list != null && !list.isEmpty()) {
								loadingImageView.setVisibility(View.VISIBLE);
								if (adTimer != null) {
									adTimer.cancel();
									adTimer = null;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.d(TAG, "ad error " + error);
						error.printStackTrace();
					}
				});
		VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
	}

	/**
	 * Requests the image ad list. A non-empty list cancels any running ad timer and schedules a
	 * new one whose first delay and period are both the picture interval setting multiplied by
	 * 1000 milliseconds.
	 */
	private void getImageADFromServer() {
		String url = sp.getUrl("GetAdvImage");
		JsonArrayRequest request = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray jsonArray) {
						try {
							GsonArray<String> gsonArray = new GsonArray<String>(String.class);
							List<String> list = gsonArray.fromJSONArray(jsonArray);
							if (list != null && !list.isEmpty()) {
								if (adTimer != null) {
									adTimer.cancel();
								}
								adTimer = new Timer();
								adTimer.schedule(new TimerTask() {
									@Override
									public void run() {

									}
								}, DataApplication.getInstance().getSettings().getPictureInterval() * 1000, 
								DataApplication.getInstance().getSettings().getPictureInterval() * 1000);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
					}
				});
		VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Resources res;
		Configuration config;

		// With the DVB live type, the live tile opens TVActivity when IptvUtil.IS_SYVOVIO is set
		// and otherwise calls AppService.openDVBPlayer. For any other live type, control falls
		// through into default, where the tile must first pass the connection and client checks.
		switch (v.getId()) {
		case R.id.menu_item_live_view:
			if (sp.getLiveType() == IptvSP.LIVE_TYPE_DVB) {
				if (IptvUtil.IS_SYVOVIO) {
					intent.setClass(context, TVActivity.class);
					startActivity(intent);
					break;
				}
				AppService.openDVBPlayer(context);
				break;
			}
		default:
			// The unlisted tiles and the non-DVB live tile are refused with a toast when the
			// device is offline, when no client record exists, or when the client is not enabled.
			if (!DataApplication.getInstance().isConnected()) {
				Toast.makeText(context, R.string.error_disconnected, Toast.LENGTH_LONG).show();
				break;
			} else if (DataApplication.getInstance().getClient() == null || !DataApplication.getInstance().getClient().isEnable()) {
				Toast.makeText(context, R.string.error_diabled, Toast.LENGTH_LONG).show();
				break;
			} else {
				switch (v.getId()) {
				case R.id.menu_item_live_view:
					// Inside the checked branch, the live tile opens the package list only for the
					// IP live type; any other type does nothing.
					if (sp.getLiveType() == IptvSP.LIVE_TYPE_IP) {
						intent.setClass(context, PackageActivity.class);
						startActivity(intent);
					}
					break;
				case R.id.menu_item_timeshift_view:
					intent.setClass(context, RecordActivity.class);
					startActivity(intent);
					break;
				case R.id.menu_item_food_view:
					intent.setClass(context, FoodActivity.class);
					startActivity(intent);
					break;
				case R.id.menu_item_favorite_view:
					intent.setClass(context, FavoriteActivity.class);
					startActivity(intent);
					break;
				case R.id.menu_item_billing_view:
					intent.setClass(context, ConsumeActivity.class);
					startActivity(intent);
					break;
				case R.id.menu_item_vod_view:
					intent.setClass(context, VodActivity.class);
					startActivity(intent);
					break;
				case R.id.menu_item_music_view:
					intent.setClass(context, MusicActivity.class);
					startActivity(intent);
					break;
				case R.id.menu_item_scenery_view:
					intent.setClass(context, SceneryActivity.class);
					startActivity(intent);
					break;
				}
			}
			break;
		case R.id.menu_item_multiscreen_view:
			// Opens a fixed web address through ACTION_VIEW, so the system picks the browser.
			Uri uri = Uri.parse("https://www.google.com");
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;
		case R.id.menu_item_wifi_view:
			showApDialog();
			break;
		case R.id.menu_item_app_view:
			intent.setClass(context, AppActivity.class);
			intent.putExtra("filter_installer", false);
			startActivity(intent);
			break;
		case R.id.menu_item_setting_view:
			// When IptvUtil.IS_STB is set and a password is required, settings open only through
			// inputPasswordDialog.
			if (IptvUtil.IS_STB && sp.isNeedPassword()) {
				inputPasswordDialog();
			} else {
				intent.setClass(context, SettingsActivity.class);
				startActivity(intent);
			}
			break;
		case R.string.main_menu_shortcut:
			showSelectAppDialog();
			break;
		case R.string.main_menu_internet_live:
			intent.setClass(context, ClassesActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_language_en:
			// Switches the locale, rewrites the tile labels because views already inflated keep
			// their old text, stores the choice through sp, and then leaves the welcome layout;
			// the Chinese button below does the same with Locale.CHINA.
			res = getBaseContext().getResources();
			config = res.getConfiguration();
			config.locale = Locale.ENGLISH;
			Locale.setDefault(config.locale);
			res.updateConfiguration(config, null);
			updateMenuLanguage(config);
			sp.setLanguage("english");
			showMain();
			break;
		case R.id.btn_language_zh:
			res = getBaseContext().getResources();
			config = res.getConfiguration();
			config.locale = Locale.CHINA;
			Locale.setDefault(config.locale);
			res.updateConfiguration(config, null);
			updateMenuLanguage(config);
			sp.setLanguage("chinese");
			showMain();
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A shown fragment gets the first chance to handle every key, and a true result ends the
		// handling here.
		if (mFragment != null && mFragment.onKeyDown(keyCode, event)) {
			return true;
		}

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back closes a visible fragment container, shows the menu again and stops the
			// fragment, instead of leaving the activity.
			if (findViewById(R.id.fragment_container).getVisibility() == View.VISIBLE) {
				findViewById(R.id.fragment_container).setVisibility(View.GONE);
				mMainLayout.setVisibility(View.VISIBLE);
				stopFragment();
				return true;
			}

			// When IptvUtil.IS_STB is set, back is consumed, so the key never reaches the base
			// class and the home screen stays open.
			if (IptvUtil.IS_STB) {
				// DO nothing in stb
				return true;
			}
				
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns the first direct TextView child of a tile. It returns null for a null tile or for a
	 * tile without one, and it does not search nested layouts.
	 */
	private TextView getMenuTextView(LinearLayout item) {
		if (item != null) {
			for (int i = 0; i < item.getChildCount(); i++) {
				View view = item.getChildAt(i);
				if (view != null && view instanceof TextView) {
					return (TextView) view;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Resets each tile label from resources after a locale change. There is no null check, so
	 * every tile must have a direct TextView child or this throws.
	 */
	private void updateMenuLanguage(Configuration config) {
		((TextView) getMenuTextView(mMenuItemLive)).setText(R.string.main_menu_live);
		((TextView) getMenuTextView(mMenuItemVod)).setText(R.string.main_menu_vod);
		((TextView) getMenuTextView(mMenuItemMusic)).setText(R.string.main_menu_music);
		((TextView) getMenuTextView(mMenuItemTimeshift)).setText(R.string.main_menu_timeshift);
		((TextView) getMenuTextView(mMenuItemFood)).setText(R.string.main_menu_food);
		((TextView) getMenuTextView(mMenuItemFavorite)).setText(R.string.main_menu_favorite);
		((TextView) getMenuTextView(mMenuItemBilling)).setText(R.string.main_menu_consume);
		((TextView) getMenuTextView(mMenuItemMultiScreen)).setText(R.string.main_menu_brower);
		((TextView) getMenuTextView(mMenuItemWifi)).setText(R.string.main_menu_ap);
		((TextView) getMenuTextView(mMenuItemScenery)).setText(R.string.main_menu_place);
		((TextView) getMenuTextView(mMenuItemApp)).setText(R.string.main_menu_app);
		((TextView) getMenuTextView(mMenuItemSetting)).setText(R.string.main_menu_setting);
	}

	/**
	 * Moves one shared indicator over the focused tile. The indicator is styled per tile, sized to
	 * 1.2 or 1.4 times the tile's width and 1.2 times its height, and centred on it. Losing focus
	 * changes nothing, so the indicator stays until another tile gains focus.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Log.d(TAG, "onFocusChange");
		
		if (v instanceof LinearLayout){
			final LinearLayout button = (LinearLayout)v;
			if (hasFocus) {
				final Rect r = new Rect();
				button.getGlobalVisibleRect(r);

				final int btnWidth = button.getMeasuredWidth();
				final int btnHeight = button.getMeasuredHeight();
				
				Log.d(TAG, "onFocusChange " + btnWidth + " " + btnHeight);
				// A tile that has not been laid out yet reports a width or height of zero, so
				// placement waits for the retry below.
				if (btnWidth > 0 &&  btnHeight > 0) {
				
					AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mMenuItemIndicator
							.getLayoutParams();
	
					LinearLayout.LayoutParams textlp = (LinearLayout.LayoutParams) mMenuItemIndicatorText
							.getLayoutParams();
					LinearLayout.LayoutParams imagelp = (LinearLayout.LayoutParams) mMenuItemIndicatorImage
							.getLayoutParams();
				
					switch (v.getId()) {
					case R.id.menu_item_live_view:
						// Tiles with a side-by-side icon and text use a 1.2 width factor, with the
						// text on the right and the image on the left; the centred tiles below use
						// 1.4.
						lp.width = (int) (btnWidth * 1.2f);
						textlp.gravity = Gravity.RIGHT;
						imagelp.gravity = Gravity.LEFT;
						mMenuItemIndicator
								.setBackgroundResource(R.drawable.bg_blue_focus);
						mMenuItemIndicatorText.setText(R.string.main_menu_live);
						mMenuItemIndicatorImage
								.setImageResource(R.drawable.icon_live);
						break;
					case R.id.menu_item_vod_view:
						lp.width = (int) (btnWidth * 1.2f);
						textlp.gravity = Gravity.RIGHT;
						imagelp.gravity = Gravity.LEFT;
						mMenuItemIndicator
								.setBackgroundResource(R.drawable.bg_green_focus);
						mMenuItemIndicatorText.setText(R.string.main_menu_vod);
						mMenuItemIndicatorImage
								.setImageResource(R.drawable.icon_vod);
						break;
					case R.id.menu_item_timeshift_view:
						lp.width = (int) (btnWidth * 1.4f);
						textlp.gravity = Gravity.CENTER_HORIZONTAL;
						imagelp.gravity = Gravity.CENTER_HORIZONTAL;
						mMenuItemIndicator
								.setBackgroundResource(R.drawable.bg_blue_green_focus);
						mMenuItemIndicatorText
								.setText(R.string.main_menu_timeshift);
						mMenuItemIndicatorImage
								.setImageResource(R.drawable.icon_timeshift);
						break;
					case R.id.menu_item_food_view:
						lp.width = (int) (btnWidth * 1.2f);
						textlp.gravity = Gravity.RIGHT;
						imagelp.gravity = Gravity.LEFT;
						mMenuItemIndicator
								.setBackgroundResource(R.drawable.bg_green_focus);
						mMenuItemIndicatorText.setText(R.string.main_menu_food);
						mMenuItemIndicatorImage
								.setImageResource(R.drawable.icon_food);
						break;
					case R.id.menu_item_favorite_view:
						lp.width = (int) (btnWidth * 1.4f);
						textlp.gravity = Gravity.CENTER_HORIZONTAL;
						imagelp.gravity = Gravity.CENTER_HORIZONTAL;
						mMenuItemIndicator
								.setBackgroundResource(R.drawable.bg_gray_focus);
						mMenuItemIndicatorText
								.setText(R.string.main_menu_favorite);
						mMenuItemIndicatorImage
								.setImageResource(R.drawable.icon_favorites);
						break;
					case R.id.menu_item_music_view:
						lp.width = (int) (btnWidth * 1.2f);
						textlp.gravity = Gravity.RIGHT;
						imagelp.gravity = Gravity.LEFT;
						mMenuItemIndicator
								.setBackgroundResource(R.drawable.bg_gray_focus);
						mMenuItemIndicatorText.setText(R.string.main_menu_music);
						mMenuItemIndicatorImage
								.setImageResource(R.drawable.icon_music);
						break;
					case R.id.menu_item_billing_view:
						lp.width = (int) (btnWidth * 1.4f);
						textlp.gravity = Gravity.CENTER_HORIZONTAL;
						imagelp.gravity = Gravity.CENTER_HORIZONTAL;
						mMenuItemIndicator
								.setBackgroundResource(R.drawable.bg_blue_deep_focus);
						mMenuItemIndicatorText.setText(R.string.main_menu_consume);
						mMenuItemIndicatorImage.setImageResource(R.drawable.icon_consume);
						break;
					case R.id.menu_item_multiscreen_view:
						lp.width = (int) (btnWidth * 1.2f);
						textlp.gravity = Gravity.RIGHT;
						imagelp.gravity = Gravity.LEFT;
						mMenuItemIndicator
								.setBackgroundResource(R.drawable.bg_blue_focus);
						mMenuItemIndicatorText.setText(R.string.main_menu_brower);
						mMenuItemIndicatorImage
								.setImageResource(R.drawable.icon_browser);
						break;
					case R.id.menu_item_wifi_view:
						lp.width = (int) (btnWidth * 1.4f);
						textlp.gravity = Gravity.CENTER_HORIZONTAL;
						imagelp.gravity = Gravity.CENTER_HORIZONTAL;
						mMenuItemIndicator
								.setBackgroundResource(R.drawable.bg_blue_deep_focus);
						mMenuItemIndicatorText.setText(R.string.main_menu_ap);
						mMenuItemIndicatorImage.setImageResource(R.drawable.icon_wifi);
						break;
					case R.id.menu_item_app_view:
						lp.width = (int) (btnWidth * 1.4f);
						textlp.gravity = Gravity.CENTER_HORIZONTAL;
						imagelp.gravity = Gravity.CENTER_HORIZONTAL;
						mMenuItemIndicator
								.setBackgroundResource(R.drawable.bg_blue_green_focus);
						mMenuItemIndicatorText
								.setText(R.string.main_menu_app);
						mMenuItemIndicatorImage
								.setImageResource(R.drawable.icon_app);
						break;
					case R.id.menu_item_scenery_view:
						lp.width = (int) (btnWidth * 1.2f);
						textlp.gravity = Gravity.RIGHT;
						imagelp.gravity = Gravity.LEFT;
						mMenuItemIndicator
								.setBackgroundResource(R.drawable.bg_blue_focus);
						mMenuItemIndicatorText
								.setText(R.string.main_menu_place);
						mMenuItemIndicatorImage
								.setImageResource(R.drawable.icon_scenery);
						break;
					case R.id.menu_item_setting_view:
						lp.width = (int) (btnWidth * 1.4f);
						textlp.gravity = Gravity.CENTER_HORIZONTAL;
						imagelp.gravity = Gravity.CENTER_HORIZONTAL;
						mMenuItemIndicator
								.setBackgroundResource(R.drawable.bg_gray_focus);
						mMenuItemIndicatorText.setText(R.string.main_menu_setting);
						mMenuItemIndicatorImage.setImageResource(R.drawable.icon_setting);
						break;
					}
					lp.height = (int) (btnHeight * 1.2f);
					// Centres the indicator on the tile. A tile with left 100, width 200 and an
					// indicator width of 240 gives x = 100 + 100 - 120 = 80; a height of 100 gives
					// an indicator height of 120, and with top 50, y = 50 + 50 - 60 = 40.
					lp.x = r.left + btnWidth / 2 - lp.width / 2;
					lp.y = r.top + btnHeight / 2 - lp.height / 2;
	
					mMenuItemIndicator.setLayoutParams(lp);
	
					mMenuItemIndicatorText.setLayoutParams(textlp);
					mMenuItemIndicatorImage.setLayoutParams(imagelp);
					mMenuItemIndicator.setVisibility(View.VISIBLE);
				} else {
					// not measured yet, retry shortly
					final Handler handler = new Handler() {

				        @Override
				        public void handleMessage(Message msg) {
				        	onFocusChange(v, hasFocus);
				        }
				    };
					// The Timer fires on its own thread, so it posts to the handler, which calls
					// onFocusChange again on the main thread 50 ms later with the same arguments;
					// this repeats until the tile has a size.
					new Timer().schedule(new TimerTask() {
						
						@Override
						public void run() {
							handler.sendEmptyMessage(1);
						}
					}, 50);
				}
			}
		}
	}

	/**
	 * When the hotspot is on, the dialog shows its SSID and key and asks the server for the latest
	 * version, whose download URL becomes a 240 by 240 QR code. When the hotspot is off or has no
	 * configuration, the dialog shows its layout without these values.
	 */
	private void showApDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_accesspoint);

		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialog_title_view);
		TextView ssidView = (TextView) window.findViewById(R.id.wifi_ssid_view);
		TextView passwordView = (TextView) window.findViewById(R.id.wifi_password_view);
		// The layout's own title view is hidden.
		dialogTitleTextView.setVisibility(View.GONE);

		final ImageView qrCodeView = (ImageView) window.findViewById(R.id.qr_code_view);
		
		WifiUtils wifiAP = new WifiUtils(this);
		if (wifiAP.isWifiApEnabled()) {
			WifiConfiguration config = wifiAP.getWifiApConfiguration();
			if (config != null) {
				ssidView.setText(config.SSID);
				passwordView.setText(config.preSharedKey);

				// get version
				GsonRequest<Version[]> request = new GsonRequest<Version[]>(
						Request.Method.POST, sp.getUrl("GetVersion"),
						Version[].class, null,
						new Response.Listener<Version[]>() {

							@Override
							public void onResponse(final Version[] data) {
								if (data != null && data.length > 0) {
									Version ver = data[0];
									Log.d(TAG, "version data " + ver.getName());
									Log.d(TAG, "version data " + ver.getUrl());
									int latestVersion = ver != null ? ver
											.getVersionCode() : -1;
									Log.d(TAG, " latestVersion: " + latestVersion);
									// Only a positive version code produces a QR code; an encoding
									// failure is logged and leaves the image empty.
									if (latestVersion > 0) {
										try {
											qrCodeView.setImageBitmap(IptvUtil.encodeStringAsBitmap(sp.getUrl(ver.getUrl()), 240, 240));
										} catch (WriterException e) {
											e.printStackTrace();
										}
									}
								}
							}

						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
							}
						});
				VolleySingleton.getVolleySingleton(getApplicationContext())
						.addToRequestQueue(request);
			}
		}
	}

	/**
	 * Posts to GetVersion and compares the version code of the first entry with the installed one;
	 * the update dialog appears only when the server's code is higher. Empty answers and errors
	 * are ignored.
	 */
	private void checkVersion() {
		GsonRequest<Version[]> request = new GsonRequest<Version[]>(
				Request.Method.POST, sp.getUrl("GetVersion"), Version[].class,
				null, new Response.Listener<Version[]>() {

					@Override
					public void onResponse(final Version[] data) {
						if (data != null && data.length > 0) {
							Version ver = data[0];
							Log.d(TAG, "version data " + ver.getName());
							Log.d(TAG, "version data " + ver.getUrl());
							int currentVersion = IptvUtil.getVerCode(MainActivity.this);
							int latestVersion = ver != null ? ver 
									.getVersionCode() : -1;
							Log.d(TAG, "currentVersion: " + currentVersion
									+ " latestVersion: " + latestVersion);
							if (latestVersion != -1 && latestVersion > currentVersion) {
								showHasUpdateDialog(ver);
							}
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.addToRequestQueue(request);
	}

	
	private void showMain() {
		// The layouts are swapped before updateWeather runs, so it binds the main-layout views.
		// The Live tile gets focus only outside touch mode, so a remote control starts there.
		mWelcomeLayout.setVisibility(View.GONE);
		mMainLayout.setVisibility(View.VISIBLE);
		if (!mMainLayout.isInTouchMode()) {
			mMenuItemLive.requestFocus();
		}
		
		try {
			// Index area 1 shows the default background. An exception here is caught, so weather,
			// auto-play and the version check still run.
			if (DataApplication.getInstance().getSettings().getIndexArea() == 1) {
				showDefaultBackground();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		updateWeather();
		
		autoPlay();
		
		checkVersion();
	}
	
	private void showHasUpdateDialog(final Version ver) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		// The custom layout is set on the window after show(), since an AlertDialog installs its
		// own content when it is first shown.
		window.setContentView(R.layout.layout_dialog);

		Button dialogPositiveButton = (Button) window.findViewById(R.id.dialogEnterButton);
		Button dialogNegativeButton = (Button) window.findViewById(R.id.dialogCancelButton);
		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
		TextView dialogContentTextView = (TextView) window.findViewById(R.id.dialogContentTextView);

		dialogTitleTextView.setText(R.string.settings_update);		
		dialogPositiveButton.setText(R.string.yes);
		dialogNegativeButton.setText(R.string.no);
		dialogContentTextView.setText(R.string.settings_version_find_latest);
		
		final AlertDialog dialog0 = dialog;
		dialogPositiveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog0.dismiss();
				// The dialog is dismissed before the download starts, which opens the progress
				// dialog in its place.
				startDownloadApk(ver);
			}
		});
		dialogNegativeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog0.dismiss();
			}
		});
	}
	
	private void startDownloadApk(Version ver) {
		// mkdir creates only the last folder level. The progress dialog is built before the
		// download thread starts, because the thread's first message already uses progDialog.
		File file = new File(downloadPath);
		if (!file.exists()) {
			file.mkdir();
		}
		showDownloadDialog();
		updateDownloadProgress(ver);
	}
	
	/**
	 * Shows installed apps in a six-column grid inside a dialog. Tapping one stores it through
	 * sp.addShortCat and closes the dialog; the flag passed to getApps is true only when
	 * IptvConfig.LOGO equals 3.
	 */
	private void showSelectAppDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		GridView view = new GridView(this);
		builder.setView(view);
		builder.setTitle(R.string.main_menu_shortcut);
		final AlertDialog dialog = builder.show();
		view.setNumColumns(6);
		view.setAdapter(new AppGridAdapter(this, IptvUtil.getApps(this, IptvConfig.LOGO == 3)));
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ApplicationInfo info = (ApplicationInfo) parent.getAdapter().getItem(position);
				sp.addShortCat(info);
				dialog.dismiss();
			}
		});
	}
	
	private void showDownloadDialog()
	{
		// The new dialog replaces the field the handler updates, so only the most recently shown
		// download dialog receives progress.
		progDialog = new ProgressDialog(this);
		progDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progDialog.setTitle(R.string.settings_version_notif);
		progDialog.setMessage(getString(R.string.settings_version_downloading));
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setProgress(0);
		progDialog.incrementProgressBy(1);
		progDialog.setButton(ProgressDialog.BUTTON_POSITIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The same button works as cancel and as install: it runs IptvUtil.installAPK on
				// the downloaded file only once the progress has reached 100, after the completed
				// message.
				if (progDialog.getProgress() == 100) {
					IptvUtil.installAPK(MainActivity.this, downloadPath + "/iptv.apk");
					dialog.cancel();
				}
			}
		});
		progDialog.show();
	}
	
	/**
	 * Streams the update to iptv.apk in the download folder on a new thread, in 1024-byte chunks,
	 * and posts a progress message after each chunk. The first message sets the bar's maximum,
	 * success posts the completed message, and any exception posts the failed one. The finally
	 * block closes both streams quietly, even after the explicit closes, and disconnects.
	 */
	private void updateDownloadProgress(final Version ver) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				HttpURLConnection con = null;
				InputStream in = null;
				FileOutputStream out = null;
				try {
					URL url = new URL(sp.getUrl(ver.getUrl()));
					con = (HttpURLConnection) url.openConnection();
					in = con.getInputStream();
					// The total stays -1 when the server gives no length, and the handler then
					// leaves the bar unchanged.
					fileSize = con.getContentLength();
					File fileOut = new File(downloadPath + "/iptv.apk");
					out = new FileOutputStream(fileOut);
					byte[] bytes = new byte[1024];
					int c;
					downLoadFileSize = 0;
					handler.sendEmptyMessage(HANDLE_INIT_DIALOG_PROGRESS);
					
					while ((c = in.read(bytes)) != -1) {
						out.write(bytes, 0, c);
						downLoadFileSize += c;
						handler.sendEmptyMessage(HANDLE_UPDATE_DIALOG_PROGRESS);
					}
					in.close();
					out.close();
					
					handler.sendEmptyMessage(HANDLE_APK_DOWNLOAD_COMPLETED);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(HANDLE_APK_DOWNLOAD_FAILED);
				} finally {
					IptvUtil.closeQuietly(in);
					IptvUtil.closeQuietly(out);
					if (con != null) {
						con.disconnect();
					}
				}
			}
		};
		thread.start();
	}
	
    /**
     * Opens SettingsActivity only when the entered text exactly matches sp.getPassword(); a
     * mismatch shows a short toast, and cancel just closes the prompt.
     */
    private void inputPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.input_password, null);
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        builder.setTitle(R.string.password);
        editText.setHint(R.string.password);
        builder.setView(view);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String password = editText.getText().toString();
                if (password.equals(sp.getPassword())) {
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, SettingsActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, R.string.password_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        builder.show();
    }
}
