/*
 * Reads and writes one private preferences file through NetApplication's context, so it needs
 * NetApplication.onCreate to have run first.
 */
package com.calterix.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calterix.net.NetApplication;

/**
 * Values in the app's one preferences file.
 */
public class SharePreferenceUtils {
    public static final String NAME = "app_prefs";

    private static SharedPreferences prefs() {
        return NetApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored value as stored (Boolean, String, Integer, Long or Float), or defaultValue. */
    public static Object get(String key, Object defaultValue) {
        // Reading through getAll returns the value with the type it was stored as, without the
        // caller naming that type.
        Object value = prefs().getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, null included, is saved as its String.valueOf text, so a Double
            // comes back as a String and null as the text null.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background; a get right after already sees the value in
        // memory.
        editor.apply();
    }
}
