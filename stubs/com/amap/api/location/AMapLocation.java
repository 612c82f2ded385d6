// Stand-in for the AMap location SDK's AMapLocation: a platform fix (error code 0) or an error code with its text.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private double latitude, longitude;
    private float accuracy;

    AMapLocation(Location fix) {
        this(0, "success");
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        accuracy = fix.getAccuracy();
    }

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }
}
