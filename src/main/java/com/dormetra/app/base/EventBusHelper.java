/*
 * Lets pages register and unregister with the default EventBus without checks of their own,
 * because EventBus.register throws for an object that has no subscriber methods.
 */
package com.dormetra.app.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * EventBus只接受带@Subscribe方法的对象：页面创建时有这种方法才注册，销毁时注册过就注销
 */
public class EventBusHelper {

    public static void register(Object page) {
        if (hasSubscriber(page)) {
            EventBus.getDefault().register(page);
        }
    }

    public static void unregister(Object page) {
        if (EventBus.getDefault().isRegistered(page)) {
            EventBus.getDefault().unregister(page);
        }
    }

    private static boolean hasSubscriber(Object page) {
        // getMethods sees only public methods, inherited ones included, so a non-public @Subscribe
        // method does not count.
        for (Method method : page.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
