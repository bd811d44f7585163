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

/**
 * Grid of live packages. consumes is only used to decide whether each package is already paid.
 */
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

	public View getView(int pos, View cv1, ViewGroup grp1) {
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT);
		LayoutInflater instantial = LayoutInflater.from(context);
		View cv = instantial.inflate(R.layout.package_grid_item, grp1, false);

		ImageView tvImageView = (ImageView) cv.findViewById(R.id.tvImageView);
		ImageView payImageView = (ImageView) cv.findViewById(R.id.payImageView);
		TextView tvTextView = (TextView) cv.findViewById(R.id.tvTextView);
		LivePackage lp = packages.get(pos);
		tvTextView.setText(lp.getName());
		// 如果里面有图片，而且设定为显示，则显示图片，否则隐藏
		if (lp.isImageVisible() && !lp.getImagePath().equals("")) {
			tvImageView.setVisibility(View.VISIBLE);
			// Zero default and error resources leave the image empty while loading and on failure.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(tvImageView,
					0, 0);
			// IptvSP turns the stored path into a full URL. The decoded bitmap is capped at
			// 120x80.
			String url = sp.getImagePath(lp.getImagePath());
			VolleySingleton
					.getVolleySingleton(context).getImageLoader()
					.get(url, listener, 120, 80);
		} else
			tvImageView.setVisibility(View.GONE);

		// Free packages use INVISIBLE rather than GONE, so the cell layout stays the same. The
		// paid or pay image is still set below.
		if (lp.getPrice() > 0)
			payImageView.setVisibility(View.VISIBLE);
		else
			payImageView.setVisibility(View.INVISIBLE);
		if (lp.isPaid(consumes))
			payImageView.setImageResource(R.drawable.mark_paid);
		else
			payImageView.setImageResource(R.drawable.mark_pay);

		// The first cell always uses the coffee background. Every other cell takes a background
		// chosen by its position.
		if (pos == 0) {
			cv.setBackgroundResource(R.drawable.bg_live_coffee);
		} else {
			cv.setBackgroundResource(ImageUtil.getColorButtonResSort(pos));
		}

		// Params are set after inflation so each cell fills its grid slot.
		cv.setLayoutParams(param);
		return cv;
	}

}
