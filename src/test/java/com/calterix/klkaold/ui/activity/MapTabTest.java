/*
 * Checks MainActivity's map tab on top of Robolectric's location manager shadow. Fixes are fed in
 * as last-known locations, and the main looper's clock is advanced so the app's location updates
 * pick them up. The tests cover centring and the marker on the first fix, the location and zoom
 * buttons, and the VIP rule for high zoom. They also cover map-type switching, the settings prompt
 * when location is off, and a first launch where permission is granted through the prompt. start()
 * grants location permission before launching, while launch() alone leaves the permission prompt
 * to the activity.
 */
package com.calterix.klkaold.ui.activity;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.calterix.klkaold.MyApplication;
import com.calterix.klkaold.TestSupport;
import com.calterix.klkaold.widget.dialog.LoginDialog;
import com.calterix.net.CacheUtils;
import com.calterix.net.common.vo.UserVO;
import com.fhrj.swsjdt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MapTabTest {
    /**
     * Shadows the application's location manager, the same one the activity's code reaches, so
     * fixes set here reach the app.
     */
    private final ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    private ActivityController<MainActivity> controller;
    private BaiduMap map;

    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /** Android's rule, which Robolectric's shadow lacks: a request made while a prompt shows is cancelled (empty result). */
    @Implements(Activity.class)
    public static class OnePromptShadow extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        protected void requestPermissions(String[] permissions, int requestCode) {
            // The first request is recorded by Robolectric as usual. The record is never cleared,
            // so every later request is answered at once with empty arrays, as Android does for a
            // request made while a prompt is showing.
            if (getLastRequestedPermission() == null) {
                super.requestPermissions(permissions, requestCode);
            } else {
                activity.onRequestPermissionsResult(requestCode, new String[0], new int[0]);
            }
        }
    }

    private MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        return launch();
    }

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs work the activity posted during setup before the map is read.
        shadowOf(Looper.getMainLooper()).idle();
        map = ((MapView) controller.get().findViewById(R.id.mapView)).getMap();
        return controller.get();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            controller.get().findViewById(id).performClick();
        }
    }

    private void fixAndWait(double latitude, double longitude) {
        Location fix = new Location(GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        lm.setLastKnownLocation(GPS_PROVIDER, fix);
        // Advances the main looper's clock by 10 s, enough for the app's timed location updates to
        // read the new fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private void assertCentre(double latitude, float zoom) {
        // Exact comparison (delta 0): the centre must be the fix itself or the default, not an
        // approximation.
        assertEquals(latitude, map.getMapStatus().target.latitude, 0);
        assertEquals(zoom, map.getMapStatus().zoom, 0);
    }

    @Test
    public void firstFixFillsPoiAddsMarkerAndRecentresAtZoom15Once() {
        start();
        // A fix at latitude 0 is ignored. No marker appears and the map keeps its default centre,
        // latitude 39.915 at zoom 12.
        fixAndWait(0, 114.3);
        assertEquals(0, map.overlays.size());
        assertCentre(39.915, 12);
        fixAndWait(30.5, 114.3);
        // The first real fix is stored in MyApplication.poiBean, adds one marker and recentres the
        // map at zoom 15.
        assertEquals(30.5, MyApplication.poiBean.getLatitude(), 0);
        assertEquals(114.3, MyApplication.poiBean.getLongitude(), 0);
        assertEquals(1, map.overlays.size());
        assertCentre(30.5, 15);
        click(R.id.ivZoomOut, 1);
        // After a zoom-out to 14, a new fix at (31, 115) adds no second marker. Recentring on a
        // fix happens only once.
        fixAndWait(31, 115);
        assertEquals(1, map.overlays.size());
        click(R.id.ivLocation, 1);
        // The location button first centres on the stored fix (30.5) at the current zoom 14 and
        // shows a toast. The posted work run by idle() then moves to the latest fix (31).
        assertCentre(30.5, 14);
        assertEquals("已移动到当前位置", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, map.overlays.size());
        assertCentre(31, 14);
    }

    @Test
    @Config(shadows = OnePromptShadow.class)
    public void firstLaunchOneAllowLetsTheMapLocateToo() {
        MainActivity activity = launch();
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Answers the recorded prompt as granted for both permissions. The map must then locate as
        // if permission had been there from the start.
        activity.onRequestPermissionsResult(prompt.requestCode, LOCATION,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        fixAndWait(30.5, 114.3);
        assertEquals(1, map.overlays.size());
        assertCentre(30.5, 15);
    }

    @Test
    public void zoomAbove17NeedsMapVrAndZoomStopsAtLimits() {
        MainActivity activity = start();
        click(R.id.ivZoomIn, 6);
        // Without a user, zooming past the limit shows the login dialog and starts no activity.
        // The map stays at zoom 15.
        assertEquals(15, map.getMapStatus().zoom, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
        UserVO user = new UserVO();
        user.token = "t";
        CacheUtils.setUser(user);
        click(R.id.ivZoomIn, 3);
        assertEquals(15, map.getMapStatus().zoom, 0);
        // A user without MAP_VR is sent to PayVipActivity instead, and the zoom still stays at 15.
        assertEquals(PayVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        user.features = Collections.singletonList("MAP_VR");
        CacheUtils.setUser(user);
        click(R.id.ivZoomIn, 9);
        // With MAP_VR, zooming stops at 21 at the top, and 20 zoom-outs stop at 4. Neither limit
        // starts an activity.
        assertEquals(21, map.getMapStatus().zoom, 0);
        click(R.id.ivZoomOut, 20);
        assertEquals(4, map.getMapStatus().zoom, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Each tap swaps the map type between satellite and normal.
        click(R.id.ivMapType, 1);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        click(R.id.ivMapType, 1);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
    }

    @Test
    public void locationOffOffersSettingsThenLocatesOnReturn() {
        lm.setLocationEnabled(false);
        MainActivity activity = start();
        click(R.id.ivLocation, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.getAction());
        lm.setLocationEnabled(true);
        // Coming back from settings with location on makes the map locate and centre at zoom 15.
        shadowOf(activity).receiveResult(settings, 0, null);
        fixAndWait(30.5, 114.3);
        assertCentre(30.5, 15);
    }
}
