package com.dormetra.app.model.eventbusmsg;

public class YLCGYanZouResultMsg {

    /**
     * 分2种情况:
     * 1.非播放点击播放
     * 2.播放点击 停止播放
     * isPlay代表 这两种情况
     * isSuccess用于 播放失败的时候还原播放按钮状态
     */

    public boolean isPlay;
    /**
     * There is no constructor, so both flags start false until set.
     */
    public boolean isSuccess;
}
