/*
 * Binding for the radar screen that BaiduRadarFragment drives: a RadarView, two LinearLayouts and
 * three TextViews, all found by id once, in the constructor.
 */
package com.calterix.klkaold.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calterix.klkaold.widget.RadarView;
import com.fhrj.swsjdt.R;

/** Binding of layout/activity_radar. */
public abstract class ActivityRadarBinding extends ViewDataBinding {
    /**
     * RadarView is the app's own widget class, so the layout must declare it under this id for the
     * cast on assignment to succeed.
     */
    public final RadarView radarView;
    /**
     * BaiduRadarFragment shows this row only on API 24 and up, where constellation types are
     * available.
     */
    public final LinearLayout llSatelliteType;
    public final LinearLayout layoutLocationTip;
    /**
     * The fragment writes used and total satellite counts here as "used/total", and writes the
     * rounded fix radius followed by " M" into tvAccuracy.
     */
    public final TextView tvSatelliteCount;
    public final TextView tvAccuracy;
    public final TextView tvDirection;

    protected ActivityRadarBinding(DataBindingComponent component, View root) {
        super(component, root);
        radarView = root.findViewById(R.id.radarView);
        llSatelliteType = root.findViewById(R.id.llSatelliteType);
        layoutLocationTip = root.findViewById(R.id.layoutLocationTip);
        tvSatelliteCount = root.findViewById(R.id.tvSatelliteCount);
        tvAccuracy = root.findViewById(R.id.tvAccuracy);
        tvDirection = root.findViewById(R.id.tvDirection);
    }
}
