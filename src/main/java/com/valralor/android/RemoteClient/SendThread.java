/*
 * A worker thread with its own Looper that runs network commands away from the caller's thread.
 * Callers post CMD_* messages to getHandler, and each one is handled in order by calling the
 * shared client. Results go to the reply handler given to set. A connect replies with the returned
 * Service, and any send that returns 0 posts CMD_DISCONNECT.
 */
package com.valralor.android.RemoteClient;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class SendThread extends Thread {

	public static final int CMD_CONNECT = 0;
	public static final int CMD_SEND_KEY = 1;
	public static final int CMD_SEND_TOUCH = 2;
	public static final int CMD_SEND_SENSOR = 3;
	public static final int CMD_DISCONNECT = 4;
	public static final int CMD_SEND_GET_PICTURE = 5;
	public static final int CMD_SEND_KEY_MODE = 6;

	private static boolean DEBUG = false;
	private static SendThread instance = null;

	private Handler handler = null;
	Handler replyHandler = null;

	/**
	 * Starts the thread on first use and waits on the instance monitor until run has created
	 * handler. The handler therefore exists before this returns, unless the wait is interrupted.
	 * The loop guards against early wakeups.
	 */
	public static SendThread getInstance() {
		if (null == instance) {
			instance = new SendThread();
			synchronized (instance) {
				instance.start();
				try {
                    while (instance.handler == null) {
                        instance.wait();
                    }
                } catch (InterruptedException e) {
                }
			}
		}

		return instance;
	}

	public Handler getHandler() {
		return handler;
	}

	@Override
	public void run() {

		// Looper.prepare must come before the Handler is created, so the handler binds to this
		// thread's message queue.
		Looper.prepare();

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (DEBUG) {
					Log.d("SendThread", "SendThread, handleMessage, what:" + msg.what);
				}

				switch (msg.what) {
				case CMD_CONNECT:
					Service s = (Service) msg.obj;
					Service rs = RemoteClient.getinstance().Connect(s);
					if (replyHandler != null) {
						Message m = Message.obtain();
						m.what = msg.what;
						m.arg1 = 0;
						m.arg2 = 0;
						m.obj = rs;
						replyHandler.sendMessage(m);
					}
					break;

				case CMD_SEND_KEY:
					Key key = (Key) msg.obj;
					if (DEBUG) {
						Log.d("SendThread", "CMD_SEND_KEY" + key.getKeyCode() + "Time is:" + System.currentTimeMillis());
					}
					int result = RemoteClient.getinstance().sendKeyVaule(key);
					// 0 means there is no connection or the write failed; a null key returns -1,
					// and nothing is reported for it.
					if (result == 0 /* send fault */) {
						if (replyHandler != null) {
							Message m = Message.obtain();
							m.what = SendThread.CMD_DISCONNECT;
							m.arg1 = 0;
							m.arg2 = 0;
							m.obj = 0;
							replyHandler.sendMessage(m);
						}
					}
					break;

				case CMD_SEND_KEY_MODE:
					SwitchKeyMode skey = (SwitchKeyMode) msg.obj;
					if (DEBUG) {
						Log.d("SendThread", "CMD_SEND_KEY_MODE" + skey.getKeymode());
					}
					int re = RemoteClient.getinstance().sendSwitchKeyVaule(skey);
					if (re == 0 /* send fault */) {
						if (replyHandler != null) {
							Message m = Message.obtain();
							m.what = SendThread.CMD_DISCONNECT;
							m.arg1 = 0;
							m.arg2 = 0;
							m.obj = 0;
							replyHandler.sendMessage(m);
						}
					}
					break;

				case CMD_SEND_TOUCH:
					Touch touch = (Touch) msg.obj;
					int ret = RemoteClient.getinstance().sendTouchVaule(touch);
					if (ret == 0 /* send fault */) {
						if (replyHandler != null) {
							Message m = Message.obtain();
							m.what = SendThread.CMD_DISCONNECT;
							m.arg1 = 0;
							m.arg2 = 0;
							m.obj = 0;
							replyHandler.sendMessage(m);
						}
					}

					break;

				case CMD_SEND_SENSOR:
					MSensor mSensor = (MSensor) msg.obj;
					// The sensor type arrives in arg1 and becomes the frame's second byte.
					byte type = (byte) msg.arg1;
					int values = RemoteClient.getinstance().sendSensorXyzAccuarcy(type, mSensor);
					if (values == 0 /* send fault */) {
						if (replyHandler != null) {
							Message m = Message.obtain();
							m.what = SendThread.CMD_DISCONNECT;
							m.arg1 = 0;
							m.arg2 = 0;
							m.obj = 0;
							replyHandler.sendMessage(m);
						}
					}
					break;

				case CMD_SEND_GET_PICTURE:

					break;

				// arg1 holds the type byte and obj the string; sendData does not reconnect, so an
				// earlier connect is needed.
				case 7:
					// send a typed string payload
					byte dataType = (byte) msg.arg1;
					String data = (String) msg.obj;
					int sent = RemoteClient.getinstance().sendData(dataType, data);
					if (sent == 0 /* send fault */) {
						if (replyHandler != null) {
							Message m = Message.obtain();
							m.what = SendThread.CMD_DISCONNECT;
							m.arg1 = 0;
							m.arg2 = 0;
							m.obj = 0;
							replyHandler.sendMessage(m);
						}
					}
					break;

				default:
					break;
				}

				return;
			}

		};

		// Wakes getInstance only after handler is assigned; Looper.loop then blocks for the rest
		// of the thread's life.
		synchronized (this) {
			this.notifyAll();
		}

		Looper.loop();
	}

	/**
	 * Replies go to this handler; until it is set, connect results and disconnect notices are
	 * dropped.
	 */
	public void set(Handler handler) {
		replyHandler = handler;
	}
}
