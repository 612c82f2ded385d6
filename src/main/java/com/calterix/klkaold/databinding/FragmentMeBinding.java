/*
 * Binding that exposes three TextViews, tvAppName, tvLogin and tvVip, each found by id once, in
 * the constructor, and held in a final field.
 */
package com.calterix.klkaold.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fhrj.swsjdt.R;

public abstract class FragmentMeBinding extends ViewDataBinding {
    public final TextView tvAppName;
    public final TextView tvLogin;
    public final TextView tvVip;

    /**
     * A layout without one of these ids leaves that field null instead of failing here.
     */
    protected FragmentMeBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvAppName = root.findViewById(R.id.tvAppName);
        tvLogin = root.findViewById(R.id.tvLogin);
        tvVip = root.findViewById(R.id.tvVip);
    }
}
