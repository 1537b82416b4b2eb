/*
 * Extends the student classroom screen with the teacher's controls. Lesson content arrives in one
 * of two ways: as a courseware path through onActivityResult, or as a YKTMsg event that a picker
 * screen posts to receiveYKTMsg. Both paths call startLesson to reset the content area, show the
 * content locally, and then send a kejianqiehuan message built by buildLessonMsg so that students
 * open the same item. Clearing and saving the board act on mFrameLayout.
 */
package com.dormetra.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.model.eventbusmsg.YKTMsg;
import com.dormetra.app.ui.adapter.YKTLeftAdapter;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.ui.YKTClientMsg;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 云课堂老师端：老师创建房间（MASTER），其余音视频、成员、画笔与学生端YKTRoomStudentActivity相同。
 * 老师另外可以打开课件、清屏、保存板书，并把选中的曲谱、课程、创编曲目或作业推给学生（T2S_5）。
 * 曲谱等由选择页面以YKTMsg发回
 */
public class YKTRoomTeacherActivity extends YKTRoomStudentActivity {

    /**
     * 推给学生的内容类型（YKTMsg.type、T2S_5的type）；TYPE_OPEN_FILE也是课件选择页的结果码
     */
    public static final int TYPE_QK = 1;
    public static final int TYPE_MADE_COURSE = 2;
    public static final int TYPE_CHUANGBIAN = 3;
    public static final int TYPE_HOMEWORK = 4;
    public static final int TYPE_OPEN_FILE = 5;
    /**
     * 空白板书
     */
    public static final int kejianType = 6;

    @BindView(R.id.tv_wait)
    public TextView tvWait;

    @BindView(R.id.tv_qingping)
    public TextView tvQingPing;

    /**
     * Passes this class to the parent's startRoom, so the shared launch logic opens the teacher
     * screen.
     */
    public static void launch(Context context, boolean isCreate, String roomId, String userId, String userName, String userAvatar,
                              boolean openCamera, boolean openMic, int audioQuality, int videoQuality, int userRoomId) {
        startRoom(YKTRoomTeacherActivity.class, context, isCreate, roomId, userId, userName, userAvatar, openCamera, openMic,
                audioQuality, videoQuality, userRoomId);
    }

    @Override
    public void initParams() {
        // Keeps the screen awake and hides the status bar for the whole lesson.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ykt_room_teacher);
        ButterKnife.bind(this);
        // 学生端读这两个视图：老师自己的名字和（进入别人房间时的）老师画面
        tvSelfName = findViewById(R.id.tv_name_self);
        teacherVideo = findViewById(R.id.view_teacher);
    }

