/*
 * Binding for the main screen that holds a ViewPager2, five LinearLayout tabs and five ImageViews.
 * All eleven are found by id once, in the constructor, and kept as final fields.
 */
package com.calterix.klkaold.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fhrj.swsjdt.R;

/** Binding of layout/activity_main. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * ViewPager2 only takes a RecyclerView.Adapter, unlike the older ViewPager used in
     * FragmentScenicBinding.
     */
    public final ViewPager2 viewPager;
    public final LinearLayout tab0;
    public final LinearLayout tab1;
    public final LinearLayout tab2;
    public final LinearLayout tab3;
    public final LinearLayout tab4;
    public final ImageView img0;
    public final ImageView img1;
    public final ImageView img2;
    public final ImageView img3;
    public final ImageView img4;

    protected ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        viewPager = root.findViewById(R.id.viewPager);
        // The tabs and images are separate numbered fields rather than arrays, so adding a sixth
        // tab needs a new field and a new lookup here.
        tab0 = root.findViewById(R.id.tab0);
        tab1 = root.findViewById(R.id.tab1);
        tab2 = root.findViewById(R.id.tab2);
        tab3 = root.findViewById(R.id.tab3);
        tab4 = root.findViewById(R.id.tab4);
        img0 = root.findViewById(R.id.img0);
        img1 = root.findViewById(R.id.img1);
        img2 = root.findViewById(R.id.img2);
        img3 = root.findViewById(R.id.img3);
        img4 = root.findViewById(R.id.img4);
    }
}
