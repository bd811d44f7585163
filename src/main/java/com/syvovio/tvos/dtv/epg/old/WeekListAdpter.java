package com.syvovio.tvos.dtv.epg.old;

import android.app.Activity;

import com.syvovio.tvos.dtv.R;

import java.util.ArrayList;

/**
 * The day rows of the old look: the minify rows, inflated from the old layout.
 */
public class WeekListAdpter extends com.syvovio.tvos.dtv.epg.minify.WeekListAdpter {

    public WeekListAdpter(Activity context, ArrayList<Week> list, EpgListView listView) {
        super(context, list, R.layout.epg_old_week_list_item);
    }
}
