/*
 * Base activity for the app's screens: it loads a shared typeface, shows a background picture or a
 * background video, and while resumed checks every 30 seconds whether the client is disabled,
 * showing a blocking dialog if so. The video comes either from a MediaPlayer stream list fetched
 * from the server or, on the SYVOVIO backend, from a TV program. onResume starts the timer and
 * registers the broadcast receiver, and onPause undoes both, so the two must stay paired. The
 * video follows the surface lifecycle, and startActivity stops it first, saving the position in a
 * static field so the next screen resumes from there.
 */
package com.rennolix.iptv.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.syvovio.tvos.dtv.ChTvInterface;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;
import com.rennolix.frame.GsonArray;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * 基本Activity类
 * 同时检测客户是否是被禁用的
 */
@SuppressLint({"HandlerLeak", "SimpleDateFormat", "NewApi"})
public class BaseActivity extends Activity {

	protected Context context;
	protected IptvSP sp;
	// Created once in onCreate and reused for every disabled-client prompt; whether it is showing
	// decides if onClientUpdate and showDisabledDialog show it or cancel it.
	private AlertDialog dialog;
	protected String TAG = "IPTV DEBUG";
    // Shared with TitleActivity, which advances it one second per clock tick; the 30-second
    // handler message replaces it with the application's calendar.
    protected Calendar calendar = Calendar.getInstance();
	private ClientUpdateReceiver clientRec;
	private ImageView mBackGroundImage;
    private ImageView mBackgroundImageOther;
	private Timer timer;
	private TimerTask task;



	// Message code for the periodic disabled check; TitleActivity uses the same value, but each
	// code is sent to its own Handler, so they do not collide.
	private static final int HANDLER_SHOW_DISABLE_DIALOG = 0x12345;
	
	// Loaded once per process on a background thread; it stays null until that thread finishes, so
	// readers must allow for null.
	public static Typeface fangzhengxiyuan;
	
	protected BaseFragment mFragment;
	

    private SurfaceView mBackGroundVideo;
    private MediaPlayer mBackGroundPlayer;
    // Static, so the position saved by one activity before it starts another is seen by the next
    // activity's player, which seeks there once prepared.
    private static int curBgPosition;
    // Video paths from the GetAdvVideo response; replaced only when a response is non-empty.
    private List<String> bgList;
    // Next index into bgList, taken modulo its size so playback cycles through the list.
    private int curBgIndex;
    private ChTvInterface mBackGroundTVInterface;
    private LinearLayout welcomeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = this;
		sp = new IptvSP(context);
		// Trimmed to the simple class name, e.g. "vod.VodActivity" becomes "VodActivity".
		TAG = this.getLocalClassName();
		
		if (TAG.indexOf(".")>=0) {
			TAG = TAG.substring(TAG.lastIndexOf(".")+1,TAG.length());
		}
		
		dialog = new AlertDialog.Builder(this).create();
		clientRec = new ClientUpdateReceiver();

        // These lookups find views only if the subclass set its content view before calling
        // super.onCreate; otherwise they return null and the background setup is skipped.
        mBackGroundVideo = (SurfaceView)findViewById(R.id.bg_video_view);
        initBackgroundPicture();
        if( mBackGroundVideo != null ) {
            initBackGround();
        }

