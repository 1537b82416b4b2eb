package com.velmeren.room.entity;

/**
 * 获取用户列表的条件
 */
public class RequestUserListParams {
    /**
     * 要获取的角色，null 表示全部
     */
    public int[] roles;
}
