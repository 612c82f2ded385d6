/*
 * Drives a compass and satellite radar screen: orientation-sensor azimuths redraw the radar view
 * and a heading label, an AMap location client fills the accuracy label, and satellite status from
 * LocationManager fills a shared satellites list and the used/seen counts. On API 24 and up the
 * satellite data comes from a GnssStatus.Callback; below that it comes from a GpsStatus.Listener.
 * initView creates the orientation sensor and, if location is ready, asks for permissions. A grant
 * calls startLocation, which creates the client once, fetches the LocationManager and registers
 * the satellite listener. Page visibility, resume and pause start and stop the sensor and that
 * listener together, and onDestroy releases the client and listener.
 */
package com.calterix.klkaold.ui.fragment;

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
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.fhrj.swsjdt.R;
import com.calterix.klkaold.MyApplication;
import com.calterix.klkaold.bean.SatelliteInfo;
import com.calterix.klkaold.databinding.ActivityRadarBinding;
import com.calterix.klkaold.util.AzimuthFormatter;
import com.calterix.klkaold.util.LocationSupportChecker;
import com.calterix.klkaold.util.OrientationSensor;
import com.calterix.klkaold.util.PermissionUtil;
import com.calterix.klkaold.widget.dialog.SettingsTipDialog;
import com.calterix.net.util.PublicUtil;
import com.yingyongduoduo.ad.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 司南
 */
