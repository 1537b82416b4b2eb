/*
 * Copies the "train_id" int extra from the launching intent into TrainDetailActivity.trainId,
 * after looking up the routing serialization service.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TrainDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainDetailActivity substitute = (TrainDetailActivity)target;
    // When the extra is absent, trainId keeps its current value, which is 0 for a fresh activity.
    substitute.trainId = substitute.getIntent().getIntExtra("train_id", substitute.trainId);
  }
}
