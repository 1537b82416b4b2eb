/*
 * Callbacks from the whiteboard to the hosting screen for zoom, state actions, download progress,
 * scale, assessment and document changes. WhiteBoradConfig.CreateWhiteBorad registers an activity
 * that implements this, and WhiteBoradManager.fullScreenToLc calls onWhiteBoradZoom.
 */
package com.talmeno.interfaces;

import com.talmeno.bean.ShareDoc;

import org.json.JSONObject;

/**
 * 白板与课件状态回调
 */
public interface IWBStateCallBack {

    void onWhiteBoradZoom(boolean isZoom, boolean isLocaVideoFull);

    void onWhiteBoradAction(String stateJson, boolean initiative);

    void hideDownload(boolean ishide);

    void onDownloadProgress(int progress, int total);

    void onScale(float scale);

    void isScaleEnd(boolean isend);

    void onAssessment(int coin, JSONObject objMsg);

    void onRoomDocChange(boolean isReadyType, boolean isHide, ShareDoc document);
}
