/*
 * Builds the one-to-many classroom root entirely in code and then finds its parts again by id. A
 * caller first calls create and then passes the result to the constructor. The constructor and the
 * base holder look up the ids that create assigned, so any id change has to be made in both
 * places. Children of the root are added back to front, so later areas are drawn over earlier ones
 * and the loading layer covers everything while it is visible.
 */
package com.zalnotra.ui.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.zalnotra.R;
import com.zalnotra.ui.view.ChatInputTextView;
import com.zalnotra.ui.view.ChlistView;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.ui.view.Mp3ControlView;

/**
 * 一对多课堂根布局的视图
 */
public class OneToManyRootHolder extends TKBaseRootHolder {

    /**
     * Looked up with the same id as tk_rel_parent, so both fields point at the root view itself.
     */
    public RelativeLayout rel_parent;
    /** 顶部标题栏 */
    public ClassRoomTitleBarView rel_tool_bar;
    public RelativeLayout tk_rel_parent;
    /** 未上课提示 */
    public View videoNotStart;
    public ChlistView lv_chat_list;
    public ChatInputTextView tv_input;
    public RelativeLayout rel_wb_container;
    public RelativeLayout rel_wb;
    /** 学生视频区 */
    public RelativeLayout rel_students;
    /** 讲台占位 */
    public RelativeLayout speak_rl_zw;
    public ImageView tk_iv_zhanwei;
    public RelativeLayout rel_control_layout;
    public RelativeLayout rl_message;
    public RelativeLayout lin_bottom_chat;
    public RelativeLayout rlyt_chat_bg;
    /** 视频翻页 */
    public ViewPager vpVideolist;
    public LinearLayout rl_banner_dian;

    /**
     * 一对多/大班课的课堂根视图：标题栏，白板区，学生视频区，讲台占位，聊天区，共享区，视频翻页，加载层。
     * 各区域的位置与大小由 OnetoManyLayoutUtil 按布局状态设置。
     */
    public static RelativeLayout create(Activity activity, int toolBarHeight) {
        // The root carries the id the constructor searches for. findViewById on a view matches the
        // view's own id as well as its descendants.
        RelativeLayout root = new RelativeLayout(activity);
        root.setId(R.id.tk_rel_parent);
        root.setBackgroundColor(Color.parseColor("#1B2233"));
        // Added first, so the background image sits behind every other area.
        add(root, image(activity, R.id.iv_root_bg), MATCH, MATCH);

        // 代码里建的自定义视图按布局加载的方式补调 onFinishInflate，加载各自的子视图
        ClassRoomTitleBarView titleBar = new ClassRoomTitleBarView(activity);
        titleBar.onFinishInflate();
        titleBar.setId(R.id.rel_tool_bar);
        // The title bar's height is toolBarHeight. The whiteboard, student and control areas are
        // anchored BELOW its id, so they start under it.
        add(root, titleBar, MATCH, toolBarHeight);

        // The container fills the space under the title bar, and the white rel_wb inside it fills
        // the container.
        RelativeLayout wbContainer = group(activity, R.id.rel_wb_container);
        RelativeLayout.LayoutParams wbParams = new RelativeLayout.LayoutParams(MATCH, MATCH);
        wbParams.addRule(RelativeLayout.BELOW, R.id.rel_tool_bar);
        root.addView(wbContainer, wbParams);
        RelativeLayout wb = group(activity, R.id.rel_wb);
        wb.setBackgroundColor(Color.WHITE);
        add(wbContainer, wb, MATCH, MATCH);

        // Anchored under the title bar like the whiteboard container, so the two overlap until
        // their bounds are set elsewhere.
        RelativeLayout students = group(activity, R.id.rel_students);
        RelativeLayout.LayoutParams studentsParams = new RelativeLayout.LayoutParams(MATCH, WRAP);
        studentsParams.addRule(RelativeLayout.BELOW, R.id.rel_tool_bar);
        root.addView(students, studentsParams);

        // This area is hidden until shown. Its image fills it completely.
        RelativeLayout speak = group(activity, R.id.speak_rl_zw);
        speak.setVisibility(View.GONE);
        add(speak, image(activity, R.id.tk_iv_zhanwei), MATCH, MATCH);
        add(root, speak, WRAP, WRAP);

        RelativeLayout control = group(activity, R.id.rel_control_layout);
        // A right-hand column, full height under the title bar and wrapping its width. The chat
        // area is placed inside it below.
        RelativeLayout.LayoutParams controlParams = new RelativeLayout.LayoutParams(WRAP, MATCH);
        controlParams.addRule(RelativeLayout.BELOW, R.id.rel_tool_bar);
        controlParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        root.addView(control, controlParams);
        add(root, group(activity, R.id.rl_message), WRAP, WRAP);
        // 答疑框的收起箭头：聊天区左侧，竖直居中
        RelativeLayout.LayoutParams qaHideParams = new RelativeLayout.LayoutParams(toolBarHeight, toolBarHeight);
        qaHideParams.addRule(RelativeLayout.CENTER_VERTICAL);
        qaHideParams.addRule(RelativeLayout.START_OF, R.id.rel_control_layout);
        root.addView(image(activity, R.id.iv_qa_hide), qaHideParams);
        add(root, group(activity, R.id.rlyt_chat_bg), WRAP, WRAP);

        // Within the chat area, the input is pinned to the bottom and the list fills the space
        // above it through the ABOVE rule on the input's id.
        RelativeLayout chat = group(activity, R.id.lin_bottom_chat);
        ChlistView chatList = new ChlistView(activity);
        chatList.setId(R.id.lv_chat_list);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(MATCH, MATCH);
        listParams.addRule(RelativeLayout.ABOVE, R.id.tv_input);
        chat.addView(chatList, listParams);
        ChatInputTextView input = new ChatInputTextView(activity);
        input.setId(R.id.tv_input);
        RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(MATCH, WRAP);
        inputParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        chat.addView(input, inputParams);
        // The chat area goes inside the control column, not the root, so it moves and resizes with
        // that column.
        add(control, chat, MATCH, MATCH);

        // The share layer is hidden and full size, added after the main areas so it covers them
        // when shown.
        RelativeLayout share = group(activity, R.id.fl_share_screen);
        share.setVisibility(View.GONE);
        add(root, share, MATCH, MATCH);

        ViewPager pager = new ViewPager(activity);
        pager.setId(R.id.vpVideolist);
        add(root, pager, WRAP, WRAP);
        LinearLayout dots = new LinearLayout(activity);
        dots.setId(R.id.rl_banner_dian);
        add(root, dots, WRAP, WRAP);

        // A hidden full-size overlay for the not-started notice.
        View notStart = new View(activity);
        notStart.setId(R.id.videoNotStart);
        notStart.setVisibility(View.GONE);
        add(root, notStart, MATCH, MATCH);

        // The player is inflated before it gets an id, stays hidden, and is pinned to the bottom
        // of the root.
        Mp3ControlView mp3 = new Mp3ControlView(activity);
        mp3.onFinishInflate();
        mp3.setId(R.id.mp3ControlView);
        mp3.setVisibility(View.GONE);
        RelativeLayout.LayoutParams mp3Params = new RelativeLayout.LayoutParams(WRAP, WRAP);
        mp3Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(mp3, mp3Params);

        // Added last, so while visible it hides every other area. Its progress spinner is centred.
        RelativeLayout loading = group(activity, R.id.re_loading);
        loading.setBackgroundColor(Color.parseColor("#1B2233"));
        ProgressBar progress = new ProgressBar(activity);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(WRAP, WRAP);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loading.addView(progress, progressParams);
        add(root, loading, MATCH, MATCH);
        return root;
    }

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Gives a bare RelativeLayout an id so that relative rules and the holder lookups can find it.
     */
    private static RelativeLayout group(Activity activity, int id) {
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setId(id);
        return layout;
    }

