package com.syvovio.tvos.dtv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the DTV app as the TV does: a scan of the air fills the channel store, then the app's
 * MAIN/LAUNCHER activity (DtvRoot) starts, and its first screen is printed.
 * Run: mvn -B -q test -Dtest=DtvRootExample
 */
@RunWith(DtvAppRunner.class)
public class DtvRootExample {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ChInterfaceTest.scan(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity root = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + root.getClass().getName());
        print(root.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
