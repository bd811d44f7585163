/*
 * Runs the DTV screen. onCreate first calls init to set the shared static context and preferences,
 * then picks a channel from the intent or the stored program number and plays it through
 * ChTvInterface. onResume and the closing of the quick channel dialog redraw the title and store
 * the program number that is playing. onDestroy stops and releases the player. The static helpers
 * save the last program number, format the clock and report the top task's package, and those that
 * use mContext or the preferences need init to have run first.
 */
package com.syvovio.tvos.dtv;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.syvovio.tvos.dtv.menuManager.MenuManager;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;
import com.syvovio.tvos.dtv.userMenu.MenuQuickChannelActivity;
import com.syvovio.tvos.dtv.userMenu.MenuQuickChannelHT;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * The DTV app's screen: plays the channel it is started with (extra ChannelNum) or the last one,
 * shows it, and opens the quick channel menus and the EPG by key.
 */
public class  DtvRoot extends Activity {

    private final static String TAG = "DtvRoot";

    /**
     * Holds the application context, not the activity, so that the static field does not keep a
     * destroyed screen alive.
     */
    public static Context mContext = null;

    private static SharedPreferences mDtvChannelData = null;
    private static SharedPreferences.Editor mDtvChannelEditor = null;

	/**
	 * Serves as the default for GetCurrentChNum when nothing has been stored yet, so a first start
	 * looks for program number 0.
	 */
	private static int curChannelNum = 0;
	
	private static boolean isNotDTVChanged = false;
	
	private static boolean isReturnLastSource = false;

    public static void init(Context con) {

        // Static state set here is shared by every caller, and each call replaces it.
        mContext = con.getApplicationContext();

        mDtvChannelData = con.getSharedPreferences("dtvChannelData", Context.MODE_PRIVATE);
        // One editor is kept and reused, so each StoreCurrenChNum call writes through this same
        // instance.
        mDtvChannelEditor = mDtvChannelData.edit();

    }

    public static void StoreCurrenChNum(int chNum) {
        mDtvChannelEditor.putInt("CurrentChNum", chNum);
        // commit writes synchronously, so the number is on disk before the call returns.
        mDtvChannelEditor.commit();
    }
    
    /**
     * Leaves isReturnLastSource as it was, and its log line shows that older value.
     */
    public static void SetisNotDTVChangedFlag(boolean isNotDTV){
    	isNotDTVChanged = isNotDTV;
    	Log.i(TAG,"SetisNotDTVChangedFlag + isReturnLastSource = "+isReturnLastSource);
    	Log.i(TAG,"SetisNotDTVChangedFlag + isNotDTVChanged = "+isNotDTVChanged);
    }
    
    public static void SetisNotDTVChangedFlag(boolean isReturnLast,boolean isNotDTV){
    	isNotDTVChanged = isNotDTV;
    	isReturnLastSource = isReturnLast;
    	Log.i(TAG,"SetisNotDTVChangedFlag + isReturnLastSource 1111 = "+isReturnLastSource);
    	Log.i(TAG,"SetisNotDTVChangedFlag + isNotDTVChanged 1111= "+isNotDTVChanged);
    }
    
    /**
     * Throws if init has not run, because mDtvChannelData is still null.
     */
    public static int GetCurrentChNum() {
        return mDtvChannelData.getInt("CurrentChNum", curChannelNum);
    }

    public static StringBuffer getCurrentTime() {
        Log.d(TAG,"getCurrentTime");
        Calendar cal = Calendar.getInstance();

        int nYear = cal.get(Calendar.YEAR);
        int nMonth = cal.get(Calendar.MONTH);
        int nDay = cal.get(Calendar.DAY_OF_MONTH);
        int nHour = cal.get(Calendar.HOUR_OF_DAY);
        int nMinute = cal.get(Calendar.MINUTE);
        int nSecond = cal.get(Calendar.SECOND);

        // Calendar months are zero-based, so 1 is added. pad turns 7 into "07", and the year stays
        // unpadded because it is at least 10.
        StringBuffer sb = new StringBuffer().append(pad(nYear)).append('-').append(pad(nMonth + 1)).append('-').append(pad(nDay)).append(' ')
                .append(pad(nHour)).append(':').append(pad(nMinute)).append(':').append(pad(nSecond));
        Log.d(TAG,"getCurrentTime "+sb.toString());
        return sb;
    }
    
