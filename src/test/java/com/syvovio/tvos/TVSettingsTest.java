/*
 * Uses the picture, 3D, teletext and system managers of a TVManager from TvosHost as a client
 * would, with a fresh host started before each test and stopped after it.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.syvovio.tvos.atv.TVTeleTextManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ChOsType.ENUM3DMode;
import com.syvovio.tvos.model.ChOsType.ENUMPictureMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picture, 3D and teletext settings through TVManager, as a client uses them. */
@RunWith(RobolectricTestRunner.class)
public class TVSettingsTest {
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
    public void pictureModeIsStoredAndReadBack() throws Exception {
        assertTrue(tv.getPictureManager().setPictureMode(ENUMPictureMode.CH_PICTURE_MODE_BRIGHT));
        assertEquals(ENUMPictureMode.CH_PICTURE_MODE_BRIGHT, tv.getPictureManager().getPictureMode());
    }

    @Test(expected = IllegalValueException.class)
    public void pictureValueOutsideItsRangeIsRefused() throws Exception {
        // A brightness of 101 must be refused with IllegalValueException.
        tv.getPictureManager().setBrightness(101);
    }

    @Test
    public void threeDimensionModeIsSetAndItsDetectionReachesTheListener() throws Exception {
        ThreeDimensionManager threeD = tv.getThreeDimensionManager();
        final List<ENUM3DMode> detected = new ArrayList<>();
        // Each detection the service reports is appended to the list.
        threeD.register3DDetectListener(detected::add);
        assertTrue(threeD.set3DMode(ENUM3DMode.CH_3D_MODE_SBS));
        TvosHost.idle();
        assertEquals(ENUM3DMode.CH_3D_MODE_SBS, threeD.get3DMode());
        // Setting SBS leads to exactly one detection, and it reports SBS.
        assertEquals(List.of(ENUM3DMode.CH_3D_MODE_SBS), detected);
    }

    @Test
    public void teletextTakesTheKeysOnlyWhileActive() throws Exception {
        TVTeleTextManager ttx = tv.getTVTeleTextManager();
        tv.getSystemManager().postSystemKeyEvent(359); // a factory key, broadcast by the service
        TvosHost.idle();
        // The count covers every FactoryKey broadcast since the application started, so after the
        // first key it is 1.
        assertEquals(1, factoryKeys());
        // While teletext is active, the same key must not be broadcast again, so the cumulative
        // count stays 1 instead of rising to 2.
        assertTrue(ttx.setTtxActivate(1));
        assertEquals(1, ttx.getTtxIsActivate());
        tv.getSystemManager().postSystemKeyEvent(359);
        TvosHost.idle();
        assertEquals(1, factoryKeys());
    }

    private static long factoryKeys() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "FactoryKey".equals(i.getAction())).count();
    }
}