public class RadarFragment extends BaseFragment<ActivityRadarBinding> {
    /**
     * Both coarse and fine location are asked for together, and onGpsStatusChanged reads
     * satellites only when both are held.
     */
    private static final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private LocationClient locationClient;
    private LocationManager locationManager;
    private OrientationSensor orientationSensor;
    private AMapLocationClient aMapLocationClient;
    private int satelliteCount;// 收到信号的卫星数量
    private int usedSatelliteCount;// 定位计算使用的卫星数量
    /**
     * Last azimuth drawn, in degrees; 0 also stands for nothing drawn yet, so updateCompass never
     * skips the first reading.
     */
    private float azimuth;
    private GpsStatus.Listener gpsStatusListener;
    private SatelliteStatusCallback satelliteCallback;
    /**
     * Cleared and refilled in place by whichever satellite callback runs; the radar view only
     * receives it when updateCompass next redraws.
     */
    private List<SatelliteInfo> satellites = new ArrayList<>();
    /**
     * Limits the GPS settings dialog in checkGpsEnabled to one showing per fragment instance.
     */
    boolean tipShown = false;
    private BDAbstractLocationListener baiduLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            onBaiduLocation(bdLocation);
        }
    };
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            handleAMapLocation(aMapLocation);
        }
    };

    /**
     * The legacy listener is built once here, so addStatusListener and unregisterStatusListener
     * pass the same instance.
     */
    public RadarFragment() {
        this.gpsStatusListener = new GpsStatus.Listener() {
            @Override
            public void onGpsStatusChanged(int event) {
                RadarFragment.this.onGpsStatusChanged(event);
            }
        };
    }


    private OrientationSensor.OrientationListener createOrientationListener() {
        return new OrientationSensor.OrientationListener() {
            @Override
            public void onAzimuthChanged(float azimuth) {
                onOrientationChanged(azimuth);
            }
        };
    }

    /**
     * Returns at once if the client already exists, so repeated grants from initView, the tip
     * click or onActivityResult never build a second one. If construction throws, the field stays
     * null, no satellite listener is registered, and a later call tries again.
     */
    private void startLocation() {
        if (aMapLocationClient != null) {
            return;
        }
        try {
            aMapLocationClient = new AMapLocationClient(context);
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClient.setLocationListener(locationListener);
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A fix is requested every 30000 ms, that is every 30 seconds.
        aMapLocationClientOption.setInterval(30000);
        aMapLocationClientOption.setSensorEnable(true);
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        aMapLocationClient.startLocation();
        // locationManager is only assigned here, so registerStatusListener and
        // unregisterStatusListener do nothing until location has started.
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        registerStatusListener();
    }

    /**
     * The sensor is created but not started; resumeSensors starts it, and setUserVisibleHint
     * ignores visibility changes until this field is set.
     */
    private void startOrientationSensor() {
        this.orientationSensor = new OrientationSensor(this.context);
        this.orientationSensor.setListener(createOrientationListener());
    }

    private void onOrientationChanged(float azimuth) {
        // Posted to the UI thread because updateCompass writes to views.
        requireActivity().runOnUiThread(() -> postAzimuth(azimuth));
    }

    /**
     * Null results are ignored. Error code 0 counts as success: accuracy in metres is rounded, so
     * 12.6 shows as "13M", the tip layout is hidden and a preference flag is stored. Any other
     * code toasts the library's error text.
     */
    private void handleAMapLocation(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // 定位成功回调信息，设置相关消息
            if (aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();//获取经度
                double accuracy = aMapLocation.getAccuracy();
                PublicUtil.latLongitudeTransition(latitude);
                PublicUtil.latLongitudeTransition(longitude);
                binding.tvAccuracy.setText(Math.round(accuracy) + "M");
                binding.layoutLocationTip.setVisibility(View.GONE);
                PreferenceUtils.put("IS_GET_LOCATION_PERMISSION", Boolean.TRUE);
            } else {
                //显示错误信息
                Toast.makeText(context, aMapLocation.getErrorInfo(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Legacy path used below API 24. The current GpsStatus is read only while both permissions are
     * held, and the label shows used over seen, so 7 used of 12 seen reads "7/12".
     */
    private void onGpsStatusChanged(int event) {
        if (PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                && PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
            GpsStatus status = locationManager.getGpsStatus(null);
            locationManager.getProviders(true);
            this.collectSatellites(event, status);
            binding.tvSatelliteCount.setText(usedSatelliteCount + "/" + satelliteCount);

        }
    }

    private void postAzimuth(float azimuth) {//方位角
        this.updateCompass(azimuth);
    }

    // 添加卫星状态监听
    private void addStatusListener() {
        // The callback object is created once and then reused, so unregisterStatusListener removes
        // the same instance it registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (satelliteCallback == null) {
                satelliteCallback = new SatelliteStatusCallback();
            }
            locationManager.registerGnssStatusCallback(satelliteCallback);
        } else {
            locationManager.addGpsStatusListener(gpsStatusListener);
        }

    }

    @SuppressLint("MissingPermission")
    private void registerStatusListener() {
        if (this.locationManager == null) {
            return;
        }
        PermissionUtil.runSafely(new Runnable() {
            @Override
            public void run() {
                addStatusListener();
            }
        });
    }

    /**
     * Called from onResume while the page is visible and from setUserVisibleHint(true); it is the
     * counterpart of pauseSensors.
     */
    private void resumeSensors() {//卫星角度传感器重启以及卫星信号的重启
        if (this.orientationSensor != null) {
            this.orientationSensor.start();
        }

        this.registerStatusListener();
    }

    private void updateCompass(float azimuth) {//更新指北方向
        float previousAzimuth = this.azimuth;
        // A redraw is skipped when the change rounds to 0, so moves under half a degree are
        // dropped. From 90.2, a reading of 90.6 gives round(-0.4) = 0 and is skipped, while 90.8
        // gives round(-0.6) = -1 and is drawn.
        if (previousAzimuth != 0.0F && Math.abs(Math.round(previousAzimuth - azimuth)) == 0) {
            return;
        } else {
            this.azimuth = azimuth;
            binding.radarView.update(azimuth, this.satellites);
            //拿到方向信息
            String direction = AzimuthFormatter.format(azimuth);
            // A reading of 90.4 shows as "90°" followed by the direction text from
            // AzimuthFormatter.
            binding.tvDirection.setText(Math.round(azimuth) + "\u00B0" + direction);//度 \u00B0
        }

    }

    // 百度定位回调
    private void onBaiduLocation(BDLocation bdLocation) {
        if (bdLocation == null) return;
        // 获取经纬度
        double latitude = bdLocation.getLatitude();    //获取纬度信息
        double longitude = bdLocation.getLongitude();    //获取经度信息
        // A fix counts only when neither coordinate is 0 or Double.MIN_VALUE.
        if (latitude != 0.0 && longitude != 0.0 && latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            binding.layoutLocationTip.setVisibility(View.GONE);
            float radius = bdLocation.getRadius(); //获取定位精度
            binding.tvAccuracy.setText(Math.round(radius) + " M");
            // The client is stopped after the first good fix, so the accuracy label is set from
            // Baidu once.
            locationClient.stop();
        }
    }

    private void unregisterStatusListener() {
        if (this.locationManager == null) {
            return;
        }
        // Takes the same API 24 branch as addStatusListener, so the listener that was registered
        // is the one removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.locationManager.unregisterGnssStatusCallback(satelliteCallback);
        } else {
            this.locationManager.removeGpsStatusListener(gpsStatusListener);
        }
    }

    private void pauseSensors() {
        if (this.orientationSensor != null) {
            this.orientationSensor.stop();
        }
        this.unregisterStatusListener();
    }

    /**
     * Only GPS_EVENT_SATELLITE_STATUS events change anything; other event types leave the list and
     * counts as they were. The legacy SatelliteInfo carries only elevation and azimuth.
     */
    private void collectSatellites(int event, GpsStatus gpsStatus) {
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int maxSatellites = gpsStatus.getMaxSatellites();
            Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
            // The list and both counts are reset before rebuilding, so they describe only the
            // latest status.
            this.satellites.clear();
            satelliteCount = 0;
            usedSatelliteCount = 0;
            for (int index = 0; iterator.hasNext() && index <= maxSatellites; ++index) {
                GpsSatellite satellite = iterator.next();
                if (satellite.usedInFix()) {
                    this.usedSatelliteCount++;
                }
                this.satelliteCount++;
                this.satellites.add(new SatelliteInfo(satellite.getElevation(), satellite.getAzimuth()));
            }

        }
    }

    /**
     * Always true below API 23; from API 23 on it depends on
     * LocationSupportChecker.isLocationEnabled.
     */
    public boolean isLocationReady() {//检测GPS服务是否已打开，使用Context对象检测
        return (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ||
                (LocationSupportChecker.isLocationEnabled(MyApplication.getContext())));
    }

    /**
     * Permissions are asked for only when location is ready; a denial does nothing.
     */
    public void requestLocationPermission() {//申请定位权限以及对应的回调
        if (isLocationReady()) {
            PermissionUtil.requestPermissions(this, PermissionUtil.LOCATION_PERMISSION_TIP, locationPermissions, new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted() {
                    startLocation();
                }

                @Override
                public void onDenied() {
                }
            });
        }
    }

    public void checkGpsEnabled() {
        Context appContext = MyApplication.getContext();
        // The tip layout is hidden only when location is enabled and the permissions are held;
        // otherwise it is shown.
        if (LocationSupportChecker.isLocationEnabled(appContext) && (PermissionUtil.hasPermissions(appContext, PermissionUtil.LOCATION_PERMISSIONS))) {
            binding.layoutLocationTip.setVisibility(View.GONE);
        } else {
            binding.layoutLocationTip.setVisibility(View.VISIBLE);
            if (!tipShown) {
                tipShown = true;
                SettingsTipDialog.TipDialogBuilder builder = new SettingsTipDialog.TipDialogBuilder(this.context, getResources().getString(R.string.Tip), getResources().getString(R.string.Gps_Tip), getResources().getString(R.string.Oppo));
                builder.setCancelText(getResources().getString(R.string.Cancel));
                builder.setListener(new SettingsTipDialog.TipDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Opens the system location-source settings with request code 9007, which
                        // onActivityResult answers by asking for permission again.
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 9007);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                builder.show(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 9001 and 9007 both lead to requestLocationPermission; any other code is
        // ignored.
        if (requestCode == 9001) {
            requestLocationPermission();
        } else if (requestCode == 9007) {
            requestLocationPermission();
        }
    }

    @Override
    public void onDestroy() {
        // 销毁定位客户端，同时销毁本地定位服务。
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        // A page never shown was never paused, so its satellite listener is removed here.
        unregisterStatusListener();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sensors are paused and resumed here only for the page the user sees; page switches go
        // through setUserVisibleHint.
        if (getUserVisibleHint()) {
            this.pauseSensors();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            this.resumeSensors();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        this.startOrientationSensor();
        //这里添加手机卫星状态判断
        binding.llSatelliteType.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        // The radar view is told whether constellation data exists, matching the API 24 split
        // between the two satellite sources.
        binding.radarView.setHaveSatelliteType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
        binding.layoutLocationTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tip asks for permission again; a grant starts location and hides the
                // tip.
                PermissionUtil.requestLocationPermission(RadarFragment.this, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startLocation();
                        binding.layoutLocationTip.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDenied() {
                    }
                });
            }
        });

        // Same permission request as requestLocationPermission, made once when the view is set up.
        if (isLocationReady()) {
            PermissionUtil.requestPermissions(this, PermissionUtil.LOCATION_PERMISSION_TIP, locationPermissions, new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted() {
                    startLocation();
                }

                @Override
                public void onDenied() {
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before initView has created the sensor are ignored.
        if (orientationSensor == null) return;
        if (isVisibleToUser) {
            this.resumeSensors();
        } else {
            this.pauseSensors();
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_radar;
    }

    /**
     * GnssStatus listener
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    class SatelliteStatusCallback extends GnssStatus.Callback {
        /**
         * On each GNSS update, the seen count becomes every satellite reported, the used count is
         * rebuilt from usedInFix, and the list is refilled with full per-satellite data before the
         * label is updated.
         */
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            int count = status.getSatelliteCount();
            satelliteCount = count;
            usedSatelliteCount = 0;
            satellites.clear();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (status.usedInFix(i)) {
                        usedSatelliteCount++;
                    }
                    satellites.add(new SatelliteInfo(
                            status.getSvid(i),
                            status.getConstellationType(i),
                            status.getElevationDegrees(i),
                            status.getAzimuthDegrees(i),
                            status.getCn0DbHz(i),
                            status.hasAlmanacData(i),
                            status.hasEphemerisData(i),
                            status.usedInFix(i)));
                }
            }
            binding.tvSatelliteCount.setText(usedSatelliteCount + "/" + satelliteCount);
        }
    }
}
