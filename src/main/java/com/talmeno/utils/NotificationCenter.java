/*
 * Routes numbered notifications to the observers registered for each id. Registration and lookup
 * share one lock. postNotificationName moves delivery to the main thread, and dispatch copies the
 * observer list under the lock, then calls each observer outside it in registration order.
 */
package com.talmeno.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂内的事件分发：房间回调(RoomSession)按编号转给登记过的界面和控件。
 * 编号见 RoomSession 的 NOTIFY_* 常量。
 */
public class NotificationCenter {

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }

    private static volatile NotificationCenter instance;

    /**
     * Maps each id to its observers; lists stay in place, possibly empty, after removals.
     */
    private final SparseArray<List<NotificationCenterDelegate>> observers = new SparseArray<>();

    /**
     * Bound to the main looper, so posted deliveries run on the main thread in the order they were
     * posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static NotificationCenter getInstance() {
        if (instance == null) {
            synchronized (NotificationCenter.class) {
                if (instance == null) {
                    instance = new NotificationCenter();
                }
            }
        }
        return instance;
    }

    public synchronized void addObserver(NotificationCenterDelegate observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        // Registering the same observer for the same id twice has no effect.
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

    /**
     * 取消该对象的全部登记
     */
    public synchronized void removeObserver(NotificationCenterDelegate observer) {
        // Removes the observer from the list of every id; lists that become empty are kept.
        for (int i = 0; i < observers.size(); i++) {
            observers.valueAt(i).remove(observer);
        }
    }

    /**
     * 在主线程上依次通知登记了 id 的对象
     */
    public void postNotificationName(final int id, final Object... args) {
        // On the main thread, delivery happens before this method returns. From other threads it
        // happens later, so callers cannot rely on it having run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(id, args);
        } else {
            mainHandler.post(() -> dispatch(id, args));
        }
    }

    protected void dispatch(int id, Object... args) {
        List<NotificationCenterDelegate> copy;
        synchronized (this) {
            List<NotificationCenterDelegate> list = observers.get(id);
            if (list == null || list.isEmpty()) {
                return;
            }
            // The copy lets an observer add or remove registrations during its callback, and an
            // observer removed in the middle of a dispatch still receives that round.
            copy = new ArrayList<>(list);
        }
        for (NotificationCenterDelegate delegate : copy) {
            delegate.didReceivedNotification(id, args);
        }
    }
}
