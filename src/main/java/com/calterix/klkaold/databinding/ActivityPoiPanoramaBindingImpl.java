package com.calterix.klkaold.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of a layout that no code binds: it holds only the root. */
public class ActivityPoiPanoramaBindingImpl extends ViewDataBinding {
    public ActivityPoiPanoramaBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
