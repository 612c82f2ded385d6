/*
 * Shows a scenic-view screen: a ViewPager of three ScenicListFragment pages keyed "baidu",
 * "720yun" and "google", each paired with a header tab. Tab clicks and page swipes both go through
 * selectTab, which restyles the tabs, stores the current key in curMap and moves the pager, so
 * header and pager stay in step. The search icon opens HometownListActivity with curMap, and the
 * search bar opens SearchAddressActivity. initView builds all of this and then initialises a
 * BMapManager, showing a toast if that fails.
 */
package com.calterix.klkaold.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.lbsapi.BMapManager;
import com.fhrj.swsjdt.R;
import com.calterix.klkaold.MyApplication;
import com.calterix.klkaold.databinding.FragmentScenicBinding;
import com.calterix.klkaold.ui.activity.SearchAddressActivity;
import com.calterix.klkaold.ui.activity.HometownListActivity;
import com.calterix.net.CacheUtils;
import com.calterix.net.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 实景
 */
public class ScenicFragment extends BaseFragment<FragmentScenicBinding> implements View.OnClickListener {
    /**
     * The "google" page is built with a first argument of true and the other two with false.
     */
    private ScenicListFragment baiduFragment, googleFragment, vrFragment;
    private String curMap = "baidu";
    private List<Fragment> fragments;

    /**
     * Created lazily in initBaiduMap and reused if already present.
     */
    private BMapManager mapManager = null;

    private void setupViewPager() {
        baiduFragment = ScenicListFragment.newInstance(false, "baidu", false);
        vrFragment = ScenicListFragment.newInstance(false, "720yun", false);
        googleFragment = ScenicListFragment.newInstance(true, "google", false);
        // A limit of 4 is more than the three pages, so every page stays created;
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the one shown.
        binding.viewPager.setOffscreenPageLimit(4);
        fragments = new ArrayList<>();
        // The add order fixes the positions that selectTab and onClick rely on: 0 is "baidu", 1 is
        // "720yun", 2 is "google".
        fragments.add(baiduFragment);
        fragments.add(vrFragment);
        fragments.add(googleFragment);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through selectTab, so tab styling and curMap follow the page shown.
                selectTab(position);
            }
        });
    }

    private void initViews() {
        binding.tvTitle.setText(PublicUtil.getAppName(context));
        binding.ivSearch.setOnClickListener(this);
        binding.tvGuonei.setOnClickListener(this);
        binding.tvVR.setOnClickListener(this);
        binding.tvWorld.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        // Set once here; onResume re-checks only the search icon.
        binding.layoutPay.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);
        setupViewPager();
        selectTab(0);
        // The map manager is given the application context rather than the fragment's own context.
        initBaiduMap(requireContext().getApplicationContext());
    }


    /**
     * All four tabs are reset first, including tvJapan, which has no page. Only the chosen tab is
     * then marked, and curMap is set for the spot list search.
     */
    private void selectTab(int position) {
        binding.tvJapan.setTextColor(getResources().getColor(R.color.gray_text_color));
        binding.tvGuonei.setTextColor(getResources().getColor(R.color.gray_text_color));
        binding.tvVR.setTextColor(getResources().getColor(R.color.gray_text_color));
        binding.tvWorld.setTextColor(getResources().getColor(R.color.gray_text_color));
        binding.tvJapan.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        binding.tvGuonei.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        binding.tvVR.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        binding.tvWorld.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        binding.tvJapan.setSelected(false);
        binding.tvGuonei.setSelected(false);
        binding.tvVR.setSelected(false);
        binding.tvWorld.setSelected(false);
        switch (position) {
            case 0:
                // curMap is the key passed to HometownListActivity when the search icon is tapped.
                curMap = "baidu";
                binding.tvGuonei.setSelected(true);
                binding.tvGuonei.setTextColor(getResources().getColor(R.color.black));
                binding.tvGuonei.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.bottom_line);
                break;
            case 1:
                curMap = "720yun";
                binding.tvVR.setSelected(true);
                binding.tvVR.setTextColor(getResources().getColor(R.color.black));
                binding.tvVR.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.bottom_line);
                break;
            case 2:
                curMap = "google";
                binding.tvWorld.setSelected(true);
                binding.tvWorld.setTextColor(getResources().getColor(R.color.black));
                binding.tvWorld.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.bottom_line);
                break;
            // A position outside 0 to 2 leaves every tab cleared and curMap unchanged.
            default:
                break;
        }
        // When called from onPageSelected, this targets the page already shown.
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_scenic;
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // INVISIBLE keeps the icon's space when hidden. The check runs on every resume, so a
        // change in pay state shows on return.
        binding.ivSearch.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // tvJapan is never given this listener, so it has no case here.
        switch (view.getId()) {
            case R.id.tvGuonei:
                selectTab(0);
                break;
            case R.id.tvVR:
                selectTab(1);
                break;
            case R.id.tvWorld:
                selectTab(2);
                break;
            case R.id.ivSearch:
                HometownListActivity.start(context, curMap);
                break;
            case R.id.searchLayout:
                SearchAddressActivity.start(context);
                break;
        }
    }

    /**
     * init runs on every call, even when the manager is reused; its callback code is ignored, and
     * a false return only shows a toast.
     */
    public void initBaiduMap(Context context) {
        if (null == mapManager) {
            mapManager = new BMapManager(context);
        }
        if (!mapManager.init(code -> {
        })) {
            Toast.makeText(MyApplication.getContext().getApplicationContext(), "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }
}
