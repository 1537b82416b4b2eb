package com.zalnotra.toolcase.toolsmenu;

/**
 * Declared in the same order as SmallToolsResourceData.types.
 */
public enum SmallToolsType {

    answer,                 //答题器
    small_white_board,      //小白板
    turntable,              //抽奖
    timer,                  //计时器
    responder,              //抢答器
    video_turntable,        //视频抽奖
    group,                  //分组
    wei_qi, //围棋
    screen_share,             //共享屏幕

}
