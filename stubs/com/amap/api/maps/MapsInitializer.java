// Stand-in for the AMap map SDK's MapsInitializer: records the set-up and the privacy consent.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public class MapsInitializer {
    public static boolean initialized, privacyContains, privacyShow, privacyAgree;

    public static void initialize(Context context) throws RemoteException {
        initialized = true;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }
}
