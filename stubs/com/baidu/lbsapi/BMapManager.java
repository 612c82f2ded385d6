// Stand-in for the Baidu panorama SDK's BMapManager: there is no key server to check, so init succeeds.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public interface MKGeneralListener {
        void onGetPermissionState(int state);
    }

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        return true;
    }
}
