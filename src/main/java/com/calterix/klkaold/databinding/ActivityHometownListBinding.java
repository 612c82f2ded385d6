/*
 * Binding for a list screen with a search bar, a pull-to-refresh RecyclerView, an empty state with
 * a retry button and a FrameLayout container. Its eleven views are each found by id once, in the
 * constructor, and kept in final fields.
 */
package com.calterix.klkaold.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fhrj.swsjdt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binding of layout/activity_hometown_list. */
public abstract class ActivityHometownListBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final EditText etSearch;
    public final ImageView ivClear;
    public final Button btnSearch;
    public final TextView tvFindHometown;
    public final LinearLayout layoutFindHometown;
    /**
     * refreshLayout is typed as SmartRefreshLayout, so the layout must declare that widget under
     * this id, or the assignment throws ClassCastException.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout llEmpty;
    public final Button btRetry;
    public final FrameLayout bannerContainer;

    /**
     * The lookups run on the root passed in, after super, so every field is set exactly once here;
     * a layout that lacks an id leaves that field null.
     */
    protected ActivityHometownListBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        etSearch = root.findViewById(R.id.etSearch);
        // This is the only lookup whose id differs from the field name (iv_clear against ivClear),
        // so renaming the id in the layout must follow that id, not the field.
        ivClear = root.findViewById(R.id.iv_clear);
        btnSearch = root.findViewById(R.id.btnSearch);
        tvFindHometown = root.findViewById(R.id.tvFindHometown);
        layoutFindHometown = root.findViewById(R.id.layoutFindHometown);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        llEmpty = root.findViewById(R.id.llEmpty);
        btRetry = root.findViewById(R.id.btRetry);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }
}
