/*
 * Concrete ActivityRadarBinding with no additions; construction only forwards the component and
 * root.
 */
package com.calterix.klkaold.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRadarBindingImpl extends ActivityRadarBinding {
    public ActivityRadarBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
