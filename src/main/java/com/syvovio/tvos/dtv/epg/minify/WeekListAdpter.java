/*
 * Adapts a list of day labels for a ListView, one row per Week, with a single highlighted row.
 * changListState stores the focus flag and the selected position and asks the list to redraw.
 * getView then uses those two fields to choose each row's background. A subclass can swap in its
 * own row layout through the protected constructor.
 */
package com.syvovio.tvos.dtv.epg.minify;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvovio.tvos.dtv.R;

import java.util.ArrayList;

/**
 * The day rows; the selected row shows whether the list has the focus.
 */
public class WeekListAdpter extends BaseAdapter {

	private final Activity mContext;
	private final ArrayList<? extends Week> mList;
	private final int mLayout;
	/**
	 * Both start at their defaults, so before the first changListState call row 0 is highlighted
	 * as focused.
	 */
	private boolean isFocuse = true;
	private int mSelectPoisition = 0;

	public WeekListAdpter(Activity context, ArrayList<Week> list, EpgListView listView) {
		this(context, list, R.layout.epg_minify_week_list_item);
	}

	/** The same rows in another look: each row inflated from layout. */
	protected WeekListAdpter(Activity context, ArrayList<? extends Week> list, int layout) {
		mContext = context;
		mList = list;
		mLayout = layout;
	}

	public void changListState(boolean isFocuse, int selectPoisition) {
		this.isFocuse = isFocuse;
		this.mSelectPoisition = selectPoisition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of throwing.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused; each bind rewrites both the text and the background, so no
		// stale state from an earlier row stays.
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(mLayout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(mList.get(position).getWeek());
		// Only the selected row gets a highlight. Example: with position 2 selected and isFocuse
		// false, row 2 gets epg_list_item_select and every other row is transparent.
		convertView.findViewById(R.id.item).setBackgroundResource(position != mSelectPoisition
				? R.drawable.transparent_background
				: isFocuse ? R.drawable.epg_list_item_focuse : R.drawable.epg_list_item_select);
		return convertView;
	}
}
