package com.calterix.klkaold.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of a layout that no code binds: it holds only the root. */
public class ActivityPanoramaListBindingImpl extends ViewDataBinding {
    public ActivityPanoramaListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
