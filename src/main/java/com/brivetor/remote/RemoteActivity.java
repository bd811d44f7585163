/*
 * Hosts the remote-control screen: four fragments shown one at a time in the remote_continer area
 * and chosen by four tab buttons. Setup runs only when WLAN is on and IptvService.bounded is true;
 * a background thread then starts the UDP client toward the intent's host, and the static mService
 * for that host is created for fragments to attach to key messages. The activity also binds to
 * IptvService and asks it to hide its remote while this screen is in front and to show it again on
 * pause.
 */
package com.brivetor.remote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.valralor.android.RemoteClient.RemoteClient;
import com.valralor.android.RemoteClient.Service;
import com.rennolix.iptv.service.IptvService;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

public class RemoteActivity extends Activity implements View.OnTouchListener, View.OnClickListener{

	
	private Fragment controlFragment;
	private Fragment mediaFragment;
	private Fragment touchFragment;
	private Fragment keyBoardFragment;
	private ImageButton control, media, touch, keyBoard;
	private RemoteClient mRemoteClient;
	private String remoteIp;
	
	/**
	 * Static and set in onCreate, so fragments read it through the class; stays unset when the
	 * WLAN check fails.
	 */
	public static Service mService;

	/**
	 * Set only while bound; onResume and onPause check serviceBound before using it.
	 */
	private Messenger serviceMessenger = null;
	private boolean serviceBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        // Both conditions must hold; otherwise an error dialog is shown and the activity finishes
        // when it is closed.
        if (IptvUtil.isWlanOn(this) && IptvService.bounded) {
            
        	setContentView(R.layout.remote_layout);
    
        	mRemoteClient = RemoteClient.getinstance();	
    		remoteIp = getIntent().getStringExtra("host");
    		
    		// UDP setup runs off the main thread, and nothing here waits for it; mService is
    		// created right after the thread starts.
    		new Thread(new Runnable(){

    			@Override
    			public void run() {

    				mRemoteClient.UdpInit();
    				mRemoteClient.UdpIpsend(remoteIp);

    			}
    		}).start();
    		
    		
            mService = new Service(remoteIp, 1280, 720,
                    "idle", "false");
    		initTabs();

    		//touch fragment for handling the touch event	
    		View continer = findViewById(R.id.remote_continer);
    		// onTouch consumes touches on the container, so they never reach onTouchEvent, which
    		// would finish the activity.
    		continer.setOnTouchListener(this);
        } else {
            showErrorDialog(R.string.wifi_not_ready); 
        }

        // Runs in both branches. Flags 0 does not start IptvService, so onServiceConnected runs
        // only once the service exists.
        bindService(new Intent(this, IptvService.class),
                mConnection, 0);
        
    }
    
    /**
     * Hides the service's remote on return, the mirror of onPause; before binding completes,
     * onServiceConnected sends the same message.
     */
    protected void onResume() {
        if (serviceBound) {
            Message msg = Message.obtain(null,
                    IptvService.HANDLE_HIDE_REMOTE, 0, 0);
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        super.onResume();
    }
    
    protected void onPause() {
        if (serviceBound) {
            Message msg = Message.obtain(null,
                    IptvService.HANDLE_SHOW_REMOTE, 0, 0);
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }
    
    protected void onDestroy() {
        // The UDP client exists only if the WLAN check in onCreate passed.
        if (mRemoteClient != null) {
            mRemoteClient.UdpClose();
        }
        unbindService(mConnection);
        super.onDestroy();
    }

    private void initTabs(){
		
        controlFragment = new ControllerFragment();
        mediaFragment = new MediaFragment();
        touchFragment = new MotionCtl();
        keyBoardFragment = new RCKeyboard();

        control = (ImageButton)findViewById(R.id.remote_control);
        media = (ImageButton)findViewById(R.id.remote_media);
        touch = (ImageButton)findViewById(R.id.remote_touch);
        keyBoard = (ImageButton)findViewById(R.id.remote_keyboard);
        
        control.setOnClickListener(this);
        media.setOnClickListener(this);
        touch.setOnClickListener(this);
        keyBoard.setOnClickListener(this);
        
        // The control fragment is shown first; commitAllowingStateLoss lets this commit go ahead
        // even after state was saved.
        getFragmentManager().beginTransaction()
        	.replace(R.id.remote_continer, controlFragment)
        	.commitAllowingStateLoss();
	}
	
	
	/**
	 * Cancelling the error dialog, for example with back, finishes the activity just as the OK
	 * button does.
	 */
	private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

	    public void onCancel(DialogInterface dialog) {
	        finish();
	    }
	  };
	  private void showErrorDialog(int id) {

	        AlertDialog.Builder builder =
	            new AlertDialog.Builder(this);
	        builder.setMessage(id);
	        builder.setOnCancelListener(cancelListener);
	        builder.setPositiveButton(R.string.ok,
	            new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog,
	                        int whichButton) {
	                    finish();
	                }
	            }).show();
	    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 // Consumes every touch on the container.
		 return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the UDP client before the default handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		mRemoteClient.UdpClose();
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		
		// Reached for touches no view consumed, such as outside the container, and ends the
		// screen.
		finish();
		return super.onTouchEvent(event);
	}


	@Override
	public void onClick(View v) {
		// The same four fragment instances are reused on every switch.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		switch(v.getId()){
		case R.id.remote_control:
			ft.replace(R.id.remote_continer, controlFragment).commit();
			break;
		case R.id.remote_media:
			ft.replace(R.id.remote_continer, mediaFragment).commit();
			break;
		case R.id.remote_touch:
			ft.replace(R.id.remote_continer, touchFragment).commit();
			break;
		case R.id.remote_keyboard:
			ft.replace(R.id.remote_continer, keyBoardFragment).commit();
			break;
		default:
			break;
		}
	}

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        	// The service is told at once to hide its remote, which covers an onResume that ran
        	// before binding finished.
        	serviceMessenger = new Messenger(service);
            serviceBound = true;
            Message msg = Message.obtain(null,
                    IptvService.HANDLE_HIDE_REMOTE, 0, 0);
        	try {
                  serviceMessenger.send(msg);
            } catch (RemoteException e) {
                  e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        	// Clearing the bound flag stops onResume and onPause from sending through a stale
        	// messenger.
        	serviceMessenger = null;
            serviceBound = false;
        }
        
    };
    
}
