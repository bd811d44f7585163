/*
 * Runs one client session against TvosHost. It starts TVService, sets picture, sound and hotel
 * values and reads them back, takes the ATV resource and source, and runs an auto scan whose
 * listener records each event as text. It then idles so the events arrive, plays channel 3, and
 * asserts the stored values, the current channel, a found channel and completion as the final
 * event.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.SoundManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: a TV-OS client, from the start of TVService to an ATV auto scan and the
 * play of a channel it found.
 * Run: mvn -B -q test -Dtest=TVOSExample
 */
@RunWith(RobolectricTestRunner.class)
public class TVOSExample {
    private final TvosHost host = new TvosHost();

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void example() throws Exception {
        TVManager tv = host.start(); // TVService.onCreate registers "TVService"

        PictureManager picture = tv.getPictureManager();
        picture.setBrightness(40);
        System.out.println("brightness " + picture.getBrightness());
        SoundManager sound = tv.getSoundManager();
        sound.setVolume(25);
        System.out.println("volume " + sound.getVolume());
        HotelManager hotel = tv.getHotelManager();
        hotel.setHotelPowerOnVolume(30);
        System.out.println("hotel power-on volume " + hotel.getHotelPowerOnVolume());

        IATVPlayer atv = tv.getATVPlayer();
        // The ATV resource is requested under the name "example" before the source is chosen and
        // the scan starts.
        atv.requestResource(EnumResource.CH_RESOURCE_ATV, "example");
        tv.getSourceManager().selectInputSource(EnumInputSource.E_INPUT_SOURCE_ATV);

        final List<String> heard = new ArrayList<>();
        // Each listener callback appends a line in the form the assertions below match exactly,
        // such as "onScanChannel a b channel".
        atv.startScan(ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN, 0, new IATVPlayer.IATVScanListener() {
            public void onScanFreq(int arg1, int arg2) {
                heard.add("onScanFreq " + arg1 + " " + arg2);
            }
            public void onScanChannel(int arg1, int arg2, int channel) {
                heard.add("onScanChannel " + arg1 + " " + arg2 + " " + channel);
            }
            public void onScanCompleted() {
                heard.add("completed");
            }
            public void onScanError(ChOsType.EnumScanErrType error) {
                heard.add("error " + error);
            }
            public void onScanStopped() {
                heard.add("stopped");
            }
        });
        // Before this idle the list holds nothing; the printed lines are what the scan delivered.
        TvosHost.idle(); // the scan's events arrive on the main thread
        heard.forEach(System.out::println);
        System.out.println("play ATV channel 3: " + atv.play(3));

        assertEquals(40, picture.getBrightness());
        assertEquals(25, sound.getVolume());
        assertEquals(30, hotel.getHotelPowerOnVolume());
        // Playing channel 3 also makes it the channel manager's current channel.
        assertEquals(3, tv.getATVChannelManager().getCurChannelNum());
        assertTrue(heard.contains("onScanChannel -1 176250 7")); // -1: a channel was found
        // Completion must be the last event heard, after every channel found.
        assertEquals("completed", heard.get(heard.size() - 1));
    }
}
