/*
 * Wraps digital TV playback for its caller. Each playTV variant creates and prepares one DTVPlayer
 * on first use and then hands it either a service index or a set of stream PIDs. Channel lists
 * come from the DtvInterface singleton after it prepares its resources. The last program number
 * played with saving turned on is kept in the private "tv_settings" preferences and read back by
 * getCurProgramNum. A receiver registered in the constructor passes play events from status
 * broadcasts to the listener until release unregisters it.
 */
package com.syvovio.tvos.dtv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.syvovio.tvos.dtv.tvap.DtvInterface;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;
import com.syvovio.tvos.dtv.vo.PlayStatusInfo;

import java.util.List;

public class ChTvInterface {

    private final static String TAG = "ChTvInterface";
    
    /**
     * Stays null until the first playTV call and is reused after that, so a stopTV call made
     * before any play does nothing.
     */
    private DTVPlayer mDTVPlayer;
    private SharedPreferences mTvSettings;
    private DtvInterface mDTVInterface;
    private Context mContext;
    private PlayStatusReceiver mPlayStatusReceiver;
    
    private OnPlayStatusChangeListener mPlayStatusChangeListener;
    
    public ChTvInterface(Context context) {
        mContext = context;
        mTvSettings = mContext.getSharedPreferences("tv_settings", Context.MODE_PRIVATE);
        mDTVInterface = DtvInterface.getInstance();
        
        mPlayStatusReceiver = new PlayStatusReceiver();
        IntentFilter playStatusFilter = new IntentFilter("com.syvovio.tvos.dtv.DTV_PLAYER_STATUS_CHANGE");
        // The receiver stays registered from construction until release is called, so callers must
        // call release when they are done with this object.
        mContext.registerReceiver(mPlayStatusReceiver, playStatusFilter);
        Log.i(TAG, "LL mPlayStatusReceiver was registed");
    }
    
    public void release(){
        if (mPlayStatusReceiver != null) {
            mContext.unregisterReceiver(mPlayStatusReceiver);
            // Clearing the field makes a second release call skip unregistering.
            mPlayStatusReceiver = null;
        }
        
    }
    
    public void stopTV(){
        Log.d(TAG, "stopTV");
        if (mDTVPlayer != null) {
            mDTVPlayer.play.stop();
        }
    }
    /**
     * Plays by raw service index and does not update the saved last program.
     */
    public void playTV(int index){
        Log.d(TAG, "play index "+index);
        if (mDTVPlayer == null) {
            mDTVPlayer = new DTVPlayer(null);
            mDTVPlayer.prepare();
        }
        mDTVPlayer.play.play(index);
    }
    
    public void playTV(DtvProgram program, boolean isSaved){
        if (program != null) {
            Log.d(TAG, "play program: "+program.mServiceIndex);
            if (mDTVPlayer == null) {
                mDTVPlayer = new DTVPlayer(null);
                mDTVPlayer.prepare();
            }
            mDTVPlayer.play.play(program.mServiceIndex);
            // The saved value is mProgramNum, not the service index used for playback; for
            // example, index 3 with program number 12 plays index 3 and stores 12.
            if (isSaved) {
                setLastProgram(program.mProgramNum);
            }
        }
    }
    
    public void playTV(int serviceId, int videoPid, int audioPid, int pcrPid, int currentAudioTrack){
        Log.d(TAG, "play "+serviceId+" "+videoPid+" "+audioPid+" "+pcrPid+" "+currentAudioTrack);
        if (mDTVPlayer == null) {
            mDTVPlayer = new DTVPlayer(null);
            mDTVPlayer.prepare();
        }
        mDTVPlayer.play.play(serviceId, videoPid, audioPid, pcrPid, currentAudioTrack);
    }
    
    public List<DtvProgram> getDTVProgramList(){
        // Resources are prepared again before every fetch, and list 0 is requested.
        mDTVInterface.resourcePrepare();
        return mDTVInterface.getDtvChannels(0);
    }
    public int getCurProgramNum(){
        // Returns 0 when no program has been saved yet.
        return getLastProgram();
    }
    
    public OnPlayStatusChangeListener getPlayStatusChangeListener(){
        return mPlayStatusChangeListener;
        
    }
    
    public void setPlayStatusChangeListener(OnPlayStatusChangeListener listener){
        mPlayStatusChangeListener = listener;
    }
    
    private class PlayStatusReceiver extends BroadcastReceiver {
        private static final String TAG = "PlayStatusReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            
            Bundle data = intent.getExtras();
            
            // A broadcast without extras is only logged and notifies no one.
            if (data == null) {
                Log.e(TAG,"LL statusInfo = null");
            } else{
                PlayStatusInfo statusInfo = data.getParcelable("Msg_Info"); 
                if(statusInfo != null){
                    int event = statusInfo.miPlayEvent;
                    // Events that arrive while no listener is set are dropped, not queued.
                    if (mPlayStatusChangeListener != null) {
                        mPlayStatusChangeListener.onPlayStatusChange(event);
                    }
                }
                
            }
        }
    }
    
    private int getLastProgram(){
        return mTvSettings.getInt("last_program", 0);
    }
    
    
    private void setLastProgram(int program){
        SharedPreferences.Editor edit = mTvSettings.edit();
        edit.putInt("last_program", program);
        // commit writes synchronously, so a later getLastProgram call sees the new value.
        edit.commit();
    }
    
    public interface OnPlayStatusChangeListener{
        public void onPlayStatusChange(int status);
    }
    
}
