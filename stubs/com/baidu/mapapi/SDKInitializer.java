// Stand-in for the Baidu map SDK's SDKInitializer: records the privacy consent, the set-up and the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static boolean agreePrivacy;
    public static boolean initialized;
    public static CoordType coordType;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
