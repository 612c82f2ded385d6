package com.calterix.klkaold.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.yingyongduoduo.ad.config.AdConfig;

/**
 * The banner slot: its container shows only when ads are on (the ad library's banner itself is
 * not part of this app).
 */
public class BannerLoader {
    public static void load(ViewGroup container, Activity activity) {
        container.setVisibility(AdConfig.isShowAd() ? View.VISIBLE : View.GONE);
    }
}
