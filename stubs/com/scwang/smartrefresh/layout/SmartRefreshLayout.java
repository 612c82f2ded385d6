// Stand-in for SmartRefreshLayout: a FrameLayout around a RecyclerView; a drag or fling that ends at the list's end loads more; no pull-to-refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    /** Set when onLoadMore is called, cleared by finishLoadMore(), so one end of the list asks for one page. */
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // A drag or fling that ends at the list's end counts, moved or not; a layout changes no scroll state.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && loadMoreEnabled && !loading && loadMoreListener != null
                            && !recyclerView.canScrollVertically(1)) {
                        loading = true;
                        loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    /** Sets the refresh listener; without a pull gesture here it is never called. */
    public void setOnRefreshListener(OnRefreshListener listener) {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Enables refresh; there is no pull gesture to enable here. */
    public void setEnableRefresh(boolean enabled) {
    }

    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Ends a refresh; none ever starts here. */
    public void finishRefresh() {
    }

    public void finishLoadMore() {
        loading = false;
    }
}
