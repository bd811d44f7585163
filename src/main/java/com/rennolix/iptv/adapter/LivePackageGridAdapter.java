/*
 * Builds grid cells for live packages, each freshly inflated on every call and stretched to fill
 * its grid slot. A cell shows the package name and an optional image fetched through the shared
 * Volley ImageLoader. It also carries a price badge whose picture depends on whether the Consume
 * list marks the package as paid, and a background picked by position.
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
import com.rennolix.iptv.bean.LivePackage;
import com.rennolix.iptv.util.ImageUtil;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv2.R;

import java.util.List;

public class LivePackageGridAdapter extends BaseAdapter {
	private Context context = null;
	private List<LivePackage> packages = null;
	private List<Consume> consumes = null;
	private IptvSP sp = null;

	public LivePackageGridAdapter(Context c, List<LivePackage> packages,
			List<Consume> consumes) {
		this.context = c;
		this.packages = packages;
		this.consumes = consumes;
		sp = new IptvSP(c);
	}

	public int getCount() {
		return packages.size();
	}

	public Object getItem(int position) {
		return packages.get(position);
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with the parent but without attaching lets the XML layout params resolve; they
		// are then replaced by the MATCH_PARENT params set at the end.
		View view = inflater.inflate(R.layout.package_grid_item, parent, false);

		ImageView tvImageView = (ImageView) view.findViewById(R.id.tvImageView);
		ImageView payImageView = (ImageView) view.findViewById(R.id.payImageView);
		TextView tvTextView = (TextView) view.findViewById(R.id.tvTextView);
		LivePackage livePackage = packages.get(position);
		tvTextView.setText(livePackage.getName());
		// 如果里面有图片，而且设定为显示，则显示图片，否则隐藏
		if (livePackage.isImageVisible() && !livePackage.getImagePath().equals("")) {
			tvImageView.setVisibility(View.VISIBLE);
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(tvImageView,
					0, 0);
			// IptvSP turns the stored image path into a full URL; Volley scales the decoded bitmap
			// to at most 120 by 80, and the 0 resource ids mean no placeholder is shown while
			// loading or on error.
			String url = sp.getImagePath(livePackage.getImagePath());
			VolleySingleton
					.getVolleySingleton(context).getImageLoader()
					.get(url, listener, 120, 80);
		} else
			tvImageView.setVisibility(View.GONE);

		// A free package hides the badge as INVISIBLE, so the cell keeps its space; the paid or
		// unpaid picture below is still set either way.
		if (livePackage.getPrice() > 0)
			payImageView.setVisibility(View.VISIBLE);
		else
			payImageView.setVisibility(View.INVISIBLE);
		if (livePackage.isPaid(consumes))
			payImageView.setImageResource(R.drawable.mark_paid);
		else
			payImageView.setImageResource(R.drawable.mark_pay);

		// The first cell always gets the coffee background; every other position gets a resource
		// chosen by ImageUtil.getColorButtonResSort.
		if (position == 0) {
			view.setBackgroundResource(R.drawable.bg_live_coffee);
		} else {
			view.setBackgroundResource(ImageUtil.getColorButtonResSort(position));
		}

		view.setLayoutParams(param);
		return view;
	}

}
