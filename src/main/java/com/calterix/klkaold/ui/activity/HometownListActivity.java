/*
 * Lists scenic spots, VR panoramas or users' hometown street views, chosen by intent extras, with
 * paged loading and keyword search. Requests go through ScenicSpotApi, and their results come back
 * as EventBus events handled on the main thread: StreetListEvent for the browse list and
 * SearchScenicSpotEvent for search. Browse pages accumulate in scenicSpots, while search results
 * go straight into the adapter; clearing the keyword swaps the browse list back in. Separate page
 * counters and the isSearchMode flag decide which request load-more sends, and whether a browse
 * result may replace what the adapter shows.
 */
package com.calterix.klkaold.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fhrj.swsjdt.R;
import com.calterix.klkaold.api.ScenicSpotApi;
import com.calterix.klkaold.data.event.SearchScenicSpotEvent;
import com.calterix.klkaold.data.event.StreetListEvent;
import com.calterix.klkaold.databinding.ActivityHometownListBinding;
import com.calterix.klkaold.ui.adapter.HometownListAdapter;
import com.calterix.net.CacheUtils;
import com.calterix.net.PagedList;
import com.calterix.net.common.dto.SearchScenicSpotDto;
import com.calterix.net.common.vo.ScenicSpotVO;
import com.calterix.net.constants.FeatureEnum;
import com.calterix.net.constants.SysConfigEnum;
import com.calterix.net.util.PublicUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des：景点与家乡街景列表
 */
