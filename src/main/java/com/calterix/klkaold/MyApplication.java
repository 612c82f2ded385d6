/*
 * Application subclass that publishes itself and a shared PoiBean through static fields and
 * installs MultiDex. On create it sets up CacheUtils and AppInitializer, and pre-initialises
 * UMConfigure while the stored privacy flag is still false. initThirdPartySdks separately records
 * privacy consent and initialises the Baidu and AMap map, location, search and navigation SDKs.
 */
package com.calterix.klkaold;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.NaviSetting;
import com.amap.api.services.core.ServiceSettings;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.calterix.klkaold.bean.PoiBean;
import com.calterix.klkaold.util.AppInitializer;
import com.calterix.net.CacheUtils;
import com.calterix.net.NetApplication;
import com.calterix.net.util.PublicUtil;
import com.calterix.net.util.SharePreferenceUtils;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends NetApplication {
    /**
     * Assigned in onCreate, so getContext returns null until then.
     */
    private static MyApplication instance;
    /**
     * Replaced by a new PoiBean on each onCreate. Writers and readers share this one public static
     * object.
     */
    public static PoiBean poiBean;
    public static PoiBean getPoiBean() {
        return poiBean;
    }
    public static MyApplication getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context exists when MultiDex installs.
        MultiDex.install(this);
    }

    public void initThirdPartySdks() {
        //地图初始化
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        // If initializing with the application context throws, the exception is printed and
        // initialization is retried with the Application object itself.
        try {
            SDKInitializer.initialize(getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        SDKInitializer.setCoordType(CoordType.BD09LL);
        LocationClient.setAgreePrivacy(true);
        // 高德
        AMapLocationClient.updatePrivacyShow(MyApplication.this, true, true);
        AMapLocationClient.updatePrivacyAgree(MyApplication.this, true);
        ServiceSettings.updatePrivacyShow(this.getApplicationContext(), true, true);
        ServiceSettings.updatePrivacyAgree(this.getApplicationContext(), true);
        // getContext() here needs onCreate to have run first. A RemoteException is printed and
        // swallowed, and the AMapLocationClient and NaviSetting calls below still run.
        try {
            MapsInitializer.initialize(getContext().getApplicationContext());
            MapsInitializer.updatePrivacyShow(getApplicationContext(), true, true);
            MapsInitializer.updatePrivacyAgree(getApplicationContext(), true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
        NaviSetting.updatePrivacyShow(getApplicationContext(), true, true);
        NaviSetting.updatePrivacyAgree(getApplicationContext(), true);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        poiBean = new PoiBean();
        CacheUtils.init(this);
        AppInitializer.init(this);
        // The stored value is cast and unboxed to boolean and defaults to false when absent. The
        // app key and channel come from manifest metadata through PublicUtil.metadata.
        boolean isReadPrivacy = (boolean) SharePreferenceUtils.get("isReadPrivacy", false);
        if (!isReadPrivacy) {
            UMConfigure.preInit(this, PublicUtil.metadata(this, "UMENG_APPKEY"), PublicUtil.metadata(this, "UMENG_CHANNEL"));
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }
}
