/*
 * Shows the device's launchable apps as pages of grids in a ViewPager. Each refresh hides the
 * pager behind a loading image, builds the app list on a background thread and posts it to the
 * handler, which stores it and creates or updates the pager adapter on the main thread. The
 * adapter cuts the shared list into pages of 28 entries and keeps only apps whose package
 * DeviceOperation returns a record for. Both onCreate and onResume start a refresh, so a new
 * activity loads the list twice.
 */
package com.rennolix.iptv.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.rennolix.iptv.adapter.AppGridAdapter;
import com.rennolix.iptv.bean.ApplicationInfo;
import com.rennolix.iptv.database.DeviceOperation;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class AppActivity extends TitleActivity {

	private final static int FIRST_REFRESH = 0x1111;

	private List<ResolveInfo> list;
	private ImageView loadingImage;
	private AppViewPagerAdapter adapter;
	private ViewPager viewPager;

	private DeviceOperation appoperation;

	/**
	 * Created on the main thread, so messages from the loader thread are handled there; this is
	 * the only place that assigns list.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case FIRST_REFRESH:
				list = (List<ResolveInfo>) msg.obj;
				loadingImage.setVisibility(View.INVISIBLE);
				viewPager.setVisibility(View.VISIBLE);
				if (adapter == null) {
					adapter = new AppViewPagerAdapter(AppActivity.this);
					viewPager.setAdapter(adapter);
				} else {
					// With an adapter already set, this recomputes the page count from the new
					// list.
					adapter.notifyDataSetChanged();
				}
				viewPager.requestFocus();
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so its views already exist while the parent's
		// onCreate runs.
		setContentView(R.layout.activity_app);
		super.onCreate(savedInstanceState);

		loadingImage = (ImageView) findViewById(R.id.loading_image_view);
		viewPager = (ViewPager) findViewById(R.id.app_grid);

		appoperation = new DeviceOperation(this);

		refreshAppGrid(FIRST_REFRESH);
	}

	@Override
	protected void onDestroy() {
		if (list != null) {
			Log.i("AppActivity", "clear app list");
			list.clear();
		}
		super.onDestroy();
	}

	private void refreshAppGrid(final int message) {
		loadingImage.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.INVISIBLE);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The filter_installer extra defaults to true when the launching intent does not
				// carry it.
				List<ResolveInfo> result = IptvUtil.getAppResolves(AppActivity.this, getIntent().getBooleanExtra("filter_installer", true));
				handler.sendMessage(handler.obtainMessage(message, result));
			}
		}).start();
	}

	@Override
	protected void onResume() {
		refreshAppGrid(FIRST_REFRESH);
		super.onResume();
	}

	private class AppViewPagerAdapter extends PagerAdapter {
		/**
		 * Apps per page; with the 7 columns set below, a page is 4 rows of 7.
		 */
		private int items = 28;
		private PackageManager manager;

		public AppViewPagerAdapter(Context context) {
			manager = context.getPackageManager();
		}

		@Override
		public int getCount() {
			int size = list.size();
			// Ceiling division: 30 apps give 30 / 28 + 1 = 2 pages, 56 give exactly 2, and an
			// empty list gives 0.
			return size % items == 0 ? size / items : size / items + 1;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			GridView view = new GridView(AppActivity.this);

			final List<ApplicationInfo> adapterList = new ArrayList<ApplicationInfo>();
			// Walks only this page's slice, such as indices 28 and 29 on page 1 when there are 30
			// apps.
			for (int i = 0; i < items && items * position + i < list.size(); i++) {
				ApplicationInfo application = new ApplicationInfo();
				ResolveInfo info = list.get(items * position + i);
				application.title = info.loadLabel(manager);
				application.setActivity(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name), Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				// Reads the icon from the app's own resources; any failure is ignored and loadIcon
				// is used instead.
				try {
					application.icon = manager.getDrawable(info.activityInfo.applicationInfo.packageName, info.activityInfo.applicationInfo.icon, null);
				} catch (Exception e) {
				}
				if (application.icon == null) {
					application.icon = info.loadIcon(manager);
				}

				// Filtering happens after slicing, so a page can show fewer than 28 apps, or none,
				// and still be counted.
				if (appoperation.getAppByPacketName(info.activityInfo.applicationInfo.packageName) != null)
					adapterList.add(application);
			}
			view.setNumColumns(7);
			view.setSelector(R.drawable.bg_app_grid_item);
			view.setAdapter(new AppGridAdapter(AppActivity.this, adapterList));
			view.setHorizontalSpacing(10);
			view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position indexes adapterList, the same filtered list given to this page's
					// AppGridAdapter.
					ApplicationInfo app = adapterList.get(position);
					startActivity(app.intent);
				}
			});
			((ViewPager) container).addView(view);
			return view;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
			((AppGridAdapter) ((GridView) object).getAdapter()).getList().clear();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page is keyed by the GridView that instantiateItem returns.
			return arg0 == arg1;
		}

	}
}
