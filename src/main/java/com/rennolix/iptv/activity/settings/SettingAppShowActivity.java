/*
 * Lets the user choose which installed apps are stored through DeviceOperation, shown as a paged
 * grid of app tiles. refreshAppGrid loads the app list from IptvUtil on a worker thread and posts
 * it as FIRST_REFRESH. The handler then stores it in list and builds or refreshes
 * AppViewPagerAdapter. Each page is a GridView whose tiles start selected when DeviceOperation has
 * a record for that package. Tapping a tile flips the selection and adds or deletes the record.
 * The load runs in onCreate and again in every onResume.
 */
package com.rennolix.iptv.activity.settings;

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

import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.adapter.AppGridAdapter;
import com.rennolix.iptv.adapter.AppGridAdapterChoose;
import com.rennolix.iptv.bean.AppName;
import com.rennolix.iptv.bean.ApplicationInfo;
import com.rennolix.iptv.database.DeviceOperation;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.util.ArrayList;
import java.util.List;

public class SettingAppShowActivity extends TitleActivity {

    /**
     * Replaced as a whole by the handler and read by AppViewPagerAdapter to count pages and fill
     * tiles; it stays null until the first load arrives.
     */
    private List<ResolveInfo> list;
    private AppViewPagerAdapter adapter;
    private DeviceOperation appoperation;

    /**
     * Message code that the worker thread sends and the handler switches on.
     */
    private static final int FIRST_REFRESH = 0x1111;

    /**
     * One reused record that each tile click fills with the tapped app's activity and package name
     * before adding or deleting it.
     */
    private AppName appInfo;
    private ImageView loadingImage;
    private ViewPager viewPager;

    /**
     * Runs on the main thread; list is loaded by the worker thread in refreshAppGrid and set here
     * when that thread posts FIRST_REFRESH.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /*应用列表数据加载完成后刷新界面*/
                case FIRST_REFRESH:
                    list = (List<ResolveInfo>) msg.obj;
                    loadingImage.setVisibility(View.INVISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    // The pager adapter is created on the first load only; later loads just notify
                    // it.
                    if (adapter == null) {
                        adapter = new AppViewPagerAdapter(SettingAppShowActivity.this);
                        viewPager.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // Moves focus onto the pager once it is visible, so D-pad keys reach the app
                    // grid.
                    viewPager.requestFocus();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "on SettingAppShowActivity onCreate()");
        setContentView(R.layout.activity_app_show_setting);
        super.onCreate(savedInstanceState);

        appInfo = new AppName();
        appoperation = new DeviceOperation(this);

        /*初始化界面组件*/
        loadingImage = (ImageView) findViewById(R.id.loading_image_view);
        viewPager = (ViewPager) findViewById(R.id.app_grid);
        /*开始刷新界面应用数据*/
        refreshAppGrid(FIRST_REFRESH);
    }

    @Override
    protected void onDestroy() {
        // list is still null if the activity ends before the first load has finished.
        if (list != null) {
            Log.i("AppActivity", "clear app list");
            list.clear();
        }

        super.onDestroy();
    }

    /**
     * 在线程中加载应用列表，完成后通知界面刷新
     */
    private void refreshAppGrid(final int message) {
        // The spinner stays up and the pager hidden until the handler swaps them back.
        loadingImage.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.INVISIBLE);

