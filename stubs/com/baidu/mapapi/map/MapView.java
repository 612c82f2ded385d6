// Stand-in for the Baidu map SDK's MapView: a plain view holding a BaiduMap; no map is rendered.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    // No zoom controls are drawn, so there is nothing to show or hide.
    public void showZoomControls(boolean show) {
    }

    // The lifecycle calls have no renderer to drive.
    public void onCreate(Context context, Bundle bundle) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public void onDestroy() {
    }

    // The map counts as loaded after its first layout; the callback runs once, after that pass.
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded && map.loadedCallback != null) {
            loaded = true;
            post(map.loadedCallback::onMapLoaded);
        }
    }
}
