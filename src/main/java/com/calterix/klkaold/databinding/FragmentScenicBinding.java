/*
 * Binding for a fragment with a title, a search icon and a search row, a row of TextView entries
 * and a ViewPager, all found by id once, in the constructor.
 */
package com.calterix.klkaold.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fhrj.swsjdt.R;

/** Binding of layout/fragment_scenic. */
public abstract class FragmentScenicBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final ImageView ivSearch;
    public final LinearLayout searchLayout;
    /**
     * layoutPay is typed as TextView despite its name, so the layout must declare a TextView or a
     * subclass under that id, or the cast fails.
     */
    public final TextView layoutPay;
    public final TextView tvGuonei;
    public final TextView tvVR;
    public final TextView tvWorld;
    public final TextView tvJapan;
    /**
     * This is the older androidx.viewpager ViewPager, not the ViewPager2 in ActivityMainBinding,
     * so it takes a PagerAdapter.
     */
    public final ViewPager viewPager;

    protected FragmentScenicBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        ivSearch = root.findViewById(R.id.ivSearch);
        searchLayout = root.findViewById(R.id.searchLayout);
        layoutPay = root.findViewById(R.id.layoutPay);
        tvGuonei = root.findViewById(R.id.tvGuonei);
        tvVR = root.findViewById(R.id.tvVR);
        tvWorld = root.findViewById(R.id.tvWorld);
        tvJapan = root.findViewById(R.id.tvJapan);
        viewPager = root.findViewById(R.id.viewPager);
    }
}
