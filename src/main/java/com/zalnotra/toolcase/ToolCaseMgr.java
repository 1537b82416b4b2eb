/*
 * Keeps shared handles to open tool views and turns a tool choice into a room message that asks
 * every participant to show that tool. openTool maps the tool type to a message name and publishes
 * a body with isShow set to true, addressed to all participants. The other methods close the small
 * whiteboard or hide the view held by WeiQiWebViewUtil. cleanData also drops the held view
 * references when asked to.
 */
package com.zalnotra.toolcase;

import android.view.View;

import com.velmeren.room.TKRoomManager;
import com.zalnotra.toolcase.toolsmenu.SmallToolsType;
import com.zalnotra.ui.synchronousediting.TKSyncEditView;
import com.zalnotra.viewutils.WeiQiWebViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具箱里各工具的共同管理：打开工具(发对应信令)、上课/重连时收起、离开时清理。
 */
public class ToolCaseMgr {

    private static volatile ToolCaseMgr instance;

    /** 视频抽奖的视图 */
    public View lotteryVideoView;
    public SmallWhiteBoardPopupWindow mSmallWhiteBoardPopupWindow;
    public TKSyncEditView syncEditView;

    public static ToolCaseMgr getInstance() {
        if (instance == null) {
            synchronized (ToolCaseMgr.class) {
                if (instance == null) {
                    instance = new ToolCaseMgr();
                }
            }
        }
        return instance;
    }

    /**
     * 打开工具：通知全员显示该工具
     */
    public void openTool(SmallToolsType type) {
        // Any type not listed in this switch returns without publishing anything.
        String name;
        switch (type) {
            case small_white_board:
                name = "BlackBoard_new";
                break;
            case turntable:
                name = "dial";
                break;
            case timer:
                name = "timer";
                break;
            case responder:
                name = "qiangDaQi";
                break;
            case video_turntable:
                name = "VideoLottery";
                break;
            case group:
                name = "GroupStart";
                break;
            case wei_qi:
                name = "WeiQi";
                break;
            default:
                return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("isShow", true);
        } catch (JSONException e) {
            // put with a literal key and a boolean value only satisfies the checked exception
            // here; on failure the body is still sent, just without isShow.
            e.printStackTrace();
        }
        // The same name is passed as both the message name and its id, and the message is
        // addressed to all participants.
        TKRoomManager.getInstance().pubMsg(name, name, "__all", data.toString(), true, null, null);
    }

    /**
     * 上课时关闭上课前打开的工具窗
     */
    public void closePopupWindowWithClassBegin() {
        if (mSmallWhiteBoardPopupWindow != null) {
            mSmallWhiteBoardPopupWindow.closePopWindow();
        }
    }

    /**
     * 围棋最小化/还原
     */
    public void doMinimizeWeiQi(boolean minimize) {
        if (WeiQiWebViewUtil.mWb != null) {
            // Changes visibility instead of removing the view, so restoring shows it as it was.
            WeiQiWebViewUtil.mWb.setVisibility(minimize ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 清理工具状态；isAll 时连同视图引用一起清掉
     */
    public void cleanData(boolean isAll) {
        if (mSmallWhiteBoardPopupWindow != null) {
            mSmallWhiteBoardPopupWindow.closePopWindow();
        }
        // With isAll false only the whiteboard is closed and the references are kept; with true
        // they are set to null, so later null checks treat them as absent.
        if (isAll) {
            lotteryVideoView = null;
            mSmallWhiteBoardPopupWindow = null;
            syncEditView = null;
        }
    }
}
