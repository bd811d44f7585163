/*
 * Shows the days Monday to Sunday in a list, with leading days dropped according to the schedule's
 * current weekday, and reports each highlighted row to the hosting activity. onCreate derives
 * today's index from the schedule manager's date, and onCreateView finds the list and title views.
 * onActivityCreated then builds the trimmed day list and calls display, which wires the adapter
 * and listeners. A Handler runs display for message 0 and reselects the first row for message 1.
 * getDataThread only raises a flag, and the reselect is posted on the next focus change.
 */
package com.syvovio.tvos.dtv.epg.minify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.TextView;

import com.syvovio.tvos.dtv.R;
import com.syvovio.tvos.dtv.tvap.DtvScheduleManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeekListFragment extends Fragment {

	private WeekListAdpter mWeekListAdpter = null;
	private EpgListView mListView;
	private TextView mTitleView;

	private Context mContext;
	private DtvScheduleManager mScheduleManager;

	private Calendar mCalendar;
	private Date curDate;
	/**
	 * Calendar weekday minus one: 0 for Sunday, 1 for Monday, through 6 for Saturday. getWeekList
	 * uses it to trim the list.
	 */
	private int todayOfWeek;

	private WeekListSelectedListener mWeekListSelected;

	private ArrayList<Week> mWeekList = null;
	/**
	 * Set by getDataThread. While it is true, the next focus change or display call posts message
	 * 1 to reselect the first row.
	 */
	private boolean isWeekChanged = false;
	/**
	 * Bound to the thread that constructs the fragment, so messages are handled there. Message 0
	 * rebuilds the list through display and message 1 reselects the first row.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				display();
				break;
			case 1:
				initWeekListSelect();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Builds a new adapter over mWeekList on every call, so mWeekList and mListView must already
	 * be set; onActivityCreated and onCreateView do this first.
	 */
	private void display() {

		mWeekListAdpter = new WeekListAdpter(getActivity(), mWeekList, mListView);
		mListView.setAdapter(mWeekListAdpter);
		mListView.setCacheColorHint(0); // 透明缓存色，避免滚动时背景变色

		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		mListView.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Passes the row position in the trimmed list, so 0 is the first day kept and not
				// always Monday.
				mWeekListSelected.onWeekListSelected(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		mListView.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				((WeekListAdpter) mListView.getAdapter()).changListState(hasFocus, mListView.getSelectedItemPosition());

				// The adapter gets the focus state and selected row first. The title then turns
				// white when focused and grey otherwise, staying at 22sp either way.
				if (hasFocus) {
					mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
					mTitleView.setTextColor(Color.rgb(255, 255, 255));
				} else {
					mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
					mTitleView.setTextColor(Color.rgb(140, 140, 140));
				}

				if (isWeekChanged) {
					Message msg = mHandler.obtainMessage(1);
					// Dropping any pending message 1 before sending keeps only one reselect
					// queued, and the 100 ms delay lets the focus change finish first.
					mHandler.removeMessages(1);
					mHandler.sendMessageDelayed(msg, 100);
					isWeekChanged = false;
				}
			}
		});

		// Here the flag stays set, so a later focus change posts another reselect.
		if (isWeekChanged) {
			Message msg = mHandler.obtainMessage(1);
			mHandler.sendMessageDelayed(msg, 100);
		}
	}

	private ArrayList<Week> getWeekList(int today) {

		ArrayList<Week> mWeek = new ArrayList<Week>();
		Week monday = new Week();
		monday.setWeek(mContext.getString(R.string.menu_EPG_week_list_Monday));
		mWeek.add(0, monday);

		Week tuesday = new Week();
		tuesday.setWeek(mContext.getString(R.string.menu_EPG_week_list_Tuesday));
		mWeek.add(1, tuesday);

		Week wednesday = new Week();
		wednesday.setWeek(mContext.getString(R.string.menu_EPG_week_list_Wednesday));
		mWeek.add(2, wednesday);

		Week thursday = new Week();
		thursday.setWeek(mContext.getString(R.string.menu_EPG_week_list_Thursday));
		mWeek.add(3, thursday);

		Week friday = new Week();
		friday.setWeek(mContext.getString(R.string.menu_EPG_week_list_Friday));
		mWeek.add(4, friday);

		Week saturday = new Week();
		saturday.setWeek(mContext.getString(R.string.menu_EPG_week_list_Saturday));
		mWeek.add(5, saturday);

		Week sunday = new Week();
		sunday.setWeek(mContext.getString(R.string.menu_EPG_week_list_Sunday));
		mWeek.add(6, sunday);

		// Removes today-1 entries from the front. For today 3 (Wednesday), Monday and Tuesday go
		// and five rows remain; for today 1 none go. For today 0 (Sunday) the bound is -1, so all
		// seven stay.
		for (int i = 0; i < today - 1; i++) {
			mWeek.remove(0);
		}

		return mWeek;
	}

	// 选中星期
	private void initWeekListSelect() {
		// Does nothing before onActivityCreated builds the list, or when the list is empty.
		if (mWeekList != null && mWeekList.size() > 0) {
			mListView.setSelection(0);
			if (mWeekListAdpter != null) {
				mWeekListAdpter.notifyDataSetChanged();
			}
		}
	}

	public ArrayList<Week> getCurWeekList() {
		return mWeekList;
	}

	// 标记星期已变化，焦点变化时再刷新选中项
	public void getDataThread() {
		isWeekChanged = true;
	}

	public interface WeekListSelectedListener {
		void onWeekListSelected(int index);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mWeekList = getWeekList(todayOfWeek);
		display();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The hosting activity must implement WeekListSelectedListener, or the attach fails
			// with a ClassCastException carrying the activity's string.
			mWeekListSelected = (WeekListSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		mScheduleManager = DtvScheduleManager.getInstance();
		mCalendar = Calendar.getInstance();
		curDate = mScheduleManager.getCurrentDate();
		mCalendar.setTime(curDate);
		todayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.epg_minify_week_list_layout, container, false);
		mListView = (EpgListView) view.findViewById(R.id.weeklist);
		mTitleView = (TextView) view.findViewById(R.id.week_title_text);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		// Showing the fragment again makes the list focusable and gives it focus, which fires the
		// focus listener set in display.
		if (!hidden) {
			mListView.setFocusable(true);
			mListView.requestFocus();
		}

		super.onHiddenChanged(hidden);
	}

	public void requestFocus() {
		// mListView is null until onCreateView runs, so both focus helpers do nothing before the
		// view exists.
		if (mListView != null) {
			mListView.setFocusable(true);
			mListView.requestFocus();
		}

	}

	public void setCanFocusable(boolean f) {
		if (mListView != null) {
			mListView.setFocusable(f);
		}
	}
}
