package com.velmeren.room;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 房间内部通知中心：按通知 id 登记观察者，postNotification 时回调它们
 */
public class TKNotificationCenter {

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }

    private static volatile TKNotificationCenter Instance;

    private final ConcurrentHashMap<Integer, List<NotificationCenterDelegate>> observers = new ConcurrentHashMap<>();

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

    public synchronized void addObserver(NotificationCenterDelegate observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void removeObserver(NotificationCenterDelegate observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    public void postNotification(int id, Object... args) {
        List<NotificationCenterDelegate> list;
        synchronized (this) {
            list = observers.containsKey(id) ? new ArrayList<>(observers.get(id)) : new ArrayList<NotificationCenterDelegate>();
        }
        for (NotificationCenterDelegate observer : list) {
            observer.didReceivedNotification(id, args);
        }
    }
}