public class HometownListActivity extends BaseActivity<ActivityHometownListBinding> implements OnLoadMoreListener, OnRefreshListener,
        View.OnClickListener {


    private HometownListAdapter adapter;

    /***国家Id*/
    private long countryId;

    /**
     * 页码
     */
    private int pageIndex = 0, searchPageIndex = 0;
    /**
     * 是否国际
     */
    private boolean international = false;
    /**
     * 是否时家乡
     */
    private boolean isHometown = false;
    /**
     * 是否加载更多
     */
    private boolean hasMore = true;

    /***是否是搜索*/
    private boolean isSearchMode = false;

    /**
     * Set while a search request is in flight and cleared when its event arrives, so at most one
     * search runs at a time.
     */
    private boolean isSearching;

    /**
     * Browse results across all loaded pages. When not searching, the adapter is pointed at this
     * same list object, which updateListState checks by reference.
     */
    private List<ScenicSpotVO> scenicSpots = new ArrayList<>();

    private String searchTag;

    /**
     * A Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity. Only
     * searchTag is passed, so isHometown falls back to false.
     */
    public static void start(Context context, String searchTag) {
        Intent intent = new Intent(context, HometownListActivity.class).putExtra("searchTag", searchTag);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean homePressEnable() {
        return true;
    }

    @Override
    public boolean clickViewCaptchaEnable() {
        return true;
    }


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hometown_list;
    }

    @Override
    public void initView() {
        super.initView();

        // international is true only when the tag matches one fixed value, ignoring case; a null
        // tag gives false.
        if (getIntent() != null) {
            isHometown = getIntent().getBooleanExtra("isHometown", false);
            searchTag = getIntent().getStringExtra("searchTag");
            international = "google".equalsIgnoreCase(searchTag);
        }

        // Title and hint take the first match: hometown mode, then the VR panorama tag, then
        // international versus domestic.
        if (isHometown) {
            binding.tvTitle.setText("网友家乡街景列表");
        } else if ("720yun".equals(searchTag)) {
            binding.tvTitle.setText("VR全景列表");
            binding.etSearch.setHint("请输入VR全景关键字");
        } else {
            binding.tvTitle.setText(international ? "世界景点列表" : "国内景点列表");
            binding.etSearch.setHint(international ? "请输入世界景点关键字" : "请输入国内景点关键字");
        }


        binding.tvFindHometown.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.btRetry.setOnClickListener(this);

        // The list is set up before the first load, so the result event has an adapter to fill.
        initRecyclerView();

        initSearchBox();
        loadScenicSpots();

    }

    /**
     * des：初始化RecyclerView
     */
    private void initRecyclerView() {


        adapter = new HometownListAdapter(this);

        adapter.setOnItemClickListener(this::openScenicSpot);

        binding.recyclerView.setAdapter(adapter);
        // A one-column grid, which lays out as a plain vertical list.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so the list grows only through load-more.
        binding.refreshLayout.setEnableRefresh(false);

    }

    private void initSearchBox() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text. Emptying the box, by typing or
                // through the clear and retry buttons, restores the browse list.
                binding.ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);

                if (editable.length() == 0) {
                    //关键字为空，还原之前的列表
                    updateListState(false);
                }
            }
        });

        // Search, Done or an Enter key event starts a fresh search from page 0 and consumes the
        // action. Any other action is left to the default handling.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                PublicUtil.closeKeyboard(binding.etSearch, this);
                searchScenicSpots(false);
                return true;
            }
            return false;
        });


    }

    /**
     * des：打开景点
     */
    private void openScenicSpot(final ScenicSpotVO scenicSpotVO) {
        // A VIP item opens the VIP dialog instead when payment is required and the MAP_VR feature
        // is not available. Otherwise the item opens in the web view.
        if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
            return;
        }
        ScenicWebViewActivity.start(this, scenicSpotVO);
    }

    /**
     * 加载列表
     */
    private void loadScenicSpots() {

        showLoading();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        // The international flag is sent only when international is set and countryId differs from
        // the configured China id, and countryId is sent only when positive. The keyword is always
        // empty, so this request browses by tag and upload type.
        dto.setInternational(countryId != CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID)
                && international);
        dto.setUserUpload(isHometown);
        dto.setKeyword("");
        dto.setTag(searchTag);
        dto.setPageIndex(pageIndex);
        if (countryId > 0) {
            dto.setCountryId(countryId);
        }
        // The response arrives later as a StreetListEvent and is handled in getStreetListEvent.
        ScenicSpotApi.searchScenicSpot(dto, new StreetListEvent());
    }

    /***
     * des：搜索列表
     * @param isAppend 是否追加
     */
    private void searchScenicSpots(boolean isAppend) {

        // A new search restarts at page 0, while an appended one keeps the page onLoadMore already
        // advanced. An empty keyword sends nothing.
        if (!isAppend) {
            searchPageIndex = 0;
        }
        String keyword = binding.etSearch.getText().toString();

        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // While a search is in flight, a load-more call undoes its page increment (e.g. page 2
        // advanced to 3 goes back to 2), so the next attempt asks for the same page.
        if (isSearching) {
            //正在搜索，不再发起搜索；加载更多的页码退回
            if (isAppend) {
                searchPageIndex--;
            }
            return;
        }
        // Search mode is entered before the result arrives. Browse results that come back
        // meanwhile are stored without replacing what the adapter shows.
        isSearchMode = true;
        isSearching = true;

        showLoading();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setInternational(international);
        dto.setUserUpload(isHometown);
        dto.setKeyword(keyword);
        dto.setTag(searchTag);
        dto.setPageIndex(searchPageIndex);
        ScenicSpotApi.searchScenicSpot(dto, new SearchScenicSpotEvent());
    }


    /**
     * des：更新列表状态，allowLoadMore，true允许加载更多，false还原之前的状态
     */
    private void updateListState(boolean allowLoadMore) {
        // Load-more stays on when allowed, or when the browse list still has more pages.
        binding.refreshLayout.setEnableLoadMore(allowLoadMore || hasMore);
        if (!allowLoadMore) {
            // The same list object means the browse list is already shown, so nothing is reset.
            if (adapter.getData() == scenicSpots) {
                //未变化，不更新
                return;
            }

            isSearchMode = false;
            adapter.setData(scenicSpots);
            //是否显示列表
            binding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            //是否显示空白
            binding.llEmpty.setVisibility(adapter.getItemCount() > 0 ?
                    View.GONE : View.VISIBLE);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetListEvent event) {
        hideLoading();
        if (event != null) {
            PagedList<ScenicSpotVO> datas = event.response.getData();
            if (datas != null && datas.getContent() != null) {
                List<ScenicSpotVO> listSpot = datas.getContent();

                // Page 0 empties the browse list before adding to it; later pages append.
                if (pageIndex == 0) {
                    //第一页，清空所有数据
                    scenicSpots.clear();
                    adapter.notifyDataSetChanged();
                }
                // An empty page leaves hasMore unchanged. In search mode the adapter keeps the
                // search results.
                if (listSpot != null && !listSpot.isEmpty()) {
                    scenicSpots.addAll(listSpot);
                    if (!isSearchMode) {
                        adapter.setData(scenicSpots);
                    }
                    // A page of 20 or more items counts as full. With 20 items load-more stays on;
                    // with 13 items hasMore becomes false and load-more turns off.
                    hasMore = listSpot.size() >= 20;
                    binding.refreshLayout.setEnableLoadMore(hasMore);
                }
            }
            //是否显示列表
            binding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            //是否显示空白
            binding.llEmpty.setVisibility(adapter.getItemCount() > 0 ?
                    View.GONE : View.VISIBLE);

            // Both indicators are ended, whichever action started this request.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchStreetListEvent(SearchScenicSpotEvent event) {
        hideLoading();
        // The in-flight flag clears for every result, even one that is dropped, so a new search
        // can start.
        isSearching = false;
        // A result that comes back after the keyword was cleared is dropped.
        if (event != null && isSearchMode) {
            PagedList<ScenicSpotVO> datas = event.response.getData();
            if (datas != null && datas.getContent() != null) {
                List<ScenicSpotVO> listSpot = datas.getContent();
                //第一页，替换所有数据
                if (searchPageIndex == 0) {
                    adapter.setData(listSpot);
                } else {
                    adapter.addData(listSpot);
                }
                binding.refreshLayout.setEnableLoadMore(listSpot.size() >= 20);
            } else {
                adapter.setData(null);
            }
        }
        //是否显示列表
        binding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        //是否显示空白
        binding.llEmpty.setVisibility(adapter.getItemCount() > 0 ?
                View.GONE : View.VISIBLE);

        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // The mode decides which counter advances and which request is sent.
        if (!isSearchMode) {
            //加载更多
            pageIndex++;
            loadScenicSpots();
        } else {
            searchPageIndex++;
            searchScenicSpots(true);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the active mode's page to 0 and reloads that mode's list from the start.
        if (!isSearchMode) {
            //第一页，清空所有数据
            pageIndex = 0;
            loadScenicSpots();
        } else {
            searchPageIndex = 0;
            searchScenicSpots(false);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btRetry:
                // Clearing the text also restores the browse list through the text watcher. The
                // keyboard then opens for a new keyword.
                binding.etSearch.setText("");

                PublicUtil.openKeyboard(binding.etSearch, this);

                break;
            case R.id.btnSearch:
                PublicUtil.closeKeyboard(binding.etSearch, this);
                searchScenicSpots(false);
                break;
            case R.id.iv_clear:
                binding.etSearch.setText("");
                break;
            case R.id.tvFindHometown:
                //查找我的家乡
                SearchAddressActivity.start(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The find-hometown entry shows when payment is required or MAP_VR is usable. It is
        // rechecked on each resume, and the banner is reloaded each time too.
        binding.tvFindHometown.setVisibility(CacheUtils.isNeedPay() || CacheUtils.canUse(FeatureEnum.MAP_VR) ? View.VISIBLE : View.GONE);
        binding.layoutFindHometown.setVisibility(CacheUtils.isNeedPay() || CacheUtils.canUse(FeatureEnum.MAP_VR) ? View.VISIBLE : View.GONE);
        BannerLoader.load(binding.bannerContainer, this);
    }
}
