/*
 * Lists room type codes as int constants and offers two predicates that group them. ROOM_TYPE
 * marks int parameters meant to hold these codes.
 */
package com.velmeren.room.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * class_name：TK_ROOM_TYPE
 * class_description：房间所有类型
 */

public class TK_ROOM_TYPE {

    /**
     * SOURCE retention drops the annotation at compile time, so it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ROOM_TYPE {}

    public static final int NULL = -1;
    public static final int TK_ROOM_ONE_TO_ONE = 0;
    public static final int TK_ROOM_ONE_TO_MANY = 3;
    public static final int TK_ROOM_LARGE_CLASS = 4;
    public static final int TK_ROOM_LIVE_COMMERCE = 5;
    public static final int TK_ROOM_MINI_RECORD_CLASS = 6;
    public static final int TK_ROOM_SUPER_LARGE_CLASS = 7;
    public static final int TK_ROOM_CLOUD_LIVE = 8;


    /**
     * True only for codes 0 and 3. NULL and every other code give false.
     */
    public static boolean isSmallClass(@TK_ROOM_TYPE.ROOM_TYPE int roomType) {
        return roomType == TK_ROOM_ONE_TO_ONE || roomType == TK_ROOM_ONE_TO_MANY;
    }

    //是否是IM直播类
    public static boolean isIMClass(@TK_ROOM_TYPE.ROOM_TYPE int roomType) {
        // True only for codes 7 and 8.
        return roomType == TK_ROOM_SUPER_LARGE_CLASS || roomType == TK_ROOM_CLOUD_LIVE;
    }
}
