/*
 * Shows a transparent dialog with a grid of programs and switches to the one the user picks. The
 * constructor loads the program list from MenuManager, binds it through GridViewAdapter and wires
 * an item-click listener. A click changes channel by the program's service index and then closes
 * the dialog. show() registers the dialog with DtvDialogManager and starts a 30-second auto-close
 * timer. Each key press or release restarts that timer, and dismiss() cancels it.
 */
package com.syvovio.tvos.dtv.userMenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import com.syvovio.tvos.dtv.menuManager.MenuManager;
import com.syvovio.tvos.dtv.tvap.DtvChannelManager;
import com.syvovio.tvos.dtv.tvap.DtvDialogManager;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;

import java.util.List;

public class MenuQuickChannelHT extends Dialog {

	private final static String TAG = "DevLog";

	/**
	 * Auto-close delay in milliseconds (30 seconds), used by resetTimer after showing and after
	 * every key event.
	 */
	protected static final long mShowTime = 30000;

	private Context mContext = null;

	private GridView mQuickChannelView = null;

	private List<DtvProgram> mChannelList = null;

	private GridViewAdapter mAdapter = null;

	/**
	 * Posts and removes mRunShow, so the auto-close timer runs on the thread that built the
	 * dialog.
	 */
	private Handler mHandler = new Handler();

	public MenuQuickChannelHT(Context context) {
		super(context, R.style.Theme_ActivityTransparent);
		setContentView(R.layout.menu_quick_channell);
		mContext = context;
		getChannelList();
		mQuickChannelView = (GridView) findViewById(R.id.quick_channel);

		initView();
	}

	public MenuQuickChannelHT(Context context, int theme) {
		super(context, R.style.Theme_ActivityTransparent);
		setContentView(R.layout.menu_quick_channell);
		mContext = context;
		getChannelList();
		mQuickChannelView = (GridView) findViewById(R.id.quick_channel);

		initView();
	}

	/**
	 * The position indexes mChannelList directly, which is the same list the adapter shows, so
	 * grid positions and list indexes line up.
	 */
	public void channelChangeRightNow(int position) {
		DtvProgram program = mChannelList.get(position);

		if (null != program) {
			DtvChannelManager
					.getInstance()
					.channelChangeByProgramServiceIndex(
							program.getProgramServiceIndex(), false);

		}
	}

	/**
	 * 根据手机的分辨率从dp的单位 转成为px
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. density 2.0 and 10.3 dp
		// gives 20.6 + 0.5 = 21.1, so 21 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为dp
	 * 
	 * @param context
	 * @param pxValue
	 * @return
	 */
	public int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse, e.g. 45 px at density 2.0 gives 22.5 + 0.5 = 23.0, so 23 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	@Override
	public void dismiss() {
		Log.v(TAG, "LL MenuQuickChannelHT>>dismiss");
		// Cancels any pending auto-close, so mRunShow cannot call dismiss again after the dialog
		// has already closed.
		mHandler.removeCallbacks(mRunShow);
		super.dismiss();
	}

	public Runnable mRunShow = new Runnable() {

		@Override
		public void run() {
			dismiss();
		}
	};

	public void getChannelList() {
		// Loaded once per dialog, in the constructor before initView, because the adapter keeps
		// this same list reference.
		mChannelList = MenuManager.getInstance().getChannelListByAllchFlag();
	}

