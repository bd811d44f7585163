package com.syvovio.tvos.dtv.epg.minify;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.syvovio.tvos.dtv.R;
import com.syvovio.tvos.dtv.menuManager.MenuManager;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;

import java.util.Calendar;
import java.util.List;

/**
 * The EPG in its minify look: the days from today to Sunday beside the programmes of the current
 * channel on the selected day.
 */
public class EpgActivity extends FragmentActivity implements WeekListFragment.WeekListSelectedListener,
		ProgramListFragment.ProgramListSelectedListener {

	/** Marks the selected programme row while the programme list has no focus. */
	public static boolean isProgramFirstdegree = true;

	private static EpgActivity sEpgActivity;

	private WeekListFragment mWeekListFragment;
	private ProgramListFragment mProgramListFragment;
	private DtvProgram mChannel;

	/** The EPG on show, or null. */
	public static EpgActivity getEpgActivity() {
		return sEpgActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sEpgActivity = this;
		setContentView(R.layout.epg_minify_layout);
		mChannel = MenuManager.getInstance().getCurrentChannel(this);
		mWeekListFragment = new WeekListFragment();
		mProgramListFragment = new ProgramListFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.week, mWeekListFragment)
				.add(R.id.program, mProgramListFragment).commit();
	}

	/**
	 * Loads the programmes of the day at this row. Each row names a weekday; its day is the next
	 * one with that name, today included.
	 */
	@Override
	public void onWeekListSelected(int index) {
		List<Week> weeks = mWeekListFragment.getCurWeekList();
		if (mChannel == null || weeks == null || index >= weeks.size()) {
			return;
		}
		Calendar today = Calendar.getInstance();
		today.setTime(MenuManager.getInstance().getCurrentDate());
		// the list always ends with Sunday; Monday=1 ... Sunday=7
		int rowDay = 7 - (weeks.size() - 1 - index);
		int todayDay = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
		mProgramListFragment.getDataThread(mChannel, (rowDay - todayDay + 7) % 7, weeks.get(index), false);
	}

	@Override
	public void onProgramListSelected(int position) {
	}

	@Override
	protected void onDestroy() {
		if (sEpgActivity == this) {
			sEpgActivity = null;
		}
		super.onDestroy();
	}
}
