/*
 * Shows one channel's events as rows with a start time, a title and a state icon. It keeps its own
 * copy of the event list. changListState moves the highlight and redraws, the same way as the day
 * list. Each row's icon compares the event with the middleware clock from MenuManager at bind
 * time. It also asks DtvScheduleManager whether the event is reserved on the channel given at
 * construction.
 */
package com.syvovio.tvos.dtv.epg.old;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovio.tvos.dtv.R;
import com.syvovio.tvos.dtv.menuManager.MenuManager;
import com.syvovio.tvos.dtv.tvap.DtvScheduleManager;
import com.syvovio.tvos.dtv.tvap.basetype.DtvEvent;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One channel's event rows: start time, title, and the playing or reserved mark.
 */
public class ProgramListAdpter extends ArrayListAdapter<DtvEvent> {
    private final DtvProgram mDtvProgram;
    private boolean isFocuse;
    private int mSelectPoisition = 0;

    public ProgramListAdpter(Activity context, List<DtvEvent> list, EpgListView listView, boolean isFocuse,
            DtvProgram dtvProgram) {
        super(context);
        // The list is copied, so later changes to the caller's list do not reach these rows.
        mList = new ArrayList<DtvEvent>(list);
        mListView = listView;
        this.isFocuse = isFocuse;
        mDtvProgram = dtvProgram;
    }

    public void changListState(boolean isFocuse, int selectPoisition) {
        this.isFocuse = isFocuse;
        this.mSelectPoisition = selectPoisition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mContext.getLayoutInflater().inflate(R.layout.epg_old_program_list_item, parent, false);
        }
        DtvEvent event = mList.get(position);
        // The clock is read on every bind, so a row redrawn later can change from reserved or
        // blank to playing.
        Date now = MenuManager.getInstance().getCurrentDate();
        ((TextView) convertView.findViewById(R.id.time))
                .setText(new SimpleDateFormat("HH:mm", Locale.US).format(event.getStartTime()));
        ((TextView) convertView.findViewById(R.id.name)).setText(event.getTitle());
        // The selected row is highlighted as focused or as selected depending on isFocuse; every
        // other row is transparent.
        convertView.findViewById(R.id.item).setBackgroundResource(position != mSelectPoisition
                ? R.drawable.transparent_background
                : isFocuse ? R.drawable.epg_list_item_focuse : R.drawable.epg_list_item_select);
        ImageView state = (ImageView) convertView.findViewById(R.id.state);
        // The comparisons are strict, so an event that starts or ends exactly at now is not marked
        // playing. The playing check comes first, so a reserved event that is on air shows the
        // playing icon.
        if (event.getStartTime().before(now) && event.getEndTime().after(now)) {
            state.setImageResource(R.drawable.playing);
        } else if (DtvScheduleManager.getInstance().isOrderEvent(event, mDtvProgram)) {
            state.setImageResource(R.drawable.timer);
        } else {
            // The icon is cleared because a recycled row may still carry the icon of another
            // event.
            state.setImageDrawable(null);
        }
        return convertView;
    }
}
