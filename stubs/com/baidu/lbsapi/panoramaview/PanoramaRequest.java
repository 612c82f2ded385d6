// Stand-in for the Baidu panorama SDK's PanoramaRequest: the shared request object (no panorama server).
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

public class PanoramaRequest {
    private static PanoramaRequest instance;

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }
}
