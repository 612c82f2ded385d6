/*
 * Binding that holds a single VideoView, found by the videoView id in the constructor and kept in
 * a final field that is null when the layout lacks it.
 */
package com.calterix.klkaold.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fhrj.swsjdt.R;

public abstract class ActivityPlayLiveBinding extends ViewDataBinding {
    public final VideoView videoView;

    protected ActivityPlayLiveBinding(DataBindingComponent component, View root) {
        super(component, root);
        videoView = root.findViewById(R.id.videoView);
    }
}
