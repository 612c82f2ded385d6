/*
 * Web screen for a scenic spot: start puts the spot's name and url into intent extras. initView
 * titles the screen with the name, enables JavaScript, sets a plain WebViewClient and loads the
 * url.
 */
package com.calterix.klkaold.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.fhrj.swsjdt.R;
import com.calterix.klkaold.databinding.ActivityScenicWebviewBinding;
import com.calterix.net.common.vo.ScenicSpotVO;

/**
 * Shows a scenic spot's page (its url) in a WebView, titled with the spot's name.
 */
public class ScenicWebViewActivity extends BaseActivity<ActivityScenicWebviewBinding> {
    public static void start(Activity activity, ScenicSpotVO spot) {
        // The "name" and "url" keys must match the ones initView reads back.
        activity.startActivity(new Intent(activity, ScenicWebViewActivity.class)
                .putExtra("name", spot.getName()).putExtra("url", spot.getUrl()));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_scenic_webview;
    }

    @Override
    public boolean homePressEnable() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getIntent().getStringExtra("name"));
        // Panorama pages need JavaScript; links open inside this view.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        // Loaded only after the settings and client are set, so the first page already gets them.
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
