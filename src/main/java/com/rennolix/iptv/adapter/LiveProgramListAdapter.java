package com.rennolix.iptv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolix.iptv.bean.LiveTV;
import com.rennolix.iptv2.R;

import java.util.List;

/**
 * The players' channel list, as InternetPlayerActivity's own list for internet channels. refresh()
 * keeps the list it is given. Row numbers are the position plus one, the numbers the digit keys
 * take.
 */
public class LiveProgramListAdapter extends BaseAdapter {
	private List<LiveTV> list;
	private final Context context;

	public LiveProgramListAdapter(Context context, List<LiveTV> list) {
		this.list = list;
		this.context = context;
	}

	public void refresh(List<LiveTV> list) {
		this.list = list;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveTV liveTV = list.get(position);
		View view = LayoutInflater.from(context).inflate(R.layout.program_list_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
		TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
		TextView numberTextView = (TextView) view.findViewById(R.id.numberTextView);
		numberTextView.setText((position + 1) + ".");
		nameTextView.setText(liveTV.getName());
		imageView.setVisibility(View.GONE);
		return view;
	}
}
