// Stand-in for the yingyongduoduo ad library's PreferenceUtils: values go to the application's SharedPreferences.
package com.yingyongduoduo.ad.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = ActivityThread.currentApplication().getSharedPreferences("ad_preferences", Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
