/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a FrameLayout that wraps its content.
 * When the content cannot scroll further down and the finger drags up past the touch slop, it shows a
 * "loading" footer and calls the load-more listener once; finishLoadMore() hides the footer again. With no
 * more data, or load-more disabled, the pull-up does nothing. Pull-down refresh is not offered. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final TextView footer;
    private final int touchSlop;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableRefresh = true;
    private boolean noMoreData;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setText("Loading…");
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.DKGRAY);
        footer.setBackgroundColor(0xF0F0F0F0);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated content, so it is drawn over the content's bottom edge.
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY - ev.getY() > touchSlop && enableLoadMore && !noMoreData && !loading
                        && loadMoreListener != null && !canContentScrollDown(this)) {
                    loading = true;
                    footer.setVisibility(VISIBLE);
                    loadMoreListener.onLoadMore(this);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** True when some visible view inside can still scroll further down. */
    private boolean canContentScrollDown(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == footer || child.getVisibility() != VISIBLE) {
                continue;
            }
            if (child.canScrollVertically(1)) {
                return true;
            }
            if (child instanceof ViewGroup && canContentScrollDown((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Kept for the callers; this stand-in has no pull-down refresh to switch. */
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }
}
