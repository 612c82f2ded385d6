/*
 * VIP screen opened through start from any Context; it shows an up arrow, sets its own title and
 * wires the pay button.
 */
package com.calterix.klkaold.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calterix.klkaold.databinding.ActivityPayVipBinding;
import com.fhrj.swsjdt.R;

/**
 * The VIP screen: what VIP unlocks. Billing is not rebuilt, so paying only says it is unavailable.
 */
public class PayVipActivity extends BaseActivity<ActivityPayVipBinding> {
    public static void start(Context context) {
        context.startActivity(new Intent(context, PayVipActivity.class));
    }

    @Override
    public boolean homePressEnable() {
        return true;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pay_vip;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("开通VIP会员");
        // A tap only shows a short toast; no payment flow starts.
        binding.btnPay.setOnClickListener(v -> Toast.makeText(this, "暂不支持在此支付", Toast.LENGTH_SHORT).show());
    }
}
