/*
 * Hosts five main pages in a pager that changes only on tab clicks, and asks for a second back
 * press before exiting. initView fills the fragment list in a fixed order (map, scenic, live,
 * radar, me) and gives it to MyPagerAdapter. Each tab listener passes the same index to
 * updateTabIcons and setCurrentItem, so list order, tab and icon slot must stay aligned.
 */
package com.calterix.klkaold.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fhrj.swsjdt.R;
import com.calterix.klkaold.databinding.ActivityMainBinding;
import com.calterix.klkaold.ui.fragment.MeFragment;
import com.calterix.klkaold.ui.fragment.RadarFragment;
import com.calterix.klkaold.ui.fragment.ScenicFragment;
import com.calterix.net.CacheUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Shared by reference with the adapter; its order fixes page indices 0 to 4.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    ScenicFragment scenicFragment;
    MeFragment meFragment;
    RadarFragment radarFragment;
    MainLiveFragment liveFragment;


    /**
     * Only the slot equal to selectPosition gets its selected image, so a value outside 0 to 4
     * leaves all five icons normal.
     */
    private void updateTabIcons(int selectPosition) {
        binding.img0.setImageResource(selectPosition == 0 ? R.mipmap.mainicon0_s : R.mipmap.mainicon0_n);
        binding.img1.setImageResource(selectPosition == 1 ? R.mipmap.mainicon1_s : R.mipmap.mainicon1_n);
        binding.img2.setImageResource(selectPosition == 2 ? R.mipmap.iconmain2_s : R.mipmap.iconmain2_n);
        binding.img3.setImageResource(selectPosition == 3 ? R.mipmap.north_s : R.mipmap.north_n);
        binding.img4.setImageResource(selectPosition == 4 ? R.mipmap.iconmain4_s : R.mipmap.iconmain4_n);
    }

    long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Because the time starts at 0, the first press always prompts. A press at 10000 ms
        // records that time. A press at 11200 ms (1200 elapsed) exits through super, while one at
        // 11600 ms prompts again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 1500) {
            Toast.makeText(this, "再按一次返回退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        scenicFragment = new ScenicFragment();
        meFragment = new MeFragment();
        radarFragment = new RadarFragment();
        liveFragment = MainLiveFragment.newInstance();
        fragments.add(MapFragment.newInstance());
        fragments.add(scenicFragment);
        fragments.add(liveFragment);
        fragments.add(radarFragment);
        fragments.add(meFragment);

        // Hiding tab1 keeps page 1 in the pager, but with swiping turned off nothing reaches it.
        if (CacheUtils.isNeedPay()) {
            binding.tab1.setVisibility(View.VISIBLE);
        } else {
            binding.tab1.setVisibility(View.GONE);
        }


        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(this);
        myPagerAdapter.setFragments(fragments);
        binding.viewPager.setAdapter(myPagerAdapter);
        // A limit of 4 with five pages keeps every page alive once created, whichever tab is
        // shown.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setUserInputEnabled(false);

        binding.tab0.setOnClickListener(v -> {
            updateTabIcons(0);
            binding.viewPager.setCurrentItem(0, false);
        });
        binding.tab1.setOnClickListener(v -> {
            updateTabIcons(1);
            binding.viewPager.setCurrentItem(1, false);
        });
        binding.tab2.setOnClickListener(v -> {
            updateTabIcons(2);
            binding.viewPager.setCurrentItem(2, false);
        });
        binding.tab3.setOnClickListener(v -> {
            updateTabIcons(3);
            if (radarFragment != null) {
                // Runs on every click of this tab, before the page switch, even when the tab is
                // already selected.
                radarFragment.checkGpsEnabled();
            }
            binding.viewPager.setCurrentItem(3, false);
        });
        binding.tab4.setOnClickListener(v -> {
            updateTabIcons(4);
            binding.viewPager.setCurrentItem(4, false);
        });

        updateTabIcons(0);
        binding.viewPager.setCurrentItem(0, false);
    }


    /**
     * Hands back the prebuilt instances instead of creating them, so each position needs a
     * fragment in the list before the pager asks for it; a null list means zero pages.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public int getItemCount() {
            return (fragments == null) ? 0 : fragments.size();
        }

    }

}
