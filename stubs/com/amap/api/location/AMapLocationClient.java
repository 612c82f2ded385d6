// Stand-in for the AMap location SDK's AMapLocationClient: fixes are the platform LocationManager's last known GPS, else network, location.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static boolean privacyContains, privacyShow, privacyAgree;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    /**
     * The privacy flags are only recorded here and this constructor never throws. The SDK's
     * constructor throws when privacy consent has not been reported.
     */
    public AMapLocationClient(Context context) throws Exception {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    // The first fix is delivered on the main thread right after start, then one every interval.
    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void onDestroy() {
        handler.removeCallbacks(locate);
        listener = null;
    }

    private void locate() {
        AMapLocation location;
        try {
            Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            location = fix != null ? new AMapLocation(fix) : new AMapLocation(13, "定位失败，GPS当前不可用，且无可用的网络定位");
        } catch (SecurityException e) {
            location = new AMapLocation(12, "缺少定位权限");
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        // Always reschedules; the SDK's option for a single fix does not exist in this stub.
        handler.postDelayed(locate, option.interval);
    }
}
