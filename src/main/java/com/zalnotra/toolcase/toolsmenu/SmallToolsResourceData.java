/*
 * Holds three parallel tables of tool types, title strings and selector drawables, and lazily
 * turns them into one shared map from tool type to a bean carrying its icon, title and type. The
 * map is built on the first call, and again whenever it is null or empty; other calls return the
 * same instance, so changes callers make to its beans are seen by later callers.
 */
package com.zalnotra.toolcase.toolsmenu;

import com.zalnotra.R;

import java.util.HashMap;

public class SmallToolsResourceData {

    /**
     * Index i of this array, titleResource and drawableRes describes one tool, so all three must
     * keep the same order and length; for example index 3 pairs timer with R.string.timer and
     * tk_selector_tools_jishiqi.
     */
    public static SmallToolsType[] types = {
            SmallToolsType.answer,
            SmallToolsType.small_white_board,
            SmallToolsType.turntable,
            SmallToolsType.timer,
            SmallToolsType.responder,
            SmallToolsType.video_turntable,
            SmallToolsType.group,
            SmallToolsType.wei_qi,
            SmallToolsType.screen_share,
    };

    public static int titleResource[] = {
            R.string.answer_panel,//答题器
            R.string.small_whiteboard,//小白板
            R.string.turntable,//抽奖
            R.string.timer,//计时器
            R.string.responder,//抢答器
            R.string.turntable_video,//视频抽奖
            R.string.grouping,//分组
            R.string.weiqi,//围棋
            R.string.tk_screen_share,
    };

    public static int drawableRes[] = {
            R.drawable.tk_selector_tools_datiqi,
            R.drawable.tk_selector_tools_xiaobaiban,
            R.drawable.tk_selector_tools_zhuanpan,
            R.drawable.tk_selector_tools_jishiqi,
            R.drawable.tk_selector_tools_qiangda,
            R.drawable.tk_selector_tools_zhuanpan_video,
            R.drawable.tk_selector_tools_grouping,
            R.drawable.tk_selector_tools_weiqi,
            R.drawable.tk_selector_tools_screen_share,
    };

    public static HashMap<SmallToolsType, SmallToolsBean> smallToolsMap;

    public static HashMap<SmallToolsType, SmallToolsBean> getSmallToolsMap() {
        if (smallToolsMap == null || smallToolsMap.isEmpty()) {
            smallToolsMap = new HashMap<>();
            // The loop length comes from drawableRes, so a shorter types or titleResource array
            // would throw ArrayIndexOutOfBoundsException.
            for (int i = 0; i < SmallToolsResourceData.drawableRes.length; i++) {
                SmallToolsBean smallToolsBean = new SmallToolsBean();
                smallToolsBean.drawableRes = SmallToolsResourceData.drawableRes[i];
                smallToolsBean.titleRes = SmallToolsResourceData.titleResource[i];
                smallToolsBean.type = SmallToolsResourceData.types[i];
                // Beans are keyed by type, so a repeated type would overwrite the earlier bean.
                smallToolsMap.put(SmallToolsResourceData.types[i], smallToolsBean);
            }
        }
        return smallToolsMap;
    }
}
