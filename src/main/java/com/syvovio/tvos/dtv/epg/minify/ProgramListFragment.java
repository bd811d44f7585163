/*
 * Shows one channel's EPG events for a chosen day in an EpgListView and lets the user watch, book
 * or cancel them. getDataThread stores the channel, week and focus flag, then loads events on a
 * background thread. If none are found, it substitutes one placeholder row. The result goes to
 * mHandler tagged with a load id, so only the latest load is displayed. display builds a new
 * ProgramListAdpter and wires the selection, click and focus listeners. The click listener
 * compares the event's times with the current date to pick a prompt, a channel change or a
 * schedule change. onStop sets isExit and stops the adapter's heartbeat.
 */
package com.syvovio.tvos.dtv.epg.minify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syvovio.tvos.dtv.R;
import com.syvovio.tvos.dtv.menuManager.MenuManager;
import com.syvovio.tvos.dtv.tvap.DtvEpgManager;
import com.syvovio.tvos.dtv.tvap.DtvScheduleManager;
import com.syvovio.tvos.dtv.tvap.basetype.DtvEvent;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;
import com.syvovio.tvos.dtv.tvap.basetype.DtvScheduleEvent;
import com.syvovio.tvos.system.commondialog.CommonAcionDialog;
import com.syvovio.tvos.system.commondialog.VchCommonToastDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProgramListFragment extends Fragment {

	protected static final String TAG = "ProgramListFragment";
	/**
	 * A 100 ms delay.
	 */
	private static final long CHANGE_PROGRAM_TASK_TIME_INTERVAL = 100;

	/**
	 * Static focus flag. The focus listener writes it, and the selection listener passes it to the
	 * adapter to choose the row styling.
	 */
	public static boolean isProgramListFragmentHasFocus = false;

	private Context mContext;
	private EpgListView mListView;
	private ProgramListAdpter mProgramAdapter;
	private List<DtvEvent> mProgramList;

	private boolean isExit = false;
	private boolean isFocuse = false;
	/**
	 * True while the list holds only the placeholder row; clicks then show the no-data prompt.
	 */
	private boolean hasNoEvent = false;
	/**
	 * Set by each load. It makes display, and the next focus change, move the selection back to
	 * the first row; only the focus listener clears it.
	 */
	private boolean isProgramChanged = false;
	/**
	 * Each getDataThread call increments this id. The handler drops results whose arg1 differs,
	 * e.g. if load 3 finishes after load 4, load 3's result is ignored.
	 */
	private int mLoadId = 0;

	private MenuManager mMenuManager = MenuManager.getInstance();
	private DtvEpgManager mEpgManager = DtvEpgManager.getInstance();
	private DtvScheduleManager mScheduleManager = DtvScheduleManager
			.getInstance();

	private DtvProgram mSelectedChannel;
	private DtvEvent mSelectEvent;
	private Date mCurDate;
	private Week mCurWeek;
	private String noChInfoString;
	private VchCommonToastDialog mToastDialog = null;
	private TextView mTitleView;
	private TextView mTitleWeekView;

	/**
	 * Builds a new toast dialog on every call and shows it with a system-alert window type.
	 */
	private void ShowDialog(int param) {
		mToastDialog = new VchCommonToastDialog(mContext);
		mToastDialog.setMessage(param);
		mToastDialog.info_layout
				.setBackgroundResource(R.drawable.epg_prompt_bg);
		mToastDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		mToastDialog.setDuration(3);
		mToastDialog.show();
	}

    /**
     * what 0 carries a load result (arg1 is the load id, arg2 is 1 for a placeholder-only list,
     * obj is the list). what 1 moves the selection to the first row.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	    case 0:
		// Only the result of the latest load is shown.
		if (msg.arg1 == mLoadId) {
		    mProgramList = (List<DtvEvent>) msg.obj;
		    hasNoEvent = msg.arg2 == 1;
		    display();
		}
		break;
	    case 1:
		initProgramListSelect();
		break;
	    }
	        }
    };

	/**
	 * The titles change only when the new text is non-empty; otherwise the previous text stays.
	 * Each call replaces the adapter, which copies mProgramList.
	 */
	private void display() {
		if (mSelectedChannel != null
				&& !"".equals(mSelectedChannel.getProgramName())) {
			mTitleView.setText(mSelectedChannel.getProgramName());
		}
		if (mCurWeek != null && !"".equals(mCurWeek.getWeek())) {
			mTitleWeekView.setText(mCurWeek.getWeek());
		}
		mProgramAdapter = new ProgramListAdpter(getActivity(),
				mProgramList, mListView, isFocuse, mSelectedChannel);
		mListView.setAdapter(mProgramAdapter);
		mListView.setCacheColorHint(0);
		mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (mProgramAdapter != null) {
					mProgramAdapter.changListState(isProgramListFragmentHasFocus,
							position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The date is refreshed on every click. The checks run in order: no data, ended,
				// playing, future. With now at 20:00, an event from 19:00 to 20:00 matches none of
				// them, so the click only redraws.
				mCurDate = mMenuManager.getCurrentDate();
				if (hasNoEvent) {
					ShowDialog(R.string.menu_epg_program_noEPGdata);
				} else if (mProgramList.size() > position
						&& mProgramList.get(position).getEndTime()
								.before(mCurDate)) {
					// 节目已过期
					ShowDialog(R.string.menu_epg_program_outdated);
				} else if (mProgramList.size() > position
						&& mProgramList.get(position).getStartTime()
								.before(mCurDate)
						&& mProgramList.get(position).getEndTime()
								.after(mCurDate)) {
					// Clicking a playing event switches to this list's channel by its service
					// index.
					mMenuManager
							.changeChannelByProgramServiceIndex(mSelectedChannel
									.getProgramServiceIndex());
				} else if (mProgramList.size() > position
						&& mProgramList.get(position).getStartTime()
								.after(mCurDate)) {
					mSelectEvent = mProgramList.get(position);
					List<DtvScheduleEvent> mAll = mScheduleManager
							.getScheduleEvents();
					// With 36 or more schedule events, booking a new event shows the count prompt.
					// Cancelling an event that is already booked is still allowed.
					if (mAll != null && mAll.size() >= 36
							&& !mScheduleManager.isOrderEvent(mSelectEvent,mSelectedChannel)) {
						ShowDialog(R.string.menu_epg_schedule_count);
					} else {
						// The conflict check runs before the booking toggle. When a booked event
						// conflicts, the user is asked to replace it; otherwise the click books or
						// unbooks the event.
						DtvScheduleEvent mOldEvent = mScheduleManager.getConflictEvent(mSelectEvent, mSelectedChannel);
						if (mOldEvent != null) {
							showReplaceConflictEventDialog(mOldEvent);
						} else if (mScheduleManager.isOrderEvent(mSelectEvent,mSelectedChannel)) {
							mScheduleManager.delScheduleEvent(mSelectEvent,mSelectedChannel);
						} else {
							mScheduleManager.addScheduleEvent(mSelectEvent, mSelectedChannel);
		        }
		    }
		}
				// Redraws so the state icons reflect the new booking or cancellation.
				if (mProgramAdapter != null) {
					mProgramAdapter.notifyDataSetChanged();
		}
	    }
        });

		// Updates the adapter's styling, the static focus flag and the title colour (white when
		// focused, grey when not).
		mListView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				((ProgramListAdpter) mListView.getAdapter())
						.changListState(hasFocus,
								mListView.getSelectedItemPosition());
				isProgramListFragmentHasFocus = hasFocus;
				if (hasFocus) {
					mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
					mTitleView.setTextColor(Color.rgb(255, 255, 255));
				} else {
					mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
					mTitleView.setTextColor(Color.rgb(140, 140, 140));
				}
				if (isProgramChanged) {
					Message msg = mHandler.obtainMessage(1);
					// Removing queued what-1 messages first keeps at most one pending selection
					// reset.
					mHandler.removeMessages(1);
					mHandler.sendMessageDelayed(msg,
							CHANGE_PROGRAM_TASK_TIME_INTERVAL);
					isProgramChanged = false;
				}
			}
		});

		// After a new load, the selection is reset 100 ms after display.
		if (isProgramChanged) {
			Message msg = mHandler.obtainMessage(1);
			mHandler.sendMessageDelayed(msg,
					CHANGE_PROGRAM_TASK_TIME_INTERVAL);
		}

	}


    /**
     * 在listview中初始化选中项
     */
	private void initProgramListSelect() {
		// With an empty list, the selection is left unchanged.
		if (mProgramList != null && mProgramList.size() > 0) {
			mListView.setSelection(0);
			if (mProgramAdapter != null) {
				mProgramAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * The argument is not read. The fragment's list is cleared in place, while the adapter keeps
	 * its own copy, so the shown rows remain but later clicks fail the size checks.
	 */
	public void initEpgList(List<?> mlist) {
		if (mProgramList != null) {
			mProgramList.clear();
		}
	}

	/**
	 * Shows the conflicting booked event's start time and title. OK replaces that event with a new
	 * schedule event built from mSelectEvent and the current channel, and Cancel only dismisses
	 * the dialog.
	 */
	private void showReplaceConflictEventDialog(
			final DtvScheduleEvent oldScheduleEvent) {
		final CommonAcionDialog confirmDialog = new CommonAcionDialog(
				mContext, R.string.no_string, 0, 0, 30);
		confirmDialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		confirmDialog
				.setTitle(R.string.menu_epg_schedule_conflict_or_cancle);
		int timeHour = oldScheduleEvent.getStartTime().getHours();
		int timeMin = oldScheduleEvent.getStartTime().getMinutes();

		// Whole hours get ":00", e.g. 9:00 -> "9:00"; other minutes are padded to two digits,
		// e.g. 18:05 -> "18:05", 21:30 -> "21:30".
		if (timeMin == 0) {
			confirmDialog.setSubTitleText(mContext
					.getString(R.string.menu_epg_alreades_schedule)
					+ timeHour + ":00");
		} else {
			confirmDialog.setSubTitleText(mContext
					.getString(R.string.menu_epg_alreades_schedule)
					+ timeHour + ":" + (timeMin < 10 ? "0" : "") + timeMin);
		}
		confirmDialog.setSubTitleTextSize(17);
		confirmDialog.setSubTitleTextColor(Color.rgb(22, 22, 22));
		confirmDialog.setMessage(oldScheduleEvent.getTitle());
		confirmDialog.setMessageColor(Color.rgb(1, 1, 1));
		confirmDialog.setCancelButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog.setOKButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mSelectEvent is read when OK is pressed, so it holds the event from the most
				// recent click on a future event.
				mScheduleManager.replaceConflictEvent(oldScheduleEvent,
						new DtvScheduleEvent(mSelectEvent, mSelectedChannel));
				confirmDialog.dismiss();
				if (mProgramAdapter != null) {
					mProgramAdapter.notifyDataSetChanged();
				}
			}
		});
		confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		confirmDialog.setCancelable(true);
		confirmDialog.setDefaultFocusButton(0);
		confirmDialog.setDuration(30);
		confirmDialog.setOkButtonText(R.string.yes);
		confirmDialog.setCancelButtonText(R.string.no);
		confirmDialog.show();
	}


	public void changSelected(int curIndex) {
		mListView.setSelection(curIndex);
	}

	/**
	 * Rounds half up for positive values, e.g. 10 dp at density 1.5 gives 15.5, which becomes 15.
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Channel, week, focus flag and an empty list are set before the thread starts, so anything
	 * reading them during the load sees the new channel with no events.
	 */
	public void getDataThread(final DtvProgram program, final int dayIndex,
			Week curWeek, boolean mCanFocus) {
		isProgramChanged = true;
		this.isFocuse = mCanFocus;
		this.mCurWeek = curWeek;
		this.mSelectedChannel = program;
		this.mProgramList = new ArrayList<DtvEvent>();
		// The id is captured here so the thread reports the load it was started for, even if
		// another load begins meanwhile.
		final int loadId = ++mLoadId;
		new Thread("getProgramData") {
			@Override
			public void run() {
				List<DtvEvent> list = new ArrayList<DtvEvent>();
				boolean noEvent = false;
				try {
					// The list was just created empty, so this block runs on every load.
					if (list == null || list.size() == 0) {
						mCurDate = mMenuManager.getCurrentDate();
						// Asks the EPG manager for the day's events with arguments 0 and 24, then
						// keeps only the events from the current date on.
						list = mEpgManager.getEventsByTime(
								program.getProgramServiceIndex(), dayIndex, 0,
								24);
						list = mEpgManager.getEventsFromNowOn(
								mCurDate, list);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Set in onStop, cleared in onStart. Prevents posting results while the fragment is stopped.
				if (!isExit) {
					if (list != null && list.size() > 0) {
						noEvent = false;
					} else {
						// 没数据的情况下
						if (list == null) {
							list = new ArrayList<DtvEvent>();
						}
						// The placeholder starts and ends at the current date and carries the
						// no-program-info text. It is flagged through arg2 so clicks show the
						// no-data prompt.
						if (list.size() <= 0) {
							mCurDate = mMenuManager.getCurrentDate();
							DtvEvent event = new DtvEvent();
							event.setStartTime(mCurDate);
							event.setEndTime(mCurDate);
							event.setTitle(noChInfoString);
							list.add(event);
							noEvent = true;
						}
					}
					Message msg = mHandler.obtainMessage(0, loadId,
							noEvent ? 1 : 0, list);
					mHandler.sendMessage(msg);
				}
			}
		}.start();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Set in onAttach from the host activity.
	 */
	ProgramListSelectedListener mProgramListSelected;

	public interface ProgramListSelectedListener {
		public void onProgramListSelected(int position);
	}

    @Override
    public void onHiddenChanged(boolean hidden) {
	// When shown again, the list becomes focusable and takes focus.
	if(!hidden){
	    mListView.setFocusable(true);
	    mListView.requestFocus();
	}
	super.onHiddenChanged(hidden);
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that doesn't implement the listener fails here with a ClassCastException
			// naming the activity.
			mProgramListSelected = (ProgramListSelectedListener) activity;
		} catch (ClassCastException e) {
			// The activity doesn't implement the interface, throw exception
			throw new ClassCastException(activity.toString());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getActivity();
		mMenuManager = MenuManager.getInstance();
		mCurDate = mMenuManager.getCurrentDate();
		isExit = false;
		hasNoEvent = false;
		// The placeholder title is read once here, so getDataThread relies on onCreate having run.
		noChInfoString = mContext.getString(R.string.menu_epg_no_programInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.epg_minify_program_list_layout,
				container, false);
		mListView = (EpgListView) view.findViewById(R.id.programlist);
		mTitleView = (TextView) view.findViewById(R.id.program_title_text);
		mTitleWeekView = (TextView) view
				.findViewById(R.id.program_title_text_week);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		isExit = false;
	}

	@Override
	public void onStop() {
		// The flag is set before the heartbeat stops, so loads still running won't post results.
		isExit = true;
		if (mProgramAdapter != null) {
			mProgramAdapter.stopHeartBeat();
		}
		super.onStop();
	}

	public void setCanFocusable(boolean mfocus) {
		// The list view exists only after onCreateView, hence the null check.
		if (mListView != null) {
			mListView.setFocusable(mfocus);
		}
	}

	public void requestFocus() {
		if (mListView != null) {
			mListView.setFocusable(true);
			mListView.requestFocus();
		}
	}
}
