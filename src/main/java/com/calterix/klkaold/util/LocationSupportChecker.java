/*
 * Two static checks on the system LocationManager. isSupported asks whether the device declares
 * location or has a GPS or network provider. isLocationEnabled asks whether either of those
 * providers is switched on.
 */
package com.calterix.klkaold.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import java.util.List;

/**
 * Whether the device can locate at all, and whether location is switched on.
 */
public class LocationSupportChecker {
    public static boolean isSupported(Context context) {
        List<String> providers = locationManager(context).getAllProviders();
        // Any one of the three is enough; for example, a device without FEATURE_LOCATION that
        // still lists the network provider counts as supported.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION)
                || providers.contains(LocationManager.GPS_PROVIDER) || providers.contains(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = locationManager(context);
        // True when either provider is on; false only when both are off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private static LocationManager locationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
