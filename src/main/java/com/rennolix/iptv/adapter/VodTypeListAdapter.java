/*
 * Lists video categories by name, inflating a fresh vod_type_list_item row for each position.
 * refresh stores a new current position and notifies the attached list so it rebuilds its rows.
 */
package com.rennolix.iptv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolix.iptv.bean.VodType;
import com.rennolix.iptv2.R;

import java.util.List;

public class VodTypeListAdapter extends BaseAdapter {
	private List<VodType> list = null;
	private Context context = null;
	private int currentTypePosition = 0;

	public VodTypeListAdapter(Context c, List<VodType> list,
			int currentTypePosition) {
		this.list = list;
		this.context = c;
		this.currentTypePosition = currentTypePosition;
	}

	public void refresh(int currentTypePosition) {
		this.currentTypePosition = currentTypePosition;
		notifyDataSetChanged();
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

	public View getView(int position, View convertView, ViewGroup parent) {
		// position comes from the attached list view and must be below getCount.
		VodType type = list.get(position);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.vod_type_list_item, null);
		TextView nameView = (TextView) view.findViewById(R.id.nameTextView);
		ImageView iv = (ImageView) view.findViewById(R.id.image_view);
		// Only the first row gets the search icon; other rows keep whatever image the layout gives
		// them.
		if (position == 0) {
			iv.setImageResource(R.drawable.icon_vod_type_search);
		} 
		nameView.setText(type.getName());
		return view;
	}
}
