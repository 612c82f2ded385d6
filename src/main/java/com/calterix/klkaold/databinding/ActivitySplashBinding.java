/*
 * Binding with no view fields; it only passes the component and root on to ViewDataBinding.
 */
package com.calterix.klkaold.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    protected ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
