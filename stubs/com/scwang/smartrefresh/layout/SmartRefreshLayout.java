// Stand-in for SmartRefreshLayout: a FrameLayout around a RecyclerView; a drag or fling that ends at the list's end loads more; no pull-to-refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.d_2;

public class SmartRefreshLayout extends FrameLayout implements j {
    private b_2 loadMoreListener;
    private boolean loadMoreEnabled = true;
    /** Set when h is called, cleared by p(), so one end of the list asks for one page. */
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
                        loadMoreListener.h(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    /** Sets the refresh listener; without a pull gesture here it is never called. */
    public void J(d_2 listener) {
    }

    public void I(b_2 listener) {
        loadMoreListener = listener;
    }

    /** Enables refresh; there is no pull gesture to enable here. */
    public void F(boolean enabled) {
    }

    public void D(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Ends a refresh; none ever starts here. */
    public void m() {
    }

    public void p() {
        loading = false;
    }
}
