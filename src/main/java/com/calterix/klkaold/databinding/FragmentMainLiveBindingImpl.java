/*
 * Concrete FragmentMainLiveBinding with no additions; construction only forwards the component and
 * root.
 */
package com.calterix.klkaold.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMainLiveBindingImpl extends FragmentMainLiveBinding {
    public FragmentMainLiveBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
