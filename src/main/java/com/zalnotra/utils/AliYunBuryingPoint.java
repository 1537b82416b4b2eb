/*
 * Records an operation event only by writing it to the debug log under the BuryingPoint tag.
 */
package com.zalnotra.utils;

import com.talmeno.utils.TKLog;

/**
 * 操作埋点。统计服务不接入，事件只写入日志。
 */
public class AliYunBuryingPoint {

    public static void BuryingPointEvent(String event) {
        TKLog.d("BuryingPoint", event);
    }
}
