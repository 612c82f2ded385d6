/*
 * Binding that exposes one Button, btnPay, found by id in the constructor and kept in a final
 * field that is null if the layout lacks that id.
 */
package com.calterix.klkaold.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fhrj.swsjdt.R;

public abstract class ActivityPayVipBinding extends ViewDataBinding {
    public final Button btnPay;

    protected ActivityPayVipBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnPay = root.findViewById(R.id.btnPay);
    }
}
