/*
 * Reads the int extra "classHourId" from the launching Intent into
 * ScoreAdjustActivity.classHourId. If the extra is absent, the field keeps its current value.
 * Before that, inject fetches ARouter's SerializationService into a field.
 */
package com.dormetra.app.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScoreAdjustActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScoreAdjustActivity substitute = (ScoreAdjustActivity)target;
    substitute.classHourId = substitute.getIntent().getIntExtra("classHourId", substitute.classHourId);
  }
}
