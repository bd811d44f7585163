/*
 * Touch-pad tab of the remote with three modes (touch, mouse and sensor), which the mode button
 * cycles through. Every touch on the pad is sent as coordinates scaled to the service's screen. In
 * mouse mode, a GestureDetector also turns a double tap into a back key press and a single tap
 * into a mouse-select key press. The accelerometer listener is registered on resume and
 * unregistered on pause, but readings are forwarded only in sensor mode. Entering mouse mode shows
 * the remote pointer; leaving it, or destroying the fragment, hides it.
 */
package com.brivetor.remote;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valralor.android.RemoteClient.Key;
import com.valralor.android.RemoteClient.SendThread;
import com.rennolix.iptv2.R;

public class MotionCtl extends BaseRCFragment implements
		View.OnTouchListener {
	private static final int GAP = 10;
	private static final int MOUSE_MODE = 1;
	private static final int SENSOR_MODE = 2;
	private static final int TOUCH_MODE = 0;
	GestureDetector gestureDetector;
	private int mRate;
	private ImageView modeView;
	/**
	 * Held in a field, so when the view is recreated, onCreateView restores the icon and, in mouse
	 * mode, shows the pointer again.
	 */
	private int curMode = TOUCH_MODE;

	private Sensor mSensor;
	private SensorEventListener mSensorEventListener;

	private SensorManager mSensorManager;
	private boolean sensorRegistered = false;
	private View touch;
	/**
	 * Created with the fragment, before any view exists, and reused by each GestureDetector built
	 * in onCreateView.
	 */
	private LearnGestureListener mouseListener = new LearnGestureListener();

	@Override
	@TargetApi(3)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.remote_tab_touch, null);

		this.touch = v.findViewById(R.id.touch_zone);
		this.modeView = (ImageView) v.findViewById(R.id.button_mode);

		this.touch.setOnTouchListener(this);
		this.modeView.setOnClickListener(this.modeListener);
		// The delay constant that onResume later passes to registerListener.
		this.mRate = SensorManager.SENSOR_DELAY_GAME;
		this.mSensorManager = (SensorManager) this.context
				.getSystemService(Context.SENSOR_SERVICE);
		this.mSensor = this.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		this.mSensorEventListener = new SensorEventListenerImpl();

		this.gestureDetector = new GestureDetector(this.context, this.mouseListener);

		// A new listener object was just built, so the flag is cleared to let onResume register
		// it.
		this.sensorRegistered = false;
		switch (this.curMode) {
		case TOUCH_MODE:
			this.modeView.setImageResource(R.drawable.remote_mode_touch);
			break;
		case MOUSE_MODE:
			this.modeView.setImageResource(R.drawable.remote_mode_mouse);
			this.showMouse(true);
			break;
		case SENSOR_MODE:
			this.modeView.setImageResource(R.drawable.remote_mode_gsensor);
			break;

		default:
			break;
		}
		return v;
	}

	@Override
	public void onDestroy() {
		// Hides the pointer in every mode, even if it was never shown.
		this.showMouse(false);
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (this.curMode) {
		case MOUSE_MODE:
			// Only mouse mode feeds the gesture detector; the touch value below is sent in every
			// mode, including sensor mode.
			this.gestureDetector.onTouchEvent(event);
			break;
		case TOUCH_MODE:
			break;
		default:
			break;
		}
		this.sendTouchValue(v, event);
		// Returning false leaves the event to the view's own touch handling.
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();

		// sensorRegistered keeps registration and unregistration paired across pause and resume.
		if (this.sensorRegistered) {
			this.sensorRegistered = false;
			this.mSensorManager.unregisterListener(this.mSensorEventListener);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The accelerometer is registered whenever the tab is resumed, whatever curMode is, but
		// readings are forwarded only in sensor mode.
		if (!this.sensorRegistered) {
			this.sensorRegistered = true;
			this.mSensorManager.registerListener(this.mSensorEventListener,
					this.mSensor, this.mRate);
		}
	}

	@SuppressLint("UseValueOf")
	class LearnGestureListener extends
			GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// The key code comes from a string resource parsed as an integer; a non-numeric value
			// throws NumberFormatException.
			Key MBackDown = new Key(RemoteActivity.mService,
					KeyEvent.ACTION_DOWN, new Integer(MotionCtl.this.getResources()
							.getString(R.string.keyvalue_back)));
			MotionCtl.this.sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, MBackDown);

			Key MBackUp = new Key(RemoteActivity.mService, KeyEvent.ACTION_UP,
					new Integer(MotionCtl.this.getResources().getString(R.string.keyvalue_back)));
			MotionCtl.this.sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, MBackUp);
			return false;
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Key MSelectDown = new Key(RemoteActivity.mService,
					KeyEvent.ACTION_DOWN, new Integer(MotionCtl.this.getResources().getString(R.string.keyvalue_mouse_select)));
			MotionCtl.this.sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, MSelectDown);

			Key MSelectUp = new Key(RemoteActivity.mService, KeyEvent.ACTION_UP,
					new Integer(MotionCtl.this.getResources().getString(R.string.keyvalue_mouse_select)));
			MotionCtl.this.sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, MSelectUp);
			return false;
		}
	}

	private View.OnClickListener modeListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The order is touch, then mouse, then sensor, then back to touch; showMouse(false) is
			// sent both on leaving mouse mode and on leaving sensor mode.
			switch (MotionCtl.this.curMode) {
			case TOUCH_MODE:
				MotionCtl.this.curMode = MOUSE_MODE;
				MotionCtl.this.modeView.setImageResource(R.drawable.remote_mode_mouse);
				MotionCtl.this.showMouse(true);
				break;
			case MOUSE_MODE:
				MotionCtl.this.curMode = SENSOR_MODE;
				MotionCtl.this.modeView.setImageResource(R.drawable.remote_mode_gsensor);
				MotionCtl.this.showMouse(false);
				break;
			case SENSOR_MODE:
				MotionCtl.this.curMode = TOUCH_MODE;
				MotionCtl.this.showMouse(false);
				MotionCtl.this.modeView.setImageResource(R.drawable.remote_mode_touch);
				break;
			default:
				break;
			}
		}
	};

	class SensorEventListenerImpl implements SensorEventListener {

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			if (MotionCtl.this.curMode == SENSOR_MODE) {
				// sendSensorEvent then forwards only one reading in four.
				MotionCtl.this.sendSensorEvent(event);
			}
		}

	}
}
