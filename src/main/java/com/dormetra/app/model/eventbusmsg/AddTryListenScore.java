package com.dormetra.app.model.eventbusmsg;

/**
 * 添加试听曲目
 */
public class AddTryListenScore {
}
