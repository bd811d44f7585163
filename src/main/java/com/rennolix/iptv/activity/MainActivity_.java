/*
 * Runs the home screen: a welcome panel that gives way to a paged grid of menu tiles, an ad area
 * that rotates images or plays videos, a weather panel, and the startup steps. On the first launch
 * it can resume the last live package or video through chained Volley requests (consumption
 * records, then package or video lists, then stream URLs). It also asks the server for a newer
 * build, downloads it on a background thread and installs it from a dialog once the signatures
 * match. initMenuData rebuilds the tiles from settings, the client record and stored shortcuts,
 * splits them into pages of six and hands them to MenuPageAdapter, which reuses or creates one
 * grid per page. Timers and the download thread never touch views themselves; they post message
 * codes to the single handler, which runs on the main thread, and client-update broadcasts also
 * bring the device's access point in line with the client record.
 */
package com.rennolix.iptv.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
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
import com.rennolix.iptv.activity.settings.SettingsActivity;
import com.rennolix.iptv.activity.vod.VodActivity;
import com.rennolix.iptv.activity.vod.VodPlayerActivity;
import com.rennolix.iptv.adapter.AppGridAdapter;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.ApplicationInfo;
import com.rennolix.iptv.bean.Client;
import com.rennolix.iptv.bean.Consume;
import com.rennolix.iptv.bean.LivePackage;
import com.rennolix.iptv.bean.Settings;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acting as View.OnClickListener sends menu tiles, grid clicks and both language buttons through
 * onClick, keyed by view id. Acting as the preference listener lets a new weather timestamp redraw
 * the weather panel.
 */
