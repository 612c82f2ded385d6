/*
 * Concrete ActivitySearchAddressBinding that adds nothing; it holds only the root, set through the
 * parent constructor.
 */
package com.calterix.klkaold.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySearchAddressBindingImpl extends ActivitySearchAddressBinding {
    public ActivitySearchAddressBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