	public void initView() {
		// The adapter is built only once, so a later call to initView rebinds and refreshes the
		// existing adapter.
		if (null == mAdapter) {
			mAdapter = new GridViewAdapter(mContext, mChannelList);
		}
		if (null != mQuickChannelView) {

			mQuickChannelView.setAdapter(mAdapter);
		}
		mAdapter.notifyDataSetChanged();

		// 监听
		mQuickChannelView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// The channel changes before the dialog closes; the clicked position maps
						// to the same index in mChannelList.
						channelChangeRightNow(position);

						dismiss();
					}
				});

		mQuickChannelView
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.v(TAG,
				"LL MenuQuickChannelHT>>onKeyDown>>keyCode = " + keyCode);
		// Any key restarts the countdown, so the dialog stays open while the user is navigating
		// it.
		resetTimer();

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_TV:
		case 2001:
		case 4126:
		case 4135:
			dismiss();
			break;
		}

		// Still passes the key to Dialog's default handling after any dismiss above.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.v(TAG,
				"LL MenuQuickChannelHT>>onKeyUp>>keyCode = " + keyCode);
		resetTimer();
		switch (keyCode) {
		case 4132:
			dismiss();
			break;
		}

		return super.onKeyUp(keyCode, event);
	}

	public void resetTimer() {
		Log.v(TAG,
				"LL MenuQuickChannelHT>>postDelayed mShowTime = " + mShowTime);
		// Removing before posting keeps at most one pending auto-close.
		mHandler.removeCallbacks(mRunShow);
		mHandler.postDelayed(mRunShow, mShowTime);
	}

	@Override
	public void show() {
		// The timer starts only after super.show(), so a dialog that was built but never shown
		// does not schedule a dismiss.
		DtvDialogManager.AddShowDialog(this);
		super.show();
		resetTimer();
	}

	public class GridViewAdapter extends BaseAdapter {
		private Context context;
		private List<DtvProgram> dtvChannelList = null;

		public GridViewAdapter(Context context, List<DtvProgram> list) {
			this.context = context;
			this.dtvChannelList = list;
		}
		@Override
		public int getCount() {
			// Returns 0 for a null or empty list, so the grid then shows no cells.
			return dtvChannelList != null && dtvChannelList.size() > 0 ? dtvChannelList
                    .size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Positions at or past the end of the list return null instead of throwing.
			return dtvChannelList != null && dtvChannelList.size() > position ? dtvChannelList
                    .get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder = null;
			// Each cell is a bare TextView whose holder is stored as its tag, so recycled views
			// skip setup.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = new TextView(context);
				viewHolder.item = (TextView) convertView;
				viewHolder.item.setTextSize(18);
				viewHolder.item.setTextColor(Color.WHITE);
				viewHolder.item.setPadding(3, 6, 0, 6);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			String subName = dtvChannelList.get(position).getProgramName();
			if (null != subName && !subName.equals("")) {
				// truncate the name once its weighted display width reaches 7
				float len = 0;
				for (int i = 0; i < subName.length(); i++) {
					// The check runs before a character is added, and ceil counts any fraction as
					// a full unit. Ten capitals at 0.8 each reach 6.4 after eight, ceil gives 7,
					// so eight are kept. Lowercase letters at 0.7 keep nine, and characters
					// weighted 1 keep seven.
					if (Math.ceil(len) >= 7) {
						subName = subName.substring(0, i);
						break;
					}
					if ('a' <= subName.charAt(i)
							&& subName.charAt(i) <= 'z')
						len = (float) (len + 0.7);
					else if ('A' <= subName.charAt(i)
							&& subName.charAt(i) <= 'Z')
						len = (float) (len + 0.8);
					else if (Character.isDigit(subName.charAt(i)))
						len = (float) (len + 0.5);
					else if (' ' == subName.charAt(i) || '+' == subName.charAt(i)
							|| '-' == subName.charAt(i)
							|| '_' == subName.charAt(i))
						len = (float) (len + 0.5);
					else
						len++;
				}
			}
			Log.d( TAG, "subName=" + subName);
			// Each cell reads " <program number>  <possibly truncated name>".
			viewHolder.item.setText(" " + dtvChannelList.get(position).getProgramNum()
					+ "  " + subName);

			return convertView;

		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		public void setDtvChannelList(List<DtvProgram> dtvChannelList) {
			this.dtvChannelList = dtvChannelList;
		}

		public class ViewHolder {
			TextView item;

		}
	}

}
