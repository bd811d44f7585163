/*
 * Plays a list of video URLs passed in by intent, one at a time, with a MediaPlayer drawing to a
 * SurfaceView, and shows a bottom control menu, a seek bar and an optional audio-track list.
 * Playback starts when the surface is created: initMediaPlayer then playVideo, which loads the
 * URL's saved history and either prepares at once or asks whether to resume. onPrepared starts the
 * video, seeks to startTime, builds the audio-track map and shows the menu and watermark. Each
 * buffering update refreshes the time label and seek bar and stores the position in that URL's
 * history row. Timers post to the main-thread handler to hide the menu or to apply a debounced
 * seek, and pausing shows an advert image fetched at creation.
 */
package com.rennolix.iptv.activity.vod;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.TrackInfo;
import android.net.Uri;
import android.os.Build;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.rennolix.frame.GsonArray;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.BaseActivity;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.Vod;
import com.rennolix.iptv.bean.VodHistory;
import com.rennolix.iptv.bean.VodUrl;
import com.rennolix.iptv.database.DBOperation;
import com.rennolix.iptv.util.IptvSP;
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

public class VodPlayerActivity extends BaseActivity implements View.OnClickListener,
		SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {
	/**
	 * Info codes outside the platform's MEDIA_INFO set. onInfo only shows a toast for them when
	 * IptvUtil.IS_RENNOLIX_STB is true.
	 */
	private static final int MEDIA_INFO_UNSUPPORTED_VIDEO = 8001;
	private static final int MEDIA_INFO_UNSUPPORTED_AUDIO = 8002;
	/**
	 * What codes for the handler; the timers run on their own threads and send these so that view
	 * and player calls happen on the main thread.
	 */
	private static final int HANDLE_HIDE_MENU = 0x10001;
	private static final int HANDLE_SEEK_TO = 0x10002;
	/**
	 * The menu hides 30 s after the last resetMenuTimer call.
	 */
	private static final int MENU_HIDE_DELAY = 30 * 1000;
	/**
	 * One 20 s step, used for fast-forward and rewind, as the seek bar's key increment, and as the
	 * limit below which a saved position starts the video from zero without asking.
	 */
	private static final int MEDIA_STEP_MS = 20 * 1000;
	public static final int RESTART_TIMEOUT = 20*1000;
	private ImageView loadingImgView;
	private TextView loadingTextView;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private MediaPlayer mediaPlayer;
	private ImageButton previousBtn;
	private ImageButton rewindBtn;
	private ImageButton playOrPause;
	private ImageButton fastForwardBtn;
	private ImageButton nextBtn;
	private ImageButton trackBtn;
	
	private View menuView;
	private ListView trackView;
	private SeekBar seekView;
	private TextView curTimeView;
	private TextView durationView;
	
	private ImageView adImageView;
	private ImageView waterMarkView;
	
	/**
	 * Duration in ms from onPrepared; it stays 0 until the first prepare, so onBufferingUpdate
	 * skips UI updates until then.
	 */
	private int duration;

	private List<VodUrl> urls;
	private List<String> adUrls;
	private Vod vod;
	private VodUrl curUrl;
	/**
	 * History row for curUrl, keyed by URL; its played time is rewritten on every buffering
	 * update.
	 */
	private VodHistory curHistory;
	
	/**
	 * Offset in ms that onPrepared seeks to; playVideo resets it to 0, and mustSeek or the resume
	 * dialog sets it.
	 */
	private int startTime;
	private int curIndex = 0;
	/**
	 * List position of the last chosen audio track, used to preselect a row when the list opens.
	 */
	private int curTrack = 0;
	/**
	 * Index of the next advert in adUrls; it starts at a random value and wraps in showAdView.
	 */
	private int curAdIndex;
	
	/**
	 * Maps each audio label to its index in the player's full getTrackInfo array, which is the
	 * index selectTrack expects.
	 */
	private Map<String,Integer> audioTrack;

	private Timer operateTimer;
	private Timer menuTimer;

	/**
	 * True while the user is moving the seek bar, so buffering updates do not overwrite the
	 * preview until the debounced seek fires.
	 */
	private boolean operating;

	private DBOperation operation;

	/**
	 * Created on the activity's thread, so messages from the Timer threads are handled on the main
	 * looper; HANDLE_SEEK_TO carries the target ms in arg1, and play() then resumes a paused
	 * video.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLE_HIDE_MENU:
				hideMenu();
				break;
				
			case HANDLE_SEEK_TO:
				try {
					if(mediaPlayer != null){
						mediaPlayer.seekTo(msg.arg1);
						play();
					}
				} catch (Exception e) {
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vod_player);
		
		operation = new DBOperation(context);
		
		// Reads the "vod", "index" and "vod_urls" extras; nothing plays here, because playback
		// waits for surfaceCreated.
		vod = getIntent().getParcelableExtra("vod");
		curIndex = getIntent().getIntExtra("index", 0);
		urls = getIntent().getParcelableArrayListExtra("vod_urls");
		
		menuView = findViewById(R.id.vod_menu_layout);
		seekView = findViewById(R.id.seek_view);
		trackView = findViewById(R.id.vod_track_list);
		
		curTimeView = findViewById(R.id.current_time_view);
		durationView = findViewById(R.id.total_time_view);
		
		loadingTextView = findViewById(R.id.loading_text_view);
		loadingImgView = findViewById(R.id.loading_image_view);
		adImageView = findViewById(R.id.vod_ad_view);
		waterMarkView = findViewById(R.id.water_mark_view);
		
		playOrPause = findViewById(R.id.vod_play_btn);
		nextBtn = findViewById(R.id.vod_next_btn);
		previousBtn = findViewById(R.id.vod_previous_btn);
		fastForwardBtn = findViewById(R.id.vod_ff_btn);
		rewindBtn = findViewById(R.id.vod_rewind_btn);
		trackBtn = findViewById(R.id.vod_track_btn);
		
		surfaceView = findViewById(R.id.vod_video_view);
		surfaceHolder = surfaceView.getHolder();
		// The player needs a display surface, so surfaceCreated is where playback starts.
		surfaceHolder.addCallback(this);
		
		setListener();
		
		// The advert list is requested early so that it is ready when the user first pauses.
		getVideoImageAD();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vod_play_btn:
			playOrPause();
			break;

		case R.id.vod_previous_btn:
			previous();
			break;

		case R.id.vod_next_btn:
			next();
			break;

		case R.id.vod_rewind_btn:
			rewind();
			break;

		case R.id.vod_ff_btn:
			fastForward();
			break;
			
		case R.id.vod_track_btn:
			// Visibility is tested on the list's parent container, because that is the view
			// showTrackList and hideTrackList toggle.
			if(((View) trackView.getParent()).getVisibility() == View.VISIBLE){
				hideTrackList();
			}else{
				showTrackList();
			}
			break;
			
		case R.id.vod_video_view:
			if(menuView.getVisibility() == View.VISIBLE){
				hideMenu();
			}else{
				showMenu();
			}
			break;

		default:
			break;
		}
		// Tapping the video only toggles the menu, and showMenu starts its own timer; any other
		// control postpones hiding.
		if(v.getId() != R.id.vod_video_view){
			resetMenuTimer();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key while the menu is visible postpones its hiding.
		if(menuView.getVisibility() == View.VISIBLE){
			resetMenuTimer();
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			if(menuView.getVisibility() == View.VISIBLE){
				hideMenu();
			}else{
				showMenu();
			}
			break;

		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			playOrPause();
			break;
			
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			fastForward();
			break;

		case KeyEvent.KEYCODE_MEDIA_NEXT:
			next();
			break;
			
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			rewind();
			break;

		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
			previous();
			break;

		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			// Toggles playback only while the menu is hidden, so a press aimed at a menu control
			// does not also pause.
			if(menuView.getVisibility() != View.VISIBLE){
				playOrPause();
			}
			break;

		case KeyEvent.KEYCODE_BACK:
			// Back closes the track list first, then the menu, and consumes the key; only with
			// both closed does it reach super.
			if(((View)trackView.getParent()).getVisibility() == View.VISIBLE){
				hideTrackList();
				return true;
			}else if(menuView.getVisibility() == View.VISIBLE){
				hideMenu();
				return true;
			}else{
				break;
			}
			
		case KeyEvent.KEYCODE_I:
			if(((View) trackView.getParent()).getVisibility() == View.VISIBLE){
				hideTrackList();
			}else{
				showTrackList();
			}
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Reuses or creates the player on this surface and starts the current index without forced
		// resume, so the resume dialog may appear.
		initMediaPlayer();
		playVideo(false);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears the last-play marker and releases the player; a new surface later goes back
		// through surfaceCreated, which replays curIndex from its saved history.
		sp.setLastPlay(IptvSP.LAST_PLAY_NONE);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (menuTimer != null) {
			menuTimer.cancel();
			menuTimer = null;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// On the last URL, playback ends and the activity closes; otherwise next() advances
		// curIndex and loads the following URL.
		if(curIndex == urls.size()-1){  //播放结束
			sp.setLastPlay(IptvSP.LAST_PLAY_NONE);
			finish();
		}else{	//播放下一个视频
			next();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Buffering updates act as the periodic progress tick; the label is the name, plus the
		// 1-based episode number when there are several URLs, then the time, e.g. name "Show", 3
		// URLs, curIndex 1 gives "Show2 " plus the time.
		if (!operating && duration>0) {
			int curPosition = mp.getCurrentPosition();
			String curTime = IptvUtil.formatPlayTime(curPosition);
			String s = vod.getName()!=null && !vod.getName().isEmpty()?(
					urls!=null && urls.size()>1?vod.getName()+(curIndex+1):vod.getName()
					)+ " " + curTime:curTime;
			curTimeView.setText(s);
			
			seekView.setProgress(curPosition);
			// Secondary progress is the buffered share of the duration, e.g. duration 600000 ms at
			// 40 percent gives 240000.
			seekView.setSecondaryProgress(duration * percent / 100);
			
			if(curHistory != null){
				curHistory.setPlayedTime(curPosition);
				operation.updateHistory(curHistory);
			}
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		switch (what) {
		// When the media server dies, a new player is built and the same URL is replayed with
		// mustSeek, so it resumes at the saved played time without the dialog.
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED: //先释放了，再prepare
			mediaPlayer.release();
			mediaPlayer = null;
			initMediaPlayer();
			playVideo(true);
			break;
			
		default:
			showLoadingView(false, R.string.vod_loading_failed, null);
			break;
		}
		// Returning false means the error is not handled, so the player also calls onCompletion.
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		// The vendor codes only give a toast on a Rennolix box; all other info codes are ignored.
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
		Log.i(TAG,"video size " + mp.getVideoWidth() + " * " + mp.getVideoHeight());
		hideLoadingView();
		// Starting comes first; the position, max and seek below are set on the running player.
		mp.start();
		
		// Records which vod and index are playing; the marker is cleared again when the last URL
		// completes and when the surface is destroyed.
		sp.setLastPlay(vod.getId());
		sp.setLastPlayIndex(curIndex);
		
		duration = mp.getDuration();
		seekView.setMax(duration);
		
		// A D-pad press on the focused seek bar moves it by 20 s.
		seekView.setKeyProgressIncrement(MEDIA_STEP_MS);
		durationView.setText(IptvUtil.formatPlayTime(duration));

		// A zero offset is skipped, and a saved time past the duration is ignored, so the video
		// then plays from the start.
		if (startTime>0 && startTime <= duration) {
			mp.seekTo(startTime);
		}

		// getTrackInfo exists only from API 16; the track button appears only when there are at
		// least two audio tracks.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			audioTrack = getAudioTracks();
			if(audioTrack != null && audioTrack.size()>1){
				trackBtn.setVisibility(View.VISIBLE);
				trackView.setAdapter(new TrackListAdapter());
			}else{
				trackBtn.setVisibility(View.GONE);
				// the list, open or opened by the I key, must not keep the last video's tracks
				trackView.setAdapter(null);
			}
		}

		showMenu();
		showWaterMark();
	}

	private void setListener() {
		playOrPause.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		previousBtn.setOnClickListener(this);
		fastForwardBtn.setOnClickListener(this);
		rewindBtn.setOnClickListener(this);
		trackBtn.setOnClickListener(this);
		surfaceView.setOnClickListener(this);
		
		trackView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The clicked row's label is looked up in the map to get the track index; curTrack
				// keeps the list position, not the track index.
				Integer track = null;
				if(audioTrack!=null){
					//noinspection SuspiciousMethodCalls
					track = audioTrack.get(parent.getItemAtPosition(position));
				}
				if(mediaPlayer!=null && track!=null){
					try {
						mediaPlayer.selectTrack(track);
						curTrack = position;
						hideTrackList();
						resetMenuTimer();
					} catch (Exception e) {
					}
				}
			}
		});

		seekView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, final int progress,
					boolean fromUser) {
				// Only user changes count; each change cancels the pending timer and schedules a
				// new one, so a run of key presses seeks once, 500 ms after the last change.
				if (fromUser) {
					operating = true;
					if (operateTimer != null) {
						operateTimer.cancel();
					}
					operateTimer = new Timer();
					operateTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							// The Timer thread clears the flag and hands the seek to the handler
							// for the main thread.
							operating = false;
							handler.sendMessage(handler.obtainMessage(
									HANDLE_SEEK_TO, progress, 0));
						}
					}, 500);

					String curTime = IptvUtil.formatPlayTime(progress);
					String s = vod.getName()!=null && !vod.getName().isEmpty()?(
							urls!=null && urls.size()>1?vod.getName()+(curIndex+1):vod.getName()
							)+ " " + curTime:curTime;
					curTimeView.setText(s);
					resetMenuTimer();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	private void playVideo(boolean mustSeek) {
		// Requires mediaPlayer to exist (initMediaPlayer); an index outside the list does nothing.
		if (urls != null && !urls.isEmpty() && curIndex<urls.size()) {
			curUrl = urls.get(curIndex);
			if (curUrl != null) {
				String url = curUrl.getUrl();
				Log.i(TAG, "play url " + url);
				
				startTime = 0;
				// Creates the history row if the URL has none, so played time then reads 0.
				curHistory = getVideoHistory(url);
				int lastTime = curHistory.getPlayedTime();
				// With mustSeek the saved time is used and the player prepares at once; otherwise
				// a saved time of at most 20000 ms starts from zero, e.g. 15000 ms restarts while
				// 95000 ms opens the resume dialog.
				if(mustSeek){
					startTime = lastTime;
				}

				showLoadingView(true, 0,urls!=null && urls.size()>1?vod.getName()+(curIndex+1):vod.getName());
				try {
					Uri uri = Uri.parse(url);
					// reset returns a player that has already played something to the idle state,
					// which setDataSource requires.
					mediaPlayer.reset();
					mediaPlayer.setDataSource(this, uri);
					if(mustSeek || lastTime<=MEDIA_STEP_MS){
						mediaPlayer.prepareAsync();
					}else{
						showContinueDialog(lastTime);
					}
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
	}

	private void initMediaPlayer() {
		// An existing player is kept; the listeners and display are set again on it either way.
		if (mediaPlayer == null) {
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
	
	private VodHistory getVideoHistory(String url){
		// History is keyed by URL; a new row starts at played time 0 and is inserted so later
		// updateHistory calls have a row to change.
		VodHistory history = operation.getHistory(url);
		if(history == null){
			history = new VodHistory();
			history.setUrl(url);
			history.setName(vod.getName());
			history.setPlayedTime(0);
			history.setCompleted(0);
			operation.addHistory(history);
		}
		return history;
	}

	/**
	 * 获取多音轨信息
	 * @return 音轨名称到轨道索引的映射
	 */
	@SuppressLint("NewApi")
	private Map<String,Integer> getAudioTracks() {
		TrackInfo[] tracks;
		try {
			tracks = mediaPlayer.getTrackInfo();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		// Returns null when getTrackInfo throws and an empty map when there are no audio tracks;
		// only audio tracks get an entry.
		Map<String,Integer> map = new HashMap<String, Integer>();
		int index = 0;
		for (int i = 0; tracks!=null && i < tracks.length; i++) {
			TrackInfo t = tracks[i];
			Log.i(TAG, i+". track type " + t.getTrackType());
			Log.i(TAG, i+". track language " + t.getLanguage());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				Log.i(TAG, i+". track format " + t.getFormat());
			}
			
			if(t.getTrackType() == TrackInfo.MEDIA_TRACK_TYPE_AUDIO){
				String language = t.getLanguage();
				// Labels are numbered among audio tracks only, while the value is the index in the
				// whole array, e.g. tracks video, audio "eng", audio "und" map label 1 plus " eng"
				// to 1 and label 2 to 2; "und" is the ISO code for an undetermined language, so no
				// suffix is added.
				String track = getString(R.string.audio_track)+(++index);
				if(!language.contentEquals("und")){
					track += " "+language;
				}
				map.put(track, i);
			}
		}

		return map;
	}
	
	private void getVideoImageAD() {
		// Fetches a JSON array of advert image paths from the configured "GetAdvImage" URL and
		// picks a random starting advert.
		String url = sp.getUrl("GetAdvImage");
		JsonArrayRequest request = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray jsonArray) {
						try {
							GsonArray<String> gsonArray = new GsonArray<String>(String.class);
					    	List<String> list = gsonArray.fromJSONArray(jsonArray);
					    	// An empty list, a parse failure or a network error leaves adUrls
					    	// null, so showAdView does nothing.
					    	if(list != null && !list.isEmpty()){
					    		curAdIndex = Math.abs(new Random().nextInt())%list.size();
					    		adUrls = list;
					    	}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {//错误监听器
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
					}
				});

		VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
	}

	private void showContinueDialog(final int lastTime) {
		// The data source is already set, so preparing waits for the user's choice; the spinner
		// hides while the dialog is up and returns after a choice.
		hideLoadingView();

		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		Button dialogPositiveButton = window.findViewById(R.id.dialogEnterButton);
		Button dialogNegativeButton = window.findViewById(R.id.dialogCancelButton);
		TextView dialogTitleTextView = window.findViewById(R.id.dialogTitleTextView);
		TextView dialogContentTextView = window.findViewById(R.id.dialogContentTextView);
		
		dialogTitleTextView.setText(urls!=null && urls.size()>1?vod.getName()+(curIndex+1):vod.getName());
		dialogContentTextView.setText(getString(R.string.vod_last_played)+" "
				+IptvUtil.formatPlayTime(lastTime)+","+getString(R.string.vod_is_continue));
		
		dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showLoadingView(true, 0,urls!=null && urls.size()>1?vod.getName()+(curIndex+1):vod.getName());
				// Yes resumes at the saved time; No, and cancelling with Back, start from zero.
				startTime = lastTime;
				mediaPlayer.prepareAsync();
				dialog.dismiss();
			}
		});
		
		dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showLoadingView(true, 0,urls!=null && urls.size()>1?vod.getName()+(curIndex+1):vod.getName());
				startTime = 0;
				mediaPlayer.prepareAsync();
				dialog.dismiss();
			}
		});
		
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				showLoadingView(true, 0,urls!=null && urls.size()>1?vod.getName()+(curIndex+1):vod.getName());
				startTime = 0;
				mediaPlayer.prepareAsync();
			}
		});

	}

	private void resetMenuTimer(){
		// Cancels any pending hide and schedules a new one; the task clears the field and posts to
		// the handler, because views can only change on the main thread.
		if(menuTimer != null){
			menuTimer.cancel();
		}
		menuTimer = new Timer();
		menuTimer.schedule(new TimerTask() {
			public void run() {
				menuTimer = null;
				handler.sendEmptyMessage(HANDLE_HIDE_MENU);
			}
		}, MENU_HIDE_DELAY);
	}

	private void showMenu(){
		// Does nothing if already shown; otherwise it closes the track list, animates the menu in,
		// focuses the play button and starts the hide timer.
		if(menuView.getVisibility() != View.VISIBLE){
			if(((View)trackView.getParent()).getVisibility() == View.VISIBLE){
				((View)trackView.getParent()).setVisibility(View.GONE);
			}
			
			menuView.setVisibility(View.VISIBLE);
			menuView.startAnimation(AnimationUtils.loadAnimation(this,R.anim.translate_from_b));
			
			playOrPause.requestFocus();
			resetMenuTimer();
		}
	}
	
	private void hideMenu(){
		if(menuView.getVisibility() == View.VISIBLE){
			menuView.setVisibility(View.GONE);
			menuView.startAnimation(AnimationUtils.loadAnimation(this,R.anim.translate_to_b));
		}
	}
	
	private void showTrackList(){
		if(((View)trackView.getParent()).getVisibility() != View.VISIBLE){
			((View)trackView.getParent()).setVisibility(View.VISIBLE);
			trackView.requestFocus();
			// getChildCount counts only the rows that are laid out, so a saved position beyond
			// them is not selected.
			if(curTrack<trackView.getChildCount()){
				trackView.setSelection(curTrack);
			}
		}
	}
	
	private void hideTrackList(){
		if(((View)trackView.getParent()).getVisibility() == View.VISIBLE){
	    	((View)trackView.getParent()).setVisibility(View.GONE);
			trackBtn.requestFocus();
		}
	}
	
	private void showAdView(){
		// Runs only once the advert list has loaded and the view is hidden; the old bitmap is
		// cleared first so a stale advert is not shown while the next one loads.
		if(adUrls!=null && adImageView.getVisibility()!= View.VISIBLE){
			adImageView.setImageBitmap(null);
			adImageView.setVisibility(View.VISIBLE);
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(adImageView, 0,R.drawable.image_default);
			// The path is URL-encoded but keeps its slashes; the index then advances and wraps,
			// e.g. with 3 adverts index 2 shows the third and resets to 0.
			String url = sp.getImagePath(Uri.encode(adUrls.get(curAdIndex++), "/"));
			Log.i(TAG, "ad url "+url);
			VolleySingleton.getVolleySingleton(context).getImageLoader().get(url, listener);
			if(curAdIndex>=adUrls.size()){
				curAdIndex = 0;
			}
		}
	}
	
	private void hideAdView(){
		if(adImageView.getVisibility() == View.VISIBLE){
			adImageView.setVisibility(View.GONE);
		}
	}
	
	private void showWaterMark(){
		// Runs on every prepare when the setting is on; a failed load hides the watermark instead
		// of keeping an old bitmap.
		if(DataApplication.getInstance().getSettings().isShowWaterMark()){
			String imagePath = sp.getImagePath("../res/logo/watermark.png");
			ImageRequest request = new ImageRequest(imagePath, new Response.Listener<Bitmap>() {
				@Override
				public void onResponse(Bitmap bitmap) {
					waterMarkView.setImageBitmap(bitmap);
					waterMarkView.setVisibility(View.VISIBLE);
				}
			}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					waterMarkView.setImageBitmap(null);
					waterMarkView.setVisibility(View.GONE);
				}
			});
			VolleySingleton.getVolleySingleton(context.getApplicationContext()).addToRequestQueue(request);
		}
	}
	
	private void showLoadingView(boolean img,int textID,String text){
		// img toggles the spinner; a positive textID wins over text, and with neither the text is
		// hidden, e.g. (false, vod_loading_failed, null) hides the spinner and shows the failure
		// message.
		if(img){
			if(loadingImgView.getVisibility() != View.VISIBLE){
				loadingImgView.setVisibility(View.VISIBLE);
			}
		}else{
			if(loadingImgView.getVisibility() == View.VISIBLE){
				loadingImgView.setVisibility(View.GONE);
			}
		}
		if(textID>0 || text != null){
			if(textID > 0){
				loadingTextView.setText(textID);
			}else{
				loadingTextView.setText(text);
			}
			if(loadingTextView.getVisibility() != View.VISIBLE){
				loadingTextView.setVisibility(View.VISIBLE);
			}
		}else{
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

	private void play() {
		// Starts only a paused player and hides the advert; fast-forward, rewind and the debounced
		// seek use it to resume, and any exception from the player state is ignored.
		if(mediaPlayer!=null){
			try {
				if (!mediaPlayer.isPlaying()) {
					hideAdView();
					mediaPlayer.start();
					playOrPause.setImageResource(R.drawable.icon_pause);
				}
			} catch (Exception e) {
			}
		}
	}

	private void playOrPause() {
		if (mediaPlayer != null) {
			try {
				// Pausing shows an advert and the play icon; resuming hides the advert and shows
				// the pause icon.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					playOrPause.setImageResource(R.drawable.icon_play);
					showAdView();
				} else {
					hideAdView();
					mediaPlayer.start();
					playOrPause.setImageResource(R.drawable.icon_pause);
				}
			} catch (Exception e) {
			}
		}

	}

	private void next() {
		if (urls != null && !urls.isEmpty()) {
			// The index is moved first and put back when it runs past the end, so curIndex always
			// stays in range and a toast says this is the last item.
			if (++curIndex >= urls.size()) {
				--curIndex;
				Toast.makeText(this, R.string.vod_program_last,Toast.LENGTH_SHORT).show();
			} else {
				playVideo(false);
			}
		}
	}

	private void previous() {
		if (urls != null && !urls.isEmpty()) {
			// Same as next() toward the start: an index below zero is restored and a toast says
			// this is the first item.
			if (--curIndex < 0) {
				++curIndex;
				Toast.makeText(this, R.string.vod_program_first,Toast.LENGTH_SHORT).show();
			} else {
				playVideo(false);
			}
		}
	}

	private void fastForward() {
		if (mediaPlayer != null) {
			try {
				// Clamped to the duration, e.g. at 590000 of 600000 ms it seeks to 600000.
				mediaPlayer.seekTo(Math.min(mediaPlayer.getCurrentPosition()+ MEDIA_STEP_MS, duration));
				play();
			} catch (Exception e) {
			}
		}
	}

	private void rewind() {
		if (mediaPlayer != null) {
			try {
				// Clamped at zero, e.g. at 12000 ms it seeks to 0.
				mediaPlayer.seekTo(Math.max(mediaPlayer.getCurrentPosition()- MEDIA_STEP_MS, 0));
				play();
			} catch (Exception e) {
			}
			
		}
	}
	
	/**
	 * Rows are the audioTrack keys in the HashMap's iteration order; getItem and getView rebuild
	 * the array from keySet on each call, so a clicked label and the label shown agree while the
	 * map is unchanged.
	 */
	private class TrackListAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return audioTrack != null ? audioTrack.size() : 0;
		}

		@Override
		public String getItem(int position) {
			String[] tracks = new String[audioTrack.size()];
			audioTrack.keySet().toArray(tracks);
			return tracks[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is built for every row and convertView is not reused; the padding is
			// a third of the text size, e.g. 30 px text gives 10 px above and below.
			TextView view = new TextView(VodPlayerActivity.this);
			String[] tracks = new String[audioTrack.keySet().size()];
			audioTrack.keySet().toArray(tracks);
			
			view.setGravity(Gravity.CENTER);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.video_menu_text_size));
			int padding = (int) (view.getTextSize()/3);
			view.setPadding(0, padding, 0, padding);
			view.setText(tracks[position]);
			return view;
		}
	}
}
