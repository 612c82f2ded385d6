/*
 * Search screen opened by start from any Context; its code gives it an up arrow and a fixed title
 * and nothing else.
 */
package com.calterix.klkaold.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fhrj.swsjdt.R;
import com.calterix.klkaold.databinding.ActivitySearchAddressBinding;

/**
 * Address search: the first commit gives it nothing beyond opening with its title.
 */
public class SearchAddressActivity extends BaseActivity<ActivitySearchAddressBinding> {
    public static void start(Context context) {
        // No extras are passed, so a plain Context is all the caller needs.
        context.startActivity(new Intent(context, SearchAddressActivity.class));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search_address;
    }

    @Override
    public boolean homePressEnable() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("搜索地址");
    }
}
