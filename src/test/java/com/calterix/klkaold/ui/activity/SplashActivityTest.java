/*
 * Checks the privacy consent shown by the launcher activity. Agreeing stores "isReadPrivacy",
 * turns on the privacy and init flags of the Baidu and AMap SDKs, sets Baidu's coordinate type and
 * moves to MainActivity. Refusing finishes the app with nothing stored or set up. A later start
 * after agreeing skips the dialog. resetSdks clears those static flags before each test, and again
 * mid-test, so each launch starts from a state with no SDK set up.
 */
package com.calterix.klkaold.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.NaviSetting;
import com.amap.api.services.core.ServiceSettings;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.calterix.klkaold.TestSupport;
import com.calterix.net.util.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void resetSdks() throws Exception {
        TestSupport.setUp();
        // Every flag is static, so without this reset one test's consent would carry into the
        // next.
        SDKInitializer.initialized = SDKInitializer.agreePrivacy = LocationClient.agreePrivacy = AMapLocationClient.privacyAgree
                = MapsInitializer.initialized = MapsInitializer.privacyAgree = ServiceSettings.privacyAgree = NaviSetting.privacyAgree = false;
        SDKInitializer.coordType = null;
    }

    private static boolean sdksSetUp() {
        // True only when every flag is set and Baidu uses BD09LL coordinates; a single missing one
        // makes it false.
        return SDKInitializer.initialized && SDKInitializer.agreePrivacy && SDKInitializer.coordType == CoordType.BD09LL
                && LocationClient.agreePrivacy && AMapLocationClient.privacyAgree && MapsInitializer.initialized
                && MapsInitializer.privacyAgree && ServiceSettings.privacyAgree && NaviSetting.privacyAgree;
    }

    /** Starts the manifest's launcher as the home screen does. */
    private static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher from the manifest, checks that it is SplashActivity, and starts it
        // with that intent.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static AlertDialog answerConsent(int button) {
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Before an answer, the dialog must be showing and no SDK set up.
        assertFalse(sdksSetUp());
        consent.getButton(button).performClick();
        // Runs the work the button posted, so the answer's effects are visible to the caller.
        shadowOf(Looper.getMainLooper()).idle();
        return consent;
    }

    @Test
    public void agreeingOnceSetsUpTheSdksAndLaterStartsSkipTheConsent() throws Exception {
        SplashActivity first = launch();
        AlertDialog consent = answerConsent(DialogInterface.BUTTON_POSITIVE);
        assertEquals(true, SharePreferenceUtils.get("isReadPrivacy", false));
        assertTrue(sdksSetUp());
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        resetSdks();
        SplashActivity second = launch();
        // The latest dialog is still the first test's consent, so the second launch showed none.
        // It sets up the SDKs and goes to MainActivity from the stored answer alone.
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertTrue(sdksSetUp());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingEndsTheApp() {
        SplashActivity splash = launch();
        answerConsent(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        // Refusing starts nothing, stores false for the consent and sets up no SDK.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(false, SharePreferenceUtils.get("isReadPrivacy", false));
        assertFalse(sdksSetUp());
    }
}
