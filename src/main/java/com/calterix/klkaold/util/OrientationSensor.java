/*
 * Compass from raw sensors: start registers for accelerometer and magnetic field updates at UI
 * rate. Each callback stores the latest reading of its type, and once both kinds have arrived,
 * every callback builds a rotation matrix and reports the azimuth to the listener. stop
 * unregisters both sensors. The stored arrays persist between callbacks, so each new reading is
 * combined with the other sensor's latest one.
 */
package com.calterix.klkaold.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Compass heading from the accelerometer and the magnetic field sensor: azimuth in degrees,
 * 0 (north) up to 360, clockwise. A missing sensor is skipped, and then no heading is reported.
 */
public class OrientationSensor implements SensorEventListener {
    private final SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Each flag stays false until that sensor's first event, which keeps the zero-filled arrays
     * out of the rotation matrix.
     */
    private boolean hasGravity, hasGeomagnetic;
    private OrientationListener listener;

    public interface OrientationListener {
        void onAzimuthChanged(float azimuth);
    }

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        register(Sensor.TYPE_ACCELEROMETER);
        register(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    private void register(int type) {
        Sensor sensor = sensorManager.getDefaultSensor(type);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        float[] rotation = new float[9];
        if (hasGravity && hasGeomagnetic && listener != null
                && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotation, orientation);
            // getOrientation gives the azimuth in radians from -π to π; adding 360 degrees before
            // the modulo maps it into 0 to 360, so -90 becomes 270.
            listener.onAzimuthChanged((float) ((Math.toDegrees(orientation[0]) + 360) % 360));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
