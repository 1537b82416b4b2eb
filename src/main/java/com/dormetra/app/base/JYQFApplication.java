/*
 * Keeps the Application instance for static access. On start it sets up the two preference stores,
 * the routes, ARouter, screen scaling and MIDI handling, in that order.
 */
package com.dormetra.app.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.utils.MIDIHelper;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.dormetra.app.utils.SharedPreferencesScoreInfo;
import com.zalnotra.tools.ScreenScale;

/**
 * 应用入口：保存全局Context，并做各处默认已完成的初始化
 */
public class JYQFApplication extends Application {

    /**
     * Set at the start of onCreate; getAppContext and getContext return null before then, for
     * example when called from a ContentProvider, whose onCreate runs earlier.
     */
    private static JYQFApplication instance;

    /**
     * MIDI键盘是否已连接：由MIDIHelper在设备接入/断开时设置，练琴页面读取
     */
    public static boolean privacyAgreed = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        //SharedPreferences 使用前必须先init
        SharedPreferencesMgr.init(this, "jyqf_config");
        SharedPreferencesScoreInfo.init(this, "jyqf_score_info");

        //路由（页面上的@Autowired由BaseActivity注入）
        RouterRegister.registerRoutes();
        ARouter.init(this);

        //云课堂界面缩放
        ScreenScale.init(this);

        //USB MIDI键盘：监听设备接入/断开（privacyAgreed随之变化），练琴页面通过MIDIHelper的静态方法收发
        new MIDIHelper(this);
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
