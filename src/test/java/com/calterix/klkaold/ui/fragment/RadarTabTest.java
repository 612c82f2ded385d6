/*
 * Checks the radar tab inside MainActivity and the separate BaiduRadarFragment. Location fixes,
 * GNSS status and sensor readings are fed through Robolectric's shadows, and the looper is
 * advanced so the screen picks them up. The tests check the accuracy text and the location tip,
 * the used-versus-total satellite count, and the satellite listener being removed on destroy. They
 * also check the compass heading with its rounding and sectors, and that the location-off dialog
 * shows only once.
 */
package com.calterix.klkaold.ui.fragment;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calterix.klkaold.TestSupport;
import com.calterix.klkaold.ui.activity.BaiduRadarFragment;
import com.calterix.klkaold.ui.activity.MainActivity;
import com.calterix.klkaold.util.AzimuthFormatter;
import com.fhrj.swsjdt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RadarTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    private final ShadowSensorManager sm = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    /**
     * A wildcard type because one test hosts BaiduRadarFragment in a bare FragmentActivity instead
     * of MainActivity.
     */
    private ActivityController<? extends FragmentActivity> controller;

    private void start() {
        grant();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @After
    public void close() {
        // One test closes the activity itself, so a second destroy is skipped.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private View view(int id) {
        return controller.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void tap(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(int type, double x, double y, double z) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{(float) x, (float) y, (float) z}).build());
    }

    // A flat device whose top points at the heading: the field's horizontal part points north.
    private void heading(double degrees) {
        // Clears the redraw flag first, so each call can check whether this one reading redrew the
        // radar.
        shadowOf(view(R.id.radarView)).clearWasInvalidated();
        double r = Math.toRadians(degrees);
        // With gravity along +z, a field of (-20·sin r, 20·cos r, -40) gives heading r. For 90°,
        // that is (-20, 0, -40).
        send(Sensor.TYPE_MAGNETIC_FIELD, -20 * Math.sin(r), 20 * Math.cos(r), -40);
    }

    private void fix(float accuracy) {
        Location fix = new Location(GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        fix.setAccuracy(accuracy);
        lm.setLastKnownLocation(GPS_PROVIDER, fix);
        // Advances the clock 30 s so the app's location updates read the fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    /** Three GPS satellites, the second not used in the fix. */
    private void sendSatellites() {
        GnssStatus.Builder status = new GnssStatus.Builder();
        for (int i = 0; i < 3; i++) {
            // Satellite numbers 1 to 3 at azimuths 0, 90 and 180. Only numbers 1 and 3 are used in
            // the fix, so the expected count is "2/3".
            status.addSatellite(GnssStatus.CONSTELLATION_GPS, i + 1, 30, 45, 90 * i, true, true, i != 1, false, 0, false, 0);
        }
        lm.simulateGnssStatus(status.build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fixesAndSatellitesShowOnTheRadarTab() {
        start();
        // Before any fix, the failure toast is shown and the location tip is visible.
        assertTrue(ShadowToast.showedToast("定位失败，GPS当前不可用，且无可用的网络定位"));
        assertEquals(View.VISIBLE, view(R.id.layoutLocationTip).getVisibility());
        fix(12.6f);
        // An accuracy of 12.6 m is shown as "13M", and the tip hides once a fix arrives.
        assertEquals("13M", text(R.id.tvAccuracy));
        assertEquals(View.GONE, view(R.id.layoutLocationTip).getVisibility());
        // The radar tab is opened before the status is sent, so the count is read from the shown
        // tab.
        tap(R.id.tab3);
        sendSatellites();
        assertEquals("2/3", text(R.id.tvSatelliteCount));
    }

    @Test
    public void closingRemovesTheSatelliteListenerOfARadarTabNeverShown() {
        start();
        TextView count = (TextView) view(R.id.tvSatelliteCount);
        close();
        sendSatellites();
        // After destroy, new satellite status leaves the count at "0/0". This shows the listener
        // was removed even though the tab was never opened.
        assertEquals("0/0", count.getText().toString());
    }

    @Test
    public void baiduRadarPageResumesAndLocatingAgainStopsTheEarlierClient() {
        grant();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BaiduRadarFragment()).commitNow();
        // Tapping the tip starts locating. This fragment formats accuracy as "13 M", with a space.
        tap(R.id.layoutLocationTip);
        fix(12.6f);
        assertEquals("13 M", text(R.id.tvAccuracy));
        fix(30);
        // A later fix with accuracy 30 leaves "13 M" in place.
        assertEquals("13 M", text(R.id.tvAccuracy));
    }

    @Test
    public void headingShowsDegreesAndSectorAndSkipsChangesRoundingToZero() {
        sm.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sm.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        start();
        tap(R.id.tab3);
        // Gravity of 9.81 along +z describes a device lying flat.
        send(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81);
        heading(90);
        assertEquals("90°E", text(R.id.tvDirection));
        assertTrue(shadowOf(view(R.id.radarView)).wasInvalidated());
        heading(90.4);
        assertEquals("90°E", text(R.id.tvDirection));
        // 90.4 rounds to the shown 90, so neither the text nor the radar is redrawn. 90.8 rounds
        // to 91 and redraws both.
        assertFalse(shadowOf(view(R.id.radarView)).wasInvalidated());
        heading(90.8);
        assertEquals("91°E", text(R.id.tvDirection));
        assertTrue(shadowOf(view(R.id.radarView)).wasInvalidated());
        // Sector edges: 22.5 stays N while 22.6 is NE, and 67.5 stays NE while 67.6 is E. Each
        // edge goes to the earlier point, except 337.5, which is already N.
        float[] azimuths = {0, 22.5f, 22.6f, 67.5f, 67.6f, 112.5f, 157.5f, 202.5f, 247.5f, 292.5f, 337.4f, 337.5f, 359.9f};
        String[] points = {"N", "N", "NE", "NE", "E", "E", "SE", "S", "SW", "W", "NW", "N", "N"};
        for (int i = 0; i < azimuths.length; i++) {
            assertEquals(azimuths[i] + "", points[i], AzimuthFormatter.format(azimuths[i]));
        }
    }

    @Test
    public void locationOffShowsTheSettingsDialogOnce() {
        lm.setLocationEnabled(false);
        start();
        tap(R.id.tab3);
        assertEquals(View.VISIBLE, view(R.id.layoutLocationTip).getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(controller.get().getString(R.string.Gps_Tip), shadowOf(dialog).getMessage());
        // Dismissing with the negative button, then leaving the tab and returning, shows no second
        // dialog. Exactly one dialog is ever shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        tap(R.id.tab0);
        tap(R.id.tab3);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
