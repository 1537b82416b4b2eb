/*
 * Contract for a classroom screen: four init methods take the title bar, the title-control item
 * listener, the tools view and the pages view to wire up, and four event methods receive
 * connection loss, stream attribute updates, screen-share state and media-share state for a peer.
 */
package com.zalnotra.interfaces;

import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.ui.view.PagesViewTemp;
import com.zalnotra.ui.view.TKAllActionPopupView;
import com.zalnotra.ui.view.ToolsView;

import java.util.Map;

/**
 * 课堂界面的公共部件与事件
 */
public interface IBaseClassRoomView {

    void initTitleBarView(ClassRoomTitleBarView titleBarView);

    void initTitleControlView(TKAllActionPopupView.OnTKAllActionItemClickListener itemClickListener);

    void initToolsView(ToolsView toolsView);

    void initPagesView(PagesViewTemp pagesViewTemp);

    void onConnectionLost();

    void onUpdateAttributeStream(String peerId, long position, boolean isPlay, Map<String, Object> attributes);

    void onShareScreenState(String peerId, int state);

    void onShareMediaState(String peerId, int state, Map<String, Object> properties);
}
