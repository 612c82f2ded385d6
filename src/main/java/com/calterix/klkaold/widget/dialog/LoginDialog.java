/*
 * Builds a sign-in form in code: two fields and a button stacked with 16dp padding. A tap checks
 * both fields are non-empty, then runs the blocking backend call on ApiClient's pool and posts the
 * reply back to the main looper. There a reply without data shows its message; otherwise the user
 * is cached, the listener is told and the dialog closes.
 */
package com.calterix.klkaold.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calterix.net.ApiClient;
import com.calterix.net.ApiResponse;
import com.calterix.net.CacheUtils;
import com.calterix.net.common.vo.UserVO;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with account and password through the backend; success stores the user and calls the listener.
 */
public class LoginDialog extends Dialog {
    public interface LoginListener {
        void onLoginSuccess();
    }

    private LoginListener loginListener;

    public LoginDialog(Context context) {
        super(context);
        setTitle("登录");
        EditText etAccount = new EditText(context);
        etAccount.setHint("请输入账号");
        EditText etPassword = new EditText(context);
        etPassword.setHint("请输入密码");
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button btnLogin = new Button(context);
        btnLogin.setText("登录");
        // Only the account is trimmed; spaces in the password are kept as typed.
        btnLogin.setOnClickListener(v -> login(etAccount.getText().toString().trim(), etPassword.getText().toString()));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels; e.g. density 3 gives 48.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(etAccount);
        layout.addView(etPassword);
        layout.addView(btnLogin);
        setContentView(layout);
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    private void login(String account, String password) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(getContext(), "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("account", account);
        body.put("password", password);
        // ApiClient.request blocks on the network, so it runs off the UI thread and the Toast and
        // listener work must return to the main looper.
        ApiClient.EXECUTOR.execute(() -> {
            ApiResponse<UserVO> response = ApiClient.request(getContext(), "api/user/login", body, UserVO.class);
            new Handler(Looper.getMainLooper()).post(() -> {
                // ApiClient's own failures have null data and a message, so this one check covers
                // network errors and replies without a user.
                if (response.getData() == null) {
                    Toast.makeText(getContext(), response.msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored before the listener runs, so code in onLoginSuccess already sees the new
                // user in CacheUtils.
                CacheUtils.setUser(response.getData());
                // Called without a null check, so setLoginListener must come before a login can
                // succeed.
                loginListener.onLoginSuccess();
                dismiss();
            });
        });
    }
}
