/*
 * Fills a YKTTanZouHarmonyFragment's fields from its arguments Bundle when ARouter injects it.
 * Each int, String or boolean field is read with its current value as the default, so a missing
 * key leaves the field unchanged. The two Parcelable fields are read without a default and become
 * null when their key is absent. The code assumes getArguments() is non-null.
 */
package com.dormetra.app.ui.fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dormetra.app.model.PracticeReportEntity;
import com.dormetra.app.model.StudentWorkInfoEntity;

public class YKTTanZouHarmonyFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YKTTanZouHarmonyFragment substitute = (YKTTanZouHarmonyFragment)target;
    substitute.scoreId = substitute.getArguments().getInt("score_id", substitute.scoreId);
    // Keys differ from field names, for example aId to aPart, bId to accompanyBId and modeYLCG to
    // mode2, so a sender must use the quoted key, not the field name.
    substitute.aPart = substitute.getArguments().getInt("aId", substitute.aPart);
    substitute.accompanyBId = substitute.getArguments().getInt("bId", substitute.accompanyBId);
    substitute.mobile = substitute.getArguments().getString("mobile", substitute.mobile);
    substitute.playType = substitute.getArguments().getInt("playType", substitute.playType);
    substitute.homeworkId = substitute.getArguments().getInt("homeworkID", substitute.homeworkId);
    substitute.homeworkTempo = substitute.getArguments().getInt("homeworkTempo", substitute.homeworkTempo);
    substitute.mode = substitute.getArguments().getInt("mode", substitute.mode);
    substitute.keyboard = substitute.getArguments().getString("keyboard", substitute.keyboard);
    substitute.playBackPath = substitute.getArguments().getString("play_back_path", substitute.playBackPath);
    substitute.reportInfo = (PracticeReportEntity.ReportInfoBean) substitute.getArguments().getParcelable("record");
    substitute.needPlayBack = substitute.getArguments().getBoolean("isNeedPlayBack", substitute.needPlayBack);
    substitute.homeWorkInfo = (StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo) substitute.getArguments().getParcelable("bean");
    substitute.mode2 = substitute.getArguments().getInt("modeYLCG", substitute.mode2);
    substitute.speed = substitute.getArguments().getInt("speedYLCG", substitute.speed);
    substitute.targetPoint = substitute.getArguments().getInt("targetPoint", substitute.targetPoint);
    substitute.keyboardType = substitute.getArguments().getString("keyboardYLCG", substitute.keyboardType);
  }
}
