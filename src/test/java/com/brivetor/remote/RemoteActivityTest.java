package com.brivetor.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brivetor.receiver.BoxReceiver;
import com.rennolix.iptv.service.IptvService;
import com.rennolix.iptv2.R;
import com.valralor.android.RemoteClient.DataBases;
import com.valralor.android.RemoteClient.IP;
import com.valralor.android.RemoteClient.RemoteClient;
import com.valralor.android.RemoteClient.ScanServerIp;
import com.valralor.android.RemoteClient.SendThread;
import com.valralor.android.RemoteClient.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

/** The remote's jobs, from RemoteActivity started with the box receiver stand-in's address as host. */
@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {
    private static final String BOX = "127.0.0.5";
    private BoxReceiver receiver;
    private RemoteActivity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh receiver for each test, always at the same address and screen size.
        receiver = new BoxReceiver(BOX, "box", 1280, 720);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Code that asks ConnectivityManager sees Wi-Fi as connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A static flag, so tearDown resets it to keep later tests unaffected.
        IptvService.bounded = true;
        // IptvService's messenger, which hides and shows the float button
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IptvService.class),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        // setup() takes the activity through create, start and resume; the host extra is the
        // address whose receiver the tests then hear from.
        activity = Robolectric.buildActivity(RemoteActivity.class,
                new Intent(app, RemoteActivity.class).putExtra("host", BOX)).setup().get();
        // Starting the activity sends a UDP scan, and consuming that line here means each test
        // begins after it.
        expect("udp amlogic-client-scan");
    }

    @After
    public void tearDown() throws Exception {
        receiver.close();
        // RemoteClient is a process-wide singleton, so without this its connection would carry
        // into the next test.
        RemoteClient.getinstance().Disconnect();
        IptvService.bounded = false;
    }

    /** Waits for the receiver to print each line in turn, skipping the others; returns all it printed. */
    private List<String> expect(String... lines) throws InterruptedException {
        // Every polled line is recorded, skipped ones included, so callers can filter what came
        // before the awaited line.
        List<String> seen = new ArrayList<>();
        for (String line : lines) {
            String e;
            do {
                // Idling before each poll runs work the activity posted to the main looper, which
                // may be what sends the next line.
                shadowOf(Looper.getMainLooper()).idle();
                // Waits five seconds per line; null means nothing arrived in time.
                e = receiver.events.poll(5, TimeUnit.SECONDS);
                if (e == null) {
                    fail("no \"" + line + "\" after " + seen);
                }
                seen.add(e);
            } while (!e.equals(line));
        }
        return seen;
    }

    private void tab(int id) {
        activity.findViewById(id).performClick();
        // A tab switch posts work to the main looper, so it runs before the next view lookup.
        // click does not idle and leaves that to expect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now and meta state is 0, and dispatchTouchEvent feeds
        // the view's own touch handling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void aKeyOnEachTabReachesTheReceiverAsItsCode() throws Exception {
        click(R.id.button_ok);
        // The first key also opens the connection, hence connected before the first key down.
        expect("connected", "key down 11", "key up 11");
        tab(R.id.remote_media);
        click(R.id.button_play_pause);
        expect("key down 85", "key up 85");
        tab(R.id.remote_keyboard);
        click(R.id.key_a);
        expect("key down 31", "key up 31");
        click(R.id.key_dpad);
        // The D-pad opens as a dialog, taken here as the latest dialog Robolectric saw shown.
        Dialog dpad = ShadowDialog.getLatestDialog();
        assertTrue(dpad.isShowing());
        dpad.findViewById(R.id.button_left).performClick();
        expect("key down 9", "key up 9");
    }

    @Test
    public void aTouchAndAMoveReachTheReceiverScaledToTheBoxScreen() throws Exception {
        tab(R.id.remote_touch);
        View zone = activity.findViewById(R.id.touch_zone);
        // Positions scale from the 300 px zone to 1280x720. For x, 150*1280/300 = 640. The y of 75
        // gives 180 = 75*720/300, so the zone is 300 px high as well. 300,300 maps to the screen's
        // far corner 1280,720.
        assertEquals(300, zone.getWidth());
        touch(zone, MotionEvent.ACTION_DOWN, 150, 75);
        touch(zone, MotionEvent.ACTION_MOVE, 300, 300);
        touch(zone, MotionEvent.ACTION_UP, 300, 300);
        expect("touch down 640,180", "touch move 1280,720", "touch up 1280,720");
    }

    @Test
    public void everyFourthAccelerometerReadingReachesTheReceiver() throws Exception {
        SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accelerometer);
        tab(R.id.remote_touch);
        click(R.id.button_mode); // mouse
        click(R.id.button_mode); // sensor
        // Nine readings with x from 0 to 8. Only every fourth is forwarded, so x = 0, 4 and 8
        // arrive.
        for (int i = 0; i < 9; i++) {
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {i, -9.81f, 0.5f}).setAccuracy(3).build());
        }
        // Waiting for the last expected reading returns every line seen up to it. Dropping
        // non-sensor lines leaves exactly the forwarded readings, in order.
        List<String> seen = expect("sensor 1 8.0,-9.81,0.5 accuracy 3");
        seen.removeIf(e -> !e.startsWith("sensor"));
        assertEquals(List.of("sensor 1 0.0,-9.81,0.5 accuracy 3", "sensor 1 4.0,-9.81,0.5 accuracy 3",
                "sensor 1 8.0,-9.81,0.5 accuracy 3"), seen);
    }

    @Test
    public void aTiltInTouchModeDoesNotReachTheReceiver() throws Exception {
        SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accelerometer);
        tab(R.id.remote_touch);
        // Sent while still in touch mode, before any mode click.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {3, -9.81f, 0.5f}).setAccuracy(3).build());
        touch(activity.findViewById(R.id.touch_zone), MotionEvent.ACTION_DOWN, 150, 75);
        // The touch is awaited as a later marker; seen holds every line up to it, and none of them
        // may be a sensor line.
        List<String> seen = expect("touch down 640,180");
        seen.removeIf(e -> !e.startsWith("sensor"));
        assertEquals(List.of(), seen);
    }

    @Test
    public void mouseModeSendsItsSwitchAndTapsSelect() throws Exception {
        tab(R.id.remote_touch);
        click(R.id.button_mode);
        // One mode click from touch mode switches to mouse and sends mode 200 with show mouse; the
        // next click sends hide mouse.
        expect("mode down 200 show mouse", "mode up 200 show mouse");
        View zone = activity.findViewById(R.id.touch_zone);
        touch(zone, MotionEvent.ACTION_DOWN, 10, 10);
        touch(zone, MotionEvent.ACTION_UP, 10, 10);
        // 10,10 scales to 42,24: 10*1280/300 = 42.67 is cut to 42, and 10*720/300 = 24. In mouse
        // mode a tap also sends key 201 between touch down and touch up.
        expect("touch down 42,24", "key down 201", "key up 201", "touch up 42,24");
        click(R.id.button_mode);
        expect("mode down 200 hide mouse", "mode up 200 hide mouse");
    }

    @Test
    public void keyboardShiftsOneKeyAndSendsShiftedNumberKeys() throws Exception {
        tab(R.id.remote_keyboard);
        // Opening the keyboard tab itself sends a 61 press.
        expect("key down 61", "key up 61");
        click(R.id.key_shift_left);
        click(R.id.key_b);
        // upper case holds for one key, then the layout is lower case again
        expect("key down 61", "key down 32", "key up 32", "key up 61");
        click(R.id.key_num);
        click(R.id.key_exclamation);
        click(R.id.key_7);
        // On the number layout ! goes out as 20 inside a 61 press, while 7 goes out alone as 26.
        expect("key down 61", "key down 20", "key up 20", "key up 61", "key down 26", "key up 26");
        click(R.id.key_num);
        // A second key_num brings back the letter layout, so key_q can be found again.
        assertNotNull(activity.findViewById(R.id.key_q));
    }

    @Test
    public void shiftWorksAfterTheKeyboardTabReturnsFromUpperCase() throws Exception {
        tab(R.id.remote_keyboard);
        click(R.id.key_shift_left);
        // The shift press stays down, with no key up 61, while the layout is upper case.
        expect("key down 61", "key up 61", "key down 61");
        tab(R.id.remote_media);
        tab(R.id.remote_keyboard);
        click(R.id.key_shift_left);
        click(R.id.key_b);
        // Returning to the tab sends its 61 press again, and the next shift still wraps b in a 61
        // press.
        expect("key down 61", "key up 61", "key down 61", "key down 32", "key up 32", "key up 61");
    }

    @Test
    public void theRemoteClosesWhenTheReceiverDropsTheConnection() throws Exception {
        click(R.id.button_home);
        expect("connected", "key down 0", "key up 0");
        assertFalse(activity.isFinishing());
        receiver.dropConnection();
        // Polls for about five seconds at most, idling the looper so the activity can react to the
        // dropped connection by finishing.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHandshakeIsAnsweredAndTextReachesTheReceiver() throws Exception {
        // UdpConnect returns 1 here, and the receiver logs the request and its own answer.
        assertEquals(1, RemoteClient.getinstance().UdpConnect(BOX));
        expect("udp amlogic-client-request-connect", "udp amlogic-client-request-ok");
        click(R.id.button_menu);
        expect("connected", "key down 1", "key up 1");
        // A what-7 message to SendThread's handler, with arg1 2 and the text as obj, reaches the
        // receiver as text 2 followed by the string, the é included.
        Message text = Message.obtain(SendThread.getInstance().getHandler(), 7, 2, 0, "héllo");
        text.sendToTarget();
        expect("text 2 héllo");
    }

    @Test
    public void theDiscoveryTakesAPhoneAddressWith255AndRefusesAWord() {
        IP phone = new IP("10.255.0.7");
        assertEquals("10.255.0.7", phone.getIp());
        assertTrue(phone.getSegmentIps().contains("10.255.0.5"));
        // A non-numeric octet leaves getIp null.
        assertNull(new IP("10.0.x.7").getIp());
    }

    @Test
    public void theDiscoveryFindsAndSavesTheReceiver() throws Exception {
        RemoteClient client = RemoteClient.getinstance();
        DataBases dataBases = new DataBases(activity);
        List<?>[] found = {null};
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Service.SCAN_SERVICES_FINISH) {
                    found[0] = (List<?>) msg.obj;
                }
            }
        };
        ScanServerIp scan = ScanServerIp.getScanInstance();
        IP phone = new IP("127.0.0.1");
        scan.startScanningReceiver(client, phone, dataBases, handler);
        scan.startScanning(client, phone);
        for (int i = 0; i < 50 && found[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        scan.stopScanning();
        client.UdpClose();
        assertNotNull(found[0]);
        // The finish message carries a list of maps. The first map's MAP_ITEM_SERVICE entry is the
        // receiver's Service, holding its resolution and idle state.
        Service box = (Service) ((Map<?, ?>) found[0].get(0)).get(Service.MAP_ITEM_SERVICE);
        assertEquals(BOX + " 1280x720 idle", box.getIp() + " " + box.getResolution() + " " + box.getConnected());
        // The scan also stored the receiver in DataBases, keyed by its address.
        Service saved = dataBases.getData(BOX);
        assertEquals(BOX + " 1280x720", saved.getIp() + " " + saved.getResolution());
    }
}
