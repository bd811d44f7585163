/*
 * Base fragment for the remote-control tabs. It turns clicks, key events, touches and
 * accelerometer readings into command objects and posts them as Messages to the shared send
 * thread's Handler. onResume fetches the send and receive singletons and gives both the Handler
 * built in onCreate. Through that Handler, a disconnect notice marks the service idle and closes
 * the hosting activity. Attach, create and resume must run in that order, because onCreate reads
 * the context set in onAttach and onResume hands out the Handler made in onCreate.
 */
package com.brivetor.remote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.valralor.android.RemoteClient.Key;
import com.valralor.android.RemoteClient.MSensor;
import com.valralor.android.RemoteClient.ReceiveThread;
import com.valralor.android.RemoteClient.SendThread;
import com.valralor.android.RemoteClient.SwitchKeyMode;
import com.valralor.android.RemoteClient.Touch;

public class BaseRCFragment extends Fragment implements
        View.OnClickListener {
    private static final String TAG = "BaseRCFragment";
    protected Context context;
    public ReceiveThread mReceiveThread = null;
    public Handler mSendCmdHandler = null;
    public SendThread mSendThread = null;
    public Handler myMessageHandler = null;
    /**
     * Counts accelerometer readings so that only every fourth one is sent; it is reset to 0 on
     * resume and on stop.
     */
    private int sensorFilter;
    private Vibrator vibrator = null;

    public void showMouse(boolean visible) {
        // The mode value is 1 to show the pointer and 0 to hide it, and it is sent as a down then
        // up SwitchKeyMode pair, like a key press.
        int skm_mode = 0;
        if (visible)
            skm_mode = 1;
        SwitchKeyMode modeDown = new SwitchKeyMode(RemoteActivity.mService,
                KeyEvent.ACTION_DOWN, 200, skm_mode);
        sendCmdMessage(SendThread.CMD_SEND_KEY_MODE, 0, 0, modeDown);

        SwitchKeyMode modeUp = new SwitchKeyMode(RemoteActivity.mService,
                KeyEvent.ACTION_UP, 200, skm_mode);
        sendCmdMessage(SendThread.CMD_SEND_KEY_MODE, 0, 0, modeUp);
    }
    
    public void sendCmdMessage(int what, int arg1, int arg2, Object obj) {
		// Without a Handler the message is not sent; instead the Handler is fetched from the send
		// thread so that the next call can post.
		if (mSendCmdHandler != null) {
			Message message = Message.obtain();
			message.what = what;
			message.arg1 = arg1;
			message.arg2 = arg2;
			message.obj = obj;
			mSendCmdHandler.sendMessage(message);
		} else {
			mSendCmdHandler = this.mSendThread.getHandler();
		}

	}
    @Override
    public void onResume() {
        super.onResume();
        this.mSendThread = SendThread.getInstance();
        // Commands go to the send thread; its replies and the receive thread's events come back to
        // the handler built in onCreate.
        this.mSendCmdHandler = this.mSendThread.getHandler();
        this.mSendThread.set(myMessageHandler);

        this.mReceiveThread = ReceiveThread.getInstance();
        this.mReceiveThread.set(myMessageHandler, mSendThread);

        this.sensorFilter = 0;
    }


    public void sendSensorEvent(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        int accuracy = event.accuracy;
        // Because of the post-increment, readings 0, 4, 8 and so on are forwarded, so after a
        // reset the first reading goes out and the next three are skipped.
        if (this.sensorFilter++ % 4 == 0) {
            MSensor mySensor = new MSensor(RemoteActivity.mService, x, y, z,
                    accuracy);
            sendCmdMessage(SendThread.CMD_SEND_SENSOR, Sensor.TYPE_ACCELEROMETER, 0, mySensor);

        }
    }
    public void sendKey(View view, KeyEvent event) {
        Key mKey;
        switch (event.getAction()) {
            // A down event vibrates for 10 ms and then falls through, so both down and up build
            // and send a Key; other actions send nothing.
            case KeyEvent.ACTION_DOWN:
                this.vibrator.vibrate(10);
            case KeyEvent.ACTION_UP:
                mKey = new Key(RemoteActivity.mService, event.getAction(), event.getKeyCode());
                this.sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, mKey);
                break;
            default:
                break;
        }
    }
    private int switchTouchXY(int touch, int source, int target) {
        // Multiplies before dividing so integer division loses as little as possible: 540 in a
        // 1080-wide view with a 1920-wide target gives 540*1920/1080 = 960. A source of 0 makes
        // the division throw ArithmeticException.
        return touch * target / source;
    }

    public final void sendTouchValue(View view, MotionEvent event) {
        // Distinct pointers have distinct ids, so this holds only when a single pointer is down;
        // multi-touch events are not sent.
        if (event.getPointerId(event.getPointerCount() - 1) == event.getPointerId(0)) {
            int source_x = view.getWidth();
            int source_y = view.getHeight();
            int touch_x = (int)event.getX();
            int touch_y = (int)event.getY();
            touch_x = switchTouchXY(touch_x, source_x, RemoteActivity.mService.getWidth());
            touch_y = switchTouchXY(touch_y, source_y, RemoteActivity.mService.getHeigt());

            Touch mTouch = new Touch(RemoteActivity.mService, event.getAction(), touch_x, touch_y);
            sendCmdMessage(SendThread.CMD_SEND_TOUCH, 0, 0, mTouch);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @SuppressLint("HandlerLeak")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the context set in onAttach, which the fragment lifecycle calls before
        // onCreate.
        this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

        if (myMessageHandler == null) {
            this.myMessageHandler = new Handler() {
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case SendThread.CMD_DISCONNECT:// 收到client已经disconnect，则退出，等待再次回连
                            if (RemoteActivity.mService != null) {
                                RemoteActivity.mService.setConnected("idle");
                            }
                            ((Activity) context).finish();
                            break;
                        default:
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    public void openButton(View view, KeyEvent event)
    {

    }

    @Override
    public void onStop() {
        super.onStop();
        this.sensorFilter = 0;
    }

    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Each button carries its key code as a numeric content description; a non-numeric one
        // throws NumberFormatException.
        int keycode = Integer.valueOf((String) v.getContentDescription());
        if (tag.contentEquals("sendKey")) {
            this.sendKey(v, new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
            this.sendKey(v, new KeyEvent(KeyEvent.ACTION_UP, keycode));
        } else if (tag.contentEquals("openButton")) {
            // openButton gets only a down event and has an empty body here, so subclasses can
            // override it.
            this.openButton(v, new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
        }
    }
}