    /**
     * 左侧面板：曲谱、课程、创编、作业（行号+1即推送类型），点选打开对应的选择页，选中的内容以YKTMsg发回；
     * 选曲页（QKActivity、SearchActivity、BookDetailActivity）的type 3即推曲谱
     */
    @Override
    public void initView() {
        YKTLeftAdapter leftAdapter = new YKTLeftAdapter(Arrays.asList("曲谱", "课程", "创编", "作业"));
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            leftAdapter.updateIndex(position);
            // For example, row 0 (曲谱) gives type 1 and opens QKActivity, and row 2 gives type 3
            // and opens ChuangBianActivity. Rows 1 and 3 both open MadeCourseActivity and are told
            // apart only by the type extra.
            int type = position + 1;
            Class<?> picker = type == TYPE_QK ? QKActivity.class
                    : type == TYPE_CHUANGBIAN ? ChuangBianActivity.class : MadeCourseActivity.class;
            startActivity(new Intent(this, picker).putExtra("type", type == TYPE_QK ? 3 : type));
        });
        setupLinearRecyclerView(rl, leftAdapter, null);
    }

    /**
     * 打开课件选择页，选中的地址以TYPE_OPEN_FILE带回
     */
    @OnClick(R.id.tv_kejian)
    public void kejian(View view) {
        startActivityForResult(new Intent(this, YKTOpenKeJianActivity.class), TYPE_OPEN_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks the result code, not the request code: the courseware picker signals a
        // choice by returning TYPE_OPEN_FILE as its result.
        if (resultCode == TYPE_OPEN_FILE && data != null) {
            String ware = data.getStringExtra("path");
            // startLesson runs first so the content area is emptied before the courseware image is
            // loaded into it.
            startLesson();
            loadWareImage(ware);
            YKTClientMsg msg = buildLessonMsg(TYPE_OPEN_FILE);
            msg.getUserData().ware = ware;
            sendClientMessage(msg);
        }
    }

    /**
     * 选择页发回的曲谱、课程、创编或作业：自己打开并推给学生
     */
    @Subscribe
    public void receiveYKTMsg(YKTMsg ykt) {
        startLesson();
        YKTClientMsg msg = buildLessonMsg(ykt.type);
        msg.getUserData().score_id = ykt.score_id;
        // Each branch opens the content locally first. An unknown type, or homework without its
        // info, returns before sending, so students only receive what the teacher has opened.
        if (ykt.type == TYPE_QK || ykt.type == TYPE_MADE_COURSE) {
            showYanZouFragment(ykt.score_id, ykt.type);
        } else if (ykt.type == TYPE_CHUANGBIAN) {
            showHarmonyFragment(ykt.score_id);
        } else if (ykt.type == TYPE_HOMEWORK && ykt.homeWorkInfo != null) {
            // Only homework carries extra data in the message; the other types send just score_id.
            msg.getUserData().model = ykt.homeWorkInfo;
            showHomeworkFragment(ykt.homeWorkInfo);
        } else {
            return;
        }
        sendClientMessage(msg);
    }

    /**
     * 清屏：清掉自己的板书，并让学生端也清掉
     */
    @OnClick(R.id.tv_qingping)
    public void qingPing(View view) {
        clearWhiteboard();
        // Only header fields are set; unlike lesson messages, no user data is filled in.
        YKTClientMsg msg = YKTClientMsg.getInstance();
        msg.getHeader().desc = "清屏";
        msg.getHeader().sender = userId;
        msg.getHeader().packet_type = YKTClientMsg.white_clear;
        sendClientMessage(msg);
    }

    /**
     * 保存板书：把当前内容区存成图片
     */
    @OnClick(R.id.tv_save)
    public void saveKeJian() {
        // A zero size means there is nothing drawn to capture, and Bitmap.createBitmap rejects a
        // zero width or height.
        if (mFrameLayout.getWidth() == 0 || mFrameLayout.getHeight() == 0) {
            showMessage("暂无可保存的内容");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(mFrameLayout.getWidth(), mFrameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        mFrameLayout.draw(new android.graphics.Canvas(bitmap));
        // The image is saved under the app's external files directory in a kejian folder and named
        // roomId_<millis>.png, so repeated saves do not overwrite each other.
        File dir = getExternalFilesDir("kejian");
        File file = new File(dir, roomId + "_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            showMessage("板书已保存");
        } catch (IOException e) {
            showMessage("保存失败");
        }
    }

    private void startLesson() {
        // Every lesson push starts here: it hides the waiting label, marks the course as started,
        // leaves doodle mode and removes whatever content was shown.
        tvWait.setVisibility(View.GONE);
        courseStarted = true;
        isDoodleMode = false;
        mFrameLayout.removeAllViews();
    }

    /**
     * 开始上课（T2S_5），学生端按type打开对应内容
     */
    private YKTClientMsg buildLessonMsg(int type) {
        YKTClientMsg msg = YKTClientMsg.getInstance();
        msg.getHeader().desc = "老师开始上课";
        msg.getHeader().sender = userId;
        msg.getHeader().packet_type = YKTClientMsg.kejianqiehuan;
        msg.getUserData().type = type;
        // The teacher's screen width is sent with each lesson message.
        msg.getUserData().deviceWidth = ScreenUtils.getScreenWidth(mContext);
        return msg;
    }
}
