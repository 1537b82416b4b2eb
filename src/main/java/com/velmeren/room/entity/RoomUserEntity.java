package com.velmeren.room.entity;

/**
 * checkroom 返回的房间用户
 */
public class RoomUserEntity {
}
