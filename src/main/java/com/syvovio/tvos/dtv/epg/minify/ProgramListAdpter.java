/*
 * Renders a list of EPG events as rows with a zero-padded start time, a title and a state icon,
 * and styles each row by whether the list has focus and which position is selected. The owning
 * fragment pushes focus and selection through changListState, which redraws the list. While the
 * list is focused, getView remembers the selected row's right-hand view in mProgramRight and
 * starts a background thread that posts a scale-and-fade pulse of that view to the UI thread every
 * 1.5 seconds. Drawing any row while unfocused stops that thread, and so does the fragment's
 * onStop.
 */
package com.syvovio.tvos.dtv.epg.minify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovio.tvos.dtv.R;
import com.syvovio.tvos.dtv.epg.old.ArrayListAdapter;
import com.syvovio.tvos.dtv.menuManager.MenuManager;
import com.syvovio.tvos.dtv.tvap.DtvScheduleManager;
import com.syvovio.tvos.dtv.tvap.basetype.DtvEvent;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProgramListAdpter extends ArrayListAdapter<DtvEvent>{
	/**
	 * Chooses between the focused and unfocused row styling in getView; changListState replaces
	 * it.
	 */
	private boolean isFocuse = true;
	private EpgListView mListView;
	/**
	 * Index of the highlighted row. It starts at 0, so the first row is highlighted until a
	 * selection arrives.
	 */
	private int mSelectPoisition = 0;
	private DtvProgram mDtvProgram;
	
	public ProgramListAdpter(Activity mContext,List<DtvEvent> list,EpgListView mListView,boolean isFocuse,DtvProgram mDtvProgram) {
		super(mContext);
		this.mContext = mContext;
		this.mListView = mListView;
		this.mDtvProgram = mDtvProgram;
		this.isFocuse = isFocuse;
		// The rows are copied into the adapter's own list, so clearing the caller's list does not
		// remove rows already shown.
		mList=new ArrayList<DtvEvent>();
		mList.addAll(list);
	}
	
	private boolean isCanOrder(DtvEvent mEvent) {
		Date date = MenuManager.getInstance().getCurrentDate();
		return mEvent.getStartTime().after(date);
	}
	private boolean isOrder(DtvEvent mEvent) {
		return DtvScheduleManager.getInstance().isOrderEvent(mEvent, mDtvProgram);
	}
	/**
	 * Both bounds are strict. With now at 20:00, an event from 20:00 to 21:00 is not counted as
	 * playing, but one from 19:59 to 21:00 is.
	 */
	private boolean isPlaying(DtvEvent mEvent) {
		Date date = MenuManager.getInstance().getCurrentDate();
		return mEvent.getStartTime().before(date) && mEvent.getEndTime().after(date);
	}
	
	/**
	 * Right-hand view of the selected row. getView writes it, and the heartbeat runnable reads it
	 * on the UI thread.
	 */
	private View mProgramRight;
	/**
	 * Loop condition for the heartbeat thread: startHeartBeat sets it to true and stopHeartBeat
	 * sets it to false.
	 */
	private boolean isStartHeartbeatThread = true;
	/**
	 * Volatile because the worker thread compares this field with itself on every loop pass, while
	 * the UI thread replaces it.
	 */
	private volatile Thread heartbeatThread;
	
	/**
	 * Two-phase pulse about the view's centre. The first phase takes 200 ms to grow to 1.8x and
	 * fade to 0.4 alpha, and fillAfter holds that state. When it ends, a 600 ms phase returns to
	 * 1x and full alpha. The 800 ms total fits inside the 1500 ms gap between pulses.
	 */
	private void playHeartbeatAnimation(final View imageView){
		AnimationSet animationSet=new AnimationSet(true);
        ScaleAnimation scaleAnimation=new ScaleAnimation(1f, 1.8f,1f, 1.8f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animationSet.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation=new AlphaAnimation(1f,0.4f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(200);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				AnimationSet animationSet=new AnimationSet(true);
				ScaleAnimation scaleAnimation=new ScaleAnimation(1.8f, 1f,1.8f, 1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
				animationSet.addAnimation(scaleAnimation);
				AlphaAnimation alphaAnimation=new AlphaAnimation(0.4f,1f);
				animationSet.addAnimation(alphaAnimation);
				animationSet.setDuration(600);
	            animationSet.setInterpolator(new DecelerateInterpolator());
	            animationSet.setFillAfter(false);
	            imageView.startAnimation(animationSet);
			}
        });
        imageView.startAnimation(animationSet);
	}
	
	/**
	 * Pads to at least two digits, e.g. 7 -> "07" and 12 -> "12".
	 */
	private String twoDigits(int num){
		DecimalFormat df = new DecimalFormat("00");
		return df.format(num);
	}

	/**
	 * Stores focus and selection, then redraws. Every visible row is rebound, so the heartbeat is
	 * started or stopped again.
	 */
	public void changListState(boolean isFocuse,int mSelectPoisition) {
		this.isFocuse=isFocuse;
		this.mSelectPoisition = mSelectPoisition;
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception while binding is printed, and the possibly half-bound view is still
		// returned.
		try {
			ViewHolder holder;
			if (convertView == null) {
				convertView=mContext.getLayoutInflater().inflate(R.layout.epg_minify_program_list_item, null);
				holder=new ViewHolder();
				holder.mTime = (TextView) convertView.findViewById(R.id.time);
				holder.mName = (TextView) convertView.findViewById(R.id.name);
				holder.mState = (ImageView) convertView.findViewById(R.id.state);
				holder.mItemView = convertView.findViewById(R.id.item);
				holder.mRight = convertView.findViewById(R.id.right);
				holder.mFoucus = convertView.findViewById(R.id.foucus);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Uses the Date's local hour and minute, e.g. 9:05 -> "09:05".
			holder.mTime.setText(twoDigits(mList.get(position).getStartTime().getHours())+":"+ twoDigits(mList.get(position).getStartTime().getMinutes()));
			holder.mName.setText(mList.get(position).getTitle());
			if (isFocuse) {
				holder.mItemView.setBackgroundResource(R.drawable.epg_list_item_focuse);
				holder.mRight.setBackgroundResource(R.drawable.epg_right_focuse);
				holder.mFoucus.setBackground(mContext.getResources().getDrawable(R.drawable.transparent_background));  
				holder.mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				holder.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				holder.mTime.setTextColor(Color.rgb(255, 255, 255));
				holder.mName.setTextColor(Color.rgb(255, 255, 255));
				// Only the selected row of a focused list becomes the pulse target. startHeartBeat
				// does not start a second thread while one is alive.
				if (position == mSelectPoisition) {
					mProgramRight = holder.mRight;
					startHeartBeat();
				}
			}else {
				// Unfocused style: the selected row keeps white text and the other rows turn grey
				// (140, 140, 140).
				holder.mItemView.setBackgroundResource(R.drawable.epg_list_item_select);
				holder.mRight.setBackgroundResource(R.drawable.epg_right_select);
				holder.mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				holder.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				//一级菜单
				if (position == mSelectPoisition) {
					// The selected row gets the position highlight only while
					// EpgActivity.isProgramFirstdegree is set.
					if (EpgActivity.isProgramFirstdegree) {
						holder.mFoucus.setBackground(mContext.getResources().getDrawable(R.drawable.epg_list_item_positionfcs)); 
					}
					holder.mTime.setTextColor(Color.rgb(255, 255, 255));
					holder.mName.setTextColor(Color.rgb(255, 255, 255));
				}else {
					holder.mFoucus.setBackground(mContext.getResources().getDrawable(R.drawable.transparent_background)); 
					holder.mTime.setTextColor(Color.rgb(140, 140, 140));
					holder.mName.setTextColor(Color.rgb(140, 140, 140));
				}
				// Every row drawn in the unfocused state stops the heartbeat.
				stopHeartBeat();
			}
			
			DtvEvent mEvent = mList.get(position);
			// A playing event shows the playing icon even if it is also booked. A booked future
			// event shows the timer icon, and any other row has no icon.
			if(isPlaying(mEvent)) {
				holder.mState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.playing));
		    }else if(isOrder(mEvent)) {
		    	holder.mState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.timer));
		    }else {
		    	holder.mState.setImageDrawable(null);
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public class ViewHolder {
		TextView mTime;
		TextView mName;
		ImageView mState;
		View mFoucus;
		View mItemView;
		View mRight;
	}
	
	/**
	 * A new thread is created only when the field is null. stopHeartBeat nulls it, so a restart
	 * after a stop gets a fresh Thread object.
	 */
	public void startHeartBeat(){
		isStartHeartbeatThread = true;
		if(heartbeatThread == null){
			heartbeatThread = new HeartbeatThread();
		}
		if(!heartbeatThread.isAlive()){
			heartbeatThread.start();
		}
	}

	/**
	 * Clears the flag, interrupts the thread and drops the reference. The worker ends at its next
	 * loop check, because both the flag and the identity test fail.
	 */
	public void stopHeartBeat(){
		if(heartbeatThread != null && !heartbeatThread.isInterrupted()){
			isStartHeartbeatThread = false;
			heartbeatThread.interrupt();
			heartbeatThread = null;
			System.gc();
		}
	}
	
	/**
	 * Waits 100 ms before the first pulse. It then posts a pulse and sleeps 1500 ms on each pass.
	 * An interrupt during either sleep is printed, and the loop condition is checked again.
	 */
	private class HeartbeatThread extends Thread{
		@Override
		public void run() {
			try {
				sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// The identity test ends an old thread even after startHeartBeat has set the flag back
			// to true for a newer thread.
			while (isStartHeartbeatThread && heartbeatThread == this) {

		       EpgActivity.getEpgActivity().runOnUiThread(new Runnable(){
					@Override
					public void run() {
						// mProgramRight may still be null if no focused selected row has been
						// drawn yet.
						if(mProgramRight != null){
							playHeartbeatAnimation(mProgramRight);
						}
					}
		        });
		            
		       try {
				sleep(1500);
		       } catch (InterruptedException e) {
				e.printStackTrace();
		       }
		    }
		}
	}
	
}
