/*
 * Pairs a phone with a TV box over TCP on the local network, and on both devices keeps an overlay
 * of scrolling ad text and a cached weather report. On a box, a background thread listens on
 * CONNECT_PORT and gives each connection its own thread, which reads a one-byte request code and
 * answers it. On a phone, a Wi-Fi connection starts a second confirm with the stored secret,
 * falling back to a first confirm that waits for a user on the box to allow the phone and receives
 * the secret. After either confirm succeeds, the phone pulls the box's address and server settings
 * and pushes its weather. Worker threads post all window and dialog work to the shared handler,
 * which the Messenger also feeds from bound clients. On the wire an int is four little-endian
 * bytes, a boolean is one byte and a string is an int length followed by bytes in the platform
 * default charset.
 */
package com.rennolix.iptv.service;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolix.frame.GsonRequest;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.TextAd;
import com.rennolix.iptv.bean.TextAdStyle;
import com.rennolix.iptv.util.AppService;
import com.rennolix.iptv.util.CityWeatherUtil;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvSP.OnValueChangedListener;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv.util.NetwordStatusReceiver;
import com.rennolix.iptv.util.NetwordStatusReceiver.OnConnectivityChangeListener;
import com.rennolix.iptv.widget.ScrollTextView;
import com.rennolix.iptv.widget.ScrollTextView.OnScrollFinishListener;
import com.rennolix.iptv2.R;
import com.brivetor.remote.RemoteActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/*
 * IptvService: process conform, manager ad text 
 */
