/*
 * Base for the app's activities. onCreate binds the subclass's layout into binding, turns on the
 * up arrow if asked, and registers with the default EventBus only when the activity has a
 * @Subscribe method. It then calls initView, so subclasses can use binding there. onDestroy
 * unregisters and dismisses the loading dialog. Subclasses supply getLayoutId and override the
 * hooks, and showVipDialog leads to PayVipActivity.
 */
package com.calterix.klkaold.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.calterix.klkaold.ui.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds getLayoutId's layout into {@link #binding}, registers on EventBus when the screen subscribes, then calls
 * initView.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends FragmentActivity {
    protected B binding;
    /**
     * Created on the first showLoading and then reused, so repeated calls show the same dialog.
     */
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId(Bundle savedInstanceState);

    public void initView() {
    }

    /** True shows an up arrow in the action bar that closes the screen. */
    public boolean homePressEnable() {
        return false;
    }

    public boolean clickViewCaptchaEnable() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView, which reads binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        if (homePressEnable() && getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Uses the same reflective check as the fragments, so an activity without subscriber
        // methods is never registered.
        if (BaseFragment.subscribes(this)) {
            EventBus.getDefault().register(this);
        }
        // Called last, after binding and EventBus registration are in place.
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        hideLoading();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is handled only when the subclass enabled the up arrow; otherwise the
        // framework handles it.
        if (item.getItemId() == android.R.id.home && homePressEnable()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showVipDialog() {
        new AlertDialog.Builder(this)
                .setTitle("VIP会员")
                .setMessage("该内容为VIP专享，开通VIP会员后即可查看")
                .setPositiveButton("开通VIP", (dialog, which) -> PayVipActivity.start(this))
                .setNegativeButton("取消", null)
                .show();
    }
}
