/*
 * Supplies the recipient-group strings used when publishing room messages, through one lazily
 * created shared instance. The two variants that may drop auditors recheck the current room type
 * on each call, so their result follows whichever room entity is loaded.
 */
package com.talmeno.manage;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.TK_ROOM_TYPE;

public class RoomPubMsgToIdUtil {
    //判断是否是腾讯模式 否则默认云课堂模式的topubmsg
    public static boolean isTxVideo = false;

    /**
     * Volatile so that double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile RoomPubMsgToIdUtil mInstance;
    public RoomPubMsgToIdUtil() {
        //防止重复创建对象
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static RoomPubMsgToIdUtil getInstance() {
        //双重判断防止多线程操作冲突造成创建了新对象
        if (mInstance == null) {
            synchronized (RoomPubMsgToIdUtil.class) {
                if (mInstance == null) {
                    mInstance = new RoomPubMsgToIdUtil();
                }
            }
        }
        return mInstance;
    }

    //腾讯模式下发给所有用户,否则排除旁听用户;每次调用时重新判断房间类型
    public String getToExauditor() {
        if (initTxVideo()) {
            return "__all";
        } else {
            return "__allExceptAuditor";
        }
    }

    /**
     * In cloud-live rooms only the sender is excluded; otherwise auditors and the sender are both
     * excluded.
     */
    public String getToExauditorAddSender() {
        if (initTxVideo()) {
            return "__allExceptSender";
        } else {
            return "__allExceptAuditorAndSender";
        }
    }

    public String getToAll() {
        return "__all";
    }

    public String getToExsender() {
        return "__allExceptSender";
    }
    /**
     * Sets the shared flag true only for TK_ROOM_CLOUD_LIVE rooms; with no room entity loaded the
     * flag keeps its last value, false at startup.
     */
    public boolean initTxVideo(){
        if (TKRoomManager.getInstance().getRoomEntity()!=null){
            isTxVideo = TKRoomManager.getInstance().getRoomEntity().getRoomType() == TK_ROOM_TYPE.TK_ROOM_CLOUD_LIVE;
        }
        return isTxVideo;
    }

}