    /**
     * Creates an ImageView with an id and CENTER_CROP scaling: the image fills the view and is
     * cropped rather than letterboxed.
     */
    private static ImageView image(Activity activity, int id) {
        ImageView imageView = new ImageView(activity);
        imageView.setId(id);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * Adds a child with size only and no rules, so it sits at the parent's top-left. Every parent
     * passed here is a RelativeLayout, which is why RelativeLayout params are used.
     */
    private static void add(ViewGroup parent, View child, int width, int height) {
        parent.addView(child, new RelativeLayout.LayoutParams(width, height));
    }

    /**
     * The base class fills the shared fields first. Lookups reach nested views such as
     * lv_chat_list and tv_input, which sit inside the control column. Any id missing from the view
     * tree leaves its field null.
     */
    public OneToManyRootHolder(View rootView) {
        super(rootView);
        rel_parent = rootView.findViewById(R.id.tk_rel_parent);
        rel_tool_bar = rootView.findViewById(R.id.rel_tool_bar);
        rel_wb_container = rootView.findViewById(R.id.rel_wb_container);
        rel_wb = rootView.findViewById(R.id.rel_wb);
        rel_students = rootView.findViewById(R.id.rel_students);
        speak_rl_zw = rootView.findViewById(R.id.speak_rl_zw);
        tk_iv_zhanwei = rootView.findViewById(R.id.tk_iv_zhanwei);
        rel_control_layout = rootView.findViewById(R.id.rel_control_layout);
        rl_message = rootView.findViewById(R.id.rl_message);
        lin_bottom_chat = rootView.findViewById(R.id.lin_bottom_chat);
        rlyt_chat_bg = rootView.findViewById(R.id.rlyt_chat_bg);
        vpVideolist = rootView.findViewById(R.id.vpVideolist);
        rl_banner_dian = rootView.findViewById(R.id.rl_banner_dian);
        tk_rel_parent = rootView.findViewById(R.id.tk_rel_parent);
        videoNotStart = rootView.findViewById(R.id.videoNotStart);
        lv_chat_list = rootView.findViewById(R.id.lv_chat_list);
        tv_input = rootView.findViewById(R.id.tv_input);
    }
}
