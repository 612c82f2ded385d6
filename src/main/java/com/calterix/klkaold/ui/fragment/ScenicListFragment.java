/*
 * One list page of scenic spots. newInstance stores the region flag, tag and hometown flag as
 * arguments. initView sets up a HometownListAdapter in a vertical list and requests page 0 for
 * that tag with an empty keyword, passing a new event object. onPage runs on the main thread,
 * accepts only that same object, fills the list and toggles the empty view. Tapping a spot opens
 * either the VIP screen or the spot's web page.
 */
package com.calterix.klkaold.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fhrj.swsjdt.R;
import com.calterix.klkaold.api.ScenicSpotApi;
import com.calterix.klkaold.data.event.ScenicSpotPageEvent;
import com.calterix.klkaold.databinding.FragmentScenicListBinding;
import com.calterix.klkaold.ui.activity.ScenicWebViewActivity;
import com.calterix.klkaold.ui.adapter.HometownListAdapter;
import com.calterix.net.CacheUtils;
import com.calterix.net.PagedList;
import com.calterix.net.common.dto.SearchScenicSpotDto;
import com.calterix.net.common.vo.ScenicSpotVO;
import com.calterix.net.constants.FeatureEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the scenic tab: the first page of spots for its tag.
 */
public class ScenicListFragment extends BaseFragment<FragmentScenicListBinding> {
    private HometownListAdapter adapter;
    /** This page's own event, of the base type so HometownListActivity (it takes every StreetListEvent) never gets it. */
    private ScenicSpotPageEvent event;

    /**
     * The values go in as arguments, so they are still there when the system recreates the
     * fragment.
     */
    public static ScenicListFragment newInstance(boolean international, String tag, boolean isHometown) {
        Bundle args = new Bundle();
        args.putBoolean("international", international);
        args.putString("tag", tag);
        args.putBoolean("isHometown", isHometown);
        ScenicListFragment fragment = new ScenicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_scenic_list;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new HometownListAdapter(context);
        adapter.setOnItemClickListener(this::openScenicSpot);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);

        // The request HometownListActivity makes for its first browse page, for this page's tag.
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setInternational(requireArguments().getBoolean("international"));
        // The isHometown argument maps onto the dto's user-upload flag.
        dto.setUserUpload(requireArguments().getBoolean("isHometown"));
        dto.setKeyword("");
        dto.setTag(requireArguments().getString("tag"));
        // Only page 0 is requested; this page never asks for more.
        dto.setPageIndex(0);
        event = new ScenicSpotPageEvent();
        // The response comes back later through EventBus as this same event object, which onPage
        // matches.
        ScenicSpotApi.searchScenicSpot(dto, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPage(ScenicSpotPageEvent e) {
        // Every posted ScenicSpotPageEvent reaches each subscribed page, so a reference check
        // keeps the other pages' results out. For example, with two tabs open, each receives both
        // events but keeps only its own.
        if (e != event) {
            return;
        }
        PagedList<ScenicSpotVO> page = e.response.getData();
        // A missing page passes null, which the adapter turns into an empty list; the count is
        // then 0 and the empty view shows.
        adapter.setData(page == null ? null : page.getContent());
        binding.tvEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /** As HometownListActivity opens a spot, with the VIP screen for the VIP dialog. */
    private void openScenicSpot(ScenicSpotVO spot) {
        // The VIP screen opens only when all three hold: the spot is VIP, payment is needed and
        // MAP_VR is not usable. A free spot, or a user who may use MAP_VR, goes straight to the
        // web page.
        if (spot.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            openVip();
            return;
        }
        ScenicWebViewActivity.start(requireActivity(), spot);
    }
}
