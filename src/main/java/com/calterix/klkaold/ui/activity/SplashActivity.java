/*
 * Launch screen: if the "isReadPrivacy" preference is already set, it goes straight on. Otherwise
 * a dialog the user cannot dismiss asks for consent. Agreeing saves the flag and goes on, and
 * declining finishes the activity. Going on sets up third-party SDKs, opens MainActivity and
 * closes this screen.
 */
package com.calterix.klkaold.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.fhrj.swsjdt.R;
import com.calterix.klkaold.MyApplication;
import com.calterix.klkaold.databinding.ActivitySplashBinding;
import com.calterix.net.util.SharePreferenceUtils;

/**
 * Launcher: asks for privacy consent once, then sets up the SDKs and opens the main screen.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        super.initView();
        // The default false means that on a first launch the consent dialog shows.
        if ((boolean) SharePreferenceUtils.get("isReadPrivacy", false)) {
            goOn();
            return;
        }
        // Not cancelable, so back or an outside tap cannot skip the choice.
        new AlertDialog.Builder(this)
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎使用本应用！我们会在您同意后获取位置信息，用于地图定位、街景与雷达功能，"
                        + "并初始化地图与定位服务。请阅读并同意用户协议与隐私政策后继续使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The flag is saved before going on, so later launches skip the dialog.
                    SharePreferenceUtils.put("isReadPrivacy", true);
                    goOn();
                })
                .setNegativeButton("不同意", (dialog, which) -> finish())
                .show();
    }

    /**
     * The SDKs are set up only on this path, that is, after consent has been given.
     */
    private void goOn() {
        ((MyApplication) getApplication()).initThirdPartySdks();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }
}
