/*
 * Feeds live video sources to NameVipAdapter by giving it each source's name and VIP flag; the
 * base class does the inflating, binding and click handling.
 */
package com.calterix.klkaold.ui.adapter;

import android.content.Context;

import com.calterix.net.common.vo.VideoSourceVO;

/**
 * Live video sources, by name with a VIP mark.
 */
public class LiveListAdapter extends NameVipAdapter<VideoSourceVO> {
    public LiveListAdapter(Context context) {
        super(context);
    }

    @Override
    String getName(VideoSourceVO item) {
        return item.getName();
    }

    @Override
    boolean isVip(VideoSourceVO item) {
        return item.isVip();
    }
}
