/*
 * Plays live IPTV channels full screen on a SurfaceView and lets the user switch channels, browse
 * a per-channel EPG and scrub back through time-shifted recordings. A Timer polls the channel list
 * every minute; the first non-empty list triggers playTV, which resets the single MediaPlayer,
 * gives it a URL from buildUrl and prepares it asynchronously, and onPrepared then starts
 * playback. Timeshift playback instead loads half-hour .ts segments from buildTimeShiftUrl,
 * chained by onCompletion and onError through playNextTimeshift until the next segment would start
 * in the future. The timer tasks touch no views; those that need the UI post messages to the
 * main-thread handler. Key handlers, player callbacks and the seek bar all share currentPosition,
 * currentId, currentProg and isTimeshift.
 */
package com.rennolix.iptv.activity.live;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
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
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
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
import com.rennolix.iptv.bean.Settings;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv.util.NetwordStatusReceiver;
import com.rennolix.iptv.util.NetwordStatusReceiver.OnConnectivityChangeListener;
import com.rennolix.iptv.util.ScaleUtils;
import com.rennolix.iptv.widget.DigitalClock;
import com.rennolix.iptv.widget.ShadowTextView;
import com.rennolix.iptv2.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Registers itself as the listener for the player, the surface, the channel list, the seek bar and
 * the network receiver, so every callback below works on the same fields.
 */
