/*
 * postNotification hands each id and its argument list straight to the inherited dispatch.
 * TKRoomManagerImpl observes it for NOTIFICATION_CHECKROOM_INTERRUPT_FINISH and removes itself on
 * the first delivery.
 */
package com.velmeren.room;

import com.talmeno.utils.NotificationCenter;

/**
 * 房间内部通知中心：与课堂的NotificationCenter一样按通知 id 登记观察者，但是单独的一个实例；
 * postNotification 在调用的线程上回调它们
 */
public class TKNotificationCenter extends NotificationCenter {

    private static volatile TKNotificationCenter Instance;

    /**
     * Double-checked locking on the volatile field builds exactly one instance.
     */
    public static TKNotificationCenter getInstance() {
        if (Instance == null) {
            synchronized (TKNotificationCenter.class) {
                if (Instance == null) {
                    Instance = new TKNotificationCenter();
                }
            }
        }
        return Instance;
    }

    public void postNotification(int id, Object... args) {
        dispatch(id, args);
    }
}
