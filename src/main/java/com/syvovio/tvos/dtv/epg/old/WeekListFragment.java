/*
 * Shows the seven weekday names in a list and reports each selection to the host activity, which
 * must implement WeekListSelectedListener. onCreate builds the day list, and onActivityCreated
 * attaches the adapter and listeners and preselects the row at EpgActivity.todayOfWeek - 1. Row 0
 * is Monday, so a value of 1 selects Monday and 7 selects Sunday. The list view, focus flag and
 * last selected position are static fields that are shared by all instances.
 */
package com.syvovio.tvos.dtv.epg.old;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;

import com.syvovio.tvos.dtv.R;

import java.util.ArrayList;
import java.util.Calendar;

public class WeekListFragment extends Fragment
{
    WeekListSelectedListener mWeekListSelected;
    private Context mContext;
    private WeekListAdpter mAdapter;
    private Calendar mCalendar = Calendar.getInstance();
    ArrayList<Week> mWeekList = null;
    /**
     * Static; onDestroyView clears it only while it still points at this fragment's own view.
     */
    public static EpgListView mListView;
    public static boolean isWeekListFragmentFocuse = true;
    /**
     * Updated on every selection, not on clicks.
     */
    public static int mWeeklastItemSelectPosition = 0;

    public interface WeekListSelectedListener
    {
        public void onWeekListSelected(int position);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // Attaching fails with a ClassCastException when the activity lacks the listener.
            mWeekListSelected = (WeekListSelectedListener) activity;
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
        View view = inflater.inflate(R.layout.epg_old_week_list_layout, container, false);
        mListView = (EpgListView) view.findViewById(R.id.weeklist);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // mWeekList was built in onCreate, which runs earlier, so the adapter receives all seven
        // days.
        mAdapter = new WeekListAdpter(getActivity(), mWeekList,
                mListView);
        mListView.setAdapter(mAdapter);
        mListView.setCacheColorHint(0);
        mListView.setOnItemClickListener(new OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
            }
        });
        mListView.setOnItemSelectedListener(new OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // Moving the selection, not clicking, drives the day change; the click listener
                // does nothing.
                mWeekListSelected.onWeekListSelected(position);
                mWeeklastItemSelectPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        mListView.setOnFocusChangeListener(new OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                isWeekListFragmentFocuse = hasFocus;

                ((WeekListAdpter) mListView.getAdapter()).changListState(hasFocus,
                        mListView.getSelectedItemPosition());
            }
        });

        // getData always returns seven entries, so this check passes and today's row is selected
        // on creation.
        if (mWeekList != null && mWeekList.size() >= 2)
        {
            setListSelectPoisiton(EpgActivity.todayOfWeek - 1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        if (!hidden)
        {
            mListView.setFocusable(true);
            mListView.requestFocus();

        }

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView()
    {
        // The identity check keeps a view set by a newer instance from being cleared by an older
        // one.
        if (getView() != null && mListView == getView().findViewById(R.id.weeklist))
        {
            mListView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mWeekList = getData(EpgActivity.todayOfWeek);
        Log.i("WeekListFragment", "todayOfWeek 000 = " + EpgActivity.todayOfWeek);
        mContext = getActivity();
    }

    public void setListSelectPoisiton(int p)
    {
        mListView.setSelection(p);
    }

    /**
     * The parameter is not read; the list is always Monday through Sunday, at indexes 0 to 6.
     */
    private ArrayList<Week> getData(int todayOfWeek)
    {
        ArrayList<Week> weekList = new ArrayList<Week>();

        Week week = new Week();
        week.setWeek(getString(R.string.menu_EPG_week_list_Monday));
        weekList.add(0, week);

        week = new Week();
        week.setWeek(getString(R.string.menu_EPG_week_list_Tuesday));
        weekList.add(1, week);

        week = new Week();
        week.setWeek(getString(R.string.menu_EPG_week_list_Wednesday));
        weekList.add(2, week);

        week = new Week();
        week.setWeek(getString(R.string.menu_EPG_week_list_Thursday));
        weekList.add(3, week);

        week = new Week();
        week.setWeek(getString(R.string.menu_EPG_week_list_Friday));
        weekList.add(4, week);

        week = new Week();
        week.setWeek(getString(R.string.menu_EPG_week_list_Saturday));
        weekList.add(5, week);

        week = new Week();
        week.setWeek(getString(R.string.menu_EPG_week_list_Sunday));
        weekList.add(6, week);

        return weekList;
    }

}
