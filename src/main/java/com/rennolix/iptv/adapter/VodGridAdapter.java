/*
 * Builds poster cells for a grid of videos, each freshly inflated on every call and stretched to
 * fill its slot. A cell shows the title and a poster loaded asynchronously through the shared
 * Volley ImageLoader. It also shows one corner mark, which setMark chooses from the price, the HD
 * flag and the Consume list.
 */
package com.rennolix.iptv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.bean.Consume;
import com.rennolix.iptv.bean.Vod;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv2.R;

import java.util.List;

public class VodGridAdapter extends BaseAdapter {

	private Context context;
	private List<Vod> vods;
	private List<Consume> consumes;
	private IptvSP sp = null;

	public VodGridAdapter(Context c, List<Vod> vods,
			List<Consume> consume) {
		super();
		this.context = c;
		this.vods = vods;
		this.consumes = consume;
		sp = new IptvSP(c);
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so the grid shows no cells instead of failing.
		return this.vods != null ? this.vods.size() : 0;
	}

	@Override
	public Vod getItem(int position) {
		return this.vods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.vod_grid_item, parent, false);
		ImageView vodImageView = (ImageView) view.findViewById(R.id.vodImageView);
		ImageView markImageView = (ImageView) view
				.findViewById(R.id.markImageView);
		TextView vodTextView = (TextView) view.findViewById(R.id.vodTextView);

		Vod vod = vods.get(position);
		vodTextView.setText(vod.getName());

		// No image shows while loading, and image_default appears if the request fails; Volley
		// scales the poster to at most 140 by 210.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(vodImageView, 0, R.drawable.image_default);
		String url = sp.getImagePath(vod.getPosterImage());
		VolleySingleton.getVolleySingleton(context)
				.getImageLoader().get(url, listener, 140, 210);
		setMark(markImageView, vod);
		view.setLayoutParams(param);
		return view;
	}

	/**
	 * Picks one mark in priority order: unpaid priced video, then HD, then already paid; otherwise
	 * the mark is hidden but still takes space. For example, a priced video that is paid and HD
	 * shows the HD mark, since being paid fails the first branch and HD wins before the paid
	 * branch.
	 */
	private void setMark(ImageView markImageView, Vod vod) {
		boolean isPaid = vod.isPaid(consumes);
		markImageView.setVisibility(View.VISIBLE);
		if (vod.getPrice() > 0 && !isPaid) // 收费影片
			markImageView.setImageResource(R.drawable.mark_pay);
		else if (vod.isHd()) // 高清影片
			markImageView.setImageResource(R.drawable.mark_hd);
		else if (isPaid) // 已经付费影片
			markImageView.setImageResource(R.drawable.mark_paid);
		else
			markImageView.setVisibility(View.INVISIBLE);
	}

}
