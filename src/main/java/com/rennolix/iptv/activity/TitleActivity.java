/*
 * Adds a header to the base activity: a clock advanced by one second on each tick of a one-second
 * timer. Every fifth tick it also refreshes the logo, client name, connection or disabled status
 * and welcome text from DataApplication. The timer runs only between onResume and onPause. The
 * clock moves the calendar inherited from BaseActivity, whose 30-second check replaces it with the
 * application's calendar.
 */
package com.rennolix.iptv.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.Client;
import com.rennolix.iptv2.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 标题Activity
 * 增加标题文字和时钟
 * 需要头部显示的Activity可以继承它
 */
@SuppressLint({"HandlerLeak", "SimpleDateFormat"})
public class TitleActivity extends BaseActivity {

	private TextView headTitleTextView;
	private TextView headTimeTextView;
	private TextView headStatusTextView;
	private TextView headWelcomeTextView;
	private ImageView headLogoTextView;
	private Timer timeTimer;
	private TimerTask timeTask;

	private static final int HANDLER_REFRESH_TIME = 0x12345;
	private Locale locale;
	// Tick counter for the header refresh; starting at 0 makes the first tick refresh at once.
	private int times= 0;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		headTitleTextView = (TextView) findViewById(R.id.headTitleTextView);
		headTimeTextView = (TextView) findViewById(R.id.headTimeTextView);
		headStatusTextView = (TextView) findViewById(R.id.headStatusTextView);
		headWelcomeTextView = (TextView) findViewById(R.id.headWelcomeTextView);
		headLogoTextView = (ImageView) findViewById(R.id.head_logo_view);
	}
	
	@Override
	protected void onResume() {
		
		// super.onResume first starts the base 30-second check and receiver; a one-second clock
		// timer is then added, recreated on each resume because onPause cancels it.
		super.onResume();

		timeTimer = new Timer();
		timeTask = new TimerTask() {
			
			@Override
			public void run() {
				timeHandler.sendEmptyMessage(HANDLER_REFRESH_TIME);
			}
		};
		timeTimer.schedule(timeTask, 0, 1000);
		
	}


	@Override
	protected void onPause() {
		
		super.onPause();

		if (timeTask != null) {
			timeTask.cancel();
			timeTask = null;
		}
		if (timeTimer != null) {
			timeTimer.cancel();
			timeTimer = null;
		}
		
	}

	// Sets the logo as the title text's left drawable; a null bitmap, from a failed request or
	// with the logo setting off, uses the bundled room-number icon.
	protected void showLogoView( Bitmap bitmap ){
		if(headTitleTextView != null) {

			if (bitmap != null) {
				Drawable logoDrawable = new BitmapDrawable(getResources(), bitmap);
				headTitleTextView.setCompoundDrawablesWithIntrinsicBounds(logoDrawable, null, null, null);
			}else{
				headTitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.room_number,0,0,0);
			}
		}

	}

	public boolean isShowWelcome() {
		
		return showWelcome;
	}

	public void setShowWelcome(boolean showWelcome) {
		
		this.showWelcome = showWelcome;

	}

	private void showLogoImage(){

		if( DataApplication.getInstance().getSettings().isShowLogo()){
			String logoUrl = sp.getImagePath("../res/logo/logo.png");

			// Max width is the logo view's measured width; max height is twice the title text
			// size, used only when there is no logo view. For example, a 24.5 px text size casts
			// to 24 and gives 48. Zero leaves that side unlimited in Volley.
			ImageRequest request = new ImageRequest(logoUrl,
					new Response.Listener<Bitmap>() {
						@Override
						public void onResponse(Bitmap response) {
							showLogoView(response);
						}
					},headLogoTextView != null ? headLogoTextView.getMeasuredWidth() : 0,
					headLogoTextView == null && headTitleTextView != null ? (int)headTitleTextView.getTextSize()*2 : 0, Bitmap.Config.RGB_565 , new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					showLogoView(null);
				}
			});
			VolleySingleton.getVolleySingleton(context.getApplicationContext()).addToRequestQueue(request);

		}else{
			showLogoView(null);
		}

	}




	private Handler timeHandler = new Handler() {
		public void handleMessage(Message message) {
			
			switch (message.what) {
			
			case HANDLER_REFRESH_TIME:

				// Advances the shared calendar locally each second instead of reading the system
				// clock.
				calendar.add(Calendar.SECOND, 1);
				if (headTimeTextView != null) {
					headTimeTextView.setText(DataApplication.getInstance().getDateFormat().format(calendar.getTime()));
				}

				// header contents are refreshed every fifth tick
				if( times==5 || times ==0) {
					times = 1;

					showLogoImage();


					if (DataApplication.getInstance().getClient() != null) {
						Client client = DataApplication.getInstance().getClient();
						headTitleTextView.setText(client.getName());
					} else {
						headTitleTextView.setText("");
						if (headWelcomeTextView != null) {
							headWelcomeTextView.setText("");
						}
					}
					headStatusTextView.setText("");
					headStatusTextView.setVisibility(View.VISIBLE);
					// The status shows "disconnected" first, then "disabled"; it is hidden only
					// for a connected, enabled client.
					if (!DataApplication.getInstance().isConnected()) {
						headStatusTextView.setText(R.string.status_disconnected);
					} else {
						if (DataApplication.getInstance().getClient() != null) {
							if (DataApplication.getInstance().getClient().isEnable()) {
								headStatusTextView.setVisibility(View.GONE);
								String welStr = "";

								Log.e("TitleActivity", "sp.getLanguage() === " + sp.getLanguage());

								// Language strings containing "en" select the English welcome
								// word.
								if (sp.getLanguage().contains("en")) {
									welStr = DataApplication.getInstance().getClient().getWelcomeWordEn();
								} else {
									welStr = DataApplication.getInstance().getClient().getWelcomeWord();
								}
								// Set only when welcome display is on and the text has changed, so
								// unchanged text is not reset on every refresh.
								if (headWelcomeTextView != null && showWelcome && !welStr.contentEquals(headWelcomeTextView.getText())) {
									headWelcomeTextView.setText(welStr);
								}
							} else {
								headStatusTextView.setText(R.string.status_disabled);
							}
						}
					}
				}else{
					times++;
				}



				
				break;

			}
		};
	};


	// False until setShowWelcome(true), so the welcome text is not filled in by default.
	private boolean showWelcome;

}
