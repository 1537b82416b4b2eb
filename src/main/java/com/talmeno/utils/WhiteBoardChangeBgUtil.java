/*
 * Holds the whiteboard background state as statics. sendChangeWbBg stores the per-page list and
 * broadcasts it as Json. studentLocalChangeWB finds the entry for a given page and turns its type
 * into an index into TYPES.
 */
package com.talmeno.utils;

import com.google.gson.Gson;
import com.talmeno.bean.WBChangeBean;
import com.talmeno.manage.WhiteBoradConfig;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.room.RoomSession;

/**
 * 白板背景：各页背景类型保存在 wbChangeBean，经信令 WBBgChange 同步
 */
public class WhiteBoardChangeBgUtil {

    /** 当前页(从 1 起，-1 未知) */
    public static int mCurrpage = -1;

    public static WBChangeBean wbChangeBean;

    /** 背景类型，顺序即背景序号 */
    public static final String[] TYPES = {"white", "black", "green", "coordinate", "english", "matts"};

    /** 当前选中的背景序号(-1 未选) */
    public static int whiteBoardPosition = -1;

    /**
     * 本地翻页后按该页的背景类型刷新选中项
     */
    public static void studentLocalChangeWB(int currpage) {
        // The page is recorded even when no list has arrived yet.
        mCurrpage = currpage;
        if (wbChangeBean == null || wbChangeBean.getPage() == null) {
            return;
        }
        for (WBChangeBean.PageBean page : wbChangeBean.getPage()) {
            if (page.getCurrpage() == currpage) {
                // A type missing from TYPES gives -1, which stays in whiteBoardPosition while the
                // config gets 0. Only the first entry for the page counts.
                whiteBoardPosition = java.util.Arrays.asList(TYPES).indexOf(page.getType());
                WhiteBoradConfig.getsInstance().setWhiteBoardPosition(Math.max(whiteBoardPosition, 0));
                return;
            }
        }
    }

    /**
     * 发送各页背景
     */
    public static void sendChangeWbBg(WBChangeBean bean) {
        // The bean is stored before the null check, so passing null clears the list that page
        // lookups use.
        wbChangeBean = bean;
        if (bean == null) {
            return;
        }
        TKRoomManager.getInstance().pubMsg("WBBgChange", "WBBgChange", "__all", new Gson().toJson(bean),
                RoomSession.isClassBegin, null, null);
    }
}
