// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshState getState();
    RefreshLayout finishRefresh();
    RefreshLayout finishLoadMore();
    RefreshLayout setEnableRefresh(boolean enabled);
    /**
     * Returns void here; the library returns the layout.
     */
    void setEnableLoadMore(boolean enabled);
    RefreshLayout setNoMoreData(boolean noMoreData);
    boolean autoRefresh();
}
