/*
 * Shows consumption records as list rows: each row is inflated from consume_list_item and filled
 * from one Consume. The price is prefixed with the Settings currency symbol. The start time goes
 * through a SimpleDateFormat that the constructor builds once from the Settings time format.
 * refresh swaps the backing list and asks the attached view to redraw.
 */
package com.rennolix.iptv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennolix.iptv.bean.Consume;
import com.rennolix.iptv.bean.Settings;
import com.rennolix.iptv2.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ConsumeListAdapter extends BaseAdapter {
	private List<Consume> list = null;
	private Context context = null;
	private Settings settings;
	protected SimpleDateFormat sdf = new SimpleDateFormat();

	@SuppressLint("SimpleDateFormat")
	public ConsumeListAdapter(Context c, List<Consume> list, Settings settings) {
		this.list = list;
		this.context = c;
		this.settings = settings;
		// A blank or whitespace-only format falls back to the locale's default pattern; any other
		// text is used as the pattern, and SimpleDateFormat throws IllegalArgumentException if
		// that pattern is not valid.
		if (settings.getTimeFormat().trim().equals(""))
			this.sdf = new SimpleDateFormat();
		else
			this.sdf = new SimpleDateFormat(settings.getTimeFormat());
	}

	public void refresh(List<Consume> list) {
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

	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		Consume consume = list.get(position);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.consume_list_item, null);
		TextView typeTextView = (TextView) view.findViewById(R.id.typeTextView);
		TextView priceTextView = (TextView) view
				.findViewById(R.id.priceTextView);
		TextView countTextView = (TextView) view
				.findViewById(R.id.countTextView);
		TextView timeTextView = (TextView) view.findViewById(R.id.timeTextView);
		TextView descriptionTextView = (TextView) view
				.findViewById(R.id.descriptionTextView);

		priceTextView.setText(settings.getSymbol() + consume.getPrice());
		descriptionTextView.setText(consume.getName());
		// Appending an empty string turns the int into text, because setText(int) would read the
		// number as a string resource id.
		countTextView.setText(consume.getCount() + "");
		// startTime is read as milliseconds since the epoch.
		timeTextView.setText(sdf.format(new Date(consume.getStartTime())));
		// Type ids 1 and 3 pick their own label strings, 2 clears the label, and every other id
		// shows the hotel_consume_other string.
		switch (consume.getTypeId()) {
		case 1:
			typeTextView.setText(R.string.hotel_consume_live);
			break;
		case 2:
			typeTextView.setText("");
			break;
		case 3:
			typeTextView.setText(R.string.hotel_consume_food);
			break;
		default:
			typeTextView.setText(R.string.hotel_consume_other);
			break;
		}
		return view;
	}
}
