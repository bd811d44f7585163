/*
 * Runs a full-screen digital TV player that plays a scanned channel list on a video surface, with
 * a side menu for starting a channel scan and a side channel list for picking channels. Playback
 * follows the surface lifecycle: surfaceCreated loads the program list and plays the current
 * channel, surfaceDestroyed stops and releases the player, and onScanEnd rebuilds the player after
 * a scan. Key presses open and close the two panels or step through channels. Background Timer
 * threads post messages to mHandler, which hides the panels and the channel-name banner on the UI
 * thread. mCurProgram is a 1-based position into mPrograms and is shared by key handling, list
 * clicks, scan end and surface creation.
 */
package com.rennolix.iptv.activity.live;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvovio.tvos.dtv.ChScanInterface;
import com.syvovio.tvos.dtv.ChTvInterface;
import com.syvovio.tvos.dtv.DtvRoot;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;
import com.rennolix.iptv.activity.BaseActivity;
import com.rennolix.iptv2.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TVActivity extends BaseActivity implements SurfaceHolder.Callback, ChScanInterface.OnScanResultListener {
    /**
     * Message codes posted by the timers; mHandler switches on them to decide which view to hide.
     */
    private static final int HANDLE_HIDE_INFO = 0x10001;
    private static final int HANDLE_HIDE_MENU = 0x10002;
    private static final int HANDLE_HIDE_CHANNELS = 0x10003;

    private static final int INFO_SHOW_TIME = 5000;  //单位毫秒
    /**
     * Twenty seconds without a key press in the menu or channel list hides that panel.
     */
    private static final int MENU_SHOW_TIME = 20000;

    private SurfaceView mSurfaceView;
    private ListView mMenuView;
    private ListView mProgramsView;
    private TextView mCurProgramView;
    private View mMenuLayout;
    private View mProgramsLayout;

    private TextView mSearchFreqView;
    private TextView mSearchCountView;
    private ProgressBar mSearchProgressView;

    private ChannelListAdapter mAdapter;
    private AlertDialog mScanDialog;

    /**
     * Only one auto-hide timer exists for both panels, so showing or using one panel cancels the
     * other panel's pending hide.
     */
    private Timer mMenuTimer;
    private Timer mInfoTimer;

    /**
     * Null until the first load and again while a scan runs, which makes ChannelListAdapter report
     * zero rows.
     */
    private List<DtvProgram> mPrograms;
    private ChTvInterface mTVInterface;
    private ChScanInterface mScanInterface;

    /**
     * 1-based, so entry n of mPrograms is get(n - 1); it is clamped to 1 whenever it falls outside
     * 1..size before being used to play.
     */
    private int mCurProgram;  //当前播放节目号
    private int mCurScanFreq;  //当前搜索运行频率
    /**
     * Set when surfaceDestroyed releases mTVInterface, so that surfaceCreated builds a new
     * interface instead of reusing the released one.
     */
    private boolean mTVReleased;

    /**
     * Built with the default constructor on the UI thread, so messages sent from Timer threads run
     * their view changes on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_HIDE_INFO:
                    mCurProgramView.setVisibility(View.GONE);
                    break;

                case HANDLE_HIDE_MENU:
                    // The timer travels as msg.obj; if the timer has since been replaced or
                    // cleared, the message is stale and is ignored, so an old 20 s countdown
                    // cannot hide a panel that was just reopened.
                    if (msg.obj == mMenuTimer) {
                        hideMenuView();
                    }
                    break;

                case HANDLE_HIDE_CHANNELS:
                    if (msg.obj == mMenuTimer) {
                        hideProgramsView();
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化
        DtvRoot.init(context);

        setContentView(R.layout.activity_tv);

        mAdapter = new ChannelListAdapter();

        mSurfaceView = findViewById(R.id.video_view);
        mMenuView = findViewById(R.id.tv_menu_view);
        mProgramsView = findViewById(R.id.tv_programs_view);
        mCurProgramView = findViewById(R.id.tv_program_view);

        mMenuLayout = findViewById(R.id.tv_menu_layout);
        mProgramsLayout = findViewById(R.id.tv_programs_layout);

        mMenuView.setAdapter(new MenuListAdapter());
        mProgramsView.setAdapter(mAdapter);

        // Both interfaces are built after DtvRoot.init.
        mTVInterface = new ChTvInterface(context);

        mScanInterface = new ChScanInterface(context);

        // Only the starting value; surfaceCreated clamps it to the loaded list before anything is
        // played.
        mCurProgram = mTVInterface.getCurProgramNum();

        Log.d(TAG, "mCurProgram " + mCurProgram);

        // Playback does not start here; it waits for surfaceCreated once the video surface exists.
        mSurfaceView.getHolder().addCallback(this);

        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timers and clearing the handler's queue keeps any pending hide from
        // reaching views after the activity is gone.
        if (mMenuTimer != null) {
            mMenuTimer.cancel();
        }
        if (mInfoTimer != null) {
            mInfoTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        // Undoes install() from the scan menu item; onScanEnd also calls it when a scan finishes.
        mScanInterface.unInstall();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "keycode " + keyCode + " " + KeyEvent.keyCodeToString(keyCode));

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  //返回
                // BACK is consumed only when it closes a panel; with both panels hidden it falls
                // through to the default handling.
                if (mMenuLayout.getVisibility() == View.VISIBLE) { //菜单显示
                    hideMenuView();
                    return true;
                } else if (mProgramsLayout.getVisibility() == View.VISIBLE) {  //频道列表显示
                    hideProgramsView();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // 显示菜单
                if (mMenuLayout.getVisibility() != View.VISIBLE) {
                    // Only one panel is on screen at a time, so the channel list is closed before
                    // the menu opens.
                    if (mProgramsLayout.getVisibility() == View.VISIBLE) {
                        hideProgramsView();
                    }
                    showMenuView();
                } else {
                    hideMenuView();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:  //中间按键 显示频道列表
                if (mMenuLayout.getVisibility() != View.VISIBLE && mProgramsLayout.getVisibility() != View.VISIBLE) { //菜单不显示
                    // 显示频道列表
                    showProgramsView();
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP: //上翻页按键 改变频道
                if (mMenuLayout.getVisibility() != View.VISIBLE && mProgramsLayout.getVisibility() != View.VISIBLE) { //菜单不显示
                    if (mPrograms != null && !mPrograms.isEmpty()) {
                        // Wraps past the end: with 5 channels and mCurProgram at 5, UP gives 6,
                        // which is reset to 1 and plays get(0).
                        mCurProgram++;
                        if (mCurProgram > mPrograms.size()) {
                            mCurProgram = 1;
                        }
                        mTVInterface.playTV(mPrograms.get(mCurProgram - 1), true);
                        mProgramsView.setSelection(mCurProgram - 1);
                        showProgramInfo(mPrograms.get(mCurProgram - 1));
                    }
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN: //下翻页按键 改变频道
                if (mMenuLayout.getVisibility() != View.VISIBLE && mProgramsLayout.getVisibility() != View.VISIBLE) { //菜单不显示
                    if (mPrograms != null && !mPrograms.isEmpty()) {
                        // Does not wrap: at channel 1, DOWN gives 0, which is clamped back to 1
                        // and the same channel is played again.
                        mCurProgram--;
                        if (mCurProgram <= 0) {
                            mCurProgram = 1;
                        }
                        mTVInterface.playTV(mPrograms.get(mCurProgram - 1), true);
                        mProgramsView.setSelection(mCurProgram - 1);
                        showProgramInfo(mPrograms.get(mCurProgram - 1));
                    }
                }
                break;
        }

        // Handled keys other than a consumed BACK are still passed to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScanEnd() {
        // Scan end uninstalls the scan interface, closes the progress dialog and reloads the
        // freshly scanned list.
        mScanInterface.unInstall();
        if (mScanDialog != null && mScanDialog.isShowing()) {
            mScanDialog.dismiss();
            mScanDialog = null;
        }

        getPrograms();
        if (mMenuLayout.getVisibility() == View.VISIBLE) {
            hideMenuView();
        }
        showProgramsView();
        try {
            if (mPrograms != null && !mPrograms.isEmpty()) {
                Log.d(TAG, "programs " + mPrograms.size());
                // The old channel number may lie outside the new list, e.g. 8 when only 3 channels
                // were found, so it falls back to 1.
                if (mCurProgram <= 0 || mCurProgram > mPrograms.size()) {
                    mCurProgram = 1;
                }
                // The player is released and rebuilt before playing the new list.
                mTVInterface.release();
                mTVInterface = new ChTvInterface(context);
                mTVInterface.playTV(mPrograms.get(mCurProgram - 1), true);
                showProgramInfo(mPrograms.get(mCurProgram - 1));
                mProgramsView.setSelection(mCurProgram - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onProgressChanged(int progress) {
        // The dialog views exist only after showSearchDialog, so progress that arrives before that
        // is dropped.
        if (mSearchProgressView != null) {
            mSearchProgressView.setProgress(progress);
        }
    }

    @Override
    public void onFrequencyChanged(int frequency) {
        mCurScanFreq = frequency;
        if (mSearchFreqView != null) {
            // Example: 474000 becomes 474000000 Hz, which frequencyToString renders as "474.0
            // MHz".
            mSearchFreqView.setText(getString(R.string.search_cur_frequency) + " " + frequencyToString(frequency * 1000)); // kHz to Hz
        }
    }


    @Override
    public void onTVProgramChanged(int count, int curNum) {
        if (mSearchCountView != null) {
            mSearchCountView.setText(count + "");
        }
        // 当前搜索频率为背景频率时，保存背景节目号
        if (mCurScanFreq == sp.getBackgroundFreq()) {
            Log.d(TAG, "set background number " + curNum);
            sp.setBackgroundNumber(curNum);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 加载频道列表，播放当前节目
        if (mTVReleased) {
            mTVInterface = new ChTvInterface(context);
            mTVReleased = false;
        }
        getPrograms();
        try {
            if (mPrograms != null && !mPrograms.isEmpty()) {
                if (mCurProgram <= 0 || mCurProgram > mPrograms.size()) {
                    mCurProgram = 1;
                }
                mTVInterface.playTV(mPrograms.get(mCurProgram - 1), true);
                showProgramInfo(mPrograms.get(mCurProgram - 1));
                mProgramsView.setSelection(mCurProgram - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Releasing here pairs with the re-creation in surfaceCreated; mTVReleased is only set
            // when both calls complete without an exception.
            mTVInterface.stopTV();
            mTVInterface.release();
            mTVReleased = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        mScanInterface.setOnScanResultListener(this);

        mMenuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemClick " + position);
                // Only the first menu row (position 0) has an action; other rows do nothing when
                // clicked.
                switch (position) {

                    case 0:  //搜索频道
                        mScanInterface.install();
                        // Clearing the list and notifying the adapter empties the channel list
                        // while the scan runs; onScanEnd loads the new list.
                        mPrograms = null;
                        mAdapter.notifyDataSetChanged();
                        // A scan already in progress is not restarted, but the dialog is still
                        // shown to track it.
                        if (!ChScanInterface.isSearching()) {
                            mScanInterface.startScan();
                        }
                        showSearchDialog();
                        break;
                }
            }
        });

        mProgramsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获得点击的项目的节目
                DtvProgram program = (DtvProgram) parent.getItemAtPosition(position);
                if (program != null) {
                    try {
                        // Keeps the 1-based channel number in step with the clicked row, so later
                        // UP and DOWN keys step from here.
                        mCurProgram = position + 1;
                        mTVInterface.playTV(program, true);
                        showProgramInfo(program);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mMenuView.setOnKeyListener(new View.OnKeyListener() {  //监听菜单
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Each key press in the menu restarts the 20 s countdown, so the menu stays open
                // while it is in use.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {  //按键按下事件
                    if (mMenuTimer != null) {
                        mMenuTimer.cancel();
                    }
                    final Timer timer = new Timer();
                    mMenuTimer = timer;
                    mMenuTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mHandler.obtainMessage(HANDLE_HIDE_MENU, timer).sendToTarget();
                        }
                    }, MENU_SHOW_TIME);
                }
                // Returning false lets the ListView still move its selection for the key.
                return false;
            }
        });

        mProgramsView.setOnKeyListener(new View.OnKeyListener() {  //监听频道列表
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {  //按键按下事件
                    if (mMenuTimer != null) {
                        mMenuTimer.cancel();
                    }
                    final Timer timer = new Timer();
                    mMenuTimer = timer;
                    mMenuTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mHandler.obtainMessage(HANDLE_HIDE_CHANNELS, timer).sendToTarget();
                        }
                    }, MENU_SHOW_TIME);

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Wraps the selection: UP on the first row jumps to the last row when
                            // there is more than one row.
                            if (mProgramsView.getSelectedItemPosition() == 0) {
                                if (mProgramsView.getAdapter().getCount() > 1) {
                                    mProgramsView.setSelection(mProgramsView.getCount() - 1);
                                }
                            }
                            break;

                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // DOWN on the last row jumps back to row 0; with a single row neither
                            // wrap applies.
                            if (mProgramsView.getAdapter().getCount() > 1 && mProgramsView.getSelectedItemPosition() == (mProgramsView.getAdapter().getCount() - 1)) {
                                mProgramsView.setSelection(0);
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    // 获得搜索到的所有频道节目
    private void getPrograms() {
        // Any exception from the player is only logged, leaving mPrograms as it was.
        try {
            mPrograms = mTVInterface.getDTVProgramList(); // 搜索到的节目列表
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 隐藏菜单
    private void hideMenuView() {
        // The slide-out animation starts before the view is set to GONE.
        if (mMenuLayout.getVisibility() == View.VISIBLE) {
            // 利用动画隐藏菜单
            mMenuLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_to_l));
            mMenuLayout.setVisibility(View.GONE);
        }
        // Clearing the field as well as cancelling makes any hide message already queued from this
        // timer fail the identity check in mHandler.
        if (mMenuTimer != null) {
            mMenuTimer.cancel();
            mMenuTimer = null;
        }
    }

    // 隐藏节目列表
    private void hideProgramsView() {
        if (mProgramsLayout.getVisibility() == View.VISIBLE) {
            mProgramsLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_to_l));
            mProgramsLayout.setVisibility(View.GONE);
        }
        if (mMenuTimer != null) {
            mMenuTimer.cancel();
            mMenuTimer = null;
        }
    }

    // 显示菜单界面
    private void showMenuView() {
        // 设置可见
        mMenuLayout.setVisibility(View.VISIBLE);
        // 从左侧进入动画
        mMenuLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_from_l));
        // 请求焦点
        mMenuView.requestFocus();
        // 重新开始 20s 计时
        if (mMenuTimer != null) {
            mMenuTimer.cancel();
        }
        final Timer timer = new Timer();
        mMenuTimer = timer;
        // 20s
        mMenuTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 隐藏菜单
                mHandler.obtainMessage(HANDLE_HIDE_MENU, timer).sendToTarget();
            }
        }, MENU_SHOW_TIME);
    }

    // 显示节目
    private void showProgramInfo(DtvProgram program) {
        // A null program leaves the banner and its timer as they are.
        if (program != null) {
            // 显示频道的名称
            mCurProgramView.setText(program.mProgramName);
            mCurProgramView.setVisibility(View.VISIBLE);
            // Each new channel restarts the 5 s countdown so the banner stays up for 5 s after the
            // last change.
            if (mInfoTimer != null) {
                mInfoTimer.cancel();
            }
            // 5s 后关闭显示
            mInfoTimer = new Timer();
            mInfoTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // HANDLE_HIDE_INFO carries no timer and is not checked against mInfoTimer;
                    // mHandler hides the banner whenever it receives one.
                    mHandler.sendEmptyMessage(HANDLE_HIDE_INFO);
                }
            }, INFO_SHOW_TIME);
        }
    }

    // 显示频道列表
    private void showProgramsView() {
        // Unlike showMenuView, this does not close the menu itself; callers that may have the menu
        // open close it first.
        mProgramsLayout.setVisibility(View.VISIBLE);
        mProgramsLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_from_l));
        mProgramsView.requestFocus();
        if (mMenuTimer != null) {
            mMenuTimer.cancel();
        }
        final Timer timer = new Timer();
        mMenuTimer = timer;
        mMenuTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 关闭频道列表
                mHandler.obtainMessage(HANDLE_HIDE_CHANNELS, timer).sendToTarget();
            }
        }, MENU_SHOW_TIME);
    }

    private void showSearchDialog() {
        // The dialog cannot be cancelled until the user presses Cancel, so it stays up until the
        // scan ends or is stopped.
        mScanDialog = new AlertDialog.Builder(this).create();
        mScanDialog.setCancelable(false);
        // show() is called before getWindow().setContentView so the dialog window already exists
        // when the custom layout replaces its content.
        mScanDialog.show();
        Window window = mScanDialog.getWindow();
        window.setContentView(R.layout.dialog_tv_search);
        Button dialogCancelButton = window.findViewById(R.id.dialogCancelButton);
        // These fields are read by the scan callbacks, which update the frequency, the channel
        // count and the progress bar.
        mSearchFreqView = window.findViewById(R.id.dialog_title_view);
        mSearchCountView = window.findViewById(R.id.tv_program_count_view);
        mSearchProgressView = window.findViewById(R.id.dialog_progress_view);
        final View waitView = window.findViewById(R.id.dialog_wait_view);
        final View contentView = window.findViewById(R.id.dialog_content_view);
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping does not close the dialog; it swaps to the wait view and becomes
                // cancellable, and onScanEnd dismisses it.
                mScanInterface.stopScan();   //调用停止搜索接口
                contentView.setVisibility(View.GONE);
                waitView.setVisibility(View.VISIBLE);
                mScanDialog.setCancelable(true);
                mSearchFreqView.setText(R.string.search_wait_stop);
            }
        });
        mScanDialog.show();
    }

    // 将频率转成字符串
    private String frequencyToString(int frequency) {
        // Picks the largest unit whose threshold the value is below, with one decimal: 474000000
        // is below 1000000000, so it is divided by 1000000 and formatted as "474.0 MHz".
        if (frequency < 1000) {
            return String.format("%d Hz", frequency);
        } else if (frequency < 1000000) {
            return String.format("%.1f kHz", frequency / 1000f);
        } else if (frequency < 1000000000) {
            return String.format("%.1f MHz", frequency / 1000000f);
        } else if (frequency < 1000000000000l) {
            return String.format("%.1f GHz", frequency / 1000000000f);
        } else {
            return "≥1THz";
        }
    }


    /**
     * 自定义节目列表Adapter
     */
    private class ChannelListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returning zero while mPrograms is null lets the list be emptied by nulling the field
            // and notifying.
            return mPrograms != null ? mPrograms.size() : 0;
        }

        @Override
        public DtvProgram getItem(int position) {
            return mPrograms != null ? mPrograms.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DtvProgram item = getItem(position);
            if (convertView == null) {
                // Recycled rows are reused, so only the two text fields are rewritten for each
                // position.
                convertView = View.inflate(context, R.layout.program_list_item, null);
            }
            TextView nameTextView = convertView.findViewById(R.id.nameTextView);
            TextView numberTextView = convertView.findViewById(R.id.numberTextView);
            nameTextView.setText(item.mProgramName);
            // Shows the program's own number rather than the row position.
            numberTextView.setText("" + item.mProgramNum);
            return convertView;
        }
    }

    // 自定义的菜单
    private class MenuListAdapter extends BaseAdapter {

        /**
         * Menu rows come from a string array resource; the row order must match the position
         * switch in setListener, where row 0 starts a scan.
         */
        private String[] list = getResources().getStringArray(R.array.tv_menu);

        public MenuListAdapter() {
        }

        @Override
        public int getCount() {
            return list != null ? list.length : 0;
        }

        @Override
        public String getItem(int position) {
            return list != null ? list[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String item = getItem(position);

            if (convertView == null) {
                // Inflated without a parent; recycled rows are reused as they are and only their
                // text is replaced.
                convertView = View.inflate(context, R.layout.list_item_tv_menu, null);
            }

            TextView nameTextView = convertView.findViewById(R.id.name_text_view);
            nameTextView.setText(item);

            return convertView;
        }
    }
}
