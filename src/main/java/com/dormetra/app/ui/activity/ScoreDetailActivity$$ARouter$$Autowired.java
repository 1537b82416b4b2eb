/*
 * Injects ScoreDetailActivity's routed fields from its launch Intent when ARouter runs this
 * injector. It reads score_id into scoreId and the two boolean extras into their flags, and it
 * also fetches the SerializationService.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ScoreDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ScoreDetailActivity, or this cast throws ClassCastException. Each read
    // passes the field's current value as the default, so a missing extra leaves the field's
    // initial value in place.
    ScoreDetailActivity substitute = (ScoreDetailActivity)target;
    substitute.scoreId = substitute.getIntent().getIntExtra("score_id", substitute.scoreId);
    substitute.comeFromDingZhiCourse = substitute.getIntent().getBooleanExtra("isComeFromDingZhiCourse", substitute.comeFromDingZhiCourse);
    substitute.comeFromDownload = substitute.getIntent().getBooleanExtra("isComeFromDownload", substitute.comeFromDownload);
  }
}
