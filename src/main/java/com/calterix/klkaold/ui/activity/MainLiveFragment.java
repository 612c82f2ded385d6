/*
 * Shows a vertical list of video sources and opens a player for the tapped one, sending VIP
 * entries to the membership screen when access is missing. onViewReady starts loadVideoSources,
 * which makes the list adapter and asks VideoSourceLoader for data. The result reaches
 * showVideoList on the UI thread, or the empty view is shown when the loader returns null. Each
 * tap goes through onVideoClicked, which picks PlayLiveActivity or openVip.
 */
package com.calterix.klkaold.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fhrj.swsjdt.R;
import com.calterix.klkaold.data.VideoSourceLoader;
import com.calterix.klkaold.databinding.FragmentMainLiveBinding;
import com.calterix.klkaold.ui.adapter.LiveListAdapter;
import com.calterix.klkaold.ui.fragment.BaseFragment;
import com.calterix.net.CacheUtils;
import com.calterix.net.common.vo.VideoSourceVO;
import com.calterix.net.constants.FeatureEnum;

import java.util.List;

public class MainLiveFragment extends BaseFragment<FragmentMainLiveBinding> {
    public static MainLiveFragment newInstance() {
        return new MainLiveFragment();
    }

    private LiveListAdapter adapter;

    private void loadVideoSources() {
        // A new adapter is made on every load, and showVideoList attaches whichever one is current
        // when the data arrives.
        adapter = new LiveListAdapter(requireActivity());
        adapter.setOnItemClickListener(this::onVideoClicked);

        VideoSourceLoader.load(new VideoSourceLoader.Callback() {

            @Override
            public void onLoaded(List<VideoSourceVO> list) {
                // View changes from the load callback are posted to the UI thread. They are
                // dropped if the fragment has left its activity or lost its view by then.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        if (list != null) {
                            showVideoList(list);
                        } else {
                            // 视频加载失败
                            binding.emptyView.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

    }

    private void showVideoList(List<VideoSourceVO> list) {
        // An empty list counts as success but returns here before any setup, so the recycler gets
        // no layout manager or adapter and the empty view stays as it was.
        if (list == null || list.isEmpty()) {
            return;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);

        adapter.setData(list);
    }


    private void onVideoClicked(VideoSourceVO vo) {
        // The membership screen opens only for a VIP item when payment is needed and the MAP_VR
        // feature cannot be used; every other case, including all non-VIP items, goes straight to
        // the player.
        if (vo.isVip()) {
            if (CacheUtils.isNeedPay()) {
                if (!CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                    openVip();
                    return;
                }
            }
        }
        PlayLiveActivity.start(requireActivity(), vo);
    }

    @Override
    protected void onViewReady() {
        // Loading runs each time the view becomes ready, so a recreated view fetches the list
        // again.
        super.onViewReady();
        loadVideoSources();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main_live;
    }
}