        // The inner check skips the load when another thread has already set the font.
        if (fangzhengxiyuan == null) {
            new Thread() {
                @Override
                public void run() {
                    try{
                        if (fangzhengxiyuan == null) {
                            fangzhengxiyuan = Typeface.createFromAsset(getAssets(),
                                    "fonts/fangzhengxiyuan.ttf");
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }.start();

        }


	}

    private void initBackgroundPicture(){
        mBackGroundImage = (ImageView)findViewById(R.id.bg_image_view);
        welcomeLayout = (LinearLayout)findViewById(R.id.welcome_layout);
        mBackgroundImageOther  = (ImageView)findViewById(R.id.other_activity_bg_view);
        // Only the secondary-screen background view triggers an image load here; the main
        // background picture is loaded later by showDefaultBackground.
        if(mBackgroundImageOther != null){
            showBgImage(1);
        }

    }

    // Flag 1 loads the secondary menu picture into the other-activity view; 2 loads the welcome
    // picture and any other value the home picture into the main background view. Glide shows the
    // bundled drawable if the server image fails.
    private void showBgImage(int flag){
        String url;
        ImageView imageView;
        Drawable defaultDrawable;
        System.gc();
        if(flag == 1) {
            url = sp.getUrl("res/logo/secondary_menu_background.png");
            defaultDrawable = getResources().getDrawable(R.drawable.bg_main);
            imageView = mBackgroundImageOther;
        }else if(flag==2){
            url = sp.getUrl("res/logo/welcome_background.png");
            defaultDrawable = getResources().getDrawable(R.drawable.bg_main_andwelcome);
            imageView = mBackGroundImage;
        }else{
            url = sp.getUrl("res/logo/home_background.png");
            defaultDrawable = getResources().getDrawable(R.drawable.bg_main_andwelcome);
            imageView = mBackGroundImage;
        }

        Glide.with(getApplicationContext())
                .load( Uri.parse(url) )
                .error( defaultDrawable )
                .into( imageView );

    }

    @Override
	protected void onResume() {
		
		// A new Timer is made on each resume because onPause cancels it and a cancelled Timer
		// cannot schedule again; it first runs at once, then every 30000 ms. The task runs on the
		// timer thread, so it only posts a message for the handler.
		timer = new Timer();
		task = new TimerTask() {
			
			@Override
			public void run() {
				handler.sendEmptyMessage(HANDLER_SHOW_DISABLE_DIALOG);
			}
		};
		timer.schedule(task, 0, 30000);

    	IntentFilter filter = new IntentFilter();  
        filter.addAction("com.rennolix.iptv2.TIME_UPDATE");  
        filter.addAction("com.rennolix.iptv2.SETTING_UPDATE");  
  
        // Registered here and unregistered in onPause; the calls must stay paired, or onPause
        // would unregister a receiver that is not registered.
        registerReceiver(clientRec, filter);
		
		super.onResume();
		
	}
	
	@Override
	protected void onPause() {

		unregisterReceiver(clientRec);

		if (task != null) {
			task.cancel();
			task = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	
		super.onPause();

	}

	// Hook for subclasses, called on each TIME_UPDATE broadcast while resumed; it does nothing
	// here.
	protected void onTimeUpdate(){
		
	}


    // Dismisses the disabled dialog once the application reports the client enabled, or shows it
    // when the client is disabled and the dialog is not already up.
    protected void onClientUpdate() {
        if (DataApplication.getInstance().isEnabled()) {
        	if (dialog.isShowing()) {
        		dialog.dismiss();
        	}
        } else {
        	if (!dialog.isShowing()) {
        		showDisabledDialog();
        	}
        }
    }
    
    // Refetches the video list only when a player exists and is not playing; isPlaying can throw
    // IllegalStateException in some player states, and the list is then fetched anyway. With no
    // player, nothing happens.
    protected void onSettingsUpdate() {
        try{
            if( mBackGroundPlayer != null && !mBackGroundPlayer.isPlaying()) {
                getVideoBGFromServer();
            }
        }catch(Exception e){
            getVideoBGFromServer();
        }
    }
    

	@Override
	public void startActivity(Intent intent) {

        // Index area 1 means a picture background, so the default image is shown before leaving.
        if( DataApplication.getInstance().getSettings().getIndexArea() == 1 ) {
            showDefaultBackground();
        }


        // The background is stopped before the next activity appears; the video position goes into
        // the static curBgPosition so the next screen continues from it. Stop errors are ignored
        // so that release still runs.
        if( mBackGroundPlayer != null ) {
            try {
                if (mBackGroundPlayer.isPlaying()) {
                    curBgPosition = mBackGroundPlayer.getCurrentPosition();
                    mBackGroundPlayer.stop();
                }
            }catch(Exception e){}
            mBackGroundPlayer.release();
            mBackGroundPlayer = null;
        }else if( mBackGroundTVInterface != null ){
            mBackGroundTVInterface.stopTV();
            mBackGroundTVInterface.release();
            mBackGroundTVInterface = null;
         }

		super.startActivity(intent);
	}

	// Shows the fragment container and replaces its content; the fragment is remembered so
	// stopFragment can remove it. The container stays visible after stopFragment.
	@SuppressLint("NewApi")
	public void startFragment(BaseFragment fragment) {
		
		findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
		
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
		mFragment = fragment;
		
	}
	
	public void stopFragment() {
		
		if (mFragment != null) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.remove(mFragment);
			transaction.commit();
			mFragment = null;
		}
		
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			
			case HANDLER_SHOW_DISABLE_DIALOG:
				// Each 30-second tick first resyncs the shared calendar from the application, then
				// runs the disabled check, which also cancels the dialog once it is no longer
				// needed.
				calendar = DataApplication.getInstance().getCalendar();
			    showDisabledDialog();
				break;
			default:
				break;
			}
		};
	};

