/*
 * Plays a list of recorded programme segments, passed in the launching intent, through a
 * MediaPlayer drawn on a SurfaceView, with an on-screen menu for play, pause, seeking, previous,
 * next and audio-track choice. Playback waits for the surface: surfaceCreated builds the player,
 * playVideo turns the current Record into a URL, loads or creates its history row and prepares
 * asynchronously, and onPrepared starts playback and sets up the seek bar and tracks. Buffering
 * callbacks refresh the time display and save the position to history, and completion steps to the
 * next entry or finishes after the last. Timer tasks reach the views only through the handler.
 */
package com.rennolix.iptv.activity.live;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.TrackInfo;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.JsonArrayRequest;
import com.rennolix.frame.GsonArray;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.BaseActivity;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.Record;
import com.rennolix.iptv.bean.Settings;
import com.rennolix.iptv.bean.VodHistory;
import com.rennolix.iptv.database.DBOperation;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Acts as its own listener for clicks, surface lifecycle and every MediaPlayer callback it
 * registers, so all of them work on the same fields.
 */
public class RecordPlayerActivity extends BaseActivity	implements OnClickListener, SurfaceHolder.Callback,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {

	private static final int MEDIA_INFO_UNSUPPORTED_VIDEO = 8001;
	private static final int MEDIA_INFO_UNSUPPORTED_AUDIO = 8002;
	
	/**
	 * Both in milliseconds: the menu hides after 30 s without input, and fast forward, rewind and
	 * seek-bar key steps move 20 s.
	 */
	private static final int MENU_HIDE_DELAY = 30000;
	private static final int MEDIA_STEP_MS = 20000;
	
	/**
	 * Handler message codes; HANDLE_SEEK_TO is defined as one more than HANDLE_HIDE_MENU so the
	 * two always differ.
	 */
	private static final int HANDLE_HIDE_MENU = 65537;
	private static final int HANDLE_SEEK_TO = HANDLE_HIDE_MENU + 1;
	public static final int RESTART_TIMEOUT = 20 * 1000;
	
	private DBOperation operation;
	
	private MediaPlayer mediaPlayer;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;

	private ImageButton playOrPause;
	private ImageButton nextBtn;
	private ImageButton previousBtn;
	private ImageButton fastForwardBtn;
	private ImageButton rewindBtn;
	private ImageButton trackBtn;
	
	private ListView trackView;
	private View menuView;
	private SeekBar seekView;
	private TextView curTimeView;
	private TextView durationView;
	private TextView loadingTextView;
	private ImageView loadingImgView;
	private ImageView adImageView;
	/**
	 * Segments to play in order; curIndex points into this list and next and previous keep it in
	 * range.
	 */
	private List<Record> records;
	private List<String> adUrls;

	/**
	 * Pending auto-hide of the menu; it is replaced on each reset and cleared by its own task once
	 * it fires.
	 */
	private Timer menuTimer;
	/**
	 * Debounce timer for seek-bar drags; only the task from the latest change survives.
	 */
	private Timer operateTimer;
	private Record curRecord;
	private String name;
	/**
	 * Position in ms to seek to once prepared; zero, or anything past the duration, means play
	 * from the start.
	 */
	private int startTime;
	/**
	 * Length in ms from the prepared player; it stays 0 until the first onPrepared, which keeps
	 * onBufferingUpdate away from the views.
	 */
	private int duration;
	private int curIndex = 0;
	/**
	 * Row position of the chosen audio track in the track list, not the player's own track index.
	 */
	private int curTrack = 0;
	private VodHistory curHistory;
	private int programID;
	
	/**
	 * True while a seek-bar drag is pending, so buffering updates do not overwrite the position
	 * being chosen; the debounce task clears it.
	 */
	private boolean operating;

