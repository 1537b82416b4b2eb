package com.zalnotra.interfaces;

/**
 * 进入教室界面的标记：实现者由 RoomClient.regiestInterface 登记为教室通知的接收方
 */
public interface MeetingNotify {
}
