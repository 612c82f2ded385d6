/*
 * Binding that holds a RecyclerView and a TextView, tvEmpty, both found by id when constructed and
 * kept as final fields.
 */
package com.calterix.klkaold.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fhrj.swsjdt.R;

public abstract class FragmentScenicListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;

    protected FragmentScenicListBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        // Nothing here ties tvEmpty to the list's contents; the code that fills the RecyclerView
        // decides when to show it.
        tvEmpty = root.findViewById(R.id.tvEmpty);
    }
}
