/*
 * Binding that holds one WebView, looked up by the webView id when constructed and kept in a final
 * field that is null if the layout has no such id.
 */
package com.calterix.klkaold.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fhrj.swsjdt.R;

public abstract class ActivityScenicWebviewBinding extends ViewDataBinding {
    public final WebView webView;

    protected ActivityScenicWebviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        webView = root.findViewById(R.id.webView);
    }
}
