/*
 * Binding for a list fragment that holds a RecyclerView and a TextView, both found by id once, in
 * the constructor, and kept as final fields.
 */
package com.calterix.klkaold.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fhrj.swsjdt.R;

/** Binding of layout/fragment_main_live. */
public abstract class FragmentMainLiveBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    protected FragmentMainLiveBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        // Nothing here links emptyView to the RecyclerView, so showing it when the list is empty
        // is up to the code that fills the list.
        emptyView = root.findViewById(R.id.emptyView);
    }
}
