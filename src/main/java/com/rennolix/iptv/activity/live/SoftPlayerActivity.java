/*
 * Plays the live channels of one package full-screen on a SurfaceView through DXMediaPlayer, with
 * a channel list, a per-channel EPG grid and a watermark overlay. A repeating timer fetches the
 * channel list every minute. The first non-empty reply fills the list and starts playback, and a
 * later reply of a different size either refreshes the list or, if the playing channel is gone,
 * stops playback and asks the user what to do. playTV resets the player and prepares it
 * asynchronously, and onPrepared starts it and records the channel. The surface callbacks own the
 * player's lifetime: it is released in surfaceDestroyed and rebuilt in surfaceCreated. Remote keys
 * step through channels, toggle the menu, exit on a double Back, and collect up to three digits
 * for direct channel entry, which is committed on the main thread through the handler.
 */
package com.rennolix.iptv.activity.live;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.rennolix.frame.GsonArray;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.BaseActivity;
import com.rennolix.iptv.adapter.EpgGridAdapter;
import com.rennolix.iptv.adapter.LiveProgramListAdapter;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.LiveEpg;
import com.rennolix.iptv.bean.LiveTV;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv.util.NetwordStatusReceiver;
import com.rennolix.iptv2.R;
import com.rennolix.media.DXMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

