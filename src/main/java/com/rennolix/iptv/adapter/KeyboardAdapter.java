/*
 * Turns an array of key labels into grid cells from keyboard_item, each showing its label over a
 * background chosen by its position.
 */
package com.rennolix.iptv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennolix.iptv2.R;

/** The search screen's letter keys; the last two keys are delete and enter. */
public class KeyboardAdapter extends BaseAdapter {
	private final Context context;
	private final String[] keys;

	public KeyboardAdapter(Context context, String[] keys) {
		this.context = context;
		this.keys = keys;
	}

	@Override
	public int getCount() {
		return keys.length;
	}

	@Override
	public Object getItem(int position) {
		return keys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.keyboard_item, parent, false);
		TextView key = (TextView) view.findViewById(R.id.keyTextView);
		key.setText(keys[position]);
		// The background is picked by position counted from the end: with 28 keys, position 26
		// gets the delete selector, 27 the enter selector and 0 to 25 the normal one. Setting it
		// on every bind keeps a recycled cell from carrying over an earlier key's background.
		if (position == keys.length - 2)
			key.setBackgroundResource(R.drawable.selector_keyboard_delete);
		else if (position == keys.length - 1)
			key.setBackgroundResource(R.drawable.selector_keyboard_enter);
		else
			key.setBackgroundResource(R.drawable.selector_keyboard_item);
		return view;
	}
}
