package com.syvovio.tvos.dtv.epg.old;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.syvovio.tvos.dtv.R;
import com.syvovio.tvos.dtv.menuManager.MenuManager;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;

import java.util.Calendar;

/**
 * The EPG in its old look: the days Monday to Sunday beside the programmes of the current channel
 * on the selected day.
 */
public class EpgActivity extends FragmentActivity implements WeekListFragment.WeekListSelectedListener,
        ProgramListFragment.ProgramListSelectedListener {

    /** Today: Monday=1 ... Sunday=7. */
    public static int todayOfWeek = 1;

    private ProgramListFragment mProgramListFragment;
    private DtvProgram mChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        today.setTime(MenuManager.getInstance().getCurrentDate());
        todayOfWeek = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epg_old_layout);
        mChannel = MenuManager.getInstance().getCurrentChannel(this);
        mProgramListFragment = new ProgramListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.week, new WeekListFragment())
                .add(R.id.program, mProgramListFragment).commit();
    }

    /**
     * Loads the programmes of the day at this row (Monday..Sunday): the next day with that name,
     * today included.
     */
    @Override
    public void onWeekListSelected(int position) {
        if (mChannel != null) {
            mProgramListFragment.getDataThread(mChannel, (position - (todayOfWeek - 1) + 7) % 7, false);
        }
    }

    @Override
    public void onProgramListSelected(int position) {
    }
}
