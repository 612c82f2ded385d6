package com.calterix.net;

import android.content.Context;

import com.calterix.net.common.vo.UserVO;
import com.calterix.net.constants.FeatureEnum;
import com.calterix.net.constants.SysConfigEnum;
import com.calterix.net.util.SharePreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The backend's config and the signed-in user, kept in memory and in SharedPreferences.
 */
public class CacheUtils {
    private static final String KEY_CONFIG = "sysConfig", KEY_USER = "loginUser";
    private static final Gson GSON = new Gson();
    private static volatile JsonObject config;
    private static volatile UserVO user;

    /** Loads what was stored, replacing all state (a new Application may find old statics). */
    public static void init(Context context) {
        config = GSON.fromJson((String) SharePreferenceUtils.get(KEY_CONFIG, ""), JsonObject.class);
        user = GSON.fromJson((String) SharePreferenceUtils.get(KEY_USER, ""), UserVO.class);
    }

    public static void setConfig(JsonObject value) {
        config = value;
        SharePreferenceUtils.put(KEY_CONFIG, value.toString());
    }

    public static void setUser(UserVO value) {
        user = value;
        SharePreferenceUtils.put(KEY_USER, GSON.toJson(value));
    }

    /** True until the backend's config says otherwise. */
    public static boolean isNeedPay() {
        return config == null || config.get("needPay").getAsBoolean();
    }

    public static boolean canUse(FeatureEnum feature) {
        return user != null && user.features != null && user.features.contains(feature.name());
    }

    public static boolean isLogin() {
        return user != null && user.token != null;
    }

    /** 0 while the config or the key is unknown. */
    public static int getConfigInt(SysConfigEnum key) {
        return config != null && config.has(key.name()) ? config.get(key.name()).getAsInt() : 0;
    }
}
