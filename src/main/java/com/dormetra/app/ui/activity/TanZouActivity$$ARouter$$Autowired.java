/*
 * Copies launch values from the intent into TanZouActivity fields when ARouter injects it. Each
 * field's current value is passed as the default, so a missing extra leaves whatever the activity
 * set up. Int and boolean extras are read straight from the intent. String extras first check that
 * the extras bundle exists. The two parcelable fields are assigned unconditionally.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dormetra.app.model.PracticeReportEntity;
import com.dormetra.app.model.StudentWorkInfoEntity;

public class TanZouActivity$$ARouter$$Autowired implements ISyringe {
    /**
     * Looked up from ARouter again on every inject call.
     */
    public SerializationService serializationService;

    @Override // com.alibaba.android.arouter.facade.template.ISyringe
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if inject receives any other type.
        TanZouActivity substitute = (TanZouActivity) target;
        // For example, with no "score_id" extra and scoreId still 0, getIntExtra returns the
        // default 0 and the field stays 0.
        substitute.scoreId = substitute.getIntent().getIntExtra("score_id", substitute.scoreId);
        // getExtras can return null when the intent carries no extras at all, so string reads are
        // guarded here, while getIntExtra handles a missing bundle by returning the default.
        substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
        substitute.playType = substitute.getIntent().getIntExtra("playType", substitute.playType);
        substitute.homeworkId = substitute.getIntent().getIntExtra("homeworkID", substitute.homeworkId);
        substitute.homeworkTempo = substitute.getIntent().getIntExtra("homeworkTempo", substitute.homeworkTempo);
        substitute.mode = substitute.getIntent().getIntExtra("mode", substitute.mode);
        substitute.keyboard = substitute.getIntent().getExtras() == null ? substitute.keyboard : substitute.getIntent().getExtras().getString("keyboard", substitute.keyboard);
        substitute.playBackPath = substitute.getIntent().getExtras() == null ? substitute.playBackPath : substitute.getIntent().getExtras().getString("play_back_path", substitute.playBackPath);
        // No default is passed: a missing "record" extra sets practiceRecord to null and replaces
        // any earlier value.
        substitute.practiceRecord = (PracticeReportEntity.ReportInfoBean) substitute.getIntent().getParcelableExtra("record");
        substitute.needPlayBack = substitute.getIntent().getBooleanExtra("isNeedPlayBack", substitute.needPlayBack);
        substitute.videoCourseId = substitute.getIntent().getIntExtra("video_course_id", substitute.videoCourseId);
        substitute.vcVideoId = substitute.getIntent().getIntExtra("vcvideo_id", substitute.vcVideoId);
        substitute.vcVideoSpeed = substitute.getIntent().getIntExtra("speedVCVideo", substitute.vcVideoSpeed);
        substitute.vcVideoMode = substitute.getIntent().getIntExtra("modeVCVideo", substitute.vcVideoMode);
        substitute.itemList = substitute.getIntent().getExtras() == null ? substitute.itemList : substitute.getIntent().getExtras().getString("list", substitute.itemList);
        // Like "record", a missing "bean" extra sets homeWorkInfo to null.
        substitute.homeWorkInfo = (StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo) substitute.getIntent().getParcelableExtra("bean");
        substitute.ylcgMode = substitute.getIntent().getIntExtra("modeYLCG", substitute.ylcgMode);
        substitute.ylcgSpeed = substitute.getIntent().getIntExtra("speedYLCG", substitute.ylcgSpeed);
        substitute.targetPoint = substitute.getIntent().getIntExtra("targetPoint", substitute.targetPoint);
        // The keys are case-sensitive, so "keyboardYLCG" and "keyboard" fill separate fields.
        substitute.ylcgKeyboard = substitute.getIntent().getExtras() == null ? substitute.ylcgKeyboard : substitute.getIntent().getExtras().getString("keyboardYLCG", substitute.ylcgKeyboard);
    }
}
