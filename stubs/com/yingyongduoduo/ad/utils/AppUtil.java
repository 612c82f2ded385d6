// Stand-in for the yingyongduoduo ad library's AppUtil: the app's label from the PackageManager.
package com.yingyongduoduo.ad.utils;

import android.content.Context;

public class AppUtil {
    public static String getLabel(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
