/*
 * Binds a list of ApplicationInfo to grid cells, one cell per item, each inflated from a layout id
 * (grid_item_app by default, or one a subclass passes in) and filled with the item's icon and
 * title. The adapter keeps the list it was given and reads it on every call, so changes to that
 * list show once notifyDataSetChanged runs.
 */
package com.rennolix.iptv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolix.iptv.bean.ApplicationInfo;
import com.rennolix.iptv2.R;

import java.util.List;

/**
 * Grid of apps, icon over label. getList hands out the list itself, so a caller may clear it.
 */
public class AppGridAdapter extends BaseAdapter {
	protected Context context;
	protected List<ApplicationInfo> list;
	private final int layout;

	public AppGridAdapter(Context context, List<ApplicationInfo> list) {
		this(context, list, R.layout.grid_item_app);
	}

	/**
	 * Lets a subclass use its own cell layout, which must hold views with ids imageView and
	 * textView, because getView looks them up and casts them.
	 */
	protected AppGridAdapter(Context context, List<ApplicationInfo> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	public List<ApplicationInfo> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ApplicationInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
		ApplicationInfo info = list.get(position);
		((ImageView) view.findViewById(R.id.imageView)).setImageDrawable(info.icon);
		((TextView) view.findViewById(R.id.textView)).setText(info.title);
		return view;
	}
}
