/*
 * Profile page: initView shows the app name and wires two rows. Tapping the sign-in row opens a
 * LoginDialog only while signed out, and the VIP row opens the VIP screen. The sign-in row's text
 * is refreshed from CacheUtils after a dialog sign-in and on every resume.
 */
package com.calterix.klkaold.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fhrj.swsjdt.R;
import com.calterix.klkaold.databinding.FragmentMeBinding;
import com.calterix.klkaold.widget.dialog.LoginDialog;
import com.calterix.net.CacheUtils;
import com.calterix.net.util.PublicUtil;

/**
 * 我的: the app name, the sign-in row and the VIP row.
 */
public class MeFragment extends BaseFragment<FragmentMeBinding> {

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.tvAppName.setText(PublicUtil.getAppName(context));
        binding.tvLogin.setOnClickListener(v -> {
            // While signed in, a tap on this row does nothing.
            if (!CacheUtils.isLogin()) {
                LoginDialog dialog = new LoginDialog(context);
                // The listener re-reads the login state, so the row updates right after signing
                // in.
                dialog.setLoginListener(this::showLoginState);
                dialog.show();
            }
        });
        binding.tvVip.setOnClickListener(v -> openVip());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume: the user may have signed in on another tab.
        showLoginState();
    }

    private void showLoginState() {
        // Decides only from CacheUtils.isLogin, so the text always matches the cached state at the
        // time of the call.
        binding.tvLogin.setText(CacheUtils.isLogin() ? "已登录" : "未登录，点击登录");
    }
}
