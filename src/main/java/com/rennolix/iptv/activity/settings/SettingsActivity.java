/*
 * Settings screen for the IPTV client: onClick turns each row click into a dialog or another
 * screen, and each dialog saves the choice through sp and updates the matching label. The device
 * type picks the rows. Set-top boxes get network, password and DVB background rows and load the
 * DTV program list once in onCreate; other devices bind to IptvService and listen for
 * binding-status broadcasts. A version check may start a worker thread that downloads the APK, and
 * it reports through messages that the main-thread Handler turns into progress-dialog updates.
 * Passwords are set or removed through chained dialogs: text dialogs steered by a step argument,
 * or a six-digit-box dialog steered by the passwordStep field and a key listener.
 */
package com.rennolix.iptv.activity.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvovio.tvos.dtv.ChTvInterface;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;
import com.rennolix.frame.GsonRequest;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.AppActivity;
import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.Client;
import com.rennolix.iptv.bean.Version;
import com.rennolix.iptv.service.IptvService;
import com.rennolix.iptv.util.AppService;
import com.rennolix.iptv.util.IptvConfig;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv.widget.Switch;
import com.rennolix.iptv2.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The lint suppression covers the anonymous Handler field below, which is an inner class holding a
 * reference to the activity.
 */
@SuppressLint("HandlerLeak")
public class SettingsActivity extends TitleActivity implements View.OnClickListener{
	
	private static final String TAG = "SettingsActivity";
	
	/**
	 * Message codes for handler. Timers and the download thread post these so every view change
	 * happens on the main thread. Their values only need to be distinct from each other.
	 */
	private static final int HANDLE_START_DOWNLOAD_APK = 0x10002;
	
	private static final int HANDLE_UPDATE_DIALOG_PROGRESS = 0x10005;
	
	private static final int HANDLE_INIT_DIALOG_PROGRESS = 0x10004;
	
	private static final int HANDLE_NO_LATEST_VERSION = 0x10003;
	
	private static final int HANDLE_UPDATE_NET_STATUS = 0x10001;
	
	private static final int HANDLE_APK_DOWNLOAD_COMPLETED = 0x10006;
	private static final int HANDLE_APK_DOWNLOAD_FAILED = 0x10007;
	
	/**
	 * Each of these codes masks one of the six digit boxes with "*" once PASSWORD_RESET_DELAY has
	 * passed after a digit is typed.
	 */
	private static final int HANDLE_PASSWORD_RESET_1 = 0x10011;
	private static final int HANDLE_PASSWORD_RESET_2 = 0x10012;
	private static final int HANDLE_PASSWORD_RESET_3 = 0x10013;
	private static final int HANDLE_PASSWORD_RESET_4 = 0x10014;
	private static final int HANDLE_PASSWORD_RESET_5 = 0x10015;
	private static final int HANDLE_PASSWORD_RESET_6 = 0x10016;
	
	private TextView ipView;
	private TextView portView;
	private TextView localeIpView;
	private TextView localeMacView;
	private TextView vodView;
	private TextView liveView;
	private TextView decodeView;
	private TextView continueView;
	private TextView passwordView;
	private TextView versionView;
	private TextView backgroundView;
	private Switch remoteView;
	private TextView hostView;
	
	/**
	 * The type fields mirror the values in sp and double as list positions. The dialogs save the
	 * clicked position directly, so each option list must be in the same order as the IptvSP
	 * constants that the labels are compared with.
	 */
	private int vodType;
	private int liveType;
	private int decoder;
	/**
	 * Filled only on set-top boxes in onCreate and null elsewhere. Both the background label and
	 * ProgramListAdapter read it, so both treat null and empty as having no programs.
	 */
	private List<DtvProgram> mPrograms;
	
	// update add or modify password
	private boolean addOrUpdatePasswd = true;	// true:add; false:update
	
	// update the file of APK
	private ProgressDialog dialog;
	
	/**
	 * Evaluated when the activity object is constructed; the downloaded package is always written
	 * to iptv.apk inside this folder.
	 */
	private String downloadPath = Environment.getExternalStorageDirectory().getPath()+"/iptv_download";
	
	/**
	 * Both are written by the download thread and read by the handler on the main thread to
	 * compute the percentage. fileSize stays at the server's reported length, which can be -1.
	 */
	private long downLoadFileSize;
	private long fileSize;
	
