/*
 * One-to-many classroom built on LargeClassRoomActivity. It reacts only to the ClassBegin message:
 * when it is published, the stage windows are laid out again; when it is deleted, every window is
 * removed and the class-dismissed dialog is shown.
 */
package com.zalnotra.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalnotra.ui.view.guide.GuideTeacher;

/**
 * 一对多课堂：白板加台上学生视频，视频可拖动、双击放大
 */
public class OneToManyActivity extends LargeClassRoomActivity {

    /** 音视频隔离(只听老师) */
    public boolean isAudioIsolation = false;
    /** 双击放大中 */
    public boolean isDoubleClick = false;
    /** 老师引导页 */
    public GuideTeacher guidetea2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromId) {
        super.onRemotePubMsg(id, name, ts, data, inList, fromId);
        // Other message names are handled by the base class alone.
        if ("ClassBegin".equals(name)) {
            do1vsnStudentVideoLayout();
        }
    }

    @Override
    public void onRemoteDelMsg(String name, Object data, boolean inList, long ts, String fromId) {
        super.onRemoteDelMsg(name, data, inList, ts, fromId);
        // Deleting ClassBegin ends the class; windows are cleared before the dialog appears.
        if ("ClassBegin".equals(name)) {
            acceptSignalingClassOver();
            showClassDissMissDialog();
        }
    }
}
