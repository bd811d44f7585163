/*
 * Covers input sources, ATV play and channel data, and the player status listener through a
 * TVManager from TvosHost. Setup requests the ATV resource for every test. The channel tests read
 * the channel list right after startScan with no idle between them, so the scan's channels are
 * stored by the time it returns.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.ServiceManager;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sources, ATV play and channels, and player callbacks. */
@RunWith(RobolectricTestRunner.class)
public class TVPlayerTest {
    private final TvosHost host = new TvosHost();
    private TVManager tv;

    @Before
    public void start() throws Exception {
        tv = host.start();
        // Every test starts with the ATV resource held under the name "player test".
        tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, "player test");
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void sourceListIsListedAndASourceSelected() throws Exception {
        ISourceManager sources = tv.getSourceManager();
        List<EnumInputSource> list = sources.getInputSourceList();
        assertTrue(list.contains(EnumInputSource.E_INPUT_SOURCE_ATV));
        assertTrue(list.contains(EnumInputSource.E_INPUT_SOURCE_HDMI));
        // Selecting HDMI returns true and makes it the main source, named "HDMI1".
        assertTrue(sources.selectInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI));
        assertEquals(EnumInputSource.E_INPUT_SOURCE_HDMI,
                sources.getCurInputSource(ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE));
        assertEquals("HDMI1", sources.getCurrSourceName());
    }

    @Test
    public void logoOfAChannelTheScanDidNotFindIsRefused() throws Exception {
        tv.getATVPlayer().startScan(ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN, 0, null);
        // Asking for the logo of channel 8, which lies past the scanned range, throws
        // ChannelNotFoundException.
        assertThrows(ChannelNotFoundException.class, () -> tv.getATVChannelManager().getChannelLogoURL(8));
    }

    @Test
    public void scannedChannelsKeepTheirInfoFavouriteAndSkip() throws Exception {
        tv.getATVPlayer().startScan(ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN, 0, null);
        ATVChannelManager channels = tv.getATVChannelManager();
        // The scan leaves 7 as the highest channel number.
        assertEquals(7, channels.getChannelMax());
        channels.setChannelFavorite(2);
        channels.skipChannel(3);
        ATVChannelInfo info = channels.getChannelInfo(2);
        assertEquals(65750, info.miFreqz);
        assertTrue(info.mbFavorite);
        // Marking channel 2 as a favourite does not mark it skipped.
        assertFalse(info.mbSkip);
        assertTrue(channels.getChannelSkip(3));
        // Going up from 2, channel 3 is skipped, so the next channel is 4.
        assertEquals(4, channels.getNextChannelNum(2, true));
    }

    @Test
    public void aSetWithoutDtvPlaysNoRadio() throws Exception {
        assertFalse(tv.getATVPlayer().isRadio());
    }

    @Test
    public void playedChannelIsKeptAndItsSignalReachesTheListener() throws Exception {
        // the chip's own scene request comes without a callback: the client's later one must count
        ITVService.Stub.asInterface(ServiceManager.getService(TVService.SERVICE_NAME))
                .requestResource_proxy(null, EnumResource.CH_RESOURCE_ATV, null);
        final List<String> heard = new ArrayList<>();
        IATVPlayer atv = tv.getATVPlayer();
        atv.registerStatusListener(new ITVPlayer.IPlayerStatusListener() {
            public void onSignalLock() {
                heard.add("lock");
            }
            public void onSignalLost() {
                heard.add("lost");
            }
            public void onSignalUnsupported() {
                heard.add("unsupported");
            }
            public void onSignalBlocked() {
                heard.add("blocked");
            }
            public void onChannelInfoChange(EnumAudioSystem audio) {
                heard.add("audio " + audio);
            }
            public void onSourcePlugOnOff(boolean on, EnumInputSource source) {
                heard.add("plug " + source);
            }
        });
        atv.startScan(ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN, 0, null);
        // Channel 5 is in the scanned range, so play succeeds; 8 is past it and throws.
        assertTrue(atv.play(5));
        assertThrows(ChannelNotFoundException.class, () -> atv.play(8)); // the scan found 0 to 7
        // Delivers the status callbacks that play posted to the main thread.
        TvosHost.idle();
        assertEquals(5, tv.getATVChannelManager().getCurChannelNum());
        assertTrue(atv.isSignalStable());
        // Exactly two callbacks arrive, in order: a signal lock, then a channel info change with
        // the first audio system value. No lost, blocked or plug events are heard.
        assertEquals(List.of("lock", "audio " + EnumAudioSystem.values()[0]), heard);
    }
}