@SuppressLint("HandlerLeak")
public class MainActivity_ extends TitleActivity implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Main and welcome panels; updateWeather, onClientUpdate and onCreate choose their targets by
	 * which of these is visible.
	 */
	private View mMainLayout;
	private View mWelcomeLayout;
	
	private ImageView loadingImageView;
	
	/**
	 * Delete badge shown on the last long-pressed shortcut tile, or null; hideDeleteShoutcatView
	 * clears it before a shortcut launches.
	 */
	private View deleteShoutcat;
	
	// 获取广告
	private VideoView videoView;
	private ViewPager viewPager;

	/**
	 * Set by the first DEL press on a selected shortcut tile and cleared by a one-second timer, so
	 * a second DEL inside that window removes the shortcut.
	 */
	private boolean doubleClick;
	/**
	 * Registered in onResume and unregistered in onPause, so client-update broadcasts reach
	 * onClientUpdate only while this screen is in front.
	 */
	private final BroadcastReceiver clientUpdate = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onClientUpdate();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		setContentView(R.layout.activity_main_);
		loadingImageView = (ImageView)findViewById(R.id.loadingImageView);
		navigation = (ViewPager) findViewById(R.id.main_navigation);
		viewPager = (ViewPager) findViewById(R.id.main_content);
		videoView = (VideoView) findViewById(R.id.videoView);
		super.onCreate(savedInstanceState);
		mMainLayout= findViewById(R.id.main_layout);
        mWelcomeLayout = findViewById(R.id.welcome_layout);
		// The font is cached in a static field, so the asset is read once per process; if loading
		// fails, the welcome text keeps the default typeface.
		try{
			if(fangzhengxiyuan == null)
			{
				fangzhengxiyuan = Typeface.createFromAsset(getAssets(), "fonts/fangzhengxiyuan.ttf");
			}
			if(fangzhengxiyuan != null)
			{
				((TextView)findViewById(R.id.headWelcomeTextView)).setTypeface(fangzhengxiyuan);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	    // The adapter must exist before initMenuData runs, because initMenuData ends by calling
	    // notifyDataSetChanged on it.
	    navAdapter = new MenuPageAdapter();
	    navigation.setAdapter(navAdapter);
		initMenuData();
		
		// The service is started on every creation; starting a service that is already running
		// only delivers another start command to it.
		Intent intent = new Intent(this, IptvService.class);
		startService(intent);
		
		setShowWelcome(true);
		Log.d(TAG, "savedInstanceState "+savedInstanceState);
		// firstLaunch is static, so it already survives recreation inside one process; the bundle
		// restores it after the process itself was recreated, and a missing key defaults to true.
		if(savedInstanceState != null)
		{
			firstLaunch = savedInstanceState.getBoolean("first_launch", true);
		}
		// Only the first creation auto-plays, checks for updates and leaves the welcome panel up;
		// every later creation goes straight to the main panel with focus on the menu pager.
		if(firstLaunch)
		{
			firstLaunch = false;
			autoPlay();
			checkVersion();
		} else
		{
        	mWelcomeLayout.setVisibility(View.GONE);
        	mMainLayout.setVisibility(View.VISIBLE);
        	navigation.requestFocus();
		}
		findViewById(R.id.btn_language_zh).setOnClickListener(this);
		findViewById(R.id.btn_language_en).setOnClickListener(this);
	}

	/**
	 * Auto-play mode 1 opens the player on the paid live package with id 0, mode 2 resumes the
	 * item stored by sp.getLastPlay, and any other value does nothing. The decode-type preference
	 * picks SoftPlayerActivity or PlayerActivity.
	 */
	private void autoPlay()
	{
		switch(sp.getAutoPlay())
		{
		case 1:
		{
		     Intent intent = new Intent();  
		     if(sp.getDecodeType() == IptvSP.DECODE_TYPE_SOFT)
		     {
                 intent.setClass(this, SoftPlayerActivity.class);  
		     } 
		     else {
                 intent.setClass(this, PlayerActivity.class);  
		     }
		     intent.putExtra("packageName", getString(R.string.live_package_paid));
		     intent.putExtra("packageId", 0);
		     startActivity(intent);  
		}
			break;
		case 2:
		{
			// The stored value encodes its kind by sign: negative is a live package id (-12
			// resumes package 12), positive is a video id, and zero means there is nothing to
			// resume.
			int lastPlay = sp.getLastPlay();
			Log.d(TAG, "last play "+lastPlay);
			if(lastPlay < 0)
			{
				autoContinueLivePlay(Math.abs(lastPlay));
			} else if(lastPlay > 0)
			{
				autoContinueVodPlay(lastPlay);
			}
		}
			break;
		}
	}
	
	/**
	 * Fetches this device's consumption records, then the live package list, and opens the player
	 * only if the package whose id matches lastPlay is free (price at most zero) or is paid for
	 * according to those records. Errors at either step are ignored, so a failed lookup just
	 * leaves the home screen showing.
	 */
	private void autoContinueLivePlay(final int lastPlay)
	{
		// Both queries pass the device MAC address as the mac parameter.
		String URL = sp.getUrl("GetConsume")+"?mac="+IptvUtil.getMacAddress(context);
        GsonRequest<Consume[]> request =new GsonRequest<Consume[]>(URL, Consume[].class, new Response.Listener<Consume[]>(){
			@Override
			public void onResponse(final Consume[] consumes)
			{
		        String URL =sp.getUrl("GetLivePackage")+"?mac="+IptvUtil.getMacAddress(context);
		        GsonRequest<LivePackage[]> request =new GsonRequest<LivePackage[]>(URL, LivePackage[].class, new Response.Listener<LivePackage[]>(){
					@Override
					public void onResponse(LivePackage[] packages)
					{
						// The loop stops at the first package with a matching id; a match that is
						// neither free nor paid for starts nothing.
						if(packages != null)
						{
							for(LivePackage p : packages)
							{
								if(p.getId() == lastPlay)
								{
									if(p.getPrice() <= 0 || p.isPaid(consumes))
									{
									     Intent intent = new Intent();  
									     if(sp.getDecodeType() == IptvSP.DECODE_TYPE_SOFT)
									     {
							                 intent.setClass(MainActivity_.this, SoftPlayerActivity.class);  
									     } else {
							                 intent.setClass(MainActivity_.this, PlayerActivity.class);  
									     }
									     intent.putExtra("packageName", p.getName());
									     intent.putExtra("packageId", p.getId());
									     startActivity(intent);  
									}
									break;
								}
							}
						}
					}}, new Response.ErrorListener(){
						@Override
						public void onErrorResponse(VolleyError error) {
						}});
		        // The package request is queued from inside the consumption listener, so the price
		        // check always has the fetched records to hand.
		        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
			}}, new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
	}
	
	/**
	 * Three chained requests: consumption records, then the full video list (type 0, not limited
	 * to hot items), then the stream URLs of the matched video. The player opens only when that
	 * video is free or paid for and a URL array came back.
	 */
	private void autoContinueVodPlay(final int lastPlay)
	{
		String URL = sp.getUrl("GetConsume")+"?mac="+IptvUtil.getMacAddress(context);
        GsonRequest<Consume[]> request =new GsonRequest<Consume[]>(URL, Consume[].class, new Response.Listener<Consume[]>(){
			@Override
			public void onResponse(final Consume[] consumes)
			{
		        GsonRequest<Vod[]> request = new GsonRequest<Vod[]>(sp.getUrl("GetVod?typeId=0&isHot=false"), Vod[].class, new Response.Listener<Vod[]>(){
					@Override
					public void onResponse(Vod[] vods) {
						for(final Vod v : vods)
						{
							if(v.getId() == lastPlay)
							{
								if(v.getPrice() <= 0 || v.isPaid(consumes))
								{
									String url = sp.getUrl("GetVodUrl?vodId="+v.getId());
							        GsonRequest<VodUrl[]> request =new GsonRequest<VodUrl[]>(url, VodUrl[].class, new Response.Listener<VodUrl[]>(){
										@Override
										public void onResponse(VodUrl[] urls) {
											if(urls != null)
											{
												ArrayList<VodUrl> list = new ArrayList<VodUrl>();
												for(VodUrl u : urls)
												{
													// A part with no URL of its own gets one built from
													// its video name under the server's vod/ path, so
													// the player receives an address for every entry.
													if(u.getUrl() == null || u.getUrl().isEmpty())
													{
														u.setUrl(sp.getUrl("vod/"+u.getVideoName()));
													}
													list.add(u);
												}
												Intent intent = new Intent(MainActivity_.this, VodPlayerActivity.class);
												intent.putExtra("vod", v);
												// The saved index selects which entry of the URL
												// list playback resumes on.
												intent.putExtra("index", sp.getLastPlayIndex());
												intent.putParcelableArrayListExtra("vod_urls", list);
												startActivity(intent);
											}
										}}, new Response.ErrorListener() {
											@Override
											public void onErrorResponse(VolleyError error) {
											}
										});
							        VolleySingleton.getVolleySingleton(MainActivity_.this).addToRequestQueue(request);
								}
								break;
							}
						}
					}}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						}
					});
				VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
			}}, new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
	}
	
	@Override
	protected void onPause() {
		Log.e(TAG, "onPause");
		// Stops the image rotation so no scroll messages are posted while paused; onResume starts
		// it again through getImageADFromServer.
		if (adTimer!=null) {
			adTimer.cancel();
			adTimer = null;
		}
		// This must stay paired with the registration in onResume, because unregistering a
		// receiver that is not registered throws.
		unregisterReceiver(clientUpdate);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		Log.e(TAG, "onResume");
		// Index area 1 shows rotating images in the pager and hides the video container; 2 hides
		// the pager and plays ads in the video view; any other value changes neither.
		switch (DataApplication.getInstance().getSettings()
				.getIndexArea()) {
		case 1:
			getImageADFromServer();
			viewPager.setVisibility(View.VISIBLE);
			((View)videoView.getParent()).setVisibility(View.GONE);
			break;
		case 2:
			getVideoADFromServer();
			viewPager.setVisibility(View.GONE);
			((View)videoView.getParent()).setVisibility(View.VISIBLE);
			break;
		}
		sp.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		// The weather is redrawn on each resume because the day index depends on the current time,
		// not only on the cached data.
		updateWeather();
		registerReceiver(clientUpdate, new IntentFilter("com.rennolix.iptv2.CLIENT_UPDATE"));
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
	
	@Override
	protected void onClientUpdate() {
		super.onClientUpdate();
		WifiUtils wifiAP = new WifiUtils(this);
		Client client = DataApplication.getInstance().getClient();
		initMenuData();
		if(mMainLayout.getVisibility() == View.VISIBLE)
		{
			navigation.requestFocus();
		}
		if(client != null && mWelcomeLayout.getVisibility() == View.VISIBLE)
		{
			((TextView)this.findViewById(R.id.wel_welcome_text_view)).setText(client.getWelcomeWord());
		}
		
		// Wi-Fi status 1 or 2 uses the client's password, and any other non-zero status leaves the
		// key null. Status zero, a null client or IptvUtil.IS_STB being false turns the access
		// point off if it is on.
		if(IptvUtil.IS_STB && client != null && client.getWifiStatus() != 0)
		{
			String ssid = client.getWifiName();
			String password = null;
			switch(client.getWifiStatus())
			{
			case 1:
			case 2:
				password = client.getWifiPassword();
				break;
			}
			WifiConfiguration config = wifiAP.getWifiApConfiguration();
			if(config != null)
			{
				Log.d(TAG, "current ssid "+config.SSID);
				Log.d(TAG, "current password set "+(config.preSharedKey != null));
			}
			// The access point is rebuilt when it is off, when no configuration, SSID or key can
			// be read, or when the SSID or key differ from the client record; otherwise it keeps
			// running untouched.
			if(!wifiAP.isWifiApEnabled() 
					|| config == null || config.SSID == null || config.preSharedKey == null || !ssid.contentEquals(config.SSID) 
					|| !config.preSharedKey.equals(password))
			{
				Log.d(TAG, "set access point");
				// An enabled access point is switched off first, so the new configuration takes
				// effect through a fresh enable.
				if(wifiAP.isWifiApEnabled())
				{
					wifiAP.setWifiApEnable(null, false);
				}
				WifiConfiguration config1 = new WifiConfiguration();
				config1.SSID = ssid;
				config1.preSharedKey = password;
				// Secures the access point with a WPA pre-shared key and open authentication.
				config1.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
				config1.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
				wifiAP.setWifiApEnable(config1, true);
			}
		} else if(wifiAP.isWifiApEnabled())
		{
			wifiAP.setWifiApEnable(null, false);
		}
	}

	@Override
	protected void onSettingsUpdate() {
		super.onSettingsUpdate();
		switch (DataApplication.getInstance().getSettings().getIndexArea()) {
		case 1:
			getImageADFromServer();
			viewPager.setVisibility(View.VISIBLE);
			((View)videoView.getParent()).setVisibility(View.GONE);
			break;
		case 2:
			getVideoADFromServer();
			viewPager.setVisibility(View.GONE);
			((View)videoView.getParent()).setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void showLogoView(Bitmap logo)
	{
		ImageView logoView = (ImageView)this.findViewById(R.id.head_logo_view);
		if(logoView != null)
		{
			logoView.setImageBitmap(logo);
		}
	}
	
    @Override
    public void onSaveInstanceState(Bundle outState){
       // Stores the flag so a recreated activity does not repeat auto-play and the version check.
       super.onSaveInstanceState(outState);
       Log.d(TAG, "onSaveInstanceState "+firstLaunch);
       outState.putBoolean("first_launch", firstLaunch);
    }
    
    
    /**
     * Static, so every instance in the process shares it; onCreate clears it on the first launch.
     */
    private static boolean firstLaunch = true;
    
    //广告定时器
	private Timer adTimer;
	/**
	 * Index of the next ad; it only ever grows, and each use takes it modulo adList.size().
	 */
	private int curAdIndex;
	private List<String> adList;
	/**
	 * Message codes for the handler: 0x1001 plays the ad whose path is in msg.obj, and 0x1002
	 * advances the image pager by one.
	 */
	private final static int HANDLER_PLAY_VIDEO=0x1001,HANDLER_SCROLL_IMAGE=0x1002;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_PLAY_VIDEO:
				loadingImageView.setVisibility(View.VISIBLE);
				playVideo(sp.getUrl((String)msg.obj));
				break;
				
			case HANDLER_SCROLL_IMAGE:
				// Advances the ad pager by one page. With two or more images AdPagerAdapter
				// reports Integer.MAX_VALUE pages, so the wrap to 0 only comes into play with a
				// single image, where count 1 turns index 1 into 0.
				int index = viewPager.getCurrentItem()+1;
				if(index >= viewPager.getAdapter().getCount())
				{
					viewPager.setCurrentItem(0);
				} else
				{
					viewPager.setCurrentItem(index);
				}
				break;
				
			case HANDLE_INIT_DIALOG_PROGRESS:
				progDialog.setMax(100);
				break;

			case HANDLE_UPDATE_DIALOG_PROGRESS:
				// Content length is -1 when the server does not send it, and then the bar keeps
				// its start value instead of dividing by a non-positive size. For example, 512000
				// of 2048000 bytes sets the bar to 25.
				if (fileSize > 0)
				{
					progDialog.setProgress((int) (downLoadFileSize * 100 / fileSize));
				}
				break;

			case HANDLE_APK_DOWNLOAD_FAILED:
				progDialog.dismiss();
				Toast.makeText(context, R.string.error_get_data, Toast.LENGTH_LONG).show();
				break;

			case HANDLE_APK_DOWNLOAD_COMPLETED:
				progDialog.setProgress(100);
				// Relabels the dialog's only button from cancel to install; that button's listener
				// installs only once progress reads 100.
				progDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.settings_version_install);
				progDialog.setMessage(getString(R.string.settings_version_download_completed));
				break;

			// Each reset code masks one password box after its digit has shown for
			// PASSWORD_RESET_DELAY ms; the digit itself stays in the box's hint, where the confirm
			// step reads it.
			case HANDLE_PASSWORD_RESET_1:
				password1.setText("*");
				break;

			case HANDLE_PASSWORD_RESET_2:
				password2.setText("*");
				break;

			case HANDLE_PASSWORD_RESET_3:
				password3.setText("*");
				break;

			case HANDLE_PASSWORD_RESET_4:
				password4.setText("*");
				break;

			case HANDLE_PASSWORD_RESET_5:
				password5.setText("*");
				break;

			case HANDLE_PASSWORD_RESET_6:
				password6.setText("*");
				break;
			}

		}
	};
    
	private TextView curTempView;
	private TextView weatherView;
	private TextView temperatureView;
	private TextView tomorrowWeatherView;
	private TextView thirdWeatherView;
	private TextView fourthWeatherView;
	private ImageView weatherImageView;
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only a change of the weather timestamp key redraws the panel; every other preference
		// change is ignored.
		if(key.equals(IptvSP.KEY_BAIDU_WEATHER_TIME))
		{
			updateWeather();
		}
	}
	
	private void updateWeather()
	{
		if(mMainLayout.getVisibility() == View.VISIBLE)
		{
			curTempView = (TextView)this.findViewById(R.id.cur_temp_view);
			weatherView = (TextView)this.findViewById(R.id.weather_view);
			temperatureView = (TextView)this.findViewById(R.id.temperature_view);
			tomorrowWeatherView = (TextView)this.findViewById(R.id.tomorrow_weather_view);
			thirdWeatherView = (TextView)this.findViewById(R.id.third_weather_view);
			fourthWeatherView = (TextView)this.findViewById(R.id.fourth_weather_view);
			weatherImageView = (ImageView)this.findViewById(R.id.weather_image_view);
		} else if(mWelcomeLayout.getVisibility() == View.VISIBLE)
		{
			curTempView = (TextView)this.findViewById(R.id.wel_cur_temp_view);
			weatherView = (TextView)this.findViewById(R.id.wel_weather_view);
			temperatureView = (TextView)this.findViewById(R.id.wel_temperature_view);
			tomorrowWeatherView = (TextView)this.findViewById(R.id.wel_tomorrow_weather_view);
			thirdWeatherView = (TextView)this.findViewById(R.id.wel_third_weather_view);
			fourthWeatherView = (TextView)this.findViewById(R.id.wel_fourth_weather_view);
			weatherImageView = (ImageView)this.findViewById(R.id.wel_weather_image_view);
		}
		View weatherLayout = this.findViewById(R.id.weather_layout);
		// The weather layout sits inside a ViewFlipper that alternates it with other content.
		ViewFlipper vf = (ViewFlipper)weatherLayout.getParent();
		String json = sp.getWeather();
		try {
			JSONArray array = new JSONArray(json);
			Date date = new Date(DigitalClock.currentTimeMillis());
			Date saveDate = new SimpleDateFormat("yyyy-MM-dd").parse(sp.getWeatherTime());
			JSONObject item;
			// Whole days between now and the saved date, which is parsed at local midnight: 30
			// hours after that midnight gives 1 and selects the second entry. A saved date at
			// least a day in the future gives a negative value and falls through to the hidden
			// branch.
			long day = (date.getTime() - saveDate.getTime())/3600000/24;
			Log.i(TAG, "day "+(int)day);
			if (day >= 0 && day < array.length()) {
				vf.setAutoStart(true);
				vf.startFlipping();
				item = array.getJSONObject((int)day);
				String cur = item.getString("date");
				// The current reading is the text between the last 实时： marker (three characters
				// long, hence +3) and the last ℃; a field ending in (实时：12℃) shows 12°. If either
				// marker is missing, the view is blanked.
				if(cur != null && cur.contains("实时：") && cur.contains("℃"))
				{
					cur = cur.substring(cur.lastIndexOf("实时：")+3, cur.lastIndexOf("℃"));
				} else {
					cur = null;
				}
				curTempView.setText(cur==null?"":cur.trim()+"°");
				weatherView.setText(item.getString("weather"));
				
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(DigitalClock.currentTimeMillis());
				boolean isDay;
				// Hours 6 through 17 count as day and use the day icon; every other hour uses the
				// night icon.
				if(calendar.get(Calendar.HOUR_OF_DAY) >= 6 && calendar.get(Calendar.HOUR_OF_DAY) < 18)
				{
					isDay = true;
				} else {
					isDay = false;
				}
				weatherImageView.setImageResource(CityWeatherUtil.getWeatherIcon(isDay?item.getString("dayPictureUrl"):item.getString("nightPictureUrl")));
				
				// The range arrives as two numbers joined by ~ with ℃ signs. For 15 ~ 5℃ the signs
				// become spaces, the split gives 15 and 5, and the view shows [5°/15°] with the
				// second number first; any other shape leaves the earlier text in place.
				String temp = item.getString("temperature");
				if(temp != null && !temp.isEmpty())
				{
					temp = temp.replace('℃', ' ');
					String[] temps = temp.split("~");
					if(temps != null && temps.length == 2)
					{
						temperatureView.setText("["+temps[1].trim()+"°/"+temps[0].trim()+"°]");
					}
				}
				weatherView.setVisibility(View.VISIBLE);
				
				// EE formats the short weekday name in the default locale.
				SimpleDateFormat week = new SimpleDateFormat("EE");
				tomorrowWeatherView.setVisibility(View.VISIBLE);
				// A following day's small icon is set only when the array reaches that far, while
				// the weekday labels are written either way.
				if(day+1 < array.length())
				{
					item = array.getJSONObject((int)day+1);
					tomorrowWeatherView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, CityWeatherUtil.getWeatherSmallIcon(item.getString("dayPictureUrl")));
				}
				// The date moves from now to two days ahead and then one more, so the third and
				// fourth views are labelled with the weekdays two and three days from now.
				date.setTime(date.getTime()+ 24 * 3600000 * 2);
				thirdWeatherView.setText(week.format(date));
				thirdWeatherView.setVisibility(View.VISIBLE);
				if(day+2 < array.length())
				{
					item = array.getJSONObject((int)day+2);
					thirdWeatherView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, CityWeatherUtil.getWeatherSmallIcon(item.getString("dayPictureUrl")));
				}
				date.setTime(date.getTime()+ 24 * 3600000);
				fourthWeatherView.setText(week.format(date));
				fourthWeatherView.setVisibility(View.VISIBLE);
				if(day+3 < array.length())
				{
					item = array.getJSONObject((int)day+3);
					fourthWeatherView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, CityWeatherUtil.getWeatherSmallIcon(item.getString("dayPictureUrl")));
				}
			} else {
				weatherView.setVisibility(View.GONE);
				tomorrowWeatherView.setVisibility(View.GONE);
				thirdWeatherView.setVisibility(View.GONE);
				fourthWeatherView.setVisibility(View.GONE);
				vf.setAutoStart(false);
				if(vf.getCurrentView() == weatherLayout)
				{
					vf.showNext();
				}
			}
		} catch (Exception e) {
			// A missing or unparsable forecast or date, or a missing key, all end here in the same
			// hidden state as an out-of-range day.
			e.printStackTrace();
			weatherView.setVisibility(View.GONE);
			tomorrowWeatherView.setVisibility(View.GONE);
			thirdWeatherView.setVisibility(View.GONE);
			fourthWeatherView.setVisibility(View.GONE);
			vf.setAutoStart(false);
			if(vf.getCurrentView() == weatherLayout)
			{
				vf.showNext();
			}
		}
	}
    
    /**
     * Loads the list of ad video paths, starts at a random entry and plays it; playVideo's
     * completion and error listeners then step through the list in order and wrap around. Any
     * image timer is cancelled, since this mode shows no images.
     */
    private void getVideoADFromServer() {
		String url = sp.getUrl("GetAdvVideo");
		JsonArrayRequest request=new JsonArrayRequest(url, new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray jsonArray) {
				try {
					GsonArray<String> gsonArray=new GsonArray<String>(String.class);
					List<String> list =gsonArray.fromJSONArray(jsonArray);
					if(list!=null&&!list.isEmpty()){
						// Random start: with 4 videos the index lands in 0 to 3.
						curAdIndex = Math.abs(new Random().nextInt())%list.size();
						adList=list;
						loadingImageView.setVisibility(View.VISIBLE); 
						// Post-increment: with 3 videos and curAdIndex 2, entry 2 plays and the
						// counter becomes 3, which selects entry 0 next time.
						playVideo(sp.getUrl(adList.get(curAdIndex++%adList.size())));
						if (adTimer!=null) {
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
				Log.d(TAG, "ad error "+error);
				error.printStackTrace();
			}
		});
		VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
	}
    
	/**
	 * Loads the ad image paths, installs a fresh AdPagerAdapter on a random page, and replaces any
	 * earlier timer with one that posts a scroll message every getPictureInterval() seconds, the
	 * first after one interval.
	 */
	private void getImageADFromServer() {
		String url = sp.getUrl("GetAdvImage");
		JsonArrayRequest request=new JsonArrayRequest(url, new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray jsonArray) {
				try {
					GsonArray<String> gsonArray=new GsonArray<String>(String.class);
					List<String> list =gsonArray.fromJSONArray(jsonArray);
					if(list!=null&&!list.isEmpty()){
						curAdIndex = Math.abs(new Random().nextInt())%list.size();
						adList=list;
						// A new adapter per load means a repeated call from onResume or
						// onSettingsUpdate builds the pages from the new list.
						viewPager.setAdapter(new AdPagerAdapter());
						viewPager.setCurrentItem(curAdIndex);
						if (adTimer!=null) {
							adTimer.cancel();
						}
						// Timer.schedule rejects a period of zero or less, so an interval setting
						// of 0 throws here, and the catch below leaves the pager without rotation.
						adTimer = new Timer();
						adTimer.schedule(new TimerTask() {
							
							@Override
							public void run() {
								handler.sendEmptyMessage(HANDLER_SCROLL_IMAGE);
							}
						}, DataApplication.getInstance().getSettings().getPictureInterval()*1000, DataApplication.getInstance().getSettings().getPictureInterval()*1000);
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

    /**
     * Streams the URL in the shared video view and sets its listeners again on each call.
     * Preparation hides the loading image and sizes the surface to the video; completion and
     * playback errors both move to the next ad, so a failing entry is skipped instead of stopping
     * the loop.
     */
    private void playVideo(String url)
	{
		Log.e(TAG, "setVideoURI");
		videoView.setVideoURI(Uri.parse(url));
		videoView.start();
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer player) {
				loadingImageView.setVisibility(View.GONE);
				videoView.getHolder().setFixedSize(player.getVideoWidth(), player.getVideoHeight());
		    }
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				playVideo(sp.getUrl(adList.get(curAdIndex++%adList.size())));
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer player,int arg1, int arg2) {
				Log.e(TAG, "VideoView onError:" + arg1 + "," + arg2);
				playVideo(sp.getUrl(adList.get(curAdIndex++%adList.size())));
				// Returning true marks the error as handled, so VideoView shows no error dialog
				// and does not call the completion listener as well.
				return true;
			}
		});
	}
	
	/**
	 * Menu pages: each inner list holds at most six tiles; initMenuData rebuilds it in place and
	 * MenuPageAdapter reads it.
	 */
	private List<List<NavigationItem>> navList;
	private TextView password1;
	private TextView password2;
	private TextView password3;
	private TextView password4;
	private TextView password5;
	private TextView password6;
	private EditText passwordAll;
	private Dialog pwdDialog;
	private ViewPager navigation;
	private MenuPageAdapter navAdapter;
	private long downLoadFileSize;// 已下载的apk文件大小
	private long fileSize;// 下载总大小
	private ProgressDialog progDialog;
	/**
	 * Folder for the downloaded build, worked out once at construction from external storage; the
	 * file inside it is always named iptv.apk.
	 */
	private String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/iptv_download";

	private static final int HANDLE_INIT_DIALOG_PROGRESS = 0x10004;
	private static final int HANDLE_UPDATE_DIALOG_PROGRESS = 0x10005;
	private static final int HANDLE_APK_DOWNLOAD_COMPLETED = 0x10006;
	private static final int HANDLE_APK_DOWNLOAD_FAILED = 0x10007;
	
	private static Typeface fangzhengxiyuan;

	
	private static final int HANDLE_PASSWORD_RESET_1 = 0x10021;
	private static final int HANDLE_PASSWORD_RESET_2 = 0x10022;
	private static final int HANDLE_PASSWORD_RESET_3 = 0x10023;
	private static final int HANDLE_PASSWORD_RESET_4 = 0x10024;
	private static final int HANDLE_PASSWORD_RESET_5 = 0x10025;
	private static final int HANDLE_PASSWORD_RESET_6 = 0x10026;
	
	/**
	 * Milliseconds a typed password digit stays visible before its box is masked.
	 */
	private static final int PASSWORD_RESET_DELAY = 300;

	/**
	 * Pages over the ad images. With two or more images it reports Integer.MAX_VALUE pages and
	 * maps each position to an image by modulo, so swiping or timed scrolling never reaches an
	 * end. One image gives a single page, and an empty or absent list gives none.
	 */
	private class AdPagerAdapter extends PagerAdapter
	{
		@Override
		public int getCount() {
			return adList!=null?(adList.size()>1?Integer.MAX_VALUE:adList.size()):0;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if(object instanceof View)
			{
				View view = (View)object;
				container.removeView(view);
			}
		}
		
		@Override
        public View instantiateItem(ViewGroup container, int position) {
			// Position to image by modulo: with 3 images, position 7 shows image 1.
			String item = adList.get(position%adList.size());
			View view =View.inflate(MainActivity_.this, R.layout.pager_item_image_ad, null);
			ImageView picture = (ImageView)view.findViewById(R.id.item_image_view);
			if(item !=null){
				// The listener fills the image view when Volley's ImageLoader delivers the bitmap;
				// 0 for both resource ids means no placeholder and no error image.
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(picture, 0, 0);
				String imagePath = sp.getImagePath(item);
				VolleySingleton.getVolleySingleton(context).getImageLoader().get(imagePath, listener);
			}
			container.addView(view);
			return view;
        }
	}
	
	/**
	 * Keeps one inflated grid page per menu page in views, indexed by page. startUpdate syncs
	 * views with navList: an existing page has its list swapped when its tiles differ, and each
	 * new page is inflated with its click, key and focus wiring. Pages are never removed from
	 * views, so getCount, taken from navList, decides how many show.
	 */
	public class MenuPageAdapter extends PagerAdapter {
	    private List<View> views = new ArrayList<View>();  

	    @Override
	    public int getItemPosition(Object object) {  
	        // Returns the page's index in views. An unknown object gives -1, which ViewPager reads
	        // as POSITION_UNCHANGED, so pages stay mounted and their grids are refreshed in place.
	        return views.indexOf(object);  
	    }  
		
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void startUpdate(ViewGroup container) {
		    for(int i = 0; (navList != null && i < navList.size()); i++)
		    {
		    	List<NavigationItem> item = navList.get(i);
		    	if(i < views.size())
		    	{
		    		boolean hasChange = false;
		    		View view = views.get(i);
		    		GridView grid = (GridView)view.findViewById(R.id.nav_page_grid);
		    		NavigationAdapter adapter = (NavigationAdapter) grid.getAdapter();
		    		// A different list object or size is enough to refresh; otherwise ids are
		    		// compared pair by pair. initMenuData builds new list objects on every
		    		// rebuild, so after a rebuild the identity test alone marks each existing page
		    		// as changed.
		    		if(item != adapter.getNavList() || item.size() != adapter.getNavList().size())
		    		{
		    			hasChange = true;
		    		} else
		    		{
		    			for(NavigationItem n : item)
		    			{
		    				if(n.getId() != adapter.getNavList().get(item.indexOf(n)).getId())
		    				{
		    					hasChange = true;
		    					break;
		    				}
		    			}
		    		}
		    		if(hasChange)
		    		{
				    	adapter.setNavList(item);
		    			adapter.notifyDataSetChanged();
		    		}
		    	} else
		    	{
			    	View view = View.inflate(MainActivity_.this, R.layout.pager_grid_page, null);
			    	final GridView grid = (GridView)view.findViewById(R.id.nav_page_grid);
			    	final NavigationAdapter adapter = new NavigationAdapter(item);
			    	// A lone page with two to five tiles is spread across the screen using
			    	// width*(6-n)/8/n. For example, a width of 1280 with 4 tiles gives 1280*2/8/4
			    	// = 80 px, which is added to the column spacing and to both side paddings,
			    	// with one column per tile.
			    	if(navList.size() == 1 && item.size() < 6 && item.size() > 1)
			    	{
			    		int n = item.size();
			    		int space = getWindowManager().getDefaultDisplay().getWidth() * (6 - n)/8/n;
			    		if(space > 0)
			    		{
				    		grid.setNumColumns(item.size());
				    		grid.setHorizontalSpacing(grid.getHorizontalSpacing()+space);
				    		grid.setPadding(grid.getPaddingLeft()+space, grid.getPaddingTop(), grid.getPaddingRight()+space, grid.getPaddingBottom());
			    		}
			    	}
			    	grid.setAdapter(adapter);
			    	// The first page's grid points left focus at its own id and the last page's
			    	// points right focus the same way, so D-pad focus stays in the grid at the
			    	// pager's ends; with a single page only the left side is set.
			    	if(i == 0)
			    	{
			    		grid.setNextFocusLeftId(R.id.nav_page_grid);
			    	} else if(i == navList.size()-1)
			    	{
			    		grid.setNextFocusRightId(R.id.nav_page_grid);
			    	}
			    	// A shortcut tile starts its stored intent and ignores launch failures. A
			    	// built-in tile passes its view to onClick, where the view id (a string
			    	// resource id set in NavigationAdapter.getView) picks the action.
			    	grid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Log.i(TAG, "onItemClick");
							NavigationItem item = (NavigationItem) parent.getAdapter().getItem(position);
							if(item.info != null)
							{
								try{
								startActivity(item.info.intent);
								} catch (Exception e){}
							} else
							{
								MainActivity_.this.onClick(view);
							}
						}});
			    	// The first DEL press on a selected shortcut tile arms doubleClick, and a
			    	// second within one second removes the shortcut and rebuilds the menu; any
			    	// other key on a selected tile disarms it. Returning false lets the grid still
			    	// handle every key.
			    	grid.setOnKeyListener(new View.OnKeyListener() {

						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
							if(event.getAction() == KeyEvent.ACTION_DOWN)
							{
								if(grid.getSelectedItemPosition() >= 0)
								{
									ApplicationInfo info = adapter.getItem(grid.getSelectedItemPosition()).info;
									if(keyCode == KeyEvent.KEYCODE_DEL && info != null)
									{
										if(doubleClick)
										{
											doubleClick = false;
											sp.removeShortCat(info);
											MainActivity_.this.initMenuData();
											navigation.requestFocus();
										} else
										{
											doubleClick = true;
											new Timer().schedule(new TimerTask(){
												@Override
												public void run() {
													doubleClick = false;
												}}, 1000);
										}
									} else
									{
										doubleClick = false;
									}
								}
							}
							return false;
						}
			    		
			    	});
			    	// Inserted at index i, which equals views.size() here because pages are added
			    	// in order.
			    	views.add(i, view);
		    	}
		    }
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);  
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return navList!=null?navList.size():0;
		}

		@Override
		public Object instantiateItem(View parent, int position) {
			((ViewPager) parent).addView(views.get(position), 0);
	        return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		/**
		 * No pager state is saved; pages are always rebuilt from navList.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
		
	}
	
    /**
     * A menu tile: either a built-in entry with an id plus label and icon resources, or a stored
     * shortcut held in info, whose id then stays 0. Code tells the two apart by whether info is
     * null.
     */
    private class NavigationItem
    {
        private int id;
        private int stringId;
        private int drawableId;
    	public ApplicationInfo info;
        
        public NavigationItem(int id, int stringId, int drawableId)
        {
        	this.id = id;
        	this.stringId = stringId;
        	this.drawableId = drawableId;
        }
        
        public NavigationItem(ApplicationInfo info)
        {
        	this.info = info;
        }
        
        public int getId() {
			return id;
		}
        
        public int getStringId() {
			return stringId;
		}

        public int getDrawableId() {
			return drawableId;
		}
        
    }
    
    /**
     * Supplies one page's tiles to its GridView; after setNavList the caller must call
     * notifyDataSetChanged for the grid to redraw.
     */
    private class NavigationAdapter extends BaseAdapter
    {
    	private List<NavigationItem> navList;

    	public NavigationAdapter(List<NavigationItem> navList)
    	{
    		this.navList = navList;
    	}
    	
    	public List<NavigationItem> getNavList() {
			return navList;
		}
    	
    	public void setNavList(List<NavigationItem> list) {
			this.navList = list;
		}
    	
		@Override
		public int getCount() {
			return navList.size();
		}

		@Override
		public NavigationItem getItem(int position) {
			return navList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return navList.get(position).id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated for every position, so the ids and listeners set below never
			// carry over between tiles.
			View view = View.inflate(MainActivity_.this, R.layout.main_nav_list_item, null);
			TextView text = (TextView) view.findViewById(R.id.nav_item_text);
			ImageView icon = (ImageView) view.findViewById(R.id.nav_item_icon);
			
			final NavigationItem item = navList.get(position);
			if(item.info == null)
			{
				// The tile view's id becomes its string resource id, and that id is what onClick
				// switches on.
				view.setId(item.getId());
				text.setText(item.getStringId());
				icon.setImageResource(item.getDrawableId());
			} else
			{
				// Shortcut icons are scaled to the size of the built-in shortcut icon so every
				// tile matches; both drawables are cast to BitmapDrawable.
				Bitmap dst = ((BitmapDrawable)getResources().getDrawable(R.drawable.icon_shortcut)).getBitmap();
				Bitmap b = ((BitmapDrawable)item.info.icon).getBitmap();
				text.setText(item.info.title);
				icon.setImageBitmap(Bitmap.createScaledBitmap(b, dst.getWidth(), dst.getHeight(), true));
				view.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Log.i(TAG, "on shoutcat click");
						try{
							hideDeleteShoutcatView();
							startActivity(item.info.intent);
						} catch (Exception e){}
					}});
				// A long press shows this tile's delete badge and keeps it in deleteShoutcat;
				// tapping the badge removes the shortcut and rebuilds the menu. Returning false
				// lets the long press go on to other handling.
				view.setOnLongClickListener(new View.OnLongClickListener(){
					@Override
					public boolean onLongClick(View v) {
						Log.i(TAG, "on shoutcat long click");
						deleteShoutcat = v.findViewById(R.id.nav_item_delete);
						deleteShoutcat.setVisibility(View.VISIBLE);
						deleteShoutcat.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								Log.i(TAG, "on shoutcat delete");
								deleteShoutcat.setVisibility(View.GONE);
								deleteShoutcat = null;
								sp.removeShortCat(item.info);
								MainActivity_.this.initMenuData();
								navigation.requestFocus();
							}});
						return false;
					}});
			}
			return view;
		}
    }
    
    @Override
    public void onClick(View v) {
    	Intent intent = new Intent();
    	switch(v.getId())
    	{
    	case R.string.main_menu_internet_live:
    		intent.setClass(context, ClassesActivity.class);
			startActivity(intent);
			return;
		case R.string.main_menu_app:
			intent.setClass(context, AppActivity.class);
			intent.putExtra("filter_installer", false);
			startActivity(intent);
			return;
		case R.string.main_menu_setting:
        	// A password is asked only when IptvUtil.IS_STB is true and a password is required.
        	if(IptvUtil.IS_STB && sp.isNeedPassword())
        	{
        		settingsPasswordDialog();
        	} else
        	{
	    		intent.setClass(context, SettingsActivity.class);
				startActivity(intent);
        	}
			return;
		case R.string.main_menu_ap:
			showApDialog();
			break;
		case R.id.btn_language_en:
		{
			Resources res = getBaseContext().getResources();
			Configuration config = res.getConfiguration();
			// The locale is changed on the base context's resources, the language is kept for the header
			// and the menu is then shown.
			config.locale = Locale.ENGLISH;
			res.updateConfiguration(config, null);
			sp.setLanguage("english");
			showMain();
		}
			break;
		case R.id.btn_language_zh:
		{
			Resources res = getBaseContext().getResources();
			Configuration config = res.getConfiguration();
			// Same steps as the English button, with the China locale and the chinese language
			// value.
			config.locale = Locale.CHINA;
			res.updateConfiguration(config, null);
			sp.setLanguage("chinese");
			showMain();
		}
		break;
		case R.string.main_menu_shortcut:
			showSelectAppDialog();
			break;
    	}

    	// Connection is checked before the client record, so a disconnected device always gets the
    	// disconnected message rather than the disabled one.
    	if(!DataApplication.getInstance().isConnected())
    	{
        	Toast.makeText(context, R.string.error_disconnected, Toast.LENGTH_LONG).show();
        	return;
    	} else if(DataApplication.getInstance().getClient() == null || !DataApplication.getInstance().getClient().isEnable())
    	{
        	Toast.makeText(context, R.string.error_diabled, Toast.LENGTH_LONG).show();
        	return;
    	}


    	switch(v.getId())
    	{
    	case R.string.main_menu_live:
    		// The IP live type opens the package list; any other live type hands over to
    		// AppService.openDVBPlayer.
    		if(sp.getLiveType() == IptvSP.LIVE_TYPE_IP)
    		{
        		intent.setClass(context, PackageActivity.class);
    			startActivity(intent);
    		} else
    		{
    			AppService.openDVBPlayer(context);
    		}
    		break;
    	case R.string.main_menu_rec:
    		intent.setClass(context, RecordActivity.class);
			startActivity(intent);
			break;
    	case R.string.main_menu_vod:
    		intent.setClass(context, VodActivity.class);
			startActivity(intent);
			break;
    	case R.string.main_menu_favorite:
    		intent.setClass(context, FavoriteActivity.class);
			startActivity(intent);
    		break;
    	case R.string.main_menu_food:
    		intent.setClass(context, FoodActivity.class);
			startActivity(intent);
    		break;
    	case R.string.main_menu_place:
    	// These three menu ids all open the scenery screen.
    	case R.string.main_menu_place_1:
    	case R.string.main_menu_travel:
    		intent.setClass(context, SceneryActivity.class);
			startActivity(intent);
    		break;
    	case R.string.main_menu_consume:
    		intent.setClass(context, ConsumeActivity.class);
			startActivity(intent);
			break;
		}
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// 防止STB按返回键退出
		switch (keyCode) {
		// Back on other builds, and every other key, goes to the default handling.
		case KeyEvent.KEYCODE_BACK:
			if (IptvUtil.IS_STB)
			{
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows the current access point's SSID and key, and later fills the QR view with a code for
	 * the update download URL when GetVersion reports a positive version code. If the access point
	 * is off or its configuration cannot be read, the dialog opens without that data.
	 */
	private void showApDialog()
	{
		Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_accesspoint);
		TextView ssidView = (TextView)window.findViewById(R.id.wifi_ssid_view);
		TextView passwordView = (TextView)window.findViewById(R.id.wifi_password_view);
		final ImageView qrCodeView = (ImageView)window.findViewById(R.id.qr_code_view);
		WifiUtils wifiAP = new WifiUtils(this);
		boolean apState = wifiAP.isWifiApEnabled();
		if(apState)
		{
			WifiConfiguration config = wifiAP.getWifiApConfiguration();
			if(config != null)
			{
				ssidView.setText(config.SSID);
				passwordView.setText(config.preSharedKey);
				GsonRequest<Version[]> request = new GsonRequest<Version[]>(Request.Method.POST, sp.getUrl("GetVersion"), Version[].class, null, new Response.Listener<Version[]>(){
					@Override
					public void onResponse(Version[] data) 
					{
						if(data != null && data.length > 0)
						{
							Version ver = data[0];
							Log.d(TAG, "version data "+ver.getName());
							Log.d(TAG, "version data "+ver.getUrl());
							int latestVersion = ver != null ? ver.getVersionCode() : -1;
							Log.d(TAG, " latestVersion: " + latestVersion);
							if (latestVersion > 0)
							{
								try {
									// The QR image is 240x240 pixels; if encoding fails, the view
									// stays empty.
									qrCodeView.setImageBitmap(IptvUtil.encodeStringAsBitmap(sp.getUrl(ver.getUrl()), 240,240));
								} catch (WriterException e) {
									e.printStackTrace();
								}
							}
						}
					}}, new Response.ErrorListener() {
		
						@Override
						public void onErrorResponse(VolleyError error) {
							
						}});
				VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
			}
		}
	}
	
	private void checkVersion()
	{
		GsonRequest<Version[]> request = new GsonRequest<Version[]>(Request.Method.POST, sp.getUrl("GetVersion"), Version[].class, null, new Response.Listener<Version[]>(){
			@Override
			public void onResponse(Version[] data) 
			{
				if(data != null && data.length > 0)
				{
					Version ver = data[0];
					Log.d(TAG, "version data "+ver.getName());
					Log.d(TAG, "version data "+ver.getUrl());
					int currentVersion = IptvUtil.getVerCode(MainActivity_.this);
					int latestVersion = ver != null ? ver.getVersionCode() : -1;
					Log.d(TAG, "currentVersion: " + currentVersion + " latestVersion: " + latestVersion);
					if (latestVersion != -1 && latestVersion > currentVersion)
					{
						// 提示用户是否需要升级
						showHasUpdateDialog(ver);
					}
				}
			}}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					
				}});
		VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
	}
	
	private void showMain()
	{
    	mWelcomeLayout.setVisibility(View.GONE);
    	mMainLayout.setVisibility(View.VISIBLE);
    	navigation.requestFocus();
    	updateWeather();
	}
	
	private void initMenuData()
	{
		List<NavigationItem> list = new ArrayList<NavigationItem>();
		initCinemalData(list);
		initHotelData(list);
		initSettinglData(list);
		if(navList == null)
		{
			navList = new ArrayList<List<NavigationItem>>();
		} else
		{
			navList.clear();
		}
		// 每页最多6个菜单项
		for(int i = 0; i <= list.size()/6; i++)
		{
			// The outer loop runs size/6+1 times, so an exact multiple leaves a trailing empty
			// sub-list that the check below drops: 12 tiles give pages of 6 and 6, and 7 give 6
			// and 1.
			List<NavigationItem> subList = new ArrayList<NavigationItem>();
			for(int j = 0; j < 6 && (i*6+j< list.size()); j++)
			{
				subList.add(list.get(i*6+j));
			}
			if(!subList.isEmpty())
			{
				navList.add(subList);
			}
		}
		// The pager's next populate pass calls startUpdate, which brings the page grids in line
		// with the new lists.
		navAdapter.notifyDataSetChanged();
	}
	
	private void initCinemalData(List<NavigationItem> navList)
	{
		Settings setting = DataApplication.getInstance().getSettings();
		navList.add(new NavigationItem(R.string.main_menu_live, R.string.main_menu_live, R.drawable.icon_live));
		navList.add(new NavigationItem(R.string.main_menu_internet_live, R.string.main_menu_internet_live, R.drawable.icon_live));
		navList.add(new NavigationItem(R.string.main_menu_vod, R.string.main_menu_vod, R.drawable.icon_vod));
        
		if(setting != null && setting.isMenuRecVisible())
		{
			navList.add(new NavigationItem(R.string.main_menu_rec, R.string.main_menu_rec, R.drawable.icon_vod));
		}
	}
	
	private void initSettinglData(List<NavigationItem> navList)
	{

	    Client client = DataApplication.getInstance().getClient();
		// This is the same condition onClientUpdate uses to keep an access point enabled.
		if(IptvUtil.IS_STB && client != null && client.getWifiStatus() != 0)
		{
			navList.add(new NavigationItem(R.string.main_menu_ap, R.string.main_menu_ap, R.drawable.icon_wifi_signal));
		}
		// App and settings tiles are left out only when IptvUtil.IS_STB is true and
		// IptvConfig.LOGO is 1.
		if(!IptvUtil.IS_STB || IptvConfig.LOGO != 1)
		{
			navList.add(new NavigationItem(R.string.main_menu_app, R.string.main_menu_app, R.drawable.icon_app));
			navList.add(new NavigationItem(R.string.main_menu_setting, R.string.main_menu_setting, R.drawable.icon_setting));
		}
    
		List<ApplicationInfo> infoList = sp.getShortCat(getPackageManager());
		if(infoList != null)
		{
			for(ApplicationInfo info : infoList)
			{
				navList.add(new NavigationItem(info));
			}
		}
		// The add-shortcut tile always ends the list, after any stored shortcuts.
		navList.add(new NavigationItem(R.string.main_menu_shortcut, R.string.main_menu_shortcut, R.drawable.icon_shortcut));
	}
	
	private void initHotelData(List<NavigationItem> navList)
	{
		// Market and favorite tiles always appear; food and scenery depend on the settings, and
		// consume is left out when IptvConfig.LOGO is 8.
		Settings setting = DataApplication.getInstance().getSettings();
		if(setting != null && setting.isMenuCaterVisible())
		{
			navList.add(new NavigationItem(R.string.main_menu_food, R.string.main_menu_food, R.drawable.icon_food));
		}
		navList.add(new NavigationItem(R.string.main_menu_market, R.string.main_menu_market, R.drawable.icon_market));
		if(setting != null && setting.isMenuSceneryVisible())
		{
			navList.add(new NavigationItem(R.string.main_menu_travel, R.string.main_menu_travel, R.drawable.icon_scenery));
		}
		if(IptvConfig.LOGO != 8)
		{
			navList.add(new NavigationItem(R.string.main_menu_consume, R.string.main_menu_consume, R.drawable.icon_account));
		}
		navList.add(new NavigationItem(R.string.main_menu_favorite, R.string.main_menu_favorite, R.drawable.icon_favorite));
	}
	
	private void hideDeleteShoutcatView()
	{
		if(deleteShoutcat != null)
		{
			deleteShoutcat.setVisibility(View.GONE);
			deleteShoutcat = null;
		}
	}
	
	// 提示更新程序
	private void showHasUpdateDialog(final Version ver) {
		// AlertDialog installs its own layout when it is first shown, so the custom layout is set
		// after show in order to replace it.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		Button dialogPositiveButton = (Button)window.findViewById(R.id.dialogEnterButton);
		Button dialogNegativeButton = (Button)window.findViewById(R.id.dialogCancelButton);
		TextView dialogTitleTextView = (TextView)window.findViewById(R.id.dialogTitleTextView);
		TextView dialogContentTextView = (TextView)window.findViewById(R.id.dialogContentTextView);
		dialogTitleTextView.setText(R.string.settings_update);
		dialogPositiveButton.setText(R.string.yes);
		dialogNegativeButton.setText(R.string.no);
		dialogContentTextView.setText(R.string.settings_version_find_latest);
		dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
				startDownloadApk(ver);
            }
        });
		dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
	}

	private void startDownloadApk(Version ver) {
		// mkdir creates only the last folder level. The progress dialog is shown before the
		// download thread starts, so every progress message finds a dialog to update.
		File file = new File(downloadPath);
		if (!file.exists())
			file.mkdir();
		// 开启更新进度条
		showDownloadDialog();
		// 下载apk
		updateDownloadProgress(ver);
	}
	
	private void showSelectAppDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		GridView view = new GridView(this);
		builder.setView(view);
		builder.setTitle(R.string.main_menu_shortcut);
		final AlertDialog dialog = builder.show();
		view.setNumColumns(6);
		view.setAdapter(new AppGridAdapter(this, IptvUtil.getApps(this, IptvConfig.LOGO == 3)));
		view.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ApplicationInfo info = (ApplicationInfo) parent.getAdapter().getItem(position);
				sp.addShortCat(info);
				dialog.dismiss();
				initMenuData();
				navigation.requestFocus();
			}
			
		});
	}
	
	// 显示下载进度条
	private void showDownloadDialog() {
		// Creates a fresh dialog on each download, so progDialog always refers to the dialog of
		// the latest download.
		progDialog = new ProgressDialog(this);
		progDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置样式
		progDialog.setTitle(R.string.settings_version_notif);
		progDialog.setMessage(getString(R.string.settings_version_downloading));
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setProgress(0);
		progDialog.incrementProgressBy(1);
		// The single button reads cancel while downloading and install once done, but its action
		// runs only when progress is 100. The file is installed if its signatures match this
		// app's; otherwise it is deleted.
		progDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog,
							int whichButton)
					{	
						if (progDialog.getProgress() == 100)
						{
							String apkPath = downloadPath + "/iptv.apk";
							if (hasOwnSignature(apkPath))
							{
								IptvUtil.installAPK(MainActivity_.this,
										apkPath);
							} else
							{
								new File(apkPath).delete();
							}
							dialog.cancel();// 关闭对话框
						}
					}

				});
		progDialog.show();
	}

	private boolean hasOwnSignature(String apkPath)
	{
		try
		{
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			PackageInfo self = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return archive != null && archive.signatures != null && archive.signatures.length > 0
					&& self.signatures != null && Arrays.equals(archive.signatures, self.signatures);
		} catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	private void updateDownloadProgress(final Version ver)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				HttpURLConnection con = null;
				InputStream in = null;
				FileOutputStream out = null;
				try
				{
					URL url = new URL(sp.getUrl(ver.getUrl()));
					con = (HttpURLConnection) url
							.openConnection();
					in = con.getInputStream();
					// getContentLength returns -1 when the size is unknown; the handler then skips
					// the percentage updates.
					fileSize = con.getContentLength();
					File fileOut = new File(downloadPath + "/iptv.apk");
					out = new FileOutputStream(fileOut);
					byte[] bytes = new byte[1024];
					int c;
					downLoadFileSize = 0;
					handler.sendEmptyMessage(HANDLE_INIT_DIALOG_PROGRESS);
					while ((c = in.read(bytes)) != -1)
					{
						out.write(bytes, 0, c);
						downLoadFileSize += c;
						handler.sendEmptyMessage(HANDLE_UPDATE_DIALOG_PROGRESS);
					}
					in.close();
					out.close();
					handler.sendEmptyMessage(HANDLE_APK_DOWNLOAD_COMPLETED);

				} catch (Exception e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(HANDLE_APK_DOWNLOAD_FAILED);
				} finally
				{
					IptvUtil.closeQuietly(in);
					IptvUtil.closeQuietly(out);
					if (con != null)
					{
						con.disconnect();
					}
				}
			}
		}.start();
	}

	public class PasswordOnKeyListener implements View.OnKeyListener {

		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			Log.d(TAG, "onKey "+keyCode);
			TextView pwdView = (TextView)view;
			if(event.getAction() == KeyEvent.ACTION_DOWN)
			{	
				if(keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
				{
					// Digit key codes are consecutive, so keyCode - KEYCODE_0 is the digit itself:
					// KEYCODE_7 gives 7.
					pwdView.setText(""+(keyCode - KeyEvent.KEYCODE_0));
					pwdView.setHint(""+(keyCode - KeyEvent.KEYCODE_0));
					if(view.getId() == R.id.password1)
					{
						password2.requestFocus();
			            new Timer().schedule(new TimerTask(){

							@Override
							public void run() {
								handler.sendEmptyMessage(HANDLE_PASSWORD_RESET_1);
							}
			            	
			            }, PASSWORD_RESET_DELAY);
					} else if(view.getId() == R.id.password2)
					{
						password3.requestFocus();
			            new Timer().schedule(new TimerTask(){

							@Override
							public void run() {
								handler.sendEmptyMessage(HANDLE_PASSWORD_RESET_2);
							}
			            	
			            }, PASSWORD_RESET_DELAY);
					} else if(view.getId() == R.id.password3)
					{
						password4.requestFocus();
			            new Timer().schedule(new TimerTask(){

							@Override
							public void run() {
								handler.sendEmptyMessage(HANDLE_PASSWORD_RESET_3);
							}
			            	
			            }, PASSWORD_RESET_DELAY);
					} else if(view.getId() == R.id.password4)
					{
						password5.requestFocus();
			            new Timer().schedule(new TimerTask(){

							@Override
							public void run() {
								handler.sendEmptyMessage(HANDLE_PASSWORD_RESET_4);
							}
			            	
			            }, PASSWORD_RESET_DELAY);
					} else if(view.getId() == R.id.password5)
					{
						password6.requestFocus();
			            new Timer().schedule(new TimerTask(){

							@Override
							public void run() {
								handler.sendEmptyMessage(HANDLE_PASSWORD_RESET_5);
							}
			            	
			            }, PASSWORD_RESET_DELAY);
					} else if(view.getId() == R.id.password6)
					{
			            // The sixth box keeps focus, and the code is confirmed from there.
			            new Timer().schedule(new TimerTask(){

							@Override
							public void run() {
								handler.sendEmptyMessage(HANDLE_PASSWORD_RESET_6);
							}
			            	
			            }, PASSWORD_RESET_DELAY);
					}
					// Digit keys are consumed; every other key, including confirm, returns false
					// so normal key handling still applies.
					return true;
				} else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER 
						|| keyCode == KeyEvent.KEYCODE_ENTER)
				{
					pwdDialog.dismiss();
					String pwd;
					if(passwordAll != null)
					{
						pwd = passwordAll.getText().toString();
					} else
					{
						// Hints hold the typed digits because the visible text has been masked by
						// then.
						pwd = password1.getHint().toString()+password2.getHint().toString()
								+password3.getHint().toString()+password4.getHint().toString()
								+password5.getHint().toString()+password6.getHint().toString();
					}

					if (pwd.equals(sp.getPassword()))
					{   
						Intent i = new Intent();
						i.setClass(MainActivity_.this, SettingsActivity.class);
						startActivity(i);
					} else
					{
						Toast.makeText(MainActivity_.this, R.string.password_error,
								Toast.LENGTH_LONG).show();
					}
				}
			}
			return false;
		}
    	
    }
	
	// 密码对话框
	private void settingsPasswordDialog()
	{
		// Builds the dialog only when IptvUtil.IS_STB is true. The six boxes share one listener
		// and are kept in fields because both the listener and the handler's mask messages address
		// them directly.
		if(IptvUtil.IS_STB)
		{
			final View view = View.inflate(this, R.layout.dialog_settings_password, null);
			pwdDialog = new Dialog(this, R.style.passwordNoTitleDialogTheme);
			Window window = pwdDialog.getWindow();
			window.setBackgroundDrawableResource(R.drawable.bg_password);
			window.setContentView(view);
			password1 = (TextView) view.findViewById(R.id.password1);
			password2 = (TextView) view.findViewById(R.id.password2);
			password3 = (TextView) view.findViewById(R.id.password3);
			password4 = (TextView) view.findViewById(R.id.password4);
			password5 = (TextView) view.findViewById(R.id.password5);
			password6 = (TextView) view.findViewById(R.id.password6);
			PasswordOnKeyListener mPasswordOnKeyListener = new PasswordOnKeyListener();
			password1.setOnKeyListener(mPasswordOnKeyListener);
			password2.setOnKeyListener(mPasswordOnKeyListener);
			password3.setOnKeyListener(mPasswordOnKeyListener);
			password4.setOnKeyListener(mPasswordOnKeyListener);
			password5.setOnKeyListener(mPasswordOnKeyListener);
			password6.setOnKeyListener(mPasswordOnKeyListener);
		    pwdDialog.show(); 
		    
		}
	}
	
}
