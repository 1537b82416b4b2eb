/*
 * Holds the views of the one-to-one classroom root, looked up by id from a view tree that is
 * already built.
 */
package com.zalnotra.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnotra.R;
import com.zalnotra.ui.view.ClassRoomTitleBarView;

/**
 * 一对一课堂根布局的视图
 */
public class OneToOneRootHolder extends TKBaseRootHolder {

    public RelativeLayout rel_parent;
    /** 顶部标题栏 */
    public ClassRoomTitleBarView rel_tool_bar;
    public RelativeLayout rel_wb_container;
    public RelativeLayout rel_wb;
    public RelativeLayout rel_students;
    /** 视频区旁的菜单条 */
    public LinearLayout lin_menu;

    public OneToOneRootHolder(View rootView) {
        super(rootView);
        // The root is looked up by R.id.rel_parent, not by the tk_rel_parent id used for
        // one-to-many, so the layout must use this id.
        rel_parent = rootView.findViewById(R.id.rel_parent);
        rel_tool_bar = rootView.findViewById(R.id.rel_tool_bar);
        rel_wb_container = rootView.findViewById(R.id.rel_wb_container);
        rel_wb = rootView.findViewById(R.id.rel_wb);
        rel_students = rootView.findViewById(R.id.rel_students);
        lin_menu = rootView.findViewById(R.id.lin_menu);
    }
}
