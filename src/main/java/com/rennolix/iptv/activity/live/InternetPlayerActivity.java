/*
 * Plays a category of live TV channels full screen through a MediaPlayer drawn on a SurfaceView,
 * with a channel list, a per-channel programme grid and remote-control handling. A repeating timer
 * fetches the category's channel list every minute. The first non-empty list fills the adapter and
 * starts playback, and later lists of a different size are either adopted or, when the playing
 * channel has vanished, trigger a stop and a dialog. Playback can only begin after surfaceCreated
 * has attached the display and listeners. From there onPrepared starts the video and onError
 * retries with the channel's next URL. Timer tasks run off the main thread, so they post message
 * codes to the Handler, which changes views and commits typed channel numbers.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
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

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.rennolix.frame.GsonArray;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.BaseActivity;
import com.rennolix.iptv.adapter.EpgGridAdapter;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.LiveEpg;
import com.rennolix.iptv.bean.LiveInternetTV;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv.util.NetwordStatusReceiver;
import com.rennolix.iptv.util.ScaleUtils;
import com.rennolix.iptv2.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * The activity is its own listener for surface, player, list, key, seek bar and connectivity
 * callbacks, so each of those events arrives in a method below.
 */
@SuppressLint({ "HandlerLeak", "NewApi" })
public class InternetPlayerActivity extends BaseActivity 
	implements Callback, OnPreparedListener, OnCompletionListener, OnInfoListener,
	OnErrorListener, OnBufferingUpdateListener, OnItemSelectedListener, OnItemClickListener,
	OnKeyListener, OnSeekBarChangeListener, NetwordStatusReceiver.OnConnectivityChangeListener{

	private static final String TAG = "PlayerActivity";
	private Context context;
	private NetwordStatusReceiver netReceiver;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private MediaPlayer mediaPlayer;
	// Channel last resolved by playTV; onError reads its URL array to choose the next address.
	private LiveInternetTV currentProg;
	private JsonArrayRequest epgRequest;
	// True only after a HANDLE_SEEK_TO message and cleared by playTV. While it is true, playTV
	// skips its already-playing shortcut and onCompletion does not restart the stream.
	private boolean isTimeshift;
	private String curTimeshiftUrl;
	// Seek step in milliseconds, applied as the seek bar's key increment.
	private int stepLength;
	
	/** setup views **/
	private SeekBar progressView;
	private Spinner stepLengthView;
	private View timeshiftLayout;
	private TextView timeshiftToLiveBtn;
	private TextView timeshiftStartTimeView;
	private TextView timeshiftCurrentTimeView;
	private TextView loadingTextView, packageTextView;
	private ImageView loadingImageView, waterMarkImageView;
	private ListView programsListView;
	/** @end IDs of views **/
	private TextView tvNumber;
	private Timer timer;
	private TimerTask timerTask;
	// Replaced in onCreate by the localized date format plus " HH:mm".
	private String timeshiftTimeFormat = "MM-dd HH:mm";
	private List<LiveInternetTV> programsList = new ArrayList<LiveInternetTV>();
	private List<LiveEpg> epgList = new ArrayList<LiveEpg>();
	private LinearLayout menuLayout;
	private GridView epgGridView;
	private LiveProgramListAdapter programsAdapter;
	private EpgGridAdapter epgAdapter;
	// currentPosition indexes programsList, currentUrlIndex indexes the current channel's URL
	// array, and currentId is the id last handed to the player, which notifyProgramsChanged checks
	// against each refreshed list.
	private int classId, currentPosition = 0, currentUrlIndex = 0, currentId;
	private String className;
	private AlertDialog dialog;
	
	private Timer closeTVListTimer = new Timer();
	
	// Distinct codes for Handler messages; each is handled by one case of handleMessage.
	private static final int HANDLE_HIDE_CONTROLLER = 0x1003;
	private static final int HANDLE_INPUT_NUMBER = 0x1001;
	private static final int HANDLE_INPUT_NUMBER_HIDE = 0x1002;
	private static final int HANDLE_SEEK_TO = 0x10004;
	
	private Timer inputNumberTimer, controllerTimer, operateTimer;
	
	// Set for one second after a D-pad channel change, so held or repeated keys cannot skip
	// several channels at once.
	private boolean userOperateBusy;
	// True from a user seek-bar change until the 500 ms debounce task in onProgressChanged fires.
	private boolean operating;
	
	/**
	 * 数字输入
	 */
	private String inputNumber = null;
	
	// Timer tasks run on their own threads, so they send these messages and all view changes
	// happen on the main thread.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
			case HANDLE_INPUT_NUMBER:
				// Parses the typed digits. For example "07" gives 7, which means list index 6.
				// With 10 channels, "12" gives index 11, which is out of range and only shows the
				// toast.
				int number = Integer.parseInt(inputNumber);
				Log.i(TAG, "input number " + number);
				if (number < 0) { // 数字无效，清除
					handler.sendEmptyMessage(HANDLE_INPUT_NUMBER_HIDE);
				} else {
					tvNumber.setText(number + "");
					// The channel shown by the number is already selected, so only the number
					// display changes.
					if (number - 1 == currentPosition) { // 选中的频道没变
						// do nothing
					} else {
						// 检查号码有效性
						if (number <= 0 || number - 1 >= programsList.size()) {
							Toast.makeText(context, R.string.live_invalid_number,
									Toast.LENGTH_SHORT).show();
						} else {
							currentPosition = number - 1;
							if (programsListView != null)
								programsListView.setSelection(currentPosition);
							playTV();
						}
					}
					// Whatever the outcome, the number stays on screen for two seconds and then
					// HANDLE_INPUT_NUMBER_HIDE clears it.
					if (inputNumberTimer != null) {
						inputNumberTimer.cancel();
					}
					inputNumberTimer = new Timer();
					inputNumberTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							handler.sendEmptyMessage(HANDLE_INPUT_NUMBER_HIDE);
						}}, 2000);
				}
				// Cleared so the next digit key starts a fresh entry.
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
			case HANDLE_HIDE_CONTROLLER:
				timeshiftLayout.setVisibility(View.GONE);
				break;
			case HANDLE_SEEK_TO:
				// A settled seek only marks playback as timeshifted, which changes how playTV and
				// onCompletion behave.
				isTimeshift = true;
				break;
			}
		}
	};
	// Marks the two-second window in which a second Back press exits.
	private boolean isExit = false;

	// Order matters here. The surface callback is added in initMediaPlayer before any list exists,
	// and the refresh timer starts last; whichever of surfaceCreated and the first list load comes
	// second makes playTV actually start a stream.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_player);
		context = this.getApplicationContext();
		netReceiver = new NetwordStatusReceiver(this);
		surfaceView = this.findViewById(R.id.surfaceView);
		progressView = this.findViewById(R.id.progress_view);
		stepLengthView = this.findViewById(R.id.key_step_length_view);
		timeshiftLayout = this.findViewById(R.id.timeshift_control_layout);
		timeshiftToLiveBtn = this.findViewById(R.id.timeshift_to_live_btn);
		timeshiftStartTimeView = this.findViewById(R.id.timeshift_start_time_view);
		timeshiftCurrentTimeView = this.findViewById(R.id.timeshift_current_time_view);
		loadingImageView = this.findViewById(R.id.loadingImageView);
		loadingTextView = this.findViewById(R.id.loadingTextView);
		programsListView = this.findViewById(R.id.programsListView);
		epgGridView = this.findViewById(R.id.epgGridView);
		packageTextView = this.findViewById(R.id.packageTextView);
		waterMarkImageView = this.findViewById(R.id.waterMarkImageView);
		menuLayout = this.findViewById(R.id.menuLayout);
		tvNumber = this.findViewById(R.id.program_number);
		dialog = new AlertDialog.Builder(this).create();
		
			
		/** network change listener **/
		netReceiver.setOnConnectivityChangeListener(this);
		netReceiver.register();	
		/** initialize the media player **/
		initMediaPlayer();
		// A missing extra leaves -1. Id 0 shows the generic list title instead of the category
		// name.
		classId = this.getIntent().getIntExtra("classId", -1);
		className = this.getIntent().getStringExtra("className");
		timeshiftTimeFormat = this.getString(R.string.record_date_format)
				+ " HH:mm";
		if (classId == 0) {
			packageTextView.setText(R.string.live_player_list_title);
		} else {
			packageTextView.setText(className);
		}
		programsAdapter = new LiveProgramListAdapter(context, programsList);
		programsListView.setAdapter(programsAdapter);
		stepLengthView.setAdapter(new StepListAdapter());
		// Index 2 is the one-minute entry in the spinner switch. stepLength is also set directly
		// because the spinner listener is only attached later, in setListener.
		stepLengthView.setSelection(2);
		stepLength = 1 * 60 * 1000;
		/** load watermark image from server **/
		getWaterMarkFromServer();
		/** set listeners **/
		programsListView.setOnItemSelectedListener(this); 
		programsListView.setOnItemClickListener(this);
		programsListView.setOnKeyListener(this);
		progressView.setOnSeekBarChangeListener(this);
		setListener();
		/** @end set listeners **/
		/** start the refresh timer **/
		startTimer();

	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// onCreate already started the timer, so the null check prevents a second one. While the
		// renew dialog is showing, polling stays off, because that dialog's second button restarts
		// it.
		if (timer == null && !dialog.isShowing())
		{
			startTimer();
		}
	}

	// Stops list polling while the activity is not in the foreground; onResume restarts it.
	@Override
	protected void onPause() {
		/** cancel the refresh timer timer ***/
		cancelTimer();		
		super.onPause();
	}
	
	private void setListener()
	{
		// Any key inside the timeshift controls postpones their auto-hide. Returning false lets
		// the key still be handled normally.
		timeshiftLayout.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				resetControllerTimer();
				return false;
			}
		});
		/** 切到正在播放的直播节目 **/
		timeshiftToLiveBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d(TAG, "onClick " + isTimeshift);
				// Only acts while timeshifted; playTV clears the flag and restarts the current
				// channel live.
				if (isTimeshift)
				{
					playTV();
				}
			}
		});
		stepLengthView.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions must match the order of the step_length string array. For example,
				// position 3 gives 20,000 ms. Any other position keeps the previous value but
				// still reapplies it as the increment.
				switch (position)
				{
				case 0: /** 30min **/
					stepLength = 30*60*1000;
					break;
				case 1: /** 5 min **/
					stepLength = 5*60*1000;
					break;
				case 2: /** 1 min **/
					stepLength = 1*60*1000;
					break;
				case 3: /** 20s **/
					stepLength = 20*1000;
					break;
				
				}
				progressView.setKeyProgressIncrement(stepLength);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
	}
	
	/**
	 * 起动计时器
	 */
	private void startTimer()
	{
		// Delay 0 and period 60000 give one fetch at once and then one per minute. The fetch only
		// queues a Volley request, whose response is delivered on the main thread.
		timer = new Timer();
		timerTask = new TimerTask(){
			@Override
			public void run() {
				getLiveTvListFromServer(classId);
			}
		};
		timer.schedule(timerTask, 0, 60000);
	}
	
	private void cancelTimer()
	{
		// Both references are nulled so that onResume's null check can start a new timer.
		if (timerTask != null)
		{
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}
	
	// Each call replaces the pending hide task, so the controls disappear 20 s after the last
	// interaction.
	private void resetControllerTimer()
	{
		if (controllerTimer != null)
		{
			controllerTimer.cancel();
		}
		controllerTimer = new Timer();
		controllerTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(HANDLE_HIDE_CONTROLLER);
			}}, 20*1000);
	}
	
	/**
	 * 初始化媒体播放器
	 */
	private void initMediaPlayer()
	{
			// The player is only created here. Its display and listeners are attached in
			// surfaceCreated, which is also where playback first starts.
			mediaPlayer = new MediaPlayer();
			surfaceHolder = surfaceView.getHolder();
			surfaceHolder.setKeepScreenOn(true);
			surfaceHolder.addCallback(this);
	}
	
	/**
	 * 从服务器获取水印图片
	 */
	private void getWaterMarkFromServer()
	{
		String imagePath = sp.getImagePath("../res/logo/watermark.png");
		// Width and height limits of 0 keep the bitmap at full size, decoded as RGB_565. On
		// failure the watermark is cleared.
		ImageRequest request = new ImageRequest(imagePath, 
				new Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap bitmap) {
						waterMarkImageView.setImageBitmap(bitmap);
					}
				}, 0, 0, Config.RGB_565, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						waterMarkImageView.setImageBitmap(null);
					}
		});
		VolleySingleton.getVolleySingleton(context.getApplicationContext()).addToRequestQueue(request);
	}
	
	/**
	 * 显示水印，先决条件是设置中开启
	 * @param show
	 */
	private void showWaterMarkImage(boolean show)
	{
		// Shown only when the caller asks for it and the watermark setting is on; playTV hides it
		// and onPrepared shows it.
		if (show && DataApplication.getInstance().getSettings().isShowWaterMark())
		{
			waterMarkImageView.setVisibility(View.VISIBLE);
		} else {
			waterMarkImageView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示加载信息
	 * @param message
	 * @param showImage
	 */
	private void showLoading(String message, boolean showImage)
	{
		if (showImage)
		{
			loadingImageView.setVisibility(View.VISIBLE);
		} else {
			loadingImageView.setVisibility(View.GONE);
		}
		// An empty message hides the text line, which is how closeLoading hides both views. The
		// message must not be null.
		if (message.equals(""))
		{
			loadingTextView.setVisibility(View.GONE);
		} else {
			loadingTextView.setVisibility(View.VISIBLE);
			loadingTextView.setText(message);
		}
	}
	
	/**
	 * 关闭加载提示
	 */
	private void closeLoading()
	{
		showLoading("", false);
	}
	
	/**
	 * 从服务器获取电视列表
	 * @param classId 电视分类ID
	 */
	private void getLiveTvListFromServer(int classId)
	{
		// The request carries the category id and the device's MAC address.
		String url = "http://iptv-server.example:8980/live/webService/customProgram?categoryId=" + classId + "&mac=" + IptvUtil.getMacAddress(context);
		JsonArrayRequest request = new JsonArrayRequest(url, new Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray array) {
				try {
					GsonArray<LiveInternetTV> gsonArray = new GsonArray<LiveInternetTV>(LiveInternetTV.class);
					List<LiveInternetTV> list = gsonArray.fromJSONArray(array);
					// Runs on every poll. A null or empty list, a parse exception or a network
					// error reaches showError, which finishes the activity.
					if (list != null && list.size() > 0) {
						// Restores the position of the last channel saved in onPrepared when its
						// id appears in the list. Otherwise currentPosition is left as it was.
						int lastID = sp.getLastInternetLiveProg();
						if (lastID > 0) {
							for (LiveInternetTV temp : list) {
								if (temp.getId() == lastID) {
									currentPosition = list.indexOf(temp);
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
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showError();
			}
		});
		VolleySingleton.getVolleySingleton(this.getApplicationContext()).addToRequestQueue(request);
	}
	
	/**
	 * 通知列表刷新
	 * @param list
	 */
	protected void notifyProgramsChanged(List<LiveInternetTV> list) {
		// Only a change in list size is acted on. A refreshed list of the same length with
		// different entries is ignored.
		if (programsList.size() != list.size())
		{
			if (programsList.size() != 0)
			{
				// Checks whether the channel now playing, by currentId, is still present in the
				// new list.
				boolean isIn = false;
				for (LiveInternetTV tv : list) {
					if (tv.getId() == currentId) {
						isIn = true;
						break;
					}
				}
				if (isIn) {
					programsList.clear();
					programsList.addAll(list);
					programsAdapter.refresh(list);
				} else {
					try {
						if (mediaPlayer != null) {
							mediaPlayer.stop();
						}
					} catch (IllegalStateException e) {}
					// Polling stops while the dialog is open, so no further refresh can show it a
					// second time. The dialog's second button restarts the timer.
					cancelTimer();
					showRenewDialog(list);
				}
			}
			else
			{
				// First load: the list is adopted, the restored position is selected and playback
				// starts.
				programsList.clear();
				programsList.addAll(list);
				programsAdapter.refresh(list);
				programsListView.setSelection(currentPosition);
				if (!programsList.isEmpty())
					playTV();
			}
		}
	}
	
	// The first button finishes the activity. The second adopts the new list, restarts polling and
	// plays its first channel. The custom layout is set after show() so that it replaces the
	// content the dialog builds when first shown.
	private void showRenewDialog(final List<LiveInternetTV> list) {
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		Button dialogEnterButton = window.findViewById(R.id.dialogEnterButton);
		Button dialogCancelButton = window.findViewById(R.id.dialogCancelButton);
		TextView dialogContentTextView = window.findViewById(R.id.dialogContentTextView);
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

	/**
	 * 显示错误信息
	 */
	protected void showError() {
		// Long toast, then the activity closes.
		Toast.makeText(this, R.string.live_player_null, Toast.LENGTH_LONG).show();
		finish();			
	}
	
	@Override
	protected void onStop() {
		if (closeTVListTimer != null){
			closeTVListTimer.cancel();
			closeTVListTimer = null;
		}
		super.onStop();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * 播放选中的电视频道
	 */
	private void playTV()
	{
		// IndexOutOfBoundsException
		currentProg = currentPosition >= 0 && currentPosition < programsList.size() ? programsList.get(currentPosition) : null;
		// currentProg is null when currentPosition is outside the list, for example before the
		// first load, and then nothing is played.
		try {
			if (currentProg == null) return;
			// Avoids re-buffering when the same live channel is picked again. If isPlaying throws,
			// for example on a player nulled by surfaceDestroyed, the exception is logged and the
			// player is rebuilt below.
			if (!isTimeshift && currentId == currentProg.getId() && mediaPlayer.isPlaying()) {
				return;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		// Any channel start leaves timeshift and puts the player back to the idle state before
		// setDataSource.
		isTimeshift = false;
		resetMediaPlayer();
		currentId = currentProg.getId();
		showWaterMarkImage(false);
		// Shows a one-based label, for example "3.Name" for position 2, matching the list
		// numbering.
		showLoading(currentPosition + 1 + "." +  currentProg.getName(), true);
		try {
			if (currentProg.getUrls() != null && currentProg.getUrls().length > 0) {
				// Each start begins at the first URL; onError advances through the rest.
				currentUrlIndex = 0;
				Uri uri = Uri.parse(currentProg.getUrls()[currentUrlIndex].getAddress());
				mediaPlayer.setDataSource(context, uri);
				Log.i(TAG, "MediaPlayer prepare uri:" + uri);
				// Asynchronous: the result arrives in onPrepared or onError.
				mediaPlayer.prepareAsync();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (timeshiftLayout.getVisibility() == View.VISIBLE)
		{
			timeshiftLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 重置媒体播放器
	 */
	private void resetMediaPlayer()
	{
				// stop() is guarded because it throws IllegalStateException in some player states.
				// reset() returns the player to idle so a new data source can be set.
				if (mediaPlayer != null)
				{
					try {
						if (mediaPlayer.isPlaying()){
							mediaPlayer.stop();
						}
					} catch (IllegalStateException e) {}
					mediaPlayer.reset();
				}
				else {
					mediaPlayer = new MediaPlayer();
				}
	}
	
	@Override
	protected void onDestroy() { 
		// Balances the register call in onCreate.
		netReceiver.unregister();
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { //设备的menu键
		menu.add("menu");
		return true;
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) { 
		// Toggles the activity's own menu overlay. Returning false suppresses the system menu.
		openMenu();
		return false;//覆盖默认的MENU键事件
	} 
	
	private void openMenu()
	{
		if (menuLayout.getVisibility() == View.GONE)
		{
			menuLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			menuLayout.setVisibility(View.GONE);
		}
	}
	
	private void destroyActivity(){
		// Releases the player before finishing; afterwards mediaPlayer is null.
		if (mediaPlayer != null)
		{
			try {
				if (mediaPlayer.isPlaying()){
					mediaPlayer.stop();
				}
			} catch (IllegalStateException e) {}
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		finish();	
	}
	/**
	 * 双击退出视屏
	 */
	private void exitBy2Click() {
		Timer tExit = null;
		// The first press arms the flag and shows a hint, and a timer disarms it after two
		// seconds. A second press within that window exits.
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, R.string.live_player_click_exit, Toast.LENGTH_LONG)
					.show();
			tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
		} else {
			destroyActivity();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Retries with the channel's next URL in a loop. With three URLs the indices go 0, 1, 2,
		// 0, and cycling continues for as long as errors keep coming.
		Log.e(TAG, "onError(" + what + " ," + extra + ")");
		try {
			if (currentProg.getUrls() != null && currentProg.getUrls().length > 0) {
				currentUrlIndex++;
				if (currentUrlIndex >= currentProg.getUrls().length) {
					currentUrlIndex = 0;
				}
				Uri uri = Uri.parse(currentProg.getUrls()[currentUrlIndex].getAddress());
				mediaPlayer.reset();
				mediaPlayer.setDataSource(context, uri);
				Log.i(TAG, "MediaPlayer prepare uri:" + uri);
				mediaPlayer.prepareAsync();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		Log.w(TAG, "mediaPlayer onCompletion");
		// A live stream that ends is restarted. isPlaying is false by then, so playTV's shortcut
		// does not apply.
		if (!isTimeshift)
			playTV();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.i(TAG, "MediaPlayer onPrepared.");
		int mVideoWidth = mediaPlayer.getVideoWidth();
        int mVideoHeight = mediaPlayer.getVideoHeight();
        // Zero dimensions mean no video size is known yet, so playTV prepares the channel again.
        // Otherwise the surface is sized to the video and playback starts.
        if (mVideoHeight != 0 && mVideoWidth != 0) { 
        	surfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
			mediaPlayer.start();
			closeLoading();
			showWaterMarkImage(true);
		} else { // 重新播放
			playTV();
		}
        // Saved on every prepare, including a retry; the next list load uses it to restore the
        // position.
        sp.setLastInternetLiveProg(currentId);
        ScaleUtils.setVideoScaleMode(3);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d(TAG, "mediaPlayer surfaceChanged:" + width + "*" + height);
		ScaleUtils.setVideoScaleMode(3);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i(TAG, "surfaceCreated");
		// surfaceDestroyed nulls the player, so a returning surface needs a new one. Listeners
		// must be attached before playTV prepares.
		if (mediaPlayer == null)
		{
			mediaPlayer = new MediaPlayer();
		}
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setDisplay(surfaceHolder);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setScreenOnWhilePlaying(true);
		playTV();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i(TAG, "surfaceDestroyed");
		// The player is released here and set to null.
		sp.setLastPlay(IptvSP.LAST_PLAY_NONE);
		// The player is released together with its surface; surfaceCreated builds a new one.
		if (mediaPlayer != null)
		{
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
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		Log.i(TAG, "onInfo:(" + what + "," + extra + ")");
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		Log.d(TAG, "onBufferingUpdate " + percent);
		// Any buffering progress hides the timeshift controls.
		if (timeshiftLayout.getVisibility() == View.VISIBLE)
		{
			timeshiftLayout.setVisibility(View.GONE);
		}
		if (!operating)
		{
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Selecting, not clicking, a channel loads its programme grid. The grid stays hidden until
		// a non-empty reply arrives.
		epgGridView.setVisibility(View.INVISIBLE);
		LiveInternetTV tv = programsList.get(position);
		String url = sp.getUrl("GetLiveEPG") + "?liveId=" + tv.getId();
		if (epgRequest != null)
		{
			// Cancelling the previous request stops a late reply for an earlier channel from
			// filling the grid.
			epgRequest.cancel();
		}
		epgRequest = new JsonArrayRequest(url, new Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray array) {
				try {
					GsonArray<LiveEpg> gsonArray = new GsonArray<LiveEpg>(LiveEpg.class);
					epgList = gsonArray.fromJSONArray(array);
					if (epgList != null && epgList.size() > 0) {
						epgGridView.setVisibility(View.VISIBLE);
						epgAdapter = new EpgGridAdapter(context, epgList);
						epgGridView.setAdapter(epgAdapter);
					}
				} catch (Exception e) {
					epgGridView.setVisibility(View.INVISIBLE);
				}
				// Focus returns to the channel list so D-pad navigation is not taken by the new
				// grid.
				programsListView.requestFocus();
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				epgGridView.setVisibility(View.INVISIBLE);
			}
		});
		VolleySingleton.getVolleySingleton(this.getApplicationContext()).addToRequestQueue((epgRequest));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A click both moves the position and plays, unlike selection, which only loads programme
		// data.
		currentPosition = position;
		playTV();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (v.getId() == R.id.programsListView)
		{
			if (event.getAction() == KeyEvent.ACTION_DOWN)
			{
				switch (keyCode)
				{
				case KeyEvent.KEYCODE_DPAD_UP:
					// Selection wraps: Up on the first item jumps to the last, and Down on the
					// last jumps to the first.
					if (programsListView.getSelectedItemPosition() == 0)
					{
						programsListView.setSelection( programsListView.getCount() - 1);
						return false;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if (programsListView.getSelectedItemPosition() == programsListView.getCount() - 1)
					{
						programsListView.setSelection(0);
						return false;
					}
					break;
				}
			}
		}
		return false;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
	        switch (keyCode) {
	        // Back closes the menu first, then the timeshift controls, then needs a double press
	        // while playing; when nothing is playing it exits at once.
	        case KeyEvent.KEYCODE_BACK:
			{
				if (menuLayout.getVisibility() == View.VISIBLE) 
				{
					menuLayout.setVisibility(View.GONE);
				} else if (timeshiftLayout.getVisibility() == View.VISIBLE){
					timeshiftLayout.setVisibility(View.GONE);
				} else if (mediaPlayer.isPlaying()) {
						exitBy2Click();
				} else {
					destroyActivity();
				}
				return true;
			}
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
				// The first and second digits each restart a two-second commit timer, while a
				// third digit commits at once. For example, typing 1, 2, 3 sends "123"
				// immediately, but typing 4 and pausing selects channel 4 after two seconds.
				int number = keyCode - KeyEvent.KEYCODE_0;
				// Cancelling the pending commit lets each new digit extend the entry window.
				if (inputNumberTimer != null) {
					inputNumberTimer.cancel();
				}
				if (inputNumber == null) {// 开始输入数字
					inputNumber = number + "";
					tvNumber.setText(inputNumber + "--");
					tvNumber.setVisibility(View.VISIBLE);
					inputNumberTimer = new Timer();
					inputNumberTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							handler.sendEmptyMessage(HANDLE_INPUT_NUMBER);
						}}, 2000);
				} else if (inputNumber.length() == 1) {
					inputNumber += number;
					tvNumber.setText(inputNumber + "-");
					tvNumber.setVisibility(View.VISIBLE);
					inputNumberTimer = new Timer();
					inputNumberTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							handler.sendEmptyMessage(HANDLE_INPUT_NUMBER);
						}}, 2000);
				} else if (inputNumber.length() == 2) {
					inputNumber += number;
					handler.sendEmptyMessage(HANDLE_INPUT_NUMBER);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// do nothing;
				break;
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				if (timeshiftLayout.getVisibility() != View.VISIBLE)
				{
					openMenu();
				}
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				// Ignored while the channel-change throttle is active or the timeshift controls
				// are showing. Up moves to the next channel and wraps from the last to the first.
				// With the menu open, only the position moves and nothing is played.
				if (!(userOperateBusy || timeshiftLayout.getVisibility() == View.VISIBLE))
				{
					setUserOperateBusy();
					if (currentPosition == programsList.size() - 1)
					{
						currentPosition = 0;
					}
					else
					{
						currentPosition++;
					}
					if (menuLayout.getVisibility() == View.GONE)
					{
						programsListView.setSelection(currentPosition);
						playTV();
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// Mirror of Up: moves to the previous channel and wraps from the first to the
				// last.
				if (!(userOperateBusy || timeshiftLayout.getVisibility() == View.VISIBLE))
				{
					setUserOperateBusy();
					if (currentPosition == 0)
					{
						currentPosition = programsList.size() - 1;
					}
					else
					{
						currentPosition--;
					}
					if (menuLayout.getVisibility() == View.GONE)
					{
						playTV();
						programsListView.setSelection(currentPosition);
					}
				}
				break;
			default:
	           break;
        }
    }

    // Except for Back, which returns early, every key also reaches the default handling.
    return super.onKeyDown(keyCode, event);
}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, final int progress,
			boolean fromUser) {
		Log.d(TAG, "onProgressChanged() " + progress);
		// Only user drags count. Each change restarts a 500 ms debounce, so only the final
		// position posts HANDLE_SEEK_TO, with the progress in arg1. Dragging also keeps the
		// controls visible.
		if (fromUser)
		{
			operating = true;
			if (operateTimer != null)
			{
				operateTimer.cancel();
			}
			operateTimer = new Timer();
			operateTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					operating = false;
					Log.d(TAG, "onProgressChanged() " + progress);
					handler.sendMessage(handler.obtainMessage(HANDLE_SEEK_TO, progress, 0));
				}
			}, 500);
			resetControllerTimer();
		}
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	// Row numbers are position plus one, the same numbering the digit keys use.
	public class LiveProgramListAdapter extends BaseAdapter
	{

		private List<LiveInternetTV> list;
		private Context context;
		public LiveProgramListAdapter(Context context, List<LiveInternetTV> list)
		{
			this.list = list;
			this.context = context;
		}
		
		/**
		 * Keeps the reference it is given. Callers pass the fresh server list after copying it
		 * into programsList, so both hold the same entries.
		 */
		public void refresh(List<LiveInternetTV> list)
		{
			this.list = list;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on each call and hides the row icon.
			LiveInternetTV liveTV = list.get(position);
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = vi.inflate(R.layout.program_list_item, null);
			ImageView imageView = view.findViewById(R.id.imageView);
			TextView nameTextView = view.findViewById(R.id.nameTextView);
			TextView numberTextView = view.findViewById(R.id.numberTextView);
			numberTextView.setText((position+1) + ".");
			nameTextView.setText(liveTV.getName());
			imageView.setVisibility(View.GONE);
			return view;
		}
	}
	
	// Labels come from the step_length array, whose order must match the step switch in
	// setListener.
	private class StepListAdapter extends BaseAdapter
	{
		private String[] array;
	
		public StepListAdapter()
		{
			array = getResources().getStringArray(R.array.step_length);
		}
		@Override
		public int getCount() {
			return array != null ? array.length : 0;
		}

		@Override
		public String getItem(int position) {
			return array != null && position < array.length ? array[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String item = getItem(position);
			TextView view = new TextView(InternetPlayerActivity.this);
			view.setGravity(Gravity.CENTER);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.video_menu_text_size));
			// For example, 30 px text gives 10 px of padding above and below.
			int padding = (int) (view.getTextSize()/3); // vertical padding of a third of the text size
			view.setPadding(0, padding, 0, padding);
			view.setText(item);
			return view;
		}
		
	}

	@Override
	public void onNetChange(int type, boolean connected) {
		// Only an Ethernet reconnect restarts playback; playTV does nothing if the same channel is
		// already playing live.
		if (type == ConnectivityManager.TYPE_ETHERNET && connected)
		{
			playTV();
		}
	}
	
	private void setUserOperateBusy() {
		// Clears the flag after one second. The timer cancels itself so that its thread ends.
		userOperateBusy = true;
		final Timer busyTimer = new Timer();
		busyTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				userOperateBusy = false;
				busyTimer.cancel();
			}
		}, 1000);
	}
}
