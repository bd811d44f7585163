/*
 * Tests the DTV app end to end under Robolectric. Each test starts from a fresh scan of the air,
 * opens DtvRoot on a channel number, sends it a remote key, and starts the activity that DtvRoot
 * asked for. It then drives that activity with key events and item clicks. The EPG tests wait for
 * the programme list to get a new adapter after each day change. They compare its rows with
 * DtvEpgManager's events for the same channel and day. The reservation tests use
 * DtvScheduleManager both directly and through the EPG's dialogs.
 */
package com.syvovio.tvos.dtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.ServiceManager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.dtv.epg.minify.EpgActivity;
import com.syvovio.tvos.dtv.service.DTVService;
import com.syvovio.tvos.dtv.tvap.DtvEpgManager;
import com.syvovio.tvos.dtv.tvap.DtvScheduleManager;
import com.syvovio.tvos.dtv.tvap.basetype.DtvEvent;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;
import com.syvovio.tvos.dtv.userMenu.MenuQuickChannelActivity;
import com.syvovio.tvos.dtv.userMenu.MenuQuickChannelHT;
import com.syvovio.tvos.shadow.ShadowServiceManagerWithAdd;
import com.syvovio.tvos.system.commondialog.CommonAcionDialog;
import com.syvovio.tvos.system.commondialog.VchCommonToastDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The DTV app's jobs, started from DtvRoot as a user does with the remote's keys. */
@RunWith(DtvAppRunner.class)
public class DtvAppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests read reservations here and also add them directly, bypassing the EPG screens.
     */
    private final DtvScheduleManager schedule = DtvScheduleManager.getInstance();
    private static final List<String> DAYS =
            Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday");

    @Before
    public void scanTheAir() throws Exception {
        ChInterfaceTest.scan(app);
    }

    @After
    public void clearServices() {
        ShadowServiceManagerWithAdd.clearAdded();
    }

    /** DtvRoot started on channel number num; the activity that the key opens is started. */
    private <T extends Activity> ActivityController<T> open(int num, int keyCode, Class<T> expected) {
        // setup() takes DtvRoot through create, start and resume. The ChannelNum extra picks the
        // channel it opens on.
        DtvRoot root = Robolectric.buildActivity(DtvRoot.class,
                new Intent(app, DtvRoot.class).putExtra("ChannelNum", num)).setup().get();
        // The key goes straight to onKeyDown. The activity's startActivity is only recorded by the
        // shadow, so the next activity is not launched yet.
        root.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        Intent next = shadowOf(root).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The recorded intent is passed on, so the started activity receives the same extras
        // DtvRoot gave it.
        return Robolectric.buildActivity(expected, next).setup();
    }

    private static void press(Activity activity, int keyCode) {
        // Sends a full press, both down and up, through dispatchKeyEvent, so the activity's normal
        // key handling and focus handling see it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private static void waitFor(ListAdapter[] adapter, ListView list) throws InterruptedException {
        // adapter[0] holds the adapter seen last, and the array lets the caller see the new one.
        // The loop waits, at most 300 rounds of 10 ms (about 3 s), until the list has a non-null
        // adapter that is a different object. If the list keeps the same adapter object, the full
        // 3 s pass and that same adapter is recorded.
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter() == adapter[0]); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        adapter[0] = list.getAdapter();
    }

    /** The rows of a programme list as "MM-dd HH:mm title". */
    private static List<String> rows(ListAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            DtvEvent e = (DtvEvent) adapter.getItem(i);
            // This uses the same date format as tomorrow(), so rows from the screen and rows from
            // the data can be compared as strings.
            rows.add(new SimpleDateFormat("MM-dd HH:mm ").format(e.getStartTime()) + e.getTitle());
        }
        return rows;
    }

    /** The day rows that an EPG shows. */
    private static List<String> days(Activity epg) {
        ListView week = epg.findViewById(R.id.weeklist);
        List<String> days = new ArrayList<>();
        // Reads the child views, so only the day rows that the list has laid out are counted.
        for (int i = 0; i < week.getChildCount(); i++) {
            days.add(((TextView) week.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return days;
    }

    /** Moves the EPG's day list to row with the remote's arrows, each move loading that day's programmes. */
    private static void pick(Activity epg, int row, ListAdapter[] adapter) throws InterruptedException {
        ListView week = epg.findViewById(R.id.weeklist);
        // At most 7 presses, each one down or up depending on which side of the target the
        // selection is. After each press it waits for the programme list's new adapter. If the
        // selection never reaches the row, the loop simply ends after 7 presses.
        for (int i = 0; i < 7 && week.getSelectedItemPosition() != row; i++) {
            press(epg, week.getSelectedItemPosition() < row ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
            waitFor(adapter, epg.findViewById(R.id.programlist));
        }
    }

    /** The events that the data file gives a channel tomorrow. */
    private static List<String> tomorrow(int serviceIndex) {
        List<String> rows = new ArrayList<>();
        // The expected rows come straight from DtvEpgManager, bypassing any activity, for
        // comparison with what the EPG list shows.
        for (DtvEvent e : DtvEpgManager.getInstance().getEventsByTime(serviceIndex, 1, 0, 24)) {
            rows.add(new SimpleDateFormat("MM-dd HH:mm ").format(e.getStartTime()) + e.getTitle());
        }
        return rows;
    }

    /** Row of tomorrow in the minify day list (today..Sunday, or Monday..Sunday on a Sunday). */
    private static int tomorrowRow() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 0 : 1;
    }

    private EpgActivity minifyEpgTomorrow(int num, ListAdapter[] adapter) throws InterruptedException {
        EpgActivity epg = open(num, KeyEvent.KEYCODE_GUIDE, EpgActivity.class).get();
        // The first wait records the initial adapter, so each wait inside pick sees the adapter
        // that the day change produces.
        waitFor(adapter, epg.findViewById(R.id.programlist));
        pick(epg, tomorrowRow(), adapter);
        return epg;
    }

    @Test
    public void quickChannelMenuShowsTheChannelsOfTheLastScanAndChangesTheChannelByAClick() throws Exception {
        // Opened on channel number 1 after the full scan, the grid holds all five channels.
        MenuQuickChannelActivity menu = open(1, KeyEvent.KEYCODE_MENU, MenuQuickChannelActivity.class).get();
        assertEquals(5, ((GridView) menu.findViewById(R.id.quick_channel)).getAdapter().getCount());
        ChInterfaceTest.scan(app, true); // cancelled on the first carrier: 3 channels

        menu = open(1, KeyEvent.KEYCODE_MENU, MenuQuickChannelActivity.class).get();
        // Channel number 1 maps to 101 in DTVM, and the click on position 1 below moves it to 102.
        assertEquals(101, DTVM.getInstance(app).getDTVCurrentChannel());
        GridView grid = menu.findViewById(R.id.quick_channel);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals(102, DTVM.getInstance(app).getDTVCurrentChannel());
        // A click both changes the channel and closes the menu.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void quickChannelMenuClosesItselfWhenTheUserComesBackToIt() {
        ActivityController<MenuQuickChannelActivity> menu = open(1, KeyEvent.KEYCODE_MENU, MenuQuickChannelActivity.class);
        // Sends the menu to the background and brings it back. The looper then runs 30 s of posted
        // work, after which the menu must have finished itself.
        menu.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(menu.get().isFinishing());
    }

    @Test
    public void quickChannelDialogChangesTheChannelAndDtvRootReopensOnIt() {
        ActivityController<DtvRoot> controller = Robolectric.buildActivity(DtvRoot.class,
                new Intent(app, DtvRoot.class).putExtra("ChannelNum", 2)).setup();
        DtvRoot root = controller.get();
        // DPAD_CENTER opens the quick-channel list as a dialog over DtvRoot rather than as a new
        // activity.
        root.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MenuQuickChannelHT);
        GridView grid = dialog.findViewById(R.id.quick_channel);
        assertEquals(5, grid.getAdapter().getCount());

        // Position 4 is the fifth channel, number 5, Kids Time. The title shows the number, two
        // spaces, then the name.
        grid.performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("5  Kids Time", ((TextView) root.findViewById(R.id.dtv_main_tittle)).getText().toString());

        controller.pause().stop().destroy();
        // The new DtvRoot is built without a ChannelNum extra, yet it shows channel 5, so the last
        // channel outlives the destroyed activity.
        root = Robolectric.buildActivity(DtvRoot.class).setup().get();
        assertEquals("5  Kids Time", ((TextView) root.findViewById(R.id.dtv_main_tittle)).getText().toString());
    }

    @Test
    public void minifyEpgShowsTheDaysFromTodayAndTheCurrentChannelsProgrammesOfThePickedDay() throws Exception {
        ListAdapter[] adapter = {null};
        EpgActivity epg = minifyEpgTomorrow(2, adapter);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and adding 5 modulo 7 gives Monday =
        // 0. For example, Monday is 2 and (2 + 5) % 7 = 0; Sunday is 1 and (1 + 5) % 7 = 6, where
        // the list is the full week.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday 0 ... Sunday 6
        assertEquals(DAYS.subList(today == 6 ? 0 : today, 7), days(epg));
        // Channel number 2 is the one the EPG opened on; its events are read from service index
        // 102.
        assertEquals(2, DtvRoot.GetCurrentChNum());
        assertEquals(tomorrow(102), rows(adapter[0]));
    }

    @Test
    public void minifyEpgBroughtBackFromTheBackgroundStillLoadsThePickedDay() throws Exception {
        ActivityController<EpgActivity> controller = open(2, KeyEvent.KEYCODE_GUIDE, EpgActivity.class);
        EpgActivity epg = controller.get();
        ListAdapter[] adapter = {null};
        waitFor(adapter, epg.findViewById(R.id.programlist));
        // First picks a row other than tomorrow's. The later pick of tomorrow, after the restart,
        // must then produce a new adapter, which waitFor needs.
        pick(epg, tomorrowRow() == 0 ? 1 : 0, adapter);
        controller.pause().stop().restart().start().resume();
        pick(epg, tomorrowRow(), adapter);
        assertEquals(tomorrow(102), rows(adapter[0]));
    }

    @Test
    public void oldEpgShowsTheSevenDaysAndTheCurrentChannelsProgrammesOfThePickedDay() throws Exception {
        // The INFO key on channel number 4 opens the older EPG, whose programmes come from service
        // 201.
        com.syvovio.tvos.dtv.epg.old.EpgActivity epg = open(4, KeyEvent.KEYCODE_INFO,
                com.syvovio.tvos.dtv.epg.old.EpgActivity.class).get();
        ListAdapter[] adapter = {null};
        waitFor(adapter, epg.findViewById(R.id.programlist));
        assertEquals(DAYS, days(epg));
        // The row that holds tomorrow comes from the activity's static todayOfWeek, taken modulo
        // 7; the assertion below confirms that the row shows tomorrow.
        pick(epg, com.syvovio.tvos.dtv.epg.old.EpgActivity.todayOfWeek % 7, adapter);
        assertEquals(tomorrow(201), rows(adapter[0]));
    }

    @Test
    public void oldEpgBroughtBackFromTheBackgroundStillLoadsThePickedDay() throws Exception {
        ActivityController<com.syvovio.tvos.dtv.epg.old.EpgActivity> controller = open(4, KeyEvent.KEYCODE_INFO,
                com.syvovio.tvos.dtv.epg.old.EpgActivity.class);
        ListAdapter[] adapter = {null};
        waitFor(adapter, controller.get().findViewById(R.id.programlist));
        controller.pause().stop().restart().start().resume();
        pick(controller.get(), com.syvovio.tvos.dtv.epg.old.EpgActivity.todayOfWeek % 7, adapter);
        assertEquals(tomorrow(201), rows(adapter[0]));
    }

    @Test
    public void minifyEpgClosedWithItsProgrammeListFocusedLeavesNoPulseBehind() throws Exception {
        Throwable[] uncaught = {null};
        // Catches any exception thrown on a background thread while the EPG closes and in the 2 s
        // after it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught[0] = e);
        try {
            ActivityController<EpgActivity> epg = open(1, KeyEvent.KEYCODE_GUIDE, EpgActivity.class);
            ListView list = epg.get().findViewById(R.id.programlist);
            waitFor(new ListAdapter[] {null}, list);
            // The focused programme list is the state in which the EPG is closed with BACK.
            list.requestFocus();
            shadowOf(Looper.getMainLooper()).idle();
            press(epg.get(), KeyEvent.KEYCODE_BACK);
            assertTrue(epg.get().isFinishing());
            epg.pause().stop().destroy();
            Thread.sleep(2000); // past one pulse
            assertNull(uncaught[0]);
        } finally {
            // Puts the default handler back, so later tests see uncaught exceptions as usual.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void reservationIsMarkedCancelledAndReplacedOnConflict() throws Exception {
        ListAdapter[] adapter = {null};
        EpgActivity epg = minifyEpgTomorrow(2, adapter);
        ListView list = epg.findViewById(R.id.programlist);
        DtvProgram sports = new DtvProgram(102, 2, "Sports Live");
        // Row 3 of tomorrow's list on Sports Live must be Basketball; the clicks below reserve it,
        // cancel it and then reserve it again.
        DtvEvent basketball = (DtvEvent) adapter[0].getItem(3);
        assertEquals("Basketball", basketball.getTitle());

        list.performItemClick(null, 3, 3);
        assertTrue(schedule.isOrderEvent(basketball, sports));
        ImageView state = adapter[0].getView(3, null, list).findViewById(R.id.state);
        // A reserved row shows the timer drawable in its state image.
        assertEquals(R.drawable.timer, shadowOf(state.getDrawable()).getCreatedFromResId());

        // A second click on a reserved event cancels it.
        list.performItemClick(null, 3, 3);
        assertFalse(schedule.isOrderEvent(basketball, sports));

        DtvProgram movies = new DtvProgram(201, 4, "Movie Channel");
        DtvEvent primeMovie = DtvEpgManager.getInstance().getEventsByTime(201, 1, 20, 21).get(0);
        // Reserves Prime Movie tomorrow on Movie Channel. The third click on Basketball then meets
        // this reservation and opens the conflict dialog instead of reserving.
        schedule.addScheduleEvent(primeMovie, movies);
        list.performItemClick(null, 3, 3);
        Dialog conflict = ShadowDialog.getLatestDialog();
        assertTrue(conflict instanceof CommonAcionDialog);
        assertEquals("Already reserved at 20:00",
                ((TextView) conflict.findViewById(R.id.commonaction_dialog_title_2)).getText().toString());
        assertEquals("Prime Movie", ((TextView) conflict.findViewById(R.id.commonaction_dialog_hintmessage)).getText());
        // OK in the conflict dialog replaces the earlier reservation: Basketball becomes reserved,
        // and Prime Movie is removed.
        conflict.findViewById(R.id.commonaction_dialog_btn_ok).performClick();
        assertTrue(schedule.isOrderEvent(basketball, sports));
        assertFalse(schedule.isOrderEvent(primeMovie, movies));
    }

    @Test
    public void no37thReservation() throws Exception {
        DtvProgram kids = new DtvProgram(202, 5, "Kids Time");
        // Reserves every Kids Time event from day 2 to day 19. The first check below requires this
        // to come to exactly 36 reservations.
        for (int day = 2; day < 20; day++) {
            for (DtvEvent e : DtvEpgManager.getInstance().getEventsByTime(202, day, 0, 24)) {
                schedule.addScheduleEvent(e, kids);
            }
        }
        assertEquals(36, schedule.getScheduleEvents().size());
        ListAdapter[] adapter = {null};
        EpgActivity epg = minifyEpgTomorrow(2, adapter);
        ListView list = epg.findViewById(R.id.programlist);

        // A 37th reservation, made from the EPG, is refused with a toast dialog that shows the
        // schedule-count message, and the count stays at 36.
        list.performItemClick(null, 3, 3);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof VchCommonToastDialog);
        assertEquals(app.getString(R.string.menu_epg_schedule_count),
                ((TextView) prompt.findViewById(R.id.common_info_hintmessage)).getText().toString());
        assertEquals(36, schedule.getScheduleEvents().size());
    }

    @Test
    public void bootStartsTheDtvServiceWhichPublishesItself() {
        // The boot broadcast must lead the app to start a service. The package manager resolves
        // that service's intent to DTVService.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DTVService.class.getName(),
                app.getPackageManager().resolveService(start, 0).serviceInfo.name);

        // Once created, DTVService registers itself in ServiceManager under its class name;
        // clearServices removes it after the test.
        Robolectric.buildService(DTVService.class, start).create();
        assertNotNull(ServiceManager.getService(DTVService.class.getName()));
    }
}