@SuppressLint({ "HandlerLeak", "NewApi" })
public class PlayerActivity extends BaseActivity implements SurfaceHolder.Callback,
		OnPreparedListener, OnCompletionListener,
		OnInfoListener, OnErrorListener, OnBufferingUpdateListener,
		OnItemSelectedListener, OnItemClickListener, OnKeyListener,
		OnSeekBarChangeListener, OnConnectivityChangeListener {

	private static final String TAG = "PlayerActivity";

	// Message codes read by the handler's switch; each timer or the seek debounce posts one of
	// them.
	private static final int HANDLE_INPUT_NUMBER = 4097;
	private static final int HANDLE_INPUT_NUMBER_HIDE = 4098;
	private static final int HANDLE_HIDE_CONTROLLER = 4099;
	private static final int HANDLE_SEEK_TO = 65540;
	// Default pattern only; onCreate replaces it with the localized date pattern plus " HH:mm".
	private String timeshiftTimeFormat = "MM-dd HH:mm";

	private JsonArrayRequest epgRequest;

	private Context context;
	private MediaPlayer mediaPlayer;
	private Timer timer;
	private TimerTask timerTask;
	private Timer controllerTimer;
	private AlertDialog dialog;
	private NetwordStatusReceiver netReceiver;

	// Id of the channel last handed to the player, compared with list entries to spot an unchanged
	// channel; currentPosition, by contrast, is an index into programsList.
	private int currentId;
	private List<LiveTV> programsList = new ArrayList<LiveTV>();
	private List<LiveEpg> epgList = new ArrayList<LiveEpg>();
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private ListView programsListView;
	private GridView epgGridView;
	private TextView packageTextView;
	private EpgGridAdapter epgAdapter;
	private LiveProgramListAdapter programsAdapter;
	private ImageView waterMarkImageView;

	private ImageView loadingImageView;
	private TextView loadingTextView;
	private SeekBar progressView;
	private Spinner stepLengthView;
	private int stepLength;

	private TextView tvNumber;
	private Timer inputNumberTimer;

	private View timeshiftLayout;
	private TextView timeshiftToLiveBtn;
	private TextView timeshiftStartTimeView;
	private TextView timeshiftCurrentTimeView;

	// Index into programsList of the chosen channel; the number shown to the user is this plus
	// one.
	private int currentPosition = 0;
	private int packageId;
	private LinearLayout menuLayout;

	private Timer closeTVListTimer = new Timer();
	private Timer operateTimer;
	private String packageName;
	// True while a recorded segment rather than the live stream is loaded; set by HANDLE_SEEK_TO
	// and cleared by playTV.
	private boolean isTimeshift;
	// True from a user move of the seek bar until 500 ms after the last change; while set,
	// updateTimeInfo leaves the bar's progress alone.
	private boolean operating;
	// Set for one second after an up/down channel change so rapid repeats are dropped.
	private boolean userOperateBusy;

	// Digits typed so far, at most three, or null when no number entry is in progress.
	private String inputNumber = null;

	// URL of the loaded timeshift segment; a seek that maps to the same URL seeks the player
	// instead of reloading.
	private String curTimeshiftUrl;

	private LiveTV currentProg;

	// Created on the main thread when the activity is constructed, so every message is handled
	// there; Timer tasks use it to reach the views.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLE_INPUT_NUMBER:// number key input
				// Digits come only from KEYCODE_0 to KEYCODE_9, so the value lies in 0 to 999; for
				// example "012" gives 12 and selects index 11.
				int number = Integer.parseInt(inputNumber);
				Log.i(TAG, "input number " + number);
				if (number < 0) {// invalid number
					handler.sendEmptyMessage(HANDLE_INPUT_NUMBER_HIDE);
				} else {
					tvNumber.setText("" + number);
					// Typing the number of the current channel just displays it; 0 or a number
					// past the end of the list shows a toast instead.
					if (number - 1 != currentPosition) {
						if (number > 0 && number - 1 < programsList.size()) {
							currentPosition = number - 1;
							if (programsListView != null) {
								programsListView.setSelection(currentPosition);
							}
							playTV();
						} else {
							Toast.makeText(context, R.string.live_invalid_number, Toast.LENGTH_SHORT).show();
						}
					}
					// Restart the 2 s hide delay so the entered number stays visible after the
					// switch.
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
				// Clearing here lets the next digit begin a fresh entry.
				inputNumber = null;
				break;
			case HANDLE_INPUT_NUMBER_HIDE:// input number view hide
				tvNumber.setText("");
				tvNumber.setVisibility(View.GONE);
				if (inputNumberTimer != null) {
					inputNumberTimer.cancel();
				}
				inputNumberTimer = null;
				break;
			case HANDLE_HIDE_CONTROLLER:
				timeshiftLayout.setVisibility(View.GONE);
				break;
			case HANDLE_SEEK_TO:
				// Marked before playTimeshift so onPrepared and onCompletion treat the new source
				// as a segment; arg1 carries the seek bar progress in milliseconds.
				isTimeshift = true;
				playTimeshift(msg.arg1);
				break;
			}
		}
	};;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_player);

		context = getApplicationContext();

		netReceiver = new NetwordStatusReceiver(this);

		surfaceView = findViewById(R.id.surfaceView);
		progressView = findViewById(R.id.progress_view);
		stepLengthView = findViewById(R.id.key_step_length_view);
		timeshiftLayout = findViewById(R.id.timeshift_control_layout);
		timeshiftToLiveBtn = findViewById(R.id.timeshift_to_live_btn);
		timeshiftStartTimeView = findViewById(R.id.timeshift_start_time_view);
		timeshiftCurrentTimeView = findViewById(R.id.timeshift_current_time_view);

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
		// Registered here and unregistered in onDestroy, so connectivity callbacks cover the whole
		// activity lifetime.
		netReceiver.register();
		// Only creates the player and hooks the surface; listeners and the first playTV are set up
		// in surfaceCreated.
		initMediaPlayer();
		// Gets -1 when the extra is missing; 0 selects the generic list title below.
		packageId = getIntent().getIntExtra("packageId", -1);
		packageName = getIntent().getStringExtra("packageName");
		timeshiftTimeFormat = getString(R.string.record_date_format) + " HH:mm";

		((ShadowTextView) timeshiftToLiveBtn).setShdowLayer(25, 0, 0,
				getResources().getColorStateList(
						R.color.color_player_button_shadow));
		if (packageId == 0) {
			packageTextView.setText(R.string.live_player_list_title);
		} else {
			packageTextView.setText(packageName);
		}
		programsAdapter = new LiveProgramListAdapter(context, programsList);
		programsListView.setAdapter(programsAdapter);
		stepLengthView.setAdapter(new StepListAdapter());
		// Spinner index 2 matches the 60000 ms case in the step listener, so the initial
		// stepLength agrees with the selection shown.
		stepLengthView.setSelection(2);
		stepLength = 60000;

		getWaterMarkFromServer();

		programsListView.setOnItemSelectedListener(this);
		programsListView.setOnItemClickListener(this);
		programsListView.setOnKeyListener(this);
		progressView.setOnSeekBarChangeListener(this);
		setListener();
		// The first poll runs immediately, and its response starts playback once the list arrives.
		startTimer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Polling restarts unless the renew dialog is showing, because that dialog's cancel button
		// restarts it itself; onPause cancels it.
		if (timer == null && !dialog.isShowing()) {
			startTimer();
		}
	}

	@Override
	protected void onPause() {
		cancelTimer();
		super.onPause();
	}

	private void setListener() {
		timeshiftLayout.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Any key on the timeshift controller pushes its auto-hide back by 20 s; returning
				// false lets the key still reach the focused view.
				resetControllerTimer();
				return false;
			}
		});

		timeshiftToLiveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "onClick " + isTimeshift);
				// Outside timeshift the live stream is already loaded, so the click does nothing.
				if (isTimeshift) {
					playTV();
				}
			}
		});

		stepLengthView.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Values are milliseconds, the seek bar's unit: index 0 is 30 min, 1 is 5 min, 2
				// is 1 min and 3 is 20 s; any other index keeps the previous step.
				switch (position) {
				case 0:
					stepLength = 1800000;
					break;
				case 1:
					stepLength = 300000;
					break;
				case 2:
					stepLength = 60000;
					break;
				case 3:
					stepLength = 20000;
					break;
				default:
					break;
				}
				// Sets how far one D-pad press moves the bar; updateTimeInfo applies it again
				// whenever it refreshes the bar.
				progressView.setKeyProgressIncrement(stepLength);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	// The task runs on the Timer's own thread and only queues a request; Volley delivers the
	// response on the main thread. The first run is immediate, then one every 60 000 ms.
	private void startTimer() {
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				getLiveTvListFromServer(packageId);
			}
		};
		timer.schedule(timerTask, 0, 1000 * 60);
	}

	// Cancels both the task and the Timer thread; the null timer is what onResume checks to know
	// polling is stopped.
	private void cancelTimer() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	// Replaces any pending hide with a new 20 s countdown that posts HANDLE_HIDE_CONTROLLER.
	private void resetControllerTimer() {
		if (controllerTimer != null) {
			controllerTimer.cancel();
		}
		controllerTimer = new Timer();
		controllerTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(HANDLE_HIDE_CONTROLLER);
			}
		}, 20 * 1000);
	}

	private void initMediaPlayer() {
		mediaPlayer = new MediaPlayer();

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setKeepScreenOn(true);
		surfaceHolder.addCallback(this);
	}

	private void getWaterMarkFromServer() {
		// The relative image path is resolved by getImagePath; a failed load clears the image
		// instead of keeping an old one.
		String imagePath = sp.getImagePath("../res/logo/watermark.png");
		ImageRequest request = new ImageRequest(imagePath,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap bitmap) {
						waterMarkImageView.setImageBitmap(bitmap);
					}
				}, 0, 0, Config.RGB_565, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						waterMarkImageView.setImageBitmap(null);
					}
				});
		VolleySingleton.getVolleySingleton(context.getApplicationContext())
				.addToRequestQueue(request);
	}

	// The watermark shows only when requested and enabled in the application settings; playTV
	// hides it while a channel loads and onPrepared shows it.
	private void showWaterMarkImage(boolean show) {
		if (show
				&& DataApplication.getInstance().getSettings().isShowWaterMark()) {
			waterMarkImageView.setVisibility(View.VISIBLE);
		} else {
			waterMarkImageView.setVisibility(View.GONE);
		}
	}

	// An empty message hides the text view; visible controls only the loading image.
	private void showLoading(String message, boolean visible) {
		if (visible) {
			loadingImageView.setVisibility(View.VISIBLE);
		} else {
			loadingImageView.setVisibility(View.GONE);
		}
		if (message.equals("")) {
			loadingTextView.setVisibility(View.GONE);
		} else {
			loadingTextView.setVisibility(View.VISIBLE);
			loadingTextView.setText(message);
		}
	}

	private void closeLoading() {
		showLoading("", false);
	}

	private void getLiveTvListFromServer(final int packageId) {
		// The URL carries the package id and the device MAC from IptvUtil and is rebuilt on every
		// poll.
		String url = sp.getUrl("GetLiveTV") + "?packageId=" + packageId
				+ "&mac=" + IptvUtil.getMacAddress(context);
		JsonArrayRequest request = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							// parse json data
							GsonArray<LiveTV> gsonArray = new GsonArray<LiveTV>(
									LiveTV.class);
							List<LiveTV> res = gsonArray.fromJSONArray(response);
							// An empty or unparsable list, or a network error, ends the activity
							// through showError.
							if (res != null && res.size() > 0) {
								// obtain last play
								int lastId = sp.getLastLiveProg();
								// Restores the index of the channel saved by setLastLiveProg; an
								// id missing from the list leaves currentPosition as it was.
								if (lastId > 0) {
									for (LiveTV k : res) {
										if (k.getId() == lastId) {
											currentPosition = res.indexOf(k);
											break;
										}
									}
								}
								// update ui
								notifyProgramsChanged(res);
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
				.addToRequestQueue(request);
	}

	// Reacts only when the list length changes; a same-size list with different entries is
	// ignored.
	protected void notifyProgramsChanged(List<LiveTV> data) {
		if (programsList.size() != data.size()) {
			// First load: copy the list, highlight currentPosition and start playing.
			if (programsList.size() == 0) {
				programsList.clear();
				programsList.addAll(data);
				programsAdapter.refresh(data);
				programsListView.setSelection(currentPosition);
				if (!programsList.isEmpty()) {
					playTV();
				}
			} else {
				// Later change: if the playing channel id is still present the list is swapped
				// without interrupting playback; otherwise playback and polling stop and the user
				// is asked what to do.
				boolean play = false;
				for (LiveTV k : data) {
					if (k.getId() == currentId) {
						play = true;
						break;
					}
				}
				if (play) {
					programsList.clear();
					programsList.addAll(data);
					programsAdapter.refresh(data);
				} else {
					try {
						if (mediaPlayer != null) {
							// stop() throws IllegalStateException when the player is not in a
							// stoppable state; that case is ignored.
							mediaPlayer.stop();
						}
					} catch (IllegalStateException e) {
					}
					cancelTimer();
					showRenewDialog(data);
				}
			}
		}
	}

	// Shown with polling stopped; the enter button closes the activity, while the cancel button
	// adopts the new list, restarts polling and plays its first entry.
	private void showRenewDialog(final List<LiveTV> list) {
		// Not cancelable, so back cannot dismiss it without a choice.
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);

		Button dialogEnterButton = window
				.findViewById(R.id.dialogEnterButton);
		Button dialogCancelButton = window
				.findViewById(R.id.dialogCancelButton);
		TextView dialogContentTextView = window
				.findViewById(R.id.dialogContentTextView);
		dialogContentTextView.setText(R.string.live_player_dialog_renew);

		dialogEnterButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				finish();
			}
		});

		dialogCancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				startTimer();
				programsList.clear();
				programsList.addAll(list);
				programsAdapter.refresh(list);
				currentPosition = 0;
				programsListView.setSelection(currentPosition);
				playTV();
			}
		});

		dialog.show();
	}

	// Any failure to get a channel list tells the user and closes the player.
	protected void showError() {
		Toast.makeText(this, R.string.live_player_null, Toast.LENGTH_LONG)
				.show();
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

	// Picks the stream URL from the protocol setting, compared case-insensitively: rtsp keeps
	// getUrl() but swaps a udp URL for getLiveRtspUrl, http and hls use their own getters, and any
	// other value or an exception falls back to getUrl().
	private String buildUrl(LiveTV prog) {
		String url = prog.getUrl();
		try {
			if (DataApplication.getInstance().getSettings()
					.getProtocol().equalsIgnoreCase("rtsp")) {
				url = prog.getUrl();
				if (url.startsWith("udp")) {
					url = sp.getLiveRtspUrl(prog.getId());
				}
			} else if (DataApplication.getInstance().getSettings()
					.getProtocol().equalsIgnoreCase("http")) {
				url = prog.getHttpUrl();
			} else if (DataApplication.getInstance().getSettings()
					.getProtocol().equalsIgnoreCase("hls")) {
				url = prog.getHlsUrl();
			}
		} catch (Exception e) {
		}
		return url;
	}

	// Maps a seek bar progress to the segment file covering that moment: the window start plus the
	// progress is floored to a half-hour and formatted into a date folder and an HHmmss file name.
	private String buildTimeShiftUrl(LiveTV prog, int timeprogress) {
		String tsUrl = "";
		long time = prog.getTsStartTime() + timeprogress;
		// Floor to a half-hour boundary: a target of 10:47:20 becomes 10:30:00, so one file covers
		// one 30-minute slot.
		time = time - time % (30 * 60 * 1000);
		Date regularTime = new Date(time);
		Log.d(TAG, "ts start time >" + regularTime.getTime());
		try {
			Settings settings = DataApplication.getInstance().getSettings();
			// An empty timeshift IP setting falls back to getServerIP.
			String ip = settings.getTimeshiftPlayIp().equals("") ? sp
					.getServerIP() : settings.getTimeshiftPlayIp();
			tsUrl = settings.getTimeshiftPlayProtocol() + "://" + ip + ":"
					+ settings.getTimeshiftPlayPort()
					+ settings.getTimeshiftPlayPath() + "/"
					+ new SimpleDateFormat("yyyy-MM-dd").format(regularTime)
					+ "/" + prog.getId() + "/"
					+ new SimpleDateFormat("HHmmss").format(regularTime)
					+ ".ts";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns an empty string if building the URL threw.
		return tsUrl;
	}

	private void playTV() {
		// An index past the end of the list, as before the first list arrives, leaves currentProg
		// null and nothing plays.
		currentProg = currentPosition < programsList.size() ? programsList
				.get(currentPosition) : null;
		try {
			if (currentProg == null) {
				return;
			}
			// Choosing the channel already playing live does nothing, so repeated list refreshes
			// and network callbacks do not restart it; in timeshift it reloads the live stream.
			if (!isTimeshift
					&& currentId == currentProg.getId()
					&& mediaPlayer.isPlaying()) {//ignore current tv
				return;
			}
		} catch (Exception e) {
			// An exception from the check, such as a null player, is logged and playback proceeds.
			e.printStackTrace();
		}
		isTimeshift = false;
		// Clearing the segment URL makes the next timeshift seek load its file afresh.
		curTimeshiftUrl = null;
		// reset() returns the player to the idle state that setDataSource requires.
		resetMediaPlayer();

		currentId = currentProg.getId();

		showWaterMarkImage(false);
		// Loading caption is the 1-based number and the name, e.g. "5.News" for index 4.
		showLoading((currentPosition + 1) + "." + currentProg.getName(), true);
		try {
			Uri uri = Uri.parse(buildUrl(currentProg));
			mediaPlayer.setDataSource(context, uri);
			Log.i(TAG, "MediaPlayer prepare uri:" + uri);
			// Preparation completes in onPrepared, which starts playback; failures arrive in
			// onError.
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Timeshift-capable channels refresh the seek bar range; others hide the controller.
		if (currentProg != null && currentProg.isTimeshift()) {
			updateTimeInfo();
		} else {
			if (timeshiftLayout.getVisibility() == View.VISIBLE) {
				timeshiftLayout.setVisibility(View.GONE);
			}
		}
	}

	private void playTimeshift(int timeprogress) {
		if (currentProg != null) {
			try {
				String tsUrl = buildTimeShiftUrl(currentProg, timeprogress);
				// Loads a new file only when the target lands in a different half-hour segment;
				// otherwise seeks inside the loaded one.
				if (curTimeshiftUrl == null
						|| !curTimeshiftUrl.contentEquals(tsUrl)) {
					curTimeshiftUrl = tsUrl;
					resetMediaPlayer();
					showWaterMarkImage(false);
					Uri uri = Uri.parse(tsUrl);
					mediaPlayer.setDataSource(context, uri);
					Log.i(TAG, "MediaPlayer prepare uri:" + uri);
					mediaPlayer.prepareAsync();
				} else {
					long time = currentProg.getTsStartTime() + timeprogress;
					// Offset inside the segment; with the window start 10 min past a boundary
					// (600000) and progress 300000, the sum 900000 is under 1800000, so 600000 is
					// subtracted and the seek goes to 300000. With progress 1500000 the sum is
					// 2100000 and the offset stays (start + progress) % 1800000 = 300000.
					time = time % (30 * 60 * 1000);
					//if the point is in the first half hour, reduce start time
					if (timeprogress
							+ currentProg.getTsStartTime()
							% (30 * 60 * 1000) < (30 * 60 * 1000)) {
						time -= currentProg.getTsStartTime()
								% (30 * 60 * 1000);
					}
					Log.d(TAG, "duration " + mediaPlayer.getDuration());
					Log.d(TAG, "position " + (int) time);
					// Offsets of zero or less are not sought.
					if (time > 0) {
						mediaPlayer.seekTo((int) time);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void playNextTimeshift() {
		if (isTimeshift) {
			// Next boundary after the current point: window start 10:30 plus 45 min is 11:15, the
			// next boundary is 11:30, and position becomes 3600000 ms from the window start.
			long nextTime = currentProg.getTsStartTime()
					+ progressView.getProgress();
			nextTime = nextTime - nextTime % (30 * 60 * 1000)
					+ (30 * 60 * 1000);
			int position = (int) (nextTime - currentProg.getTsStartTime());
			Log.d(TAG, "duration " + mediaPlayer.getDuration());
			Log.d(TAG, "position " + position);
			// A segment that would start after the present clock is not requested; playback
			// returns to live instead.
			if (nextTime < DigitalClock.currentTimeMillis()) {
				progressView.setProgress(position);
				playTimeshift(position);
			} else {
				playTV();
			}
		}
	}

	// Used before every new source; a null player is replaced with a new one.
	private void resetMediaPlayer() {
		if (mediaPlayer != null) {
			try {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
			} catch (IllegalStateException e) {
			}
			mediaPlayer.reset();
		} else {
			mediaPlayer = new MediaPlayer();
		}
	}

	private void updateTimeInfo() {
		// Clamp the window start to the configured timeshift hours: with 2 hours and a clock of
		// 12:10, any older start becomes 10:10 before rounding.
		if (currentProg.getTsStartTime() < DigitalClock.currentTimeMillis()
				- DataApplication.getInstance().getSettings()
						.getTimeshiftHours()
				* 60
				* 60
				* 1000) {
			currentProg.setTsStartTime(DigitalClock.currentTimeMillis()
					- DataApplication.getInstance().getSettings()
							.getTimeshiftHours()
					* 60
					* 60
					* 1000);
			// Round up to the next half-hour: 10:10 becomes 10:30, and an already aligned 10:00
			// also moves to 10:30, which makes the start's offset within its half-hour zero.
			currentProg.setTsStartTime(currentProg.getTsStartTime()
					- currentProg.getTsStartTime() % (30 * 60 * 1000)
					+ (30 * 60 * 1000));
		}
		Date startTime = new Date(currentProg.getTsStartTime());
		// The range is the clock minus the window start in ms, so one unit of progress is one
		// millisecond.
		progressView.setMax((int) (DigitalClock.currentTimeMillis() - currentProg
				.getTsStartTime()));
		progressView.setKeyProgressIncrement(stepLength);

		timeshiftStartTimeView.setText(new SimpleDateFormat(timeshiftTimeFormat)
				.format(startTime));
		if (isTimeshift) {
			// Skipped while the user is moving the bar so the correction does not fight the drag.
			if (!operating) {
				int progress = progressView.getProgress();
				long time = currentProg.getTsStartTime() + progress;
				time = time % (30 * 60 * 1000);
				if (progress + currentProg.getTsStartTime()
						% (30 * 60 * 1000) < (30 * 60 * 1000)) {
					time -= currentProg.getTsStartTime() % (30 * 60 * 1000);
				}
				Log.d(TAG, "duration " + mediaPlayer.getDuration());
				Log.d(TAG, "position " + (int) time);

				// Moves the thumb by the gap between where the player is and where the bar says it
				// should be: expected 300000 and player at 310000 add 10000 to the progress.
				int seekshift = mediaPlayer.getCurrentPosition() - (int) time;
				progressView.setProgress(progress + seekshift);
			}
		} else {
			// Live playback pins the thumb at the right end.
			progressView.setProgress(progressView.getMax());
		}
		Log.d(TAG, "progress max " + progressView.getMax());
	}

	@Override
	protected void onDestroy() {
		// Pairs with register() in onCreate.
		netReceiver.unregister();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("menu");
		return true;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		openMenu();
		// Returning false keeps the system menu closed; the custom menuLayout is toggled instead.
		return false;
	}

	private void openMenu() {
		if (menuLayout.getVisibility() == View.GONE) {
			menuLayout.setVisibility(View.VISIBLE);
		} else {
			menuLayout.setVisibility(View.GONE);
		}
	}

	private boolean isExit = false;

	// Stops and frees the player before finishing, so surfaceDestroyed later finds it null.
	private void destroyActivity() {
		if (mediaPlayer != null) {
			try {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
			} catch (IllegalStateException e) {
			}
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		finish();
	}

	// First press shows a toast and opens a 2 s window; a second press inside it exits.
	private void exitBy2Click() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, R.string.live_player_click_exit,
					Toast.LENGTH_LONG).show();
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);
		} else {
			destroyActivity();
		}
	}

	// Returning true marks the error handled, so onCompletion does not also run; in timeshift the
	// next segment is tried, and playNextTimeshift does nothing for live playback.
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e(TAG, "onError(" + what + " ," + extra + ")");
		playNextTimeshift();
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.w(TAG, "mediaPlayer onCompletion");
		if (isTimeshift) {
			playNextTimeshift();
		} else {
			playTV();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.i(TAG, "MediaPlayer onPrepared.");
		int mVideoWidth = mediaPlayer.getVideoWidth();
		int mVideoHeight = mediaPlayer.getVideoHeight();
		// A zero video size is treated as a failed open and retried through playTV.
		if (mVideoHeight != 0 && mVideoWidth != 0) {
			surfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
			mediaPlayer.start();
			sp.setLastPlay(-packageId);
			closeLoading();
			showWaterMarkImage(true);
		} else {
			playTV();
		}
		// Saved on both paths, so the next list load restores this channel.
		sp.setLastLiveProg(currentId);

		// After a segment loads, jump to the bar's point inside it with the same offset rule as
		// playTimeshift.
		if (isTimeshift) {
			long time = currentProg.getTsStartTime() + progressView.getProgress();
			time = time % (30 * 60 * 1000);
			if (progressView.getProgress() + currentProg.getTsStartTime()
					% (30 * 60 * 1000) < (30 * 60 * 1000)) {
				time -= currentProg.getTsStartTime() % (30 * 60 * 1000);
			}
			Log.d(TAG, "duration " + mediaPlayer.getDuration());
			Log.d(TAG, "position " + (int) time);
			if (time > 0) {
				mediaPlayer.seekTo((int) time);
			}
		} else {
			progressView.setProgress(progressView.getMax());
		}
		ScaleUtils.setVideoScaleMode(3);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
		Log.d(TAG, "mediaPlayer surfaceChanged:" + j + "*" + k);
		ScaleUtils.setVideoScaleMode(3);
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		Log.i(TAG, "surfaceCreated");
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setDisplay(surfaceHolder);

		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setScreenOnWhilePlaying(true);
		// Before the first list arrives programsList is empty and playTV returns without playing.
		playTV();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		Log.i(TAG, "surfaceDestroyed");
		sp.setLastPlay(IptvSP.LAST_PLAY_NONE);
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (Exception e) {
				Log.e(TAG, "surface destroyed exception:", e);
			}
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		ScaleUtils.setVideoScaleMode(0);
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
		Log.i(TAG, "onInfo:(" + arg1 + "," + arg2 + ")");
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int arg1) {
		Log.d(TAG, "onBufferingUpdate " + arg1);
		if (currentProg != null && currentProg.isTimeshift()) {
			updateTimeInfo();
		} else {
			if (timeshiftLayout.getVisibility() == View.VISIBLE) {
				timeshiftLayout.setVisibility(View.GONE);
			}
		}
		if (!operating) {
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		epgGridView.setVisibility(View.INVISIBLE);
		LiveTV program = programsList.get(position);
		String url = sp.getUrl("GetLiveEPG") + "?liveId=" + program.getId();
		// Cancelling the previous request keeps a late answer for an earlier highlight from
		// replacing this channel's grid.
		if (epgRequest != null) {
			epgRequest.cancel();
		}
		epgRequest = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							GsonArray<LiveEpg> gsonArray = new GsonArray<LiveEpg>(
									LiveEpg.class);
							epgList = gsonArray.fromJSONArray(response);
							if (epgList != null && epgList.size() > 0) {
								epgGridView.setVisibility(View.VISIBLE);
								epgAdapter = new EpgGridAdapter(context,
										epgList);
								epgGridView.setAdapter(epgAdapter);
							}
						} catch (Exception e) {
							epgGridView.setVisibility(View.INVISIBLE);
						}
						// Focus returns to the channel list once the grid is rebuilt.
						programsListView.requestFocus();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						epgGridView.setVisibility(View.INVISIBLE);
					}
				});
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.addToRequestQueue(epgRequest);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		currentPosition = position;
		playTV();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (v.getId()) {
		case R.id.programsListView:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
					if (programsListView.getSelectedItemPosition() == 0) {
						programsListView
								.setSelection(programsListView.getCount() - 1);
					}
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if (programsListView.getSelectedItemPosition() == programsListView
							.getCount() - 1) {
						programsListView.setSelection(0);
					}
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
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
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				if (timeshiftLayout.getVisibility() != View.VISIBLE) {
					openMenu();
				}
				break;
			// Volume keys break out here and reach super.onKeyDown for default handling.
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			case KeyEvent.KEYCODE_VOLUME_MUTE:
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				// Up selects the next index, wrapping from the last to 0; with the menu open only
				// the index changes and nothing plays.
				if (!userOperateBusy
						&& timeshiftLayout.getVisibility() != View.VISIBLE) {
					setUserOperateBusy();
					if (currentPosition == programsList.size() - 1) {
						currentPosition = 0;
					} else {
						currentPosition++;
					}
					if (menuLayout.getVisibility() == View.GONE) {
						programsListView.setSelection(currentPosition);
						playTV();
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (!userOperateBusy
						&& timeshiftLayout.getVisibility() != View.VISIBLE) {
					setUserOperateBusy();
					if (currentPosition == 0) {
						// Down wraps from 0 to the last index; Math.max keeps 0 when the list is
						// empty.
						currentPosition = Math.max(0, programsList.size() - 1);
					} else {
						currentPosition--;
					}
					if (menuLayout.getVisibility() == View.GONE) {
						playTV();
						programsListView.setSelection(currentPosition);
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// Left and right only open the controller for timeshift channels, with fresh times
				// and a new 20 s auto-hide.
				if (currentProg != null && currentProg.isTimeshift()) {
					updateTimeInfo();
					timeshiftLayout.setVisibility(View.VISIBLE);
					resetControllerTimer();
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (currentProg != null && currentProg.isTimeshift()) {
					updateTimeInfo();
					timeshiftLayout.setVisibility(View.VISIBLE);
					resetControllerTimer();
				}
				break;
			case KeyEvent.KEYCODE_0:
			case KeyEvent.KEYCODE_1:
			case KeyEvent.KEYCODE_2:
			case KeyEvent.KEYCODE_3:
			case KeyEvent.KEYCODE_4:
			case KeyEvent.KEYCODE_5:
			case KeyEvent.KEYCODE_6:
			case KeyEvent.KEYCODE_7:
			case KeyEvent.KEYCODE_8:
			case KeyEvent.KEYCODE_9:
				// First digit shows "N--" and second "NN-", each waiting 2 s for more; a third
				// digit commits at once. Pressing 1, then 2, then waiting picks channel 12.
				int number = keyCode - KeyEvent.KEYCODE_0;
				// Each key cancels the pending commit so the 2 s wait restarts.
				if (inputNumberTimer != null) {
					inputNumberTimer.cancel();
				}
				if (inputNumber == null) {
					inputNumber = "" + number;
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
					inputNumber += number;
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
					inputNumber += number;
					handler.sendEmptyMessage(HANDLE_INPUT_NUMBER);
				}
				break;
			case KeyEvent.KEYCODE_BACK:// back button
				// Back closes overlays first, the menu and then the controller; only then does it
				// leave, needing a second press while video plays.
				if (menuLayout.getVisibility() == View.VISIBLE) {
					menuLayout.setVisibility(View.GONE);
					return true;
				}
				if (timeshiftLayout.getVisibility() == View.VISIBLE) {
					timeshiftLayout.setVisibility(View.GONE);
					return true;
				}
				if (mediaPlayer.isPlaying()) {
					exitBy2Click();
				} else {
					destroyActivity();
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, final int progress,
			boolean fromUser) {
		Log.d(TAG, "onProgressChanged() " + progress);
		// User moves are debounced: each change restarts a 500 ms timer and only the last progress
		// is posted as HANDLE_SEEK_TO; programmatic changes just move the label.
		if (fromUser) {
			operating = true;
			if (operateTimer != null) {
				operateTimer.cancel();
			}
			operateTimer = new Timer();
			operateTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					operating = false;
					Log.d(TAG, "onProgressChanged() " + progress);
					handler.sendMessage(handler.obtainMessage(HANDLE_SEEK_TO,
							progress, 0));
				}
			}, 500);

			resetControllerTimer();
		}
		int leftMargin = timeshiftStartTimeView.getMeasuredWidth()
				+ seekBar.getPaddingLeft();
		int viewWidth = seekBar.getMeasuredWidth() - seekBar.getPaddingLeft()
				- seekBar.getPaddingRight();
		int labelWidth = timeshiftCurrentTimeView.getMeasuredWidth();
		AbsoluteLayout.LayoutParams labelParams = (AbsoluteLayout.LayoutParams) timeshiftCurrentTimeView
				.getLayoutParams();

		timeshiftCurrentTimeView.setText(new SimpleDateFormat(
				timeshiftTimeFormat).format(new Date(currentProg
				.getTsStartTime() + progress)));
		// Centers the label over the thumb: progress at half of max on an 800 px track, a 100 px
		// label and a 150 px left margin give 400 - 50 + 150 = 500.
		labelParams.x = (int) ((progress * 1f / seekBar.getMax()) * viewWidth - labelWidth / 2)
				+ leftMargin;
		View viewParent = (View) timeshiftCurrentTimeView.getParent();
		if (labelParams.x > viewParent.getMeasuredWidth() - labelWidth) {// keep the label inside its parent
			labelParams.x = viewParent.getMeasuredWidth() - labelWidth;
		}
		timeshiftCurrentTimeView.setLayoutParams(labelParams);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onNetChange(int type, boolean isOnline) {
		// Only an Ethernet link coming back triggers playTV, which reloads unless the same live
		// channel is still playing.
		if (type == ConnectivityManager.TYPE_ETHERNET && isOnline) {
			playTV();
		}
	}

	/**
	 * blocks further channel changes for one second
	 */
	private void setUserOperateBusy() {
		userOperateBusy = true;
		final Timer busyTimer = new Timer();
		busyTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				userOperateBusy = false;
				// Cancelling ends this one-shot Timer's thread once the flag is cleared.
				busyTimer.cancel();
			}
		}, 1 * 1000);
	}

	// Feeds the step spinner from the step_length string array; its row order matches the cases of
	// the step listener in setListener.
	private class StepListAdapter extends BaseAdapter {
		private String[] array;

		public StepListAdapter() {
			array = PlayerActivity.this.getResources().getStringArray(
					R.array.step_length);
		}

		@Override
		public int getCount() {
			return array != null ? array.length : 0;
		}

		@Override
		public String getItem(int position) {
			return array != null && position < array.length ? array[position]
					: null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String item = getItem(position);
			// Builds a new view for every row without reusing convertView; padding is a third of
			// the text size, e.g. 6 px for 18 px text.
			ShadowTextView view = (ShadowTextView) View.inflate(
					PlayerActivity.this, R.layout.list_item_timestep, null);
			int padding = (int) (view.getTextSize() / 3);
			view.setPadding(0, padding, 0, padding);
			view.setShdowLayer(25, 0, 0, getResources().getColorStateList(
					R.color.color_player_button_shadow));
			view.setText(item);
			return view;
		}
	}
}