        // getAppResolves runs off the main thread; views are only touched after the handler
        // receives the result on the main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The handler replaces list as a whole. The filter_installer extra defaults to true
                // when absent.
                List<ResolveInfo> result = IptvUtil.getAppResolves(SettingAppShowActivity.this, getIntent().getBooleanExtra("filter_installer", true));
                SettingAppShowActivity.this.handler.sendMessage(SettingAppShowActivity.this.handler.obtainMessage(message, result));
            }
        }).start();

    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so the list loads twice at first start; later resumes
        // reload it so selections reflect the database.
        refreshAppGrid(FIRST_REFRESH);
        super.onResume();
    }

    /**
     * 每页显示4*7（机顶盒）或3*7个应用
     */
    private class AppViewPagerAdapter extends PagerAdapter {

        private PackageManager manager;
        private int items;

        /**
         * The column count is fixed at 7 (see instantiateItem), so items is the rows per page
         * times 7.
         */
        public AppViewPagerAdapter(Context context) {
            if (IptvUtil.IS_STB) {
                items = 4 * 7;
            } else {
                items = 3 * 7;
            }
            manager = context.getPackageManager();
        }

        @Override
        public int getCount() {
            // Rounds up to whole pages: with 28 per page, 30 apps give 30/28 + 1 = 2 pages, 28
            // apps give 1, and an empty list gives 0.
            int total = list.size();
            return total % items == 0 ? total / items : total / items + 1;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            GridView view = new GridView(SettingAppShowActivity.this);
            final List<ApplicationInfo> adapterList = new ArrayList<ApplicationInfo>();
            final AppGridAdapterChoose gridadapter = new AppGridAdapterChoose(SettingAppShowActivity.this, adapterList);
            // Tile i of page position is entry items*position + i; on the last page the loop stops
            // at the end of list, e.g. 30 apps on page 1 fill only i = 0 and 1.
            for (int i = 0; i < items; i++) {
                if ((items * position + i) < list.size()) {

                    ApplicationInfo item = new ApplicationInfo();
                    ResolveInfo info = list.get(items * position + i);

                    item.title = info.loadLabel(manager);
                    // The stored component and flags are used to start the app as a new task.
                    item.setActivity(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    // Any error loading the icon is ignored; the tile then falls back to loadIcon
                    // below.
                    try {
                        item.icon = manager.getDrawable(info.activityInfo.applicationInfo.packageName, info.activityInfo.applicationInfo.icon, null);
                    } catch (Exception e) {
                    }

                    if (item.icon == null) {
                        item.icon = info.loadIcon(manager);
                    }

                    adapterList.add(item);

                    // adapterList.get(i) is the item just added, because items are added in order
                    // and the loop stops at the first gap.
                    if (appoperation.getAppByPacketName(info.activityInfo.applicationInfo.packageName) != null) {
                        adapterList.get(i).setSelected(true);
                    } else {
                        adapterList.get(i).setSelected(false);
                    }
                    // Called after every added item, so the grid adapter always holds the whole
                    // page list.
                    gridadapter.refresh(adapterList);
                } else {
                    break;
                }
            }

            // Seven columns match the factor of 7 used for items in the constructor.
            view.setNumColumns(7);
            view.setSelector(R.drawable.bg_app_grid_item);
            view.setAdapter(gridadapter);
            view.setHorizontalSpacing(10);
            // 当前页第一个应用在完整列表中的位置
            final int pageStart = items * position;
            // 构建本页时使用的应用列表
            final List<ResolveInfo> pageList = list;
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is the index on this page, and pageStart turns it into an index of
                    // pageList. With 28 per page, page 1, tile 3 is list entry 31.
                    appInfo.setName(pageList.get(pageStart + position).activityInfo.name);
                    appInfo.setPackageName(pageList.get(pageStart + position).activityInfo.applicationInfo.packageName);
                    // The tile's selected flag decides the direction: a selected tile is deleted
                    // and unselected, an unselected one is added and selected.
                    if (adapterList.get(position).isSelected()) {
                        appoperation.deleteApp(appInfo);
                        adapterList.get(position).setSelected(false);
                    } else {
                        adapterList.get(position).setSelected(true);
                        appoperation.addApp(appInfo);//如果没有被添加过
                    }
                    gridadapter.refresh(adapterList);
                }
            });

            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
            // Clears the list held by the removed page's grid adapter so its items are released
            // along with the view.
            AppGridAdapter gridadapter = (AppGridAdapter) ((GridView) object).getAdapter();

            List<ApplicationInfo> l = gridadapter.getList();
            l.clear();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the GridView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }
    }
}
