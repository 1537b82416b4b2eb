/*
 * Delivers a result code and the fetched users, keyed by string.
 */
package com.velmeren.room.listener;

import com.velmeren.room.entity.RoomUser;

import java.util.Map;

/**
 * 异步获取用户列表的回调
 */
public interface OnGetUserListListener {
    void onGetUserList(int code, Map<String, RoomUser> users);
}
