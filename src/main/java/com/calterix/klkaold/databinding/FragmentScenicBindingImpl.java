/*
 * Concrete FragmentScenicBinding with no additions; construction only forwards the component and
 * root.
 */
package com.calterix.klkaold.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentScenicBindingImpl extends FragmentScenicBinding {
    public FragmentScenicBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