    /**
     * Pads to two digits only, so a value of 5 becomes "05" and 123 stays "123".
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }


    /**
     * Returns the package of the first listed running task whose top activity has a package, or ""
     * if there are no tasks. The inner process scan only supplies a pid for the log.
     */
    public static String getTopTaskPackageName() {
        String name = "";
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(
                Context.ACTIVITY_SERVICE);
        // Asks for at most 3 tasks.
        Iterator<ActivityManager.RunningTaskInfo> iter = activityManager.getRunningTasks(3)
                .iterator();
        while (iter.hasNext()) {
            ActivityManager.RunningTaskInfo ti = iter.next();
            name = ti.topActivity.getPackageName();
            String className = ti.topActivity.getClassName();
            if (name != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> iter1 = activityManager.
                        getRunningAppProcesses().iterator();
                ActivityManager.RunningAppProcessInfo proc = null;
                while (iter1.hasNext()) {
                    proc = iter1.next();
                    // A match is either the same string reference or a process name that contains
                    // the package name. If nothing matches, proc keeps the last process seen.
                    if ((proc != null) && (proc.processName == name || proc.processName.contains(
                            name))) {
                        break;
                    }
                }
                Log.d(TAG, "current running packageName: " + name + ", activityName: " + className
                        + ", pid: " + (proc != null ? proc.pid : 0));
                return name;
            }
        }
        Log.d(TAG, "current running packageName---" + name);
        return name;
    }

    private ChTvInterface mTvInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this);
        setContentView(R.layout.main);
        ((TextView) findViewById(R.id.dtv_main_help_info)).setText(R.string.dtv_func);
        // Fetches the program list once here, so the channel choice and playback use the same
        // snapshot.
        mTvInterface = new ChTvInterface(this);
        List<DtvProgram> channels = mTvInterface.getDTVProgramList();
        // The extra is a 1-based position in the list, not a program number.
        int num = getIntent().getIntExtra("ChannelNum", -1);
        // An absent or out-of-range extra falls back to the stored program number. For example, if
        // 12 is stored and sits at index 3, num becomes 4.
        if (num < 1 || num > channels.size()) {
            int last = GetCurrentChNum();
            // Stays 0 when the stored number is not in the list, which leads to the first channel.
            num = 0;
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).getProgramNum() == last) {
                    num = i + 1;
                    break;
                }
            }
        }
        if (!channels.isEmpty()) {
            // The range check turns num 0 into index 0, and an empty list plays nothing.
            mTvInterface.playTV(channels.get(num >= 1 && num <= channels.size() ? num - 1 : 0), true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made in the menu activities show up in
        // the title.
        showChannel();
    }

    /** Shows the channel playing, which the menus may have changed. */
    private void showChannel() {
        DtvProgram channel = MenuManager.getInstance().getCurrentChannel(this);
        TextView title = (TextView) findViewById(R.id.dtv_main_tittle);
        if (channel == null) {
            title.setText(R.string.menu_epg_no_channelInfo);
        } else {
            // Saving the number here lets the next start without an extra resume this channel.
            StoreCurrenChNum(channel.getProgramNum());
            title.setText(channel.getProgramNum() + "  " + channel.getProgramName());
        }
    }

    /** MENU: quick channel menu; OK: quick channel dialog; GUIDE: EPG; INFO: EPG in its old look. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                startActivity(new Intent(this, MenuQuickChannelActivity.class));
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                MenuQuickChannelHT dialog = new MenuQuickChannelHT(this);
                // A dialog does not pause the activity, so onResume will not run, and the title is
                // refreshed when the dialog closes instead.
                dialog.setOnDismissListener(d -> showChannel());
                dialog.show();
                return true;
            case KeyEvent.KEYCODE_GUIDE:
                startActivity(new Intent(this, com.syvovio.tvos.dtv.epg.minify.EpgActivity.class));
                return true;
            case KeyEvent.KEYCODE_INFO:
                startActivity(new Intent(this, com.syvovio.tvos.dtv.epg.old.EpgActivity.class));
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the interface is released.
        mTvInterface.stopTV();
        mTvInterface.release();
        super.onDestroy();
    }
}
