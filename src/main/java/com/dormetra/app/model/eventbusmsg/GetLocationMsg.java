package com.dormetra.app.model.eventbusmsg;

/**
 * 获取用户定位
 */
public class GetLocationMsg {
}
