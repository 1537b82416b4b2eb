/*
 * Stand-in for SmartRefreshLayout 2.x's RefreshLayout (io.github.scwang90:refresh-layout-kernel; the served
 * build is made for the old support library and can't link with androidx here): the refresh layout as its
 * listeners see it.
 */
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();
}
