package com.dormetra.app.base;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * ARouter finds its generated route classes either by scanning the app's dex files or through
 * register(...) lines that its Gradle plugin writes into LogisticsCenter.loadRouterMap. This build
 * has neither (no dex, no plugin), so the start registers them by name the way those lines do.
 * Must run before ARouter.init, which starts the interceptor service from these routes.
 */
public final class RouterRegister {

    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    private RouterRegister() {
    }

    public static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : ROUTE_CLASSES) {
                register.invoke(null, className);
            }
        } catch (ReflectiveOperationException e) {
            Log.e("RouterRegister", "路由注册失败", e);
        }
    }
}
