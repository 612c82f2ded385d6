package com.calterix.klkaold.ui.adapter;

import android.content.Context;

import com.calterix.net.common.vo.ScenicSpotVO;

/**
 * Scenic spots and hometown street views, by name with a VIP mark.
 */
public class HometownListAdapter extends NameVipAdapter<ScenicSpotVO> {
    public HometownListAdapter(Context context) {
        super(context);
    }

    @Override
    String getName(ScenicSpotVO item) {
        return item.getName();
    }

    @Override
    boolean isVip(ScenicSpotVO item) {
        return item.isVip();
    }
}
