/*
 * Connects five clickable views of YinLiePracticeSettingActivity to its back, all, clear, setting
 * and start methods, and releases them again. The constructor looks up each view by id from the
 * given root and attaches a DebouncingOnClickListener that calls the matching method. unbind()
 * removes the listeners and drops the references, and is meant to be called once.
 */
package com.dormetra.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetra.app.R;

public class YinLiePracticeSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), which uses it to detect a second call.
     */
    public YinLiePracticeSettingActivity target;

    public View backView;

    public View allView;

    public View clearView;

    public View settingView;

    public View startView;


    @UiThread
    public YinLiePracticeSettingActivity_ViewBinding(YinLiePracticeSettingActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YinLiePracticeSettingActivity_ViewBinding(final YinLiePracticeSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so each of the five ids must exist
        // in the bound layout.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        backView = view;
        // The debouncing listener ignores a repeat click that arrives right after one it has just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_all, "method 'all'");
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.all();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_clear, "method 'clear'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clear();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_setting, "method 'setting'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setting();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_start, "method 'start'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.start();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call throws instead of clearing references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener stops it from holding on to the former target.
        backView.setOnClickListener(null);
        backView = null;
        allView.setOnClickListener(null);
        allView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        startView.setOnClickListener(null);
        startView = null;
    }
}
