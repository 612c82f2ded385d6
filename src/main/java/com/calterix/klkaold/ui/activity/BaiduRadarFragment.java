/*
 * Shows a satellite radar. An orientation sensor supplies the device heading, which is posted to
 * the UI thread and drawn together with the current list of visible satellites. Satellites come
 * from a GnssStatus callback on API 24 and up, or from a legacy GpsStatus listener below that;
 * both paths rebuild the shared satellites list and the used/total counters. A Baidu
 * LocationClient, started only after location permission is granted, supplies one position fix
 * whose accuracy is shown before the client stops. onResume starts the sensor and satellite
 * listening, and onPause stops both along with any running location client.
 */
package com.calterix.klkaold.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fhrj.swsjdt.R;
import com.calterix.klkaold.MyApplication;
import com.calterix.klkaold.bean.SatelliteInfo;
import com.calterix.klkaold.util.AzimuthFormatter;
import com.calterix.klkaold.util.LocationSupportChecker;
import com.calterix.klkaold.util.OrientationSensor;
import com.calterix.klkaold.util.PermissionUtil;
import com.calterix.klkaold.databinding.ActivityRadarBinding;
import com.calterix.klkaold.ui.fragment.BaseFragment;
import com.calterix.net.util.PublicUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaiduRadarFragment extends BaseFragment<ActivityRadarBinding> {

    /**
     * Both satellite paths write this list and drawRadar reads it. Each status update clears it
     * and refills it, so it holds only the latest snapshot.
     */
    private List<SatelliteInfo> satellites = new ArrayList<>();

    private LocationManager locationManager;
    /**
     * Created once and then reused, so unregisterGnssCallback can pass the same instance that was
     * registered.
     */
    private SatelliteStatusCallback gnssCallback;
    private OrientationSensor orientationSensor;
    /**
     * Total satellites in the latest snapshot. usedSatelliteCount counts those used in the fix,
     * and the two are shown together as used/total, e.g. 7/18.
     */
    private int satelliteCount;
    private int usedSatelliteCount;

    /**
     * Heading last drawn. While it is 0 the change filter in drawRadar is bypassed, so the first
     * reading is always drawn.
     */
    private float lastAzimuth;

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_radar;
    }

    @Override
    public void initView() {
        super.initView();
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);

        // Only the GnssStatus path records a constellation type for each satellite, so the type
        // legend and the radar's type drawing are turned on for API 24 and up only.
        binding.llSatelliteType.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        binding.radarView.setHaveSatelliteType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);

        // The sensor is only created here. Listening starts in resumeSensors and stops in
        // pauseSensors.
        startOrientationSensor();

        // Tapping the location tip asks for permission again. On grant, locating starts and the
        // tip is hidden.
        binding.layoutLocationTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 用户点击定位，再次申请
                PermissionUtil.requestLocationPermission(BaiduRadarFragment.this, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startLocating();
                        binding.layoutLocationTip.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
        });

        // Permission is requested only where canUseLocation holds. A denial leaves the radar with
        // no position fix, and with no satellites either, since satellite registration checks
        // permission first.
        if (canUseLocation()) {
            PermissionUtil.requestPermissions(this, PermissionUtil.LOCATION_PERMISSION_TIP,
                    LOCATION_PERMISSIONS, new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startLocating();
                        }

                        @Override
                        public void onDenied() {

                        }
                    });
        }
    }

    private OrientationSensor.OrientationListener createOrientationListener() {
        return this::postAzimuth;
    }

    private void startOrientationSensor() {
        orientationSensor = new OrientationSensor(requireActivity());
        orientationSensor.setListener(createOrientationListener());
    }

    //---------------------------------------------

    private void postAzimuth(float azimuth) {
        // The redraw touches views, so it is posted to the UI thread whatever thread the sensor
        // reports on.
        requireActivity().runOnUiThread(() -> updateAzimuth(azimuth));
    }


    /**
     * Legacy handler: it reads the current GpsStatus, rebuilds the satellite list from it, then
     * refreshes the used/total text. If either location permission is missing, it returns before
     * touching anything.
     */
    private void onGpsStatusChanged(int event) {

        //获取卫星状态需要定位权限
        if (!PermissionUtil.hasPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                || !PermissionUtil.hasPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }

        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        GpsStatus gpsStatus = locationManager.getGpsStatus(null);
        locationManager.getProviders(true);
        collectSatellites(event, gpsStatus);
        binding.tvSatelliteCount.setText(usedSatelliteCount + "/" + satelliteCount);
    }

    private void updateAzimuth(float azimuth) {
        drawRadar(azimuth);
    }

    /**
     * Subscribes to satellite updates once both location permissions are held. On API 24 and up it
     * uses the reused SatelliteStatusCallback; below that it uses gpsListener. It is called from
     * onResume and again from startLocating, so satellites start flowing right after a grant
     * without waiting for the next resume.
     */
    @SuppressLint("MissingPermission")
    private void registerGnssCallback() {
        if (locationManager == null) return;


        if (!PermissionUtil.hasPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                || !PermissionUtil.hasPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (gnssCallback == null) {
                gnssCallback = new SatelliteStatusCallback();
            }
            //这个registerGnssStatusCallback方法功能是和下面的方法addGpsStatusListener是一样的，但是推荐用这个
            locationManager.registerGnssStatusCallback(gnssCallback);
        } else {
            locationManager.addGpsStatusListener(gpsListener);
        }
    }


    /**
     * Legacy-only registration, called from onResume. When either location permission is missing
     * it shows a toast instead.
     */
    @SuppressLint("MissingPermission")
    private void registerGpsListener() {
        if (locationManager == null) return;

        //把这个注册到GPS，需要检查权限
        if (PublicUtil.isAccredit(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                && PublicUtil.isAccredit(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // API 24 and up hears satellites through the GnssStatus callback alone.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                locationManager.addGpsStatusListener(gpsListener);
            }
        } else {
            Toast.makeText(requireActivity(), "请打开定位使用权限，否则无法使用功能", Toast.LENGTH_SHORT).show();
        }
    }

    private void resumeSensors() {
        if (orientationSensor != null) {
            orientationSensor.start(); // 开始监听方向
        }
        registerGnssCallback();
    }

    /**
     * Removes only the legacy listener. On API 24 and up it does nothing, because that path is
     * removed in unregisterGnssCallback.
     */
    private void unregisterGpsListener() {
        if (locationManager == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) return;
        locationManager.removeGpsStatusListener(gpsListener);
    }


    /**
     * Redraws only when the heading has moved by about half a degree or more since the last drawn
     * value. Math.round(last - new) is 0 for differences from -0.5 up to just under 0.5. With last
     * 120.3 and new 120.6, round(-0.3) = 0 and the call returns; with new 121.0, round(-0.7) = -1
     * and it redraws. A skipped reading does not move lastAzimuth, so slow drift still triggers a
     * redraw once it adds up.
     */
    private void drawRadar(float azimuth) {

        if (lastAzimuth != 0) {
            if (Math.abs(Math.round(lastAzimuth - azimuth)) == 0) {
                return;
            }
        }
        lastAzimuth = azimuth;

        // With no satellites yet, the radar view is left as it is, but the heading text still
        // updates.
        if (satellites.size() > 0) {
            binding.radarView.update(azimuth, satellites);
        }
        // The text is the rounded degrees plus the formatter's direction label, e.g. 87.6 becomes
        // 88° followed by that label.
        String direction = AzimuthFormatter.format(azimuth);
        binding.tvDirection.setText(Math.round(azimuth) + "°" + direction);
    }

    private LocationClient locationClient;
    /**
     * Kept as a field so that the same listener object is registered in startLocating and
     * unregistered in onDestroy.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            onLocationReceived(location);
        }
    };

    /**
     * A latitude or longitude of 0 or Double.MIN_VALUE counts as no fix, and the client keeps
     * running until a later callback delivers one. On the first usable fix, the tip is hidden and
     * the radius is shown rounded with an M suffix (e.g. 12.6 becomes 13 M). The client is then
     * stopped, so the fix is taken once rather than every scan span.
     */
    private void onLocationReceived(BDLocation location) {
        if (location == null) return;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        if ((latitude != 0 && longitude != 0) && (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE)) {

            binding.layoutLocationTip.setVisibility(View.GONE);
            binding.tvAccuracy.setText(Math.round(location.getRadius()) + " M");
            locationClient.stop();
        }

    }

    /**
     * On API 24 and up this must pass the same gnssCallback instance that registerGnssCallback
     * registered. Below that, it removes gpsListener.
     */
    private void unregisterGnssCallback() {
        if (locationManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 注销时必须传入和注册时相同的对象
            locationManager.unregisterGnssStatusCallback(gnssCallback);
        } else {
            locationManager.removeGpsStatusListener(gpsListener);
        }
    }

    private void pauseSensors() {
        if (orientationSensor != null) {
            orientationSensor.stop(); // 停止监听方向
        }
        unregisterGnssCallback();
    }

    //API 24 以前的卫星状态回调
    private final GpsStatus.Listener gpsListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            // Hands off to the fragment's own handler, which shares the satellites list and
            // counters with the GNSS callback.
            BaiduRadarFragment.this.onGpsStatusChanged(event);
        }
    };

    //-------------------------------------------- 获取当前卫星-------------------------------------------
    @RequiresApi(api = Build.VERSION_CODES.N)
    class SatelliteStatusCallback extends GnssStatus.Callback {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            // Each callback rebuilds the snapshot from scratch. The counters are reset and the
            // list cleared, then one SatelliteInfo is added per index, holding its id,
            // constellation, elevation, azimuth, signal strength, almanac and ephemeris flags, and
            // fix use.
            int currentSatelliteCount = status.getSatelliteCount();
            BaiduRadarFragment.this.satelliteCount = currentSatelliteCount;
            usedSatelliteCount = 0;

            satellites.clear();
            if (currentSatelliteCount > 0) {
                for (int i = 0; i < currentSatelliteCount; i++) {
                    if (status.usedInFix(i)) {
                        usedSatelliteCount++;
                    }
                    satellites.add(new SatelliteInfo(status.getSvid(i), status.getConstellationType(i),
                            status.getElevationDegrees(i), status.getAzimuthDegrees(i), status.getCn0DbHz(i),
                            status.hasAlmanacData(i), status.hasEphemerisData(i), status.usedInFix(i)));
                }
            }
            Log.e("卫星个数", "卫星个数：" + currentSatelliteCount);
            // The callback was registered from the main thread without a Handler, so updates
            // arrive on that thread's looper and the text can be set directly.
            binding.tvSatelliteCount.setText(usedSatelliteCount + "/" + satelliteCount);
        }
    }

    /**
     * Acts only on satellite-status events; other legacy events leave the list and counters as
     * they were. The loop ends at the iterator's end or once count passes the reported maximum.
     * Legacy entries carry only elevation and azimuth.
     */
    private void collectSatellites(int event, GpsStatus status) {

        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int upperLimit = status.getMaxSatellites(); //获取最大的卫星数

            Iterator<GpsSatellite> iters = status.getSatellites().iterator();//创建一个迭代器保存所有卫星
            satellites.clear();
            int count = 0;
            satelliteCount = 0;
            usedSatelliteCount = 0;

            while (iters.hasNext() && count <= upperLimit) {
                GpsSatellite gpsSatellite = iters.next();
                if (gpsSatellite.usedInFix()) {
                    usedSatelliteCount++;
                }

                satelliteCount++;
                satellites.add(new SatelliteInfo(gpsSatellite.getElevation(), gpsSatellite.getAzimuth()));
                count++;
            }
        }
    }

    /**
     * Builds and starts a fresh Baidu client in high-accuracy mode, with bd09ll coordinates, GPS
     * enabled and a 10000 ms request interval, then registers for satellite updates. If building
     * the client throws, it returns before any of that.
     */
    public void startLocating() {
        // A client started earlier is stopped first, so only the newest one keeps locating.
        if (locationClient != null) {
            locationClient.stop();
        }
        try {
            locationClient = new LocationClient(MyApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        //设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度

        option.setCoorType("bd09ll");//可选，设置返回经纬的坐标类型，默认gcj02
        option.setOpenGps(true);//可选，设置是否使用gps，默认false
        option.setScanSpan(10000);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAltitude(true);//可选，设置定位同时是否需要返回海拔高度，默认false

        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认为无地址

        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
        //可选，设置是否需要设备方向结果
        option.setNeedDeviceDirect(true);

        locationClient.registerLocationListener(locationListener);
        locationClient.setLocOption(option);

        //开始定位
        locationClient.start();

        registerGnssCallback();

    }

    /**
     * True below API 23, where location permission needs no runtime request, or when
     * LocationSupportChecker.isSupported returns true.
     */
    public boolean canUseLocation() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || LocationSupportChecker.isSupported(MyApplication.getContext());
    }


    public void requestLocationPermission() {
        if (canUseLocation()) {
            PermissionUtil.requestPermissions(this, PermissionUtil.LOCATION_PERMISSION_TIP,
                    LOCATION_PERMISSIONS, new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startLocating();
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
        }
    }

    /**
     * Either of the two request codes handled here leads back into the permission request, which
     * starts locating once granted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9001) {
            requestLocationPermission();
        } else if (requestCode == 9007) {
            requestLocationPermission();
        }
    }

    /**
     * Drops the legacy listener and detaches the location listener from the client. The GNSS
     * callback is removed in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterGpsListener();

        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    /**
     * Stops heading and satellite updates, and stops the location client if it is running. On API
     * 24 and up, unregisterGpsListener does nothing here.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseSensors();
        unregisterGpsListener();

        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

    /**
     * Restarts the sensor and satellite listening. The location client is not restarted here; only
     * a permission grant starts it.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeSensors();
        registerGpsListener();
    }


}