	private int curAdIndex;
	/**
	 * Maps each audio track's display title to its index in the player's track info array.
	 */
	private Map<String, Integer> audioTrack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vod_player);

		// Intent extras give the display name, starting index, programme id used in the URL and
		// the record list; a missing list makes playVideo return without playing.
		operation = new DBOperation(context);
		name = getIntent().getStringExtra("name");
		curIndex = getIntent().getIntExtra("index", 0);
		programID = getIntent().getIntExtra("live_program", 0);
		records = getIntent().getParcelableArrayListExtra("record_list");

		menuView = findViewById(R.id.vod_menu_layout);
		seekView = findViewById(R.id.seek_view);
		trackView = findViewById(R.id.vod_track_list);
		curTimeView = findViewById(R.id.current_time_view);
		durationView = findViewById(R.id.total_time_view);
		loadingTextView = findViewById(R.id.loading_text_view);
		loadingImgView = findViewById(R.id.loading_image_view);
		adImageView = findViewById(R.id.vod_ad_view);

		playOrPause = findViewById(R.id.vod_play_btn);
		nextBtn = findViewById(R.id.vod_next_btn);
		previousBtn = findViewById(R.id.vod_previous_btn);
		fastForwardBtn = findViewById(R.id.vod_ff_btn);
		rewindBtn = findViewById(R.id.vod_rewind_btn);
		trackBtn = findViewById(R.id.vod_track_btn);

		surfaceView = findViewById(R.id.vod_video_view);
		surfaceHolder = surfaceView.getHolder();
		// Player creation waits for surfaceCreated, since the player needs this holder as its
		// display.
		surfaceHolder.addCallback(this);
		setListener();
		// The ad list loads in parallel with playback and is only used when a pause shows an ad.
		getVideoImageAD();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.vod_video_view:
			// Tapping the video toggles the menu; showMenu starts its own hide timer.
			if(menuView.getVisibility() == View.VISIBLE){
				hideMenu();
			} else {
				showMenu();
			}
			break;
		case R.id.vod_previous_btn:
			previous();
			break;
		case R.id.vod_rewind_btn:
			rewind();
			break;
		case R.id.vod_play_btn:
			playOrPause();
			break;
		case R.id.vod_ff_btn:
			fastForward();
			break;
		case R.id.vod_next_btn:
			next();
			break;
		case R.id.vod_track_btn:
			if(((View)trackView.getParent()).getVisibility() == View.VISIBLE){
				hideTrackList();
			} else {
				showTrackList();
			}
			break;
		default:
			break;
		}
		// Any button press keeps the menu open for another full delay.
		if(view.getId() != R.id.vod_video_view){
			resetMenuTimer();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(menuView.getVisibility() == View.VISIBLE){
			resetMenuTimer();
		}
		switch (keyCode) { 
		case KeyEvent.KEYCODE_I:
			if(((View) trackView.getParent()).getVisibility() == View.VISIBLE){
				hideTrackList();
			} else {
				showTrackList();
			}
			break;
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
			previous();
			break;
		case KeyEvent.KEYCODE_MEDIA_NEXT:
			next();
			break;
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			rewind();
			break;
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			fastForward();
			break;
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			playOrPause();
			break;
		// Back closes the track list first, then the menu, consuming the key each time; with both
		// hidden it falls through to the default handling.
		case KeyEvent.KEYCODE_BACK:
			if(((View) trackView.getParent()).getVisibility() == View.VISIBLE){
				hideTrackList();
				return true;
			} else if(menuView.getVisibility() == View.VISIBLE){
				hideMenu();
				return true;
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			if(menuView.getVisibility() == View.VISIBLE){
				hideMenu();
			} else {
				showMenu();
			}
			break;
		default:
			break;
		}
		// Keys handled above, apart from those early returns, are still passed on to the default
		// handling.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// Runs again whenever the surface is recreated; the player is rebuilt and the current
		// entry restarts from zero, since mustSeek is false.
		initMediaPlayer();
		playVideo(false);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		// nothing to do
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// Releasing here ties the player's life to the surface.
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Cancelled so its task cannot fire after the surface is gone.
		if (menuTimer != null) {
			menuTimer.cancel();
			menuTimer = null;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// With three records, completion at index 1 plays index 2, and completion at index 2
		// finishes the activity.
		if(curIndex == records.size() - 1){
			finish();
		} else {
			next();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Skipped during a pending drag and before the first prepare. Example: a 600000 ms
		// recording at 25 percent buffered sets the secondary bar to 600000 * 25 / 100 = 150000.
		if(!operating && duration > 0){
			int curPosition = mp.getCurrentPosition();
			String curTime = IptvUtil.formatPlayTime(curPosition);
			// With several records the title carries a 1-based part number, so name "News" at
			// curIndex 1 gives "News2".
			if(name != null && !name.isEmpty()){
				String title = "";
				if(records != null && records.size() > 1){
					title = name + (curIndex + 1);
				} else {
					title = name;
				}
				curTime = title + " " + curTime;
			}
			curTimeView.setText(curTime);
			seekView.setProgress(curPosition);
			seekView.setSecondaryProgress(duration * percent / 100);
			
			// Each update writes the current position to the database; a server-died restart
			// resumes from this value.
			if(curHistory != null){
				curHistory.setPlayedTime(curPosition);
				operation.updateHistory(curHistory);
			}
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// A dead media server gets a fresh player, and the current entry is replayed with mustSeek
		// true, so it resumes from the position last saved to history.
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:// 媒体服务死掉了
			mediaPlayer.release();//释放内存
			mediaPlayer = null;
			initMediaPlayer();
			playVideo(true);
			break;
		default:
			// Other errors swap the spinner for the failure text.
			showLoadingView(false, R.string.vod_loading_failed, null);
			break;
		}
		// Returning false means the player goes on to call onCompletion, as the MediaPlayer
		// contract states.
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MEDIA_INFO_UNSUPPORTED_VIDEO:
			if(IptvUtil.IS_RENNOLIX_STB){
				Toast.makeText(this, R.string.vod_unsupported_video, Toast.LENGTH_LONG).show();
			}
			break;
		case MEDIA_INFO_UNSUPPORTED_AUDIO:
			if(IptvUtil.IS_RENNOLIX_STB){
				Toast.makeText(this, R.string.vod_unsupported_audio, Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.i(TAG, "video size " + mp.getVideoWidth() + " * " + mp.getVideoHeight());
		hideLoadingView();
		
		// Playback starts before the resume seek. startTime is applied only when 0 < startTime <=
		// duration: 90000 on a 600000 ms recording seeks to 90 s, while 700000 is ignored.
		mp.start();
		duration = mp.getDuration();
		// Seek-bar units are milliseconds, so its max is the duration and each key step moves 20
		// s.
		seekView.setMax(duration);
		seekView.setKeyProgressIncrement(MEDIA_STEP_MS);
		durationView.setText(IptvUtil.formatPlayTime(duration));
		
		if(startTime > 0 && startTime <= duration){
			mp.seekTo(startTime);
		}
		
		// Track info needs API 16; the track button appears only when there is more than one audio
		// track.
		if(VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN){
			audioTrack = getAudioTracks();
			if(audioTrack != null && audioTrack.size() > 1){
				trackBtn.setVisibility(View.VISIBLE);
				trackView.setAdapter(new TrackListAdapter());
			} else {
				trackBtn.setVisibility(View.GONE);
				// the list, open or opened by the I key, must not keep the last recording's tracks
				trackView.setAdapter(null);
			}
		}
		// Opens the menu so the new entry's time and controls are visible.
		showMenu();
	}

	private void setListener() {
		playOrPause.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		previousBtn.setOnClickListener(this);
		fastForwardBtn.setOnClickListener(this);
		rewindBtn.setOnClickListener(this);
		trackBtn.setOnClickListener(this);
		surfaceView.setOnClickListener(this);
		
		// The clicked row's title is looked up in audioTrack to get the player's track index; with
		// no map or no player nothing happens.
		trackView.setOnItemClickListener(new OnItemClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Integer track = null;
				if(audioTrack != null){
					track = audioTrack.get(parent.getItemAtPosition(position));
				}
				if(mediaPlayer != null && track != null){
					try {
						// A failing selectTrack is swallowed, leaving curTrack unchanged and the
						// list open.
						mediaPlayer.selectTrack(track);
						curTrack = position;
						hideTrackList();
						resetMenuTimer();
					} catch (Exception e) {
						
					}
				}
			}
		});
		
		seekView.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
				// Only user drags count; setProgress from buffering updates arrives with fromUser
				// false.
				if(fromUser){
					operating = true;
					// Each change cancels the pending seek and schedules a new one 500 ms later,
					// so a fast drag through many positions seeks only to the last.
					if(operateTimer != null){
						operateTimer.cancel();
					}
					operateTimer = new Timer();
					operateTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							// Runs on the timer thread, so the seek is posted to the handler with
							// the target in ms as arg1.
							operating = false;
							handler.sendMessage(handler.obtainMessage(HANDLE_SEEK_TO, progress, 0));
						}
					}, 500);
					
					// The time label follows the drag at once, although the seek waits for the
					// debounce.
					String curTime = IptvUtil.formatPlayTime(progress);
					if(name != null && !name.isEmpty()){
						String title = "";
						if(records != null && records.size() > 1){
							title = name + (curIndex + 1);
						} else {
							title = name;
						}
						curTime = title + " " + curTime;
					}
					curTimeView.setText(curTime);
					resetMenuTimer();
				}
			}
		});
	}
	
	/**
	 * Loads records[curIndex] into the existing player; mustSeek true resumes from the history's
	 * played time, false starts from zero. initMediaPlayer must have run first, since mediaPlayer
	 * is used here without a null check.
	 */
	private void playVideo(boolean mustSeek){
		// An absent or empty list, or an index past its end, leaves the player untouched.
		if(records == null || records.isEmpty() || curIndex >= records.size()){
			return;
		}
		curRecord = records.get(curIndex);
		if(curRecord != null){
			String url = buildUrl(programID, curRecord);
			Log.i(TAG, "play url " + url);
			// Reset first so a resume position from an earlier entry cannot carry over.
			startTime = 0;
			curHistory = getVideoHistory(url);
			int lastTime = curHistory.getPlayedTime();
			if(mustSeek){
				startTime = lastTime;
			}
			showLoadingView(true, 0, records != null && records.size() > 1 ? name + (curIndex + 1) : name);
			try {
				Uri uri = Uri.parse(url);
				// reset returns the player to the idle state that setDataSource requires, whether
				// or not something was playing.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(this, uri);
				mediaPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				showLoadingView(false, R.string.vod_loading_failed, null);
			} catch (SecurityException e) {
				e.printStackTrace();
				showLoadingView(false, R.string.vod_loading_failed, null);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				showLoadingView(false, R.string.vod_loading_failed, null);
			} catch (IOException e) {
				e.printStackTrace();
				showLoadingView(false, R.string.vod_loading_failed, null);
			}
		}
	}

	/**
	 * Reuses the existing player or creates one, then attaches the surface and all listeners;
	 * called on surface creation and after the server-died error.
	 */
	@SuppressWarnings("deprecation")
	private void initMediaPlayer(){
		if(mediaPlayer == null){
			mediaPlayer = new MediaPlayer();
		}
		mediaPlayer.setDisplay(surfaceHolder);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setScreenOnWhilePlaying(true);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	/**
	 * History rows are keyed by play URL; a first visit inserts one at played time 0 and not
	 * completed, so buffering updates always have a row to update.
	 */
	private VodHistory getVideoHistory(String url){
		VodHistory history = operation.getHistory(url);
		if(history == null){
			history = new VodHistory();
			history.setUrl(url);
			history.setName(name);
			history.setPlayedTime(0);
			history.setCompleted(0);
			operation.addHistory(history);
		}
		return history;
	}
	
	/**
	 * Returns null if getTrackInfo throws. Each title is the audio_track text plus a running
	 * audio-only count, with the language appended unless it is "und": tracks [video, audio eng,
	 * audio und] give the text with "1 eng" mapped to 1 and with "2" mapped to 2. The count keeps
	 * titles unique, but HashMap order need not follow track order.
	 */
	@SuppressLint("NewApi")
	private Map<String, Integer> getAudioTracks(){
		TrackInfo[] tracks;
		try {
			tracks = mediaPlayer.getTrackInfo();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		int n = 0;
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (int i = 0; tracks != null && i < tracks.length; i++) {
			TrackInfo t = tracks[i];
			Log.i(TAG, i + ". track type " + t.getTrackType());
			Log.i(TAG, i + ". track language " + t.getLanguage());
			if(VERSION.SDK_INT >= VERSION_CODES.KITKAT){
				Log.i(TAG, i + ". track format " + t.getFormat());
			} 
			if (t.getTrackType() == TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
				 String language = t.getLanguage();
				 String title = getString(R.string.audio_track) + (++n);
				 if(!language.contentEquals("und")){
					 title += " " + language;
				 }
				 map.put(title, i);
			}
		}
		return map;
	}

	/**
	 * Fetches ad image paths as a JSON array of strings through Volley and, on success, stores
	 * them with a random start index: a draw of 7 with three URLs starts at 7 % 3 = 1. An empty
	 * list, a parse failure or a network error leaves adUrls null, so no ad is shown.
	 */
	private void getVideoImageAD(){
		String url = sp.getUrl("GetAdvImage");
		JsonArrayRequest request = new JsonArrayRequest(url, new Listener<JSONArray>() {
			
			@Override
			public void onResponse(JSONArray jsonArray) {
				try {
					GsonArray<String> gsonArray = new GsonArray<String>(String.class);
					List<String> list = gsonArray.fromJSONArray(jsonArray);
					if(list != null && !list.isEmpty()){
						RecordPlayerActivity.this.curAdIndex = Math.abs(new Random().nextInt()) % list.size();
						RecordPlayerActivity.this.adUrls = list;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				volleyError.printStackTrace();
			}
		});
		VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
	}
	
	/**
	 * Asks whether to resume at lastTime: confirming sets startTime to it, while declining or
	 * cancelling sets 0, and each path shows the spinner and calls prepareAsync. The player must
	 * already hold a data source that is not yet prepared, so that onPrepared applies startTime.
	 */
	private void showContinueDialog(int lastTime){
		hideLoadingView();
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();

		window.setContentView(R.layout.layout_dialog);
		Button dialogPositiveButton = window.findViewById(R.id.dialogEnterButton);
		Button dialogNegativeButton = window.findViewById(R.id.dialogCancelButton);
		TextView dialogTitleTextView = window.findViewById(R.id.dialogTitleTextView);
		TextView dialogContentTextView = window.findViewById(R.id.dialogContentTextView);

		dialogTitleTextView.setText(records != null && records.size() > 1 ? name + (curIndex + 1) : name);
		dialogContentTextView.setText(getString(R.string.vod_last_played) + " " + IptvUtil.formatPlayTime(lastTime)
				+ "," + getString(R.string.vod_is_continue));
		dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLoadingView(true, 0, records != null && records.size() > 1 ? name + (curIndex + 1) : name);
				startTime = lastTime;
				mediaPlayer.prepareAsync();
				dialog.dismiss();
			}
		});
		dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLoadingView(true, 0, records != null && records.size() > 1 ? name + (curIndex + 1) : name);
				startTime = 0;
				mediaPlayer.prepareAsync();
				dialog.dismiss();
			}
		});
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				showLoadingView(true, 0, records != null && records.size() > 1 ? name + (curIndex + 1) : name);
				startTime = 0;
				mediaPlayer.prepareAsync();
			}
		});
	}
	
	private String buildUrl(int program, Record record){
		String url = "";
		try {
			Settings settings = DataApplication.getInstance().getSettings();
			String ip = settings.getTimeshiftPlayIp();
			if(ip.equals("")){
				ip = sp.getServerIP();
			}
			url = settings.getTimeshiftPlayProtocol() + "://" + ip + ":" + settings.getTimeshiftPlayPort()
					+ settings.getTimeshiftPlayPath() + "/" + record.getDate() + "/" + program + "/"
					+ record.getStartTime().replace(":", "") + ".ts";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}
	
	/**
	 * The task runs on the timer's own thread, so it posts to the handler instead of touching the
	 * view itself.
	 */
	private void resetMenuTimer(){
		if(menuTimer != null){
			menuTimer.cancel();
		}
		menuTimer = new Timer();
		menuTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				menuTimer = null;
				handler.sendEmptyMessage(HANDLE_HIDE_MENU);
			}
		}, MENU_HIDE_DELAY);
	}
	
	private void showMenu(){
		// Does nothing when the menu is already visible, so repeated calls restart neither the
		// animation nor the timer; an open track list is closed so the two panels never show
		// together.
		if(menuView.getVisibility() != View.VISIBLE){
			if(((View)trackView.getParent()).getVisibility() == View.VISIBLE){
				((View)trackView.getParent()).setVisibility(View.GONE);
			}
			menuView.setVisibility(View.VISIBLE);
			menuView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_from_b));
			
			// Focus goes to play/pause so remote keys act on the menu at once.
			playOrPause.requestFocus();
			resetMenuTimer();
		}
	}
	
	private void hideMenu(){
		if(menuView.getVisibility() == View.VISIBLE){
			menuView.setVisibility(View.GONE);
			menuView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_to_b));
		}
	}
	
	/**
	 * Highlights the current track only when its position is below the list's child count.
	 */
	private void showTrackList(){
		if(((View)trackView.getParent()).getVisibility() != View.VISIBLE){
			((View)trackView.getParent()).setVisibility(View.VISIBLE);
			trackView.requestFocus();
			if(curTrack < trackView.getChildCount()){
				trackView.setSelection(curTrack);
			}
		}
	}
	
	private void hideTrackList(){
		if(((View)trackView.getParent()).getVisibility() == View.VISIBLE){
			((View)trackView.getParent()).setVisibility(View.GONE);
			// Focus returns to the track button so the remote can reopen the list.
			trackBtn.requestFocus();
		}
	}

	/**
	 * Called on pause: shows the next ad only when ads have loaded and none is showing, with a
	 * default drawable on load error. The index wraps, so with three ads at index 2 it shows ad 2
	 * and resets to 0. The path is URL-encoded with slashes kept.
	 */
	private void showAdView(){
		if(adUrls != null && adImageView.getVisibility() != View.VISIBLE){
			// Cleared so the previous ad does not flash while the next one loads.
			adImageView.setImageBitmap(null);
			adImageView.setVisibility(View.VISIBLE);
			ImageListener listener = ImageLoader.getImageListener(adImageView, 0, R.drawable.image_default);
			String url = sp.getImagePath(Uri.encode(adUrls.get(curAdIndex++), "/"));
			Log.i(TAG, "ad url " + url);
			VolleySingleton.getVolleySingleton(context).getImageLoader().get(url, listener);
			if(curAdIndex >= adUrls.size()){
				curAdIndex = 0;
			}
		}
	}
	
	private void hideAdView(){
		if(adImageView.getVisibility() == View.VISIBLE){
			adImageView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * img toggles the spinner; a positive textID wins over text, and with neither the text is
	 * hidden. So (false, vod_loading_failed, null) hides the spinner and shows the failure
	 * message, while (true, 0, title) shows both.
	 */
	private void showLoadingView(boolean img, int textID, String text){
		if(img){
			if(loadingImgView.getVisibility() != View.VISIBLE){
				loadingImgView.setVisibility(View.VISIBLE);
			}
		} else {
			if(loadingImgView.getVisibility() == View.VISIBLE){
				loadingImgView.setVisibility(View.GONE);
			}
		}
		
		if(textID > 0 || text != null){
			if(textID > 0){
				loadingTextView.setText(textID);
			} else {
				loadingTextView.setText(text);
			}
			if(loadingTextView.getVisibility() != View.VISIBLE){
				loadingTextView.setVisibility(View.VISIBLE);
			}
		} else {
			if(loadingTextView.getVisibility() == View.VISIBLE){
				loadingTextView.setVisibility(View.GONE);
			}
		}
		
	}
	
	private void hideLoadingView(){
		if(loadingImgView.getVisibility() == View.VISIBLE){
			loadingImgView.setVisibility(View.GONE);
		}
		if(loadingTextView.getVisibility() == View.VISIBLE){
			loadingTextView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Starts only a player that is not playing, hiding any ad and switching to the pause icon;
	 * seeks use it so a paused player resumes. Player state errors are ignored.
	 */
	private void play(){
		if(mediaPlayer != null){
			try {
				if(!mediaPlayer.isPlaying()){
					hideAdView();
					mediaPlayer.start();
					playOrPause.setImageResource(R.drawable.icon_pause);
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Toggles playback: pausing sets the play icon and shows an ad, resuming hides it and sets the
	 * pause icon.
	 */
	private void playOrPause() {
		MediaPlayer mediaPlayer = this.mediaPlayer;
		try {
			if(mediaPlayer != null){
					if(mediaPlayer.isPlaying()){
						mediaPlayer.pause();
						playOrPause.setImageResource(R.drawable.icon_play);
						showAdView();
					} else {
						hideAdView();
						mediaPlayer.start();
						playOrPause.setImageResource(R.drawable.icon_pause);
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * At the end the index is rolled back and a toast shown: with three records at index 2, the
	 * increment gives 3, which is undone.
	 */
	private void next() {
		if(records == null || records.isEmpty()){
			return;
		}
		if(++curIndex >= records.size()){
			--curIndex;
			Toast.makeText(this, R.string.record_program_last, Toast.LENGTH_SHORT).show();
		} else {
			playVideo(false);
		}
	}

	/**
	 * At index 0 the decrement to -1 is undone and a toast shown.
	 */
	private void previous() {
		if(records == null || records.isEmpty()){
			return;
		}
		if(--curIndex < 0){
			++curIndex;
			Toast.makeText(this, R.string.record_program_first, Toast.LENGTH_SHORT).show();
		} else {
			playVideo(false);
		}
	}
	
	/**
	 * Jumps 20 s ahead, capped at the duration, then resumes if paused: at 590000 of 600000 ms it
	 * seeks to 600000.
	 */
	private void fastForward(){
		if(mediaPlayer != null){
			try {
				mediaPlayer.seekTo(Math.min(mediaPlayer.getCurrentPosition() + MEDIA_STEP_MS, duration));
				play();
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * Jumps 20 s back, floored at 0: at 15000 ms it seeks to 0 rather than -5000.
	 */
	private void rewind(){
		if(mediaPlayer != null){
			try {
				mediaPlayer.seekTo(Math.max(mediaPlayer.getCurrentPosition() - MEDIA_STEP_MS, 0));
				play();
			} catch (Exception e) {
				
			}
		}
	}

	/**
	 * Built on the main thread with the activity, so both message types run there and may touch
	 * views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
			case HANDLE_HIDE_MENU:
				hideMenu();
				break;
			case HANDLE_SEEK_TO:
				try {
					if(mediaPlayer != null){
						mediaPlayer.seekTo(message.arg1);
						play();
					}
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
			super.handleMessage(message);
		}
	};
	
	/**
	 * Lists audioTrack titles in key-set order; getItem and getView index that same order, so a
	 * row's text is the key onItemClick looks up.
	 */
	private class TrackListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return audioTrack != null ? audioTrack.size() : 0;
		}

		/**
		 * Copies the key set into an array on each call; position must be below getCount.
		 */
		@Override
		public String getItem(int position) {
			String[] audioList = new String[audioTrack.size()];
			audioTrack.keySet().toArray(audioList);
			return audioList[position];
		}

		/**
		 * Ids are not used; every row reports 0.
		 */
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is made for each row, ignoring convertView; padding is a third of the
			// text size, so 30 px text gets 10 px above and below.
			TextView view = new TextView(RecordPlayerActivity.this);
			String[] audioList = new String[audioTrack.keySet().size()];
			audioTrack.keySet().toArray(audioList);
			view.setGravity(Gravity.CENTER);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.video_menu_text_size));
			int padding = (int)(view.getTextSize() / 3f);
			view.setPadding(0, padding, 0, padding);
			view.setText(audioList[position]);
			return view;
		}
	}
}
