/*
 * Binding for the map fragment that holds a Baidu MapView, four TextView controls, two containers
 * and a label, each found by id once, in the constructor.
 */
package com.calterix.klkaold.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.fhrj.swsjdt.R;

/** Binding of layout/fragment_map. */
public abstract class FragmentMapBinding extends ViewDataBinding {
    /**
     * The binding only finds the MapView; the fragment still has to forward lifecycle calls such
     * as onResume and onDestroy to it.
     */
    public final MapView mapView;
    /**
     * The iv-prefixed controls are declared as TextView, so the layout must use a TextView or a
     * subclass under these ids, or the assignment throws ClassCastException.
     */
    public final TextView ivMapType;
    public final TextView ivZoomIn;
    public final TextView ivZoomOut;
    public final TextView ivLocation;
    public final LinearLayout cardSearch;
    public final FrameLayout adLayout;
    public final TextView tvLabel;

    protected FragmentMapBinding(DataBindingComponent component, View root) {
        super(component, root);
        mapView = root.findViewById(R.id.mapView);
        ivMapType = root.findViewById(R.id.ivMapType);
        ivZoomIn = root.findViewById(R.id.ivZoomIn);
        ivZoomOut = root.findViewById(R.id.ivZoomOut);
        ivLocation = root.findViewById(R.id.ivLocation);
        cardSearch = root.findViewById(R.id.cardSearch);
        adLayout = root.findViewById(R.id.adLayout);
        tvLabel = root.findViewById(R.id.tvLabel);
    }
}