@SuppressLint({ "HandlerLeak", "NewApi" })
public class SoftPlayerActivity extends BaseActivity implements SurfaceHolder.Callback,
		DXMediaPlayer.OnPreparedListener, DXMediaPlayer.OnCompletionListener,
		DXMediaPlayer.OnInfoListener, DXMediaPlayer.OnErrorListener,
		DXMediaPlayer.OnBufferingUpdateListener, AdapterView.OnItemSelectedListener,
		AdapterView.OnItemClickListener, View.OnKeyListener,
		NetwordStatusReceiver.OnConnectivityChangeListener {

	private static final String TAG = "SoftPlayerActivity";
	// Handler message codes: HANDLE_INPUT_NUMBER commits the typed digits, and
	// HANDLE_INPUT_NUMBER_HIDE clears the number overlay.
	private static final int HANDLE_INPUT_NUMBER = 4097;
	private static final int HANDLE_INPUT_NUMBER_HIDE = 4098;
	private Context context;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private ImageView waterMarkImageView;
	private ImageView loadingImageView;
	private TextView loadingTextView;
	private ListView programsListView;
	private LiveProgramListAdapter programsAdapter;
	private DXMediaPlayer mediaPlayer;
	private List<LiveTV> programsList = new ArrayList<LiveTV>();
	private GridView epgGridView;
	private EpgGridAdapter epgAdapter;
	private List<LiveEpg> epgList = new ArrayList<LiveEpg>();
	// Index into programsList of the channel to play. It is changed by server replies, list
	// clicks, D-pad keys and digit entry, so it is range-checked in playTV before use.
	private int currentPosition = 0;
	private JsonArrayRequest epgRequest;
	private TextView packageTextView;
	private int packageId;
	private String packageName;
	private LinearLayout menuLayout;
	private Timer closeTVListTimer = new Timer();
	// Id of the channel last handed to the player. playTV uses it to avoid restarting a channel
	// that is already playing, and notifyProgramsChanged uses it to check whether that channel
	// survived a list refresh.
	private int currentId;
	// Digits typed so far, or null when no entry is in progress; it grows to at most three
	// characters.
	private String inputNumber = null;
	private Timer inputNumberTimer;
	private TextView tvNumber;
	private AlertDialog dialog;
	private NetwordStatusReceiver netReceiver;

	// Timer callbacks run on background threads, so they post here and all view and player work
	// happens on the main thread.
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case HANDLE_INPUT_NUMBER:
				// The string holds only digits, so leading zeros drop out: "012" parses to 12,
				// which selects index 11.
				int num = Integer.parseInt(inputNumber);
				Log.i(TAG, "input number " + num);
				if (num < 0) {
					handler.sendEmptyMessage(HANDLE_INPUT_NUMBER_HIDE);
				} else {
					tvNumber.setText("" + num);
					// Entering the number of the channel already selected only shows the number;
					// it does not restart playback.
					if (num - 1 != currentPosition) {
						// Valid numbers are 1 to the list size. With 40 channels, "45" shows the
						// invalid-number toast and keeps the current channel.
						if (num > 0 && num - 1 < programsList.size()) {
							currentPosition = num - 1;
							if (null != programsListView) {
								programsListView.setSelection(currentPosition);
							}
							playTV();
						} else {
							Toast.makeText(context,
									R.string.live_invalid_number,
									Toast.LENGTH_SHORT).show();
						}
					}
					// After a commit the overlay stays for 2 seconds and is then hidden through
					// HANDLE_INPUT_NUMBER_HIDE.
					if (inputNumberTimer != null) {
						inputNumberTimer.cancel();
					}
					inputNumberTimer = new Timer();
					inputNumberTimer.schedule(new TimerTask() {

						@Override
						public void run() {
							handler.sendEmptyMessage(HANDLE_INPUT_NUMBER_HIDE);
						}
					}, 2000);
				}
				// Cleared so the next digit starts a new entry.
				inputNumber = null;
				break;

			case HANDLE_INPUT_NUMBER_HIDE:
				tvNumber.setText("");
				tvNumber.setVisibility(View.GONE);
				if (inputNumberTimer != null) {
					inputNumberTimer.cancel();
				}
				inputNumberTimer = null;
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_player);
		context = getApplicationContext();
		
		// Registered here and unregistered in onDestroy, so it reports Ethernet changes for the
		// whole life of the activity.
		netReceiver = new NetwordStatusReceiver(this);
		
		surfaceView = findViewById(R.id.surfaceView);
		loadingImageView = findViewById(R.id.loadingImageView);
		loadingTextView = findViewById(R.id.loadingTextView);
		programsListView = findViewById(R.id.programsListView);
		epgGridView = findViewById(R.id.epgGridView);
		packageTextView = findViewById(R.id.packageTextView);
		waterMarkImageView = findViewById(R.id.waterMarkImageView);
		menuLayout = findViewById(R.id.menuLayout);
		tvNumber = findViewById(R.id.program_number);
		dialog = new AlertDialog.Builder(this).create();
		
		netReceiver.setOnConnectivityChangeListener(this);
		netReceiver.register();
		initMediaPlayer();
		// Defaults to -1 when the extra is missing; 0 shows the generic list title instead of the
		// package name.
		packageId = getIntent().getIntExtra("packageId", -1);
		packageName = getIntent().getStringExtra("packageName");
		if(packageId == 0){
			packageTextView.setText(R.string.live_player_list_title);
		}else{
			packageTextView.setText(packageName);
		}
		programsAdapter = new LiveProgramListAdapter(context, programsList);
		programsListView.setAdapter(programsAdapter);
		// 获取水印
		getWaterMarkFromServer();

		programsListView.setOnItemSelectedListener(this);
		programsListView.setOnItemClickListener(this);
		programsListView.setOnKeyListener(this);
		// Polling starts at once (zero delay), so the first channel list request goes out during
		// creation.
		startTimer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes polling only if it is stopped and the renew dialog is not open; that dialog's
		// cancel button restarts polling itself.
		if (timer == null && !dialog.isShowing()) {
			startTimer();
		}
	}

	@Override
	protected void onPause() {
		// Polling stops while the activity is paused.
		cancelTimer();
		super.onPause();
	}
	
	private TimerTask timerTask;
	private Timer timer;
	// A new Timer replaces the field without cancelling the old one, so callers check that timer
	// is null or call cancelTimer first to avoid two pollers.
	private void startTimer() {
		timer = new Timer();
		timerTask = new TimerTask(){
			@Override
			public void run() {
				getLiveTvListFromServer(packageId);
			}
		};
		// Repeats every 60,000 ms. The task only enqueues a Volley request; Volley delivers the
		// reply on the main thread.
		timer.schedule(timerTask, 0, 60 * 1000);
	}

	private void cancelTimer() {
		if(null != timerTask){
			timerTask.cancel();
			timerTask = null;
		}
		if(null != timer){
			timer.cancel();
			timer = null;
		}
	}

	// The player's display and listeners are attached in surfaceCreated, once the surface exists.
	private void initMediaPlayer() {
		mediaPlayer = new DXMediaPlayer();
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setKeepScreenOn(true);
		surfaceHolder.addCallback(this);
		mediaPlayer.setScreenRatio(DXMediaPlayer.SCREEN_FULL);
	}

	private void getWaterMarkFromServer() {
		String imageUrl = sp.getImagePath("../res/logo/watermark.png");
		// A maximum size of 0 x 0 makes Volley decode the image without downscaling. A failed
		// request clears the watermark image.
		ImageRequest imageRequest = new ImageRequest(imageUrl,
				new Response.Listener<Bitmap>() {

					@Override
					public void onResponse(Bitmap bitmap) {
						waterMarkImageView.setImageBitmap(bitmap);
					}
				}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						waterMarkImageView.setImageBitmap(null);
					}
				});
		VolleySingleton.getVolleySingleton(context.getApplicationContext())
				.addToRequestQueue(imageRequest);
	}

	private void showWaterMarkImage(boolean show) {
		// The watermark shows only when the caller asks for it and the application settings enable
		// it.
		if (show && DataApplication.getInstance().getSettings().isShowWaterMark()) {
			waterMarkImageView.setVisibility(View.VISIBLE);
		} else {
			waterMarkImageView.setVisibility(View.GONE);
		}
	}

	private void showLoading(String msg, boolean show) {
		if (show) {
			loadingImageView.setVisibility(View.VISIBLE);
		} else {
			loadingImageView.setVisibility(View.GONE);
		}
		// msg must not be null; an empty string hides the text row, which is how closeLoading
		// hides everything.
		if (msg.equals("")) {
			loadingTextView.setVisibility(View.GONE);
		} else {
			loadingTextView.setVisibility(View.VISIBLE);
			loadingTextView.setText(msg);
		}
	}

	private void closeLoading() {
		showLoading("", false);
	}

	private void getLiveTvListFromServer(int packageId) {
		String url = sp.getUrl("GetLiveTV") + "?packageId=" + packageId
				+ "&mac=" + IptvUtil.getMacAddress(context);

		JsonArrayRequest getTvRequest = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							GsonArray<LiveTV> gsonArray = new GsonArray<LiveTV>(LiveTV.class);
							List<LiveTV> list = gsonArray.fromJSONArray(response);
							// A null or empty list, or a parse failure, goes to showError, which
							// finishes the activity even if this is a later poll.
							if (list != null && list.size() > 0) {
								// Points currentPosition at the last played channel. For example,
								// if stored id 17 sits at index 5, playback starts at index 5.
								// This runs on every successful poll.
								int lastID = sp.getLastLiveProg();
								if(lastID > 0){
									for(LiveTV p : list){
										if(p.getId() == lastID){
											currentPosition = list.indexOf(p);
											break;
										}
									}
								}
								notifyProgramsChanged(list);
							} else {
								showError();
							}
						} catch (Exception e) {
							showError();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						showError();
					}
				});
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.addToRequestQueue(getTvRequest);
	}

	// Acts only when the list size changes, so a same-size list with different content is ignored.
	protected void notifyProgramsChanged(List<LiveTV> list) {
		if (programsList.size() != list.size()) {
			// The first fill copies the list, selects the restored position and starts playback.
			if (programsList.size() == 0) {
				programsList.clear();
				programsList.addAll(list);
				programsAdapter.refresh(list);
				programsListView.setSelection(currentPosition);
				playTV();
			}else{
				// Looks for the currently playing channel id in the new list; if it is present,
				// the list is swapped without interrupting playback.
				boolean contains = false;
				for(LiveTV program : list){
					if(program.getId() == currentId){
						contains = true;
						break;
					}
				}
				if(contains){
					programsList.clear();
					programsList.addAll(list);
					programsAdapter.refresh(list);
				}else{
					// The playing channel has disappeared: playback and polling stop until the
					// user answers the dialog.
					if (mediaPlayer != null) {
						mediaPlayer.stop();
					}
					cancelTimer();
					showRenewDialog(list);
				}
			}
		}
	}
	
	// Confirm closes the activity. Cancel adopts the new list, jumps to the first channel,
	// restarts polling and plays it if the list is not empty.
	private void showRenewDialog(final List<LiveTV> list){
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		// The custom layout is set after show, because an AlertDialog installs its own content
		// when it is first shown.
		window.setContentView(R.layout.layout_dialog);
		
		Button dialogEnterButton = window.findViewById(R.id.dialogEnterButton);
		Button dialogCancelButton = window.findViewById(R.id.dialogCancelButton);
		TextView contentTextView = window.findViewById(R.id.dialogContentTextView);
		
		contentTextView.setText(R.string.live_player_dialog_renew);
		
		dialogEnterButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.cancel();
				finish();
			}
		});
		
		dialogCancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				dialog.cancel();
				startTimer();
				programsList.clear();
				programsList.addAll(list);
				programsAdapter.refresh(list);
				currentPosition = 0;
				programsListView.setSelection(currentPosition);
				if(!programsList.isEmpty()){
					playTV();
				}
			}
		});

		dialog.show();
	}

	protected void showError() {
		Toast.makeText(this, R.string.live_player_null, Toast.LENGTH_LONG)
				.show();
		// Any failure to get a usable channel list ends the activity after the toast.
		finish();
	}

	@Override
	protected void onStop() {
		if (closeTVListTimer != null) {
			closeTVListTimer.cancel();
			closeTVListTimer = null;
		}
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	// When the protocol setting is "rtsp" and the channel URL starts with "udp", the URL is
	// replaced with the RTSP URL built by sp.getLiveRtspUrl(id). Any exception, such as a null
	// protocol setting, keeps the original URL.
	private String buildUrl(LiveTV p) {
		String path = p.getUrl();
		try {
			if (DataApplication.getInstance().getSettings().getProtocol().equalsIgnoreCase("rtsp")) {
				if (path.startsWith("udp")) {
					path = sp.getLiveRtspUrl(p.getId());
				}
			}
		} catch (Exception e) {
		}
		return path;		
	}


	private void playTV() {
		LiveTV p = null;
		// Guards against an empty list or a stale index; in either case nothing is played.
		if (currentPosition >= 0 && currentPosition < programsList.size()) {
			p = programsList.get(currentPosition);
		}
		// nothing to play while the program list is empty
		if (p == null) {
			return;
		}
		// Restarts only when the channel changed or the player is not playing, so repeated calls
		// on a healthy stream, as from onNetChange, do nothing.
		if(mediaPlayer == null || currentId != p.getId() || !mediaPlayer.isPlaying()){
			resetMediaPlayer();
			currentId = p.getId();
			showWaterMarkImage(false);
			// The label is the 1-based number and the name: index 0 named "News" shows "1.News".
			showLoading(currentPosition + 1 + "." + p.getName(), true);
			try {
				String url = buildUrl(p);
				Uri uri = Uri.parse(url);
				// Failures are only logged, so the loading label stays on screen.
				mediaPlayer.setDataSource(uri);
				Log.i(TAG, "MediaPlayer prepare uri:" + uri);
				mediaPlayer.prepareAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// reset returns the player to the idle state so that setDataSource can be called again; stop
	// is called only while it is playing.
	private void resetMediaPlayer() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
		} else {
			mediaPlayer = new DXMediaPlayer();
		}
	}

	// Pairs with the receiver registration in onCreate.
	protected void onDestroy() {
		netReceiver.unregister();
		super.onDestroy();
	};

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("menu");
		return true;
	}

	// Returning false suppresses the system menu; the menu key instead toggles the custom
	// menuLayout.
	public boolean onMenuOpened(int featureId, Menu menu) {
		openMenu();
		return false;
	}

	private void openMenu() {
		if (menuLayout.getVisibility() == View.GONE) {
			menuLayout.setVisibility(View.VISIBLE);
		} else {
			menuLayout.setVisibility(View.GONE);
		}
	}

	// Stops, resets and releases the player before finishing. The field is nulled so surface
	// callbacks do not reuse the released player.
	private void destroyActivity() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		finish();
	}

	private boolean isExit = false;

	// The first Back press shows a toast and opens a 2-second window, cleared by a timer thread; a
	// second press within that window exits.
	private void exitBy2Click() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, R.string.live_player_click_exit,
					Toast.LENGTH_LONG).show();
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);
		} else {
			destroyActivity();
		}
	}

	@Override
	public boolean onError(DXMediaPlayer mp, int what) {
		Log.e(TAG, "onError(" + what + ")");
		return true;
	}

	@Override
	public void onCompletion(DXMediaPlayer player) {
		Log.w(TAG, "mediaPlayer onCompletion");
		playTV();
	}

	@Override
	public void onPrepared(DXMediaPlayer player) {
		Log.i(TAG, "MediaPlayer onPrepared.");
		int mVideoWidth = mediaPlayer.getVideoWidth();
		int mVideoHeight = mediaPlayer.getVideoHeight();
		// Zero video dimensions count as a failed start, and playTV retries the same channel. The
		// channel id is stored as the last played channel in either case.
		if (mVideoHeight != 0 && mVideoWidth != 0) {
			mediaPlayer.start();
			closeLoading();
			showWaterMarkImage(true);
		} else {
			playTV();
		}
		sp.setLastLiveProg(currentId);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d(TAG, "mediaPlayer surfaceChanged:" + width + "*" + height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i(TAG, "surfaceCreated");
		// The player is null only after surfaceDestroyed or destroyActivity. At first creation,
		// initMediaPlayer's player exists, so playback waits for the channel list instead of
		// starting here.
		boolean recreated = mediaPlayer == null;
		if (recreated) {
			mediaPlayer = new DXMediaPlayer();
			mediaPlayer.setScreenRatio(DXMediaPlayer.SCREEN_FULL);
		}
		// Display and listeners are attached on every surface creation, because a rebuilt player
		// starts without them.
		mediaPlayer.setDisplay(surfaceHolder);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setScreenOnWhilePlaying(true);
		if (recreated) {
			playTV();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i(TAG, "surfaceDestroyed");
		// The player cannot outlive its surface, so it is released and nulled here, and
		// surfaceCreated rebuilds it.
		if (mediaPlayer != null) {
			try {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.reset();
				mediaPlayer.release();
			} catch (Exception e) {
				Log.e(TAG, "surface destroyed exception:", e);
			}
			mediaPlayer = null;
		}
	}

	@Override
	public boolean onInfo(DXMediaPlayer mp, int what, int extra) {
		Log.i(TAG, "onInfo:(" + what + "," + extra + ")");
		return false;
	}

	@Override
	public void onBufferingUpdate(DXMediaPlayer mp, int percent) {
		Log.i(TAG, "onBufferingUpdate:" + percent);
	}

	

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position,
			long id) {
		// The grid is hidden until this channel's EPG arrives. The previous pending request is
		// cancelled so that a slow reply for an earlier selection cannot fill the grid.
		epgGridView.setVisibility(View.INVISIBLE);
		LiveTV selectProgram = programsList.get(position);
		String epgUrl = sp.getUrl("GetLiveEPG") + "?liveId="
				+ selectProgram.getId();
		if (epgRequest != null) {
			epgRequest.cancel();
		}
		epgRequest = new JsonArrayRequest(epgUrl,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							GsonArray<LiveEpg> gsonArray = new GsonArray<LiveEpg>(LiveEpg.class);
							// The parser may return null, which leaves the grid hidden.
							epgList = gsonArray.fromJSONArray(response);
							if (epgList != null && epgList.size() > 0) {
								epgGridView.setVisibility(View.VISIBLE);
								epgAdapter = new EpgGridAdapter(context, epgList);
								epgGridView.setAdapter(epgAdapter);
							}

						} catch (Exception e) {
							epgGridView.setVisibility(View.INVISIBLE);

						}
						// Focus goes back to the channel list after the grid is refilled, so
						// remote keys keep moving the selection.
						programsListView.requestFocus();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						epgGridView.setVisibility(View.INVISIBLE);
					}
				});
		VolleySingleton.getVolleySingleton(this.getApplicationContext()).addToRequestQueue(epgRequest);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		currentPosition = position;
		playTV();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Wraps list navigation: Up on the first item selects the last, and Down on the last
		// selects the first. Returning false lets the list's default key handling run too.
		switch (v.getId()) {
		case R.id.programsListView:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
					if (programsListView.getSelectedItemPosition() == 0) {
						programsListView.setSelection(programsListView.getCount() - 1);
					}
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if (programsListView.getSelectedItemPosition() == programsListView.getCount() - 1) {
						programsListView.setSelection(0);
					}
					break;
				}
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			// Up moves to the next index and wraps. With 10 channels at index 9, Up goes to 0.
			// While the menu is open, only the index changes and nothing plays.
			case KeyEvent.KEYCODE_DPAD_UP:
				if(currentPosition == programsList.size() - 1){
					currentPosition = 0;
				}else{
					currentPosition++;
				}
				if (menuLayout.getVisibility() == View.GONE) {
					programsListView.setSelection(currentPosition);
					playTV();
				}
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN:
				// Down moves to the previous index and wraps from 0 to the last. With an empty
				// list the index becomes -1, which playTV's range check ignores.
				if(currentPosition == 0){
					currentPosition = programsList.size() - 1;
				}else{
					currentPosition--;
				}
				if (menuLayout.getVisibility() == View.GONE) {
					playTV();
					programsListView.setSelection(currentPosition);
				}
				break;

			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				openMenu();
				break;

			case KeyEvent.KEYCODE_BACK:
				if (menuLayout.getVisibility() == View.VISIBLE) {
					menuLayout.setVisibility(View.GONE);
				} else {
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						exitBy2Click();
					} else {
						destroyActivity();
					}
				}
				// Back is always consumed here, so the system never finishes the activity
				// directly.
				return true;
			default:
				// Digit entry: "1" shows "1--" and waits 2 seconds. A second digit shows "12-" and
				// restarts the wait. A third digit commits at once. Pressing 1 and 2 and then
				// waiting commits "12", which selects index 11.
				if (keyCode >= KeyEvent.KEYCODE_0
						&& keyCode <= KeyEvent.KEYCODE_9) {
					int num = keyCode - KeyEvent.KEYCODE_0;
					// Each new digit cancels the pending commit from the previous one.
					if (inputNumberTimer != null) {
						inputNumberTimer.cancel();
					}
					if (inputNumber == null) {
						inputNumber = "" + num;
						tvNumber.setText(inputNumber + "--");
						tvNumber.setVisibility(View.VISIBLE);
						inputNumberTimer = new Timer();
						inputNumberTimer.schedule(new TimerTask() {

							@Override
							public void run() {
								handler.sendEmptyMessage(HANDLE_INPUT_NUMBER);
							}
						}, 2000);
					} else if (inputNumber.length() == 1) {
						inputNumber = inputNumber + num;
						tvNumber.setText(inputNumber + "-");
						tvNumber.setVisibility(View.VISIBLE);
						inputNumberTimer = new Timer();
						inputNumberTimer.schedule(new TimerTask() {

							@Override
							public void run() {
								handler.sendEmptyMessage(HANDLE_INPUT_NUMBER);
							}
						}, 2000);
					} else if (inputNumber.length() == 2) {
						inputNumber = inputNumber + num;
						handler.sendEmptyMessage(HANDLE_INPUT_NUMBER);
					}
				}
				break;
			}
		}
		// All keys except Back also pass to the default handling.
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onNetChange(int type, boolean isAvailable) {
		// Only Ethernet becoming available triggers a replay; playTV does nothing if the channel
		// is still playing.
		if (type == ConnectivityManager.TYPE_ETHERNET && isAvailable) {
			//重新连接
			playTV();
		}
	}

}
