/*
 * Concrete binding that adds nothing to ActivityHometownListBinding, whose constructor does every
 * view lookup.
 */
package com.calterix.klkaold.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityHometownListBindingImpl extends ActivityHometownListBinding {
    public ActivityHometownListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
