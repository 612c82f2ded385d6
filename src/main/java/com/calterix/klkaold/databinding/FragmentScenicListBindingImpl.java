/*
 * Concrete FragmentScenicListBinding that adds nothing; the parent constructor does both view
 * lookups.
 */
package com.calterix.klkaold.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentScenicListBindingImpl extends FragmentScenicListBinding {
    public FragmentScenicListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
