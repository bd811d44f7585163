/*
 * Pages through the scenery items passed in the intent in a ViewPager that moves on by itself
 * every five seconds. resetTimer starts a one-shot Timer whose background task posts
 * HANDLE_SCROLL_NEXT to the handler, and the handler moves the pager on the main thread. Each page
 * change calls resetTimer again, so a manual swipe restarts the countdown and each automatic move
 * schedules the next one. With more than one item the adapter reports Integer.MAX_VALUE pages that
 * wrap onto the list, and onDestroy cancels any pending timer.
 */
package com.rennolix.iptv.activity.hotel;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.bean.Scenery;
import com.rennolix.iptv2.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SceneryDetailActivity extends TitleActivity {
	
	private static final int AUTO_SCROLL_INTERVAL = 5000; // ms
	
	private static final int HANDLE_SCROLL_NEXT = 0x10001;

	private ViewPager contentView;
	
	private List<Scenery.Item> infos;
	
	private Timer timer;
	
	/**
	 * Created on the main thread with the activity, so messages sent from the timer thread are
	 * handled there and the pager is only touched on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case HANDLE_SCROLL_NEXT:
				if (contentView != null && contentView.getAdapter().getCount() > 0) {
					int next = (contentView.getCurrentItem() + 1);
					// Past the last page the pager jumps back to page 0 without animation; with a
					// single item the count is 1, so next is never below it.
					if (next < contentView.getAdapter().getCount()) {
						// From API 16, the accessibility scroll-forward action is tried first; a
						// ViewPager without that action (support-v4 r7) and older versions use an
						// animated setCurrentItem.
						if (Build.VERSION.SDK_INT < 16 || !contentView
									.performAccessibilityAction(
											AccessibilityNodeInfo.ACTION_SCROLL_FORWARD,
											null)) {
							contentView.setCurrentItem(next, true);
						}
					} else {
						contentView.setCurrentItem(0);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_scenery_detail);
		super.onCreate(savedInstanceState);
		
		// The list arrives under the "info_list" key that SceneryActivity fills.
		infos = getIntent().getParcelableArrayListExtra("info_list");

		contentView = (ViewPager) findViewById(R.id.scenery_info_view);
		contentView.setAdapter(new SceneryPagerAdapter());
		
		setListener();
		resetTimer();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		super.onDestroy();
	}

	private void setListener() {

		contentView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				resetTimer();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	private void resetTimer() {
		// With no items nothing is scheduled, so the pager never advances.
		if (infos != null && !infos.isEmpty()) {
			if (timer != null) {
				timer.cancel();
			}
			// The task cancels t, the timer it was scheduled on, rather than the field, which may
			// already point to a newer timer.
			final Timer t = new Timer();
			timer = t;
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					t.cancel();
					handler.sendEmptyMessage(HANDLE_SCROLL_NEXT);
				}
			}, AUTO_SCROLL_INTERVAL);
		}
	}
	
	private class SceneryPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// One item gives a single page, while several give an endless count that
			// instantiateItem maps back onto the list.
			return infos == null ? 0 : (infos.size() > 1 ? Integer.MAX_VALUE
					: infos.size());
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (object instanceof View) {
				View view = (View) object;
				container.removeView(view);
			}
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Example: with 3 items, position 4 shows item 1.
			Scenery.Item item = infos.get(position % infos.size());

			View view = View.inflate(SceneryDetailActivity.this,
					R.layout.pager_item_scenery, null);
			TextView text = (TextView) view.findViewById(R.id.item_text_view);
			ImageView picture = (ImageView) view
					.findViewById(R.id.item_image_view);

			if (item != null) {
				// The leading spaces indent the first line of the description.
				text.setText("        " + item.getDescription());
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(picture,
						0, R.drawable.scenery_default_image);
				String imagePath = sp.getImagePath(item.getImagePath());
				VolleySingleton.getVolleySingleton(context).getImageLoader().get(
						imagePath, listener);
			}

			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated view itself as the page key, so comparing the
			// two by identity matches a page to its view.
			return view == object;
		}

	}

}
