/*
 * Shows the Baidu map, finds the user's position, centres on it and writes each valid fix into the
 * application's shared PoiBean. onCreate initialises the map manager, and the fragment's lifecycle
 * callbacks are forwarded to the map view. After the map loads, a location permission grant leads
 * to startLocation, whose listener feeds onLocationUpdated. That method redraws the marker and
 * recentres while initialZoomPending or followLocation is set, then stops the client, so fixes
 * arrive in bursts restarted by onResume or moveToMyLocation. Zooming past level 17 without VIP
 * access snaps back and leads to login or membership.
 */
package com.calterix.klkaold.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.fhrj.swsjdt.R;
import com.calterix.klkaold.MyApplication;
import com.calterix.klkaold.util.OrientationSensor;
import com.calterix.klkaold.widget.dialog.LoginDialog;
import com.calterix.klkaold.widget.dialog.SettingsTipDialog;
import com.calterix.klkaold.util.LocationSupportChecker;
import com.calterix.klkaold.util.PermissionUtil;
import com.calterix.klkaold.databinding.FragmentMapBinding;
import com.calterix.klkaold.ui.fragment.BaseFragment;
import com.calterix.net.CacheUtils;
import com.calterix.net.constants.FeatureEnum;
import com.yingyongduoduo.ad.config.AdConfig;
import com.yingyongduoduo.ad.utils.AppUtil;

public class MapFragment extends BaseFragment<FragmentMapBinding> implements BaiduMap.OnMapLoadedCallback, View.OnClickListener, OrientationSensor.OrientationListener {
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * Set by moveToMyLocation and cleared after the next accepted fix, so one button press
     * recentres the map once.
     */
    private boolean followLocation = true;
    /**
     * True until the first accepted fix, which is the only one that also sets the zoom level.
     */
    private boolean initialZoomPending = true;

    /**
     * A null location is ignored. Otherwise the map changes only while one of the two flags is
     * set, and the client is stopped at the end unless the coordinates were rejected.
     */
    private void onLocationUpdated(BDLocation location) {
        if (location == null) {
            return;
        }

        if (initialZoomPending || followLocation) {

            // A latitude or longitude of exactly 0 or Double.MIN_VALUE is rejected before anything
            // is stored or drawn, and that return also skips the stop below, so the client keeps
            // running.
            if ((location.getLatitude() == 0)
                    || (location.getLongitude() == 0)
                    || (location.getLatitude() == Double.MIN_VALUE)
                    || (location.getLongitude() == Double.MIN_VALUE)) {
                return;
            }

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            MyApplication.getContext().getPoiBean().setLongitude(location.getLongitude());
            MyApplication.getContext().getPoiBean().setLatitude(location.getLatitude());
            MyApplication.getContext().getPoiBean().setName("我的位置");
            MyApplication.getContext().getPoiBean().setCity(location.getCity());
            MyApplication.getContext().getPoiBean().setAltitude(location.getAltitude());
            MyApplication.getContext().getPoiBean().setAddress(location.getAddrStr());


            MapStatus.Builder builder = new MapStatus.Builder();

            // 设置地图的定位
            builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
            // The first accepted fix sets zoom 15 together with the target; later fixes set only
            // the target.
            if (initialZoomPending) {
                builder.zoom(15.0f);
                initialZoomPending = false;
            }

            LatLng ll = new LatLng(latitude, longitude);

            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.ic_location_center);
            // 构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions().position(ll).icon(bitmap);
            // 在地图上添加Marker，并显示；先清除上一次的Marker
            baiduMap.clear();
            baiduMap.addOverlay(option);

            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            followLocation = false;
        }


