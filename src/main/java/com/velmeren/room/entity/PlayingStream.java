/*
 * Tracks the streams being played, one entry per peer id in a concurrent map, each holding a small
 * flag and mute-video and mute-audio flags; put replaces an entry whole, and the query methods
 * read it back.
 */
package com.velmeren.room.entity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 用户播放视频列表
 */
public class PlayingStream{
    /**
     * ConcurrentHashMap rejects null keys, so each method taking a peer id throws
     * NullPointerException for a null id.
     */
    public ConcurrentHashMap<String,ConnectEntity> mConnectEntityMap;

    public PlayingStream(){
        mConnectEntityMap = new ConcurrentHashMap<>();
    }

    public boolean has(String peerId){
        return mConnectEntityMap.containsKey(peerId);
    }

    public boolean isMuteAudio(String peerId){
        ConnectEntity connectEntity = mConnectEntityMap.get(peerId);
        if (connectEntity != null) {
            return connectEntity.isMuteAudio();
        }else{
            // An unknown peer reads as not muted; call has first to tell the two cases apart.
            return false;
        }
    }

    public boolean isMuteVideo(String peerId){
        ConnectEntity connectEntity = mConnectEntityMap.get(peerId);
        if (connectEntity != null) {
            return connectEntity.isMuteVideo();
        }else{
            return false;
        }
    }

    public boolean isSmall(String peerId){
        ConnectEntity connectEntity = mConnectEntityMap.get(peerId);
        if (connectEntity != null) {
            return connectEntity.isSmall();
        }else{
            return false;
        }
    }

    public void put(String peerId,boolean small,boolean muteVideo,boolean muteAudio){
        ConnectEntity connectEntity = new ConnectEntity();
        connectEntity.setSmall(small);
        connectEntity.setMuteVideo(muteVideo);
        connectEntity.setMuteAudio(muteAudio);
        mConnectEntityMap.put(peerId,connectEntity);
    }

    public String remove(String peerId){
        if (mConnectEntityMap.containsKey(peerId)) {
            mConnectEntityMap.remove(peerId);
        }
        // Returns the given id whether or not an entry existed, so the result does not show that
        // anything was removed.
        return peerId;
    }
}
