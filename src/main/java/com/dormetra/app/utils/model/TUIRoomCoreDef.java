/*
 * Nested definitions for the room code; TUIRoomCore fills RoomInfo when a room is created or
 * entered, and maps SteamType SCREE to the TRTC sub stream.
 */
package com.dormetra.app.utils.model;

/**
 * 云课堂房间的定义：角色、发言模式、画面类型、房间信息
 */
public class TUIRoomCoreDef {

    public enum Role {
        /** 创建房间的老师 */
        MASTER,
        MANAGER,
        /** 进入房间的成员 */
        ANCHOR,
        AUDIENCE
    }

    public enum SpeechMode {
        FREE_SPEECH,
        APPLY_SPEECH
    }

    public enum SteamType {
        CAMERA,
        SCREE
    }

    public static class RoomInfo {
        public String roomId;
        public String roomName;
        /** 房主（老师）的用户id */
        public String ownerId;
        public SpeechMode speechMode;
    }
}
