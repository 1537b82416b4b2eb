/*
 * Fills YKTTanZouFragment's fields from its arguments Bundle when ARouter injects the fragment.
 * Each int, String and boolean field is read with its current value as the default, so an absent
 * key leaves that field unchanged. The two Parcelable fields are read without a default and become
 * null when their key is missing.
 */
package com.dormetra.app.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YKTTanZouFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YKTTanZouFragment substitute = (YKTTanZouFragment)target;
    substitute.scoreId = substitute.getArguments().getInt("score_id", substitute.scoreId);
    substitute.mobile = substitute.getArguments().getString("mobile", substitute.mobile);
    substitute.playType = substitute.getArguments().getInt("playType", substitute.playType);
    // Several Bundle keys differ from the field names; for example, homeworkId is read from
    // "homeworkID" and playMode from "modeYLCG", so callers must use these exact key strings.
    substitute.homeworkId = substitute.getArguments().getInt("homeworkID", substitute.homeworkId);
    substitute.homeworkTempo = substitute.getArguments().getInt("homeworkTempo", substitute.homeworkTempo);
    substitute.mode = substitute.getArguments().getInt("mode", substitute.mode);
    substitute.keyboard = substitute.getArguments().getString("keyboard", substitute.keyboard);
    substitute.playBackPath = substitute.getArguments().getString("play_back_path", substitute.playBackPath);
    // getParcelable takes no default, so a missing "record" key overwrites any earlier value with
    // null.
    substitute.practiceRecord = substitute.getArguments().getParcelable("record");
    substitute.needPlayBack = substitute.getArguments().getBoolean("isNeedPlayBack", substitute.needPlayBack);
    substitute.homeWorkInfo = substitute.getArguments().getParcelable("bean");
    substitute.playMode = substitute.getArguments().getInt("modeYLCG", substitute.playMode);
    substitute.playSpeed = substitute.getArguments().getInt("speedYLCG", substitute.playSpeed);
    substitute.targetPoint = substitute.getArguments().getInt("targetPoint", substitute.targetPoint);
    substitute.keyboardType = substitute.getArguments().getString("keyboardYLCG", substitute.keyboardType);
  }
}
