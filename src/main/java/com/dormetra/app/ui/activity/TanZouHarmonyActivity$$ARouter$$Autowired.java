/*
 * Copies launch arguments from a TanZouHarmonyActivity's intent into that activity's fields, as
 * ARouter's ISyringe hook for the activity. Each int, boolean or String field is read under its
 * extra key, with the field's current value as the fallback. inject therefore has to run after the
 * field initialisers and once the intent is in place, and a missing key leaves the field as it
 * was. The two Parcelable fields have no fallback and become null when their key is absent.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.model.PracticeReportEntity;
import com.dormetra.app.model.StudentWorkInfoEntity;

public class TanZouHarmonyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is resolved from ARouter by interface type before any extras are read; the body
    // below reads nothing from it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TanZouHarmonyActivity substitute = (TanZouHarmonyActivity)target;
    // Extra keys do not always match field names ("score_id", "homeworkID", "isNeedPlayBack"), so
    // renaming a field here does not change what the caller must put in the intent.
    substitute.scoreId = substitute.getIntent().getIntExtra("score_id", substitute.scoreId);
    substitute.aId = substitute.getIntent().getIntExtra("aId", substitute.aId);
    substitute.bId = substitute.getIntent().getIntExtra("bId", substitute.bId);
    // getExtras() returns null when the intent carries no extras at all, so the String reads check
    // it first and keep the current field value instead of calling getString on null.
    substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
    substitute.playType = substitute.getIntent().getIntExtra("playType", substitute.playType);
    substitute.homeworkId = substitute.getIntent().getIntExtra("homeworkID", substitute.homeworkId);
    substitute.homeworkTempo = substitute.getIntent().getIntExtra("homeworkTempo", substitute.homeworkTempo);
    substitute.mode = substitute.getIntent().getIntExtra("mode", substitute.mode);
    substitute.keyboard = substitute.getIntent().getExtras() == null ? substitute.keyboard : substitute.getIntent().getExtras().getString("keyboard", substitute.keyboard);
    substitute.playBackPath = substitute.getIntent().getExtras() == null ? substitute.playBackPath : substitute.getIntent().getExtras().getString("play_back_path", substitute.playBackPath);
    // getParcelableExtra takes no default, so an intent without "record" overwrites any earlier
    // practiceRecord with null; the same holds for homeWorkInfo under "bean".
    substitute.practiceRecord = (PracticeReportEntity.ReportInfoBean) substitute.getIntent().getParcelableExtra("record");
    substitute.needPlayBack = substitute.getIntent().getBooleanExtra("isNeedPlayBack", substitute.needPlayBack);
    substitute.homeWorkInfo = (StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo) substitute.getIntent().getParcelableExtra("bean");
    // The "modeYLCG", "speedYLCG" and "keyboardYLCG" keys fill mode2, playSpeed and keyboardParam,
    // separately from the "mode" and "keyboard" keys read above.
    substitute.mode2 = substitute.getIntent().getIntExtra("modeYLCG", substitute.mode2);
    substitute.playSpeed = substitute.getIntent().getIntExtra("speedYLCG", substitute.playSpeed);
    substitute.targetPoint = substitute.getIntent().getIntExtra("targetPoint", substitute.targetPoint);
    substitute.keyboardParam = substitute.getIntent().getExtras() == null ? substitute.keyboardParam : substitute.getIntent().getExtras().getString("keyboardYLCG", substitute.keyboardParam);
  }
}