	private void showDisabledDialog() {
		// Returns early, cancelling any open dialog, when the client is enabled or this activity
		// is not one of the listed package, player, VOD or search screens. The block therefore
		// appears only on those screens, matched by the end of the local class name.
		if (DataApplication.getInstance().isEnabled() ||
                (!getLocalClassName().endsWith(".PackageActivity") && !getLocalClassName().endsWith(".PlayerActivity") && !getLocalClassName().endsWith(".SoftPlayerActivity") && !getLocalClassName().endsWith(".VodActivity") && !getLocalClassName().endsWith(".VodDetailActivity") && !getLocalClassName().endsWith(".VodPlayerActivity") && !getLocalClassName().endsWith(".SearchActivity"))) {
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			return;
		}
		// BadTokenException is thrown when the activity's window is no longer valid, such as while
		// it is finishing; the dialog is then skipped silently.
		try {
			
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		// The custom layout is set after show, once the dialog has built its window content, so it
		// replaces the default content.
		window.setContentView(R.layout.layout_dialog);
		Button dialogEnterButton = (Button) window.findViewById(R.id.dialogEnterButton);
		Button dialogCancelButton = (Button) window.findViewById(R.id.dialogCancelButton);
		TextView dialogContentTextView = (TextView) window.findViewById(R.id.dialogContentTextView);
		// Only the confirm button is shown and the dialog is not cancelable, so leaving it
		// requires confirming.
		dialogCancelButton.setVisibility(View.GONE);
		dialogContentTextView.setText(R.string.error_diabled);
		
		dialogEnterButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
				
				Intent intent = new Intent();
				intent.setClass(context, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			// Goes through this class's startActivity, so the background video or TV is
    			// stopped first; CLEAR_TOP returns to an existing MainActivity in the task and
    			// finishes the screens above it.
    			startActivity(intent);
			}
		});
		
		dialogCancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		
		dialog.show();
		
		} catch (WindowManager.BadTokenException e) {

		}
	}

    // The surface lifecycle drives the background: creating it starts playback and destroying it
    // stops and releases it. IS_SYVOVIO selects the TV program backend instead of MediaPlayer.
    private void initBackGround(){

        mBackGroundVideo.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

                Log.d(TAG, "surfaceDestroyed");
                // Releases whichever backend surfaceCreated set up, saving the MediaPlayer
                // position for the next surface.
                if( IptvUtil.IS_SYVOVIO ){
                    if( mBackGroundTVInterface != null ){
                        mBackGroundTVInterface.stopTV();
                        mBackGroundTVInterface.release();
                        mBackGroundTVInterface=null;
                    }
                }else {
                    if (mBackGroundPlayer != null) {
                        try {
                            if (mBackGroundPlayer.isPlaying()) {
                                curBgPosition = mBackGroundPlayer.getCurrentPosition();
                                mBackGroundPlayer.stop();
                            }
                        }catch(Exception e){}
                        mBackGroundPlayer.release();
                        mBackGroundPlayer = null;
                    }
                }


            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                Log.d(TAG, "surfaceCreated");

                if( IptvUtil.IS_SYVOVIO ) {

                    try {


                        // The stored number is a 1-based program index: with 5 programs, 3 plays
                        // programs.get(2), while 0 or 6 plays nothing.
                        int number = sp.getBackgroundNumber();
                        mBackGroundTVInterface = new ChTvInterface(context);
                        List<DtvProgram> programs = mBackGroundTVInterface.getDTVProgramList();
                        if( programs != null && !programs.isEmpty() && number > 0 && number<= programs.size() ){


                            DtvProgram bp = programs.get(number-1);
                            if( bp != null ){
                                mBackGroundTVInterface.playTV(bp,false);
                                if( mBackGroundImage != null ) {
                                    mBackGroundImage.setVisibility(View.GONE);
                                }

                                mBackGroundTVInterface.setPlayStatusChangeListener(new ChTvInterface.OnPlayStatusChangeListener() {
                                    @Override
                                    public void onPlayStatusChange(int playStatus) {

                                        // Status 8 shows the picture over the video; any other
                                        // status hides it.
                                        if( playStatus == 8 ){
                                            if( mBackGroundImage != null ) {
                                                mBackGroundImage.setVisibility(View.VISIBLE);
                                            }
                                        }else{
                                            if( mBackGroundImage != null ) {
                                                mBackGroundImage.setVisibility(View.GONE);
                                            }
                                        }

                                    }
                                });




                            }
                        }
                    }catch(Exception e){

                        e.printStackTrace();
                    }


                }else {

                    mBackGroundPlayer = new MediaPlayer();
                    // The player draws onto this surface; playback starts only after prepareAsync
                    // in playBgVideo completes.
                    mBackGroundPlayer.setDisplay(holder);
                    mBackGroundPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mBackGroundPlayer.start();
                            int druation = mp.getDuration();
                            // Resumes at the saved position only if it lies inside the clip: 12000
                            // ms into a 30000 ms clip seeks to 12000, while 0 or a value at or
                            // past the end plays from the start.
                            if (curBgPosition > 0 && curBgPosition < druation) {
                                mp.seekTo(curBgPosition);
                            }
                            if (mBackGroundImage != null) {
                                mBackGroundImage.setVisibility(View.GONE);
                            }
                        }
                    });


                    mBackGroundPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                            if( width > 0 && height > 0 ) {
                                // Sizes the surface buffer to the video; zero sizes, reported when
                                // there is no video, are ignored.
                                mBackGroundVideo.getHolder().setFixedSize(width, height);
                            }
                        }
                    });

                    mBackGroundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The next clip starts from its beginning; with three URLs and
                            // curBgIndex at 1 after the first clip, completions play items 1, 2,
                            // 0, 1 and so on.
                            curBgPosition = 0;
                            playBgVideo(sp.getUrl(bgList.get(curBgIndex++ % bgList.size())));
                        }
                    });

                    mBackGroundPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            Log.e(TAG, "Background onError:" + what + "," + extra);

                            showDefaultBackground();
                            playBgVideo(sp.getUrl(bgList.get(curBgIndex++ % bgList.size())));
                            // Returning true marks the error as handled, so MediaPlayer does not
                            // also call the completion listener; the picture is shown and the next
                            // clip is tried.
                            return true;
                        }
                    });
                    getVideoBGFromServer();
                }

            }
        });


    }

    // Needs mBackGroundPlayer to exist. A failure while setting the source falls back to the
    // picture, while asynchronous failures arrive at the error listener.
    private void playBgVideo(String url){


        Log.e(TAG, "setVideoURI "+url );


        // reset returns the player to idle, which setDataSource requires even after a previous
        // clip. prepareAsync returns at once; the prepared or error listener runs when it finishes.
        mBackGroundPlayer.reset();

        try {
            mBackGroundPlayer.setDataSource(url);
            mBackGroundPlayer.prepareAsync();
        }catch(Exception e){
            e.printStackTrace();
            showDefaultBackground();
        }




    }


    public void getVideoBGFromServer(){
        // Area 1 keeps the static picture and area 2 hides it at once; any other area leaves it
        // visible until the first clip is prepared.
        if( DataApplication.getInstance().getSettings().getIndexArea() == 1 ) {
            showDefaultBackground();
        }else{
            if( DataApplication.getInstance().getSettings().getIndexArea() == 2 ) {
                if( mBackGroundImage != null ) {
                    mBackGroundImage.setVisibility(View.GONE);
                }
            }


            // The device MAC is sent as a query parameter; the response is a JSON array of
            // strings, each turned into a full URL by sp.getUrl.
            String url = sp.getUrl("GetAdvVideo") + "?mac=" + IptvUtil.getMacAddress(context);

            JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray array) {
                    try{

                        // Reset so a fresh list always begins with its first entry; the
                        // post-increment leaves it at 1 for the next completion.
                        curBgIndex = 0;
                        GsonArray<String> gsonArray = new GsonArray<String>(String.class);
                        List<String> list = gsonArray.fromJSONArray(array);
                        if( list != null && !list.isEmpty() ) {

                            bgList = list;
                            playBgVideo(sp.getUrl(bgList.get(curBgIndex++ % bgList.size())));
                        }else {
                            showDefaultBackground();
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        showDefaultBackground();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG, "ad error " + error);
                    error.printStackTrace();
                    showDefaultBackground();
                }
            });

            // Volley delivers both callbacks on the main thread, so they can touch views and the
            // player directly.
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
        }


    }

    // Clears the current bitmap and shows the picture view. With a welcome layout, it loads the
    // welcome picture while that layout is visible and the home picture otherwise; without one,
    // the view is left empty.
    public void showDefaultBackground(){
        if( mBackGroundImage != null ){
            mBackGroundImage.setImageBitmap(null);
            mBackGroundImage.setVisibility(View.VISIBLE);
            if( welcomeLayout != null) {

                if (welcomeLayout.getVisibility() == View.VISIBLE) {
                    showBgImage(2);
                } else {
                    showBgImage(3);
                }
            }
        }

    }
	

	private class ClientUpdateReceiver extends BroadcastReceiver {  
		  
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	    
	        // Only TIME_UPDATE and SETTING_UPDATE are registered in onResume; TIME_UPDATE calls
	        // onTimeUpdate and SETTING_UPDATE calls onSettingsUpdate.
	        if(intent.getAction().contentEquals("com.rennolix.iptv2.TIME_UPDATE")){  

	        	onTimeUpdate();
	        }else{ 
	        	// client updates are ignored here
	        	if (!intent.getAction().contentEquals("com.rennolix.iptv2.CLIENT_UPDATE")){
	        		if (intent.getAction().contentEquals("com.rennolix.iptv2.SETTING_UPDATE")) {
	        			onSettingsUpdate();
	        		}
	        	}
	        	
	        } 
	    } 
	}
	
}
