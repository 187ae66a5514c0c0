/*
 * Wraps a RecyclerView inside a SwipeRefreshLayout within this FrameLayout. Pulling down calls the
 * listener's onRefresh. A scroll listener calls onLoadMore once the list is scrolled downward and
 * cannot scroll further. The loading flag stops repeat load-more calls until stopRefreshLoad
 * clears it, so callers must call stopRefreshLoad after every refresh or load, including failed
 * ones.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

/**
 * 带下拉刷新（顶部）和上拉加载更多（滑到底部）的列表
 */
public class HeadFooterRecyclerView extends FrameLayout {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set while a load-more request is out, so scrolling at the bottom asks only once until
     * stopRefreshLoad.
     */
    private boolean loading;

    public HeadFooterRecyclerView(Context context) {
        super(context);
        init();
    }

    public HeadFooterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadFooterRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        recyclerView = new RecyclerView(getContext());
        // The list fills the refresh layout, which fills this view.
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 requires an actual downward scroll, so a list shorter than the screen
                // never scrolls and never asks for more; canScrollVertically(1) being false means
                // the bottom is reached.
                if (dy > 0 && !loading && onLoadMoreListener != null && !rv.canScrollVertically(1)) {
                    // Set before the callback so another scroll event during the request cannot
                    // fire it again.
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Adapter and layout manager are set by callers through this accessor.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The type bound makes one object serve both refresh and load-more; load-more does nothing
     * until this is called.
     */
    public <T extends OnRefreshListener & OnLoadMoreListener> void setOnRefreshLoadListener(final T listener) {
        onLoadMoreListener = listener;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Adapts SwipeRefreshLayout's own listener type to the library OnRefreshListener.
                listener.onRefresh();
            }
        });
    }

    /**
     * 数据（或错误）回来后收起刷新圈，并允许再次加载更多
     */
    public void stopRefreshLoad() {
        // Without this, loading stays true and load-more never fires again.
        swipeRefreshLayout.setRefreshing(false);
        loading = false;
    }
}
