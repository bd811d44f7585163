/*
 * Stand-in: Android's ServiceManager registry. Robolectric's own shadow drops addService, so a binder that
 * the TV-OS or DTV service registers could never be looked up; this keeps what is added, in-process.
 */
package com.syvovio.tvos.shadow;

import android.os.IBinder;
import android.os.ServiceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowServiceManagerWithAdd extends ShadowServiceManager {
    private static final Map<String, IBinder> added = new ConcurrentHashMap<>();

    @Implementation
    protected static void addService(String name, IBinder binder) {
        added.put(name, binder);
    }

    @Implementation
    protected static void addService(String name, IBinder binder, boolean allowIsolated, int dumpPriority) {
        added.put(name, binder);
    }

    @Implementation
    protected static IBinder getService(String name) {
        IBinder b = added.get(name);
        return b != null ? b : ShadowServiceManager.getService(name);
    }

    @Implementation
    protected static IBinder checkService(String name) {
        IBinder b = added.get(name);
        return b != null ? b : ShadowServiceManager.checkService(name);
    }

    /** Custom shadows get no @Resetter call: tests clear the registry themselves. */
    public static void clearAdded() {
        added.clear();
    }
}
