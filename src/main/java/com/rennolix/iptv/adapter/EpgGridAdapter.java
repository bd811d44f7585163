/*
 * Feeds a list of LiveEpg entries to a grid, one cell per entry inflated from epg_grid_item and
 * filled with the entry's start time and name.
 */
package com.rennolix.iptv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennolix.iptv.bean.LiveEpg;
import com.rennolix.iptv2.R;

import java.util.List;

/** The programme guide of one channel: start time and programme name. */
public class EpgGridAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Kept as given and read on each call, so getCount and getView follow whatever this list holds
	 * when the grid asks.
	 */
	private final List<LiveEpg> list;

	public EpgGridAdapter(Context context, List<LiveEpg> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.epg_grid_item, parent, false);
		// Set on every bind, recycled cells included, so each cell ends up with shape_epg_item
		// whatever it showed before.
		view.setBackgroundResource(R.drawable.shape_epg_item);
		LiveEpg epg = list.get(position);
		((TextView) view.findViewById(R.id.timeTextView)).setText(epg.getStartTime());
		((TextView) view.findViewById(R.id.nameTextView)).setText(epg.getName());
		return view;
	}
}
