/*
 * Checks panel info, GPIO, schedule tasks and client death through a TVManager from TvosHost.
 * Schedule tasks must survive a restart of the host and keep one alarm each, and deleting one must
 * cancel only its own alarm. A client whose process dies must lose the player resource it held.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.syvovio.tvos.common.SystemManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType.ENUMTaskType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.service.TVServiceHandler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLooper;

/** Panel, schedule tasks and clients: the misc and system jobs. */
@RunWith(RobolectricTestRunner.class)
public class TVSystemTest {
    private final TvosHost host = new TvosHost();
    private TVManager tv;

    @Before
    public void start() {
        tv = host.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void savedPanelNameIsShownInThePanelInfo() throws Exception {
        // The panel width reads 1920 before any name is saved.
        assertEquals(1920, tv.getMiscManager().getPanelInfo().miPanelWidth);
        tv.getMiscManager().savePanelName("P55A");
        assertEquals("P55A", tv.getMiscManager().getPanelInfo().mstrPanelName);
    }

    @Test
    public void writtenGpioValueIsReadBack() throws Exception {
        tv.getMiscManager().GPIOWrite(7, 1);
        assertEquals(1, tv.getMiscManager().GPIORead(7));
    }

    @Test
    public void eachScheduleTaskIsKeptAcrossARestartWithItsOwnAlarm() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        // The daily task fires 1 800 000 ms (30 min) from now. The one-off task fires 5 400 000 ms
        // (90 min) after that, two hours from now.
        long at = System.currentTimeMillis() + 1_800_000;
        tv.getSystemManager().addAnScheduleTask(new ScheduleTask(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_EVERYDAY, at, 5));
        tv.getSystemManager().addAnScheduleTask(new ScheduleTask(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE, at + 5_400_000, 9));
        TvosHost.idle();
        // Each task arms an alarm of its own, so there are two.
        assertEquals(2, alarms.getScheduledAlarms().size());

        // The task list is read from a freshly restarted host, so it must have been kept across
        // the restart.
        SystemManager system = host.restart().getSystemManager();
        List<ScheduleTask> once = system.getTaskList(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE);
        assertEquals(9, once.get(0).mExtraInfo);
        system.delAnScheduleTask(once.get(0));
        TvosHost.idle();
        // getNextScheduledAlarm removes the alarm it returns. Here that is the daily task's alarm
        // at the time at, and the peek after it shows no other alarm is left.
        assertEquals(at, alarms.getNextScheduledAlarm().getTriggerAtMs()); // the daily task's, still armed
        assertNull(alarms.peekNextScheduledAlarm());
        // A second restart shows the deletion was kept too.
        assertTrue(host.restart().getSystemManager()
                .getTaskList(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE).isEmpty());
    }

    @Test
    public void deadClientLosesTheResource() throws Exception {
        // The request below comes from pid 4321, as if from a separate client process.
        ShadowBinder.setCallingPid(4321); // a client process of its own
        tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, "client");
        assertEquals(ENUMPlayerScenes.EN_PLAYER_SCENES_ATV, tv.getResourceManager().getCurrentPlayerScenes());
        TVServiceHandler.onClientDied(4321); // what TVCallBack does when the client's binder dies
        // Runs the main looper for one second of work, including what the death notice posted, so
        // the scene can fall back to OTHER.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER, tv.getResourceManager().getCurrentPlayerScenes());
    }
}
