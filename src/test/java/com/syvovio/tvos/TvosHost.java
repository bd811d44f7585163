package com.syvovio.tvos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.TVTeleTextManager;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.SoundManager;
import com.syvovio.tvos.common.SystemManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVOSConfig;
import com.syvovio.tvos.service.TVOSDatabase;
import com.syvovio.tvos.service.TVService;
import com.syvovio.tvos.shadow.ShadowServiceManagerWithAdd;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Starts TVService as the system does (the chip is the TVJniManager shadow) and hands out the
 * client, TVManager. The ATV app is another program on the TV: its package is installed in the
 * host's package manager. The layer keeps its clients and singletons in static fields, which
 * outlive a Robolectric test, so they are cleared on each start and stop.
 */
public final class TvosHost {
    public static final String ATV_APP = "com.syvovio.tvap.atv";
    private ServiceController<TVService> service;

    public TVManager start() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = ATV_APP;
        ActivityInfo main = new ActivityInfo();
        main.packageName = ATV_APP;
        main.name = ATV_APP + ".activity.AtvMainActivity";
        pkg.activities = new ActivityInfo[] {main};
        shadowOf(app.getPackageManager()).installPackage(pkg);
        clearStatics();
        service = Robolectric.buildService(TVService.class).create();
        return TVManager.getInstance(app);
    }

    /** Runs what the service and the chip have posted to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() {
        service.destroy();
        ShadowServiceManagerWithAdd.clearAdded();
        clearStatics();
    }

    /** The same service started again, as after a reboot. */
    public TVManager restart() {
        stop();
        return start();
    }

    private static void clearStatics() {
        Class<?>[] holders = {TVManager.class, PlayerImpl.class, PictureManager.class,
                SoundManager.class, HotelManager.class, MiscManager.class, SystemManager.class,
                ATVChannelManager.class, TVTeleTextManager.class, ThreeDimensionManager.class,
                TVOSLog.class, TVOSConfig.class, TVOSDatabase.class};
        try {
            for (Class<?> c : holders) {
                clear(c);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets a class's static singleton, service and context fields to null. */
    private static void clear(Class<?> c) throws ReflectiveOperationException {
        for (Field f : c.getDeclaredFields()) {
            Class<?> t = f.getType();
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                    && (t == c || t == ITVService.class || Context.class.isAssignableFrom(t)
                    || t == android.content.ContentResolver.class)) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }
}
