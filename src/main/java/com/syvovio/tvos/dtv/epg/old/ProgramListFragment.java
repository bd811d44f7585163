/*
 * Shows one channel's EPG events in a list and acts on the event the user clicks. getDataThread
 * stores the channel and focus request, then a background thread loads the events, trims them to
 * start at the event now on air, and posts them to mHandler tagged with a request number. The
 * handler drops any result whose number no longer equals mLoadRequest, then display() builds the
 * adapter and the list listeners. A click shows a toast for missing or past data, switches to the
 * channel for the on-air event, or adds, removes or replaces a reservation for a future event.
 * onStart and onStop toggle isExit, which stops the loader from posting while the fragment is
 * stopped.
 */
package com.syvovio.tvos.dtv.epg.old;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.RelativeLayout;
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

public class ProgramListFragment extends Fragment
{

    private Context mContext;
    /**
     * isExit is set by onStop and cleared by onStart; isFocuse tells display() to take focus;
     * hasNoEvent marks a list holding only the placeholder row built in getDataThread.
     */
    private boolean isExit = false, isFocuse = false, hasNoEvent = false;
    private List<DtvEvent> mProgramList;
    /**
     * Raised by each getDataThread call; only the message carrying the current value is shown. For
     * example, calls 1 and 2 in quick succession leave mLoadRequest at 2, so thread 1's result is
     * dropped whichever thread finishes first.
     */
    private int mLoadRequest = 0;
    private ProgramListAdpter mProgramAdapter;
    private EpgListView mListView;
    private View mView;
    private TextView mTitleView;
    private MenuManager mMenuManager = MenuManager.getInstance();
    private DtvProgram mSelectedChannel;
    private Date mcurDate;
    /**
     * Set to the host activity in onAttach.
     */
    ProgramListSelectedListener mProgramListSelected;
    /**
     * Shared reservation store, read and changed by the click handler for future events.
     */
    public static DtvScheduleManager mscheduleManager = DtvScheduleManager.getInstance();
    DtvEvent mSelectEvent;
    /**
     * Mirrors the list's focus state, written by the focus listener in display(); it is public and
     * static, so it can be read without a reference to this fragment.
     */
    public static boolean isProgramListFragmentHasFocus = false;
    VchCommonToastDialog mToastDialog = null;

    public interface ProgramListSelectedListener
    {
        public void onProgramListSelected(int position);
    }

    /**
     * Builds a new toast on each call and replaces mToastDialog. The system-alert window type lets
     * it draw over other windows. It closes after a duration of 3.
     */
    private void ShowDialog(int mess)
    {
        mToastDialog = new VchCommonToastDialog(mContext);
        mToastDialog.setMessage(mess);
        mToastDialog.info_layout
                .setBackgroundResource(R.drawable.epg_prompt_bg);
        mToastDialog.getWindow().setType(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mToastDialog.setDuration(3);
        mToastDialog.show();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // The host activity must implement ProgramListSelectedListener; otherwise attaching
            // fails with a ClassCastException carrying the activity's text.
            mProgramListSelected = (ProgramListSelectedListener) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Only the views are looked up here; the list gets its adapter in display(), after a load
        // finishes.
        View view = inflater.inflate(R.layout.epg_old_program_list_layout,
                container, false);
        mListView = (EpgListView) view.findViewById(R.id.programlist);
        mTitleView = (TextView) view.findViewById(R.id.title);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    public void changSelected(int p)
    {
        mListView.setSelection(p);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The context and current date are cached once per creation; the click handler reads the
        // date again so that it judges against the time of the click.
        mContext = getActivity();
        mMenuManager = MenuManager.getInstance();
        mcurDate = mMenuManager.getCurrentDate();
        isExit = false;
        hasNoEvent = false;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. display() touches views, so
     * that thread must be the UI thread.
     */
    Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    // Drops stale results from earlier loads.
                    if (msg.arg1 != mLoadRequest)
                    {
                        break;
                    }
                    mProgramList = (List<DtvEvent>) msg.obj;
                    // arg2 of 1 means the list holds only the placeholder row.
                    hasNoEvent = msg.arg2 == 1;
                    display();
                    break;
            }
        }
    };

