/*
 * Drives one full start: resolve the launcher intent, build that activity, accept the consent
 * dialog, then build whatever activity the splash started. It waits until the backend config has
 * been stored, judged by a nonzero MAPVR_CHINA_ID, and saves screenshots of the consent dialog and
 * the main screen.
 */
package com.calterix.klkaold;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.calterix.net.CacheUtils;
import com.calterix.net.constants.SysConfigEnum;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its Robolectric host as a user would: the manifest's launcher, the consent, the main screen.
 * Run alone with `mvn -q test -Dtest=RunApp`; the screenshots go to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class so requests made during launch find the server on the
        // manifest's port.
        TestSupport.startBackend();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        TestSupport.screenshot(consent.getWindow().getDecorView(), "1-consent");
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the consent click posted to the main looper, so the splash has started its
        // next activity before that is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        // The config comes back on a background thread; await keeps idling the main looper until
        // it is stored, failing after 500 tries of about 10ms each.
        TestSupport.await(() -> CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID) != 0);
        System.out.println("Screenshots: " + TestSupport.screenshot(main.getWindow().getDecorView(), "2-main").getParentFile().getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component, so the launcher and the next activity
        // are built without naming them here; setup takes each to a resumed, visible state.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
