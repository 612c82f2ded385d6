/*
 * Concrete ActivityScenicWebviewBinding that adds nothing; the parent constructor does the single
 * lookup.
 */
package com.calterix.klkaold.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityScenicWebviewBindingImpl extends ActivityScenicWebviewBinding {
    public ActivityScenicWebviewBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
