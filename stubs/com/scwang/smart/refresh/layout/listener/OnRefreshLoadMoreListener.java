/*
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener: both pull directions in one listener.
 */
package com.scwang.smart.refresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
