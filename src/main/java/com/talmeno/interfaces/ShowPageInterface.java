/*
 * Callbacks for the page bar. WhiteBoradConfig.setShowPageInterface registers one, and
 * SharePadMgr.displayPage calls setShowPageBean and then SetShowPage.
 */
package com.talmeno.interfaces;

import com.talmeno.bean.ShowPageBean;

/**
 * 翻页状态回调(翻页栏)
 */
public interface ShowPageInterface {

    void SetShowPage(ShowPageBean showPageBean);

    void setShowPageBean(ShowPageBean showPageBean, boolean isPage);

    void setShowPageBeanBlackBord(ShowPageBean showPageBean, boolean isPage);

    void setViewState();
}