@SuppressLint("HandlerLeak")
public class IptvService extends Service implements
		OnConnectivityChangeListener, OnValueChangedListener {
	private static final String TAG = "IptvService";
	/**
	 * Taken as the box's address whenever the phone's WLAN address contains "192.168.43.", in
	 * place of the saved bound address.
	 */
	private static final String AP_ROUTE_IP = "192.168.43.1";
	/**
	 * The box listens on this port and the phone opens every pairing and info connection to it,
	 * one connection per request.
	 */
	private static final int CONNECT_PORT = 22224;
	
	/**
	 * Broadcast after a bound success and after Wi-Fi is lost, so receivers can re-read the static
	 * bounded flag.
	 */
	public static final String BOUND_STATUS_CHANGE_ACTION = "iptv.intent.BOUND_STATUS_CHANGE";

	public static final int HANDLE_BOUND_CONFIRM = 0x10001;
	/**
	 * Public so bound clients can send it through the Messenger; onNetChange also sends it when
	 * Wi-Fi connects.
	 */
	public static final int HANDLE_CONFIRM = 0x20001;
	public static final int HANDLE_SHOW_REMOTE = 0x20007;
	public static final int HANDLE_HIDE_REMOTE = 0x20008;

	private static final int HANDLE_WAIT = 0x20002;
	private static final int HANDLE_WAIT_END = 0x20003;
	private static final int HANDLE_BOUND_SUCCESS = 0x20004;
	private static final int HANDLE_REFIRST_CONFIRM = 0x20005;
	private static final int HANDLE_SHOW_CONFIRM = 0x20006;

	/**
	 * arg1 carries a string resource id; the handler opens an error dialog only when arg1 is
	 * positive.
	 */
	private static final int HANDLE_ERROR = -1;
	private static final int HANDLE_SHOW_AD_TEXT = 1;
	private static final int HANDLE_CLOSE_AD_TEXT = 2;

	/**
	 * Request codes: each connection starts with one of these bytes, read by newCommunicateTask on
	 * the box.
	 */
	private static final int FIRST_CONFIRM = 1;
	private static final int SECOND_CONFIRM = 2;
	private static final int REQUEST_STB_INFO = 3;
	private static final int REQUEST_SERVER_INFO = 4;
	private static final int REQUEST_WEATHER_INFO = 5;

	/**
	 * Milliseconds, used as both the connect timeout and the read timeout.
	 */
	private static final int SOCKET_TIMEOUT = 2000;
	/**
	 * Milliseconds before the next ad fetch when no style with a positive interval has been loaded
	 * yet.
	 */
	private final int SCROLL_TEXT_INTERVAL = 30 * 1000;
	/**
	 * Static so other classes can read it; set true on bound success and false when Wi-Fi goes
	 * off.
	 */
	public static boolean bounded = false;
	private ScrollTextView adTextView;
	private TextAdStyle adStyle;
	private View view;
	/**
	 * On a phone, the box address chosen by HANDLE_CONFIRM or typed by the user; it is also passed
	 * to the remote-control activity.
	 */
	private String hostIp;
	private WindowManager windowManager;
	private LayoutParams layoutParams;
	private Timer getAdTimer, getWeatherTimer;
	private NetwordStatusReceiver netReceiver;

	/**
	 * While non-null, HANDLE_REFIRST_CONFIRM starts no further first-confirm thread; the thread
	 * clears it when done.
	 */
	private Thread mBoundThread;
	
	/**
	 * On a box set in onCreate from IptvUtil flags; on a phone overwritten by the box's reply in
	 * updateSTBInfo and read before showing the remote button.
	 */
	private boolean remotable;
	/**
	 * Shared secret: a box sends it to a phone it allows, and the phone sends it back in each
	 * later second confirm.
	 */
	private String confirmStr;
	// addresses of the phones that passed a confirm
	private final Set<InetAddress> boundPeers = Collections.synchronizedSet(new HashSet<InetAddress>());
	private IptvSP sp;

	private ServerSocket serverSocket;
	private Socket clientSocket;
	private boolean run;
	/**
	 * Shared by the edit-address, no-Wi-Fi and error dialogs so at most one of them is open at a
	 * time; the confirm dialog uses its own local instance.
	 */
	private Dialog dialog;

	@Override
	public IBinder onBind(Intent intent) {
		// Messages sent through this binder land in the same handler switch as the service's own
		// messages.
		return messenger.getBinder();
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "onCreate");
		// Inflates the overlay view once; it is later added and removed for each ad round.
		initAdTextWindow();
		sp = new IptvSP(this);
		// adStyle is still null here, so the first ad fetch runs after SCROLL_TEXT_INTERVAL.
		startAdTimer();
		// First weather fetch after 100 ms, then every two hours.
		startGetWeather();
		netReceiver = new NetwordStatusReceiver(this);
		netReceiver.setOnConnectivityChangeListener(this);
		netReceiver.register();
		
		if (IptvUtil.IS_STB){
			run = true;
			if(IptvUtil.IS_RENNOLIX_STB){
				remotable = true;
			}
			// A secret saved by onDestroy is taken back and cleared from storage, so a restarted
			// box keeps the same secret and phones already paired still pass the second confirm;
			// otherwise a fresh random one is made.
			confirmStr = sp.getBoundConfirm();
			if (confirmStr != null && !confirmStr.contentEquals("")) {
				sp.setBoundConfirm(null);
			} else {
				confirmStr = IptvUtil.getRandomString();
			}
			
			// accept() blocks, so the listener loop runs on its own thread.
			new Thread(hostRunable).start();
		}else{
			// A phone uses the secret stored by an earlier first confirm; it may be null if it has
			// never paired.
			confirmStr = sp.getBoundConfirm();
		}
		// after the box has taken back its saved secret: clearing the saved copy must not clear the secret
		sp.setOnValueChangedListener(this);

		super.onCreate();
	}


	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		// Persisted so the next onCreate on a box can reuse the secret.
		sp.setBoundConfirm(confirmStr);

		// stop timer
		if (getAdTimer != null) {
			getAdTimer.cancel();
			getAdTimer = null;
		}
		if (getWeatherTimer !=null){
			getWeatherTimer.cancel();
			getWeatherTimer = null;
		}
		// No more connectivity callbacks after this point.
		netReceiver.unregister();
		// free port 22224 so that a restarted service can listen again
		run = false;
		if (serverSocket != null) {
			try {
				// Closing makes the blocked accept() in hostRunable throw, which ends its loop now
				// that run is false.
				serverSocket.close();
			} catch (IOException e) {
				Log.w(TAG, "Exception: " + e);
			}
		}

		super.onDestroy();
	}

	@Override
	public void onValueChanged(String key) {
		// Fired by IptvSP writes; when confirm() stores a new secret, this keeps confirmStr equal
		// to the stored value.
		if(key.contentEquals("bound_confirm_str")){
			confirmStr = sp.getBoundConfirm();
		}else if(key.contentEquals("remote_btn_show")){
			// The remote button needs both a remote-capable box and the user setting; a
			// forever-close on the close bubble writes false and so removes the button here.
			if(remotable && sp.isRemoteBtnShow()){
				if(remoteView == null)
					createRemoteFloatButton();
				else
					remoteView.setVisibility(View.VISIBLE);
			}else{
				// The button window is removed, not hidden, so the next show builds it again in
				// createRemoteFloatButton.
				if(remoteView != null){
					WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);;
					wm.removeView(remoteView);
					remoteView = null;
				}
			}
		}
	}

	@Override
	public void onNetChange(int newStatus, boolean connected) {
		// Any connected network restarts the weather timer, so a fresh report is fetched after 100
		// ms.
		if(connected)
			startGetWeather();
		switch (newStatus) {
		case ConnectivityManager.TYPE_WIFI:
			if (connected) {
				// Connecting to Wi-Fi starts the binding flow in the handler.
				handler.sendEmptyMessage(HANDLE_CONFIRM); // request bound stb
			} else { // wifi off
				// Losing Wi-Fi drops the pairing state and the known box address.
				bounded  = false;
				IptvUtil.hostIp = null;
				handler.sendEmptyMessage(HANDLE_HIDE_REMOTE);
				
			}
			break;
		default:
			break;
		}
	}


	// send text to main thread and popup
	private void sendTextToMainthread(String text) {
		// Window calls must run on the handler's thread, so the text travels in a Bundle under
		// "ad_text".
		Message msg = new Message();
		Bundle bun = new Bundle();
		bun.putString("ad_text", text);
		msg.setData(bun);
		msg.what = HANDLE_SHOW_AD_TEXT;
		handler.sendMessage(msg);
	}

	// start or restart ad timer
	private void startAdTimer() {
		// Cancelling the old timer keeps a single pending ad fetch.
		if (getAdTimer != null) {
			getAdTimer.cancel();
		}
		getAdTimer = new Timer();
		// One-shot schedule with no period; the next round is scheduled again after the text
		// finishes scrolling, after empty text, or after a fetch error.
		getAdTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The only POST parameter is this device's MAC address.
				Map<String, String> params = new TreeMap<String, String>();
				params.put("mac", IptvUtil.getMacAddress(IptvService.this));
				String url = sp.getUrl("GetSubtitles");
				GsonRequest<TextAd[]> gsonRequest = new GsonRequest<TextAd[]>(
						Method.POST, url, TextAd[].class, params,
						new Response.Listener<TextAd[]>() {
							@Override
							public void onResponse(TextAd[] data) {
								// Joins every non-null ad content with a long run of spaces
								// between them; for ads "A" and "B" the result is "A", the spaces,
								// then "B", and an empty or null array gives "".
								String text = "";
								if (data != null && data.length > 0) {
									for (TextAd ad : data) {
										if (ad.getContent() != null) {
											if (!text.isEmpty())
												text += "                                   ";
											text += ad.getContent();
										}
									}
								}
								final String adText = text;
								// get text ad style
								String url = sp
										.getUrl("GetSubtitleStyle");
								// The style is fetched after the text on every round; an empty
								// result and an error both fall back to a default TextAdStyle, and
								// the text is shown either way.
								GsonRequest<TextAdStyle[]> gsonRequest = new GsonRequest<TextAdStyle[]>(
										url, TextAdStyle[].class,
										new Response.Listener<TextAdStyle[]>() {
											@Override
											public void onResponse(
													TextAdStyle[] data) {
												if (data == null
														|| data.length == 0) {
													adStyle = new TextAdStyle();
												} else {
													adStyle = data[0];
													// The server gives minutes and startAdTimer's delay
													// needs milliseconds: an interval of 5 becomes 5 *
													// 60 * 1000 = 300000.
													adStyle.setInterval(adStyle
															.getInterval() * 60 * 1000);
												}
												sendTextToMainthread(adText);
											}
										}, new Response.ErrorListener() {
											@Override
											public void onErrorResponse(
													VolleyError error) {
												adStyle = new TextAdStyle();
												sendTextToMainthread(adText);
											}
										});
								VolleySingleton.getVolleySingleton(
										getApplicationContext()).addToRequestQueue(
										gsonRequest);
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// On a failed text fetch the round is retried after the same
								// delay, and nothing is shown.
								startAdTimer();
							}
						});
				VolleySingleton.getVolleySingleton(getApplicationContext())
						.addToRequestQueue(gsonRequest);
			}
		}, (adStyle != null && adStyle.getInterval() > 0) ? adStyle
				.getInterval() : SCROLL_TEXT_INTERVAL);
	}

	// init LayoutParams
	private void initAdTextWindow() {
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		view = View.inflate(this, R.layout.ad_text, null);
		adTextView = (ScrollTextView) view.findViewById(R.id.adText);
		adTextView
				.setOnScrollFinishListener(new OnScrollFinishListener() {

					@Override
					public void onScrollFinish() {
						handler.sendEmptyMessage(HANDLE_CLOSE_AD_TEXT);
					}
				});
		layoutParams = new LayoutParams(
				LayoutParams.TYPE_SYSTEM_OVERLAY, android.R.attr.theme);
		// A full-width band pinned to the top of the screen, as tall as the text.
		layoutParams.width = LayoutParams.MATCH_PARENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.TOP;
		layoutParams.format = PixelFormat.RGBA_8888;
	}

	// show popup ad text window
	private void showAdTextWindow(String message) {
		// Empty text adds no window, and only the next fetch is scheduled.
		if (message == null || message.isEmpty()) {
			startAdTimer();
		} else {
			// adStyle is always set before sendTextToMainthread runs, so it is non-null here.
			adTextView.setTextSize(adStyle.getFontSize());
			if (adStyle.isFontBold())
				adTextView.setTypeface(Typeface.DEFAULT_BOLD,
						Typeface.BOLD);
			else
				adTextView.setTypeface(Typeface.DEFAULT);
			// Color.parseColor throws IllegalArgumentException on a string it can't parse, so the
			// style's color fields must be valid color strings.
			adTextView.setBackgroundColor(Color.parseColor(adStyle
					.getBgColor()));
			// The style gives alpha as a percent and Drawable wants 0 to 255: 50 becomes 50 * 255
			// / 100 = 127.
			adTextView.getBackground().setAlpha(
					(adStyle.getBgAlpha() * 255) / 100);
			adTextView.setText(message.trim());
			adTextView
					.setTextColor(Color.parseColor(adStyle
							.getFontColor()));
			adTextView.startScroll();
			// Each add is matched by one removal in closeAdTextWindow, triggered when the scroll
			// finishes.
			windowManager.addView(view, layoutParams);
		}
	}

	// close popup ad text window
	private void closeAdTextWindow() {
		// Runs only from HANDLE_CLOSE_AD_TEXT, after the view was added in showAdTextWindow.
		windowManager.removeView(view);
	}

	private void startGetWeather(){
		//Start get weather timer
		if(getWeatherTimer != null){
			getWeatherTimer.cancel();
		}
		getWeatherTimer = new Timer();
		getWeatherTimer.schedule(new TimerTask() {	
			@Override
			public void run() {
				// Tries the city from the device location first, then from the public IP.
				String city = CityWeatherUtil.getCityByLocation(IptvService.this);
				if (city == null || city.length()<=0) {
					city = CityWeatherUtil.getCityByIp();
				}
				String weather = CityWeatherUtil.getBaiduWeather(IptvService.this,city);
				// Storage is changed only for a non-blank report, so a failed fetch keeps the last
				// cached one.
				if (weather!=null && !weather.trim().isEmpty()) {
					sp.setCity(city);
					sp.setWeather(weather);
					// This "yyyy-MM-dd kk:mm:ss" stamp is what updateWeatherInfo on a box parses
					// to keep only the newer report.
					sp.setWeatherTime((String)
							DateFormat.format("yyyy-MM-dd kk:mm:ss", DataApplication.getInstance().getCalendar().getTime()));
				}				
			}
		}, (long)100, (long)1000*60*60*2);// 2 hours
	}
			
	/**
	 * Four bytes, low byte first; write keeps only the low 8 bits of each shift. For example 300
	 * (0x12C) goes out as 0x2C, 0x01, 0x00, 0x00.
	 */
	private void sendInt(OutputStream os, int data) throws IOException {
		os.write(data);
		os.write(data >> 8);
		os.write(data >> 16);
		os.write(data >> 24);
	}

	private void sendBoolean(OutputStream os, boolean data) throws IOException {
		// One byte, 1 for true and 0 for false.
		os.write((data) ? 1 : 0);
	}

	private void sendString(OutputStream os, String data) throws IOException {
		// null goes out as length 0, which the receiver reads back as "".
		if (data == null)
			data = "";
		// The byte length, not the character count, is sent, so multi-byte characters are counted
		// correctly.
		byte[] b = data.getBytes();

		sendInt(os, b.length);
		os.write(b);
	}

	private int receiveInt(InputStream is) throws IOException {
		// Mirror of sendInt. If the stream has ended, read returns -1 and the result stays -1,
		// which receiveString treats as an empty string.
		int result = is.read();
		result |= is.read() << 8;
		result |= is.read() << 16;
		result |= is.read() << 24;
		return result;
	}

	private Boolean receiveBoolean(InputStream is) throws IOException {
		int data = is.read();
		// Any positive byte is true; a 0 byte or the end of the stream (-1) is false.
		return data > 0;
	}

	private String receiveString(InputStream is) throws IOException {
		String str = "";
		int result = receiveInt(is);
		// A length of zero or less yields "" without reading further.
		if (result > 0) {
			// Reads in chunks of at most 8192 bytes: a length of 10000 takes one read of up to
			// 8192, then the remaining 1808.
			byte[] buf = new byte[Math.min(result, 8192)];
			ByteArrayOutputStream data = new ByteArrayOutputStream(buf.length);
			int remaining = result;
			while (remaining > 0) {
				int n = is.read(buf, 0, Math.min(remaining, buf.length));
				// If the stream ends early, the bytes read so far are decoded.
				if (n < 0)
					break;
				data.write(buf, 0, n);
				remaining -= n;
			}
			str = new String(data.toByteArray());
		}
		return str;
	}

	private void sendSTBInfo(OutputStream os) throws IOException {
		String ip = IptvUtil.getLocalEthIpAddress();
		String mac = IptvUtil.getMacAddress(this);
		
		// Order of fields is boolean, address, MAC, which updateSTBInfo reads in the same order.
		sendBoolean(os, remotable);//remotable
		sendString(os, ip);
		sendString(os, mac);
	}

	private void sendServerInfo(OutputStream os) throws IOException {
		int port = sp.getServerPort();
		String ip = sp.getServerIP();
		
		// Port first, then address, matching the reads in updateServerInfo.
		sendInt(os,port);
		sendString(os,ip);
	}
	
	/**
	 * Phone side: pushes the cached weather to the box on a new connection, after a code byte, in
	 * the order city, time, report that updateWeatherInfo reads.
	 */
	private void sendWeatherInfo(String ip) throws IOException{
		Socket s = new Socket();
		s.connect(new InetSocketAddress(ip,CONNECT_PORT),SOCKET_TIMEOUT);
		s.setSoTimeout(SOCKET_TIMEOUT);
		OutputStream os = s.getOutputStream();
		os.write(REQUEST_WEATHER_INFO);
		String city = sp.getCity();
		String weather = sp.getWeather();
		String weatherTime = sp.getWeatherTime();
		
		sendString(os, city);
		sendString(os, weatherTime);
		sendString(os, weather);
		
		s.close();
	}

	/**
	 * Phone side: asks the box for its remote flag, address and MAC; empty values leave the
	 * previous IptvUtil.hostIp and hostMac in place.
	 */
	private void updateSTBInfo(String ip) throws IOException {
		Socket s = new Socket();
		s.connect(new InetSocketAddress(ip, CONNECT_PORT), SOCKET_TIMEOUT);
		s.setSoTimeout(SOCKET_TIMEOUT);
		
		InputStream is = s.getInputStream();
		OutputStream os = s.getOutputStream();
		os.write(REQUEST_STB_INFO);
		
		// remotable takes the box's value, deciding whether HANDLE_BOUND_SUCCESS shows the remote
		// button.
		remotable = receiveBoolean(is);
		String stbIP = receiveString(is);
		String stbMAC = receiveString(is);
		
		if(stbIP != null && !stbIP.isEmpty())
			IptvUtil.hostIp = stbIP;
		if(stbMAC != null && !stbMAC.isEmpty())
			IptvUtil.hostMac = stbMAC;
		
		s.close();
	}
	
	private void updateServerInfo(String ip) throws IOException {
		Socket s = new Socket();
		s.connect(new InetSocketAddress(ip, CONNECT_PORT), SOCKET_TIMEOUT);
		s.setSoTimeout(SOCKET_TIMEOUT);
		
		InputStream is = s.getInputStream();
		OutputStream os = s.getOutputStream();
		os.write(REQUEST_SERVER_INFO);
		
		int serverPort = receiveInt(is);
		String serverIP = receiveString(is);
		
		// A port of zero or less, including -1 from an ended stream, keeps the stored port.
		if(serverPort>0){
			sp.setServerPort(serverPort);
		}
		
		if(serverIP != null && !serverIP.isEmpty()){
			sp.setServerIp(serverIP);
		}
		
		s.close();
	}
	
	/**
	 * Box side: stores the city unconditionally, but the report and its time only when the
	 * incoming time parses and is later than the saved one, or the saved one does not parse.
	 */
	private void updateWeatherInfo(InputStream is) throws IOException{
		String city = receiveString(is);
		String weatherTime = receiveString(is);
		String weather = receiveString(is);
		
		if(city != null && !city.isEmpty()){
			sp.setCity(city);
		}

		Date date = null;
		Date saveDate = null;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
		try {
			date = df.parse(weatherTime);
			saveDate = df.parse(sp.getWeatherTime());
	
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If the incoming time does not parse, date stays null and the saved report is kept.
		if(date != null && (saveDate == null || date.after(saveDate))){
			Log.i(TAG,"update stb weather");
			sp.setWeatherTime(weatherTime);
			sp.setWeather(weather);
		}
	}

	/**
	 * Box side: a first confirm also sends the secret before the true flag, and a second confirm
	 * sends only the flag; closing the stream ends the connection.
	 */
	private void accept(InputStream is, OutputStream os, boolean first)
			throws IOException {
		if (first) {
			sendString(os, confirmStr);
		}
		sendBoolean(os, true);
		os.close();
	}

	/**
	 * Phone side: opens one connection, sends the request code and a string, then reads the box's
	 * boolean answer; returns that answer.
	 */
	private boolean confirm(String ip, boolean first)
			throws UnknownHostException, IOException {
		Log.i(TAG, "confirm " + (first ? "first" : "second"));
		Socket s = new Socket();
		s.connect(new InetSocketAddress(ip, CONNECT_PORT), SOCKET_TIMEOUT);
		InputStream is = s.getInputStream();
		OutputStream os = s.getOutputStream();
		handler.sendEmptyMessage(HANDLE_WAIT);

		String confirm;
		if (first) {
			// send confirm string
			confirm = Build.BRAND + " " + Build.MODEL + " ";
			if (Build.SERIAL != null && !Build.SERIAL.contentEquals("unknown"))
				confirm += Build.SERIAL + " ";
			os.write(FIRST_CONFIRM);
		} else {
			// Only the second confirm sets a read timeout; the first has to wait for a user to
			// answer the dialog on the box.
			s.setSoTimeout(SOCKET_TIMEOUT);
			confirm = confirmStr;
			os.write(SECOND_CONFIRM);
		}
		sendString(os, confirm);
		if (first) {
			// receive server confirm string
			confirm = receiveString(is);
			if (!confirm.isEmpty()) {
				// confirm success, save server's & confirmation
				// string
				if(ip == null || !ip.contentEquals(AP_ROUTE_IP))
					sp.setBoundIp(ip);
				// Storing the secret fires onValueChanged, which copies it into confirmStr.
				sp.setBoundConfirm(confirm);
			}
		}

		// A box that rejects the secret, or whose user cancels, closes without writing, so this
		// read gets -1 and returns false.
		boolean ret = receiveBoolean(is);
		s.close();
		handler.sendEmptyMessage(HANDLE_WAIT_END);
		Log.d(TAG, "confirm " + (first ? "first" : "second") + " finished");
		if (ret) {
			// On success three more connections run in this order; an IOException in any of them
			// propagates, and HANDLE_BOUND_SUCCESS is not sent.
			updateSTBInfo(ip);
			updateServerInfo(ip);
			sendWeatherInfo(ip);
			handler.sendEmptyMessage(HANDLE_BOUND_SUCCESS);
		}
		return ret;
	}
	
	/**
	 * Box side: serves one accepted connection on its own thread so a slow phone does not block
	 * the accept loop.
	 */
	private void newCommunicateTask(final Socket s) {
		new Thread() {
			public void run() {
				try {
					InputStream is = s.getInputStream();
					OutputStream os = s.getOutputStream();

					// -1 here means the stream ended; it falls to the default branch, which closes
					// the socket.
					int request = is.read();
					// only a phone that passed a confirm gets the box's info or sends it weather
					if (request != FIRST_CONFIRM && request != SECOND_CONFIRM && !boundPeers.contains(s.getInetAddress()))
						request = -1;
					switch (request) {
					// The socket stays open and is passed to the handler in msg.obj, so the
					// confirm dialog can answer or close it later.
					case FIRST_CONFIRM:
						Bundle b = new Bundle();
						b.putString("device", receiveString(is));
						Message m = new Message();
						m.setData(b);
						m.what = HANDLE_SHOW_CONFIRM;
						m.obj = s;
						handler.sendMessage(m);
						break;
					case SECOND_CONFIRM:
						String recConfirm = receiveString(is);
						// On a match the phone's address joins boundPeers, so later info and
						// weather requests from that address pass the check; a mismatch closes
						// without a reply.
						if (confirmStr.contentEquals(recConfirm)) {
							boundPeers.add(s.getInetAddress());
							accept(is, os, false);
						} else {
							Log.i(TAG, "confirm string mismatch");
						}
						s.close();
						break;
					case REQUEST_STB_INFO:
						Log.i(TAG, "send stb info to phone");
						sendSTBInfo(os);
						s.close();
						break;
					case REQUEST_SERVER_INFO:
						Log.i(TAG,"send server info to phone");
						sendServerInfo(os);
						s.close();
						break;
					case REQUEST_WEATHER_INFO:
						Log.i(TAG,"send weather info to stb");
						updateWeatherInfo(is);
						s.close();
						break;
					default:
						s.close();
						break;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Runs on the handler's thread; TYPE_PHONE lets a service show a dialog window without an
	 * activity.
	 */
	private void showConfirmDialog(final Socket s, final String device) {
		Log.i(TAG, "showConfirmDialog");
		final Dialog dialog = new Dialog(this);
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setType(WindowManager.LayoutParams.TYPE_PHONE);
		dialog.show();
		window.setContentView(R.layout.layout_dialog);
		Button dialogPositiveButton = (Button) window
				.findViewById(R.id.dialogEnterButton);
		Button dialogNegativeButton = (Button) window
				.findViewById(R.id.dialogCancelButton);
		TextView view = (TextView) window
				.findViewById(R.id.dialogTitleTextView);
		TextView dialogContentTextView = (TextView) window
				.findViewById(R.id.dialogContentTextView);
		dialogPositiveButton.setText(R.string.allow);
		dialogNegativeButton.setText(R.string.cancel);

		dialogContentTextView.setText(device + getString(R.string.bound_confirm));
		dialogPositiveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone's address is let through before the reply is sent.
				boundPeers.add(s.getInetAddress());
				// The reply is written on a new thread because Android forbids network I/O on the
				// main thread.
				new Thread() {
					public void run() {
						try {
							accept(s.getInputStream(), s.getOutputStream(), true);
						} catch (IOException e) {
							Log.w(TAG, "Exception: " + e);
						}
					};
				}.start();
				dialog.dismiss();
			}
		});
		dialogNegativeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Closing without a reply makes the phone's read end, so its confirm returns
					// false.
					s.close();
				} catch (IOException e) {
					Log.w(TAG, "Exception: " + e);
				}
				dialog.dismiss();
			}
		});
		// Back or outside touch cancels; closing the socket here gives the phone the same result
		// as the cancel button. A plain dismiss does not call this listener.
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				try {
					s.close();
				} catch (IOException e) {
					Log.w(TAG, "Exception: " + e);
				}
			}
		});
	}
	
	private void showEditIpDialog(){
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(this);
			Window window = dialog.getWindow();
			window.setBackgroundDrawableResource(R.color.transparent);
			window.setType(WindowManager.LayoutParams.TYPE_PHONE);
			dialog.show();
			window.setContentView(R.layout.layout_dialog);
			Button dialogPositiveButton = (Button) window
					.findViewById(R.id.dialogEnterButton);
			Button dialogNegativeButton = (Button) window
					.findViewById(R.id.dialogCancelButton);
			TextView dialogTitleTextView = (TextView) window
					.findViewById(R.id.dialogTitleTextView);
			final EditText dialogContentEditView = (EditText) window
					.findViewById(R.id.dialogContentEditView);
			dialogTitleTextView.setText(R.string.not_bound);
			dialogPositiveButton.setText(R.string.bound);
			dialogNegativeButton.setText(R.string.cancel);
			dialogContentEditView.setVisibility(View.VISIBLE);
			// Prefilled with the last saved box address, which may be null.
			dialogContentEditView.setText(sp.getBoundIp());
			dialogPositiveButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// the box's address: stored as the bound address, then the box is asked to allow this phone
					hostIp = dialogContentEditView.getText().toString().trim();
					// Stored before the attempt, so the address is kept even if the box rejects
					// the phone.
					sp.setBoundIp(hostIp);
					dialog.dismiss();
					new Thread() {
						public void run() {
							boolean bound = false;
							try {
								bound = confirm(hostIp, true);
							} catch (IOException e) {
								Log.w(TAG, "Exception: " + e);
							}
							// Both a rejection and an IOException leave bound false and show the
							// same reject message.
							if (!bound)
								handler.obtainMessage(HANDLE_ERROR, R.string.bound_confirm_reject, 0).sendToTarget();
						}
					}.start();
				}
			});
			dialogNegativeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}

	private void showNoWifiDialog() {
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(this);
			Window window = dialog.getWindow();
			window.setBackgroundDrawableResource(R.color.transparent);
			window.setType(WindowManager.LayoutParams.TYPE_PHONE);
			dialog.show();
			window.setContentView(R.layout.layout_dialog);
			Button dialogPositiveButton = (Button) window
					.findViewById(R.id.dialogEnterButton);
			Button dialogNegativeButton = (Button) window
					.findViewById(R.id.dialogCancelButton);
			TextView view = (TextView) window
					.findViewById(R.id.dialogTitleTextView);
			TextView dialogContentTextView = (TextView) window
					.findViewById(R.id.dialogContentTextView);
			dialogPositiveButton.setText(R.string.setting);
			dialogNegativeButton.setText(R.string.cancel);
			
			dialogContentTextView.setText(R.string.wifi_not_ready);
			dialogPositiveButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the system Wi-Fi settings for the user.
					AppService.openWifiSettings(IptvService.this);
					dialog.dismiss();
				}
			});
			dialogNegativeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}
	
	private void showErrorDialog(int id){
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(this);
			Window window = dialog.getWindow();
			window.setBackgroundDrawableResource(R.color.transparent);
			window.setType(WindowManager.LayoutParams.TYPE_PHONE);
			dialog.show();
			window.setContentView(R.layout.layout_dialog);
			Button dialogPositiveButton = (Button) window
					.findViewById(R.id.dialogEnterButton);
			Button dialogNegativeButton = (Button) window
					.findViewById(R.id.dialogCancelButton);
			TextView view = (TextView) window
					.findViewById(R.id.dialogTitleTextView);
			TextView dialogContentTextView = (TextView) window
					.findViewById(R.id.dialogContentTextView);
			dialogPositiveButton.setText(R.string.ok);
			dialogNegativeButton.setText(R.string.cancel);
			
			// id is a string resource id taken from a HANDLE_ERROR message's arg1.
			dialogContentTextView.setText(id);
			dialogPositiveButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialogNegativeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}

	private View remoteView;
	private View remoteCloseView;
	/**
	 * Builds the draggable remote-control button at its saved position, replacing any previous
	 * one, and then its hidden close bubble.
	 */
	private void createRemoteFloatButton(){
		int pos[] = sp.getRemoteBtnPos();
		final WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

		params.type = WindowManager.LayoutParams.TYPE_PHONE;
		params.format = PixelFormat.RGBA_8888;
		params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN 
									| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		
		params.x = pos[0];
		params.y = pos[1];
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height =  WindowManager.LayoutParams.WRAP_CONTENT;
		
		final View v = View.inflate(this,R.layout.remote_button,null);
		
		v.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Time since the finger went down separates a drag or long press from a tap.
				long duringTime = event.getEventTime() - event.getDownTime();
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					// Movement in the first 100 ms is ignored; after that the button is centred
					// under the finger.
					if (duringTime > 100){
						params.x = (int) event.getRawX() - v.getMeasuredWidth() / 2;
						params.y = (int) event.getRawY() - v.getMeasuredHeight() / 2;
						wm.updateViewLayout(v, params);
						//update close button pos
						if(IptvService.this.remoteCloseView.getVisibility() == View.VISIBLE){
							final WindowManager.LayoutParams closeParams = (LayoutParams) IptvService.this.remoteCloseView.getLayoutParams();
							// The bubble sits on the side nearer the screen centre: with a
							// 1920-wide screen and a 100-wide button at x 1500, its centre 1550 is
							// past 960, so the bubble goes to the left.
							if((params.x + v.getMeasuredWidth()/2) > (wm.getDefaultDisplay().getWidth()/2)){
								closeParams.x = params.x - IptvService.this.remoteCloseView.getMeasuredWidth();
								closeParams.y = params.y ;
								IptvService.this.remoteCloseView.setBackgroundResource(R.drawable.bg_bubble_left);
							}else{
								closeParams.x = params.x + v.getMeasuredWidth();
								closeParams.y = params.y + v.getMeasuredHeight() - IptvService.this.remoteCloseView.getMeasuredHeight();
								IptvService.this.remoteCloseView.setBackgroundResource(R.drawable.bg_bubble_right);
							}
							wm.updateViewLayout(IptvService.this.remoteCloseView, closeParams);
						}
						
					}
					break;
				case MotionEvent.ACTION_UP:
					// A touch longer than 200 ms saves the position and consumes the up event, so
					// no click follows; a shorter touch returns false and lets the click through.
					if(duringTime>200){
						sp.setRemoteBtnPos(params.x,params.y);
						return true;
					}
					break;
				}
				return false;
			}
		});
		
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(IptvService.this.remoteCloseView.getVisibility() == View.VISIBLE){
					IptvService.this.remoteCloseView.setVisibility(View.GONE);
				}
				Intent intent = new Intent();
				intent.setClass(IptvService.this,RemoteActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				// Passes the box address chosen for this phone to the remote activity.
				intent.putExtra("host", hostIp);
				startActivity(intent);
			}
		});
		
		v.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				int[] pos = sp.getRemoteBtnPos();
				// The bubble opens only if the button is within a fifth of its own size of the
				// saved position, meaning it was not dragged since the last save.
				if(Math.abs(params.x - pos[0]) < v.getMeasuredWidth()/5 
						&& Math.abs(params.y - pos[1]) < v.getMeasuredHeight()/5
						&& IptvService.this.remoteCloseView.getVisibility() != View.VISIBLE){
					final WindowManager.LayoutParams closeParams = (LayoutParams) IptvService.this.remoteCloseView.getLayoutParams();
					if((params.x + v.getMeasuredWidth()/2) > (wm.getDefaultDisplay().getWidth()/2)){
						closeParams.x = params.x - IptvService.this.remoteCloseView.getMeasuredWidth();
						closeParams.y = params.y ;
						IptvService.this.remoteCloseView.setBackgroundResource(R.drawable.bg_bubble_left);
					}else{
						closeParams.x = params.x + v.getMeasuredWidth();
						closeParams.y = params.y + v.getMeasuredHeight() - IptvService.this.remoteCloseView.getMeasuredHeight();
						IptvService.this.remoteCloseView.setBackgroundResource(R.drawable.bg_bubble_right);
					}
					wm.updateViewLayout(IptvService.this.remoteCloseView, closeParams);
					IptvService.this.remoteCloseView.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});
		// Only one button window is kept at a time.
		if(remoteView != null)
			wm.removeView(remoteView);
		
		remoteView = v;
		wm.addView(v,params);
		// Must run after addView, since the bubble is created only while remoteView is visible.
		createCloseRemoteFloatButton();
	}
	
	private void createCloseRemoteFloatButton(){
		if (remoteView != null && remoteView.getVisibility() == View.VISIBLE){		
			final WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
			Rect rect = new Rect();
			remoteView.getGlobalVisibleRect(rect);
			final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

			params.type = WindowManager.LayoutParams.TYPE_PHONE;
			params.format = PixelFormat.RGBA_8888;
			params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN 
										| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			params.gravity = Gravity.LEFT | Gravity.TOP;
			// Placed at the button's bottom-right corner until a long press or drag moves it.
			params.x = ((LayoutParams)remoteView.getLayoutParams()).x + remoteView.getMeasuredWidth();
			params.y = ((LayoutParams)remoteView.getLayoutParams()).y + remoteView.getMeasuredHeight();
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.height =  WindowManager.LayoutParams.WRAP_CONTENT;
			
			final View v = View.inflate(this,R.layout.remote_close_button,null);
			
			TextView close = (TextView)v.findViewById(R.id.btn_close_remote);
			TextView foreverClose = (TextView)v.findViewById(R.id.btn_forever_close_remote);
			
			close.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((View)v.getParent()).setVisibility(View.GONE);
				}
			});
			
			foreverClose.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((View)v.getParent()).setVisibility(View.GONE);
					// Writing false fires onValueChanged, which removes the remote button window.
					sp.setRemoteBtnShow(false);
				}
			});
			
			// Added hidden; a long press on the button shows it.
			v.setVisibility(View.GONE);
			
			if(remoteCloseView != null)
				wm.removeView(remoteCloseView);
			
			remoteCloseView = v;
			
			wm.addView(v,params);
		}
	}

	// handler
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HANDLE_SHOW_AD_TEXT:
				String adText = msg.getData().getString("ad_text");
				showAdTextWindow(adText);
				break;

			case HANDLE_CLOSE_AD_TEXT:
				closeAdTextWindow();
				// Each finished scroll closes the overlay and schedules the next ad fetch.
				startAdTimer();
				break;
				
			case HANDLE_CONFIRM:
				if(IptvUtil.isWlanOn(IptvService.this)){
					String wlanIP = IptvUtil.getLocalWlanIpAddress();
					//if wifi soft ap is on, use AP_ROUTE_IP, or user saved
					hostIp = ((wlanIP != null)&&wlanIP.contains("192.168.43."))? AP_ROUTE_IP:sp.getBoundIp();
					confirmStr = sp.getBoundConfirm();
					Log.i(TAG,"host ip "+hostIp);
					// With no known box address the user is asked for one; otherwise the second
					// confirm runs off the main thread.
					if(hostIp==null || hostIp.isEmpty()){
						showEditIpDialog();
					}else{
						new Thread(mobileSecondRunable).start();	
					}
				}else{
					showNoWifiDialog();
				}
				break;
			case HANDLE_BOUND_SUCCESS:
				bounded = true;
				// Lets the application reset its state now that the box is known.
				DataApplication.getInstance().reset();
				if(remotable && sp.isRemoteBtnShow()){
					//show remote float button
					if(remoteView == null)
						createRemoteFloatButton();
					else
						remoteView.setVisibility(View.VISIBLE);
				}
				sendBroadcast(new Intent(BOUND_STATUS_CHANGE_ACTION));
				break;
			// Sent after a failed second confirm: on the hotspot a first confirm is retried
			// against hostIp, otherwise the user is asked for an address.
			case HANDLE_REFIRST_CONFIRM:
				String wlanIP = IptvUtil.getLocalWlanIpAddress();
				if((wlanIP != null)&&wlanIP.contains("192.168.43.")){
					if(mBoundThread == null){
						mBoundThread = new Thread(){
							@Override
							public void run() {
								Message msg = new Message();
								try {
									if(!confirm(hostIp, true)){
										Log.d(TAG,"bound_confirm_reject");
										msg.what = HANDLE_ERROR;
										msg.arg1 = R.string.bound_confirm_reject;
										handler.sendMessage(msg);
									}
								} catch (IOException e) {
									e.printStackTrace();
								}
								mBoundThread = null;
							}
						};
						mBoundThread.start();
					}
				}else{
					showEditIpDialog();
				}
				// falls through to show the remote button
			case HANDLE_SHOW_REMOTE:
				// The button is shown again only while WLAN is on and the button exists.
				if(IptvUtil.isWlanOn(IptvService.this)&& remoteView != null){
					remoteView.setVisibility(View.VISIBLE);
				}
				break;
			case HANDLE_HIDE_REMOTE:
				if(remoteView != null)
					remoteView.setVisibility(View.INVISIBLE);
				sendBroadcast(new Intent(BOUND_STATUS_CHANGE_ACTION));
				break;
			case HANDLE_SHOW_CONFIRM:
				showConfirmDialog((Socket)msg.obj,msg.getData().getString("device"));
				break;
			case HANDLE_ERROR:
				if(msg.arg1 > 0)
					showErrorDialog(msg.arg1);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Built from the handler, so messages from bound clients reach handleMessage.
	 */
	private Messenger messenger = new Messenger(handler);
	private Runnable hostRunable = new Runnable() {	
		@Override
		public void run() {
			try {
				serverSocket = new ServerSocket(CONNECT_PORT);

				// Every accepted socket gets the 2 s read timeout and its own thread; the loop
				// ends when onDestroy clears run and closes serverSocket.
				while (run) {
					clientSocket = serverSocket.accept();
					clientSocket.setSoTimeout(SOCKET_TIMEOUT);
					newCommunicateTask(clientSocket);
				}
			} catch (IOException e) {
				Log.w(TAG, "Exception: " + e);
			}
		}
	};
	
	/**
	 * Phone side: tries the stored secret first, and falls back to a first confirm when the box
	 * rejects it or cannot be reached while WLAN is on.
	 */
	private Runnable mobileSecondRunable = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			try {
				if(!confirm(hostIp, false)){
					Log.i(TAG,"second confirm failed");
					handler.sendEmptyMessage(HANDLE_REFIRST_CONFIRM);
				}
				
			} catch (UnknownHostException e) {
				Log.w(TAG,"Exception: "+e);
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				Log.w(TAG,"Exception: "+e);
				// With WLAN still on the failure goes to a first confirm; with WLAN off an error
				// dialog is shown instead.
				if(IptvUtil.isWlanOn(IptvService.this))
					handler.sendEmptyMessage(HANDLE_REFIRST_CONFIRM);
				else{
					Log.i(TAG,"remote ip has change");
					msg.what = HANDLE_ERROR;
					msg.arg1 = R.string.wifi_not_ready;
					handler.sendMessage(msg);
				}
			}
		}
	};
}
