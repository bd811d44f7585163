/*
 * Shows the channels from DtvChannelManager in a grid as a quick-pick menu that tunes to the
 * chosen channel and then closes. onCreate loads the static mChannelList and hands that same list
 * to GridViewAdapter, so a grid position is also an index into mChannelList when a click reaches
 * channelChangeRightNow. A Handler runnable finishes the activity after mShowTime milliseconds.
 * resetTimer restarts that countdown on creation, on start and on every key press, and onStop and
 * onDestroy cancel it.
 */
package com.syvovio.tvos.dtv.userMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.syvovio.tvos.dtv.R;
import com.syvovio.tvos.dtv.tvap.DtvChannelManager;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;

import java.util.List;

public class MenuQuickChannelActivity extends Activity
{
	private static final String TAG = "QuickMenu";
	/**
	 * Idle time in milliseconds (30 seconds) before mRunShow closes the menu.
	 */
	protected static final long mShowTime = 30000;
	/**
	 * Loaded on each opening, so the menu shows the channels of the last scan.
	 */
	public static List<DtvProgram> mChannelList = null;
	private Context mContext = null;
	private GridView mQuickChannelView = null;
	private GridViewAdapter mAdapter = null;
	
	private Handler mHandler = new Handler();
	/**
	 * Posted by resetTimer. Running it closes the menu when no key was pressed within mShowTime.
	 */
	public Runnable mRunShow = new Runnable() {
		public void run(){
			finish();
		}
	};

	public void channelChangeRightNow(int position) {
		// The position comes from the grid. The adapter shows this same list, so the index picks
		// the program that was clicked.
		DtvProgram dp = mChannelList.get(position);
		if(dp != null){
			DtvChannelManager.getInstance().channelChangeByProgramServiceIndex(dp.getProgramServiceIndex(),false);
		}
	}
	
	public int dip2px(Context context, float dpValue) {  
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 20 dp at
		// density 1.5 gives 30.5, which becomes 30.
		return (int) (dpValue * scale + 0.5f);
        } 
	   
	public int px2dip(Context context, float pxValue) {  
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds the same way. For example, 45 px at density 1.5 gives 30.5, which becomes 30 dp.
		return (int) (pxValue / scale + 0.5f);    
        }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_quick_channell);
		Log.v(TAG, "onCreate");
		mContext = this;
		
		mChannelList = DtvChannelManager.getInstance().getChannelList();
		
		mQuickChannelView = (GridView) findViewById(R.id.quick_channel);
		if(mAdapter == null){
			mAdapter = new GridViewAdapter(mContext, mChannelList);
		}

		if (mQuickChannelView != null) {
			mQuickChannelView.setAdapter(mAdapter);
		}

		// Redraws the grid from the list the adapter was given above.
		mAdapter.notifyDataSetChanged();
		
		mQuickChannelView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i(TAG, "LL onItemClick()***position=" + position);
				channelChangeRightNow(position);
				// Closes the menu once the channel change has been requested.
				finish();
			}
		});
		
		mQuickChannelView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {  
			  
		        public void onItemSelected(AdapterView<?> parent, View view,  
		                int position, long id) {  
				Log.i(TAG, "LL onItemSelected()***position=" + position);
		        }  
		  
		        public void onNothingSelected(AdapterView<?> parent) {  
				Log.i(TAG, "LL onNothingSelected()***");
		        }  
		  
		    });
		  
		// Starts the idle countdown. onStart posts it again, and that replaces this pending run.
		resetTimer();
	}

	public class GridViewAdapter extends BaseAdapter {
		private List<DtvProgram> dtvChannelList = null;
		private Context context;

		public GridViewAdapter(Context context, List<DtvProgram> dtvChannelList) {
			this.context = context;
			this.dtvChannelList = dtvChannelList;
		}

		@Override
		public int getCount() {
			// Returns 0 when the list is null or empty, so the grid then shows no cells.
			if (dtvChannelList != null && dtvChannelList.size() > 0) {
				return dtvChannelList.size();
			}
			return 0;
		}

		public void setDtvChannelList(List<DtvProgram> dtvChannelList) {
			this.dtvChannelList = dtvChannelList;
		}

		@Override
		public Object getItem(int position) {
			// Returns null for a position past the end instead of throwing.
			if (dtvChannelList != null && dtvChannelList.size() > position) {
				return dtvChannelList.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Only a new TextView gets styled and tagged with its holder. Recycled views reuse the
			// holder stored in their tag.
			if (convertView == null) {
				convertView = new TextView(context);
				viewHolder = new ViewHolder();
				viewHolder.item = (TextView) convertView;
				viewHolder.item.setTextSize(18);
				viewHolder.item.setTextColor(Color.WHITE);
				viewHolder.item.setPadding(3,6, 0,6);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Show at most the first 7 characters of the program name
			String str = dtvChannelList.get(position).getProgramName();
			// A name of exactly 7 characters is left unchanged. "News24Live" becomes "News24L",
			// and with program number 5 the label reads " 5  News24L".
			if (str.length() >= 7) {
				str = str.substring(0, 7);
			}
			viewHolder.item.setText(" " + dtvChannelList.get(position).getProgramNum() + "  " + str);
			return convertView;
		}

		public class ViewHolder {
			TextView item;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only logs; the key is passed on unchanged.
		Log.v(TAG, "LL MenuQuickChannelActivity>>onKeyDown>>keyCode = " + keyCode);
		
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.v(TAG, "LL MenuQuickChannelActivity>>onKeyDown>>keyCode = " + keyCode);

	        // Any key press restarts the 30-second countdown, so the menu stays open while the
	        // user keeps pressing keys.
	        resetTimer();
		
		// Keys that close the quick channel menu (the larger codes are vendor keys)
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_MENU:
			case KeyEvent.KEYCODE_TV:
			case 2001:
			case 4126:
			case 4132:
			case 4135:
				finish();
				break;
			default:
				break;
		}
		// Closing keys still reach the default handling after finish().
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onDestroy()
	{
		Log.v(TAG, "onDestroy");
		// Drops a pending close so it cannot run after the activity is gone.
		mHandler.removeCallbacks(mRunShow);
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		Log.v(TAG, "onPause");
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		Log.v(TAG, "onResume");
		super.onResume();
	}
	
	@Override
	protected void onStart()
	{
		Log.v(TAG, "onStart");
		super.onStart();
		resetTimer();
	}

	@Override
	protected void onStop()
	{
		Log.v(TAG, "onStop");
		// Cancels the countdown while the menu is hidden. onStart posts it again.
		mHandler.removeCallbacks(mRunShow);
		super.onStop();
	}
	
	public void resetTimer(){
	      Log.v(TAG, "LL MenuQuickChannelActivity>>postDelayed mShowTime = " + mShowTime);
	      // Removing the pending run first keeps only one close scheduled, so each call restarts
	      // the full mShowTime delay.
	      mHandler.removeCallbacks(mRunShow);
	      mHandler.postDelayed(mRunShow, mShowTime);
	  }
}
