/*
 * Handles a VIEW intent by opening ZhiBoZhuanQuActivity and then finishing itself on every resume,
 * so it never stays on screen. If MainActivity is the root of one of the running tasks, the target
 * starts directly. Otherwise a back stack is built from the manifest's parent declarations, so
 * Back leads into the app's parent screens. There is no presenter, and the init hooks are empty.
 */
package com.dormetra.app.ui.activity;

import android.app.ActivityManager;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.config2.ValueHolder;

import com.dormetra.app.base.BaseMvpActivity;

import java.util.List;

/**
 * h5跳转app
 */
public class H5OpenActivity extends BaseMvpActivity {
    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {

    }



    /**
     * 主界面活动或者ZhiBoZhuanQuActivity
     */
    private void openZhiBoZhuanQu(Uri data) {
        // NEW_TASK is set because the start may come from outside the app's own task.
        Intent intent = new Intent(mContext, ZhiBoZhuanQuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isActivityRunning(mContext, MainActivity.class)) {
            startActivity(intent);
        } else {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(mContext);
            // addParentStack inserts the parents declared in the manifest for the target component
            // ahead of it, and startActivities launches the whole chain.
            taskStackBuilder.addParentStack(intent.getComponent());
            taskStackBuilder.addNextIntent(intent);
            taskStackBuilder.startActivities();
        }
    }

    /**
     * 判断某个界面是否为运行中任务的根界面
     *
     * @param context   Context
     * @param className 界面的类名
     * @return 是否为运行中任务的根界面
     */
    public boolean isActivityRunning(Context context, Class<?> className) {
        try {
            Intent intent = new Intent(context, className);
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Only up to 10 tasks are checked. On newer Android versions, getRunningTasks
                // reports only the caller's own tasks.
                List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo info : list) {
                    // Matches on the task's root activity, not its top one. A MainActivity sitting
                    // higher in a task does not count.
                    if (info.baseActivity.equals(componentName)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onResume() {
        Intent intent = getIntent();
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            //从最近任务列表启动
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                // A launch from recents replays the old intent, including its data. It is handled
                // like a fresh open but with no uri.
                openZhiBoZhuanQu(null);
            } else {
                if (uri != null) {
                    openZhiBoZhuanQu(uri);
                }
            }
        }
        super.onResume();
        // finish runs after super.onResume. It runs even when the intent is not a VIEW action, in
        // which case nothing is opened.
        finish();
    }

}
