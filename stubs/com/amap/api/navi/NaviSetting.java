// Stand-in for the AMap navigation SDK's NaviSetting: records the privacy consent.
package com.amap.api.navi;

import android.content.Context;

public class NaviSetting {
    public static boolean privacyContains, privacyShow, privacyAgree;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }
}
