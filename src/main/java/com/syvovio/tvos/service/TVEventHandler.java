/*
 * Turns native TV events, delivered as Android Messages, into calls on a TVCallBack and, for
 * system-level events, on an optional SystemEventHandler. handleMessage maps msg.what to an
 * EnumTVEventType by ordinal, unpacks arg1, arg2 and obj for that event, and calls the matching
 * listener method. Some events go only to TVCallBack, some only to the registered system handler,
 * and signal lock, signal lost and source plug go to both. processMessageSync instead runs a
 * callback on a worker thread and waits for it up to a time limit.
 */
package com.syvovio.tvos.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.ScheduleTask;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TVEventHandler  extends Handler  {
	private final static String TAG = "[TVOS]TVEventHandler";

	/**
	 * Listener for system-level events, called from handleMessage on the handler's thread, and
	 * only while an instance is registered.
	 */
	public interface SystemEventHandler {
		public void onKeyEvent(int keyCode);

		public void onSourcePlug(boolean plugIn, EnumInputSource plugType);

		public void onEnterScreenSaver();

		public void onReleaseDTV();

		public void onUpdateAlarmEvent(boolean sleep, ScheduleTask task);

		public void onChangeWakeLock(boolean lock);

		public void onDTVStatusChange(int dTVstatus);

		public void onShutDown();

		public void onSleep();

		public void onUnMute();

		public void onClientDeid(int clientId);

		public void onSignalLock();

		public void onSignalLost();
	};

	/**
	 * Static, so one registration is shared by every TVEventHandler instance; registering again
	 * replaces the earlier handler.
	 */
	private static SystemEventHandler systemEventHandler = null;
	private TVCallBack mTVCallBack;

    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so that
     * thread needs a Looper and handleMessage runs on it.
     */
    TVEventHandler(TVCallBack aTVCallBack)
    {
            super();
            mTVCallBack = aTVCallBack;
    }

    
    public void handleMessage(Message msg)
    {
            // msg.what must be a valid ordinal of EnumTVEventType; any other value fails at the
            // array index before a listener is reached.
            EnumTVEventType[] events = EnumTVEventType.values();

            switch (events[msg.what]) {
              case TV_EV_SCAN_FREQ_CHG:
                mTVCallBack.notifyScanFreq(msg.arg1, msg.arg2);
                break;

              case TV_EV_SCAN_CHANNEL_SAVE:
                // arg2 carries two values: bits 8 to 31 (masked to 24 bits, so never negative) and
                // the low byte. For example, arg2 = 0x12305 gives 0x123 = 291 and 5.
                mTVCallBack.notifyScanChannel(msg.arg1, (msg.arg2 >> 8) & 0x00FFFFFF, msg.arg2 & 0xff);
                break;

              case TV_EV_SCAN_COMPLETED:
                mTVCallBack.notifyScanCompleted();
                break;

			  case TV_EV_SCAN_STOPPED:
				mTVCallBack.notifyScanStopped();
				break;

              case TV_EV_SCAN_ERROR:
                mTVCallBack.notifyScanError(msg.arg1);
                break;

              case TV_EV_PLAY_SIG_LOCK:
                mTVCallBack.notifySignalLock();
				// Each system-handler call is guarded by a null check, so events arriving while no
				// handler is registered reach only TVCallBack or are dropped.
				if(systemEventHandler != null){
					systemEventHandler.onSignalLock();
				}
                break;

              case TV_EV_PLAY_SIG_LOST:
                mTVCallBack.notifySignalLost();
				if(systemEventHandler != null){
					systemEventHandler.onSignalLost();
				}
                break;

              case TV_EV_PLAY_SIG_UNSUP:
                mTVCallBack.notifySignalUnsupported();
                break;

              case TV_EV_PLAY_SIG_BLOCK:
                mTVCallBack.notifySignalBlocked();
                break;

              case TV_EV_PLAY_CHINFO_CHG:
                // arg1 is used directly as an EnumAudioSystem ordinal.
                mTVCallBack.notifyChannelInfoChange(EnumAudioSystem.values()[msg.arg1]);
                break;

              case TV_EV_PLAY_SOURCE_PLUG:
                // arg1 equal to 1 is passed as plugIn; any other value means false. arg2 is an
                // EnumInputSource ordinal, looked up again for the system handler.
                mTVCallBack.notifySourcePlugOnOff((msg.arg1 == 1), EnumInputSource.values()[msg.arg2]);
				if(systemEventHandler != null){
					systemEventHandler.onSourcePlug((msg.arg1 == 1), EnumInputSource.values()[msg.arg2]);
				}
                break;

              case TV_EV_CAPTURE_LOGO:
                mTVCallBack.notifyCaptureLogoEnd(msg.arg1 == 1);
                break;

              case TV_EV_PC_AUTO_TUNE:
                // The first flag is true only when arg1 is 0; the second only when arg2 is 1.
                mTVCallBack.notifyPcAtuoTune(msg.arg1 == 0, msg.arg2 == 1);
                break;

              case TV_EV_3D_DETECT:
                mTVCallBack.notifyDetected3D(ChOsType.ENUM3DMode.values()[msg.arg1]);
                break;

              case TV_EV_RESOURCE_LOST:
                mTVCallBack.notifyResourceLose();
                break;

              case TV_EV_SYSTEM_KEY:
            	if(systemEventHandler != null){
	            	systemEventHandler.onKeyEvent(msg.arg1);
            	}
                break;

              case TV_EV_UPDATE_ALARM:
            	  if(systemEventHandler != null){
	            	  // Any non-zero arg1 counts as true, and msg.obj must hold a ScheduleTask or
	            	  // the cast throws.
	            	  systemEventHandler.onUpdateAlarmEvent((msg.arg1 == 0) ? false : true, (ScheduleTask) msg.obj);
            	  }
                break;

              case TV_EV_WAKE_LOCK:
            	  if(systemEventHandler != null){
            		  systemEventHandler.onChangeWakeLock((msg.arg1 == 0) ? false : true);
            	  }
            	  break;

              case TV_EV_DTV_STATUS:
            	  if(systemEventHandler != null){
            		  systemEventHandler.onDTVStatusChange(msg.arg1);
            	  }
            	  break;

              case TV_EV_RELEASE_DTV:
            	  if(systemEventHandler != null){
            		  systemEventHandler.onReleaseDTV();
            	  }
            	  break;

              case TV_EV_DEBUG_LEVEL:
            	  mTVCallBack.notifyDebugLevel( msg.arg1 );
            	  break;

              case TV_EV_UART_DATA:
            	  // The payload array is taken from msg.obj, and arg2 is passed alongside it.
            	  mTVCallBack.notifyUartData( msg.arg2, (int[]) msg.obj );
            	  break;

              case TV_EV_CLIENT_DIED:
                  if(systemEventHandler!=null){
                    systemEventHandler.onClientDeid(msg.arg1);
                  }
                  break;

              case TV_EV_ENTER_SCREENSAVER:
                 if(systemEventHandler!=null){
                    systemEventHandler.onEnterScreenSaver();
                 }
                 break;

              case TV_EV_UNMUTE:
                if(systemEventHandler!=null){
                  systemEventHandler.onUnMute();
                }
                break;
			case TV_EV_TTX_DATA:
                  mTVCallBack.notifyTtx(msg.arg1);
                  break;
			case TV_EV_NICAM_DATA:
                  mTVCallBack.notifyNicam(msg.arg1);
				  break;
			case TV_EV_SHUTDOWN:
                  if(systemEventHandler != null){
                     systemEventHandler.onShutDown();
                  }
                  break;
			case TV_EV_SLEEP:
                  if(systemEventHandler != null){
                     systemEventHandler.onSleep();
                  }
                  break;
              default:
                    break;

            }

            super.handleMessage(msg);
      }

      /**
       * Runs the work for eMsg on a fresh worker thread and blocks the caller for up to timeout
       * milliseconds. Only TV_EV_RESOURCE_LOST does any work; every other value returns "OK" at
       * once.
       */
      public void processMessageSync(final EnumTVEventType eMsg, final long timeout){
    	  Log.d(TAG, "processMessageSync normal start....");

     	  // A new single-thread executor is created for each call and shut down in the finally
     	  // block, so no worker outlives the call except a task that ignores cancellation.
     	  ExecutorService executor = Executors.newSingleThreadExecutor();

    	  FutureTask<String> futureTask = new FutureTask<String>(new Callable<String>(){

    		  @Override
    		  public String call() {

    			Log.d(TAG, "callable function start....");
    			switch(eMsg){
    			  case TV_EV_RESOURCE_LOST:
					  mTVCallBack.notifyResourceLose();
					  break;

				  default:
				  	break;
              	}

    			Log.d(TAG, "callable function end!!");
     			return "OK";
     		}});

    		try {
    			executor.execute(futureTask);
    			// get waits at most timeout milliseconds; each of the three failure paths below
    			// calls notifyResourceLoseFinish and then cancels the task with interruption.
    			Log.d(TAG, "futureTask.get" + futureTask.get(timeout, TimeUnit.MILLISECONDS));
     		} catch (InterruptedException e) {
     			Log.d(TAG, "futureTask.InterruptedException");

     			mTVCallBack.notifyResourceLoseFinish();
     			futureTask.cancel(true);
     		} catch (ExecutionException e) {
     			Log.d(TAG, "futureTask.ExecutionException");

     			mTVCallBack.notifyResourceLoseFinish();
     			futureTask.cancel(true);
     		} catch (TimeoutException e) {
     			Log.d(TAG, "futureTask.TimeoutException");

     			mTVCallBack.notifyResourceLoseFinish();
     			futureTask.cancel(true);
     		} finally {
     			Log.d(TAG, "futureTask.executor.shutdown");
     			executor.shutdown();
     		}

     		Log.d(TAG, "processMessageSync normal return!!!");

     		return;
      }



      /**
       * Replaces any earlier handler; unregisterSysEventHandler clears it for all instances at
       * once.
       */
      public void registerSysEventHandler(SystemEventHandler SystemEventHandler){
    	  systemEventHandler = SystemEventHandler;
      }

      public void unregisterSysEventHandler(){
    	  systemEventHandler = null;
      }

}
