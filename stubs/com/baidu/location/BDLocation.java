// Stand-in for the Baidu location SDK's BDLocation: a platform fix; without one, latitude and longitude are Double.MIN_VALUE.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final Location fix;

    BDLocation(Location fix) {
        this.fix = fix;
    }

    public double getLatitude() {
        return fix != null ? fix.getLatitude() : Double.MIN_VALUE;
    }

    public double getLongitude() {
        return fix != null ? fix.getLongitude() : Double.MIN_VALUE;
    }

    public double getAltitude() {
        return fix != null ? fix.getAltitude() : Double.MIN_VALUE;
    }

    public float getRadius() {
        return fix != null ? fix.getAccuracy() : 0;
    }

    // No reverse geocoding here: the city and address are unknown.
    public String getCity() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }
}