	// service
	private Messenger serviceMessenger = null;
	/**
	 * True only between onServiceConnected and onServiceDisconnected; the bind dialog checks it
	 * before using serviceMessenger.
	 */
	private boolean serviceBound = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.activity_settings);
		super.onCreate(savedInstanceState);
		
		ipView = (TextView) findViewById(R.id.server_ip_value);
		hostView = (TextView) findViewById(R.id.bound_value);
		portView = (TextView) findViewById(R.id.server_port_value);
		localeIpView = (TextView) findViewById(R.id.local_ip_value);
		localeMacView = (TextView) findViewById(R.id.local_mac_value);
		vodView= (TextView) findViewById(R.id.vod_value);
		liveView= (TextView) findViewById(R.id.live_value);
		decodeView= (TextView) findViewById(R.id.decode_value);
		continueView= (TextView) findViewById(R.id.reboot_play_value);
		passwordView= (TextView) findViewById(R.id.password_value);
		versionView= (TextView) findViewById(R.id.version_value);
		backgroundView= (TextView) findViewById(R.id.background_value);
		remoteView= (Switch) findViewById(R.id.remote_value);
		remoteView.setOpenDrawableId(R.drawable.image_switch_open);
		remoteView.setCloseDrawableId(R.drawable.image_switch_close);
		// The switch starts from the saved preference, and its listener (set in setListener)
		// writes every toggle straight back.
		remoteView.setSwitched(sp.isRemoteBtnShow());
		
 
		// Besides wiring clicks, setListener makes visible the rows that belong to this device
		// type, so it has to run before the labels are filled.
		setListener();
		
		vodType = sp.getVodType();
		decoder = sp.getDecodeType();
		
		ipView.setText(sp.getServerIP());
		// Appending "" turns the port into a String. Passing the bare int would make TextView
		// treat it as a string resource id.
		portView.setText(sp.getServerPort()+"");
		localeIpView.setText(IptvUtil.getLocalEthIpAddress());
		localeMacView.setText(IptvUtil.getMacAddress(context));
		
		vodView.setText(vodType == IptvSP.VOD_TYPE_SYSTEM ? R.string.settings_video_vod_system : R.string.settings_video_vod_iptv);
		decodeView.setText(decoder == IptvSP.DECODE_TYPE_HARD ? R.string.settings_video_live_hard : R.string.settings_video_live_soft);
		// The saved auto-play value indexes this three-entry array, so only 0, 1 and 2 are valid.
		// For example, 1 selects the "live" label, and a value of 3 would throw.
		continueView.setText(new int[]{R.string.settings_reboot_play_no,R.string.settings_reboot_play_live,R.string.settings_reboot_continue_play}[sp.getAutoPlay()]);
		versionView.setText(IptvUtil.getVerName(this));
		passwordView.setText(sp.isNeedPassword() ? R.string.password_need : R.string.password_none);
		
		
		// liveType is read only on set-top boxes. Elsewhere it stays 0, which is still used as the
		// initial selection if the live dialog opens.
		if (IptvUtil.IS_STB) {
			liveType = sp.getLiveType();
			liveView.setText(liveType == IptvSP.LIVE_TYPE_DVB ? R.string.settings_video_live_dvb : R.string.settings_video_live_ip);
			
			// The interface is released as soon as the list is copied into mPrograms, so the
			// program list is never refreshed while the screen is open.
			ChTvInterface tvInterface = new ChTvInterface(context);
			mPrograms = tvInterface.getDTVProgramList();
			tvInterface.release();

			// The saved background number is 1-based, with 0 meaning none. For example, num = 3
			// shows mPrograms.get(2). A number of 0 or one past the list size leaves the label as
			// the layout set it.
			int num = sp.getBackgroundNumber();
			if (mPrograms != null && !mPrograms.isEmpty() && num > 0 && num <= mPrograms.size()) {
				backgroundView.setText(mPrograms.get(num-1).mProgramNum+"  "+mPrograms.get(num-1).mProgramName);
			}
			
		} else {
			Client client = DataApplication.getInstance().getClient();
			// The label shows the client name when bound and a client is stored, the MAC address
			// when bound without a client, and "not bound" otherwise. The handler's
			// HANDLE_UPDATE_NET_STATUS case repeats the same rule.
			hostView.setText(IptvService.bounded ? (client != null ? client.getName() : IptvUtil.getMacAddress(context))
					: getResources().getString(R.string.not_bound));
			// Flags of 0 do not include BIND_AUTO_CREATE, so this binding connects only if
			// IptvService is already created by other means. Until then serviceBound stays false.
			bindService(new Intent(this, IptvService.class), mConnection, 0);
			// The receiver and the binding exist only on non-set-top devices, and onDestroy undoes
			// both under the same condition.
			registerReceiver(receiver, new IntentFilter("iptv.intent.BOUND_STATUS_CHANGE"));
		}
		
		// The app-manager row is always given a click listener but becomes visible only for LOGO
		// values 1 and 3.
		if (IptvConfig.LOGO == 1 || IptvConfig.LOGO == 3) {
			findViewById(R.id.setting_app).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets click listeners for every clickable row. It also makes visible the device-specific
	 * rows: network, MAC and password on set-top boxes, binding and remote-button on other
	 * devices.
	 */
	private void setListener () {
		if (IptvUtil.IS_STB) {
			findViewById(R.id.setting_network).setOnClickListener(this);
			findViewById(R.id.setting_network).setVisibility(View.VISIBLE);
			findViewById(R.id.setting_mac).setVisibility(View.VISIBLE);
			findViewById(R.id.setting_password).setOnClickListener(this);
			findViewById(R.id.setting_password).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.setting_bount).setOnClickListener(this);
			findViewById(R.id.setting_bount).setVisibility(View.VISIBLE);
			
			findViewById(R.id.setting_remote).setVisibility(View.VISIBLE);
		}

		// The live-source row appears when the platform flag is set or a DVB player app is found
		// installed.
		if (IptvUtil.IS_SYVOVIO || AppService.isDvbPlayerInstalled(this)) {
			findViewById(R.id.setting_live).setOnClickListener(this);
			findViewById(R.id.setting_live).setVisibility(View.VISIBLE);
		}
		
		findViewById(R.id.setting_server_ip).setOnClickListener(this);
		findViewById(R.id.setting_server_port).setOnClickListener(this);
		
		findViewById(R.id.setting_vod).setOnClickListener(this);
		findViewById(R.id.setting_decode).setOnClickListener(this);
		findViewById(R.id.setting_reboot_play).setOnClickListener(this);
		findViewById(R.id.setting_app).setOnClickListener(this);
		findViewById(R.id.setting_show_app).setOnClickListener(this);
		
		findViewById(R.id.setting_background).setOnClickListener(this);
		findViewById(R.id.setting_update).setOnClickListener(this);
		
		findViewById(R.id.setting_language).setOnClickListener(this);
		findViewById(R.id.setting_system).setOnClickListener(this);

		// Each switch toggle is saved at once, with no confirm step.
		remoteView.setOnSwitchListener(new Switch.OnSwitchListener() {
			@Override
			public void onSwitch(boolean switched) {
				sp.setRemoteBtnShow(switched);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The same IS_STB test as in onCreate, so unbindService and unregisterReceiver run only
		// when onCreate bound and registered them.
		if (!IptvUtil.IS_STB) {
			unbindService(mConnection);
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each matching broadcast starts a new Timer that posts HANDLE_UPDATE_NET_STATUS one
			// second later. The timer thread only sends a message, and the label itself is changed
			// on the main thread.
			if (intent.getAction().contentEquals("iptv.intent.BOUND_STATUS_CHANGE")) {
				new Timer().schedule(new TimerTask(){
					@Override
					public void run() {
						handler.sendEmptyMessage(HANDLE_UPDATE_NET_STATUS);
					}}, 1000);
			}
		}
		
	};
	
	private  ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The binder is wrapped in a Messenger, so requests to the service go as Message
			// objects through serviceMessenger.send.
			serviceMessenger = new Messenger(service);
			serviceBound = true;
		}

		public void onServiceDisconnected(ComponentName className) {
			serviceMessenger = null;
			serviceBound = false;
		}
	};
	
	/**
	 * Shows one of two forms of the shared dialog layout. When already bound, it shows where the
	 * device is bound and both buttons just close. When not bound, the positive button asks the
	 * service to bind.
	 */
	private void showBoundDialog() {
		Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		Button dialogPositiveButton = (Button) window.findViewById(R.id.dialogEnterButton);
		Button dialogNegativeButton = (Button) window.findViewById(R.id.dialogCancelButton);
		
		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
		TextView dialogContentTextView = (TextView) window.findViewById(R.id.dialogContentTextView);
		
		if (IptvService.bounded) {
			Client client = DataApplication.getInstance().getClient();
			// Inside this branch bounded is already true, so hostText is the client name, or the
			// MAC address when no client is stored.
			String hostText = IptvService.bounded ? (client != null ? client.getName() : IptvUtil.getMacAddress(context))
					: getResources().getString(R.string.not_bound);
			dialogTitleTextView.setText(R.string.bound_at);
			dialogContentTextView.setText(hostText);
			dialogPositiveButton.setText(R.string.ok);
			dialogNegativeButton.setText(R.string.cancel);
			
			dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
		} else {
			dialogTitleTextView.setText(R.string.not_bound);
			dialogPositiveButton.setText(R.string.bound);
			dialogNegativeButton.setText(R.string.cancel);
			
			dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When the service connection is not up, the click only closes the dialog and
					// no request is sent. A RemoteException is logged and the dialog still closes.
					if (serviceBound) {
						// ask the service to bind this client
						Message msg = Message.obtain(null, 
								131073, 0, 0);
						try {
							serviceMessenger.send(msg);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					
					dialog.dismiss();
				}
			});
			
			dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		
	}
	
	/**
	 * The button row is hidden, so a list click is the only way to choose. That click saves the
	 * position as the live type, updates the label and closes the dialog.
	 */
	private void showLiveConfigDialog() {
		Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		
		window.findViewById(R.id.dialog_button).setVisibility(View.GONE);
		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
		ListView dialogContentListView = (ListView) window.findViewById(R.id.dialogContentListView);
		
		dialogTitleTextView.setText(R.string.settings_video_live);
		dialogContentListView.setVisibility(View.VISIBLE);
		dialogContentListView.setAdapter(new SingleClickAdapter(new int[]{R.string.settings_video_live_dvb, R.string.settings_video_live_ip}));
		// Puts the current type at the top of the list. This works because the saved type equals
		// the list position.
		dialogContentListView.setSelection(liveType);
		dialogContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				liveType = position;
				sp.setLiveType(liveType);
				liveView.setText(liveType == IptvSP.LIVE_TYPE_DVB ? R.string.settings_video_live_dvb : R.string.settings_video_live_ip);
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Same pattern as the live dialog, for the VOD player type. Position 0 and 1 follow the system
	 * and IPTV options in the order listed.
	 */
	private void showVodConfigDialog() {
		Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		
		window.findViewById(R.id.dialog_button).setVisibility(View.GONE);
		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
		ListView dialogContentListView = (ListView) window.findViewById(R.id.dialogContentListView);
		
		dialogTitleTextView.setText(R.string.settings_video_settings_vod);
		dialogContentListView.setVisibility(View.VISIBLE);
		dialogContentListView.setAdapter(new SingleClickAdapter(new int[]{R.string.settings_video_vod_system, R.string.settings_video_vod_iptv}));
		dialogContentListView.setSelection(vodType);
		dialogContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				vodType = position;
				sp.setVodType(vodType);
				vodView.setText(vodType == IptvSP.VOD_TYPE_SYSTEM ? R.string.settings_video_vod_system : R.string.settings_video_vod_iptv);
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Same pattern for the decoder choice: the position is saved as the decode type, and the label
	 * compares it with DECODE_TYPE_HARD.
	 */
	private void showLiveDecodeDialog() {
		Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		
		window.findViewById(R.id.dialog_button).setVisibility(View.GONE);
		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
		ListView dialogContentListView = (ListView) window.findViewById(R.id.dialogContentListView);
		
		dialogTitleTextView.setText(R.string.settings_video_decode);
		dialogContentListView.setVisibility(View.VISIBLE);
		dialogContentListView.setAdapter(new SingleClickAdapter(new int[]{R.string.settings_video_live_hard, R.string.settings_video_live_soft}));
		dialogContentListView.setSelection(decoder);
		dialogContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				decoder = position;
				sp.setDecodeType(decoder);
				decodeView.setText(decoder == IptvSP.DECODE_TYPE_HARD ? R.string.settings_video_live_hard : R.string.settings_video_live_soft);
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * The clicked position 0 to 2 is saved as the auto-play mode and indexes the same three labels
	 * onCreate uses, so both arrays must stay in the same order.
	 */
	private void showContinuePlayDialog() {
		Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		
		window.findViewById(R.id.dialog_button).setVisibility(View.GONE);
		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
		ListView dialogContentListView = (ListView) window.findViewById(R.id.dialogContentListView);
		
		dialogTitleTextView.setText(R.string.settings_reboot_play);
		dialogContentListView.setVisibility(View.VISIBLE);
		dialogContentListView.setAdapter(new SingleClickAdapter(new int[]{R.string.settings_reboot_play_no, R.string.settings_reboot_play_live, R.string.settings_reboot_continue_play}));
		dialogContentListView.setSelection(sp.getAutoPlay());
		dialogContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				sp.setAutoPlay(position);
				continueView.setText(new int[]{R.string.settings_reboot_play_no,R.string.settings_reboot_play_live,R.string.settings_reboot_continue_play}[position]);
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Prefills the current address with the cursor at its end. On confirm, the typed text is saved
	 * and shown as typed, with no format check.
	 */
	private void editIP() {
	    String ip = sp.getServerIP();
		Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		
		Button dialogPositiveButton = (Button) window.findViewById(R.id.dialogEnterButton);
		Button dialogNegativeButton = (Button) window.findViewById(R.id.dialogCancelButton);
		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
		final EditText dialogContentEditView = (EditText) window.findViewById(R.id.dialogContentEditView);
		
		dialogTitleTextView.setText(R.string.settings_network_ip);
		dialogContentEditView.setVisibility(View.VISIBLE);
		dialogContentEditView.setText(ip);
		dialogContentEditView.setSelection(ip.length());
		
		dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    sp.setServerIp(dialogContentEditView.getText().toString());
				ipView.setText(dialogContentEditView.getText().toString());
				dialog.dismiss();
			}
		});
		
		dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Prefills the current port. Confirm saves only text that Integer.valueOf accepts; empty text,
	 * letters or a value beyond int range throw, and then nothing is saved and the dialog stays
	 * open.
	 */
	private void editPort() {
	    int port = sp.getServerPort();
	    
		Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		
		Button dialogPositiveButton = (Button) window.findViewById(R.id.dialogEnterButton);
		Button dialogNegativeButton = (Button) window.findViewById(R.id.dialogCancelButton);
		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
		final EditText dialogContentEditView = (EditText) window.findViewById(R.id.dialogContentEditView);
		
		dialogTitleTextView.setText(R.string.settings_network_port);
		dialogContentEditView.setVisibility(View.VISIBLE);
		dialogContentEditView.setText(port+"");
		dialogContentEditView.setSelection((port+"").length());
		dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					sp.setServerPort(Integer.valueOf(dialogContentEditView.getText().toString()));
				} catch (NumberFormatException e) {
					return; // no port number: the dialog stays for another try
				}
                // The label shows the raw text rather than the parsed number, so "0080" is saved
                // as 80 but displayed as "0080".
                portView.setText(dialogContentEditView.getText().toString());
				dialog.dismiss();
			}
		});
		
		dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Edits the background frequency with a unit label. A saved frequency of 0 or less leaves the
	 * box empty rather than showing it.
	 */
	private void editBackground() {
		int frequency = sp.getBackgroundFreq();
		Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		
		Button dialogPositiveButton = (Button) window.findViewById(R.id.dialogEnterButton);
		Button dialogNegativeButton = (Button) window.findViewById(R.id.dialogCancelButton);
		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
		TextView dialogUnitTextView = (TextView) window.findViewById(R.id.dialogContentUnitView);
		final EditText dialogContentEditView = (EditText) window.findViewById(R.id.dialogContentEditView);
		
		dialogTitleTextView.setText(R.string.settings_background);
		dialogContentEditView.setVisibility(View.VISIBLE);
		dialogUnitTextView.setVisibility(View.VISIBLE);
		dialogUnitTextView.setText("Hz");
		if (frequency > 0) {
			dialogContentEditView.setText(frequency+"");
			dialogContentEditView.setSelection((frequency+"").length());
		}
		dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					sp.setBackgroundFreq(Integer.valueOf(dialogContentEditView.getText().toString()));
				} catch (NumberFormatException e) {
					return; // no number: the dialog stays for another try
				}
				// The frequency text replaces whatever backgroundView showed before, including a
				// program number and name set elsewhere.
				backgroundView.setText(dialogContentEditView.getText().toString());
				dialog.dismiss();
			}
		});
		
		dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * The options come from the upgrade string-array resource. Position 0 hands off to the
	 * external upgrade screen, and any other position runs the server version check.
	 */
	private void showUpgradeDialog() {
		Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		
		window.findViewById(R.id.dialog_button).setVisibility(View.GONE);
		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
		ListView dialogContentListView = (ListView) window.findViewById(R.id.dialogContentListView);
		
		dialogTitleTextView.setText(R.string.settings_update);
		dialogContentListView.setVisibility(View.VISIBLE);
		dialogContentListView.setAdapter(new SingleClickAdapter(R.array.upgrade));
		dialogContentListView.setSelection(decoder);
		dialogContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					AppService.openUpgrade(SettingsActivity.this);
				} else {
					checkVersion();
				}
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Reports that no newer version exists. The button row is hidden, so in practice the dialog is
	 * closed with back or an outside touch.
	 */
	private void showNoUpdateDialog() {
		Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		
		window.findViewById(R.id.dialog_button).setVisibility(View.GONE);
		
		Button dialogPositiveButton = (Button) window.findViewById(R.id.dialogEnterButton);
		Button dialogNegativeButton = (Button) window.findViewById(R.id.dialogCancelButton);
		
		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
		TextView dialogContentTextView = (TextView) window.findViewById(R.id.dialogContentTextView);
		
		dialogTitleTextView.setText(R.string.settings_update);
		dialogContentTextView.setText(R.string.settings_version_no_update_notifi);
		
		dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * POSTs to the GetVersion URL and reads only the first Version returned. If the server's
	 * version code is higher than the installed one, the Version is passed to the handler to start
	 * the download; otherwise the handler shows the no-update dialog. For example, installed 12
	 * and server 13 starts a download, while 12 and 12 shows the dialog. A null or empty reply and
	 * any request error do nothing visible.
	 */
	private void checkVersion() {
		GsonRequest<Version[]> request = new GsonRequest<Version[]>(Request.Method.POST, sp.getUrl("GetVersion"), Version[].class, null,
				new Response.Listener<Version[]>() {
					
					@Override
					public void onResponse(Version[] data) {
						if (data != null && data.length > 0) {
							Version ver = data[0];
							Log.d(TAG, "version data " + ver.getName());
							Log.d(TAG, "version data " + ver.getUrl());
							int currentVersion = IptvUtil.getVerCode(SettingsActivity.this);
							int latestVersion = ver != null ? ver.getVersionCode() : -1;
							Log.d(TAG, "currentVersion: " + currentVersion + " latestVersion: " + latestVersion);
							if (latestVersion != -1 && latestVersion > currentVersion) {
								Message msg = new Message();
								msg.obj=ver;
								msg.what=HANDLE_START_DOWNLOAD_APK;
								handler.sendMessage(msg);
							} else {
								handler.sendEmptyMessage(HANDLE_NO_LATEST_VERSION);
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
				});
	      
	    // The request runs through the shared Volley queue, and its listeners are called on the
	    // main thread.
	    VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
	}
	
	private void showBgSelectDialog() {
		Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_bgvideo_select);
		
		window.findViewById(R.id.dialog_button).setVisibility(View.GONE);
		TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
		GridView dialogContentGridView = (GridView) window.findViewById(R.id.dialogContentGridView);
		
		dialogTitleTextView.setText(R.string.settings_background);
		dialogContentGridView.setAdapter(new ProgramListAdapter());
		int num = sp.getBackgroundNumber();
		if (mPrograms != null && !mPrograms.isEmpty() && num > 0 && num <= mPrograms.size()) {
			dialogContentGridView.setSelection(num-1);
		}
		dialogContentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				sp.setBackgroundNumber(position + 1);
				
				DtvProgram item = (DtvProgram) parent.getItemAtPosition(position);
				backgroundView.setText(item.mProgramNum+"  "+item.mProgramName);
				dialog.dismiss();
			}
		});
	}
	
	// To download apk
       private void startDownloadApk(Version ver) {
               // mkdir creates only the last folder level, so the parent storage path must already
               // exist.
               File file=new File(downloadPath);
               if (!file.exists()) {
                       file.mkdir();
               }
               // The dialog has to exist before the thread starts, because the thread's first
               // message already makes the handler call dialog.setMax.
               showDownloadDialog();
               updateDownloadProgress(ver);
       }
       
       private void showDownloadDialog() {
               dialog = new ProgressDialog(this);
               dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
               dialog.setTitle(R.string.settings_version_notif);
               dialog.setMessage(getString(R.string.settings_version_downloading));
               dialog.setIndeterminate(false);
               dialog.setCancelable(true);
               dialog.setProgress(0);
               dialog.incrementProgressBy(1);
               
               // The positive button is labelled cancel until HANDLE_APK_DOWNLOAD_COMPLETED
               // relabels it install. It installs only at progress 100; before that, a press just
               // closes the dialog, as AlertDialog buttons do after their listener runs.
               dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.cancel),
                               new DialogInterface.OnClickListener() {
                                       public void onClick(DialogInterface dialog, int which) {
                                    // The outer field is needed here because the callback's own
                                    // parameter is also called dialog.
                                    if(SettingsActivity.this.dialog.getProgress()==100){
                                              IptvUtil.installAPK(SettingsActivity.this, downloadPath+"/iptv.apk");
                                              dialog.cancel();
                                    }
                                       }
                       });
               dialog.show();
       }
       
	/**
	 * Streams the APK to iptv.apk on a new thread in 1024-byte reads. After each read it posts a
	 * progress message, then posts completed or failed. The finally block closes both streams
	 * again quietly and disconnects, whether the copy ended normally or by an exception.
	 */
	private void updateDownloadProgress(final Version ver) {
		new Thread() {
			public void run() {
				HttpURLConnection con = null;
				InputStream in = null;
				FileOutputStream out = null;
				try {
					URL url = new URL(sp.getUrl(ver.getUrl()));
					con = (HttpURLConnection) url.openConnection();
					in = con.getInputStream();
					
					// getContentLength returns -1 when the server sends no length, and then the
					// handler skips progress updates until completion sets 100.
					fileSize = con.getContentLength();
					File fileOut = new File(downloadPath+"/iptv.apk");
					out = new FileOutputStream(fileOut);
					byte[] bytes = new byte[1024];
					int c;
					downLoadFileSize = 0;
					// Sent before the first read so that the bar's maximum of 100 is in place
					// before any percentage arrives.
					handler.sendEmptyMessage(HANDLE_INIT_DIALOG_PROGRESS);
					while ((c = in.read(bytes)) != -1) {
						out.write(bytes, 0, c);
						downLoadFileSize+=c;
						handler.sendEmptyMessage(HANDLE_UPDATE_DIALOG_PROGRESS);
					}
					in.close();
					out.close();
					// Sent only after both streams close without error, so an install never starts
					// on a partly written file from this run.
					handler.sendEmptyMessage(HANDLE_APK_DOWNLOAD_COMPLETED);
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure, from a bad URL to a write error, ends in the same toast and
					// closes the progress dialog.
					handler.sendEmptyMessage(HANDLE_APK_DOWNLOAD_FAILED);
				} finally {
					IptvUtil.closeQuietly(in);
					IptvUtil.closeQuietly(out);
					if (con != null) {
						con.disconnect();
					}
				}
			}
		}.start();
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there.
	 * This lets timers and the download thread update views by posting codes to it.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				
			case HANDLE_UPDATE_NET_STATUS:
				Client client = DataApplication.getInstance().getClient();
				hostView.setText(IptvService.bounded ? (client != null ? client.getName() : IptvUtil.getMacAddress(context))
						: getResources().getString(R.string.not_bound));
				break;
			case HANDLE_START_DOWNLOAD_APK:
				startDownloadApk((Version)msg.obj);
				break;
				
			case HANDLE_NO_LATEST_VERSION:
				showNoUpdateDialog();
				break;
				
			case HANDLE_INIT_DIALOG_PROGRESS:
				dialog.setMax(100);
				break;
				
			case HANDLE_UPDATE_DIALOG_PROGRESS:
				if (fileSize > 0) {
					// The product is a long, so large files do not overflow before dividing. For
					// example, 512000 of 1024000 bytes gives 51200000 / 1024000 = 50 percent.
					dialog.setProgress((int) (downLoadFileSize*100/fileSize));
				}
				break;
				
			case HANDLE_APK_DOWNLOAD_FAILED:
				dialog.dismiss();
				Toast.makeText(context, R.string.error_get_data, Toast.LENGTH_LONG).show();
				break;
				
			case HANDLE_APK_DOWNLOAD_COMPLETED:
				dialog.setProgress(100);
				// Relabels the same button whose listener installs at progress 100, so the next
				// press installs the downloaded file.
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.settings_version_install);
				dialog.setMessage(getString(R.string.settings_version_download_completed));
				break;
			case HANDLE_PASSWORD_RESET_1:            
				// The six masking cases write "*" into the current digit boxes. The typed digit
				// survives in each box's hint, which is what the Enter handler reads.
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
			super.handleMessage(msg);
		}

	};
	
	/**
	 * Sends each row id to its dialog or to another screen. Rows this device does not show have no
	 * listener, so their cases are never reached there.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.setting_bount:
			showBoundDialog();
			break;
		case R.id.setting_server_ip:
			editIP();
			break;
		case R.id.setting_server_port:
			editPort();
			break;
			
		case R.id.setting_network:
			AppService.openEthernetSettings(this);
			break;
			
		case R.id.setting_live:
			showLiveConfigDialog();
			break;
			
		case R.id.setting_vod:
			showVodConfigDialog();
			break;
			
		case R.id.setting_decode:
			showLiveDecodeDialog();
			break;
			
		case R.id.setting_reboot_play:
			showContinuePlayDialog();
			break;
			
		case R.id.setting_app:{
			Intent i= new Intent(this,AppActivity.class);
            // Both app screens get filter_installer as false through the same extra key.
            i.putExtra("filter_installer", false);
            startActivity(i);
            break;
		}
        case R.id.setting_show_app:{
            Intent intent = new Intent(this, SettingAppShowActivity.class);
            intent.putExtra("filter_installer", false);
            startActivity(intent);
            break;
        }
			
        case R.id.setting_password:
            // The password row is wired only on set-top boxes, so the password flow is reachable
            // only there.
            showAddPasswdDialog();
        	break;
		case R.id.setting_background:
			showBgSelectDialog();
			break;
			
		case R.id.setting_update:
			// The flag chooses between the two-option upgrade menu and a direct server version
			// check.
			if (IptvUtil.IS_RENNOLIX_STB) {
				showUpgradeDialog();
			} else {
				checkVersion();
			}
			break;
			
		case R.id.setting_language:
			AppService.openLanguageSettings(this);
			break;
			
		case R.id.setting_system:
			AppService.openMBoxSettings(this);
			break;

		default:
			break;
		}
	}

	public void onValueChanged(String key) {
		if(key.contentEquals("server_ip")){
			
		}
	}
	
    /**
     * Entry point for the password row. It records whether a password is being added or changed,
     * then starts the text-dialog chain. When a password exists, the positive button opens step 1
     * (verify the old one) and the negative button opens step -1 (confirm to remove). With no
     * password, the positive button opens step 2 and the negative button only closes.
     */
    private void showAddPasswdDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_dialog);

        Button dialogPositiveButton = (Button) window.findViewById(R.id.dialogEnterButton);
        Button dialogNegativeButton = (Button) window.findViewById(R.id.dialogCancelButton);

        TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
        TextView dialogContentTextView = (TextView) window.findViewById(R.id.dialogContentTextView);

        dialogTitleTextView.setText(R.string.settings_password);
        if (sp.isNeedPassword()) {
            // modify
            addOrUpdatePasswd = false;
            dialogPositiveButton.setText(R.string.password_modify);
            dialogNegativeButton.setText(R.string.password_cancel);
            dialogContentTextView.setText(R.string.password_modify_content);
        } else {
            // add
            addOrUpdatePasswd = true;
            dialogPositiveButton.setText(R.string.password_set);
            dialogContentTextView.setText(R.string.password_set_content);
        }
        dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The choice is made again at click time from sp, not from addOrUpdatePasswd,
                // though both read the same preference.
                settingsPasswordDialog(sp.isNeedPassword() ? 1 : 2);
            }
        });

        dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (sp.isNeedPassword()) {
                    settingsPasswordDialog(-1);  // cancel password settings
                }
            }
        });

    }
	
	/**
	 * Steers only the digit-box dialog and PasswordOnKeyListener. The text dialogs take their step
	 * as a parameter that hides this field, so they never change it.
	 */
	private int passwordStep = 1;  // -1: cancel password 1: old password 2:the first new password 3:repeat the above input
    /**
     * Shared by both password flows: step 2 stores the first entry here and step 3 compares
     * against it.
     */
    String passwordOne; // first new password, used to compare with the second input
    /**
     * One dialog per step, steered by the final parameter. Every submit closes the current dialog,
     * and only a success at step 1 or 2 opens the next one, so any error ends the chain. For
     * example, setting "1234" means entering it at step 2, then again at step 3, which saves it
     * and marks a password as needed.
     */
    private void settingsPasswordDialog(final int passwordStep) {
        Dialog dialog = new Dialog(this);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_passwd_dialog);

        final Button dialogPositiveButton = (Button) window.findViewById(R.id.dialog_submit_button);
        final Button dialogNegativeButton = (Button) window.findViewById(R.id.dialog_cancel_button);

        final TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialog_title_text_view);
        final EditText dialogContentEditView = (EditText) window.findViewById(R.id.dialog_passwd_edit_view);

        // Step -1 shares the old-password title with step 1, because both begin by checking the
        // current password.
        if((passwordStep == 1) || (passwordStep == -1)) {
            dialogTitleTextView.setText(R.string.password_reset_title_1);
        } else if(passwordStep == 2) {
            dialogTitleTextView.setText(R.string.password_reset_title_2);
        } else if(passwordStep == 3) {
            dialogTitleTextView.setText(R.string.password_reset_title_3);
        }
        dialogContentEditView.setVisibility(View.VISIBLE);

        dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passwd = dialogContentEditView.getText().toString();
                if(passwordStep == -1) {
                    // Removing the password only clears the need-password flag. The stored
                    // password stays in sp.
                    if(passwd.equals(sp.getPassword())) {
                        sp.setNeedPassword(false);
                        passwordView.setText(sp.isNeedPassword() ? R.string.password_need : R.string.password_none);
                        Toast.makeText(SettingsActivity.this, R.string.password_cancel_success, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SettingsActivity.this, R.string.password_error, Toast.LENGTH_SHORT).show();
                    }
                } else if(passwordStep == 1) {
                    if(passwd.equals(sp.getPassword())) {
                        settingsPasswordDialog(2);
                    } else {
                        Toast.makeText(SettingsActivity.this, R.string.password_error, Toast.LENGTH_SHORT).show();
                    }
                } else if(passwordStep == 2) {
                    // An empty first entry is refused. Step 3 needs only an exact match with
                    // passwordOne.
                    if(!passwd.equals("")) {
                        passwordOne = passwd;
                        settingsPasswordDialog(3);
                    } else {
                        Toast.makeText(SettingsActivity.this, R.string.invalid_input, Toast.LENGTH_SHORT).show();
                    }
                } else if(passwordStep == 3) {
                    if(passwd.equals(passwordOne)) {
                        sp.setPassword(passwd);
                        sp.setNeedPassword(true);
                        passwordView.setText(sp.isNeedPassword() ? R.string.password_need : R.string.password_none);
                        if(addOrUpdatePasswd) {
                            Toast.makeText(SettingsActivity.this, R.string.password_set_success, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SettingsActivity.this, R.string.password_success, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SettingsActivity.this, R.string.password_modify_error, Toast.LENGTH_SHORT).show();
                    }

                }
                // Runs after every branch, including failures, so a wrong password sends the user
                // back to the settings row to start over.
                dialog.dismiss();
            }
        });

        dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
	
    /**
     * Same choices as showAddPasswdDialog, but it drives the six-digit-box dialog: it sets
     * passwordStep to 1, 2 or -1 before opening it. It does not change addOrUpdatePasswd.
     */
    private void showAddPasswordDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_dialog);

        Button dialogPositiveButton = (Button) window.findViewById(R.id.dialogEnterButton);
        Button dialogNegativeButton = (Button) window.findViewById(R.id.dialogCancelButton);

        TextView dialogTitleTextView = (TextView) window.findViewById(R.id.dialogTitleTextView);
        TextView dialogContentTextView = (TextView) window.findViewById(R.id.dialogContentTextView);

        dialogTitleTextView.setText(R.string.settings_password);
        if (sp.isNeedPassword()) {
            dialogPositiveButton.setText(R.string.password_modify);
            dialogNegativeButton.setText(R.string.password_cancel);
            dialogContentTextView.setText(R.string.password_modify_content);
        } else {
            dialogPositiveButton.setText(R.string.password_set);
            dialogContentTextView.setText(R.string.password_set_content);
        }
        dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                passwordStep = sp.isNeedPassword() ? 1 : 2;
                settingsPasswordDialog();
            }
        });

        dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (sp.isNeedPassword()) {
                    passwordStep = -1;
                    settingsPasswordDialog();
                }
            }
        });

    }
    
    /**
     * Reassigned each time settingsPasswordDialog() builds a dialog. The masking messages in
     * handler therefore always write to the boxes of the newest dialog.
     */
    TextView password1;
    TextView password2;
    TextView password3;
    TextView password4;
    TextView password5;
    TextView password6;
    Dialog pwdDialog;
    /**
     * Handles key presses in the digit boxes. A digit key puts the digit into the box's text and
     * hint, moves focus to the next box and schedules masking. Enter or DPAD center closes the
     * dialog, joins the six hints and applies the current passwordStep.
     */
    class PasswordOnKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            TextView pwdView = (TextView) view;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((keyCode >= KeyEvent.KEYCODE_0) && (keyCode <= KeyEvent.KEYCODE_9)) {
                    // Android numbers KEYCODE_0 through KEYCODE_9 as 7 through 16, so subtracting
                    // 7 gives the digit. For example, KEYCODE_4 (11) gives "4".
                    pwdView.setText(""+(keyCode-7));
                    pwdView.setHint(""+(keyCode-7));
                    if(view.getId() == R.id.password1) {
                        password2.requestFocus();
                        // A new Timer per digit posts the masking code after PASSWORD_RESET_DELAY,
                        // so the digit is visible briefly before turning into "*".
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(HANDLE_PASSWORD_RESET_1);
                            }
                        }, PASSWORD_RESET_DELAY);
                    } else if(view.getId() == R.id.password2) {
                        password3.requestFocus();
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(HANDLE_PASSWORD_RESET_2);
                            }
                        }, PASSWORD_RESET_DELAY);
                    } else if(view.getId() == R.id.password3) {
                        password4.requestFocus();
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(HANDLE_PASSWORD_RESET_3);
                            }
                        }, PASSWORD_RESET_DELAY);
                    } else if(view.getId() == R.id.password4) {
                        password5.requestFocus();
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(HANDLE_PASSWORD_RESET_4);
                            }
                        }, PASSWORD_RESET_DELAY);
                    } else if(view.getId() == R.id.password5) {
                        password6.requestFocus();
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(HANDLE_PASSWORD_RESET_5);
                            }
                        }, PASSWORD_RESET_DELAY);
                    } else if(view.getId() == R.id.password6) {
                        // inputed password 
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(HANDLE_PASSWORD_RESET_6);
                            }
                        }, PASSWORD_RESET_DELAY);
                    }
                } else if((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Closing first means each step after this opens a fresh dialog through
                    // settingsPasswordDialog() rather than reusing the current boxes.
                    pwdDialog.dismiss();
                    // The hints, not the texts, hold the digits once masking has run. For example,
                    // boxes typed 1,2,3,4,5,6 give "123456".
                    String pwd = password1.getHint().toString()
                            + password2.getHint().toString()
                            + password3.getHint().toString()
                            + password4.getHint().toString()
                            + password5.getHint().toString()
                            + password6.getHint().toString();
                    // On success the step goes back to 1 and the need flag is cleared. On a wrong
                    // entry the step stays -1, so the next digit dialog opened without resetting
                    // it would again try to remove the password.
                    if(passwordStep == -1) {    // cancel password settings
                        if(pwd.equals(sp.getPassword())) {
                            Toast.makeText(SettingsActivity.this, R.string.password_cancel_success, Toast.LENGTH_LONG).show();
                            passwordStep = 1;
                            sp.setNeedPassword(false);
                            passwordView.setText(sp.isNeedPassword() ? R.string.password_need : R.string.password_none);
                        } else {
                            Toast.makeText(SettingsActivity.this, R.string.password_error, Toast.LENGTH_LONG).show();
                        }
                    } else if(passwordStep == 1) { // input the 6-bit old password
                        if(pwd.equals(sp.getPassword())) {
                            passwordStep = 2;
                            settingsPasswordDialog();
                        } else {    // if input the old password fails, always restart to input
                            passwordStep = 1;
                            Toast.makeText(SettingsActivity.this, R.string.password_error, Toast.LENGTH_LONG).show();
                        }
                    } else if(passwordStep == 2) { // input the 6-bit new password
                        // The new entry is not checked for emptiness here; it is stored and the
                        // confirmation dialog opens.
                        passwordOne = pwd;
                        passwordStep = 3;
                        settingsPasswordDialog();
                    } else { // the third input and the second input match, the password reset is complete
                        if(pwd.equals(passwordOne)) {
                            Toast.makeText(SettingsActivity.this, R.string.password_success, Toast.LENGTH_LONG).show();
                            sp.setPassword(pwd);
                            sp.setNeedPassword(true);
                            passwordView.setText(sp.isNeedPassword() ? R.string.password_need : R.string.password_none);
                        } else {
                            Toast.makeText(SettingsActivity.this, R.string.password_modify_error, Toast.LENGTH_LONG).show();
                        }
                        passwordStep = 1;
                    }
                }
            }
            // Returning false leaves the key to the view's default handling as well.
            return false;
        }
    }
    
    
    /**
     * Builds the six-box dialog, points the shared password fields at its boxes and gives each box
     * its own key listener. The title depends on passwordStep: the old-password title for 1 and
     * -1, the new-password title for 2, the repeat title otherwise.
     */
    private void settingsPasswordDialog() {
        View view = View.inflate(this, R.layout.dialog_settings_password, null);
        pwdDialog = new Dialog(this, R.style.passwordDialogTheme);
        Window window = pwdDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.bg_password);
        window.setContentView(view);
        password1 = (TextView) view.findViewById(R.id.password1);
        password2 = (TextView) view.findViewById(R.id.password2);
        password3 = (TextView) view.findViewById(R.id.password3);
        password4 = (TextView) view.findViewById(R.id.password4);
        password5 = (TextView) view.findViewById(R.id.password5);
        password6 = (TextView) view.findViewById(R.id.password6);
        password1.setOnKeyListener(new PasswordOnKeyListener());
        password2.setOnKeyListener(new PasswordOnKeyListener());
        password3.setOnKeyListener(new PasswordOnKeyListener());
        password4.setOnKeyListener(new PasswordOnKeyListener());
        password5.setOnKeyListener(new PasswordOnKeyListener());
        password6.setOnKeyListener(new PasswordOnKeyListener());
        if((passwordStep == 1) || (passwordStep == -1)) {
            pwdDialog.setTitle(R.string.password_reset_title_1);
        } else if(passwordStep == 2) {
            pwdDialog.setTitle(R.string.password_reset_title_2);
        } else {
            pwdDialog.setTitle(R.string.password_reset_title_3);
        }
        // Backing out of the dialog sets the step to 1, so an abandoned removal or change does not
        // carry over. Closing through dismiss after Enter does not trigger this listener.
        pwdDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                passwordStep = 1;               
            }
        });
        pwdDialog.show();
    }
	
	/**
	 * Grid adapter over mPrograms for background selection. A null list gives a count of 0, so
	 * getView is never asked for a missing program.
	 */
	private class ProgramListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mPrograms != null ? mPrograms.size() : 0;
		}

		@Override
		public DtvProgram getItem(int position) {
			return mPrograms != null ? mPrograms.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are reused when the grid passes one back, and only the name and number texts
			// are rewritten.
			DtvProgram item = getItem(position);
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.grid_item_program, null);
			}
			
			TextView nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);
			TextView numberTextView = (TextView) convertView.findViewById(R.id.numberTextView);
			
			nameTextView.setText(item.mProgramName);
			numberTextView.setText(item.mProgramNum+"");
			
			return convertView;
		}
		
	}
	
	/**
	 * Text-only list adapter for the option dialogs. The array-resource constructor leaves ids
	 * null, so getItemId returns 0 for every row. The id-array constructor resolves each string
	 * now, and getItemId returns its resource id.
	 */
	private class SingleClickAdapter extends BaseAdapter {
		
		private String[] items;
		
		private int[] ids;
		
		public SingleClickAdapter(int id) {
			items = getResources().getStringArray(id);
		}
		
		public SingleClickAdapter(int[] ids) {
			this.ids = ids;
			if (ids != null) {
				items = new String[ids.length];
				for (int i = 0; i < ids.length; i++) {
					items[i] = getString(ids[i]);
				}
			}
		}

		@Override
		public int getCount() {
			return items != null ? items.length : 0;
		}

		@Override
		public String getItem(int position) {
			return items != null ? items[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return ids != null ? ids[position] : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String item = getItem(position);
			// A new row is inflated for every call, and convertView is ignored.
			TextView view = (TextView) View.inflate(SettingsActivity.this, R.layout.select_dialog_click, null);
			view.setText(item);
			return view;
		}
		
	}
	
	/**
	 * Same string lookup as the id-array form of SingleClickAdapter, but rows are CheckedTextView
	 * items from the single-choice layout.
	 */
	private class SingleChoiceAdapter extends BaseAdapter {
		
		private String[] items;
		
		private int[] ids;
		
		public SingleChoiceAdapter(int[] ids) {
			this.ids = ids;
			if (ids != null) {
				items = new String[ids.length];
				for (int i = 0; i < ids.length; i++) {
					items[i] = getString(ids[i]);
				}
			}
		}

		@Override
		public int getCount() {
			return items != null ? items.length : 0;
		}

		@Override
		public String getItem(int position) {
			return items != null ? items[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return ids != null ? ids[position] : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String item = getItem(position);
			CheckedTextView view = (CheckedTextView) View.inflate(SettingsActivity.this, R.layout.select_dialog_singlechoice, null);
			view.setText(item);
			return view;
		}
		
	}
	
	/**
	 * Milliseconds that a typed digit stays visible before its box is masked with "*".
	 */
	private static final int PASSWORD_RESET_DELAY = 300;
	
}
