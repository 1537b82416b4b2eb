package com.velmeren.room;

/**
 * 单路流录制的结果回调
 */
public interface StreamRecordCallBack {
}
