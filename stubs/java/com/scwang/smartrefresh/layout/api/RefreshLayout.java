/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): the layout handed to the load-more
 * callback. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishLoadMore();
}
