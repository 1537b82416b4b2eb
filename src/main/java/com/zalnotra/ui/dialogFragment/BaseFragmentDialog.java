/*
 * Base for classroom dialogs. onCreateView drops the title, passes the arguments to resolveBundle,
 * inflates getLayoutResId and calls initView. initData runs once the view exists, and onStart
 * places the window by gravity and offset on a transparent background. showDialog sets the
 * arguments and shows the dialog unless it is already added or state has been saved.
 */
package com.zalnotra.ui.dialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 课堂对话框基类：子类给出布局、解析参数、初始化视图；显示位置由 gravity/showX/showY 决定。
 */
public abstract class BaseFragmentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach, so it is null before the dialog is attached.
     */
    public Context mContext;
    /**
     * Window placement applied in onStart. showX and showY are pixel offsets relative to this
     * gravity.
     */
    public int gravity = Gravity.CENTER;
    public int showX;
    public int showY;

    public abstract int getLayoutResId();

    public abstract void resolveBundle(Bundle bundle);

    public abstract void initView(View view);

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The title feature must be requested before the dialog's content is set, which
            // DialogFragment does after onCreateView.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        Bundle args = getArguments();
        if (args != null) {
            // Arguments are parsed before inflation so that initView can already use them.
            resolveBundle(args);
        }
        View view = inflater.inflate(getLayoutResId(), container, false);
        initView(view);
        return view;
    }

    /**
     * 数据在视图就位之后设置(子类可用 getView())
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // The window exists by onStart, so its attributes are applied here. The transparent
        // background lets the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.x = showX;
        params.y = showY;
        window.setAttributes(params);
    }

    /**
     * 子类按需处理点击
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 带参数显示(已显示时不重复添加)
     */
    public void showDialog(FragmentManager manager, Bundle args, String tag) {
        // Showing after state is saved would throw, and an added fragment cannot be added again.
        // Both cases return without touching the arguments.
        if (isAdded() || manager.isStateSaved()) {
            return;
        }
        if (args != null) {
            setArguments(args);
        }
        show(manager, tag);
    }
}
