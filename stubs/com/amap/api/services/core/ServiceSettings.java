// Stand-in for the AMap search SDK's ServiceSettings: records the privacy consent.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    public static boolean privacyContains, privacyShow, privacyAgree;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }
}
