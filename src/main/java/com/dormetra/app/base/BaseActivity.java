/*
 * Adds each activity to AppManager's stack when it is created and removes it when it is destroyed.
 * It also groups RxJava subscriptions by lifecycle stage, so each group is cancelled when the
 * activity reaches that stage. Callers bind a request with dispatchLifecycleEvent. Then onPause,
 * onStop and onDestroy each cancel their own group before calling the platform method.
 */
package com.dormetra.app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dormetra.app.utils.AppManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Activity基类：登记到AppManager的页面栈，并在指定生命周期结束与页面绑定的网络请求
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 请求在页面到达该阶段时取消
     */
    public enum LifecycleStage {
        PAUSE, STOP, DESTROY
    }

    /**
     * Starts empty, and a stage gets its list the first time a request is bound to it; a stage
     * missing from the map has nothing to cancel.
     */
    public final Map<LifecycleStage, List<Subscription>> lifecycleSubscriptions = new EnumMap<>(LifecycleStage.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 把请求绑定到页面的某个生命周期阶段，stage为空时按DESTROY处理
     */
    public void dispatchLifecycleEvent(Subscription subscription, LifecycleStage stage) {
        if (stage == null) {
            stage = LifecycleStage.DESTROY;
        }
        List<Subscription> list = lifecycleSubscriptions.get(stage);
        if (list == null) {
            list = new ArrayList<>();
            lifecycleSubscriptions.put(stage, list);
        }
        list.add(subscription);
    }

    private void unsubscribe(LifecycleStage stage) {
        // Removing the list means each subscription is cancelled only once, and a request bound
        // after this pause waits for the next pause instead of being cancelled at once.
        List<Subscription> list = lifecycleSubscriptions.remove(stage);
        if (list == null) {
            return;
        }
        for (Subscription subscription : list) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    protected void onPause() {
        unsubscribe(LifecycleStage.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        unsubscribe(LifecycleStage.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unsubscribe(LifecycleStage.DESTROY);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
