/*
 * Uses the grid_item_app_choose layout and, after the base class binds a cell, shows or hides its
 * isselected view from each item's selected flag.
 */
package com.rennolix.iptv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rennolix.iptv.bean.ApplicationInfo;
import com.rennolix.iptv2.R;

import java.util.List;

/** The app grid with a mark on each app that is chosen to be shown. */
public class AppGridAdapterChoose extends AppGridAdapter {

	public AppGridAdapterChoose(Context context, List<ApplicationInfo> list) {
		super(context, list, R.layout.grid_item_app_choose);
	}

	/**
	 * Swaps in a new list and redraws the grid, so every later call reads the new list.
	 */
	public void refresh(List<ApplicationInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		view.findViewById(R.id.isselected).setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);
		return view;
	}
}
