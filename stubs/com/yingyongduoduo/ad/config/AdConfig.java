// Stand-in for the yingyongduoduo ad library's AdConfig: there is no ad service, so no ads show.
package com.yingyongduoduo.ad.config;

public class AdConfig {
    public static boolean isShowAd() {
        return false;
    }
}