        // Runs after each handled fix, flagged or not, so the 10000 ms scan span only matters
        // until the first accepted location after each start.
        locationClient.stop();

    }

    public static MapFragment newInstance() {
        MapFragment mapFragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSearchWorld", false);
        mapFragment.setArguments(bundle);
        return mapFragment;
    }

    BMapManager mapManager = null;

    /**
     * The manager is created once per fragment instance, but init runs on every call; its callback
     * is empty and a false result only shows a long toast.
     */
    public void initMapManager(Context context) {
        if (mapManager == null) {
            mapManager = new BMapManager(context);
        }
        boolean initialized = mapManager.init(code -> {

        });
        if (!initialized) {
            Toast.makeText(MyApplication.getContext(), "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }

    }

    public void startLocation() {
        try {
            // If construction throws, the stack trace is printed and setup ends with
            // locationClient left as it was, so no options or listener are applied.
            locationClient = new LocationClient(MyApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // 配置定位SDK参数
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，设置定位模式，默认高精度
        option.setCoorType("bd09ll");// 可选，设置返回经纬度坐标类型，默认gcj02
        option.setOpenGps(true);// 可选，设置是否使用gps，默认false
        option.setScanSpan(10000);// 可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAltitude(true);// 可选，设置定位时是否需要海拔信息，默认不需要
        option.setIsNeedAddress(true);// 是否需要地址
        option.setIsNeedLocationDescribe(true);// 是否需要位置描述
        option.setLocationNotify(true);// 设置是否当gps有效时按照1s/1次频率输出gps结果
        option.setNeedDeviceDirect(true);// 可选，设置是否需要设备方向结果，默认不需要

        // 配置定位图层
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
        baiduMap.setMyLocationConfiguration(config);

        // 注册监听
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (null == bdLocation) {
                    return;
                }

                // onLocationUpdated runs first and may stop the client. The fields below are then
                // written again after the same coordinate check, so the shared PoiBean is
                // refreshed on every valid fix even when the map is not moved.
                onLocationUpdated(bdLocation);

                if ((bdLocation.getLatitude() == 0) || (bdLocation.getLongitude() == 0) || (bdLocation.getLatitude() == Double.MIN_VALUE) || (bdLocation.getLongitude() == Double.MIN_VALUE))
                    return;

                MyApplication.getContext().getPoiBean().setLongitude(bdLocation.getLongitude());
                MyApplication.getContext().getPoiBean().setLatitude(bdLocation.getLatitude());
                MyApplication.getContext().getPoiBean().setName("我的位置");
                MyApplication.getContext().getPoiBean().setCity(bdLocation.getCity());
                Log.e("url", bdLocation.getAltitude() + "=bdLocation.getAltitude()");
                MyApplication.getContext().getPoiBean().setAltitude(bdLocation.getAltitude());
                MyApplication.getContext().getPoiBean().setAddress(bdLocation.getAddrStr());
            }
        });
        locationClient.setLocOption(option);
        locationClient.start();
    }

    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // Only a finished change above level 17 is checked. For example, a zoom of 18 with
            // payment needed and MAP_VR not usable animates back to 15 and shows a toast. When no
            // payment is needed, any zoom is kept.
            if (status.zoom > 17) {
                try {

                    if (!CacheUtils.isNeedPay()) return;

                    if (!CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15));
                        Toast.makeText(requireActivity(), "继续放大地图，请解锁VIP会员", Toast.LENGTH_SHORT).show();
                        // A user who is not logged in sees the login dialog first, and the
                        // membership screen opens only when login succeeds.
                        if (!CacheUtils.isLogin()) {
                            LoginDialog loginDialog = new LoginDialog(context);
                            loginDialog.setLoginListener(new LoginDialog.LoginListener() {
                                @Override
                                public void onLoginSuccess() {
                                    openVip();
                                }
                            });
                            loginDialog.show();
                        } else {
                            openVip();
                        }
                    }
                } catch (NumberFormatException e) {

                }
            }
        }
    };

    public void moveToMyLocation() {
        // The flag is set before the client restarts, so the next accepted fix recentres the map
        // even if the stored position below is not yet usable.
        followLocation = true;
        if (locationClient != null) {
            locationClient.start();
            // 移动至当前位置
            MapStatus.Builder builder = new MapStatus.Builder();
            double latitude = MyApplication.getContext().getPoiBean().getLatitude();
            double longitude = MyApplication.getContext().getPoiBean().getLongitude();
            // When the shared position has not been filled, the method returns after restarting
            // the client, with no toast; the coming fix then recentres through followLocation.
            if ((latitude == 0) || (longitude == 0) || (latitude == Double.MIN_VALUE) || (longitude == Double.MIN_VALUE))
                return;
            builder.target(new LatLng(latitude, longitude));
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            Toast.makeText(requireActivity(), "已移动到当前位置", Toast.LENGTH_SHORT).show();
        } else {
            // With no client, location was never started, so the settings check and permission
            // request run instead.
            requestLocationPermission(true);
        }
    }

    public void requestLocationPermission(boolean isAuto) {
        // If location services are off, a dialog is shown and no permission is requested;
        // otherwise a grant leads to startLocation.
        if (checkLocationSettings()) {
            PermissionUtil.requestPermissions(this,
                    PermissionUtil.LOCATION_PERMISSION_TIP,
                    PermissionUtil.LOCATION_PERMISSIONS,
                    new PermissionUtil.PermissionCallback() {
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


    public void zoomIn() {
        // A step is animated only when there is room, so at the maximum level zoomIn does nothing;
        // zoomOut mirrors this at the minimum.
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    public void zoomOut() {
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    @Override
    protected void initView() {
        PanoramaRequest.getInstance(requireActivity());
        orientationSensor = new OrientationSensor(requireActivity());
        orientationSensor.setListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.ivZoomIn.setOnClickListener(this);
        binding.ivLocation.setOnClickListener(view -> moveToMyLocation());
        binding.ivZoomOut.setOnClickListener(this);
        binding.cardSearch.setOnClickListener(this);
        binding.adLayout.setVisibility(AdConfig.isShowAd() ? View.VISIBLE : View.INVISIBLE);
        binding.mapView.showZoomControls(false);
        baiduMap = binding.mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMapLoadedCallback(this);

        if (!TextUtils.isEmpty(AppUtil.getLabel(requireActivity()))) {
            binding.tvLabel.setText(AppUtil.getLabel(requireActivity()));
        }
    }

    private OrientationSensor orientationSensor;

    private boolean isLocationServiceEnabled() {
        // Below API 23, location is treated as on, so onMapLoaded goes straight to the permission
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return LocationSupportChecker.isLocationEnabled(requireActivity());
    }

    private boolean checkLocationSettings() {
        // On API 23 and up with location off, a dialog offers the system location settings, opened
        // with request code 9007, and the method returns false; in every other case it returns
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean gpsEnabled = LocationSupportChecker.isLocationEnabled(requireActivity());
            if (!gpsEnabled) {
                SettingsTipDialog.TipDialogBuilder builder = new SettingsTipDialog.TipDialogBuilder(context, getResources().getString(R.string.Tip), getResources().getString(R.string.Gps_Tip), getResources().getString(R.string.Oppo));
                builder.setCancelText(getResources().getString(R.string.Cancel));
                builder.setListener(new SettingsTipDialog.TipDialogListener() {
                    @Override
                    public void onConfirm() {
                        startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 9007);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                builder.show(false);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 9001 leads to recentring only if the location permissions are now held. Code 9007,
        // the return from the settings screen, requests permission again without checking whether
        // location was turned on.
        if (requestCode == 9001) {
            if (PermissionUtil.hasPermissions(context, PermissionUtil.LOCATION_PERMISSIONS)) {
                // 已获得定位权限，移动到当前位置
                moveToMyLocation();
            }
        } else if (requestCode == 9007) {
            // 从设置页面返回，重新检查权限
            PermissionUtil.requestPermissions(MapFragment.this,
                    PermissionUtil.LOCATION_PERMISSION_TIP,
                    PermissionUtil.LOCATION_PERMISSIONS,
                    new PermissionUtil.PermissionCallback() {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardSearch:
                SearchAddressActivity.start(requireActivity());
                break;
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;
            case R.id.ivMapType:
                // Steps to the type one below the current one and wraps to satellite at zero or
                // less. With normal as 1 and satellite as 2, normal gives 0 and becomes satellite,
                // and satellite gives 1, which is normal.
                int selectMap = baiduMap.getMapType() - 1;
                if (selectMap <= 0) {
                    selectMap = BaiduMap.MAP_TYPE_SATELLITE;
                }
                baiduMap.setMapType(selectMap);
                break;
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_map;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The manager is initialised with the application context before super.onCreate runs.
        this.initMapManager(MyApplication.getContext());
        super.onCreate(bundle);
    }

    @Override
    public void onMapLoaded() {
        // Only the map view's child at index 1 is inspected, and it is hidden only if it is an
        // ImageView or ZoomControls; any other view there stays visible.
        View childAt = binding.mapView.getChildAt(1);
        if (childAt != null && (childAt instanceof ImageView || childAt instanceof ZoomControls)) {
            // 缩放按钮
            childAt.setVisibility(View.INVISIBLE);
        }


        // Unlike requestLocationPermission, a disabled location service here just skips the
        // request, with no dialog.
        if (isLocationServiceEnabled()) {
            PermissionUtil.requestPermissions(this,
                    PermissionUtil.LOCATION_PERMISSION_TIP,
                    PermissionUtil.LOCATION_PERMISSIONS,
                    new PermissionUtil.PermissionCallback() {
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
    public void onAzimuthChanged(float azimuth) {
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        // Stopping here and starting in onResume means each return to the page begins a new burst
        // of fixes, which onLocationUpdated ends after its first accepted one.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        // The my-location layer and the orientation sensor pause with the client and resume in
        // onResume; both rely on initView having run.
        baiduMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        binding.mapView.onResume();
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
        baiduMap.setMyLocationEnabled(true);
        orientationSensor.start();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The map view writes its state into the same bundle after the fragment has saved its own.
        binding.mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view's lifecycle is forwarded by hand: onCreate here, and onResume, onPause,
        // onSaveInstanceState and onDestroy (in onDestroyView) in their overrides.
        binding.mapView.onCreate(getActivity(), savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed before super.onDestroyView is called.
        binding.mapView.onDestroy();
        super.onDestroyView();
    }
}
