/*
 * Mutable state for one room member: identity, role, whether it is the local user, audio and video
 * availability, whether to show volume, selection, and the RoomVideoView bound to it. Only some
 * fields have getters, and none has a default beyond the Java zero values.
 */
package com.dormetra.app.utils.ui;

import com.dormetra.app.utils.model.TUIRoomCoreDef;

/**
 * 云课堂房间成员
 */
public class MemberEntity {
    private String userId;
    private String userName;
    private String userAvatar;
    /**
     * One of TUIRoomCoreDef.Role; null until set.
     */
    private TUIRoomCoreDef.Role role;
    private boolean isSelf;
    private boolean isAudioAvailable;
    private boolean isVideoAvailable;
    private boolean isShowAudioEvaluation;
    /**
     * Public as well as readable through isSelected, so it is changed directly, having no setter.
     */
    public boolean isSelected;
    /**
     * Null until setRoomVideoView; the container that holds this member's video.
     */
    private RoomVideoView roomVideoView;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setRole(TUIRoomCoreDef.Role role) {
        this.role = role;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public boolean isAudioAvailable() {
        return isAudioAvailable;
    }

    public void setAudioAvailable(boolean audioAvailable) {
        isAudioAvailable = audioAvailable;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        isVideoAvailable = videoAvailable;
    }

    public void setShowAudioEvaluation(boolean showAudioEvaluation) {
        isShowAudioEvaluation = showAudioEvaluation;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public RoomVideoView getRoomVideoView() {
        return roomVideoView;
    }

    public void setRoomVideoView(RoomVideoView roomVideoView) {
        this.roomVideoView = roomVideoView;
    }
}