    private void display()
    {
        // A new adapter is made for each load, given the focus flag and channel of that load.
        mProgramAdapter = new ProgramListAdpter(getActivity(),
                mProgramList, mListView, isFocuse, mSelectedChannel);
        mListView.setAdapter(mProgramAdapter);
        mListView.setCacheColorHint(0);
        if (isFocuse)
        {
            getFocuse();
        }
        mListView.setOnItemSelectedListener(new OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // Redraws all rows so that the highlight follows the selection.
                mProgramAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        mListView.setOnItemClickListener(new OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                mcurDate = mMenuManager.getCurrentDate();

                // On the placeholder row, any click only shows the no-data toast. Events are then
                // tested against the current time in order. With now at 20:30, an event ending at
                // 19:00 is outdated and one from 20:00 to 21:00 switches channel. An event
                // starting exactly at 20:30 is neither before nor after now, so no branch runs.
                if (hasNoEvent)
                {
                    ShowDialog(R.string.menu_epg_program_noEPGdata);
                }
                else if (mProgramList.get(position).getEndTime()
                        .before(mcurDate))
                {
                    Log.i("EPG EPG 0000", "EndTime  before curDate");
                    ShowDialog(R.string.menu_epg_program_outdated);
                }
                else if (mProgramList.get(position).getStartTime()
                        .before(mcurDate)
                        && mProgramList.get(position).getEndTime()
                                .after(mcurDate))
                {
                    Log.i("EPG EPG 1111", "EndTime   curDate   ");
                    mMenuManager.changeChannelByProgramServiceIndex(mSelectedChannel.getProgramServiceIndex());
                }
                else if (mProgramList.get(position).getStartTime()
                        .after(mcurDate))
                {
                    /** find the selected event */
                    mSelectEvent = mProgramList.get(position);
                    /** get reserve list */
                    List<DtvScheduleEvent> eventList = mscheduleManager.getScheduleEvents();

                    // At 36 or more reservations a new one is refused. An event that is already
                    // reserved skips this, so it can still be cancelled when the limit is reached.
                    if ((eventList != null) && (eventList.size() >= 36) && !mscheduleManager.isOrderEvent(mSelectEvent, mSelectedChannel))
                    {
                        ShowDialog(R.string.menu_epg_schedule_count);
                    }
                    else
                    {
                        // Checks whether the chosen event clashes with an existing reservation; if
                        // so, the user picks one of the two.
                        final DtvScheduleEvent oldScheduleEvent = mscheduleManager
                                .getConflictEvent(mSelectEvent,
                                        mSelectedChannel);
                        if (oldScheduleEvent != null)
                        {
                            final CommonAcionDialog confirmDialog = new CommonAcionDialog(
                                    mContext, R.string.no_string, 0, 0, 30);
                            confirmDialog
                                    .getWindow()
                                    .setType(
                                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            confirmDialog.setTitle(R.string.menu_epg_schedule_conflict_or_cancle);
                            confirmDialog.setMessage(mContext.getString(R.string.menu_epg_schedule_conflict_message));
                            confirmDialog
                                    .setCancelButtonListener(new View.OnClickListener()
                                    {
                                        public void onClick(View v)
                                        {
                                            confirmDialog.dismiss();
                                        }
                                    });
                            confirmDialog
                                    .setOKButtonListener(new View.OnClickListener()
                                    {
                                        public void onClick(View v)
                                        {
                                            // OK swaps the old reservation for the new one. Cancel
                                            // or a back press only closes the dialog, so the
                                            // existing reservation stays.
                                            mscheduleManager
                                                    .delScheduleEvent(oldScheduleEvent);
                                            mscheduleManager.addScheduleEvent(
                                                    mSelectEvent, mSelectedChannel);
                                            confirmDialog.dismiss();
                                            mProgramAdapter.notifyDataSetChanged();
                                        }
                                    });
                            confirmDialog
                                    .setOnDismissListener(new DialogInterface.OnDismissListener()
                                    {
                                        @Override
                                        public void onDismiss(DialogInterface arg0)
                                        {
                                        }
                                    });
                            confirmDialog
                                    .setOnCancelListener(new DialogInterface.OnCancelListener()
                                    {
                                        @Override
                                        public void onCancel(DialogInterface arg0)
                                        {
                                        }
                                    });
                            confirmDialog.setCancelable(true);
                            confirmDialog.setDefaultFocusButton(0);
                            // The dialog closes on its own after a duration of 30 if left
                            // unanswered.
                            confirmDialog.setDuration(30);
                            confirmDialog.setOkButtonText(R.string.yes);
                            confirmDialog.setCancelButtonText(R.string.no);
                            confirmDialog.show();
                        }
                        else if (mscheduleManager.isOrderEvent(mSelectEvent, mSelectedChannel))
                        {
                            Log.i("EPG EPG", "DEL000 delScheduleEvent");
                            mscheduleManager.delScheduleEvent(mSelectEvent,
                                    mSelectedChannel);
                        }
                        else
                        {

                            mscheduleManager.addScheduleEvent(mSelectEvent,
                                    mSelectedChannel);
                        }
                    }

                    // Runs after every future-event branch, including the refused and dialog
                    // cases, so reservation marks are redrawn.
                    mProgramAdapter.notifyDataSetChanged();
                }

            }
        });

        mListView.setOnFocusChangeListener(new OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // The adapter is told the new focus state and the selected row so that it can
                // restyle its rows.
                isProgramListFragmentHasFocus = hasFocus;
                ((ProgramListAdpter) mListView.getAdapter()).changListState(
                        hasFocus,
                        mListView.getSelectedItemPosition());

                if (hasFocus)
                {
                    // Focused: title 40dp from the top, 30sp, opaque. Unfocused: 56dp, 24sp, 40%
                    // alpha. At density 1.5 the margins are 60px and 84px, with 210px on the left.
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    param.setMargins(dip2px(mContext, 140),
                            dip2px(mContext, 40), 0, 0);
                    mTitleView.setLayoutParams(param);
                    // Not reset when focus is lost.
                    mTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
                    mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    mTitleView.setAlpha(1.0f);

                }
                else
                {
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    param.setMargins(dip2px(mContext, 140),
                            dip2px(mContext, 56), 0, 0);
                    mTitleView.setLayoutParams(param);
                    mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    mTitleView.setAlpha(0.4f);
                }
            }
        });

        // With at least two events the first row is selected explicitly; a single row keeps the
        // list's default selection.
        if (mProgramList != null && mProgramList.size() >= 2)
        {
            changSelected(0);
        }

    }


    /** 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
    public int dip2px(Context context, float dpValue)
    {
        // Adding 0.5 before truncating rounds to the nearest pixel: 30dp at density 1.33 gives
        // 39.9 + 0.5, which is 40px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Empties the current list in place; the parameter is not read.
     */
    public void initEpgList(List<?> list)
    {
        if (this.mProgramList != null)
            this.mProgramList.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // When shown again, the list takes focus.
        if (!hidden)
        {
            mListView.setFocusable(true);
            mListView.requestFocus();

        }
        super.onHiddenChanged(hidden);
    }

    public void getDataThread(final DtvProgram program, final int id,
            boolean isFocuse)
    {
        // Focus request and channel are stored before the thread starts. The thread loads into
        // its own list, so the load condition in run() is true.
        this.isFocuse = isFocuse;
        mSelectedChannel = program;

        // A fresh empty list replaces the old one at once, and the request number is taken before
        // the thread starts, so this load outranks any load still running.
        mProgramList = new ArrayList<DtvEvent>();
        final int request = ++mLoadRequest;
        new Thread()
        {

            public void run()
            {
                List<DtvEvent> list = new ArrayList<DtvEvent>();
                boolean noEvent = false;
                int onAirIndex = 0;
                try
                {
                    if (list == null || list.size() == 0)
                    {

                        mcurDate = mMenuManager.getCurrentDate();
                        list = DtvEpgManager
                                .getInstance().getEventsByTime(
                                        program.getProgramServiceIndex(), id,
                                        0, 24);
                        // keep the list starting from the event currently on air
                        for (int i = 0; i < list.size(); i++)
                        {
                            if (list.get(i).getStartTime()
                                    .before(mcurDate)
                                    && list.get(i).getEndTime()
                                            .after(mcurDate))
                            {
                                onAirIndex = i;
                            }

                        }
                        // subList gives a view backed by the loaded list, not a copy.
                        list = list
                                .subList(onAirIndex, list.size());
                    }
                }
                catch (Exception e)
                {
                    /* do nothing now */
                }

                // Nothing is posted while the fragment is stopped.
                if (!isExit)
                {
                    // An empty result becomes one placeholder row whose start and end are both
                    // now, so the click handler takes its no-data branch.
                    if (list == null || list.size() <= 0)
                    {
                        if (list == null)
                        {
                            list = new ArrayList<DtvEvent>();
                        }
                        if (list.size() <= 0)
                        {
                            mcurDate = mMenuManager.getCurrentDate();
                            DtvEvent dtvEvent = new DtvEvent();
                            dtvEvent.setStartTime(mcurDate);
                            dtvEvent.setEndTime(mcurDate);
                            dtvEvent.setTitle(mContext.getString(R.string.menu_epg_no_programInfo));
                            list.add(dtvEvent);
                            noEvent = true;
                        }
                    }
                    else
                    {
                        noEvent = false;
                    }

                    // arg1 carries the request number, arg2 the placeholder flag and obj the
                    // events, matching what handleMessage reads.
                    Message msg = mHandler.obtainMessage(0, request,
                            noEvent ? 1 : 0, list);

                    mHandler.sendMessage(msg);
                }

            }
        }.start();
    }

    /**
     * Called from display() when the load asked for focus.
     */
    public void getFocuse()
    {
        mListView.setFocusable(true);
        mListView.requestFocus();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        isExit = false;
    }

    @Override
    public void onStop()
    {
        // Set before the superclass call, so a loader finishing during the stop already sees it
        // and does not post.
        isExit = true;
        super.onStop();
    }

}
